/*
 * Click callback that asks the fund screen to show its managed dialog with id 2, which the
 * activity's dialog-creation callback builds.
 */
package meldalix.tradeActivity;

import android.view.View;

final class FundDialogTwoClickListener implements android.view.View.OnClickListener {

    private TradeFundManageActivity activity;

    FundDialogTwoClickListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(2);
    }

}
