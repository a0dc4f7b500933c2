package com.brinolin.bocmbca.fidget;

import android.app.Activity;

import com.brinolin.bocmbca.httpConnection.BaseHttpEngine;
import com.brinolin.bocmbca.httpConnection.BiiHttpEngine;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

/**
 * 小应用的网络请求 (the picture upload): sends a post as it is, through the app's http engine.
 */
public class BTCHttpManager {

	private static BiiHttpEngine engine;

	public static void init(Activity act) {
		BaseHttpEngine.initProxy(act);
		engine = new BiiHttpEngine();
	}

	public static HttpResponse execute(HttpPost post, Activity act) throws Exception {
		post.setURI(URI.create(BaseHttpEngine.serverUrl(post.getURI().toString())));
		return engine.execute(post, act);
	}
}
