/*
 * Asks the remote getQuoteRelatedOpinionsList operation for the opinion posts tied to a quote and
 * returns them in reply order as a Post array. The request carries the client first, then the
 * operation data. BocWsClient.serializeResponseToObject maps the reply's children one by one into
 * PostAdaptor objects. Exceptions, SoapFault included, leave the method untranslated because
 * nothing here catches them.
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
 * 获取某个行情相关观点的接口的处理类
 */
public class GetQuoteRelatedOpinionsListHandler {

	/**
	 * 调用获取某个行情相关观点的接口
	 * @param client
	 * @param od
	 * @return Post[]
	 */
	public static Post[] getQuoteRelatedOpinionsList(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "getQuoteRelatedOpinionsList";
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

		// The transport call blocks until the reply is parsed into soapEnvelope or the
		// KSOAP2_TIMEOUT_MS timeout ends it, and getResponse below reads that parsed body.
		androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

		// Get the response
		SoapObject ws_response = (SoapObject) soapEnvelope
				.getResponse();

		//处理服务端返回数据
		PostAdaptor[] arr = new PostAdaptor[ws_response.getPropertyCount()];
		for(int i=0;i<arr.length;++i){
			arr[i] = new PostAdaptor();
			SoapObject sub = (SoapObject) ws_response.getProperty(i);
			BocWsClient.serializeResponseToObject(sub, arr[i]);;
		}

		// The elements are PostAdaptor instances behind the Post[] type.
		return arr;
	}
}
