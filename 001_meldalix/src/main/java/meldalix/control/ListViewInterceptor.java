package meldalix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to another place: a press on one row released on another
 * reports the move to the ScrollListener as (source, target).
 */
public class ListViewInterceptor extends ListView {
	private ScrollListener scrollListener;
	private PlainMarker plainMarker;
	private int dragSource = INVALID_POSITION;

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public final void setPlainMarker(PlainMarker plainMarker) {
		this.plainMarker = plainMarker;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragSource = position;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (scrollListener != null && dragSource != INVALID_POSITION && position != INVALID_POSITION
					&& position != dragSource) {
				scrollListener.onScrolled(dragSource, position);
				dragSource = INVALID_POSITION;
				return true;
			}
			dragSource = INVALID_POSITION;
		}
		return super.onTouchEvent(ev);
	}
}
