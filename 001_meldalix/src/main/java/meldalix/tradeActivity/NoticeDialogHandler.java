/*
 * Builds and shows the risk-notice dialog each time a message arrives, using msg.obj's text as the
 * notice. The checkbox, confirm, cancel and cancel-listener objects all receive this handler and
 * reach the trading activity through its package-visible activity field.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.viewActivity.R;

final class NoticeDialogHandler extends Handler {
    final TradeBuySellActivity activity;

    NoticeDialogHandler(TradeBuySellActivity tradebuysellactivity) {
        activity = tradebuysellactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The notice text comes from msg.obj.toString(), so a null obj throws NullPointerException
        // before the dialog is shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.notice_layout, null);
        ((TextView) view.findViewById(R.id.notice)).setText(msg.obj.toString());
        ((CheckBox) view.findViewById(R.id.checkbox)).setOnCheckedChangeListener(new ConfirmToggleListener(this, view));
        // The inflated view carries its own confirm and cancel buttons, so the builder sets no
        // standard dialog buttons.
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Each button calls dismiss itself, which does not fire this listener; this listener
        // covers only cancellation, such as the back key.
        alertDialog.setOnCancelListener(new NoticeCancelListener(this));
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new NoticeCancelClickListener(this, alertDialog));
        ((Button) view.findViewById(R.id.confirm)).setOnClickListener(new NoticeConfirmClickListener(this, alertDialog));
        alertDialog.show();
    }
}
