package cn.lanvezo.boc.iforex.more;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;

import java.util.Stack;

public class MoreActivity extends BaseActivity{
	private static final String TAG = "MoreActivity";

	/**
	 * Static and shared by every instance; onCreate clears it and pushes the root list, onDestroy
	 * empties it when its views belong to the destroyed one, and
	 * MoreContentViewHandler reads size 2 as one level below that list.
	 */
	public static Stack<View> backViewStack = new Stack<View>();	//后退之前所在的View的栈
	public static MoreColumnListViewHandler handler = null;			//更多活动的初始屏
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置被点击的底部导航栏按钮
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_MORE);
		
		Log.d(TAG, "SelectedMenu(ID=" + BaseViewHandler.menuSelected.getId() + ", Name="+BaseViewHandler.menuSelected.getName()+")");
		
		//more activity的初始视图
		handler = new MoreColumnListViewHandler(this);
		//装载动画
		AnimationUtils.loadAnimation(this, R.anim.translateinfromtop);
		handler.getView();
		mainView.addView(handler.getView());
		
		backViewStack.clear();
		backViewStack.push(handler.getView());
		
		BaseViewHandler.debugPrintBackViewStack(this, TAG);
	}
	
	@Override
	public void onDestroy() {
		if (!backViewStack.isEmpty() && backViewStack.firstElement().getContext() == this) {
			backViewStack.clear();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
		// A content screen installs its own listener; with none set, back falls through to
		// BaseActivity handling.
		if (backButtonClickListener != null)
			backButtonClickListener.onClick(mainView);
		else
			super.onBackPressed();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Only the top view is refreshed, and only when it carries a handler tag.
		if (backViewStack != null && backViewStack.size() > 0){
			View v = backViewStack.peek();
			if (v.getTag(R.integer.tag_abstract_view_handler) != null){
				IViewHandler viewHandler = (IViewHandler)v.getTag(R.integer.tag_abstract_view_handler);
				viewHandler.refreshView();
			}
		}
	}
}
