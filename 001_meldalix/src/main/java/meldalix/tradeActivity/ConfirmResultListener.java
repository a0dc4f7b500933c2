/*
 * When the dialog button this is attached to is clicked, sets RESULT_OK on the activity held by
 * the HomeErrorHandler; it does not finish that activity.
 */
package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmResultListener implements DialogInterface.OnClickListener {
    private HomeErrorHandler dialogActivity;

    ConfirmResultListener(HomeErrorHandler dialogActivity) {
        this.dialogActivity = dialogActivity;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        dialogActivity.activity.setResult(Activity.RESULT_OK);
    }

}
