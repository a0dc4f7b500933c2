/*
 * Handles taps in the list screen's add popup menu, closing the menu before acting on the tapped
 * position. Positions 0 and 1 replace this screen with MyFundMainActivity, passing actionIndex 2
 * or 1. Position 2 switches the list in place to type 4 under the my-fund title and reloads it.
 * Position 3 adds the selected grid row to the saved funds through MyFundOptionActivity.addFund
 * and reports the outcome in a toast. Each position matches at most one branch.
 */
package meldalix.fundActivity.myfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.viewActivity.R;

import app.util.StringUtil;

final class FundListAddClickListener implements AdapterView.OnItemClickListener {

	private MyFundListActivity activity;

	FundListAddClickListener(MyFundListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.menuPopup.dismiss();
		// Calling finish after startActivity removes this list from the back stack, so Back from
		// the new screen does not return here.
		if (position == 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("actionIndex", 2);
			intent.putExtras(bundle);
			intent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
		if (position == 1) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("actionIndex", 1);
			intent.putExtras(bundle);
			intent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
		if (position == 2) {
			this.activity.titleView.setText(
					GtActivity.getResString(R.string.MyFundChartActivity_myfund));
			// The URL and list type are assigned first, so both already hold the new values when
			// requestData and buildPopupMenu are called.
			this.activity.requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			this.activity.setListType(4);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
		// Position 3 does nothing until the grid control exists, and a null result from splitPair
		// also ends the tap with no message.
		if (position == 3 && this.activity.moveGridCtrl != null) {
			int i = this.activity.selectedRow;
			String[] s0 = MyFundListActivity.splitPair(
					this.activity.rowActions[i]);
			if (s0 == null) {
				return;
			}
			// split the entry at the comma: the part before it and the part after it
			int index = StringUtil.indexAfter(s0[1], ",");
			// Byte.parseByte below throws NumberFormatException if this tail is not a whole number
			// in the byte range.
			String kind = s0[1].substring(index);
			String sName = s0[1].substring(0, index - 1);
			String sName2;
			// The code comes from row i's cell under the fund-name column header, falling back to
			// the row's left cell when that lookup returns null.
			String sCode = this.activity.moveGridCtrl.getCell(
					GtActivity.getResString(R.string.MuFundListActivity_fundname), i);
			if (sCode == null) {
				sCode = this.activity.moveGridCtrl.getLeftCell(i);
			}
			SymbolInfo symbolInfo = new SymbolInfo();
			symbolInfo.setKind(Byte.parseByte(kind));
			symbolInfo.setName(sName);
			symbolInfo.setCode(sCode);
			String code_name = String.valueOf(sCode) + " " + sName;
			// addFund's boolean picks the suffix: true appends the canAdded text and false the
			// hasadded text, each after "code name".
			if (MyFundOptionActivity.addFund(symbolInfo)) {
				sName2 = String.valueOf(code_name) + 
						GtActivity.getResString(R.string.MyFundChartActivity_canAdded);
			} else {
				sName2 = String.valueOf(code_name) + 
						GtActivity.getResString(R.string.MyFundChartActivity_hasadded);
			}
			Toast.makeText(this.activity.getApplicationContext(), sName2, 
					Toast.LENGTH_SHORT).show();
		}
	}
}
