/*
 * Lets a Comment travel through ksoap2's KvmSerializable contract, with id, postId, rating,
 * comments and extraInfo at indices 0 to 4 in all four methods. The rating is carried as text:
 * getProperty formats it and setProperty parses it back to a double.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Comment;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class CommentAdaptor extends Comment implements KvmSerializable {

	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getId();
         case 1:
        	 return this.getPostId();
         case 2:
        	 // Double.valueOf(...).toString() gives the decimal text declared as STRING_CLASS
        	 // below; for example, 4 becomes "4.0" and 3.5 stays "3.5".
        	 return Double.valueOf(this.getRating()).toString();
         case 3:
        	 return this.getComments();
         case 4:
        	 return this.getExtraInfo();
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
		// Unknown indices leave propInfo as passed in; the Hashtable is not read.
		switch(index)
		{
	        case 0:
	        	propInfo.name="id";
	        	propInfo.type=PropertyInfo.LONG_CLASS;
	            break;
	        case 1:
	        	propInfo.name="postId";
	        	propInfo.type=PropertyInfo.LONG_CLASS;
	            break;
	        case 2:
	        	propInfo.name="rating";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break; 
	        case 3:
	        	propInfo.name="comments";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break; 
	        case 4:
	        	propInfo.name="extraInfo";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break; 
		}
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// Only SoapPrimitive values are stored. The ids parse with Long.parseLong and the rating
		// with Double.parseDouble, so "4" sets 4.0, and empty or malformed text throws
		// NumberFormatException.
		switch (index) {
        case 0:
        	if(value instanceof SoapPrimitive)
        		this.setId(Long.parseLong(value.toString()));
            break;
        case 1:
        	if(value instanceof SoapPrimitive)
        		this.setPostId(Long.parseLong(value.toString()));
            break;
        case 2:
        	if(value instanceof SoapPrimitive)
        		this.setRating(Double.parseDouble(value.toString()));
            break;
        case 3:
        	if(value instanceof SoapPrimitive)
        		this.setComments(value.toString());
            break;
        case 4:
        	if(value instanceof SoapPrimitive)
        		this.setExtraInfo(value.toString());
            break;
		}
	}
}
