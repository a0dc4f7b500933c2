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

/**
 * An Intent whose target activity is chosen by a numeric code; it holds no state of its own beyond
 * the Intent.
 */
public class AppView extends Intent implements MessageListener {
	public final void setTargetClass(Context paramContext, int paramInt)
	{
		// Codes 0, 2, 3 and 4 all open StockActivity, and 1 and 7 share the information screen.
		switch (paramInt)
		{
			case 0 :
				setClass(paramContext, StockActivity.class);
				break;
			case 1 :
			case 7 :
				setClass(paramContext, GTinformationActivity.class);
				break;
			case 2 :
				setClass(paramContext, StockActivity.class);
				break;
			case 3 :
				setClass(paramContext, StockActivity.class);
				break;
			case 4 :
				setClass(paramContext, StockActivity.class);
				break;
			case 5 :
				setClass(paramContext, L2tradeorderqueueActivity.class);
				break;
			case 6 :
				setClass(paramContext, L2DKPActivity.class);
				break;
			case 8 :
				setClass(paramContext, HomeViewActivity.class);
				break;
			case 9 :
				setClass(paramContext, L2CancleOrderActivity.class);
				break;
			// Any other code leaves the Intent's component as it was.
			default :
				break;
		}
	}
	
	@Override
	public final void onMessage(int paramInt, Object paramObject)
	{
	}
}
