/*
 * Saves a bitmap as a maximum-quality JPEG and returns its path, or null when writing fails. When
 * external storage is mounted, saveFiles estimates the pixel byte size from the bitmap config.
 * Large images go straight to the SD directory, and small ones raise a dialog offering SD or
 * internal storage. Without external storage, the image is written internally. saveToSD and
 * saveToInternal follow the same steps: create the directory, name the file either temp.jpg or a
 * getSysTime stamp, then compress into it. zoomBitmap separately rescales a bitmap and recycles
 * the source.
 */
package com.brinolin.bocmbca.fidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brinolin.bocmbca.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 保存图片到本地工具类
 *
 */
public class BTCServiceUtils {
	
	/**
	 * Holds the path set in the dialog callback; it is a static field because the anonymous
	 * listener cannot assign the local fileName.
	 */
	private static String fileName2;

	/**
	 * 保存图片
	 * @param bitmap 
	 * 			位图
	 * @param isTemp
	 * 			是否临时图片路径
	 */
	public static String saveFiles(final Bitmap bitmap, final Context context,
			final boolean isTemp) {
		// 文件路径
		String fileName = "";
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Bitmap.Config config = bitmap.getConfig();
			String configName = config.name();
			// Estimated raw pixel bytes; configs other than the three handled leave it at 0, which
			// sends the image to the dialog branch. E.g. a 100x100 ARGB_8888 bitmap gives 40000,
			// above the 10240 threshold, so it goes to SD; a 50x50 RGB_565 gives 5000 and shows
			// the dialog.
			int bit = 0;
			// 如果为16位，那么byte = 高 * 宽 * 2
			if ("RGB_565".equals(configName)) {
				bit = bitmap.getHeight() * bitmap.getWidth() * 2;
			}
			// 如果为32位，那么byte = 高 * 宽 * 4
			else if ("ARGB_8888".equals(configName)) {
				bit = bitmap.getHeight() * bitmap.getWidth() * 4;
			}
			// 如果为8位 alpha，那么byte = 高 * 宽 * 1
			else if ("ALPHA_8".equals(configName)) {
				bit = bitmap.getHeight() * bitmap.getWidth() * 1;
			}
			// 当图片字节大于10k时，使用sd卡存储
			if (bit > 10 * 1024) {
				fileName = saveToSD(context, bitmap, isTemp);
			} else {
				// 否则让用户选择保存位置
				new AlertDialog.Builder(BTCCameraSaveActivity.context)
				.setTitle("提示")
				.setItems( R.array.saveDes,  new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped item in R.array.saveDes: 0 saves to SD,
						// 1 to internal storage.
						switch (which) {
						case 0:
							fileName2 = saveToSD(context, bitmap,isTemp);
							break;
						case 1:
							fileName2 = saveToInternal(context, bitmap,isTemp);
							
						default:
						}
						
					}
				}).show();
				fileName = fileName2;
			}

		} else {
			// 如果sd卡不存在，则使用内部存储路径
			fileName = saveToInternal(context, bitmap, isTemp);
		}

		return fileName;
	}

	/**
	 * 存贮到内部存储
	 */
	private static String saveToInternal(final Context context,
			final Bitmap bitmap, final boolean isTemp) {
		// 内部存储路径
		String IN_PATH = BTCFileManager.getIN_Path();
		File file1 = new File(IN_PATH);
		if(!file1.exists()){
			file1.mkdirs();
		}
		String fileName;
		// With isTemp every call reuses temp.jpg, replacing the previous temporary image;
		// otherwise the timestamp names the file. The name is appended directly to the directory
		// string.
		if (isTemp) {
			fileName = IN_PATH + "temp.jpg";// 临时图片路径
		} else {
			fileName = IN_PATH + getSysTime() + ".jpg";
			// 文件输出流保存图片
		}
		final File file = new File(fileName);
		FileOutputStream bos;
		// Write failures are logged and return null, as no file stands behind the path.
		try {

			file.createNewFile();
			bos = new FileOutputStream(file);
			try {
				// The finally closes the stream even if compress or flush throws.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return fileName;

	}
	/**
	 * 存贮到SD卡
	 */
	private static String saveToSD(final Context context, final Bitmap bitmap,
			final boolean isTemp) {

		// 文件路径
		
		String SD_PATH = BTCFileManager.getSD_Path();
		File file = new File(SD_PATH);
		if(!file.exists()){
			file.mkdirs();
		}
		String fileName;
		
			// Same naming rule as saveToInternal, here under the SD directory.
			if (isTemp) {
				fileName = SD_PATH + "temp.jpg";// 临时图片路径
			} else {
				fileName = SD_PATH + getSysTime() + ".jpg";
				// 文件输出流保存图片
			}
		
		final File file1 = new File(fileName);
		FileOutputStream bos;
		try {

			file1.createNewFile();
			bos = new FileOutputStream(file1);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return fileName;

	}
	/**
	 * 获取系统时间
	 */
	private static String getSysTime() {
		Calendar cal = Calendar.getInstance();
		// 获取年月日时分秒
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so 9:05:03
		// becomes 9.5.3.
		String timeString = year + "-" + (month + 1) + "-" + day + "_" + hour
				+ "." + minute + "." + second;
		return timeString;
	}

	/**
	 * 缩放图片
	 */
	public static Bitmap zoomBitmap(final Bitmap o_bitmap,final int desWidth,final int desHeight) {

		int mWidth = 0;
		int mHeight = 0;
		final int originWid = o_bitmap.getWidth();
		final int originHei = o_bitmap.getHeight();
		// The longer side becomes max(desWidth, desHeight) and the shorter is scaled to keep the
		// aspect ratio; squares take the else branch. E.g. 400x200 with 100x80 gives scale 0.5, so
		// 100x50.
		if (originWid > originHei) {
			float scaleX = originHei / (float)originWid;
			mWidth = Math.max(desWidth, desHeight);
			mHeight = (int) (mWidth * scaleX);
		} else {
			float scaleX = originWid / (float)originHei;
			mHeight = Math.max(desWidth, desHeight);
			mWidth = (int) (mHeight * scaleX);
		}
		final Bitmap mBitmap = Bitmap.createScaledBitmap(o_bitmap, mWidth,
				mHeight, true);
		// The source is recycled, so callers must not use o_bitmap after this returns.
		o_bitmap.recycle();
		return mBitmap;
	}

}
