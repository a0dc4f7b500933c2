/*
 * Draws a middle line with bands two deviations of close above and below it, plus
 * open-high-low-close bars, under a K-line chart, from kline.getIndexData(). computeBoll builds
 * three rows per point, and setRange finds the visible bounds from the bands and the bars' highs
 * and lows. draw renders labels and plot inside the rects from setBounds. Labels and formatValues
 * show the stored values divided by 100.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.SeriesBlock;

import meldalix.control.KLine;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public final class BollPainter {

    private int startPos = -1;
    private int count = -1;
    private float maxValue;
    private float minValue;
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private Paint paint = new Paint();
    private Rect labelRect = new Rect();
    private Rect plotRect = new Rect();
    private float[][] curves;
    private KLine kline;
    private SeriesBlock data;
    
    public BollPainter(KLine KLine) {
        kline = KLine;
        paint.setTextSize(AppConfig.smallTextSize);
    }

    /**
     * Recomputes only when points exist and either no curves are held or the block reports added
     * points. count and startPos are filled as in the other painters, with startPos set to the
     * first of the last pointCount points.
     */
    public void computeBoll()
    {
    	data = kline.getIndexData();
    	if(data == null)
    	{
    		return;
    	}
	    
    	IndicatorMath math = new IndicatorMath();
    	int tlen = data.points.length;
		if(tlen > 0 && (curves == null || data.addedCount > 0)/*hasn`t computed and has data*/)
		{
	    	if(count < 0){
				count = data.pointCount;
			}
					
			if(startPos < 0 || data.addedCount > 0){
				startPos = data.points.length - data.pointCount;
			}
			
	    	int[] dim={3,tlen};
			curves = (float[][]) Array.newInstance(Float.TYPE, dim);
			
			for(int i=0;i<tlen;i++)
			{
				float sum1 = (float)math.average26Volume(data, i);
				float sum2 = 0.0F;
				
				// Row 1 is the middle line, taken from IndicatorMath.average26Volume.
				curves[1][i] = (float)sum1;
				
				//计算标准差
				double ma = sum1;
				// The deviation needs 26 points ending at i (i = 25 covers 0 to 25) and a nonzero
				// middle. Otherwise sum2 stays 0 and both bands equal the middle line.
				int start = i-26+1;
				if(start >= 0 && ma != 0){
					for(int j=start;j<=i;j++)
					{
						sum2 = (float) (sum2 + Math.pow((data.points[j].close - ma), 2));
					}
					
					// The summed squared deviations of close from the middle are divided by 25
					// before the square root.
					sum2 = (float) Math.sqrt((sum2 / 25));
				}
				
				// Row 0 is the middle plus two deviations and row 2 the middle minus two: a middle
				// of 1000 and a deviation of 15 give 1030 and 970.
				float boll = sum2 + sum2;
				

				curves[0][i]=curves[1][i]+boll;
				curves[2][i]=curves[1][i]-boll;
	    	}  
			
		}
    }
    
    /**
     * Bounds cover all three rows and each bar's high and low. startPos + count must stay within
     * the arrays; any exception is swallowed, leaving the bounds as far as the scan got.
     */
    public void setRange(int startPos, int count)
    {
        this.startPos = startPos;
        this.count = count;
        if(curves == null)
        	return;
        
        try{
	    	// Both bounds are seeded from the lower band. A minimum of 0 is treated as unset and
	    	// replaced by the next band value, while lows are compared normally.
	    	maxValue = curves[2][this.startPos];
		    minValue = curves[2][this.startPos];
		    for(int i=0;i<count;i++) {
		        if(maxValue < curves[0][this.startPos+i])
		            maxValue = curves[0][this.startPos+i];
		        if(maxValue < curves[1][this.startPos+i])
		            maxValue = curves[1][this.startPos+i];
		        if(maxValue < curves[2][this.startPos+i])
		            maxValue = curves[2][this.startPos+i];
		        if(maxValue < data.points[this.startPos+i].high)
		            maxValue = data.points[this.startPos+i].high;
		        
		        if(minValue == 0 || minValue > curves[0][this.startPos+i])
		        	minValue = curves[0][this.startPos+i];
		        if(minValue == 0 || minValue > curves[1][this.startPos+i])
		        	minValue = curves[1][this.startPos+i];
		        if(minValue == 0 || minValue > curves[2][this.startPos+i])
		        	minValue = curves[2][this.startPos+i];
		        if(minValue > data.points[this.startPos+i].low)
		        	minValue = data.points[this.startPos+i].low;
		    }
        } catch (Exception exception) {
	    }
    }
    
    /**
     * Writes labels at the top, middle and bottom. Then, for each visible slot after the first, it
     * draws the three band segments and a price bar.
     */
    public void draw(Canvas canvas)
    {
        if (kline == null || data == null || data.points == null)
            return;
        
        if (data.points.length > 0) {
            // Labels divide by 100, so a stored 1234 shows as 12.34.
            String sMaxValue = formatter.format((float)maxValue / 100);
            int yPosition = labelRect.top + 2;
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(0xFF008BF8);
            canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize(), paint);
            
            sMaxValue = formatter.format((float) (minValue + (maxValue - minValue) / 2) / 100);
            yPosition = labelRect.top + labelRect.height() / 2 - 4;
            canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize(), paint);
            
            sMaxValue = formatter.format((float) minValue / 100);
            yPosition = (int) (labelRect.bottom - paint.getTextSize() - 2);
            canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize(), paint);
        }
        
        float barWidth = kline.getBarWidth();
        float radius = (1 + barWidth) / 2;
        float width = barWidth + 1;

        float height = plotRect.height() - 2;
        float max = maxValue - minValue;
        float top = plotRect.top;
        
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        // Pixels per value unit over the visible span.
        float scaleY2 = height/max;
        
	    for (int i = 1; i < count; i++) {
	        float yPrev, yCurr;
	        int beginX = plotRect.left;
	        try {
	        	float beginX1 = beginX + i * width;
		        float endX = beginX1 + width;

		        yPrev = top + (maxValue - curves[0][startPos+i-1]) * scaleY2;
		        yCurr = top + (maxValue - curves[0][startPos + i]) * scaleY2;
		        // A band segment is drawn only when its previous value is above 0, so zero or
		        // negative values are not drawn from.
		        if(curves[0][startPos+i-1] > 0){
		        	paint.setColor(0xFFFFFF00);
		        	canvas.drawLine(beginX1, yPrev, endX, yCurr, paint);
		        }
		        
		        yPrev = top + (maxValue - curves[1][startPos+i-1]) * scaleY2;
		        yCurr = top + (maxValue - curves[1][startPos + i]) * scaleY2;
		        if(curves[1][startPos+i-1] > 0){
		        	paint.setColor(0xFFFFFFFF);
		        	canvas.drawLine(beginX1, yPrev, endX, yCurr, paint);
		        }
		        
		        yPrev = top + (maxValue - curves[2][startPos+i-1]) * scaleY2;
		        yCurr = top + (maxValue - curves[2][startPos + i]) * scaleY2;
		        if(curves[2][startPos+i-1] > 0){
		        	paint.setColor(0xFFFF00FF);
		        	canvas.drawLine(beginX1, yPrev, endX, yCurr, paint);
		        }

	            float dayStartPrice;
	            int startPricePos;
	            // The loop starts at 1, so this is always the previous bar's close, and the first
	            // visible slot gets no price bar.
	            startPricePos = i > 0 ? (i-1) : i;
                dayStartPrice = data.points[startPos + startPricePos].close;
                // Red when close is at or above open and not below the previous close; blue
                // otherwise.
                int color = (data.points[startPos+i].close >= data.points[startPos+i].open && !(data.points[startPos+i].close < dayStartPrice)) ? 0xFFFF0000 :0xFF008BF8;
                float barLeft = beginX1 + 1;
                float barCenter = barLeft + radius;
                float priceY = top + (maxValue - data.points[startPos+i].open)*scaleY2;
            	paint.setColor(color);
            	// The open tick runs left of the bar's center and the close tick right of it; a
            	// vertical line joins high and low.
            	canvas.drawLine(barLeft + 1, priceY, barCenter, priceY, paint);
            	priceY = top + (maxValue - data.points[startPos+i].close)*scaleY2;
            	paint.setColor(color);
        		canvas.drawLine(barCenter, priceY, barCenter + radius - 1, priceY, paint);
        		float highY = top + (maxValue - data.points[startPos+i].high)*scaleY2;
  	            float lowY = top + (maxValue - data.points[startPos+i].low)*scaleY2;
  	            paint.setColor(color);
    	        canvas.drawLine(barCenter, highY, barCenter, lowY, paint);
	            
	        } catch (Exception e) {
	            System.out.println("BOLL Exception Result length is:[" + curves[0].length + "]" 
	    				   + "startPos is:[" + startPos + "]" 
	    				   + " i is:[" + i + "]");
	        }
	    }
    }

    public void setBounds(Rect plotRect, Rect labelRect) {
        this.plotRect = plotRect;
        this.labelRect = labelRect;
    }

    /**
     * Returns the middle, upper and lower values at an absolute index, each divided by 100.
     * computeBoll must have built curves first, since a null array throws.
     */
    public String[] formatValues(int currentPoint)
    {
        return new String[] { formatter.format(curves[1][currentPoint]/100), formatter.format(curves[0][currentPoint]/100), formatter.format(curves[2][currentPoint]/100) };
    }
    
}
