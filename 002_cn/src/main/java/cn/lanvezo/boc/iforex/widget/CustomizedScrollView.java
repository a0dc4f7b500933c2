/*
 * Stacks a header, a content area and a footer in one vertical frame and starts scrolled just past
 * the header. On each scroll change an inner listener first forwards the offsets to an optional
 * ScrollChangedListener. While no finger is down, it then snaps the view back past the header or
 * footer. A release inside a band near the top calls UpdateCallBack.update and later afterUpdate.
 * The touched flag, kept by onTouchEvent, decides which of these rules apply.
 */
package cn.lanvezo.boc.iforex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class CustomizedScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;
	private boolean ifTouched = false;
	private LinearLayout mainFrame = null;
	private LinearLayout topLayout = null;
	private LinearLayout bottomLayout = null;
	private LinearLayout contentLayout = null;
	private TextView topTextView = null;
	private TextView bottomTextView = null;

	private int scrollOnChangedLastPosition = 0;

	public void setScrollChangedListener(ScrollChangedListener listener) {
		this.listener = listener;
	}

	public ScrollChangedListener getScrollChangedListener() {
		return listener;
	}

	public void setUpdateCallBack(UpdateCallBack updateCallBack) {
		this.updateCallBack = updateCallBack;
	}

	private ScrollChangedListener listener = null;
	private UpdateCallBack updateCallBack = null;

	/**
	 * The header is a 150-pixel text view above a 150-pixel row, so scrolling to y 300 puts the
	 * content at the top. The scroll is posted so that it runs after construction.
	 */
	public CustomizedScrollView(final Context context) {
		super(context);
		setVerticalScrollBarEnabled(false);
		topTextView = new TextView(context);
		mainFrame = new LinearLayout(context);
		mainFrame.setOrientation(LinearLayout.VERTICAL);
		topLayout = new LinearLayout(context);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		bottomLayout = new LinearLayout(context);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		topTextView.setTextColor(ColorStateList.valueOf(Color.WHITE));
		bottomTextView = new TextView(context);
		mainFrame.addView(topLayout);
		mainFrame.addView(contentLayout);
		mainFrame.addView(bottomLayout);
		topLayout.addView(topTextView);
		bottomLayout.addView(bottomTextView);
		topTextView.setHeight(150);
		bottomTextView.setHeight(140);
		setSmoothScrollingEnabled(true);
		LinearLayout merge = new LinearLayout(context);
		merge.setOrientation(LinearLayout.VERTICAL);

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setWeightSum(3f);

		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 150));
		merge.addView(linearLayout);

		topLayout.addView(merge);
		// Uses super.addView because the overridden addView would place mainFrame inside
		// contentLayout, which already sits inside mainFrame.
		super.addView(mainFrame);

		setScrollViewListener(new MyScrollViewListener());
		scrollOnChangedLastPosition = 300;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, 300);
			}
		});

	}

	class MyScrollViewListener implements ScrollViewListener {
		private CustomizedScrollView mscrollView = null;
		private boolean updatePending = false;

		@Override
		public void onScrollChanged(final CustomizedScrollView scrollView, int x, int y,
				int oldx, int oldy) {

			if (listener != null) {
				listener.onScrollChanged(scrollView, x, y, oldx, oldy);
			}
			mscrollView = scrollView;
			// Near the top with no finger down, this flings toward the content; for example, y 100
			// gives a velocity of (150-100)*10 = 500.
			if (!scrollView.isTouched() && y < 120) {
				scrollView.fling( (150 - y) * 10);
			}

			// Between 150 and 300 the header is partly visible, so the view settles back at 300.
			if (!scrollView.isTouched() && y < 300 && y > 150) {
				scrollView.smoothScrollTo(0, 300);
			}

			// A new touch re-arms the refresh band, so the next release inside it can trigger
			// update again.
			if (scrollView.isTouched()) {
				updatePending = false;
			}
			// A release with y strictly between 125 and 150 triggers one refresh. The view holds
			// at 150 and update is called. After 50 ms, if still untouched, the view returns to
			// 300 and afterUpdate is called.
			if (!scrollView.isTouched() && y < 150 && y > 125 && !updatePending) {
				updatePending = true;
				scrollView.smoothScrollTo(0, 150);
				if (updateCallBack != null) {
					updateCallBack.update();
				}
				scrollView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isTouched()) {
							mscrollView.smoothScrollTo(0, 300);
							if (updateCallBack != null) {
								updateCallBack.afterUpdate();
							}
						}
					}
				}, 50);
			}

			int scrollViewHeight = scrollView.getHeight();
			int contentHeight = scrollView.getChildAt(0).getHeight();
			// Content height minus view height minus offset, e.g. content 1800, height 800 and
			// y 900 give 100, which triggers the fling of -10*(140-100) = -400.
			int deltaDistance = contentHeight - scrollViewHeight - y;

			if (!scrollView.isTouched() && deltaDistance < 120) {
				scrollView.fling( -10 * (140 - deltaDistance));
			}
			// Footer counterpart of the header snap: with deltaDistance strictly between 130 and
			// 140, the view settles 150 pixels above its bottom limit.
			if (!scrollView.isTouched() && deltaDistance < 140
					&& deltaDistance > 130) {
				scrollView.smoothScrollTo(0, contentHeight - scrollViewHeight - 150);
			}
			// Only moves of more than 3 pixels update the stored position; smaller jitter leaves
			// it unchanged.
			if (Math.abs(y - scrollOnChangedLastPosition) > 3) {
				scrollOnChangedLastPosition = y;
			}

		}

	}

	public ScrollViewListener getScrollViewListener() {
		return scrollViewListener;
	}

	/**
	 * Routes caller views into contentLayout, between the header and the footer.
	 */
	@Override
	public void addView(View child) {
		contentLayout.addView(child);
	}

	public boolean isTouched() {
		return ifTouched;
	}

	public void setTouched(boolean ifTouched) {
		this.ifTouched = ifTouched;
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// DOWN and MOVE set the touched flag and UP or CANCEL clears it.
		super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN
				|| ev.getAction() == MotionEvent.ACTION_MOVE) {
			ifTouched = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			ifTouched = false;
		}
		// The two steps cancel out but let onScrollChanged fire, so the inner listener re-runs its
		// snap rules with the newly set or cleared touched flag. Returning true consumes every
		// touch event.
		scrollBy(0, 1);
		scrollBy(0, -1);
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);

		}
	}

	interface ScrollViewListener {
		void onScrollChanged(CustomizedScrollView scrollView, int x, int y, int oldx, int oldy);
	}

}
