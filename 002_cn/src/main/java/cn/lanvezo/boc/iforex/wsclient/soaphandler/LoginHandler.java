/*
 * Logs a user in by calling the remote login operation and returns the resulting UserInfo. The
 * client and operation data form the request, and after the blocking transport call,
 * BocWsClient.serializeResponseToObject copies the reply into a UserInfoAdaptor. A SoapFault met
 * while reading the reply is turned into the app's Fault, and other exceptions are rethrown as
 * they are.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.UserInfoAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 登录接口的处理类
 */
public class LoginHandler {

	/**
	 * 调用登录的接口
	 * @param client
	 * @param od
	 * @return UserInfo
	 */
	public static UserInfo login(Client client, OperationData od) throws Exception {
		String METHOD_NAME = "login";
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

		// The call sits outside the try block, so exceptions it raises, such as I/O errors or a
		// timeout, skip the Fault conversion and reach the caller directly.
		androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

		try {
			// Get the response
			SoapObject ws_response = (SoapObject) soapEnvelope
					.getResponse();

			UserInfoAdaptor ui = new UserInfoAdaptor();
			BocWsClient.serializeResponseToObject(ws_response, ui);
			return ui;

		} catch (Exception e)  {
			e.printStackTrace();
			if (!(e instanceof SoapFault)) {
				throw e;
			}
			Fault tf = BocWsClient.parseSoapFaultToFault((SoapFault)e);
			throw tf;
		}
	}
}
