/*
 * Plain holder for an area's name, type and code, tied to one activity.
 */
package meldalix.tradeActivity;

final class BrokerAreaItem {

	public String areaName;
	public String areaType;
	public String areaCode;
	private TradeBrokerAreaActivity activity;

	BrokerAreaItem(TradeBrokerAreaActivity act) {
		activity = act;
	}
}
