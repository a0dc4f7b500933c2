package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;

import cn.lanvezo.boc.iforex.news.NewsColumnListAdapter;

/**
 * 观点栏目列表：每行显示一个栏目名称，与资讯栏目列表相同
 */
public class OpinionColumnListAdapter extends NewsColumnListAdapter {

	public OpinionColumnListAdapter(Activity context) {
		super(context);
	}
}
