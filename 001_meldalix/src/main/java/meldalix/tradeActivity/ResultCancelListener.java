/*
 * Dialog button listener that sets RESULT_CANCELED on the query result activity when clicked,
 * without finishing it.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultCancelListener implements DialogInterface.OnClickListener
{
    private TradeQueryResultActivity resultActivity;

	ResultCancelListener(TradeQueryResultActivity resultactivity)
	{
        this.resultActivity = resultactivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        this.resultActivity.setResult(Activity.RESULT_CANCELED);
    }
}
