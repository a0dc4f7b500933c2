package com.brinolin.bocmbca.view.appground.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 机构列表.
 */
public class BranchListAdapter extends BaseAdapter {

	private Context context;
	private List<Map<String, Object>> list;

	public BranchListAdapter(Context context, List<Map<String, Object>> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Map<String, Object> item = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(item.get("branchName")));
		((TextView) convertView.findViewById(android.R.id.text2)).setText("");
		return convertView;
	}
}
