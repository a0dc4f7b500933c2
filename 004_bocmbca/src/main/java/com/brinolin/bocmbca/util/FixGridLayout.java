package com.brinolin.bocmbca.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式网格: children in cells of mCellWidth x mCellHeight, left to right, wrapping to a new row
 * when the width is used up.
 */
public class FixGridLayout extends ViewGroup {

	private int mCellWidth = 1;
	private int mCellHeight = 1;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmCellWidth(int w) {
		mCellWidth = Math.max(1, w);
		requestLayout();
	}

	public void setmCellHeight(int h) {
		mCellHeight = Math.max(1, h);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
		int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columns = Math.max(1, width / mCellWidth);
		int rows = (getChildCount() + columns - 1) / columns;
		setMeasuredDimension(width, resolveSize(rows * mCellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = Math.max(1, (r - l) / mCellWidth);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int x = (i % columns) * mCellWidth;
			int y = (i / columns) * mCellHeight;
			child.layout(x, y, x + mCellWidth, y + mCellHeight);
		}
	}
}
