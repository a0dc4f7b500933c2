package meldalix.tradeActivity;

/**
 * One fund account row of the multi-bank account reply, as TradeFundManageActivity reads it.
 */
final class AccountInfo {
	String bankCode;
	String bankName;
	String account;
	String moneyType;
	String transferInPassword;
	String transferOutPassword;
	String passwordFlag;
	String fundAccount;
	String accountName;
	String accountType;
	String canTransferAmount;
	String maxTransfer;
	private TradeFundManageActivity activity;

	AccountInfo(TradeFundManageActivity activity) {
		this.activity = activity;
	}
}
