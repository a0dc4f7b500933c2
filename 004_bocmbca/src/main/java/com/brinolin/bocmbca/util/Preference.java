/*
 * Stores one record of id, name, prices and picture URL in a private preferences file and reads it
 * back as a one-element list of maps. Each save overwrites the previous record.
 */
package com.brinolin.bocmbca.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Preference {

	private Context context;

	public Preference(Context context) {
		super();
		this.context = context;
	}

	public void save(Integer id, String name, String originalPrice,
			String currentPrice, String pictureUrl) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"wwj", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// putInt unboxes id, so a null id throws.
		editor.putInt("id", id);
		editor.putString("name", name);
		// Appending an empty string turns a null price into the text null.
		editor.putString("originalPrice", originalPrice + "");
		editor.putString("currentPrice", currentPrice + "");
		editor.putString("pictureUrl", pictureUrl);
		editor.commit();

	}

	/**
	 * Missing keys give 0 for id and empty strings for the rest, so the list always holds exactly
	 * one map.
	 */
	public List<Map<String, Object>> getPerferences() {
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		Map<String, Object> params = new HashMap<String, Object>();

		SharedPreferences saSharedPreferences = context.getSharedPreferences(
				"wwj", context.MODE_PRIVATE);
		params.put("id", saSharedPreferences.getInt("id", 0));
		params.put("name", saSharedPreferences.getString("name", ""));
		params.put("originalPrice",
				saSharedPreferences.getString("originalPrice", ""));
		params.put("currentPrice",
				saSharedPreferences.getString("currentPrice", ""));
		params.put("pictureUrl",
				saSharedPreferences.getString("pictureUrl", ""));
		lists.add(params);
		return lists;
	}

}
