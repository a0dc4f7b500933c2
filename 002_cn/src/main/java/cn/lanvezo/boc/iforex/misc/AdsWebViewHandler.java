/*
 * Wraps a WebView in an inflated container for AdsActivity. It tags the container with its own
 * handler and sets up a header that shows only the back control, with the ads string as the title.
 * The page stays blank until a caller passes an address to loadUrl.
 */
package cn.lanvezo.boc.iforex.misc;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;

public class AdsWebViewHandler extends BaseViewHandler implements IViewHandler{
	private static final String TAG = "AdsWebViewHandler";
	private LinearLayout view = null;
	private WebView adsWebView = null;
	
	public AdsWebViewHandler(Activity activity) {
		super(activity);
		Log.d(TAG, "Hi, I'm here!");
		view = (LinearLayout)inflater.inflate(R.layout.ads_webview_container, null);
		view.setTag(R.integer.tag_abstract_view_handler,this);
		
		adsWebView = (WebView)view.findViewById(R.id.ads_container);
		
		// A tap on the header's back control goes to the hosting activity's onBackPressed, which
		// is the same path the hardware back key takes.
		headerTitleBackWrap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.onBackPressed();
			}
		});
		refreshView();
	}
	
	public void loadUrl(String url){
		adsWebView.loadUrl(url);
		
	}

	@Override
	public View getView() {
		return view;
	}
	
	@Override
	public void refreshView(){
		View[] viewToShow = { headerTitleBackWrap };
		setViews(viewToShow);
		headerTitleText.setText(context.getString(R.string.ads));
	}
}
