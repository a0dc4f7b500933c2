package meldalix.tradeActivity.fund;

import android.content.DialogInterface;

/**
 * Sets only RESULT_CANCELED. No trade is submitted.
 */
final class InputCancelClickListener implements DialogInterface.OnClickListener {
	private FundOptActivity activity;

	InputCancelClickListener(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activity.setResult(0);
	}
}
