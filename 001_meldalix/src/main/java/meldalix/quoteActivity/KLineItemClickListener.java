/*
 * Routes taps on the K-line screen's menuPopupA grid according to activity.marketId. Market 6 and
 * markets 7, 3, 4 and 5 mostly send the user back to HomeViewActivity, tell its static instance9
 * through onMessage which page to show, and close this screen. Other markets open sub-views
 * through KLineActivity.openView, start buy or sell flows, a two-stock comparison search or a
 * stock profile web page. Cases that break rather than return all fall through to a single dismiss
 * of menuPopupA at the end.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.StockLookUpActivity;

import app.quote.FileHeader;

final class KLineItemClickListener implements AdapterView.OnItemClickListener {
    private KLineActivity activity;

    KLineItemClickListener(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Every branch that reaches HomeViewActivity starts its intent before calling onMessage on
     * HomeViewActivity.instance9, so that static instance must already be non-null.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Market 6: rows 0 to 2 return to HomeViewActivity with messages 4, 5 and 3 and close this
        // screen. Row 3 uses openView(activity, 0). Any other row returns without dismissing the
        // popup.
        if (activity.marketId == 6) {
            switch (position) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(activity, HomeViewActivity.class);
                activity.startActivity(intent);
                HomeViewActivity.instance9.onMessage(1, 4);
                activity.menuPopupA.dismiss();
                activity.finish();
                return;

            case 1:
                Intent intent1 = new Intent();
                intent1.setClass(activity, HomeViewActivity.class);
                activity.startActivity(intent1);
                HomeViewActivity.instance9.onMessage(1, 5);
                activity.menuPopupA.dismiss();
                activity.finish();
                return;

            case 2:
                Intent intent2 = new Intent();
                intent2.setClass(activity, HomeViewActivity.class);
                activity.startActivity(intent2);
                HomeViewActivity.instance9.onMessage(1, 3);
                activity.menuPopupA.dismiss();
                activity.finish();
                return;

            case 3:
                KLineActivity.openView(activity, 0);
                break;

            default:
                return;
            }
        } else {
            // For markets 7, 3, 4 and 5, row 0 only returns home, and rows 1 to 4 also send
            // messages 2, 0, 1 and 6. These rows finish the activity without dismissing
            // menuPopupA, and rows past 4 do nothing.
            if (activity.marketId == 7 || activity.marketId == 3 || activity.marketId == 4
                    || activity.marketId == 5) {
                switch (position) {
                case 0:
                    Intent intent3 = new Intent();
                    intent3.setClass(activity, HomeViewActivity.class);
                    activity.startActivity(intent3);
                    activity.finish();
                    return;

                case 1:
                    Intent intent4 = new Intent();
                    intent4.setClass(activity, HomeViewActivity.class);
                    activity.startActivity(intent4);
                    HomeViewActivity.instance9.onMessage(1, 2);
                    activity.finish();
                    return;

                case 2:
                    Intent intent5 = new Intent();
                    intent5.setClass(activity, HomeViewActivity.class);
                    activity.startActivity(intent5);
                    HomeViewActivity.instance9.onMessage(1, 0);
                    activity.finish();
                    return;

                case 3:
                    Intent intent6 = new Intent();
                    intent6.setClass(activity, HomeViewActivity.class);
                    activity.startActivity(intent6);
                    HomeViewActivity.instance9.onMessage(1, 1);
                    activity.finish();
                    return;

                case 4:
                    Intent intent7 = new Intent();
                    intent7.setClass(activity, HomeViewActivity.class);
                    activity.startActivity(intent7);
                    HomeViewActivity.instance9.onMessage(1, 6);
                    activity.finish();
                    return;

                default:
                    return;
                }
            } else {
                // Any other market maps rows to openView codes: 0 to 5, 1 to 6, 2 to 9, 3 to 4, 5
                // to 8 and 6 to 3, each then dismissing the popup at the end. Rows above 9 match
                // no case and only dismiss.
                switch (position) {
                case 0:
                    KLineActivity.openView(activity, 5);
                    break;

                case 1:
                    KLineActivity.openView(activity, 6);
                    break;

                case 2:
                    KLineActivity.openView(activity, 9);
                    break;

                case 3:
                    KLineActivity.openView(activity, 4);
                    break;

                // Rows 4 and 9 share one trade path and differ only in the number they pass on:
                // row 4 gives 0 and row 9 gives 1.
                case 4:
                case 9:
                    // The popup is closed first because this path returns before the common
                    // dismiss at the end.
                    activity.menuPopupA.dismiss();
                    // Stock types 1 and 9 are refused with an error dialog and never reach a trade
                    // screen.
                    if (activity.stockType == 1 || activity.stockType == 9) {
                        activity.showErrorDialog("\u6B64\u54C1\u79CD\u4E0D\u80FD\u4E70\u5356");
                        return;
                    }
                    // A logged-in user goes straight to TradeBuySellActivity with the code and
                    // with the user type, name and password held in TradeHomeActivity's static
                    // fields. Otherwise TradeLoginActivity gets the code and the same 0 or 1 as
                    // tradeType.
                    if (AppConfig.tradeLoggedIn) {
                        Intent intent8 = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("buysellIndex", position != 4 ? 1 : 0);
                        bundle.putString("stockCode", activity.stockCode);
                        bundle.putInt("userType", TradeHomeActivity.userType);
                        bundle.putString("userName", TradeHomeActivity.userName);
                        bundle.putString("password", TradeHomeActivity.password);
                        intent8.putExtras(bundle);
                        intent8.setClass(activity, TradeBuySellActivity.class);
                        activity.startActivity(intent8);
                    } else {
                        Intent intent9 = new Intent();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("stockCode", activity.stockCode);
                        bundle1.putInt("tradeType", position != 4 ? 1 : 0);
                        intent9.putExtras(bundle1);
                        intent9.setClass(activity, TradeLoginActivity.class);
                        activity.startActivity(intent9);
                    }
                    return;

                case 5:
                    KLineActivity.openView(activity, 8);
                    break;

                case 6:
                    KLineActivity.openView(activity, 3);
                    break;

                case 7:
                    // Row 7 replaces AppConfig.userInfo with a fresh FileHeader holding this
                    // stock's name, code, market id and type, then opens StockLookUpActivity with
                    // twoStockCompFlag set. The shared static field is overwritten on each such
                    // tap.
                    AppConfig.userInfo = new FileHeader();
                    AppConfig.userInfo.description = activity.stockName;
                    AppConfig.userInfo.signature = activity.stockCode;
                    AppConfig.userInfo.minorVersion = activity.marketId;
                    AppConfig.userInfo.patchVersion = activity.stockType;
                    Intent intent10 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("twoStockCompFlag", true);
                    intent10.putExtras(bundle2);
                    intent10.setClass(activity, StockLookUpActivity.class);
                    activity.startActivity(intent10);
                    break;

                case 8:
                    activity.menuPopupA.dismiss();
                    // The URL is gaoInfoUrl, then &code= and the stock code, then whatever
                    // appendUserParams("&") returns; for code 600000 it reads
                    // gaoInfoUrl&code=600000 followed by those parameters.
                    String s = (new StringBuilder(String.valueOf(AppConfig.gaoInfoUrl)))
                            .append("&code=").append(activity.stockCode)
                            .append(AppConfig.appendUserParams("&")).toString();
                    AppView appview = new AppView();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", "\u4E2A\u80A1\u8D44\u6599");
                    bundle3.putString("url", s);
                    appview.putExtras(bundle3);
                    // AppView opens target 7 with the fixed title and this URL in its extras.
                    appview.setTargetClass(activity, 7);
                    activity.startActivity(appview);
                    return;
                }
            }
        }
        // Reached by market 6 row 3 and by every row of the last switch that does not return.
        activity.menuPopupA.dismiss();
    }
}
