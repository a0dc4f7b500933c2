/*
 * Stores quote and chart display settings as strings in one private SharedPreferences file named
 * by localQuoteConfigTag. Each getter opens that file and returns the stored value, or the empty
 * string when the key was never written; callers such as initLocalConfiguration treat empty as
 * unset and write a default. Each setter writes one key and commits it.
 */
package cn.lanvezo.boc.iforex.quote;

import android.content.Context;
import android.content.SharedPreferences;

public class QuoteLocalConfigManager {
	/**
	 * Name of the preferences file shared by all accessors; the other constants are keys inside
	 * it, and renaming any of them leaves values already saved under the old name unread.
	 */
	public final static String localQuoteConfigTag = "BOC_QUOTE_CONFIG_TAG";
	public final static String localQuoteID = "BOC_QUOTE_DETAIL_ID";

	public final static String localChartType = "BOC_QUOTE_CHART_TYPE";
	public final static String localChartAnalyses = "BOC_QUOTE_CHART_ANALYSES";
	public final static String localChartInterval = "BOC_QUOTE_CHART_INTERVAL";
	public final static String localChartPoints = "BOC_QUOTE_CHART_POINTS";

	/**
	 * A missing key never yields null here, since the default passed to getString is the empty
	 * string.
	 */
	public static String getQuoteId(Context context){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		return tag.getString(localQuoteID, "");
	}

	public static String getChartType(Context context){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		return tag.getString(localChartType, "");
	}

	public static String getChartAnalyses(Context context){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		return tag.getString(localChartAnalyses, "");
	}

	public static String getChartInterval(Context context){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		return tag.getString(localChartInterval, "");
	}

	public static String getChartPoints(Context context){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		return tag.getString(localChartPoints, "");
	}

 
	/**
	 * Setters use commit, which writes to storage synchronously on the calling thread; its boolean
	 * result is ignored.
	 */
	public static void setQuoteId(Context context, String quoteId){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tag.edit();
		editor.putString(localQuoteID, quoteId);
		editor.commit(); 
	}
	
	public static void setChartType(Context context, String chartType){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tag.edit();
		editor.putString(localChartType, chartType);
		editor.commit(); 
	}
	
	public static void setChartAnalyses(Context context, String chartAnalyses){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tag.edit();
		editor.putString(localChartAnalyses, chartAnalyses); 
		editor.commit(); 
	}
	
	/**
	 * The parameter is named chartPeriod but is stored under localChartInterval, the key read by
	 * getChartInterval.
	 */
	public static void setChartInterval(Context context, String chartPeriod){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tag.edit();
		editor.putString(localChartInterval, chartPeriod);
		editor.commit(); 
	}
	
	public static void setChartPoints(Context context, String chartPoints){
		SharedPreferences tag = context.getSharedPreferences(localQuoteConfigTag, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = tag.edit();
		editor.putString(localChartPoints, chartPoints);
		editor.commit(); 
	}
}
