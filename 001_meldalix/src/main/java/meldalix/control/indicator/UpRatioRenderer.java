/*
 * computeRatios, run from setKLine or setMinChart, builds one value per point; setRange finds the
 * visible extremes, and draw labels them and plots a line scaled between them. Values are
 * percentages from 0 to 100 because the count of rises is always divided by the fixed period of
 * 12. Both setters print and swallow any exception from the computation.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.DataPoint;
import app.quote.MediaInfo;
import app.quote.PointBlock;
import app.quote.SeriesBlock;

import app.util.ValueFormat;

import meldalix.control.KLine;
import meldalix.control.MinChart;

import java.text.DecimalFormat;

/**
 * Draws, as one line, the share of rising steps among the last 12. For a KLine it compares
 * close; for a MinChart it compares price.
 */
public final class UpRatioRenderer {
	private final int period = 12;
	/**
	 * One percentage per point, aligned with the source series indices; null until computed.
	 */
	private float[] ratios;
	private DecimalFormat format;
	private IndicatorMath averager;
	private Paint paint;
	private Rect textRect;
	private Rect chartRect;

	private KLine kLine;
	private SeriesBlock klineSeries;
	private PointBlock minuteSeries;

	private MinChart minChart;

	private int startIndex;
	private int visibleCount;
	private float maxRatio;
	private float minRatio;

	private int textColor = 0xff008bf8;
	private int lineColor = 0xffffffff;

	public UpRatioRenderer(KLine client) {
		format = new DecimalFormat("0.00");
		paint = new Paint();
		textRect = new Rect();
		chartRect = new Rect();
		averager = new IndicatorMath();
		startIndex = -1;
		visibleCount = -1;
		this.kLine = client;

		paint.setTextSize(AppConfig.smallTextSize);
	}

	public UpRatioRenderer(MinChart client) {
		format = new DecimalFormat("0.00");
		paint = new Paint();
		textRect = new Rect();
		chartRect = new Rect();
		averager = new IndicatorMath();
		startIndex = -1;
		visibleCount = -1;
		this.minChart = client;

		paint.setTextSize(AppConfig.smallTextSize);
	}

	private void computeRatios() {
		if (kLine != null) {
			// 1.系列数据
			klineSeries = kLine.getIndexData();
			if (klineSeries != null && klineSeries.points != null) {

				// 2.确定指标范围
				final int size = klineSeries.points.length;
				if (visibleCount < 0) {
					visibleCount = klineSeries.pointCount;
				}
				if (startIndex < 0 || klineSeries.addedCount > 0) {
					startIndex = klineSeries.points.length - klineSeries.pointCount;
				}

				// 3.计算指标
				if (size > 0 && (ratios == null || klineSeries.addedCount > 0)) {
					ratios = new float[size];

					int l = 0;
					// 每个位置之前12期内的上涨次数
					long[] up12 = new long[size];
					for (int i = l; i < size; i++) {
						MediaInfo[] info = klineSeries.points;

						// Each step compares a point with the one before it, so the window never
						// starts below 1; index 0 has no predecessor and counts 0.
						int left = i - period + 1;
						if (left <= 0) {
							left = 1;
						}

						long upDays = 0;
						// For i = 20 the loop compares k = 9..20, which is twelve pairs; for i = 3
						// it compares only k = 1..3.
						for (int k = left; k <= i; k++) {
							if (info[k].close > info[k - 1].close) {
								upDays += 1;
							}
						}
						up12[i] = upDays;
					}

					for (int i = l; i < size; i++) {
						// Always divides by 12, so early points stay low: i = 3 can reach at most
						// 25, while nine rises in a full window give 75.
						ratios[i] = ((float) up12[i]) / period * 100f;
					}
				}
			}
		}
		if (minChart != null) {
			// 1.系列数据
			minuteSeries = minChart.getData();
			if (minuteSeries == null || minuteSeries.points == null) {
				return;
			}

			// Uses pointCount, so only filled minute points are counted, and this path recomputes
			// on every call.
			final int size = minuteSeries.pointCount;
			if (size > 0) {
				ratios = new float[size];

				long[] up12 = new long[size];
				for (int i = 0; i < size; i++) {
					DataPoint[] info = minuteSeries.points;

					int left = i - period + 1;
					if (left <= 0) {
						left = 1;
					}

					long upDays = 0;
					for (int k = left; k <= i; k++) {
						if (info[k].price > info[k - 1].price) {
							upDays += 1;
						}
					}
					up12[i] = upDays;
				}

				for (int i = 0; i < size; i++) {
					ratios[i] = ((float) up12[i]) / period * 100f;
				}

			}

			// Shows the whole minute series. If ratios is still null here, this throws, and
			// setMinChart catches the exception.
			setRange(0, ratios.length);

		}
	}

	public final String formatRatio(int pos) {
		if (ratios == null) {
			return "";
		}
		return format.format(ratios[pos]);
	}

	public final void setRange(int startPos, int posCount) {
		startIndex = startPos;
		visibleCount = posCount;

		if (ratios == null) {
			return;
		}

		// Seeds the bounds at opposite ends of the 0–100 range, so any visible value replaces
		// them.
		maxRatio = 0;
		minRatio = 100;

		for (int i = 0; i < visibleCount; i++) {
			if (maxRatio < ratios[startIndex + i]) {
				maxRatio = ratios[startIndex + i];
			}
			if (minRatio > ratios[startIndex + i]) {
				minRatio = ratios[startIndex + i];
			}
		}

	}

	public final void draw(Canvas canvas) {
		if (kLine == null && minChart == null) {
			return;
		}

		// 文本行
		paint.setAntiAlias(true);
		String s;
		s = this.format.format(maxRatio);
		paint.setColor(textColor);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(s, textRect.right, textRect.top + 2 + paint.getTextSize(), paint);
		// The middle label is the midpoint: bounds 75 and 25 print 50.00.
		canvas.drawText(this.format.format(minRatio + (maxRatio - minRatio) / 2), textRect.right,
				textRect.top + textRect.height() / 2 + paint.getTextSize() / 2, paint);
		canvas.drawText(this.format.format(minRatio), textRect.right, textRect.top + textRect.height()
				+ 2, paint);

		// 准备客户端指标
		float unit = 0;
		if (kLine != null) {
			unit = kLine.getBarWidth() + 1;
		}
		float bottom = chartRect.height() - 2;
		float left = chartRect.left;
		int top = chartRect.top;
		// Each y comes from maxRatio − value, passed to ValueFormat.scaledRatio with this range
		// and bottom, then offset by top.
		float range = maxRatio - minRatio;
		paint.setAntiAlias(false);
		if (ratios == null) {
			return;
		}
		// Starts at 1 because each segment joins point i-1 to point i.
		for (int i = 1; i < visibleCount; i++) {
			try {
				float x1 = 0;
				float x2 = 0;
				if (kLine != null) {
					x1 = left + i * unit;
					x2 = x1 + unit;
				}
				// When both sources are set, this branch overrides the KLine x values computed
				// above.
				if (minChart != null) {

					x1 = (float) (chartRect.left
							+ ValueFormat.scaledRatio(i, minChart.visibleCount, chartRect.width()));
					unit = (float) (ValueFormat.scaledRatio(i + 1, minChart.visibleCount, chartRect.width())
							- ValueFormat.scaledRatio(i, minChart.visibleCount, chartRect.width()));
					x2 = x1 + unit;
				}
				float ry = top + (int) ValueFormat.scaledRatio(maxRatio - ratios[startIndex + i - 1],
						range, bottom);
				float y2 = top + (int) ValueFormat.scaledRatio(maxRatio - ratios[startIndex + i], range,
						bottom);
				paint.setColor(lineColor);

				canvas.drawLine(x1, ry, x2, y2, paint);
			} catch (Exception ex) {
				System.out.println("MACD Exception i is:[" + i + "]startPos is:[" + startIndex
						+ "] arCurves length is:[" + ratios.length + "]");
			}
		}

	}

	public final void setBounds(Rect top, Rect left) {
		chartRect = top;
		textRect = left;
	}

	public final void setKLine(KLine data) {
		kLine = data;
		// Exceptions from computeRatios are printed and dropped, leaving whatever state was set
		// before the failure.
		try {
			computeRatios();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void setMinChart(MinChart data) {
		minChart = data;
		try {
			computeRatios();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
