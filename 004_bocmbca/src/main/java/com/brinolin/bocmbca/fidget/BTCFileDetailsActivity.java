/*
 * Shows one image chosen on the list screen and lets the user delete it or upload it. The image is
 * found through the "position" extra, which indexes the static file list that BTCFileListActivity
 * fills, so that list has to be built before this screen opens. Delete and upload both go through
 * a BTCFileManager that is created on first use. A confirmed delete returns the removed position
 * to the caller. An upload hands mHandler to the manager, which later posts message 100 with a
 * result map; mHandler forwards that map back as a Bundle and closes the screen.
 */
package com.brinolin.bocmbca.fidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.brinolin.bocmbca.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * <em> 此类主要用于，显示图片的详情，包括删除图片或将图片提交 </em>
 *
 */
public class BTCFileDetailsActivity extends Activity implements View.OnClickListener {
	/**
	 * 返回按钮
	 */
	private Button backBtn;
	/**
	 * 上传按钮
	 * */
	private Button uploadBtn;
	/**
	 * 删除按钮
	 * */
	private Button deleteBtn;
	/**
	 * 取消按钮
	 * **/
	private Button cancelBtn;
	
	/**
	 * 文件管理对象
	 * */
	private BTCFileManager manager;

	/**
	 * 即将被操作的文件
	 * */
	private List<File> files;
	/**
	 * 在文件列表中的位置
	 * */
	private int position;
	/**
	 * 待显示的图片
	 * */
	private Bitmap bitmap;
	/**
	 * 文件路径
	 * */
	private String pathName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_file_details);
		backBtn = (Button) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		deleteBtn = (Button)findViewById(R.id.delete_btn);
		deleteBtn.setOnClickListener(this);
		uploadBtn = (Button)findViewById(R.id.upload_btn);
		uploadBtn.setOnClickListener(this);
		cancelBtn = (Button)findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(this);
		 // The default of -1 means no position was passed. In that case nothing is loaded, and
		 // files and pathName stay null.
		 position = this.getIntent().getIntExtra("position", -1);
		if (position != -1) {
			files = BTCFileListActivity.files;
			// decodeFile gives null for a file it cannot decode. The ImageView is then left empty,
			// but pathName is still set, so upload can still send the file.
			bitmap = BitmapFactory.decodeFile(files.get(position).getAbsolutePath());
			pathName = files.get(position).getAbsolutePath();
			if (bitmap != null) {
				ImageView iv = (ImageView)findViewById(R.id.imageView);
				iv.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Recycling frees the pixel memory as the screen closes. Setting the field to null stops
		// the recycled bitmap from being reused.
		if(bitmap != null) {
			bitmap .recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn||id == R.id.cancel_btn) {
			finish();
		}else if (id == R.id.delete_btn) {
			// One manager is made on the first delete or upload and reused for later clicks.
			if(manager == null) {
				manager = new BTCFileManager(BTCFileDetailsActivity.this);
			}
			new AlertDialog.Builder(BTCFileDetailsActivity.this).setTitle("提示")
			.setMessage("确定要删除么").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The entry is taken out of the shared static list whether or not the file was
					// deleted. A result is set only when the delete succeeded, so only then does
					// the list screen drop its row.
					boolean delSuccess = manager.delete(files.get(position));
					BTCFileListActivity.files.remove(position);
					if(delSuccess) {
						Intent intentBack=new Intent();
						// The list screen removes this same index from its row data.
						intentBack.putExtra("delete_item_position", position);
						setResult(RESULT_OK,intentBack); 
					}
					finish();
				}
			}).setNegativeButton("取消", null).show();
		}else if (id == R.id.upload_btn) {
			if(manager == null) {
				manager = new BTCFileManager(BTCFileDetailsActivity.this);
			}
			// The list screen forwards its own starting intent here, so upload_url comes from
			// whoever opened the list.
			String uploadUrl = this.getIntent().getStringExtra("upload_url");
			try {
				// The handler has to be set before upload, because the manager's result handler
				// posts to it.
				manager.setHandler(mHandler);
				manager.upload(uploadUrl,pathName);
			} catch (Exception e) {

				// Any exception from starting the upload is only logged, and the screen stays open
				// with no result set.
				e.printStackTrace();
			}
		}
	}
	/**
	 * 接收上传结果，将结果返回给调用者并关闭页面
	 * **/
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 100 is the code BTCFileManager uses for both success and failure results.
			case 100:
				@SuppressWarnings("unchecked")
				Map<String, String> resultMap = (Map<String, String>) msg.obj;
				Intent intentBack=new Intent();
				Bundle bundle = new Bundle();
				// The map holds one key. upload_ok carries the response body, and upload_err
				// carries the status code as text.
				if(resultMap.containsKey("upload_ok")) {
					bundle.putString("upload_ok", resultMap.get("upload_ok"));
				}else  if(resultMap.containsKey("upload_err")) {
					bundle.putString("upload_err", resultMap.get("upload_err"));
				}
				intentBack.putExtra("upload_result", bundle);
				// RESULT_OK is returned even for a failed upload, so the caller has to check which
				// key is inside the upload_result bundle.
				setResult(RESULT_OK,intentBack); 
				finish();
				break;

			default:
				break;
			}

		};
	};
}
