package com.brinolin.bocmbca.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.view.appground.AppGroundHome;
import com.brinolin.bocmbca.view.hotapp.HotAppHome;
import com.brinolin.bocmbca.view.myapp.MyAppHome;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共方法
 */
public class Utils {

	/** 刷新各页面的应用状态 (hot apps, my apps, app square). */
	public static void refreshPage() {
		if (Main.getInstance() == null) {
			return;
		}
		Main.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HotAppHome.getInstance().refresh();
				MyAppHome.getInstance().refresh();
				AppGroundHome.getInstance().dataChange();
			}
		});
	}

	/** ListView 在 ScrollView 中: its height becomes the sum of its rows and dividers. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/** 强制更新: the app opens only after the new version is downloaded. */
	public static void showForceDialog(final App app) {
		new AlertDialog.Builder(Main.getInstance()).setTitle("提示")
				.setMessage("应用" + app.getName() + "有新版本，更新后才能使用")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						update(app);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 可选更新: 暂不更新 opens the installed version on the next tap. */
	public static void showUpdate(final App app) {
		new AlertDialog.Builder(Main.getInstance()).setTitle("提示")
				.setMessage("应用" + app.getName() + "有新版本，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						update(app);
					}
				}).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						app.setUpdate(false);
					}
				}).show();
	}

	private static void update(App app) {
		app.setStatus("1");
		app.setProgress(0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", app.getId());
		HotAppControler.getInstance().SenqReqForDownloadPath(map);
		refreshPage();
	}

	public static boolean haveInternet(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
