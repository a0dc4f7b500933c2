/*
 * Submits a comment by posting a SOAP 1.1 setComment call whose second argument is the Comment
 * itself rather than operation data, and returns the service's comment summary. BocWsClient copies
 * the structured reply into a new CommentSummaryAdaptor, which is returned as the CommentSummary.
 * There is no try block, so a SOAP fault in the reply reaches the caller as a raw SoapFault, not
 * as the Fault type thrown by the other handlers.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.CommentSummaryAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Comment;
import com.dranobex.boc.pojo.data.CommentSummary;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SetComment Soap Handler
 */
public class SetCommentHandler
{
    /**
     * Make a SetComment Ksoap call WS
     *
     * @param client client
     * @param comment      comment
     * @return CommentSummary
     * @throws Exception
     */
    public static CommentSummary setComment(Client client, Comment comment) throws Exception
    {
        final String NAMESPACE = "http://soap.service.example/";
        final String METHOD_NAME = "setComment";
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo propInfo0 = new PropertyInfo();
        propInfo0.setName("arg0");
        propInfo0.setValue(client);
        request.addProperty(propInfo0);

        PropertyInfo propInfo1 = new PropertyInfo();
        propInfo1.setName("arg1");
        propInfo1.setValue(comment);
        request.addProperty(propInfo1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(AndroidGlobalParams.URL, AndroidGlobalParams.KSOAP2_TIMEOUT_MS);
        androidHttpTransport.call(SOAP_ACTION, envelope);


        // getResponse throws a SoapFault here if the reply is a fault; a reply that is not a
        // SoapObject fails the cast.
        SoapObject response = (SoapObject) envelope.getResponse();
        CommentSummaryAdaptor commentSummary = new CommentSummaryAdaptor();

        // BocWsClient sets the adaptor's fields from the response properties before it is
        // returned.
        BocWsClient.serializeResponseToObject(response, commentSummary);
        return commentSummary;
    }
}
