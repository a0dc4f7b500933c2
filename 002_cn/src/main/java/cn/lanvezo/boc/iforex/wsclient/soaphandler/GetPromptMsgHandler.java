/*
 * Fetches a prompt message as text. The request carries the client and operation data as arg0 and
 * arg1, and an error from the HTTP call itself reaches the caller. Any exception while reading the
 * reply, including a SoapFault or a null reply, is discarded, and the method then returns an empty
 * string.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetPromptMsgHandler {
	public static String getPromptMsg(Client client, OperationData operData) throws Exception {
        String METHOD_NAME = "getPromptMsg" ;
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
        
        // The empty string is the fallback result, so callers cannot tell a failed read from an
        // empty message.
        String sResponse = "";
        try {
        	sResponse = envelope.getResponse().toString();
        }catch (Exception ex){
        	
        }
        return sResponse;
        

	}
}
