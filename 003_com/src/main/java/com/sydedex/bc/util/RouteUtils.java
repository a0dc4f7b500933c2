/*
 * Stateless helpers for route display: a zoom level from two grid corners, total travel time from
 * a route's steps, digit extraction from text, the bounding box of screen points, a decimal-point
 * distance string, and reading a whole input stream into bytes. getRouteTime relies on parseNumber
 * for each step's time text.
 */
package com.sydedex.bc.util;

import android.text.TextUtils;

import com.sydedex.bc.bean.GridPoint;
import com.sydedex.bc.bean.ScreenPoint;
import com.sydedex.bc.bean.ScreenRect;
import com.sydedex.mapapi.route.Route;
import com.sydedex.mapapi.route.Segment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RouteUtils {

	
	/**
	 * 计算图层的合适的level
	 * 
	 * @param leftTop
	 * @param rightBottom
	 * @return
	 */
	public static int calcZoomLevel(GridPoint leftTop, GridPoint rightBottom) {
		float longitude = leftTop.row / (float) 1E6;
		float latitude = leftTop.column / (float) 1E6;
		int zoom = 17;
		// 计算得出zoom level
		float result;
		// Finds the first i where 256·2^i·(row/1E6)/360 exceeds rightBottom.row. For example, row
		// 116000000 with rightBottom.row 50000 first exceeds at i = 10 (≈84468), so zoom = 9.
		for (int i = 1; i < 19; i++) {
			result = (256 << i) * longitude / 360;
			if (result > rightBottom.row) {
				zoom = i - 1;
				break;
			}
		}
		// The column check can only lower zoom. With column 40000000 and rightBottom.column 50000
		// it first exceeds at i = 10, but 9 is not below 9, so zoom stays 9; minus 6 gives 3, and
		// the result is 12 − 3 = 9. Results always fall in 0 to 9.
		for (int i = 1; i < 19; i++) {
			result = (256 << i) * latitude / 180;
			if (result > rightBottom.column) {
				if (i - 1 < zoom) {
					zoom = i - 1;
					break;
				}
			}
		}
		zoom = zoom - 6;
		if (zoom < 3) {
			zoom = 3;
		}
		if (zoom > 12) {
			zoom = 12;
		}
		return 12 - zoom;
	}

	/**
	 * 得到路线的耗时
	 * 
	 * @param route
	 * @return
	 */
	public static int getRouteTime(Route route) {
		int time = 0;
		int length = 0;
		for (int i = 0, cnt = route.getStepCount(); i < cnt; i++) {
			Segment segment = route.getStep(i);
			time += parseNumber(segment.getConsumeTime());
			length += segment.getLength();
		}
		if (time == 0) {
			// Fallback when no step time parses, using integer division: e.g. a total length of
			// 36000 gives 36000 / 6 / 60 = 100.
			time = length / 6 / 60;
		}
		return time;
	}
	

	/**
	 * 从字符串中取数字
	 * 
	 * @param string
	 * @return
	 */
	public static int parseNumber(String string) {
		int result = 0;
		String temp = "";
		for (int i = 0; i < string.length(); i++) {
			// Keeps digits and dots from anywhere in the text, so "1 h 20 min" gives "120". A kept
			// dot makes Integer.valueOf throw and the result is 0, as does a value beyond int
			// range.
			if (string.charAt(i) <= '9' && string.charAt(i) >= '0'
					|| string.charAt(i) == '.') {
				temp += string.substring(i, i + 1);
			}
		}
		if (!TextUtils.isEmpty(temp)) {
			try {
				result = Integer.valueOf(temp);
			} catch (Exception ignore) {

			}
		}
		return result;
	}

	/**
	 * 返回点集合的包围盒(上下左右四个端点)
	 * 
	 * @param points
	 * @return
	 */
	public static ScreenRect getBounds(ScreenPoint[] points) {
		// With an empty array the sentinels are returned as they are, giving a rect whose left
		// exceeds its right.
		int minX = 1000000000;
		int maxX = -1000;
		int minY = 1000000000;
		int maxY = -1000;
		ScreenRect bound = new ScreenRect();
		for (ScreenPoint p : points) {
			if (minX > p.x) {
				minX = p.x;
			}
			if (minY > p.y) {
				minY = p.y;
			}
			if (maxX < p.x) {
				maxX = p.x;
			}
			if (maxY < p.y) {
				maxY = p.y;
			}
		}
		bound.left = minX;
		bound.top = minY;
		bound.right = maxX;
		bound.bottom = maxY;
		return bound;
	}

	/**
	 * 格式化距离值
	 * 
	 * @param distance
	 * @return
	 */
	public static String formatDistance(int distance) {
		String result = null;
		String str = String.valueOf(distance);
		StringBuffer sb = new StringBuffer(str);
		int length = sb.length();
		// Puts a dot six digits from the right, e.g. 12345678 → "12.345678"; six or fewer digits
		// return null.
		if (length > 6) {
			sb.insert(length - 6, ".");
			result = sb.toString();
		}
		return result;
	}

	/******************************************************************************
	 * 读取字节输入流.
	 * 
	 * @param inputStream
	 *            the inputStream
	 * 
	 * @return byte[]
	 */
	public static byte[] readStream(InputStream inputStream) {
		byte[] buffer;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int length;
		try {
			while ((length = inputStream.read(b)) != -1) {
				outputStream.write(b, 0, length);
			}
			// The stream is closed whether or not reading succeeds; on an IOException, null is
			// returned.
			inputStream.close();
			buffer = outputStream.toByteArray();
		} catch (IOException e) {
			buffer = null;
			e.printStackTrace();
			try {
				inputStream.close();
			} catch (IOException ignore) {
			}
		}
		return buffer;
	}
}
