/*
 * Handler that, for any message, shows an alert with the dialog title and connect-failed text; the
 * message itself is never read.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class WarrantConnectFailHandler extends Handler
{
    final TradeWarrantActivity warrantActivity;

	WarrantConnectFailHandler(TradeWarrantActivity activity)
	{
        warrantActivity = activity;
    }

    @Override
    public final void handleMessage(Message message)
	{
        AlertDialog.Builder builder = new AlertDialog.Builder(warrantActivity);
        builder.setTitle(GtActivity.getResString(R.string.dialog_title));
        builder.setMessage(GtActivity.getResString(R.string.connectfailed));
        // The confirm listener gets this handler and can reach the activity through the
        // package-visible warrantActivity field.
        builder.setPositiveButton(GtActivity.getResString(R.string.btn_confirm), new ResultOkClickListener(this));
        builder.create().show();
    }
}
