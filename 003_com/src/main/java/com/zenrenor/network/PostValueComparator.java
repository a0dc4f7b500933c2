/*
 * Orders name-value pairs by name alone, in String natural order, ignoring their values.
 */
package com.zenrenor.network;

import java.util.Comparator;

import org.apache.http.NameValuePair;

class PostValueComparator implements Comparator<NameValuePair> {

	public int compare(NameValuePair pair, NameValuePair otherPair) {
		return pair.getName().compareTo(otherPair.getName());
	}
}
