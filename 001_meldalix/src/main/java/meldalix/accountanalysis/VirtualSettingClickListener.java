/*
 * Does the same as ResultSettingClickListener, reached through a VirtualAccountBarClickListener2.
 * It starts AccountSettingActivity with "virtualaccount" true and request code 1002, so
 * act.activity receives the result in onActivityResult.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class VirtualSettingClickListener implements View.OnClickListener {
	private VirtualAccountBarClickListener2 act;

	VirtualSettingClickListener(VirtualAccountBarClickListener2 act) {
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(act.activity, AccountSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("virtualaccount", true);
		intent.putExtras(bundle);
		act.activity.startActivityForResult(intent, 1002);
	}
}
