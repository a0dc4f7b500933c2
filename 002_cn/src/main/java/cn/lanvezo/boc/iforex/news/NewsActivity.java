/*
 * Hosts the news section. onCreate shows the top news list, resets the shared static backViewStack
 * so it holds only that root view, and remembers that root. While more than one view is stacked,
 * back presses go through the header back button's handler; otherwise the default back behaviour
 * runs. onDestroy clears the stack only if it still contains this instance's root.
 */
package cn.lanvezo.boc.iforex.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;

import java.util.Stack;

/**
 * 资讯首页
 */
public class NewsActivity extends BaseActivity {
	private static final String TAG = "NewsActivity";
	
	/**
	 * Static, so it is shared by every NewsActivity and by the view handlers that push onto it;
	 * its bottom entry is the root list view.
	 */
	public static Stack<View> backViewStack = new Stack<View>();	// 界面跳转时，用以记录所前进界面view的栈，在返回时，每取出一个view，就会pop一个（因为是返回，要往回走，所以去栈顶元素）

	private View rootView;
	
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_NEWS);		//设置当前点击的是哪个栏目
		
		// 显示新闻资讯界面
		NewsListViewHandler handler = new NewsListViewHandler(this, true, false);
		mainView.addView(handler.getView());

		// 将新闻资讯主界面（资讯一级目录）压入栈<backViewStack>
		backViewStack.clear();
		backViewStack.push(handler.getView());
		rootView = handler.getView();

		Log.d(TAG, "backViewStack=" + backViewStack.toString());
		Log.d(TAG, "SelectedMenu(ID=" + BaseViewHandler.menuSelected.getId() + ", Name=" + BaseViewHandler.menuSelected.getName() + ")");
	}
	
    
    //onBackPressed()函数即系统回退键执行的动作
    @Override
    public void onBackPressed() {
    	BaseViewHandler.debugPrintBackViewStack(this, TAG);
    	
    	if (backViewStack.size() > 1) {
    		// A short-lived BaseViewHandler is built only to reach the back button's click
    		// listener, so the back key takes the same path as tapping the header back arrow.
    		BaseViewHandler bvh = new BaseViewHandler(this);
    		bvh.getBackMenuOnClick().onClick(bvh.getHeaderTitleBack());
    	} else {
			super.onBackPressed();
    	}
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Only clear the shared stack if it still belongs to this instance
    	if (rootView != null && backViewStack.contains(rootView)) {
    		backViewStack.clear();
    	}
    	rootView = null;
    }
    
}
