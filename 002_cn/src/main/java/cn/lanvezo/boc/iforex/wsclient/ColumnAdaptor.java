/*
 * Lets a Column, which may point to a parent Column, travel through ksoap2's index-based
 * KvmSerializable contract. Indices 0 to 3 map id, name, image and parent in all four methods. The
 * parent slot is itself a ColumnAdaptor, so a chain of parents is written and read as nested
 * objects.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Column;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ColumnAdaptor extends Column implements KvmSerializable {

	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getId();
         case 1:
        	 return this.getName();
         case 2:
        	 return this.getImage();
         case 3:
        	 return this.getParent();
         default:
        	 return null;
		 }
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo propInfo) {
		switch(index)
		{
	        case 0:
	        	propInfo.name="id";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break;
	        case 1:
	        	propInfo.name="name";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break;
	        case 2:
	        	propInfo.name="image";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break; 
	        case 3:
	        	propInfo.name="parent";
	        	// Typing the slot with this class makes ksoap2 treat the parent as a nested
	        	// complex object instead of text.
	        	propInfo.type=this.getClass();
	            break; 
		}
	}
	
	@Override
	public void setProperty(int index, Object value) {
		// each case sets only its own property
		switch (index) {
        case 0:
        	if(value instanceof SoapPrimitive)
        		this.setId(value.toString());
        	break;
        case 1:
        	if(value instanceof SoapPrimitive)
        		this.setName(value.toString());
        	break;
        case 2:
        	if(value instanceof SoapPrimitive)
        		this.setImage(value.toString());
        	break;
        case 3:
        	// A parent is built only from a SoapObject with at least one property; an empty
        	// element, a primitive or null sets parent to null and replaces any earlier parent. A
        	// non-empty object is handed, together with a fresh ColumnAdaptor, to
        	// BocWsClient.serializeResponseToObject.
        	ColumnAdaptor parent = null;
        	if((value instanceof SoapObject) && (((SoapObject)value).getPropertyCount() != 0)){
        		parent = new ColumnAdaptor();
        		BocWsClient.serializeResponseToObject((SoapObject)value, parent);
        	}
    		this.setParent(parent);
	}}

}
