/*
 * Dialog button handler that marks the trade activity's result as cancelled, then clears its query
 * result, hides its progress indicator and resets its trade API.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
	
	private TradeBuySellActivity activity = null;;

	CancelClickListener(TradeBuySellActivity activity_instance)
	{
		activity = activity_instance;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_CANCELED);
        activity.clearQueryResult();
        
        activity.hideProgress();
        activity.tradeApi.reset();
	}

}
