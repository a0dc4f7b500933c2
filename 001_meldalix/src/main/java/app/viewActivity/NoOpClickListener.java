/*
 * Dialog button listener whose click does nothing, so the builder's own dismissal is the only
 * effect; the stored activity is never read.
 */
package app.viewActivity;

import android.content.DialogInterface;

final class NoOpClickListener implements
	android.content.DialogInterface.OnClickListener {
    private SystemSetActivity activity;
    
	NoOpClickListener(SystemSetActivity systemSetActivity) {
		activity = systemSetActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
    }
}
