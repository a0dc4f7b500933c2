/*
 * Downloads one image URL on its own thread into a fixed ads.png file under bocDownload/ads on
 * external storage.
 */
package cn.lanvezo.boc.iforex.imgloader;

import android.os.Environment;

import cn.lanvezo.boc.iforex.Util;

import java.io.File;

public class DownloadAdsImageFile extends Thread{
	private String imageUrl;
	public DownloadAdsImageFile(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		super.run();
		
        String baseStorePath = Environment.getExternalStorageDirectory().getPath();
        // 判断文件夹是否存在，如果不存在则创建文件夹
		File tempDir = new File(baseStorePath + "/bocDownload/ads/");
		if(!tempDir.exists())
			tempDir.mkdir();
		// The file name is fixed, so every run writes to the same path whatever the URL.
		String fileName=baseStorePath+"/bocDownload/ads/ads.png";
		 
		Util.DownloadFile(imageUrl,fileName);
		
	}
	
}
