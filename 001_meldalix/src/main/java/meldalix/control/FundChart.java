/*
 * Plots the most recent 100 values of a SpanIndex as one line inside a framed grid, with four
 * value labels, the first and last span labels along the bottom, and a touch cursor. setData
 * computes the axis values and caches every segment's endpoints in linePoints, which drawContent
 * only replays, so any size change must go through setData again, as onSizeChanged does. Touch
 * down and move pick the span under the finger, show a vertical cursor there and send message 0 to
 * the listener.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.baseclass.BaseControl;

import app.quote.SpanIndex;

import app.util.ValueFormat;

public class FundChart extends BaseControl {
	// 绘图区域！
	private Rect plotRect = new Rect();
	private Rect labelRect = new Rect();
	/**
	 * Values for the four gridlines from top to bottom: maximum, two thirds, one third, minimum.
	 */
	private long[] axisValues = new long[4];
	private int rowHeight;
	// 数据！
	private SpanIndex data;
	// 光标相关！
	private int cursorIndex = 100;
	private boolean showCursor = false;
	// 横轴首尾标签！
	private String startLabel = "";
	private String endLabel = "";
	// 触及事件！
	private boolean dragging = false;
	private float downX = 0;
	private float downY = 0;
	private int pad = 0;
	// 数据线段端点！
	private int[][] linePoints;
	// 辅助尺度！
	private int labelPadding;
	private int digitWidth;

	public FundChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
		labelPadding = (int) paint.getTextSize() + 4;
		digitWidth = (int) paint.measureText("8");
		invalidateAsync();
	}

	// 布置绘制区域！
	private void layoutRects() {
		// A strip one text size high is left at the bottom for the start and end labels; rowHeight
		// splits the plot into three bands, giving four label rows.
		plotRect.set(0, 2, this.getWidth(), this.getHeight()
				- (int) paint.getTextSize());
		labelRect.set(0, plotRect.bottom + labelPadding, this.getWidth(),
				labelPadding);
		rowHeight = plotRect.height() / 3;
	}

	// 根据数据计算刻度值！
	private void computeAxisValues() {
		// Starting the maximum at 0 keeps the top value at 0 or above even when every value is
		// negative; data.spans must hold at least one element. The thirds use integer division:
		// values 100 to 400 give 100 per third, so 400, 300, 200, 100.
		long maxValue = 0;
		long minValue = data.spans[0].value;
		for (int i = 0; i < data.spans.length; i++) {
			if (data.spans[i].value > maxValue) {
				maxValue = data.spans[i].value;
			}
			if (data.spans[i].value < minValue) {
				minValue = data.spans[i].value;
			}
		}
		axisValues[0] = maxValue;
		axisValues[3] = minValue;
		axisValues[2] = minValue + (maxValue - minValue) / 3;
		axisValues[1] = minValue + ((maxValue - minValue) / 3) * 2;
	}

	public final int getCursorIndex() {
		return cursorIndex;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (data != null) {
			// setData moves the cursor to the last span and hides it, so the current cursor is
			// saved and put back once the geometry is rebuilt for the new size.
			int index = cursorIndex;
			boolean shown = showCursor;
			setData(data);
			cursorIndex = index;
			showCursor = shown;
		}
	}

	@Override
	public final void drawContent(Canvas canvas) {
		layoutRects();
		paint.setColor(0xff0099ff);
		paint.setTextAlign(Paint.Align.LEFT);
		// 绘制尺度标签！
		canvas.drawText(startLabel, labelRect.left, labelRect.top - 5, paint);
		// Eight digit widths are reserved at the right edge for the end label; a longer label runs
		// past the edge.
		canvas.drawText(endLabel, labelRect.right - (digitWidth << 3),
				labelRect.top - 5, paint);
		// 标出4行值！
		if (data != null) {
			for (int i = 0; i < this.axisValues.length; i++) {
				// Even rows draw their label below their gridline and odd rows above it, so the
				// top and bottom labels stay inside the frame.
				if (i % 2 == 0) {
					paint.setColor(0xffff0000);
					paint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(ValueFormat.formatDecimal(axisValues[i],
							(byte) 3), plotRect.left + 2, plotRect.top
							+ labelPadding + rowHeight * i, paint);
				} else {
					paint.setColor(0xffff0000);
					paint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(ValueFormat.formatDecimal(axisValues[i],
							(byte) 3), plotRect.left + 2, plotRect.top - 5
							+ rowHeight * i, paint);
				}
			}
		}
		// 绘制边框！
		paint.setColor(0xffff0000);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(plotRect.left, plotRect.top, plotRect.right,
				plotRect.bottom, paint);
		// 绘制网格！
		paint.setColor(0xffff0000);
		this.drawDashes(canvas, paint, plotRect.left, plotRect.top + rowHeight,
				plotRect.width());
		this.drawDashes(canvas, paint, plotRect.left, plotRect.top
				+ (rowHeight << 1), plotRect.width());
		// 开始绘制数据线条！
		paint.setStyle(Paint.Style.STROKE);
		if (data != null) {
			int startIndex = 0;
			int endIndex = 0;
			// Only the last 100 spans are drawn; with 250 spans the window is indexes 150 to 249.
			if (data.spans.length > 100) {
				startIndex = data.spans.length - 100;
				endIndex = data.spans.length;
			} else {
				startIndex = 0;
				endIndex = data.spans.length;
			}
			// Uses endpoints cached by setData for the same index range; nothing is recomputed
			// here.
			for (int i = startIndex; i < endIndex - 1; i++) {
				paint.setColor(0xffcccccc);
				canvas.drawLine(linePoints[i][0], linePoints[i][1],
						linePoints[i][2], linePoints[i][3], paint);
			}
		}
		if (data != null && showCursor) {
			paint.setStyle(Paint.Style.FILL);
			// Subtracting the window start turns the absolute cursorIndex into a position within
			// the 100-span window, as setData does for x.
			int cursor = plotRect.left + 1
					+ (int) ValueFormat.scaledProductInt(cursorIndex
							- Math.max(0, data.spans.length - 100), 100,
							plotRect.width() - 3);
			canvas.drawLine(cursor, plotRect.top + 1, cursor,
					plotRect.bottom - 1, paint);
		}
	}

	public final void setData(SpanIndex ki) {
		this.layoutRects();
		// A null argument only refreshes the layout rectangles and keeps the previous data.
		if (ki == null) {
			return;
		}
		data = ki;
		startLabel = "" + data.spans[0].label;
		endLabel = "" + data.spans[data.spans.length - 1].label;
		cursorIndex = data.spans.length - 1;
		showCursor = false;
		// 升级数据及刻度表标！
		this.computeAxisValues();
		int start = data.spans.length > 100 ? data.spans.length - 100 : 0;
		int end = data.spans.length;
		// ttc is the value range and ptc the top value; each y is computed from the span's
		// distance below the top (ptc - value), the range and the chart height.
		long ttc = (long) (axisValues[0] - axisValues[axisValues.length - 1]);
		long ptc = (long) (axisValues[0]);
		int chartHeight = plotRect.height() - 2; // 2为边框留白！
		int chartWidth = plotRect.width() - 2; // 2为边框留白！
		int oX = plotRect.left + 1; // +1为了跳过边框！
		int oY = plotRect.top + 1; // +1为了跳过边框！
		// Sized for every span, but only entries start to end - 2 are filled, each holding the
		// segment to the following span.
		linePoints = new int[end][4];
		for (int i = start; i < end - 1; i++) {
			int startX = oX
					+ (int) ValueFormat.scaledProductInt(i - start,
							100, chartWidth);
			int endX = oX
					+ (int) ValueFormat.scaledProductInt(i + 1 - start,
							100, chartWidth);
			int startY = oY
					+ (int) ValueFormat.scaledProductLong(ptc
							- (long) data.spans[i].value, ttc, chartHeight);
			int endY = oY
					+ (int) ValueFormat.scaledProductLong(ptc
							- (long) data.spans[i + 1].value, ttc, chartHeight);
			// 记录数据线端点，趋势图只有一条线！
			linePoints[i][0] = startX;
			linePoints[i][1] = startY;
			linePoints[i][2] = endX;
			linePoints[i][3] = endY;
		}
		invalidateAsync();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float posX = event.getX();
		float posY = event.getY();
		boolean refresh = false;
		if (dragging == false && event.getAction() == MotionEvent.ACTION_UP) {
			if (data == null)
				return true;
			if (data.spans == null)
				return true;
			for (int i = 0; i < data.spans.length; i++) {
				plotRect.width();
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Moving more than 30 px from the down point on either axis marks a drag; the flag
				// is cleared only on the next ACTION_DOWN, and an ACTION_UP after a drag skips the
				// first branch.
				if (Math.abs(posX - downX) > 30 || Math.abs(posY - downY) > 30) {
					dragging = true;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = posX;
				downY = posY;
				dragging = false;
			}
			// 根据数据更新光标！
			if (data == null)
				refresh = false;
			else if (posX < plotRect.left) {
				showCursor = false;
				refresh = true;
			} else {
				int startIndex = 0;
				int endIndex = 0;
				if (data.spans.length > 100) {
					startIndex = data.spans.length - 100;
					endIndex = data.spans.length;
				} else {
					startIndex = 0;
					endIndex = data.spans.length;
				}
				int chartWidth = plotRect.width() - 2;
				int bx = plotRect.left;
				// Defaults to the last span, then takes the first span in the window whose x is at
				// or right of the touch.
				cursorIndex = data.spans.length - 1;
				for (int i = startIndex; i < endIndex; i++) {
					int cx = (int) ValueFormat.scaledProductInt((i - startIndex),
							100, chartWidth)
							+ bx;
					if (cx >= posX) {
						cursorIndex = i;
						break;
					}
				}
				showCursor = true;
				refresh = true;
			}
			if (refresh) {
				this.invalidateAsync();
				if (listener != null) {
					// Sent on every cursor update with no payload; the new position is read back
					// with getCursorIndex.
					listener.onMessage(0, null);
				}
			}
		}
		super.onTouchEvent(event);
		return true;
	}
}
