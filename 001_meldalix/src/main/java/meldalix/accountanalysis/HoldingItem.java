/*
 * Mutable record of one holding row: name, code, market byte, share count and cost price.
 */
package meldalix.accountanalysis;

/**
 * 持仓模块
 * */
final class HoldingItem {

	/* 股票的名称 */
	String name;

	/* 股票的代码 */
	String code;

	byte market;

	/* 持仓数量 */
	int shares;

	/* 股票的成本价 */
	float costPrice;

	/* 模拟账户的设置类 */
	private AccountSettingActivity activity;

	/* 名称的默认值 */
	{
		// Instance initializers run before the constructor body, so every new item starts with
		// name "--".
		this.name = "--";
	}

	HoldingItem(AccountSettingActivity activity) {
		this(activity, (byte) 0);
	}

	private HoldingItem(AccountSettingActivity activity, byte unused) {
		this.activity = activity;
	}
}
