/*
 * Date-set callback that copies the picked date into the query activity's dateTo; the month is
 * zero-based as DatePicker reports it.
 */
package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TradeQueryToDateSetListener implements DatePickerDialog.OnDateSetListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryToDateSetListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onDateSet( DatePicker view, int year, int month, int dayOfMonth )
    {
        this.queryActivity.dateTo.setDate( year, month, dayOfMonth );
    }
}
