/*
 * Date-set callback that copies the picked date into the query activity's dateFrom. The month
 * arrives zero-based from DatePicker, so January is 0.
 */
package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TradeQueryFromDateSetListener implements DatePickerDialog.OnDateSetListener
{
    private TradeQueryActivity queryActivity;

    
    TradeQueryFromDateSetListener( TradeQueryActivity queryactivity )
    {
        this.queryActivity = queryactivity;
    }

    @Override
    public final void onDateSet( DatePicker view, int year, int month, int dayOfMonth )
    {
        this.queryActivity.dateFrom.setDate( year, month, dayOfMonth );
    }
}
