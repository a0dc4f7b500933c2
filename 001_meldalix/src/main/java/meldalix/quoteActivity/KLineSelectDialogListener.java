/*
 * Passes the index picked in a dialog straight to klineView.selectIndicator, with no range check
 * of its own.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class KLineSelectDialogListener implements android.content.DialogInterface.OnClickListener {
    private KLineActivity activity;

    KLineSelectDialogListener(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.klineView.selectIndicator(which);
    }
}
