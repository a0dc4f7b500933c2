/*
 * Handles taps on the two-chart bottom toolbar. Positions 0 to 2 return to HomeViewActivity and
 * finish this activity. Position 3 opens the stock research page. Position 4 toggles
 * moreMenuPopup. Other positions do nothing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class TwoMinChartMenuClickListener implements OnItemClickListener {

	private TwoMinChartActivity activity;

	TwoMinChartMenuClickListener(TwoMinChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:

			Intent intent0 = new Intent();

			// 设置当前Activity包名和需要启动Activity类名
			intent0.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent0);

			activity.finish();
			break;
		case 1:

			Intent intent = new Intent();

			// 设置当前Activity包名和需要启动Activity类名
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);

			// After startActivity, the message goes to the instance already held in instance9.
			// Position 1 sends 2 and position 2 sends 1; position 0 sends nothing.
			HomeViewActivity.instance9.onMessage(1, 2);

			activity.finish();
			break;
		case 2:

			Intent intent2 = new Intent();

			// 设置当前Activity包名和需要启动Activity类名
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);

			HomeViewActivity.instance9.onMessage(1, 1);

			activity.finish();
			break;
		case 3:

			// The URL is stockResearchUrl, "&stockcode=", the stock code and the user parameters
			// from appendUserParams("&").
			String urlStr = AppConfig.stockResearchUrl
					+ "&stockcode="
					+ activity.stkCode
					+ AppConfig.appendUserParams("&");
			System.out.println("url:" + urlStr);
			AppView appView = new AppView();
			Bundle bd = new Bundle();
			bd.putString("title", GtActivity
					.getResString(R.string.DetailPage_stockResearch));
			bd.putString("url", urlStr);
			appView.putExtras(bd);
			appView.setTargetClass(activity, 7);
			activity.startActivity(appView);
			activity.finish();
			break;
		case 4:
			// The toggle uses the height of toolbarGrid as its offset, so the popup opens just
			// above the toolbar at the bottom of the chart view. A null popup ignores the tap.
			if (activity.moreMenuPopup != null) {
				if (activity.moreMenuPopup.isShowing()) {
					activity.moreMenuPopup.dismiss();
				} else {
					int h = activity.toolbarGrid.getHeight();
					activity.moreMenuPopup.showAtLocation((View) 
							activity.findViewById(R.id.myminchart2),
							Gravity.BOTTOM, 0, h);
				}
			}
			break;
		default:
			break;
		}
	}
}
