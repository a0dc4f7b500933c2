/*
 * Enables the confirm button inside the given root view while the watched compound button is
 * checked, and disables it when it is unchecked.
 */
package meldalix.tradeActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import app.viewActivity.R;

final class ConfirmToggleListener implements CompoundButton.OnCheckedChangeListener {
	private NoticeDialogHandler owner;
	private final View rootView;
	
	ConfirmToggleListener(NoticeDialogHandler handler, View view){
		owner = handler;
		rootView = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		// The button is looked up again on each change, so the root view must contain the confirm
		// id.
		final Button confirmButton = (Button) rootView.findViewById(R.id.confirm);
		
		if (checked)
			confirmButton.setEnabled(true);
		else confirmButton.setEnabled(false);
	}
}
