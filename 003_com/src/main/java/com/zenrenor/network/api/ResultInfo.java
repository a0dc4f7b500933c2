/*
 * Outcome of one request: an error, the downloaded file, or a parsed object.
 */
package com.zenrenor.network.api;

import java.io.File;

public class ResultInfo {
	public Error error;
	public File file;
	public Object object;

}
