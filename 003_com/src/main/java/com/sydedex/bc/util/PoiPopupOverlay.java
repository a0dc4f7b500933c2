/*
 * Shows POI markers on the map, highlights the tapped one with a density-specific marker, and
 * opens a popup with its whitespace-stripped title and a detail button. A marker tap swaps marker
 * images, records selectedIndex, shows the list view and restores the map centre. getLayoutParam
 * anchors the popup at that index, and getPopupView rebuilds the popup, records selectedItem and
 * notifies the callback. The detail button either hands selectedItem to the callback or opens
 * PoiInfoPhoneActivity. A tap on a point matching no item undoes the selection, closes the popup
 * and clears the callback's results.
 */
package com.sydedex.bc.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.sydedex.bc.activity.BCSydedexActivity;
import com.sydedex.bc.activity.PoiCallback;
import com.sydedex.bc.activity.PoiInfoPhoneActivity;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.PoiItem;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加一个popup window
 */
public class PoiPopupOverlay extends PoiOverlay implements View.OnClickListener {
	DrawableFactory resources;
	private Context context;
	private int densityDpi;
	private Drawable defaultMarker;
	/**
	 * Set by getPopupView and read by onClick, so it is the item of the most recently built popup.
	 */
	private PoiItem selectedItem;
	private PoiCallback callback;
	/**
	 * Replaced by every createPopupView call; getPopupView fills and wires the ones just created.
	 */
	TextView titleView;
	ImageButton detailButton;
	private int markerHeight;
	/**
	 * Index into items of the highlighted marker. It starts at 0, so items must be non-empty
	 * before getLayoutParam or a blank-map tap reads it.
	 */
	private int selectedIndex = 0;
	private View overlayView; // 覆盖在map上面的布局
	private View listView;
	private List<PoiItem> items;
	private boolean directMode;

	/**
	 * 创建popup窗口
	 * 
	 * @param callback
	 * @param context
	 * @param defaultMarker
	 *            默认marker图片
	 * @param items
	 *            要被包裹的覆盖图
	 * @param listView
	 *            下方的 listview
	 * @param overlayView
	 *            覆盖在map 上面的布局
	 * @param resources
	 *            资源库
	 * @param densityDpi
	 *            像素密度
	 * @param directMode
	 *            是否是直接模式,是的话popup里面提交一个消息,否则启动新的界面让用户选择
	 */
	public PoiPopupOverlay(PoiCallback callback, Context context,
			Drawable defaultMarker, List<PoiItem> items, View listView,
			View overlayView, DrawableFactory resources, int densityDpi,
			boolean directMode) {
		super(defaultMarker, items);
		this.directMode = directMode;
		// This assignment sets a static field, so every overlay shares the context of the one
		// constructed last.
		DrawableFactory.context = context;
		this.resources = resources;
		this.densityDpi = densityDpi;
		this.items = items;
		this.listView = listView;
		this.overlayView = overlayView;
		this.defaultMarker = defaultMarker;
		this.callback = callback;
		this.context = context;
		// Read once here; used as the upward pixel offset that places the popup above a marker.
		markerHeight = defaultMarker.getIntrinsicHeight();
	}

	private View createPopupView() {
		LinearLayout layout = new LinearLayout(context);

		LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.CENTER_VERTICAL;
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setLayoutParams(layoutParam);
		layout.setClickable(true);
		layout.setFocusable(true);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout mapWidgetLayout = new LinearLayout(context);

		LayoutParams lParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lParam.gravity = Gravity.CENTER_VERTICAL;
		mapWidgetLayout.setGravity(Gravity.CENTER_VERTICAL);
		mapWidgetLayout.setPadding(5, 0, 5, 0);
		mapWidgetLayout.setLayoutParams(lParam);
		mapWidgetLayout.setOrientation(LinearLayout.HORIZONTAL);

		layout.addView(mapWidgetLayout);

		titleView = new TextView(context);
		LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleParam.gravity = Gravity.CENTER_VERTICAL;
		titleParam.setMargins(10, 0, 0, 8);
		titleView.setLayoutParams(titleParam);
		titleView.setSingleLine();
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(16.0f);

		mapWidgetLayout.addView(titleView);

		detailButton = new ImageButton(context);
		LayoutParams dParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dParam.gravity = Gravity.CENTER_VERTICAL;
		dParam.setMargins(8, 0, 8, 6);
		detailButton.setLayoutParams(dParam);
		detailButton.setBackgroundResource(android.R.color.transparent);

		Drawable draw;
		// Low density takes the Low icon, and high and extra-high take the High icon. Medium or
		// any other value, such as 480 dpi, takes the plain icon.
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			draw = resources.mapSwitchIconLow;
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			draw = resources.mapSwitchIcon;

		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			draw = resources.mapSwitchIconHigh;

		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			draw = resources.mapSwitchIconHigh;

		} else {
			draw = resources.mapSwitchIcon;

		}
		detailButton.setImageDrawable(draw);
		mapWidgetLayout.addView(detailButton);

		return layout;
	}

	@Override
	public void addToMap(MapView newMap) {
		super.addToMap(newMap);
	}

	@Override
	protected MapView.LayoutParams getLayoutParam(int index) {
		// The index argument is not used; the popup is anchored at items.get(selectedIndex) with
		// offsets -5 and -markerHeight.
		return new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, items.get(selectedIndex).getPoint(),
				-5, -markerHeight, 81);
	}

	@Override
	protected Drawable getPopupBackground() {
		return resources.tipPointerButton;
	}

	@Override
	protected Drawable getPopupMarker(PoiItem item) {
		return super.getPopupMarker(item);
	}

	@Override
	protected View getPopupView(PoiItem mapPoint) {

		selectedItem = mapPoint;
		View btn = createPopupView();

		// The pattern removes every whitespace character, e.g. "Central Park Gate" becomes
		// "CentralParkGate", so the single-line title stays compact.
		titleView.setText(mapPoint.getTitle().replaceAll("\\s*", ""));

		String dis = mapPoint.getSnippet();
		if (dis != null && dis.length() == 0) {
		}
		detailButton.setOnClickListener(this);
		callback.sendMessage(null, 3001);
		callback.showPoiItem(mapPoint);
		return btn;
	}

	// 点击popup
	public void onClick(View v) {
		// 直接模式,无需启动新的activity,直接添加到路线
		if (directMode) {
			callback.sendMessage(selectedItem, 3002);
		}
		// 启动新的activity
		else {
			// The receiver reads the "message" list by position: title, snippet, phone, then
			// distance as text.
			ArrayList<String> message = new ArrayList<String>();
			message.add(selectedItem.getTitle());
			message.add(selectedItem.getSnippet());
			message.add(selectedItem.getTel());
			message.add(selectedItem.getDistance() + "");
			Intent intent = new Intent(context, PoiInfoPhoneActivity.class);
			// Needed because the context may not be an Activity, and starting an activity from a
			// non-Activity context requires a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("message", message);
			context.startActivity(intent);
		}
	}

	// 覆盖物被点击
	protected boolean onTap(final int i) {

		// The callback must be a BCSydedexActivity, or this cast throws ClassCastException.
		BCSydedexActivity activity = (BCSydedexActivity) callback;
		activity.hideRouteTip();
		// Captured before super.onTap so that any map movement it causes can be undone afterwards.
		GeoPoint currentScreenCenter = activity.getMapCenter();
		if (null != listView) {
			if (listView != null && listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
				if (!directMode) {
					// overlayView is used without a null check whenever directMode is false, so it
					// must be supplied in that mode.
					overlayView.setVisibility(View.GONE);
				}
			}
		}
		PoiItem item = getItem(i);
		Drawable img;
		if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			img = resources.selectedMarkerLow;
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			img = resources.selectedMarker;
		} else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			img = resources.selectedMarkerHigh;
		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			img = resources.selectedMarkerHigh;
		} else {
			img = resources.selectedMarker;
		}
		item.setMarker(img);
		// The new marker is set first. The old one is reset only when it differs; otherwise a
		// second tap on the same item would undo its highlight.
		if (i != selectedIndex) {
			getItem(selectedIndex).setMarker(defaultMarker);
		}
		// getLayoutParam reads this index, so it must change before super.onTap.
		selectedIndex = i;
		super.onTap(i);

		// 恢复弹出popup之前的地图中心
		activity.getMapController().setCenter(currentScreenCenter);
		activity.updateTouchPosition(item);
		return true;
	}

	// 点击地图空白区域,隐藏list.
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		List<GeoPoint> pos = new ArrayList<GeoPoint>();

		// A blank-area tap is one whose point equals no item's point, as judged by GeoPoint
		// equality in List.contains.
		for (PoiItem item : items) {
			pos.add(item.getPoint());
		}

		// 如果点中的地点为非覆盖物,隐藏掉popup 窗口和listview
		if (!pos.contains(point)) {
			if (listView != null) {
				listView.setVisibility(View.INVISIBLE);
			}
			// 如果处于编辑模式, 无需显示背景阴影层
			if (!directMode) {
				overlayView.setVisibility(View.VISIBLE);
			}
			// Resets whatever is at selectedIndex, which is item 0 if nothing has been tapped yet.
			getItem(selectedIndex).setMarker(defaultMarker);
			closePopupWindow();

			callback.clearResults();

			// 刷新
			mapView.invalidate();
		}
		return super.onTap(point, mapView);
	}
}
