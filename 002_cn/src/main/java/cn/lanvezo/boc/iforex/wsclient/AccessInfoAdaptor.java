/*
 * Lets ksoap2 read and write an AccessInfo through six numbered properties. getPropertyInfo names
 * each index, and BocWsClient.serializeResponseToObject looks those names up in a response.
 * setProperty then converts each value into its field, building nested Client and OperationData
 * adaptors through that same routine. The index order must agree across all three switches and
 * stay below getPropertyCount.
 */
package cn.lanvezo.boc.iforex.wsclient;

import com.dranobex.boc.pojo.data.AccessInfo;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AccessInfoAdaptor extends AccessInfo implements KvmSerializable {

	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0: result = this.getClient();		break;
		case 1: result = this.getOperationData();		break;
		case 2: result = this.getAccessType();		break;
		case 3: result = this.getAccessObjId();		break;
		case 4: result = this.getOperationDescr();		break;
		case 5: result = this.getAccessExtraInfo();		break;
		default:								break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Bounds the loop in serializeResponseToObject, so it must equal the number of cases
		// handled in each switch.
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:	info.name = "client"; info.type = (new Client()).getClass();			break;
		case 1:	info.name = "operationData"; info.type = (new OperationData()).getClass();			break;
		case 2:	info.name = "accessType"; info.type = PropertyInfo.INTEGER_CLASS;			break;
		case 3:	info.name = "accessObjId"; info.type = PropertyInfo.LONG_CLASS;			break;
		case 4:	info.name = "operationDescr"; info.type = PropertyInfo.STRING_CLASS;			break;
		case 5:	info.name = "accessExtraInfo"; info.type = PropertyInfo.STRING_CLASS;			break;
		default:													break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			ClientAdaptor client = null;
			// A missing value, a non-object value or an object with no properties sets the field
			// to null rather than to an empty instance.
			if (value instanceof SoapObject && ((SoapObject) value).getPropertyCount() != 0) {
				client = new ClientAdaptor();
				BocWsClient.serializeResponseToObject((SoapObject)value, client);
			}
			setClient(client);
			break;

		case 1:
			OperationDataAdaptor operationData = null;
			if (value instanceof SoapObject && ((SoapObject) value).getPropertyCount() != 0) {
				operationData = new OperationDataAdaptor();
				BocWsClient.serializeResponseToObject((SoapObject)value, operationData);
			}
			setOperationData(operationData);
			break;

		case 2:
			// Non-primitive values, including the null passed for a missing element, leave the
			// field unchanged. Text that is not an integer makes parseInt throw.
			if (value instanceof SoapPrimitive) {
				setAccessType(Integer.parseInt(value.toString()));
			}
			break;

		case 3:
			if (value instanceof SoapPrimitive) {
				setAccessObjId(Long.parseLong(value.toString()));
			}
			break;

		case 4:
			if (value instanceof SoapPrimitive) {
				setOperationDescr(value.toString());
			}
			break;

		case 5:
			if (value instanceof SoapPrimitive) {
				setAccessExtraInfo(value.toString());
			}
			break;

		default:break;
		}
	}

}
