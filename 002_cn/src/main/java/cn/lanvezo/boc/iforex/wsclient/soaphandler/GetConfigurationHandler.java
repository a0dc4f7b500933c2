/*
 * Fetches the service configuration as one text value. It builds a SOAP 1.1 request carrying the
 * client and operation data as arg0 and arg1. The request goes to the shared endpoint with the
 * shared timeout, and the method returns the reply's primitive value as a string.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetConfigurationHandler {
	public static String getConfiguration(Client client, OperationData operData) throws Exception {
        String METHOD_NAME = "getConfiguration" ;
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
        
        // Expects a primitive reply: a structured reply fails this cast with ClassCastException,
        // and a null reply passes the cast but makes toString throw NullPointerException.
        SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
        return response.toString();

	}
}
