package meldalix.accountanalysis;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Writes the edited cost price into stockItems at the position fixed at construction, so the
 * watcher must match the row it is attached to.
 */
final class FloatInputWatcher implements TextWatcher {
	private final EditText input;
	private final int position;
	private HoldingListAdapter holder;

	FloatInputWatcher(HoldingListAdapter holder, EditText input, int position) {
		this.holder=holder;
		this.input = input;
		this.position = position;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String value = input.getText().toString();
		// Empty text and text that is not a float, such as ".", keep the previous value.
		if (value != null && value.length() > 0) {
			try {
				((HoldingItem) holder.activity.stockItems
						.get(position)).costPrice = Float.parseFloat(value);
			} catch (NumberFormatException e) {
				// partial input; keep the previous value
			}
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
