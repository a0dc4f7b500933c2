/*
 * Computes and draws the KDJ indicator, either from the bar series of a KLine or from the single
 * price series of a MinChart, depending on which constructor was used. compute() builds an RSV for
 * each point from the lowest low and highest high of a 9-point window, then smooths it into K and
 * D with emaStepInt and derives J = 3K - 2D, all stored in values. setRange() scans a visible
 * slice of values for the overall minimum and maximum, and draw() uses those to scale the three
 * curves and the three price labels into the rectangles passed to setRects(). The expected order
 * is setRects, compute, setRange (which the MinChart path calls itself), then draw.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.PointBlock;
import app.quote.SeriesBlock;

import app.util.ValueFormat;

import meldalix.control.KLine;
import meldalix.control.MinChart;

import java.text.DecimalFormat;

public final class KdjRenderer {

	/**
	 * Window length for RSV: the current point plus up to 8 earlier points.
	 */
	private final int period = 9;

	private final int kSmooth = 3;

	private final int dSmooth = 3;

	private SeriesBlock kLineData;

	private PointBlock kdjData;

	private KLine kLine;

	private MinChart minChart;

	/**
	 * Row 0 holds K, row 1 holds D and row 2 holds J, each indexed by point position over the
	 * whole series, not only the visible slice.
	 */
	private float values[][];

	/**
	 * After setRange, maxValue and minValue hold the extremes across K, D and J together and set
	 * the vertical scale and labels; the per-line fields are only working values for that scan.
	 */
	private float maxValue;

	private float maxD;

	private float maxJ;

	private float minValue;

	private float minD;

	private float minJ;

	private Paint paint = new Paint();

	private Rect chartRect = new Rect();

	private Rect labelRect;

	private int kColor = Color.WHITE;

	private int dColor = 0xFFFFFF00;

	private int jColor = 0xFFFF00FF;

	private int textColor = 0xFF008BF8;

	/**
	 * A value of -1 means unset; compute fills startIndex and count on the first KLine pass, and
	 * setRange overwrites both.
	 */
	private int startIndex = -1;

	private int count = -1;

	private DecimalFormat formatter = new DecimalFormat("0.00");

	public KdjRenderer(KLine kLineRef) {
		kLine = kLineRef;
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public KdjRenderer(MinChart minChartRef) {
		minChart = minChartRef;
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public final void compute() {
		if (kLine != null) {
			kLineData = kLine.getIndexData();
			int pointCount = kLineData.points.length;

			// Values are rebuilt only on the first pass or when the source reports new points, so
			// repeated calls with unchanged data keep the previous arrays.
			if (pointCount > 0 && (values == null || kLineData.addedCount > 0)) {
				// The start is placed so that the last pointCount points are visible; with 120
				// points and pointCount 40 it is 80.
				if (this.startIndex < 0 || kLineData.addedCount > 0)
					this.startIndex = kLineData.points.length
							- kLineData.pointCount;

				if (this.count < 0)
					this.count = kLineData.pointCount;

				float[] rsv = new float[pointCount];
				values = new float[3][pointCount];

				for (int i = 0; i < pointCount; i++) {
					// low is the minimum of low and high is the maximum of high, taken over
					// point i and up to period-1 earlier points. At i=3, j runs over 0..2. At
					// i=20, j runs over 12..19.
					double low = kLineData.points[i].low;

					for (int j = (i - period + 1 > 0) ? (i - period + 1) : 0; j < i; j++)
						if (low >= kLineData.points[j].low)
							low = kLineData.points[j].low;

					double high = kLineData.points[i].high;

					for (int j = (i - period + 1 > 0) ? (i - period + 1) : 0; j < i; j++)
						if (high <= kLineData.points[j].high)
							high = kLineData.points[j].high;

					// A flat window (low == high) would divide by zero, so RSV falls back to the
					// midpoint 50, as it does when either extreme is 0.
					if (low == 0 || high == 0 || low == high) {
						rsv[i] = 50;
					} else {
						// RSV = (close - low) / (high - low) * 100. For example, low 10, high
						// 20 and close 15 give 50.
						rsv[i] = (float) ((kLineData.points[i].close - low) / (high - low)) * 100;
					}
				}

				// 计算KDJ的K,D,J指标对应的移动平均之值
				IndicatorMath mathHelper = new IndicatorMath();

				// K and D are seeded with the first RSV, because each later value is built from
				// the one before it.
				values[0][0] = rsv[0];
				values[1][0] = rsv[0];

				for (int i = 1; i < pointCount; i++) {
					// Each K comes from the previous K and the current RSV, passed to emaStepInt
					// with factor kSmooth.
					values[0][i] = mathHelper.emaStepInt(values[0][i - 1],
							rsv[i], kSmooth);
				}

				// D is built from the finished K row, so this loop has to run after the K loop.
				for (int i = 1; i < pointCount; i++)
					values[1][i] = mathHelper.emaStepInt(values[1][i - 1],
							values[0][i], dSmooth);

				// 计算J值
				for (int i = 0; i < pointCount; i++)
					values[2][i] = 3 * values[0][i] - 2 * values[1][i];
			}
		}

		// Minute data has only one price per point, so that price stands in for the close, the low
		// and the high.
		if (minChart != null) {
			kdjData = minChart.getData();

			if (kdjData != null && kdjData.points != null) {
				int pointCount = kdjData.pointCount;

				if (pointCount > 0) {
					float[] rsv = new float[pointCount];
					values = new float[3][pointCount];

					for (int i = 0; i < pointCount; i++) {
						float low = kdjData.points[i].price;

						for (int j = (i - period + 1 > 0) ? (i - period + 1) : 0; j < i; j++)
							if (!(low < kdjData.points[j].price))
								low = kdjData.points[j].price;

						float high = kdjData.points[i].price;

						for (int j = (i - period + 1 > 0) ? (i - period + 1) : 0; j < i; j++)
							if (!(high > kdjData.points[j].price))
								high = kdjData.points[j].price;

						if (low == 0 || high == 0 || low == high) {
							rsv[i] = 50;
						} else {
							rsv[i] = (float) ((kdjData.points[i].price - (double) low) / ((double) high - low)) * 100;
						}
					}

					// 计算KDJ的K,D,J指标对应的移动平均之值
					IndicatorMath mathHelper = new IndicatorMath();

					values[0][0] = rsv[0];
					values[1][0] = rsv[0];

					for (int i = 1; i < pointCount; i++) {
						values[0][i] = mathHelper.emaStepInt(values[0][i - 1],
								rsv[i], kSmooth);
					}

					for (int i = 1; i < pointCount; i++)
						values[1][i] = mathHelper.emaStepInt(values[1][i - 1],
								values[0][i], dSmooth);

					// 计算J值
					for (int i = 0; i < pointCount; i++)
						values[2][i] = 3 * values[0][i] - 2 * values[1][i];
				}

				// The whole minute series is always shown, so the range is set here to start at 0
				// and cover every point.
				if (values != null)
					setRange(0, values[0].length);
			}
		}

	}

	/**
	 * Requires values to hold at least startindex + count points and count to be at least 1, since
	 * the first element is read without a check.
	 */
	public final void setRange(int startindex, int count) {
		startIndex = startindex;
		this.count = count;

		if (values != null) {
			this.maxValue = this.values[0][startIndex];
			this.maxD = this.values[1][startIndex];
			this.maxJ = this.values[2][startIndex];
			this.minValue = this.values[0][startIndex];
			this.minD = this.values[1][startIndex];
			this.minJ = this.values[2][startIndex];

			for (int i = 1; i < this.count; i++) {
				if (this.maxValue < this.values[0][startIndex + i])
					this.maxValue = this.values[0][startIndex + i];

				if (this.maxD < this.values[1][startIndex + i])
					this.maxD = this.values[1][startIndex + i];

				if (this.maxJ < this.values[2][startIndex + i])
					this.maxJ = this.values[2][startIndex + i];

				if (this.minValue > this.values[0][startIndex + i])
					this.minValue = this.values[0][startIndex + i];

				if (this.minD > this.values[1][startIndex + i])
					this.minD = this.values[1][startIndex + i];

				if (this.minJ > this.values[2][startIndex + i])
					this.minJ = this.values[2][startIndex + i];
			}

			// 计算指标数值的最大者通过最大K,D,J值的比较
			this.maxValue = Math.max(this.maxValue, this.maxD);
			this.maxValue = Math.max(this.maxValue, this.maxJ);

			// 计算指标数值的最小者通过最小K,D,J值的比较
			this.minValue = Math.min(this.minValue, this.minD);
			this.minValue = Math.min(this.minValue, this.minJ);
		}
	}

	public final void draw(Canvas canvas) {
		// The method returns early only when neither the KLine data nor the minute data is ready.
		if (kLine == null || kLineData.points == null)
			if (minChart == null || kdjData == null)
				return;

		paint.setAntiAlias(true);

		paint.setTextAlign(Paint.Align.RIGHT);

		paint.setColor(textColor);

		// Three labels go down the right edge of labelRect: the maximum at the top, the midpoint
		// in the middle and the minimum at the bottom.
		canvas.drawText(formatter.format(maxValue), labelRect.right, labelRect.top
				 + paint.getTextSize() + 2, paint);

		canvas.drawText(formatter.format(minValue + (maxValue - minValue) / 2),
				labelRect.right, labelRect.top + paint.getTextSize() / 2
						+ labelRect.height() / 2, paint);

		canvas.drawText(formatter.format(minValue), labelRect.right,
				labelRect.bottom + 0, paint);

		float stepX = 0f;

		if (kLine != null)
			stepX = kLine.getBarWidth() + 1;

		// 缩放数值
		float scaleV = maxValue - minValue;
		// A flat range would make the scale divide by zero, so a span of 1 is used instead.
		if (scaleV == 0)
			scaleV = 1;
		// Values are mapped top-down: with maxValue 100, minValue 0 and a chart 102 pixels tall,
		// baseY is 100, so 100 lands on chartRect.top and 50 lands 50 pixels below it.
		float baseY = chartRect.height() - 2;
		float yShiftY = chartRect.top;

		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);

		float x = 0, distanceX = 0;

		// 依次绘制K、D、J曲线
		for (int i = 1; i < this.count; i++) {
			if (kLine != null) {
				// Segment i runs from slot i to slot i+1; with a bar width of 5, stepX is 6, so
				// segment 3 starts 18 pixels right of chartRect.left.
				x = chartRect.left + i * stepX;
				distanceX = x + stepX;
			}

			if (minChart != null) {
				// For minute data, x and the step come from scaledProductInt of i and i+1 against
				// visibleCount and the chart width, so the step can vary by a pixel between
				// segments.
				x = chartRect.left + ValueFormat.scaledProductInt(i,
						minChart.visibleCount, chartRect.width());
				stepX = (ValueFormat.scaledProductInt(i + 1,
						minChart.visibleCount, chartRect.width()) - ValueFormat
						.scaledProductInt(i, minChart.visibleCount, chartRect
								.width()));

				distanceX = x + stepX;
			}

			// An index outside values is caught and logged here, so the loop goes on to the next
			// segment instead of ending the draw.
			try {
				// 绘制K曲线
				float y = yShiftY + (maxValue - values[0][startIndex + i - 1])
						* (baseY / scaleV);
				float distanceY = yShiftY
						+ (maxValue - values[0][startIndex + i])
						* (baseY / scaleV);

				paint.setColor(kColor);
				canvas.drawLine(x, y, distanceX, distanceY, paint);

				// 绘制D曲线
				y = yShiftY + (maxValue - values[1][startIndex + i - 1])
						* (baseY / scaleV);
				distanceY = yShiftY + (maxValue - values[1][startIndex + i])
						* (baseY / scaleV);

				paint.setColor(dColor);
				canvas.drawLine(x, y, distanceX, distanceY, paint);

				// 绘制J曲线
				y = yShiftY + (maxValue - values[2][startIndex + i - 1])
						* (baseY / scaleV);
				distanceY = yShiftY + (maxValue - values[2][startIndex + i])
						* (baseY / scaleV);

				paint.setColor(jColor);
				canvas.drawLine(x, y, distanceX, distanceY, paint);
			} catch (Exception ex) {
				System.out.println("KDJ Exception arCurves[0] length is:["
						+ values[0].length + "]" + "i is:[" + i
						+ "]startPosis:[" + +startIndex + "]");
			}
		}
	}

	/**
	 * Both rectangles are kept by reference; labelRect starts null, so this must be called before
	 * draw.
	 */
	public final void setRects(Rect chartRect, Rect volRect) {
		this.chartRect = chartRect;
		labelRect = volRect;
	}

	/**
	 * The index is absolute within the full series, not relative to startIndex, and the result is
	 * formatted to two decimals.
	 */
	public final String formatK(int i) {
		return formatter.format(values[0][i]);
	}

	public final String formatD(int i) {
		return formatter.format(values[1][i]);
	}

	public final String formatJ(int i) {
		return formatter.format(values[2][i]);
	}
}
