package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FundSecondDateSetListener implements DatePickerDialog.OnDateSetListener {

    private TradeFundManageActivity activity;

    FundSecondDateSetListener(TradeFundManageActivity activity) {
        this.activity= activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month from DatePicker is zero-based (0 = January) and is passed to setDate
        // unchanged.
        activity.dateTo.setDate(year, month, dayOfMonth);
    }

}
