/*
 * Startup screen that collects device details, waits for a version and configuration response, and
 * then routes to home, the login page, the settings screen or a station chooser. Work runs in two
 * phases tracked by state: in state 0 responses go to connection's config parser, and
 * startLoginRequest switches to state 1 so that they go to requestTask's login parser instead.
 * Outcomes are posted as strings to messageHandler or passed as goto:: commands to onMessage,
 * which builds the next intent. finish tears down shared singletons and sets finishing, after
 * which onResponse, onTimeout, onError and onCancel do nothing. onCreate forwards straight to home
 * when HomeViewActivity.instance9 already exists.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.AppConfig;
import app.DeviceInfo;
import app.GtActivity;

import app.baseclass.MessageListener;
import app.protocol.QuoteDataEngine;
import app.util.TextUtil;

import meldalix.control.WaitControl;
import meldalix.download.app.DownLoadService;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;
import meldalix.infoActivity.GTLoginAuthActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import h.RecordStore;
import xmlresponse.LoginXmlThread;
import xmlresponse.VersionControlThread;

// 欢迎页面
public class WaitingActivity extends GtActivity implements MessageListener,
		NetworkCallback {

	// 等待控件
	WaitControl waitControl;
	/**
	 * Index of the last station whose id matches AppConfig.serviceUrl; if none matches it
	 * keeps its previous value.
	 */
	int selectedIndex;

	/**
	 * 0 while the version/config response is awaited, 1 once the login request is sent; onResponse,
	 * onError and onCancel branch on it.
	 */
	int state;//
	private boolean pending;
	/**
	 * Filled in onCreate by reading Build.MANUFACTURER reflectively; it stays empty if the lookup
	 * fails.
	 */
	private String manufacturer = "";
	/**
	 * This field and the device fields below are captured in onCreate, and onMessage appends them
	 * to goto::page:: URLs whose tail names them.
	 */
	private String deviceId = "";
	// 获取终端型号
	private String deviceType = "";
	private String osVersion = "";

	// 手机运营商信息
	private String operator = "";

	// 结束状态控制
	private boolean finishing = false;

	// 组件响应
	private Handler messageHandler = new WaitingMessageHandler(this);
	/**
	 * Gets an empty message 0 from onError and onCancel while still in state 0, that is, before
	 * any login request.
	 */
	private Handler retryHandler = new StationSwitchDialogHandler(this);

	// 网络请求
	VersionControlThread connection;
	/**
	 * Created by startLoginRequest; its parser gets responses only while state is 1.
	 */
	LoginXmlThread requestTask;

	// 页面切换
	private void addActionInfo(Intent intent) {
		// Only the actioninfo string is copied; when the launching intent has no extras, the
		// target intent is left untouched.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			System.out.println("bundle info:" + extras.getString("actioninfo"));
			Bundle bundle = new Bundle();
			bundle.putString("actioninfo", extras.getString("actioninfo"));
			intent.putExtras(bundle);
		} else {
			System.out.println("bundle is NULL");
		}
	}

	// 组装设备信息并发起登录请求
	static void startLoginRequest(WaitingActivity activity) {
		String manufacturer = "";
		// state switches to 1 first, so any response arriving after this point goes to the login
		// parser instead of the config parser.
		activity.state = 1;
		try {
			// If the reflective read fails, manufacturer stays empty and devicetype ends in a bare
			// underscore, for example MODEL_.
			manufacturer = (String) Build.class.getField("MANUFACTURER")
					.get(new Build());
		} catch (Exception e) {
		}
		AppConfig.userId = RecordStore.getInstance().getField("phoneTab");
		// The store may hold the literal text null, which is treated as no user.
		if ("null".equals(AppConfig.userId)) {
			AppConfig.userId = "";
		}
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The query is also kept in AppConfig.deviceParams; on a 480 by 800 screen its resolution
		// part reads resolution=480*800.
		String params = AppConfig.deviceParams = "deviceid="
				+ telephonyManager.getDeviceId() + "&devicetype="
				+ Build.MODEL + "_" + manufacturer + "&os=Android_"
				+ Build.VERSION.RELEASE
				+ "&clientversion=zy_android_zy01_1.0.0.1_003&resolution="
				+ activity.screenWidth + "*" + activity.screenHeight
				+ "&operator=" + telephonyManager.getNetworkOperator()
				+ "&userid=" + AppConfig.userId + "&qsuserid="
				+ AppConfig.qsUserId;
		// The callback is this activity, so its onResponse, onError and onCancel receive the login
		// result.
		activity.requestTask = new LoginXmlThread(activity, params);
		activity.requestTask.setCallback(activity);
	}

	// 站点选择对话框
	static void showStationDialog(WaitingActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// names mirrors menuItems row for row, so a chosen index refers to the same row in
		// menuItems.
		String[] names = new String[AppConfig.menuItems.length];
		// Column 0 is the display name; the id compared with serviceUrl is column 1, or column
		// 2 in demo mode.
		int column = 1;
		if (AppConfig.demoMode) {
			column = 2;
		}
		for (int i = 0; i < names.length; i++) {
			names[i] = AppConfig.menuItems[i][0];
			if (AppConfig.menuItems[i][column].equals(AppConfig.serviceUrl)) {
				activity.selectedIndex = i;
			}
		}
		builder.setSingleChoiceItems(names, activity.selectedIndex,
				new SelectIndexListener(activity));
		builder.setPositiveButton(
				GtActivity.getResString(R.string.btn_confirm),
				new SwitchStationListener(activity));
		builder.setOnCancelListener(new WaitingCancelListener(activity));
		builder.create().show();
	}

	/**
	 * Opens the login page with clientversion appended to loginUrl and closes this screen.
	 */
	final void startLoginAuth() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("title", GtActivity
				.getResString(R.string.HomeViewActivity_title_user_login));
		bundle.putString("url", new StringBuilder(String.valueOf(AppConfig.loginUrl))
				.append("?clientversion=")
				.append("zy_android_zy01_1.0.0.1_003").toString());
		intent.putExtras(bundle);
		intent.setClass(this, GTLoginAuthActivity.class);
		startActivity(intent);
		finish();
	}

	static void resetDialogShowing(WaitingActivity activity) {
		// Clears the guard that showErrorDialog sets, so the next error dialog can appear.
		activity.dialogShowing = false;
	}

	// 网络接口
	@Override
	public final void onResponse(byte[] data) {
		if (!finishing) {
			if (this.state == 0) {
				if ((connection != null) && (data != null)) {
					connection.parseConfigResponse(data);

					// Update codes 2 and 3 skip the login handling; the code string itself is
					// posted to messageHandler.
					if ((!connection.updateVersion.equals("2"))
							&& (!connection.updateVersion.equals("3"))) {
						try {
							Message msg = new Message();

							String defaultStation = RecordStore.getInstance()
									.getField("mobileTab");
							String demoLoginTag = RecordStore.getInstance()
									.getField("userTypeTab");
							// A stored userTypeTab of goto::reinit::1 takes precedence over the
							// station check: it turns on debugMode and asks for login auth.
							if (((!"".equals(demoLoginTag))
									&& (!"null".equals(demoLoginTag)) && ("goto::reinit::1"
										.equals(demoLoginTag)))) {
								AppConfig.debugMode = true;
								msg.obj = "requestLoginAuth";
							} else if (((!"".equals(defaultStation)) && (!"null"
									.equals(defaultStation)))) {
								// With a saved mobileTab, the raw response is read as UTF-8 and
								// searched for the retmsg, retcode and sessionid tags.
								String burstPacket = new String(data, "UTF-8");
								if (TextUtil.extractTag(burstPacket, "retmsg") != null) {
									String loginStatus = TextUtil.extractTag(
											burstPacket, "retcode");
									// Example: retcode 1 with a saved phoneTab posts
									// requestLoginAuth; retcode 1 with no phoneTab goes home
									// through onMessage with goto::reinit::0.
									if (loginStatus != null
											&& loginStatus.equals("1")) {
										AppConfig.accountId = TextUtil
												.extractTag(burstPacket,
														"sessionid");
										AppConfig.userId = RecordStore
												.getInstance().getField(
														"phoneTab");
										if ("null".equals(AppConfig.userId))
											AppConfig.userId = "";
										if (AppConfig.userId == null
												|| AppConfig.userId.length() <= 0) {
											onMessage(0, "goto::reinit::0");
											return;
										} else {
											msg.obj = "requestLoginAuth";
											messageHandler.sendMessage(msg);
											return;
										}
									}
									// Reached for any retcode other than 1, including a missing
									// one.
									startLoginAuth();
									return;
								}
							} else {
								msg.obj = "HB_oldReg";
							}
							// If the response had no retmsg tag, msg is posted with obj unset.
							messageHandler.sendMessage(msg);
						} catch (Exception e) {
							// Failures in this branch, such as decoding errors, are only printed.
							e.printStackTrace();
						}
					} else {
						Message msg = new Message();
						msg.obj = connection.updateVersion;
						messageHandler.sendMessage(msg);
					}
				}
			} else if ((this.state == 1) && (requestTask != null)
					&& (data != null)) {
				requestTask.parseLoginResponse(data);
			}
		}
	}

	@Override
	public final void showErrorDialog(String message) {
		// Progress is hidden even when a dialog is already up; dialogShowing stops a second dialog
		// from stacking on the first until resetDialogShowing runs.
		hideProgress();
		if (!dialogShowing) {
			new AlertDialog.Builder(this)
					.setTitle(
							GtActivity.getResString(R.string.dialog_title))
					.setMessage(message)
					.setPositiveButton(
							GtActivity
									.getResString(R.string.btn_confirm),
							new ConfirmWaitingListener(this)).show();
			dialogShowing = true;
		}
	}

	@Override
	public final void onTimeout() {
		// A timeout before finishing sends the user to the settings screen instead of home.
		if (!finishing) {
			Intent intent = new Intent();
			intent.setClass(this, SystemSetActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Only type 0 is handled, and info must be non-null; the string prefix picks the target
	 * screen.
	 */
	@Override
	public final void onMessage(int id, Object info) {
		if (id == 0) {
			String str = info.toString();
			if (str.startsWith("goto::home")) {
				// The wait control's running flag is cleared before each navigation away from this
				// screen.
				waitControl.running = false;
				Intent intent = new Intent();
				intent.setClass(this, HomeViewActivity.class);
				addActionInfo(intent);
				startActivity(intent);
				finish();
			} else if (str.startsWith("goto::reinit")) {
				// Only the "::1" form switches to the demo station, and only once menuItems are
				// loaded.
				if ((str.startsWith("goto::reinit::1"))
						&& (AppConfig.menuItems != null)) {
					// The demo station becomes the service url, and demoMode makes
					// showStationDialog compare column 2.
					AppConfig.serviceUrl = AppConfig.demoStation;
					AppConfig.demoMode = true;
				}

				waitControl.running = false;

				Intent intent = new Intent();
				intent.setClass(this, HomeViewActivity.class);
				addActionInfo(intent);
				startActivity(intent);
				finish();
			} else if ((str.startsWith("goto::page::"))
					|| (str.startsWith("http://"))) {
				waitControl.running = false;

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", GtActivity
						.getResString(R.string.HomeViewActivity_title_user_login));
				String url;
				if (str.startsWith("http://")) {
					bundle.putString("url", str);
				} else {
					url = str;
					str = "";
					// 截取URL中附带的参数
					url = url.substring(12);
					// In that example index is 10; a ? at position 0, or no ? at all, skips
					// parameter handling and passes the URL as it is.
					int index = url.indexOf("?");
					if (index > 0) {
						String param = url.substring(index + 1);
						// Text after :: lists the wanted fields and text before it stays the
						// query, giving param a=1 and str userid,os.
						int split = param.indexOf("::");
						if (split >= 0) {
							str = param.substring(split + 2);
							param = param.substring(0, split);

							String extraParams = "";
							if ((str != null) && (str.length() > 0)) {
								// Names are matched as substrings of the list, and each match
								// appends one pair, so the example yields &userid= followed by the
								// user id and &os=Android_ followed by the release.
								if (str.indexOf("userid") >= 0) {
									extraParams = extraParams + "&userid=" + AppConfig.userId;
								}
								if (str.indexOf("sessionid") >= 0) {
									extraParams = extraParams + "&sessionid="
											+ AppConfig.sessionId;
								}
								if (str.indexOf("deviceid") >= 0) {
									extraParams = extraParams + "&deviceid=" + deviceId;
								}
								if (str.indexOf("devicetype") >= 0) {
									extraParams = extraParams + "&devicetype=" + deviceType;
								}
								if (str.indexOf("os") >= 0) {
									extraParams = extraParams + "&os=" + "Android" + "_"
											+ osVersion;
								}
								if (str.indexOf("clientversion") >= 0) {
									extraParams = extraParams + "&clientversion="
											+ "zy_android_zy01_1.0.0.1_003";
								}
								if (str.indexOf("resolution") >= 0) {
									extraParams = extraParams + "&resolution=" + screenWidth
											+ "*" + screenHeight;
								}
								if (str.indexOf("operator") >= 0) {
									extraParams = extraParams + "&operator=" + operator;
								}
							}
							param = param + extraParams;
						}
						bundle.putString("url", url.substring(
								0, index)
								+ "?" + param);
					} else {
						bundle.putString("url", url);
					}
				}
				bundle.putInt("pre_activity", 1);

				intent.putExtras(bundle);
				intent.setClass(this, GTLoginAuthActivity.class);
				startActivity(intent);
				finish();
			} else if (str.startsWith("goto::error::")) {
				Message message = new Message();
				// 13 is the length of goto::error::, so only the error text is posted.
				message.obj = str.substring(13);
				messageHandler.sendMessage(message);
			}
		}
	}

	@Override
	public final void onError() {
		if (!finishing) {
			// In state 1 a failed login still continues to home; in state 0 retryHandler is asked
			// to react instead. The intent is used only in the first case.
			waitControl.running = false;

			Intent intent = new Intent();
			if (state == 1) {
				intent.setClass(this, HomeViewActivity.class);
				startActivity(intent);
				finish();
			} else {
				retryHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public final void onCancel() {
		if (!finishing) {
			// Routing matches onError.
			waitControl.running = false;

			Intent intent = new Intent();
			if (state == 1) {
				intent.setClass(this, HomeViewActivity.class);
				startActivity(intent);
				finish();
			} else {
				retryHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void finish() {
		// Shared singletons are reset and closed before finishing is set; from then on the network
		// callbacks here return without acting.
		QuoteDataEngine.getInstance().reset();
		RecordStore.getInstance().close();
		finishing = true;

		// Outstanding requests, trade state and the download service are all stopped as part of
		// the teardown.
		RequestSender.cancelAll();
		if (TradeHomeActivity.current != null) {
			TradeHomeActivity.current.reset();
		}
		if (DownLoadService.instance != null) {
			DownLoadService.instance.stopSelf();
		}

		// destroyed makes PollTask skip requestNews, and a null instance9 lets the next onCreate
		// run the full startup instead of forwarding to home.
		HomeViewActivity.destroyed = true;
		HomeViewActivity.instance9 = null;
		instance = null;

		super.finish();
	}

	// 生命周期回调
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Landscape marks waitControl dirty and portrait clears it; other orientation values leave
		// it unchanged.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			waitControl.setDirty(true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			waitControl.setDirty(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 初始化动态数据状态
		AppConfig.dataLoaded = true;
		AppConfig.networkChecked = false;

		// 获取设备信息
		DeviceInfo.getDeviceId();
		DeviceInfo.getSubscriberId();
		DeviceInfo.getDeviceModel();

		// The DeviceInfo calls above run before super.onCreate, and their results are not kept
		// here.
		super.onCreate(savedInstanceState);

		// When a home screen already exists, startup is skipped; super.finish bypasses the
		// overridden finish, so the shared services and instance9 stay in place.
		if (HomeViewActivity.instance9 != null) {
			Intent intent = new Intent();
			intent.setClass(this, HomeViewActivity.class);
			addActionInfo(intent);
			startActivity(intent);
			super.finish();
		} else {
			finishing = false;

			setContentView(R.layout.waiting_layout);

			// connTypeTab stores selectedTab as text; when it is missing, empty or null, the
			// current value is saved, so selectedTab 2 is stored as 2.
			String connTypeTab = RecordStore.getInstance().getField(
					"connTypeTab");
			if ((connTypeTab == null) || (connTypeTab.equals("null"))
					|| (connTypeTab.equals(""))) {
				connTypeTab = AppConfig.selectedTab + "";
				RecordStore.getInstance().saveField("connTypeTab", connTypeTab);
			} else {
				try {
					// A non-numeric stored value is printed, and selectedTab keeps its current
					// value.
					AppConfig.selectedTab = Integer.parseInt(connTypeTab);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Wi-Fi overrides the stored choice with tab 0 for this run, without saving it.
			if (AppConfig.wifiConnected) {
				AppConfig.selectedTab = 0;
			}

			try {
				manufacturer = (String) Build.class.getField("MANUFACTURER")
						.get(new Build());
			} catch (Exception e) {
			}

			// These values feed the goto::page:: parameters built in onMessage.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			deviceType = Build.MODEL + "_" + manufacturer;
			osVersion = Build.VERSION.RELEASE;
			operator = telephonyManager.getNetworkOperator();

			waitControl = ((WaitControl) findViewById(R.id.mywait));

			pending = false;
			// initDone stays false until it is set elsewhere, so SystemSetItemClickListener
			// ignores taps until then.
			AppConfig.initDone = false;

			// state 0 routes the first responses to the config parser of connection.
			connection = new VersionControlThread(this);
			state = 0;

			// Same orientation rule as onConfigurationChanged, plus a background chosen per
			// orientation.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				waitControl.setDirty(false);
				waitControl.setBackgroundResource(R.drawable.wait_bg);
			} else {
				waitControl.setDirty(true);
				waitControl.setBackgroundResource(R.drawable.wait_bg_land);
			}
			if (AppConfig.screenType.equals("HVGA")) {
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// waitControl is null when onCreate forwarded to home, which is why this access is wrapped
		// in a catch.
		try {
			waitControl.running = false;
			waitControl.promptIndex = 0;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// finishing is set here as well, because the activity can be destroyed without finish
		// being called.
		finishing = true;

		super.onDestroy();
	}
}
