/*
 * Intent subclass whose setTargetClass maps an integer screen code to the activity to launch.
 * Codes 0, 2, 3 and 4 open StockActivity, 1 and 7 open GTinformationActivity, 5, 6 and 9 open the
 * L2 activities, and 8 opens HomeViewActivity.
 */
package app;

import android.content.Context;
import android.content.Intent;

import app.baseclass.MessageListener;

import meldalix.infoActivity.GTinformationActivity;
import meldalix.quoteActivity.L2CancleOrderActivity;
import meldalix.quoteActivity.L2DKPActivity;
import meldalix.quoteActivity.L2tradeorderqueueActivity;
import meldalix.quoteActivity.StockActivity;

import app.viewActivity.HomeViewActivity;

public class AppView extends Intent implements MessageListener {
	public final void setTargetClass(Context context, int code)
	{
		switch (code)
		{
			case 0 :
				setClass(context, StockActivity.class);
				break;
			case 1 :
			case 7 :
				setClass(context, GTinformationActivity.class);
				break;
			case 2 :
				setClass(context, StockActivity.class);
				break;
			case 3 :
				setClass(context, StockActivity.class);
				break;
			case 4 :
				setClass(context, StockActivity.class);
				break;
			case 5 :
				setClass(context, L2tradeorderqueueActivity.class);
				break;
			case 6 :
				setClass(context, L2DKPActivity.class);
				break;
			case 8 :
				setClass(context, HomeViewActivity.class);
				break;
			case 9 :
				setClass(context, L2CancleOrderActivity.class);
				break;
			// Any other code leaves the Intent's target component as it was, so the caller must
			// not rely on it being set.
			default :
				break;
		}
	}
	
	@Override
	public final void onMessage(int id, Object info)
	{
	}
}
