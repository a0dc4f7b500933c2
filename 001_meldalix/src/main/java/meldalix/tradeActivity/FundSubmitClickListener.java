package meldalix.tradeActivity;

import android.content.DialogInterface;

final class FundSubmitClickListener implements android.content.DialogInterface.OnClickListener {

    private TradeFundManageActivity activity;

    FundSubmitClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // RESULT_OK and the progress indicator are set before dispatching. mode 2, or any
        // value other than 0, 1, 3 and 4, only shows the progress.
        activity.setResult(-1);
        activity.showProgress();
        if (activity.mode == 0) {
            TradeFundManageActivity.submitTransfer(activity);
        } else if (activity.mode == 1) {
            TradeFundManageActivity.submitImplode(activity);
        } else if (activity.mode == 3 || activity.mode == 4) {
            // Type 3 submits buySell 1 and type 4 submits 0.
            int buySell = (activity.mode == 3 ? 1 : 0);
            // The selected account supplies bankCode, bankName and accountType. Its type must parse as an
            // int, or parseInt throws NumberFormatException.
            activity.tradeService.sendCardBind(TradeFundManageActivity.userType, TradeFundManageActivity.password,
                    activity.passwordEdit.getText().toString(),
                    activity.accounts[activity.outAccountSpinner.getSelectedItemPosition()].bankCode,
                    activity.accounts[activity.outAccountSpinner.getSelectedItemPosition()].bankName,
                    buySell,
                    activity.amountEdit.getText().toString(),
                    activity.passwordOutEdit.getText().toString(),
                    Integer.parseInt(activity.accounts[activity.outAccountSpinner.getSelectedItemPosition()].accountType),
                    activity);
        }
    }

}
