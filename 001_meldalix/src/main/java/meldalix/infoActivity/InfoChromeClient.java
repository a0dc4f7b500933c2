/*
 * Supplies the WebChromeClient installed on the information WebView; its alert, confirm and prompt
 * overrides all defer to the default WebChromeClient handling, so page dialogs behave as stock.
 */
package meldalix.infoActivity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class InfoChromeClient
        extends WebChromeClient {
	
        private GTinformationActivity activity;
        
        /**
         * Keeps the owning activity that is passed in when onCreate installs this client.
         */
        InfoChromeClient(GTinformationActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            return super.onJsAlert(view, url, message, jsResult);
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(view, url, message, jsResult);
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message,
                String defaultValue, JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
