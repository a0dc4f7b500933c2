/*
 * Dispatches messages for the map screen on the handler's thread. Each message code picks a branch
 * that closes progress dialogs, updates map overlays, views or the activity's fields, or shows an
 * alert or toast. The branches work directly on BCSydedexActivity's fields, so the map view,
 * controller and overlays must be set up before the related messages arrive. The two zoom branches
 * work together through the activity's zoomedIn and overlaySpanPending flags. The network-error
 * alert uses alertBuilder as a show-once guard that DialogDismissListener clears.
 */
package com.sydedex.bc.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.sydedex.bc.RequestCodes;
import com.sydedex.bc.bean.ValueHolder;
import com.sydedex.bc.util.RouteUtils;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.PoiItem;
import com.sydedex.mapapi.map.RouteOverlay;
import com.sydedex.mapapi.route.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MapHandler extends Handler {
    final BCSydedexActivity activity;

    MapHandler(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 106:

	    // 移除正在执行的对话框
	    activity.closeDialog(2003);
	    activity.closeDialog(2002);
	    activity.closeDialog(2001);

	    // A non-null alertBuilder means an error alert is already showing, so repeated failures
	    // don't stack alerts.
	    if (activity.alertBuilder == null) {
		activity.alertBuilder = new AlertDialog.Builder(activity);
		activity.alertBuilder = new AlertDialog.Builder(activity);
		activity.alertBuilder.setTitle("温馨提示:");
		activity.alertBuilder.setMessage("网络连接异常,请稍后再试！");
		activity.alertBuilder.setNegativeButton("确定",
			new DialogDismissListener(this));
		AlertDialog dialog = activity.alertBuilder.create();
		dialog.show();
	    }
	    break;
	case 110:
	    activity.layout.mapView.invalidate();
	    activity.closeDialog(2003);
	    break;
	// Second step of the zoom sequence. It fits the map to the overlays only after the
	// REQUEST_POI_CODE branch has set zoomedIn and overlaySpanPending is also set.
	case BCSydedexActivity.REQUEST_ROUTE_CODE:
	    // 放大完成后缩放到覆盖物范围
	    if (activity.zoomedIn && activity.overlaySpanPending) {
		if (activity.poiOverlay != null && activity.mapController != null
			&& activity.myLocationOverlay != null) {
		    activity.poiOverlay.zoomToOverlaySpan(activity.layout.mapView);
		    activity.zoomToRouteSpan();
		    activity.mapController.setCenter(activity.myLocationOverlay
			    .getMyLocation());
		    activity.layout.mapView.invalidate();
		}
		// Both flags are reset even when an overlay or the controller is missing, so a stale
		// request won't fire on a later message.
		activity.overlaySpanPending = false;
		activity.zoomedIn = false;
	    }
	    break;
	case BCSydedexActivity.REQUEST_POI_CODE:
	    if (activity.mapController != null) {
		activity.mapController.zoomIn();
		// Records the zoom so that the REQUEST_ROUTE_CODE branch knows it may fit the overlay
		// span.
		activity.zoomedIn = true;
		activity.mapController.setCenter(activity.myLocationOverlay
			.getMyLocation());
		activity.zoomToRouteSpan();
		activity.layout.mapView.invalidate();
	    }
	    break;
	case 1001:
	    activity.closeDialog(2002);
	    // Location found: closes dialog 2002, starts a nearby search with 5100, then recentres on
	    // the user.
	    activity.startNearbySearch(5100);

	    if (activity.mapController != null && activity.myLocationOverlay != null) {
		GeoPoint point = activity.myLocationOverlay.getMyLocation();
		activity.mapController.setCenter(point);
	    }

	    break;

	case 1002:
	    List<PoiItem> items = new ArrayList<PoiItem>();
	    PoiItem myPlacePoiItem = new PoiItem("我的位置", activity.myLocationOverlay
		    .getMyLocation(), "我的位置", "我的位置");
	    items.add(myPlacePoiItem);
	    activity.mapController.setCenter(activity.myLocationOverlay
		    .getMyLocation());
	    activity.closeDialog(2002);
	    activity.zoomToRouteSpan();
	    break;

	case 1003:
	    activity.closeDialog(2001);
	    // msg.obj must hold the List<PoiItem> of results; the cast is unchecked.
	    List<PoiItem> poiItems = (List<PoiItem>) msg.obj;
	    activity.showSearchResult(poiItems);
	    break;

	case RequestCodes.routeSuccessMsg:
	    activity.closeDialog(RequestCodes.dialogCalculating);
	    // msg.obj carries a ValueHolder whose value is the List<Route>, and only the first route
	    // is drawn.
	    ValueHolder holder = (ValueHolder) msg.obj;
	    List<Route> routes = (List<Route>) holder.value;
	    activity.route = routes.get(0);
	    // Removes the previous route overlay before the new one is built, so only one route shows.
	    activity.removeRouteOverlay();

	    if (activity.route != null) {
		activity.layout.tipBar.setVisibility(View.VISIBLE);
		activity.estimatedMinutes = RouteUtils.getRouteTime(activity.route);
		// An estimate of zero minutes hides the time text but keeps the tip bar visible.
		if (activity.estimatedMinutes != 0) {
		    activity.layout.tipText.setVisibility(View.VISIBLE);
		    activity.layout.tipText.setText("预估时间："
			    + activity.estimatedMinutes
			    + "分钟");
		} else {
		    activity.layout.tipText.setVisibility(View.INVISIBLE);
		}
	    }

	    activity.routeOverlay = new RouteOverlay(activity, activity.route);

	    HashMap<Integer, Drawable> map = new HashMap<Integer, Drawable>();
	    Drawable blankIcon = activity.layout.drawables.blankIcon;
	    // Alpha 0 makes the blank icon transparent, so map entries 100 and 101 draw nothing
	    // visible.
	    blankIcon.setAlpha(0);
	    Drawable wayIcon = activity.layout.drawables.wayIcon;// 中等

	    Drawable endIcon = activity.layout.drawables.endIcon;
	    Drawable privateIcon = activity.layout.drawables.privateIcon;

	    // Low and high densities pick their own icon variants; every other density keeps the
	    // medium icons set above.
	    if (activity.screenDensityDpi == DisplayMetrics.DENSITY_LOW) {// 低
		wayIcon = activity.layout.drawables.wayIconLow;
		endIcon = activity.layout.drawables.endIconLow;
		privateIcon = activity.layout.drawables.privateIconLow;
	    } else if (activity.screenDensityDpi == DisplayMetrics.DENSITY_HIGH) {
		// 高
		wayIcon = activity.layout.drawables.wayIconHigh;
		endIcon = activity.layout.drawables.endIconHigh;
		privateIcon = activity.layout.drawables.privateIconHigh;
	    }

	    map.put(100, blankIcon);
	    map.put(101, blankIcon);
	    map.put(102, wayIcon);
	    map.put(104, endIcon);
	    map.put(103, privateIcon);
	    activity.routeOverlay.setUserDefinedRouteIcon(map);

	    activity.routeOverlay.addToMap(activity.layout.mapView);
	    activity.routeOverlay.enableDrag(false);

	    // 取消弹框====================
	    activity.poiOverlay.closePopupWindow();
	    activity.layout.mapView.invalidate();
	    // In landscape, code 3003 is sent through the activity's sendMessage after the route is
	    // drawn.
	    if (activity.isLandscape) {
		activity.sendMessage(null,
			3003);
	    }
	    break;

	case RequestCodes.routeFailMsg:

	    // Errors while removing the overlay are ignored so the failure handling below still runs.
	    if (activity.routeOverlay != null) {
		try {
		    activity.routeOverlay.removeFromMap(activity.layout.mapView);
		    activity.layout.mapView.invalidate();
		} catch (Exception e) {}
	    }

	    activity.layout.tipBar.setVisibility(View.INVISIBLE);
	    activity.closeDialog(2001);
	    activity.closeDialog(RequestCodes.dialogCalculating);

	    Toast.makeText(activity, "没有搜索到您要的路线", Toast.LENGTH_SHORT)
		    .show();
	    break;
	case 1006:

	    List<PoiItem> allBank = (List<PoiItem>) msg.obj;
	    // A null list means no branches were found, so the route and POI overlays are cleared and
	    // a toast replaces the results.
	    if (allBank != null) {
		activity.showSearchResult(allBank);
	    } else {
		activity.closeDialog(2003);

		activity.removeRouteOverlay();

		if (activity.poiOverlay != null) {
		    try {
			activity.poiOverlay.removeFromMap();
		    } catch (Exception e) {}
		}

		Toast.makeText(activity, "没有银行网点", Toast.LENGTH_SHORT).show();
	    }

	    // Both outcomes recentre on the user's position, and the radius is then set from
	    // searchType.
	    if (activity.myLocationOverlay != null) {
		activity.mapController.setCenter(activity.myLocationOverlay
			.getMyLocation());
		activity.myLocationOverlay.setShowAccuracyCircle(true);
	    }
	    activity.myLocationOverlay.setRadiusMeters(activity.searchType);
	    activity.zoomToRouteSpan();

	    break;

	case 1007:
	    activity.searchCurrentLocation();
	    break;
	case 1008:
	    activity.closeDialog(2001);
	    Toast.makeText(activity.getApplicationContext(), "搜索结果为空！",
		    Toast.LENGTH_SHORT).show();
	    break;

	default:
	    break;
	}
    }
}
