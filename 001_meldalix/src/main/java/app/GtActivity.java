/*
 * Base activity for the app's screens. It records itself as the current instance and as the
 * application context used by static helpers, and scales the AppConfig text sizes from the shorter
 * screen side. While AppConfig.networkChecked is false, it also reads the mobile and Wi-Fi state,
 * sets the RequestSender gateway from the preferred APN proxy and creates the shared HttpClient2.
 * If AppConfig.dataLoaded is false, it instead starts WaitingActivity and finishes. The handler
 * field calls onRefresh for every message, and the progress and error dialog helpers keep at most
 * one dialog of each kind referenced.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.protocol.QuoteDataEngine;

import meldalix.http.RequestSender;

import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;
import app.viewActivity.WaitingActivity;

import lang.convert.core.HttpClient2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GtActivity extends Activity implements View.OnTouchListener
{
	/**
	 * Set by each onCreate and set to null in onDestroy; DeviceInfo reads it to reach system
	 * services.
	 */
	public static GtActivity instance = null;
	private static Uri preferApnUri = Uri
			.parse("content://telephony/carriers/preferapn");
	/**
	 * Set in onCreate and never cleared. getResString and getResStringArray need at least one
	 * GtActivity to have been created.
	 */
	private static Context appContext;

	// Text is converted for every locale other than mainland China
	public static String localize(String text)
	{
		// Text passes through AppConfig.httpClient.translate for every country code without "cn",
		// so onCreate must have created the client. For example, a TW locale gets translated text,
		// while a CN locale gets the text unchanged.
		if (!Locale.getDefault().getCountry().toLowerCase().contains("cn"))
		{
			text = AppConfig.httpClient.translate(text);
		}
		return text;
	}

	public static String getResString(int resId)
	{
		return appContext.getResources().getString(resId);
	}

	public static String[] getResStringArray(int resId)
	{
		return appContext.getResources().getStringArray(resId);
	}

	public TextView titleView;
	/**
	 * Guards against stacking error dialogs; ConfirmClickListener resets it.
	 */
	public boolean dialogShowing = false;
	protected ProgressDialog progressDialog;
	public Handler handler = new ActivityMessageHandler(this);
	public int screenWidth = 0;
	public int screenHeight = 0;
	protected ImageView leftLogo;
	protected ImageView rightLogo;
	/**
	 * When false, showProgress shows nothing.
	 */
	public boolean showProgress = true;
	public boolean paused = true;
	public boolean isActive = false;
	public boolean initialized = false;

	protected final SimpleAdapter createMenuAdapter(String[] menu_name_array,
			int[] icon)
	{
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// icon must have at least as many entries as menu_name_array.
		for (int i = 0; i < menu_name_array.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", icon[i]);
			map.put("itemText", menu_name_array[i]);
			data.add(map);
		}
		int layout;

		if (AppConfig.screenType.equals("HVGA"))
		{
			layout = R.layout.item_menu_320x240;
		} else
		{
			layout = R.layout.item_menu;
		}
		return new SimpleAdapter(this, data, layout,
				new String[]
				{ "itemImage", "itemText" },
				new int[]
				{ R.id.item_image, R.id.item_text });
	}

	protected void onRefresh()
	{
	}

	public void showErrorDialog(String message)
	{
		// Dismisses any spinner first so the error dialog is not shown beneath it.
		hideProgress();
		// While an error dialog is up, later messages are dropped rather than queued.
		if (!dialogShowing)
		{
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.dialog_title))
					.setMessage(message)
					.setPositiveButton(getString(R.string.btn_confirm),
							new ConfirmClickListener(this)).show();
			dialogShowing = true;
		}
	}

	public void onLoaded()
	{
	}

	public void showProgress()
	{
		try
		{
			if (showProgress)
			{
				// The previous dialog is dismissed before the field is replaced, so it is not left
				// open and unreachable. The new one is indeterminate and cancelable.
				hideProgress();
				progressDialog = ProgressDialog
						.show(this, "",
								getString(R.string.progress_dialog_message),
								true, true);
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	public final void hideProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		appContext = this;

		// Without loaded data, the activity hands over to WaitingActivity and finishes, skipping
		// all of the setup below.
		if (!AppConfig.dataLoaded)
		{
			Intent intent = new Intent();
			intent.setClass(this, WaitingActivity.class);
			startActivity(intent);
			finish();
		} else
		{
			// Android requires requestWindowFeature to run before any content view is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = getWindow();
			screenWidth = window.getWindowManager().getDefaultDisplay()
					.getWidth();
			screenHeight = window.getWindowManager().getDefaultDisplay()
					.getHeight();
			// Shorter side examples: 1080 selects the large sizes (header 45, subtitle 40, title
			// 28 through the copied fields); 720 selects the middle set; 480 matches no branch and
			// keeps the current values; 320 selects HVGA.
			int i = Math.min(screenHeight, screenWidth);
	
			if (i >= 1080)
			{
				AppConfig.largeTextSize = 48;
				AppConfig.mediumTextSize = 42;
				AppConfig.smallTextSize = 35;
				AppConfig.headerSize = AppConfig.wideSizeLarge;
				AppConfig.subtitleSize = AppConfig.wideSize;
				AppConfig.titleSize = AppConfig.hintSize;
			} else if (i >= 600)
			{
				AppConfig.largeTextSize = 34;
				AppConfig.mediumTextSize = 28;
				AppConfig.smallTextSize = 20;
				AppConfig.headerSize = 32;
				AppConfig.subtitleSize = 25;
				AppConfig.titleSize = 18;
			} else if (i <= 320)
			{
				AppConfig.screenType = "HVGA";
				AppConfig.largeTextSize = 22;
				AppConfig.mediumTextSize = 15;
				AppConfig.smallTextSize = 12;
				AppConfig.headerSize = AppConfig.bodySizeSmall;
				AppConfig.subtitleSize = AppConfig.bodySize;
				AppConfig.titleSize = AppConfig.footerSize;
			} 
			showProgress = true;
			
			initialized = false;
			// The flag is set before checking, so this block runs once per process.
			if (!AppConfig.networkChecked)
			{
				AppConfig.networkChecked = true;
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobileInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// Devices without mobile data can return null here, which is then treated as not
				// connected.
				NetworkInfo.State mobileState = mobileInfo == null ? null
						: mobileInfo.getState();
				NetworkInfo.State wifiState = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				// CONNECTING counts as connected for both networks.
				if ((mobileState != NetworkInfo.State.CONNECTED)
						&& (mobileState != NetworkInfo.State.CONNECTING))
				{
					AppConfig.mobileConnected = false;
				} else
				{
					AppConfig.mobileConnected = true;
				}
				if ((wifiState != NetworkInfo.State.CONNECTED)
						&& (wifiState != NetworkInfo.State.CONNECTING))
					AppConfig.wifiConnected = false;
				else
				{
					AppConfig.wifiConnected = true;
				}
	
				// Without Wi-Fi the proxy of the preferred APN is used
				if (!AppConfig.wifiConnected) {
					Cursor cursor = this.getContentResolver().query(preferApnUri,
							null, null, null, null);
					if (cursor.moveToFirst()) {
						String proxy = cursor.getString(cursor
								.getColumnIndex("proxy"));
						String apn = cursor.getString(cursor
								.getColumnIndex("apn"));
						String port = cursor.getString(cursor
								.getColumnIndex("port"));
						System.out.println("proxy:" + apn + "|" + proxy + ":" + port);
						String gateway = "";
						if (proxy != null && proxy.length() > 0) {
							gateway = "http://" + proxy;
						} else {
							gateway = "";
						}
	
						if (port != null && port.length() > 0) {
							gateway = gateway + ":" + port;
						}
	
						// An APN without a proxy or port leaves the gateway as it was.
						if (gateway.length() > 0) {
							RequestSender.setGateway(gateway + "/");
						}
					}
					cursor.close();
				} else {
					// On Wi-Fi the gateway is cleared so that requests go direct.
					RequestSender.setGateway("");
				}
	
				try {
					// An IOException leaves AppConfig.httpClient at its previous value, which
					// localize depends on.
					AppConfig.httpClient = HttpClient2.getInstance();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	protected void onDestroy()
	{
		instance = null;
		super.onDestroy();
	}

	protected void onResume()
	{
		super.onResume();
		isActive = true;
	}

	protected void onPause()
	{
		isActive = false;
		paused = true;
		// Runs on every pause, before super.onPause.
		QuoteDataEngine.getInstance().resendAll();
		super.onPause();
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		int i = v.getId();
		// The back logo replays a back key press through onKeyDown.
		if (i == R.id.backLogo)
		{
			// The back logo acts like pressing back.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		else if (i == R.id.queryLogo)
		{
			// The query logo opens the lookup screen only while AppConfig.queryEnabled is true.
			if (AppConfig.queryEnabled)
			{
				Intent intent = new Intent();
				intent.setClass(this, StockLookUpActivity.class);
				startActivity(intent);
			}
		} else if (i == R.id.addStock)
		{
			Intent intent = new Intent();

			Bundle extras = new Bundle();
			// The add-stock logo opens the same lookup screen, with addFlag set to true.
			extras.putBoolean("addFlag", true);
			intent.putExtras(extras);
			intent.setClass(this, StockLookUpActivity.class);
			startActivity(intent);
		}
		// Returning false leaves the touch unconsumed, so the view's normal handling still runs.
		return false;
	}
}
