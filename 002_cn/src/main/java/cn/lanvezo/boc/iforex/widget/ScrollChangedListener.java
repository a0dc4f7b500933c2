/*
 * Callback receiving the new and previous scroll offsets of a CustomizedScrollView.
 */
package cn.lanvezo.boc.iforex.widget;

/**
 * 滚动监听器的接口
 */
public interface ScrollChangedListener{
	void onScrollChanged(CustomizedScrollView scrollView, int x, int y, int oldx,

			int oldy);

}
