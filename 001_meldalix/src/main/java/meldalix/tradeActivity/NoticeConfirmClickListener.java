/*
 * Confirm button of the risk-notice dialog. It closes the dialog, removes the risk-tip entry,
 * resets the trade API, and then sends a signed query for the selected market and code with the
 * stored password and riskBlocking value.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.view.View;

import app.GtActivity;

import app.viewActivity.R;

final class NoticeConfirmClickListener implements android.view.View.OnClickListener {
    private final NoticeDialogHandler noticeDialogHandler;
    private final AlertDialog dialog;

    NoticeConfirmClickListener(NoticeDialogHandler noticedialoghandler, AlertDialog alertdialog) {
        noticeDialogHandler = noticedialoghandler;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        noticeDialogHandler.activity.hideProgress();
        noticeDialogHandler.activity.tradeInfo.remove(GtActivity.getResString(R.string.tradeinfo_risk_tip));
        // The reset runs before showProgress and sendSignedQuery, so the new request starts from a
        // cleared API state. Progress is hidden just above and shown again here for the new
        // request.
        noticeDialogHandler.activity.tradeApi.reset();
        noticeDialogHandler.activity.showProgress();
        // getMarketId() is passed twice, as the first and the fourth argument, and the activity
        // itself is the last argument.
        noticeDialogHandler.activity.tradeApi.sendSignedQuery(noticeDialogHandler.activity.getMarketId(),
                noticeDialogHandler.activity.getSelectedMarketCode(),
                noticeDialogHandler.activity.password, noticeDialogHandler.activity.getMarketId(), noticeDialogHandler.activity.riskBlocking,
                noticeDialogHandler.activity);
    }
}
