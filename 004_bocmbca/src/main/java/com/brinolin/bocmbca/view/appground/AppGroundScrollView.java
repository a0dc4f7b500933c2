package com.brinolin.bocmbca.view.appground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 下拉刷新的 ScrollView: a pull down of more than REFRESH_DISTANCE pixels while at the top (wherever
 * it starts, on a row or not) calls the refresh listener once, until onRefreshComplete.
 */
public class AppGroundScrollView extends ScrollView {

	private static final int REFRESH_DISTANCE = 80;

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener refreshListener;
	private boolean refreshing;
	private float startY = -1;

	public AppGroundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getScrollY() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (startY >= 0 && getScrollY() == 0 && ev.getY() - startY > REFRESH_DISTANCE && !refreshing
					&& refreshListener != null) {
				refreshing = true;
				refreshListener.onRefresh();
			}
			startY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
