/*
 * Renders news-flash rows: each row shows the time-of-day part of the post date, the post title,
 * and a white or gray background that flips whenever the day changes. The fields date_day and
 * text_bg carry state from one getView call to the next. Because of this, a row's color depends on
 * the order in which rows are rendered, not on its position in the list.
 */
package cn.lanvezo.boc.iforex.news;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;

public class NewsListFlashAdapter extends ArrayAdapter<Post> {
	private static final String TAG = "NewsListFlashAdapter";
	private LayoutInflater mInflater;
	/**
	 * Day of the most recently rendered row; an empty string means no row has been rendered yet.
	 */
	private String date_day = "";
	/**
	 * Current band color, either "WHITE" or "GRAY"; it is flipped each time the day changes
	 * between consecutive getView calls.
	 */
	private String text_bg = "WHITE";

	public NewsListFlashAdapter(Context context, List<Post> data) {
		super(context, 0, data);
		Log.d(TAG, "Entering constructor of NewsListFlashAdapter");
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Caches the four child views on the row through setTag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		LinearLayout leftBg;
		LinearLayout rightBg;
		TextView news_flash_date;
		TextView news_flash_text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_news_flash,
					parent, false);
			holder.leftBg = (LinearLayout) convertView
					.findViewById(R.id.news_flash_left_bg);
			holder.rightBg = (LinearLayout) convertView
					.findViewById(R.id.news_flash_right_bg);
			holder.news_flash_date = (TextView) convertView
					.findViewById(R.id.news_flash_date);
			holder.news_flash_text = (TextView) convertView
					.findViewById(R.id.news_flash_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Stores the post id under its own tag key, next to the holder tag, so a row can be traced
		// back to its post.
		convertView.setTag(R.integer.tag_post_id, getItem(position).getId());

		String date = getItem(position).getPostDate();
		String postDay = "";
		// Only a 19-character value is parsed; for a value shaped like yyyy-MM-dd HH:mm:ss,
		// substring(0,10) is the day and substring(11,16) is HH:mm. Any other length, or null,
		// gives an empty day and an empty time.
		if (date != null && date.length() == 19) {
			postDay = date.substring(0, 10);
		}
		if (date != null && date.length() == 19) {
			date = date.substring(11, 16);
		} else {
			date = "";
		}
		holder.news_flash_date.setText(date);
		holder.news_flash_text.setText(getItem(position).getTitle());

		// The first rendered row seeds the day, so it keeps the starting white band instead of
		// flipping.
		if ("".equals(date_day)) {
			date_day = postDay;
		}
		// Rows from day A, A, B, B, C render white, white, gray, gray, white; a row with no
		// parsable date counts as a day change as well.
		if (!date_day.equals(postDay)) {
			date_day = postDay;
			if ("WHITE".equals(text_bg)) {
				text_bg = "GRAY";
			} else {
				text_bg = "WHITE";
			}
		}
		if ("WHITE".equals(text_bg)) {
			holder.leftBg.setBackgroundResource(R.drawable.bocpressnewsflashviewtablecellbackground_threeline_left);
			holder.rightBg.setBackgroundResource(R.drawable.bocpressnewsflashviewtablecellbackground_threeline_right);
		} else {
			holder.leftBg.setBackgroundResource(R.drawable.bocpressnewsflashviewtablecellbackground_threeline_gray_left);
			holder.rightBg.setBackgroundResource(R.drawable.bocpressnewsflashviewtablecellbackground_threeline_gray_right);
		}

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
