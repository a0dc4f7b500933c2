package com.sydedex.mapapi.map;

import android.app.Activity;

import java.util.ArrayList;

/**
 * An activity that shows map views; it releases them when it is destroyed.
 */
public class MapActivity extends Activity {
	/**
	 * 1 normal, 2 satellite.
	 */
	private int mapMode = 1;
	final ArrayList<MapView> mapViews = new ArrayList<MapView>();

	public void setMapMode(int mode) {
		this.mapMode = mode;
	}

	@Override
	protected void onDestroy() {
		for (MapView mapView : mapViews) {
			mapView.destroy();
		}
		mapViews.clear();
		super.onDestroy();
	}
}
