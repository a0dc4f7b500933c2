/*
 * Adapts a list of Post objects to compact rows that show only title and publish date, reusing
 * recycled rows through a ViewHolder kept as the row's tag.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;

public class OpinionListOfAuthorAdapter extends ArrayAdapter<Post>{
	private static final String TAG = "OpinionListOfAuthorAdapter";
	
	private LayoutInflater mInflater;

	public OpinionListOfAuthorAdapter(Context context,List<Post> info){
		super(context,0,info);
		Log.d(TAG, "Entering constructor...");
		this.mInflater = LayoutInflater.from(context);
	}

	static class ViewHolder{
        TextView opinion_title;
        TextView opinion_publish_date;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Inflation and view lookups happen only for a new row; recycled rows reuse the stored
		// ViewHolder.
		if(null == converView){
			converView = this.mInflater.inflate(R.layout.list_item_opinion_of_author, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.opinion_title = (TextView) converView.findViewById(R.id.opinion_title);
            viewHolder.opinion_publish_date = (TextView) converView.findViewById(R.id.opinion_publish_date);
            converView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) converView.getTag();
		}

        viewHolder.opinion_title.setText(getItem(position).getTitle());
        // Unlike OpinionListAdapter, the date is shown without the publish_date prefix.
        viewHolder.opinion_publish_date.setText(getItem(position).getPostDate());

		return converView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is skipped instead of being passed to ArrayAdapter.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
