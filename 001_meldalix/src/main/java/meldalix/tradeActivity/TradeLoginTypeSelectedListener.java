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
	public final void onItemSelected(AdapterView adapterView, View view, int i,
			long l) {
		activity.verifyCodeEdit.setText("");
		activity.loginTypeSpinner.setSelection(i);
		TextView loginTypeLabel = (TextView) activity.findViewById(R.id.loginTypeLabel);
		loginTypeLabel.setText(activity.loginTypeSpinner.getItemAtPosition(i)
				.toString() + "");
		
		if (i == 0) {
			activity.tokenLogin = true;
			activity.findViewById(R.id.tokensync).setVisibility(View.GONE);
		} else if (i == 1) {
			activity.tokenLogin = false;
			activity.findViewById(R.id.tokensync).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
