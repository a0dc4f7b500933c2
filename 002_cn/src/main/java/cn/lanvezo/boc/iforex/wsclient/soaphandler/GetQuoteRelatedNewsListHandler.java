/*
 * Requests the news posts related to a quote from the remote getQuoteRelatedNewsList operation and
 * returns them as a Post array. The client and operation data travel as arg0 and arg1 of a SOAP
 * 1.1 request. Each child of the reply becomes a PostAdaptor filled by
 * BocWsClient.serializeResponseToObject. There is no try block, so a SoapFault or any other
 * exception from the call or from reading the reply reaches the caller as thrown.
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
 * 获取某个行情相关新闻的接口的处理类
 */
public class GetQuoteRelatedNewsListHandler {

	/**
	 * 调用获取某个行情相关新闻的接口
	 * @param client
	 * @param od
	 * @return Post[]
	 */
	public static Post[] getQuoteRelatedNewsList(Client client,	OperationData od) throws Exception {
		String METHOD_NAME = "getQuoteRelatedNewsList";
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

		//处理服务端返回数据
		PostAdaptor[] arr = new PostAdaptor[ws_response.getPropertyCount()];
		// Each child must be a complex element, because the cast to SoapObject throws
		// ClassCastException otherwise. A reply with no children gives an empty array.
		for(int i=0;i<arr.length;++i){
			arr[i] = new PostAdaptor();
			SoapObject sub = (SoapObject) ws_response.getProperty(i);
			BocWsClient.serializeResponseToObject(sub, arr[i]);;
		}

		return arr;
	}
}
