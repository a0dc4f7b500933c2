/*
 * Holds the shared Downloader for a context and builds unique cache-file paths for downloads to be
 * written to. The file name comes from the URL's last path segment, or from the whole URL-encoded
 * URL when there is none, with a millisecond timestamp added before the extension.
 */
package com.zenrenor.network.internal;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenrenor.network.NetworkPath;
import com.zenrenor.network.downloader.Downloader;

import java.io.File;
import java.net.URLEncoder;
import java.util.Random;

public class Configuration implements Constants {

	protected static final String LOG_TAG = "Configration";

	protected Context mContext;

	private static final String FILENAME_SEQUENCE_SEPARATOR = "_";

	private static Random sRandom = new Random(SystemClock.uptimeMillis());

	private Downloader downloader;

	public Configuration(Context context) {
		this.mContext = context;
		this.downloader = new Downloader(context);
	}

	private File generateCacheFile(NetworkPath networkPath) {
		File cacheDir = null;
		try {
			cacheDir = mContext.getCacheDir();
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		} catch (Throwable t) {
			Log.w(LOG_TAG, "Meet error when get cache directory.", t);
		}

		if (cacheDir == null || !cacheDir.exists()) {
			cacheDir = mContext.getCacheDir();
		}

		String filename = "";
		try {
			Uri uri = Uri.parse(networkPath.url);
			filename = uri.getLastPathSegment();
		} catch (Throwable t) {
			Log.w(LOG_TAG,
					"Meet error when get file name from NetworkPath:"
							+ networkPath.toString(), t);
		}

		// A missing or empty segment falls back to the URL-encoded full URL.
		if (TextUtils.isEmpty(filename)) {
			filename = URLEncoder.encode(networkPath.url);
		}

		String prefix = "";
		String ext = "";
		int dotIndex = TextUtils.lastIndexOf(filename, '.');

		// For example, photo.jpg at time 1700 gives photo_1700.jpg; a name with no dot is replaced
		// by the timestamp alone.
		if (dotIndex >= 0) {
			prefix = filename.substring(0, dotIndex) + FILENAME_SEQUENCE_SEPARATOR + System.currentTimeMillis();
			ext = filename.substring(dotIndex);
		} else {
			prefix = String.valueOf(System.currentTimeMillis());
			ext = "";
		}

		File targetfile = new File(cacheDir, prefix + ext);
		// On a clash it tries prefix_N.ext starting at N = 1, nine tries per round, with each step
		// random from 1 to i as i grows 1, 10, up to 10^8; after all 81 tries it returns null.
		if (targetfile.exists()) {
			int sequenceNumber = 1;
			String filenameWithoutExtension = prefix + FILENAME_SEQUENCE_SEPARATOR;
			for (int i = 1; i < 1000000000; i *= 10) {
				for (int j = 0; j < 9; j++) {
					filename = filenameWithoutExtension + sequenceNumber + ext;
					targetfile = new File(cacheDir, filename);
					if (!targetfile.exists()) {
						return targetfile;
					}
					sequenceNumber += sRandom.nextInt(i) + 1;
				}
			}
			return null;
		}
		return targetfile;
	}

	public File generatorFile(NetworkPath path) {
		return generateCacheFile(path);
	}

	public Downloader getDownloader() {
		return downloader;
	}

	public ResultInfoGenerator getResultInfoGenerator() {
		return new ResultInfoGenerator();
	}
}
