/*
 * Passes the row picked in the indicator dialog straight to the chart, whose getIndicatorNames
 * list filled that dialog.
 */
package meldalix.control.detail;

import android.content.DialogInterface;

final class IndexDialogListener implements DialogInterface.OnClickListener {

    private KLinePage page;

    IndexDialogListener(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        page.klineView.selectIndicator(which);
    }

}
