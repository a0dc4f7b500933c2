/*
 * Handles the popup menu items of MinChartPage. Item 0 opens a stock information web view. Item 1
 * stores the current stock in AppConfig.userInfo and opens StockLookUpActivity with the
 * twoStockCompFlag set. Item 2 shows an info dialog, or an error when there are no info items.
 * Items 3 and 4 start buying or selling. Each item dismisses menuPopup. Items 3 and 4 refuse price
 * modes 1 and 9, then open the trade screen when logged in and the trade login screen otherwise.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.quote.FileHeader;

import meldalix.tradeActivity.TradeBuySellActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;

final class TradeMenuClickListener implements AdapterView.OnItemClickListener
{
	private MinChartPage owner;
	
	TradeMenuClickListener(MinChartPage page)
	{
		this.owner = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch (position)
		{
			case 0:
			{
				this.owner.menuPopup.dismiss();
				String url = new StringBuilder(String.valueOf(AppConfig.gaoInfoUrl)).append("&code=").append(this.owner.stockCode).append(AppConfig.appendUserParams("&")).toString();
				AppView appView = new AppView();
				Bundle extras = new Bundle();
				extras.putString("title", GtActivity.getResString(R.string.DetailPage_stockInfo));
				extras.putString("url", url);
				appView.putExtras(extras);
				appView.setTargetClass(this.owner.activity, 7);
				this.owner.activity.startActivity(appView);
				break;
			}
			case 1:
			{
				// Replaces any earlier AppConfig.userInfo with a new header for the current
				// stock's name, code, type and price mode.
				AppConfig.userInfo = new FileHeader();
				AppConfig.userInfo.description = this.owner.stockName;
				AppConfig.userInfo.signature = this.owner.stockCode;
				AppConfig.userInfo.minorVersion = this.owner.stockType;
				AppConfig.userInfo.patchVersion = this.owner.priceMode;
				Intent i = new Intent();
				Bundle extras = new Bundle();
				extras.putBoolean("twoStockCompFlag", true);
				i.putExtras(extras);
				i.setClass(this.owner.activity, StockLookUpActivity.class);
				this.owner.activity.startActivity(i);
				this.owner.menuPopup.dismiss();
				break;
			}
			case 2:
				// A null list and an empty list are treated alike.
				if ((owner.infoItems == null) || (owner.infoItems.size() == 0))
					this.owner.activity.showErrorDialog(GtActivity.getResString(R.string.MinChartPage_No_Stock_Info_Mine));
				else
					this.owner.createDialog(0).show();
				this.owner.menuPopup.dismiss();
				break;
			case 3:
			case 4:
				this.owner.menuPopup.dismiss();
				// For these modes only the error is shown; the popup was already closed above.
				if ((this.owner.priceMode == 1) || (this.owner.priceMode == 9))
				{
					this.owner.activity.showErrorDialog(GtActivity.getResString(R.string.DetailPage_NotSale));
					break;
				}
				if (AppConfig.tradeLoggedIn)
				{
					Intent i = new Intent();
					Bundle extras = new Bundle();
					// Position 3 maps to index 0 and position 4 to index 1, so one path serves
					// both buy and sell. The login branch uses the same mapping for tradeType.
					extras.putInt("buysellIndex", position == 3 ? 0 : 1);
					extras.putString("stockCode", this.owner.stockCode);
					// The login details held as statics on TradeHomeActivity are forwarded in the
					// extras, so the trade screen opens without a new login.
					extras.putInt("userType", TradeHomeActivity.userType);
					extras.putString("userName", TradeHomeActivity.userName);
					extras.putString("password", TradeHomeActivity.password);
					i.putExtras(extras);
					i.setClass(this.owner.activity, TradeBuySellActivity.class);
					this.owner.activity.startActivity(i);
				}
				else
				{
					Intent i = new Intent();
					Bundle extras = new Bundle();
					extras.putString("stockCode", this.owner.stockCode);
					extras.putInt("tradeType", position == 3 ? 0 : 1);
					i.putExtras(extras);
					i.setClass(this.owner.activity, TradeLoginActivity.class);
					this.owner.activity.startActivity(i);
				}
				break;
		}
	}
}
