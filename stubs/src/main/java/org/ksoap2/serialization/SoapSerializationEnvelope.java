/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: writes the request body
 * from the properties of SoapObject and KvmSerializable values, and reads the reply body into
 * SoapObject (elements with children, or empty ones), SoapPrimitive (elements with text) or
 * SoapFault (a SOAP 1.1 Fault).
 */
package org.ksoap2.serialization;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * The reply's result: the single child of the response element, a Vector when it has several,
	 * null when it has none. A fault reply is thrown as its SoapFault.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject response = (SoapObject) bodyIn;
		if (response == null || response.getPropertyCount() == 0) {
			return null;
		}
		if (response.getPropertyCount() == 1) {
			return response.getProperty(0);
		}
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < response.getPropertyCount(); i++) {
			all.add(response.getProperty(i));
		}
		return all;
	}

	/** The whole request document for bodyOut. */
	public String write() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header />");
		sb.append("<v:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject request = (SoapObject) bodyOut;
			sb.append("<n0:").append(request.getName()).append(" xmlns:n0=\"")
					.append(escape(request.getNamespace())).append("\">");
			writeProperties(sb, request);
			sb.append("</n0:").append(request.getName()).append(">");
		}
		sb.append("</v:Body>");
		sb.append("</v:Envelope>");
		return sb.toString();
	}

	private void writeProperties(StringBuilder sb, KvmSerializable object) {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			object.getPropertyInfo(i, null, info);
			Object value = object instanceof SoapObject ? info.getValue() : object.getProperty(i);
			if (info.name == null || value == null) {
				continue;
			}
			sb.append('<').append(info.name).append('>');
			if (value instanceof KvmSerializable) {
				writeProperties(sb, (KvmSerializable) value);
			} else {
				sb.append(escape(value.toString()));
			}
			sb.append("</").append(info.name).append('>');
		}
	}

	private static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Reads a reply document into bodyIn. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(in);
		Element body = firstChild(doc.getDocumentElement(), "Body");
		if (body == null) {
			throw new java.io.IOException("no SOAP Body in the reply");
		}
		Element content = firstChild(body, null);
		if (content == null) {
			bodyIn = null;
		} else if ("Fault".equals(localName(content))) {
			bodyIn = new SoapFault(text(firstChild(content, "faultcode")), text(firstChild(content, "faultstring")),
					text(firstChild(content, "faultactor")));
		} else {
			bodyIn = read(content);
		}
	}

	private Object read(Element element) {
		if ("true".equals(element.getAttributeNS(XSI, "nil")) || "true".equals(element.getAttributeNS(XSI, "null"))) {
			return null;
		}
		boolean hasChildElement = firstChild(element, null) != null;
		String text = element.getTextContent();
		if (!hasChildElement && text != null && text.length() > 0) {
			return new SoapPrimitive(element.getNamespaceURI(), localName(element), text);
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), localName(element));
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				PropertyInfo info = new PropertyInfo();
				info.name = localName((Element) n);
				info.namespace = n.getNamespaceURI();
				info.setValue(read((Element) n));
				object.addProperty(info);
			}
		}
		return object;
	}

	private static String localName(Element e) {
		return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
	}

	private static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(localName((Element) n)))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}
}
