/*
 * Stand-in for the AmazingListView widget (com.foound.widget), which no registry serves: a
 * sectioned list adapter. Each row comes from getAmazingView; the first row of each section is
 * told to show its section header; the list's pinned header is configured for the top row.
 */
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

	public static final String TAG = AmazingAdapter.class.getSimpleName();

	/** Asks for the page after paramInt (1 based) of a paged list. */
	protected abstract void onNextPageRequested(int page);

	/** Shows or hides the section header inside a row. */
	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	/** Fills the pinned header for the section of the row at position. */
	public abstract void configurePinnedHeader(View header, int position, int alpha);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = getAmazingView(position, convertView, parent);
		int section = getSectionForPosition(position);
		bindSectionHeader(view, position, getPositionForSection(section) == position);
		return view;
	}
}
