/*
 * Lets ksoap2 serialize a purchase record as eleven indexed SOAP properties and fill one from a
 * response. getPropertyCount sets the range 0 to 10, getPropertyInfo names and types each index,
 * getProperty returns the getter's value, and setProperty parses response text into the setter;
 * all four must use the same index order. id and userId are longs, prodQuantity and status are
 * ints, and the rest, including logDateTime, stay as strings.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.PurchaseInfo;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class PurchaseInfoAdaptor extends PurchaseInfo implements KvmSerializable
{

	private static final long serialVersionUID = -8767434394202783286L;

	/**
	 * An index below 0 or above 10 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		Object ret;
		switch(index)
        {
        case 0:
            ret= getId();
            break;
        case 1:
            ret= getOrderCode();
            break;
        case 2:
            ret= getUserId();
            break;
        case 3:
            ret= getPayChannel();
            break;
        case 4:
            ret= getProdCode();
            break;
        case 5:
            ret= getProdQuantity();
            break;
        case 6:
            ret= getPayAction();
            break;
        case 7:
            ret= getStatus();
            break;
        case 8:
            ret= getReceipt();
            break;
        case 9:
            ret= getExtraInfo();
            break;
        case 10:
            ret= getLogDateTime();
            break;
        default:
            ret = null;
        	break;
	    }
		return ret;
	}

	/**
	 * Eleven matches cases 0 to 10; a field added to the switches needs this count raised too.
	 */
	@Override
	public int getPropertyCount() {
		return 11;
	}

	/**
	 * Leaves info unchanged for an unknown index; the Hashtable argument is not read.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {

		switch(index)
        {
        case 0:
        info.name = "id";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 1:
        info.name = "orderCode";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 2:
        info.name = "userId";
    	info.type = PropertyInfo.LONG_CLASS;
        break;
        case 3:
        info.name = "payChannel";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 4:
        info.name = "prodCode";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 5:
        info.name = "prodQuantity";
    	info.type = PropertyInfo.INTEGER_CLASS;
        break;
        case 6:
        info.name = "payAction";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 7:
        info.name = "status";
    	info.type = PropertyInfo.INTEGER_CLASS;
        break;
        case 8:
        info.name = "receipt";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 9:
        info.name = "extraInfo";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        case 10:
        info.name = "logDateTime";
    	info.type = PropertyInfo.STRING_CLASS;
        break;
        }
	}

	/**
	 * Anything else, null included, is dropped without error and the field keeps its previous
	 * value.
	 */
	@Override
	public void setProperty(int index, Object value) {
		//Only primitive values are converted and stored
		switch(index)
        {
        // id, and userId at index 2, go through Long.parseLong; empty or non-numeric text throws
        // NumberFormatException out of this method.
        case 0:
        if(value instanceof SoapPrimitive)
        	{
        		setId(Long.parseLong(value.toString()));
        	}
        break;
        case 1:
        if(value instanceof SoapPrimitive)
        	{
        		setOrderCode(value.toString());
        	}
        break;
        case 2:
        if(value instanceof SoapPrimitive)
        	{
        		setUserId(Long.parseLong(value.toString()));
        	}
        break;
        case 3:
        if(value instanceof SoapPrimitive)
        	{
        		setPayChannel(value.toString());
        	}
        break;
        case 4:
        if(value instanceof SoapPrimitive)
        	{
        		setProdCode(value.toString());
        	}
        break;
        // prodQuantity and status use Integer.parseInt, so a value such as "5000000000" throws
        // instead of being stored.
        case 5:
        if(value instanceof SoapPrimitive)
        	{
        		setProdQuantity(Integer.parseInt(value.toString()));
        	}
        break;
        case 6:
        if(value instanceof SoapPrimitive)
        	{
        		setPayAction(value.toString());
        	}
        break;
        case 7:
        if(value instanceof SoapPrimitive)
        	{
        		setStatus(Integer.parseInt(value.toString()));
        	}
        break;
        // receipt, extraInfo and logDateTime are passed on as received text; logDateTime is not
        // parsed as a date here.
        case 8:
        if(value instanceof SoapPrimitive)
        	{
        		setReceipt(value.toString());
        	}
        break;
        case 9:
        if(value instanceof SoapPrimitive)
        	{
        		setExtraInfo(value.toString());
        	}
        break;
        case 10:
        if(value instanceof SoapPrimitive)
        	{
        		setLogDateTime(value.toString());
        	}
        break;
        }
	}
}
