/*
 * Fetches the list of push notifications by posting a SOAP 1.1 getPushNotificationList call, after
 * marking the client's platform as Android. BocWsClient maps each child element of the structured
 * reply into its own PushMessageAdaptor, and the filled array is returned as PushMessage[]. The
 * method writes to the caller's Client object, so the platform value stays changed after it
 * returns.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.PushMessageAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.PushMessage;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class getPushNotificationListHandler
{
    /**
     * @param client         client
     * @param operationData data
     * @return PushMessage[]
     * @throws Exception
     */
    public static PushMessage[] getPushNotificationList(Client client, OperationData operationData) throws Exception
    {
        final String NAMESPACE = "http://soap.service.example/";
        final String METHOD_NAME = "getPushNotificationList";
        final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        // The platform is set on the passed-in client before it is added to the request, so the
        // serialized arg0 carries it.
        client.setPlatform("Android");
        System.out.println("****client"+ client.getPlatform());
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

        try{
            SoapObject response = (SoapObject) envelope.getResponse();

            // The array size follows the reply: a null response gives an empty array, and a reply
            // with three child properties gives three adaptors.
            PushMessageAdaptor[] pushMessage = new PushMessageAdaptor[response == null ? 0 : response.getPropertyCount()];

            for (int i = 0; i < pushMessage.length; i++)
            {
                pushMessage[i] = new PushMessageAdaptor();
                // Each child property is cast to SoapObject, so every child must itself be
                // structured for the mapping to run.
                BocWsClient.serializeResponseToObject((SoapObject) response.getProperty(i), pushMessage[i]);
            }

            return pushMessage;
        }catch(Exception e){
            e.printStackTrace();
            Fault fault = BocWsClient.parseSoapFaultToFault((SoapFault) e);
            throw fault;
        }
    }
}
