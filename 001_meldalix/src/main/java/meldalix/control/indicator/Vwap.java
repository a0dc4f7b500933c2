/*
 * Derives two values per bar from a KLine's chunk table and its index series, dividing each bar's
 * amount and volume by the chunk's variableValue, and draws the first as red vertical bars rising
 * from the chart bottom. recalculate fills avgPrice, computeRange picks the visible window and its
 * extremes from row 0, and draw scales the bars by that maximum. valuesAt exposes both rows for
 * one index.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;
import app.quote.ChunkTable;
import app.quote.SeriesBlock;
import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

public final class Vwap {
	private KLine kLine = null;

	private int startOffset = 0;
	private int unitWidth = 1;
	/**
	 * recalculate resets this to 0, and draw only draws while it is 0.
	 */
	private int enabled = 1;

	private ChunkTable volumeData;
	/**
	 * Row 0 is amount per chunk volume and row 1 the series volume per chunk volume; entries stay
	 * 0 where the chunk volume is below 50.
	 */
	private float[][] avgPrice;

	private DecimalFormat formatter = new DecimalFormat("0.00");

	// Display packaging
	private Paint paint;
	private Rect bounds = new Rect();
	private Rect chartRect = new Rect();

	// Control
	private int startIndex = -1;
	private int count = -1;

	private float maxValue;
	private float minValue;

	public Vwap(KLine kLine) {
		this.kLine = kLine;
		this.paint = new Paint();
		this.paint.setTextSize(AppConfig.mediumTextSize);
	}

	/**
	 * Recomputes only when the chunk table has entries and there is no table yet or extraCount >
	 * 0. The window defaults to the tail: startIndex becomes chunks.length minus count.
	 */
	public final void recalculate() {
		enabled = 0;

		volumeData = kLine.getSource();
		SeriesBlock klineData = kLine.getIndexData();
		if (volumeData == null || klineData == null)
			return;

		int length = 0;
		try {
			if (volumeData.count > 0
					&& (avgPrice == null || volumeData.extraCount > 0)) {
				if (this.count < 0)
					this.count = volumeData.count;
				if (this.startIndex < 0 || volumeData.extraCount > 0)
					this.startIndex = volumeData.chunks.length - volumeData.count;
				length = volumeData.chunks.length;
				// The table is allocated before the loop, so an exception part way through leaves
				// later entries at 0 and is swallowed by the catch.
				avgPrice = new float[2][length];

				if (this.enabled != 0)
					return;

				for (int i = 0; i < length; i++) {
					long volume = volumeData.chunks[i].variableValue;
					// Volumes of 0 are skipped and volumes from 1 to 49 are printed; both leave
					// their entries at 0.
					if (volume == 0) {
						continue;
					} else if (volume < 50) {
						System.out.println(String.valueOf(volume) + "   sum:"
								+ String.valueOf(klineData.points[i].amount)
								+ "   " + String.valueOf(i) + "  Vol:"
								+ String.valueOf(klineData.points[i].volume));
					} else {
						// The float cast applies before the division and keeps the fraction:
						// amount 1005 over volume 100 gives 10.05, not 10.
						this.avgPrice[0][i] = (float) klineData.points[i].amount
								/ volume;
						this.avgPrice[1][i] = (float) klineData.points[i].volume
								/ volume;
					}
				}
				return;
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Only row 0 sets the range, and the window must lie inside the table.
	 */
	public final void computeRange(int start, int count) {
		this.startIndex = start;
		this.count = count;
		if (avgPrice != null) {
			this.maxValue = avgPrice[0][this.startIndex];
			this.minValue = avgPrice[0][this.startIndex];

			for (int i = 0; i < this.count; i++) {
				if (maxValue < avgPrice[0][this.startIndex + i]) {
					maxValue = avgPrice[0][this.startIndex + i];
				}
				if (minValue > avgPrice[0][this.startIndex + i]) {
					minValue = avgPrice[0][this.startIndex + i];
				}
			}
		}
	}

	/**
	 * Labels show the maximum and the midpoint, truncated to long and formatted by
	 * ValueFormat.formatWithUnit, plus a fixed 0 at the bottom.
	 */
	public final void draw(Canvas canvas) {
		if (kLine == null || volumeData == null || enabled != 0)
			return;
		int training = 0;

		int start = bounds.top + 2;
		this.paint.setAntiAlias(true);

		this.paint.setTextAlign(Paint.Align.RIGHT);
		this.paint.setColor(0xFF008BF8);
		canvas.drawText(ValueFormat.formatWithUnit((long) this.maxValue),
				bounds.right, start + this.paint.getTextSize(), this.paint);

		canvas.drawText(
				ValueFormat.formatWithUnit((long) (this.minValue + (this.maxValue - this.minValue) / 2)),
				bounds.right,
				start + bounds.height() / 2 + this.paint.getTextSize() / 2,
				this.paint);

		int zeroLine = bounds.bottom - 2;
		String s = "0";
		canvas.drawText(s, bounds.right, zeroLine, this.paint);

		float barWidth = kLine.getBarWidth();
		float vt = barWidth + 1.0F;

		float halfbs = (barWidth + 1.0F) / 2.0F;
		float height = this.chartRect.height() - 2;
		int left = chartRect.left;
		float high = Math.abs(this.maxValue);
		float currentHigh = 0.0F;

		this.paint.setAntiAlias(false);
		this.paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);

		if (this.avgPrice != null) {
			// frame maps a value to pixels against the absolute maximum, so the tallest bar fills
			// the height; negative values are clipped to 0 below.
			float frame = height / high;
			float orignWidth = this.paint.getStrokeWidth();
			int bottomHigh = this.chartRect.bottom;
			for (int i = training; i < this.count; i++) {
				// x is the centre of slot i: bar width 5, left 0 and i 2 give 2×6 + 0 + 3 + 1 =
				// 16.
				currentHigh = (i * vt + left + halfbs + 1);
				try {
					float value = 0;
					value = this.avgPrice[0][this.startIndex + i] * frame;
					if (value < 0) {
						value = 0;
					}
					paint.setColor(Color.RED);
					paint.setStrokeWidth(2);
					canvas.drawLine(currentHigh, bottomHigh, currentHigh,
							bottomHigh - value, paint);
					// The stroke width is restored after each bar, and also on error, so later
					// drawing with this paint keeps its width.
					paint.setStrokeWidth(orignWidth);
				} catch (Exception e) {
					e.printStackTrace();
					paint.setStrokeWidth(orignWidth);
				}
			}
		}
	}

	public final void setRect(Rect chartRect, Rect bounds) {
		this.chartRect = chartRect;
		this.bounds = bounds;
	}

	/**
	 * Returns both rows at an absolute index, or zeros before the first calculation; the index is
	 * not range-checked.
	 */
	public final float[] valuesAt(int index) {
		float[] res = new float[2];
		if (avgPrice != null) {
			res[0] = avgPrice[0][index];
			res[1] = avgPrice[1][index];
		}
		return res;
	}
}
