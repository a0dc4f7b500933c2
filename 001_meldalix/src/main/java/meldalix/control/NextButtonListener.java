/*
 * Click listener for the dialog's next button, sending message 4 with argument 0 to the dialog's
 * listener if one is set.
 */
package meldalix.control;

import android.view.View;

final class NextButtonListener implements View.OnClickListener {
	/** who's dialog? */
	private PageSelectDialog dialog;

	NextButtonListener(PageSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onMessage(4, 0);
		}
	}
}
