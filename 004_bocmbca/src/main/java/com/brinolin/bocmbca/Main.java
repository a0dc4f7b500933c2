/*
 * Runs the app's main screen: a four-tab area whose pages are built by controller singletons, a
 * side menu revealed by scrolling a horizontal view, and a locating flow that turns a device fix
 * into a bank branch. onCreate registers this activity with the controllers, which later hand
 * their views back through setView and getInstance. The "first" prefs flag chooses between
 * locating on first launch and loading ads directly. Locating runs through getLocate,
 * MySearchListener and HotAppControler.sendReqCityCode, and resumeFlag tells onResume to restart
 * updates while it is unfinished. Branch choice is read from the "city" prefs by initLeft and
 * showBranchName.
 */
package com.brinolin.bocmbca;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeocoderAddressComponent;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HeartBreak;
import com.brinolin.bocmbca.controler.HeartBreakRefresh;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.controler.LifeServiceControler;
import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.download.UnzipAsync;
import com.brinolin.bocmbca.fidget.BTCUNZip;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.util.AsyncBitmapLoader;
import com.brinolin.bocmbca.util.AsyncBitmapLoader.ImageCallBack;
import com.brinolin.bocmbca.util.BadgeView;
import com.brinolin.bocmbca.util.Utils;
import com.brinolin.bocmbca.view.myapp.MyHelp;
import com.brinolin.bocmbca.view.myapp.MyStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

/**
 * 主Activity<br/>
 */
public class Main extends BaseActivity {

	/**
	 * Set in onCreate and returned by getInstance, so it refers to the most recently created Main
	 * and is null before the first onCreate.
	 */
	private static Main main = null;
	static Resources res;
	/**
	 * Back-key state: true between the first back press and either the exit or the reset by task.
	 */
	private static Boolean isExit = false;
	/**
	 * Becomes true once task has run and never goes back to false, so after that onKeyDown
	 * schedules nothing more and isExit stays set once raised.
	 */
	private static Boolean hasTask = false;
	private AsyncBitmapLoader asyncImageLoader;

	/**
	 * Static handler used by other code to report a failed download. For what == 0 it shows the
	 * name from the "appname" bundle key and refreshes the page. It relies on getInstance being
	 * non-null.
	 */
	public static Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(
						Main.getInstance(),
						"应用" + msg.getData().getString("appname") + "下载失败，请重新下载",
						1000).show();
				Utils.refreshPage();
			}
		};
	};
	/**
	 * Tab buttons, each tagged with its own index 0–3; vg caches the page last shown for each
	 * index and state holds the index currently displayed.
	 */
	private RadioButton[] buttons;
	private View[] vg;
	private int state;
	private LinearLayout container;
	private ImageView imglogo;
	private LayoutInflater inflater;
	private LinearLayout bg;
	BadgeView badge;
	private Intent intent;
	String vission;

	/**
	 * Passes the application context, not the activity, to AppGroundControler.setConversationID.
	 */
	public void setContext() {
		AppGroundControler.getInstance().setConversationID(
				getApplicationContext());
	}

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The wake lock is created here so that onResume can acquire it and onPause can release
		// it; it is not counted, so one release frees it however often it was acquired.
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My Lock");
		wakeLock.setReferenceCounted(false);
		setContentView(R.layout.main1);
		main = this;
		findViewById(R.id.iv_back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						finish();
						System.exit(0);
					}
				});

		// The "js" folder under the download path is unpacked in the background only when it is
		// missing, so an existing folder is never overwritten at startup.
		File file = new File(ConstantGloble.SDCARDDOWNLOADPATH + "js");
		if (!file.exists() && !file.isDirectory()) {
			UnzipAsync asy = new UnzipAsync();
			asy.setId("localunzip");
			asy.executeOnExecutor(Executors.newCachedThreadPool());
		}

		// Each controller gets this activity before setupView asks it to build views, so the views
		// can be inflated and handed back here.
		HotAppControler.getInstance().setAct(this);
		AppGroundControler.getInstance().setAct(this);
		LifeServiceControler.getInstance().setAct(this);
		MyAppControler.getInstance().setAct(this);
		imglogo = (ImageView) findViewById(R.id.changelogo);
		imglogo.setImageResource(R.drawable.logoz);
		bg = (LinearLayout) findViewById(R.id.bg);
		bg.setBackgroundColor(getResources().getColor(R.color.bg));
		initLeft();
		state = R.id.ab0;
		inflater = LayoutInflater.from(this);
		// Both arrays have four slots indexed by the button tag, so getView and setView(View, int)
		// accept only 0–3.
		buttons = new RadioButton[4];
		vg = new ViewGroup[4];
		container = (LinearLayout) findViewById(R.id.container);
		buttons[0] = (RadioButton) findViewById(R.id.ab0);
		buttons[1] = (RadioButton) findViewById(R.id.ab1);
		buttons[2] = (RadioButton) findViewById(R.id.ab2);
		buttons[3] = (RadioButton) findViewById(R.id.ab3);
		buttons[0].setTextColor(getResources().getColor(R.color.textchose));
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setTag(Integer.valueOf(i));
			// Clicking the current tab only re-highlights it. On a new tab, the first visit to tab
			// 3 sends an app-list request with sort "002" from position 0 for 19 records, adding
			// the saved branch id only when the "welcome" prefs flag "local" is set. The other
			// cases reuse the cached view. Tab 3 waits for the controller's response, so state
			// changes only when setView(View, int) is later called.
			buttons[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					setButton(index);// 高亮显示
					if (state != index) {
						if (index == 3 && firstfFlag) {
							firstfFlag = false;
							Map<String, String> map = new HashMap<String, String>();
							map.put("keyword", "");
							if (getInstance()
									.getSharedPreferences("welcome", MODE_PRIVATE)
									.getBoolean("local", false)) {
								map.put("branchId", getInstance()
										.getSharedPreferences("city", MODE_PRIVATE)
										.getString("id", "1"));
							}
							map.put("channelName", "Android");
							map.put("sortType", "002");
							map.put("startPosition", "0");
							map.put("numberOfRecords", "19");
							AppGroundControler.getInstance()
									.sendReqAppGroundList(map);

						} else {
							setView(getView(index), index);
						}
						// Tabs 0 and 3 refresh on every switch, and tab 1 rebuilds its home view
						// each time rather than relying only on the cached one.
						if (index == 0 || index == 3)
							Utils.refreshPage();
						if (index == 1)
							MyAppControler.getInstance().loadView(ConstantGloble.MYAPP_HOME, null);

					}
				}
			});
		}
		setupView();
		// 心跳: the controller is made here, on the main thread, for its handler, and shows its
		// errors over Main as the other controllers do
		HeartBreak.getInstance().setAct(this);
		if (HeartBreakRefresh.getInstance() == null) {
			new HeartBreakRefresh();
		}

		// On first launch the flag is written before locating starts, so a crash during locating
		// will not repeat it. resumeFlag keeps updates running across pauses until an address is
		// resolved.
		SharedPreferences first = getSharedPreferences("first", MODE_PRIVATE);
		if (first.getBoolean("first", false)) {
			HotAppControler.getInstance().SendAdList(null);
		} else {
			first.edit().putBoolean("first", true).commit();
			resumeFlag = true;
			Toast.makeText(getApplicationContext(), "正在定位。。。。",
					2000).show();
			getLocate();
		}

	}

	MyApp app;

	/**
	 * The map manager is kept on the application and created only once. Each call builds a new
	 * MKSearch and listener, then starts updates. The listener field is replaced, so onPause and
	 * onGetAddrResult remove the newest one.
	 */
	public void getLocate() {

		app = ((MyApp) getApplication());
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new MyApp.MyGeneralListener());
		}

		final MKSearch mMKSearch = new MKSearch();
		mMKSearch.init(app.mBMapMan, new MySearchListener());

		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {// 通过地址解析器去查询该坐标的地址
					// Degrees are converted to integer microdegrees as GeoPoint expects, latitude
					// first: 39.915 becomes 39915000.
					int longitude = (int) (location.getLongitude() * 1e6);
					int latitude = (int) (location.getLatitude() * 1e6);
					// 根据GeoPoint经纬度查询地址
					mMKSearch.reverseGeocode(new GeoPoint(latitude, longitude));
				} else if (location == null) {
					// On a null fix the dialog cannot be dismissed by back. The user either opens
					// location settings or chooses a branch by hand, which also stops onResume
					// restarting updates.
					new AlertDialog.Builder(Main.this)
							.setTitle("定位失败")
							.setMessage("请开启\"设置，定位服务\"中的相关选项")
							.setPositiveButton("设置",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(new Intent(
													Settings.ACTION_LOCATION_SOURCE_SETTINGS));
										}
									})
							.setNegativeButton("手动选择",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											resumeFlag = false;
											HotAppControler.getInstance()
													.SenqRedBranchList(null);
										}
									}).setCancelable(false).show();

					Toast.makeText(getApplicationContext(), "定位失败", 1000).show();
				}

			}
		};
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		app.mBMapMan.start();

	}

	/**
	 * Only the address result is handled; the other search callbacks are left empty.
	 */
	public class MySearchListener implements MKSearchListener {

		// 在此处理在地址检索结果
		@Override
		public void onGetAddrResult(MKAddrInfo result, int error) {
			// A nonzero error just shows a toast and leaves updates running, so locating continues
			// until an address arrives or the user leaves.
			if (error != 0) {
				Toast.makeText(getApplicationContext(), "定位失败", 1000).show();
			} else {
				MKGeocoderAddressComponent addressComponent = result.addressComponents;
				Map<String, String> map = new HashMap<String, String>();
				// 在此处理定位请求反馈回来的数据
				SharedPreferences localCity = getSharedPreferences("localCity", MODE_PRIVATE);
				// The located city is saved separately in "localCity", apart from the chosen
				// branch in "city", before the province and city go out for a city-code lookup.
				localCity.edit().putString("city",addressComponent.city).commit();
				map.put("province", addressComponent.province);
				map.put("city", addressComponent.city);
				// 发送定位请求
				HotAppControler.getInstance().sendReqCityCode(map);

				// 停止定位
				MyApp.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
				// Updates stop after the first good address, and resumeFlag is cleared so a later
				// onResume does not start them again.
				MyApp.mBMapMan.stop();
				resumeFlag = false;
			}
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int error) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			// 获取公交详情结果
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}
	}

	LocationListener mLocationListener;

	PowerManager powerManager = null;
	WakeLock wakeLock = null;

	@Override
	protected void onPause() {
		// Location updates are stopped on every pause; onResume starts them again while locating.
		MyApp app = ((MyApp) getApplication());
		// 停止定位
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		app.mBMapMan.stop();
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Held only while the activity is in the foreground, matched by the release in onPause.
		wakeLock.acquire();
		if (resumeFlag) {
			MyApp.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			MyApp.mBMapMan.start();
		}

		// Registering again here makes the hot-app controller target this activity after returning
		// from another screen.
		HotAppControler.getInstance().setAct(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		wakeLock.release();
		super.onDestroy();
	}

	/**
	 * Builds the side menu and restores the saved branch, showing "全国" with an empty region when
	 * none is saved.
	 */
	private void initLeft() {
		tvName = (TextView) findViewById(R.id.tv_branch_name);

		SharedPreferences city = getSharedPreferences("city", MODE_PRIVATE);
		tvName.setText(city.getString("branchName", "全国"));
		DataCenter.getInstance().setFlag(true);
		DataCenter.getInstance().setCityKey(
				city.getString("branchName", "全国"));
		DataCenter.getInstance().setRegionId(city.getString("regionId", ""));
		Log.i("adadafs", city.getString("regionId", ""));
		lvLeft = (ListView) findViewById(R.id.list_left);
		scrollView = (MainScrollView) findViewById(R.id.ScrollView);
		ivLeft = (ImageView) findViewById(R.id.left);
		cateMenu = (LinearLayout) findViewById(R.id.cate_menu);
		closeMenuLinear = (LinearLayout) findViewById(R.id.close_menu_linear);
		closeMenu = findViewById(R.id.close_menu);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）

		LayoutParams menuparams = (LinearLayout.LayoutParams) cateMenu
				.getLayoutParams();
		// The menu and the close area each take half the screen, while bg and the scroll view take
		// its full width. On a 1080-pixel screen that gives 540 for the menu and 1080 for the
		// content.
		menuparams.width = screenWidth * 1 / 2;
		cateMenu.setLayoutParams(menuparams);

		LayoutParams params = (LinearLayout.LayoutParams) bg.getLayoutParams();
		params.width = screenWidth;
		bg.setLayoutParams(params);

		LayoutParams scroll_params = (LinearLayout.LayoutParams) scrollView
				.getLayoutParams();
		scroll_params.width = screenWidth;
		scrollView.setLayoutParams(scroll_params);

		LayoutParams closeparams = (LinearLayout.LayoutParams) closeMenu
				.getLayoutParams();
		closeparams.width = screenWidth / 2;
		closeMenu.setLayoutParams(closeparams);

		ivLeft.setOnClickListener(mClickListener);
		setListener();

		// Each title is paired with the drawable at the same index in DataCenter.drawables, which
		// therefore needs at least as many entries as the title array.
		String[] list = getResources().getStringArray(R.array.title);
		ArrayList<Map<String, Object>> al = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < list.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", list[i]);
			map.put("img", DataCenter.getInstance().drawables[i]);
			al.add(map);
		}
		adapter = new SimpleAdapter(this, al, R.layout.list_left_item,
				new String[] { "img", "title" }, new int[] { R.id.iv_logo,
						R.id.tv_title1 });
		lvLeft.setAdapter(adapter);

		vLine = findViewById(R.id.view_line);
		vLine.setVisibility(View.VISIBLE);
		lvLeft.setEnabled(true);
		lvLeft.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Positions follow the order of R.array.title. Position 3 marks the location as
				// local and runs the same locating flow as the first launch.
				if (position == 0) {
					MyAppControler.getInstance().SenqRedMessageList(null);
				} else if (position == 1) {
					Intent intent = new Intent(getApplicationContext(),
							MyStore.class);
					startActivity(intent);
				} else if (position == 2) {
					Intent intent = new Intent(getApplicationContext(),
							MyWeb.class);
					startActivity(intent);
				} else if (position == 3) {
					DataCenter.getInstance().setLocal(true);
					resumeFlag = true;
					getLocate();
				} else if (position == 4) {
					Intent intent = new Intent(getApplicationContext(),
							MyHelp.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Clears the local flag and the logo, then asks the loader for the branch logo under the
	 * server's base path. A bitmap returned at once is shown with a completion toast. Otherwise
	 * the default logo stays until the callback sets the downloaded one.
	 */
	public void onekey(String url) {
		DataCenter.getInstance().setLocal(false);
		imglogo.setImageResource(0);
		asyncImageLoader = new AsyncBitmapLoader();
		Bitmap bitmap = asyncImageLoader.loadBitmap(imglogo,
				"http://203.0.113.10:9083/bocmpa/" + url,
				new ImageCallBack() {
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap) {
						imageView.setImageBitmap(bitmap);
					}
				});
		if (bitmap == null) {
			imglogo.setImageResource(R.drawable.logoz);
		} else {
			imglogo.setImageBitmap(bitmap);
			Toast.makeText(getApplicationContext(), "一键本地化完成", 1000).show();
		}
	}

	private View vLine;

	/**
	 * True until tab 3 is first opened, so the initial app-list request is sent only once per
	 * activity.
	 */
	boolean firstfFlag = true;
	private boolean startFlag = true;
	boolean resumeFlag = false;

	private void setListener() {
		closeMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Posted rather than run directly, so the toggle happens after the click is
				// processed; the left icon uses the same runnable.
				mHandler.post(mScrollToButton);
			}
		});
	}

	private int screenWidth;
	private View closeMenu;
	private LinearLayout cateMenu;
	private LinearLayout closeMenuLinear;

	public LayoutInflater getInflater() {
		return inflater;
	}

	private MainScrollView scrollView;
	private ListView lvLeft;
	private SimpleAdapter adapter;
	private TextView tvName;
	private ImageView ivLeft;
	private boolean isOpen = false;
	Handler mHandler = new Handler();

	/**
	 * Asks each controller to build its home page; the views reach the screen through setView.
	 */
	public void setupView() {

		AppGroundControler.getInstance().loadView(ConstantGloble.APPGROUND_HOME, null);
		LifeServiceControler.getInstance().loadView(ConstantGloble.LIFESERVICE_HOME, null);
		MyAppControler.getInstance().loadView(ConstantGloble.MYAPP_HOME, null);
		HotAppControler.getInstance().loadView(ConstantGloble.HOTAPP_HOME, null);
	}

	/**
	 * Replaces the shown page, caches it in its tab slot and records the tab as current. A null
	 * view clears the container and still changes state.
	 */
	public void setView(View v, int index) {
		container.removeAllViews();
		if (v != null) {
			vg[index] = v;
			container.addView(vg[index]);
		}
		state = index;
	}

	public void setButton(int index) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setChecked((i == index) ? true : false);
			buttons[i].setTextColor((i == index) ? getResources().getColor(
					R.color.textchose) : getResources().getColor(
					R.color.textnotchose));
		}

	}

	/**
	 * Every case returns the cached view for the index, so a tab never shown returns null and an
	 * index outside 0–3 throws.
	 */
	public View getView(int res) {
		View view;
		switch (res) {
		case 0:
			view = vg[0];
			break;
		case 1:
			view = vg[1];
			break;
		case 2:
			view = vg[2];
			break;
		case 3:
			view = vg[3];
			break;
		default:
			view = vg[res];
		}
		return view;
	}

	/**
	 * Shows a view without caching it or changing state, so tab switching logic still treats the
	 * previous tab as current.
	 */
	public void setView(View v) {
		container.removeAllViews();
		if (v != null) {
			container.addView(v);
		}
	}

	public static Main getInstance() {
		return main;
	}

	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mHandler.post(mScrollToButton);
		}
	};

	/**
	 * Toggles between scroll offset half the screen width with the close area visible, and offset
	 * 0 with it hidden. isOpen records which one is in effect.
	 */
	private Runnable mScrollToButton = new Runnable() {
		@Override
		public void run() {
			if (!isOpen) {
				final int length = screenWidth * 1 / 2;
				scrollView.smoothScrollTo(length, 0);
				isOpen = true;
				closeMenuLinear.setVisibility(View.VISIBLE);
			} else {
				cateMenu.setVisibility(View.VISIBLE);
				scrollView.smoothScrollTo(0, 0);
				isOpen = false;
				closeMenuLinear.setVisibility(View.GONE);
			}
		}
	};
	Timer tExit = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};

	/**
	 * A first back press warns and, the first time only, schedules task for 2000 ms later. A
	 * second press while isExit is set finishes the activity and ends the process. The method
	 * returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isExit == false) {
				isExit = true; // 准备退出
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				if (!hasTask) {
					tExit.schedule(task, 2000);
				}

			} else {
				finish();
				System.exit(0);
			}
		}
		return false;
	}

	/**
	 * Copies the bundled "common" raw archive into the download path, creating only the last
	 * folder level if it is missing. Failures are printed and ignored.
	 */
	class MyThread extends Thread {
		@Override
		public void run() {
			res = getInstance().getResources();
			String dirName = ConstantGloble.SDCARDDOWNLOADPATH;
			File f = new File(dirName);
			if (!f.exists()) {
				f.mkdir();
			}
			try {
				BTCUNZip.UnZipFolder(res.openRawResource(R.raw.common),
						ConstantGloble.SDCARDDOWNLOADPATH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The message reads the branch name from DataCenter's city map, while showBranchName reads the
	 * "city" prefs, right away and not after confirmation. Confirming loads the ad list.
	 */
	public void makeCityAlert() {
		new AlertDialog.Builder(this)
				.setTitle("定位成功")
				.setMessage(
						"您当前定位的机构为："
								+ DataCenter.getInstance().getCityMap()
										.get("branchName"))
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								HotAppControler.getInstance().SendAdList(null);
								dialog.dismiss();
							}
						}).setCancelable(false).show();
		showBranchName();
	}

	/** The header, the city key and the region the coupon search sends follow the branch saved in the "city" prefs. */
	public void showBranchName() {
		SharedPreferences city = getSharedPreferences("city", MODE_PRIVATE);
		tvName.setText(city.getString("branchName", "全国"));
		DataCenter.getInstance().setCityKey(
				city.getString("branchName", "全国"));
		DataCenter.getInstance().setRegionId(city.getString("regionId", ""));

	}

	/**
	 * Same as makeCityAlert but worded for a branch the user picked by hand.
	 */
	public void selfmakeCityAlert() {
		new AlertDialog.Builder(this)
				.setTitle("选择成功")
				.setMessage(
						"您当前选择的机构为："
								+ DataCenter.getInstance().getCityMap()
										.get("branchName"))
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								HotAppControler.getInstance().SendAdList(null);
								dialog.dismiss();
							}
						}).setCancelable(false).show();
		showBranchName();
	}
}
