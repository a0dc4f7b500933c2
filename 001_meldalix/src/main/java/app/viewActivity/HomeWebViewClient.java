/*
 * Decides where links tapped in the home WebView open. Links to the news, stock-top or subscribe
 * addresses load in place with user parameters appended. Any other link opens an AppView screen
 * titled as an info report.
 */
package app.viewActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

/**
 * web视图显示监视器
 */
final class HomeWebViewClient extends WebViewClient {
	private HomeViewActivity activity;
	
	HomeWebViewClient(HomeViewActivity homeViewActivity) {
		activity = homeViewActivity;
	}

	/**
	 * 该页面装载完成
	 */
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	/**
	 * 该Url是否处理中
	 */
	public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        	// indexOf matches these addresses anywhere in the URL, so a link that merely contains
        	// one of them also stays in this WebView.
        	if (url.indexOf(AppConfig.newsUrl) < 0 && url.indexOf(AppConfig.stockTopUrl) < 0 &&
        	        url.indexOf(AppConfig.subscribeUrl) < 0) {
                	//启动AppView显示资讯信息文章
        		AppView appView = new AppView();
        		appView.setTargetClass(activity, 1);
        		Bundle bundle = new Bundle();
        		bundle.putString("title",
        				GtActivity.getResString(R.string.HomeViewActivity_title_info_report));
        		bundle.putString("url", url);
        		appView.putExtras(bundle);
        		activity.startActivity(appView);
        	}
        	else {
               		// The user parameters are joined with "&", which assumes the URL already
               		// carries a query part.
               		view.loadUrl(url + AppConfig.appendUserParams("&"));
        	}
        	// Returning true in both branches means the WebView never loads the original URL by
        	// itself.
        	return true;
	}
}
