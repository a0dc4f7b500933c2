package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;

/**
 * 观点列表：每行显示文章标题和发布日期
 */
public class OpinionNormalListAdapter extends ArrayAdapter<Post> {

	private LayoutInflater mInflater;
	private Activity context;

	public OpinionNormalListAdapter(Activity context, List<Post> posts) {
		super(context, 0, posts);
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {
		TextView title;
		TextView publishDate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_news, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.publishDate = (TextView) convertView.findViewById(R.id.text_publish_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Post post = getItem(position);
		viewHolder.title.setText(post.getTitle());
		viewHolder.publishDate.setText(context.getString(R.string.publish_date) + post.getPostDate());
		return convertView;
	}
}
