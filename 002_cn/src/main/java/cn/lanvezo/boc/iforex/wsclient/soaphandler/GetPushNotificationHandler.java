/*
 * Fetches one push notification post. After the blocking HTTP call, BocWsClient maps the
 * structured reply onto a single PostAdaptor. A SoapFault raised while reading the reply is
 * converted into the application's Fault and thrown, and other exceptions are rethrown unchanged.
 * The stack trace is printed in both cases. Errors from the call itself are outside the try and
 * reach the caller directly.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.PostAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.Post;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetPushNotificationHandler {

	public static Post getPushNotification(Client client, OperationData operData) throws Exception {

        String METHOD_NAME = "getPushNotification" ;
        String SOAP_ACTION = "http://ws.boc.dranobex.com/" + METHOD_NAME ;
        SoapObject request=new SoapObject("http://ws.boc.dranobex.com/", METHOD_NAME);
        
        PropertyInfo info1 = new PropertyInfo();
        info1.setName("arg0");
        info1.setValue(client);
        request.addProperty(info1);
        

        PropertyInfo info2 = new PropertyInfo();
        info2.setName("arg1");
        info2.setValue(operData);
        request.addProperty(info2);

        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(AndroidGlobalParams.URL, AndroidGlobalParams.KSOAP2_TIMEOUT_MS);
        androidHttpTransport.call(SOAP_ACTION, envelope);

        
        try {
        	SoapObject response = (SoapObject)envelope.getResponse();
	        
	        PostAdaptor r = new PostAdaptor();
	        
	        BocWsClient.serializeResponseToObject(response, r);
	        return r;
        }catch (Exception ex) {
        	ex.printStackTrace();
        	
       		// Rethrowing ex is allowed by the method's throws Exception clause, so non-fault
       		// failures keep their original type.
       		if (!(ex instanceof SoapFault)) throw ex;
       		Fault f = BocWsClient.parseSoapFaultToFault((SoapFault)ex);
            	
       		// Thrown without a cast, so Fault must be a Throwable subtype for this class to
       		// compile.
       		throw f;
        }
        

	}
}
