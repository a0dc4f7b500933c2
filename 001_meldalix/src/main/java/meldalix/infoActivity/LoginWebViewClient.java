/*
 * Intercepts every URL the login web view is asked to load and dispatches on a goto:: prefix.
 * home, reinit, back and close navigate away or finish the activity. xml, page and order fetch
 * content, with their params optionally expanded by buildQueryParams. onekey, reg, active and sms
 * start the login or activation flows. mailto and tel go to a system VIEW intent, and any other
 * URL is loaded in the same view. shouldOverrideUrlLoading returns true on every path, so the
 * WebView never loads a URL on its own. The page callbacks pair showProgressDialog with
 * hideProgress and copy the page title into the activity's title view.
 */
package meldalix.infoActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppConfig;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import h.RecordStore;

final class LoginWebViewClient extends WebViewClient {
    private GTLoginAuthActivity activity;

    LoginWebViewClient(GTLoginAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String goUrl;
        if (url.startsWith("goto::home")) {
            Intent intent = new Intent();
            intent.setClass(this.activity, HomeViewActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (url.startsWith("goto::reinit")) {
            // Reinit resets the quote engine and stores the whole URL under userTypeTab before the
            // server is switched.
            QuoteDataEngine.getInstance().reset();
            RecordStore.getInstance().saveField("userTypeTab", url);
            // Finds the first menuItems row whose column 1 or column 2 equals the current
            // serviceUrl. serverId stays -1 when nothing matches or there is no table.
            int serverId = -1;
            if (AppConfig.menuItems != null) {
                for (int i = 0; i < AppConfig.menuItems.length; i++) {
                    if (AppConfig.serviceUrl.equals(AppConfig.menuItems[i][1]) || AppConfig.serviceUrl.equals(AppConfig.menuItems[i][2])) {
                        serverId = i;
                        break;
                    }
                }
            }
            // goto::reinit::1 turns on debugMode and takes column 2 of the matched row, falling
            // back to row 0 when nothing matched. Any other reinit takes column 1 in the same way.
            // With no table, serviceUrl is left unchanged.
            if (url.startsWith("goto::reinit::1")) {
                AppConfig.debugMode = true;
                if (serverId < 0 && AppConfig.menuItems != null) {
                    AppConfig.serviceUrl = AppConfig.menuItems[0][2];
                } else if (serverId >= 0) {
                    AppConfig.serviceUrl = AppConfig.menuItems[serverId][2];
                }
            } else if (serverId < 0 && AppConfig.menuItems != null) {
                AppConfig.serviceUrl = AppConfig.menuItems[0][1];
            } else if (serverId >= 0) {
                AppConfig.serviceUrl = AppConfig.menuItems[serverId][1];
            }
            Intent homeIntent = new Intent();
            homeIntent.setClass(this.activity, HomeViewActivity.class);
            this.activity.startActivity(homeIntent);
            this.activity.finish();
        } else if (url.startsWith("goto::back")) {
            // Back steps through the web history while there is any, and only then closes the
            // activity.
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            } else {
                this.activity.finish();
            }
        } else if (url.startsWith("goto::close")) {
            this.activity.finish();
        } else {
            String xmlUrl;
            String queryParams;
            int idx1;
            int idx;
            Message msg;
            Intent viewIntent;
            if (url.startsWith("goto::xml::http")) {
                // "goto::xml::" is 11 characters, so goUrl is the http URL that follows it.
                goUrl = url.substring(11);
                // With a query, the request URL is the part before ? and the params are the part
                // after it. Without one, the params default to p=p.
                int idx2 = goUrl.indexOf("?");
                if (idx2 > 0) {
                    xmlUrl = goUrl.substring(0, idx2);
                    queryParams = goUrl.substring(idx2 + 1);
                    idx1 = queryParams.indexOf("::");
                    if (idx1 >= 0) {
                        // Text after the first :: is replaced by its buildQueryParams expansion,
                        // so a=1::b becomes a=1 followed by buildQueryParams(b).
                        queryParams = new StringBuilder(String.valueOf(queryParams.substring(0, idx1))).append(GTLoginAuthActivity.buildQueryParams(this.activity, queryParams.substring(idx1 + 2))).toString();
                    }
                    this.activity.showProgressDialog(GtActivity.getResString(R.string.progress_dialog_message));
                    GTLoginAuthActivity.requestXml(this.activity, xmlUrl, queryParams);
                    return true;
                }
                this.activity.showProgressDialog(GtActivity.getResString(R.string.progress_dialog_message));
                GTLoginAuthActivity.requestXml(this.activity, goUrl, "p=p");
                return true;
            }
            String pageParams;
            if (url.startsWith("goto::page::http") || url.startsWith("goto::order::http")) {
                // "goto::page::" is 12 characters and "goto::order::" is 13, so each substring
                // keeps only the http URL.
                String goto_htm_url = url.substring(12);
                if (url.startsWith("goto::order")) {
                    goto_htm_url = url.substring(13);
                }
                int queryIdx = goto_htm_url.indexOf("?");
                if (queryIdx > 0) {
                    xmlUrl = goto_htm_url.substring(0, queryIdx);
                    pageParams = goto_htm_url.substring(queryIdx + 1);
                    idx = pageParams.indexOf("::");
                    if (idx >= 0) {
                        pageParams = new StringBuilder(String.valueOf(pageParams.substring(0, idx))).append(GTLoginAuthActivity.buildQueryParams(this.activity, pageParams.substring(idx + 2))).toString();
                    }
                    // The URL is rebuilt as url?params with the expanded params and loaded in this
                    // same view, not fetched through requestXml.
                    view.loadUrl(new StringBuilder(String.valueOf(xmlUrl)).append("?").append(pageParams).toString());
                    return true;
                }
                view.loadUrl(goto_htm_url);
                return true;
            } else if (url.startsWith("goto::onekey::")) {
                // "goto::onekey::" is 14 characters. An empty remainder falls through to the final
                // return and does nothing.
                goUrl = url.substring(14);
                if (goUrl.length() > 0) {
                    this.activity.useRandLogin = true;
                    this.activity.randId = GTLoginAuthActivity.generateRandId();
                    this.activity.needsReactivate = true;
                    // Random login sends the account with the freshly generated randId appended.
                    GTLoginAuthActivity.sendLoginRequest(this.activity, goUrl, new StringBuilder(String.valueOf(AppConfig.account)).append(this.activity.randId).toString());
                    return true;
                }
            } else if (url.startsWith("goto::reg")) {
                // substring(11) also skips the two characters after goto::reg, so goto::reg::X
                // gives X. needsReactivate is cleared even when X is empty.
                goUrl = url.substring(11);
                this.activity.needsReactivate = false;
                if (goUrl.length() > 0) {
                    this.activity.useRandLogin = false;
                    GTLoginAuthActivity.sendLoginRequest(this.activity, goUrl, AppConfig.account);
                    msg = new Message();
                    msg.obj = GtActivity.getResString(R.string.GTLoginAuthActivity_Activate_prompt_msg);
                    // The activation prompt is posted through alertHandler right after the request
                    // is sent.
                    this.activity.alertHandler.sendMessage(msg);
                    return true;
                }
            } else if (url.startsWith("goto::active")) {
                this.activity.needsReactivate = false;
                // goto::active is 12 characters and substring(14) skips two more, so
                // goto::active::N gives N.
                goUrl = url.substring(14);
                if (goUrl.length() > 0) {
                    // retryCount is reset to 0 so that CountdownTask's capped counter starts over,
                    // and N is stored as mobile before polling begins.
                    this.activity.retryCount = 0;
                    this.activity.useRandLogin = false;
                    this.activity.mobile = goUrl;
                    this.activity.startPolling();
                    this.activity.showProgressDialog(GtActivity.getResString(R.string.progress_dialog_message));
                    return true;
                }
            } else if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                // mailto and tel links are passed to whichever app handles ACTION_VIEW for them.
                viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.activity.startActivity(viewIntent);
                return true;
            } else if (url.startsWith("goto::sms::")) {
                // "goto::sms::" is 11 characters. The rest is split at the first comma, so A,B
                // calls sendLoginRequest with A and B, and text without a comma is sent with an
                // empty second argument.
                queryParams = url.substring(11);
                idx1 = queryParams.indexOf(",");
                if (idx1 < 0) {
                    GTLoginAuthActivity.sendLoginRequest(this.activity, queryParams, "");
                    return true;
                }
                GTLoginAuthActivity.sendLoginRequest(this.activity, queryParams.substring(0, idx1), queryParams.substring(idx1 + 1));
                return true;
            } else {
                // Returning true after loadUrl stops the WebView from also loading the URL itself.
                view.loadUrl(url);
                return true;
            }
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The old dialog is closed before a new one is shown, so each page start leaves a single
        // progress dialog.
        this.activity.hideProgress();
        this.activity.showProgressDialog(GtActivity.getResString(R.string.progress_dialog_message));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A failed load also closes the dialog, so it does not stay open without an onPageFinished
        // call.
        this.activity.hideProgress();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.hideProgress();
        // Once loading ends, the page's title becomes the activity's title text.
        this.activity.titleView.setText(this.activity.webView.getTitle());
        super.onPageFinished(view, url);
    }
}
