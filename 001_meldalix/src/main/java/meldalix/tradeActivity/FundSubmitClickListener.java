package meldalix.tradeActivity;

import android.content.DialogInterface;

final class FundSubmitClickListener implements android.content.DialogInterface.OnClickListener {

    private TradeFundManageActivity activity;

    FundSubmitClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // RESULT_OK and the progress indicator are set before dispatching. operationType 2, or any
        // value other than 0, 1, 3 and 4, only shows the progress.
        activity.setResult(-1);
        activity.showProgress();
        if (activity.operationType == 0) {
            TradeFundManageActivity.access$1900(activity);
        } else if (activity.operationType == 1) {
            TradeFundManageActivity.access$2000(activity);
        } else if (activity.operationType == 3 || activity.operationType == 4) {
            // Type 3 submits buySell 1 and type 4 submits 0.
            int buySell = (activity.operationType == 3 ? 1 : 0);
            // The selected fund company supplies code, name and type. Its type must parse as an
            // int, or parseInt throws NumberFormatException.
            activity.tradeApi.submitFundOrder(TradeFundManageActivity.account, TradeFundManageActivity.password,
                    activity.fundCodeEdit.getText().toString(),
                    activity.fundCompanies[activity.accountSpinner.getSelectedItemPosition()].code,
                    activity.fundCompanies[activity.accountSpinner.getSelectedItemPosition()].name,
                    buySell,
                    activity.amountEdit.getText().toString(),
                    activity.shareEdit.getText().toString(),
                    Integer.parseInt(activity.fundCompanies[activity.accountSpinner.getSelectedItemPosition()].type),
                    activity);
        }
    }

}
