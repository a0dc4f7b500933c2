/*
 * Builds the analysis report list screen: a pull-to-refresh list with a "more" footer, backed by
 * an initially empty AnalysisReportListAdapter and filled by ListViewAsynHandler runs for the
 * first load, pull refresh and load-more. A header menu click replaces the main view with
 * OpinionHomepageViewHandler after the indicator animation, swapping the top of
 * OpinionActivity.backViewStack, while the report button pushes the report library on top of it.
 * Download progress arrives as "PB_REPORT" broadcasts, which pbReceiver forwards to pdHandler,
 * which updates the matching Post's record flag and redraws the list. The receiver and filter are
 * static, so each new instance unregisters the previous receiver and only the latest one stays
 * registered.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.ListViewAsynHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class AnalysisReportListViewHandler extends BaseViewHandler implements IViewHandler
{
	private static final String TAG = "AnalysisReportListViewHandler";

	private PullToRefreshListView view;
	private boolean isShowBackMenu = false;
	private AnalysisReportListAdapter newsListAdapter = null;

	//广播
	private static IntentFilter myIntentFilter;
	/**
	 * Holds the receiver registered most recently, so the next registration can unregister it
	 * before registering its own.
	 */
	private static BroadcastReceiver myReceiver;
	public AnalysisReportListViewHandler(Activity _context, boolean genMenu, boolean showBackMenu)
	{
		super(_context);
		isShowBackMenu = showBackMenu;
		Log.d(TAG, "Hi, I'm here!");
		View[] viewToShow;
		// With the back arrow the header menu is left out; without it the header menu replaces the
		// back wrap.
		if (isShowBackMenu)
		{
			viewToShow = new View[] { headerTitleBackWrap, headerTitleReport, footerMenu };
			this.setViews(viewToShow);
		}
		else
		{
			viewToShow = new View[] { headerMenu, footerMenu, headerTitleReport };
			this.setViews(viewToShow);
		}
		if (genMenu)
		{
			generateMenus(menuOnClick);
		}

		headerTitleReport.setOnClickListener(reportOnClick);
		// Moves the indicator to margin 27; a menu click first restores 45 before the animation
		// starts.
		adjustIndicator();

		headerTitleText.setText(R.string.tactics);
		view = (PullToRefreshListView) inflater.inflate(R.layout.list_view_with_pull_to_refresh, null);
		view.setDrawingCacheEnabled(false);
		view.setOnItemClickListener(listItemClick);

		// The footer carries the first fetch window, begin 0 and end the selected menu's fetch
		// size, plus the selected menu, as tags.
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, 0);
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end, menuSelected.getFetchSize());
		listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected, menuSelected);
		// List view, more handler listened
		listMoreFooterView.setOnClickListener(moreOnClick);
		listMoreFooterView.setVisibility(View.GONE);
		view.addFooterView(listMoreFooterView);
		view.setOnRefreshListener(onListRefresh);
		newsListAdapter = new AnalysisReportListAdapter(context, new ArrayList<Post>());

		view.setAdapter(newsListAdapter);

		// First load; the two boolean flags are (true, false) here, (false, false) for load-more
		// and (false, true) for pull refresh, with 2022 passed to all three.
		ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(listMoreFooterView, view, context,
				true, false, 2022);
		listViewAsynHandler.execute();

		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, menuSelected.getName());
		
		// Registered last, so progress broadcasts reach this instance's pdHandler only after the
		// list and adapter exist.
		registerBoradcastReceiver();
	}

	/**
	 * Also stores 27 in the shared initLeftMarginOfHeaderMenuIndicator so the base class's
	 * reference margin matches the moved indicator.
	 */
	private void adjustIndicator()
	{
		RelativeLayout.LayoutParams lpIndicator = (RelativeLayout.LayoutParams) headerMenuIndicator.getLayoutParams();
		lpIndicator.leftMargin = 27;
		headerMenuIndicator.setLayoutParams(lpIndicator);
		initLeftMarginOfHeaderMenuIndicator = 27;
	}

	@Override
	public PullToRefreshListView getView()
	{
		return view;
	}

	// menu click listener
	private View.OnClickListener menuOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			restoreInitIndicatorMargin();
			
			// The menu id comes from the clicked view's tag string; a non-numeric tag throws
			// NumberFormatException here.
			int clickedMenuId = Integer.parseInt(view.getTag().toString());
			Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name=" + getMenuById(clickedMenuId).getName());
			menuSelected = getMenuById(clickedMenuId);

			doAnimationOfMenuClick(view);

			// do the loading of view
			final Handler listReloadHandler = new Handler();
			// The swap waits for the indicator move time plus 10 ms, so the view changes after the
			// animation ends.
			listReloadHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					OpinionHomepageViewHandler viewHandler = new OpinionHomepageViewHandler(context, false);
					((BaseActivity) context).mainView.removeAllViews();
					((BaseActivity) context).mainView.addView(viewHandler.getView());
					// pop from backViewStack & push the sub menu to backViewStack
					OpinionActivity.backViewStack.pop();
					// Popping before pushing replaces the top of the back stack instead of growing
					// it with each menu change.
					OpinionActivity.backViewStack.push(viewHandler.getView());
					// Stores the handler on its view so code holding only the view can reach it.
					viewHandler.getView().setTag(R.integer.tag_abstract_view_handler, viewHandler);

					Log.d(TAG, "backViewStack=" + OpinionActivity.backViewStack.toString());
				}
			}, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);

			// print backViewStack for debugging
			debugPrintBackViewStack(context, TAG);
			// baidu statistics
			if (BocApplication.BaiDuTongJi_Flag)
			{
				StatService.onEvent(context, "NVGetList_" + clickedMenuId, "get_list");
			}
		}
	};

	// list item click listener
	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
		{
			// Used only to label the statistics event below.
			Post postInBrief = (Post) adapterView.getItemAtPosition(position);

			AnalysisReportDataAsynHandler asyncHandler = new AnalysisReportDataAsynHandler(position,
					context.getString(R.string.loading), adapterView, context, true);
			// The async detail task receives this handler as its control view handler.
			asyncHandler.setControlViewHandler(AnalysisReportListViewHandler.this);
			asyncHandler.execute();

			// baidu statistics
			if (BocApplication.BaiDuTongJi_Flag)
			{
				StatService.onEvent(context, "news_list", "点击文章_" + menuSelected.getName() + "_"
						+ postInBrief.getAuthor() + "_" + postInBrief.getId());
			}
		}
	};

	// report click listener
	private View.OnClickListener reportOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			AnalysisReportLibraryListViewHandler viewHandler = new AnalysisReportLibraryListViewHandler(context, false, true);
			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(viewHandler.getView());
			// push report lib to backViewStack
			OpinionActivity.backViewStack.push(viewHandler.getView());
			
			// Pushed without a pop, unlike a menu click, so this list stays below the library on
			// the back stack.
			viewHandler.getView().setTag(R.integer.tag_abstract_view_handler, viewHandler);
		}
	};

	// More button listener
	private View.OnClickListener moreOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// Begin to fetch more
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(listMoreFooterView, AnalysisReportListViewHandler.this.view, context, false,
					false, 2022);
			listViewAsynHandler.execute();

			// baidu statistics
			if (BocApplication.BaiDuTongJi_Flag)
			{
				StatService.onEvent(context, "NVGetList_" + menuSelected.getId(), "more_list");
			}
		}
	};

	private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener()
	{
		@Override
		public void onRefresh()
		{
			// Refresh variant: uses the current list and footer with the refresh flag set.
			ListViewAsynHandler listViewAsynHandler = new ListViewAsynHandler(listMoreFooterView, view, context, false,
					true, 2022);
			listViewAsynHandler.execute();

			// baidu statistics
			if (BocApplication.BaiDuTongJi_Flag)
			{
				StatService.onEvent(context, "NVGetList_" + menuSelected.getId(), "get_list");
			}
		}
	};

	@Override
	public void refreshView()
	{
		// Re-applies listeners, header text and header button each time the view is shown again.
		view.setOnItemClickListener(listItemClick);
		headerTitleText.setText(R.string.tactics);
		headerTitleReport.setOnClickListener(reportOnClick);
		
		//顶部bar综研报告按钮
		ImageView editBtn = (ImageView) headerTitleReport.findViewById(R.id.header_title_report_btn);
		editBtn.setImageResource(R.drawable.bocpressreportrepositorybutton);
		ViewGroup.LayoutParams params = editBtn.getLayoutParams();
		// The button is resized to 50 by 25 through Util.getDipByPx.
		params.width = Util.getDipByPx(context, 50);
		params.height = Util.getDipByPx(context, 25);
		editBtn.setLayoutParams(params);
		// Unlike the constructor, both branches here include headerMenu.
		if (isShowBackMenu)
		{
			View[] viewToShow = { headerTitleBackWrap, headerTitleReport, headerMenu, footerMenu };
			this.setViews(viewToShow);
		}
		else
		{
			View[] viewToShow = { headerMenu, headerTitleReport, footerMenu };
			this.setViews(viewToShow);
		}
	}

	@Override
	public void forwardToPurchase()
	{
		IViewHandler viewHandler = new PersonalInfoVIPServicesViewHandler(context);
		View vipView = viewHandler.getView();
		// The list is swapped out of its parent; the cast fails if the parent is not a
		// LinearLayout.
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(vipView);
		// Records the new view and its handler so back navigation can return from it.
		pushToBackViewStack(context, vipView, viewHandler, TAG);
	}

	@Override
	public void forwardToLogin()
	{
		IViewHandler viewHandler = new PersonalInfoNotLogedInViewHandler(context);
		View notLogin = viewHandler.getView();
		// Same swap as forwardToPurchase, showing the not-logged-in screen instead.
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(notLogin);
		pushToBackViewStack(context, notLogin, viewHandler, TAG);
	}

	private void restoreInitIndicatorMargin()
	{
		RelativeLayout.LayoutParams lpIndicator = (RelativeLayout.LayoutParams) headerMenuIndicator.getLayoutParams();
		lpIndicator.leftMargin = 45;
		headerMenuIndicator.setLayoutParams(lpIndicator);
		// Restores the shared reference margin to 45, undoing adjustIndicator.
		BaseViewHandler.initLeftMarginOfHeaderMenuIndicator = 45;
	}
	
	
	
	//进度
	private Handler pdHandler = new Handler ()
	{@Override
	public void handleMessage(Message msg)
	{
		// Keys match those written by pbReceiver; missing keys read as 0.
		int postid = msg.getData().getInt("postid");
		int size = msg.getData().getInt("size");
		System.out.println("ReportList size:"+size);
		// Scans list positions from 1, skipping position 0, and updates every post whose id
		// matches, redrawing after each match; null positions are skipped.
		for(int i=1;i<view.getCount();i++)
		{
			Post p =  (Post) view.getItemAtPosition(i);
			if (p != null) {
				if(postid == p.getId())
				{
					p.setRecordFlag(size);
					newsListAdapter.notifyDataSetChanged();
				}
			}
			
		}
	}
 };
 
 //进度条广播
 private BroadcastReceiver pbReceiver = new BroadcastReceiver ()
 {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored; missing extras default to 0, so progress 0 hides the row's
		// bar.
		if ("PB_REPORT".equals(action)) {
			int postid = intent.getIntExtra("postid", 0);
			int progress = intent.getIntExtra("progress",0);
			//刷新进度条
			Message msg = new Message();
			msg.what = 1;
			msg.getData().putInt("size", progress);
			msg.getData().putInt("postid", postid);
			// Handing the update to pdHandler runs the list change on the looper of the thread
			// that created this handler.
			pdHandler.sendMessage(msg);
		}
	}
};
 
 //注册广播
 public void registerBoradcastReceiver(){
		// One filter is shared by all instances and created only on first use.
		if(myIntentFilter==null)
		{
			myIntentFilter = new IntentFilter();
		}
		if(myReceiver!=null)
		{
			// Unregisters the previous instance's receiver, so progress reaches only the newest
			// list.
			context.getApplicationContext().unregisterReceiver(myReceiver);
		}
		myReceiver = pbReceiver;
		boolean isExist = false;
		// Checks for an existing "PB_REPORT" action so repeated calls don't add it twice.
		for(int i=0;i<myIntentFilter.countActions();i++)
		{
			String actionName = myIntentFilter.getAction(i);
			System.out.println("**************Action Name:"+actionName);
			if("PB_REPORT".equals(actionName))
			{
				isExist = true;
			}
		}
		if(!isExist)
		{
			myIntentFilter.addAction("PB_REPORT");
		}
		// Registered on the application context, so it stays active until the next call replaces
		// it.
		context.getApplicationContext().registerReceiver(myReceiver, myIntentFilter);
	}

}
