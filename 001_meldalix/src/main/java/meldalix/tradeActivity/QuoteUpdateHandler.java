/*
 * Refreshes the buy/sell screen from the latest quote query and re-arms the 15-second refresh
 * timer. On each message it can clear the form, rebuilds the tradeInfo map from the activity's
 * queryResult table, and then either opens the risk warning or fills in the stock name, the
 * default price, the available quantity, the price levels, the latest price and the limit labels.
 * The map's keys are localized resource strings, so every lookup goes through
 * GtActivity.getResString. The timer is rescheduled unless the risk warning opens or an exception
 * escapes the inner block.
 */
package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.GtActivity;

import app.viewActivity.R;

import java.util.Timer;

final class QuoteUpdateHandler extends Handler {
    final TradeBuySellActivity activity;

    QuoteUpdateHandler(TradeBuySellActivity tradebuysellactivity) {
        activity = tradebuysellactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
	        // Both locals are reused: RM_KEY first holds the risk tip and later the stock code for
	        // the timer, and RL_NUM holds the available quantity.
	        String RM_KEY;
	        String RL_NUM;
            // A "clean" message empties the form and the cached data; a null obj is simply not
            // "clean". If queryResult is still set, the next block refills the map from it.
            if ("clean".equals(msg.obj)) {
                activity.pendingItems.removeAllElements();
                activity.tradeInfo.clear();
                activity.codeEdit.setText("");
                activity.nameText.setText("");
                activity.priceEdit.setText("");
                activity.countEdit.setText("");
                activity.buyCountText.setText("");
            }
            int i;
            // Each rebuild first clears both the key list and the map, so no fields from the
            // previous stock remain.
            if (activity.queryResult != null) {
                activity.pendingItems.removeAllElements();
                activity.tradeInfo.clear();
                // The first row holds the column names, the following rows their values
                for (i = 0; i < activity.queryResult.length; i++) {
                    for (int j = 0; j < activity.queryResult[i].length; j++) {
                        // Row 0 supplies the keys and rows 1 and later supply the values by
                        // column, so the last row wins. For example, {{"code","name"},{"A1","N1"}}
                        // first stores code and name with empty values, then sets them to A1 and
                        // N1. A data row may not be longer than the header row, or elementAt
                        // throws.
                        if (i <= 0) {
                            activity.pendingItems.addElement(activity.queryResult[i][j]);
                            activity.tradeInfo.put(activity.queryResult[i][j], "");
                        } else {
                            activity.tradeInfo.put((String) activity.pendingItems.elementAt(j), activity.queryResult[i][j]);
                        }
                    }
                }
            }
            // The map can be empty after "clean" when there is no queryResult; then only the timer
            // and the redraw run.
            if (activity.tradeInfo != null && activity.tradeInfo.size() > 0) {
                RM_KEY = null;
                try {
                    // The tip is trimmed, so a value made only of spaces counts as no tip.
                    if (activity.tradeInfo.containsKey(GtActivity.getResString(R.string.tradeinfo_risk_tip))) {
                        RM_KEY = ((String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_risk_tip))).trim();
                    }
                    // The warning opens only while riskDialogShown is false. Returning here skips
                    // the screen fill, the timer reschedule and the redraw, and leaves the
                    // previous timer as it was.
                    if (!activity.riskDialogShown && RM_KEY != null && !RM_KEY.equals("")) {
                        activity.showRiskWarning();
                        return;
                    } else {
                        if (activity.marketSpinner != null) {
                            // The spinner position is the index of the market-type value in
                            // accountTypes. The index is printed to standard output, and -1 (not
                            // found) leaves the selection unchanged.
                            i = activity.accountTypes.indexOf(activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_market_type)));
                            System.out.println((new StringBuilder()).append("market Pos:").append(i).toString());
                            if (i >= 0)
                                activity.marketSpinner.setSelection(i);
                        }
                        activity.nameText.setText((CharSequence) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_stock_name)));
                        // A default price is filled in only when the price box is empty, so a
                        // price the user typed stays across refreshes.
                        if (activity.priceEdit.getText().length() == 0) {
                            String bidPrice = "";
                            // Direction 0 takes the sell-1 price and falls back to the recent
                            // price, then to yesterday's close, when a value is exactly 0.0, 0.00
                            // or 0.000. For example, a sell-1 of 0.00 with a recent price of 12.35
                            // gives 12.35. A missing key yields null, and equals then throws; the
                            // inner catch absorbs it.
                            if (activity.tradeDirection == 0) {
                                bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_1_price));
                                if (bidPrice.equals("0.0") || bidPrice.equals("0.00") || bidPrice.equals("0.000")) {
                                    bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_recent_price));
                                    if (bidPrice.equals("0.0") || bidPrice.equals("0.00") || bidPrice.equals("0.000")) {
                                        bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_closed_yesterday_price));
                                    }
                                }
                            } else if (activity.tradeDirection == 1) {
                                // Direction 1 uses the same zero test, starting from the buy-1
                                // price and then the current price.
                                bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_1_price));
                                if (bidPrice.equals("0.0") || bidPrice.equals("0.00") || bidPrice.equals("0.000")) {
                                    bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_current_price));
                                    if (bidPrice.equals("0.0") || bidPrice.equals("0.00") || bidPrice.equals("0.000"))
                                        bidPrice = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_closed_yesterday_price));
                                }
                            }
                            // For any other direction bidPrice stays "", so the box is left empty.
                            activity.priceEdit.setText(bidPrice);
                            // setPriceFilter receives whether trustTypeSpinner is at position 0.
                            activity.setPriceFilter(activity.trustTypeSpinner.getSelectedItemPosition() == 0);
                        }

                        // Direction 0 shows the can-buy quantity and direction 1 the shares
                        // available. A missing entry becomes "0", and lastPrice receives the same
                        // text as buyCountText.
                        if (activity.tradeDirection == 0) {
                            activity.countTitleText.setText(GtActivity.getResString(R.string.tradeinfo_can_buy_quantity));
                            RL_NUM = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_can_buy_quantity));
                            if (RL_NUM == null)
                                RL_NUM = "0";
                            activity.lastPrice = RL_NUM;
                            activity.buyCountText.setText(RL_NUM);
                        } else if (activity.tradeDirection == 1) {
                            activity.countTitleText.setText(GtActivity.getResString(R.string.tradeinfo_the_number_of_shares_available));
                            RL_NUM = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_the_number_of_shares_available));
                            if (RL_NUM == null)
                                RL_NUM = "0";
                            activity.lastPrice = RL_NUM;
                            activity.buyCountText.setText(RL_NUM);
                        }


                        // Each of the six price-level lines is the label, two spaces, the price,
                        // two spaces and the volume. A missing price, or one starting with "0.00",
                        // shows "--", so 0.005 becomes "--" while 0.0 and 0.01 show as given. A
                        // missing volume shows "--", but a zero volume shows as is.
                        String RL_LABEL = GtActivity.getResString(R.string.tradeinfo_sell_1_label);
                        String RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_1_price));
                        String RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_1_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.sellPrice1TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_buy_1_label);
                        RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_1_price));
                        RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_1_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.buyPrice1TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_sell_2_label);
                        RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_2_price));
                        RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_2_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.sellPrice2TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_buy_2_label);
                        RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_2_price));
                        RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_2_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.buyPrice2TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_sell_3_label);
                        RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_3_price));
                        RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_sell_3_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.sellPrice3TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_buy_3_label);
                        RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_3_price));
                        RL_NUM2 = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_buy_3_volume));
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        if (RL_NUM2 == null)
                            RL_NUM2 = "--";
                        ((TextView) activity.findViewById(R.id.buyPrice3TextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).append("  ").append(RL_NUM2).toString());
                        // The latest price uses the recent-price key for direction 0 and the
                        // current-price key for direction 1. For any other direction, RL_PRC keeps
                        // the buy-3 price set above.
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_newest);
                        if (activity.tradeDirection == 0) {
                            RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_recent_price));
                        } else if (activity.tradeDirection == 1) {
                            RL_PRC = (String) activity.tradeInfo.get(GtActivity.getResString(R.string.tradeinfo_current_price));
                        }
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        ((TextView) activity.findViewById(R.id.curTextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).toString());
                        // For the rise and limit lines, the label text itself is the map key, so
                        // the shown label and the looked-up field share one resource string. A
                        // negative value such as -0.05 does not start with "0.00" and is shown.
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_amount_of_increase);
                        RL_PRC = (String) activity.tradeInfo.get(RL_LABEL);
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        ((TextView) activity.findViewById(R.id.riseTextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_limit_up);
                        RL_PRC = (String) activity.tradeInfo.get(RL_LABEL);
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        ((TextView) activity.findViewById(R.id.riseStopTextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).toString());
                        RL_LABEL = GtActivity.getResString(R.string.tradeinfo_limit_dwon);
                        RL_PRC = (String) activity.tradeInfo.get(RL_LABEL);
                        if (RL_PRC == null || RL_PRC.startsWith("0.00"))
                            RL_PRC = "--";
                        ((TextView) activity.findViewById(R.id.fallStopTextView)).setText((new StringBuilder(String.valueOf(RL_LABEL))).append("  ").append(RL_PRC).toString());
                    }
                } catch (Throwable throwable2) {
                    // Failures in the risk check or the screen fill are only printed, so the timer
                    // below is still rescheduled.
                    throwable2.printStackTrace();
                }
            }
            // Every call cancels the previous Timer and creates a new one. The query task runs once after 15000 ms (15 s), uses
            // the code read at this moment, and is only scheduled while isActive.
            RM_KEY = activity.codeEdit.getText().toString();
            if (activity.timer != null)
                activity.timer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so a fresh one is made even when
            // nothing will be scheduled on it.
            activity.timer = new Timer();
            if (activity.isActive) {
                // The task receives this handler and the code captured above.
                RefreshTimerTask refreshtimertask = new RefreshTimerTask(this, RM_KEY);
                activity.timer.schedule(refreshtimertask, 15000L);
            }
            // postInvalidate may be called from any thread; it requests a redraw of the root
            // layout.
            activity.rootLayout.postInvalidate();
        } catch (Throwable throwable) {
            // Errors outside the inner block, such as a data row longer than the header, skip the
            // timer and the redraw.
            throwable.printStackTrace();
            return;
        }
        return;
    }
}
