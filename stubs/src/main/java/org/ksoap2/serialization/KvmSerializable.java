/*
 * Stand-in for the ksoap2 library (org.ksoap2), which no registry serves: an object that the
 * envelope writes and reads as an indexed list of named properties.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
