/*
 * Calls the remote getCommentSummary operation and maps its single structured reply onto a
 * CommentSummaryAdaptor. The client and operation data go out as arg0 and arg1 of a SOAP 1.1
 * request. The HTTP call blocks until the reply arrives or the shared timeout expires. BocWsClient
 * then copies the reply's fields into the adaptor, which is returned as the summary.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.CommentSummaryAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.CommentSummary;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetCommentSummaryHandler {
	public static CommentSummary getCommentSummary(Client client, OperationData operData) throws Exception {
        String METHOD_NAME = "getCommentSummary" ;
        String SOAP_ACTION = "http://ws.boc.dranobex.com/" + METHOD_NAME ;
        SoapObject request=new SoapObject("http://ws.boc.dranobex.com/", METHOD_NAME);
        
        // Names arg0 and arg1 pair each value with a positional parameter, and every handler here
        // uses the same pairing of client first, operation data second.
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
        
        // The cast assumes a structured reply; a primitive reply makes it throw
        // ClassCastException, which reaches the caller.
        SoapObject response = (SoapObject)envelope.getResponse();
        
        CommentSummaryAdaptor r = new CommentSummaryAdaptor();
        
        BocWsClient.serializeResponseToObject(response, r);

        return r;
	}
}
