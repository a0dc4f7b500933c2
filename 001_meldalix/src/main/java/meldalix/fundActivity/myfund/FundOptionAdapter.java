/*
 * Feeds MyFundOptionActivity's catalogItems list to a list view, one row per entry, each showing a
 * localized name, a code and a delete button. Rows are inflated once and then reused through an
 * ItemViewHolder kept in the view's tag.
 */
package meldalix.fundActivity.myfund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.viewActivity.R;

import java.util.HashMap;

final class FundOptionAdapter extends BaseAdapter {
	final MyFundOptionActivity activity;
	private LayoutInflater inflater;

	public FundOptionAdapter(MyFundOptionActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.activity.catalogItems.size();
	}

	/**
	 * getItem and getItemId return null and 0 for every position; getView reads rows straight from
	 * catalogItems instead.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this.activity);
			rowView = this.inflater.inflate(R.layout.managerstock_list_item, null);
			holder.nameText = (TextView) rowView.findViewById(R.id.name_text);
			holder.codeText = (TextView) rowView.findViewById(R.id.code_text);
			holder.deleteButton = (ImageView) rowView.findViewById(R.id.deleteBt);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Each entry is a HashMap keyed by "name_text" and "code_text", and the name passes
		// through MyFundOptionActivity.localize before display.
		holder.nameText.setText(MyFundOptionActivity.localize((String) ((HashMap) this.activity.catalogItems.get(position)).get("name_text")));
		holder.codeText.setText((String) ((HashMap) this.activity.catalogItems.get(position)).get("code_text"));
		// The row position is stored as the button's id on every bind, so a reused view carries
		// its current position, which the delete listener reads to know which entry to remove.
		holder.deleteButton.setId(position);
		holder.deleteButton.setOnClickListener(new FundOptionDeleteClickListener(this));
		return rowView;
	}
}
