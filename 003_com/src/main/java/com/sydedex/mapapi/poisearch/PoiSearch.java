package com.sydedex.mapapi.poisearch;

import android.app.Activity;

import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.core.PoiItem;
import com.sydedex.mapapi.core.ServerConfig;
import com.sydedex.mapapi.core.SydeDexException;

import java.util.List;

/**
 * A search for places by name, category and city, optionally within a circle around a point.
 */
public class PoiSearch {

	/**
	 * The words, category and city of a search.
	 */
	public static class Query {
		private final String queryString;
		private final String category;
		private final String city;

		public Query(String queryString, String category, String city) {
			this.queryString = queryString;
			this.category = category;
			this.city = city;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}
	}

	/**
	 * A circle of range metres around center; its shape is "bound".
	 */
	public static class SearchBound {
		private final GeoPoint center;
		private final int range;

		public SearchBound(GeoPoint center, int range) {
			this.center = center;
			this.range = range;
		}

		public String getShape() {
			return "bound";
		}

		public GeoPoint getCenter() {
			return center;
		}

		public int getRange() {
			return range;
		}

		/**
		 * The south-west corner of the square around the circle.
		 */
		public GeoPoint getLowerLeft() {
			return corner(-1);
		}

		public GeoPoint getUpperRight() {
			return corner(1);
		}

		private GeoPoint corner(int sign) {
			double latDelta = range / 111320.0 * 1E6;
			double lonDelta = latDelta / Math.max(0.01, Math.cos(Math.toRadians(center.getLatitudeE6() / 1E6)));
			return new GeoPoint(Math.round(center.getlongLatitudeE6() + sign * latDelta),
					Math.round(center.getlongLongitudeE6() + sign * lonDelta));
		}
	}

	private final Activity activity;
	private final Query query;
	private SearchBound bound;

	public PoiSearch(Activity activity, Query query) throws SydeDexException {
		if (query == null || query.getQueryString() == null) {
			throw new SydeDexException("empty query");
		}
		this.activity = activity;
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	/**
	 * Asks the place search service for the first page.
	 */
	public PoiPagedResult searchPOI() throws SydeDexException {
		PoiSearchHandler handler = new PoiSearchHandler(new PoiSearchParams(query, bound), null,
				ServerConfig.getInstance().getServerUrl(), "", "/poisearch");
		@SuppressWarnings("unchecked")
		List<PoiItem> items = (List<PoiItem>) handler.GetData();
		if (items == null) {
			throw new SydeDexException("place search failed");
		}
		return new PoiPagedResult(items, handler.getCount());
	}
}
