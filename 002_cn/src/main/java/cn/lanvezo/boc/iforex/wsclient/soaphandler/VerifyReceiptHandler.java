/*
 * Checks a receipt by posting a SOAP 1.1 verifyReceipt call with the client and operation data,
 * and returns the service's boolean verdict. The request is built and sent first, and only the
 * reading of the response sits inside the try. Faults found there are converted to the app's Fault
 * through BocWsClient, while transport errors from the call pass straight to the caller.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * VerifyReceipt Soap Handler
 */
public class VerifyReceiptHandler
{
    /**
     * Make a VerifyReceipt Ksoap call WS
     *
     * @param client   client
     * @param operationData operationData
     * @return Boolean
     * @throws Exception
     */
    public static boolean verifyReceipt(Client client, OperationData operationData) throws Exception
    {
        final String NAMESPACE = "http://soap.service.example/";
        final String METHOD_NAME = "verifyReceipt";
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

        try {
            // parseBoolean itself does not throw; a reply other than "true" in any case, such as
            // "1", just yields false.
            return Boolean.parseBoolean(envelope.getResponse().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Errors that are not SOAP faults, for example from reading the reply, are printed and
            // rethrown unchanged.
            if (!(e instanceof SoapFault)) {
                throw e;
            }
            Fault fault = BocWsClient.parseSoapFaultToFault((SoapFault) e);
            throw fault;
        }
    }
}
