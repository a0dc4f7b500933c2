/*
 * Holds a branch code and name as public fields, plus the TradeBrokerAreaActivity passed to its
 * constructor.
 */
package meldalix.tradeActivity;

final class BranchItem
{
    public String code;
    public String name;
    private TradeBrokerAreaActivity brokerAreaActivity;

    
    BranchItem( TradeBrokerAreaActivity activity )
    {
        this( activity, (byte)0 );
    }

    /**
     * The byte argument is ignored; it only gives this constructor a signature distinct from the
     * public one.
     */
    private BranchItem( TradeBrokerAreaActivity activity, byte b )
    {
        this.brokerAreaActivity = activity;
    }
}
