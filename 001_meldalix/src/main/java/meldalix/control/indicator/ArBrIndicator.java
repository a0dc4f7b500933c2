/*
 * Computes two 26-point ratio curves from the index series of a KLine and draws them as a yellow
 * and a white line over one shared vertical scale. loadData fills arBrCurves from the high, open,
 * low and previous close of each point. setWindow picks the visible range and finds its minimum
 * and maximum. draw turns each adjacent pair of visible values into a line segment, using the
 * bounds setWindow left in the value fields and the rectangles given to setBounds, so the calls
 * need that order.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.SeriesBlock;

import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

/**
 * AR/BR指标计算及绘制
 */

public final class ArBrIndicator 
{
	private KLine kline = null;
	private SeriesBlock data = null;
	/**
	 * Row 0 holds sum(high - open) / sum(open - low) * 100. Row 1 holds the same ratio for the
	 * clipped moves above and below the previous close.
	 */
	private float arBrCurves[][] = null;
	private final int period = 26;
	private DecimalFormat format = new DecimalFormat("0.00");

	private Paint paint = new Paint();
	private Rect textRect = new Rect();
	private Rect plotRect = new Rect();
	private float maxValue0;
	private float minValue0;
	private float maxValue1;
	private float minValue1;
	private IndicatorMath math = new IndicatorMath();

	/**
	 * startPos is the index of the first visible point and count the number of visible points;
	 * both are -1 until loadData or setWindow sets them.
	 */
	private int startPos = -1;
	private int count = -1;

	// Sum of the last 26 values up to and including index
	private static long sumWindow(long[] values, int index) {
		long sum = 0;
		int min = index - 26 + 1;
		if (min < 0) {
			min = 0;
		}

		for (int j = min; j <= index; j++)
			sum += values[j];

		return sum;
	}

	public ArBrIndicator(KLine k)
	{
		this.kline = k;
		paint.setTextSize(AppConfig.smallTextSize);
	}	

	public void loadData(KLine k)
	{
		this.kline = k;
		try {
			if (this.kline != null) {
				this.data = this.kline.getIndexData();
				if (this.data != null && this.data.points != null) {
					int dataLength =this.data.points.length;
					// count is taken from pointCount only on the first load; later loads keep the
					// width chosen through setWindow.
					if (count < 0) {
						this.count =  this.data.pointCount;
					}
					// When points were added, the window moves to the last pointCount points: 300
					// points with pointCount 80 give startPos 220.
					if (startPos < 0 || this.data.addedCount > 0) {
						this.startPos = this.data.points.length - this.data.pointCount;
					}
					// The curves are rebuilt only on the first load or when addedCount reports new
					// points; otherwise the existing arrays are kept.
					if (dataLength > 0 && (arBrCurves == null || this.data.addedCount > 0)) {
						this.arBrCurves = new float[2][dataLength];


						// Starting 26 points before startPos gives the first visible sum a full
						// window of filled terms.
						int min = this.startPos - 26;
						if (min < 0) {
							min = 0;
						}

						long[] HhlHlSum = new long[dataLength];
						long[] HhlLhSum = new long[dataLength];
						long[] lHLhSum = new long[dataLength];
						long[] lHlLSum = new long[dataLength];
						long[] tmpHLOSum = new long[dataLength];
						long[] tmpHOLSum = new long[dataLength];
						long[] tmpLHCSumSum = new long[dataLength];
						long[] tmpCLHSum = new long[dataLength];
						int i =0;

						for (i = min; i < dataLength; i++) {
							tmpHLOSum[i] = this.data.points[i].high - this.data.points[i].open;
							tmpHOLSum[i] = this.data.points[i].open - this.data.points[i].low;

							// For the first point, the previous close is that point's own close.
							int prev = i - 1;
							if (prev < 0){
								prev = 0;
							}
							// Negative differences are clipped to 0, so each of these two terms
							// counts only movement beyond the previous close.
							tmpLHCSumSum[i] = Math.max(0,this.data.points[i].high - this.data.points[prev].close);
							tmpCLHSum[i] = Math.max(0,this.data.points[prev].close - this.data.points[i].low );
						}

						for (i = min; i <  dataLength; i++) {
							HhlHlSum[i] = sumWindow(tmpHLOSum, i);
							HhlLhSum[i] = sumWindow(tmpHOLSum, i);
							lHLhSum[i] = sumWindow(tmpLHCSumSum, i);
							lHlLSum[i] = sumWindow(tmpCLHSum, i);
						}

						// Ratios are computed only from startPos on, so earlier entries of both
						// rows stay 0.
						for (i = this.startPos; i < dataLength; i++) {
							arBrCurves[0][i] = ((float) HhlHlSum[i] / (float) HhlLhSum[i]) * 100;
							arBrCurves[1][i] = ((float) lHLhSum[i] / (float) lHlLSum[i]) * 100;
						}
					}
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	

	public void setBounds(Rect plot, Rect text)
	{
		this.plotRect = plot;
		this.textRect = text;
	}

	public void setWindow(int start, int num)
	{
		this.startPos = start;
		this.count = num;
		if (arBrCurves == null){
			return;
		}
		// The maximum starts at 0 and the minimum at 100, so the scale never tops out below 0 or
		// bottoms out above 100. With every value at 150, the range becomes 100 to 150.
		maxValue0 = 0;
		minValue0 = 100;

		maxValue1 = 0;
		minValue1 = 100;

		for (int i = 0; i < count; i++)
		{
			if (maxValue0 < arBrCurves[0][startPos+i]){
				maxValue0  = arBrCurves[0][startPos+i];
			}
			if (minValue0 > arBrCurves[0][startPos+i]){
				minValue0 = arBrCurves[0][startPos+i];
			}

			if (maxValue1 < arBrCurves[1][startPos+i]){
				maxValue1  = arBrCurves[1][startPos+i];
			}

			if (minValue1  > arBrCurves[1][startPos+i]){
				minValue1  = arBrCurves[1][startPos+i];
			}
		}
		// Range 1 is widened to cover both curves so the two lines share one scale.
		this.maxValue1 = Math.max(this.maxValue1,  this.maxValue0);
		this.minValue1 = Math.min(this.minValue1,  this.minValue0);
	}

	public String formatCurve0(int pos)
	{
		if (arBrCurves == null){
			return "";
		}
		return format.format(arBrCurves[0][pos]);
	}

	public String formatCurve1(int pos)
	{
		if (arBrCurves == null){
			return "";
		}
		return format.format(arBrCurves[1][pos]);
	}

	public void draw(Canvas canvas)
	{
		if (kline == null){
			return;
		}
		paint.setAntiAlias(true);
		String strMaxValue = format.format(this.maxValue1);
		paint.setColor(Color.rgb(0x00,0x8B,0xF8));

		paint.setTextAlign(Align.RIGHT);

		// The shared maximum is labelled at the top and the minimum at the bottom; these labels
		// are drawn even before any curves are loaded.
		canvas.drawText(strMaxValue, this.textRect.right, this.textRect.top + 2 + paint.getTextSize(), paint);
		canvas.drawText(format.format(this.minValue1), this.textRect.right, this.textRect.top +this.textRect.height() + 2, paint);

		int barWidth = kline.getBarWidth();
		int gapWidth = 1;
		int barValue = barWidth+gapWidth;
		// After this widening, deltaValue equals maxValue1 - minValue1, the same range the labels
		// show.
		maxValue0 = Math.max(maxValue0, maxValue1);
		minValue0 = Math.min(minValue0, minValue1);
		int plotHeight = this.plotRect.height() - 2;
		int plotLeft = this.plotRect.left;
		int plotTop = this.plotRect.top;
		float deltaValue = this.maxValue0 - this.minValue0;

		paint.setAntiAlias(false);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		if (arBrCurves == null){
			return;
		}
		// The loop starts at 1 because each segment joins point i-1 to point i; segment i starts
		// at x = plotLeft + i * barValue and spans one bar slot.
		for(int i=1; i<count; i++){
			float xPos = plotLeft + i * barValue;
			try{

				// The distance below maxValue1, the range and the plot height go to
				// ValueFormat.scaledRatio, and its result is added to plotTop as the pixel y.
				int startY =  plotTop + (int)ValueFormat.scaledRatio(this.maxValue1 - this.arBrCurves[0][this.startPos+i-1], deltaValue, plotHeight);
				float endX = xPos + barValue;
				int endY = plotTop + (int)ValueFormat.scaledRatio(this.maxValue1 - this.arBrCurves[0][this.startPos+i], deltaValue, plotHeight);
				paint.setColor(Color.YELLOW);
				canvas.drawLine(xPos, startY, endX, endY, paint);

				startY =  plotTop + (int)ValueFormat.scaledRatio(this.maxValue1 - this.arBrCurves[1][this.startPos+i-1], deltaValue, plotHeight);
				endY = plotTop + (int)ValueFormat.scaledRatio(this.maxValue1 - this.arBrCurves[1][this.startPos+i], deltaValue, plotHeight);
				paint.setColor(Color.WHITE);
				canvas.drawLine(xPos, startY, endX, endY, paint);

			}
			catch(Exception e){
				System.out.println("MACD Exception i is:["+i+"]"+"startPos is:["+this.startPos+"]" +
						" arCurves length is:["+arBrCurves[0].length+"]");
			}
		}
	}
}
