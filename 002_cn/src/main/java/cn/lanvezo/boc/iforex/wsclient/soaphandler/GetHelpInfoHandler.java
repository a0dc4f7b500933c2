/*
 * Fetches help information as a list of posts. The client and operation data are sent as arg0 and
 * arg1 of a SOAP 1.1 request to the shared endpoint. Each child element of the structured reply is
 * mapped by BocWsClient onto its own PostAdaptor. Nothing is caught here, so faults and transport
 * errors propagate to the caller.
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

public class GetHelpInfoHandler {

	public static Post[] getHelpInfo(Client client, OperationData operData) throws Exception {

		String METHOD_NAME = "getHelpInfo" ;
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
        
        HttpTransportSE androidHttpTransport = new HttpTransportSE(AndroidGlobalParams.URL,  AndroidGlobalParams.KSOAP2_TIMEOUT_MS);
        androidHttpTransport.call(SOAP_ACTION, envelope);
        
        SoapObject response = (SoapObject)envelope.getResponse();
        
        // Array length follows the reply's child count: two children fill r[0] and r[1], and none
        // gives an empty array.
        PostAdaptor[] r = new PostAdaptor[response.getPropertyCount()];
        for (int i=0;i<r.length;i++) {
        	r[i] = new PostAdaptor();
        	BocWsClient.serializeResponseToObject((SoapObject)response.getProperty(i), r[i]);
        }

        // Because a PostAdaptor[] is returned as Post[], storing a Post of another class into it
        // later would throw ArrayStoreException.
        return r;
	}
}
