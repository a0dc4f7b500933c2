package com.brinolin.bocmbca;

import android.app.Application;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.brinolin.bocmbca.db.AppDao;

/**
 * 应用: holds the map manager that the location of Main and LifeServiceHome uses, and opens the
 * app database.
 */
public class MyApp extends Application {

	public static BMapManager mBMapMan = null;
	/** 百度地图 key */
	public String mStrKey = "";

	@Override
	public void onCreate() {
		super.onCreate();
		AppDao.getInstance().setContext(this);
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());
	}

	/** 网络或授权错误 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int error) {
			if (Main.getInstance() != null) {
				Toast.makeText(Main.getInstance(), "网络出错啦！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int error) {
			if (Main.getInstance() != null) {
				Toast.makeText(Main.getInstance(), "请输入正确的授权Key！", Toast.LENGTH_LONG).show();
			}
		}
	}
}
