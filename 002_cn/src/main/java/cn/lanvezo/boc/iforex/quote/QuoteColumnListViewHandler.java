/*
 * Shows the quote columns, which are the sub-menus of the quote column id, as a list. Each row
 * click goes through the OnItemClickListenerEx wrapper and then marks the next quote-list load as
 * user triggered and sets menuSelected. It then replaces the list in its LinearLayout parent with
 * a QuoteContentViewHandler view prepared for that column. The content handler is created on the
 * first tap and reused after that. The refresh-task and parent-handler methods of
 * AbstractContentHandler are empty or return null here.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnItemClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.quote.quotesubhandler.AbstractContentHandler;

import com.baidu.mobstat.StatService;

import java.util.List;

/**
 * 实时行情Activity，专有的Detail View Handler，显示各种行情分类
 * 
 */
public class QuoteColumnListViewHandler extends BaseViewHandler implements AbstractContentHandler, IViewHandler{

	public static final String TAG = "QuoteColumnListViewHandler";
	
	private QuoteContentViewHandler subViewHandler = null;
	//显示列表
	private ListView view;
	//列表数据
	private List<Menu> columnList = null;
	
	/**
	 * Swaps the row background on touch: the pressed drawable on down, and the normal one on move,
	 * up and cancel. It returns true for every event, consuming it, so a click happens only
	 * through the performClick call on up.
	 */
	View.OnTouchListener ItemTouchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			System.out.println("ontouch number :"+ event.getAction());
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground_pressed);
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
			else if (event.getAction() == MotionEvent.ACTION_UP){
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
				v.performClick();
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL)
				v.setBackgroundResource(R.drawable.bocpressquoteitembackground);
			return true;
		}
	};
	
	/**
	 * 构造函数
	 */
	public QuoteColumnListViewHandler(Activity activity){
		super(activity);
		
		//显示Footer区域
		View[] viewToShow = new View[]{footerMenu};
		setViews(viewToShow);
				
		//显示预留区域的标题
		String title = context.getString(R.string.quote);
		headerTitleText.setText(title);
		
		// Inflated detached; it must sit in a LinearLayout before a row is tapped, because the
		// click handler casts its parent.
		view = (ListView) inflater.inflate(R.layout.common_list_view, null);
		
		columnList = BaseViewHandler.getSubMenusById(AndroidGlobalParams.COLUMN_ID_QUOTE);
		QuoteColumnListAdapter columnListAdapter = new QuoteColumnListAdapter(context);
		columnListAdapter.setmData(columnList);
		view.setAdapter(columnListAdapter);
		view.setOnItemClickListener(listItemClick);
		view.setFocusable(true);
		
		// Keeps the same array that was passed to setViews, so reading this tag gives footerMenu
		// only.
		view.setTag(R.integer.tag_view_to_show, viewToShow);
		view.setTag(R.integer.tag_head_title, context.getString(R.string.quote));
	}

	/**
	 * 获取View，显示不同行情的列表
	 * @return view
	 */
	@Override
	public ListView getView() {
		//显示Header Footer区域
		View[] viewToShow = new View[]{footerMenu};
		// Each call resets the visible areas to the footer only, so fetching the view also changes
		// which header and footer areas show.
		setViews(viewToShow);
		return view;
	}
	
	/**
	 * 所有的onItemClickListener统一管理，并在被点击时执行刷新代码
	 */
	private AdapterView.OnItemClickListener listItemClick = new OnItemClickListenerEx(context, menuSelected, this, new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg2) {
				Log.d(TAG, "Clicked COLUMN(ID=" + columnList.get(position).getId() + ", Name=" + columnList.get(position).getName() + ")");
				
				// 点击时标记报价列表的刷新是用户触发
				PersonalInfoLocalDataManager.SetQuoteListTriggerFlag(context);
				
				int columnId = columnList.get(position).getId();
				// menuSelected is looked up again by the row's id, while prepareView receives the
				// row's Menu object itself.
				menuSelected = getMenuById(columnId);
				LinearLayout parentView = (LinearLayout)view.getParent();
				// Created once and kept; later taps reuse it and call prepareView again with the
				// newly tapped column.
				if(subViewHandler == null){
					subViewHandler = new QuoteContentViewHandler(context);
					subViewHandler.setParentHandler(QuoteColumnListViewHandler.this);
				}
				
				subViewHandler.setParentHandler(QuoteColumnListViewHandler.this);
				
				subViewHandler.prepareView(parentView, columnList.get(position));
				
				Log.v("QuoteColumnListView:", "parent=" + parentView);
				
				// The list is removed only after prepareView, which receives the parent with the
				// list still attached.
				parentView.removeView(view);
				View subView = subViewHandler.getView();
				parentView.addView(subViewHandler.getView());
				
				//百度统计
				if(BocApplication.BaiDuTongJi_Flag){
				// The event label is "list_click_" plus the column id, e.g. column 7 gives
				// "list_click_7".
				StatService.onEvent(context, 
					       				"QuoteListClick", 
					       				"list_click_" + columnList.get(position).getId());
				}
			}
	});
	/**
	 * Empty, as is stopRefreshTask.
	 */
	@Override
	public void startRefreshTask(){
		
	}

	@Override
	public void stopRefreshTask(){
		
	}
	
	//The following implementations are to meet the AbstractContentHandler
	@Override
	public void prepareView() {
		
	}

	/**
	 * Returns null, so code that walks up the parent chain from a QuoteContentViewHandler stops at
	 * this handler.
	 */
	@Override
	public AbstractContentHandler getParentHandler() {
		return null;
	}

	@Override
	public void setParentHandler(AbstractContentHandler abstractContentHandler) {
		
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return null;
	}

	@Override
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
		return null;
	}

	/**
	 * 刷新视图
	 */
	@Override
	public void refreshView() {
		
	}
}
