/*
 * Dialog button callback for the fund screen that records RESULT_CANCELED and then runs sendQuery
 * again, without finishing the screen.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class TradeFundCancelClickListener implements android.content.DialogInterface.OnClickListener {

    private TradeFundManageActivity activity;

    TradeFundCancelClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.sendQuery();
    }

}
