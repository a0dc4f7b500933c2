/*
 * Handles taps on the K-line page's bottom toolbar. Positions 0 to 3 leave the page. Positions 0,
 * 1 and 3 go to HomeViewActivity, and 2 opens the stock research web page. Each of them then
 * finishes the current activity. Position 4 toggles the menu popup above the toolbar, and other
 * positions do nothing.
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

final class KLineToolbarItemClickListener implements AdapterView.OnItemClickListener {

    private KLinePage page;

    KLineToolbarItemClickListener(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
                                  long id) {
        switch (position) {
            default:
                break;

            case 0:
                // 主界面
                Intent intent = new Intent();
                intent.setClass(page.activity, HomeViewActivity.class);
                page.activity.startActivity(intent);
                // finish closes the detail activity, so the new screen replaces it rather than
                // sitting above it.
                page.activity.finish();
                break;

            case 1:
                // 自选股
                Intent intent1 = new Intent();
                intent1.setClass(page.activity, HomeViewActivity.class);
                page.activity.startActivity(intent1);
                // startActivity is asynchronous, so this call reaches the existing static
                // HomeViewActivity.instance9, if there is one. The argument is 2 here and 1
                // in case 3.
                if (HomeViewActivity.instance9 != null)
                    HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
                page.activity.finish();
                break;

            case 2:
                // 个股研究
                String url = AppConfig.stockResearchUrl + "&stockcode=" + page.stockCode
                        + AppConfig.appendUserParams("&");
                // The research URL is stockResearchUrl, then "&stockcode=" with the code, then the
                // user parameters after "&". It is also printed to standard output.
                System.out.println("url:" + url);
                AppView view = new AppView();
                Bundle data = new Bundle();

                data.putString("title", GtActivity.getResString(R.string.DetailPage_stockResearch));
                data.putString("url", url);
                view.putExtras(data);
                view.setTargetClass(page.activity, 7);
                page.activity.startActivity(view);

                // Unlike the stock info item in the menu, this branch finishes the current
                // activity after starting the web view.
                page.activity.finish();
                break;

            case 3:
                Intent intent3 = new Intent();
                intent3.setClass(page.activity, HomeViewActivity.class);
                page.activity.startActivity(intent3);
                if (HomeViewActivity.instance9 != null)
                    HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
                page.activity.finish();
                break;

            case 4:
                // 更多

                if (page.menuPopup != null) {
                    if (page.menuPopup.isShowing())
                        page.menuPopup.dismiss();
                    else {
                        // With Gravity.BOTTOM, y is measured up from the window's bottom edge.
                        // Using the toolbar's height places the popup just over the toolbar; for
                        // example, a 72-pixel toolbar gives y = 72.
                        int h = page.toolbarGrid.getHeight();
                        page.menuPopup.showAtLocation((View) page.pageLayout
                                .findViewById(R.id.mykline), Gravity.BOTTOM, 0, h);
                    }
                }

                break;
        }
    }

}
