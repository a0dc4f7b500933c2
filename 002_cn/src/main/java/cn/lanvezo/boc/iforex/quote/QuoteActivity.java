/*
 * Hosts the quote screen. On create it builds the column list handler and a content handler
 * prepared for menu 3010, and shows the content handler's view in mainView. The static
 * backViewStack holds views pushed by handlers. On resume the handler kept in the top view's tag
 * is refreshed, and on destroy the stack is cleared if its bottom view came from this activity.
 * Back presses go to backButtonClickListener when one is set.
 */
package cn.lanvezo.boc.iforex.quote;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import dalvik.system.VMRuntime;

import java.util.Stack;

/**
 * 实时行情模块（外汇、贵金属、机构报价、央行）
 * 
 */
public class QuoteActivity extends BaseActivity{

	private static final String TAG = "QuoteActivity";
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;    //设置Java Heap的目标利用率
	/**
	 * Static, so the stack is shared by all instances of this activity; onDestroy empties it when
	 * its views belong to the destroyed one. onResume refreshes only its top entry.
	 */
	public static Stack<View> backViewStack = new Stack<View>();
	
	/**
	 * 实时行情主Activity创建
	 * 
	 * 初始化行情列表，并显示默认行情栏目
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置Java Heap的目标利用率
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		
		//初始化父类所需成员
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_QUOTE);
		
		QuoteColumnListViewHandler viewHandler = new QuoteColumnListViewHandler(this);
		
		// The content handler's view, not the column list, is what mainView shows first. The
		// column list's view is passed to prepareView, and the column handler is set as its
		// parent.
		int menuSelectedIntValue = 3010;
		Menu menuSelected = BaseViewHandler.getMenuById(menuSelectedIntValue);
		QuoteContentViewHandler subViewHandler = new QuoteContentViewHandler(this);
		subViewHandler.setParentHandler(viewHandler);
		subViewHandler.prepareView(viewHandler.getView(), menuSelected);
		
		mainView.addView(subViewHandler.getView());
	}
	
	/**
	 * 实时行情主Activity准备显示前的一些处理
	 * 
	 * 刷新backViewStack栈顶的视图（如果有）
	 */
	@Override
	public void onResume(){
		super.onResume();
		
		Log.d(TAG, "onResult called, should refresh the top view on stack(if any)");
		
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_QUOTE);
		
		try{//此段可能会抛空指针异常，当前先处理异常，不处理空guard
			// Each entry is read for its handler under tag_abstract_view_handler; views without
			// one are skipped, and any exception is printed, not rethrown.
			if(backViewStack != null && backViewStack.size() > 0){
				//backViewStack中每个页面记录了相关view handler,这里在resume时，call对应的refreshView()函数进行刷新
				View curTopView = backViewStack.peek();
				IViewHandler viewHandler = (IViewHandler) curTopView.getTag(R.integer.tag_abstract_view_handler);
				if(viewHandler != null)
					viewHandler.refreshView();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onDestroy() {
		// Comparing the bottom entry's context with this activity means that destroying one
		// instance leaves intact a stack that another instance built.
		if (!backViewStack.isEmpty() && backViewStack.firstElement().getContext() == this) {
			backViewStack.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 单击back，有backButtonClickListener时交由其处理，否则执行默认处理
	 */
	@Override
	public void onBackPressed() {
		Log.d(TAG + ":", "back pressed");
		
		Log.d(TAG + ":", "backButtonClickListener=" + backButtonClickListener);
		if(backButtonClickListener != null)
			backButtonClickListener.onClick(mainView);
		else
			super.onBackPressed();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The selected menu is reset when the activity receives a new intent, as it is in onCreate
		// and onResume.
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_QUOTE);
	}
}
