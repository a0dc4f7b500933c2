/*
 * Opens AccountSettingActivity with virtualaccount=true and waits for its result.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开模拟账户设置界面
 * */
final class VirtualAccountOpenSettingListener implements View.OnClickListener {

	/* 模拟账户的主类 */
	private VirtualAccountActivity activity;

	VirtualAccountOpenSettingListener(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		(intent = new Intent()).setClass(this.activity, AccountSettingActivity.class);
		Bundle bundle;
		(bundle = new Bundle()).putBoolean("virtualaccount", true);
		intent.putExtras(bundle);
		// Request code 1002 lets this activity's onActivityResult tell this result apart from
		// other requests.
		this.activity.startActivityForResult(intent, 1002);
	}
}
