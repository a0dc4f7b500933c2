/*
 * Maps an Author onto ksoap2's numbered-property interface so
 * BocWsClient.serializeResponseToObject can fill it from a SOAP response. Indexes 0 to 8 refer to
 * the same field in getProperty, getPropertyInfo and setProperty. getPropertyInfo supplies the
 * element name looked up in the response, and setProperty parses each primitive's text into the
 * field's type.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.Author;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;

public class AuthorAdaptor extends Author implements KvmSerializable {

	private static final long serialVersionUID = -1055626299276704620L;

	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0: result = this.getId();								break;
		case 1: result = this.getLoginName();						break;
		case 2: result = this.getDisplayName();						break;
		case 3: result = this.getNickName();						break;
		case 4: result = this.getAvatar();							break;
		case 5: result = this.getIntroduction();					break;
		case 6: result = this.getRecordFlag();						break;
		case 7: result = this.getRecordSeqNum();					break;
		case 8: result = this.isHasNext();							break;
		default:													break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Must match the nine cases below, because serializeResponseToObject visits exactly this
		// many indexes.
		return 9;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Lookup is by name, so each name must match the response's element name exactly; the type
		// is the class ksoap2 is told to expect.
		switch (index) {
		case 0:	info.name = "id";			info.type = PropertyInfo.LONG_CLASS;		break;
		case 1:	info.name = "loginName";	info.type = PropertyInfo.STRING_CLASS;		break;
		case 2:	info.name = "displayName";	info.type = PropertyInfo.STRING_CLASS;		break;
		case 3:	info.name = "nickName";		info.type = PropertyInfo.STRING_CLASS;		break;
		case 4:	info.name = "avatar";		info.type = PropertyInfo.STRING_CLASS;		break;
		case 5:	info.name = "introduction";	info.type = PropertyInfo.STRING_CLASS;		break;
		case 6:	info.name = "recordFlag";	info.type = PropertyInfo.INTEGER_CLASS;		break;
		case 7:	info.name = "recordSeqNum";	info.type = PropertyInfo.INTEGER_CLASS;		break;
		case 8:	info.name = "hasNext";		info.type = PropertyInfo.BOOLEAN_CLASS;		break;
		default:																			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Only SoapPrimitive values are taken. Null or any other value leaves the field as it was,
		// so a missing element keeps the current value.
		switch (index) {
		case 0:
			if (value instanceof SoapPrimitive) {
				// Parsed from the value's text, so "42" becomes 42L and non-numeric or empty text
				// throws NumberFormatException.
				this.setId(Long.parseLong(value.toString()));
			}
			break;

		case 1:
			if (value instanceof SoapPrimitive) {
				this.setLoginName(value.toString());
			}
			break;

		case 2:
			if (value instanceof SoapPrimitive) {
				this.setDisplayName(value.toString());
			}
			break;

		case 3:
			if (value instanceof SoapPrimitive) {
				this.setNickName(value.toString());
			}
			break;

		case 4:
			if (value instanceof SoapPrimitive) {
				this.setAvatar(value.toString());
			}
			break;

		case 5:
			if (value instanceof SoapPrimitive) {
				this.setIntroduction(value.toString());
			}
			break;

		case 6:
			if (value instanceof SoapPrimitive) {
				this.setRecordFlag(Integer.parseInt(value.toString()));
			}
			break;

		case 7:
			if (value instanceof SoapPrimitive) {
				this.setRecordSeqNum(Integer.parseInt(value.toString()));
			}
			break;

		case 8:
			if (value instanceof SoapPrimitive) {
				// Boolean.parseBoolean ignores case: "true" or "TRUE" gives true, while any other
				// text, such as "1", gives false.
				this.setHasNext(Boolean.parseBoolean(value.toString()));
			}
			break;

		default: break;
		}
	}

}
