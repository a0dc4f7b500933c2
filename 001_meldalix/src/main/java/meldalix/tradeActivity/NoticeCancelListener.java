/*
 * Runs when the risk-notice dialog is cancelled, for example by the back key, and not when a
 * button calls dismiss. It undoes the pending query like the cancel button does, but it leaves the
 * risk-tip entry in the map.
 */
package meldalix.tradeActivity;

import android.content.DialogInterface;

final class NoticeCancelListener implements android.content.DialogInterface.OnCancelListener {
    private NoticeDialogHandler noticeDialogHandler;

    NoticeCancelListener(NoticeDialogHandler noticedialoghandler) {
        noticeDialogHandler = noticedialoghandler;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        noticeDialogHandler.activity.clearQueryResult();
        noticeDialogHandler.activity.hideProgress();
        noticeDialogHandler.activity.tradeApi.reset();
    }
}
