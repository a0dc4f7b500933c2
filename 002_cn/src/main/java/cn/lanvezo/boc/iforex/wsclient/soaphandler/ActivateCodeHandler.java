/*
 * Sends the activateCode SOAP 1.1 operation over HTTP to the configured service address, with the
 * client and operation data as arg0 and arg1. It then turns the returned SoapObject into a
 * UserInfo through UserInfoAdaptor. A SOAP fault raised while reading the response is rethrown as
 * a Fault built by BocWsClient, and other errors propagate unchanged.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.UserInfoAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ActivateCodeHandler {
	public static UserInfo activateCode(Client client, OperationData opData)
			throws Exception {
		String METHOD_NAME = "activateCode";
		// The SOAP action is the service namespace followed by the operation name, and the request
		// element uses the same namespace.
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

		// Blocks until the reply arrives or the configured timeout in milliseconds passes;
		// failures here are thrown before the try block and are not converted to Fault.
		androidHttpTransport.call(SOAP_ACTION, envelope);
		Object response;
		try {
			// getResponse throws the SoapFault when the server returned one, which is why it sits
			// inside the try.
			response = (SoapObject) envelope.getResponse();
			UserInfoAdaptor result = new UserInfoAdaptor();
			BocWsClient.serializeResponseToObject((SoapObject) response,
					result);
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			if (!(ex instanceof SoapFault)) {
				throw ex;
			}
			Fault newEx = BocWsClient.parseSoapFaultToFault((SoapFault) ex);
			throw newEx;
		}
	}
}
