/*
 * Closes the menu popup. For positions 0–2 it also reopens HomeViewActivity, sends it a message
 * through instance9 and finishes. Position 3 only closes the popup, and other positions leave it
 * open.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.viewActivity.HomeViewActivity;

/**
 * Handles clicks in the menu popup of {@link OldDataAnalysisActivity}.
 */
final class OldDataMenuListener implements AdapterView.OnItemClickListener {
  private OldDataAnalysisActivity activity;
  OldDataMenuListener(OldDataAnalysisActivity parent) {
    this.activity = parent;
  }
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position == 0) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      // Positions 0, 1 and 2 send 4, 5 and 6 as onMessage's second argument, each with 1 as the
      // first.
      HomeViewActivity.instance9.onMessage(1, 4);
      activity.menuPopup.dismiss();
      activity.finish();
    }
    if (position == 1) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      HomeViewActivity.instance9.onMessage(1, 5);
      activity.menuPopup.dismiss();
      activity.finish();
    }
    if (position == 2) {
      Intent intent = new Intent();
      intent.setClass(activity, HomeViewActivity.class);
      activity.startActivity(intent);
      HomeViewActivity.instance9.onMessage(1, 6);
      activity.menuPopup.dismiss();
      activity.finish();
    }
    if (position == 3) {
      // Closing the popup only; this screen stays open.
      activity.menuPopup.dismiss();
    }
  }
}
