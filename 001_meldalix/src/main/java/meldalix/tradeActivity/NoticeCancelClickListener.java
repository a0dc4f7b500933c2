/*
 * Cancel button of the risk-notice dialog built by NoticeDialogHandler. It closes the dialog,
 * stops the progress indicator, drops the risk-tip entry, clears the query result and resets the
 * trade API, so no signed query is sent.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.view.View;

import app.GtActivity;

import app.viewActivity.R;

final class NoticeCancelClickListener implements android.view.View.OnClickListener {
    private final NoticeDialogHandler noticeDialogHandler;
    private final AlertDialog dialog;

    NoticeCancelClickListener(NoticeDialogHandler noticedialoghandler, AlertDialog alertdialog) {
        noticeDialogHandler = noticedialoghandler;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        noticeDialogHandler.activity.hideProgress();
        // Once this key is gone, QuoteUpdateHandler's risk check finds no tip in the current map.
        noticeDialogHandler.activity.tradeInfo.remove(GtActivity.getResString(R.string.tradeinfo_risk_tip));
        noticeDialogHandler.activity.clearQueryResult();
        noticeDialogHandler.activity.tradeApi.reset();
    }
}
