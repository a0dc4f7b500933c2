/*
 * Builds the news list screen: a pull-to-refresh list with a load-more footer, a menu bar and a
 * scrolling ticker. The constructor sets up the visible chrome, wires the listeners, attaches an
 * empty NewsListAdapter and starts a ListViewAsynHandler that fetches the first page. The
 * listeners read and write the inherited menuSelected field. Menu clicks and ticker taps swap the
 * content of the activity's mainView for another handler's view and update
 * NewsActivity.backViewStack. forwardToPurchase and forwardToLogin replace the list in its parent
 * and push the new screen.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.ListViewAsynHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.news.flash.NewsFlashListViewHandler;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportSectionListViewHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 新闻列表显示控制器
 * 
 * @see cn.lanvezo.boc.iforex.BaseViewHandler
 */
public class NewsListViewHandler extends BaseViewHandler implements
		IViewHandler {
	private static final String TAG = "NewsListViewHandler";
	private PullToRefreshListView view;
	// 当前显示的是否为二级菜单列表界面
	private boolean isShowBackMenu = false;
	/**
	 * Touch coordinates that the ticker's listener records on press and on release to tell a tap
	 * from a swipe.
	 */
	private float x1 = 0;
	private float x2 = 0;
	private float y1 = 0;
	private float y2 = 0;

	/**
	 * 菜单栏单击事件处理。<br>
	 * 新建NewsListViewHandler对象，显示对应菜单下的新闻列表；更改菜单栏指示器位置。
	 */
	private View.OnClickListener menuOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The menu view's tag holds the menu id as text; a non-numeric tag makes parseInt
			// throw.
			int clickedMenuId = Integer.parseInt(v.getTag().toString());
			Log.d(TAG, "Clicked MENU(ID=" + clickedMenuId + ", Name="
					+ getMenuById(clickedMenuId).getName());
			menuSelected = getMenuById(clickedMenuId);
			doAnimationOfMenuClick(v);
			// The view swap is delayed by the indicator animation time plus 10 ms, so it happens
			// after the indicator has moved.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// a column with sub-columns lists them in sections, as the flash list's menu does
					if (menuSelected.hasChildren()) {
						// Id 2022 selects AnalysisReportSectionListViewHandler; every other column
						// with children gets NewsColumnSectionListViewHandler.
						IViewHandler sections = menuSelected.getId() == 2022 ? new AnalysisReportSectionListViewHandler(context, false)
								: new NewsColumnSectionListViewHandler(context, false);
						((BaseActivity) context).mainView.removeAllViews();
						((BaseActivity) context).mainView.addView(sections.getView());
						// Pop then push replaces the top entry instead of adding one, so switching
						// menus keeps the stack depth unchanged.
						NewsActivity.backViewStack.pop();
						NewsActivity.backViewStack.push(sections.getView());
						// The handler is stored on its own view, so code that holds only the view
						// can reach the handler.
						sections.getView().setTag(R.integer.tag_abstract_view_handler, sections);
						return;
					}
					// Built with genOrNot false, so the existing menu buttons are reused rather
					// than regenerated.
					NewsListViewHandler newMenuDataViewHandler = new NewsListViewHandler(
							context, false, false);
					((BaseActivity) context).mainView.removeAllViews();
					((BaseActivity) context).mainView.addView(
							newMenuDataViewHandler.getView());
					NewsActivity.backViewStack.pop();
					NewsActivity.backViewStack.push(newMenuDataViewHandler.getView());
					newMenuDataViewHandler.getView().setTag(R.integer.tag_abstract_view_handler, newMenuDataViewHandler);
				}
			}, AndroidGlobalParams.ANIMATION_MENU_INDICATOR_MOVE_MS + 10);
			// Runs at once, before the delayed swap, so it prints the stack as it was before the
			// change.
			debugPrintBackViewStack(context, "NewsListViewHandler");
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "NVGetList_" + clickedMenuId + "",
						"get_list");
			}
		}
	};

	/**
	 * 新闻列表项单击事件处理。<br>
	 * 调用NewsDataAsynHandler独立线程，获取新闻数据，并显示该新闻内容。
	 */
	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The async task receives the clicked position and the parent adapter view, and this
			// handler as its controller.
			NewsDataAsynHandler asyn = new NewsDataAsynHandler(position,
					context.getString(R.string.loading), parent, context, true);
			asyn.setControlViewHandler(NewsListViewHandler.this);
			asyn.execute();
			if (BocApplication.BaiDuTongJi_Flag) {
				Post tmpPost = (Post) parent.getItemAtPosition(position);
				StatService.onEvent(context, "news_list", "点击文章_"
						+ menuSelected.getName() + "_" + tmpPost.getAuthor()
						+ "_" + tmpPost.getId());
			}
		}
	};

	/**
	 * 分页查看事件处理。<br>
	 * 调用ListViewAsynHandler独立线程，刷新新闻列表。
	 */
	private View.OnClickListener moreOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Load-more uses flags (false, false), pull refresh (false, true) and the first load
			// in the constructor (true, false).
			ListViewAsynHandler asyn = new ListViewAsynHandler(listMoreFooterView,view,
					context, false, false);
			asyn.execute();
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "NVGetList_"
						+ menuSelected.getId() + "", "more_list");
			}
		}
	};
	private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			ListViewAsynHandler asyn = new ListViewAsynHandler(listMoreFooterView,view,
					context, false, true);
			asyn.execute();
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "NVGetList_"
						+ menuSelected.getId() + "", "get_list");
			}
		}
	};

	public NewsListViewHandler(Activity activity, boolean genOrNot,
			boolean isShowMenu) {
		super(activity);
		this.isShowBackMenu = isShowMenu;
		Log.d(TAG, "Hi, I'm here!");
		// Views shown at top level; refreshView adds headerTitleBackWrap when isShowBackMenu is
		// set.
		View[] viewToShow = { headerMenu, footerMenu, footerNews };

		setViews(viewToShow);
		autoScrollTextView.init(context.getWindowManager());
		autoScrollTextView.startScroll();
		// 点击滚动条（水平移动小于6）时进入快讯列表
		autoScrollTextView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only horizontal travel decides a tap. For example, down at x=100 and up at x=104
				// gives |−4| < 6 and opens the flash list; 100 to 120 falls through and returns
				// false.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
					y1 = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					x2 = event.getX();
					y2 = event.getY();
					if (Math.abs(x1 - x2) < 6) {
						// Menu 6010 becomes menuSelected before the flash list handler is built.
						menuSelected = getMenuById(6010);
						NewsFlashListViewHandler newFlashListViewHandler = new NewsFlashListViewHandler(
								context, false, false);
						((BaseActivity) context).mainView.removeAllViews();
						((BaseActivity) context).mainView.addView(
								newFlashListViewHandler.getView());
						// Pushed rather than replacing the top entry, so this screen stays beneath
						// the flash list on the stack.
						NewsActivity.backViewStack.push(newFlashListViewHandler
								.getView());
						newFlashListViewHandler.getView().setTag(
								R.integer.tag_abstract_view_handler,
								newFlashListViewHandler);
						autoScrollTextView.startScroll();
						return true;
					}
				}
				return false;
			}
		});

		// Menu buttons are generated only when the caller asks for it; menu-click rebuilds pass
		// false.
		if (genOrNot) {
			generateMenus(this.menuOnClick);
		}
		adjustIndicator();
		// menuSelected must already be non-null here, or this call and the footer tags below
		// throw.
		headerTitleText.setText(menuSelected.getName());
		this.view = (PullToRefreshListView) inflater.inflate(
				R.layout.list_view_with_pull_to_refresh, null);
		this.view.setDrawingCacheEnabled(false);
		this.view.setOnItemClickListener(this.listItemClick);
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, 0);// 用于指定listMoreFooterView获取数据的开始索引
		// With a fetch size of 20, the first load-more range is 0 to 20.
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end,
				menuSelected.getFetchSize());// 用于指定listMoreFooterView获取数据的结束索引
		listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected,
				menuSelected);// 用于指定listMoreFooterView获取数据所属的菜单
		listMoreFooterView.setOnClickListener(this.moreOnClick);
		listMoreFooterView.setVisibility(View.GONE);
		this.view.addFooterView(listMoreFooterView);
		this.view.setOnRefreshListener(this.onListRefresh);
		// Starts empty; rows arrive from the async fetch started just below.
		NewsListAdapter adpter = new NewsListAdapter(context,
				new ArrayList<Post>());
		this.view.setAdapter(adpter);
		ListViewAsynHandler asyn = new ListViewAsynHandler(listMoreFooterView,view,
				context, true, false);
		asyn.execute();
		// The view carries its chrome set and title as tags alongside the handler tag set by
		// callers.
		this.view.setTag(R.integer.tag_view_to_show, viewToShow);
		this.view.setTag(R.integer.tag_head_title, menuSelected.getName());
	}

	/**
	 * 调整标题菜单指示器的位置。
	 */
	private void adjustIndicator() {
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) headerMenuIndicator
				.getLayoutParams();
		// The indicator is pinned at a 27 px left margin, and that value is recorded as the
		// initial margin.
		rlParams.leftMargin = 27;
		headerMenuIndicator.setLayoutParams(rlParams);
		initLeftMarginOfHeaderMenuIndicator = rlParams.leftMargin;
	}

	public PullToRefreshListView getView() {
		return view;
	}

	/**
	 * Reattaches the item listener and reselects the chrome, showing the back wrap only when
	 * isShowBackMenu is true.
	 */
	public void refreshView() {
		this.view.setOnItemClickListener(this.listItemClick);
		if (isShowBackMenu) {
			View[] viewToShow = { headerTitleBackWrap, headerMenu, footerMenu,
					footerNews };
			setViews(viewToShow);
		} else {
			View[] viewToShow = { headerMenu, footerMenu, footerNews };
			setViews(viewToShow);
		}
	}

	@Override
	public void forwardToPurchase() {
		IViewHandler purchaseVIPServicesViewHandler = new PersonalInfoVIPServicesViewHandler(
				context);
		View purchaseVIPServicesView = purchaseVIPServicesViewHandler.getView();
		// Assumes the list sits directly in a LinearLayout; any other parent type throws
		// ClassCastException.
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(purchaseVIPServicesView);
		// The purchase screen is pushed on top of the stack, tagged with this handler's name.
		pushToBackViewStack(context, purchaseVIPServicesView,
				purchaseVIPServicesViewHandler, "NewsListViewHandler");
	}

	@Override
	public void forwardToLogin() {
		IViewHandler notLogedInViewHandler = new PersonalInfoNotLogedInViewHandler(
				context);
		View notLogedInView = notLogedInViewHandler.getView();
		// Same swap as forwardToPurchase, but showing the not-logged-in screen.
		LinearLayout parent = (LinearLayout) view.getParent();
		parent.removeView(view);
		parent.addView(notLogedInView);
		pushToBackViewStack(context, notLogedInView, notLogedInViewHandler,
				"NewsListViewHandler");
	}
}
