/*
 * Maps an OperationData record onto twenty indexed SOAP properties so that ksoap2 can send it and
 * rebuild it from a response. getPropertyInfo gives each index its wire name and type, getProperty
 * reads the matching getter, and setProperty parses incoming text into the matching setter; ksoap2
 * uses getPropertyCount to know how many indexes to visit. Indexes 0 to 10 are numeric, all long
 * except type, which is an int, and indexes 11 to 19 are strings; this grouping must stay the same
 * in every switch.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.OperationData;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class OperationDataAdaptor extends OperationData implements
		KvmSerializable
{
	/**
	 * Returns the getter's value as it is for indexes 0 to 19 and null for anything else, so a
	 * count larger than the cases would send empty values.
	 */
	@Override
	public Object getProperty(int index) {
		Object ret;
		switch(index)
        {
        case 0:
            ret= getColumnId();
            break;
        case 1:
            ret= getPostId();
            break;
        case 2:
            ret= getAuthorId();
            break;
        case 3:
            ret= getType();
            break;
        case 4:
            ret= getBegin();
            break;
        case 5:
            ret= getEnd();
            break;
        case 6:
            ret= getRsvdLong1();
            break;
        case 7:
            ret= getRsvdLong2();
            break;
        case 8:
            ret= getRsvdLong3();
            break;
        case 9:
            ret= getRsvdLong4();
            break;
        case 10:
            ret= getRsvdLong5();
            break;
        case 11:
            ret= getRsvdStr1();
            break;
        case 12:
            ret= getRsvdStr2();
            break;
        case 13:
            ret= getRsvdStr3();
            break;
        case 14:
            ret= getRsvdStr4();
            break;
        case 15:
            ret= getRsvdStr5();
            break;
        case 16:
            ret= getActionType();
            break;
        case 17:
            ret= getApplicationId();
            break;
        case 18:
            ret= getOrderCode();
            break;
        case 19:
            ret= getProdCode();
            break;
        default:
            ret = null;
        	break;
	    }
		return ret;
	}

	@Override
	public int getPropertyCount() {
		// Twenty matches cases 0 to 19 in every switch; adding or removing a field means changing
		// this count and all three switches together.
		return 20;
	}

	/**
	 * Fills the caller's PropertyInfo in place; an unknown index leaves it untouched, and the
	 * Hashtable argument is not read.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {

		switch(index)
        {
        // These names are what ksoap2 matches incoming elements against, so renaming one here
        // changes which response element lands on this index.
        case 0:
        info.name = "columnId";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 1:
        info.name = "postId";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 2:
        info.name = "authorId";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        // type is the only numeric field declared as INTEGER_CLASS, and setProperty matches it
        // with Integer.parseInt rather than Long.parseLong.
        case 3:
        info.name = "type";
    	info.type = PropertyInfo.INTEGER_CLASS;
        break;
        case 4:
        info.name = "begin";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 5:
        info.name = "end";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 6:
        info.name = "rsvdLong1";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 7:
        info.name = "rsvdLong2";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 8:
        info.name = "rsvdLong3";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 9:
        info.name = "rsvdLong4";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 10:
        info.name = "rsvdLong5";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 11:
        info.name = "rsvdStr1";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 12:
        info.name = "rsvdStr2";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 13:
        info.name = "rsvdStr3";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 14:
        info.name = "rsvdStr4";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 15:
        info.name = "rsvdStr5";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 16:
        info.name = "actionType";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 17:
        info.name = "applicationId";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 18:
        info.name = "orderCode";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 19:
        info.name = "prodCode";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        }
	}

	/**
	 * A null or nested value leaves the field at whatever it held before, so an instance that is
	 * filled twice can keep values from the first response.
	 */
	@Override
	public void setProperty(int index, Object value) {
		//Only primitive values are converted and stored
		switch(index)
        {
        // Long.parseLong accepts any 64-bit decimal, for example "12345678901", which would
        // overflow an int; text such as "1.5" or an empty string throws NumberFormatException.
        case 0:
        if(value instanceof SoapPrimitive)
        	{
        		setColumnId(Long.parseLong(value.toString()));
        	}
        break;
        case 1:
        if(value instanceof SoapPrimitive)
        	{
        		setPostId(Long.parseLong(value.toString()));
        	}
        break;
        case 2:
        if(value instanceof SoapPrimitive)
        	{
        		setAuthorId(Long.parseLong(value.toString()));
        	}
        break;
        // type is parsed as an int, so "3000000000" is out of range and throws
        // NumberFormatException even though the long fields would accept it.
        case 3:
        if(value instanceof SoapPrimitive)
        	{
        		setType(Integer.parseInt(value.toString()));
        	}
        break;
        case 4:
        if(value instanceof SoapPrimitive)
        	{
        		setBegin(Long.parseLong(value.toString()));
        	}
        break;
        case 5:
        if(value instanceof SoapPrimitive)
        	{
        		setEnd(Long.parseLong(value.toString()));
        	}
        break;
        // rsvdLong1 to rsvdLong5 at indexes 6 to 10 use the same Long.parseLong conversion as the
        // ids, and their order must match the names given in getPropertyInfo.
        case 6:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdLong1(Long.parseLong(value.toString()));
        	}
        break;
        case 7:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdLong2(Long.parseLong(value.toString()));
        	}
        break;
        case 8:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdLong3(Long.parseLong(value.toString()));
        	}
        break;
        case 9:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdLong4(Long.parseLong(value.toString()));;
        	}
        break;
        case 10:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdLong5(Long.parseLong(value.toString()));
        	}
        break;
        // From index 11 on, the received text goes to the setter with no parsing step that could
        // fail.
        case 11:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdStr1(value.toString());
        	}
        break;
        case 12:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdStr2(value.toString());
        	}
        break;
        case 13:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdStr3(value.toString());
        	}
        break;
        case 14:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdStr4(value.toString());
        	}
        break;
        case 15:
        if(value instanceof SoapPrimitive)
        	{
        		setRsvdStr5(value.toString());
        	}
        break;
        case 16:
        if(value instanceof SoapPrimitive)
        	{
        		setActionType(value.toString());
        	}
        break;
        case 17:
            if(value instanceof SoapPrimitive)
            	{
            		setApplicationId(value.toString());
            	}
        break;
        case 18:
            if(value instanceof SoapPrimitive)
            	{
            		setOrderCode(value.toString());
            	}
        break;
        case 19:
            if(value instanceof SoapPrimitive)
            	{
            		setProdCode(value.toString());
            	}
        break;
        }
	}

}
