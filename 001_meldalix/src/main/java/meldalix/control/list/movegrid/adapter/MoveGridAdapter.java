package meldalix.control.list.movegrid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.list.movegrid.model.GridCell;
import meldalix.control.list.movegrid.view.AppElementView;

import java.util.ArrayList;

/**
 * Builds a new AppElementView on every getView call and ignores convertView, so every cell shown
 * is a new view.
 */
public final class MoveGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private SyncGridView config;
	private int itemWidth,itemHeight;
	
	public MoveGridAdapter(Context context, ArrayList items,int itemWidth,int itemHeight) {
		super();
		this.context = context;
		this.items = items;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	/**
	 * @param itemWidth
	 *            the itemWidth to set
	 */
	public final void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	/**
	 * @param config
	 *            the config to set
	 */
	public final void setConfig(SyncGridView config) {
		this.config = config;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	/**
	 * Returns the position itself, not the GridCell; callers must read the cell from the item
	 * list.
	 */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The view keeps this same GridCell, so the width and height set below are in place
		// before it draws its background rectangle.
		AppElementView app = new AppElementView(context,
				(GridCell) items.get(position), itemWidth, itemHeight,config);
		((GridCell)items.get(position)).width = itemWidth;
		((GridCell)items.get(position)).height = itemHeight;
		app.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		app.setPadding(10, 10, 10, 10);
		// index also serves as the background drawable resource id; a negative value leaves the
		// cell without a background.
		if(((GridCell)items.get(position)).index>=0)
		app.setBackgroundResource(((GridCell)items.get(position)).index);
		return app;
	}

}
