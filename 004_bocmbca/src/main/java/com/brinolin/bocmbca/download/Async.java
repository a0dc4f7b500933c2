package com.brinolin.bocmbca.download;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.fidget.BTCUNZip;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.globle.LogGloble;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.HttpUtils;
import com.brinolin.bocmbca.util.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载应用: fetches App.downloadPath of the app whose id was set last, into the download folder.
 * An app of type "2" is an installable package, handed to the installer; any other package is a
 * zip, unpacked into a folder of its id and opened at its index.html. Then the app is saved and
 * listed under its branches; a failure posts Main.mhandler what 0 with "appname".
 */
public class Async extends AsyncTask<Void, Integer, Boolean> {

	private static String id;
	private App app;
	private File file;

	public static void setId(String appId) {
		id = appId;
	}

	@Override
	protected void onPreExecute() {
		app = DataCenter.getInstance().getAppMap().get(id);
		File dir = new File(ConstantGloble.SDCARDDOWNLOADPATH);
		dir.mkdirs();
		file = new File(dir, app.getId() + ("2".equals(app.getType()) ? ".apk" : ".zip"));
		app.setProgress(0);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InputStream in = HttpUtils.getStreamFromURL(app.getDownloadPath());
		if (in == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[ConstantGloble.SOCKET_BUFFER_SIZE];
			int total = 0;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				total += n;
				publishProgress(total);
			}
			out.close();
			in.close();
			if (!"2".equals(app.getType())) {
				app.setOpenPath("");
				String folder = ConstantGloble.SDCARDDOWNLOADPATH + app.getId();
				BTCUNZip.UnZipFolder(new FileInputStream(file), folder);
				app.setOpenPath("file://" + folder + "/index.html");
			}
			return true;
		} catch (Exception e) {
			LogGloble.w("Async", "download " + app.getDownloadPath(), e);
			return false;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// the size is not known ahead, so the bar moves towards 99 until the end
		app.setProgress(Math.min(99, values[0] / 1024 + 1));
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (!ok) {
			app.setStatus("0");
			app.setProgress(0);
			Message msg = Main.mhandler.obtainMessage(0);
			Bundle bundle = new Bundle();
			bundle.putString("appname", app.getName());
			msg.setData(bundle);
			Main.mhandler.sendMessage(msg);
			return;
		}
		app.setStatus("3");
		app.setProgress(100);
		app.setForceUpdate(false);
		app.setUpdate(false);
		StringBuilder all = new StringBuilder();
		for (String branch : app.getBranchNameList()) {
			all.append(all.length() == 0 ? "" : ",").append(branch);
			if (!DataCenter.getInstance().getCity().contains(branch)) {
				DataCenter.getInstance().getCity().add(branch);
			}
			if (DataCenter.getInstance().downloadingmap.get(branch) == null) {
				DataCenter.getInstance().downloadingmap.put(branch, new ArrayList<App>());
			}
			List<App> apps = DataCenter.getInstance().downloadingmap.get(branch);
			if (!apps.contains(app)) {
				apps.add(apps.isEmpty() || apps.get(apps.size() - 1).getName() != null ? apps.size()
						: apps.size() - 1, app);
			}
		}
		app.setAllbranch(all.toString());
		AppDao.getInstance().addOneApp(app);
		if ("2".equals(app.getType())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Main.getInstance().startActivity(intent);
		}
		Utils.refreshPage();
	}
}
