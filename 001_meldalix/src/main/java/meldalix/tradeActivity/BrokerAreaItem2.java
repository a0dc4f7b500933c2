package meldalix.tradeActivity;

final class BrokerAreaItem2
{
    public String code;
    public String name;
    private TradeBrokerAreaActivity brokerAreaActivity;

    
    BrokerAreaItem2( TradeBrokerAreaActivity activity )
    {
        this( activity, (byte)0 );
    }

    private BrokerAreaItem2( TradeBrokerAreaActivity activity, byte b )
    {
        this.brokerAreaActivity = activity;
    }
}
