package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;

import cn.lanvezo.boc.iforex.news.NewsListAdapter;

import com.dranobex.boc.pojo.data.Post;

import java.util.List;

/**
 * 观点列表：每行显示文章标题和发布日期，与资讯列表相同
 */
public class OpinionNormalListAdapter extends NewsListAdapter {

	public OpinionNormalListAdapter(Activity context, List<Post> posts) {
		super(context, posts);
	}
}
