/*
 * Passes the index of a clicked dialog item straight to selectIndicator on the owning page's
 * minChart.
 */
package meldalix.control.detail;

import android.content.DialogInterface;

final class ChartDialogListener implements DialogInterface.OnClickListener
{
	private MinChartPage owner;
	
	ChartDialogListener(MinChartPage page)
	{
		this.owner = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.owner.minChart.selectIndicator(which);
	}
}
