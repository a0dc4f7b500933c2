/*
 * Dialog button callback that only records RESULT_OK as the fund screen's result; the starting
 * activity sees it only when this activity finishes, which this listener does not do.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class FundConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    private TradeFundManageActivity activity;

    FundConfirmClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
    }

}
