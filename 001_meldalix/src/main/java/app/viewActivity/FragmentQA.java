package app.viewActivity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a downloaded question-and-answer or info document: the file named by the extra "inner" in
 * the folder given by "downloadType".
 */
public class FragmentQA extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		String folder = getIntent().getStringExtra("downloadType");
		String name = getIntent().getStringExtra("inner");
		webView.loadUrl("file://" + folder + name);
	}
}
