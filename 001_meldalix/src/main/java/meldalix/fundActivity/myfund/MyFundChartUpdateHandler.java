/*
 * Refreshes the chart screen after quote data changes. It hands quoteData to the chart. It updates
 * the info-and-price view with the span under the chart cursor and the span before it. It
 * reapplies any pending name text. Each step runs only when the objects it uses are non-null.
 */
package meldalix.fundActivity.myfund;

import android.os.Handler;
import android.os.Message;

final class MyFundChartUpdateHandler extends Handler{
	 private MyFundChartActivity activity;
		
	 MyFundChartUpdateHandler(MyFundChartActivity activity){
			this.activity = activity;
		}
	     @Override
	     public final void handleMessage(Message msg) {
					if (activity.quoteData != null && activity.fundChart != null) {
						if (activity.isDataLoaded) {
							activity.getResources().getConfiguration();
						}

						activity.fundChart.setData(activity.quoteData);
					}

					if(activity.infoAndPrice!=null&&activity.fundChart!=null&&activity.quoteData!=null){
						// For example, a cursor at 5 passes spans[5] as the current entry and
						// spans[4] as the previous one.
						int currentIndex = activity.fundChart.getCursorIndex();
						// The previous index is clamped to 0, so at index 0 both values passed are
						// the same entry. currentIndex must lie within spans.
						int last = currentIndex - 1;
						if (last < 0) {
							last = 0;
						}
						activity.infoAndPrice
								.updateQuote(activity.quoteData.spans[currentIndex],
										activity.quoteData.spans[last],
										activity.quoteData.cursor);
					}

					// pendingCode comes from MyFundChartDataListener; an empty string is skipped
					// like null.
					if (activity.infoAndPrice != null && activity.pendingCode != null && activity.pendingCode.length() > 0) {
						activity.infoAndPrice.setXmlData(activity.pendingCode);
					}
				}
			}
