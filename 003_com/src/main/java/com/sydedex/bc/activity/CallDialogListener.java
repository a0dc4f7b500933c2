/*
 * Dials a fixed phone number when the dialog button is pressed. It logs the number, then starts an
 * ACTION_CALL intent, which places the call directly and needs the CALL_PHONE permission.
 */
package com.sydedex.bc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sydedex.bc.util.Logger;

class CallDialogListener implements DialogInterface.OnClickListener {
    private final String phone;
    final PoiInfoPhoneActivity activity;
    CallDialogListener(PoiInfoPhoneActivity activity, String phone) {
	this.activity = activity;
        this.phone = phone;
    }
    public void onClick(DialogInterface dialog, int which) {
	Logger.error("PoiInfoPhoneActivity", "拨打电话："+phone);
	Intent i = new Intent();
	i.setAction(Intent.ACTION_CALL);
	// The number is appended to a tel: scheme, so phone 12345 gives the URI tel:12345.
	i.setData(Uri.parse("tel:" + phone));
	activity.startActivity(i);
    }
}
