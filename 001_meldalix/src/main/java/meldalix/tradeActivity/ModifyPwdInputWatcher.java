/*
 * Text watcher for the password change screen that, after each edit, checks only the last
 * character of the text and deletes it when it is not allowed. The rule depends on
 * toolsBar.selectedIndex.
 */
package meldalix.tradeActivity;

import android.text.Editable;
import android.text.TextWatcher;

final class ModifyPwdInputWatcher implements TextWatcher {

	private TradeModifyPwdActivity activity;

	ModifyPwdInputWatcher(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		try {
			String text = editable.toString();
			// Empty text makes substring(-1, 0) throw, and the catch returns, so clearing a field
			// is left alone. Only the last character is checked, so text inserted elsewhere is not
			// filtered.
			char[] charArray = text.substring(text.length() - 1, text.length())
					.toCharArray();
			char c = charArray[0];
			// Digits are always accepted; letters only while toolsBar.selectedIndex is 0.
			if ((c < '0' || c > '9')
					&& (this.activity.toolsBar.selectedIndex != 0
							|| (c < 'A' || c > 'Z') && (c < 'a' || c > 'z'))) {
				// Example: with selectedIndex 1, typing 'a' after "12" removes the 'a' and leaves
				// "12". With selectedIndex 0 the 'a' stays.
				editable.delete(text.length() - 1, text.length());
			}
		} catch (Exception ex) {
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
		return;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		return;
	}
}
