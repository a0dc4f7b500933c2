/*
 * Shows one author's profile and a paged list of that author's opinion posts. The constructor
 * inflates the content layout and fetches the author profile in a background task to fill the
 * avatar, name and intro. It then starts the first page load. Paging state lives in tags on the
 * shared "more" footer: the menu, the begin and end indices, and the author id. Every
 * ListViewAsynHandler reads those tags when it is built and before its request; a load that is not
 * a refresh moves the indices on afterwards. The constructor, a footer click and pull-to-refresh
 * each start a new task. Item clicks go to OpinionDataAsynHandler, and the forward methods replace
 * this view inside its parent.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Author;
import com.dranobex.boc.pojo.data.Post;
import com.google.android.imageloader.ImageLoader;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class OpinionListOfAuthorViewHandler extends BaseViewHandler implements
		IViewHandler {
	private static final String TAG = "OpinionListOfAuthorViewHandler";

	private LinearLayout view;
	private PullToRefreshListView listView;
	private ImageLoader imageLoader;

	public OpinionListOfAuthorViewHandler(Activity context,
			long    authorId) {
		super(context);

		this.imageLoader = ImageLoader.get(context);

		// The back header and the footer menu are shown for this screen; the same array is stored
		// on the content view as a tag.
		View[] viewToShow = { headerTitleBackWrap, footerMenu };
		this.setViews(viewToShow);

		headerTitleText.setText(context.getString(R.string.author_opinion));

		view = (LinearLayout) inflater.inflate(
				R.layout.content_opinion_of_author, null);

		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, headerTitleText.getText());

		// The lookup runs off the UI thread. If it fails it returns null, and the avatar,
		// name and intro views keep their layout defaults.
		new AsyncTask<Long, Void, Author>() {
			@Override
			protected Author doInBackground(Long... params) {
				return getAuthorById(params[0]);
			}

			@Override
			protected void onPostExecute(Author author) {
				if (author != null) {
					ImageView authorAvatar = (ImageView)view.findViewById(R.id.opinion_author_avatar);
					String    imgUrl       = author.getAvatar();

					imageLoader.bind(authorAvatar, imgUrl, null);

					final TextView authorName = (TextView)view.findViewById(R.id.opinion_author_name);
					authorName.setText(author.getDisplayName());

					final TextView  authorIntro  = (TextView)view.findViewById(R.id.opinion_author_intro);
					authorIntro.setText(author.getIntroduction());
				}
			}
		}.execute(authorId);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.list_view_with_pull_to_refresh);
		listView.setOnItemClickListener(listItemClick);

		Log.d(TAG, "Selected MENU = " + menuSelected.getName() + "/" + menuSelected.getId());

		listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected,
				menuSelected);
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, 0);
		// Menu id 4012 takes its sizes from defaultMenuConfiguration instead of the menu itself.
		// ListViewAsynHandler's constructor repeats this rule, so the two places must change
		// together. With a fetch size of 10, the first request covers begin 0 to end 10.
		if (menuSelected.getId() == 4012) {
			listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end,
					defaultMenuConfiguration.getFetchSize());
		} else {
			listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end,
					menuSelected.getFetchSize());
		}
		listMoreFooterView.setTag(R.integer.tag_author_id, authorId);

		// bind ListView more OnClick Action.
		listMoreFooterView.setOnClickListener(moreOnClick);
		// The footer stays hidden until a load reports that more posts exist.
		listMoreFooterView.setVisibility(View.GONE);
		// The footer is added before setAdapter, so the ListView wraps the adapter in a
		// HeaderViewListAdapter. ListViewAsynHandler's constructor relies on that when it casts
		// getAdapter().
		listView.addFooterView(listMoreFooterView);

		listView.setOnRefreshListener(onListRefresh);

		// init ListView adapter.
		OpinionListOfAuthorAdapter opinionListOfAuthorAdapter = new OpinionListOfAuthorAdapter(
				this.context, new ArrayList<Post>());
		listView.setAdapter(opinionListOfAuthorAdapter);

		// load ListView first-1 data.
		ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
				listMoreFooterView, listView, true, false);
		listViewAsynHandler.execute();
	}

	/**
	 * Called from doInBackground, so it runs off the UI thread. Any exception is logged, a failure
	 * toast is posted back through runOnUiThread, and null is returned.
	 */
	public Author getAuthorById(long authorId) {
		Author                       author = null;
		OperationDataAdaptor data   = new OperationDataAdaptor();

		data.setApplicationId(BaseActivity.appId);
		data.setAuthorId(authorId);

		try {
			author = BocWsClient.getAuthor(ClientAdaptor
					.getClientInfo(context), data);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, String.valueOf(e.getMessage()));
			context.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(
							context,
							context.getText(R.string.data_loading_fail_popup_msg),
							Toast.LENGTH_SHORT).show();
				}
			});
		}

		return author;
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
	}

	/**
	 * Passes the clicked position, the parent list and the loading text to a new
	 * OpinionDataAsynHandler. This handler is set as its controller before it runs.
	 */
	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// load 2 list data.
			OpinionDataAsynHandler opinionDataAsynHandler = new OpinionDataAsynHandler(
					position, context.getString(R.string.loading), parent,
					context, true);
			opinionDataAsynHandler.setControlViewHandler(OpinionListOfAuthorViewHandler.this);
			opinionDataAsynHandler.execute();
		}
	};

	/**
	 * Each click builds a new task because an AsyncTask can be executed only once. The task
	 * appends the next range stored in the footer tags.
	 */
	private View.OnClickListener moreOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// load more List data.
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
					listMoreFooterView, listView, false, false);
			listViewAsynHandler.execute();
		}

	};

	/**
	 * Loads one page of the author's posts (request type 1003). With isRefresh set, it always asks
	 * for the range 0 to fetchSize and inserts only the posts newer than the current top item.
	 * Otherwise it appends the range held in the footer tags. With isFirstDataFill set, the
	 * pull-to-refresh indicator is also ended when the dialog closes.
	 */
	class ListViewAsynHandler extends
			AsyncTask<Void, Post, Void> {
		private static final String TAG = "ListViewAsynHandler";

		private LinearLayout listFooterMoreView;

		private ProgressDialog dialog = null;

		private boolean isFirstDataFill;

		private boolean result = true;

		private boolean isRefresh = false;

		private OperationDataAdaptor data     = null;
		private Post[]                postList = new Post[] {};

		private Menu menuSelected;

		/**
		 * The constructor always replaces both defaults.
		 */
		private int fetchSize     = 10;
		private int fetchMoreSize = 10;

		ArrayAdapter<Post> arrayAdapter = null;

		public ListViewAsynHandler(LinearLayout listFooterMoreView,
				PullToRefreshListView listView, boolean isFirstDataFill,
				boolean isRefresh) {
			super();
			this.listFooterMoreView = listFooterMoreView;
			this.isFirstDataFill = isFirstDataFill;
			this.isRefresh = isRefresh;

			menuSelected = (Menu) listFooterMoreView
					.getTag(R.integer.tag_fetch_more_menu_selected);
			if (menuSelected.getId() == 4012) {
				fetchSize = defaultMenuConfiguration.getFetchSize();
				fetchMoreSize = defaultMenuConfiguration.getFetchMoreSize();
			} else {
				fetchSize = menuSelected.getFetchSize();
				fetchMoreSize = menuSelected.getFetchMoreSize();
			}

			// This cast fails unless the footer was added before the adapter was set.
			HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) OpinionListOfAuthorViewHandler.this.listView
					.getAdapter();
			arrayAdapter = (OpinionListOfAuthorAdapter) headerViewListAdapter
					.getWrappedAdapter();

			// Records an analytics event labelled with the menu id when the statistics flag is on.
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService
						.onEvent(
								context,
								"opinion",
								"\u5206\u6790\u5e08_" + menuSelected.getId());
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Reset before each run; doInBackground clears it on failure and onPostExecute reads
			// it to decide on the toast.
			result = true;

			// The modal dialog is dismissed only by the delayed runnable in onPostExecute.
			dialog = ProgressDialog.show(context, "",
			    context.getText(R.string.loading), true);

			data = new OperationDataAdaptor();

			data.setApplicationId(BaseActivity.appId);

			//set category id
			data.setType(1003);

			//set author id
			data.setAuthorId(Long.parseLong(listFooterMoreView.getTag(
					R.integer.tag_author_id).toString()));

			// A refresh ignores and keeps the footer tags, so the paging position is untouched by
			// a pull-to-refresh.
			if (isRefresh) {
				data.setBegin(0L);
				data.setEnd(fetchSize);
			} else {
				data.setBegin(Integer.parseInt(listFooterMoreView.getTag(
						R.integer.tag_fetch_more_index_begin).toString()));
				data.setEnd(Integer.parseInt(listFooterMoreView.getTag(
						R.integer.tag_fetch_more_index_end).toString()));
			}

			Log.d(TAG, "OperationData = " + data.toString());
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Log.d(TAG, "data.getBegin()=" + data.getBegin() + ", data.getEnd()=" + data.getEnd());

				// get list data to backgorund.
				postList = BocWsClient
						.getOpinionList(ClientAdaptor
								.getClientInfo(context), data);

				// update UI by progress; on refresh only the posts newer than the first shown one are published.
				if (isRefresh) {
					// The search walks from the end of postList to find the current top item; the
					// posts before it count as newer. Example: the top item's id is 7 and the
					// server returns ids [9,8,7,6]. The match is at index 2, so indices 1 then 0
					// are published. Each is inserted at position 0, giving 9,8,7,… If the adapter
					// is empty or no id matches, every returned post is inserted.
					int postToAppendStartIndex = postList.length - 1;

					if(!arrayAdapter.isEmpty()) {
						for (int index = postList.length - 1; index >= 0; index--) {
							if (arrayAdapter.getItem(0).getId() == postList[index]
									.getId()) {
								postToAppendStartIndex = index - 1;
								break;
							}
						}
					}

					Log.d(TAG, "Will append the posts from index " + postToAppendStartIndex);

					for (int index = postToAppendStartIndex; index >= 0; index--) {
						publishProgress(postList[index]);
					}
				} else {
					// Posts reach the adapter through publishProgress, so onProgressUpdate adds
					// them on the UI thread.
					for (Post post : postList) {
						publishProgress(post);
					}
				}
			} catch (Exception e) {
				// The failure toast is shown later, in onPostExecute.
				result = false;
				e.printStackTrace();
				Log.e(TAG, String.valueOf(e.getMessage()));
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Post... progress) {
			if (isRefresh) {
				arrayAdapter.insert(progress[0], 0);
			} else {
				arrayAdapter.add(progress[0]);
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			if (isRefresh) {
				listView.onRefreshComplete();
			} else {
				// The last post's hasNext flag decides whether more exist. Example: the range was
				// 0–10 and fetchMoreSize is 10, so the tags become 10 and 20. A failed request
				// leaves postList empty and falls into the else branch.
				if (postList != null && postList.length > 0
						&& postList[postList.length - 1].isHasNext()) { // have more data....
					listFooterMoreView.setVisibility(View.VISIBLE);
					listFooterMoreView.setTag(R.integer.tag_fetch_more_index_begin, data.getEnd());
					listFooterMoreView.setTag(R.integer.tag_fetch_more_index_end, data.getEnd()
							+ fetchMoreSize);
				} else { // no more.
					listFooterMoreView.setVisibility(View.GONE);
					// Once removed, the footer is not added back anywhere in this class.
					listView.removeFooterView(listFooterMoreView);
				}
			}

			if (!this.result) {
				Toast.makeText(
						context,
						context.getText(R.string.data_loading_fail_popup_msg),
						Toast.LENGTH_SHORT).show();
			}

			// The dialog closes after a fixed delay. The refresh path has already ended the
			// indicator above, so here only the first fill ends it.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (isFirstDataFill) {
						listView.onRefreshComplete();
					}
					dialog.dismiss();
				}
			}, AndroidGlobalParams.PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS);
		}
	}

	private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
					listMoreFooterView, listView, false, true);
			listViewAsynHandler.execute();
		}
	};

	/**
	 * Replaces this view with the VIP services view and pushes that view on the back stack. The
	 * content view must be attached to a LinearLayout parent at call time.
	 */
	@Override
	public void forwardToPurchase() {
		// personalInfoVIPServicesViewHandler
		IViewHandler personalInfoVIPServicesViewHandler = new PersonalInfoVIPServicesViewHandler(
				context);
		View customerNotLogedInView = personalInfoVIPServicesViewHandler
				.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(customerNotLogedInView);
		pushToBackViewStack(context,
				customerNotLogedInView,
				personalInfoVIPServicesViewHandler, TAG);
	}

	/**
	 * Same swap as forwardToPurchase, but to the not-logged-in personal info view.
	 */
	@Override
	public void forwardToLogin() {
		// personalInfo-not loged in
		IViewHandler personalInfoNotLogedInViewHandler = new PersonalInfoNotLogedInViewHandler(
				context);
		View customerNotLogedInView = personalInfoNotLogedInViewHandler
				.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(customerNotLogedInView);
		pushToBackViewStack(context,
				customerNotLogedInView,
				personalInfoNotLogedInViewHandler, TAG);
	}
}
