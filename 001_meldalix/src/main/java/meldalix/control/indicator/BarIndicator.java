/*
 * Derives two per-cell curves from the Block2 data of a KLine. It draws the first as a white line,
 * with a colored band along it whose offset and color come from the second. compute fills curves
 * from fields of each Sample2, setWindow fixes the visible range and the minimum and maximum of
 * curve 0, and draw maps that range onto the plot rectangle given to setBounds. draw reads the
 * bounds left by setWindow, so setWindow has to run after compute for the scale to match the data.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.Block2;
import app.quote.Sample2;

import app.util.ValueFormat;

import meldalix.control.KLine;

import java.text.DecimalFormat;

public final class BarIndicator
{
	private KLine kline = null;
	private Block2 data = null;
	/**
	 * Row 1 is (buyAmount / (activeBuy + sellVolume) - position / (tagJ + changeRate)) / 100. Row
	 * 0 rescales row 1 by the cell's volume terms.
	 */
	private float[][] curves;
	private DecimalFormat format = new DecimalFormat("0.00");
	private final int period = 5;
	private Paint paint = new Paint();
	private Rect textRect = new Rect();
	private Rect plotRect = new Rect();
	private float minValue;
	private float maxValue;
	/**
	 * Both start at -1 so that the first compute takes the window from the data.
	 */
	private int startPos = -1;
	private int count = -1;

	public BarIndicator(KLine k)
	{
		this.kline = k;
		paint.setTextSize(AppConfig.smallTextSize);
	}

	public void compute()
	{
		this.data = kline.getBlockData();
		if (this.data == null) return;
		
		// The curves are rebuilt only on the first run or when the block reports extra cells, and
		// count is taken from cellCount only the first time.
		if (this.data.cellCount > 0 && (this.curves == null || this.data.extra > 0))
		{
			if (this.count < 0) {
		         this.count = this.data.cellCount;
			}
			if (this.startPos < 0 || this.data.extra > 0) {
		        this.startPos = (this.data.cells.length - this.data.cellCount);
			}
			int dataL = this.data.cells.length;
			this.curves = new float[2][dataL];
			for (int i = 0; i < dataL; i++){
				Sample2 curr = this.data.cells[i];
				long ho =curr.tagJ +curr.changeRate;
				long hl =curr.activeBuy +curr.sellVolume;
				
	            long clo =curr.buyAmount + curr.buyVolume;
				long tmpVolValue =  ho+ hl;
				float clvalue =0;
				float chvalue =0;
				// Each ratio falls back to 0 when its denominator is 0, so an empty cell gives row
				// 1 a value of 0.
				if (hl != 0){
					clvalue =(float)curr.buyAmount/hl; 
				}
				if (ho != 0){
					chvalue= (float)curr.position/ho;
				}
				this.curves[1][i] = (float)((clvalue-chvalue)/100);
				// Row 0 is row 1 * 100 * tmpVolValue / (2 * clo). With row 1 at 0.01, 2 * clo of
				// 50 and tmpVolValue of 20, it is 1 / 2.5 = 0.4. A zero in any of the three terms
				// stores 0 instead.
				if (tmpVolValue != 0 && clo != 0 && this.curves[1][i] != 0){
					 // The divisor is a floating-point quotient. For example, 2*clo of 50 and
					 // tmpVolValue of 20 give 2.5.
					 this.curves[0][i] = (float)((this.curves[1][i]*100) /((double)(2*clo)/(tmpVolValue)));
				}else {
					this.curves[0][i] = 0;
				}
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
		// Seeding with the first visible value makes the range exactly the visible minimum and
		// maximum of row 0; row 1 plays no part in the scale.
		minValue = curves[0][startPos+0];
		maxValue = curves[0][startPos+0];
		for (int i = 0; i < count; i++)
		{
			if (maxValue < curves[0][startPos+i]){
				maxValue  = curves[0][startPos+i];
			}
			if (minValue > curves[0][startPos+i]){
				minValue = curves[0][startPos+i];
			}
		}
	}

	public float[] getValues(int pos)
	{
		// Returns zeros while no curves exist, so callers always get a two-element array.
		float[] values = new float[2];
		values[0] = 0;
		values[1] = 0;
		if (curves!=null){
			values[0] = curves[0][pos];
			values[1] = curves[1][pos];
		}
	
		return values;
	}
	
	public void draw(Canvas canvas)
	{
		if (kline == null) return;
		if (this.data == null) return;
		int bottomMarginCount = 10;
		int topMarginCount = 5;

		int startY = this.textRect.top + 2;
		int endY = this.textRect.bottom - 2;
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(Color.rgb(0x00,0x8B,0xF8));
		// The maximum is labelled at the top, the midpoint in the middle and the minimum at the
		// bottom.
		canvas.drawText(format.format(maxValue), this.textRect.right, startY + paint.getTextSize(), paint);
		canvas.drawText(format.format(minValue+(maxValue-minValue)/2), this.textRect.right, startY + this.textRect.height()/2 + paint.getTextSize()/2, paint);
		canvas.drawText(format.format(minValue), this.textRect.right, endY, paint);

		float barWidth = kline.getBarWidth();
		float gapWidth = 1;
		float locationOffset = (barWidth + gapWidth)/2;
		float barValue = barWidth + gapWidth;
		// The plot height loses 2 pixels plus a 10-pixel bottom margin, and plotTop gains a
		// 5-pixel top margin, so the line stays clear of both edges.
		float plotHeight = this.plotRect.height() - 2 - bottomMarginCount;
		float plotLeft = this.plotRect.left - locationOffset;
		float plotTop = this.plotRect.top + topMarginCount;
		float deltaValue = maxValue - minValue;

		paint.setAntiAlias(false);
		paint.setStyle(Style.STROKE);
		paint.setColor(-251723776);

		if (this.curves == null) return;
		for(int i=1; i<this.count; i++){

			float xPos = plotLeft + i * barValue;
			try{

				paint.setColor(Color.WHITE);
				float vStartY =  (float)ValueFormat.scaledRatio(this.maxValue - this.curves[0][this.startPos+i-1], deltaValue, plotHeight);
				vStartY =plotTop + vStartY;
				float xEndPos = xPos + barValue;
				float vEndY = (float)ValueFormat.scaledRatio(this.maxValue - this.curves[0][this.startPos+i], deltaValue, plotHeight);
				vEndY = plotTop + vEndY;
				canvas.drawLine(xPos, vStartY, xEndPos, vEndY, paint);

				// Shade between the line and the line offset by the clamped second curve
				float value = curves[1][this.startPos+i];
				float lastV = curves[1][this.startPos+i-1];
				// Row 1 is clamped to [-5, 5] and subtracted from the pixel y, so the band reaches
				// at most 5 pixels above the line for positive values or below it for negative
				// ones. A value of 8 at y = 100 puts the edge at 95.
				if (value > 5){
					value = 5;
				}
				if (value < -5){
					value = -5;
				}
				if (lastV > 5){
					lastV = 5;
				}
				if (lastV < -5){
					lastV = -5;
				}

				float uShadowValue = 0;
				float lShadowValue = 0;

				uShadowValue += vStartY - lastV;
				lShadowValue += vEndY - value;

				// With the same sign at both ends, one quad is filled between the line and the
				// offset edge: red when positive, green when negative.
				if ((lastV * value) > 0){
					if (value > 0){
						paint.setColor(Color.RED);
					}else if (value < 0){
						paint.setColor(Color.GREEN);
					}

					paint.setStyle(Style.FILL);
					Path pathUpShadow = new Path();
					pathUpShadow.moveTo(xPos, vStartY);
					pathUpShadow.lineTo(xEndPos, vEndY);
					pathUpShadow.lineTo(xEndPos, lShadowValue);
					pathUpShadow.lineTo(xPos, uShadowValue);
					pathUpShadow.close();
					canvas.drawPath(pathUpShadow, paint);
					paint.setStyle(Style.STROKE);
				}else if ((lastV * value) < 0){
					// locationOffset is half of barValue, so the split x is the horizontal
					// midpoint of the segment.
					float centerWidth = xPos + locationOffset;
					float centerHeight = vStartY + (vEndY-vStartY)/2;
					Path downPath = new Path();
					Path upPath = new Path();
					paint.setStyle(Style.FILL);
					if (value > 0){
						paint.setColor(Color.GREEN);
					}else if (value < 0){
						paint.setColor(Color.RED);
					}
					downPath.moveTo(xPos, vStartY);
					downPath.lineTo(centerWidth, centerHeight);
					downPath.lineTo(xPos, uShadowValue);
					downPath.close();
					canvas.drawPath(downPath, paint);

					if (value > 0){
						paint.setColor(Color.RED);
					}else if (value < 0){
						paint.setColor(Color.GREEN);
					}
					upPath.moveTo(centerWidth, centerHeight);
					upPath.lineTo(xEndPos, vEndY);
					upPath.lineTo(xEndPos, lShadowValue);
					upPath.close();
					canvas.drawPath(upPath, paint);
					paint.setStyle(Style.STROKE);
				}
			}
			catch(Exception e){
				System.out.println ("MACD Exception i is:["+i+"]"+"startPos is:["+this.startPos+"]" +
						" arCurves length is:["+this.curves.length+"]");
			}
		}
	}
	
	
}
