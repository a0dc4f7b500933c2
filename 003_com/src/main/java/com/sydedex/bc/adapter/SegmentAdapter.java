/*
 * Feeds a list of SegmentInfo rows to a ListView, building each row in code. A row holds a step
 * number on the left and, on the right, a vertical pair of name and description TextViews. getView
 * creates a row only when no recycled view is given. It then looks up the row's views by the fixed
 * ids set in createItemView and fills them from the segment at that position.
 */
package com.sydedex.bc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.bc.bean.SegmentInfo;

import java.util.ArrayList;

public class SegmentAdapter extends BaseAdapter {
	private ArrayList<SegmentInfo> segments;
	private Context context;

	public SegmentAdapter(Context context, ArrayList<SegmentInfo> segments) {
		this.segments = segments;
		this.context = context;
	}

	/**
	 * The ids 100361, 10035 and 10036 must stay the same here and in getView, which finds the
	 * views by them.
	 */
	private View createItemView() {
		LinearLayout item = new LinearLayout(context);
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		item.setLayoutParams(p);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setGravity(Gravity.CENTER_VERTICAL);
		{
			TextView popupLeft = new TextView(context);
			popupLeft.setId(100361);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins here and below are raw pixels, not dp.
			lp.setMargins(20, 0, 20, 0);
			popupLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			popupLeft.setLayoutParams(lp);
			item.addView(popupLeft);
		}

		LinearLayout popupRight = new LinearLayout(context);
		{
			p = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			popupRight.setLayoutParams(p);
			popupRight.setOrientation(LinearLayout.VERTICAL);
			popupRight.setGravity(Gravity.CENTER_VERTICAL);
			item.addView(popupRight);
		}

		{
			TextView poiName = new TextView(context);
			poiName.setId(10035);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(5, 10, 5, 10);
			poiName.setLayoutParams(lp);
			poiName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			popupRight.addView(poiName);
		}
		{
			TextView poiDistance = new TextView(context);
			poiDistance.setId(10036);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			poiDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			poiDistance.setLayoutParams(lp);
			popupRight.addView(poiDistance);
		}

		return item;
	}

	@Override
	public int getCount() {
		// The count follows the backing list, so segments must not be null.
		return segments.size();
	}

	@Override
	public Object getItem(int index) {
		return segments.get(index);

	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the item id.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createItemView();
		}
		TextView popupLeft = (TextView) convertView
				.findViewById(100361);
		// Steps are numbered from 1, so index 0 shows "1".
		popupLeft.setText(index + 1 + "");

		TextView poiName = (TextView) convertView.findViewById(10035);
		poiName.setText(segments.get(index).name);

		TextView poiDistance = (TextView) convertView.findViewById(10036);

		// Visibility is set in both branches because a recycled row may still be hidden from an
		// earlier segment with an empty description.
		if (TextUtils.isEmpty(segments.get(index).description)) {
			poiDistance.setVisibility(View.GONE);
		} else {
			poiDistance.setVisibility(View.VISIBLE);
		}
		// The text is set in every case so that a recycled row never keeps an older segment's
		// description.
		poiDistance.setText(segments.get(index).description);
		return convertView;
	}

}
