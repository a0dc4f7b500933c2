/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: the name, type and value
 * of one property.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

	public static final Class OBJECT_CLASS = Object.class;
	public static final Class STRING_CLASS = String.class;
	public static final Class INTEGER_CLASS = Integer.class;
	public static final Class LONG_CLASS = Long.class;
	public static final Class BOOLEAN_CLASS = Boolean.class;

	public String name;
	public String namespace;
	public Object type = OBJECT_CLASS;
	protected Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getType() {
		return type;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return name + " : " + value;
	}
}
