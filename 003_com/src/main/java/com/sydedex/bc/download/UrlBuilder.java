package com.sydedex.bc.download;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Urls of the branch server. Its address is the system property "bc.server" when set, so runs and
 * tests can point it at another machine; SERVER is the default.
 */
public class UrlBuilder {
	public static final String SERVER = "http://localhost:8080/bc";

	static String server() {
		return System.getProperty("bc.server", SERVER);
	}

	/**
	 * Branches whose name or address holds the keyword.
	 */
	public static String buildKeywordUrl(String keyword) {
		try {
			return server() + "/search?keyword=" + URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Branches around a point; type is the radius code (2100, 5100 or 10100), lon and lat are
	 * degrees.
	 */
	public static String buildNearbyUrl(int type, String lon, String lat) {
		return server() + "/nearby?type=" + type + "&x=" + lon + "&y=" + lat;
	}
}
