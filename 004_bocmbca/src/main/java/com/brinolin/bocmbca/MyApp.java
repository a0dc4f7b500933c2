package com.brinolin.bocmbca;

import android.app.Application;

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

	/** 地图服务的事件监听: this stand-in map service reports no network or key errors. */
	public static class MyGeneralListener implements MKGeneralListener {
	}
}
