/*
 * Static checks of the device's connectivity through Android's ConnectivityManager, with
 * TelephonyManager used for roaming. Each method looks up the system service from the given
 * Context, logs a warning and returns false when the manager is unavailable, and keeps no state
 * between calls. The private constructor prevents instantiation.
 */
package com.zenrenor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zenrenor.network.internal.Constants;

public class NetworkHelpers implements Constants {
	private NetworkHelpers() {
	}

	private static final String LOG_TAG = "NetworkHelpers";

	/**
	 * 判断是否有已连接的网络
	 * @param context 上下文
	 * @return 判断结果
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Any network in CONNECTED state counts, not only the active one, so a connected interface
		// that is not the default still yields true.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Log.w(LOG_TAG, "couldn't get connectivity manager");
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}

			}
		}
		return false;
	}
	
	/**
	 * 检测当前网络有无网络连接
	 * @param context 上下文
	 * @param includeMobile 指定非wifi网络为合法网络
	 * @param includeRoaming 指定当前处于漫游状态的非wifi网络也为合法网络
	 * @return 检测结果
	 */
	public static boolean isNetworkAvailable(Context context, boolean includeMobile, boolean includeRoaming) {
		// Only the active network is considered here; the result stays false unless that network
		// is connected and passes the type rules below.
		boolean isNetworkAvailableResult = false;
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Log.w(LOG_TAG, "Couldn't get connectivity manager");
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// Wi-Fi is accepted unconditionally; every other type, mobile or not, goes through
				// the default branch.
				switch (info.getType()) {
					case ConnectivityManager.TYPE_WIFI:
						isNetworkAvailableResult = true;
						break;

					default:
						// Example: with includeMobile true, includeRoaming false and a roaming
						// mobile connection, this is true && (false || false), so the result stays
						// false; with includeRoaming true it becomes true.
						if (includeMobile && (includeRoaming || !info.isRoaming())) {
							isNetworkAvailableResult = true;
						}
						break;
				}
			}
		}
		return isNetworkAvailableResult;
	}
	
	/**
	 * 判断是否处于漫游状态
	 * @param context 上下文
	 * @return 判断结果
	 */
	public static boolean isNetworkRoaming(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Log.w(LOG_TAG, "couldn't get connectivity manager");
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// Roaming is only reported for an active mobile network; Wi-Fi or no active
				// network returns false without asking the TelephonyManager.
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					TelephonyManager tm = (TelephonyManager)context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (tm != null) {
						return tm.isNetworkRoaming();
					}
				}
			}
		}
		return false;
	}

}
