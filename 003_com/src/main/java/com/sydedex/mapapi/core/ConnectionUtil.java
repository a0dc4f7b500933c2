package com.sydedex.mapapi.core;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Opens the map services' connections.
 */
public class ConnectionUtil {

	/**
	 * An HTTP connection to url, through proxy when one is given, with 20 s timeouts.
	 */
	public static HttpURLConnection openConnection(String url, Proxy proxy) throws SydeDexException {
		try {
			URL u = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			return connection;
		} catch (Exception e) {
			throw new SydeDexException("connection failed: " + url + " " + e);
		}
	}
}
