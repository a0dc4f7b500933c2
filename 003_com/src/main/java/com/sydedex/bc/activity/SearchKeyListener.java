/*
 * Runs a text search when Enter is pressed in the search field. It reads the input, hides the
 * keyboard, then calls doSearch.
 */
package com.sydedex.bc.activity;

import android.view.KeyEvent;
import android.view.View;

// 捕捉键盘中的回车触发查询事件
class SearchKeyListener implements View.OnKeyListener {
    final BCSydedexActivity activity;

    SearchKeyListener(BCSydedexActivity activity) {
	this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
	// Only the key-down of Enter is handled, so one press searches once; returning false for other
	// keys lets the field process them normally.
	if (KeyEvent.KEYCODE_ENTER == keyCode
		&& event.getAction() == KeyEvent.ACTION_DOWN) {
	    // Clears the in-area flag before this typed search.
	    activity.inAreaSearch = false;
	    String searchString = activity.layout.searchInput.getText()
		    .toString();

	    // 隐藏键盘
	    activity.hideKeyboard();
	    activity.doSearch(searchString);
	    return true;
	} else {
	    return false;
	}
    }

}
