package meldalix.quoteActivity;

import android.content.DialogInterface;

/**
 * The dialog row index goes straight to selectIndicator, so dialog rows must follow the chart's item
 * order.
 */
final class MinChartDialogClickListener implements
		DialogInterface.OnClickListener {
	private MinChartActivity activity;
	
	MinChartDialogClickListener(MinChartActivity activityParam) {
		this.activity = activityParam;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.minChart.selectIndicator(which);
	}
}
