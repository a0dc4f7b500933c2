package com.brinolin.bocmbca.httpConnection;

import android.app.Activity;
import android.content.Context;

import com.brinolin.bocmbca.globle.ConstantGloble;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * 网络请求基类: builds the request, sends it and hands the reply to the subclass.
 * The server hosts in the code stay; the system property "bocmbca.server" (for example
 * "http://127.0.0.1:8080") points every request at another server, as runs and tests do.
 */
public abstract class BaseHttpEngine {

	public static final String SERVER = "bocmbca.server";

	protected HttpPost httpPost;

	protected abstract Object convertParameters(Object parameters);

	protected abstract void httpPostEntitySet(Object parameters);

	protected abstract HttpGet gennerateHttpGet(String url, Object params);

	protected abstract HttpResponse doGet(String url, Context cx, Object reqestType) throws Exception;

	protected abstract HttpResponse doPost(String url, Context cx, Object parameters) throws Exception;

	protected abstract void httpPostHeaderSet();

	public abstract void convertResponse(HttpResponse response, HashMap<String, Object> result) throws Exception;

	/** The url with its scheme and host replaced by the "bocmbca.server" setting, when it is set. */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER);
		if (server == null || url == null || !url.startsWith("http://")) {
			return url;
		}
		int path = url.indexOf('/', "http://".length());
		return server + (path < 0 ? "/" : url.substring(path));
	}

	/** 代理设置: the connection goes direct, no APN proxy is set. */
	public static void initProxy(Activity act) {
	}

	/**
	 * 发送请求. Returns "resposecode" (the HTTP status) and, for 200, "content" (the converted
	 * reply).
	 */
	public HashMap<String, Object> httpSend(String url, String method, Context cx, Object parameters,
			boolean isPost, Activity act) throws Exception {
		HashMap<String, Object> result = new HashMap<String, Object>();
		HttpResponse response;
		if ("post".equalsIgnoreCase(method)) {
			response = doPost(url, cx, parameters);
		} else {
			response = doGet(url, cx, parameters);
		}
		int code = response.getStatusLine().getStatusCode();
		result.put(ConstantGloble.HTTP_RESPOSE_CODE, code);
		if (code == 200) {
			convertResponse(response, result);
		}
		return result;
	}

	protected void gennerateHttpPost(String url) {
		httpPost = new HttpPost(serverUrl(url));
	}

	/** 执行请求 over HttpURLConnection: the request line, headers and entity of the given post. */
	public HttpResponse execute(HttpPost post, Context cx) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(post.getURI().toString()).openConnection();
		conn.setConnectTimeout(ConstantGloble.CONNECTION_TIME_OUT);
		conn.setReadTimeout(ConstantGloble.SOCKET_TIME_OUT);
		conn.setRequestMethod("POST");
		for (Header header : post.getAllHeaders()) {
			conn.setRequestProperty(header.getName(), header.getValue());
		}
		conn.setDoOutput(true);
		if (post.getEntity() != null && post.getEntity().getContentType() != null
				&& conn.getRequestProperty("Content-Type") == null) {
			conn.setRequestProperty("Content-Type", post.getEntity().getContentType().getValue());
		}
		OutputStream out = conn.getOutputStream();
		try {
			if (post.getEntity() != null) {
				post.getEntity().writeTo(out);
			}
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			conn.disconnect();
			throw e;
		}
		out.close();
		int code = conn.getResponseCode();
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, conn.getResponseMessage());
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in != null) {
			response.setEntity(new InputStreamEntity(in, conn.getContentLength()));
		}
		return response;
	}

	protected String getUserAgent() {
		return ConstantGloble.APP_USER_AGENT_PREFIX + "/" + ConstantGloble.VERSION + " " + ConstantGloble.APP_OS;
	}

	protected String inputStream2String(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[ConstantGloble.SOCKET_BUFFER_SIZE];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString(ConstantGloble.CONTENT_CHARSET);
	}
}
