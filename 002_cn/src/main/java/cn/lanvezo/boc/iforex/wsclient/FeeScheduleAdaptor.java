/*
 * Lets ksoap2 write and read a fee schedule as a SOAP object with eight named properties, by
 * giving the FeeSchedule fields fixed indexes 0 to 7. ksoap2 calls getPropertyCount for the size,
 * getPropertyInfo for each index's name and type, and getProperty or setProperty to move the
 * value, so all four methods must keep the same index order. The fee rate is sent as text when
 * writing and parsed back from text when reading.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.FeeSchedule;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class FeeScheduleAdaptor extends FeeSchedule implements KvmSerializable
{

	private static final long serialVersionUID = 1061959634408623201L;

	/**
	 * Each case returns the getter's value unchanged except the rate, and an index outside 0 to 7
	 * returns null.
	 */
	@Override
	public Object getProperty(int index)
	{
		Object ret;
		switch (index)
		{
		case 0:
			ret = getFeeId();
			break;
		case 1:
			ret = getFeeCode();
			break;
		case 2:
			ret = getFeeName();
			break;
		case 3:
			ret = getFeeDesc();
			break;
		case 4:
			// the rate is sent as a string
			ret = new Double(getFeeRate()).toString();
			break;
		case 5:
			ret = getFeeUnit();
			break;
		case 6:
			ret = getFeeFor();
			break;
		case 7:
			ret = getFeeBelongsProd();
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases in the three switches; raising it without adding cases
		// would make the extra indexes read as null and set nothing.
		return 8;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info)
	{

		switch (index)
		{
		case 0:
			info.name = "feeId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "feeCode";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "feeName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "feeDesc";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "feeRate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "feeUnit";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "feeFor";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "feeBelongsProd";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		}
	}

	/**
	 * A null or nested value is skipped and the field keeps its earlier value. feeId and feeRate
	 * are parsed, so text such as "abc" throws NumberFormatException out of this call.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// Only primitive values are converted and stored
		switch (index)
		{
		case 0:
			if (value instanceof SoapPrimitive)
			{
				setFeeId(Integer.parseInt(value.toString()));
			}
			break;
		case 1:
			if (value instanceof SoapPrimitive)
			{
				setFeeCode(value.toString());
			}
			break;
		case 2:
			if (value instanceof SoapPrimitive)
			{
				setFeeName(value.toString());
			}
			break;
		case 3:
			if (value instanceof SoapPrimitive)
			{
				setFeeDesc(value.toString());
			}
			break;
		case 4:
			if (value instanceof SoapPrimitive)
			{
				// Float.parseFloat pairs with the STRING_CLASS type declared for feeRate, since
				// the rate arrives as text rather than as a typed number.
				setFeeRate(Float.parseFloat(value.toString()));
			}
			break;
		case 5:
			if (value instanceof SoapPrimitive)
			{
				setFeeUnit(value.toString());
			}
			break;
		case 6:
			if (value instanceof SoapPrimitive)
			{
				setFeeFor(value.toString());
			}
			break;
		case 7:
			if (value instanceof SoapPrimitive)
			{
				setFeeBelongsProd(value.toString());
			}
			break;
		}
	}
}
