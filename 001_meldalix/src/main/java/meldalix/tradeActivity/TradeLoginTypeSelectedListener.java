/*
 * When a login type is chosen, clears the verification code field and copies the chosen item's
 * text into the label. For positions 0 and 1 it also sets the token flag and the tokensync row's
 * visibility.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.viewActivity.R;

final class TradeLoginTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	private TradeLoginActivity activity;

	TradeLoginTypeSelectedListener(TradeLoginActivity act) {
		activity = act;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		activity.verifyCodeEdit.setText("");
		activity.loginTypeSpinner.setSelection(position);
		TextView loginTypeLabel = (TextView) activity.findViewById(R.id.loginTypeLabel);
		loginTypeLabel.setText(activity.loginTypeSpinner.getItemAtPosition(position)
				.toString() + "");
		
		// Position 0 sets tokenLogin and hides tokensync, position 1 clears it and shows the row,
		// and other positions leave both unchanged.
		if (position == 0) {
			activity.tokenLogin = true;
			activity.findViewById(R.id.tokensync).setVisibility(View.GONE);
		} else if (position == 1) {
			activity.tokenLogin = false;
			activity.findViewById(R.id.tokensync).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
