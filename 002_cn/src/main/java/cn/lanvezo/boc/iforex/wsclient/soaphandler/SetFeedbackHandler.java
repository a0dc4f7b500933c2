/*
 * Sends feedback through a SOAP 1.1 setFeedback call with the client and operation data and
 * returns the service's reply as an int. No exception is caught or converted, so transport errors
 * and SOAP faults reach the caller in their raw ksoap2 form.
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

/**
 * SetFeedback Soap Handler
 */
public class SetFeedbackHandler
{
    /**
     * Make a SetFeedback Ksoap call WS
     *
     * @param client       client
     * @param operationData operationData
     * @return int
     * @throws Exception
     */
    public static int setFeedback(Client client, OperationData operationData) throws Exception
    {
        final String NAMESPACE = "http://soap.service.example/";
        final String METHOD_NAME = "setFeedback";
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo propInfo0 = new PropertyInfo();
        propInfo0.setName("arg0");
        propInfo0.setValue(client);
        request.addProperty(propInfo0);

        PropertyInfo propInfo1 = new PropertyInfo();
        propInfo1.setName("arg1");
        propInfo1.setValue(operationData);
        request.addProperty(propInfo1);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(AndroidGlobalParams.URL, AndroidGlobalParams.KSOAP2_TIMEOUT_MS);
        androidHttpTransport.call(SOAP_ACTION, envelope);

        // If the reply is a SOAP fault, getResponse throws it here instead of returning.
        Object result = envelope.getResponse();
        // The reply text must be a plain decimal integer: "3" gives 3, while "3.0" or text with
        // spaces throws NumberFormatException.
        return Integer.parseInt(result.toString());
    }
}
