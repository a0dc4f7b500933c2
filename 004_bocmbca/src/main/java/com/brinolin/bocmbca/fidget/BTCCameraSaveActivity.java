/*
 * Launches image capture as soon as the activity is created, shows the returned thumbnail scaled
 * down, then asks through a two-button dialog how to store it. Each button calls saveFiles with
 * its own flag and finishes with the resulting path.
 */
package com.brinolin.bocmbca.fidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.brinolin.bocmbca.R;

/**
 * Opens the camera on creation and shows the photo scaled to 320x240. It returns the saved file
 * path under "takephote_path" with RESULT_OK.
 */
public class BTCCameraSaveActivity extends Activity {

	/**
	 * Set to this activity in onCreate and passed to saveFiles from the dialog listeners; being
	 * static, it refers to the most recently created instance.
	 */
	public static Context context;

	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_camera);
		context = this;
		imageView = (ImageView) findViewById(R.id.photo);
		goToCamera();

	}

	/**
	 * 拍照
	 */
	private void goToCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 2 must match the check in onActivityResult; with no output URI given, the
		// camera returns only a small bitmap in the "data" extra.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, 2);
	}

	/**
	 * 处理返回的图片并显示在ImageView中
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go only to the superclass.
		if (requestCode == 2) {
			// On RESULT_CANCELED the activity closes without setting a result.
			if (resultCode == RESULT_CANCELED) {
				finish();
			} else if (resultCode == RESULT_OK && data != null) {
				data.getExtras().getParcelable("data");
				// The thumbnail comes from the "data" extra. RESULT_OK with null data, or any
				// other result code, leaves the activity open with no result set.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				// 缩小并设置Bitmap
				Bitmap cameraBitmap = BTCServiceUtils.zoomBitmap(bitmap, 320,
						240);
				imageView.setImageBitmap(cameraBitmap);
				// The dialog is cancelable by default, so dismissing it without pressing a button
				// leaves the activity open with no result set.
				new AlertDialog.Builder(this)
						.setMessage("\ufffd\u01f7\ufffd\u6d22\ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd?")
						.setPositiveButton("\u0237\ufffd\ufffd",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The positive button passes false to saveFiles and the
										// negative button passes true. Both return the path with
										// RESULT_OK.
										String path = BTCServiceUtils
												.saveFiles(cameraBitmap,
														context, false);
										Intent resultIntent = new Intent();
										resultIntent.putExtra(
												"takephote_path", path);
										setResult(RESULT_OK, resultIntent);
										finish();
									}
								}).setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String path = BTCServiceUtils
										.saveFiles(cameraBitmap,
												context, true);
								Intent resultIntent = new Intent();
								resultIntent.putExtra(
										"takephote_path", path);
								
								setResult(RESULT_OK, resultIntent);
								finish();
								
							}
						}).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
