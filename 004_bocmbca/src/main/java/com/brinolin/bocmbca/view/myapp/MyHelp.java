package com.brinolin.bocmbca.view.myapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brinolin.bocmbca.R;

/**
 * 使用帮助 (left menu): the help texts.
 */
public class MyHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
