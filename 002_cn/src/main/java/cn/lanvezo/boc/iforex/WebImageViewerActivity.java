/*
 * Displays a single image in a zoomable WebView by placing the ImageUrl intent extra into a small
 * HTML page. A progress bar stays visible from page start until the page finishes loading.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebImageViewerActivity extends Activity {

    private WebView webview = null;
    private ProgressBar progessBar = null;

    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);

        setContentView(R.layout.web_img_viewer);

        webview = (WebView) findViewById(R.id.webview_for_img);
        progessBar = (ProgressBar) findViewById(R.id.ProgressBar);

        webview.getSettings().setBuiltInZoomControls(true);

        webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progessBar.setVisibility(View.VISIBLE);
            }
            public void onPageFinished(WebView view, String url) {
                progessBar.setVisibility(View.GONE);
            }
        });

        // The _img_url placeholder is replaced with the HTML-escaped URL, so a URL such as
        // a.png?x=1&y=2 becomes a.png?x=1&amp;y=2 inside the src attribute.
        String body = "<html><head></head><body><img src=\"_img_url\"></body></html>";

        String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";

        String url = this.getIntent().getStringExtra("ImageUrl");

        // With a null or empty ImageUrl nothing is loaded and the WebView stays blank.
        if ( url!=null && !"".equals(url) ) {
            body = body.replace("_img_url",TextUtils.htmlEncode(url));
            webview.loadDataWithBaseURL(null,header+body,"text/html","UTF-8",null);
        }
    }

}
