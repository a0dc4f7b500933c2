/*
 * Fills the trust-type spinner according to the account chosen in the account spinner. The market
 * code at the chosen index is compared by its first two characters with two resource strings, and
 * the match decides both the list shown and which code array becomes the activity's priceTypes.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.GtActivity;

import app.viewActivity.R;

final class AccountSelectListener implements AdapterView.OnItemSelectedListener {
    private TradeBuySellActivity buySellActivity;

    AccountSelectListener(TradeBuySellActivity activity) {
        buySellActivity = activity;
    }

    @Override
    final public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Indexes outside accountTypes are ignored and leave the trust-type spinner as it was.
        if (position >= 0 && position < buySellActivity.accountTypes.size()) {
            String marketCode = (String) buySellActivity.accountTypes.elementAt(position);
            String[] items = null;
            if (marketCode != null && !marketCode.equals("")) {
                if (marketCode.substring(0, 2).equals(
                        GtActivity.getResString(R.string.TradeBuySellActivity_acctount_sh_a))) {
                    items = buySellActivity.shTradeTypes;
                    buySellActivity.priceTypes = buySellActivity.tradeTypeCodes;

                }
                else if (marketCode.substring(0, 2).equals(
                        GtActivity.getResString(R.string.TradeBuySellActivity_acctount_sz_a))) {
                    items = buySellActivity.szTradeTypes;
                    buySellActivity.priceTypes = buySellActivity.tradeTypeCodes;

                }
                else {
                    // A code whose first two characters match neither resource string gets
                    // stTradeTypes, with defaultTypes as the price codes.
                    items = buySellActivity.stTradeTypes;
                    buySellActivity.priceTypes = buySellActivity.defaultTypes;
                }
            }

            ArrayAdapter<CharSequence> arr = null;
            arr = new ArrayAdapter<CharSequence>(buySellActivity, R.layout.my_simple_spinner_item,
                    items);
            // A new adapter is built on every selection, so the trust-type list is replaced each
            // time the account changes.
            arr.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);

            buySellActivity.trustTypeSpinner.setAdapter(arr);

        }
    }

    @Override
    final public void onNothingSelected(AdapterView parent) {

    }
}
