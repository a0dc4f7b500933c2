/*
 * Lets every edit through unchanged: an InputFilter that returns null keeps the proposed source
 * text as it is, so this filter has no effect.
 */
package meldalix.tradeActivity;

import android.text.InputFilter;
import android.text.Spanned;

final class NullInputFilter implements InputFilter {
    private TradeBuySellActivity activity;

    NullInputFilter(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    final public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        return null;
    }
}
