/*
 * Reacts to a new source account in the fund-transfer screen by moving the target spinner away
 * from it and updating the maximum-transfer label.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;

import app.GtActivity;

import app.viewActivity.R;

final class FundManageSpinnerListener implements AdapterView.OnItemSelectedListener
{
    private TradeFundManageActivity outerActivity;

    
    FundManageSpinnerListener( TradeFundManageActivity activity )
    {
        this.outerActivity = activity;
    }

    @Override
    public final void onItemSelected( AdapterView parent, View v, int position, long id )
    {
        try
        {
            // Only an account whose accountType equals the literal takes this branch; a null
            // accounts array or bad position throws and is caught below.
            if ( "\u4e3b".equals( this.outerActivity.accounts[position].accountType ) )
            {
                // Example: picking entry 0 moves the target to 1, and any other entry, say 3,
                // moves it to 0, so at least two accounts are assumed.
                this.outerActivity.outAccountSpinner.setSelection( position == 0 ? 1 : 0 );
                // The label is the resource prefix followed by maxTransfer of the account now
                // selected, read after setSelection above.
                this.outerActivity.totalPriceView.setText( new StringBuilder( String.valueOf( GtActivity.getResString( R.string.trade_maximum_transfer ) ) ).append( this.outerActivity.accounts[this.outerActivity.outAccountSpinner.getSelectedItemPosition()].maxTransfer ).toString() );
            }
            else
            {
                // Any other source account puts the target back at the stored mainAccountIndex.
                this.outerActivity.outAccountSpinner.setSelection( this.outerActivity.mainAccountIndex );
            }
        }
        catch ( Exception e )
        {
            // Failures are only printed; a selection already changed is not rolled back.
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected( AdapterView parent )
    {
    }
}
