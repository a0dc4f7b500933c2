/*
 * Turns each toolbar tap into a return to HomeViewActivity. Position 0 just reopens it, positions
 * 1–3 also send it a message through its static instance9, and position 4 toggles the menu popup
 * instead. Every return finishes this activity.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

/**
 * Handles clicks in the bottom toolbar of {@link OldDataAnalysisActivity}.
 */
final class OldDataCatalogListener implements AdapterView.OnItemClickListener  {
  private OldDataAnalysisActivity activity;
  OldDataCatalogListener(OldDataAnalysisActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      activity.finish();
    } else if (position == 1) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      // onMessage is called right after startActivity, which only queues the launch, so the
      // message goes to the instance that instance9 refers to at that point. Positions 1, 2 and 3
      // send second arguments 2, 0 and 1.
      HomeViewActivity.instance9.onMessage(1, 2);
      activity.finish();
    } else if (position == 2) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      HomeViewActivity.instance9.onMessage(1, 0);
      activity.finish();
    } else if (position == 3) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      HomeViewActivity.instance9.onMessage(1, 1);
      activity.finish();
    } else if (position == 4) {
      // toggle the menu popup above the toolbar
      if (activity.menuPopup != null) {
        if (activity.menuPopup.isShowing()) {
          activity.menuPopup.dismiss();
        } else {
          // Offsetting by the toolbar height makes the popup sit above the toolbar.
          int yOffset = activity.toolbarGrid.getHeight();
          activity.menuPopup.showAtLocation((View) 
            activity.findViewById(R.id.ListView_catalog),
            Gravity.BOTTOM, 0, yOffset);
        }
      }
    }
  }
}
