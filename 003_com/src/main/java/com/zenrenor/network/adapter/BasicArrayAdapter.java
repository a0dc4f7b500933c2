/*
 * Keeps a private list of items for an Android list-style view and reports its size and items
 * through the BaseAdapter methods. Every mutator changes the list first, then calls
 * notifyDataSetChanged only while the notify flag is set. Calling setNotifyOnChange(false) lets a
 * caller batch several changes, and the next explicit notifyDataSetChanged both refreshes the view
 * and turns the flag back on.
 */
package com.zenrenor.network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public abstract class BasicArrayAdapter<T> extends BaseAdapter {

    /**
     * While true, each add, insert, remove, clear and sort refreshes observers at once;
     * notifyDataSetChanged sets it back to true.
     */
    private boolean mNotifyOnChange=true;
    protected LayoutInflater mInflater;

    protected Context mContext;
    private ArrayList<T> mObjects;

    public BasicArrayAdapter(Context context) {
    	init(context, null);
    }

    public BasicArrayAdapter(Context context, T[] objects) {
    	init(context, Arrays.asList(objects));
    }

    public BasicArrayAdapter(Context context, Collection<T> objects) {
    	init(context, objects);
    }

    private void init(Context context, Collection<T> objects) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Items are copied into a new list, so later changes to the passed array or collection do
        // not reach the adapter.
        mObjects = new ArrayList<T>();
    	if (objects!=null) {
    		mObjects.addAll(objects);
    	}
    }

	public void add(T object) {
        mObjects.add(object);
        if (mNotifyOnChange) notifyDataSetChanged();
	}

	public void add(T[] objects) {
		mObjects.addAll(Arrays.asList(objects));
        if (mNotifyOnChange) notifyDataSetChanged();
	}

	public void add(Collection<T> objects) {
		mObjects.addAll(objects);
        if (mNotifyOnChange) notifyDataSetChanged();
	}

	public void clear() {
        mObjects.clear();
        if (mNotifyOnChange) notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, so changes made through it skip the notify step.
	 */
	public ArrayList<T> getApiDataList() {
        return mObjects;
    }

	public Context getContext() {
        return mContext;
    }

	@Override
    public int getCount() {
        return mObjects.size();
    }

	@Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes after insert, remove or sort.
        return position;
    }

	public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

	public void insert(T object, int index) {
        mObjects.add(index, object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		mNotifyOnChange = true;
	}

	public void remove(T object) {
        mObjects.remove(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

	public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    
}
