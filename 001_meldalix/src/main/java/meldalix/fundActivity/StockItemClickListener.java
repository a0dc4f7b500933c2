package meldalix.fundActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppView;

/**
 * Opens the selected stock in a detail screen. Menu position i becomes the screenid i, and
 * setTarget gets 0, 2, 3 or 4 for positions 0 to 3.
 */
final class StockItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	StockItemClickListener(SIFListActivity sifactivity) {
		activity = sifactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l1) {
		// The list selection must be inside data.items. Otherwise nothing opens and the popup
		// stays open.
		if (i == 0) {
			int j = activity.listCtrl.getSelectedIndex();
			if (j >= 0 && j < activity.data.items.length) {
				// Name, code, market id and type are copied into the extras under stkName,
				// stkCode, stkMarketID and stkType.
				String s = activity.data.items[j].stock.name;
				String s1 = activity.data.items[j].stock.code;
				byte byte0 = activity.data.items[j].stock.marketId;
				byte byte1 = activity.data.items[j].stock.type;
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
				appview.setTarget(activity, 0);
				activity.startActivity(appview);
				// The popup is dismissed only after the screen has been started.
				activity.popupWindow.dismiss();
			}
		}
		// Same steps as position 0, with screenid 1 and target 2.
		if (i == 1) {
			int k = activity.listCtrl.getSelectedIndex();
			if (k >= 0 && k < activity.data.items.length) {
				String s2 = activity.data.items[k].stock.name;
				String s3 = activity.data.items[k].stock.code;
				byte byte2 = activity.data.items[k].stock.marketId;
				byte byte3 = activity.data.items[k].stock.type;
				AppView appview1 = new AppView();
				Bundle bundle1 = new Bundle();
				bundle1.putString("stkName", s2);
				bundle1.putString("stkCode", s3);
				bundle1.putByte("stkMarketID", byte2);
				bundle1.putByte("stkType", byte3);
				bundle1.putInt("screenid", 1);
				appview1.putExtras(bundle1);
				appview1.setTarget(activity, 2);
				activity.startActivity(appview1);
				activity.popupWindow.dismiss();
			}
		}
		// Same steps with screenid 2 and target 3.
		if (i == 2) {
			int l = activity.listCtrl.getSelectedIndex();
			if (l >= 0 && l < activity.data.items.length) {
				String s4 = activity.data.items[l].stock.name;
				String s5 = activity.data.items[l].stock.code;
				byte byte4 = activity.data.items[l].stock.marketId;
				byte byte5 = activity.data.items[l].stock.type;
				AppView appview2 = new AppView();
				Bundle bundle2 = new Bundle();
				bundle2.putString("stkName", s4);
				bundle2.putString("stkCode", s5);
				bundle2.putByte("stkMarketID", byte4);
				bundle2.putByte("stkType", byte5);
				bundle2.putInt("screenid", 2);
				appview2.putExtras(bundle2);
				appview2.setTarget(activity, 3);
				activity.startActivity(appview2);
				activity.popupWindow.dismiss();
			}
		}
		// Same steps with screenid 3 and target 4.
		if (i == 3) {
			int i1 = activity.listCtrl.getSelectedIndex();
			if (i1 >= 0 && i1 < activity.data.items.length) {
				String s6 = activity.data.items[i1].stock.name;
				String s7 = activity.data.items[i1].stock.code;
				byte byte6 = activity.data.items[i1].stock.marketId;
				byte byte7 = activity.data.items[i1].stock.type;
				AppView appview3 = new AppView();
				Bundle bundle3 = new Bundle();
				bundle3.putString("stkName", s6);
				bundle3.putString("stkCode", s7);
				bundle3.putByte("stkMarketID", byte6);
				bundle3.putByte("stkType", byte7);
				bundle3.putInt("screenid", 3);
				appview3.putExtras(bundle3);
				appview3.setTarget(activity, 4);
				activity.startActivity(appview3);
				activity.popupWindow.dismiss();
			}
		}
	}

	private SIFListActivity activity;
}
