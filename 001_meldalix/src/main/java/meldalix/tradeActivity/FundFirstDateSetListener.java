package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FundFirstDateSetListener implements DatePickerDialog.OnDateSetListener {

    private TradeFundManageActivity activity;

    FundFirstDateSetListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int i, int j, int k){
        // The month j from DatePicker is zero-based (0 = January) and is passed to setDate
        // unchanged.
        activity.dateFrom.setDate(i, j, k);
    }

}
