/*
 * Builds a pull-to-refresh list of posts under the tactics title and fills it through
 * ListViewAsynHandler tasks. The constructor starts the first load, the "more" footer starts a
 * continued load and a pull gesture starts a refresh load; each task gets the same footer, list
 * and context. Tapping a row passes its position to OpinionDataAsynHandler, with this handler set
 * as the controlling handler. forwardToPurchase and forwardToLogin take the list out of its
 * LinearLayout parent, put another handler's view in its place, and push that view onto the back
 * stack so back navigation can return.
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
import com.dranobex.boc.pojo.data.Post;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 交易策略
 * 查看"评论"的详细信息列表，该种ListView Header，Footer Menu需要单独处理
 * 
 */
public class OpinionNormalListViewHandler extends BaseViewHandler implements IViewHandler{

	/**
	 * Label passed with each back-stack push made by forwardToPurchase and forwardToLogin.
	 */
	private static final String TAG = "OpinionListViewHandler";
	
	//视图
	private PullToRefreshListView view;
	
	/**
	 * 构造函数
	 * 初始化视图，显示汇市评论列表
	 * @param activity
	 */
	public OpinionNormalListViewHandler(Activity activity){
		super(activity);
		//显示Header Footer区域
		View[] viewToShow = new View[]{headerMenu, footerMenu};
		// The constructor shows only the header and footer menus, while refreshView also shows
		// headerTitleReport, so the header on first display differs from the header after a
		// refresh.
		setViews(viewToShow);
		
		//显示预留区域的标题
		headerTitleText.setText(activity.getString(R.string.tactics));
		
		
		// Inflated with a null parent, so the list is detached until a caller adds it;
		// forwardToPurchase and forwardToLogin need it to sit in a LinearLayout by the time they
		// run.
		view = (PullToRefreshListView) inflater.inflate(R.layout.list_view_with_pull_to_refresh, null);
		view.setDrawingCacheEnabled(false);
		view.setOnItemClickListener(listItemClick);
		view.setTag(R.integer.tag_head_title, activity.getString(R.string.tactics));
		//设置lazy load所需的属性
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_begin, 0);
		// The footer tags carry the paging window for the load task: the first page begins at
		// index 0 and ends at the selected menu's fetch size, e.g. 0 to 20 when the fetch size is
		// 20.
		listMoreFooterView.setTag(R.integer.tag_fetch_more_index_end, menuSelected.getFetchSize());
		listMoreFooterView.setTag(R.integer.tag_fetch_more_menu_selected, menuSelected);
		//设置监听
		listMoreFooterView.setOnClickListener(moreOnClick);
		//此处裁剪 更多
		listMoreFooterView.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older Android ListView versions require for
		// footers to appear.
		view.addFooterView(listMoreFooterView);
		view.setOnRefreshListener(onListRefresh);
		
		// The adapter starts from an empty list, so the screen has no rows until a load supplies
		// them.
		OpinionNormalListAdapter opinionListAdapter = new OpinionNormalListAdapter(context, new ArrayList<Post>());
		view.setAdapter(opinionListAdapter);
		
		//启动异步任务，获取列表数据
		ListViewAsynHandler listViewAsynHandler = 
				new ListViewAsynHandler(listMoreFooterView,
										view,
										context,
										true,
										false);
		// The last two flags are true, false here; the more-footer passes false, false and
		// pull-to-refresh passes false, true, which is how the three kinds of load are told apart.
		listViewAsynHandler.execute();
	}
	
	/**
	 * 取得View
	 * @return view
	 */
	@Override
	public View getView() {
		return view;
	}

	/**
	 * 刷新视图，重新设置标题及Header Footer区域
	 */
	@Override
	public void refreshView() {
		// Sets the title again and shows headerTitleReport in addition to the two menus the
		// constructor shows.
		headerTitleText.setText(R.string.tactics);
		View[] viewToShow = new View[]{headerMenu, footerMenu, headerTitleReport};
		setViews(viewToShow);
	}

	/**
	 *Push 当前view to stack，同时显示 VIP购买界面
	 */
	@Override
	public void forwardToPurchase() {
		// The cast requires the list's parent to be a LinearLayout; a detached list or another
		// parent type makes this swap throw.
		IViewHandler viewHandler = new PersonalInfoVIPServicesViewHandler(context);
		View subView = viewHandler.getView();
		LinearLayout parentView = (LinearLayout) view.getParent();
		parentView.removeView(view);
		parentView.addView(subView);
		
		//存入backViewStack，备back使用
		pushToBackViewStack(context, subView, viewHandler, OpinionNormalListViewHandler.TAG);
	}

	/**
	 * push 当前view to stack，同时显示 用户登录界面
	 */
	@Override
	public void forwardToLogin() {
		// Same swap and back-stack push as forwardToPurchase, but the not-logged-in personal info
		// screen takes the list's place.
		IViewHandler viewHandler = new PersonalInfoNotLogedInViewHandler(context);
		View subView = viewHandler.getView();
		LinearLayout parentView = (LinearLayout) view.getParent();
		parentView.removeView(view);
		parentView.addView(subView);
		
		//存入backViewStack，备back使用
		pushToBackViewStack(context, subView, viewHandler, OpinionNormalListViewHandler.TAG);

	}
	
	/**
	 * 列表Item点击监听器，显示某一个汇市评论的详细信息
	 */
	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View arg1, int postion,
				long arg3) {
			//异步显示 Loading 提示框
			OpinionDataAsynHandler listDataAsynHandler = 
					new OpinionDataAsynHandler(
							                    postion, 
							                   context.getString(R.string.loading), 
							                   listView, 
							                   context,
							                   true);
			// The handler is registered on the task before execute, so it is already set when the
			// task runs.
			listDataAsynHandler.setControlViewHandler(OpinionNormalListViewHandler.this);
			listDataAsynHandler.execute();
			
			if(BocApplication.BaiDuTongJi_Flag){
			Post post = (Post) listView.getItemAtPosition(postion);
			}
			
		}
	};
	
	/**
	 * LazyLoad "更多"处理监听，重新启动异步任务，获取更多”评论数据
	 */
	private View.OnClickListener moreOnClick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			//启动异步任务，继续获取列表数据
			ListViewAsynHandler listViewAsynHandler = 
					new ListViewAsynHandler(listMoreFooterView, 
											view, 
											context,
											false,
											false);
			// A new task is created on each tap because an AsyncTask instance can be executed only
			// once. The statistics event id is "PVGetList_" plus the menu id, e.g. menu id 12
			// gives "PVGetList_12".
			listViewAsynHandler.execute();
			//统计 更多的次数
			if(BocApplication.BaiDuTongJi_Flag)
				StatService.onEvent(context, "PVGetList_" + menuSelected.getId(), "more_list");
		}
	};
	
	private PullToRefreshListView.OnRefreshListener onListRefresh = new PullToRefreshListView.OnRefreshListener(){
 		@Override
 		public void onRefresh() {
			//启动异步任务，获取列表数据
			ListViewAsynHandler listViewAsynHandler = 
					new ListViewAsynHandler(listMoreFooterView, 
											view, 
											context,
											false,
											true);
			// A fresh task is built for each pull, for the same one-execution rule as the
			// more-footer load.
			listViewAsynHandler.execute();
 		}
	};
}
