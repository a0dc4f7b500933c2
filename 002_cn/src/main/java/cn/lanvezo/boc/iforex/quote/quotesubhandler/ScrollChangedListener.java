/*
 * Callback contract for a ScrollView reporting its new and previous scroll offsets.
 */
package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.widget.ScrollView;

/**
 * 滚动监听器的接口
 */
public interface ScrollChangedListener{
	void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
