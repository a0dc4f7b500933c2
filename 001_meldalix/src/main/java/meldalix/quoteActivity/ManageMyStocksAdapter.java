/*
 * Backs the manage-my-stocks list with the activity's stockMaps list, showing one row per entry.
 * Each entry is a map: the "name_text" value is passed through ManageMyStocksActivity.localize and
 * the "code_text" value is shown as is. Each row's delete image gets a MyStocksRemoveListener
 * built from this adapter and the row position.
 */
package meldalix.quoteActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.viewActivity.R;

import java.util.HashMap;

/*
 * 自定义adapter
 */
final class ManageMyStocksAdapter extends ArrayAdapter {
	final ManageMyStocksActivity activity;

	ManageMyStocksAdapter(ManageMyStocksActivity activity) {
		// The superclass holds activity.stockMaps as its list, so the row count and getView
		// positions follow that shared list.
		super(activity, R.layout.managerstock_list_item, activity.stockMaps);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A recycled row is reused as is; only a null convertView inflates a new row.
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.managerstock_list_item, parent, false);
		} else {
			view = convertView;
		}
		((TextView) view.findViewById(R.id.name_text)).setText(ManageMyStocksActivity
				.localize(((HashMap<String, String>) (activity.stockMaps
						.get(position))).get("name_text")));
		((TextView) view.findViewById(R.id.code_text))
				.setText(((HashMap<String, String>) (activity.stockMaps
						.get(position))).get("code_text"));
		((ImageView) view.findViewById(R.id.deleteBt))
				.setOnClickListener(new MyStocksRemoveListener(this, position));

		// Each call sets a new remove listener for the current position, so a recycled row never
		// keeps the position of the row it showed before.
		return view;
	}
}
