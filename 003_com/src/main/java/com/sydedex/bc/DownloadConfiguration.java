/*
 * Gives the network Configuration a TextDownloader: each getDownloader call builds a new one from
 * the inherited mContext.
 */
package com.sydedex.bc;

import android.content.Context;

import com.sydedex.bc.download.TextDownloader;
import com.zenrenor.network.downloader.Downloader;
import com.zenrenor.network.internal.Configuration;

public class DownloadConfiguration extends Configuration {

	public DownloadConfiguration(Context context) {
		super(context);
	}

	@Override
	public Downloader getDownloader() {
		return new TextDownloader(mContext);
	}

}
