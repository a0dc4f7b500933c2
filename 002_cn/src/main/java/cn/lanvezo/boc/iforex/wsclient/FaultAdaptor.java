/*
 * Lets a Fault, an error code with two message strings, be read from and written to SOAP through
 * ksoap2's KvmSerializable contract, using three indexed slots in a shared order.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Fault;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class FaultAdaptor extends Fault implements KvmSerializable {

	private static final long serialVersionUID = -8489040299207838634L;

	@Override
	public Object getProperty(int propertyIndex) {
		 switch (propertyIndex) {
         case 0:
        	 return this.getErrCode();
         case 1:
        	 return this.getErrMsgCN();
         case 2:
        	 return this.getErrMsgEN();
         default:
        	 return null;
		 }
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo propInfo) {
		switch(index)
		{
	        case 0:
	            propInfo.name="errCode";
	            propInfo.type=PropertyInfo.INTEGER_CLASS;
	            break;
	        case 1:
	            propInfo.name="errMsgCN";
	            propInfo.type=PropertyInfo.STRING_CLASS;
	            break;
	        case 2:
	        	propInfo.name="errMsgEn";
	        	propInfo.type=PropertyInfo.STRING_CLASS;
	            break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Only SoapPrimitive values are taken. errCode must parse as an int, so "404" gives 404
		// and non-numeric text throws NumberFormatException, while the two messages are stored as
		// received text.
		switch (index) {
		case 0:
			if (value instanceof SoapPrimitive) 
				this.setErrCode(Integer.parseInt(value.toString()));
			break;
		case 1:
			if(value instanceof SoapPrimitive) this.setErrMsgCN(value.toString());
			break;
		// The last case needs no break, as nothing follows it in the switch.
		case 2:
			if(value instanceof SoapPrimitive) this.setErrMsgEN(value.toString());
		}
	}

}
