/*
 * Computes three relative-strength lines for a KLine or a MinChart and draws them with a top and a
 * middle label. Each line is the smoothed upward move as a percentage of the smoothed absolute
 * move, over 6, 12 or 24 periods. recalculate builds rsiValues from the chart given to the
 * constructor, computeRange sets the visible window and one range shared by all three lines, and
 * draw maps that range onto chartRect. The MinChart path calls computeRange itself over all
 * points, but the KLine path does not. bounds starts null, so setRect must precede draw.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;
import app.quote.PointBlock;
import app.quote.SeriesBlock;
import app.util.ValueFormat;

import meldalix.control.KLine;
import meldalix.control.MinChart;

import java.text.DecimalFormat;

public final class Rsi {
	private KLine kLine = null;
	private SeriesBlock klineData;
	/**
	 * Rows 0, 1 and 2 are the 6-, 12- and 24-period lines; column 0 is always 0 because the
	 * smoothing loops start at index 1.
	 */
	private float[][] rsiValues;

	private int textColor = 0xFF008BF8;
	private int firstColor = 0xFFFFFFFF;
	private int secondColor = 0xFFFFFF00;
	private int thirdColor = 0xFFFF00FF;
	private final int shortPeriod = 6;
	private final int midPeriod = 12;
	private final int longPeriod = 24;

	// Display Control
	private int startIndex;
	/**
	 * startIndex and count give the visible window in columns; -1 marks unset.
	 */
	private int count;

	/**
	 * After computeRange, maxValue and minValue span all three lines; the other four fields are
	 * working values.
	 */
	private float maxValue;
	private float minValue;
	private float maxSecond;
	private float maxThird;

	private float minSecond;
	private float minThird;
	private DecimalFormat formatter = new DecimalFormat("0.00");
	private Paint paint = new Paint();
	private Rect chartRect;
	private Rect bounds;

	private IndicatorMath averager = new IndicatorMath();
	// MinChartline
	private MinChart minChart = null;
	private PointBlock minData;

	public Rsi(KLine kLine) {
		this.chartRect = new Rect();
		this.startIndex = -1;
		this.count = -1;
		this.kLine = kLine;
		this.paint.setTextSize(AppConfig.mediumTextSize);
	}

	public Rsi(MinChart minChart) {
		this.chartRect = new Rect();
		this.startIndex = -1;
		this.count = -1;
		this.minChart = minChart;
		this.paint.setTextSize(AppConfig.mediumTextSize);
	}

	/**
	 * A KLine with no index data returns at once, so the MinChart part is not reached. The KLine
	 * table is rebuilt only when absent or when addedCount > 0, while the MinChart table is
	 * rebuilt on every call.
	 */
	public final void recalculate() {
		if (kLine != null) {
			this.klineData = kLine.getIndexData();
			if (this.klineData == null)
				return;

			int length = this.klineData.points.length;

			if (length > 0) {
				if (this.rsiValues == null || this.klineData.addedCount > 0) {
					if (this.startIndex < 0 || this.klineData.addedCount > 0)
						this.startIndex = this.klineData.points.length
								- this.klineData.pointCount;
					if (this.count < 0) {
						this.count = this.klineData.pointCount;
					}
					this.rsiValues = new float[3][length];

					// With one point the smoothing loop, which starts at 1, would do nothing, so
					// the all-zero table is kept.
					if (length == 1)
						return;

					new IndicatorMath();
					int[] rtns = new int[length];
					int[] rths = new int[length];
					float[][] emaRtns = new float[3][length];
					float[][] emaRths = new float[3][length];

					// rtns holds each upward move, with falls set to 0, and rths the absolute
					// move. The first point is measured against its own prevClose and later points
					// against the previous close. Closes 10 then 12 give 2 and 2; 12 then 9 give 0
					// and 3.
					for (int i = 0; i < length; i++) {
						if (i == 0) {
							rtns[i] = Math.max(klineData.points[i].close
									- klineData.points[i].prevClose, 0);
							rths[i] = Math.abs((klineData.points[i].close - klineData.points[i].prevClose));
						} else {
							rtns[i] = Math.max(klineData.points[i].close
									- klineData.points[i - 1].close, 0);
							rths[i] = Math.abs(klineData.points[i].close
									- klineData.points[i - 1].close);
						}
					}

					// Each period keeps two running averages through IndicatorMath.emaStepInt,
					// seeded with 0 at index 0. The value is up-average × 100 / absolute-average,
					// so 3 against 4 gives 75, and a zero denominator gives 0 instead of a
					// division by zero.
					for (int i = 1; i < length; i++) {
						emaRtns[0][i] = IndicatorMath.emaStepInt(
								emaRtns[0][i - 1], rtns[i], this.shortPeriod);
						emaRths[0][i] = IndicatorMath.emaStepInt(
								emaRths[0][i - 1], rths[i], this.shortPeriod);
						if (emaRths[0][i] == 0) {
							this.rsiValues[0][i] = 0;
						} else {
							this.rsiValues[0][i] = (emaRtns[0][i] * 100)
									/ emaRths[0][i];
						}
						emaRtns[1][i] = IndicatorMath.emaStepInt(
								emaRtns[1][i - 1], rtns[i], this.midPeriod);
						emaRths[1][i] = IndicatorMath.emaStepInt(
								emaRths[1][i - 1], rths[i], this.midPeriod);
						if (emaRths[1][i] == 0) {
							this.rsiValues[1][i] = 0;
						} else {
							this.rsiValues[1][i] = (emaRtns[1][i] * 100)
									/ emaRths[1][i];
						}
						emaRtns[2][i] = IndicatorMath.emaStepInt(
								emaRtns[2][i - 1], rtns[i], this.longPeriod);
						emaRths[2][i] = IndicatorMath.emaStepInt(
								emaRths[2][i - 1], rths[i], this.longPeriod);
						if (emaRths[2][i] == 0) {
							this.rsiValues[2][i] = 0;
						} else {
							this.rsiValues[2][i] = (emaRtns[2][i] * 100)
									/ emaRths[2][i];
						}
					}
				}
			}
		}
		if (minChart != null) {
			minData = minChart.getData();
			if (minData == null)
				return;
			// Only pointCount points are used, and count is set to them so the whole series is
			// drawn.
			int length = minData.pointCount;
			if (length > 0) {
				int temp = length;
				this.count = temp;
				this.rsiValues = new float[3][length];

				if (length == 1)
					return;

				new IndicatorMath();
				float[] rtns = new float[length];
				float[] rths = new float[length];
				float[][] emaRtns = new float[3][length];
				float[][] emaRths = new float[3][length];

				// Moves here are between consecutive prices in float arrays; the first point has
				// no predecessor and stays 0.
				for (int i = 0; i < length; i++) {
					rtns[0] = 0;
					rths[0] = 0;
					if (i > 0) {
						rtns[i] = Math.max(minData.points[i].price
								- minData.points[i - 1].price, 0);
						rths[i] = Math.abs(minData.points[i].price
								- minData.points[i - 1].price);
					}
				}

				for (int i = 1; i < length; i++) {
					emaRtns[0][i] = IndicatorMath.emaStepInt(emaRtns[0][i - 1],
							rtns[i], shortPeriod);
					emaRths[0][i] = IndicatorMath.emaStepInt(emaRths[0][i - 1],
							rths[i], shortPeriod);
					if (emaRths[0][i] == 0) {
						this.rsiValues[0][i] = 0;
					} else {
						this.rsiValues[0][i] = (emaRtns[0][i] * 100)
								/ emaRths[0][i];
					}
					emaRtns[1][i] = IndicatorMath.emaStepInt(emaRtns[1][i - 1],
							rtns[i], midPeriod);
					emaRths[1][i] = IndicatorMath.emaStepInt(emaRths[1][i - 1],
							rths[i], midPeriod);
					if (emaRths[1][i] == 0) {
						this.rsiValues[1][i] = 0;
					} else {
						this.rsiValues[1][i] = (emaRtns[1][i] * 100)
								/ emaRths[1][i];
					}
					emaRtns[2][i] = IndicatorMath.emaStepInt(emaRtns[2][i - 1],
							rtns[i], longPeriod);
					emaRths[2][i] = IndicatorMath.emaStepInt(emaRths[2][i - 1],
							rths[i], longPeriod);
					if (emaRths[2][i] == 0) {
						this.rsiValues[2][i] = 0;
					} else {
						this.rsiValues[2][i] = (emaRtns[2][i] * 100)
								/ emaRths[2][i];
					}
				}
				// Sets the visible window to the whole MinChart series.
				computeRange(0, length);
			}
		}
	}

	/**
	 * Returns the three values at an absolute index with two decimals; rsiValues must exist and
	 * the index must lie within it.
	 */
	public final String[] formatValues(int index) {
		String[] result = { formatter.format(this.rsiValues[0][index]),
				formatter.format(this.rsiValues[1][index]),
				formatter.format(this.rsiValues[2][index]) };
		return result;
	}

	/**
	 * Seeds each extreme from the first visible column and scans the rest, then merges all three
	 * lines into maxValue and minValue so one range serves the panel. Lines spanning 30–70, 20–80
	 * and 40–60 give 80 and 20. startIndex + count must stay within the table.
	 */
	public final void computeRange(int start, int count) {
		this.startIndex = start;
		this.count = count;
		if (this.rsiValues != null) {
			this.maxValue = this.rsiValues[0][this.startIndex];
			this.minValue = this.rsiValues[0][this.startIndex];
			this.maxSecond = this.rsiValues[1][this.startIndex];
			this.maxThird = this.rsiValues[2][this.startIndex];
			this.minSecond = this.rsiValues[1][this.startIndex];
			this.minThird = this.rsiValues[2][this.startIndex];
			for (int i = 1; i < this.count; i++) {
				if (this.maxValue < this.rsiValues[0][this.startIndex + i]) {
					this.maxValue = this.rsiValues[0][this.startIndex + i];
				}
				if (this.minValue > this.rsiValues[0][this.startIndex + i]) {
					this.minValue = this.rsiValues[0][this.startIndex + i];
				}
				if (this.maxSecond < this.rsiValues[1][this.startIndex + i]) {
					this.maxSecond = this.rsiValues[1][this.startIndex + i];
				}
				if (this.maxThird < this.rsiValues[2][this.startIndex + i]) {
					this.maxThird = this.rsiValues[2][this.startIndex + i];
				}

				if (this.minValue > this.rsiValues[0][this.startIndex + i]) {
					this.minValue = this.rsiValues[0][this.startIndex + i];
				}
				if (this.minSecond > this.rsiValues[1][this.startIndex + i]) {
					this.minSecond = this.rsiValues[1][this.startIndex + i];
				}
				if (this.minThird > this.rsiValues[2][this.startIndex + i]) {
					this.minThird = this.rsiValues[2][this.startIndex + i];
				}
			}
			this.maxValue = Math.max(this.maxValue, this.maxSecond);
			this.maxValue = Math.max(this.maxValue, this.maxThird);
			this.minValue = Math.min(this.minValue, this.minSecond);
			this.minValue = Math.min(this.minValue, this.minThird);
		}
	}

	/**
	 * Draws the max and middle labels at the right edge of bounds, then, when at least two points
	 * are visible, the three lines inside chartRect, one segment per pair of neighbouring points.
	 */
	public final void draw(Canvas canvas) {
		if ((klineData != null && klineData.points != null)
				|| (minChart != null && minData != null)) {
			this.paint.setAntiAlias(true);

			this.paint.setTextAlign(Paint.Align.RIGHT);
			this.paint.setColor(this.textColor);
			canvas.drawText(formatter.format(this.maxValue), bounds.right,
					bounds.top + this.paint.getTextSize() + 2, this.paint);
			canvas.drawText(formatter.format(this.minValue + (this.maxValue
					- this.minValue)
					/ 2f), bounds.right, bounds.top
					+ this.paint.getTextSize() / 2f + bounds.height() / 2,
					this.paint);

			// Labels are drawn even with fewer than two visible points, since no segment can be
			// formed from one.
			if (this.count < 2) {
				return;
			}

			float vt = 0f;
			if (kLine != null) {
				vt = kLine.getBarWidth() + 1.0F;
			}
			float currentHigh = 0.0F;
			float currentLow = 0.0F;
			float currentValue = this.maxValue - this.minValue;
			// For extremes of the same sign, |(|max| − |min|)| equals max − min: 80 and 20 give
			// 60, −2 and −5 give 3. So with maxValue ≥ minValue both branches yield the span.
			float onePoint = this.maxValue * this.minValue > 0 ? Math.abs(Math
					.abs(this.maxValue) - Math.abs(this.minValue))
					: currentValue;

			float height = this.chartRect.height() - 2;
			float top = this.chartRect.top + 1;
			this.paint.setAntiAlias(false);
			this.paint.setStyle(Paint.Style.STROKE);
			// day is the first index drawn: 1 by default, 2 for a KLine whose first visible
			// 6-period value is 0, and 6 for a MinChart, so the leading points are skipped.
			int day = 1;
			if (kLine != null && rsiValues[0][startIndex] == 0.0f) {
				day = 2;
			}
			if (minChart != null) {
				day = 6;
			}
			// h is pixels per unit, and a flat range gives 0 so every point lands on top. A height
			// of 100 and range 20–80 give about 1.67, placing a value of 50 at top + 50.
			float h = onePoint == 0 ? 0f : height / onePoint;
			for (int i = day; i < this.count; i++) {
				try {
					// KLine x steps by bar width plus one pixel; MinChart x and the step vt come
					// from ValueFormat.scaledProductInt over visibleCount and chartRect's width.
					if (kLine != null) {
						currentHigh = (this.chartRect.left + vt * i);
						currentLow = currentHigh + vt;
					}
					if (minChart != null) {
						currentHigh = (this.chartRect.left + ValueFormat
								.scaledProductInt(i, minChart.visibleCount,
										this.chartRect.width()));
						vt = ValueFormat.scaledProductInt(i + 1,
								minChart.visibleCount, this.chartRect.width())
								- ValueFormat.scaledProductInt(i,
										minChart.visibleCount,
										this.chartRect.width());
						currentLow = currentHigh + vt;
					}
					float prev = (top + h
							* (this.maxValue - this.rsiValues[0][this.startIndex
									+ i - 1]));
					float current = (top + h
							* (this.maxValue - this.rsiValues[0][this.startIndex
									+ i]));
					this.paint.setColor(this.firstColor);
					canvas.drawLine(currentHigh, prev, currentLow, current,
							this.paint);

					prev = (top + h
							* (this.maxValue - this.rsiValues[1][this.startIndex
									+ i - 1]));
					current = (top + h
							* (this.maxValue - this.rsiValues[1][this.startIndex
									+ i]));
					this.paint.setColor(this.secondColor);
					canvas.drawLine(currentHigh, prev, currentLow, current,
							this.paint);

					prev = (top + h
							* (this.maxValue - this.rsiValues[2][this.startIndex
									+ i - 1]));
					current = (top + h
							* (this.maxValue - this.rsiValues[2][this.startIndex
									+ i]));
					this.paint.setColor(this.thirdColor);
					canvas.drawLine(currentHigh, prev, currentLow, current,
							this.paint);

				} catch (Exception e) {
					// A failing segment is printed and skipped, and the loop continues.
					System.out.println("Exception RSI length is:["
							+ this.rsiValues[0].length + "startPos is:["
							+ startIndex + "] i is:[" + i + "]");
				}
			}
		}
	}

	/**
	 * chartRect frames the lines and bounds the labels.
	 */
	public final void setRect(Rect chartRect, Rect bounds) {
		this.chartRect = chartRect;
		this.bounds = bounds;
	}
}
