/*
 * Binds each Post to a row of list_item_analysis_news, inflating a row only when no recycled view
 * is given and caching its child views in a ViewHolder stored as the row's tag. Each bind sets
 * title and publish date, then one of two images: a bitmap from Util.getImage when the feature
 * image URL contains ".jpg" or ".png", or the layout's PDF icon. A progress bar mirrors the post's
 * record flag, so setting that flag and calling notifyDataSetChanged redraws a row's download
 * progress.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;

public class AnalysisReportListAdapter extends ArrayAdapter<Post>
{
	private static final String TAG = "AnalysisReportListAdapter";

	private LayoutInflater mInflater;

	public AnalysisReportListAdapter(Context context, List<Post> objects)
	{
		// Resource id 0 is passed because getView inflates its own row layout and never relies on
		// ArrayAdapter's default view.
		super(context, 0, objects);
		Log.d(TAG, "Entering constructor of AnalysisReportListAdapter");
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_analysis_news, parent, false);
			holder.text_title = (TextView) convertView.findViewById(R.id.analysis_text_title);

			holder.text_publish_date = (TextView) convertView.findViewById(R.id.analysis_text_publish_date);

			holder.image_pdf = (ImageView) convertView.findViewById(R.id.news_item_analysis_report);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.report_ischeakbox);
			holder.pb = (ProgressBar)convertView.findViewById(R.id.section_list_down_pb);
			holder.pb.setMax(100);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, not only at inflation, because a recycled row would otherwise keep
		// the previous post's id.
		convertView.setTag(R.integer.tag_post_id, Long.valueOf(getItem(position).getId()));
		holder.text_title.setText(getItem(position).getTitle());
		holder.text_publish_date.setText(getItem(position).getPostDate());
		String imgUrl = getItem(position).getFeatureImage();
		// Only URLs containing .jpg or .png are fetched; other values show the layout's PDF icon.
		if (imgUrl!=null && !"".equals(imgUrl) && (imgUrl.contains(".jpg") || imgUrl.contains(".png")))
		{
			Bitmap bm = Util.getImage(imgUrl);
			holder.image_pdf.setImageBitmap(bm);
		}
		else
		{
			holder.image_pdf.setImageResource(R.drawable.pdf_icon);
		}
		
		// The bar shows only for flags strictly between the end values, e.g. flag 40 shows the bar
		// at 40 of 100; flags 0 and 100 hide it.
		String process = getItem(position).getRecordFlag()+"";
		if (process != null && !"".equals(process) && !"0".equals(process) && !"100".equals(process)) {
			holder.pb.setVisibility(ProgressBar.VISIBLE);
			holder.pb.setProgress(Integer.parseInt(process));
		}else {
			holder.pb.setVisibility(ProgressBar.GONE);
		}
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		// A null observer is ignored here and never reaches the base class.
		if (observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * Filled once per inflated row and reused on every later bind of that row.
	 */
	static class ViewHolder
	{
		TextView text_title;
		TextView text_publish_date;
		ImageView image_pdf;
		CheckBox checkbox;
		ProgressBar pb;
	}

}
