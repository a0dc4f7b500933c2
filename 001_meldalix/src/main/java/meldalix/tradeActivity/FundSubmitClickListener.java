package meldalix.tradeActivity;

import android.app.Activity;
import android.content.DialogInterface;

final class FundSubmitClickListener implements android.content.DialogInterface.OnClickListener {

    private TradeFundManageActivity activity;

    FundSubmitClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // RESULT_OK and the progress indicator are set before dispatching. mode 2, or any
        // value other than 0, 1, 3 and 4, only shows the progress.
        activity.setResult(Activity.RESULT_OK);
        activity.showProgress();
        if (activity.mode == 0) {
            TradeFundManageActivity.submitTransfer(activity);
        } else if (activity.mode == 1) {
            TradeFundManageActivity.submitImplode(activity);
        } else if (activity.mode == 3 || activity.mode == 4) {
            // Type 3 submits buySell 1 and type 4 submits 0.
            int buySell = (activity.mode == 3 ? 1 : 0);
            // The account at the bank spinner supplies bankCode, account and moneyType, in the
            // order Trade2BankActivity sends them. Its moneyType must parse as an int, or parseInt
            // throws NumberFormatException.
            activity.tradeService.sendCardBind(TradeFundManageActivity.userType, TradeFundManageActivity.userName,
                    activity.passwordEdit.getText().toString(),
                    activity.accounts[activity.bankSpinner.getSelectedItemPosition()].bankCode,
                    activity.accounts[activity.bankSpinner.getSelectedItemPosition()].account,
                    buySell,
                    activity.bankPasswordEdit.getText().toString(),
                    activity.amountEdit.getText().toString(),
                    Integer.parseInt(activity.accounts[activity.bankSpinner.getSelectedItemPosition()].moneyType),
                    activity);
        }
    }

}
