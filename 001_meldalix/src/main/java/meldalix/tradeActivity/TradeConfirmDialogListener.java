/*
 * Dialog button callback that sets RESULT_OK on the activity held by the given
 * TokenTimeSyncFailHandler through its tokenSyncActivity field; it does not finish that activity.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class TradeConfirmDialogListener implements DialogInterface.OnClickListener {

    private TokenTimeSyncFailHandler confirmActivity;

    TradeConfirmDialogListener(TokenTimeSyncFailHandler confirm) {
        confirmActivity = confirm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        confirmActivity.tokenSyncActivity.setResult(Activity.RESULT_OK);
    }
}
