package com.brinolin.bocmbca;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 主页面的横向滚动: the left menu beside the page; Main scrolls it by half the screen.
 */
public class MainScrollView extends HorizontalScrollView {

	public MainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
