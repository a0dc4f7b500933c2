/*
 * Stand-in for the android-imageloader library (com.google.android.imageloader), which no registry
 * serves: loads an image URL over HTTP (or a local file path) on a background thread, keeps the
 * bitmaps in memory, and puts them into ImageViews on the main thread.
 */
package com.google.android.imageloader;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageLoader {

	/** Told when an image bound with a callback is in its view, or failed. */
	public interface Callback {
		void onImageLoaded(ImageView view, String url);

		void onImageError(ImageView view, String url, Throwable error);
	}

	private static ImageLoader shared;

	private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Set<String> errors = Collections.synchronizedSet(new HashSet<String>());
	private final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	/** The loader shared by the application. */
	public static synchronized ImageLoader get(Context context) {
		if (shared == null) {
			shared = new ImageLoader();
		}
		return shared;
	}

	/** Forgets the URLs that failed, so they are tried again. */
	public void clearErrors() {
		errors.clear();
	}

	public void bind(ImageView view, String url, Callback callback) {
		load(null, view, url, callback);
	}

	/** Binds the image and has the adapter redraw its rows once it arrives. */
	public void bind(BaseAdapter adapter, ImageView view, String url) {
		load(adapter, view, url, null);
	}

	private void load(final BaseAdapter adapter, final ImageView view, final String url, final Callback callback) {
		requests.put(view, url);
		Bitmap cached = url == null ? null : bitmaps.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			if (callback != null) {
				callback.onImageLoaded(view, url);
			}
			return;
		}
		if (url == null || errors.contains(url)) {
			if (callback != null) {
				callback.onImageError(view, url, new IllegalStateException("no image for " + url));
			}
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				Throwable error = null;
				try {
					InputStream in = url.startsWith("/") ? new java.io.FileInputStream(url) : new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					if (bitmap == null) {
						error = new IllegalStateException("not an image: " + url);
					}
				} catch (Throwable t) {
					error = t;
				}
				final Bitmap loaded = bitmap;
				final Throwable failure = error;
				if (loaded != null) {
					bitmaps.put(url, loaded);
				} else {
					errors.add(url);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (loaded != null && url.equals(requests.get(view))) {
							view.setImageBitmap(loaded);
						}
						if (adapter != null && loaded != null) {
							adapter.notifyDataSetChanged();
						}
						if (callback != null) {
							if (loaded != null) {
								callback.onImageLoaded(view, url);
							} else {
								callback.onImageError(view, url, failure);
							}
						}
					}
				});
			}
		});
	}
}
