/*
 * Computes three bias lines for a KLine or a MinChart, each the percentage distance of the price
 * from its 6-, 12- or 24-point moving average, and draws them as connected segments with three
 * axis labels. setKLine and setMinChart trigger recalculate, which fills biasValues; computeRange
 * fixes the visible window and its extremes; draw reads those fields. So the order is recalculate,
 * then computeRange, then draw. The MinChart path calls computeRange over the whole series itself,
 * but the KLine path does not. Each constructor sets one of the two charts, and both share the
 * window and range fields.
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

public final class Bias {
	private KLine kLine = null;
	private SeriesBlock klineData;
	private MinChart minChart = null;
	private PointBlock minData;
	/**
	 * Rows 0, 1 and 2 hold the 6-, 12- and 24-point bias lines, one column per data point; null
	 * until a calculation has run.
	 */
	private float[][] biasValues;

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
	 * startIndex is the first visible column and count the number of visible columns; -1 in either
	 * means unset, which recalculate uses to pick defaults.
	 */
	private int count;

	private float maxValue;
	private float minValue;
	/**
	 * After computeRange, maxSecond and minSecond hold the extremes over both the second and the
	 * third line; maxThird and minThird are only working values for that merge.
	 */
	private float maxSecond;
	private float maxThird;

	private float minSecond;
	private float minThird;
	private DecimalFormat formatter = new DecimalFormat("0.00");
	private Paint paint;
	private Rect chartRect;
	private Rect bounds;

	private IndicatorMath averager = new IndicatorMath();

	public Bias(KLine kLine) {
		this.paint = new Paint();
		this.chartRect = new Rect();
		this.bounds = new Rect();
		this.startIndex = -1;
		this.count = -1;

		this.kLine = kLine;

		this.paint.setTextSize(AppConfig.mediumTextSize);
	}

	public Bias(MinChart minChart) {
		this.paint = new Paint();
		this.chartRect = new Rect();
		this.bounds = new Rect();
		this.startIndex = -1;
		this.count = -1;
		this.minChart = minChart;
		this.paint.setTextSize(AppConfig.mediumTextSize);
	}

	/**
	 * For a KLine the table is rebuilt only when none is cached or the source reports addedCount
	 * above zero, so repeated calls on unchanged data keep the old table; for a MinChart it is
	 * rebuilt on every call.
	 */
	private void recalculate() {
		if (kLine != null) {
			this.klineData = kLine.getIndexData();
			if (this.klineData != null && this.klineData.points != null) {
				int length = this.klineData.points.length;
				// Defaults the window to the tail of the series: count becomes pointCount and
				// startIndex becomes points.length minus pointCount, so 300 points with pointCount
				// 100 start at 200; new points (addedCount > 0) move the start back to the tail.
				if (this.count < 0)
					this.count = this.klineData.pointCount;
				if (this.startIndex < 0
						|| this.klineData.addedCount > 0)
					this.startIndex = this.klineData.points.length
							- this.klineData.pointCount;

				if (length > 0) {
					if (this.biasValues == null
							|| this.klineData.addedCount > 0) {
						this.biasValues = new float[3][length];
						// Moving averages for each index and each of the three periods come from
						// IndicatorMath; they sit in a local table because only the bias values
						// are kept.
						float[][] mas = new float[3][length];

						// Compute MA
						for (int i = 0; i < length; i++) {
							mas[0][i] = IndicatorMath.averageBarWindow(klineData,
									i, this.shortPeriod);
							mas[1][i] = IndicatorMath.averageBarWindow(klineData,
									i, this.midPeriod);
							mas[2][i] = IndicatorMath.averageBarWindow(klineData,
									i, this.longPeriod);
						}

						for (int i = 0; i < length; i++) {
							// Bias is (close − MA) / MA × 100, in percent, and a zero average
							// gives 0 instead of an infinite or undefined float; for example close
							// 10.5 against an average of 10 gives 5, shown as 5.00.
							if (mas[0][i] == 0) {
								this.biasValues[0][i] = 0;
							} else {
								this.biasValues[0][i] = (klineData.points[i].close - mas[0][i])
										/ mas[0][i] * 100;
							}
							if (mas[1][i] == 0) {
								this.biasValues[1][i] = 0;
							} else {
								this.biasValues[1][i] = (klineData.points[i].close - mas[1][i])
										/ mas[1][i] * 100;
							}
							if (mas[2][i] == 0) {
								this.biasValues[2][i] = 0;
							} else {
								this.biasValues[2][i] = (klineData.points[i].close - mas[2][i])
										/ mas[2][i] * 100;
							}
						}
					}
				}
			}
		}
		if (minChart != null) {
			minData = minChart.getData();
			if (minData != null && minData.points != null) {
				// The table covers pointCount entries even if points is longer, and the price
				// field takes the place of close.
				int length = minData.pointCount;
				this.biasValues = new float[3][length];

				float[][] mas = new float[3][length];

				// Compute MA
				for (int i = 0; i < length; i++) {
					mas[0][i] = IndicatorMath.averageWindow(minData, i,
							this.shortPeriod);
					mas[1][i] = IndicatorMath.averageWindow(minData, i,
							this.midPeriod);
					mas[2][i] = IndicatorMath.averageWindow(minData, i,
							this.longPeriod);
				}

				for (int i = 0; i < length; i++) {
					if (mas[0][i] == 0) {
						this.biasValues[0][i] = 0;
					} else {
						this.biasValues[0][i] = (minData.points[i].price - mas[0][i])
								/ mas[0][i] * 100;
					}
					if (mas[1][i] == 0) {
						this.biasValues[1][i] = 0;
					} else {
						this.biasValues[1][i] = (minData.points[i].price - mas[1][i])
								/ mas[1][i] * 100;
					}
					if (mas[2][i] == 0) {
						this.biasValues[2][i] = 0;
					} else {
						this.biasValues[2][i] = (minData.points[i].price - mas[2][i])
								/ mas[2][i] * 100;
					}
				}
			}

			// Shows the whole MinChart series, start 0 and count equal to the row length; this
			// also runs on a table left from an earlier call when getData returns null.
			if (this.biasValues != null)
				computeRange(0, biasValues[0].length);
		}
	}

	/**
	 * Returns the 6-point value at an absolute index with two decimals, or an empty string before
	 * any calculation; the index is not range-checked.
	 */
	public final String formatFirst(int index) {
		if (this.biasValues == null)
			return "";
		return formatter.format(this.biasValues[0][index]);
	}

	public final String formatSecond(int index) {
		if (this.biasValues == null)
			return "";
		return formatter.format(this.biasValues[1][index]);
	}

	public final String formatThird(int index) {
		if (this.biasValues == null)
			return "";
		return formatter.format(this.biasValues[2][index]);
	}

	/**
	 * Stores the window and scans it for each line's extremes, seeding from the first visible
	 * column. startIndex must be valid even when count is 0, and startIndex + count must not
	 * exceed the table length, or an ArrayIndexOutOfBoundsException is thrown. Values 2, -3 and 4
	 * give maxValue 4 and minValue -3.
	 */
	public final void computeRange(int start, int count) {
		this.startIndex = start;
		this.count = count;

		if (this.biasValues != null) {
			this.maxValue = this.biasValues[0][this.startIndex];
			this.minValue = this.maxValue;
			this.maxSecond = this.biasValues[1][this.startIndex];
			this.maxThird = this.biasValues[2][this.startIndex];
			this.minSecond = this.maxSecond;
			this.minThird = this.maxThird;

			for (int i = 0; i < this.count; i++) {
				if (this.maxValue < this.biasValues[0][this.startIndex + i]) {
					this.maxValue = this.biasValues[0][this.startIndex + i];
				}
				if (this.minValue > this.biasValues[0][this.startIndex + i]) {
					this.minValue = this.biasValues[0][this.startIndex + i];
				}

				if (this.maxSecond < this.biasValues[1][this.startIndex + i]) {
					this.maxSecond = this.biasValues[1][this.startIndex + i];
				}
				if (this.maxThird < this.biasValues[2][this.startIndex + i]) {
					this.maxThird = this.biasValues[2][this.startIndex + i];
				}

				if (this.minSecond > this.biasValues[1][this.startIndex + i]) {
					this.minSecond = this.biasValues[1][this.startIndex + i];
				}
				if (this.minThird > this.biasValues[2][this.startIndex + i]) {
					this.minThird = this.biasValues[2][this.startIndex + i];
				}
			}

			// Folds the third line into the second line's fields, so draw needs only two pairs of
			// extremes.
			this.maxSecond = Math.max(this.maxSecond, this.maxThird);
			this.minSecond = Math.min(this.minSecond, this.minThird);
		}
	}

	/**
	 * Draws max, middle and min labels right-aligned on chartRect's right edge, then one segment
	 * per line between neighbouring visible points inside bounds. Nothing is drawn without a
	 * chart, and the lines also need biasValues.
	 */
	public final void draw(Canvas canvas) {
		if (kLine != null || minChart != null) {
			this.paint.setAntiAlias(true);

			// Widens the range to cover all three lines; the fields keep the first line's range, and
			// the labels show the widened range that the lines are drawn on.
			float drawMax = Math.max(this.maxValue, this.maxSecond);
			float drawMin = Math.min(this.minValue, this.minSecond);
			String text = formatter.format(drawMax);

			this.paint.setColor(this.textColor);
			this.paint.setTextAlign(Paint.Align.RIGHT);

			canvas.drawText(text, this.chartRect.right,
					this.chartRect.top + 2 + this.paint.getTextSize(),
					this.paint);

			// The middle label is the midpoint of the widened range: max 4 and min -3 give 0.50.
			text = formatter
					.format(drawMin + (drawMax - drawMin) / 2);
			canvas.drawText(text, this.chartRect.right, this.chartRect.top
					+ (this.chartRect.height() / 2)
					+ (this.paint.getTextSize() / 2), this.paint);

			text = formatter.format(drawMin);
			canvas.drawText(text, this.chartRect.right, this.chartRect.top
					+ this.chartRect.height() + 2, this.paint);

			// vt is the horizontal step. For a KLine it is the bar width plus one pixel, so bar
			// width 5 puts point i at left + 6i. For a MinChart it is recomputed per point below.
			float vt = 0f;
			if (kLine != null) {
				vt = kLine.getBarWidth() + 1.0f;
			}
			int height = this.bounds.height() - 2;
			int left = bounds.left;
			int top = bounds.top;
			float currentHigh = 0.0F;
			float currentLow = 0.0F;

			// Span of the value axis; for example, max 4 and min -3 give 7.
			float onePoint = drawMax - drawMin;

			this.paint.setAntiAlias(false);

			if (biasValues != null) {
				// Starts at 1 because each segment joins point i−1 to point i; i is an offset from
				// startIndex.
				for (int i = 1; i < this.count; i++) {
					try {
						if (kLine != null) {
							currentHigh = (left + i * vt);
							currentLow = currentHigh + vt;
						}
						// MinChart x positions come from ValueFormat.scaledProductInt of the
						// index, visibleCount and the width of bounds, and vt is the gap to the
						// next position, so the segments meet end to end.
						if (minChart != null) {
							currentHigh = (bounds.left + ValueFormat
									.scaledProductInt(i, minChart.visibleCount,
											bounds.width()));
							vt = ValueFormat.scaledProductInt(i + 1,
									minChart.visibleCount, bounds.width())
									- ValueFormat.scaledProductInt(i,
											minChart.visibleCount,
											bounds.width());
							currentLow = currentHigh + vt;
						}

						// The y offset grows with drawMax minus the value, scaled by
						// ValueFormat.scaledRatio against the span and the height; it is truncated
						// to int before top is added.
						float prev = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[0][this.startIndex
												+ i - 1], onePoint, height));
						float current = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[0][this.startIndex
												+ i], onePoint, height));
						paint.setColor(this.firstColor);
						canvas.drawLine(currentHigh, prev, currentLow, current,
								paint);

						prev = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[1][this.startIndex
												+ i - 1], onePoint, height));
						current = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[1][this.startIndex
												+ i], onePoint, height));
						paint.setColor(this.secondColor);
						canvas.drawLine(currentHigh, prev, currentLow, current,
								paint);

						prev = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[2][this.startIndex
												+ i - 1], onePoint, height));
						current = (top + (int) ValueFormat.scaledRatio(
								drawMax
										- this.biasValues[2][this.startIndex
												+ i], onePoint, height));
						paint.setColor(this.thirdColor);
						canvas.drawLine(currentHigh, prev, currentLow, current,
								paint);

					} catch (Exception e) {
						// A failure on one point is printed and the loop goes on, so the remaining
						// segments are still drawn.
						System.out.println("MACD Exception i is:[" + i
								+ "]startPos is:[" + startIndex
								+ "] arCurves length is:["
								+ this.biasValues[0].length + "]");
					}
				}
			}
		}
	}

	/**
	 * The first rectangle frames the lines and the second the axis labels.
	 */
	public final void setRect(Rect bounds, Rect rect) {
		this.bounds = bounds;
		this.chartRect = rect;
	}

	/**
	 * The KLine path does not call computeRange, so the window and extremes must be set before
	 * draw shows correct labels.
	 */
	public final void setKLine(KLine kLine) {
		this.kLine = kLine;
		recalculate();
	}

	public final void setMinChart(MinChart minChart) {
		this.minChart = minChart;
		recalculate();
	}
}
