package com.brinolin.bocmbca.view.myapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinolin.bocmbca.db.Coupons;

import java.util.Vector;

/**
 * 我的收藏: name and prices of each saved coupon.
 */
public class MyStoreAdapter extends BaseAdapter {

	private Context context;
	private Vector<Coupons> list;

	public MyStoreAdapter(Context context, Vector<Coupons> list) {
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
		Coupons item = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("￥" + item.getCurrentPrice() + "  原价￥" + item.getOriginalPrice());
		return convertView;
	}
}
