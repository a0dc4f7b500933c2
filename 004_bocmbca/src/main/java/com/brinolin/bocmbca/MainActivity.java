package com.brinolin.bocmbca;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.electronicpayment.json.BOCPAYUtil;

/**
 * 支付页面: shows what the mini-app asks to pay; 支付 hands the payment service's answer back to
 * the mini-app as "pay".
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paytest);
		((TextView) findViewById(R.id.txtResult)).setText(DataCenter.getInstance().getPayinfo());
		findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("pay", BOCPAYUtil.getInstanse().pay(DataCenter.getInstance().getPayinfo()));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
