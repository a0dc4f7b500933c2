/*
 * Computes and draws two Williams %R-style lines over 14 and 28 periods. The data comes from
 * either `KLine` bars or `MinChart` minute points. `recalculate` fills `curves` with (hhv − close)
 * × 100 / (hhv − llv), using 0 whenever that range is not positive. `setRange` finds the extremes
 * across both lines, and `draw` prints max/mid/min labels in `maxRect` and draws segments in
 * `chartRect`. Each `setData` overload stores a source and recomputes. Only the minute path calls
 * `setRange` itself, so for bars the caller must call `setRange` before drawing.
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

public final class WilliamsRPainter {
	private Rect maxRect = new Rect();
	private Rect chartRect = new Rect();
	private Paint paint;

	private KLine klineSource; // 数据对象
	private MinChart minChartSource;
	private SeriesBlock klineData;
	private PointBlock minuteData;
	private int textColor = 0xff008bf8;// 文字颜色

	private int shortColor = 0xffffffff; // 白线
	private int longColor = 0xffffff00; // 黄线
	private final int shortPeriod = 14;
	private final int longPeriod = 28;

	private IndicatorMath math = new IndicatorMath();
	/**
	 * `curves[0]` holds the 14-period line and `curves[1]` the 28-period line, one value per
	 * point.
	 */
	private float curves[][];
	private int startPos = -1;
	private int count = -1;
	private float maxValue;
	private float minValue;

	private DecimalFormat formatter = new DecimalFormat("0.00");

	public WilliamsRPainter(KLine source) {
		this.klineSource = source;
		paint = new Paint();
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public WilliamsRPainter(MinChart source) {
		this.minChartSource = source;
		paint = new Paint();
		paint.setTextSize(AppConfig.smallTextSize);
	}

	private void recalculate() {
		int i;

		if (klineSource != null) {
			klineData = klineSource.getIndexData();

			if ((klineData != null)&&(klineData.points != null)) {
				int dataLen = klineData.points.length;
				
				if (count < 0)
					count = klineData.pointCount;

				// When points are added, the window jumps to the last `pointCount` points, as in
				// the count rule above.
				if (startPos < 0 || klineData.addedCount > 0)
					startPos = klineData.points.length - klineData.pointCount;

				// Bar curves are rebuilt only when absent or when new points arrived.
				if (dataLen > 0 && (curves == null || klineData.addedCount > 0)){
					curves = new float[2][dataLen];
					for (i = 0; i < dataLen; i++) {
						// 计算hhv
						int hhv = math.maxHighWindow(klineData, i, shortPeriod);
						// 计算llv
						int llv = math.minLowWindow(klineData, i, shortPeriod);

						 // Example: hhv 1050, llv 1000 and close 1010 give 40 × 100 / 50 = 80; a
						 // flat window gives 0.
						 curves[0][i] = hhv - llv > 0 ? (float) (hhv -
						 klineData.points[i].close) * 100
						 / (float) (hhv - llv) : 0;

						// 计算hhv
						hhv = math.maxHighWindow(klineData, i, longPeriod);
						// 计算llv
						llv = math.minLowWindow(klineData, i, longPeriod);

						 curves[1][i] = hhv - llv > 0 ? (float) (hhv -
						 klineData.points[i].close) * 100
						 / (float) (hhv - llv) : 0;
					}
				}
			}
		}

		// 分时数据
		if (minChartSource != null) {
			// The minute path recreates `curves` on every call whenever there are points, and it
			// overwrites any bar results computed just above.
			minuteData = minChartSource.getData();

			if (minuteData != null&&minuteData.points != null) {
				// This local shadows the field `count`; the field is set through `setRange` below.
				int count = minuteData.pointCount;

				if (count > 0) {
					curves = new float[2][count];
					
					for (i = 0; i < count; i++) {
						// 计算hhv
						float hhv = math.maxLowWindow(minuteData, i, shortPeriod);
						// 计算llv
						float llv = math.minHighWindow(minuteData, i, shortPeriod);
							System.out.println("======>i="+i+"   hhv="+hhv+"  llv="+llv);
						 curves[0][i] = hhv - llv > 0 ? (hhv -
						 minuteData.points[i].price) * 100
						 / (hhv - llv) : 0;

						// 计算hhv
						hhv = math.maxLowWindow(minuteData, i, longPeriod);
						// 计算llv
						llv = math.minHighWindow(minuteData, i, longPeriod);

						 curves[1][i] = hhv - llv > 0 ? (hhv -
						 minuteData.points[i].price) * 100
						 / (hhv - llv) : 0;
					}
				}

				// The window covers every minute point, starting from index 0.
				setRange(0, count);
			}
		}
	}

	public String formatShortValue(int pos) {
		if (curves == null)
			return "";

		return formatter.format(curves[0][pos]);
	}

	public String formatLongValue(int pos) {
		if (curves == null)
			return "";

		return formatter.format(curves[1][pos]);
	}

	public void setRange(int startPos, int count) {
		this.startPos = startPos;
		this.count = count;

		// 计算最大值和最小值
		if (curves != null) {
			// Extremes are seeded from the first visible short value, so the label range reflects
			// only the data.
			maxValue = curves[0][this.startPos];
			minValue = curves[0][this.startPos];

			for (int i = 0; i < this.count; i++) {
				if (maxValue < curves[0][this.startPos + i])
					maxValue = curves[0][this.startPos + i];

				if (minValue > curves[0][this.startPos + i])
					minValue = curves[0][this.startPos + i];

				if (maxValue < curves[1][this.startPos + i])
					maxValue = curves[1][this.startPos + i];

				if (minValue > curves[1][this.startPos + i])
					minValue = curves[1][this.startPos + i];
			}
		}
	}

	public void draw(Canvas canvas) {
		if (klineSource == null && minChartSource == null)
			return;

		paint.setAntiAlias(true);

		String s1 = formatter.format(maxValue);

		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.RIGHT);

		canvas.drawText(s1, maxRect.right, maxRect.top + 2
				+ paint.getTextSize(), paint);
		canvas.drawText(formatter.format(minValue + (maxValue - minValue) / 2), maxRect.right, maxRect.top
				+ maxRect.height() / 2 + paint.getTextSize() / 2, paint);
		canvas.drawText(formatter.format(minValue), maxRect.right,
				maxRect.top + maxRect.height() + 2, paint);

		float barWidth = 0;
		int plotStartIndex = 0;

		// Bars use a fixed spacing and start at segment 1; minute data starts at segment 2 and
		// computes its x positions per point.
		if (klineSource != null) {
			// 获得K线的宽度
			barWidth = klineSource.getBarWidth() + 1;
			plotStartIndex = 1;
		}

		if (minChartSource != null)
			plotStartIndex = 2;

		int height = chartRect.height() - 2;
		int xBase = chartRect.left;
		int yBase = chartRect.top;
		// Used as the vertical span. If both extremes have the same sign, the difference of their
		// magnitudes is used instead. Example: max 80 and min 20 give 60, while max 90 and min 0
		// give 90.
		float halfHeight = Math.abs(maxValue) + Math.abs(minValue);

		if (maxValue * minValue > 0) {
			halfHeight = Math.abs(Math.abs(maxValue) - Math.abs(minValue));
		}

		paint.setAntiAlias(false); // 关闭反走样
		paint.setStyle(Paint.Style.STROKE);

		// 绘制指标曲线
		if (curves != null) {
			float startX = 0;
			float endX = 0;

			for (int i = plotStartIndex; i < this.count; i++) {
				try {
					if (klineSource != null) {
						startX = xBase + i * barWidth;
						endX = startX + barWidth;
					}

					if (minChartSource != null) {
						// Minute x positions scale i against `visibleCount` across the chart
						// width. Each width is the difference of two consecutive positions, so
						// segments tile the width without rounding gaps.
						startX = chartRect.left
								+ ValueFormat.scaledProductInt(i,
										minChartSource.visibleCount,
										chartRect.width());

						barWidth = ValueFormat.scaledProductInt(i + 1,
								minChartSource.visibleCount, chartRect.width())
								- ValueFormat.scaledProductInt(i,
										minChartSource.visibleCount,
										chartRect.width());
						endX = startX + barWidth;
					}

					// Each segment joins point i-1 to point i, offset from `startPos`.
					float startY = yBase
							+ (float) ValueFormat.scaledRatio(maxValue - curves[0][startPos + i-1],
									halfHeight, height);

					float endY = yBase
							+ (float) ValueFormat.scaledRatio(maxValue - curves[0][startPos + i],
									halfHeight, height);

					paint.setColor(shortColor);
					canvas.drawLine(startX, startY, endX, endY, paint);

					startY = yBase
							+ (float) ValueFormat.scaledRatio(maxValue - curves[1][startPos + i-1],
									halfHeight, height);
					endY = yBase
							+ (float) ValueFormat.scaledRatio(maxValue - curves[1][startPos + i],
									halfHeight, height);
					paint.setColor(longColor);
					canvas.drawLine(startX, startY, endX, endY, paint);
				} catch (Exception e) {
					System.out.println("MACD Exception i is:[" + i
							+ "]startPos is:[" + startPos
							+ "] arCurves length is:[" + curves[0].length + "]");
				}
			}
		}
	}

	public void setBounds(Rect chart, Rect max) {
		this.chartRect = chart;
		this.maxRect = max;
	}

	/**
	 * Only the bar source is replaced; a minute source set earlier stays and is recomputed too.
	 */
	public void setData(KLine source) {
		this.klineSource = source;

		try {
			recalculate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the minute source is replaced; a bar source set earlier is recomputed first, then its
	 * curves are overwritten by the minute path.
	 */
	public void setData(MinChart source) {
		this.minChartSource = source;

		try {
			recalculate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
