/*
 * Links a requested NetworkPath with the Callback that Task notifies once that path has been
 * downloaded.
 */
package com.zenrenor.network.internal;

import com.zenrenor.network.Callback;
import com.zenrenor.network.NetworkPath;

public class Request {
	public NetworkPath path;
	public Callback callback;

	public Request(NetworkPath path,Callback callback) {
		this.path = path;
		this.callback = callback;
	}
}
