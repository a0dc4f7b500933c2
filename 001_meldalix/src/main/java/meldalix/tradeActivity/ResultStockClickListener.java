/*
 * Opens StockActivity for the stock in one result row, with name from the grid's left cell, code
 * from the column keyed by rowValues[12], and a market id derived from the market column.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import meldalix.quoteActivity.StockActivity;

final class ResultStockClickListener implements View.OnClickListener
{
    private TradeQueryResultActivity resultActivity;
    private final int rowIndex;
    private final String[] rowValues;

	ResultStockClickListener(TradeQueryResultActivity resultactivity, int i, String as[])
	{
        this.resultActivity = resultactivity;
        this.rowIndex = i;
        this.rowValues = as;
    }

	@Override
	public final void onClick(View view)
	{
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("stkName", this.resultActivity.resultGrid.getLeftCell(this.rowIndex));
        bundle.putString("stkCode", this.resultActivity.resultGrid.getCell(this.rowValues[12], this.rowIndex));
        String market = this.resultActivity.resultGrid.getCell(this.rowValues[13], this.rowIndex);
        // accountDataA works as two parallel rows: when row 1 holds the market text it is swapped
        // for row 0's entry at the same index; with no match the grid text is kept.
        for(int j = 0; j < TradeHomeActivity.accountDataA[0].length; j++)
            if(TradeHomeActivity.accountDataA[1][j].equals(market))
            {
                market = TradeHomeActivity.accountDataA[0][j];
                break;
            }

        // Market id is 2 when the possibly mapped text contains rowValues[14], otherwise 1;
        // stkType is 2 in both cases.
        if(market.indexOf(this.rowValues[14]) != -1)
            bundle.putByte("stkMarketID", (byte)2);
        else
            bundle.putByte("stkMarketID", (byte)1);
        bundle.putByte("stkType", (byte)2);
        intent.putExtras(bundle);
        intent.setClass(this.resultActivity, StockActivity.class);
        this.resultActivity.startActivity(intent);
    }
}
