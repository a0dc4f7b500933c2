/*
 * The toolbar handler for stock lookup. Position 0 just returns to HomeViewActivity. Positions 1
 * to 3 also send HomeViewActivity.instance9.onMessage(1, n) and finish. Position 4 toggles the
 * popup menu.
 */
package app.viewActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

final class StockMenuListener implements AdapterView.OnItemClickListener {
	private StockLookUpActivity activity;

		StockMenuListener(StockLookUpActivity activity) {	
			this.activity = activity;
		}
		@Override
		public final void onItemClick(AdapterView listView, View itemView, int position, long realId) {
			switch (position) {
			case 0: { // 返回
				Intent intent = null;
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			}
			// Positions 1, 2 and 3 send codes 2, 0 and 1. Unlike the popup items, they do not
			// dismiss menuPopup.
			case 1: {
				Intent intent = null;
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 2);
				activity.finish();
				break;
			}
			case 2: {
				Intent intent = null;
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 0);
				activity.finish();
				break;
			}
			case 3: {
				Intent intent = null;
				intent = new Intent();
				intent.setClass(activity, HomeViewActivity.class);
				activity.startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 1);
				activity.finish();
				break;
			}
			case 4: { // 显示菜单
				// With no popup built, a tap does nothing.
				if (activity.menuPopup != null) {
					if (activity.menuPopup.isShowing()) {
						activity.menuPopup.dismiss();
					} else {
						// The y offset from the bottom equals the toolbar grid's height, so the
						// popup appears just above the toolbar.
						int marginBottom = activity.toolbarGrid.getHeight();
						activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.GridView_toolbar), Gravity.BOTTOM, 0, marginBottom);
					}
				}
			}}
		}
	};
