/*
 * Lays out ToolbarPricePage's key/value details two pairs per row. getCount rounds half the title
 * count up, and getView reads the title, color and text at index position * 2 and at the next
 * index. detailColors and detailTexts are read with the same indices as currentTitles, so each
 * needs at least as many entries.
 */
package meldalix.control.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewActivity.R;

final class PriceInfoAdapter extends BaseAdapter
{
	private ToolbarPricePage owner;
	
	PriceInfoAdapter(ToolbarPricePage priceInfoManager)
	{
		this.owner = priceInfoManager;
	}

	@Override
	public final int getCount()
	{
		// Example: 7 titles give (7 + 1) / 2 = 4 rows, the last holding one pair; 6 titles give 3
		// full rows; 0 titles give 0 rows.
		return (this.owner.currentTitles.length + 1) / 2;
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the title at the row index itself, not the row's first title at position * 2.
		return this.owner.currentTitles[position];
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	// each row shows two key/value pairs
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are inflated once and then reused through convertView, so every field set below
		// must be set on each call.
		if (convertView == null)
			convertView = (LinearLayout)LayoutInflater.from(this.owner.activity).inflate(R.layout.priceinfo_list_item,
					null);
		TextView k = (TextView)convertView.findViewById(R.id.key1);
		k.setTextColor(Color.WHITE);
		k.setText(this.owner.currentTitles[(position * 2)]);
		TextView v = (TextView)convertView.findViewById(R.id.value1);
		v.setTextColor(this.owner.detailColors[(position * 2)]);
		v.setText(this.owner.detailTexts[(position * 2)]);
		k = (TextView)convertView.findViewById(R.id.key2);
		v = (TextView)convertView.findViewById(R.id.value2);
		// Reset to VISIBLE because a recycled row may have been hidden.
		k.setVisibility(View.VISIBLE);
		v.setVisibility(View.VISIBLE);
		// With 7 titles, row 2 reads indices 4 and 5. Row 3 reads index 6, and 6 < 6 is false, so
		// its second slot is hidden.
		if (position * 2 < this.owner.currentTitles.length - 1)
		{
			k.setTextColor(Color.WHITE);
			k.setText(this.owner.currentTitles[(position * 2 + 1)]);
			v.setTextColor(this.owner.detailColors[(position * 2 + 1)]);
			v.setText(this.owner.detailTexts[(position * 2 + 1)]);
		}
		else
		{
			// INVISIBLE keeps the slot's space, so the first pair keeps its place in the row.
			k.setVisibility(View.INVISIBLE);
			v.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
