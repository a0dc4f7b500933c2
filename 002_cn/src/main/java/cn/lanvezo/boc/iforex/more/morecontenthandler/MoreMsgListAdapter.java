/*
 * Binds PushMessage items to rows inflated from the news list-item layout, showing each message's
 * title and status-update time. Rows are recycled through a ViewHolder kept in the row's default
 * tag. Each row also carries its message id under a separate keyed tag.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;

import com.dranobex.boc.pojo.data.PushMessage;

import java.util.List;

public class MoreMsgListAdapter extends ArrayAdapter<PushMessage> {
	
	private LayoutInflater mInflater;
	private static final String TAG = "MoreMsgListAdapter";

	/**
	 * Passes 0 as the resource id because getView inflates its own layout instead of using
	 * ArrayAdapter's default text view.
	 */
	public MoreMsgListAdapter(Context context, List<PushMessage> posts) {
		super(context, 0, posts);
		Log.d(TAG, "Entering constructor of NewsListAdapter");
		mInflater = LayoutInflater.from(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.list_item_news, parent, false);
			
			holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			holder.text_publish_date = (TextView) convertView.findViewById(R.id.text_publish_date);
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every call, not only when a row is inflated, because a recycled row would
		// otherwise keep the id of the item it last showed.
		convertView.setTag(R.integer.tag_post_id, getItem(position).getId());
		
		holder.text_title.setText(getItem(position).getMsgTitle());
		// Both branches are needed: a recycled row may still have bold paint left over from an
		// earlier item whose status was "0".
		if("0".equals(getItem(position).getStatus())){
			holder.text_title.getPaint().setFakeBoldText(true);
		}else{
			holder.text_title.getPaint().setFakeBoldText(false);
		}
		holder.text_publish_date.setText(getItem(position).getStatusLastUpdate());
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView text_title;
		TextView text_publish_date;
	}
}
