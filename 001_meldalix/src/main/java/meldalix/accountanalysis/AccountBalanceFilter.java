/*
 * Caps the balance field of the owning activity at eight characters and two decimal places by
 * reading that field's current text and refusing typed text that would go past either limit.
 */
package meldalix.accountanalysis;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import app.viewActivity.R;

/**
 * 输入结余数时的限制逻辑！
 */
final class AccountBalanceFilter implements InputFilter {
    private AccountSettingActivity owner;

    AccountBalanceFilter( AccountSettingActivity acc) {
        owner = acc;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = ((EditText) owner.findViewById(R.id.banlanceEdit)).getText()
                .toString();
        // The length is taken before this edit is applied, so a field of eight characters still
        // accepts one more; from nine on, every insertion is dropped.
        if (str.length() > 8)
            source = "";
        else if (str != null && str.length() > 0) {
            int n = str.indexOf('.');
            if (n != -1) {
                // With "12.34", 5 - 2 = 3 > 2, so a digit typed after the dot is refused; "12.3"
                // gives 2 and is accepted.
                if (str.length() - n > 2)
                    if (((EditText) owner.findViewById(R.id.banlanceEdit))
                            .getSelectionStart() > n)
                        return "";
            }
        }
        return source;
    }

}
