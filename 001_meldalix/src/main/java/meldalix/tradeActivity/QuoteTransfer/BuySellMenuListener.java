/*
 * Routes taps on the buy/sell activity's popup menu grid. Each of positions 0 to 3 starts
 * HomeViewActivity, passes a position-specific pair of numbers to
 * HomeViewActivity.instance9.onMessage, dismisses popupWindow and finishes the activity. Any other
 * position does nothing.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.viewActivity.HomeViewActivity;

final class BuySellMenuListener implements OnItemClickListener {
    /**
     * 当前上下文环境
     */
    private QuoteTransferBuySellActivity activity;
    
    /**
     * 构造函数
     * @param activity 当前上下文环境
     */
    BuySellMenuListener(QuoteTransferBuySellActivity activity) {
	this.activity = activity;
    }
    /**
     * 根据用户选择的不同菜单项目进行处理
     * @param parent 未使用
     * @param view 未使用
     * @param position 用户选择的菜单项目索引
     * @param id 未使用
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// Each position is tested with its own if rather than else-if, but position holds one value,
	// so at most one branch runs.
	if (position == 0) {
	    Intent intentURL = new Intent();
	    intentURL.setClass(activity, HomeViewActivity.class);
	    activity.startActivity(intentURL);
	    // instance9 is read as soon as startActivity returns, and the started activity cannot have
	    // been created by then, so instance9 must already be set or this throws
	    // NullPointerException.
	    HomeViewActivity.instance9.onMessage(1, 4);
	    activity.popupWindow.dismiss();
	    activity.finish();
	}
	if (position == 1) {
	    Intent intentURL = new Intent();
	    intentURL.setClass(activity, HomeViewActivity.class);
	    activity.startActivity(intentURL);
	    HomeViewActivity.instance9.onMessage(1, 5);
	    activity.popupWindow.dismiss();
	    activity.finish();
	}
	if (position == 2) {
	    Intent intentURL = new Intent();
	    intentURL.setClass(activity, HomeViewActivity.class);
	    activity.startActivity(intentURL);
	    HomeViewActivity.instance9.onMessage(1, 6);
	    activity.popupWindow.dismiss();
	    activity.finish();
	}
	if (position == 3) {
	    Intent intentURL = new Intent();
	    intentURL.setClass(activity, HomeViewActivity.class);
	    activity.startActivity(intentURL);
	    HomeViewActivity.instance9.onMessage(1, 3);
	    activity.popupWindow.dismiss();
	    activity.finish();
	}
    }
}
