/*
 * Handler that, for any message, builds and shows an alert with the dialog title and
 * connect-failed text; the message contents are never read.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class TokenTimeSyncFailHandler extends Handler
{
    final TradeTokenTimeSyncActivity tokenSyncActivity;

    
    TokenTimeSyncFailHandler( TradeTokenTimeSyncActivity activity )
    {
        tokenSyncActivity = activity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( tokenSyncActivity );
        builder.setTitle( GtActivity.getResString( R.string.dialog_title ) );
        builder.setMessage( GtActivity.getResString( R.string.connectfailed ) );
        // The confirm listener receives this handler rather than the activity, reaching the
        // activity through the package-visible tokenSyncActivity field.
        builder.setPositiveButton( GtActivity.getResString( R.string.btn_confirm ), new TradeConfirmDialogListener( this ) );
        builder.create().show();
    }
}
