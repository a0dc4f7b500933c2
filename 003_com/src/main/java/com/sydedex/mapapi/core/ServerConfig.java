package com.sydedex.mapapi.core;

/**
 * Addresses of the map services. The system property "sydedex.server" sets them all, so runs and
 * tests can point them at another machine; SERVER is the default.
 */
public class ServerConfig {
	public static final String SERVER = "http://localhost:8080/map";

	private static ServerConfig instance;
	private MapConfig config;

	public static synchronized void init(MapConfig mapConfig) {
		getInstance().config = mapConfig;
	}

	public static synchronized ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}


	public String getServerUrl() {
		return System.getProperty("sydedex.server", SERVER);
	}

	public String getMapServer() {
		return getServerUrl();
	}

	public String getTileServer() {
		return getServerUrl();
	}

	public String getTrafficServer() {
		return getServerUrl();
	}
}
