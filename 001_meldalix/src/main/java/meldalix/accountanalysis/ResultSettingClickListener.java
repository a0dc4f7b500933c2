/*
 * Opens AccountSettingActivity with "virtualaccount" set to true, started from act.activity under
 * request code 1002. The outcome comes back to that activity's onActivityResult.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ResultSettingClickListener implements View.OnClickListener {
	private VirtualAccountBarClickListener act;
	
	ResultSettingClickListener(VirtualAccountBarClickListener act) {
		this.act=act;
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
