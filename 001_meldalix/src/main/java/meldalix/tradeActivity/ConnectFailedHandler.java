/*
 * Shows a modal alert on the trading screen whenever any message arrives, ignoring the message's
 * what, arg and obj fields.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class ConnectFailedHandler extends Handler {

    final TradeBuySellActivity activity;

    ConnectFailedHandler(TradeBuySellActivity tradebuysellactivity) {
        activity = tradebuysellactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(GtActivity.getResString(R.string.dialog_title));
        builder.setMessage(GtActivity.getResString(R.string.connectfailed));
        // The confirm button's listener receives this handler, so it can reach the trading
        // activity through the package-visible activity field.
        builder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm), new ActionResultClickListener(this));
        android.app.AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
