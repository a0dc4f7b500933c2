/*
 * Plain holder for one broker's name, id, area and code, plus a brokers Vector that starts empty.
 */
package meldalix.tradeActivity;

import java.util.Vector;

final class BrokerInfo {
    private TradeBrokerAreaActivity activity;
    public String brokerName;
    public String brokerId;
    public String brokerArea;
    public String brokerCode;
    public Vector brokers;

    BrokerInfo(TradeBrokerAreaActivity activity) {
        this.activity = activity;
        brokers = new Vector();
    }

}
