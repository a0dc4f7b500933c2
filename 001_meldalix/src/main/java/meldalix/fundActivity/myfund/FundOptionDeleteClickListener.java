/*
 * On a tap, removes the row whose position was stored as the button's id, first from the
 * activity's catalog list and then through removeFund.
 */
package meldalix.fundActivity.myfund;

import android.view.View;

final class FundOptionDeleteClickListener implements View.OnClickListener {

	private FundOptionAdapter optionAdapter;

	FundOptionDeleteClickListener(FundOptionAdapter adapter) {
		this.optionAdapter = adapter;
	}

	public final void onClick(View v) {
		MyFundOptionActivity.removeCatalogItem(this.optionAdapter.activity, v.getId());
		MyFundOptionActivity.removeFund(v.getId());
	}
}
