/*
 * Handles taps in the K-line page's popup menu grid. Every branch first dismisses page.menuPopup.
 * It then opens the stock info web page, moves page.scrollLayout to another screen, or starts a
 * buy or sell activity. Positions outside 0 to 4 do nothing.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.R;

final class KLineMenuItemClickListener implements AdapterView.OnItemClickListener {

    private KLinePage page;

    KLineMenuItemClickListener(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
                                  long id) {
        switch (position) {
            default:
                break;

            case 0:
                // 个股资料
                page.menuPopup.dismiss();
                // The URL is gaoInfoUrl, then "&code=" with the stock code, then the user
                // parameters added after "&". It travels with a localized title in the Bundle that
                // AppView carries.
                String url = AppConfig.gaoInfoUrl + "&code=" + page.stockCode
                        + AppConfig.appendUserParams("&");

                AppView view = new AppView();
                Bundle data = new Bundle();
                data.putString("title", GtActivity.getResString(R.string.DetailPage_stockInfo));
                data.putString("url", url);
                view.putExtras(data);
                view.setTargetClass(page.activity, 7);
                page.activity.startActivity(view);

                break;

            case 1:
                // 分时成交明细
                page.scrollLayout.setCurrentScreen(3);
                page.menuPopup.dismiss();
                break;

            case 2:
                // 五档报价
                page.scrollLayout.setCurrentScreen(2);
                page.menuPopup.dismiss();
                break;

            case 3:
            case 4:
                // 交易 - 买卖
                page.menuPopup.dismiss();

                // Price modes 1 and 9 cannot be traded, so an error dialog is shown and no trade
                // activity starts.
                if (page.priceMode == 1
                        || page.priceMode == 9) {
                    page.activity
                            .showErrorDialog(GtActivity.getResString(R.string.DetailPage_NotSale));
                } else {

                    // newTradeUi picks the screen. TradeBuySellActivity gets buysellIndex plus the
                    // session values kept in TradeHomeActivity's static fields, while
                    // TradeLoginActivity gets only the code and tradeType. In both, position 3
                    // sends 0 and position 4 sends 1.
                    if (AppConfig.newTradeUi) {
                        Intent intent = new Intent();
                        Bundle data1 = new Bundle();

                        data1.putInt("buysellIndex", position == 3 ? 0 : 1);
                        data1.putString("stockCode", page.stockCode);
                        data1.putInt("userType", TradeHomeActivity.userType);
                        data1.putString("userName", TradeHomeActivity.userName);
                        data1.putString("password", TradeHomeActivity.password);
                        intent.putExtras(data1);
                        intent.setClass(page.activity, TradeBuySellActivity.class);
                        page.activity.startActivity(intent);

                    } else {
                        Intent intent = new Intent();
                        Bundle data1 = new Bundle();
                        data1.putString("stockCode", page.stockCode);
                        data1.putInt("tradeType", position == 3 ? 0 : 1);
                        intent.putExtras(data1);
                        intent.setClass(page.activity, TradeLoginActivity.class);
                        page.activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
