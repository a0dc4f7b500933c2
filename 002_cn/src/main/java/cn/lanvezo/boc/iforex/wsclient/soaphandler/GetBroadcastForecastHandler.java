/*
 * Retrieves the broadcast forecast posts through the getBroadcastForecast SOAP operation, passing
 * the client as arg0 and the operation data as arg1. Each child element of the reply becomes one
 * PostAdaptor, filled by BocWsClient.serializeResponseToObject, and the array keeps the server's
 * order. No exception is translated here, so a SOAP fault reaches the caller as a ksoap2
 * SoapFault.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.PostAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.Post;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetBroadcastForecastHandler {
	public static Post[] getBroadcastForecast(Client client,
			OperationData opData) throws Exception {
		String METHOD_NAME = "getBroadcastForecast";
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
		// One slot per child element; an empty reply yields an empty array.
		PostAdaptor[] ret = new PostAdaptor[soRet.getPropertyCount()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = new PostAdaptor();
			BocWsClient.serializeResponseToObject(
					((SoapObject) soRet.getProperty(i)), ret[i]);
		}
		return ret;
	}
}
