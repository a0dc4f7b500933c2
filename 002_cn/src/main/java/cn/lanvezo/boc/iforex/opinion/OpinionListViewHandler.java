/*
 * Runs the top-level opinion list, shown under the header menu and footer menu. The constructor
 * sets the footer tags to the range 0 to the menu's fetch size, attaches the footer and an empty
 * adapter, and starts the first load. Footer clicks and pull-to-refresh each start a new task on
 * the same footer and list, all passing 5011. Item clicks open the post through
 * OpinionDataAsynHandler. The forward methods replace the list in its parent with a login or VIP
 * view.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.ListViewAsynHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;

import com.baidu.mobstat.StatService;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The top-level opinion list. Paging runs in the shared cn.lanvezo.boc.iforex.ListViewAsynHandler,
 * which is driven by the footer tags set here.
 */
public class OpinionListViewHandler extends BaseViewHandler implements
		IViewHandler {
	private static final String TAG = "OpinionListViewHandler";

	private PullToRefreshListView view;

	public OpinionListViewHandler(Activity context) {
		super(context);

		View[] viewToShow = { headerMenu, footerMenu };
		this.setViews(viewToShow);
		headerTitleText.setText(context.getString(R.string.tactics));

		view = (PullToRefreshListView) inflater.inflate(
				R.layout.list_view_with_pull_to_refresh, null);
		view.setDrawingCacheEnabled(false);
		view.setOnItemClickListener(listItemClick);

		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, context.getString(R.string.tactics));

		// Unlike the author list, no author id tag is set, and the end index always uses the
		// menu's own fetch size.
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, 0);
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end,
				menuSelected.getFetchSize());
		listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected,
				menuSelected);

		// bind ListView more OnClick Action.
		listMoreFooterView.setOnClickListener(moreOnClick);
		listMoreFooterView.setVisibility(View.GONE);
		// The footer is added before setAdapter, the same order the author list uses, so the
		// ListView wraps the adapter as a HeaderViewListAdapter.
		view.addFooterView(listMoreFooterView);

		view.setOnRefreshListener(onListRefresh);
		// init ListView adapter.
		OpinionListAdapter opinionListAdapter = new OpinionListAdapter(this.context,
				new ArrayList<>());
		view.setAdapter(opinionListAdapter);

		// load ListView first-1 data.
		ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
				listMoreFooterView, view, this.context, true, false, 5011);
		listViewAsynHandler.execute();
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Puts the shared header title and the visible chrome back to this list's settings.
	 */
	@Override
	public void refreshView() {
		headerTitleText.setText(R.string.tactics);
		View[] viewToShow = { headerMenu, footerMenu };
		this.setViews(viewToShow);
	}

	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// load 2 list data.
			OpinionDataAsynHandler opinionDataAsynHandler = new OpinionDataAsynHandler(
					position, context.getString(R.string.loading), parent,
					context, true);
			opinionDataAsynHandler.setControlViewHandler(OpinionListViewHandler.this);
			opinionDataAsynHandler.execute();
			if (BocApplication.BaiDuTongJi_Flag) {
			}
		}
	};

	/**
	 * Appends the next stored range with a new task, since an AsyncTask can run only once, and
	 * records an analytics event when the statistics flag is on.
	 */
	private View.OnClickListener moreOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// load more List data.
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
					listMoreFooterView, view, context, false, false, 5011);
			listViewAsynHandler.execute();
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService
						.onEvent(context, "PVGetList_" + menuSelected.getId(), "more_list");
			}

		}

	};

	/**
	 * A refresh task: isFirstDataFill is false and isRefresh is true.
	 */
	private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(
					listMoreFooterView, view, context, false, true, 5011);
			listViewAsynHandler.execute();
		}

	};

	/**
	 * Swaps the list for the VIP services view; the list must sit in a LinearLayout parent.
	 */
	@Override
	public void forwardToPurchase() {
		// personalInfoVIPServicesViewHandler
		IViewHandler personalInfoVIPServicesViewHandler = new PersonalInfoVIPServicesViewHandler(context);
		View customerNotLogedInView = personalInfoVIPServicesViewHandler.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(customerNotLogedInView);
		pushToBackViewStack(context, customerNotLogedInView,
				personalInfoVIPServicesViewHandler, TAG);
	}

	/**
	 * Swaps the list for the not-logged-in view and records it on the back stack under this TAG.
	 */
	@Override
	public void forwardToLogin() {
		// personalInfo-not loged in
		IViewHandler personalInfoNotLogedInViewHandler = new PersonalInfoNotLogedInViewHandler(context);
		View customerNotLogedInView = personalInfoNotLogedInViewHandler.getView();
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(customerNotLogedInView);
		pushToBackViewStack(context, customerNotLogedInView, personalInfoNotLogedInViewHandler, TAG);
	}

}
