/*
 * Fetches the quote list through the remote getQuoteList operation and maps each element of the
 * reply to a Quote. The request is built and sent, and faults are translated, in the same way as
 * the quote-detail handler. The difference is the loop that gives each child of the reply its own
 * QuoteAdaptor, filled by BocWsClient.serializeResponseToObject.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.QuoteAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.Quote;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 获取行情/外汇列表的接口的处理类
 */
public class GetQuoteListHandler {

	/**
	 * 调用获取行情/外汇列表的接口
	 * @param client
	 * @param od
	 * @return Quote[]
	 */
	public static Quote[] getQuoteList(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "getQuoteList";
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

		try {
			// Get the response
			SoapObject ws_response = (SoapObject) soapEnvelope
					.getResponse();

			//处理服务端返回数据
			QuoteAdaptor[] arr = new QuoteAdaptor[ws_response.getPropertyCount()];
			// The array is sized from the reply's child count, so a reply with no children yields
			// an empty array rather than null. With three children, indices 0 to 2 are filled in
			// reply order.
			for(int i=0;i<arr.length;++i){
				arr[i] = new QuoteAdaptor();
				SoapObject sub = (SoapObject) ws_response.getProperty(i);
				BocWsClient.serializeResponseToObject(sub, arr[i]);;
			}

			// The returned Quote[] is a QuoteAdaptor[] at run time, so a caller that stores a
			// plain Quote into it gets an ArrayStoreException.
			return arr;

		} catch (Exception e) {
			e.printStackTrace();
			if (!(e instanceof SoapFault)) {
				throw e;
			}
			Fault tf = BocWsClient.parseSoapFaultToFault((SoapFault)e);
			throw tf;
		}
	}
}
