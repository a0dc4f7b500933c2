package com.brinolin.bocmbca.download;

import android.os.AsyncTask;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.fidget.BTCUNZip;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.globle.LogGloble;

import java.io.File;

/**
 * 本地文件任务: "deletelocalpic" empties the picture cache (so pictures are fetched anew),
 * "localunzip" unpacks the bundled raw/common into the download folder.
 */
public class UnzipAsync extends AsyncTask<String, Void, Void> {

	private String id;

	public void setId(String id) {
		this.id = id;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			if ("deletelocalpic".equals(id)) {
				File[] files = new File(ConstantGloble.SDCARDPICTUREPATH).listFiles();
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			} else if ("localunzip".equals(id)) {
				BTCUNZip.UnZipFolder(Main.getInstance().getResources().openRawResource(R.raw.common),
						ConstantGloble.SDCARDDOWNLOADPATH);
			}
		} catch (Exception e) {
			LogGloble.w("UnzipAsync", id, e);
		}
		return null;
	}
}
