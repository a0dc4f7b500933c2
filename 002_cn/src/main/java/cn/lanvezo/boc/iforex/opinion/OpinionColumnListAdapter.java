package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 观点栏目列表：每行显示一个栏目名称
 */
public class OpinionColumnListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Menu> mData = new ArrayList<Menu>();

	public OpinionColumnListAdapter(Activity context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public void setmData(List<Menu> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Menu getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mData.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_column, parent, false);
			convertView.setTag(convertView.findViewById(R.id.column_name));
		}
		TextView name = (TextView) convertView.getTag();
		name.setText(getItem(position).getName());
		return convertView;
	}
}
