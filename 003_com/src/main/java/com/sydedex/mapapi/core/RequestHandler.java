package com.sydedex.mapapi.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;

/**
 * One request to a map service: GetData opens getUrl(), sends a GET, or a POST of the request
 * bytes, and hands the reply to loadData; a failed exchange gives onExceptionOccur().
 */
public abstract class RequestHandler<T> {
	protected T task;
	protected Proxy proxy;
	protected String hostName;
	protected String sessionId;
	protected String hostPath;

	public RequestHandler(T task, Proxy proxy, String hostName, String sessionId, String hostPath) {
		this.task = task;
		this.proxy = proxy;
		this.hostName = hostName;
		this.sessionId = sessionId;
		this.hostPath = hostPath;
	}

	/**
	 * Header lines "Name: value" sent with the request, or null.
	 */
	protected abstract String[] getRequestLines();

	/**
	 * True for a GET, false for a POST of getPostBytes().
	 */
	protected abstract boolean getRequestType();

	protected abstract int getServiceCode();

	protected abstract String getUrl();

	protected abstract Object loadData(InputStream in) throws SydeDexException;

	protected abstract Object onExceptionOccur();

	protected byte[] getPostBytes() {
		return new byte[0];
	}

	public Object GetData() throws SydeDexException {
		HttpURLConnection connection = ConnectionUtil.openConnection(getUrl(), proxy);
		try {
			String[] lines = getRequestLines();
			if (lines != null) {
				for (String line : lines) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
			}
			if (!getRequestType()) {
				byte[] body = getPostBytes();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return onExceptionOccur();
			}
			return loadData(connection.getInputStream());
		} catch (IOException e) {
			return onExceptionOccur();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * All bytes of the stream, or null when it cannot be read.
	 */
	protected byte[] getBytes(InputStream in) {
		return ByteUtil.readStream(in);
	}
}
