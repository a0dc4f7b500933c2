/*
 * Calls the changePassword SOAP operation with the client as arg0 and the operation data as arg1,
 * and reports the server's answer as a boolean. The request, envelope and transport are built
 * fresh on each call from the shared URL and timeout settings, so nothing is kept between calls.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ChangePasswordHandler {
	public static boolean changePassword(Client client, OperationData opData)
			throws Exception {
		String METHOD_NAME = "changePassword";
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

		// Transport errors raised here escape directly, outside the fault conversion below.
		androidHttpTransport.call(SOAP_ACTION, envelope);
		try {
			String resultStr = envelope.getResponse().toString();
			// Only the text true, in any case, gives true; any other reply, such as 1, reads as
			// false.
			boolean result = Boolean.parseBoolean(resultStr);
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
			if (!(ex instanceof SoapFault)) {
				throw ex;
			}
			// A SoapFault is replaced by the Fault parsed from it, so callers catch one exception
			// type for server-side errors.
			Fault newEx = BocWsClient.parseSoapFaultToFault((SoapFault) ex);
			throw newEx;
		}
	}
}
