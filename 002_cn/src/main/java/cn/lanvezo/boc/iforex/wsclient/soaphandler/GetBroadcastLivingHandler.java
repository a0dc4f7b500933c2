/*
 * Retrieves one post through the getBroadcastLiving SOAP operation and returns it as a Post. It
 * sends the client as arg0 and the operation data as arg1 in a SOAP 1.1 envelope to the configured
 * URL with the configured timeout. It then fills a PostAdaptor from the single structured reply.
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

public class GetBroadcastLivingHandler {
	public static Post getBroadcastLiving(Client client, OperationData opData)
			throws Exception {
		String METHOD_NAME = "getBroadcastLiving";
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
		// A reply that is not a structure fails this cast. Any SoapFault or transport error passes
		// on untranslated, since there is no try block.
		SoapObject soRet = (SoapObject) envelope.getResponse();
		PostAdaptor ret = new PostAdaptor();
		BocWsClient.serializeResponseToObject(soRet, ret);
		return ret;
	}

}
