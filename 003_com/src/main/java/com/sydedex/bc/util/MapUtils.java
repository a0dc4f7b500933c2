/*
 * Static helpers for map and screen maths: great-circle distance in kilometres between two
 * coordinates, physical screen size, dp and sp to pixel conversion, a formatted timestamp,
 * projection of a geographic point to screen pixels, and raw display metrics. The only shared
 * state is the two cached density fields. They are filled on the first dipToPx or spToPx call and
 * reused by every later call.
 */
package com.sydedex.bc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MapUtils {
	private static final String TAG = "MyUtils";

	/**
	 * 角度转弧度
	 * 
	 * @param degrees
	 * @return
	 */
	private static double toRadians(double degrees) {
		return (degrees * Math.PI) / 180.0;
	}

	/**
	 * 地球上两点之间的距离
	 * 
	 * @param longitudeA
	 * @param latitudeA
	 * @param longitudeB
	 * @param latitudeB
	 * @return KM
	 */
	public static double haversineDistance(double longitudeA, double latitudeA,
			double longitudeB, double latitudeB) {
		double radiusA = toRadians(latitudeA);
		double radiusB = toRadians(latitudeB);

		// Uses the spherical law of cosines, R·acos(sin φA·sin φB + cos φA·cos φB·cos Δλ), with R
		// = 6371.004 km. Rounding can push the sum just above 1 for identical points, which would
		// make acos return NaN; the min clamps it so the same point gives 0.
		return 6371.004 * Math.acos(Math.min(1.0, Math.sin(radiusA) * Math.sin(radiusB)
				+ Math.cos(radiusA) * Math.cos(radiusB)
				* Math.cos(toRadians(longitudeA - longitudeB))));
	}

	/**
	 * 当前始终返回false
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean isPad(Activity activity) {
		return false;
	}

	/**
	 * 计算屏幕尺寸
	 * 
	 * @param activity
	 * @return
	 */
	public static double getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获取屏幕分辨率
		double width = dm.widthPixels;
		double height = dm.heightPixels;

		// 对角线分辨率
		double pxSize = Math.sqrt((width * width + height * height));

		// 对角线长度
		double diagLenInch = pxSize / (160 * dm.density);
		Logger.error(TAG, "分辨率：宽：" + dm.widthPixels + " ; 高：" + dm.heightPixels
				+ ";  密度：" + dm.densityDpi);
		Logger.error(TAG, "screen size is ：" + diagLenInch);
		return diagLenInch;
	}

	/**
	 * 计算两点之间的kilometer距离
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static double distanceBetween(GeoPoint p1, GeoPoint p2) {
		// GeoPoint holds microdegrees, so dividing by 1E6 gives degrees (39904200 → 39.9042);
		// longitude goes first to match haversineDistance.
		return haversineDistance(p1.getLongitudeE6() / 1E6,
				p1.getLatitudeE6() / 1E6, p2.getLongitudeE6() / 1E6,
				p2.getLatitudeE6() / 1E6);
	}

	/**
	 * Zero means the value has not been read yet; once set from the first Context passed in, it is
	 * never refreshed.
	 */
	private static float cachedDensity = 0;
	private static float cachedScaledDensity = 0;

	/**
	 * dp转换成px
	 * 
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int dipToPx(Context context, float dipValue) {
		if (cachedDensity == 0) {
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			cachedDensity = metrics.density;
		}
		// Adding 0.5 before truncation rounds non-negative results to the nearest pixel, e.g. 3 dp
		// at density 1.5 is 4.5 + 0.5 → 5 px.
		return (int) (dipValue * cachedDensity + 0.5f);
	}

	/**
	 * sp转成px
	 * 
	 * @param context
	 * @param spValue
	 * @return
	 */
	public static int spToPx(Context context, float spValue) {
		if (cachedScaledDensity == 0) {
			cachedScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		}
		return (int) (spValue * cachedScaledDensity + 0.5f);
	}

	public static String getCurrentTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(date);
	}

	public static double[] toScreenPixels(GeoPoint p, MapView mapView) {
		Point point = mapView.getProjection().toPixels(p, null);
		return new double[] { point.x, point.y };
	}

	/**
	 * 获得屏幕宽
	 * 
	 * @param act
	 * @return
	 */
	public static int getScreenWidth(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获得屏幕高
	 * 
	 * @param act
	 * @return
	 */
	public static int getScreenHeight(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 获取屏幕像素密度
	 * 
	 * @param act
	 * @return
	 */
	public static int getScreenDensityDpi(Activity act) {
		DisplayMetrics metrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}
}
