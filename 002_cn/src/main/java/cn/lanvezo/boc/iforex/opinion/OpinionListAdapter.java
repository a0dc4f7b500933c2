/*
 * Adapts a list of Post objects to opinion rows that show author name, title, excerpt, publish
 * date and author avatar. getView reuses recycled rows through a ViewHolder stored as the row's
 * plain tag, fills the text fields from the post at that position, and hands the avatar URL to
 * ImageLoader.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;

import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;

import java.util.List;

public class OpinionListAdapter extends ArrayAdapter<Post>{
	private static final String TAG = "OpinionListAdapter";
	
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private Context context;
	public OpinionListAdapter(Context context,List<Post> info){
		// Resource id 0 is passed because getView inflates list_item_opinion itself and never uses
		// ArrayAdapter's default row.
		super(context,0,info);
		this.context = context;
		Log.d(TAG, "Entering constructor...");
		this.imageLoader = ImageLoader.get(context);
		this.mInflater = LayoutInflater.from(context);
	}

	static class ViewHolder{
		TextView opinion_author_name;
        TextView opinion_title;
        TextView opinion_excerpt;
        TextView opinion_publish_date;
        ImageView opinion_author_avatar;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Only a new row pays for inflation and findViewById; a recycled row's plain tag must be a
		// ViewHolder.
		if(null == converView){
			converView = this.mInflater.inflate(R.layout.list_item_opinion, parent, false);

            viewHolder = new ViewHolder();
			viewHolder.opinion_author_name = (TextView) converView.findViewById(R.id.opinion_author_name);
            viewHolder.opinion_title = (TextView) converView.findViewById(R.id.opinion_title);
            viewHolder.opinion_excerpt = (TextView) converView.findViewById(R.id.opinion_excerpt);
            viewHolder.opinion_publish_date = (TextView) converView.findViewById(R.id.opinion_publish_date);
            viewHolder.opinion_author_avatar = (ImageView) converView.findViewById(R.id.opinion_author_avatar);
            converView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		// The post id is stored under its own key, so it sits beside the ViewHolder tag and can be
		// read back from the row.
		converView.setTag(R.integer.tag_post_id, getItem(position).getId());
		// Each post needs a non-null author, or this line and the avatar lookup throw.
		viewHolder.opinion_author_name.setText(getItem(position).getAuthor().getDisplayName());
        viewHolder.opinion_title.setText(getItem(position).getTitle());
        viewHolder.opinion_excerpt.setText(getItem(position).getExcerpt());
        viewHolder.opinion_publish_date.setText(new StringBuilder(context.getString(R.string.publish_date)).append(getItem(position).getPostDate()).toString());
        String imgUrl = getItem(position).getAuthor().getAvatar();

        imageLoader.clearErrors();
        // Called for every row, recycled or not, so the image view is rebound to the current
        // post's avatar URL.
        imageLoader.bind(this,viewHolder.opinion_author_avatar,imgUrl);

		return converView;
	}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
