package cn.lanvezo.boc.iforex.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * The static show methods keep one shared dialog and dismiss it automatically after delay (10000
 * ms) unless needCancel was cleared first.
 */
public class ProgressDialogEx extends ProgressDialog {

	public ProgressDialogEx(Context context) {
		super(context);
	}

	public ProgressDialogEx(Context context, int theme) {
		super(context, theme);
	}
	private static Handler handler = new Handler();
	private static ProgressDialog dialog;
	/**
	 * Cleared by dismiss() and by the timeout itself, so a later run of the runnable does nothing.
	 */
	private static boolean needCancel = true;
	private static final int delay = 10000;
	private static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (needCancel) {
				if (dialog != null) {
					dialog.dismiss();
					needCancel = false;
				}
			}
		}
	};

	/**
	 * 
	 * @param context
	 *            Context
	 * @param title
	 *            the title to be displayed in the progress dialog
	 * @param message
	 *            the message to be displayed in the progress dialog
	 */
	public static ProgressDialog show(Context context, CharSequence title,
			CharSequence message) {
		// Reset before posting so the timeout applies to the dialog shown here.
		needCancel = true;
		if (handler == null) {
			handler = new Handler();
		}
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
		// ProgressDialog.show creates a plain ProgressDialog, not a ProgressDialogEx, so
		// dismissing it directly does not clear needCancel.
		dialog = ProgressDialog.show(context, title, message);
		return dialog;
	}

	/**
	 * 
	 * @param context
	 *            Context
	 * @param title
	 *            the title to be displayed in the progress dialog
	 * @param message
	 *            the message to be displayed in the progress dialog
	 * @param indeterminate
	 *            Whether this dialog will be indeterminate
	 * @param cancelable
	 *            Whether this dialog is cancelable
	 */
	public static ProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		needCancel = true;
		if (handler == null) {
			handler = new Handler();
		}
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
		dialog = ProgressDialog.show(context, title, message, indeterminate, cancelable);
		return dialog;
	}

	/**
	 * 
	 * @param context
	 *            Context
	 * @param title
	 *            the title to be displayed in the progress dialog
	 * @param message
	 *            the message to be displayed in the progress dialog
	 * @param indeterminate
	 *            Whether this dialog will be indeterminate
	 * @param cancelable
	 *            Whether this dialog is cancelable
	 * @param cancelListener
	 *            Cancel->listener
	 */
	public static ProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		needCancel = true;
		if (handler == null) {
			handler = new Handler();
		}
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
		dialog = ProgressDialog.show(context, title, message, indeterminate, cancelable,
				cancelListener);
		return dialog;
	}



	/**
	 * 
	 * @param context
	 *            Context
	 * @param title
	 *            the title to be displayed in the progress dialog
	 * @param message
	 *            the message to be displayed in the progress dialog
	 * @param indeterminate
	 *            Whether this dialog will be indeterminate
	 */
	public static ProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		needCancel = true;
		if (handler == null) {
			handler = new Handler();
		}
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delay);
		dialog = ProgressDialog.show(context, title, message, indeterminate);
		return dialog;
	}


	@Override
	public void dismiss() {
		// Acts on the dialog from the last static show as well as on this instance; dialog is null
		// until one of those has run.
		needCancel = false;
		if (dialog != null) {
			dialog.dismiss();
		}
		super.dismiss();
	}
}
