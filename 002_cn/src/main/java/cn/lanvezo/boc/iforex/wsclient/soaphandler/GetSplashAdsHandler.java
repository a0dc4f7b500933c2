/*
 * Fetches launch-screen ads through the remote getSplashAds operation and returns only the first
 * one. It builds and sends the request like the list handlers, converts every child of the reply
 * into a PostAdaptor, and then keeps element 0. Exceptions are not caught, so they propagate
 * unchanged.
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
 * 获取启动页广告的接口的处理类
 */
public class GetSplashAdsHandler {

	/**
	 * 调用获取启动页广告的接口
	 * @param client
	 * @param od
	 * @return 第一个广告，没有时为null
	 */
	public static Post getSplashAds(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "getSplashAds";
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
		for(int i=0;i<arr.length;++i){
			arr[i] = new PostAdaptor();
			SoapObject sub = (SoapObject) ws_response.getProperty(i);
			BocWsClient.serializeResponseToObject(sub, arr[i]);;
		}

		// With a reply of three ads, arr.length is 3 and arr[0], the first child in reply order,
		// is returned; the other two are dropped.
		if(arr!=null&&arr.length>0){
			return arr[0];
		}
		// An empty reply, where getPropertyCount is 0, gives a zero-length array and the method
		// returns null, so callers must handle the case where there is no ad.
		return null;
	}
}
