/*
 * Runs a map screen that finds the user's position, searches for points of interest either near
 * that position or by keyword, shows them as map markers and plans routes to a chosen one. Button
 * clicks arrive in onClick, keyed by view id. Searches build a URL and queue an EncodedPath on the
 * NetworkManager with a request id. dataLoaded parses the returned XML file into PoiItem lists and
 * posts them to the MapHandler as messages. The layout holder built in initViews is read by nearly
 * every method, so initViews must run before initData and before any click. Spinners are shown by
 * id through showDialog and closed through closeDialog, while the locating spinner is kept apart
 * in its own field.
 */
package com.sydedex.bc.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedex.bc.ActivityStackManager;
import com.sydedex.bc.DownloadConfiguration;
import com.sydedex.bc.RequestCodes;
import com.sydedex.bc.ZoomLevels;
import com.sydedex.bc.adapter.SegmentAdapter;
import com.sydedex.bc.bean.PoiBean;
import com.sydedex.bc.bean.ScreenPoint;
import com.sydedex.bc.bean.SegmentInfo;
import com.sydedex.bc.download.EncodedPath;
import com.sydedex.bc.download.UrlBuilder;
import com.sydedex.bc.receiver.ExitReceiver;
import com.sydedex.bc.util.CoordUtils;
import com.sydedex.bc.util.GeoPointE6;
import com.sydedex.bc.util.Logger;
import com.sydedex.bc.util.MapPageLayout;
import com.sydedex.bc.util.MapUtils;
import com.sydedex.bc.util.MyLocationOverlayProxy;
import com.sydedex.bc.util.PoiPopupOverlay;
import com.sydedex.bc.util.ViewFactory;
import com.sydedex.bc.util.ZoomLevelCalculator;
import com.sydedex.bc.view.CoverClosingListener;
import com.sydedex.bc.xml.XmlParser;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.SydeDexException;
import com.sydedex.mapapi.core.PoiItem;
import com.sydedex.mapapi.map.MapActivity;
import com.sydedex.mapapi.map.MapController;
import com.sydedex.mapapi.map.PoiOverlay;
import com.sydedex.mapapi.map.RouteOverlay;
import com.sydedex.mapapi.route.Route;
import com.zenrenor.network.Callback;
import com.zenrenor.network.NetworkHelpers;
import com.zenrenor.network.NetworkManager;
import com.zenrenor.network.NetworkParams;
import com.zenrenor.network.NetworkPath;
import com.zenrenor.network.api.ResultInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Map page activity that receives clicks, PoiCallback events, cover-closing events and network
 * results, all on this one object.
 */
public class BCSydedexActivity extends MapActivity implements View.OnClickListener,
		PoiCallback, CoverClosingListener, Callback {

	private static final String LOG_TAG = "BCSydedexActivity";

	/**
	 * Locating spinner, created once by showLocatingDialog and then reused; it is not managed by
	 * showDialog, which is why closeDialog handles id 2002 by dismissing this field directly.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Built by showErrorDialog only while null; nothing in this class sets it back to null, so at
	 * most one error dialog is built from here unless another class clears it.
	 */
	AlertDialog.Builder errorDialogBuilder = null;

	private boolean coverOpen = false;

	private static final int MODE_DRIVE = 1;// 自驾车
	private static final int MODE_BUS = 2;// 公交
	private static final int MODE_WALK = 3;
	protected static final int REQUEST_ROUTE_CODE = 523;

	protected static final int REQUEST_POI_CODE = 524;

	private static final int MAP_MODE_NORMAL = 1;
	private static final int MAP_MODE_SATELLITE = 2;

	private static final int SEARCH_RADIUS = 300;

	boolean ready = true;

	private View rootView;

	private ExitReceiver closeReceiver;

	/**
	 * Zero means not yet read; dpToPx fills it on its first call and reuses it afterwards.
	 */
	private float density = 0;

	/**
	 * Receives the message ids posted in this class (1006, 1003, 1007, 106, 1008 and
	 * REQUEST_POI_CODE); it is built over this activity when the instance is created.
	 */
	Handler handler = new MapHandler(this);

	/**
	 * Nearby search type last set by startNearbySearch; searchCurrentLocation puts it in the
	 * request URL and zoomToRouteSpan derives the zoom span from it.
	 */
	int searchType;

	/**
	 * Holds MODE_DRIVE, MODE_BUS or MODE_WALK as set by startRouteSearch, and is read when titling
	 * and decorating the route details.
	 */
	int routeType;

	// 全局变量
	/**
	 * 用来请求服务器
	 */
	private NetworkManager networkManager;

	/**
	 * 地图控制器
	 */
	MapController mapController;

	/**
	 * 路线覆盖物
	 */
	RouteOverlay routeOverlay;

	Route route;

	PoiOverlay poiOverlay;

	/**
	 * Set through showPoiItem; startRouteSearch only calculates a route while this is non-null,
	 * and uses its point as the destination.
	 */
	private PoiItem selectedPoi;

	MyLocationOverlayProxy myLocationOverlay;

	/**
	 * Last known fix from the best location provider, used as the start point whenever the
	 * location overlay has no fix yet.
	 */
	private Location lastLocation;

	/**
	 * View holder built in initViews; nearly every method reads its views, so initViews must run
	 * first.
	 */
	MapPageLayout layout;

	boolean isMapReady;

	boolean hasSearchResults;

	boolean zoomedIn;

	boolean overlaySpanPending;

	/**
	 * Check box inside the GPS hint dialog, assigned only when onCreateDialog builds dialog 2004;
	 * while it is null, checkLocationProvider treats it as unchecked.
	 */
	private CheckBox gpsCheckBox;

	/**
	 * Set when the GPS hint dialog is shown; while it is true, showErrorDialog shows nothing, so
	 * the two dialogs do not stack.
	 */
	boolean gpsDisabled = false;


	/**
	 * Screen pixel position of the last POI passed to updateTouchPosition, used to choose the
	 * quadrant where the POI info popup opens.
	 */
	private double touchX;
	private double touchY;

	/**
	 * Display size read at the end of initData; halves of these values split the screen into the
	 * four quadrants used for the info popup.
	 */
	private float screenWidth;
	private float screenHeight;
	//变量结束

	/**
	 * 是否启用当前位置搜索模式
	 */
	boolean inAreaSearch;

	/**
	 * 是否自动缩放以显示搜索结果
	 */
	private boolean zoomToResults;

	/**
	 * 是否横屏(pad)
	 */
	boolean isLandscape;

	/**
	 * 路线预估时间（分钟）
	 */
	int estimatedMinutes;

	/**
	 * Density bucket read in initViews; it picks the POI marker drawable and is passed on to the
	 * overlays.
	 */
	int screenDensityDpi;

	AlertDialog.Builder alertBuilder;



	/**
	 * 如果已存在，先将其从地图上移除
	 */
	final void removeRouteOverlay() {
		// Any exception from removal is ignored, so callers can clear the route without checking
		// its state first.
		if (routeOverlay != null) {
			try {
				routeOverlay.removeFromMap(layout.mapView);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 显示错误提示信息
	 */
	private void showErrorDialog(int type) {
		// Both spinners (nearby search 2003 and locating 2002) are closed first so the error is
		// not hidden behind them. Type 1 selects the location failure message and type 2 the
		// server failure message.
		closeDialog(2003);
		closeDialog(2002);
		String message = "";
		switch (type) {
			case 1:
				message = "无法获取您的位置，请检查网络和GPS设置！";
				break;
			case 2:
				message = "服务器端异常！";
				break;
		}
		if (errorDialogBuilder == null && !gpsDisabled) {
			errorDialogBuilder = new AlertDialog.Builder(this);
			errorDialogBuilder.setTitle("温馨提示:");
			errorDialogBuilder.setMessage(message);
			errorDialogBuilder.setNegativeButton("确定",
					new DialogClearListener(BCSydedexActivity.this));
			errorDialogBuilder.create().show();
		}
	}

	/**
	 * @param button        被点击的按钮
	 * @param transitPolicyIndex 路线类型：1为自驾车，2为公交
	 */
	private void startRouteSearch(View button, int type, boolean ismseasysetof, int transitPolicyIndex) {
		// placeholderView holds the currently selected route button: the previous one is
		// deselected and the clicked one selected, so only one button shows as selected.
		routeType = transitPolicyIndex;
		if (layout.placeholderView != null) {
			layout.placeholderView.setSelected(false);
		}
		layout.placeholderView = button;
		button.setSelected(true);

		// Nothing is computed without a selected POI. The start point prefers the overlay's
		// current fix and falls back to lastLocation converted to a GeoPoint; if neither exists,
		// or the conversion throws, startPoint stays null when it is passed on.
		if (selectedPoi != null) {
			GeoPoint startPoint = myLocationOverlay.getMyLocation();
			myLocationOverlay.getLastFix();
			if (startPoint == null && lastLocation != null) {
				closeDialog(2002);
				double lat = lastLocation.getLatitude();
				double lon = lastLocation.getLongitude();
				try {
					startPoint = new GeoPoint(lat, lon, this);
				} catch (SydeDexException e) {
					e.printStackTrace();
				}
			}
			ActivityRouteUtils.startRouteCalculation(this, handler, startPoint,
					selectedPoi.getPoint(), type, ismseasysetof);

		}
	}

	/**
	 * 关键字搜索
	 */
	void doSearch(String keyword) {
		try {
			// TextUtils.isEmpty covers both null and "", so no request is made for either. Request
			// id 2 routes the result to the keyword branch of dataLoaded, and spinner 2001 is
			// shown while it loads.
			if (!TextUtils.isEmpty(keyword)) {
				keyword = keyword.trim();
				BCSydedexActivity.this.showDialog(2001);
				String url = UrlBuilder.buildKeywordUrl(keyword);
				Logger.error(LOG_TAG, "doSearch-url:" + url);
				EncodedPath path = new EncodedPath(url, 1);
				NetworkParams params = new NetworkParams(2, path, this);
				this.networkManager.load(params);
			}
		} catch (Exception ex) {
			Logger.error(LOG_TAG, "--异常了：" + ex.getMessage());
		}
	}

	/**
	 * 显示poi搜索结果覆盖物
	 */
	synchronized void showSearchResult(List<PoiItem> pois) {
		// Synchronized on the activity, so two deliveries cannot interleave the removal and
		// rebuild of poiOverlay. Each call first clears the route and any previous POI overlay, so
		// at most one set of results is on the map.
		try {
			removeRouteOverlay();// 如果已存在，先将其从地图上移除
			if (poiOverlay != null) {
				try {
					poiOverlay.removeFromMap();
				} catch (Exception e) {

				}
			}
			if (pois != null && pois.size() != 0) {
				// Densities not listed, such as those above xhigh, keep the mdpi marker; xhigh
				// reuses the hdpi one.
				Drawable pin = layout.drawables.poiMarkerMdpi;
				if (screenDensityDpi == DisplayMetrics.DENSITY_LOW) {
					pin = layout.drawables.poiMarkerLdpi;
				} else if (screenDensityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					pin = layout.drawables.poiMarkerMdpi;
				} else if (screenDensityDpi == DisplayMetrics.DENSITY_HIGH) {
					pin = layout.drawables.poiMarkerHdpi;
				} else if (screenDensityDpi == DisplayMetrics.DENSITY_XHIGH) {
					pin = layout.drawables.poiMarkerHdpi;
				}

				poiOverlay = new PoiPopupOverlay(this, this, pin, pois,
						layout.zoomBar, layout.titleText, layout.drawables, screenDensityDpi, isLandscape);
				if (!inAreaSearch) {// 当前位置搜索模式下不将Poi搜索结果覆盖物添加到地图上
					poiOverlay.addToMap(layout.mapView);
				}

				hasSearchResults = true;
				// zoomToResults is set true by the keyword and area-search clicks and false by
				// switchToAroundSearch.
				if (zoomToResults) {
					poiOverlay.zoomToOverlaySpan(layout.mapView);
				}
				layout.mapView.invalidate();
			} else {
				Toast.makeText(this, "未找到您所需要的信息", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Logger.error(LOG_TAG, "showSearchResult:" + e.getMessage());
		} finally {
			// The finally block closes the nearby spinner 2003 on every path, including empty
			// results and exceptions.
			closeDialog(2003);
		}
	}

	/**
	 * 附近搜索--当前位置附近
	 */
	void startNearbySearch(int type) {
		// Closing dialog 2002 first ends any locating spinner. Without a network, the retry dialog
		// 2006 is shown and searchType is left unchanged; otherwise the cover is closed and the
		// work continues from the handler through message 1007, 300 ms later.
		closeDialog(2002);
		if (!NetworkHelpers.isNetworkAvailable(this)) {
			closeDialog(2003);
			this.showDialog(2006);
		} else {
			/** 指定数据类型 */
			searchType = type;
			layout.coverLayout.animateTo(false);
			this.handler.sendEmptyMessageDelayed(1007, 300);
		}
	}

	/**
	 * 定位并显示我的位置，每次定位开始都加载正在定位对话框
	 */
	final void showMyLocation(int messageId) {
		// The locating spinner is shown at once; MessageRunnable carries messageId and runs when
		// the overlay gets its first fix. initData and switchToAroundSearch pass 1001, and the
		// locate click passes 1002.
		Logger.error(LOG_TAG, "-----------showMyLocation-----------" + messageId);
		showLocatingDialog();
		myLocationOverlay.runOnFirstFix(new MessageRunnable(this, messageId));
	}

	/**
	 * 对 dismisDialog 的处理
	 *
	 * @param dissmisDialogId
	 */
	final void closeDialog(int dissmisDialogId) {
		// dismissDialog throws IllegalArgumentException for an id never shown through showDialog;
		// the catch only logs it, so callers may close ids that are not open.
		Logger.error(LOG_TAG, "dismisDialog:" + dissmisDialogId);
		if (dissmisDialogId == 2002) {// 显示正在定位
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} else {// 其他
			try {
				dismissDialog(dissmisDialogId);
			} catch (Exception e) {
				Logger.error(LOG_TAG, "dismisDialog:" + e.getMessage());
			}
		}
	}

	/**
	 * 注册广播
	 */
	private void registerCloseReceiver() {
		// The receiver is unregistered in onDestroy; the back click sends this same action after
		// finishing.
		Logger.info(LOG_TAG, "注册退出应用的广播");
		closeReceiver = new ExitReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinolin.main.CLOSE_CLENT");
		this.registerReceiver(closeReceiver, filter);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The layout holder must be assigned first because every later line reads its views. isPad
		// decides both the orientation lock here and the landscape-only branches elsewhere.
		layout = MapPageLayout.getInstance(this);
		isLandscape = MapUtils.isPad(BCSydedexActivity.this);
		screenDensityDpi = MapUtils.getScreenDensityDpi(this);
		if (isLandscape) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		rootView = layout.createContentView();
		this.setContentView(rootView);

		layout.coverLayout.setOnCoverClosingListener(this);
		layout.backButton.setOnClickListener(this);
		layout.nearbyButton.setOnClickListener(this);
		layout.searchButton.setOnClickListener(this);

		layout.searchIcon.setOnClickListener(this);

		layout.twoKmButton.setOnClickListener(this);
		layout.fiveKmButton.setOnClickListener(this);
		// The same button that selectSecondTab styles as checked, and whose click searches with
		// type 5100.
		layout.fiveKmButton.setChecked(true);
		layout.tenKmButton.setOnClickListener(this);

		layout.busButton.setOnClickListener(this);
		layout.driveButton.setOnClickListener(this);
		layout.routeInfoButton.setOnClickListener(this);

		layout.photoSearchButton.setOnClickListener(this);

		layout.searchInput.setOnKeyListener(new SearchKeyListener(
				BCSydedexActivity.this));

		// 定位按钮
		layout.locateButton.setOnClickListener(this);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Runs after initViews. The map starts centred on a fixed E6 point at the default zoom,
		// networkManager is created before any search can be queued, and showMyLocation(1001)
		// starts locating.
		Logger.error(LOG_TAG, "initData-----------");
		setMapMode(2);
		networkManager = getNetworkManager();

		layout.mapView.setBuiltInZoomControls(false);
		layout.mapView.setMapGestureRotate(false);
		myLocationOverlay = new MyLocationOverlayProxy(BCSydedexActivity.this,
				layout.mapView,screenDensityDpi);
		myLocationOverlay.setShowAccuracyCircle(false);
		// The overlay must be on the map and assigned before showMyLocation below, which relies
		// on it.
		layout.mapView.getOverlays().add(myLocationOverlay);

		mapController = layout.mapView.getController();
		GeoPoint point = new GeoPoint(39909230, 116397428);
		mapController.setCenter(point);
		mapController.setZoom(ZoomLevels.zoomDefault);

		layout.nearbyButton.setChecked(true);
		layout.mapView.invalidate();
		Logger.debug(LOG_TAG, "------map sdk version:"
				+ layout.mapView.getDebugVersion());
		Logger.error(LOG_TAG, "initData--->showMyLocation()");
		this.showMyLocation(1001);
		// Screen size is read last; case 3002 of sendMessage relies on these values.
		Display display = this.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		initZoomListener();
	}

	/**
	 * Zoom button events go to a ZoomListener built over this activity.
	 */
	private void initZoomListener() {
		ZoomListener listener = new ZoomListener(this);
		layout.mapView.getZoomButtonsController().setOnZoomListener(listener);
	}

	/**
	 * Creates one NetworkManager for the activity on first use and returns the same one
	 * afterwards.
	 */
	private NetworkManager getNetworkManager() {
		if (this.networkManager == null) {
			this.networkManager = new NetworkManager(this,
					new DownloadConfiguration(this));
		}
		return this.networkManager;
	}

	/**
	 * 确定GPS是否打开
	 */
	private void checkLocationProvider() {
		// 检查GPS是否开启
		LocationManager manager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Shows GPS hint dialog 2004 when GPS is off and the hint's check box is absent or
		// unchecked; gpsDisabled then keeps the error dialog from stacking on it. Separately, it
		// centres the map on the last known fix of the best enabled provider and starts a nearby
		// search with type 5100. No provider, no fix, or a failure while building the point each
		// lead to error dialog 1.
		boolean gpsEnabled = manager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsEnabled) {// GPS未开启且未勾选复选框时弹出提示对话框
			if (gpsCheckBox == null || !gpsCheckBox.isChecked()) {
				this.showDialog(2004);
				gpsDisabled = true;
			}
		}

		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// Passing true limits the choice to enabled providers; null means none fits.
		String provider = manager.getBestProvider(criteria, true);
		if (provider != null) {
			lastLocation = manager.getLastKnownLocation(provider);
			if (lastLocation != null) {
				double lat = lastLocation.getLatitude();
				double lon = lastLocation.getLongitude();
				GeoPoint point;
				try {
					point = new GeoPoint(lat, lon, this);
					mapController.setCenter(point);
					layout.mapView.invalidate();
					this.startNearbySearch(5100);
				} catch (Exception e) {
					e.printStackTrace();
					this.showErrorDialog(1);
				}
			} else {
				this.showErrorDialog(1);
			}
		} else {
			this.showErrorDialog(1);
		}
	}

	/**
	 * Each of the three tab methods gives one radius button the first colour 0xFFFFFFFF and its
	 * checked background, while the other two get 0xFF000000 and normal backgrounds. Here that
	 * button is tenKmButton with thirdTabChecked, as used by the 10016 click (type 10100).
	 */
	private void selectFirstTab() {
		layout.twoKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.fiveKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.tenKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.twoKmButton.setBackgroundDrawable(layout.drawables.firstTabNormal);

		layout.fiveKmButton.setBackgroundDrawable(layout.drawables.secondTabNormal);
		layout.tenKmButton.setBackgroundDrawable(layout.drawables.thirdTabChecked);
	}

	/**
	 * Here fiveKmButton gets secondTabChecked; used by the 10015 click (type 5100) and by
	 * switchToAroundSearch.
	 */
	private void selectSecondTab() {
		layout.twoKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.fiveKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.tenKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.twoKmButton.setBackgroundDrawable(layout.drawables.firstTabNormal);
		layout.fiveKmButton.setBackgroundDrawable(layout.drawables.secondTabChecked);
		layout.tenKmButton.setBackgroundDrawable(layout.drawables.thirdTabNormal);
	}

	/**
	 * Here twoKmButton gets firstTabChecked; used by the 10014 click (type 2100).
	 */
	private void selectThirdTab() {
		layout.twoKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.fiveKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.tenKmButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.twoKmButton.setBackgroundDrawable(layout.drawables.firstTabChecked);

		layout.fiveKmButton.setBackgroundDrawable(layout.drawables.secondTabNormal);
		layout.tenKmButton.setBackgroundDrawable(layout.drawables.thirdTabNormal);
	}

	/**
	 * Restores nearby mode, the counterpart of the 10012 click: the nearby tab is styled checked,
	 * the radius tabs reset to the second, both mode flags cleared, the keyboard hidden, locating
	 * restarted with 1001, the search box hidden and the photo search button shown again.
	 */
	private void switchToAroundSearch() {
		layout.searchButton.setTextColor(layout.drawables.createColorStateList(
				0xFF000000,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		layout.nearbyButton.setTextColor(layout.drawables.createColorStateList(
				0xFFFFFFFF,
				0xFFFFFFFF, 0xFFFFFFFF,
				0xFFFFFFFF));
		selectSecondTab();
		if (isLandscape) {
			layout.nearbyButton.setBackgroundDrawable(layout.drawables.padNearbyTabChecked);
			layout.searchButton.setBackgroundDrawable(layout.drawables.padSearchTabNormal);
		} else {
			layout.nearbyButton.setBackgroundDrawable(layout.drawables.getNearbyTabChecked());
			layout.searchButton.setBackgroundDrawable(layout.drawables.getSearchTabNormal());
			// On phones, padding is set after the background because setting a background drawable
			// can replace the view's padding with the drawable's own.
			layout.nearbyButton.setPadding(dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7), dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7));
			layout.searchButton.setPadding(dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7), dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7));

		}
		inAreaSearch = false;
		zoomToResults = false;
		hideKeyboard();
		Logger.error(LOG_TAG, "aroundSearch--->showMyLocation()");
		this.showMyLocation(1001);
		this.hideListPanel();
		layout.photoSearchButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Setting the default zoom and then zooming out once leaves the map one level below
	 * ZoomLevels.zoomDefault; REQUEST_POI_CODE is posted to the handler 300 ms later.
	 */
	final void searchCurrentLocation() {
		resetBottomBar();
		if(poiOverlay != null) {
			poiOverlay.closePopupWindow();
		}
		if(mapController!=null){
			mapController.setZoom(ZoomLevels.zoomDefault);
			mapController.zoomOut();
			handler.sendEmptyMessageDelayed(BCSydedexActivity.REQUEST_POI_CODE, 300);
		}
		// The start point is resolved the same way as in startRouteSearch; with no point at all,
		// no request is sent.
		GeoPoint startPoint = myLocationOverlay.getMyLocation();
		if (startPoint == null && lastLocation != null) {
			closeDialog(2002);
			double lat = lastLocation.getLatitude();
			double lon = lastLocation.getLongitude();
			try {
				startPoint = new GeoPoint(lat, lon, this);
			} catch (SydeDexException e) {
				e.printStackTrace();
			}
		}
		if (startPoint != null) {
			Logger.info(LOG_TAG, "lon:" + startPoint.getlongLongitudeE6()
					+ "   lat+" + startPoint.getlongLatitudeE6());
			closeDialog(2002);
			this.showDialog(2003);

			mapController.setCenter(startPoint);
			// CoordUtils turns the E6 coordinates into text before they are placed in the URL.
			String lon = CoordUtils.getE6Coord(startPoint.getLongitudeE6());
			String lat = CoordUtils.getE6Coord(startPoint.getLatitudeE6());

			String url = UrlBuilder.buildNearbyUrl(searchType, lon, lat);
			Logger.error(LOG_TAG, "url:" + url);
			// appendQueryParameter adds currentpage=1 with ? or & as the URL needs, so a base
			// ending in ?a=b becomes ?a=b&currentpage=1.
			Uri uri = Uri.parse(url).buildUpon()
					.appendQueryParameter("currentpage", String.valueOf(1))
					.build();
			String pageUrl = uri.toString();
			Logger.error(LOG_TAG, "pageUrl:" + pageUrl);
			EncodedPath pathIndexPage = new EncodedPath(pageUrl, 1);
			pathIndexPage.tag = url;// 将不带页码的url保存为path的tag属性
			// Request id 1 routes the result to the nearby branch of dataLoaded.
			NetworkParams anotherParams = new NetworkParams(1, pathIndexPage,
					this);
			this.networkManager.load(anotherParams);
		}
	}

	private void showListPanel() {
		// The search box and the locate button are kept mutually exclusive: whichever one is
		// shown, the other is gone.
		if (layout.searchBox.getVisibility() != View.VISIBLE) {
			layout.searchBox.setVisibility(View.VISIBLE);
			layout.locateButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏搜索条
	 */
	private void hideListPanel() {
		if (layout.searchBox.getVisibility() != View.GONE) {
			layout.searchBox.setVisibility(View.GONE);
			layout.locateButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示缩放条及其他相应视图
	 */
	private void showBottomBar() {
		// The title is only hidden on phones; in landscape it stays visible.
		layout.zoomBar.setVisibility(View.VISIBLE);
		if (!BCSydedexActivity.this.isLandscape) {
			layout.titleText.setVisibility(View.GONE);
		}
	}

	/**
	 * 重置底部栏
	 */
	private void resetBottomBar() {
		// Reverses showBottomBar, hides the route tip bar and deselects whichever route button
		// placeholderView holds; the field itself is not cleared.
		layout.zoomBar.setVisibility(View.GONE);
		if (!BCSydedexActivity.this.isLandscape) {
			layout.titleText.setVisibility(View.VISIBLE);
		}
		layout.tipBar.setVisibility(View.INVISIBLE);
		if (layout.placeholderView != null) {
			layout.placeholderView.setSelected(false);
		}
	}

	private void requestRouteInfo() {
		String url = "";
		NetworkPath path = new NetworkPath(url);
		NetworkParams params = new NetworkParams(3, path, this);
		this.networkManager.load(params);
	}

	/**
	 * 弹出正在定位对话框
	 */
	private void showLocatingDialog() {
		// One spinner is created on first use and reused; the isShowing check stops repeated calls
		// from showing it twice.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在获取您的位置...");
		}

		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * 把路线段分解列表转换为可显示的视图
	 */
	private View buildRouteDetailView() {
		// Walk mode and any other routeType keep the bus title and icon. View ids 10029 to 10031
		// are the icon, the title and the list inside the view that ViewFactory builds.
		String title = "公交路线详情";
		Drawable drawable = layout.drawables.busRouteIcon;
		switch (routeType) {
		case MODE_DRIVE:
			drawable = layout.drawables.driveRouteIcon;
			title = "自驾车路线详情";
			break;
		case MODE_BUS:
			title= "公交路线详情";
			drawable = layout.drawables.busRouteIcon;
			break;
		case MODE_WALK:

			break;
		}

		View view = ViewFactory.createListDialogView(this, layout.drawables);
		ImageView icon = (ImageView) view.findViewById(10029);
		icon.setImageDrawable(drawable);
		TextView text = (TextView) view.findViewById(10030);
		text.setText(title);
		ListView listView = (ListView) view
				.findViewById(10031);
		ArrayList<SegmentInfo> list = buildSegmentList();
		listView.setAdapter(new SegmentAdapter(this, list));

		return view;
	}

	/**
	 * 构建路线详情列表
	 */
	private ArrayList<SegmentInfo> buildSegmentList() {
		// Needs a non-null route. The result has one entry per step, in step order, holding its
		// description and consume time, followed by the target place with a null time: a
		// three-step route gives four entries.
		ArrayList<SegmentInfo> list = new ArrayList<SegmentInfo>();
		SegmentInfo targetinfo = new SegmentInfo(route.getTargetPlace(), null);
		int count = route.getStepCount();
		for (int i = 0; i < count; i++) {
			String consumeTime = route.getStep(i).getConsumeTime();
			String description = route.getStepedDescription(i);
			list.add(new SegmentInfo(description, consumeTime));
		}
		list.add(targetinfo);

		return list;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 10 dp give 15.5,
	 * which becomes 15. Density is read only from the first context passed in.
	 */
	public int dpToPx(Context context, float dp) {
	    if (density == 0) {
	      density = context.getResources().getDisplayMetrics().density;
	    }
	    return (int) (dp * density + 0.5f);
	  }

	/**
	 * Pushes the activity on the stack, registers the close receiver and builds the views and
	 * data, all before the superclass onCreate is called.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.error(LOG_TAG, "onCreate");
		ActivityStackManager.getInstance().pushActivity(this);
		registerCloseReceiver();
		initViews();
		initData();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called by showDialog for an id, and unknown ids return null: 2001 is the keyword spinner,
	 * 2003 the nearby spinner, 2004 the GPS hint with a settings button,
	 * RequestCodes.dialogCalculating the route spinner, and 2006 the network retry dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 2001: {
			ProgressDialog searchDialog = new ProgressDialog(this);
			dialog = searchDialog;
			searchDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			searchDialog.setIndeterminate(false);
			searchDialog.setCancelable(true);
			searchDialog.setMessage("正在搜索您所需的信息...");
		}
			break;
		case 2003: {
			ProgressDialog nearbyDialog = new ProgressDialog(this);
			dialog = nearbyDialog;
			nearbyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			nearbyDialog.setIndeterminate(false);
			nearbyDialog.setCancelable(true);
			nearbyDialog.setMessage("正在获取您附近的网点信息...");
		}
			break;
		case 2004: {
			AlertDialog.Builder gpsBuilder = new AlertDialog.Builder(this);
			gpsBuilder.setTitle("提高“我的位置”精确度");
			View gpsView = ViewFactory.createGpsHintView(this);
			// Keeps the hint's check box so that checkLocationProvider skips the hint once it is
			// checked.
			gpsCheckBox = (CheckBox) gpsView
					.findViewById(10032);
			gpsBuilder.setView(gpsView);
			gpsBuilder.setIcon(android.R.drawable.ic_dialog_alert);

			dialog = gpsBuilder.create();
			dialog.setButton(Dialog.BUTTON_POSITIVE, "设置",
					new LocationSettingsListener(BCSydedexActivity.this));
			dialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		}
			break;
		case RequestCodes.dialogCalculating: {
			ProgressDialog busDialog = new ProgressDialog(this);
			dialog = busDialog;
			busDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			busDialog.setIndeterminate(false);
			busDialog.setCancelable(true);
			busDialog.setMessage("正在查询交通信息...");
		}
			break;
		case 2006: {// 提示网络失败，重试
			AlertDialog.Builder networkBuilder = new AlertDialog.Builder(this);
			networkBuilder.setTitle("温馨提示：")
					.setMessage("网络连接异常。\n请确保网络通讯畅通后重试")
					.setIcon(android.R.drawable.ic_dialog_alert);
			dialog = networkBuilder.create();
			dialog.setButton(Dialog.BUTTON_POSITIVE, "重试", new RetryClickListener(this));
			dialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DismissClickListener(this));
			dialog.setOwnerActivity(this);
		}
			break;
		}
		return dialog;
	}

	/**
	 * Unregisters the receiver registered in onCreate and asks the stack manager to finish
	 * activities up to this class.
	 */
	@Override
	protected void onDestroy() {
		Logger.error(LOG_TAG, "onDestroy");
		this.unregisterReceiver(closeReceiver);
		ActivityStackManager.getInstance().finishActivitiesUntil(
				BCSydedexActivity.class);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Logger.error(LOG_TAG, "onPause:" + MapUtils.getCurrentTime());
		// Location updates always stop on pause; onResume restarts them only when a network is
		// available.
		myLocationOverlay.disableMyLocation();
		if (NetworkHelpers.isNetworkAvailable(this)) {
			Logger.info(LOG_TAG,
					"after onPause:" + MapUtils.getCurrentTime());
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Logger.error(LOG_TAG, "onResume:" + MapUtils.getCurrentTime());
		if (NetworkHelpers.isNetworkAvailable(this)) {
			myLocationOverlay.enableMyLocation();
		}
		Logger.error(LOG_TAG, "after onResume:" + MapUtils.getCurrentTime());
		super.onResume();
	}

	/**
	 * Stores the POI that a later route click uses as the destination.
	 */
	@Override
	public void showPoiItem(PoiItem poi) {
		selectedPoi = poi;
	}

	/**
	 * Dispatches on msgWhat: 3001 shows the bottom bar unless the checked tab is 10012, 3002 opens
	 * an info popup for a PoiItem, and 3003 opens the route detail popup. Other values, and a 3002
	 * whose argument is not a PoiItem, do nothing.
	 */
	@Override
	public void sendMessage(Object poi, int msgWhat) {
		switch (msgWhat) {
		case 3001: {// 显示底部栏
			if (this.layout.tabGroup.getCheckedRadioButtonId() != 10012) {
				showBottomBar();
			}
		}
			break;
		case 3002: {// 显示网点信息
			if (poi instanceof PoiItem) {
				poiOverlay.closePopupWindow();
				PoiItem poiItem = (PoiItem) poi;
				View view = ViewFactory.createBankInfoView(getApplicationContext(),layout.drawables);
				TextView mTitle = (TextView) view.findViewById(10026);
				// The regex \s* removes all whitespace, so "Main  Branch" becomes "MainBranch".
				mTitle.setText(poiItem.getTitle().replaceAll("\\s*", ""));
				TextView mSnippt = (TextView) view.findViewById(10027);
				mSnippt.setText(poiItem.getSnippet());
				TextView mPhone = (TextView) view.findViewById(10028);
				mPhone.setText(poiItem.getTel());
				TextView mDistance = (TextView) view.findViewById(100250);
				int distance = poiItem.getDistance();
				String distanceStr;
				// Values of 1000 or more are shown in kilometres with a decimal: 1500 becomes
				// "1.5千米", while 800 stays "800米".
				if (distance >= 1000) {
					distanceStr = String.valueOf(distance / 1000.0) + "千米";
				} else {
					distanceStr = String.valueOf(distance) + "米";
				}
				mDistance.setText(distanceStr);
				PopupWindow popupWindow = new PopupWindow(view, 350, ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
				popupWindow.setFocusable(true);
				popupWindow.setTouchable(true);
				layout.drawables.getPopupBackground(5);
				// The background is picked by the quadrant of the touch point: right-bottom 4,
				// right-top 3, left-bottom 2, left-top 1, with the halves measured against
				// screenWidth and screenHeight.
				popupWindow.setBackgroundDrawable(touchX >= (double) screenWidth / 2 ? touchY >= (double) screenHeight / 2 ? layout.drawables.getPopupBackground(4) : layout.drawables.getPopupBackground(3) : touchY >= (double) screenHeight / 2 ? layout.drawables.getPopupBackground(2) : layout.drawables.getPopupBackground(1));

				popupWindow.update();
		       // 在显示之前测量 视图的大小
			    popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			    int popupHeight = popupWindow.getContentView().getMeasuredHeight();
				Logger.error("PopupWindow", "  " + popupHeight);
				int width = popupWindow.getWidth();
				int x,y ;
				// 判断将要弹出的窗口的位置
				if (touchX >= (double) screenWidth / 2) {
					x = (int) touchX - width - 20;
					if (touchY >= (double) screenHeight / 2) {
						y = (int) touchY - popupHeight  + 60;
					} else {
						y = (int) touchY;
					}
				} else {
					x = (int) touchX;
					if (touchY >= (double) screenHeight / 2) {
						y = (int) touchY - popupHeight  + 30;
					} else {
						y = (int) touchY;
					}
				}
				popupWindow.showAtLocation(this.rootView, Gravity.LEFT | Gravity.TOP, x, y);
			}

		}
			break;
		case 3003: {// 显示路线详情列表
			View routeText = buildRouteDetailView();
			LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textLp.setMargins(dpToPx(BCSydedexActivity.this, 10),
					dpToPx(BCSydedexActivity.this, 10),
					dpToPx(BCSydedexActivity.this, 10),
					dpToPx(BCSydedexActivity.this, 10));
			routeText.setLayoutParams(textLp);
			PopupWindow popupWindow = new PopupWindow(routeText, 350,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			Drawable drawable = layout.drawables.getPopupBackground(5);
			popupWindow.setBackgroundDrawable(drawable);

			popupWindow.update();
			// Placed at the bottom relative to the route info button, shifted right by half the
			// tip bar width plus 45 and up by 70 dp.
			int width = layout.tipBar.getWidth();
			popupWindow.showAtLocation(this.layout.routeInfoButton,
					Gravity.BOTTOM, width / 2 + 45,
					dpToPx(BCSydedexActivity.this, 70));
		}
			break;
		}
	}

	/**
	 * Uses the search input's window token, so the layout must already be built.
	 */
	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(
					layout.searchInput.getWindowToken(), 0);
		}
	}

	/**
	 * Converts the POI's map point into screen pixels for the next 3002 popup; call it before
	 * sending 3002 so the popup opens beside that POI.
	 */
	public void updateTouchPosition(PoiItem poi) {
		double[] xy = MapUtils.toScreenPixels(poi.getPoint(), layout.mapView);
		touchX = xy[0];
		touchY = xy[1];
	}

	/**
	 * 隐藏路线提示栏并移除路线覆盖物
	 */
	public void hideRouteTip() {
		layout.tipBar.setVisibility(View.INVISIBLE);
		removeRouteOverlay();
	}

	/**
	 * Clearing results only hides the route tip and the route overlay; the POI markers stay.
	 */
	@Override
	public void clearResults() {
		hideRouteTip();
	}

	/**
	 * Request id 1 is the nearby search and 2 the keyword search; other ids are ignored. For both,
	 * a result error or any parsing failure posts 106. Beans become PoiItems with y as latitude
	 * and x as longitude, each scaled by 1E06 and truncated: a y of 31.25 gives a latitude E6 of
	 * 31250000.
	 */
	@Override
	public void dataLoaded(int what, NetworkPath path, ResultInfo info) {
		switch (what) {
		case 1: {// 当前位置附近搜索结果
			if (info.error != null) {
				handler.sendEmptyMessage(106);
				break;
			}
			InputStream stream = null;
			try {
				stream = new FileInputStream(info.file);
				ArrayList<PoiBean> beans = XmlParser.parsePois(stream);
				List<PoiItem> pois = new ArrayList<PoiItem>();
				if (beans != null && beans.size() != 0) {
					for (PoiBean bean : beans) {
						GeoPoint point = new GeoPoint((int) (bean.y * 1E06),
								(int) (bean.x * 1E06));
						PoiItem item = new PoiItem(bean.contentId, point, bean.bocName, bean.bocAddress);
						item.setTel(bean.telephoneNum);
						// distanceBetween the overlay's current location and the point, multiplied
						// by 1000 and truncated to int; sendMessage case 3002 formats this value.
						item.setDistance((int) (MapUtils.distanceBetween(myLocationOverlay.getMyLocation(),
								point) * 1000.0));
						pois.add(item);
					}
					// Nearby results reach the handler one second later as message 1006 with the
					// list; an empty parse posts 1006 with no list after the same delay.
					Message message = Message.obtain(handler, 1006, pois);
					handler.sendMessageDelayed(message, 1000L);
				} else {
					handler.sendEmptyMessageDelayed(1006, 1000L);
				}
			} catch (Exception e) {
				Logger.error(LOG_TAG, "Exception:" + e.getMessage());
				handler.sendEmptyMessage(106);
			} finally {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
			break;
		}
		case 2: {// 关键字搜索结果
			if (info.error != null) {
				handler.sendEmptyMessage(106);
				break;
			}
			InputStream stream = null;
			try {
				stream = new FileInputStream(info.file);
				ArrayList<PoiBean> beans = XmlParser.parsePois(stream);
				List<PoiItem> pois = new ArrayList<PoiItem>();
				if (beans != null && beans.size() != 0) {
					ScreenPoint[] points = new ScreenPoint[beans.size()];
					for (int i = 0; i < beans.size(); i++) {
						double latE6 = beans.get(i).y * 1E06;
						double lonE6 = beans.get(i).x * 1E06;
						GeoPoint point = new GeoPoint((int) latE6, (int) lonE6);
						PoiItem item = new PoiItem(beans.get(i).contentId, point,
								beans.get(i).bocName, beans.get(i).bocAddress);
						item.setTel(beans.get(i).telephoneNum);
						item.setDistance((int) (MapUtils.distanceBetween(myLocationOverlay.getMyLocation(), point) * 1000.0));
						pois.add(item);
						// The decimal point is dropped from the double's text, so the scale
						// follows the printed digits: 31.2 gives 312 while 31.25 gives 3125. Text
						// with more digits than an int holds, or in exponent form, makes parseInt
						// throw; that screen point is then left null and the item is still kept.
						String latText = ("" + beans.get(i).y).replace(".", "");
						String lonText = ("" + beans.get(i).x).replace(".", "");
						try {
							int latValue = Integer.parseInt(latText);
							int lonValue = Integer.parseInt(lonText);
							points[i] = new ScreenPoint(latValue, lonValue);
						} catch (NumberFormatException e) {
							points[i] = null;
						}
					}
					// Keyword results are posted at once: 1003 with the list, or 1008 when nothing
					// was parsed.
					Message message = Message.obtain(handler, 1003, pois);
					handler.sendMessage(message);
				} else {
					handler.sendEmptyMessage(1008);
				}
			} catch (Exception e) {
				// 解析失败时提示
				handler.sendEmptyMessage(106);
			} finally {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
			break;
		}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 10010: {// 返回
			// Finishes, then broadcasts the close action that the receiver registered in onCreate
			// listens for.
			this.finish();
			sendBroadcast(new Intent("com.brinolin.main.CLOSE_CLENT"));
			break;
		}
		case 10011: {
			switchToAroundSearch();
		}
			break;
		case 10012: {
			layout.nearbyButton.setTextColor(layout.drawables.createColorStateList(
					0xFF000000,
					0xFFFFFFFF, 0xFFFFFFFF,
					0xFFFFFFFF));
			layout.searchButton.setTextColor(layout.drawables.createColorStateList(
					0xFFFFFFFF,
					0xFFFFFFFF, 0xFFFFFFFF,
					0xFFFFFFFF));
			if (isLandscape) {
				layout.nearbyButton.setBackgroundDrawable(layout.drawables.firstTabNormal);
				layout.searchButton.setBackgroundDrawable(layout.drawables.thirdTabChecked);
			} else {
				layout.nearbyButton.setBackgroundDrawable(layout.drawables.getNearbyTabNormal());
				layout.searchButton.setBackgroundDrawable(layout.drawables.getSearchTabChecked());
				layout.nearbyButton.setPadding(dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7), dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7));
				layout.searchButton.setPadding(dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7), dpToPx(BCSydedexActivity.this, 10), dpToPx(BCSydedexActivity.this, 7));
			}

			// Area search mode: showSearchResult will build the overlay without adding it to the
			// map, and will zoom to the results. The cover is closed, the search box shown, and
			// any POI and route overlays removed.
			inAreaSearch = true;
			zoomToResults = true;
			layout.coverLayout.animateTo(false);
			myLocationOverlay.setShowAccuracyCircle(false);
			layout.photoSearchButton.setVisibility(View.GONE);

			showListPanel();
			resetBottomBar();
			if (poiOverlay != null) {
				poiOverlay.removeFromMap();
			}
			if (routeOverlay != null) {
				routeOverlay.removeFromMap(layout.mapView);
			}
			break;
		}
		case 10013: {
			// With inAreaSearch false, the keyword results overlay is added to the map and zoomed
			// to.
			inAreaSearch = false;
			zoomToResults = true;
			String keyword = layout.searchInput.getText().toString();
			hideKeyboard();
			doSearch(keyword);
		}
			break;
		case 10014: {
			// Each radius button styles its tab and starts a nearby search of a fixed type: 10014
			// uses 2100, 10015 uses 5100 and 10016 uses 10100.
			selectThirdTab();
			startNearbySearch(2100);
		}
			break;
		case 10015: {
			selectSecondTab();
			startNearbySearch(5100);
		}
			break;
		case 10016: {
			selectFirstTab();
			startNearbySearch(10100);
		}
			break;
		case 10017: {
			// Bus passes type 0 and drive passes type 10 through to ActivityRouteUtils, together
			// with the MODE_ value stored in routeType.
			startRouteSearch(view, 0, false, MODE_BUS);
		}
			break;
		case 10018: {
			startRouteSearch(view, 10, false, MODE_DRIVE);
		}
			break;
		case 10019: {
			// In landscape the details open in a popup through sendMessage 3003; in portrait
			// DrivingInfoActivity opens with the segment list, a title chosen as in
			// buildRouteDetailView, and the estimated minutes text.
			if (isLandscape) {
				sendMessage(null, 3003);
			} else {// 竖屏的时候,跳转到路线详情的列表界面
				String title = "公交路线详情";
				switch (routeType) {
				case MODE_DRIVE:
					title = "自驾车路线详情";
					break;
				case MODE_BUS:
					title= "公交路线详情";
					break;
				case MODE_WALK:

					break;
				}
				String takeTime = "预估时间：" + estimatedMinutes + "分钟";
				Intent intent = new Intent(this, DrivingInfoActivity.class);
				intent.putExtra("com.sydedex.bc.ui.infoArray",
						buildSegmentList());
				intent.putExtra("com.sydedex.bc.ui.title", title);
				intent.putExtra("com.sydedex.bc.ui.takeTime", takeTime);
				startActivity(intent);
			}
		}
			break;
		case 10020: {
			layout.coverLayout.animateTo(true);
		}
			break;
		// Closes the cover, resets the bottom bar, rezooms when a POI overlay exists, and centres
		// on the current fix, or starts locating with 1002 when there is no fix.
		case 10022: {
			layout.coverLayout.animateTo(false);
			resetBottomBar();
			if (poiOverlay != null && layout.mapView != null) {
				zoomToRouteSpan();
			}
			if (mapController != null && myLocationOverlay != null) {
				GeoPoint centerPoint = myLocationOverlay.getMyLocation();
				if(centerPoint!=null){
					mapController.setCenter(centerPoint);
				}else{
					showMyLocation(1002);
				}
			}
		}
			break;
		}
	}



	/**
	 * Returns the controller set in initData; it is null before that.
	 */
	public MapController getMapController() {
		return mapController;
	}

	public GeoPoint getMapCenter() {
		return layout.mapView.getMapCenter();
	}

	/**
	 * Pending loads for this callback are cancelled before finishing; networkManager is set in
	 * initData, so this relies on onCreate having completed.
	 */
	@Override
	public void finish() {
		networkManager.cancel(this);
		super.finish();
	}

	@Override
	public void onCoverClosing(View coverView) {

		// Clears the open flag when the cover closes; no other state changes.
		if(coverOpen){
			coverOpen = false;
		}

	}

	/**
	 * The zoom comes from searchType: type 5100 gives a span of 5100 * 2 * 10 = 102000 on both
	 * axes. The screen size goes in as the device span, with width as longitude on phones and the
	 * two axes swapped on landscape pads. ZoomLevelCalculator turns the pair into the level that
	 * is then set.
	 */
	public void zoomToRouteSpan() {
		// 指定用于计算缩放等级的地理区域范围
		GeoPointE6 span = new GeoPointE6();
		span.longitudeE6 = searchType * 2 * 10;
		span.latitudeE6 = searchType * 2 * 10;
		// 获取当前屏幕范围
		GeoPointE6 device = new GeoPointE6();
		if (isLandscape) {
			int widthPixels = MapUtils.getScreenWidth(this);
			int heightPixels = MapUtils.getScreenHeight(this);
			device.latitudeE6 = widthPixels;
			device.longitudeE6 = heightPixels;
		} else {
			int widthPixels = MapUtils.getScreenWidth(this);
			int heightPixels = MapUtils.getScreenHeight(this);
			device.longitudeE6 = widthPixels;
			device.latitudeE6 = heightPixels;
		}
		ZoomLevelCalculator calculator = new ZoomLevelCalculator();
		int zoomLevel = calculator.calculateZoomLevel(span, device);
		mapController.setZoom(zoomLevel);
	}

}
