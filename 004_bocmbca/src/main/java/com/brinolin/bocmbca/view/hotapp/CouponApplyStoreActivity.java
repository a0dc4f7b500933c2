/*
 * Lists the merchant branches from the coupon data held in DataCenter, under a heading showing the
 * branch name saved in the "city" preferences. A fixed default is shown when no name is stored,
 * and the close button finishes the activity.
 */
package com.brinolin.bocmbca.view.hotapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.BaseActivity;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;

public class CouponApplyStoreActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView couponLv;
	private ApplyStoreAdapter adapter;
	private TextView tvBranchName;
	private Button btnClose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_store);
		setupView();
	}
	private void setupView() {
		
		// Expects the coupon map to hold a JSONArray under merchantBranchList; a non-null value of
		// any other type makes this cast fail.
		adapter = new ApplyStoreAdapter(this,(JSONArray)DataCenter.getInstance().getCouponList().get("merchantBranchList"));
		
		
		tvBranchName = (TextView) findViewById(R.id.branch_name);
		SharedPreferences cityJson = getSharedPreferences("city",
				MODE_PRIVATE);
		tvBranchName.setText(cityJson.getString("branchName", "全国"));
		btnClose = (Button) findViewById(R.id.close);
		btnClose.setOnClickListener(this);
		couponLv = (ListView) findViewById(R.id.coupon_lv);
		couponLv.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.close){
			finish();
		}
	}
	@Override
	protected void onResume() {

		// Registers this activity with HotAppControler on every resume, the same way the app
		// details screen does.
		HotAppControler.getInstance().setAct(this);
		super.onResume();

	}
	
}
