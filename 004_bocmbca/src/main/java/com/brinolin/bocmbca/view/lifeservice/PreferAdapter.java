package com.brinolin.bocmbca.view.lifeservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

/**
 * 周边优惠商户: name and address of each merchant branch.
 */
public class PreferAdapter extends BaseAdapter {

	private Context context;
	private JSONArray list;

	public PreferAdapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 加载更多: one more row at the end. */
	public void addNewsItem(Map<String, Object> item) {
		list.add(item);
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Map<String, Object> item = (Map<String, Object>) list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(item.get("merchantName")));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.get("address") == null ? "" : String.valueOf(item.get("address")));
		return convertView;
	}
}
