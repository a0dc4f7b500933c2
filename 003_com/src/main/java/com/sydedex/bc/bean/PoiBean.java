package com.sydedex.bc.bean;

/**
 * One branch of the branch server's poi list, as XmlParser reads it; x is the longitude and y the
 * latitude, in degrees.
 */
public class PoiBean {
	public String contentId;
	public String userId;
	public String eid;
	public String recommendFlag;
	public String cityCode;
	public String distance;
	public String telephoneNum;
	public String bocName;
	public String bocAddress;
	public double x;
	public double y;
}
