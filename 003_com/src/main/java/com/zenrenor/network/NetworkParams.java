/*
 * Carries one load's type id, target path and result callback into NetworkManager.load.
 */
package com.zenrenor.network;

public class NetworkParams {

	public NetworkParams(int paramsType,NetworkPath path,Callback callback) {
		this.id = paramsType;
		this.path = path;
		this.callback = callback;
	}
	public int id;
	public NetworkPath path;
	public Callback callback;
}
