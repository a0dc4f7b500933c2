/*
 * Loads a page of posts from the web service in the background and feeds them into the list
 * adapter wrapped by a PullToRefreshListView. On pull-to-refresh it prepends new posts; otherwise
 * it appends the next page for the load-more footer. Paging state lives in tags on the footer
 * view: onPreExecute reads the begin and end indices and the selected Menu, and onPostExecute
 * writes the next window back. AsyncTask order drives the flow: onPreExecute shows a dialog,
 * doInBackground fetches and publishes each post, onProgressUpdate adds it, and onPostExecute
 * resets dialog and refresh state.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.media.MediaListAdapter;
import cn.lanvezo.boc.iforex.news.NewsActivity;
import cn.lanvezo.boc.iforex.news.NewsListAdapter;
import cn.lanvezo.boc.iforex.news.NewsListFlashAdapter;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportListAdapter;
import cn.lanvezo.boc.iforex.opinion.OpinionActivity;
import cn.lanvezo.boc.iforex.opinion.OpinionListAdapter;
import cn.lanvezo.boc.iforex.opinion.OpinionNormalListAdapter;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Post;
import com.markupartist.android.widget.PullToRefreshListView;

public class ListViewAsynHandler extends AsyncTask<Void, Post, Void>
{
	private static final String TAG = "ListViewAsynHandler";
	private ProgressDialog dialog = null;
	/**
	 * Set to false when the background fetch throws; onPostExecute uses it to choose between the
	 * failure toast and normal completion.
	 */
	private boolean result = true;
	private boolean isRefresh = false;
	private int fetchMoreIndexBegin;
	private int fetchMoreIndexEnd;
	private Menu menuSelected;
	private Post[] postList = new Post[0];
	private LinearLayout listFooterMoreView;
	private PullToRefreshListView listView;
	private Activity context;
	private boolean isFirstDataFill;
	
	private IViewHandler controlViewHandler;
	
	ArrayAdapter<Post> arrayAdapter = null;

	/**
	 * Delays in milliseconds for the repeated onRefreshComplete calls made after the first data
	 * fill.
	 */
	private final int[] delays = { 200, 250, 350, 500, 700, 900, 1200, 1500,
			1800, 2000 };
	private int delayCount = 0;

	private Handler handler;
	private int columnID;

	/**
	 * The list's adapter must be a HeaderViewListAdapter. The wrapped adapter is cast to the class
	 * that matches the hosting activity, and arrayAdapter stays null for any other activity type.
	 */
	public ListViewAsynHandler(LinearLayout pListFooterMoreView, PullToRefreshListView pListView, Activity pContext, boolean pIsFirstDataFill, boolean pIsRefresh)
	{
		listFooterMoreView = pListFooterMoreView;
		listView = pListView;
		context = pContext;
		isFirstDataFill = pIsFirstDataFill;
		isRefresh = pIsRefresh;

		HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();

		// 难道不能用接口，然后调用不同Adaptor实现的公用方法？
		if (context instanceof MediaActivity) {
			arrayAdapter = (MediaListAdapter) headerViewListAdapter.getWrappedAdapter();
		}
		else if (context instanceof NewsActivity) {
			arrayAdapter = (NewsListAdapter) headerViewListAdapter.getWrappedAdapter();
		}
		else if (context instanceof OpinionActivity) {
			arrayAdapter = (OpinionNormalListAdapter) headerViewListAdapter.getWrappedAdapter();
		}
		
		// Handler() binds to the looper of the constructing thread, so the task must be built on
		// the UI thread for the delayed dismissal to run there.
		handler = new Handler();
	}

	/**带columnId的构造函数*/
	public ListViewAsynHandler(LinearLayout pListFooterMoreView, PullToRefreshListView pListView, Activity pContext, boolean pIsFirstDataFill, boolean pIsRefresh, int columnId)
	{
		// Same as the other constructor, except that the column id also picks the adapter class
		// inside the news and opinion screens. It is kept so that doInBackground can choose the
		// opinion-list call for column 5011.
		listFooterMoreView = pListFooterMoreView;
		listView = pListView;
		context = pContext;
		isFirstDataFill = pIsFirstDataFill;
		isRefresh = pIsRefresh;
		columnID = columnId;
		// TODO 难道不能用接口，然后调用不同Adaptor实现的公用方法？
		HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
		if (context instanceof MediaActivity) {
			arrayAdapter = (MediaListAdapter) headerViewListAdapter.getWrappedAdapter();
		}
		else if (context instanceof NewsActivity) {
			// 资讯中的市场分析单独一个class，所以特殊处理下
			if (columnId == 2022) {
				arrayAdapter = (AnalysisReportListAdapter) headerViewListAdapter.getWrappedAdapter();//市场分析
			}
			else if (columnId == 6010) {
				arrayAdapter = (NewsListFlashAdapter) headerViewListAdapter.getWrappedAdapter();//快讯
			}
			else {
				arrayAdapter = (NewsListAdapter) headerViewListAdapter.getWrappedAdapter();
			}

		}
		else if (context instanceof OpinionActivity) {
			// 热门话题单独一个class，所以特殊处理下
			if (columnId == 5011) {
				arrayAdapter = (OpinionListAdapter) headerViewListAdapter.getWrappedAdapter();
			}
			// 又是市场分析，所以同上
			else if (columnId == 2022) {
				arrayAdapter = (AnalysisReportListAdapter) headerViewListAdapter.getWrappedAdapter();
			}
			else {
				arrayAdapter = (OpinionNormalListAdapter) headerViewListAdapter.getWrappedAdapter();
			}

		}
		
		handler = new Handler();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		result = true;
		// 加载中。。。
		dialog = ProgressDialog.show(context, "", context.getText(R.string.loading), true);
		// menuSelected comes from this footer tag even on a refresh, so the tag must be set before
		// any run.
		menuSelected = (Menu) listFooterMoreView.getTag(R.integer.tag_fetch_more_menu_selected);

		// A refresh always asks for the first ten items (begin 0, end 10). A load-more continues
		// from the window that the previous run stored in the footer tags.
		if (isRefresh) {
			fetchMoreIndexBegin = 0;
			fetchMoreIndexEnd = 10;
		}
		else {
			fetchMoreIndexBegin = Integer.parseInt(listFooterMoreView.getTag(R.integer.tag_fetch_more_index_begin).toString());
			fetchMoreIndexEnd = Integer.parseInt(listFooterMoreView.getTag(R.integer.tag_fetch_more_index_end).toString());
		}
	}

	@Override
	protected Void doInBackground(Void... paras)
	{
		try
		{

			OperationDataAdaptor operationData = new OperationDataAdaptor();
			operationData.setApplicationId(BaseActivity.appId);
			operationData.setColumnId(menuSelected.getId());

			operationData.setBegin(fetchMoreIndexBegin);
			operationData.setEnd(fetchMoreIndexEnd);

			// 热门话题的morefetch单独处理一下
			if (context instanceof OpinionActivity && columnID == 5011) {
				postList = BocWsClient.getOpinionList(ClientAdaptor.getClientInfo(context), operationData);
			}
			else {
				postList = BocWsClient.getPostList(ClientAdaptor.getClientInfo(context), operationData);

				Log.d(TAG, "fetchMoreIndexBegin=" + fetchMoreIndexBegin + ",fetchMoreIndexEnd=" + fetchMoreIndexEnd);
			}

			if (isRefresh)
			{

				// By default every fetched post is published. If the adapter already shows posts,
				// the loop below scans from the end for the current top post's id, and only the
				// posts before that match count as new.
				int postToAppendStartIndex = postList.length - 1;

				if (!arrayAdapter.isEmpty()) {
					// 从最后一个开始，直到查找到第一条数据
					for (int postIndex = postList.length - 1; postIndex >= 0; postIndex--)
					{
						if (arrayAdapter.getItem(0).getId() == postList[postIndex].getId()) {
							postToAppendStartIndex = postIndex - 1;
							break;
						}
					}
				}
				Log.d(TAG, "Will append the posts from index " + postToAppendStartIndex);

				// Publishes from the highest new index down to 0, each inserted at position 0, so
				// the server order is kept. Example: fetched ids 9,8,7,6 with 7 on top gives a
				// match at index 2 and a start of 1. Then 8 is inserted, then 9, giving 9,8,7.
				for (int postIndex = postToAppendStartIndex; postIndex >= 0; postIndex--)
				{
					publishProgress(postList[postIndex]);
				}
			}
			else {
				// Paging appends posts in the order the server returned them.
				for (Post post : postList)
				{
					publishProgress(post);
				}
			}

		}
		catch (Exception ex) {
			// Any failure only marks the run as failed; posts already published stay in the
			// adapter.
			result = false;
			ex.printStackTrace();
			Log.e(TAG, String.valueOf(ex.getMessage()));
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Post... post) 
	{	
		// Runs on the UI thread for each published post, which is why adapter changes happen here
		// and not in doInBackground.
		if (isRefresh) {
			arrayAdapter.insert(post[0], 0);
		}
		else
		{
			arrayAdapter.add(post[0]);
		}
	}

	@Override
	protected void onPostExecute(Void param) {
		// On failure the dialog closes at once and the pull-to-refresh state is reset. The footer
		// tags stay unchanged, so the next load-more asks for the same window again.
		if (!result) {
			Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			listView.onRefreshComplete();
		}
		else {
			// 重置标志位
			if (isRefresh) {
				listView.onRefreshComplete();
			}
			else {
				// The last fetched post's hasNext decides whether another page exists. Example:
				// window 10..20 with a fetch size of 10 stores begin 20 and end 30. With no next
				// page or an empty result, the footer is hidden and removed from the list.
				if (postList != null && postList.length > 0 && postList[postList.length - 1].isHasNext()) {
					listFooterMoreView.setVisibility(View.VISIBLE);

					listFooterMoreView.setTag(R.integer.tag_fetch_more_index_begin, fetchMoreIndexEnd);
					listFooterMoreView.setTag(R.integer.tag_fetch_more_index_end, fetchMoreIndexEnd + menuSelected.getFetchMoreSize());
					listFooterMoreView.setTag(R.integer.tag_fetch_more_menu_selected, menuSelected);
				}
				else
				{
					listFooterMoreView.setVisibility(View.GONE);
					listView.removeFooterView(listFooterMoreView);
				}
			}

			// On success the dismissal waits PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS instead of
			// happening at once.
			handler.postDelayed(new Runnable() {
                public void run() {
                	dialog.dismiss();
                }
                }, AndroidGlobalParams.PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS
            );
			
			// After the first fill, ten callbacks scheduled at the delays above each call
			// onRefreshComplete again while isFirstDataFill is still true; delayCount counts the
			// runs.
			if (isFirstDataFill) {

				delayCount = 0;

				for (int i = 0; i < delays.length; i++)
				{
					new Handler().postDelayed(new Runnable() {
						public void run() {
							
							if (isFirstDataFill) {
								listView.onRefreshComplete();
								if (delayCount >= delays.length) {
									isFirstDataFill = false;
								}
								delayCount++;
							}
						}
					}, delays[i]);
				}
			}
			
			
		}
	}
	
	/**
	 * Accessors for the IViewHandler stored on this task.
	 */
	public IViewHandler getControlViewHandler()
	{
		return controlViewHandler;
	}
	
	public void setControlViewHandler(IViewHandler pControlViewHandler)
	{
		controlViewHandler = pControlViewHandler;
	}
}
