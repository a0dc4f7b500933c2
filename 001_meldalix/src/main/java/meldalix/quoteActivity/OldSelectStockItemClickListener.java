/*
 * Handles taps on the stock-selection toolbar. Positions 0 to 3 each start HomeViewActivity and
 * then send onMessage(1, position + 4) to HomeViewActivity.instance9, so the messages carry 4, 5,
 * 6 and 7. Any other position does nothing.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.viewActivity.HomeViewActivity;

final class OldSelectStockItemClickListener implements OnItemClickListener {
	private OldSelectStockModelActivity activity;

	OldSelectStockItemClickListener(OldSelectStockModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Unlike the chart toolbars, no branch here finishes this activity, so it stays on the
		// back stack under HomeViewActivity.
		switch (position) {
		case 0:
			Intent intent = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent);
			// startActivity returns before the new activity exists, so this call reaches the
			// instance already stored in instance9.
			HomeViewActivity.instance9.onMessage(1, 4);
			break;
		case 1:
			Intent intent2 = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent2.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent2);
			HomeViewActivity.instance9.onMessage(1, 5);
			break;
		case 2:
			Intent intent3 = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent3.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent3);
			HomeViewActivity.instance9.onMessage(1, 6);
			break;
		case 3:
			Intent intent4 = new Intent();
			// 设置当前Activity包名和需要启动Activity类名
			intent4.setClass(activity, HomeViewActivity.class);
			activity.startActivity(intent4);
			HomeViewActivity.instance9.onMessage(1, 7);
			break;
		default:
			break;
		}

	}

};
