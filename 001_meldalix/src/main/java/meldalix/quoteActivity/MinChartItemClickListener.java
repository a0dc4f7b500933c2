/*
 * Handles taps on the minute chart's toolbar grid, choosing actions by the activity's marketId and
 * then the tapped position. Market 6 returns to HomeViewActivity, possibly sending it a message.
 * Markets 7, 3, 4 and 5 open AppView screens for the current stock. Every other market adds the
 * stock to the watch list, opens a chart view, or toggles menuPopup. In every branch, position 4
 * toggles bottomPopup and positions above 4 do nothing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import app.AppConfig;
import app.AppView;
import app.baseclass.SymbolInfo;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class MinChartItemClickListener implements OnItemClickListener {
	private MinChartActivity activity;

	MinChartItemClickListener(MinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For market 6, positions 0 to 3 all start HomeViewActivity and finish this activity.
		// Positions 1, 2 and 3 also send onMessage(1, n) with n = 2, 0 and 1.
		if (activity.marketId == 6) {
			switch (position) {
			case 0:
				Intent intent0 = new Intent();
				intent0.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent0);
				activity.finish();
				break;
			case 1:
				Intent intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				// startActivity returns before the new activity is created, so this message goes
				// to whatever instance HomeViewActivity.instance9 already holds.
				HomeViewActivity.instance9.onMessage(1, 2);
				activity.finish();
				break;
			case 2:
				Intent intent2 = new Intent();
				intent2.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent2);
				HomeViewActivity.instance9.onMessage(1, 0);
				activity.finish();
				break;
			case 3:
				Intent intent3 = new Intent();
				intent3.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent3);
				HomeViewActivity.instance9.onMessage(1, 1);
				activity.finish();
				break;
			case 4:
				// Position 4 is a toggle: a showing popup is dismissed, and a hidden one opens at
				// the bottom of the chart view. A null popup makes the tap do nothing.
				if (activity.bottomPopup != null) {
					if (activity.bottomPopup.isShowing()) {
						activity.bottomPopup.dismiss();
					} else {
						// The y offset is the toolbar grid's height, so the popup sits just above
						// the toolbar rather than over it. For example, a 96-pixel toolbar gives a
						// popup 96 pixels up from the bottom edge.
						int h = activity.toolbarGrid.getHeight();
						activity.bottomPopup.showAtLocation((View) 
								activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, h);
					}
				}
				break;
			default:
				break;
			}
		} else if (activity.marketId == 7 || activity.marketId == 3
				|| activity.marketId == 4 || activity.marketId == 5) {
			// For markets 7, 3, 4 and 5, positions 0 to 2 pass the same four stock extras to
			// AppView with targets 2, 3 and 4. Position 3 opens the research page. None of these
			// finish this activity.
			switch (position) {
			case 0:
				AppView appView = new AppView();
				Bundle bd = new Bundle();
				bd.putString("stkName", activity.stockName);
				bd.putString("stkCode", activity.stockCode);
				bd.putByte("stkMarketID", activity.marketId);
				bd.putByte("stkType", activity.stockType);
				appView.putExtras(bd);
				appView.setTargetClass(activity, 2);
				activity.startActivity(appView);
				break;
			case 1:
				AppView appView2 = new AppView();
				Bundle bd2 = new Bundle();
				bd2.putString("stkName", activity.stockName);
				bd2.putString("stkCode", activity.stockCode);
				bd2.putByte("stkMarketID", activity.marketId);
				bd2.putByte("stkType", activity.stockType);
				appView2.putExtras(bd2);
				appView2.setTargetClass(activity, 3);
				activity.startActivity(appView2);
				break;
			case 2:
				AppView appView3 = new AppView();
				Bundle bd3 = new Bundle();
				bd3.putString("stkName", activity.stockName);
				bd3.putString("stkCode", activity.stockCode);
				bd3.putByte("stkMarketID", activity.marketId);
				bd3.putByte("stkType", activity.stockType);
				appView3.putExtras(bd3);
				appView3.setTargetClass(activity, 4);
				activity.startActivity(appView3);
				break;
			case 3:
				// The URL is stockResearchUrl plus "&stockcode=", the stock code and the user
				// parameters from appendUserParams("&"). For example, code 600000 yields
				// stockResearchUrl&stockcode=600000 followed by those parameters.
				String urlStr = AppConfig.stockResearchUrl + "&stockcode="
						+ activity.stockCode + AppConfig.appendUserParams("&");
				System.out.println("url:" + urlStr);
				AppView appView4 = new AppView();
				Bundle bd4 = new Bundle();
				bd4.putString("title", "个股研究");
				bd4.putString("url", urlStr);
				appView4.putExtras(bd4);
				appView4.setTargetClass(activity, 7);
				activity.startActivity(appView4);
				break;
			case 4:
				if (activity.bottomPopup != null) {
					if (activity.bottomPopup.isShowing()) {
						activity.bottomPopup.dismiss();
					} else {
						int h = activity.toolbarGrid.getHeight();
						activity.bottomPopup.showAtLocation((View) 
								activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, h);
					}
				}
				break;
			default:
				break;
			}
		} else {
			// For all other markets, position 0 adds to the watch list, position 1 opens AppView
			// target 2, position 2 toggles menuPopup, and position 3 opens the research page.
			switch (position) {
			case 0: // 自选股
				SymbolInfo symbolInfo = new SymbolInfo();
				symbolInfo.setKind(activity.marketId);
				symbolInfo.setName(activity.stockCode);
				symbolInfo.setCode(activity.stockName);
				// The toast text starts as "name code". The result of addOptionalStock then
				// decides which suffix is appended: an added notice when it returns true, an
				// already-present notice when it returns false.
				String mString = (new StringBuilder(String.valueOf(activity.stockName)))
						.append(" ").append(activity.stockCode).toString();
				if (AppConfig.addOptionalStock(symbolInfo))
					mString = (new StringBuilder(String.valueOf(mString))
							.append("添加到入自选股！")).toString();
				else
					mString = (new StringBuilder(String.valueOf(mString)))
							.append("是自选股，无需添加！").toString();
				Toast.makeText(activity.getApplicationContext(), mString, Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				AppView appView2 = new AppView();
				Bundle bd2 = new Bundle();
				bd2.putString("stkName", activity.stockName);
				bd2.putString("stkCode", activity.stockCode);
				bd2.putByte("stkMarketID", activity.marketId);
				bd2.putByte("stkType", activity.stockType);
				appView2.putExtras(bd2);
				appView2.setTargetClass(activity, 2);
				activity.startActivity(appView2);
				break;
			case 2:
				if (activity.menuPopup != null) {
					if (activity.menuPopup.isShowing()) {
						activity.menuPopup.dismiss();
					} else {
						int h = activity.toolbarGrid.getHeight();
						activity.menuPopup.showAtLocation((View) 
								activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, h);
					}
				}
				break;
			case 3:
				String urlStr = AppConfig.stockResearchUrl + "&stockcode="
						+ activity.stockCode + AppConfig.appendUserParams("&");
				System.out.println("url:" + urlStr);
				AppView appView4 = new AppView();
				Bundle bd4 = new Bundle();
				bd4.putString("title", "个股研究");
				bd4.putString("url", urlStr);
				appView4.putExtras(bd4);
				appView4.setTargetClass(activity, 7);
				activity.startActivity(appView4);
				break;
			case 4:
				if (activity.bottomPopup != null) {
					if (activity.bottomPopup.isShowing()) {
						activity.bottomPopup.dismiss();
					} else {
						int h = activity.toolbarGrid.getHeight();
						activity.bottomPopup.showAtLocation((View) 
								activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, h);
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
