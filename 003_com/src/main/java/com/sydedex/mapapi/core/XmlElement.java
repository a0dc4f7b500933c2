package com.sydedex.mapapi.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An XML element with attributes, children and text, written out by toXml.
 */
public class XmlElement {
	private final String name;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XmlElement> children = new ArrayList<XmlElement>();
	private String text;

	public XmlElement(String name) {
		this.name = name;
	}

	public void addAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public void addChild(XmlElement child) {
		children.add(child);
	}

	public void setText(Object text) {
		this.text = text == null ? null : String.valueOf(text);
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder("<").append(name);
		for (Map.Entry<String, String> a : attributes.entrySet()) {
			sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
		}
		sb.append('>');
		if (text != null) {
			sb.append(escape(text));
		}
		for (XmlElement child : children) {
			sb.append(child.toXml());
		}
		return sb.append("</").append(name).append('>').toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
