/*
 * Computes and draws two indicator lines from `KLine` index data. DIF is the 10-bar average minus
 * the 50-bar average, both from `IndicatorMath.averageBarWindow` and divided by 10^decimalDigits.
 * DEA is a 10-point simple mean of DIF. `setData` builds the curves and `setRange` picks the
 * visible window and its extremes. `draw` then prints max/mid/min labels into `priceRect` and
 * draws segments into `chartRect`. `draw` relies on the extremes from `setRange`, so `setRange`
 * should follow `setData` before drawing.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;
import app.quote.SeriesBlock;
import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

public final class DmaPainter {
	private Rect priceRect = new Rect(); // 价格显示区域
	private Rect chartRect = new Rect(); // 曲线绘制区域
	private Paint paint; // 画笔

	private KLine source; // 数据对象
	private SeriesBlock klineData;
	/**
	 * `curves[0]` holds DIF and `curves[1]` holds DEA, one value per data point.
	 */
	private float curves[][];
	/**
	 * -1 marks the window as unset so `setData` can fill it from the data.
	 */
	private int startPos = -1;
	private int count = -1;
	private float maxDif;
	private float minDif;
	private float maxDea;
	private float minDea;
	private final int shortPeriod = 10;
	private final int longPeriod = 50;
	private final int signalPeriod = 10;

	private DecimalFormat formatter = new DecimalFormat("0.00");

	public DmaPainter(KLine source) {
		this.source = source;
		paint = new Paint();
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public String formatDif(int pos) {
		if (curves == null)
			return "";

		return formatter.format(curves[0][pos]);
	}

	public String formatDea(int pos) {
		if (curves == null)
			return "";

		return formatter.format(curves[1][pos]);
	}

	public void setRange(int startPos, int count) {
		this.startPos = startPos;
		this.count = count;

		// 计算最大值和最小值
		if (curves != null) {
			// Extremes are seeded with 0 and 100 rather than a data value, so the maximum never
			// drops below 0. Example: if all DIF values lie between -3 and -1, `maxDif` stays 0.
			maxDif = 0;
			minDif = 100;
			maxDea = 0;
			minDea = 100;

			// `startPos + count` must not exceed the curve length, or an index exception escapes
			// from here.
			for (int i = 0; i < this.count; i++) {
				if (maxDif < curves[0][this.startPos + i])
					maxDif = curves[0][this.startPos + i];

				if (minDif > curves[0][this.startPos + i])
					minDif = curves[0][this.startPos + i];

				if (maxDea < curves[1][this.startPos + i])
					maxDea = curves[1][this.startPos + i];

				if (minDea > curves[1][this.startPos + i])
					minDea = curves[1][this.startPos + i];
			}

			// Both curves are drawn against `maxDea` and `minDea`, so these two fields are widened
			// to cover DIF as well.
			maxDea = Math.max(maxDea, maxDif);
			minDea = Math.min(minDea, minDif);
		}
	}

	public void draw(Canvas canvas) {
		if (source == null) {
			return;
		}

		paint.setAntiAlias(true);

		String s1 = formatter.format(maxDea);
		
		paint.setColor(0xff008bf8);
		paint.setTextAlign(Paint.Align.RIGHT);

		canvas.drawText(s1, priceRect.right, priceRect.top + 2
				+ paint.getTextSize(), paint);
		// The middle label is the midpoint; for max 2 and min -1 it prints 0.50.
		canvas.drawText(formatter.format((maxDea - minDea) / 2 + minDea), priceRect.right,
				priceRect.top + priceRect.height() / 2 + paint.getTextSize()
						/ 2, paint);
		canvas.drawText(formatter.format(minDea), priceRect.right, priceRect.top
				+ priceRect.height() + 2, paint);

		int barWidth = source.getBarWidth() + 1; // 获得K线的宽度
		maxDif = Math.max(maxDif, maxDea);
		minDif = Math.min(minDif, minDea);
		int height = chartRect.height() - 2;
		int xBase = chartRect.left;
		int yBase = chartRect.top;
		// Used as the vertical span; for max 2 and min -1 it is 3.
		float halfHeight = Math.abs(maxDif) + Math.abs(minDif);

		paint.setAntiAlias(false); // 关闭反走样
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(0xffffffff);
		// 绘制指标曲线
		if (curves != null) {
			// Starts at 1 because each segment joins point i-1 to point i; x advances one bar
			// width plus 1 pixel per point.
			for (int i = 1; i < count; i++) {
				int startX = xBase + i * barWidth;

				try {
					// A point's distance below `maxDea` is scaled through `scaledRatio` against
					// `halfHeight` and the drawable height, so a value equal to `maxDea` lands on
					// the chart top.
					int startY = yBase
							+ (int) ValueFormat.scaledRatio(maxDea - curves[0][startPos + i-1],
									halfHeight, height);
					int endX = startX + barWidth;
					int endY = yBase
							+ (int) ValueFormat.scaledRatio(maxDea - curves[0][startPos + i],
									halfHeight, height);
					paint.setColor(0xffffffff);
					canvas.drawLine(startX, startY, endX, endY, paint);

					startY = yBase
							+ (int) ValueFormat.scaledRatio(maxDea - curves[1][startPos + i-1],
									halfHeight, height);

					endY = yBase
							+ (int) ValueFormat.scaledRatio(maxDea - curves[1][startPos + i],
									halfHeight, height);
					paint.setColor(0xffffff00);
					canvas.drawLine(startX, startY, endX, endY, paint);

				} catch (Exception e) {
					System.out.println("MACD Exception i is:[" + i
							+ "]startPos is:[" + startPos
							+ "] arCurves length is:[" + curves[0].length + "]");
				}
			}
		}
	}

	public void setBounds(Rect chart, Rect price) {
		this.chartRect = chart;
		this.priceRect = price;
	}

	public void setData(KLine source) {
		this.source = source;

		try {
			if (this.source != null) {
				int i;
				IndicatorMath math = new IndicatorMath();
				klineData = this.source.getIndexData();
				// Example: 2 decimal digits give a divisor of 100, turning stored integer prices
				// into real prices.
				int decimalRatio = klineData == null ? 1 : (int) Math.pow(10,
						klineData.decimalDigits);

				if ((klineData != null)&&(klineData.points != null)) {
					int dataLen = klineData.points.length;

					// The count is only taken from the data on first use; later values come from
					// `setRange`.
					if (count < 0)
						count = klineData.pointCount;

					// When points are added, the window jumps to the last `pointCount` points.
					// Example: 300 points with pointCount 100 gives startPos 200.
					if (startPos < 0 || klineData.addedCount > 0)
						startPos = klineData.points.length - klineData.pointCount;

					// Curves are rebuilt only when none exist yet or new points arrived; otherwise
					// the earlier results are kept.
					if (dataLen > 0 && (curves == null || klineData.addedCount > 0)){
						curves = new float[2][dataLen];
						// 计算均线
						float shortAverage[] = new float[dataLen];
						float longAverage[] = new float[dataLen];

						for (i = 0; i < dataLen; i++) {
							shortAverage[i] = math.averageBarWindow(klineData, i, shortPeriod)/decimalRatio;
							longAverage[i] = math.averageBarWindow(klineData, i, longPeriod)/decimalRatio;
						}

						// 计算DIF
						for (i = 0; i < dataLen; i++) {
							curves[0][i] = shortAverage[i] - longAverage[i];
						}

						// 计算DEA
						for (i = 0; i < dataLen; i++) {
							double average = 0.0;
							// The DEA window covers i-9..i. When i < 9 the value stays 0.
							int begin = i - signalPeriod + 1;

							if (begin >= 0) {
								double sum = 0.0;

								for (int j = begin; j <= i; j++) {
									sum += curves[0][j];
								}

								// The divisor is always the full `signalPeriod` of 10, since
								// `begin >= 0` guarantees ten summed values.
								average = sum / signalPeriod;
							}

							curves[1][i] = (float) average;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
