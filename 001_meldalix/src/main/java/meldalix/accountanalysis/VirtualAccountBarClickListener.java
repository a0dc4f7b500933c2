/*
 * On click, shows the button pane and binds its setting button to ResultSettingClickListener.
 */
package meldalix.accountanalysis;

import android.view.View;

import app.viewActivity.R;

/**
 * 显示按钮面板，3秒后自动隐藏
 * */
final class VirtualAccountBarClickListener implements View.OnClickListener {

	/* 模拟账户的主类 */
	final VirtualAccountActivity activity;

	VirtualAccountBarClickListener(VirtualAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Removing any pending message 0 first leaves only one delayed message, sent 3000 ms after
		// the latest click.
		this.activity.autoHideHandler.removeMessages(0);
		this.activity.buttonPane.setVisibility(View.VISIBLE);
		this.activity.buttonPane.findViewById(R.id.btnsetting).setOnClickListener(new ResultSettingClickListener(this));
		this.activity.autoHideHandler.sendEmptyMessageDelayed(0, 3000L);
	}
}
