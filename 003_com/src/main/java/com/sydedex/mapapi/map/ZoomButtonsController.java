package com.sydedex.mapapi.map;

/**
 * The map's zoom controls; the listener hears of zoom changes and zoom animations.
 */
public class ZoomButtonsController {

	public interface OnZoomListener {
		void onVisibilityChanged(boolean visible);

		void onZoom(boolean zoomIn);

		void onZoomAnimationStart(boolean zoomIn);

		void onZoomAnimationStop();
	}

	private OnZoomListener listener;

	public void setOnZoomListener(OnZoomListener listener) {
		this.listener = listener;
	}

	public OnZoomListener getOnZoomListener() {
		return listener;
	}
}
