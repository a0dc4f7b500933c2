package com.brinolin.bocmbca.util;

import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.globle.LogGloble;
import com.brinolin.bocmbca.httpConnection.BaseHttpEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载工具: a GET of a picture or package url (pointed by the "bocmbca.server" setting); null when
 * it cannot be read.
 */
public class HttpUtils {

	public static InputStream getStreamFromURL(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(BaseHttpEngine.serverUrl(url)).openConnection();
			conn.setConnectTimeout(ConstantGloble.CONNECTION_TIME_OUT);
			conn.setReadTimeout(ConstantGloble.SOCKET_TIME_OUT);
			return conn.getInputStream();
		} catch (IOException e) {
			LogGloble.w("HttpUtils", "getStreamFromURL " + url, e);
			return null;
		}
	}
}
