/*
 * Turns a message into a dialog on the activity. An arg1 of 3 builds a numeric amount prompt whose
 * confirm button submits a trade; any other arg1 is passed on as the option index of a confirm
 * dialog. In both cases obj supplies the dialog's message text. Any exception while building the
 * dialog is printed and dropped, so no dialog appears.
 */
package meldalix.tradeActivity.fund;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

import app.GtActivity;

import app.viewActivity.R;

final class InputDialogHandler extends Handler {
	private FundOptActivity activity;

	InputDialogHandler(FundOptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			if (msg.arg1 == 3) {
				String title = GtActivity.getResString(R.string.dialog_title);
				String message = (String) msg.obj;
				// A fresh EditText per dialog replaces the shared field, which the confirm
				// listener later reads.
				this.activity.amountEdit = new EditText(this.activity);
				// TYPE_CLASS_NUMBER limits the keyboard to digits.
				this.activity.amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				new AlertDialog.Builder(this.activity).setTitle(title)
						.setView(this.activity.amountEdit).setMessage(message)
						.setPositiveButton(GtActivity.getResString(R.string.btn_confirm),
								new InputConfirmClickListener(this.activity))
						.setNegativeButton(GtActivity.getResString(R.string.btn_cancel),
								new InputCancelClickListener(this.activity))
						.show();
			} else {
				this.activity.showConfirmDialog(GtActivity
						.getResString(R.string.dialog_title),
						(String) msg.obj, msg.arg1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
