/*
 * Plain data holder for one stock: code, name, label, market, type, price and quantity.
 */
package meldalix.accountanalysis;

/**
 * 股票item类，存股票的代码、名称等信息
 * */
final class StockItem {

	/* 股票的代码 */
	String code;

	/* 股票的名称 */
	String name;

	String label;

	byte market;

	byte type;

	float price;

	int quantity;

	/* 模拟账户的股票搜索类 */
	private AccountStockLookUpActivity activity;

	/* 名称的默认值 */
	{
		// This runs before the constructor body, so name reads "--" until it is set.
		this.name = "--";
	}

	StockItem(AccountStockLookUpActivity activity) {
		this(activity, (byte) 0);
	}

	private StockItem(AccountStockLookUpActivity activity,
					  byte unused) {
		this.activity = activity;
	}
}
