package cn.lanvezo.boc.iforex.news.flash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 快讯滚动条：把启动时取得的快讯标题(text)从右向左循环滚动显示
 */
public class AutoScrollTextView extends TextView {

	/** 要滚动显示的快讯标题（启动时由SplashActivity设置） */
	public static String text = "";

	private static final float STEP = 1.5f;

	private float viewWidth = 0f;
	private float textWidth = 0f;
	private float x = 0f;
	private boolean isStarting = false;

	public AutoScrollTextView(Context context) {
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 按屏幕宽度初始化滚动起点 */
	public void init(WindowManager windowManager) {
		viewWidth = getWidth();
		if (viewWidth == 0) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		textWidth = getPaint().measureText(text);
		x = viewWidth;
	}

	public void startScroll() {
		setText(text);
		textWidth = getPaint().measureText(text);
		isStarting = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
		canvas.drawText(text, x, y, paint);
		if (!isStarting) {
			return;
		}
		x -= STEP;
		if (x < -textWidth) {
			x = getWidth() > 0 ? getWidth() : viewWidth;
		}
		postInvalidateDelayed(30);
	}
}
