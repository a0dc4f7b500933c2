/*
 * Shows an update prompt whose notice, button text and behaviour come from the flag, updateUrl and
 * noticeInfo extras. Confirm opens updateUrl and closes. Cancel also closes unless the flag is 2,
 * in which case it sends a login request with device details through LoginXmlThread, with this
 * activity as the network callback. Response bytes go back to that thread for parsing, and
 * onMessage acts on notify code 0 commands that open the home screen, a login page, or post an
 * error to messageHandler. finished, set in onDestroy, keeps late network callbacks from touching
 * the progress dialog.
 */
package app.viewActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;

import meldalix.infoActivity.GTLoginAuthActivity;
import meldalix.http.NetworkCallback;

import xmlresponse.LoginXmlThread;
import h.RecordStore;

import java.lang.reflect.Field;

public class UpdateAppActivity extends GtActivity implements View.OnClickListener, MessageListener, NetworkCallback {

	private String updateUrl = ""; // 升级地址

	private String updateFlag = "1"; // 2 用户选择升级, 3 强行升级
	/**
	 * True once onDestroy has run; every network callback checks it first.
	 */
	private boolean finished = false;
	private TextView infoText;
	private Button cancelButton;
	
	
	private LoginXmlThread updateChecker;
	private int pendingCode = -1;
	
    private Handler messageHandler = new UpdateAppHandler(this);
    
	@Override
	protected final void onRefresh() {
		LinearLayout titlelayout = (LinearLayout)this.findViewById(R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams titlelayoutparams = titlelayout.getLayoutParams();
		titlelayoutparams.height = 30;
		titlelayout.setLayoutParams(titlelayoutparams);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it precedes the layout here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_layout);
		if(AppConfig.screenType.equals("HVGA") ) {
			Message msg = new Message();			
			handler.sendMessage(msg);
		}
		String info = "";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			updateFlag = bundle.getString("flag");
			updateUrl = bundle.getString("updateUrl");
			info = bundle.getString("noticeInfo");
		}
		finished = false;
		
		infoText = (TextView) findViewById(R.id.updateInfoTv);
		cancelButton = (Button) findViewById(R.id.cancle);
		
		// Each flag relabels the cancel button and fills an empty notice with its own default
		// text; any other flag keeps the notice as given.
		if (updateFlag.equals("2")) {
			cancelButton.setText(localize("取消"));
			if(info.equals("")) {
				info = localize("现在有最新程序,是否升级?");
			}
		} else if(updateFlag.equals("3")) {
			cancelButton.setText(localize("退出"));
			if(info.equals("")) {
				info = localize("程序无法正常使用,必须升级!");
			}
		}
		infoText.setText(info);
		cancelButton.setOnClickListener(this);
		Button button = (Button) findViewById(R.id.confirm);
		button.setOnClickListener(this);
	}
	@Override
	public final void onCancel() {		
	}
	@Override
	public final void onTimeout() {
		// Timeout and error only hide the progress dialog; no retry is made.
		if (!finished) {
			hideProgress();
		}
		
	}
	@Override
	public final void onError() {
		if (!finished) {
			hideProgress();
		}
		
	}
	@Override
	public final void onResponse(byte[] data) {
		// Bytes go to the update checker only if a request was started from the cancel button.
		if (!finished) {
			hideProgress();
			if(data!=null) {
				if(updateChecker!=null && data!=null ) {
					updateChecker.parseLoginResponse(data);
				} 
			}		
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			// ACTION_VIEW with the update url hands it to whichever installed app handles that
			// url.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(updateUrl));
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.cancle) {
			if (updateFlag.equals("2")) {
				showProgress();
				String osinfo = "";
				try {
					// Build.MANUFACTURER is read by reflection, so where the field is missing
					// osinfo stays empty instead of failing.
					Class systemClass = android.os.Build.class; 
					Field MANUFACTURER = systemClass.getField("MANUFACTURER");
					Build sb = new Build();
					String str = (String) MANUFACTURER.get(sb);      
					osinfo = str;				
				} catch (Exception e) {}
				// The stored text "null" means no saved phone, so it becomes an empty userid.
				AppConfig.userId = RecordStore.getInstance().getField("phoneTab");
				if("null".equals(AppConfig.userId)){
					AppConfig.userId = "";
				}
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
				// A query string of device id, model_maker, OS release, fixed client version,
				// screen size as width*height, network operator and user id, kept in
				// AppConfig.requestParams.
				AppConfig.requestParams =  "deviceid="+tm.getDeviceId()
									+"&devicetype="+ Build.MODEL+"_"+osinfo
									+"&os="+"Android_"+Build.VERSION.RELEASE
									+"&clientversion="+"zy_android_zy01_1.0.0.1_003"
									+"&resolution="+screenWidth+"*"+screenHeight
									+"&operator="+tm.getNetworkOperator()
									+"&userid="+AppConfig.userId;
				// Given the params and this activity as callback; onResponse later passes the
				// returned bytes back to it for parsing.
				updateChecker = new LoginXmlThread(this, AppConfig.requestParams);
				updateChecker.setCallback(this);
			} else {
				finish();
				return;
			}
		}
	}
	@Override
	public final void onMessage(int notifyCode, Object notifyValue) {
		// Only notify code 0 is handled; its value is a command matched by prefix in order, so
		// goto::reinit::1 also enters the goto::reinit branch.
		if(notifyCode == 0) {
			String url = notifyValue.toString();
			if (url.startsWith("goto::home")) {
				Intent intent = new Intent();
				intent.setClass(this, HomeViewActivity.class);
				this.startActivity(intent);
				this.finish();
			} else if (url.startsWith("goto::reinit")) {
				// The whole command is saved under userTypeTab before navigating.
				RecordStore.getInstance().saveField("userTypeTab", url);
				if (url.startsWith("goto::reinit::1")) {
					AppConfig.debugMode = true;

					// With reinit::1, the service url becomes column 2 of the first menuItems row
					// matching it in either url column, or of row 0 when none matches.
					int selectedCatalog = -1;
					if (AppConfig.menuItems != null) {
						for (int index = 0; index < AppConfig.menuItems.length; index++) {
							if (AppConfig.serviceUrl.equals(AppConfig.menuItems[index][1]) 
							 || AppConfig.serviceUrl.equals(AppConfig.menuItems[index][2])) {
								selectedCatalog = index;
								break;
							}
						}
					}
					if (selectedCatalog < 0) {
						if (AppConfig.menuItems != null) {
							AppConfig.serviceUrl = AppConfig.menuItems[0][2];
						}
					} else {
						AppConfig.serviceUrl = AppConfig.menuItems[selectedCatalog][2];
					}
				}
				Intent intent = new Intent();
				intent.setClass(this, HomeViewActivity.class);
				this.startActivity(intent);
				this.finish();
			} else if (url.startsWith("goto::page::") || url.startsWith("http://")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", this.localize("用户登录"));
				if(url.startsWith("http://")) {
					bundle.putString("url", url);
				} else {
					bundle.putString("url", url.substring("goto::page::".length()));
				}
				intent.putExtras(bundle);
				intent.setClass(this, GTLoginAuthActivity.class);
				this.startActivity(intent);
				this.finish();
			} else if (url.startsWith("goto::error::")) {
				Message msg = new Message();			
				// The error text after the prefix rides in msg.obj to messageHandler, which
				// delivers it on the looper it was created on.
				msg.obj = url.substring("goto::error::".length());
				messageHandler.sendMessage(msg);
			}
		}
	}
	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so callbacks arriving during teardown already see it.
		finished = true;
		super.onDestroy();
	}
}
