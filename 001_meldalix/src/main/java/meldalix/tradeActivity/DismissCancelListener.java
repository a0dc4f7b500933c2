/*
 * Dialog cancel handler that clears the trade activity's query result, hides its progress and
 * resets its trade API, but sets no activity result.
 */
package meldalix.tradeActivity;

import android.content.DialogInterface;

final class DismissCancelListener implements DialogInterface.OnCancelListener{
	
	private TradeBuySellActivity activity = null;;

	DismissCancelListener(TradeBuySellActivity activity_instance)
	{
		activity = activity_instance;
	}
	
	public final void onCancel(DialogInterface dialog) {
        activity.clearQueryResult();
        
        activity.hideProgress();
        activity.tradeApi.reset();   
	}

}
