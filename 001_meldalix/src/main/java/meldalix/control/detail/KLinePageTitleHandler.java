/*
 * Runs the two string messages KLinePage posts, on the thread that created the handler. "request"
 * resends pending engine requests, shows progress and sends the chart's main data request with the
 * page as callback. "updateTitle" writes lastData into the title bar. Any other message is
 * ignored. The request here must stay in step with the one in CycleDialogListener.
 */
package meldalix.control.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;
import app.quote.BytePair;

final class KLinePageTitleHandler extends Handler {

    private KLinePage page;

    KLinePageTitleHandler(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void handleMessage(Message message) {
        if ("request".equals(message.obj)) {

            if ("request".equals(message.obj)) {
                QuoteDataEngine.getInstance().resendAll();
                page.activity.showProgress();
                // Each request takes a new id from nextId, and onResult reuses that id for its
                // follow-up requests.
                short requestId = QuoteDataEngine.getInstance().nextId();
                byte[] fields = {1, 2, 4, 3, 7, 5, 6, 8};
                BytePair[] series = {
                        new BytePair((byte) 5, (byte) 60),
                        new BytePair((byte) 3, (byte) 30),
                        new BytePair((byte) 4, (byte) 30),
                        new BytePair((byte) 2, (byte) 60)
                };
                QuoteDataEngine.getInstance().sendFieldsRequest(
                        page.stockCode,
                        page.stockType,
                        page.cycleType,
                        (short) ((Math.max(page.screenWidth, page.screenHeight) - page.klineView.getLabelWidth()) / 6),
                        fields,
                        series,
                        page,
                        requestId);


            }

        } else if ("updateTitle".equals(message.obj)) {
            // The title becomes description, a space, then signature, replacing the "<name>
            // <code>" text the page constructor set.
            TextView titleText = (TextView) page.activity
                    .findViewById(R.id.TitleText);
            titleText.setText((new StringBuilder(String
                    .valueOf(page.lastData.description))).append(" ")
                    .append(page.lastData.signature).toString());
        }
    }
}
