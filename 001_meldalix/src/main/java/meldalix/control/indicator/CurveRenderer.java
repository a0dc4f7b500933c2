/*
 * Computes four curves from the KLine's block series and draws them in a sub-chart: curves[0] as
 * bars around a zero line, and curves[1] to curves[3] as yellow, magenta and green polylines.
 * computeIndicators fills the curves, setRange picks the visible window and finds its extremes,
 * and draw scales everything into chartRect, with value labels in textRect. The extremes are state
 * shared between methods, so setRange must run after computeIndicators and before draw; otherwise
 * draw uses stale or zero bounds. setBounds must supply both rects before drawing.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import app.quote.Block2;

import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

public final class CurveRenderer {
	/**
	 * Four rows, one per curve, each as long as series.cells; null until the first successful
	 * computeIndicators.
	 */
	private float[][] curves;
	private DecimalFormat format;
	private IndicatorMath averager;
	private Paint paint;
	private Rect textRect;
	private Rect chartRect;

	private KLine kLine;
	private Block2 series;
	private int startIndex;
	private int visibleCount;
	private float maxDif;
	private float minDif;
	private float maxDifLine;
	private float minDifLine;
	private float maxDea;
	private float minDea;

	public CurveRenderer(KLine client) {
		format = new DecimalFormat("0.00");
		paint = new Paint();
		textRect = new Rect();
		chartRect = new Rect();
		averager = new IndicatorMath();
		startIndex = -1;
		visibleCount = -1;
		this.kLine = client;

		paint.setTextSize(app.AppConfig.smallTextSize);
	}

	public final void computeIndicators() {

		// 1.取数据系列
		series = kLine.getBlockData();
		// Skips the work when there is no data, or when curves already exist and the series
		// reports no extra cells, so a redraw without new data keeps the old curves.
		if (series == null || series.cellCount <= 0 || curves != null && series.extra <= 0) {
			return;
		}

		// 2.确定显示范围
		if (visibleCount < 0) {
			visibleCount = series.cellCount;
		}
		// When new cells arrive, the window jumps to the tail: 300 cells with cellCount 80 gives
		// startIndex 220.
		if (startIndex < 0 || series.extra > 0) {
			startIndex = series.cells.length - series.cellCount;
		}

		// 3.计算指标
		final int size = series.cells.length;
		// The curves are rebuilt at the full cell length on every pass, so curve indices line up
		// with series.cells.
		curves = new float[4][size];

		for (int n = 0; n < size; n++) {
			curves[0][n] = (series.cells[n].changeRate - series.cells[n].position)
					* 100f / (float) (series.timestamp);
		}

		// （2）短线（60）+ 长线
		int count = Math.min(60, series.total);
		IndicatorMath.fillEma(curves[0], curves[1], size, count);
		for (int n = 0; n < size; n++) {
			curves[1][n] *= count;
		}
		for (int n = 0; n < size; n++) {
			// curves[2] and curves[3] hold the 5-point and 10-point IndicatorMath.average of
			// curves[1] at each index.
			curves[2][n] = IndicatorMath.average(curves[1], n, 5);
			curves[3][n] = IndicatorMath.average(curves[1], n, 10);
		}
	}

	public final void setRange(int startPos, int posCount) {
		startIndex = startPos;
		visibleCount = posCount;

		if (curves == null) {
			return;
		}

		// Seeds the extremes from the first visible point. startIndex + visibleCount must not
		// exceed the curve length, or the loop throws ArrayIndexOutOfBoundsException.
		this.maxDif = curves[0][startIndex + 0];
		this.minDif = curves[0][startIndex + 0];

		this.maxDifLine = curves[1][startIndex + 0];
		this.maxDea = curves[2][startIndex + 0];

		this.minDifLine = curves[1][startIndex + 0];
		this.minDea = curves[2][startIndex + 0];

		for (int i = 0; i < visibleCount; i++) {
			if (this.maxDif < curves[0][startIndex + i]) {
				this.maxDif = curves[0][startIndex + i];
			}
			if (this.minDif > curves[0][startIndex + i]) {
				this.minDif = curves[0][startIndex + i];
			}

			if (this.maxDifLine < curves[1][startIndex + i]) {
				this.maxDifLine = curves[1][startIndex + i];
			}
			if (this.minDifLine > curves[1][startIndex + i]) {
				this.minDifLine = curves[1][startIndex + i];
			}
			// maxDea and minDea track both curves[2] and curves[3], so one pair bounds both
			// averaged lines.
			if (this.maxDea < curves[2][startIndex + i]) {
				this.maxDea = curves[2][startIndex + i];
			}
			if (this.minDea > curves[2][startIndex + i]) {
				this.minDea = curves[2][startIndex + i];
			}
			if (this.maxDea < curves[3][startIndex + i]) {
				this.maxDea = curves[3][startIndex + i];
			}
			if (this.minDea > curves[3][startIndex + i]) {
				this.minDea = curves[3][startIndex + i];
			}

		}

		// After this merge the DifLine pair bounds curves[1] through curves[3], while maxDif and
		// minDif still bound only curves[0].
		this.maxDifLine = Math.max(maxDifLine, maxDea);
		this.minDifLine = Math.min(minDifLine, minDea);
	}

	public final void draw(Canvas canvas) {
		if (kLine == null || series == null) {
			return;
		}

		// Widens the curves[0] bounds to include the lines, so the labels and the scale cover all
		// four curves. The result stays in the fields until the next setRange.
		this.maxDif = Math.max(this.maxDif, this.maxDifLine);
		this.minDif = Math.min(this.minDif, this.minDifLine);
		float range = maxDif - minDif;

		// 文本行
		int y = textRect.top + 2;
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(0xff008bf8);
		canvas.drawText(this.format.format(maxDif), textRect.right, y + paint.getTextSize(), paint);
		canvas.drawText(this.format.format(minDif + range / 2.0f),
				textRect.right,
				y + textRect.height() / 2 + paint.getTextSize() / 2.0f,
				paint);
		canvas.drawText(this.format.format(minDif), textRect.right, textRect.bottom - 2, paint);

		// 准备客户端指标
		final float barWidth = kLine.getBarWidth();
		// Each slot is barWidth + 1 pixels wide. For example, barWidth 5 gives unit 6 and barLeft
		// 3, so bar i=2 starts at left + 14.
		final float barLeft = (1.0f + barWidth) / 2.0f;
		final float unit = 1.0f + barWidth;

		this.maxDif = Math.max(this.maxDif, this.maxDifLine);
		this.minDif = Math.min(this.minDif, this.minDifLine);

		// 背景
		float bottom = chartRect.height() - 2;
		float top = chartRect.top;
		float left = chartRect.left;
		// The y of the zero line comes from the span above zero (range - |minDif|) out of range =
		// |maxDif| + |minDif|, passed to ValueFormat.scaledRatio with bottom and offset by top.
		range = Math.abs(this.maxDif) + Math.abs(this.minDif);
		float middle = top + (int) ValueFormat.scaledRatio(range - Math.abs(this.minDif), range,
				bottom);
		paint.setAntiAlias(false);
		paint.setStyle(Style.STROKE);
		paint.setColor(0xffffffff);
		// Draws a dotted zero line: one 1-pixel segment at each x that is 1 mod 4, from left + 1
		// up to chartRect.right - 2.
		float rowX = left + 1, endX = (chartRect.right - 2 - left) + rowX;
		while (rowX < endX) {
			if (rowX % 4 == 1) {
				canvas.drawLine(rowX, middle, rowX + 1, middle, paint);
			}
			rowX += 1;
		}

		// 柱线
		if (curves == null) {
			return;
		}
		// Starts at 1 because each line segment joins point i-1 to point i; the first visible
		// point gets no bar either.
		for (int i = 1; i < visibleCount; i++) {
			float x1 = left + i * unit + barLeft - 1;
			try {
				float v = curves[0][startIndex + i];
				paint.setStyle(Style.FILL);
				if (v > 0f) {
					float a = (int) ValueFormat.scaledRatio(range
							- (v + Math.abs(this.minDif)), range, bottom)
							+ top;
					// Forces positive bars to at least 2 pixels so tiny values stay visible;
					// negative bars get the same minimum below the line.
					if (middle - a < 1f) {
						a = middle - 2f;// 至少有一点高度
					}
					paint.setColor(0xffff0000);
					canvas.drawRect(x1, a, x1 + barWidth, middle + 1, paint);
				} else {
					float a = (int) ValueFormat.scaledRatio(range
							- (Math.abs(this.minDif) - Math.abs(v)), range, bottom)
							+ top;
					paint.setColor(0xff00ffff);
					if (a - middle < 1f) {
						a = middle + 2f;
					}
					canvas.drawRect(x1, middle, x1 + barWidth, a, paint);
				}
				// 黄线
				paint.setStyle(Style.STROKE);
				// Line segments start at the slot's left edge rather than at the bar offset, and
				// each spans one unit.
				float x2 = left + i * unit;
				float y0 = (int) ValueFormat.scaledRatio(maxDif - curves[1][startIndex + i - 1], range,
						bottom)
						+ top;
				float x3 = x2 + unit;
				float y1 = top
						+ (int) ValueFormat
								.scaledRatio(maxDif - curves[1][startIndex + i], range, bottom);
				paint.setColor(0xffffff00);
				canvas.drawLine(x2, y0, x3, y1, paint);
				// 紫线
				y0 = (int) ValueFormat.scaledRatio(maxDif - curves[2][startIndex + i - 1], range,
						bottom)
						+ top;
				y1 = top + (int)ValueFormat.scaledRatio(maxDif - curves[2][startIndex + i], range, bottom);
				paint.setColor(0xffff00ff);
				canvas.drawLine(x2, y0, x3, y1, paint);

				y0 = (int) ValueFormat.scaledRatio(maxDif - curves[3][startIndex + i - 1], range,
						bottom)
						+ top;
				y1 = top + (int)ValueFormat.scaledRatio(maxDif - curves[3][startIndex + i], range, bottom);
				paint.setColor(0xff00ff00);
				canvas.drawLine(x2, y0, x3, y1, paint);

			} catch (Exception ex) {
				System.out.println("MACD Exception i is:[" + i + "]startPos is:[" + startIndex
						+ "] arCurves length is:[" + curves[0].length + "]");
			}
		}

	}

	/**
	 * The first argument becomes the plotting area and the second the label area, whatever the
	 * parameter names say.
	 */
	public final void setBounds(Rect top, Rect left) {
		chartRect = top;
		textRect = left;
	}

	/**
	 * Returns the four curve values at an absolute index into series.cells; throws
	 * NullPointerException before curves exist.
	 */
	public final float[] getValuesAt(int pos) {
		return new float[] { curves[0][pos], curves[1][pos], curves[2][pos], curves[3][pos] };
	}

}
