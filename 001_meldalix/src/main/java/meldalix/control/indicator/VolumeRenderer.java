/*
 * Draws volume bars for the visible range of a KLine, with a scale of volume labels on the right
 * and two optional line curves. setRange() takes the largest volume in the slice and fills
 * scaleValues with it, half of it and 0. When showCurves is set, it also precomputes the pixel
 * points of the curves from the bitrate and sizeBytes fields. draw() fetches the series lazily if
 * needed, sizes each bar against scaleValues[0] and colours it by comparing close, open and the
 * previous close. Because bar height depends on scaleValues, setRange has to run before draw.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.SeriesBlock;

import app.util.ColorUtil;
import app.util.ValueFormat;

import meldalix.control.KLine;

// 成交量统一绘图   
public final class VolumeRenderer {
	/**
	 * Off by default, so setRange skips the curve points and draw skips the curve lines.
	 */
	private boolean showCurves = false;

	private SeriesBlock kLineData;

	private KLine kLine;

	private Paint paint = new Paint();

	// Vol Scales
	private int scaleCount = 3;

	/**
	 * Holds the label values from top to bottom: the maximum, half of it and 0.
	 */
	private long scaleValues[] = new long[scaleCount];

	private Rect scaleRect = new Rect();

	private Rect chartRect = new Rect();

	private int firstCurve[][] = null;

	private int secondCurve[][] = null;

	private int startIndex = -1;

	private int count = -1;

	public VolumeRenderer(KLine kLineRef) {
		kLine = kLineRef;
	}

	private void drawVolumeScales(Canvas canvas) {
		if (kLine != null) {
			int top = scaleRect.top;
			// 计算每个刻度的像素长度
			for (int i = 0; i < scaleCount - 1; i++) {
				// Labels are spaced evenly down scaleRect by scaledProductInt over scaleCount - 1
				// intervals; only the first two entries are drawn, so the 0 entry never appears.
				int y = top
						+ (int) ValueFormat.scaledProductInt(i, scaleCount - 1,
								scaleRect.height()) + 2;
				// Odd-indexed labels are raised by half the text height so the middle label is
				// centred on its tick.
				if (i % 2 > 0) {
					y -= paint.getTextSize() / 2;
				}

				String str = ValueFormat.formatWithUnit(scaleValues[i]);

				// 绘制刻度数字
				paint.setTextAlign(Paint.Align.RIGHT);
				paint.setColor(0xFF008BF8);
				paint.setAntiAlias(true);
				canvas.drawText(str, scaleRect.right, (float) (y + paint
						.getTextSize()), paint);
			}
		} else
			System.out.println("ERROR DrawScalesOfVolume kChart is NULL");
	}

	// 设置坐标和各轴刻度的值
	public final void setRange(int startindex, int count) {
		startIndex = startindex;
		this.count = count;

		if (kLineData != null) {
			// Starts at 0, so an empty or all-zero slice gives a scale whose top value is 0.
			long maxValue = 0;

			// 先找到最大的成交量
			for (int i = 0; i < this.count; i++)
				maxValue = Math.max(maxValue,
						kLineData.points[startIndex + i].amount);

			// 绘制可视区域对应的成交金额和成交笔数曲线值
			if (showCurves) {
				// Converts a raw value to a pixel height, leaving a 2-pixel margin inside
				// chartRect.
				double valueScale = (double) (chartRect.height() - 2)
						/ scaleValues[0];

				try {
					firstCurve = new int[this.count][2];
					secondCurve = new int[this.count][2];
					int offsetX = kLine.getBarWidth() + 1;

					int baseY = chartRect.bottom;
					int minX = chartRect.left + offsetX / 2;

					for (int i = 0; i < this.count; i++) {
						firstCurve[i][0] = minX + i * offsetX;
						firstCurve[i][1] = baseY
								- (int) (valueScale * kLineData.points[startIndex
										+ i].bitrate);

						secondCurve[i][0] = minX + i * offsetX;
						secondCurve[i][1] = baseY
								- (int) (valueScale * kLineData.points[startIndex
										+ i].sizeBytes);

						// 计算该区间中成交量、内外盘中的最大者
						maxValue = Math.max(maxValue,
								kLineData.points[startIndex + i].bitrate);
						maxValue = Math.max(maxValue,
								kLineData.points[startIndex + i].sizeBytes);
					}
				} catch (Exception e) {
				}
			}

			// Integer halving rounds down: a maximum of 7 gives labels of 7, 3 and 0.
			scaleValues[0] = maxValue;
			scaleValues[1] = maxValue / 2;
			scaleValues[scaleCount - 1] = 0;
		}
	}

	public final void draw(Canvas canvas) {
		try {
			paint.setAntiAlias(true);
			paint.setTextSize(AppConfig.smallTextSize);

			// The series is fetched lazily on the first draw when setKLine was not used.
			if (kLineData == null && kLine != null)
				kLineData = kLine.getIndexData();

			if (kLineData != null) {
				int barWidth = kLine.getBarWidth();

				int offsetX = barWidth + 1;
				int minX = chartRect.left + 1;
				double valueScale = (double) (chartRect.height() - 2)
						/ scaleValues[0];
				int bottomY = chartRect.bottom;

				// i is an absolute index into points, while each bar's x position is taken from
				// its offset relative to startIndex.
				for (int i = this.startIndex; i < this.count + this.startIndex; i++) {

					int top = (int) (kLineData.points[i].amount * valueScale);

					int l = minX + (i - this.startIndex) * offsetX;

					// A bar taller than the chart would extend above chartRect.top, so it is
					// skipped rather than clipped.
					if (bottomY - top < chartRect.top)
						continue;

					Rect rect = new Rect(l, bottomY - top, l + barWidth,
							bottomY);

					// The first points have no earlier bar, so for i of 1 or less the close of
					// point 0 serves as the previous close.
					int lastPrice = (i - 1 <= 0) ? kLineData.points[0].close
							: kLineData.points[i - 1].close;

					// Bars are hollow with alternateColor when close > open, or when they
					// are equal and close >= lastPrice. All other bars are filled with
					// defaultColor.
					if (kLineData.points[i].close >= kLineData.points[i].open
							&& (kLineData.points[i].close >= lastPrice || kLineData.points[i].close != kLineData.points[i].open)) {
						paint.setStyle(Paint.Style.STROKE);
						paint.setColor(ColorUtil.alternateColor());
						paint.setAntiAlias(false);
						canvas.drawRect(rect, paint);
					} else {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(ColorUtil.defaultColor());
						paint.setAntiAlias(false);
						canvas.drawRect(rect, paint);
					}
				}

				// 绘制成交笔数、成交金额曲线
				if (this.showCurves && this.firstCurve != null
						&& this.secondCurve != null) {
					try {
						Paint pencil = new Paint();

						pencil.setColor(Color.WHITE);
						paint.setColor(Color.YELLOW);

						// Each line joins point i to point i+1 and is drawn only when the value at
						// i is positive, so runs of zero values leave gaps.
						for (int i = 0; i < this.count - 1; i++) {
							// 绘制成交金额
							if (kLineData.points[startIndex + i].bitrate > 0)
								canvas.drawLine(this.firstCurve[i][0],
										this.firstCurve[i][1],
										this.firstCurve[i + 1][0],
										this.firstCurve[i + 1][1], pencil);
							// 绘制成交笔数
							if (kLineData.points[startIndex + i].sizeBytes > 0)
								canvas.drawLine(this.secondCurve[i][0],
										this.secondCurve[i][1],
										this.secondCurve[i + 1][0],
										this.secondCurve[i + 1][1], paint);
						}
					} catch (Exception e) {
					}
				}
			}

			drawVolumeScales(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * chartRect bounds the bars and curves, and the second rectangle receives the scale labels.
	 */
	public final void setRects(Rect chartRects, Rect dateRect) {
		chartRect = chartRects;
		scaleRect = dateRect;
	}

	/**
	 * Replaces the source and pulls its data at once, so later setRange calls read the new series.
	 */
	public final void setKLine(KLine kLine) {
		this.kLine = kLine;
		kLineData = this.kLine.getIndexData();
	}
}
