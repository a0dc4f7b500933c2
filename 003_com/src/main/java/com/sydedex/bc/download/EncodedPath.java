package com.sydedex.bc.download;

import com.zenrenor.network.NetworkPath;

/**
 * A GET path of the branch server; the type is kept as the path's extra data, and tag holds the
 * url without its page number.
 */
public class EncodedPath extends NetworkPath {
	public String tag;

	public EncodedPath(String url, int type) {
		super(url, null, Integer.valueOf(type));
	}
}
