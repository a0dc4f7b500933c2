/*
 * Pull-parses UTF-8 XML streams into paging info and into a list of PoiBean records, one per poi
 * element, in document order. Both methods print parser exceptions and return what they have built
 * so far.
 */
package com.sydedex.bc.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.sydedex.bc.bean.PoiBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
	
	/**
	 * Returns null when no page element appears; if there are several, the last one wins.
	 */
	public static PageInfo parsePage(InputStream is){
		PageInfo p = null;
		XmlPullParser paser = Xml.newPullParser();
		try {
			paser.setInput(is, "utf-8");
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		try {
			int type = paser.getEventType();
			while(type != XmlPullParser.END_DOCUMENT){
				switch (type) {
					case XmlPullParser.START_DOCUMENT:
						
						break;
					case XmlPullParser.START_TAG:
						if("page".equals(paser.getName())){
							// Attributes are read by position, first index then size, so their
							// order in the XML matters; non-numeric text throws an uncaught
							// NumberFormatException.
							Integer pageindex = new Integer(paser.getAttributeValue(0));
							Integer pagesize = new Integer(paser.getAttributeValue(1));
							p = new PageInfo();
							p.pageIndex = pageindex;
							p.pageSize = pagesize;
						}
						break;
					default:
						
				}
				// An IOException while advancing stops the loop, and the page found so far is
				// returned.
				try {
					type = paser.next();
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		return p;
	}
	
	
	public static ArrayList<PoiBean> parsePois(InputStream is){
		ArrayList<PoiBean> ps = null;
		try {
			XmlPullParser paser = Xml.newPullParser();
			paser.setInput(is, "utf-8");
			PoiBean p = null;
			int type = paser.getEventType();
			while(type != XmlPullParser.END_DOCUMENT){
				switch (type) {
					case XmlPullParser.START_DOCUMENT: 
						// The list is created on the first event, so a readable document with no
						// poi elements yields an empty list.
						ps= new ArrayList<PoiBean>();
						break; 
					case XmlPullParser.START_TAG: 
						if("poi".equals(paser.getName())){
							p = new PoiBean();
						}else if("contentid".equals(paser.getName())){
							// Child values are written into the current poi, so they must appear
							// inside a poi element.
							p.contentId = paser.nextText();
						}else if("userid".equals(paser.getName())){
							p.userId = paser.nextText();
						}else if("eid".equals(paser.getName())){
							p.eid = paser.nextText();
						}else if("recommend_flag".equals(paser.getName())){
							p.recommendFlag = paser.nextText();
						}else if("citycode".equals(paser.getName())){
							p.cityCode = paser.nextText();
						}else if("distance".equals(paser.getName())){
							p.distance = paser.nextText();
						}else if("telephonenum".equals(paser.getName())){
							String t = paser.nextText();
							// The literal text null, in any letter case, is stored as an empty
							// string.
							if(!"null".equalsIgnoreCase(t)){
								p.telephoneNum = t;
							}else{
								p.telephoneNum = "";
							}
						}else if("bocname".equals(paser.getName())){
							String name = paser.nextText();
							if(!TextUtils.isEmpty(name)){
								// Removes all whitespace, so "Main  Street 1" becomes
								// "MainStreet1".
								name = name.replaceAll("\\s*", "");
							}
							p.bocName = name;
						}else if("bocaddress".equals(paser.getName())){
							String address = paser.nextText();
							if(!TextUtils.isEmpty(address)){
								address = address.replaceAll("\\s*", "");
							}
							p.bocAddress = address;
						}else if("x".equals(paser.getName())){
							// Non-numeric coordinates throw, and the catch below then returns the
							// list built so far.
							p.x = Double.parseDouble(paser.nextText());
						}else if("y".equals(paser.getName())){
							p.y = Double.parseDouble(paser.nextText());
						}
						break; 
					case XmlPullParser.END_TAG: 
						// A poi is added only on its closing tag, so an unterminated final poi is
						// left out.
						if("poi".equals(paser.getName())){
							ps.add(p);
							p = null;
						}
						break; 
					default:
				}
				type = paser.next();
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return ps;
	}
}
