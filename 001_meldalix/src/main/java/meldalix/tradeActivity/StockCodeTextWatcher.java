package meldalix.tradeActivity;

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
    public final void beforeTextChanged(CharSequence charsequence, int i, int i1, int j) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String code = charsequence.toString();
        // Acts only when the text is exactly 6 characters long. Every edit that lands on 6
        // characters, for example replacing one digit, clears the form and queries again.
        if (charsequence.length() == 6) {
            activity.setPriceFilter(true);
            // Price and quantity are cleared so the quote handler prefills the price from the new
            // quote rather than keeping the old one.
            activity.priceEdit.setText("");
            activity.countEdit.setText("");
            activity.pendingItems.removeAllElements();
            activity.tradeInfo.clear();
            activity.queryStock(code);
            activity.showProgress();
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
