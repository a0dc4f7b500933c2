/*
 * View click handler bound to one phone number when it is built. Each click passes that number to
 * the activity's showCallDialog.
 */
package com.sydedex.bc.activity;

import android.view.View;

//电话按钮点击事件 phone
class PhoneClickListener implements View.OnClickListener {
    private final String phone;
    final PoiInfoPhoneActivity activity;

    PhoneClickListener(PoiInfoPhoneActivity activity, String phone) {
	this.activity = activity;
	this.phone = phone;
    }

    public void onClick(View v) {
	activity.showCallDialog(phone);
    }
}
