/*
 * Hosts the media column. onCreate shows the media homepage and resets a static stack of views,
 * with that view at the bottom. Back presses call the shared header back handler while more than
 * one view is stacked, and otherwise close the activity.
 */
package cn.lanvezo.boc.iforex.media;

import android.os.Bundle;
import android.view.View;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;

import java.util.Stack;

public class MediaActivity extends BaseActivity {

	private static final String TAG = "MediaActivity";
	/**
	 * Static, so every instance of this activity shares one stack.
	 */
	public static Stack<View> backViewStack = new Stack<View>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setMenuClicked(AndroidGlobalParams.COLUMN_ID_MEDIA);
		MediaHomepageViewHandler mediaHomePageView = new MediaHomepageViewHandler(this);
		mainView.addView(mediaHomePageView.getView());
		backViewStack.clear();
		backViewStack.push(mediaHomePageView.getView());
		BaseViewHandler.debugPrintBackViewStack(this, TAG);
	}
	
	@Override
	public void onDestroy() {
		// Clears the stack only if its bottom view belongs to this instance, so an instance
		// created later keeps its stack.
		if (!backViewStack.isEmpty() && backViewStack.firstElement().getContext() == this) {
			backViewStack.clear();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
    	BaseViewHandler.debugPrintBackViewStack(this, TAG);
    	
    	if (backViewStack.size() <= 1) {
    		super.onBackPressed();
    	} else {
        	BaseViewHandler bvh = new BaseViewHandler(this);
        	bvh.getBackMenuOnClick().onClick(bvh.getHeaderTitleBack());
        }
    	
    	
    }
}
