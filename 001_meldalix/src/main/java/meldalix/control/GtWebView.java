/*
 * Every loadUrl(String) call passes the address through AppConfig.addLangParam before loading it.
 */
package meldalix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.AppConfig;

public class GtWebView extends WebView  {
	public GtWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl( AppConfig.addLangParam( url ) );
	}
}
