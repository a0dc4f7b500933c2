/*
 * Mirrors this horizontal scroll view's position onto two linked views. syncWith must set both
 * views first; until both are non-null, scrolling moves only this view.
 */
package meldalix.control.list.movegrid.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View primaryView;
	private View secondaryView;
	  private Paint paint;
  
	  public SyncHorizontalScrollView(Context context) {
	    super(context);
	    this.paint = new Paint();
	    this.paint.setTextSize(14f);
	  }

	  public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public final void syncWith(View primary, View secondary) {
		  primaryView = primary;
		  secondaryView = secondary;
	  }

	  @Override
	  protected void onScrollChanged(int l, int t, int oldL, int oldT) {
	    super.onScrollChanged(l, t, oldL, oldT);
	    if ((primaryView != null) && (secondaryView != null)) {
	    	// Passes absolute offsets, not the change, so both views line up exactly with this
	    	// one.
	    	primaryView.scrollTo(l, t);
	    	secondaryView.scrollTo(l, t);
	    }
	  }
}
