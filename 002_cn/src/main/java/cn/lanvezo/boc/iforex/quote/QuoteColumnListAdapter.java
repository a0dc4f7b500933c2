package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;

import cn.lanvezo.boc.iforex.news.NewsColumnListAdapter;

/**
 * 行情栏目列表：每行显示一个行情类别名称，与资讯栏目列表相同
 */
public class QuoteColumnListAdapter extends NewsColumnListAdapter {

	public QuoteColumnListAdapter(Activity context) {
		super(context);
	}
}
