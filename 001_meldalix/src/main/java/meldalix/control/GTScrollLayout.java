/*
 * Pages its children horizontally: each child is measured to the layout's full size and placed in
 * a row, so screen i shows when the scroll offset is i times the width. dispatchTouchEvent tracks
 * velocity, and on a fast horizontal fling it moves one screen through snapToScreen, whose
 * Scroller animation computeScroll advances frame by frame. setCurrentScreen jumps without
 * animation. Both paths call the listener, so it must be set first.
 */
package meldalix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class GTScrollLayout extends ViewGroup {

    private Scroller scroller;

    private int currentScreen;

    private float lastX;

    private int touchSlop;

    private ItemSelectListener listener;

    private static final int TOUCH_STATE_REST = 0;

    private int gestureState = TOUCH_STATE_REST;

    private VelocityTracker velocityTracker;

    private int defaultScreen = 0;

    public GTScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GTScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        currentScreen = defaultScreen;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 当前屏幕指向控制权传递到对应的屏幕上
     */
    private void snapToScreen(int whichScreen) {
        // Animates only when the offset differs, at 2 ms per pixel, so one 480-pixel screen takes
        // 960 ms. The listener gets the old index and then the new one before currentScreen
        // changes.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (getScrollX() != (whichScreen * getWidth())) {
            final int delta = whichScreen * getWidth() - getScrollX();
            scroller.startScroll(getScrollX(), 0,
                    delta, 0, Math.abs(delta) * 2);
            listener.onItemSelected(currentScreen, whichScreen);
            currentScreen = whichScreen;
            invalidate();
        }
    }

    // 当前屏幕
    public final int getCurrentScreen() {
        return currentScreen;
    }

    // 设置当前屏幕
    public final void setCurrentScreen(int currentScreen) {
        // The listener is notified even when the index is unchanged, and the view scrolls at once.
        currentScreen = Math.max(0, Math.min(currentScreen, getChildCount() - 1));
        listener.onItemSelected(this.currentScreen, currentScreen);
        this.currentScreen = currentScreen;
        scrollTo(currentScreen * getWidth(), 0);
    }

    public final void setOnScreenChangeListener(ItemSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and posts a redraw, which calls this method
        // again until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
        final int action = event.getAction();
        final float x = event.getX();
        boolean ret = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap where it is.
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
                gestureState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity is in pixels per second. A fling counts only if it is more horizontal
                // than vertical and faster than 600; a positive velocity goes back one screen, a
                // negative one goes forward, and nothing happens at either end.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                int velocityY = (int) velocityTracker.getYVelocity();

                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 600 && currentScreen > 0) {
                        // Fling enough to move left
                        snapToScreen(currentScreen - 1);
                        ret = false;
                    } else if (velocityX < -600 && currentScreen < getChildCount() - 1) {
                        // Fling enough to move right
                        snapToScreen(currentScreen + 1);
                        ret = false;
                    }
                }

                // The tracker is released on each lift and obtained again on the next event.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                gestureState = TOUCH_STATE_REST;
                break;
        }

        // After a fling the children get a cancel instead of the lift, so no child treats it as a tap.
        if( ret )
            return super.dispatchTouchEvent(event);

        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
        event.setAction(action);
        return ret;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from x 0, and gone children take no space.
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth,
                        childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Pages are sized to the layout, so any mode other than EXACTLY throws.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException( "ScrollLayout only canmCurScreen run at EXACTLY mode!");
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException( "ScrollLayout only can run at EXACTLY mode!");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Keeps the scroll aligned with currentScreen after a size change.
        scrollTo(currentScreen * width, 0);
    }

    @Override
    public void removeAllViews() {
        // Resets the index to 0 without telling the listener.
        currentScreen = 0;
        super.removeAllViews();
    }
}
