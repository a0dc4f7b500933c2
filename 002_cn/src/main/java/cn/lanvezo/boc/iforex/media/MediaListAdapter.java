/*
 * Adapts a list of Post objects to media list rows. Rows are recycled through a ViewHolder kept in
 * each row's default tag, and the post id goes under a separate resource-keyed tag so the two do
 * not overwrite each other. Feature images are bound asynchronously through ImageLoader.
 */
package cn.lanvezo.boc.iforex.media;

import android.app.Activity;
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

public class MediaListAdapter extends ArrayAdapter<Post> {
	private static final String TAG = "MediaListAdapter";
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	
	public MediaListAdapter(final Activity context, final List<Post> posts) {
		// 0 is the resource ID, not used here.
		super(context, 0, posts);
		Log.d(TAG, "Entering constructor of MediaListAdapter");
		this.imageLoader = ImageLoader.get(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, final View convertView,
            final ViewGroup parent) {
		View media;
		
		ViewHolder viewHolder = null;
		// A new row is inflated and its children are looked up once; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			media = mInflater.inflate(R.layout.list_item_media, parent, false);
			// Creates a ViewHolder and store references to the children views.
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView)media.findViewById(R.id.text_title);
			viewHolder.publishDate = (TextView)media.findViewById(R.id.text_publish_date);
			viewHolder.duration = (TextView)media.findViewById(R.id.text_duration);
			viewHolder.featureImage = (ImageView)media.findViewById(R.id.icon);
			
			media.setTag(viewHolder);
		}
		else {
			media = convertView;
			viewHolder = (ViewHolder)media.getTag();
		}
		
		// Rewritten on every call because a recycled row may last have shown a different post.
		media.setTag(R.integer.tag_post_id, getItem(position).getId());
		viewHolder.title.setText(getItem(position).getTitle());
		viewHolder.publishDate.setText(getItem(position).getPostDate());
		viewHolder.duration.setText(getItem(position).getDuration());

		// bind image view process
		String imgUrl = getItem(position).getFeatureImage();
		// Each bind is preceded by clearing the loader's errors, and the adapter is passed along
		// with the target image view.
		imageLoader.clearErrors();
		imageLoader.bind(this, viewHolder.featureImage, imgUrl);
		
		return media;
	}
	
	/**
	 * Caches the child views of one row so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {
		TextView title;
		TextView publishDate;
		TextView duration;
		ImageView featureImage;
	};
}
