/*
 * Builds the reset-password screen and sends the reset request for the email the user types. The
 * constructor inflates the layout, finds the email field and the confirm image, attaches the three
 * listeners, then calls refreshView to set up the shared header and footer. Touching the image
 * swaps in its pressed picture. A click hides the keyboard, restores the normal picture and checks
 * the email with Util.checkEmailWithWarning. Only a passing address starts
 * ResetPasswordAsynHandler, which shows a progress dialog, makes the request off the UI thread,
 * then dismisses the dialog and shows a toast with the outcome.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.ResetPasswordHandler;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;

public class PersonalInfoForgetPasswdViewHandler extends BaseViewHandler
		implements IViewHandler {

	private LinearLayout view = null;

	private EditText email_address_editText = null;

	private ImageView forget_passwd_confirm_image = null;

	private OnFocusChangeListener edittextFocusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On focus, the field is cleared only while it still holds the placeholder string, so
			// text the user already typed is kept; the colour turns black for real input.
			if (v == email_address_editText && hasFocus) {

				if (email_address_editText
						.getText()
						.toString()
						.equals(context
								.getString(R.string.boc_register_page_username_tip))) {
					email_address_editText.setText("");
				}
				email_address_editText.setTextColor(ColorStateList
						.valueOf(Color.BLACK));
			} else if ((v == email_address_editText && !hasFocus)) {

				// On losing focus with nothing typed, the placeholder comes back in grey
				// (0xFF7F7F7F) so the empty field still shows its hint.
				if (email_address_editText.getText().toString().equals("")) {
					email_address_editText.setText(context
							.getString(R.string.boc_register_page_username_tip));
					email_address_editText.setTextColor(ColorStateList
							.valueOf(0xFF7F7F7F));
				}
			}
		}
	};

	private OnClickListener imageClickedListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == forget_passwd_confirm_image) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard tied to the email field's window before the check runs.
				imm.hideSoftInputFromWindow(
						email_address_editText.getWindowToken(), 0);
				// Puts back the unpressed picture that the touch listener replaced.
				forget_passwd_confirm_image
						.setImageResource(R.drawable.bocpressregisterok_2x);

				if (Util.checkEmailWithWarning(context,
						email_address_editText.getText().toString())) {
					// A new task is created on each click because an AsyncTask instance can be
					// executed only once.
					ResetPasswordAsynHandler resetPasswordAsynHandler = new ResetPasswordAsynHandler();
					resetPasswordAsynHandler.execute();
				}

			}
		}

	};

	private OnTouchListener imageTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v == forget_passwd_confirm_image) {
				forget_passwd_confirm_image
						.setImageResource(R.drawable.bocpressregisterokpressed_2x);
			}
			// Returning false leaves the touch event unconsumed, so the click listener still gets
			// the tap.
			return false;
		}
	};

	public PersonalInfoForgetPasswdViewHandler(Activity context) {
		super(context);

		view = (LinearLayout) inflater.inflate(
				R.layout.boc_forget_passwd_page, null);

		view.setDrawingCacheEnabled(false);
		// Stores this handler on its root view under tag_abstract_view_handler, so code holding
		// only the view can reach the handler.
		view.setTag(R.integer.tag_abstract_view_handler, this);

		email_address_editText = (EditText) view
				.findViewById(R.id.boc_forget_passwd_email_address);

		forget_passwd_confirm_image = (ImageView) view
				.findViewById(R.id.boc_forget_passwd_confirm_button);

		email_address_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		
		forget_passwd_confirm_image.setOnClickListener(imageClickedListener);

		forget_passwd_confirm_image.setOnTouchListener(imageTouchListener);

		refreshView();
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
		// footerMenu, headerTitleBackWrap and headerTitleText come from BaseViewHandler; setViews
		// is given the views this page wants shown.
		View[] viewToShow = { footerMenu, headerTitleBackWrap };

		setViews(viewToShow);

		headerTitleText.setText(context.getString(R.string.reset_password));

		return;
	}

	/**
	 * Runs one reset request: a modal progress dialog in onPreExecute, the request in
	 * doInBackground, and the dialog dismissal and toast in onPostExecute on the UI thread.
	 */
	class ResetPasswordAsynHandler extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog = null;

		/**
		 * result and fault are set in doInBackground and read in onPostExecute, which AsyncTask
		 * runs only after the background step has returned.
		 */
		private boolean result = false;
		Fault fault = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			this.dialog = ProgressDialog.show(context, "",
					"正在处理...", true);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Client client = ClientAdaptor.getClientInfo(context);
				client.setEmail(email_address_editText.getText().toString());
				OperationData opData = new OperationDataAdaptor();
				opData.setApplicationId(BaseActivity.appId);

				result = ResetPasswordHandler.resetPassword(client, opData);
			} catch (Exception e) {
				// Only a Fault is kept for its code and message; any other exception leaves fault
				// null and produces the generic failure text.
				if (e instanceof Fault) {
					fault = (Fault) e;
				}
				e.printStackTrace();
				result = false;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			dialog.dismiss();
			String errMsg = null;
			if(result){
				errMsg = "重置密码成功，新生成的随机密码已发到指定邮箱!";
			}
			else{
				// With no Fault, the generic retry message is shown; otherwise the message is
				// built from the error code in parentheses followed by the Chinese error text.
				if(fault == null){
					errMsg = "重置密码失败，请稍后再尝试！";
				}else{
					errMsg = "错误：(" + fault.getErrCode() + ")"
							+ fault.getErrMsgCN();
				}
			}
			fault = null;
			Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
		}

	}

}
