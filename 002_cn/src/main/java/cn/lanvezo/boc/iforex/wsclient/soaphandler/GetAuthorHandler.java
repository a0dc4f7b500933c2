/*
 * Fetches a single author through the getAuthor SOAP operation, sending the client and operation
 * data as arg0 and arg1, and fills an AuthorAdaptor from the reply. There is no try block, so any
 * SoapFault or cast error from reading the reply reaches the caller unchanged rather than as a
 * Fault.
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

public class GetAuthorHandler {
	public static Author getAuthor(Client client, OperationData opData)
			throws Exception {
		String METHOD_NAME = "getAuthor";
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
		// The reply must be a structured SoapObject; serializeResponseToObject then copies its
		// elements into the adaptor.
		SoapObject soRet = (SoapObject) envelope.getResponse();
		AuthorAdaptor ret = new AuthorAdaptor();
		BocWsClient.serializeResponseToObject(soRet, ret);
		return ret;
	}
}
