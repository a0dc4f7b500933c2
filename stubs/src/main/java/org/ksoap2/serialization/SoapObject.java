/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: a complex element, an
 * ordered list of named properties, both for requests and for replies.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SoapObject implements KvmSerializable {

	protected String namespace;
	protected String name;
	protected List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.setValue(value);
		return addProperty(info);
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	/** The value of the first property of that name; throws when there is none. */
	public Object getProperty(String name) {
		for (PropertyInfo info : properties) {
			if (name != null && name.equals(info.name)) {
				return info.getValue();
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public void setProperty(int index, Object value) {
		properties.get(index).setValue(value);
	}

	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		PropertyInfo p = properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
		info.setValue(p.getValue());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append("{");
		for (PropertyInfo info : properties) {
			sb.append(info.name).append('=').append(info.getValue()).append("; ");
		}
		return sb.append("}").toString();
	}
}
