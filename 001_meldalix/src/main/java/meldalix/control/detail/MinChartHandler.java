/*
 * Opens a popup with a full-screen minute chart for the PointBlock that KLinePage.onResult posts.
 * Each message builds a new chart, layout, flipper and popup and stores them in the page's fields,
 * replacing the earlier ones. The popup is sized from the page's screen size and centred over the
 * K-line view.
 */
package meldalix.control.detail;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import meldalix.control.MinChart;

import app.viewActivity.R;

import app.quote.PointBlock;

final class MinChartHandler extends Handler {

    private KLinePage page;

    MinChartHandler(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void handleMessage(Message message) {
        PointBlock data = (PointBlock) message.obj;

        page.minChartFlipper = new ViewFlipper(page.activity);
        page.minChartLayout = new LinearLayout(page.activity);

        page.minChart = new MinChart(page.activity, null);

        page.minChart.fullScreen = true;
        // The title is the K-line's current value at the moment the message runs.
        page.minChart.title = page.klineView.getCurrentValue();
        page.minChart.setMarket(page.priceMode, page.stockType);
        page.minChart.setData(data, 0L, 0L);
        page.minChartLayout.addView(page.minChart);

        page.minChartFlipper.addView(page.minChartLayout);

        // Integer division happens before multiplying. For example, a 480 by 800 screen gives 480
        // / 6 * 5 = 400 wide and 800 / 3 * 2 = 532 high.
        page.minChartPopup = new PopupWindow(page.minChartFlipper,
                page.screenWidth / 6 * 5, page.screenHeight / 3 * 2);
        page.minChartPopup.setBackgroundDrawable(page.activity.getResources()
                .getDrawable(R.drawable.menu_bg));
        page.minChartPopup.setFocusable(true);
        page.minChartPopup.update();

        // Placement centres the popup. With the sizes above, x = (480 - 400) / 2 = 40 and y = (800
        // - 532) / 2 = 134.
        if (page.minChartPopup != null) {
            if (page.minChartPopup.isShowing())
                page.minChartPopup.dismiss();
            else
                page.minChartPopup.showAtLocation((View) page.pageLayout
                        .findViewById(R.id.mykline), Gravity.TOP
                        | Gravity.LEFT, (page.screenWidth - page.minChartPopup
                        .getWidth()) / 2,
                        (page.screenHeight - page.minChartPopup.getHeight())
                                / 2);
        }
    }
}
