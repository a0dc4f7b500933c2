/*
 * WebChromeClient for the login web view. Its alert, confirm and prompt overrides each hand the
 * call straight to the WebChromeClient defaults, so page dialogs behave as they would with no
 * override.
 */
package meldalix.infoActivity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoginWebChromeClient extends WebChromeClient {
    private GTLoginAuthActivity activity;

    LoginWebChromeClient(GTLoginAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning the default result lets the WebView handle the JavaScript dialog itself.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
