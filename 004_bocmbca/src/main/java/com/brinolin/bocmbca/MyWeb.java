package com.brinolin.bocmbca;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.view.myapp.FeedBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于客户端: the client version, the update check and the feedback form (left menu).
 */
public class MyWeb extends BaseActivity {

	private static MyWeb myWeb;
	private TextView tvVision;

	public static MyWeb getInstance() {
		return myWeb;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_client);
		myWeb = this;
		tvVision = (TextView) findViewById(R.id.tvVision);
		tvVision.setText(ConstantGloble.VERSION);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyWeb.this, FeedBack.class));
			}
		});
		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("product", "BOCMPCA");
				map.put("version", ConstantGloble.VERSION);
				DataCenter.getInstance().setUpdateFrom(true);
				MyAppControler.getInstance().setAct(MyWeb.this);
				MyAppControler.getInstance().SenqRedlientUpdateInfo(map);
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (myWeb == this) {
			myWeb = null;
		}
		super.onDestroy();
	}

	/** 版本检查结果, read as Logo reads it. */
	public void backResult() {
		Map<String, Object> list = DataCenter.getInstance().getUpDateList();
		final String vission = (String) list.get("version");
		if (Boolean.FALSE.equals(list.get("hasUpdate"))) {
			new AlertDialog.Builder(this).setTitle("您的客户端已是最新版本").setPositiveButton("确定", null).show();
		} else {
			new AlertDialog.Builder(this).setTitle("客户端有最新版本，您是否要下载更新")
					.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(android.content.DialogInterface dialog, int which) {
							ConstantGloble.VERSION = vission;
							tvVision.setText(vission);
						}
					}).setNegativeButton("暂不更新", null).show();
		}
	}
}
