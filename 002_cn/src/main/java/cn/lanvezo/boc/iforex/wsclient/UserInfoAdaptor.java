/*
 * Makes a UserInfo readable and writable by ksoap2's serialization by mapping twelve property
 * indexes, 0 to 11, onto the inherited getters and setters. The envelope asks getPropertyCount for
 * the range and getPropertyInfo for each slot's element name and type. It then calls getProperty
 * when writing a request or setProperty when reading a response. All three switches and the count
 * use the same index order, so moving or adding a field means editing each of them together.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.UserInfo;

import java.util.HashMap;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserInfoAdaptor extends UserInfo implements KvmSerializable {

	private static final long serialVersionUID = 872304261813047995L;

	@Override
	public Object getProperty(int propertyId) {
		switch (propertyId) {
		case 0:
			return getId();
		case 1:
			return getEmail();
		case 2:
			return getPass();
		case 3:
			return getNickname();
		case 4:
			return getDisplayName();
		case 5:
			return getChannelId();
		case 6:
			return getRegisterDate();
		case 7:
			return getStatus();
		case 8:
			return getDeviceCode();
		case 9:
			return getExtraInfo();
		case 10:
			return getUserMeta();
		case 11:
			return isPayExpired();
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// Bounds the indexes ksoap2 walks, so it must equal the highest case in the switches plus
		// one: twelve slots, 0 to 11.
		return 12;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "id";
			info.type = PropertyInfo.LONG_CLASS;
			break;
		case 1:
			info.name = "email";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "pass";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "nickname";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "displayName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "channelId";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "registerDate";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "status";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 8:
			info.name = "deviceCode";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "extraInfo";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 10:
			info.name = "userMeta";
			// The declared type is the runtime class of a new HashMap, so the user meta slot is
			// described as a HashMap rather than one of the PropertyInfo primitive classes.
			info.type = new HashMap<String, String>().getClass();
			break;
		case 11:
			info.name = "payExpired";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object arg1) {
		switch (index) {
		case 0:
			if (arg1 instanceof SoapPrimitive)
				setId(Long.parseLong(arg1.toString()));
			break;
		case 1:
			if (arg1 instanceof SoapPrimitive)
				setEmail(arg1.toString());
			break;
		case 2:
			if (arg1 instanceof SoapPrimitive)
				setPass(arg1.toString());
			break;
		case 3:
			if (arg1 instanceof SoapPrimitive)
				setNickname(arg1.toString());
			break;
		case 4:
			if (arg1 instanceof SoapPrimitive)
				setDisplayName(arg1.toString());
			break;
		case 5:
			if (arg1 instanceof SoapPrimitive)
				setChannelId(arg1.toString());
			break;
		case 6:
			if (arg1 instanceof SoapPrimitive)
				setRegisterDate(arg1.toString());
			break;
		case 7:
			if (arg1 instanceof SoapPrimitive)
				setStatus(Integer.parseInt(arg1.toString()));
			break;
		case 8:
			if (arg1 instanceof SoapPrimitive)
				setDeviceCode(arg1.toString());
			break;
		case 9:
			if (arg1 instanceof SoapPrimitive)
				setExtraInfo(arg1.toString());
			break;
		case 10:
			// The user meta arrives as a SoapObject whose children each carry a key and a value
			// element. Each pair is put into the map returned by getUserMeta, so a repeated key
			// keeps the last value: entries (a,1) then (a,2) leave a mapped to 2.
			if (arg1 instanceof SoapObject) {
				int count = ((SoapObject) arg1).getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject singleObject = (SoapObject) (((SoapObject) arg1)
							.getProperty(i));
					SoapPrimitive key = (SoapPrimitive) singleObject
							.getProperty("key");
					SoapPrimitive value = (SoapPrimitive) singleObject
							.getProperty("value");
					// Both key and value elements must be present, since toString is called on
					// them directly.
					getUserMeta().put(key.toString(), value.toString());
				}
			}
		case 11:
			if (arg1 instanceof SoapPrimitive)
				setPayExpired(Boolean.parseBoolean(arg1.toString()));
			break;
		}
	}
}
