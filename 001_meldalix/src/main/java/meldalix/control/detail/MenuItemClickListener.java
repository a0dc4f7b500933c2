/*
 * Handles the five toolbar positions on MinChartPage. Positions 0, 1 and 3 start HomeViewActivity
 * and finish the chart activity; 1 and 3 also message the existing home instance. Position 2 opens
 * a stock research web view built from AppConfig, and position 4 shows or closes the page's popup
 * menu. Positions outside 0 to 4 do nothing.
 */
package meldalix.control.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	private MinChartPage owner;
	
	MenuItemClickListener(MinChartPage page)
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
				Intent i = new Intent();
				i.setClass(this.owner.activity, HomeViewActivity.class);
				this.owner.activity.startActivity(i);
				// finish removes the chart activity from the back stack, so going back from home
				// does not return here.
				this.owner.activity.finish();
				break;
			}
			case 1:
			{
				Intent i = new Intent();
				i.setClass(this.owner.activity, HomeViewActivity.class);
				this.owner.activity.startActivity(i);
				// HomeViewActivity.instance9, if one exists, gets the message, since startActivity returns
				// before the new activity is created.
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(2));
				this.owner.activity.finish();
				break;
			}
			case 2:
			{
				// The URL is the configured research base, then &stockcode= and the page's code,
				// then the user parameters from AppConfig. For example, code 600000 adds
				// &stockcode=600000 before those parameters.
				String url = new StringBuilder(String.valueOf(AppConfig.stockResearchUrl)).append("&stockcode=").append(this.owner.stockCode).append(AppConfig.appendUserParams("&")).toString();
				System.out.println("url:" + url);
				AppView appView = new AppView();
				Bundle extras = new Bundle();
				extras.putString("title", GtActivity.getResString(R.string.DetailPage_stockResearch));
				extras.putString("url", url);
				appView.putExtras(extras);
				appView.setTargetClass(this.owner.activity, 7);
				this.owner.activity.startActivity(appView);
				this.owner.activity.finish();
				break;
			}
			case 3:
			{
				Intent i = new Intent();
				i.setClass(this.owner.activity, HomeViewActivity.class);
				this.owner.activity.startActivity(i);
				// Same path as position 1, but it sends 1 instead of 2 as the message argument.
				if (HomeViewActivity.instance9 != null)
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(1));
				this.owner.activity.finish();
				break;
			}
			case 4:
			{
				// toggles the popup menu above the toolbar
				if (this.owner.menuPopup != null)
				{
					if (this.owner.menuPopup.isShowing())
					{
						this.owner.menuPopup.dismiss();
						break;
					}
					int gridHeight = owner.toolbarGrid.getHeight();
					// A y offset of the toolbar height puts the popup just above the toolbar. With no
					// popup, nothing happens.
					this.owner.menuPopup.showAtLocation((View) this.owner.pageLayout.findViewById(R.id.myminchart), Gravity.BOTTOM, 0, gridHeight);
				}
			}
		}
	}
}
