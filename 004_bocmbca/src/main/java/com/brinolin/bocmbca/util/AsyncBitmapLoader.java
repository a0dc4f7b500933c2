/*
 * Loads bitmaps by URL from three tiers: an in-memory map of soft references, then PNG files in a
 * directory on external storage, then a network download on a background thread. A memory or disk
 * hit returns the bitmap directly. A download makes the call return null and later delivers the
 * bitmap through ImageCallBack on the calling thread's handler. The downloaded image is also put
 * in the memory map and written as a PNG so later calls can find it.
 */
package com.brinolin.bocmbca.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.brinolin.bocmbca.globle.ConstantGloble;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncBitmapLoader {
	
	/**
	 * Keyed by the full URL. Soft references let the VM reclaim bitmaps under memory pressure, and
	 * access is synchronized because download threads write to the map.
	 */
	private HashMap<String,SoftReference<Bitmap>> imageCache=null;
	//构造方法
	public AsyncBitmapLoader()
	{
		imageCache=new HashMap<String,SoftReference<Bitmap>>();
	}
	
	/**
	 *	回调
	 * */
	public interface ImageCallBack
	{
		public void imageLoad(ImageView imageView,Bitmap bitmap);
	}
	
	/**
	 * @param imageView 要设置的图片
	 * @param imageURL	图片地址
	 * @param imageCallBack	图片加载回调
	 * @return	当前的图片
	 * */
	@SuppressLint("HandlerLeak") 
	public Bitmap loadBitmap(final ImageView imageView,final String imageURL, final ImageCallBack  imageCallBack)
	{
		//如果是空
		if(imageURL==null)
		{
			return null;
		}
		boolean cached;
		SoftReference<Bitmap> softReference;
		synchronized (imageCache) {
			cached=imageCache.containsKey(imageURL);
			softReference=imageCache.get(imageURL);
		}
		// A key that is present but whose reference has been cleared skips the disk check and goes
		// straight to a new download.
		if(cached)
		{
			Bitmap bitmap=softReference.get();
			if(bitmap!=null)
			{
				return bitmap;
			}
		}else{
			// The disk file name is the text after the last slash with .do, ? and = removed, plus
			// .png, so a URL ending in /pic.do?id=5 maps to picid5.png; replaceAll takes a regex,
			// so any character followed by do is dropped.
			String str = imageURL.substring(imageURL.lastIndexOf("/") + 1);

			String strNew = str.substring(str.lastIndexOf("/") + 1)
					.replaceAll(".do", "").replace("?", "").replace("=", "");
			StringBuilder file = new StringBuilder(strNew);
			file.append(".png");
			File fileDirectory;
			// URLs containing Ad use a separate directory; the same test picks the directory again
			// when saving.
			if (imageURL.contains("Ad")) {
				fileDirectory = new File(ConstantGloble.SDCARDADPICTUREPATH);
			}else{
				fileDirectory = new File(ConstantGloble.SDCARDPICTUREPATH);
			}
			File[] files = fileDirectory.listFiles();
			if(files != null){
				int i = 0;
				for (; i < files.length; ++i) {
					if (file.toString().equals(files[i].getName())) {
						break;
					}
				}
				// A disk hit is decoded and returned without being added to the memory map.
				if(i < files.length){
					if (imageURL.contains("Ad")) {
							return BitmapFactory.decodeFile(ConstantGloble.SDCARDADPICTUREPATH+file);
					}else{
							return BitmapFactory.decodeFile(ConstantGloble.SDCARDPICTUREPATH+file);

					}
				}
			}
		}
		// The handler is created on the calling thread, so the callback runs there, and that
		// thread needs a Looper.
		final Handler handler=new Handler()
		{

			@Override
			public void handleMessage(Message msg) 
			{
				imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
			}
		};
			new Thread()
			{
				@Override
				public void run() {
					InputStream inputStream=HttpUtils.getStreamFromURL(imageURL);
					Bitmap bitmap;
					try {
						bitmap=BitmapFactory.decodeStream(inputStream);
					} finally {
						if(inputStream!=null){
							try {
								inputStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					synchronized (imageCache) {
						imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
					}
					// The callback is sent before the PNG is written, so it can run while the file
					// is still incomplete.
					Message message=handler.obtainMessage(0, bitmap);
					handler.sendMessage(message);
					File fileDir;
					if (imageURL.contains("Ad")) {
						fileDir = new File(ConstantGloble.SDCARDADPICTUREPATH);
					}else{
						fileDir = new File(ConstantGloble.SDCARDPICTUREPATH);

					}
					if(!fileDir.exists()){
						fileDir.mkdirs();
					}
					String str = imageURL.substring(imageURL.lastIndexOf("/") + 1);

					String strNew = str.substring(str.lastIndexOf("/") + 1)
							.replaceAll(".do", "").replace("?", "").replace("=", "");
					StringBuilder file = new StringBuilder(strNew);
					file.append(".png");
					File file2;
					if (imageURL.contains("Ad")) {
						file2 = new File(ConstantGloble.SDCARDADPICTUREPATH+file);
					}else{
					 file2 = new File(ConstantGloble.SDCARDPICTUREPATH+file);
					}
					if(!file2.exists()){
						try {
							file2.createNewFile();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(file2);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100,  fos);
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if(fos!=null){
							try {
								fos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				
				}
			}.start();
		

		return null;
	}
}
