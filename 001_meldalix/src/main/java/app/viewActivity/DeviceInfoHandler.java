/*
 * Collects device details into the query string kept in AppConfig.deviceParams and gives it to a
 * new LoginXmlThread whose callback is HomeViewActivity.instance9. It shows the progress indicator
 * first. It also copies the phone tab value from RecordStore into AppConfig.userId.
 */
package app.viewActivity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import app.AppConfig;
import h.RecordStore;
import xmlresponse.LoginXmlThread;

/**
 * 设备信息消息处理器
 */
final class DeviceInfoHandler extends Handler {
	private HomeViewActivity activity;

	DeviceInfoHandler(HomeViewActivity homeViewActivity) {
        	activity = homeViewActivity;
	}

	public final void handleMessage(Message msg) {
    	// 设置进度条
    	activity.showProgress();
		// 通过反射取得设备制造商
		String mobileModel = "";
		try {
 			// MANUFACTURER is read by reflection; if the field is absent or unreadable, the
 			// exception is swallowed and the maker part stays empty.
 			Field field = Build.class.getField("MANUFACTURER");
 			mobileModel = (String) field.get(new Build());
		}
		catch (Exception e) {
		}
		// 从记录存储器中得到标签名
		AppConfig.userId = RecordStore.getInstance().getField("phoneTab");
		// A stored literal "null" is treated as no user id.
		if ("null".equals(AppConfig.userId)) {
			AppConfig.userId = "";
		}
		// 取得电话设备管理器
		TelephonyManager tm = (TelephonyManager)
			activity.getSystemService(Context.TELEPHONY_SERVICE);
		// 构造地址信息参数
		AppConfig.deviceParams =
			"deviceid=" + tm.getDeviceId() +
			"&devicetype=" + Build.MODEL + "_" + mobileModel +
			"&os=Android_" + Build.VERSION.RELEASE +
			"&clientversion=zy_android_zy01_1.0.0.1_003" +
			"&resolution=" + activity.screenWidth + "*" + activity.screenHeight +
			"&operator=" + tm.getNetworkOperator() +
			"&userid=" + AppConfig.userId +
			"&qsuserid=" + AppConfig.userToken;
		// 构造登录线程对象
		activity.reqThread = new LoginXmlThread(HomeViewActivity.instance9,
			AppConfig.deviceParams);
		// Only the thread object and its callback are set here; nothing in this handler starts the
		// thread.
		activity.reqThread.setCallback(HomeViewActivity.instance9);
	}
}
