/*
 * Builds four curves from the Block2 data of a KLine and draws them on one scale. Curve 0 becomes
 * red or cyan bars around a dotted zero line, and curves 1 to 3 become yellow, magenta and green
 * lines. compute chains the steps: a per-cell ratio is smoothed and multiplied into curve 0, curve
 * 0 is smoothed and scaled into curve 1, and curves 2 and 3 are 5- and 10-point means of curve 1.
 * setWindow then sets ranges over the visible cells, and draw merges them over the plot rectangle
 * given to setBounds.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.Block2;
import app.quote.Sample2;

import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

public final class MultiCurveIndicator
{
	private KLine kline = null;
	private Block2 data = null;
	/**
	 * Four rows indexed like data.cells; rows 2 and 3 are 0 for the first 4 and 9 cells, where no
	 * full averaging window exists yet.
	 */
	private float[][] curves;
	private DecimalFormat format = new DecimalFormat("0.00");

	private Paint paint = new Paint();
	private Rect textRect = new Rect();
	private Rect plotRect = new Rect();
	private float maxValue0;
	private float minValue0;
	private float minValue1;
	private float maxValue1;
	private float minValue2;
	private float maxValue2;
	private IndicatorMath math = new IndicatorMath();

	/**
	 * Both start at -1 so that the first compute takes the window from the data.
	 */
	private int startPos = -1;
	private int count = -1;

	public MultiCurveIndicator(KLine k)
	{
		this.kline = k;
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public void compute()
	{
		this.data = this.kline.getBlockData();
		if (this.data == null) return;
		// The curves are rebuilt only on the first run or when extra cells arrive; count is taken
		// from cellCount only the first time.
		if (this.data.cellCount > 0 && (this.curves == null || this.data.extra > 0))
		{
			if (count < 0) {
				count = this.data.cellCount;
			}
			if (this.startPos < 0 || this.data.extra> 0) {
				this.startPos = (this.data.cells.length - this.data.cellCount);
			}
			int dataLength = this.data.cells.length;
			curves = new float[4][dataLength];
			// The smoothing period is data.total capped at 60, so a block of 45 gives 45 and a
			// block of 200 gives 60.
			int periodi = Math.min(60, this.data.total) ;
			float[] tmpRSIA = new float[dataLength];
			float[] hluoSumVDiff = new float[dataLength];
			for (int i = 0; i < dataLength; i++){
				Sample2 curr = this.data.cells[i];
				long hlocSum = curr.buyAmount + curr.buyVolume;
				long hlucloSum = curr.tagJ + curr.activeBuy + curr.sellVolume + curr.changeRate;	
				// The ratio is (2 * (buyAmount + buyVolume) - position - buyAmount) / (tagJ +
				// activeBuy + sellVolume + changeRate); the left shift doubles the first sum.
				if (hlucloSum == 0){
					tmpRSIA[i] = 0;
				}
				else 
				{
					// This is floating-point division, so the fraction is kept. For
					// example, 7 / 2 stores 3.5. A zero denominator stores 0.
					tmpRSIA[i] = (float)(((double)((hlocSum<<1) - curr.position - curr.buyAmount))/hlucloSum);
				}
			}
			// Smooths the ratio per cell, seeded with the first cell's raw ratio.
			math.fillEma(tmpRSIA, hluoSumVDiff, dataLength, periodi);
			for (int i = 0; i < dataLength; i++){
				Sample2 curr = this.data.cells[i];
				long hluoSum = curr.tagJ +curr.changeRate -  curr.activeBuy -  curr.sellVolume;	
				// Curve 0 is (tagJ + changeRate - activeBuy - sellVolume) as a percentage of
				// data.timestamp, times the smoothed ratio. For example, 50 over 1000 gives 5, and
				// a smoothed ratio of 0.4 then stores 2.
				float v3 = (((float)hluoSum)/(float)this.data.timestamp)*100;
				this.curves[0][i] = v3 * hluoSumVDiff[i];
			}
			math.fillEma(this.curves[0], this.curves[1], dataLength, periodi);
			for (int i = 0; i < dataLength; i++){
				// Curve 1 is the smoothed curve 0 multiplied back by the period, so with periodi
				// 60 a smoothed value of 0.5 becomes 30.
				this.curves[1][i] =  this.curves[1][i]* periodi;
			}
			for (int i = 0; i < dataLength; i++){
				this.curves[2][i] = math.average(this.curves[1], i, 5);
				this.curves[3][i] = math.average(this.curves[1], i, 10);
			}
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
		if (curves == null) return;
		// Each range is seeded from the first visible cell, and range 2 covers curves 2 and 3
		// together.
		this.maxValue0 = curves[0][startPos+0];
		this.minValue0 = curves[0][startPos+0];
		this.maxValue1 = curves[1][startPos+0];
		this.maxValue2 = curves[2][startPos+0];
		this.minValue1 = curves[1][startPos+0];
		this.minValue2 = curves[2][startPos+0];

		for (int i = 0; i < count; i++)
		{
			if (this.maxValue0 < curves[0][startPos+i]){
				this.maxValue0  = curves[0][startPos+i];
			}
			if (this.minValue0 > curves[0][startPos+i]){
				this.minValue0 = curves[0][startPos+i];
			}
			if (this.maxValue1 < curves[1][startPos+i]){
				this.maxValue1  = curves[1][startPos+i];
			}
			if (this.minValue1 > curves[1][startPos+i]){
				this.minValue1 = curves[1][startPos+i];
			}
			if (this.maxValue2 < curves[2][startPos+i]){
				this.maxValue2 = curves[2][startPos+i];
			}
			if (this.minValue2 > curves[2][startPos+i]){
				this.minValue2 = curves[2][startPos+i];
			}
			if (this.maxValue2 < curves[3][startPos+i]){
				this.maxValue2  = curves[3][startPos+i];
			}
			if (this.minValue2 > curves[3][startPos+i]){
				this.minValue2 = curves[3][startPos+i];
			}
		}

		// Range 1 ends up covering curves 1, 2 and 3, the three line curves.
		this.maxValue1 = Math.max(this.maxValue1,  this.maxValue2);
		this.minValue1 = Math.min(this.minValue1,  this.minValue2);
	}

	/**
	 * Copies the four curve values at pos into a new array; pos indexes data.cells, not the
	 * visible window.
	 */
	public float[] getValues(int pos)
	{

		float[] values = new float[4];
		values[0] = curves[0][pos];
		values[1] = curves[1][pos];
		values[2] = curves[2][pos];
		values[3] = curves[3][pos];

		return values;
	}

	public void draw(Canvas canvas)
	{
		if (kline == null) return;
		if (this.data == null) return;

		// Merging the bar range with the line range puts all four curves on one vertical scale.
		this.maxValue0 = Math.max(this.maxValue0, this.maxValue1);
		this.minValue0 = Math.min(this.minValue0, this.minValue1);

		int textY = this.textRect.top + 2;
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(Color.rgb(0x00,0x8B,0xF8));
		canvas.drawText(format.format(maxValue0), this.textRect.right, textY + paint.getTextSize(), paint);
		canvas.drawText(format.format(minValue0+(maxValue0-minValue0)/2), this.textRect.right, textY + this.textRect.height()/2 + paint.getTextSize()/2, paint);
		canvas.drawText(format.format(minValue0), this.textRect.right, this.textRect.bottom - 2, paint);

		int leftMarginCount = 1;
		int rightMarginCount = 2;
		int bottomMarginCount = 2;
		int tickXCount = 4;

		float barWidth = kline.getBarWidth();
		float gapWidth = 1; 
		float locationOffset = (barWidth + gapWidth)/2;
		float barValue = barWidth + gapWidth;
		float plotHeight = this.plotRect.height() - bottomMarginCount;
		float plotLeft = this.plotRect.left;
		float plotTop = this.plotRect.top;
		// The span is |max| + |min|, and the zero line's offset comes from span - |min|. With max
		// 30 and min -10, the span is 40 and the zero line sits 30 of the 40 units down from the
		// top.
		float deltaValue = Math.abs(maxValue0) + Math.abs(minValue0);
		int zerovalueY = (int)ValueFormat.scaledRatio(deltaValue - Math.abs(minValue0), deltaValue, plotHeight);
		zerovalueY = (int)(plotTop + zerovalueY);
		paint.setAntiAlias(false);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.WHITE);
		// Dotted zero line: one short dash every tickXCount pixels
		float startX = plotLeft + leftMarginCount;
		float endX =  plotRect.right-rightMarginCount - plotLeft + startX;
		while(startX < endX){
			if(startX%tickXCount == leftMarginCount){
				canvas.drawLine(startX, zerovalueY, startX+1, zerovalueY, paint);
			}
			startX++;
		}

		if (curves == null) return;

		for(int i=1; i<count; i++){
			// Each bar starts half a slot past the slot start, less the 1-pixel gap, and is
			// barWidth wide.
			float xPos = plotLeft + i * barValue + locationOffset - gapWidth;
			try{
				float currentVMACDValue = curves[0][this.startPos+i];
				paint.setStyle(Style.FILL);
				// Positive values draw red bars up from the zero line; zero and negative values
				// draw cyan bars down from it. A bar under 1 pixel tall is stretched to 2 pixels
				// so every cell stays visible.
				if (currentVMACDValue > 0 ){

					// The top edge is value + |min| above the bottom of the span.
					float deltaHeight =currentVMACDValue+(float)Math.abs(minValue0);
					int ratioValue = (int)ValueFormat.scaledRatio(deltaValue - deltaHeight, deltaValue, plotHeight);
					float bandHeight = plotTop + ratioValue;
					paint.setColor(Color.RED);
					if ((zerovalueY - bandHeight) < 1){
						bandHeight = zerovalueY - 2;
					}
					canvas.drawRect(xPos, bandHeight, xPos + barWidth, zerovalueY + 1, paint);
				}
				else {
					// For a negative value, the bottom edge is |min| - |value| above the bottom of
					// the span, which is |value| below zero.
					float deltaHeight =Math.abs(minValue0)-Math.abs(currentVMACDValue);
					int ratioValue = (int)ValueFormat.scaledRatio(deltaValue - deltaHeight, deltaValue, plotHeight);
					float bandHeight = plotTop + ratioValue;
					paint.setColor(Color.CYAN);
					if ((bandHeight-zerovalueY) < 1){
						bandHeight = zerovalueY + 2;
					}
					canvas.drawRect(xPos, zerovalueY, xPos + barWidth, bandHeight, paint);
				}
				paint.setStyle(Style.STROKE);

				// The lines start at the slot start without the bar offset, join cell i-1 to cell
				// i, and are measured down from maxValue0.
				float lineX = plotLeft + i * barValue;
				float startY =  plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[1][this.startPos+i-1], deltaValue, plotHeight);
				float endY = plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[1][this.startPos+i], deltaValue, plotHeight);
				paint.setColor(Color.YELLOW);
				canvas.drawLine(lineX, startY, lineX+barValue, endY, paint);

				startY =  plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[2][this.startPos+i-1], deltaValue, plotHeight);
				endY = plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[2][this.startPos+i], deltaValue, plotHeight);
				paint.setColor(Color.MAGENTA);
				canvas.drawLine(lineX, startY, lineX+barValue, endY, paint);

				startY =  plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[3][this.startPos+i-1], deltaValue, plotHeight);
				endY = plotTop + (int)ValueFormat.scaledRatio(this.maxValue0 - this.curves[3][this.startPos+i], deltaValue, plotHeight);
				paint.setColor(Color.GREEN);
				canvas.drawLine(lineX, startY, lineX+barValue, endY, paint);

			}
			catch(Exception e){
				System.out.println ("MACD Exception i is:["+i+"]"+"startPos is:["+this.startPos+"]" +
						" arCurves length is:["+this.curves[0].length+"]");
			}
		}
	}
}
