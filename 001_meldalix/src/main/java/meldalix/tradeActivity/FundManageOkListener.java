package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class FundManageOkListener implements DialogInterface.OnClickListener {
	private FundManageMessageHandler owner;

	FundManageOkListener(FundManageMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Confirming shows progress and resends the request held in the static userType, userName and
		// password fields.
		this.owner.activity.setResult(Activity.RESULT_OK);
		this.owner.activity.showProgress();
		this.owner.activity.tradeService
				.sendAck(TradeFundManageActivity.userType,
						TradeFundManageActivity.userName,
						TradeFundManageActivity.password, this.owner.activity);
	}
}
