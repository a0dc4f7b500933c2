/*
 * Downloads one bitmap for ImgViewerActivity off the UI thread. onPreExecute shows a progress
 * dialog, and doInBackground fetches and decodes the URL given to the constructor. onPostExecute
 * then dismisses the dialog and either shows and caches the image or asks whether to go back or
 * retry.
 */
package cn.lanvezo.boc.iforex.widget.imageviewer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MyAsyncTask extends AsyncTask<String, Integer, Bitmap> {
	/**
	 * Owned by this task. onPreExecute shows it, and onPostExecute dismisses it.
	 */
	private ProgressDialog dialog = null;
	private ImgViewerActivity context;
	private TouchImageView imageview;
	private String url;

	public MyAsyncTask(ImgViewerActivity context, TouchImageView img, String url){
		this.context = context;
		this.imageview = img;
		this.url = url;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bit = null;
		InputStream is = null;
		
		try {
			URL url = new URL(this.url);
			URLConnection conn;
			conn = url.openConnection();
			is = conn.getInputStream();
			bit = BitmapFactory.decodeStream(is);
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bit;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if(null == result){
			this.dialog.dismiss();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The message says the image download failed; Back finishes the whole activity.
            builder.setMessage("下载图片失败");
            builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	context.finish();
                }
            });
             
            builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	// A fresh task is needed because an AsyncTask instance can execute only once;
                	// it shows its own progress dialog.
                	MyAsyncTask asyncTask = new MyAsyncTask(context, imageview, url) ;
                	asyncTask.execute();
            }
            });
             
            builder.show();
		}else{
			this.dialog.dismiss();
			imageview.setImage(context, result);
			// Cached only on success, so a later onCreate with this URL skips the download.
			ImgViewerActivity.imageCache.put(url, result);
		}
	}

	@Override
	protected void onPreExecute() {
		this.dialog = ProgressDialog.show(this.context, "", "正在下载图片...", true);
		super.onPreExecute();
	}
}
