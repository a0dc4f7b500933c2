/*
 * Requests a new purchase order through the createPurchaseOrder SOAP operation and returns the
 * server's reply as a PurchaseInfo. The client and operation data go out as arg0 and arg1 in a
 * SOAP 1.1 envelope. BocWsClient.serializeResponseToObject then copies the response object field
 * by field into a PurchaseInfoAdaptor.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.PurchaseInfoAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.PurchaseInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CreatePurchaseOrderHandler {
	public static PurchaseInfo createPurchaseOrder(Client client,
			OperationData opData) throws Exception {
		String METHOD_NAME = "createPurchaseOrder";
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
		try {
			// The cast throws ClassCastException if the reply is a primitive rather than a
			// structure; that is not a SoapFault, so it is rethrown as is.
			Object response = (SoapObject) envelope.getResponse();
			PurchaseInfoAdaptor result = new PurchaseInfoAdaptor();
			BocWsClient.serializeResponseToObject((SoapObject) response,
					result);
			return result;
		} catch (Exception ex) {
			// The stack trace is printed for every failure caught here, before the exception is
			// rethrown or converted.
			ex.printStackTrace();
			if (!(ex instanceof SoapFault)) {
				throw ex;
			}
			// Only a SoapFault reaches this point; it becomes a Fault so the caller sees the
			// server's fault details in the app's own type.
			Fault newEx = BocWsClient.parseSoapFaultToFault((SoapFault) ex);
			throw newEx;
		}
	}
}
