/*
 * Implements PlainMarker for the account-setting screen without adding any methods, and only keeps
 * the activity it was given.
 */
package meldalix.accountanalysis;

import meldalix.control.PlainMarker;

/**
 * 模拟账户设置界面的空实现
 * */
final class AccountSettingNoOpListener implements PlainMarker {

	/* 模拟账户的设置类 */
	private AccountSettingActivity activity;

	AccountSettingNoOpListener(AccountSettingActivity activity) {
		this.activity = activity;
	}
}
