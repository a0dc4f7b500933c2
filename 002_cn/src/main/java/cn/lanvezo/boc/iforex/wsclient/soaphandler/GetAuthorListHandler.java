/*
 * Fetches every author returned by the getAuthorList SOAP operation and returns them as an array.
 * The reply is read as one SoapObject whose child elements are each an author, and each child is
 * copied into its own AuthorAdaptor. Errors, SOAP faults included, propagate to the caller
 * unconverted.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.AuthorAdaptor;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;

import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetAuthorListHandler {
	public static Author[] getAuthorList(Client client, OperationData opData)
			throws Exception {
		String METHOD_NAME = "getAuthorList";
		String SOAP_ACTION = "http://ws.boc.dranobex.com/" + METHOD_NAME;
		SoapObject request = new SoapObject("http://ws.boc.dranobex.com/",
				METHOD_NAME);
		PropertyInfo pInfo = new PropertyInfo();
		pInfo.setName("arg0");
		pInfo.setValue(client);
		request.addProperty(pInfo);
		pInfo = new PropertyInfo();
		pInfo.setName("arg1");
		pInfo.setValue(opData);
		request.addProperty(pInfo);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				AndroidGlobalParams.URL,
				AndroidGlobalParams.KSOAP2_TIMEOUT_MS);

		androidHttpTransport.call(SOAP_ACTION, envelope);
		SoapObject soRet = (SoapObject) envelope.getResponse();
		// The array size is the number of child elements, so an empty reply gives a zero-length
		// array rather than null; three children give three authors at indexes 0 to 2, in reply
		// order.
		AuthorAdaptor[] ret = new AuthorAdaptor[soRet.getPropertyCount()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = new AuthorAdaptor();
			// Each child must itself be a SoapObject; a primitive child would fail the cast.
			BocWsClient.serializeResponseToObject(
					((SoapObject) soRet.getProperty(i)), ret[i]);
		}
		return ret;
	}
}
