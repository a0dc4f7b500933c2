package com.brinolin.bocmbca.view.hotapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

/**
 * 我的消息列表: title and content of each message; the chosen one is marked.
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;
	private JSONArray list;

	private int selectedPosition = -1;

	public MessageAdapter(Context context, JSONArray list) {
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

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Map<String, Object> item = (Map<String, Object>) list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(item.get("title")));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(item.get("content")));
		convertView.setSelected(position == selectedPosition);
		return convertView;
	}
}
