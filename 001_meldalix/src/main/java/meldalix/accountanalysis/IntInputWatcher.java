package meldalix.accountanalysis;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Writes the edited share count into stockItems at the position fixed at construction.
 */
final class IntInputWatcher implements TextWatcher {
	private HoldingListAdapter holder;
	private final EditText input;
	private final int position;

	IntInputWatcher(HoldingListAdapter holder, EditText input, int position) {
		this.holder=holder;
		this.input = input;
		this.position = position;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String value = input.getText().toString();
		// Empty text keeps the previous count; non-integer text or a value beyond the int range
		// also keeps the previous count.
		if (value != null && value.length() > 0) {
			try {
				((HoldingItem) holder.activity.stockItems
						.get(position)).shares = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				// keep the previous count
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
