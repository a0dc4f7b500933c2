package com.brinolin.bocmbca.util;

import android.content.Context;
import android.widget.TextView;

/**
 * 角标: a small count shown over another view.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}
}
