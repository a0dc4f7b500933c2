/*
 * Horizontally scrolling strip of text buttons painted on a canvas, with rounded button
 * backgrounds and arrows when buttons lie off either side. addItem widens all buttons to the
 * longest label. drawContent stretches the buttons to fill the view when they all fit and
 * refreshes contentWidth. onTouchEvent drags offsetX, reports a tap as message 1 with the button
 * index, or starts a fling thread (run) that moves offsetX in slowing steps. The UI and fling
 * threads share offsetX and the fling fields under the bar's monitor.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.baseclass.BaseControl;
import app.baseclass.MessageListener;

import app.viewActivity.R;

import java.util.Vector;

/**
 * 工具栏
 * <p>
 *
 */
public class ToolsBar extends BaseControl implements Runnable {
	/**
	 * 前一次滚动距离
	 */
	private float prevOffset;
	/**
	 * 初速度
	 */
	private float velocity;
	/**
	 * 滚动状态变化步进(用于产生减速效应)
	 */
	private int decayStep;
	/**
	 * 每次滚屏间隔
	 */
	private final int dragInterval = 150;
	/**
	 * 上次滚屏时间
	 */
	private long touchStartTime;
	/**
	 * 滚动剩余帧计数
	 */
	private float remainingFrames;

	private MessageListener listener;

	public int selectedIndex = -1; // 当前选中按钮位置
	private int itemWidth = 100; // 按钮宽
	private int itemHeight = 50; // 按钮高

	/**
	 * Pixel shift applied to every button; drag and fling keep it between originLeft (first button
	 * at the left) and originLeft + width - contentWidth (last button at the right edge).
	 */
	float offsetX;
	/**
	 * Stays zero until ToolsBarHandler copies getLeft() into it; the scroll clamps and the
	 * left-arrow test are measured from it.
	 */
	int originLeft; // this.getLeft()

	private Bitmap normalBg;
	private Bitmap selectedBg;
	private Bitmap leftArrow;
	private Bitmap rightArrow;
	Vector items = new Vector(); // 按钮名集

	private float lastX;
	private int touchIndex;
	private float currentX;
	private int widthLimit = 0;
	private int padding = 20;
	private float downX;
	private float downY;
	private int arrowColor;
	boolean touching = false;
	/**
	 * Item count times itemWidth, recomputed on each draw; dragging is allowed only when it is at
	 * least the view width.
	 */
	private int contentWidth;
	private boolean flinging;
	/**
	 * True while a fling thread is alive, so a new release only refreshes the fling values that
	 * thread reads instead of starting a second thread.
	 */
	private boolean flingRunning;
	private int startOffset = 0;
	private long lastMoveTime;
	private float moveDelta;
	private final int touchSlop = 5;

	public ToolsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			paint.setTextSize(AppConfig.headerSize);
			// Button height is the header font's line height plus a quarter: ascent -16 and
			// descent 4 give 20 + 5 = 25.
			itemHeight = paint.getFontMetricsInt().descent - paint
					.getFontMetricsInt().ascent;
			itemHeight = itemHeight+itemHeight/4;
			normalBg = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.button_bg);
			selectedBg = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.button_select);
			normalBg = makeRoundBitmap(normalBg, normalBg.getWidth(),
					itemHeight);
			selectedBg = makeRoundBitmap(selectedBg, normalBg.getWidth(),
					itemHeight);

			leftArrow = BitmapFactory.decodeResource(getResources(),
					R.drawable.jt_left);
			rightArrow = BitmapFactory.decodeResource(getResources(),
					R.drawable.jt_right);
			leftArrow = Bitmap.createScaledBitmap(leftArrow,
					leftArrow.getWidth(), itemHeight + 10, false);
			rightArrow = Bitmap.createScaledBitmap(rightArrow,
					rightArrow.getWidth(), itemHeight + 10, false);

			itemWidth = normalBg.getWidth() + AppConfig.smallTextSize;

			selectedIndex = 0;
			arrowColor = Color.BLACK;
		} catch (Exception e) {
			e.printStackTrace();
		}
		paint.setTextSize(AppConfig.mediumTextSize);
	}

	/**
	 * 将矩形位图绘制成为圆角位图
	 * <p>
	 * 
	 * @param source
	 *            源位图, 只有矩形位图才能正常运行
	 * @param width
	 *            圆角位图的宽
	 * @param height
	 *            圆角位图的高
	 * @return 圆角位图
	 */
	private static Bitmap makeRoundBitmap(Bitmap source, int width, int height) {
		int sourcewidth = source.getWidth();
		int sourceheight = source.getHeight();

		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		RectF dst = new RectF(0, 0, width, height);
		Rect src = new Rect(0, 0, sourcewidth, sourceheight);
		int roundPx = 5;

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		int color = 0xff424242;
		paint.setColor(color);

		canvas.drawRoundRect(dst, roundPx, roundPx, paint);

		// 目标为SRC
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps the source only where the opaque rounded rectangle was drawn, so the 5 px
		// corners stay transparent. The whole source is scaled into width × height, and both must
		// be positive or createBitmap throws.
		canvas.drawBitmap(source, src, dst, paint);

		return output;
	}

	/**
	 * 处理点下事件
	 * <p>
	 * 使用touch标志滚动操作的开始
	 * 
	 * @param x
	 *            触笔点击的X坐标
	 * @return 返回值无效
	 */
	private boolean beginTouch(int x) {
		lastX = x;
		touchIndex = indexAt(x);
		touching = true;
		return false;
	}

	/**
	 * 获取指定点对应的按钮
	 * <p>
	 * 
	 * @param x
	 *            点的 X 坐标
	 * @return 按钮索引, -1表示未找到
	 */
	private int indexAt(int x) {
		// Walks right from offsetX, adding itemWidth per button, and returns the first button
		// whose right edge passes x. With offsetX -50 and itemWidth 100, x 30 gives 0 and x 120
		// gives 1. Any x left of the first button also gives 0, and x past the last gives -1.
		float pos = offsetX;
		for (int i = 0; i < items.size(); ++i) {
			hoverItem = items.elementAt(i);
			pos += itemWidth;
			if (x < pos) {
				return i;
			}
		}
		return -1;
	}

	private Object hoverItem;

	public final synchronized void setWidthLimit(int width_limit) {
		widthLimit = width_limit;
		itemWidth = 120;
		try {
			normalBg = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.button_bg);
			selectedBg = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.button_select);
			selectedBg = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.button_select);
			normalBg = Bitmap.createScaledBitmap(normalBg,
					normalBg.getWidth(), itemHeight, false);
			selectedBg = Bitmap.createScaledBitmap(selectedBg,
					normalBg.getWidth(), itemHeight, false);
			itemWidth = normalBg.getWidth();
		} catch (Exception e) {
		}
		;
		// Scrolls so the selected button's right edge sits at the limit: selectedIndex 4,
		// itemWidth 120 and limit 500 give 600 > 500, so offsetX = -100; with no selection offsetX
		// is 0.
		if (width_limit != 0 && (selectedIndex + 1) * itemWidth > width_limit)
			offsetX = width_limit - (selectedIndex + 1) * itemWidth;
		else
			offsetX = 0;
	}

	@Override
	public final synchronized void drawContent(Canvas canvas) {
		int width = getWidth();
		if (widthLimit != 0 && getWidth() != widthLimit) {
			width = widthLimit;
			widthLimit = 0;
		}

		// If every button fits with a pixel to spare, the buttons share the width: 3 items of 100
		// in 480 px give 303 < 480, so itemWidth becomes 160 and the backgrounds are rebuilt at
		// 160 - smallTextSize wide.
		if (itemWidth > 0 && items.size() > 0
				&& (itemWidth + 1) * items.size() < width) {
			itemWidth = width / items.size();
			normalBg = makeRoundBitmap(normalBg, itemWidth
					- AppConfig.smallTextSize, itemHeight);
			selectedBg = makeRoundBitmap(selectedBg, itemWidth
					- AppConfig.smallTextSize, itemHeight);
		} else if (itemWidth - AppConfig.smallTextSize != normalBg.getWidth()) {
			normalBg = makeRoundBitmap(normalBg, itemWidth
					- AppConfig.smallTextSize, itemHeight);
			selectedBg = makeRoundBitmap(selectedBg, itemWidth
					- AppConfig.smallTextSize, itemHeight);
		}

		// The touch and fling bounds rely on contentWidth, which is refreshed on every draw.
		{
			int i = 0;
			int offset = items.size() - i;
			if (offset > 0) {
				contentWidth = offset * itemWidth;
			} else
				contentWidth = 0;
		}

		int y = 0;
		for (int i = 0; i < items.size(); ++i) {
			y = (getHeight() - normalBg.getHeight()) / 2;
			if (selectedIndex == i) {
				canvas.drawBitmap(selectedBg, offsetX + itemWidth * i, y, paint);
			} else {
				canvas.drawBitmap(normalBg, offsetX + itemWidth * i, y, paint);
			}
			{
				paint.setColor(0xff783800);
				paint.setTextSize(AppConfig.headerSize);
				paint.setAntiAlias(true);
				paint.setTextAlign(Paint.Align.CENTER);
				// The label is centred 10 px left of the button's middle; because ascent is
				// negative, (height - descent - ascent) / 2 puts the baseline where the text is
				// vertically centred.
				canvas
						.drawText(
								(String) items.elementAt(i),
								offsetX + itemWidth * i + itemWidth / 2 - 10,
								(getHeight()
										- paint.getFontMetricsInt().descent - paint
										.getFontMetricsInt().ascent) / 2, paint);
			}
		}

		if ((int) (offsetX + items.size() * itemWidth) > getWidth()) {
			paint.setColor(arrowColor);
			int x = getWidth() - rightArrow.getWidth();
			y = (getHeight() - rightArrow.getHeight()) / 2;
			canvas.drawRect(new Rect(x, y, x + rightArrow.getWidth(), y
					+ rightArrow.getHeight()), paint);
			canvas.drawBitmap(rightArrow, x, y, paint);
		}
		if (offsetX < originLeft) {
			paint.setColor(arrowColor);
			int x = (int) (0);
			y = (getHeight() - leftArrow.getHeight()) / 2;
			canvas.drawRect(new Rect(x, y, x + leftArrow.getWidth(), y
					+ leftArrow.getHeight()), paint);
			canvas.drawBitmap(leftArrow, x, y, paint);
		}
	}

	@Override
	public final void setListener(MessageListener listener) {
		this.listener = listener;
	}

	public final void addItem(String item) {
		// The label width at header size plus one and a half smallTextSize, e.g. 80 + 12 + 6 = 98
		// when smallTextSize is 12; itemWidth only grows, so all buttons match the widest label.
		int itemLength = 0;
		paint.setTextSize(AppConfig.headerSize);
		itemLength = ((int) paint.measureText(item) + AppConfig.smallTextSize)
				+ AppConfig.smallTextSize / 2;
		if (itemLength > itemWidth)
			itemWidth = itemLength;
		items.addElement(item);
	}

	public final void setArrowColor(int color) {
		arrowColor = color;
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves are ignored until the finger strays more than 30 px from the down point on
			// either axis, and they drag only when the content is at least as wide as the view.
			if (Math.abs(downX - event.getX()) > 30.0F
					|| Math.abs(downY - event.getY()) > 30.0F) {
				float touchX = event.getX();
				event.getY();
				if (contentWidth >= getWidth()) {
					touchStartTime = System.currentTimeMillis();

					currentX = touchX;
					touchIndex = -1;
					moveDelta = currentX - lastX;
					offsetX += moveDelta;
					// Clamp to the scroll range: with originLeft 0, width 300 and contentWidth
					// 500, offsetX stays in -200..0. Hitting either end zeroes moveDelta, so no
					// fling follows.
					if (offsetX > originLeft) {
						offsetX = originLeft;
						moveDelta = 0;
					}
					if (offsetX < originLeft + getWidth() - contentWidth) {
						offsetX = originLeft + getWidth() - contentWidth;
						moveDelta = 0;
					}
					lastX = currentX;

					lastMoveTime = System.currentTimeMillis();
					if (lastMoveTime - touchStartTime >= dragInterval) {
						touchStartTime = lastMoveTime;
						invalidateAsync();
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) (event.getX());
			int y = (int) (event.getY());
			touching = false;
			if (y > 0 && y < getHeight()) {
				if (touchIndex == indexAt(x) || touchIndex == -1) {
					// A valid button index with a listener reports message 1 with that index;
					// otherwise, including when no listener is set or a drag cleared touchIndex,
					// the last move step becomes a fling.
					if (listener != null && touchIndex >= 0
							&& touchIndex < items.size()) {
						listener.onMessage(1, touchIndex);
					} else {
						// For moveDelta 50, decayStep is -4 and velocity is 20, so run moves 18,
						// 14, 10, 6 and 2 px (sum 50) over five frames and then stops.
						decayStep = (int) (-2 * moveDelta / 25);
						velocity = 2 * moveDelta / 5;
						flinging = true;
						remainingFrames = 5;
						if (!flingRunning) {
							flingRunning = true;
							new Thread(this).start();
						}
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			beginTouch((int) (event.getX()));
		}
		invalidateAsync();
		super.onTouchEvent(event);
		return true;
	}

	@Override
	public void run() {

		while (keepFlinging()) {
			try {
				Thread.sleep(dragInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Each step runs under the bar's monitor, so the synchronized touch and draw methods
			// never see a half-applied step; the redraw request stays outside the lock.
			synchronized (this) {
			prevOffset = offsetX;
			offsetX += velocity + (decayStep >> 1);
			if (offsetX > originLeft) {
				offsetX = originLeft;
				moveDelta = 0;
			}
			if (offsetX < originLeft + getWidth() - contentWidth) {
				offsetX = originLeft + getWidth() - contentWidth;
				moveDelta = 0;
			}
			// The fling may only move in its own direction: a positive decayStep (leftward) must
			// lower offsetX and a negative one must raise it, otherwise the step is undone. This
			// is why the frame after the last adds nothing.
			if (decayStep > 0) {
				if (prevOffset <= offsetX) {
					offsetX = prevOffset;
				}
			} else if (prevOffset >= offsetX) {
				offsetX = prevOffset;
			}
			if (remainingFrames > 0) {
				remainingFrames -= 1;
				velocity += decayStep;
			} else {
				remainingFrames = 5;
				flinging = false;
			}
			}

			invalidateAsync();
		}
	}

	private synchronized boolean keepFlinging() {
		// Checking and clearing flingRunning in one synchronized step means a release either
		// arrives before this check and keeps the loop alive, or after it and starts a fresh
		// thread.
		if (!flinging) {
			flingRunning = false;
		}
		return flinging;
	}

	private Handler resetHandler = new ToolsBarHandler(this);
}
