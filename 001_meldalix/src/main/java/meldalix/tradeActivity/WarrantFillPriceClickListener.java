/*
 * Click listener that fills the count field with ByteUtil.leadingDigits applied to orderText, the
 * available-share text set by WarrantDataHandler.
 */
package meldalix.tradeActivity;

import android.view.View;

import app.util.ByteUtil;

final class WarrantFillPriceClickListener implements View.OnClickListener
{
    private TradeWarrantActivity warrantActivity;

	WarrantFillPriceClickListener(TradeWarrantActivity activity)
	{
        warrantActivity = activity;
    }

	@Override
	public final void onClick(View view)
	{
        warrantActivity.trustCountEditText.setText(ByteUtil.leadingDigits(warrantActivity.orderText));
        warrantActivity.trustCountEditText.postInvalidate();
    }
}
