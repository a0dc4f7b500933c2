/*
 * Handles a message carrying a PointBlock. It always hands the block to
 * KLineActivity.showMinChart, then toggles the activity's chartPopup: the popup is closed when
 * shown and otherwise opened centred over the mykline view.
 */
package meldalix.quoteActivity;

import android.view.Gravity;
import android.view.View;
import android.os.Handler;
import android.os.Message;

import app.viewActivity.R;

import app.quote.PointBlock;

final class KLineDrawHandler extends Handler {
    private KLineActivity activity;

    KLineDrawHandler(KLineActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        KLineActivity.showMinChart(activity, (PointBlock) message.obj);
        // showMinChart runs before this check, so the data is passed on even when the message ends
        // up closing the popup. With no popup, nothing more happens.
        if (activity.chartPopup != null) {
            if (activity.chartPopup.isShowing()) {
                activity.chartPopup.dismiss();
            } else {
                // With TOP|LEFT gravity these offsets centre the popup. For example, a 480
                // wide screen with a 200 wide popup gives x = 140.
                activity.chartPopup.showAtLocation((View) activity.findViewById(R.id.mykline), Gravity.LEFT | Gravity.TOP,
                        (activity.screenWidth - activity.chartPopup.getWidth()) / 2,
                        (activity.screenHeight - activity.chartPopup.getHeight()) / 2);
            }
        }
    }
}
