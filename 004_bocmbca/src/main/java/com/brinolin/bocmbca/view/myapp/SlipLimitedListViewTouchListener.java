package com.brinolin.bocmbca.view.myapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 左右滑动删除: a row swiped sideways by more than a third of the list's width is handed to the
 * dismiss callback; no swipe is taken while the list scrolls.
 */
public class SlipLimitedListViewTouchListener implements View.OnTouchListener {

	public interface OnSlipLimitedListener {
		void onSlipLimited(AdapterView<?> parent, View view, int position, long id, boolean canSlipLimit);
	}

	public interface OnDismissCallback {
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private ListView mListView;
	private OnSlipLimitedListener mSlipLimitedListener;
	private OnDismissCallback mCallback;
	private boolean mPaused;
	private float mDownX;
	private int mDownPosition = ListView.INVALID_POSITION;

	public SlipLimitedListViewTouchListener(ListView listView, OnSlipLimitedListener slipLimitedListener,
			OnDismissCallback callback) {
		mListView = listView;
		mSlipLimitedListener = slipLimitedListener;
		mCallback = callback;
	}

	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mPaused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getRawX();
			mDownPosition = mPaused ? ListView.INVALID_POSITION
					: mListView.pointToPosition((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			if (mDownPosition != ListView.INVALID_POSITION
					&& Math.abs(event.getRawX() - mDownX) > mListView.getWidth() / 3) {
				int position = mDownPosition;
				mSlipLimitedListener.onSlipLimited(mListView,
						mListView.getChildAt(position - mListView.getFirstVisiblePosition()), position,
						mListView.getItemIdAtPosition(position), true);
				mCallback.onDismiss(mListView, new int[] { position });
				mDownPosition = ListView.INVALID_POSITION;
				return true;
			}
			mDownPosition = ListView.INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDownPosition = ListView.INVALID_POSITION;
			break;
		}
		return false;
	}
}
