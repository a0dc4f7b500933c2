package com.sydedex.bc.download;

import android.content.Context;

import com.zenrenor.network.downloader.Downloader;

/**
 * Downloader of the branch server's XML replies into the cache folder.
 */
public class TextDownloader extends Downloader {

	public TextDownloader(Context context) {
		super(context);
	}
}
