/*
 * Fetches advertisement posts through the getAds operation and keeps only the first one in a
 * static field shared by all callers. The service is contacted only while that field is null. Once
 * a post is stored, later calls return it whatever client or operation data they pass. If the
 * reply has no entries the field stays null, so the next call asks again.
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

public class GetFloatingAdsHandler {
	/**
	 * Cached first post; setting it back to null from outside forces the next call to query the
	 * service again.
	 */
	public static Post result = null;
	
	public static Post getFloatingAds(Client client, OperationData operData) throws Exception {

		if (result==null) {
			String METHOD_NAME = "getAds" ;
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
	        
	        // Every entry of the reply is mapped, but only index 0 is kept: for four posts, r[0]
	        // is cached and r[1] to r[3] are dropped.
	        PostAdaptor[] r = new PostAdaptor[response.getPropertyCount()];
	        for (int i=0;i<r.length;i++) {
	        	r[i] = new PostAdaptor();
	        	BocWsClient.serializeResponseToObject((SoapObject)response.getProperty(i), r[i]);
	        }
	        
	        if (r!=null && r.length>0)
	        	result = r[0];
	        else
	        	result = null;
		}
        return result;
	}
}
