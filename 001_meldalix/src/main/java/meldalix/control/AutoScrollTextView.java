/*
 * Draws one line of text as a horizontally scrolling ticker and maps a tap back to the segment
 * under the finger. layoutText must run before startScroll, onDraw or a tap, since it sets the
 * paint and every offset those read. The text is drawn at textEndX - scrollX, so raising scrollX
 * each frame moves it left by the step chosen from the view width. Segments added with addSegment
 * are hit-tested when the finger lifts, and the index goes to the listener.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.baseclass.MessageListener;
import app.viewActivity.HomeViewActivity;

import java.util.Vector;

/**
 * 行情顶部滚动显示的指标数据！
 */
public class AutoScrollTextView extends TextView implements
        View.OnClickListener {

    private static String tag = AutoScrollTextView.class
            .getSimpleName();
    private float textWidth = 0;
    private float startX = 0;
    private float scrollX = 0;
    private float textY = 0;
    private float textEndX = 0;
    private float loopEndX = 0;
    private boolean scrolling = false;
    private Paint paint = null;
    private String text = "";
    private Vector mSegments = new Vector();
    private boolean touching = false;
    private MessageListener listener;
    // 每帧滚动的像素数！
    private int scrollStep;

    public AutoScrollTextView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.setOnClickListener(this);
    }

    public AutoScrollTextView(Context context, AttributeSet attributes,
                              int defaultStyle) {
        super(context, attributes, defaultStyle);
        this.setOnClickListener(this);
    }

    /**
     * 多余的文字，使用滚动！
     */
    public final void startScroll() {
        // Text no wider than the visible width does not move: scrollX = textEndX - 3 places it at
        // x = 3.
        if (textWidth > startX) {
            scrolling = true;
            this.invalidate();
        } else {
            scrollX = textEndX - 3;
        }
    }

    /**
     * 设置scroll显示内容！
     *
     * @param visibleWidth
     */
    public final void layoutText(int visibleWidth) {
        paint = this.getPaint();
        paint.setColor(-543744);
        text = this.getText().toString();

        textWidth = paint.measureText(text);
        startX = visibleWidth; // 默认时停留的位置！
        // With scrollX equal to textWidth the draw x is textEndX - textWidth = startX, so the text
        // starts just past the right edge; loopEndX is the offset at which x reaches -textWidth
        // and the text is fully off the left side.
        scrollX = textWidth;

        textEndX = startX + textWidth;
        loopEndX = startX + textWidth * 2;
        // Baseline sits one text size below the top padding; onDraw adds half of the spare height
        // to centre it vertically.
        textY = this.getTextSize() + this.getPaddingTop();
    }

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public final void addSegment(String str) {
        mSegments.add(str);
    }

    public final void clearSegments() {
        mSegments.removeAllElements();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 绘制滚动条！
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawText(text, textEndX - scrollX, textY
                + (this.getHeight() - paint.getTextSize()) / 2, paint);

        if (scrolling) {
            // Before the window first gains focus scrollStep is still 0 and the text stays put.
            // Example: visibleWidth 300, textWidth 500: x runs from 300 down to -500, then scrollX
            // resets to 500 and x is back at 300.
            scrollX += scrollStep;
            if (scrollX > loopEndX) {
                scrollX = textWidth;
            }
            // Each frame drawn while scrolling posts a ScrollRedrawTask for this view to the UI
            // thread of HomeViewActivity.instance9; while that is null nothing is posted.
            if (HomeViewActivity.instance9 != null) {
                HomeViewActivity.instance9.runOnUiThread(new ScrollRedrawTask(
                        this));
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States this view did not create are passed straight to TextView.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        scrollX = ss.offset;
        scrolling = ss.scrolling;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.offset = scrollX;
        ss.scrolling = scrolling;

        return ss;
    }

    // 主要实现真正的点击操作！
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float posX = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            if (listener != null) {
                int left = 0;
                // Converts the touch to a position within the text, then walks the cumulative
                // segment widths. Example: text drawn at x 100, segments 50 and 80 wide, tap at
                // 170: posX 70, 50 is not past it, 130 is, so index 1.
                float textX = textEndX - scrollX;
                posX = posX - textX;
                int index = 0;
                for (index = 0; index < mSegments.size(); index++) {
                    String seg = ((String) (this.mSegments.elementAt(index)));
                    float segW = paint.measureText(seg);
                    left += segW;
                    if (left > posX)
                        break;
                }
                // A tap past the last segment falls back to index 0; a tap left of the text also
                // gives 0, since the first width already exceeds a negative offset.
                if (index >= mSegments.size())
                    index = 0;
                listener.onMessage(4, index);
            }
        }
        super.onTouchEvent(event);
        // Always true, so this view receives the whole gesture, down through up.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            int w = this.getWidth();
            if (w >= 1080) {
                scrollStep = 5;
            } else if (w >= 480) {
                scrollStep = 2;
            } else {
                scrollStep = 1;
            }
        }
    }

  public static class SavedState
    extends View.BaseSavedState
  {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    public boolean scrolling = false;
    public float offset = 0.0F;
    
    SavedState(Parcel in)
    {
      super(in);
      // Read order must match writeToParcel: the one-element flag array first, then the offset.
      boolean[] flags = new boolean[1];
      in.readBooleanArray(flags);
      this.scrolling = flags[0];
      this.offset = in.readFloat();
    }
    
    SavedState(Parcelable superState)
    {
      super(superState);
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
      super.writeToParcel(out, flags);
      out.writeBooleanArray(new boolean[] {this.scrolling });
      out.writeFloat(this.offset);
    }
  }
}
