/*
 * Dialog button listener that sets RESULT_OK on the query result screen, then opens
 * TradeQueryActivity at index 0 with that screen's userType, userName and password.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class ResultToQueryListener implements DialogInterface.OnClickListener
{
    private TradeQueryResultActivity resultActivity;

	ResultToQueryListener(TradeQueryResultActivity resultactivity)
	{
        this.resultActivity = resultactivity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
        this.resultActivity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        bundle.putInt("userType", this.resultActivity.userType);
        bundle.putString("userName", this.resultActivity.userName);
        bundle.putString("password", this.resultActivity.password);
        intent.putExtras(bundle);
        intent.setClass(this.resultActivity, TradeQueryActivity.class);
        // The result screen is not finished, so it stays below the newly started query screen.
        this.resultActivity.startActivity(intent);
    }
}
