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

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l1) {
		// The list selection must be inside entryGroup.stockData. Otherwise nothing opens and the popup
		// stays open.
		if (i == 0) {
			int j = activity.listCtrl.getCurrentPage();
			if (j >= 0 && j < activity.entryGroup.stockData.length) {
				// Name, code, market id and type are copied into the extras under stkName,
				// stkCode, stkMarketID and stkType.
				String s = activity.entryGroup.stockData[j].stock.description;
				String s1 = activity.entryGroup.stockData[j].stock.signature;
				byte byte0 = activity.entryGroup.stockData[j].stock.majorVersion;
				byte byte1 = activity.entryGroup.stockData[j].stock.minorVersion;
				AppView appview = new AppView();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", s);
				bundle.putString("stkCode", s1);
				bundle.putByte("stkMarketID", byte0);
				bundle.putByte("stkType", byte1);
				bundle.putInt("screenid", 0);
				appview.putExtras(bundle);
				// Position 0 uses target 0, whereas the other positions use a target one higher
				// than their screenid.
				appview.setTargetClass(activity, 0);
				activity.startActivity(appview);
				// The popup is dismissed only after the screen has been started.
				activity.popupWindow.dismiss();
			}
		}
		// Same steps as position 0, with screenid 1 and target 2.
		if (i == 1) {
			int k = activity.listCtrl.getCurrentPage();
			if (k >= 0 && k < activity.entryGroup.stockData.length) {
				String s2 = activity.entryGroup.stockData[k].stock.description;
				String s3 = activity.entryGroup.stockData[k].stock.signature;
				byte byte2 = activity.entryGroup.stockData[k].stock.majorVersion;
				byte byte3 = activity.entryGroup.stockData[k].stock.minorVersion;
				AppView appview1 = new AppView();
				Bundle bundle1 = new Bundle();
				bundle1.putString("stkName", s2);
				bundle1.putString("stkCode", s3);
				bundle1.putByte("stkMarketID", byte2);
				bundle1.putByte("stkType", byte3);
				bundle1.putInt("screenid", 1);
				appview1.putExtras(bundle1);
				appview1.setTargetClass(activity, 2);
				activity.startActivity(appview1);
				activity.popupWindow.dismiss();
			}
		}
		// Same steps with screenid 2 and target 3.
		if (i == 2) {
			int l = activity.listCtrl.getCurrentPage();
			if (l >= 0 && l < activity.entryGroup.stockData.length) {
				String s4 = activity.entryGroup.stockData[l].stock.description;
				String s5 = activity.entryGroup.stockData[l].stock.signature;
				byte byte4 = activity.entryGroup.stockData[l].stock.majorVersion;
				byte byte5 = activity.entryGroup.stockData[l].stock.minorVersion;
				AppView appview2 = new AppView();
				Bundle bundle2 = new Bundle();
				bundle2.putString("stkName", s4);
				bundle2.putString("stkCode", s5);
				bundle2.putByte("stkMarketID", byte4);
				bundle2.putByte("stkType", byte5);
				bundle2.putInt("screenid", 2);
				appview2.putExtras(bundle2);
				appview2.setTargetClass(activity, 3);
				activity.startActivity(appview2);
				activity.popupWindow.dismiss();
			}
		}
		// Same steps with screenid 3 and target 4.
		if (i == 3) {
			int i1 = activity.listCtrl.getCurrentPage();
			if (i1 >= 0 && i1 < activity.entryGroup.stockData.length) {
				String s6 = activity.entryGroup.stockData[i1].stock.description;
				String s7 = activity.entryGroup.stockData[i1].stock.signature;
				byte byte6 = activity.entryGroup.stockData[i1].stock.majorVersion;
				byte byte7 = activity.entryGroup.stockData[i1].stock.minorVersion;
				AppView appview3 = new AppView();
				Bundle bundle3 = new Bundle();
				bundle3.putString("stkName", s6);
				bundle3.putString("stkCode", s7);
				bundle3.putByte("stkMarketID", byte6);
				bundle3.putByte("stkType", byte7);
				bundle3.putInt("screenid", 3);
				appview3.putExtras(bundle3);
				appview3.setTargetClass(activity, 4);
				activity.startActivity(appview3);
				activity.popupWindow.dismiss();
			}
		}
	}

	private SIFListActivity activity;
}
