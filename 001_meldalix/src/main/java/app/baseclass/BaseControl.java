/*
 * Base view for custom-drawn controls: onDraw hands the canvas to drawContent, which subclasses
 * override, and invalidateAsync asks for a redraw by sending a message to an InvalidateHandler
 * that calls postInvalidate. Subclasses also share the Paint made in the constructor and the
 * listener set by setListener.
 */
package app.baseclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * 基础控件类
 */
public class BaseControl extends View implements MessageListener {

    private Handler handler;//用于异步刷新View的Handler
    public MessageListener listener = null;
    public Paint paint = null;
    private int IdentX = 30;
    protected boolean dirty = false;

    /**
     * 控件构造子
     *
     * @param context
     * @param attrs
     */
    public BaseControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        // Handler() binds to the Looper of the constructing thread, so the view must be built on a
        // thread that has one, and its redraw messages are handled there.
        handler = new InvalidateHandler(this);
    }


    /**
     * 在直线画虚线
     **/
    public static void drawDashes(Canvas canvas, Paint p, int startX, int startY, int width) {
        // Draws a one-pixel segment at each x where x % 4 == 1, which gives a dotted line: startX
        // 0 and width 8 draw at x 1 and 5.
        for (int i = startX; i < startX + width; i++) {
            if (i % 4 == 1) {
                canvas.drawLine(i, startY, i + 1, startY, p);
            }
        }
    }

    /**
     * 绘制控件的内容
     *
     * @param canvas
     */
    public void drawContent(Canvas canvas) {
    }

    /**
     * 设置MessageListener
     *
     * @param mL
     */
    public void setListener(MessageListener mL) {
        this.listener = mL;
    }


    /**
     * MessageListener 回调，此处不做处理
     */
    @Override
    public final void onMessage(int msg, Object param) {
    }

    /**
     * 绘制View的接口,实现具体的View类由继承类实现.
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    /**
     * invalidate Asynchronously
     */
    public final void invalidateAsync() {
        // The message carries nothing, since the handler redraws for any message it gets.
        Message msg = new Message();
        handler.sendMessage(msg);
    }


    /**
     * set if the control needs redraw or not
     */
    public void setDirty(boolean b) {
        this.dirty = b;
    }

}
