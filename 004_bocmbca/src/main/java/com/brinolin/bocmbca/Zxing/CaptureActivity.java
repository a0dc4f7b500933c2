package com.brinolin.bocmbca.Zxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.LogGloble;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描: decodes the camera preview frames until a QR code is read. A mini-app (fidget) gets
 * the text back as "scanQR_code"; elsewhere the text is shown.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {

	private Camera camera;
	private boolean decoded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			LogGloble.w("CaptureActivity", "camera", e);
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (decoded) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			decoded = true;
			handleDecode(result.getText());
		} catch (Exception e) {
			// no code in this frame: wait for the next one
		}
	}

	private void handleDecode(String text) {
		if (DataCenter.getInstance().isFidget()) {
			DataCenter.getInstance().setFidget(false);
			Intent data = new Intent();
			data.putExtra("scanQR_code", text);
			setResult(RESULT_OK, data);
			finish();
		} else {
			new AlertDialog.Builder(this).setTitle("扫描结果").setMessage(text)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setCancelable(false).show();
		}
	}
}
