/*
 * Draws one of two indicator panels under a K-line chart from the quote block that
 * kline.getBlockData() returns. In modeVolume each cell gets a bar for buy minus sell volume, plus
 * three lines from IndicatorMath. In every other mode it draws a running total of a per-cell
 * buy/sell difference, with a bar above or below each point. setMode reads the block and builds
 * the curves, setRange picks the visible window and its bounds, and draw renders labels and plot
 * into the rects from setBounds. draw returns early until setMode has stored a non-null block, and
 * it uses whatever bounds setRange last computed.
 */
package meldalix.control.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.AppConfig;

import app.quote.Block2;

import app.util.ValueFormat;

import meldalix.control.KLine;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public final class BbdPainter
{
    /**
     * Mode codes for setMode. Only modeVolume and modeDiff are tested, so modeNone and any other
     * value take the active buy/sell branch.
     */
    private int modeNone = 0;
    private int modeDiff = 1;
    private int modeVolume = 2;
    private int mode = modeDiff;
    /**
     * Absolute index of the first visible cell and the number of visible cells. -1 means unset;
     * setMode fills them in until setRange supplies the real window.
     */
    private int startPos;
    private int count;
    /**
     * Visible bounds set by setRange: the long pair for modeVolume and the float pair for the
     * other modes. draw reads only the pair that matches the current mode.
     */
    private long maxVolume;
    private long minVolume;
    private float maxValue;
    private float minValue;
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private Paint paint;
    private Rect labelRect;
    private Rect plotRect;
    /**
     * Row 0 holds the per-cell difference and row 1 its running sum, both indexed by absolute cell
     * position.
     */
    private float[][] bbdCurves;
    /**
     * Row 0 holds buy minus sell volume; rows 1 to 3 come from IndicatorMath with windows 3, 5 and
     * 10.
     */
    private long[][] volumeCurves;
    private Block2 data;
    private KLine kline;
    
    /**
     * Both rects stay empty until setBounds replaces them.
     */
    public BbdPainter(KLine klinePanel)
    {
        labelRect = new Rect();
        plotRect = new Rect();
        startPos = -1;
        count = -1;
        kline = klinePanel;
        paint = new Paint();
        paint.setTextSize(AppConfig.smallTextSize);
    }
    
    /**
     * Plots row 1 as a thick white line. From each of its points it draws a red bar upward for a
     * positive row-0 value, or a green bar downward otherwise, twice row 0 long in value units.
     */
    private void drawBbd(Canvas canvas)
    {
        float barWidth = kline.getBarWidth();
        float radius = (1 + barWidth) / 2;
        float width = barWidth + 1;
        float height = plotRect.height() - 4;
        // top holds the plot's left edge and serves as the x origin; right holds plotRect.top + 3
        // and serves as the y origin.
        float top = plotRect.left;
        float right = plotRect.top + 3;
        // The value span used for scaling: with maxValue 10 and minValue -10 it is 20, so a
        // 96-pixel height gives scaleY 4.8.
        float max = Math.abs(maxValue - minValue);
        float min = Math.abs(minValue);
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        // Style and color are set before this check, so they carry over even when nothing is
        // drawn.
        if (bbdCurves == null)
            return;

        float scaleY = height / max;
        // Keeps the stroke width that was in force before drawing; it is restored after each bar
        // and in the catch, so later text and lines use it.
        float lineWidth = paint.getStrokeWidth();
        // Starts at 1 because each segment joins the previous point to the current one; slot i
        // spans x0 to x0 + width.
        for (int i = 1; i < count; i++) {
            float x0;
            float y0;
            float x1;
            float y1;
            try {
                x0 = top + i * width;
                // Larger values sit higher: with maxValue 10 and scaleY 5, a value of 4 lands 30
                // pixels below the y origin.
                y0 = right + (maxValue - bbdCurves[1][startPos + i - 1]) * scaleY;
                y1 = right + (maxValue - bbdCurves[1][startPos + i]) * scaleY;
                paint.setColor(0xFFFFFFFF);
                paint.setStrokeWidth(3);
                canvas.drawLine(x0, y0, x0 + width, y1, paint);
                // A zero value falls to the else branch and gives a short green mark.
                float bSize = bbdCurves[0][startPos + i] * 2;
                paint.setStrokeWidth(2);
                if (bSize > 0) {
                    float y = y1 - bSize * scaleY;
                    x1 = x0 + radius;
                    paint.setColor(0xFFFF0000);
                    // A bar with zero length is stretched to 2 pixels so it stays visible, and its
                    // top end is clamped at 2 pixels above the y origin.
                    if (y1 - y == 0)
                        y = y1 - 2;
                    canvas.drawLine(x1, y1 + 3, x0 + radius, y < right - 2 ? right - 2 : y, paint);
                } else {
                    float y = y1 - bSize * scaleY;
                    x1 = x0 + radius;
                    if (y1 - y == 0)
                        y = y1 + 2;
                    // The lower end is clamped at 2 pixels below plotRect.bottom.
                    y = y > plotRect.bottom + 2 ? plotRect.bottom + 2 : y;
                    paint.setColor(0xFF00FF00);
                    canvas.drawLine(x1, y1 - 3, x0 + radius, y, paint);
                }
                paint.setStrokeWidth(lineWidth);
            } catch (Exception e) {
                // An index past the curve ends only this slot, and the loop goes on with the next
                // one.
                System.out.println("L2BBD Exception i is:[" + i + "]" + "startPos is:[" + startPos + "]" + " m_length is:[" + count + "]");
                paint.setStrokeWidth(lineWidth);
            }
      }
    }

    /**
     * Reads the current block from kline, fills in startPos and count if needed, and rebuilds the
     * curve array for the chosen mode.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
        // Clearing bbdCurves makes the recompute condition true whenever cellCount > 0, so each
        // call recomputes. volumeCurves is not cleared.
        bbdCurves = null;
        data = kline.getBlockData();
        // A null block returns after bbdCurves was cleared, so draw does nothing until a later
        // call finds a block.
        if(data == null){
        	return;
        }
        
        IndicatorMath math = new IndicatorMath();
        if (data != null && data.cellCount > 0 && (volumeCurves == null|| bbdCurves == null || data.extra > 0))
        {
			// count is filled only while unset. startPos is reset when unset or when the block
			// reports extra cells, to the first of the last cellCount cells: 120 cells with
			// cellCount 80 give 40.
			if (count < 0)
            {
                count = data.cellCount;
            }
            if (startPos < 0 || data.extra > 0)
            {
                startPos = data.cells.length - data.cellCount;
            }
            
            if(this.mode == modeVolume)
            {
            	// The rows cover every cell, not only the visible ones, so setRange and draw index
            	// them by absolute position.
            	int tlen = data.cells.length;
                int[] dim = {4, tlen};
                volumeCurves = (long[][]) Array.newInstance(Long.TYPE, dim);
                for(int i=0;i<tlen;i++)
                {
                	volumeCurves[0][i] = data.cells[i].buyVolume-data.cells[i].sellVolume;
                	
                	// Row 0 is built in the same pass, so at this call it is filled only up to
                	// index i.
                	long ma = math.sumLongWindow(volumeCurves[0], i, 3);
                	volumeCurves[1][i] = ma;
                	
                	ma = math.sumLongWindow(volumeCurves[0], i, 5);
                	
					volumeCurves[2][i] = ma;
					
					ma = math.sumLongWindow(volumeCurves[0], i, 10);
					
					volumeCurves[3][i] = ma;
	            }                
            }
            else
            {
	            int tlen = data.cells.length;
	            int[] dim={2,tlen};
	            bbdCurves = (float[][])Array.newInstance(Float.TYPE, dim);
	            // With timestamp 0 the arrays stay all zeros, avoiding division by zero;
	            // bbdCurves is then non-null but flat.
	            if(data.timestamp == 0)
	            {
	            	return;
	            }
	            
	            if(this.mode == modeDiff)
	            {
	            	for(int i=0;i<tlen;i++)
		            {
		                // Scales the amount difference by data.timestamp and 100: a difference of
		                // 50 with timestamp 1000 gives 5.0. The cast makes the division
		                // floating-point.
		                bbdCurves[0][i] = (float)(data.cells[i].buyAmount-data.cells[i].sellAmount)/data.timestamp*100;
		
		                // Row 1 is the running total of row 0: row-0 values 1, -2 and 3 give 1, -1
		                // and 2.
		                if(i != 0){
		                	bbdCurves[1][i] = bbdCurves[1][i-1] + bbdCurves[0][i];
		                }else{
		                	bbdCurves[1][i] = bbdCurves[0][0];
		                }
		            }
	            }
	            else
	            {
	            	// Any mode other than modeDiff and modeVolume uses activeBuy minus activeSell,
	            	// with the same scaling and running total.
	            	for(int i=0;i<tlen;i++)
		            {
		                bbdCurves[0][i] = (float)(data.cells[i].activeBuy-data.cells[i].activeSell)/data.timestamp*100;
		
		                if(i != 0){
		                	bbdCurves[1][i] = bbdCurves[1][i-1] + bbdCurves[0][i];
		                }else{
		                	bbdCurves[1][i] = bbdCurves[0][0];
		                }
		            }
	            }
            }
            
        }
    }
    
    /**
     * Stores the visible window and finds the smallest and largest curve value of the current mode
     * over it. Because nothing is caught here, startPos + count must stay within the curve length.
     * Null curves leave the old bounds.
     */
    public void setRange(int startPos, int count)
    {
        this.startPos = startPos;
        this.count = count;
        if(this.mode == modeVolume)
        {
        	if(volumeCurves != null)
			{
				// Both bounds start from row 0 at the first visible cell. All four rows are then
				// scanned, so every line and bar that draw plots fits.
				maxVolume = volumeCurves[0][this.startPos];
				minVolume = volumeCurves[0][this.startPos];
				for(int i = 0; i < count; i++)
				{
					for(int j=0;j<volumeCurves.length;j++){
						if(maxVolume < volumeCurves[j][this.startPos+i])
						{
							maxVolume = volumeCurves[j][this.startPos+i];
						}
						
						if(minVolume > volumeCurves[j][this.startPos+i])
						{
							minVolume = volumeCurves[j][this.startPos+i];
						}
					}
				}
			}
        }
		else
		{
	       if(bbdCurves != null)
		   {
		       // The range uses row 1 + 2 × row 0, the far end of each histogram bar in drawBbd,
		       // so bars fit inside the labels. Both bounds are seeded from the first visible bar.
		       maxValue = bbdCurves[0][this.startPos] * 2 + bbdCurves[1][this.startPos];
		       minValue = maxValue;
		       for(int i=0;i<count;i++)
		       {
		    	   float cur = bbdCurves[0][this.startPos+i] * 2 + bbdCurves[1][this.startPos+i];
		            if(maxValue < cur)
		            {
		                maxValue = cur;
		            }
		            
		            if(minValue > cur)
		            {
		                minValue = cur;
		            }
		        }
		    }
		 }
    }

    /**
     * Writes three right-aligned labels for max, midpoint and min at the top, middle and bottom of
     * labelRect, then draws the plot for the current mode. Non-volume modes hand the plot to
     * drawBbd.
     */
    public void draw(Canvas canvas)
    {
    	if(kline == null || data == null)
    	{
    		return;
    	}
    	
    	if(mode == modeVolume)
    	{
    		String sVolume = ValueFormat.formatWithUnit(maxVolume);
	        int yPosition = labelRect.top + 2;
	        paint.setAntiAlias(true);
	        paint.setTextAlign(Paint.Align.RIGHT);
	        paint.setColor(0xFF008BF8);
	        canvas.drawText(sVolume, labelRect.right, yPosition + paint.getTextSize(), paint);
	        
	        // The midpoint label: with maxVolume 800 and minVolume -200 it shows 300.
	        sVolume = ValueFormat.formatWithUnit(minVolume + (maxVolume - minVolume)/2);
            yPosition = labelRect.top + 2 + labelRect.height()/2;
	        canvas.drawText(sVolume, labelRect.right, yPosition + paint.getTextSize() / 2, paint);
            sVolume = ValueFormat.formatWithUnit(minVolume);
            yPosition = labelRect.bottom - 2;
	        canvas.drawText(sVolume, labelRect.right, yPosition, paint);
	        
	        float barWidth = kline.getBarWidth();	        
	        float radius = (1+barWidth)/2;
	        float width = barWidth + 1;
	        float height = plotRect.height() - 2;
	        // top holds the left edge (the x origin) and scaleY holds plotRect.top (the y origin).
	        float top = plotRect.left;
	        float scaleY = plotRect.top;
	        // The divisor for vertical scaling: with maxVolume 800 and minVolume -200 it is 1000.
	        float blank = Math.abs(maxVolume) + Math.abs(minVolume);
	        
	        // The y of the zero line, derived through ValueFormat.scaledRatio from blank -
	        // |minVolume|, the part of the span above zero.
	        float baseline = plotRect.top + (int) ValueFormat.scaledRatio(blank - Math.abs(minVolume), blank, height);
		    paint.setAntiAlias(false);
	        paint.setStyle(Paint.Style.STROKE);
		    paint.setColor(0xFFFFFFFF);
		    // beginX starts one pixel inside the plot. The dotted zero line puts a one-pixel dash
		    // wherever x mod 4 is 1, so from x 1 it dashes at 1, 5, 9 and so on, up to endX.
		    float beginX = top + 1;
	        float endX = beginX + (plotRect.right - 2 - top);
	        // 零轴虚线
	        for(float i = beginX; i < beginX + (endX - beginX); i++)
	            if(i % 4f == 1)
	                canvas.drawLine(i, baseline, i+1, baseline, paint);
	        
	        // The labels and the zero line are drawn even when there are no curves.
	        if(volumeCurves == null)
	        	return;
	        	        
	        // Pixels per volume unit: a span of 1000 over 100 pixels gives 0.1.
	        float scale = height / blank;
	        for(int i=0; i<count; i++)
	        {
		        try
		        {
		        	// Lines start at the second slot and join the previous value to the current
		        	// one; a line is skipped when its previous value is 0.
		        	if (i!=0) {//1VOL1  2:3VOL3  3:5VOL5  4:10VOL10
		        		beginX = top + i*width;
		            	endX = beginX + width;
				        if(volumeCurves[1][i+startPos-1] != 0)
			            {
			            	float yFrom = scaleY + (maxVolume - volumeCurves[1][i+startPos-1]) * scale;
				            float yTo = scaleY + (maxVolume - volumeCurves[1][i+startPos]) * scale;
				            paint.setColor(0xFFFFFFFF);
				            canvas.drawLine(beginX, yFrom, endX, yTo, paint);
			            }
				        if(volumeCurves[2][i+startPos-1] != 0)
			            {
			            	float yFrom = scaleY + (maxVolume - volumeCurves[2][i+startPos-1]) * scale;
				            float yTo = scaleY + (maxVolume - volumeCurves[2][i+startPos]) * scale;
				            paint.setColor(0xFFFFFF00);
				            canvas.drawLine(beginX, yFrom, endX, yTo, paint);
			            }
				        if(volumeCurves[3][i+startPos-1] != 0)
			            {
			            	float yFrom = scaleY + (maxVolume - volumeCurves[3][i+startPos-1]) * scale;
				            float yTo = scaleY + (maxVolume - volumeCurves[3][i+startPos]) * scale;
				            paint.setColor(0xFF00FF00);
				            canvas.drawLine(beginX, yFrom, endX, yTo, paint);
			            }
				    }
				    
				    // The bar's left edge sits radius - 1 pixels into the slot.
				    beginX = i * width + top + radius -1;
					float diff = volumeCurves[0][i+startPos];
					
					// FILL is set for the bar and STROKE is restored afterwards, so the next
					// slot's lines are strokes.
					paint.setStyle(Paint.Style.FILL);
					// Positive differences are red bars rising from the zero line; zero and
					// negative ones are green bars hanging below it. A bar that would be flat is
					// drawn 2 pixels tall.
					if(diff > 0){
						float dim = blank;
						float scaleY2=scaleY;
				        float bottom = scaleY2 + (int)(ValueFormat.scaledRatio(blank-(diff+Math.abs(minVolume)), dim, height));
				        paint.setColor(0xFFFF0000);
				        canvas.drawRect(beginX, ((baseline-bottom)==0)?(baseline-2):bottom, beginX+barWidth, baseline+1, paint);
				    }else{						
						float scaleY2=scaleY;
				        float bottom = scaleY2 + (int)(ValueFormat.scaledRatio(blank-(Math.abs(minVolume)-Math.abs(diff)), blank, height));
				        paint.setColor(0xFF00FF00);
				        canvas.drawRect(beginX, baseline, beginX+barWidth, ((baseline-bottom)==0)?(baseline+2):bottom, paint);
				    }
					paint.setStyle(Paint.Style.STROKE);
					
		        }catch(Exception e){
		        	// An out-of-range index skips only this slot.
		        	System.out.println("BBD Exception i is:[" + i + "]" 
		        				   + "startPos is:[" + startPos + "]" 
		        				   + " arCurves length is:[" + volumeCurves[0].length + "]");
		        }		 
	        }    
    	}
    	else
    	{
    	    String sMaxValue = formatter.format(maxValue);
            int yPosition = labelRect.top + 2;
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(0xFF008BF8);
            canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize(), paint);
            
            sMaxValue = formatter.format(minValue + (maxValue - minValue)/2);
            yPosition = labelRect.top + 2 + labelRect.height()/2;
            canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize() / 2, paint);
            sMaxValue = formatter.format(minValue);
            yPosition = labelRect.bottom - 2;
            canvas.drawText(sMaxValue, labelRect.right, yPosition, paint);
	        this.drawBbd(canvas);
    	}
    }

    /**
     * Stores the caller's Rect objects themselves, so later changes to them affect the next draw.
     */
    public void setBounds(Rect plotRect, Rect labelRect)
    {
        this.plotRect = plotRect;
        this.labelRect = labelRect;
    }
    
    /**
     * Returns row 0 and row 1 at an absolute cell index, not offset by startPos, or two zeros
     * before any curves exist.
     */
    public float[] getBbdPoint(int currentPoint)
    {
        float arReturnData[] = new float[2];
        if(bbdCurves != null)
        {
            arReturnData[0] = bbdCurves[0][currentPoint];
            arReturnData[1] = bbdCurves[1][currentPoint];
        }
        return arReturnData;
    }
    
    /**
     * Returns buy minus sell volume at an absolute cell index, or 0 before the volume curves
     * exist.
     */
    public long[] getVolumePoint(int currentPoint)
    {
        long arReturnData[] = new long[1];
        if(volumeCurves != null)
        {
            arReturnData[0] = volumeCurves[0][currentPoint];
        }
        return arReturnData;
    }
}
