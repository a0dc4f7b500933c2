/*
 * Blocks every edit. Typed or pasted text is replaced by an empty string, and a deletion, whose
 * source is empty, returns the deleted range of dest so that text stays.
 */
package meldalix.tradeActivity;

import android.text.InputFilter;
import android.text.Spanned;

final class ClearInputFilter implements InputFilter {
    private TradeBuySellActivity activity;

    ClearInputFilter(TradeBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    final public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (source.length() > 0) {
            return "";
        }
        else {
            return dest.subSequence(dstart, dend);
        }

    }

}
