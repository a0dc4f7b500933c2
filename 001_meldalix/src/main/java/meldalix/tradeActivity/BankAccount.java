package meldalix.tradeActivity;

/**
 * One bank row of the bank-transfer reply, as Trade2BankActivity reads it.
 */
final class BankAccount {
	String code;
	String name;
	String account;
	String moneyType;
	String transferInPasswordType;
	String transferOutPasswordType;
	String passwordFlag;
	private Trade2BankActivity activity;

	BankAccount(Trade2BankActivity activity) {
		this.activity = activity;
	}
}
