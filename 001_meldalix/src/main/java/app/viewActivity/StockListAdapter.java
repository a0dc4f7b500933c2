/*
 * Backs the stock search results list with a Vector of SymbolInfo, reusing recycled row views.
 * Each row shows the name, the localized code and an add or added icon. Tapping the icon hands the
 * row's stock to a new StockAddClickListener.
 */
package app.viewActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;
import app.baseclass.SymbolInfo;

import java.util.Vector;

final class StockListAdapter extends BaseAdapter {
	final StockLookUpActivity activity;
	private java.util.Vector items = null;
	
	public StockListAdapter(StockLookUpActivity activity,Vector items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.elementAt(index);
	}

	@Override
	public long getItemId(int id) {
		// The id is just the row position.
		return id;
	}
	
	@Override
	public View getView(int index,View convertView,ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.stock_list_item, null);
		}
		
		SymbolInfo stock = (SymbolInfo)items.elementAt(index);
		TextView code = (TextView)view.findViewById(R.id.code);
		// R.id.code receives the stock's name and R.id.name receives the localized code.
		code.setText(stock.getName());
		TextView name = (TextView)view.findViewById(R.id.name);
		name.setText(StockLookUpActivity.localize(stock.getCode()));
		// Icon shows whether the stock is already in the optional list
		ImageView icon = (ImageView)view.findViewById(R.id.icon);
		int resId = R.drawable.icon_add;
		// This is a linear scan of AppConfig.optionalStocks on every bind. A match needs the same
		// name and the same kind; the code is not compared.
		for (int i=0;i<AppConfig.optionalStocks.size();i++) {
			SymbolInfo k = (SymbolInfo)AppConfig.optionalStocks.elementAt(i);
			if (stock.getName().equals(k.getName()) && stock.getKind() == k.getKind()) {
				resId = R.drawable.icon_added;
				break;
			}
		}
		icon.setImageResource(resId);
		// A new listener is set on every bind so that a recycled view never keeps an earlier row's
		// stock.
		icon.setOnClickListener(new StockAddClickListener(this,stock));
		return view;
	}
};
