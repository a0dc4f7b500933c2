/*
 * Stand-in for the AmazingListView widget (com.foound.widget), which no registry serves: a ListView
 * that draws a pinned section header over its top row, configured by its AmazingAdapter; a tap on
 * the pinned header goes to the header view.
 */
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

	private View pinnedHeader;
	private boolean pinnedHeaderVisible;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter adapter = getAdapter();
		pinnedHeaderVisible = pinnedHeader != null && adapter instanceof AmazingAdapter && adapter.getCount() > 0
				&& getChildCount() > 0;
		if (pinnedHeaderVisible) {
			((AmazingAdapter) adapter).configurePinnedHeader(pinnedHeader, getFirstVisiblePosition(), 255);
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (pinnedHeaderVisible && event.getY() < pinnedHeader.getHeight()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				pinnedHeader.performClick();
			}
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
