package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class WarrantConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    private TradeWarrantActivity warrantActivity;

    
    WarrantConfirmListener( TradeWarrantActivity activity )
    {
        this.warrantActivity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // RESULT_OK is set before the order is confirmed, so it is already in place if
        // submitOrder throws.
        this.warrantActivity.setResult( Activity.RESULT_OK );
        TradeWarrantActivity.submitOrder( this.warrantActivity );
    }
}
