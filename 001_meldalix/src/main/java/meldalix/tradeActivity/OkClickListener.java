/*
 * Dialog button handler that sets the trade activity's result to RESULT_OK before asking it to
 * submit the order.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener{
	
	private TradeBuySellActivity activity = null;;

	OkClickListener(TradeBuySellActivity activity_instance)
	{
		activity = activity_instance;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
        activity.submitOrder();
	}

}
