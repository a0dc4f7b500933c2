package com.brinolin.bocmbca;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.AsyncBitmapLoader.ImageCallBack;

import java.util.Map;

/**
 * Shows the ad detail map held by DataCenter, which must already be set before this screen starts.
 */
public class AdActivity extends Activity {

	private AsyncBitmapLoader asyncImageLoader;
	ImageView back;
	ImageView iv;
	TextView tv;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.ad);
		asyncImageLoader = new AsyncBitmapLoader();

		back = (ImageView) findViewById(R.id.left);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		iv = (ImageView) findViewById(R.id.imageView1);
		tv = (TextView) findViewById(R.id.content);
		Map<String, Object> detailmap = DataCenter.getInstance()
				.getAdDetailmap();
		String type = (String) detailmap.get("adType");
		String adcontent = (String) detailmap.get("adcontent");
		String remark = (String) detailmap.get("remark");
		// adType must be present; type "2" shows adcontent, and any other value shows remark.
		if (type.equals("2")) {
			tv.setText(adcontent);
		} else {
			tv.setText(remark);
		}
		String uri = "http://203.0.113.21:9083/bocmpa/"
				+ (String) detailmap.get("pictureUrl");
		// A bitmap is returned only when already cached; otherwise the callback sets it later.
		Bitmap cachedImage = asyncImageLoader.loadBitmap(iv, uri,
				new ImageCallBack() {

					@Override
					public void imageLoad(ImageView iv, Bitmap bit) {
						iv.setImageBitmap(bit);

					}
				});
		// The placeholder icon stays until the callback delivers the picture.
		if (cachedImage == null) {
			iv.setImageResource(R.drawable.android_icon);
		} else {
			iv.setImageBitmap(cachedImage);
		}

	}

}
