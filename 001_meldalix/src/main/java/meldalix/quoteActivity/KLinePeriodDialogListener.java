package meldalix.quoteActivity;

import android.content.DialogInterface;

final class KLinePeriodDialogListener implements android.content.DialogInterface.OnClickListener {
    private KLineActivity activity;

    KLinePeriodDialogListener(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The view is emptied before requestKLineData runs with the new requestFlag.
     */
    public final void onClick(DialogInterface dialog, int which) {
        activity.klineView.clearCallbacks();
        activity.klineView.clearData();
        activity.klineView.resetScroll();
        // Index which maps to requestFlag 33 + which for 0 to 7, so 3 gives 36. Any other index
        // keeps the old flag, yet periodShortTexts[which] is still read.
        switch (which) {
        case 0:
            activity.requestFlag = 33;
            break;

        case 1:
            activity.requestFlag = 34;
            break;

        case 2:
            activity.requestFlag = 35;
            break;

        case 3:
            activity.requestFlag = 36;
            break;

        case 4:
            activity.requestFlag = 37;
            break;

        case 5:
            activity.requestFlag = 38;
            break;

        case 6:
            activity.requestFlag = 39;
            break;

        case 7:
            activity.requestFlag = 40;
            break;
        }
        activity.klineView.setTitle(activity.periodShortTexts[which]);
        KLineActivity.requestKLineData(activity);
    }
}
