/*
 * Handler that turns a String[][] of rows into the fund screen's bank result view. It clears the
 * content pane and inflates the result layout into it. It then stores the new list pane on the
 * activity and sets the tool bar selection and title from mode. Finally it hands the rows to
 * showDataGrid.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.viewActivity.R;

final class FundBankListHandler extends Handler {

	private TradeFundManageActivity activity;

	FundBankListHandler(TradeFundManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		String[][] rows = (String[][]) msg.obj;

		// Null data, or any mode other than 1, leaves the view unchanged.
		if ((rows != null)
				&& (this.activity.mode == 1)) {
			if (this.activity.contentPane.getChildCount() > 0) {
				this.activity.contentPane.removeAllViews();
			}
			LayoutInflater
					.from(this.activity)
					.inflate(
							R.layout.trade_morebank_flowing_result_layout,
							this.activity.contentPane);
			// listPane is looked up again after the inflate, because the previous pane was removed
			// along with the content pane's other children.
			this.activity.listPane = ((LinearLayout) this.activity
					.findViewById(R.id.listpane));
			this.activity.toolsBar.selectedIndex = this.activity.mode;
			this.activity.titleView
					.setText(this.activity.titles[this.activity.mode]);
			TradeFundManageActivity.showDataGrid(this.activity, rows);
		}
	}
}
