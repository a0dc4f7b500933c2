/*
 * Handles taps in the chart screen's "more" popup grid; the popup is closed first whatever is
 * tapped. Positions 0–2 open fund trading, either directly or through trade login first. Position
 * 3 adds the current security to the shared fund watch list. Positions 4–7 replace this screen
 * with a fund market or fund list screen, each started with its own extras. Any other position
 * only closes the popup.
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

/**
 * 基金自选股分钟团页gridView按钮事件
 * 
 */
final class MyFundChartItemListener implements AdapterView.OnItemClickListener {
	/** 保存显示界面Activity的实例 */
	private MyFundChartActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            显示界面的Activity的引用
	 */
	MyFundChartItemListener(MyFundChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Dismissing first closes the popup for every position, including those outside 0–7, which
		// do nothing else.
		activity.popupWindow.dismiss();
		// The -1 is never passed on, because each of positions 0, 1 and 2 overwrites it below.
		int selectIndex = -1;
		// 基金交易
		if (position == 0 || position == 1 || position == 2) {
			// The trade page index is the position plus two: 0→2, 1→3, 2→4.
			switch (position) {
			// 基金交易-买入---选定标志
			case 0:
				selectIndex = 2;
				break;
			// 基金-卖出---选定标志
			case 1:
				selectIndex = 3;
				break;
			case 2:
				selectIndex = 4;
				break;
			}
			// 若交易登录为true
			if (AppConfig.tradeLoggedIn) {
				// The credentials held in static fields of TradeHomeActivity are passed along, so
				// the fund home screen opens without asking for them again.
				Intent intent = new Intent();
				final Bundle bundle = new Bundle();
				// 传递至FundHomeActivity的值
				bundle.putInt("selectIndex", selectIndex);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				intent.putExtras(bundle);
				intent.setClass(activity, FundHomeActivity.class);
				activity.startActivity(intent);
			} else {
				// 基金行情至交易登陆
				Intent intent = new Intent();
				// When not logged in, only the page index is passed, as "tradeType", so the login
				// screen can go on to that trade page afterwards.
				Bundle bundle = new Bundle();
				bundle.putInt("tradeType", selectIndex);
				intent.putExtras(bundle);
				intent.setClass(activity, TradeLoginActivity.class);
				activity.startActivity(intent);
			}
		}

		if (position == 3) {
			// Securities with market id 10 are refused and only a message is posted; nothing is
			// stored.
			if(activity.stkMarketId==10){
				activity.postMessageText(GtActivity.getResString(R.string.MyFundChartActivity_cannotAdded));
			}else{
				// 存数据以便在点自选股时显示自选股列表
				SymbolInfo item = new SymbolInfo();
				// The name is set from stkCode and the code from stkName, so the watch list's
				// duplicate check, which compares name and kind, matches on stock code and market.
				item.setKind(activity.stkMarketId);
				item.setName(activity.stkCode);
				item.setCode(activity.stkName);
                 
				String content = activity.stkName + " " + activity.stkCode;
				// addFund returns false for a duplicate and saves nothing, so the toast ends with
				// the "already added" text; otherwise it ends with the "added" text. For example,
				// adding the same fund twice gives the "already added" text on the second tap.
				content += MyFundOptionActivity.addFund(item) ? GtActivity.getResString(R.string.MyFundChartActivity_canAdded)
						: GtActivity.getResString(R.string.MyFundChartActivity_hasadded);
				Toast.makeText(activity.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
			}
		}
		if (position == 4) {
			// 基金行情
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			// Positions 4 and 5 differ only in this actionIndex, 2 versus 1. The chart screen is
			// finished so it does not stay behind the new one.
			parameters.putInt("actionIndex",2);
			intent.putExtras(parameters);
			intent.setClass(activity, MyFundMainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		if (position == 5) {
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			parameters.putInt("actionIndex",1);
			intent.putExtras(parameters);
			intent.setClass(activity, MyFundMainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		if (position == 6) {
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			// Positions 6 and 7 open the same list screen and differ only in title and indexID.
			parameters.putString("title", GtActivity.getResString(R.string.MyFundChartActivity_fundcompany));
			// 基金公司列表id=3；自选基金id=4;
			parameters.putInt("indexID", 3);
			intent.putExtras(parameters);
			intent.setClass(activity, MyFundListActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}

		if (position == 7) {
			Intent intent = new Intent();
			Bundle parameters = new Bundle();
			parameters.putString("title", GtActivity.getResString(R.string.MyFundChartActivity_myfund));
			// 基金公司列表id=3；自选基金id=4;
			parameters.putInt("indexID", 4);
			intent.putExtras(parameters);
			intent.setClass(activity, MyFundListActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
