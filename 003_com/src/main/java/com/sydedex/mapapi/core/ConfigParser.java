package com.sydedex.mapapi.core;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads map_config.xml:
 * &lt;map_config&gt;&lt;key&gt;K&lt;/key&gt;&lt;projection name="900913"/&gt;&lt;urls&gt;&lt;format template="..."/&gt;
 * &lt;tileTemplate template="..."/&gt;&lt;reverseTemplate template="..."/&gt;&lt;/urls&gt;&lt;/map_config&gt;.
 */
public class ConfigParser {

	public static MapConfig parse(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		MapConfig config = new MapConfig();
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("key".equals(name)) {
				config.key = parser.nextText();
			} else if ("projection".equals(name)) {
				config.projection = new MapConfig.ProjectionConfig();
				config.projection.name = parser.getAttributeValue(null, "name");
			} else if ("urls".equals(name)) {
				config.urls = new MapConfig.Urls();
			} else if (config.urls != null && ("format".equals(name) || "tileTemplate".equals(name)
					|| "reverseTemplate".equals(name))) {
				MapConfig.UrlTemplate template = new MapConfig.UrlTemplate();
				template.template = parser.getAttributeValue(null, "template");
				if ("format".equals(name)) {
					config.urls.format = template;
				} else if ("tileTemplate".equals(name)) {
					config.urls.tileTemplate = template;
				} else {
					config.urls.reverseTemplate = template;
				}
			}
		}
		return config;
	}
}
