/*
 * Turns the quote stored in activity.quoteRows into screen state, then schedules the next query. A
 * "clean" obj first empties the collections and every input field. Row 0 of quoteRows names the
 * columns in pendingList, and later rows fill marketIdMap by column position. That map then sets
 * the market spinner, stock name, an empty price box and the available quantity, chosen by
 * tradeMode. Each message ends by replacing refreshTimer and, while the activity is active,
 * scheduling a QueryTimerTask 15 seconds out, so every handled message restarts the refresh cycle.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.os.Handler;
import android.os.Message;

import app.GtActivity;

import app.viewActivity.R;

import java.util.Timer;

/**
     * 处理行情查询结果，刷新界面并定时再次查询
     */
    final class QueryResultHandler extends Handler {
	/**
	 * Package-visible because QueryTimerTask reaches the activity through this handler.
	 */
	final QuoteTransferBuySellActivity activity;
	
	QueryResultHandler(QuoteTransferBuySellActivity a) {
	    activity = a;
	}
	@Override
	public final void handleMessage(Message message) {
	    Object strObj = message.obj;
	    if ("clean".equals(strObj)) {
		activity.pendingList.removeAllElements();
		activity.marketIdMap.clear();
		activity.codeEditText.setText("");
		activity.nameTextView.setText("");
		activity.priceEditText.setText("");
		activity.countEditText.setText("");
		activity.buyCountTextView.setText("");
		activity.seatSnEditText.setText("");
		activity.appointSnEditText.setText("");
	    }
	    String[][] rows = activity.quoteRows;
	    if (rows != null) {
		activity.pendingList.removeAllElements();
		activity.marketIdMap.clear();
		for (int i = 0; i < rows.length; i++) {
		    String[] values = rows[i];
		    for (int c = 0; c < values.length; c++) {
			// Row 0 is the header: each cell becomes a column name with an empty value. In later
			// rows cell c goes under the name at position c. For example, header {name, price}
			// with row {X, 1.00} maps name to X and price to 1.00. With several data rows, the
			// last row wins.
			if (i <= 0) {
			    activity.pendingList.addElement(values[c]);
			    // 初始化行情列名的Map时，值先填为空字符串
			    activity.marketIdMap.put(values[c], "");
			} else {
			    String colName = activity.pendingList.elementAt(c);
			    activity.marketIdMap.put(colName, values[c]);
			}
		    } // for c
		}
	    } // if (rows != null) {
	    if (activity.marketIdMap != null && activity.marketIdMap.size() > 0) {
		if (activity.marketSpinner != null) {
		    String marketId = (String) activity.marketIdMap
			    .get(GtActivity.getResString(R.string.tradeinfo_market_type));
		    int marketIndex = activity.marketCodes.indexOf(marketId);
		    if (marketIndex >= 0) {
			activity.marketSpinner.setSelection(marketIndex);
		    }
		}
		String name = (String) activity.marketIdMap
		        .get(GtActivity.getResString(R.string.tradeinfo_stock_name));
		activity.nameTextView.setText(name);
		// Filled only when empty, so a price the user typed survives each refresh; CodeTextWatcher
		// empties it when a six-character code is entered.
		if (activity.priceEditText.getText().length() == 0) {
		    String price = "";
		    if (activity.tradeMode == 0) {
		        price = (String) activity.marketIdMap
		                .get(GtActivity.getResString(R.string.tradeinfo_sell_1_price)); // 卖1
		        // Zero written with one to three decimals counts as no price, so buying falls back
		        // from sell 1 to the latest price and then yesterday's close. For example, sell 1
		        // "0.00" with latest "12.30" gives "12.30". Modes other than 0 and 1 leave the
		        // price empty.
		        if (price.equals("0.0") || price.equals("0.00") || price.equals("0.000")) {
		           price = (String) activity.marketIdMap
		                .get(GtActivity.getResString(R.string.tradeinfo_recent_price)); // 最新价
		           if (price.equals("0.0") || price.equals("0.00") || price.equals("0.000")) {
		               price = (String) activity.marketIdMap
			                .get(GtActivity.getResString(R.string.tradeinfo_closed_yesterday_price)); // 昨收价
		           }
		        }
		    } else if (activity.tradeMode == 1) {
		        price = (String) activity.marketIdMap
		                .get(GtActivity.getResString(R.string.tradeinfo_buy_1_price)); // 买1
		        if (price.equals("0.0") || price.equals("0.00") || price.equals("0.000")) {
		           price = (String) activity.marketIdMap
		                .get(GtActivity.getResString(R.string.tradeinfo_current_price)); // 最新价
		           if (price.equals("0.0") || price.equals("0.00") || price.equals("0.000")) {
		               price = (String) activity.marketIdMap
			                .get(GtActivity.getResString(R.string.tradeinfo_closed_yesterday_price)); // 昨收价
		           }
		        }
		    }
		    activity.priceEditText.setText(price);
		}
		// 买入请求
		if (activity.tradeMode == 0) {
		    String statusText = (String) activity.marketIdMap.get(GtActivity.getResString(R.string.tradeinfo_can_buy_quantity));
		    if (statusText == null) {
			statusText = "0";
		    }
		    activity.statusText = statusText;
		    activity.buyCountTextView.setText(statusText);
		} else if (activity.tradeMode == 1) {
		    String statusText = (String) activity.marketIdMap
		            .get(GtActivity.getResString(R.string.tradeinfo_the_number_of_shares_available));
		    if (statusText == null) {
			statusText = "0";
		    }
		    activity.statusText = statusText;
		    activity.buyCountTextView.setText(statusText);
		}
	    } // if (activity.marketIdMap != null && activity.marketIdMap.size() > 0) {
	    if (activity.refreshTimer != null) {
	        activity.refreshTimer.cancel();
	    }
	    // Cancelling first keeps at most one pending refresh. When the activity is inactive the
	    // new Timer gets no task, so the cycle stops until another message arrives.
	    activity.refreshTimer = new Timer();
	    if (activity.active) {
	        QueryTimerTask task = new QueryTimerTask(this);
	        activity.refreshTimer.schedule(task, 15000);
	    }
	    activity.tradeBuySellLayout.postInvalidate();
	}
    }
