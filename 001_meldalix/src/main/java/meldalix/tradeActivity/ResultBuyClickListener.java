/*
 * Buy action for one result row: opens TradeBuySellActivity in buy mode (buysellIndex 0) with the
 * stock code from resultGrid and the login kept in TradeHomeActivity's static fields.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ResultBuyClickListener implements View.OnClickListener
{
    private TradeQueryResultActivity resultActivity;
    private final String[] stockRows;
    private final int rowIndex;

	ResultBuyClickListener(TradeQueryResultActivity resultactivity, String as[], int i)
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
        bundle.putInt("buysellIndex", 0);
        // stockRows[10] is the column key for the code, so the array needs at least eleven
        // entries; the cell is read at click time.
        bundle.putString("stockCode", this.resultActivity.resultGrid.getCell(this.stockRows[10], this.rowIndex));
        bundle.putInt("userType", TradeHomeActivity.userType);
        bundle.putString("userName", TradeHomeActivity.userName);
        bundle.putString("password", TradeHomeActivity.password);
        intent.putExtras(bundle);
        intent.setClass(this.resultActivity, TradeBuySellActivity.class);
        this.resultActivity.startActivity(intent);
    }
}
