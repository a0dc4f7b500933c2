/*
 * Logs map zoom events for the activity. Each zoom press logs its direction, and the end of a zoom
 * animation logs the map view's resulting zoom level. Visibility and animation-start events are
 * ignored.
 */
package com.sydedex.bc.activity;

import com.sydedex.bc.util.Logger;
import com.sydedex.mapapi.map.ZoomButtonsController;

// 地图控件点击 打点处理
class ZoomListener implements ZoomButtonsController.OnZoomListener {
    final BCSydedexActivity activity;

    ZoomListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public void onVisibilityChanged(boolean visible) {}

    public void onZoom(boolean zoomin) {
	Logger.error("BCSydedexActivity", "onZoom:" + zoomin);
    }

    public void onZoomAnimationStart(boolean zoomin) {}

    public void onZoomAnimationStop() {
	Logger.error("BCSydedexActivity", "onZoomAnimationStop："
		+ activity.layout.mapView.getZoomLevel());
    }

}
