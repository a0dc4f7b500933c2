/*
 * Full-screen activity with no title bar that shows the page named by the launching intent's "url"
 * extra: it builds an AdsWebViewHandler, loads that address into it, then adds the handler's view
 * to the main layout.
 */
package cn.lanvezo.boc.iforex.misc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;

public class AdsActivity extends Activity{
	private LinearLayout mainView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_frame);
		
		mainView = (LinearLayout)findViewById(R.id.main);
		
		String url = getIntent().getExtras().getString("url");
		IViewHandler handler = new AdsWebViewHandler(this);
		((AdsWebViewHandler)handler).loadUrl(url);
		mainView.addView(handler.getView());
		
	}
}
