/*
 * Mutable holder of a name and a code string, tied to one broker area screen.
 */
package meldalix.tradeActivity;

final class BrokerAreaInfo {
	public String name;

	public String code;

	private TradeBrokerAreaActivity activity;

	BrokerAreaInfo(TradeBrokerAreaActivity activity) {
		this.activity = activity;
	}
}
