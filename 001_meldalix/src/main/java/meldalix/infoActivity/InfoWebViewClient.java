/*
 * Intercepts every navigation of the information WebView and dispatches custom goto:: links to
 * GTinformationActivity: opening stock charts, posting XML requests, sending SMS, opening
 * downloads, switching the service URL or leaving the page. Page start and finish callbacks drive
 * the activity's progress indicator and title. shouldOverrideUrlLoading always returns true, so
 * the WebView never loads a URL on its own; ordinary links reach it only through the explicit
 * view.loadUrl calls. Query templates after "::" are expanded through the activity's
 * buildQueryParams.
 */
package meldalix.infoActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppConfig;
import app.GtActivity;

import app.util.StringUtil;

import app.protocol.QuoteDataEngine;

import meldalix.quoteActivity.StockActivity;

import app.viewActivity.DownloadManagementActivity;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import h.RecordStore;

import java.net.URLDecoder;

final class InfoWebViewClient
        extends WebViewClient {

    private GTinformationActivity activity;

    InfoWebViewClient(GTinformationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Once loading ends, the title bar shows the loaded page's own title.
        activity.hideProgress();
        activity.titleView.setText(activity.webView.getTitle());
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The indicator is hidden before it is shown, so it restarts for each new page.
        activity.hideProgress();
        activity.showProgress();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load error only hides the progress indicator; the rest is left to the default
        // handling.
        activity.hideProgress();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Branches are tested in order, so the first matching prefix wins, and every branch ends
        // by returning true.
        if (url.startsWith("goto::quote")) {
            // 重新定位要显示的K线股票
            String arrays[] = StringUtil.splitString(url, ",");
            String stkCode = arrays[1];
            byte stkMarketID = 1;
            try {
                stkMarketID = Byte.parseByte(arrays[2]);
            } catch (Exception e) {
            }
            //并在新窗口中打开日线图
            if (url.startsWith("goto::quote::kline")) {
                activity.openStockView(2, stkCode, stkMarketID, 1);
            } else if (url.startsWith("goto::quote::min")) {
                activity.openStockView(0, stkCode, stkMarketID, 0);
            } else if (url.startsWith("goto::quote::price")) {
                activity.openStockView(3, stkCode, stkMarketID, 2);
            }
        } else if (url.indexOf("localhost_gt.jsp") >= 0) {
            // 处理SID=
            int sidIndex = url.indexOf("sid=");
            int from = sidIndex + "sid=".length();
            int end = sidIndex + "sid=".length();
            try {
                String sid = url.substring(from, end + 8);
                // 进入股票分析界面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("stkCode", sid.substring(2));
                String type = sid.substring(0, 2);
                if (type.toLowerCase().startsWith("sh")) {
                    bundle.putByte("stkMarketID", (byte) 1);
                } else if (type.toLowerCase().startsWith("sz")) {
                    bundle.putByte("stkMarketID", (byte) 2);
                }
                bundle.putByte("stkType", (byte) 2);
                intent.putExtras(bundle);
                intent.setClass(activity, StockActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                final String errorStr =
                        new StringBuilder()
                                .append(GtActivity.getResString(R.string.GTinfomationActivity_gotoactivity_error))
                                .append(url.substring(sidIndex)).toString();
                activity.showErrorDialog(errorStr);
                e.printStackTrace();
            }
        } else if (url.startsWith("goto::home")) {
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (url.startsWith("goto::reinit")) {
            // Same service-URL switch as handleAction: goto::reinit::1 takes column 2 and enables
            // debug mode, other reinit links take column 1, and an unmatched current URL falls
            // back to row 0. Without a menu table only the debug flag changes.
            QuoteDataEngine.getInstance().reset();
            RecordStore.getInstance().saveField("userTypeTab", url);
            int index = -1;
            if (AppConfig.menuItems != null) {
                for (int i = 0; i < AppConfig.menuItems.length; i++) {
                    if (AppConfig.serviceUrl.equals(AppConfig.menuItems[i][1])
                            || AppConfig.serviceUrl.equals(AppConfig.menuItems[i][2])) {
                        index = i;
                        break;
                    }
                }
            }
            if (url.startsWith("goto::reinit::1")) {
                AppConfig.debugMode = true;
                if (index < 0) {
                    if (AppConfig.menuItems != null) {
                        AppConfig.serviceUrl = AppConfig.menuItems[0][2];
                    }
                } else {
                    AppConfig.serviceUrl = AppConfig.menuItems[index][2];
                }
            } else {
                if (index < 0) {
                    if (AppConfig.menuItems != null) {
                        AppConfig.serviceUrl = AppConfig.menuItems[0][1];
                    }
                } else {
                    AppConfig.serviceUrl = AppConfig.menuItems[index][1];
                }
            }
            Intent intent = new Intent();
            intent.setClass(activity, HomeViewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else if (url.startsWith("goto::back")) {
            // goto::back steps back in the WebView history, and finishes the activity only when
            // there is no earlier page.
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        } else if (url.startsWith("goto::close")) {
            activity.finish();
        } else if (url.startsWith("goto::xml::http")) {
            // 发送请求
            String requestStr = url.substring("goto::xml::".length());
            int index = requestStr.indexOf("?");
            if (index > 0) {
                String params = requestStr.substring(index + 1);
                int index2 = params.indexOf("::");
                if (index2 >= 0) {
                    String paramStr = params.substring(index2 + "::".length());
                    params = params.substring(0, index2) + activity.buildQueryParams(paramStr);
                }
                activity.sendXmlRequest(requestStr.substring(0, index), params);
            } else {
                activity.showProgress();
                activity.sendXmlRequest(requestStr, "p=p");
            }
        } else if (url.startsWith("goto::page::http")) {
            // 直接使用webview访问
            String requestStr = url.substring("goto::page::".length());
            int index = requestStr.indexOf("?");
            if (index > 0) {
                String params = requestStr.substring(index + 1);
                int index2 = params.indexOf("::");
                if (index2 >= 0) {
                    String paramStr = params.substring(index2 + "::".length());
                    params = params.substring(0, index2) + activity.buildQueryParams(paramStr);
                }
                view.loadUrl(requestStr.substring(0, index) + "?" + params);
            } else {
                view.loadUrl(requestStr);
            }
        } else if (url.startsWith("goto::gtreg::http")) {
            // 发送请求
            String requestStr = url.substring("goto::gtreg::".length());
            int index = requestStr.indexOf("?");
            if (index > 0) {
                String params = requestStr.substring(index + 1);
                int index2 = params.indexOf("::");
                if (index2 >= 0) {
                    String paramStr = params.substring(index2 + "::".length());
                    params = params.substring(0, index2) + activity.buildQueryParams(paramStr);
                }
                activity.showProgress();
                activity.sendXmlRequest(requestStr.substring(0, index), params);
            } else {
                activity.showProgress();
                activity.sendXmlRequest(requestStr, "p=p");
            }
        } else if (url.startsWith("mailto:") || url.startsWith("tel:")) {
            // 发送邮件或者打电话
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else if (url.startsWith("goto::download::")) {
            // 下载管理: the item to fetch (address┇save path┇file name┇signature┇length), if any
            String item = URLDecoder.decode(url.substring("goto::download::".length()));
            Intent intent = new Intent(activity, DownloadManagementActivity.class);
            if (item.length() > 0) {
                intent.putExtra("downloadUrl", item);
            }
            intent.putExtra("frommyspace", String.valueOf(view.getUrl()).startsWith(AppConfig.mySpaceUrl));
            activity.startActivity(intent);
        } else if (url.startsWith("goto::sms::")) {
            // 发送短信
            String phone_sms = url.substring("goto::sms::".length());
            int index = phone_sms.indexOf(",");
            if (index < 0) {
                activity.sendSms(phone_sms, "");
            } else {
                final String smsBody = URLDecoder.decode(phone_sms.substring(index + 1));
                activity.sendSms(phone_sms.substring(0, index), smsBody);
            }
        } else {
            // Any other URL, including a plain http link, is loaded explicitly into this WebView.
            view.loadUrl(url);
        }
        return true;
    }
}
