/*
 * One stored simulated holding: code, name (default "--"), type, cost price, quantity and computed
 * market value.
 */
package meldalix.accountanalysis;

/**
 * 模拟持仓 账户列表
 */
final class AccountItem {
	String code;
	String name;
	float costPrice;
	int quantity;
	float marketValue;
	byte type;
	private VirtualAccountActivity owner;

	AccountItem(VirtualAccountActivity owner) {
		this.owner = owner;
		this.name = "--";
	}
}
