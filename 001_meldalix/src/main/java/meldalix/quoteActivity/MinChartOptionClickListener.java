/*
 * Forwards the chosen dialog row to the minute-chart activity as onMessage(0, which), so dialog
 * rows map one-to-one onto message arguments.
 */
package meldalix.quoteActivity;

import android.content.DialogInterface;

final class MinChartOptionClickListener implements
		DialogInterface.OnClickListener {
	private MinChartActivity activity;
	
	MinChartOptionClickListener(MinChartActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onMessage(0, which);
	}
}
