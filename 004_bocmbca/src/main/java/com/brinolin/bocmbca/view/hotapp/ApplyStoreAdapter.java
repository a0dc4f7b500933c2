package com.brinolin.bocmbca.view.hotapp;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.view.lifeservice.PreferAdapter;

/**
 * 优惠券适用门店: name and address of each merchant branch, shown as the nearby merchants are.
 */
public class ApplyStoreAdapter extends PreferAdapter {

	public ApplyStoreAdapter(Context context, JSONArray list) {
		super(context, list);
	}
}
