package com.sydedex.mapapi.core;

/**
 * A place as a search service returns it; x is the longitude and y the latitude, as decimal text.
 */
public class PoiEntity {
	public String id;
	public String x;
	public String y;
	public String title;
	public String snippet;
	public String adCode;
	public String tel;
	public String typeCode;
	public String type;
	public String xmlNode;
	public String distance;
}
