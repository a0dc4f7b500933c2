/*
 * Backs the author grid with a fixed Author array, one cell per author. Each cell shows the
 * author's display name and carries the Author object as its tag; the grid's click listener in
 * AuthorGridViewHandler reads that tag to find which author was tapped.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import com.dranobex.boc.pojo.data.Author;

/*
 * Author Grid Adaptor
 */
public class AuthorGridViewAdapter extends BaseAdapter {
	private Context context;
	private Author[] authorList = null;

	LayoutInflater mInflater;

	// constructor
	public AuthorGridViewAdapter(Context ctx, Menu menuSelected, Author[] authorList) {
		this.context = ctx;
		mInflater = LayoutInflater.from(this.context);
		this.authorList = authorList;
	}

	@Override
	public int getCount() {
		return authorList.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the Author, so callers get the author from the cell's
		// tag instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout gridViewCell = null;
		// A recycled cell keeps its layout, while its text and tag are overwritten for the new
		// position.
		if (convertView == null) {
			gridViewCell = (LinearLayout) mInflater.inflate(
					R.layout.grid_item_author, parent, false);
		} else {
			gridViewCell = (LinearLayout) convertView;
		}

		// set text
		TextView text = (TextView) gridViewCell
				.findViewById(R.id.author_grid_cell_authorName);
		text.setText(authorList[position].getDisplayName());
		gridViewCell.setTag(authorList[position]);
		return gridViewCell;
	}
}
