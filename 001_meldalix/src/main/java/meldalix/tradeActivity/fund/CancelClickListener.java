package meldalix.tradeActivity.fund;

import android.content.DialogInterface;

/**
 * Sets only RESULT_CANCELED and leaves the rest to the dialog's default dismissal.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	private FundOptActivity activity;

	CancelClickListener(FundOptActivity paramFundOptActivity) {
		this.activity = paramFundOptActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.activity.setResult(0);
	}
}
