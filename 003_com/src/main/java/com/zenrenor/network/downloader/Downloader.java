/*
 * Runs one blocking HTTP request and streams the response body into a given file, returning a
 * ResultInfo that holds either that file or an error. With no post values and no files it sends a
 * GET. Otherwise it sends a POST, with a multipart body when files are given or a URL-encoded form
 * body when only values are given. The static simpleDownload does the work, while downloadFile
 * first checks network availability and returns null, not a ResultInfo, when no network is found.
 */
package com.zenrenor.network.downloader;

import android.content.Context;
import android.util.Log;

import com.zenrenor.network.NetworkHelpers;
import com.zenrenor.network.NetworkPath;
import com.zenrenor.network.api.FilePair;
import com.zenrenor.network.api.ResultInfo;
import com.zenrenor.network.internal.Constants;
import com.zenrenor.network.upload.FilePart;
import com.zenrenor.network.upload.MultipartEntity;
import com.zenrenor.network.upload.Part;
import com.zenrenor.network.upload.StringPart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class Downloader implements Constants {
	private static final String LOG_TAG = "Downloader";

	private static final int TIME_OUT = 30000;

	private Context mContext;

	public Downloader(Context context) {
		mContext = context;
	}

	public static ResultInfo simpleDownload(final String urlString,
			List<NameValuePair> postValues, List<FilePair> fileList,
			File outputFile) {
		Log.i(LOG_TAG, urlString);
		ResultInfo resultInfo = new ResultInfo();
		InputStream input = null;
		OutputStream output = null;
		// only a file that has started to be written is removed on failure
		File partialFile = null;

		// The connection and socket timeouts are both set, at 30000 ms.
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams
				.setConnectionTimeout(httpClient.getParams(), TIME_OUT);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIME_OUT);

		try {
			HttpRequestBase httpRequest = null;
			if (postValues == null && fileList == null) {
				httpRequest = new HttpGet(urlString);
			} else {
				Header header = null;
				HttpEntity entity = null;
				if (fileList != null) {
					ArrayList<Part> array = new ArrayList<Part>();
					// File parts come first, each sent with an image/jpg content type and UTF-8
					// charset whatever the file holds; any post values follow as text parts.
					for (int i = 0, l = fileList.size(); i < l; i++) {
						FilePair data = fileList.get(i);
						array.add(new FilePart(data.key, data.file, "image/jpg",
								"UTF-8"));
					}
					if (postValues != null) {
						for (int i = 0, l = postValues.size(); i < l; i++) {
							NameValuePair data = postValues.get(i);
							array.add(new StringPart(data.getName(), data
									.getValue(), "UTF-8"));
						}
					}

					entity = new MultipartEntity((Part[]) array
							.toArray(new Part[array.size()]));
					header = entity.getContentType();
				} else {
					entity = new UrlEncodedFormEntity(postValues, HTTP.UTF_8);
					header = entity.getContentType();
				}

				httpRequest = new HttpPost(urlString);
				// The Content-Type header is copied from the entity that describes the body.
				httpRequest.addHeader(header);
				((HttpPost) httpRequest).setEntity(entity);
			}

			HttpResponse response = httpClient.execute(httpRequest);
			// Any status outside 200 to 299 becomes an exception: 404 / 100 is 4, so it throws,
			// while 204 / 100 is 2 and passes.
			if (response != null
					&& response.getStatusLine().getStatusCode() / 100 != 2) {
				throw new IOException("HTTP status "
						+ response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = null;
			if (response != null) {
				entity = response.getEntity();
			}
			if (entity != null) {
				input = entity.getContent();
			}
			// With no response body nothing is written, and the result has neither file nor error.
			if (input != null) {
				partialFile = outputFile;
				output = new FileOutputStream(outputFile);
				byte[] buffer = new byte[1024];
				int byteCount = 0;

				// Copies in 1024-byte chunks until read reports end of stream.
				while ((byteCount = input.read(buffer)) > 0) {
					output.write(buffer, 0, byteCount);
				}
				resultInfo.file = outputFile;
			}

		} catch (Exception e) {
			// Every failure, whether network, HTTP status or file I/O, is reported as
			// ERR_BAD_REQUEST with the exception text as info.
			resultInfo.error = new com.zenrenor.network.api.Error(
					com.zenrenor.network.api.Error.ERR_BAD_REQUEST, e.toString());
			Log.e(LOG_TAG, "Failed download file from URL=" + urlString, e);
			if (partialFile != null) {
				partialFile.delete();
			}
		} finally {
			// Each resource is closed in its own try so one failing close does not stop the
			// others; the connections are shut down because each call makes a new client.
			try {
				if (output != null) {
					output.close();
				}
			} catch (Throwable t) {
			}

			try {
				if (input != null) {
					input.close();
				}
			} catch (Throwable t) {
			}

			try {
				httpClient.getConnectionManager().shutdown();
			} catch (Throwable t) {
			}
		}
		return resultInfo;
	}

	public ResultInfo downloadFile(final NetworkPath networkPath,
			File outputFile) {
		if (!NetworkHelpers.isNetworkAvailable(mContext, true, true)) {
			return null;
		}
		return simpleDownload(networkPath.url, networkPath.postValues,
				networkPath.filePairList, outputFile);
	}

}
