/*
 * Callback that ImageButtonView calls with itself when it is released while enabled.
 */
package com.milavia.widget;

import android.view.View;

public interface ViewClickListener {
	void onClick(View btn);
}
