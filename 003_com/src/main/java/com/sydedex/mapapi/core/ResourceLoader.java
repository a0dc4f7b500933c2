package com.sydedex.mapapi.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Loads the map's own images: the watermark and the asset images. The watermark is a plain
 * placeholder, a small grey bar.
 */
public class ResourceLoader {

	/**
	 * Images by ordinal.
	 */
	public enum ImageType {
		ewatermark
	}

	public static final ResourceLoader instance = new ResourceLoader();

	public Bitmap getBitmap(int type) {
		if (type != ImageType.ewatermark.ordinal()) {
			return null;
		}
		Bitmap bitmap = SharedCache.get("watermark");
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0x80606060);
			SharedCache.put("watermark", bitmap);
		}
		return bitmap;
	}

	/**
	 * The asset image of that name, or null when there is none.
	 */
	public Bitmap loadAssetBitmap(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
