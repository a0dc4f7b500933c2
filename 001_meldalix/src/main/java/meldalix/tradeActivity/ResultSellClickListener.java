/*
 * Sell action for one result row: opens TradeBuySellActivity in sell mode (buysellIndex 1) with
 * the stock code from resultGrid and TradeHomeActivity's static login.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ResultSellClickListener implements View.OnClickListener
{
    private TradeQueryResultActivity resultActivity;
    private final String[] stockRows;
    private final int rowIndex;

	ResultSellClickListener(TradeQueryResultActivity resultactivity, String as[], int i)
	{
        this.resultActivity = resultactivity;
        this.stockRows = as;
        this.rowIndex = i;
    }

	@Override
	public final void onClick(View view)
	{
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("buysellIndex", 1);
        // The code column is keyed by stockRows[11], so the array needs at least twelve entries;
        // the cell is read at click time.
        bundle.putString("stockCode", this.resultActivity.resultGrid.getCell(this.stockRows[11], this.rowIndex));
        bundle.putInt("userType", TradeHomeActivity.userType);
        bundle.putString("userName", TradeHomeActivity.userName);
        bundle.putString("password", TradeHomeActivity.password);
        intent.putExtras(bundle);
        intent.setClass(this.resultActivity, TradeBuySellActivity.class);
        this.resultActivity.startActivity(intent);
    }
}
