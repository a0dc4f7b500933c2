/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: only the members that
 * 002_cn calls, written from its callers. The SOAP version constants and the body in and out.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;
	public static final int VER12 = 120;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** The object written into the request body. */
	public Object bodyOut;
	/** The object read from the reply body: a SoapObject, or a SoapFault. */
	public Object bodyIn;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
