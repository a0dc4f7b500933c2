package com.sydedex.mapapi.core;

import android.graphics.drawable.Drawable;

/**
 * A place shown on the map: its id, point, title and snippet (address), and what a search tells
 * of it.
 */
public class PoiItem {
	private final String id;
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private String tel;
	private int distance;
	private String adCode;
	private String typeCode;
	private String typeDes;
	private String xmlNode;
	private Drawable marker;

	public PoiItem(String id, GeoPoint point, String title, String snippet) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Distance from the user, in metres.
	 */
	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}

	public void setXmlNode(String xmlNode) {
		this.xmlNode = xmlNode;
	}

	/**
	 * The marker drawn for this item, or null for the overlay's default marker.
	 */
	public Drawable getMarker() {
		return marker;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
