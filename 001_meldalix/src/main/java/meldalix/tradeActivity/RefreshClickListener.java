/*
 * On click, puts ByteUtil.leadingDigits of the activity's lastPrice into countEdit. postInvalidate
 * only queues a redraw and may be called from any thread.
 */
package meldalix.tradeActivity;

import android.view.View;

import app.util.ByteUtil;

final class RefreshClickListener implements View.OnClickListener {
    private TradeBuySellActivity buySellActivity;

    RefreshClickListener(TradeBuySellActivity activity) {
        this.buySellActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        buySellActivity.countEdit.setText(ByteUtil.leadingDigits(buySellActivity.lastPrice));
        buySellActivity.countEdit.postInvalidate();
    }

}
