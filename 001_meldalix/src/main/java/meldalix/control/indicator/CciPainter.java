/*
 * Computes a 14-point commodity channel index from kline.getIndexData() and plots it as a white
 * line under a K-line chart. computeCci fills cciValues for every point, and setRange picks the
 * visible window and its bounds. draw writes three labels and the line into the rects from
 * setBounds.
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

public final class CciPainter
{
	/**
	 * Window length for both the average and the mean deviation.
	 */
	private final int period = 14;	
	private int startPos = -1;
    private int count = -1;
    private float maxValue;
    private float minValue;
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private Paint paint = new Paint();
    private Rect labelRect = new Rect();
    private Rect plotRect = new Rect();
    private float[] cciValues;
    private KLine kline;
	private IndicatorMath calculator = new IndicatorMath();
	private SeriesBlock data;
   
	public CciPainter(KLine klinePanel)
    {
        startPos = -1;
        count = -1;
        kline = klinePanel;
        paint.setTextSize(AppConfig.smallTextSize);
    }
    
    /**
     * Returns the value at an absolute index, or an empty string before anything is computed.
     */
    public String formatValue(int currentPoint)
    {
        return cciValues==null ? "" : formatter.format(cciValues[currentPoint]);
    }
    
    public void setRange(int startPos, int count)
    {
    	this.startPos = startPos;
        this.count = count;
        if(cciValues != null)
	    {
		    // Bounds are seeded with 0 and 100, so maxValue is never below 0 and minValue never
		    // above 100: visible values from 150 to 200 give a range of 100 to 200.
		    maxValue = 0f;
		    minValue = 100f;
		    for(int i=0;i<count;i++)
		    {
		    	if(maxValue < cciValues[this.startPos+i])
				{
					maxValue=cciValues[this.startPos+i];
				}
				if(minValue > cciValues[this.startPos+i])
				{
					minValue=cciValues[this.startPos+i];
				}
			}
	    }
    }
    
    public void draw(Canvas canvas)
    {
    	if(kline == null){
    		return;
    	}
    	paint.setAntiAlias(true);
	    
	    //绘制最大值、中间值、最小值
	    String sMaxValue = formatter.format(maxValue);
	    int yPosition = labelRect.top + 2;
	    paint.setColor(0xFF008BF8);
	    paint.setTextAlign(Paint.Align.RIGHT);
	    canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize(), paint);
	    sMaxValue = formatter.format(minValue + (maxValue - minValue)/2);
	    yPosition = labelRect.top + labelRect.height()/2;
	    canvas.drawText(sMaxValue, labelRect.right, yPosition + paint.getTextSize()/2, paint);
	    sMaxValue = formatter.format(minValue);
	    yPosition = (int)(labelRect.top + labelRect.height()) + 2;
	    canvas.drawText(sMaxValue, labelRect.right, yPosition, paint);
		
    	//设置每根线宽
    	int space = 1;
		int width = kline.getBarWidth() + space;
    	int plotHeight = plotRect.height()-2;
    	int plotx = plotRect.left;
    	int ploty = plotRect.top;
    	// The divisor for vertical scaling: with bounds 120 and -80 it is 200.
    	float his = Math.abs(maxValue)+Math.abs(minValue);
        
        paint.setAntiAlias(false);
        int y0, y1;
        
		if(cciValues != null)
		{
			// Each segment joins the previous visible value to the current one, so drawing starts
			// at slot 1.
			for(int i=1; i< count; i++)
		    {
				int beginX = plotx + i*width;
                try
                {
		            y0 = ploty + (int) ValueFormat.scaledRatio(maxValue - cciValues[startPos+i-1], his, plotHeight);
		            y1 = ploty + (int) ValueFormat.scaledRatio(maxValue - cciValues[startPos+i], his, plotHeight);
		            paint.setColor(0xFFFFFFFF);
		            canvas.drawLine(beginX, y0, beginX+width, y1, paint);
                }
                catch(Exception e)
            	{
                	System.out.println("MACD Exception i is:[" + i + "]" 
         				   + "startPos is:[" + startPos + "]" 
         				   + " arCurves length is:[" + cciValues.length + "]");
            	}
		    }
		}
        
    }
    
    public void setBounds(Rect plotRect, Rect labelRect)
    {
        this.plotRect = plotRect;
        this.labelRect = labelRect;
    }
    
    /**
     * Replaces the kline reference with the argument, then rebuilds cciValues when points exist
     * and either none are held or points were added. Any exception is printed and can leave a new
     * array only partly filled.
     */
    public void computeCci(KLine kLine)
    {
    	kline = kLine;
    	try{
        	if(kline != null)
    		{
    			data = kline.getIndexData();
    			if(data != null){		
    				if(data.points != null)
    				{
    					int tlen = data.points.length;
    					if(count < 0){
    						count = data.pointCount;
    					}
    					
    					if(startPos < 0 || data.addedCount > 0){
    						startPos = data.points.length - data.pointCount;
    					}
    					
    					if(tlen > 0 && (cciValues == null||data.addedCount > 0))
    					{
    						cciValues = new float[tlen];
    						
    						int beginPos = 0;
    						// Typical price for each point.
    						float[] tpe=new float[tlen];//(high+low+close)/3
    						float[] ave=new float[tlen];
    		    	    	for(int i=beginPos;i<tlen;i++)
    		    	    	{
    		    	    		tpe[i]=(data.points[i].high + data.points[i].low + data.points[i].close)/3;
    		    	    	}
    		    	    	//求平均
    			    		for(int i=beginPos;i<tlen;i++)
    			    		{
    			    			// Points without 13 earlier values get an average of 0.
    			    			int start = i-period+1;
    							double sum = 0.0;
    							if(start >= 0){
    								for(int j=start;j<=i;j++)
    							    {
    							    	sum = sum + tpe[j];
    							    }
    							    sum = sum / period;
    							    ave[i] = (float)sum;
    							}
    							else
    							{
    								ave[i] = (float)0.0;
    							}
    			    		}	    		    		
    			    	
    						for(int i=beginPos;i<tlen;i++)
							{
								float sum1 = ave[i];
								float sum2= sum1;
								
								//计算平均偏差
								int start = i-period+1;
								// Mean absolute deviation from ave[i] over the same 14 points.
								// Without a full window, or with a zero average, sum2 keeps the
								// average itself.
								if(start >= 0 && sum1 != 0){
									double total = 0.0;
									for(int j=start;j<=i;j++)
	    							{
	    								float sum = Math.abs(tpe[j]-sum1);
	    								total = total + sum;
	    							}	
	    							sum2 = (float)(total/period);
								}
								
								float tcit = 0.015F * sum2;
								// A zero divisor gives 0. Otherwise a typical price of 110, an
								// average of 100 and a mean deviation of 10 give 10 / 0.15 =
								// 66.67.
								if(tcit==0){
									cciValues[i] = (float) 0;
								}else{
									cciValues[i]= (tpe[i] - ave[i]) / tcit;
								}
						    }  				    		    		
    					}
					}
    			}
    		}
    	}catch (Exception exception) {
	        exception.printStackTrace();
	    }
    	
    }

 
}
