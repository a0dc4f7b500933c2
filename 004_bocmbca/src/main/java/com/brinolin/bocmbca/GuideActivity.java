package com.brinolin.bocmbca;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * 新功能引导: the four guide pictures, one tap each; after the last one the "welcome" flag is set
 * and Main opens. Once the flag is set, Main opens at once.
 */
public class GuideActivity extends BaseActivity {

	private final int[] pictures = { R.drawable.feature_guide_0, R.drawable.feature_guide_1,
			R.drawable.feature_guide_2, R.drawable.feature_guide_3 };
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSharedPreferences("welcome", MODE_PRIVATE).getBoolean("welcome", false)) {
			startMain();
			return;
		}
		setContentView(R.layout.welcome);
		final ImageView guide = (ImageView) findViewById(R.id.simage);
		guide.setImageResource(pictures[0]);
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page++;
				if (page < pictures.length) {
					guide.setImageResource(pictures[page]);
				} else {
					SharedPreferences sp = getSharedPreferences("welcome", MODE_PRIVATE);
					sp.edit().putBoolean("welcome", true).commit();
					startMain();
				}
			}
		});
	}

	private void startMain() {
		startActivity(new Intent(this, Main.class));
		finish();
	}
}
