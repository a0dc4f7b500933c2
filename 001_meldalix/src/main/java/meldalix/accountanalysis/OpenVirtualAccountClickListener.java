/*
 * Opens the simulated account on click. If a saved virtualabTab field exists,
 * VirtualAccountActivity starts; otherwise AccountSettingActivity does.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import h.RecordStore;

/**
 * 打开虚拟账户
 * */
final class OpenVirtualAccountClickListener implements View.OnClickListener {

	/* 模拟账户列表模块 */
	private AccountAnalysisActivity activity;

	OpenVirtualAccountClickListener(AccountAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String account = RecordStore.getInstance().getField("virtualabTab");
		Intent intent;
		Bundle bundle;
		// A missing field and the literal text "null" both count as no account. Either target
		// receives the same virtualaccount=true extra.
		if (account != null && !account.equals("null")) {
			intent = new Intent();
			intent.setClass(this.activity, VirtualAccountActivity.class);
			bundle = new Bundle();
			bundle.putBoolean("virtualaccount", true);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		} else {
			intent = new Intent();
			intent.setClass(this.activity, AccountSettingActivity.class);
			bundle = new Bundle();
			bundle.putBoolean("virtualaccount", true);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
	}
}
