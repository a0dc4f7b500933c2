/*
 * Fills list rows from a list of maps. Each index pairs a key in from with a view id in to. Index
 * 0 must hold a File, shown as a 50×50 thumbnail, and index 1 text for a TextView. Later indexes
 * find their view, but nothing is bound to it.
 */
package com.brinolin.bocmbca.fidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

/*文件列表适配器*/
class FileListAdapter extends BaseAdapter{
    private List<Map<String, Object>> data = null;
    private String[] from;
	private int[] to;
	private int layoutId;
	private LayoutInflater inflater;
	
	public FileListAdapter(){
		// All fields are left null and the layout id is 0, so this instance cannot produce rows.
		this(null, null, null, 0, null);
	}
	public FileListAdapter(List<Map<String, Object>> data, String[] from,
			int[] to, int layoutId, LayoutInflater inflater) {
		this.data = data;
		this.from = from;
		this.to = to;
		this.layoutId = layoutId;
		this.inflater = inflater;
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, so every bound view must be set again on each call.
			convertView = inflater.inflate(layoutId, null);
		}
		// from and to are walked together, so to must have at least as many entries as from.
		for(int i = 0; i < from.length; i++)
		{
			View view = convertView.findViewById(to[i]);
			switch (i) {
				case 0:{
					String path = ((File)data.get(position).get(from[0])).getAbsolutePath();
					Bitmap originBitmap = BitmapFactory.decodeFile(path);
					// Files that do not decode as images, such as non-images or unreadable files,
					// give null. The drawable is then cleared so a recycled row does not keep an
					// earlier thumbnail.
					if (originBitmap != null) {
						Bitmap mBitmap = BTCServiceUtils.zoomBitmap(originBitmap, 50, 50);
						((ImageView)view).setImageBitmap(mBitmap);
					} else {
						((ImageView)view).setImageDrawable(null);
					}
				} break;
				case 1: 
					((TextView)view).setText((CharSequence)data.get(position).get(from[i]));
					break;
			}
		}
		return convertView;
	}
}
