/*
 * Handles taps on the K-line screen's toolbar grid and picks one of three menus by the activity's
 * marketId: market 6; every market except 6, 7, 3, 4 and 5; and markets 7, 3, 4 and 5. In market 6
 * the first four items start HomeViewActivity and finish this one, and three of them also send a
 * message through its static instance9. The other two groups open further screens through AppView
 * with the stock's name, code, market and type, add the stock to the optional list, or open a
 * research page built from AppConfig. Item 4 in every group, and item 2 in the second, toggle a
 * popup placed just above the toolbar.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.AppConfig;
import app.AppView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class KLineItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * Activity whose stock fields, popups and toolbar grid every branch reads.
	 */
	private KLineActivity activity;

	KLineItemClickListener2(KLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index, long l) {
		
		if(activity.marketId == 6){
			switch (index) {
			case 0:
				Intent intent = new Intent();
                intent.setClass(activity, HomeViewActivity.class);
                activity.startActivity(intent);
                activity.finish();
				break;
			case 1:
				Intent intent1 = new Intent();
                intent1.setClass(activity, HomeViewActivity.class);
                activity.startActivity(intent1);
                // The three messages differ only in the second argument (2, 0 and 1 for items 1, 2
                // and 3). Each is sent after startActivity has been called but before this
                // activity finishes.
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
				// A null popup makes the tap a no-op. Otherwise a tap dismisses the popup if it is
				// showing, or shows it at the window bottom lifted by the toolbar height: a 96 px
				// grid puts the popup's lower edge 96 px up, so the toolbar stays visible.
				if (activity.menuPopupA != null) {
					if (activity.menuPopupA.isShowing()) {
						activity.menuPopupA.dismiss();
					} else {
						int popheigh = activity.toolbarGrid.getHeight();
						activity.menuPopupA.showAtLocation((View) activity.findViewById(R.id.mykline),
								Gravity.BOTTOM, 0, popheigh);
					}
				}
				
				break;

			default:
				break;
			}
			
		}else if(activity.marketId != 7 && activity.marketId != 3 && activity.marketId != 4 && activity.marketId != 5){
			switch (index) {
			case 0:
				app.baseclass.SymbolInfo info = new app.baseclass.SymbolInfo();
				info.setKind(activity.marketId);
				info.setName(activity.stockCode);
				info.setCode(activity.stockName);

				String toastText = activity.stockName + " " + activity.stockCode;
				// When addOptionalStock returns true the "added to optional stocks" suffix is
				// used, and when it returns false the "already an optional stock" one is; either
				// way a short toast shows name, code and that suffix.
				if(AppConfig.addOptionalStock(info)){
					toastText += "添加到入自选股！";
				}else{
					toastText += "是自选股，无需添加！";
				}
				Toast toast = Toast.makeText(activity.getApplicationContext(), toastText, Toast.LENGTH_SHORT);
				toast.show();
				break;
			case 1:
				AppView appView1 = new AppView();
				Bundle bundle1 = new Bundle();
				bundle1.putString("stkName", activity.stockName);
				bundle1.putString("stkCode", activity.stockCode);
				bundle1.putByte("stkMarketID", activity.marketId);
				bundle1.putByte("stkType", activity.stockType);
				appView1.putExtras(bundle1);
				// Unlike the research item in this group, this does not finish the activity, so
				// going back returns here.
				appView1.setTargetClass(activity, 0);
				activity.startActivity(appView1);
				break;
			case 2:
				if (activity.menuPopupB != null) {
					if (activity.menuPopupB.isShowing()) {
						activity.menuPopupB.dismiss();
					} else {
						int popheigh = activity.toolbarGrid.getHeight();
						activity.menuPopupB.showAtLocation((View) activity.findViewById(R.id.mykline),
								Gravity.BOTTOM, 0, popheigh);
					}
				}
				
				break;
			case 3:
				// 个股研究
				String url = AppConfig.stockResearchUrl+"&stockcode=" + activity.stockCode;
				url+= AppConfig.appendUserParams("&");

				
				AppView appView = new AppView();
				Bundle bundleurl = new Bundle();
				bundleurl.putString("title", "个股研究");
				bundleurl.putString("url", url);
				appView.putExtras(bundleurl);
				appView.setTargetClass(activity, 7);
				activity.startActivity(appView);
				// Only this group finishes after opening the research page; the third group leaves
				// the K-line screen on the stack.
				activity.finish();
				
				break;
			case 4:
				if (activity.menuPopupA != null) {
					if (activity.menuPopupA.isShowing()) {
						activity.menuPopupA.dismiss();
					} else {
						int popheigh = activity.toolbarGrid.getHeight();
						activity.menuPopupA.showAtLocation((View) activity.findViewById(R.id.mykline),
								Gravity.BOTTOM, 0, popheigh);
					}
				}
				
				break;

			default:
				break;
			}
			
		}else{
			switch (index) {
			case 0:
				// Items 0 to 2 open AppView targets 0, 3 and 4 with the same four stock extras and
				// keep this activity open.
				AppView appView0 = new AppView();
				Bundle bundle0 = new Bundle();
				bundle0.putString("stkName", activity.stockName);
				bundle0.putString("stkCode", activity.stockCode);
				bundle0.putByte("stkMarketID", activity.marketId);
				bundle0.putByte("stkType", activity.stockType);
				appView0.putExtras(bundle0);
				appView0.setTargetClass(activity, 0);
				activity.startActivity(appView0);
				break;
			case 1:
				AppView appView1 = new AppView();
				Bundle bundle1 = new Bundle();
				bundle1.putString("stkName", activity.stockName);
				bundle1.putString("stkCode", activity.stockCode);
				bundle1.putByte("stkMarketID", activity.marketId);
				bundle1.putByte("stkType", activity.stockType);
				appView1.putExtras(bundle1);
				appView1.setTargetClass(activity, 3);
				activity.startActivity(appView1);
				break;
			case 2:
				AppView appView2 = new AppView();
				Bundle bundle2 = new Bundle();
				bundle2.putString("stkName", activity.stockName);
				bundle2.putString("stkCode", activity.stockCode);
				bundle2.putByte("stkMarketID", activity.marketId);
				bundle2.putByte("stkType", activity.stockType);
				appView2.putExtras(bundle2);
				appView2.setTargetClass(activity, 4);
				activity.startActivity(appView2);
				break;
			case 3:
				// 个股研究
				String url = AppConfig.stockResearchUrl+"&stockcode=" + activity.stockCode;
				url+= AppConfig.appendUserParams("&");
				System.out.println("url:" + url);
				
				AppView appView = new AppView();
				Bundle bundleurl = new Bundle();
				bundleurl.putString("title", "个股研究");
				bundleurl.putString("url", url);
				appView.putExtras(bundleurl);
				appView.setTargetClass(activity, 7);
				activity.startActivity(appView);
				
				break;
			case 4:
				if (activity.menuPopupA != null) {
					if (activity.menuPopupA.isShowing()) {
						activity.menuPopupA.dismiss();
					} else {
						int popheigh = activity.toolbarGrid.getHeight();
						// Same toggle as above, but anchored on R.id.myminchart; showAtLocation
						// takes only the window token from the anchor, so placement still comes
						// from gravity and offsets.
						activity.menuPopupA.showAtLocation((View) activity.findViewById(R.id.myminchart),
								Gravity.BOTTOM, 0, popheigh);
					}
				}
				
				break;

			default:
				break;
			}
			
		}
		
	}
}
