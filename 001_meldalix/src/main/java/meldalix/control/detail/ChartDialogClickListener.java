/*
 * Forwards a dialog click to the owning MinChartPage as message 0, with the clicked index boxed as
 * an Integer.
 */
package meldalix.control.detail;

import android.content.DialogInterface;

final class ChartDialogClickListener implements DialogInterface.OnClickListener
{
	private MinChartPage owner;
	
	ChartDialogClickListener(MinChartPage page)
	{
		this.owner = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.owner.onMessage(0, Integer.valueOf(which));
	}
}
