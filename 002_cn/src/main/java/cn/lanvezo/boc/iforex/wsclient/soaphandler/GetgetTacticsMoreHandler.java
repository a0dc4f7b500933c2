/*
 * Fetches more strategy content from the remote getTacticsMore operation and returns it as one
 * Post. The request is built and sent the same way as in the list handlers, but the whole reply
 * object is mapped into a single PostAdaptor instead of being split into children. Nothing is
 * caught, so any exception, SoapFault included, goes straight to the caller.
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

/**
 * 获取更多策略的接口的处理类
 */
public class GetgetTacticsMoreHandler {

	/**
	 * 调用获取更多策略的接口
	 * @param client
	 * @param od
	 * @return Post
	 */
	public static Post getTacticsMore(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "getTacticsMore";
		String SOAP_ACTION = "http://ws.boc.dranobex.com/"+METHOD_NAME;
		SoapObject soapObject = new SoapObject(
				"http://ws.boc.dranobex.com/",
				METHOD_NAME);

		{ 
			PropertyInfo clientProp = new PropertyInfo();
			clientProp.setName("arg0");
			clientProp.setValue(client);
			soapObject.addProperty(clientProp);
		}
		{ 
			PropertyInfo odProp = new PropertyInfo();
			odProp.setName("arg1");
			odProp.setValue(od);
			soapObject.addProperty(odProp);
		}

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.setOutputSoapObject(soapObject);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				AndroidGlobalParams.URL,AndroidGlobalParams.KSOAP2_TIMEOUT_MS);

		androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

		// Get the response
		SoapObject ws_response = (SoapObject) soapEnvelope
				.getResponse();

		// The reply must be a complex element for the cast above to succeed.
		// BocWsClient.serializeResponseToObject copies the reply's fields, not its children, into
		// the adaptor.
		PostAdaptor pa = new PostAdaptor();
		BocWsClient.serializeResponseToObject(ws_response, pa);
		return pa;
	}
}
