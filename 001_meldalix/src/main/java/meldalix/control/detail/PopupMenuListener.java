/*
 * Routes taps on the five-item bottom toolbar. Positions 0, 1 and 3 open HomeViewActivity and
 * finish the current activity; 1 and 3 also send onMessage(1, 2) or onMessage(1, 1) to
 * HomeViewActivity.instance9 when it is set. Position 2 opens the stock's research page in an
 * AppView and also finishes. Position 4 toggles the page's menu popup.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

// 底部工具条菜单 上拉
final class PopupMenuListener implements AdapterView.OnItemClickListener {
	private ToolbarPricePage page;

	PopupMenuListener(ToolbarPricePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			// 首页
			Intent intent = new Intent();
			intent.setClass(page.activity, HomeViewActivity.class);
			page.activity.startActivity(intent);
			// 关闭现在的Activity
			page.activity.finish();
			break;
		case 1:
			// 自选股
			intent = new Intent();
			intent.setClass(page.activity, HomeViewActivity.class);
			page.activity.startActivity(intent);
			// startActivity returns before the new activity is created, so this call reaches
			// whatever instance instance9 already holds, if any.
			if (HomeViewActivity.instance9 != null)
				HomeViewActivity.instance9.onMessage(1, 2);

			// 关闭现在的Activity
			page.activity.finish();
			break;
		case 2:
			// 舆情
			String yanjiuUrl = AppConfig.stockResearchUrl + "&stockcode="
					+ page.stockCode + AppConfig.appendUserParams("&");
			System.out.println("url:" + yanjiuUrl);

			AppView appView = new AppView();
			Bundle bundle = new Bundle();
			bundle.putString("title", GtActivity
					.getResString(R.string.DetailPage_stockResearch));
			bundle.putString("url", yanjiuUrl);
			appView.putExtras(bundle);
			// Target 7 selects where AppView opens this page.
			appView.setTargetClass(page.activity, 7);// 设置窗口打开路径
			page.activity.startActivity(appView);

			// 关闭现在的Activity
			page.activity.finish();
			break;
		case 3:
			// 交易
			intent = new Intent();
			intent.setClass(page.activity, HomeViewActivity.class);
			page.activity.startActivity(intent);
			if (HomeViewActivity.instance9 != null)
				HomeViewActivity.instance9.onMessage(1, 1);

			// 关闭现在的Activity
			page.activity.finish();
			break;
		case 4:
			// When menuPopup is null, tapping position 4 does nothing.
			if (page.menuPopup != null) {
				if (page.menuPopup.isShowing()) {
					page.menuPopup.dismiss();
				} else {
					// The popup sits at the bottom of the window, raised by the toolbar's height,
					// so it appears just above the toolbar and does not cover it.
					int menuHeight = page.toolbarGrid.getHeight();
					View parentView = page.pageLayout
							.findViewById(R.id.priceinfo_list);
					page.menuPopup.showAtLocation(parentView, Gravity.BOTTOM,
							0, menuHeight);
				}
			}
			break;

		// Positions beyond 4 are ignored.
		default:
			break;
		}
	}
}
