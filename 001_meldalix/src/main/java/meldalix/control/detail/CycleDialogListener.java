/*
 * Handles a row picked in the K-line cycle dialog. It empties and rewinds the chart, stores the
 * row's cycle code on the page, retitles the chart, and sends QuoteDataEngine a fresh data request
 * with the page as callback. The request matches the "request" branch of KLinePageTitleHandler, so
 * the two must change together, and replies come back through KLinePage.onResult.
 */
package meldalix.control.detail;

import android.content.DialogInterface;

import app.protocol.QuoteDataEngine;
import app.quote.BytePair;

final class CycleDialogListener implements DialogInterface.OnClickListener {

    private KLinePage page;

    CycleDialogListener(KLinePage kLinePage) {
        page = kLinePage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Old bars are dropped and the scroll position reset before any data for the new cycle
        // arrives.
        page.klineView.clearData();
        page.klineView.resetScroll();

        // Rows 0 to 7 map in order to codes 33 to 40; for example, row 3 gives 36. Any other row
        // leaves cycleType as it was.
        switch (which) {
            default:
                break;

            case 0:
                page.cycleType = (byte) 33;
                break;
            case 1:
                page.cycleType = (byte) 34;
                break;
            case 2:
                page.cycleType = (byte) 35;
                break;
            case 3:
                page.cycleType = (byte) 36;
                break;
            case 4:
                page.cycleType = (byte) 37;
                break;
            case 5:
                page.cycleType = (byte) 38;
                break;
            case 6:
                page.cycleType = (byte) 39;
                break;
            case 7:
                page.cycleType = (byte) 40;
                break;

        }
        // cycleNames is indexed by the same row as the periodNames list shown in the dialog, so
        // the two arrays must keep the same order.
        page.klineView.setTitle(page.cycleNames[which]);

        // request the K-line data for the selected cycle
        {
            QuoteDataEngine.getInstance().resendAll();
            page.activity.showProgress();
            short requestId = QuoteDataEngine.getInstance().nextId();
            byte[] fields = {1, 2, 4, 3, 7, 5, 6, 8};
            BytePair[] series = {
                    new BytePair((byte) 5, (byte) 60),
                    new BytePair((byte) 3, (byte) 30),
                    new BytePair((byte) 4, (byte) 30),
                    new BytePair((byte) 2, (byte) 60)};
            // The count is the longer screen side minus the chart's label width, divided by 6. For
            // example, 800 and 480 with an 80-pixel label give (800 - 80) / 6 = 120.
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

    }

}
