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
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{	
    }

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
        String code = charsequence.toString();
        // a full six-digit code triggers a fresh stock info query
        if (charsequence.length() == 6) {
			// Price, count and cached stock fields are cleared first so values from the previous
			// code cannot mix with the new query's result. Lengths other than six never query.
			warrantActivity.trustPriceEditText.setText("");
			warrantActivity.trustCountEditText.setText("");
			warrantActivity.records.removeAllElements();
			warrantActivity.stockInfoMap.clear();
			TradeWarrantActivity.queryStock(warrantActivity, code);
		}
    }
}
