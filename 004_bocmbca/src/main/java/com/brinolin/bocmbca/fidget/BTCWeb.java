/*
 * Shows a web page in a WebView and gives it a JavaScript bridge named FidgetAPI, through which
 * the page can start QR scanning, photo capture, file picking, upload, payment and key-value
 * storage. Scan, photo, file and payment calls start other activities with request codes 3, 1, 2
 * and 10, and onActivityResult turns each result into a javascript: call back into the page.
 * Uploads report through mHandler instead, as message 100. Storage calls go to a BTCFileManager
 * keyed by the app name from DataCenter. Every value put into a javascript: URL first passes
 * through escapeJs.
 */
package com.brinolin.bocmbca.fidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinolin.bocmbca.MainActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.electronicpayment.json.BOCPAYUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class BTCWeb extends Activity{
	
	private WebView mWebView; 
	public static String imageData = null;
	
	// Created when the activity is constructed, so it runs on that thread's looper; bridge methods
	// post their WebView work here.
	public Handler mHandler = new Handler(){
    	
    	public void handleMessage(Message msg){
    		switch (msg.what) {
			// Expects msg.obj to be a Map holding "upload_ok" or "upload_err"; a null map produces
			// no callback.
			case 100:
				@SuppressWarnings("unchecked")
				Map<String, String> resultMap = (Map<String, String>)msg.obj;
				if (resultMap != null) {
					String result_ok = resultMap.get("upload_ok");
					// If both keys are present, the success callback wins and the error is
					// ignored.
					if (result_ok != null) {
						mWebView.loadUrl("javascript:FidgetAPI_upLoadSucceed('"+ escapeJs(result_ok) +"')");
					} else {
						String result_err = resultMap.get("upload_err");
						mWebView.loadUrl("javascript:FidgetAPI_upLoadFailed('"+ escapeJs(result_err) +"')");
					}
				}
				break;

			default:
				break;
			}
    		
    	};
    };
	
	private RelativeLayout layTop;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myweb);
		
		// The title from DataCenter is added as a centred TextView inside the top bar.
		layTop = (RelativeLayout) findViewById(R.id.web_top);
		TextView title = new TextView(BTCWeb.this);
		title.setTextColor(Color.BLACK);
		title.setTextSize(20);
		title.setText(DataCenter.getInstance().getFidgetTitle());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layTop.addView(title,layoutParams);
		
		Button menubutton = (Button) this.findViewById(R.id.back);
		menubutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exit();
			}
		});
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient(){
			// The page's origin is fixed once from the fidget URL, so later navigation is compared
			// against where the page started.
			private final Uri home = Uri.parse(String.valueOf(DataCenter.getInstance().getFidgetUrl()));
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				/* only the fidget's own origin gets the FidgetAPI bridge; other pages open in the browser */
				Uri link = Uri.parse(url);
				if (!(link.getScheme() + "://" + link.getAuthority()).equals(home.getScheme() + "://" + home.getAuthority())) {
					startActivity(new Intent(Intent.ACTION_VIEW, link));
					return true;
				}
				view.loadUrl(url);
				return false;
			}
		});
		
		mWebView.setWebChromeClient(new WebChromeClient(){
			// Returning true tells the WebView the alert is handled here. The page's script stays
			// blocked until result.confirm() runs from the ok button.
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(BTCWeb.this)
					.setTitle("提示")
					.setMessage(message)
					.setPositiveButton("ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
				// Without this, dismissing the dialog would skip the ok button, so confirm() would
				// never be called.
				alertBuilder.setCancelable(false);
				alertBuilder.create();
				alertBuilder.show();
				return true;
			};
		});
		// Storage calls use this name as their namespace, so separate fidgets keep separate key
		// sets.
		final String appName = DataCenter.getInstance().getFidgetAppName(); 
		final BTCFileManager fileManager = new BTCFileManager(this);
		// WebView calls these methods on its own background thread. That is why work that touches
		// the WebView or shows UI is posted to mHandler.
		mWebView.addJavascriptInterface(new Object(){
			
			@JavascriptInterface
			public void scanQRCode(){
				Intent intent = new Intent(BTCWeb.this, CaptureActivity.class);
				// The flag is set before the capture screen starts, so that screen can see it is
				// serving a fidget.
				DataCenter.getInstance().setFidget(true);
				BTCWeb.this.startActivityForResult(intent, 3);
			};
			
			@JavascriptInterface
			public void BOCPay(String info){
				// Nothing happens unless this check returns true. The info string reaches
				// MainActivity through DataCenter, not through the intent.
				if (BOCPAYUtil.getInstanse().aboutMapQuery(BTCWeb.this)) {
					if (info == null) {
						mHandler.post(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "支付传递参数为空", 1000).show();
							}
						});
					} else {
						Intent intent = new Intent(BTCWeb.this, MainActivity.class);
						DataCenter.getInstance().setPayinfo(info);
						BTCWeb.this.startActivityForResult(intent, 10);
					}
				}
			}
			
			/*takePhoto(),去拍照*/
			@JavascriptInterface
			public void takePhoto(){
				Intent intent = new Intent(BTCWeb.this, BTCCameraSaveActivity.class);
				BTCWeb.this.startActivityForResult(intent, 1);
			};
			/*filesManager(),去文件管理*/
	        @JavascriptInterface
	        public void filesManager(String str){
				Intent intent = new Intent(BTCWeb.this, BTCFileListActivity.class);
				intent.putExtra("upload_url", str);
				BTCWeb.this.startActivityForResult(intent, 2);
			};
			/*upLoad(str),上传*/
			@JavascriptInterface
			public void upLoad(final String str, final String str2) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, CertificateException, UnrecoverableKeyException, IOException, Exception {
				// The handler is set before the upload is posted, so the result can reach message
				// 100.
				fileManager.setHandler(mHandler);
				mHandler.post(new Runnable() {
					public void run() {
						try {
							fileManager.upload(str, str2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			};
			
	        @JavascriptInterface
	        public void localStorageGetItem(String str) {
	        	final String value = fileManager.getString(appName, str, "");
	        	// A missing key and a key stored as "" both give "", and in either case the page
	        	// gets no callback.
	        	if (!value.equals("")) {
	        		mHandler.post(new Runnable() {
	        			public void run() {
	        				mWebView.loadUrl("javascript:FidgetAPI_localStorageGetItemCallBack('"+ escapeJs(value) +"')");
	        			}
	        		});
				}
	        };
	        
	        @JavascriptInterface
	        public void localStorageSetItem(String key, String value) {
	        	fileManager.addOrModify(appName, key, value);
	        };
	        
	        @JavascriptInterface
	        public void localStorageRemoveItem(String str) {
	        	fileManager.deleteItem(appName, str);
	        };
	        
	        @JavascriptInterface
	        public void localStorageClearItem() {
	        	fileManager.deleteAll(appName);
	        }
			
		}, "FidgetAPI");
		
		mWebView.loadUrl(DataCenter.getInstance().getFidgetUrl());
	}
	
	/* Escapes a value for use inside a single-quoted JavaScript string literal */
	private static String escapeJs(String value) {
		// A null result is concatenated as the text null, so the page receives the string 'null'.
		if (value == null) {
			return null;
		}
		// Backslashes must be doubled first. For input a'b this gives a\'b; escaping quotes first
		// and backslashes second would turn it into a\\'b, which ends the literal early.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	public void exit() {
        new AlertDialog.Builder(this).setTitle(R.string.severityInfo).setMessage(R.string.exitFidget).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	BTCWeb.this.finish();
            }
        }).setNegativeButton(R.string.cancle, null).show();
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks before closing instead of finishing at once. Every key returns true, so the
		// activity consumes each key event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} 
		
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The photo screen returns either a path or, when the path is missing, an error text.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			
			String str = (String) data.getExtras().get("takephote_path");
			if (str == null) {
				String str_err = (String) data.getExtras().get("takephote_err");
				mWebView.loadUrl("javascript:FidgetAPI_takePhotoFailed('"+ escapeJs(str_err) +"')");
			} else {
				mWebView.loadUrl("javascript:FidgetAPI_takePhotoSucceed('"+ escapeJs(str) +"')");
			}
			
		} 
		
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			// The file list returns a nested Bundle; if it has neither key, nothing is sent to the
			// page.
			Bundle values = (Bundle) data.getExtras().get("upload_result");
			if (values.containsKey("upload_ok")) {
				mWebView.loadUrl("javascript:FidgetAPI_upLoadSucceed('"+ escapeJs(values.getString("upload_ok")) +"')");
			} else if (values.containsKey("upload_err")) {
				mWebView.loadUrl("javascript:FidgetAPI_upLoadFailed('"+ escapeJs(values.getString("upload_err")) +"')");
			}
		}
		
		if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
			
			// A scan with no extras, or with no code, still calls the callback, but with no
			// argument, so the page always hears back.
			if (data.getExtras() == null) {
				mWebView.loadUrl("javascript:FidgetAPI_scanQRCodeCallback()");
				return ;
			}
			
			String str = (String) data.getExtras().get("scanQR_code");
			if (str == null) {
				mWebView.loadUrl("javascript:FidgetAPI_scanQRCodeCallback()");
			} else {
				mWebView.loadUrl("javascript:FidgetAPI_scanQRCodeCallback('"+ escapeJs(str) +"')");
			}
		}
		
		// No callback is made when the payment screen returns no "pay" value.
		if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
			
			String pay = (String) data.getExtras().get("pay");
			if (pay != null) {
				mWebView.loadUrl("javascript:FidgetAPI_BOCPayCallback('"+ escapeJs(pay) +"')");
			} 
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
