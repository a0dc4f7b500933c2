/*
 * Stand-in for the android-pulltorefresh widget (com.markupartist.android.widget), which no
 * registry serves: a ListView with a header row; pulling the list down past its top and letting
 * go, or tapping the header, asks the listener to refresh, and onRefreshComplete resets the header.
 * The header uses the app's layout "pull_to_refresh_header" and strings "pull_to_refresh_*" when it
 * has them.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends ListView {

	/** Asked to load fresh data; the list waits for onRefreshComplete. */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private View header;
	private TextView headerText;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int layout = context.getResources().getIdentifier("pull_to_refresh_header", "layout", context.getPackageName());
		if (layout != 0) {
			header = LayoutInflater.from(context).inflate(layout, this, false);
			int text = context.getResources().getIdentifier("pull_to_refresh_text", "id", context.getPackageName());
			View found = text == 0 ? null : header.findViewById(text);
			headerText = found instanceof TextView ? (TextView) found : null;
		} else {
			headerText = new TextView(context);
			header = headerText;
		}
		header.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startRefresh();
			}
		});
		addHeaderView(header);
		showLabel("pull_to_refresh_tap_label");
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** Ends a refresh: the header shows its idle label again. */
	public void onRefreshComplete() {
		refreshing = false;
		showLabel("pull_to_refresh_tap_label");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && pulledDown(event)) {
				showLabel("pull_to_refresh_release_label");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing && pulledDown(event)) {
				startRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean pulledDown(MotionEvent event) {
		return downY >= 0 && getFirstVisiblePosition() == 0 && header.getTop() >= 0
				&& event.getY() - downY > header.getHeight();
	}

	private void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		showLabel("pull_to_refresh_refreshing_label");
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	private void showLabel(String name) {
		if (headerText == null) {
			return;
		}
		Context context = getContext();
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		headerText.setText(id != 0 ? context.getString(id) : name.equals("pull_to_refresh_refreshing_label") ? "..." : "\u21bb");
	}
}
