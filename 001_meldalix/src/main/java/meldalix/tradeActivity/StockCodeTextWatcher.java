/*
 * Watches the stock-code box and starts a quote query when its text becomes exactly six characters
 * long. It resets the price filter, clears the price and count boxes and the cached quote data,
 * sends the query with the code, shows progress, and toggles the soft keyboard.
 */
package meldalix.tradeActivity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

final class StockCodeTextWatcher implements TextWatcher {

    private TradeBuySellActivity activity;

    StockCodeTextWatcher(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String code = charSequence.toString();
        // Only the length is checked, so any six characters trigger a query; typing a seventh does
        // not query again, and clearing the box to "" does nothing.
        if (charSequence.length() == 6) {
            activity.setPriceFilter(true);
            // Emptying the price box lets QuoteUpdateHandler fill in a default price for the new
            // stock.
            activity.priceEdit.setText("");
            activity.countEdit.setText("");
            activity.pendingItems.removeAllElements();
            activity.tradeInfo.clear();
            activity.queryStock(code);
            activity.showProgress();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
