/*
 * Downloads one NetworkParams path into the output file, then hands the result to every queued
 * Request for that same path. A null result from downloadFile, which means no network, is turned
 * into an error result so the callbacks still run.
 */
package com.zenrenor.network.internal;

import com.zenrenor.network.NetworkParams;
import com.zenrenor.network.api.ResultInfo;
import com.zenrenor.network.downloader.Downloader;

import java.io.File;
import java.util.ArrayList;

public class Task implements Runnable {

	private ArrayList<Request> mRequestList;
	private NetworkParams mNetworkParams;
	private File mOutputFile;
	private Downloader mDownloader;
	private Configuration mConfiguration;

	public Task(ArrayList<Request> requestList, NetworkParams networkParams,
			File outputFile, Downloader downloader, Configuration configuration) {
		this.mRequestList = requestList;
		this.mNetworkParams = networkParams;
		this.mOutputFile = outputFile;
		this.mDownloader = downloader;
		this.mConfiguration = configuration;
	}

	@Override
	public void run() {
		ResultInfo info = mDownloader.downloadFile(mNetworkParams.path,
				mOutputFile);
		if (info == null) {// no network: reported as a failed download
			info = new ResultInfo();
			info.error = new com.zenrenor.network.api.Error(
					com.zenrenor.network.api.Error.ERR_BAD_REQUEST, "no network");
		}

		for (Request request : mRequestList) {
			// A path matches by reference or by equals; all matching requests receive the same
			// ResultInfo instance, with its object parsed again from the file before each
			// callback.
			if (request.path == mNetworkParams.path
					|| request.path.equals(mNetworkParams.path)) {
				info.object = mConfiguration.getResultInfoGenerator()
						.paserResultInfo(info.file);
				request.callback.dataLoaded(mNetworkParams.id,
						mNetworkParams.path, info);
			}
		}
	}

}
