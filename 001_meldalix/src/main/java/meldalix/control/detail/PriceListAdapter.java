/*
 * Supplies one row per label from the PricePage_buysell resource and fills each row's price and
 * volume from ToolbarPricePage arrays. Rows 0 to 4 read labelColors, labelTexts and extraTexts.
 * Later rows read summaryColors, summaryTexts and infoTexts, starting from index 0.
 */
package meldalix.control.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.GtActivity;

import app.viewActivity.R;

final class PriceListAdapter extends BaseAdapter
{
	private ToolbarPricePage owner;
	private String[] labels;
	
	PriceListAdapter(ToolbarPricePage priceInfoManager)
	{
		// The row count comes from this resource array, not from the page's data arrays, so those
		// arrays must cover every row.
		this.labels = GtActivity.getResStringArray(R.array.PricePage_buysell);
		this.owner = priceInfoManager;
	}

	@Override
	public final int getCount()
	{
		return this.labels.length;
	}

	@Override
	public final Object getItem(int position)
	{
		return this.labels[position];
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	// the first five rows list levels in reverse order, the rest in order
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = (LinearLayout)LayoutInflater.from(this.owner.activity).inflate(R.layout.price_list_item, null);
		TextView label = (TextView)convertView.findViewById(R.id.label);
		label.setTextColor(Color.WHITE);
		label.setText(this.labels[position]);
		TextView priceTextView = (TextView)convertView.findViewById(R.id.price);
		TextView volTextView = (TextView)convertView.findViewById(R.id.vol);
		if (position < 5)
		{
			// Row 0 reads index 4 and row 4 reads index 0; row 1 reads index 3. The first five
			// rows therefore need indices 0 to 4 in all three arrays.
			priceTextView.setTextColor(this.owner.labelColors[(4 - position)]);
			priceTextView.setText(this.owner.labelTexts[(4 - position)]);
			volTextView.setTextColor(Color.YELLOW);
			volTextView.setText(this.owner.extraTexts[(4 - position)]);
		}
		else
		{
			// Row 5 reads index 0 and row 9 reads index 4, so the summary and info arrays need
			// labels.length - 5 entries.
			priceTextView.setTextColor(this.owner.summaryColors[(position - 5)]);
			priceTextView.setText(this.owner.summaryTexts[(position - 5)]);
			volTextView.setTextColor(Color.YELLOW);
			volTextView.setText(this.owner.infoTexts[(position - 5)]);
		}
		return convertView;
	}
}
