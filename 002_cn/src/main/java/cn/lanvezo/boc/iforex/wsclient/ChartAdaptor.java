/*
 * Lets a Chart travel in SOAP messages through ksoap2's KvmSerializable contract, which addresses
 * properties by index instead of by field. getPropertyCount bounds the indices. getPropertyInfo
 * names and types each slot for the wire, getProperty reads a slot when a request is written, and
 * setProperty fills a slot from parsed response values. All four methods share one index order,
 * secId at 0 through rsvdStr1 at 10, so a property that is added or moved must change in all of
 * them.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Chart;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class ChartAdaptor extends Chart implements KvmSerializable{
	
	private static final long serialVersionUID = -5356160375918561139L;
	/**
	 * These are plain text values; setProperty stores whatever text arrives for type, interval and
	 * analyses, so nothing here limits those fields to these constants.
	 */
	public static final String chartTypeLine="Line";
	public static final String chartTypeCandle="Candle";
	
	public static final String timeInterval_1minute="1_MINUTE";
	public static final String timeInterval_30minute="30_MINUTES";
	public static final String timeInterval_1hour="1_HOUR";
	public static final String timeInterval_1day="1_DAY";
	public static final String timeInterval_1week="1_WEEK";
	public static final String timeInterval_1month="1_MONTH";
	
	public static final String chartAnalysesNull="";
	public static final String chartAnalysesMA="MA";
	public static final String chartAnalysesMACD="MACD";
	public static final String chartAnalysesMom="Mom";
	public static final String chartAnalysesBbands="Bbands";
	public static final String chartAnalysesKDJ="KDJ";
	public static final String chartAnalysesOsc="Osc";
	public static final String chartAnalysesRSI="RSI";
	
	
	/**
	 * Returns each slot's value from the Chart getters in the shared index order; an index outside
	 * 0 to 10 gives null rather than an exception.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getSecId();
         case 1:
        	 return this.getRic();
         case 2:
        	 return this.getType();
         case 3:
        	 return this.getWidth();
         case 4:
        	 return this.getHeight();
         case 5:
        	 return this.getInterval();
         case 6:
        	 return this.getPoints();
         case 7:
        	 return this.getAnalyses();
         case 8:
        	 return this.getUpdateDate();
         case 9:
        	 return this.getChartUrl();
         case 10:
        	 return this.getRsvdStr1();
         default:
        	 return null;
		 }
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the three switch methods, because the serializer walks
		// indices from 0 up to this count.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1,
			PropertyInfo propInfo) {
		// Fills the caller's PropertyInfo with the wire name and ksoap2 type for one slot; the
		// Hashtable argument is not read, and an unknown index leaves propInfo as passed in.
		switch(index)
		{
        case 0:
        	propInfo.name="secId";
        	// secId is declared LONG_CLASS, matching the Long.parseLong applied to it in
        	// setProperty.
        	propInfo.type=PropertyInfo.LONG_CLASS;
            break;
        case 1:
        	propInfo.name="ric";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
        case 2:
        	propInfo.name="type";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break; 
        case 3:
        	propInfo.name="width";
        	propInfo.type=PropertyInfo.INTEGER_CLASS;
            break; 
        case 4:
        	propInfo.name="height";
        	propInfo.type=PropertyInfo.INTEGER_CLASS;
            break; 
        case 5:
        	propInfo.name="interval";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
        case 6:
        	propInfo.name="points";
        	propInfo.type=PropertyInfo.INTEGER_CLASS;
            break;
        case 7:
        	propInfo.name="analyses";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
        case 8:
        	propInfo.name="updateDate";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
        case 9:
        	propInfo.name="chartUrl";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
        case 10:
        	propInfo.name="rsvdStr1";
        	propInfo.type=PropertyInfo.STRING_CLASS;
            break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Only SoapPrimitive values are stored; any other value, such as a nested SoapObject or
		// null, leaves the property unchanged, as does an unknown index.
		switch (index) {
        case 0:
        	if(value instanceof SoapPrimitive)
        		this.setSecId(Long.parseLong(value.toString()));
            break;
        case 1:
        	if(value instanceof SoapPrimitive)
        		this.setRic(value.toString());
            break;
        case 2:
        	if(value instanceof SoapPrimitive)
        		this.setType(value.toString());
            break;
        case 3:
        	if(value instanceof SoapPrimitive)
        		this.setWidth(Integer.parseInt(value.toString()));
            break;
        case 4:
        	if(value instanceof SoapPrimitive)
        		this.setHeight(Integer.parseInt(value.toString()));
            break;
        case 5:
        	if(value instanceof SoapPrimitive)
        		this.setInterval(value.toString());
            break;
        case 6:
        	if(value instanceof SoapPrimitive)
        		this.setPoints(Integer.parseInt(value.toString()));
            break;
        case 7:
        	if(value instanceof SoapPrimitive)
        		this.setAnalyses(value.toString());
            break;
        case 8:
        	if(value instanceof SoapPrimitive)
        		this.setUpdateDate(value.toString());
            break;
        case 9:
        	if(value instanceof SoapPrimitive)
        		this.setChartUrl(value.toString());
            break;
        case 10:
        	if(value instanceof SoapPrimitive)
        		this.setRsvdStr1(value.toString());
            break;
		}
	}

}
