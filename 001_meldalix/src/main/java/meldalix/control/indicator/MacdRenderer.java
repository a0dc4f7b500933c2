/*
 * Computes MACD-style curves for either a KLine or a MinChart and draws them as a bar histogram
 * with two lines. A setter (setKLine or setMinChart) stores the source and runs computeCurves,
 * which fills five rows: 12- and 26-period EMAs, their difference, a 9-period EMA of that
 * difference, and twice the gap between the last two. setRange finds the extremes of the visible
 * window, and draw uses them for its labels and its vertical scale. The format methods render
 * single values for readouts; KLine values are divided by scale, while minute-chart values are
 * shown as they are.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.PointBlock;
import app.quote.SeriesBlock;

import app.util.ValueFormat;

import meldalix.control.KLine;
import meldalix.control.MinChart;

import java.text.DecimalFormat;

public final class MacdRenderer {
	/**
	 * Rows: 0 is the 12-period EMA, 1 the 26-period EMA, 2 is DIF (row 0 minus row 1), 3 is DEA
	 * (the 9-period EMA of DIF), and 4 is the bar value 2 × (DIF − DEA).
	 */
	private float[][] curves;
	private DecimalFormat format;
	private IndicatorMath averager;
	private Paint paint;
	private Rect textRect;
	private Rect chartRect;

	private KLine kLine;
	private MinChart minChart;
	private SeriesBlock klineSeries;
	private PointBlock minuteSeries;

	private int startIndex;
	private int visibleCount;
 /**
  * Extremes of the visible window, set by setRange. After it finishes, maxBar and minBar bound
  * DIF, DEA and the bars together, and they fix the vertical scale.
  */
 private float maxBar;
 private float minBar;
 private float maxDif;
 private float maxDea;
 private float minDif;
 private float minDea;

	private int textColor = 0xff008bf8;
	private int lineColor = 0xffffffff;
	private int upBarColor = 0xffff0000;
	private int downBarColor = 0xff008000;
	private int difColor = 0xffffffff;
	private int deaColor = 0xffffff00;

	/**
	 * Divisor applied to KLine values before display; only the KLine path updates it.
	 */
	private double scale = 100.0;

	public MacdRenderer(KLine client) {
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

	public MacdRenderer(MinChart client) {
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

	private void computeCurves() {
		if (kLine != null) {
			// 1.系列数据
			klineSeries = kLine.getIndexData();
			if (klineSeries != null && klineSeries.points != null) {
				{
					// patchVersion 2 gives scale 100 and pattern "0.00".
					this.scale = Math.pow(10, klineSeries.cursor.patchVersion);
					// 89.5, 2 -> 89.50
					byte digits = klineSeries.cursor.patchVersion;
					// The pattern gets one '0' per digit after the point, so patchVersion 3 yields
					// "0.000". With scale 1000, a raw value of 89512 then reads 89.512.
					String text = "0.";
					for (int i = 0; i < digits; ++i) {
						text = text + "0";
					}
					this.format = new DecimalFormat(text);
				}

				// 2.确定指标范围
				final int size = klineSeries.points.length;
				if (visibleCount < 0) {
					visibleCount = klineSeries.pointCount;
				}
				// New points (addedCount > 0) move the window to the tail: 500 points with
				// pointCount 120 gives startIndex 380.
				if (startIndex < 0 || klineSeries.addedCount > 0) {
					startIndex = klineSeries.points.length - klineSeries.pointCount;
				}

				// 3.计算指标
				if (size > 0 && (curves == null || klineSeries.addedCount > 0)) {
					curves = new float[5][size];

					// （1）线
					IndicatorMath.fillEmaBars(klineSeries, curves[0], size, 12.0f);
					IndicatorMath.fillEmaBars(klineSeries, curves[1], size, 26.0f);
					for (int i = 0; i < size; i++) {
						curves[2][i] = curves[0][i] - curves[1][i];
					}
					IndicatorMath.fillEma(curves[2], curves[3], size, 9.0f);

					// （2）柱
					for (int i = 0; i < size; i++) {
						// Example: DIF 1.5 and DEA 1.0 give a bar of 1.0.
						curves[4][i] = 2.0f * (curves[2][i] - curves[3][i]);
					}
				}
			}
		}
		// The minute path runs after the KLine path, so when both sources are set its curves
		// replace the KLine ones.
		if (minChart != null) {
			// 1.系列数据
			minuteSeries = minChart.getData();
			if (minuteSeries == null || minuteSeries.points == null) {
				return;
			}

			{
				// 89.5, 2 -> 89.50
				byte digits = minuteSeries.cursor.patchVersion;
				String text = "0.";
				for (int i = 0; i < digits; ++i) {
					text = text + "0";
				}
				this.format = new DecimalFormat(text);
			}

			// 2.确定指标范围
			final int size = minuteSeries.pointCount;
			if (visibleCount < 0) {
				visibleCount = size;
			}
			if (startIndex < 0) {
				startIndex = 0;
			}

			// 3.计算指标
			if (size > 0) {
				// Recomputed on every call, unlike the KLine path.
				curves = new float[5][size];

				// （1）线
				IndicatorMath.fillEmaPrices(minuteSeries, curves[0], size, 12.0f);
				IndicatorMath.fillEmaPrices(minuteSeries, curves[1], size, 26.0f);
				for (int i = 0; i < size; i++) {
					curves[2][i] = curves[0][i] - curves[1][i];
				}
				IndicatorMath.fillEma(curves[2], curves[3], size, 9.0f);

				// （2）柱
				for (int i = 0; i < size; i++) {
					curves[4][i] = 2.0f * (curves[2][i] - curves[3][i]);
				}
			}

			if (curves != null) {
				// Makes the whole minute series the visible window, so the extremes are ready for
				// draw.
				setRange(0, curves[0].length);
			}
		}
	}

	public final String formatDiff(int pos) {
		if (curves == null) {
			return "";
		}

		if (kLine != null) {
			// KLine values are divided by scale; 150 with scale 100 prints 1.50.
			return this.format.format(curves[2][pos] / this.scale);
		} else if (minChart != null) {
			return this.format.format(curves[2][pos]);
		} else {
			return "";
		}
	}

	/**
	 * Requires curves to be computed first; unlike formatDiff, there is no empty-string fallback
	 * when curves is null.
	 */
	public final String formatDea(int pos) {
	 if (kLine != null) {
	  return this.format.format(curves[3][pos] / this.scale);
	 } else if (minChart != null) {
	  return this.format.format(curves[3][pos]);
	 } else {
	  return "";
	 }
	}

	/**
	 * Same precondition and scaling as formatDea, reading the bar row instead.
	 */
	public final String formatMacd(int pos) {
	 if (kLine != null) {
	  return this.format.format(curves[4][pos] / this.scale);
	 } else if (minChart != null) {
	  return this.format.format(curves[4][pos]);
	 } else {
	  return "";
	 }
	}

	public final void setRange(int startPos, int posCount) {
		startIndex = startPos;
		visibleCount = posCount;

		if (curves == null) {
			return;
		}

		// Seeds from the first visible point and scans the rest; startIndex + visibleCount must
		// stay within the curve length.
		maxBar = curves[4][startIndex];
		minBar = curves[4][startIndex];

		maxDif = curves[2][startIndex];
		maxDea = curves[3][startIndex];
		minDif = curves[2][startIndex];
		minDea = curves[3][startIndex];

		for (int i = 1; i < visibleCount; i++) {
			if (maxBar < curves[4][startIndex + i]) {
				maxBar = curves[4][startIndex + i];
			}
			if (minBar > curves[4][startIndex + i]) {
				minBar = curves[4][startIndex + i];
			}

			if (maxDif < curves[2][startIndex + i]) {
				maxDif = curves[2][startIndex + i];
			}
			if (maxDea < curves[3][startIndex + i]) {
				maxDea = curves[3][startIndex + i];
			}
			if (minDif > curves[2][startIndex + i]) {
				minDif = curves[2][startIndex + i];
			}
			if (minDea > curves[3][startIndex + i]) {
				minDea = curves[3][startIndex + i];
			}
		}
		
		// Folds DEA into DIF, then DIF into the bars, so maxBar and minBar end up bounding all
		// three plotted series.
		this.maxDif = Math.max(this.maxDif, this.maxDea);
		this.minDif = Math.min(this.minDif, this.minDea);

		maxBar = Math.max(this.maxBar, this.maxDif);
		minBar = Math.min(this.minBar, this.minDif);
		

	}

	public final void draw(Canvas canvas) {
		if (kLine == null && minChart == null) {
			return;
		}

		// 文本行
		if (kLine != null) {
			paint.setAntiAlias(true);
			String s;
			s = this.format.format(maxBar / this.scale);
			paint.setColor(textColor);
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(s, textRect.right, textRect.top + 2 + paint.getTextSize(), paint);
			// The middle label is the midpoint of the bar bounds; bounds 5 and -3 give 1.
			canvas.drawText(this.format.format((minBar + (maxBar - minBar) / 2) / this.scale), textRect.right,
					textRect.top + textRect.height() / 2 + paint.getTextSize() / 2, paint);
			canvas.drawText(this.format.format(minBar / this.scale), textRect.right, textRect.top + textRect.height()
					+ 2, paint);
		} else if (minChart != null) {
			paint.setAntiAlias(true);
			String s;
			s = this.format.format(maxBar);
			paint.setColor(textColor);
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(s, textRect.right, textRect.top + 2 + paint.getTextSize(), paint);
			canvas.drawText(this.format.format(minBar + (maxBar - minBar) / 2), textRect.right,
					textRect.top + textRect.height() / 2 + paint.getTextSize() / 2, paint);
			canvas.drawText(this.format.format(minBar), textRect.right, textRect.top + textRect.height()
					+ 2, paint);
		}

		// 准备客户端指标
		float barLeft = 0;
		float unit = 0;
		if (kLine != null) {
			float barWidth = kLine.getBarWidth();
			barLeft = (1.0f + barWidth) / 2.0f;
			unit = barWidth + 1.0f;
		}

		float bottom = chartRect.height() - 2;
		float top = chartRect.top;
		float left = chartRect.left;
		float range = Math.abs(this.maxBar) + Math.abs(this.minBar);
		
		// Bounds of the same sign use the gap between their magnitudes, and mixed signs use the
		// sum: 5 and -3 give 8, while 5 and 2 give 3.
		if (this.maxBar * this.minBar > 0) {
			range = Math.abs(Math.abs(this.maxBar) - Math.abs(this.minBar));
		} else {
			range = Math.abs(this.maxBar) + Math.abs(this.minBar);
		}
		
		// With bounds 5 and -3 (range 8), the fraction 5 of 8 goes to ValueFormat.scaledRatio with
		// bottom, offset by top.
		float middle = top + (int) ValueFormat.scaledRatio(range - Math.abs(this.minBar), range,
				bottom);
		// 背景
		paint.setAntiAlias(false);
		paint.setStyle(Style.STROKE);
		paint.setColor(lineColor);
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
		// Pixels per value unit. This is float division, so a range of 0 gives an infinite factor
		// rather than an exception.
		float range2 = bottom / range;
		
		for (int i = 1; i < visibleCount; i++) {
			try {
				float x1 = 0;
				float x2 = 0;
				if (minChart != null) {
					x1 = left
							+ (int) ValueFormat.scaledRatio(i, minChart.visibleCount, chartRect.width());
				} else if (kLine != null) {
					// KLine bars sit in the middle of their slot: barWidth 5 gives unit 6 and
					// barLeft 3.
					x1 = left + i * unit + barLeft;
				}

				float v = curves[4][startIndex + i];
				if (v > 0f) {
					// Positive bars run from middle toward top: with bounds 5 and -3, v = 5 gives
					// a = top.
					float a = top + (range - (v + Math.abs(this.minBar))) * range2;
					paint.setColor(this.upBarColor);
					canvas.drawLine(x1, middle, x1, a, paint);
				} else {
					// Negative bars run downward: with the same bounds, v = -3 gives a = top + 8 ×
					// range2, which is top + bottom.
					float a = top + (range - (Math.abs(this.minBar) - Math.abs(v))) * range2;
					paint.setColor(downBarColor);
					canvas.drawLine(x1, middle, x1, a, paint);
				}

				if (minChart != null) {
					x1 = (float) (ValueFormat.scaledRatio(i, minChart.visibleCount, chartRect.width())
							+ left);
					// The minute-chart segment width is the next point's scaled x minus this
					// point's, over minChart.visibleCount slots.
					unit = (float) (ValueFormat.scaledRatio(i + 1, minChart.visibleCount, chartRect.width())
							- ValueFormat.scaledRatio(i, minChart.visibleCount, chartRect.width()));
					x2 = x1 + unit;
				} else if (kLine != null) {
					x1 = left + i * unit;
					x2 = x1 + unit;
				}
				// DIF线
				float ry = top + (this.maxBar - curves[2][startIndex + i - 1]) * range2;
				float y2 = top + (this.maxBar - curves[2][startIndex + i]) * range2;
				paint.setColor(this.difColor);
				canvas.drawLine(x1, ry, x2, y2, paint);
				// DEA线
				ry = top + (this.maxBar - curves[3][startIndex + i - 1]) * range2;
				y2 = top + (this.maxBar - curves[3][startIndex + i]) * range2;

				paint.setColor(this.deaColor);
				canvas.drawLine(x1, ry, x2, y2, paint);
			} catch (Exception ex) {
				System.out.println("MACD Exception i is:[" + i + "]startPos is:[" + startIndex
						+ "] arCurves length is:[" + curves[0].length + "]");
			}
		}

	}

	public final void setBounds(Rect top, Rect left) {
		chartRect = top;
		textRect = left;
	}

	/**
	 * Replacing the source recomputes at once; startIndex and visibleCount keep their earlier
	 * values unless computeCurves resets them.
	 */
	public final void setKLine(KLine data) {
		kLine = data;
		computeCurves();
	}

	public final void setMinChart(MinChart data) {
		minChart = data;
		computeCurves();
	}

}
