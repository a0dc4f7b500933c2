/*
 * Switches the buy/sell activity's price filter from a spinner: the first entry, position 0, calls
 * setPriceFilter(true) and any other entry calls setPriceFilter(false). Clearing the selection
 * changes nothing.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;

final class ToggleSelectListener implements AdapterView.OnItemSelectedListener {
    private TradeBuySellActivity buySellActivity;

    ToggleSelectListener(TradeBuySellActivity activity) {
        buySellActivity = activity;
    }

    @Override
    final public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            buySellActivity.setPriceFilter(false);
        }
        else {
            buySellActivity.setPriceFilter(true);
        }
    }

    @Override
    final public void onNothingSelected(AdapterView<?> parent) {

    }
}
