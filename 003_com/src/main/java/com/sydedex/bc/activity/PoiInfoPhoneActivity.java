/*
 * Shows a place's name, address, distance and phone numbers taken from a "message" string list
 * extra. initViews reads entries 0 to 3 and formats the distance, then addPhoneNumbers turns each
 * number into a clickable TextView with a PhoneClickListener. showCallDialog shows a confirmation
 * dialog for one number, with CallDialogListener on the confirm button and CancelListener on
 * cancel.
 */
package com.sydedex.bc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.bc.ActivityStackManager;
import com.sydedex.bc.R;

import java.util.ArrayList;

/**
 * 电话POI详情
 */
public class PoiInfoPhoneActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "PoiInfoPhoneActivity";
	private String name;
	private String address;
	private String distance;

	private void initViews() {
		setContentView(R.layout.phone_poi_item);
		findViewById(R.id.bt_poi_info_back).setOnClickListener(this);
		TextView tv_name = (TextView) findViewById(R.id.tv_poi_info_name);
		TextView tv_address = (TextView) findViewById(R.id.tv_poi_info_address);
		TextView tv_distance = (TextView) findViewById(R.id.tv_poi_info_dis);
		Intent intent = getIntent();
		ArrayList<String> extra = intent
				.getStringArrayListExtra("message");
		String phone = "";
		// With no extra or fewer than four entries, name, address and distance stay null and phone
		// stays empty, so no numbers are added.
		if (extra != null && extra.size() >= 4) {
			name = extra.get(0);//获取名称
			// Removes every whitespace character, so "Central  Park" becomes "CentralPark".
			name=name.replaceAll("\\s*", "");
			address = extra.get(1);//获取地址
			phone = extra.get(2);//获取可用电话
			// The distance entry must be an integer string; otherwise parseInt throws
			// NumberFormatException, which is not caught here.
			int disInt = Integer.parseInt(extra.get(3));//获取距离
			// 1500 gives 1.5千米 and 1000 gives 1.0千米, while 800 stays 800米.
			if (disInt >= 1000) {
				String distance = String.valueOf(disInt / 1000.0);
				this.distance = distance + "千米";
			} else {
				String distance = String.valueOf(disInt);
				this.distance = distance + "米";
			}
		}
		//解析电话
		addPhoneNumbers(phone);
		tv_name.setText(name);
		tv_address.setText(address);
		tv_distance.setText(distance);
	}

	private void addPhoneNumbers(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll_poi_phone);
			// Numbers are separated by "/": "111/222" yields two TextViews, each with its own
			// listener bound to its number.
			String[] strings = phone.split("/");
			for (String string : strings) {
				TextView tv = (TextView) View.inflate(this,
						R.layout.textview_phonenumber, null);
				tv.setText(string);
				tv.setOnClickListener(new PhoneClickListener(this,string));
				ll.addView(tv);
			}
		}
	}

	final void showCallDialog(String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定拨打此号码吗？");
		builder.setMessage("电话号码：" + phoneNumber);
		builder.setPositiveButton("确定", new CallDialogListener(PoiInfoPhoneActivity.this,phoneNumber));
		builder.setNegativeButton("取消", new CancelListener(PoiInfoPhoneActivity.this));
		builder.create().show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_poi_info_back:// 返回按钮
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().pushActivity(this);
		initViews();
	}
}
