/*
 * Asks the getChart SOAP operation for chart data and returns it as a Chart. The request carries
 * the client as arg0 and a Chart holding the request parameters as arg1. The reply is copied into
 * a new ChartAdaptor, and a SoapFault raised while reading it is turned into a Fault by
 * BocWsClient.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ChartAdaptor;

import com.dranobex.boc.pojo.data.Chart;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetChartHandler {
	public static Chart getChart(Client client, Chart chartRequestData)
			throws Exception {
		String METHOD_NAME = "getChart";
		String SOAP_ACTION = "http://ws.boc.dranobex.com/" + METHOD_NAME;
		SoapObject request = new SoapObject("http://ws.boc.dranobex.com/",
				METHOD_NAME);
		PropertyInfo pInfo = new PropertyInfo();
		pInfo.setName("arg0");
		pInfo.setValue(client);
		request.addProperty(pInfo);
		pInfo = new PropertyInfo();
		pInfo.setName("arg1");
		// The same Chart type serves as the request payload and the result type, but the reply is
		// written into a new ChartAdaptor, not into chartRequestData.
		pInfo.setValue(chartRequestData);
		request.addProperty(pInfo);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				AndroidGlobalParams.URL,
				AndroidGlobalParams.KSOAP2_TIMEOUT_MS);

		// Timeouts and HTTP errors from this call happen before the try and are thrown unchanged.
		androidHttpTransport.call(SOAP_ACTION, envelope);
		try {
			Object response = (SoapObject) envelope.getResponse();
			ChartAdaptor result = new ChartAdaptor();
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
