/*
 * A ScrollView that lets the superclass handle each touch first. It then asks the attached
 * SyncGridView listener to show its head pane when the view is at the top, or its foot pane when
 * it is at the bottom, but only if that pane is visible and not already shown. With no listener it
 * acts as a plain ScrollView.
 */
package meldalix.control.newlistctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import meldalix.control.list.movegrid.listeners.SyncGridView;

public class MyScrollView extends ScrollView{
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private SyncGridView listener;

	public final void setListener(SyncGridView listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = super.onTouchEvent(ev);
		if (listener != null && listener.isHeadVisible() && !listener.isHeadPaneShown() && listener.isAtTop()) {
			listener.showHeadPane();
		}
		if (listener != null && listener.isFootVisible() && listener.isAtBottom() && !listener.isFootPaneShown()) {
			listener.showFootPane();
		}
		return result;
	}
}
