/*
 * Static numeric helpers shared by the indicator classes. They cover trailing-window maximum,
 * minimum, sum and mean over point blocks or arrays, and exponential smoothing that fills a whole
 * array from its first element onward. The window helpers either clamp the window start at 0 or
 * return 0 until the window is full. The fill helpers write only indices below total.
 */
package meldalix.control.indicator;

import app.quote.PointBlock;

import app.quote.SeriesBlock;

public final class IndicatorMath
{
	// One exponential moving average step with weight 2 / (period + 1)
	private static float emaStep(float prevEma, float value, float period)
	{
		return (prevEma * (period - 1) + 2 * value) / (float) (period + 1);
	}

	// One moving average step with weight 1 / period
	static float emaStepInt(float prevEma, float value, int period)
	{
		return (1.0F / period * value + prevEma * (period - 1) / period);
	}

	public static float maxLowWindow(PointBlock block, int pos, int period)
	{  
		// Seeding with the point at pos and scanning the earlier points covers the whole window of
		// up to period points, clamped at index 0.
		float max = block.points[pos].price ;
		int minIndex = pos - period + 1;
		if(minIndex < 0)
		{
			minIndex = 0;
		}
		for(int i = minIndex; i < pos; i++)
		{
			if(!(max > block.points[i].price))
			{
				max = block.points[i].price;
			}
		}      
		return max;
	}

	public static int maxHighWindow(SeriesBlock block, int pos, int period)
	{
		int max = block.points[pos].high;
		int minIndex = pos - period + 1;
		if(minIndex < 0)
		{
			minIndex = 0;
		}
		for(int i = minIndex; i < pos; i++)
		{
			if(max <= block.points[i].high)
			{
				max = block.points[i].high;
			}
		}      
		return max;
	}  
    
	/**
	 * Returns 0 when pos is less than period - 1, rather than a partial sum.
	 */
	public static long sumLongWindow(long[] src, int pos, int period)
	{
		long sum = 0;
		int start = pos - period +1;
		if (start >=0)
		{
			for (int i = start; i <= pos; i++)
			{
				sum = sum +src[i];
			}
			return sum;
		}
		return sum;
	}
	
  	/**
  	 * Element 0 is copied from the first price and each later element is one step from its
  	 * predecessor, so ema must hold at least total entries. A total below 1 leaves the array
  	 * untouched, and the result is always true.
  	 */
  	public static boolean fillEmaPrices(PointBlock block, float[] ema, float total, float period)
  	{
      if (total<1){
		   return true;  
      }
      ema[0] = block.points[0].price;
      for(int i=1; i<total; i++)
      {
        ema[i] = emaStep(ema[i-1], block.points[i].price, period);
      }	
      return true;  
  	}
  
  	public static boolean fillEmaBars(SeriesBlock block, float[] ema, float total, float period)
  	{
      if (total<1){
		   return true;  
      }
      ema[0] = block.points[0].close;
      for(int i=1; i<total; i++)
      {
        ema[i] = emaStep(ema[i-1], block.points[i].close, period);
      }	
      return true;
  	}
   
  	public static boolean fillEma(float[] from, float[] dest, float total, float period)
  	{
      if (total<1){
		   return true;  
      }
      // Seeding dest[0] with from[0] makes the smoothing start from the first input rather than
      // from 0.
      dest[0] = from[0];
      for(int i=1; i<total; i++)
      {
        dest[i] = emaStep(dest[i-1], from[i], period);
      }	
      return true;  
  	} 

	public static float minHighWindow(PointBlock block, int pos, int period)
	{  
		float min = block.points[pos].price;
		int minIndex = pos - period + 1;
		if(minIndex < 0)
		{
			minIndex = 0;
		}
		for(int i = minIndex; i < pos; i++)
		{
			if(!(min < block.points[i].price))
			{
				min = block.points[i].price;
			}
		}      
		return min;
	}

	public static int minLowWindow(SeriesBlock block, int pos, int period)
	{
		int min = block.points[pos].low;
		int minIndex = pos - period + 1;
		if(minIndex < 0 )
		{
			minIndex = 0;
		}
		for(int i = minIndex; i < pos; i++)
		{
			if(min >= block.points[i].low)
			{
				min = block.points[i].low;
			}
		}      
		return min;
	}
 
	/**
	 * Until pos reaches rg - 1 there is no full window and the result is 0; for example, rg 5 at
	 * pos 3 gives 0.
	 */
	public static float averageWindow(PointBlock block, int pos, int rg)
	{
		double sum = 0;
		float aver = 0;
		int start = pos - rg + 1;
		if (start >=  0)
		{
			for (int i=start; i<= pos; i++)
			{
				sum = sum +block.points[i].price;
			}
			aver = (float)(sum/rg);
		}
		return aver;
	} 
 
	public static float averageBarWindow(SeriesBlock block, int pos, int rg)
	{

		double sum = 0;
		float aver = 0;
		int start = pos - rg + 1;
		if (start >=  0)
		{
			for (int i=start; i<= pos; i++)
			{
				sum = sum +block.points[i].close;
			}
			aver = (float)(sum/rg);
		}
		return aver;	
	}
 
	public static float average(float[] src, int pos, int rg)
	{
		float sum = 0;
		float aver = 0;
		int start = pos - rg + 1;;
		if (start >=  0)
		{
			for (int i=start; i<=pos; i++)
			{
				sum = sum +src[i];
			}
			aver = sum/rg;
		}
		return aver;
	}
 
	/**
	 * Averages close over 26 points with integer division, so a sum of 2610 gives 100. Fewer than
	 * 26 points up to pos gives 0.
	 */
	public static int average26Volume(SeriesBlock block, int pos)
	{
		long sum = 0;
		int aver = 0;
		int start = pos - 26 + 1;
		if (start >=  0)
		{
			for (int i=start; i<=pos; i++)
			{
				sum = sum + block.points[i].close;
			}
			aver = (int)(sum/26);
		}
		return aver;
	} 
}
