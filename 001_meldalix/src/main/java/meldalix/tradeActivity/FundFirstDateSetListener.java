package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FundFirstDateSetListener implements DatePickerDialog.OnDateSetListener {

    private TradeFundManageActivity activity;

    FundFirstDateSetListener(TradeFundManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth){
        // The month from DatePicker is zero-based (0 = January) and is passed to setDate
        // unchanged.
        activity.dateFrom.setDate(year, month, dayOfMonth);
    }

}
