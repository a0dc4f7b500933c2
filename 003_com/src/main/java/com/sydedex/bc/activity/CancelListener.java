/*
 * Cancel-button handler that takes no action, so pressing the button only lets the dialog close as
 * buttons do by default.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final PoiInfoPhoneActivity activity;
    CancelListener(PoiInfoPhoneActivity activity){
	this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which) {
	// 取消按钮不用任何处理
    }
}
