/*
 * Calls the remote getQuoteDetail operation over SOAP 1.1 and turns the reply into one
 * QuoteDetail. getQuoteDetail packs the client and operation data into a request object and sends
 * it through a fresh HttpTransportSE built from the URL and timeout in AndroidGlobalParams. It
 * then has BocWsClient.serializeResponseToObject fill a QuoteDetailAdaptor from the reply. Only
 * the reply-reading steps sit in the try block, so a SoapFault raised there is rewritten as the
 * app's Fault, while errors from the call itself pass up unchanged.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.QuoteDetailAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.QuoteDetail;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 获取行情详情的接口的处理类
 */
public class GetQuoteDetailHandler {

	/**
	 * 调用获取行情详情的接口
	 * @param client
	 * @param od
	 * @return QuoteDetail
	 */
	public static QuoteDetail getQuoteDetail(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "getQuoteDetail";
		// The action string is the request object's namespace with the method name appended, so
		// renaming the operation means changing only METHOD_NAME.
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

			QuoteDetailAdaptor qdf  = new QuoteDetailAdaptor();
			BocWsClient.serializeResponseToObject(ws_response, qdf);
			return qdf;

		} catch (Exception e) {
			e.printStackTrace();
			// Every caught exception is printed first, and anything other than a SoapFault is
			// rethrown as it is.
			if (!(e instanceof SoapFault)) {
				throw e;
			}
			Fault tf = BocWsClient.parseSoapFaultToFault((SoapFault)e);
			throw tf;
		}
	}
}
