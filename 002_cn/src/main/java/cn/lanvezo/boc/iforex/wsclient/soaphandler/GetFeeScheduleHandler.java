/*
 * Retrieves the fee schedule list and turns each entry of the reply into a FeeScheduleAdaptor. The
 * request is sent before the try block, so transport and I/O errors reach the caller unchanged.
 * Only reading and mapping the reply are guarded. There, a SoapFault is converted by BocWsClient
 * into the application's Fault type and thrown in its place, and any other exception is rethrown
 * as is.
 */
package cn.lanvezo.boc.iforex.wsclient.soaphandler;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.FeeScheduleAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.FeeSchedule;
import com.dranobex.boc.pojo.data.OperationData;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetFeeScheduleHandler {

	public static FeeSchedule[] getFeeSchedule(Client client, OperationData operData) throws Exception {

			String METHOD_NAME = "getFeeSchedule" ;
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
		        
		        // One adaptor per child of the reply: three children give an array of length
		        // three, and no children give an empty array rather than null.
		        FeeScheduleAdaptor[] r = new FeeScheduleAdaptor[response.getPropertyCount()];
		        for (int i=0;i<r.length;i++) {
		        	r[i] = new FeeScheduleAdaptor();
		        	BocWsClient.serializeResponseToObject((SoapObject)response.getProperty(i), r[i]);
		        }
		        
		        return r;
	        }catch (Exception ex) {
	        	// The trace is printed before the type check, so both faults and other failures
	        	// are logged before leaving this method.
	        	ex.printStackTrace();
	        	if (!(ex instanceof SoapFault)) throw ex;
	        	
	       		Fault f = BocWsClient.parseSoapFaultToFault((SoapFault)ex);
	            	
	       		// The cast requires the Fault object to be an Exception at runtime, or this line
	       		// throws ClassCastException instead.
	       		throw (Exception)f;
	        }
	}
}
