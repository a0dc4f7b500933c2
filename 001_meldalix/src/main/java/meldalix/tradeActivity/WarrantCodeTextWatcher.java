/*
 * Text watcher on the warrant code field that starts a new stock lookup each time the text becomes
 * exactly six characters long.
 */
package meldalix.tradeActivity;

import android.text.Editable;
import android.text.TextWatcher;

final class WarrantCodeTextWatcher implements TextWatcher
{
    private TradeWarrantActivity warrantActivity;

	WarrantCodeTextWatcher(TradeWarrantActivity activity)
	{
        warrantActivity = activity;
    }

	@Override
	public final void afterTextChanged(Editable editable)
	{      
    }

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{	
    }

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
        String code = charSequence.toString();
        // a full six-digit code triggers a fresh stock info query
        if (charSequence.length() == 6) {
			// Price, count, the column list in records and stockInfoMap are cleared first so
			// values from the previous code don't linger until the new answer arrives.
			warrantActivity.trustPriceEditText.setText("");
			warrantActivity.trustCountEditText.setText("");
			warrantActivity.records.removeAllElements();
			warrantActivity.stockInfoMap.clear();
			TradeWarrantActivity.queryStock(warrantActivity, code);
		}
    }
}
