/*
 * Extends Application to keep a String-keyed HashMap that components can share, plus a static
 * appContext. getDataStore hands out the live map itself, not a copy. appContext stays null until
 * onCreate runs.
 */
package com.sydedex.bc;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class ShareApplication extends Application {
	private Map<String, Object> dataStore = new HashMap<String, Object>();

	public Object removeData(Object key) {
		return dataStore.remove(key);
	}

	public Object getData(String key) {
		return dataStore.get(key);
	}

	public Map<String, Object> getDataStore() {
		return dataStore;
	}

	public void putData(String key, Object value) {
		dataStore.put(key, value);
	}
	public Handler handler;
	public static Context appContext;
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
}
