package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;

import app.viewActivity.R;

final class FundAccountSelectListener implements AdapterView.OnItemSelectedListener {

	private TradeFundManageActivity activity;

	FundAccountSelectListener(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view,
			int position, long id) {
		try {
			// For the main account, the spinner moves to the other of the first two entries (0
			// becomes 1, anything else becomes 0). Otherwise it returns to mainAccountIndex.
			if(GtActivity.getResString(R.string.TradeFundManageActivity_main_acctount)
					.equals(activity.accounts[position].accountType))
				activity.inAccountSpinner.setSelection(position == 0 ? 1 : 0);
			else
				activity.inAccountSpinner.setSelection(activity.mainAccountIndex);

			activity.totalPriceView.setText(GtActivity
					.getResString(R.string.trade_maximum_transfer)
					+ activity.accounts[position].maxTransfer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
