package com.sydedex.mapapi.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the bitmaps of MapGlobals.ResourceType while maps are shown.
 */
public class ResourceManager {
	private final Context context;
	private Bitmap[] bitmaps;

	public ResourceManager(Context context) {
		this.context = context;
	}

	public void load() {
		MapGlobals.ResourceType[] types = MapGlobals.ResourceType.values();
		bitmaps = new Bitmap[types.length];
		for (MapGlobals.ResourceType type : types) {
			bitmaps[type.ordinal()] = ResourceLoader.instance.getBitmap(type.ordinal());
		}
	}

	public Bitmap getBitmap(int type) {
		return bitmaps == null ? null : bitmaps[type];
	}

	public void release() {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
		bitmaps = null;
	}
}
