package com.sydedex.mapapi.core;

/**
 * The optional map settings of assets/sydedex/map_config.xml: the key, the projection name
 * ("900913" or "bj54") and the tile url templates.
 */
public class MapConfig {

	public static class ProjectionConfig {
		public String name;
	}

	public static class UrlTemplate {
		public String template;
	}

	public static class Urls {
		public UrlTemplate format;
		public UrlTemplate tileTemplate;
		public UrlTemplate reverseTemplate;
	}

	public String key;
	public ProjectionConfig projection;
	public Urls urls;
}
