/*
 * Refreshes the warrant order form from the latest query rows kept in resultRows. Rows are turned
 * into the records column list and the stockInfoMap name-to-value map, then the name, a default
 * price and the available-share count are written into the form and the layout is redrawn.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

final class WarrantDataHandler extends Handler
{
    private TradeWarrantActivity warrantActivity;

    
    WarrantDataHandler( TradeWarrantActivity activity )
    {
        warrantActivity = activity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        // A "clean" message blanks the code, name, price, count and available-count fields before
        // the rows are read.
        if ( "clean".equals( msg.obj ) )
        {
            warrantActivity.records.removeAllElements();
            warrantActivity.stockInfoMap.clear();
            warrantActivity.codeEditText.setText( "" );
            warrantActivity.nameTextView.setText( "" );
            warrantActivity.trustPriceEditText.setText( "" );
            warrantActivity.trustCountEditText.setText( "" );
            warrantActivity.buyCountTextView.setText( "" );
        }
        // resultRows is read on every message, including "clean", so a clean followed by rows
        // still present refills the form from those rows.
        String arrString[][] = warrantActivity.resultRows;
        if ( arrString != null )
        {
            warrantActivity.records.removeAllElements();
            warrantActivity.stockInfoMap.clear();
            // first row holds the column names, later rows the values
            for ( int z = 0; z < arrString.length; z++ )
            {
                String[] item = arrString[z];
                for ( int j = 0; j < item.length; j++ )
                {
                    // Row 0 entries become the keys, each with an empty value, so a header-only
                    // result still leaves a non-empty map.
                    if ( z <= 0 )
                    {
                        warrantActivity.records.addElement( item[j] );
                        warrantActivity.stockInfoMap.put( item[j], "" );
                    }
                    else
                    {
                        // Values are matched to keys by column position, and later rows overwrite
                        // earlier ones. Example: rows {{"A","B"},{"1","2"}} give A=1 and B=2.
                        warrantActivity.stockInfoMap.put( (String)warrantActivity.records.elementAt( j ), item[j] );
                    }
                }

            }

        }
        if ( warrantActivity.stockInfoMap != null && warrantActivity.stockInfoMap.size() > 0 )
        {
            warrantActivity.nameTextView.setText( (CharSequence)warrantActivity.stockInfoMap.get( GtActivity.getResString( R.string.tradeinfo_stock_name ) ) );
            // The price is only filled when the field is empty, so a price the user typed is kept.
            if ( warrantActivity.trustPriceEditText.getText().length() == 0 )
            {
                String value = (String)warrantActivity.stockInfoMap.get( GtActivity.getResString( R.string.tradeinfo_current_price ) );
                // Fallback order is current price, then recent price, then yesterday's close;
                // null, "0.0", "0.00" or "0.000" moves to the next, and the close is used whatever
                // it holds.
                if ( value == null || value.equals( "0.0" ) || value.equals( "0.00" ) || value.equals( "0.000" ) )
                {
                    value = (String)warrantActivity.stockInfoMap.get( GtActivity.getResString( R.string.tradeinfo_recent_price ) );
                    if ( value == null || value.equals( "0.0" ) || value.equals( "0.00" ) || value.equals( "0.000" ) )
                    {
                        value = (String)warrantActivity.stockInfoMap.get( GtActivity.getResString( R.string.tradeinfo_closed_yesterday_price ) );
                    }
                }
                warrantActivity.trustPriceEditText.setText( value );
            }
            String str = (String)warrantActivity.stockInfoMap.get( GtActivity.getResString( R.string.tradeinfo_the_number_of_shares_available ) );
            // A missing available-share entry is shown and stored as "0".
            if ( str == null )
            {
                str = "0";
            }
            // orderText keeps this figure for WarrantFillPriceClickListener, which copies it into
            // the count field.
            warrantActivity.orderText = str;
            warrantActivity.buyCountTextView.setText( str );
        }
        // postInvalidate requests a redraw and may be called from threads other than the UI
        // thread.
        warrantActivity.tradeBuySellLayout.postInvalidate();
    }
}
