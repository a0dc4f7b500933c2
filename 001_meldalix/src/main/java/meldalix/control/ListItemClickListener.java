/*
 * Row click listener for the dialog's list, sending message 0 with the tapped row's position to
 * the dialog's listener if one is set.
 */
package meldalix.control;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	/** who's dialog? */
	private PageSelectDialog dialog;

	ListItemClickListener(PageSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (dialog.listener != null) {
			dialog.listener.onMessage(0, position);
		}
	}

}
