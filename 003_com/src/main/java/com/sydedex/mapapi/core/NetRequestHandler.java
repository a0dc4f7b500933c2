package com.sydedex.mapapi.core;

import java.net.Proxy;

/**
 * A map service request whose task is a T and whose answer is a V.
 */
public abstract class NetRequestHandler<T, V> extends RequestHandler<T> {

	public NetRequestHandler(T task, Proxy proxy, String hostName, String sessionId, String hostPath) {
		super(task, proxy, hostName, sessionId, hostPath);
	}
}
