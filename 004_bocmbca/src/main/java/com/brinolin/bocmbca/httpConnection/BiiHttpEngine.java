/*
 * Sends JSON POST requests and turns JSON replies into BiiResponse objects. doPost prepares the
 * inherited httpPost, sets its headers, attaches the parameters as a UTF-8 JSON body, then
 * executes it. convertResponse later reads the reply body, parses it, and stores the parsed object
 * in the caller's map. Both GET methods return null.
 */
package com.brinolin.bocmbca.httpConnection;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinolin.bocmbca.controler.BaseControler;
import com.brinolin.bocmbca.globle.LogGloble;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.util.StringUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;

public class BiiHttpEngine extends BaseHttpEngine {

	private final static String TAG = "BiiHttpEngine";

	@Override
	protected Object convertParameters(Object parameters) {
		// Returns null, so no conversion happens here; httpPostEntitySet serializes the raw
		// parameters itself.
		return null;
	}

	@Override
	protected void httpPostEntitySet(Object parameters) {
		// 设置请求消息体
		if (null != parameters) {
			// Reached only for non-null parameters; with null parameters no entity is set and the
			// post has no body.
			try {
				String jsonstr = JSON.toJSONString(parameters);
				LogGloble.i(TAG, "request  == " + jsonstr);
				StringEntity se = new StringEntity(jsonstr, "UTF-8");
				se.setContentEncoding("UTF-8");
				httpPost.setEntity(se);
			} catch (UnsupportedEncodingException e) {
				LogGloble.w(TAG, "UnsupportedEncodingException", e);
			}
		}

	}

	@Override
	protected HttpGet gennerateHttpGet(String url, Object params) {
		// GET 请求未使用
		return null;
	}

	@Override
	protected HttpResponse doGet(String url, Context cx, Object reqestType)
			throws Exception {
		// GET 请求未使用
		return null;
	}

	/**
	 * 执行post请求
	 * 
	 * @param url
	 *            请求地址
	 * @param cx
	 *            请求执行者的上下文
	 * @param parameters
	 *            请求参数
	 */
	@Override
	protected HttpResponse doPost(String url, Context cx, Object parameters)
			throws Exception {

		// Called first because both the header and the entity steps below write to httpPost.
		this.gennerateHttpPost(url);

		// 2. 设置请求头
		this.httpPostHeaderSet();

		// 3. 设置请求参数
		this.httpPostEntitySet(parameters);

		// 5. 发出请求
		HttpResponse response = this.execute(httpPost, cx);

		return response;
	}

	@Override
	public void convertResponse(HttpResponse response,
			HashMap<String, Object> result) throws Exception {
		InputStream in = response.getEntity().getContent();// 获取到服务器给我们的响应消息的实体
		try {
			// 输出字符串
			LogGloble.i(TAG, "convert InputStream to String...");
			String strResult = inputStream2String(in);
			LogGloble.i(TAG, "response Json String:" + strResult);
			LogGloble.i(TAG, "convert Json String to BiiResponse...");
			BiiResponse r = JSONObject.parseObject(strResult,
					BiiResponse.class);
			// The parsed object is stored under the key "content"; no other key is added to the
			// map.
			result.put("content", r);
		} finally {
			// The stream is closed even when reading or parsing throws, and the exception still
			// reaches the caller.
			if (in != null) {
				in.close();
			}
		}
	}

	@Override
	protected void httpPostHeaderSet() {
		// 3. 设置请求头
		httpPost.setHeader("User-Agent", this.getUserAgent());
		String cookie = BaseControler.cookie;
		// The Cookie header is sent only when the shared BaseControler.cookie is non-empty, so a
		// null or empty value leaves it out.
		if (!StringUtil.isNullOrEmpty(cookie)) {
			LogGloble.i("Cookie", "Cookie set");
			httpPost.setHeader("Cookie", cookie);
		}
		httpPost.setHeader("Content-Type",
				"application/json;charset=UTF-8");
		httpPost.setHeader("bfw-ctrl", "json");
		httpPost.setHeader("Accept-Language", "zh-cn");
	}
}
