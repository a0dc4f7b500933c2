package com.sydedex.mapapi.core;

import java.util.ArrayList;

/**
 * A list that drawing and loading threads share; every call holds its lock.
 */
public class SafeList<T> {
	private final ArrayList<T> items = new ArrayList<T>();

	public synchronized void add(T item) {
		items.add(item);
	}

	/**
	 * The item at index, or null when the index is out of range.
	 */
	public synchronized T get(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public synchronized int size() {
		return items.size();
	}

	public synchronized void clear() {
		items.clear();
	}
}
