/*
 * Opens the stock at the list's current page in the detail view chosen from the popup menu. For
 * positions 0 to 3, each branch reads name, code, market id and type from entryGroup.stockData. It
 * puts them with a screen id into a bundle on an AppView intent, starts it and dismisses
 * popupWindow; any other position does nothing.
 */
package meldalix.fundActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

/**
 * Opens the selected stock in a detail screen. Menu position i becomes the screenid i, and
 * setTargetClass gets 0, 2, 3 or 4 for positions 0 to 3.
 */
final class StockItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	StockItemClickListener(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list selection must be inside entryGroup.stockData. Otherwise nothing opens and the popup
		// stays open.
		if (position == 0) {
			// The current page of listCtrl serves as the row into stockData; e.g. page 2 reads
			// stockData[2].
			int row = activity.listCtrl.getCurrentPage();
			if (row >= 0 && row < activity.entryGroup.stockData.length) {
				String name = activity.entryGroup.stockData[row].stock.description;
				String code = activity.entryGroup.stockData[row].stock.signature;
				// majorVersion and minorVersion of the stock are passed on as its market id and
				// type bytes.
				byte marketId = activity.entryGroup.stockData[row].stock.majorVersion;
				byte type = activity.entryGroup.stockData[row].stock.minorVersion;
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", name);
				bundle.putString("stkCode", code);
				bundle.putByte("stkMarketID", marketId);
				bundle.putByte("stkType", type);
				bundle.putInt("screenid", 0);
				appview.putExtras(bundle);
				appview.setTargetClass(activity, 0);
				activity.startActivity(appview);
				// Dismissal comes after startActivity, so popupWindow must be non-null here or the
				// click throws once the screen has already started.
				activity.popupWindow.dismiss();
			}
		}
		// These are separate ifs rather than else-ifs, but position holds one value, so at most
		// one branch runs.
		if (position == 1) {
			int row = activity.listCtrl.getCurrentPage();
			if (row >= 0 && row < activity.entryGroup.stockData.length) {
				String name = activity.entryGroup.stockData[row].stock.description;
				String code = activity.entryGroup.stockData[row].stock.signature;
				byte marketId = activity.entryGroup.stockData[row].stock.majorVersion;
				byte type = activity.entryGroup.stockData[row].stock.minorVersion;
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", name);
				bundle.putString("stkCode", code);
				bundle.putByte("stkMarketID", marketId);
				bundle.putByte("stkType", type);
				bundle.putInt("screenid", 1);
				appview.putExtras(bundle);
				appview.setTargetClass(activity, 2);
				activity.startActivity(appview);
				activity.popupWindow.dismiss();
			}
		}
		// The four branches differ only in screenid and the setTargetClass code, so any change to
		// the bundle keys has to be repeated in each.
		if (position == 2) {
			int row = activity.listCtrl.getCurrentPage();
			if (row >= 0 && row < activity.entryGroup.stockData.length) {
				String name = activity.entryGroup.stockData[row].stock.description;
				String code = activity.entryGroup.stockData[row].stock.signature;
				byte marketId = activity.entryGroup.stockData[row].stock.majorVersion;
				byte type = activity.entryGroup.stockData[row].stock.minorVersion;
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", name);
				bundle.putString("stkCode", code);
				bundle.putByte("stkMarketID", marketId);
				bundle.putByte("stkType", type);
				bundle.putInt("screenid", 2);
				appview.putExtras(bundle);
				appview.setTargetClass(activity, 3);
				activity.startActivity(appview);
				activity.popupWindow.dismiss();
			}
		}
		if (position == 3) {
			int row = activity.listCtrl.getCurrentPage();
			if (row >= 0 && row < activity.entryGroup.stockData.length) {
				String name = activity.entryGroup.stockData[row].stock.description;
				String code = activity.entryGroup.stockData[row].stock.signature;
				byte marketId = activity.entryGroup.stockData[row].stock.majorVersion;
				byte type = activity.entryGroup.stockData[row].stock.minorVersion;
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", name);
				bundle.putString("stkCode", code);
				bundle.putByte("stkMarketID", marketId);
				bundle.putByte("stkType", type);
				bundle.putInt("screenid", 3);
				appview.putExtras(bundle);
				appview.setTargetClass(activity, 4);
				activity.startActivity(appview);
				activity.popupWindow.dismiss();
			}
		}
	}

	/**
	 * Set once in the constructor; clicks at positions 0 to 3 read listCtrl, entryGroup and
	 * popupWindow from it.
	 */
	private SIFListActivity activity;
}
