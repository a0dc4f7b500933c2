/*
 * Pairs a form field name with the file sent under it in a multipart upload.
 */
package com.zenrenor.network.api;

import java.io.File;

public class FilePair {
	public String key;

	public File file;

	public FilePair(String key, File file) {
		this.key = key;
		this.file = file;
	}
}
