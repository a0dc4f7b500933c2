/*
 * Lets a CommentSummary travel through ksoap2's KvmSerializable contract, with postId, avgRating,
 * rateCount, extraInfo and repeatRatingFlag at indices 0 to 4 in all four methods. avgRating is
 * exchanged as text and converted to and from a double at the edges. The other numbers use their
 * declared long or int types.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.CommentSummary;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class CommentSummaryAdaptor extends CommentSummary implements
		KvmSerializable {

	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getPostId();
         case 1:
        	 // Formats the average as decimal text for its STRING_CLASS slot; for example, an
        	 // average of 4.25 is sent as "4.25" and 5 as "5.0".
        	 return Double.valueOf(this.getAvgRating()).toString();
         case 2:
        	 return this.getRateCount();
         case 3:
        	 return this.getExtraInfo();
         case 4:
        	 return this.getRepeatRatingFlag();
         default:
        	 return null;
		 }
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo propInfo) {
		switch(index)
		{
	        case 0:
	        	propInfo.name="postId";
	        	propInfo.type=PropertyInfo.LONG_CLASS;
	            break;
	        case 1:
	        	propInfo.name="avgRating";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break;
	        case 2:
	        	propInfo.name="rateCount";
	        	propInfo.type=PropertyInfo.LONG_CLASS;
	            break; 
	        case 3:
	        	propInfo.name="extraInfo";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break; 
	        case 4:
	        	propInfo.name="repeatRatingFlag";
	        	propInfo.type=PropertyInfo.INTEGER_CLASS;
	            break; 
		}
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// Non-primitive values and unknown indices change nothing; numeric slots throw
		// NumberFormatException on text that does not parse, such as "" for rateCount.
		switch (index) {
		case 0:
			if (value instanceof SoapPrimitive)
				this.setPostId(Long.parseLong(value.toString()));
			break;
		case 1:
			if (value instanceof SoapPrimitive)
				this.setAvgRating(Double.parseDouble(value.toString()));
			break;
		case 2:
			if (value instanceof SoapPrimitive)
				this.setRateCount(Long.parseLong(value.toString()));
			break;
		case 3:
			if (value instanceof SoapPrimitive)
				this.setExtraInfo(value.toString());
			break;
		case 4:
			if (value instanceof SoapPrimitive)
				this.setRepeatRatingFlag(Integer.parseInt(value.toString()));
			break;
		}
	}
}
