/*
 * Tapping a row's icon tries to add that stock to the optional list. A toast then shows "code
 * name" followed by either the added message or the already-added message.
 */
package app.viewActivity;

import android.view.View;
import android.widget.Toast;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.SymbolInfo;

final class StockAddClickListener implements View.OnClickListener {	
	private final SymbolInfo stock;
	private StockListAdapter adapter;
	
	StockAddClickListener(StockListAdapter a,SymbolInfo k) {
		super();
		adapter = a;
		stock = k;
	}
	
	@Override
	public void onClick(View v) {
		String mark = stock.getCode()+" "+stock.getName();
		// The adapter is refreshed only when the add succeeds, so the row's icon switches to the
		// added image.
		if (AppConfig.addOptionalStock(stock)) {
			mark += GtActivity.getResString(R.string.KlinePage_addToOptionalStock);
			adapter.notifyDataSetChanged();
		} else {
			mark += GtActivity.getResString(R.string.StockLookUpActivity_hasadded);
		}
		
		Toast.makeText(adapter.activity.getApplicationContext(), mark, Toast.LENGTH_SHORT).show();
	}		
}
