/*
 * Handles taps on PriceChartActivity's toolbar grid, choosing between two menus by marketId. A tap
 * does one of three things. It adds the stock to the optional list with a toast, or it toggles a
 * popup that sits just above the toolbar. Otherwise it builds an AppView with a setTargetClass
 * code, starts it and finishes the activity. All inputs are package fields of the activity, so
 * marketId, stockCode, stkNameStr, type and toolbarGrid must be set before taps arrive.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.AppConfig;
import app.AppView;
import app.baseclass.SymbolInfo;

import app.viewActivity.R;

final class PriceChartMenuClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	private PriceChartActivity activity;

	PriceChartMenuClickListener(PriceChartActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// markets 7, 3, 4 and 5 get the chart menu, all others the stock menu
		if ((activity.marketId != 7) && (activity.marketId != 3)
				&& (activity.marketId != 4) && (activity.marketId != 5)) {
			switch (position) {
			case 0:
				SymbolInfo info = new SymbolInfo();
				info.setKind(activity.marketId);
				info.setName(activity.stockCode);
				info.setCode(activity.stkNameStr);
				String temp = activity.stkNameStr + " " + activity.stockCode;
				// The boolean from addOptionalStock picks the toast suffix: true gives the "added"
				// text, false gives the "already an optional stock" text. Either way the toast
				// begins with the name, a space and the code.
				if (AppConfig.addOptionalStock(info)) {
					temp += "添加到入自选股！";
				} else {
					temp += "是自选股，无需添加！";
				}
				Toast.makeText(
						activity.getApplicationContext(),
						temp,
						Toast.LENGTH_SHORT).show();
				return;
			case 1:
				// openView is called before finish(), so the new view is started while this
				// activity is still valid.
				PriceChartActivity.openView(activity, 0);
				activity.finish();
				return;
			case 2:
				// A missing popup makes this item do nothing.
				if (activity.detailPopup == null)
					return;
				// A second tap on the same item closes the popup instead of reopening it.
				if (activity.detailPopup.isShowing()) {
					activity.detailPopup.dismiss();
					return;
				}
				// With Gravity.BOTTOM, a y offset equal to the toolbar grid's height places the
				// popup's bottom edge just above the toolbar.
				int i = activity.toolbarGrid.getHeight();
				activity.detailPopup.showAtLocation((View) 
						activity.findViewById(R.id.myPrice), Gravity.BOTTOM,
						0, i);
				return;
			case 3:
				// The URL is stockResearchUrl, then "&stockcode=" and the code, then the user
				// parameters from appendUserParams("&"). For code 600000 the middle part reads
				// "&stockcode=600000".
				String tmpS = AppConfig.stockResearchUrl + "&stockcode="
						+ activity.stockCode
						+ AppConfig.appendUserParams("&");
				Bundle bundle = new Bundle();
				bundle.putString("title", "个股研究");
				bundle.putString("url", tmpS);
				AppView appView = new AppView();
				appView.putExtras(bundle);
				// Target code 7 is also the one the chart menu's research item uses, so both menus
				// open research the same way.
				appView.setTargetClass(activity, 7);
				activity.startActivity(appView);
				activity.finish();
				return;
			case 4:
				if (activity.menuPopup != null) {
					if (activity.menuPopup.isShowing())
						activity.menuPopup.dismiss();
					else {
						int j = activity.toolbarGrid.getHeight();
						activity.menuPopup
								.showAtLocation((View) activity
										.findViewById(R.id.myPrice),
										Gravity.BOTTOM, 0, j);
					}

				}
				return;
			// Positions above 4 do nothing.
			default:
				break;
			}
		} else {
			// In the chart menu, positions 0 to 2 open other views of the same stock. Each passes
			// the same four stock extras and differs only in the setTargetClass code.
			switch (position) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putString("stkName", activity.stkNameStr);
				bundle.putString("stkCode", activity.stockCode);
				bundle.putByte("stkMarketID", activity.marketId);
				bundle.putByte("stkType", activity.type);
				AppView appView = new AppView();
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 0);
				activity.startActivity(appView);
				activity.finish();
				return;
			case 1:
				bundle = new Bundle();
				bundle.putString("stkName", activity.stkNameStr);
				bundle.putString("stkCode", activity.stockCode);
				bundle.putByte("stkMarketID", activity.marketId);
				bundle.putByte("stkType", activity.type);
				appView = new AppView();
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 3);
				activity.startActivity(appView);
				activity.finish();
				return;
			case 2:
				bundle = new Bundle();
				bundle.putString("stkName", activity.stkNameStr);
				bundle.putString("stkCode", activity.stockCode);
				bundle.putByte("stkMarketID", activity.marketId);
				bundle.putByte("stkType", activity.type);
				appView = new AppView();
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 4);
				activity.startActivity(appView);
				activity.finish();
				return;
			case 3:
				String tmpS = AppConfig.stockResearchUrl + "&stockcode="
						+ activity.stockCode
						+ AppConfig.appendUserParams("&");
				// The research URL is printed to standard output before launch.
				System.out.println("url:" + tmpS);
				bundle = new Bundle();
				bundle.putString("title", "个股研究");
				bundle.putString("url", tmpS);
				appView = new AppView();
				appView.putExtras(bundle);
				appView.setTargetClass(activity, 7);
				activity.startActivity(appView);
				activity.finish();
				return;
			case 4:
				if (activity.menuPopup == null)
					return;
				if (activity.menuPopup.isShowing()) {
					activity.menuPopup.dismiss();
					return;
				}
				// The chart menu's popup is anchored to myminchart, while the stock menu anchors
				// to myPrice; both are offset by the toolbar height.
				int k = activity.toolbarGrid.getHeight();
				activity.menuPopup
						.showAtLocation((View) 
								activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, k);
				return;
			default:
				break;
			}
		}
	}
}
