/*
 * Dispatches taps in the list screen's full popup menu, dismissing the menu first. Positions 0 to
 * 2 open fund trading: they go straight to FundHomeActivity with the stored TradeHomeActivity
 * login when AppConfig.tradeLoggedIn is set, and to TradeLoginActivity otherwise. Position 3 adds
 * the selected grid row to the saved funds and shows a toast. Positions 4 and 5 replace this
 * screen with MyFundMainActivity, and positions 6 and 7 reload the list in place as type 3 or type
 * 4.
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

import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;
import meldalix.tradeActivity.fund.FundHomeActivity;

import app.util.StringUtil;

final class FundListItemClickListener implements AdapterView.OnItemClickListener {

	private MyFundListActivity activity;

	FundListItemClickListener(MyFundListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.menuPopup.dismiss();
		if (position == 0 || position == 1 || position == 2) {
			// selectIndex is position + 2, so taps 0, 1 and 2 give 2, 3 and 4; the -1 start value
			// cannot remain, because the enclosing check admits only those three positions.
			int selectIndex = -1;
			switch (position) {
			case 0:
				selectIndex = 2;
				break;
			case 1:
				selectIndex = 3;
				break;
			case 2:
				selectIndex = 4;
				break;
			}
			if (AppConfig.tradeLoggedIn) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("selectIndex", selectIndex);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				intent.putExtras(bundle);
				intent.setClass(this.activity, FundHomeActivity.class);
				this.activity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Without a login, the same number travels under the key tradeType instead of
				// selectIndex, and no credentials are passed.
				bundle.putInt("tradeType", selectIndex);
				intent.putExtras(bundle);
				intent.setClass(this.activity, TradeLoginActivity.class);
				this.activity.startActivity(intent);
			}
		}
		if (position == 3) {
			int i = this.activity.selectedRow;
			// selectedRow indexes rowActions directly, so it must be a valid index into that
			// array; a null result from splitPair ends the tap with no toast.
			String[] s0 = MyFundListActivity.splitPair(
					this.activity.rowActions[i]);
			if (s0 == null) {
				return;
			}
			// split the entry at the comma: the part before it and the part after it
			int index = StringUtil.indexAfter(s0[1], ",");
			// The text from index onward is the kind and the text before index - 1 is the name;
			// for example, if index is 6 for "Alpha,3", kind is "3" and sName is "Alpha".
			String kind = s0[1].substring(index);
			String sName = s0[1].substring(0, index - 1);
			String sName2;
			// moveGridCtrl must already be set when position 3 is tapped, since this branch reads
			// it without a check; a null cell falls back to the row's left cell.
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
			this.activity.menuPopup.dismiss();
			// A true result selects the canAdded suffix and false selects the hasadded suffix,
			// both appended to "code name".
			if (MyFundOptionActivity.addFund(symbolInfo)) {
				sName2 = String.valueOf(code_name) 
						+ GtActivity.getResString(R.string.MyFundChartActivity_canAdded);
			} else {
				sName2 = String.valueOf(code_name) 
						+ GtActivity.getResString(R.string.MyFundChartActivity_hasadded);
			}
			Toast.makeText(this.activity.getApplicationContext(), sName2, 
					Toast.LENGTH_SHORT).show();
		}
		if (position == 4) {
			Intent fundIntent = new Intent();
			Bundle bundle = new Bundle();
			// The actionIndex value, 1 here and 2 for position 5, is the only difference between
			// the two branches; finish drops this list from the back stack.
			bundle.putInt("actionIndex", 1);
			fundIntent.putExtras(bundle);
			fundIntent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(fundIntent);
			this.activity.finish();
		}
		if (position == 5) {
			Intent fcompIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("actionIndex", 2);
			fcompIntent.putExtras(bundle);
			fcompIntent.setClass(this.activity, MyFundMainActivity.class);
			this.activity.startActivity(fcompIntent);
			this.activity.finish();
		}
		if (position == 6) {
			this.activity.titleView.setText(
					GtActivity.getResString(R.string.MyFundChartActivity_fundcompany));
			this.activity.requestUrl = 
					AppConfig.addLangParam(AppConfig.fundsUrl);
			// Type 3 pairs with the fund-company title and type 4 with the my-fund title; URL and
			// type are assigned before requestData and buildPopupMenu run.
			this.activity.setListType(3);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
		if (position == 7) {
			this.activity.titleView.setText(
					GtActivity.getResString(R.string.MyFundChartActivity_myfund));
			this.activity.requestUrl = 
					AppConfig.addLangParam(AppConfig.fundsUrl);
			this.activity.setListType(4);
			this.activity.requestData();
			this.activity.buildPopupMenu();
		}
	}
}
