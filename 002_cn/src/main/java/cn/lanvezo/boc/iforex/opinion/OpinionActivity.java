/*
 * Hosts the opinion section on a static stack of views that the view handlers share. onCreate
 * shows the homepage view and resets the stack to hold only that root view. Handlers push views
 * onto it as the user drills down. A back press leaves the activity when at most one view remains;
 * otherwise it runs the back-menu click of a fresh BaseViewHandler.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.os.Bundle;
import android.view.View;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;

import java.util.Stack;

public class OpinionActivity extends BaseActivity {
	private static final String TAG = "OpinionActivity";
	public static Stack<View> backViewStack = new Stack<View>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_TACTICS);
		OpinionHomepageViewHandler opinionViewHandler
			= new OpinionHomepageViewHandler(this, true);
		
		mainView.addView(opinionViewHandler.getView());
		backViewStack.clear();
		backViewStack.push(opinionViewHandler.getView());
		
		BaseViewHandler.debugPrintBackViewStack(this,TAG);
	}

	@Override
	public void onDestroy() {
		// The stack is static, so a newer instance may already have reset it; clearing only when
		// its root view was made with this activity leaves that newer stack intact.
		if (!backViewStack.isEmpty() && backViewStack.firstElement().getContext() == this) {
			backViewStack.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		BaseViewHandler.debugPrintBackViewStack(this,TAG);
		
		if(backViewStack.size()<=1){
			super.onBackPressed();
		}else{
			//back view
			BaseViewHandler bvh = new BaseViewHandler(this);
			bvh.getBackMenuOnClick().onClick(bvh.getHeaderTitleBack());
		}
	}
}
