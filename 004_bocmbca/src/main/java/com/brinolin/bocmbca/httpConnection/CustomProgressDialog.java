/*
 * Progress dialog that keeps a settable Context and makes dismiss tolerate a window token that is
 * no longer valid.
 */
package com.brinolin.bocmbca.httpConnection;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.brinolin.bocmbca.globle.LogGloble;

public class CustomProgressDialog extends ProgressDialog {
	private static final String TAG = "CustomProgressDialog";
	private Context currentContent;

	public CustomProgressDialog(Context context ) {
		super(context);
		this.currentContent =context;
		
	}
	public Context getCurrentContent() {
		return currentContent;
	}
	public void setCurrentContent(Context currentContent) {
		this.currentContent = currentContent;
	}
	
	@Override
	public void dismiss() {
		LogGloble.d(TAG, "custom dialog dismiss!");
		// WindowManager.BadTokenException, raised for an invalid window token, is logged instead
		// of being passed on.
		try{
			super.dismiss();
		}catch(WindowManager.BadTokenException e){
			LogGloble.w(TAG, "custom dialog dismiss error", e);
		}
	}
}
