/*
 * Runs the login screen of the personal-info area. It inflates the login layout and sets focus
 * listeners that put placeholder text into the two fields and take it out again, plus one click
 * listener for the login, register and forgot-password images. A login click checks the input,
 * shows a progress dialog and runs login() on a worker thread. That thread fills the shared
 * userInfo and fault fields and then posts USER_LOGIN_MSG to msgHandler, which reads those fields
 * on the main thread. On success, and in refreshView when already logged in, this view is swapped
 * in its parent LinearLayout for the logged-in view, and the back-view stack entry is replaced.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.LoginHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

public class PersonalInfoNotLogedInViewHandler extends BaseViewHandler implements IViewHandler {
	
	private static final String TAG = "PersonalInfoNotLogedInViewHandler";
	/**
	 * Root layout. The swap code casts its parent to LinearLayout, so it must be attached to one
	 * before any navigation happens.
	 */
	private LinearLayout view = null;
	
	private EditText username_editText = null;
	private EditText passwd_editText = null;
	private ImageView login_image = null;
	private ImageView register_image = null;
	private ImageView forgetPasswd_image = null;
	
	/**
	 * Written by login() on the worker thread and read by msgHandler after USER_LOGIN_MSG arrives;
	 * login() resets fault to null at the start of each attempt.
	 */
	private UserInfo userInfo;
	private Fault fault;
	
	private static final int USER_LOGIN_MSG = 1;
	/**
	 * Shown just before the worker thread starts and dismissed in msgHandler, which gets a message
	 * whatever the login outcome.
	 */
	protected ProgressDialog dialog;
	
	// Shows or hides the hint text in the input fields depending on focus
	private View.OnFocusChangeListener edittextFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The hint is stored as real text, so focusing clears the field only when its content
			// exactly equals the hint string; typed text is kept and turned black.
			if (v == username_editText && hasFocus) {
				if (username_editText.getText().toString().equals(context.getString(R.string.boc_login_page_username_tip))) {
					username_editText.setText("");
				}
				username_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
			} else if (v == username_editText && !hasFocus) {
				// On blur, an empty field gets the hint back in grey (0xFF7F7F7F).
				if (username_editText.getText().toString().equals("")) {
					username_editText.setText(context.getString(R.string.boc_login_page_username_tip));
					username_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
				}
			} else if (v == passwd_editText && hasFocus) {
				if (passwd_editText.getText().toString().equals(context.getString(R.string.boc_login_page_passwd_tip))) {
					passwd_editText.setText("");
				}
				// Masking is applied on focus and removed on blur only when the field is empty, so
				// the password hint shows as readable text rather than dots.
				passwd_editText.setTransformationMethod(new PasswordTransformationMethod());
				passwd_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
			} else if (v == passwd_editText && !hasFocus) {
				if (passwd_editText.getText().toString().equals("")) {
					passwd_editText.setTransformationMethod(null);
					passwd_editText.setText(context.getString(R.string.boc_login_page_passwd_tip));
					passwd_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
				}
			}
		}
	};
	
	private View.OnClickListener imageClickedListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v == login_image) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(username_editText.getWindowToken(),0);
				// && short-circuits: when the email check returns false, the password check is not
				// called.
				boolean check_paremeter = Util.checkEmailWithWarning(context, username_editText.getText().toString()) &&
						Util.checkPasswdWithWarning(context, passwd_editText.getText().toString());
				if (check_paremeter) {
					dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
					new Thread() {
						public void run() {
							// login() returns null on any exception, and the message is sent
							// either way, so the handler always runs and dismisses the dialog.
							userInfo = login(username_editText.getText().toString(), passwd_editText.getText().toString());
							Message msg = new Message();
							msg.what = USER_LOGIN_MSG;
							msgHandler.sendMessage(msg);
						}
					}.start();
				}
				// The login_click event is recorded on every click of the login image, even when
				// the input check fails.
				if (BocApplication.BaiDuTongJi_Flag) {
		    		StatService.onEvent(context, "AccountManage", "login_click");
		    	}
			} else {
				View newView;
				// Register and forgot-password follow the same steps: hide the keyboard, slide
				// this view out, remove it, add the new handler's view with a slide-in, then push
				// it on the back stack under this handler's name.
				if (v == register_image) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(username_editText.getWindowToken(),0);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
					view.startAnimation(animation);
					LinearLayout parent = (LinearLayout) view.getParent();
					parent.removeView(view);
					IViewHandler handler = new PersonalInfoRegisterViewHandler(context);
					animation = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
					newView = handler.getView();
					newView.startAnimation(animation);
					parent.addView(newView);
					pushToBackViewStack(context, newView, handler, "PersonalInfoNotLogedInViewHandler");        	
					if (BocApplication.BaiDuTongJi_Flag) {
			    		StatService.onEvent(context, "AccountManage", "regist_click");
			    	}
				} else if (v == forgetPasswd_image) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(username_editText.getWindowToken(),0);
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
					LinearLayout parent = (LinearLayout) view.getParent();
					view.startAnimation(animation);
					parent.removeView(view);
					IViewHandler handler = new PersonalInfoForgetPasswdViewHandler(context);
					newView = handler.getView();
					animation = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
					newView.startAnimation(animation);
					parent.addView(newView);
					pushToBackViewStack(context, newView, handler, "PersonalInfoNotLogedInViewHandler");
					if (BocApplication.BaiDuTongJi_Flag) {
			    		StatService.onEvent(context, "AccountManage", "get_pw_click");
			    	}
				}
			}
			
		}
	};

	/**
	 * refreshView runs last, after the fields and listeners are set, so that a logged-in user is
	 * moved straight to the logged-in view.
	 */
	public PersonalInfoNotLogedInViewHandler(Activity context) {
		super(context);
		Log.d(TAG, "Hi, I'm here!");
		view = (LinearLayout) inflater.inflate(R.layout.boc_login_page, null);
		view.setDrawingCacheEnabled(false);
		// Tags the root view with this handler so that code holding only the view can find its
		// handler.
		view.setTag(R.integer.tag_abstract_view_handler, this);
		username_editText = (EditText) view.findViewById(R.id.boc_login_page_username);
		passwd_editText = (EditText) view.findViewById(R.id.boc_login_page_passwd);
		login_image = (ImageView) view.findViewById(R.id.boc_login_page_login_button);
		register_image = (ImageView) view.findViewById(R.id.boc_login_page_register_button);
		forgetPasswd_image = (ImageView) view.findViewById(R.id.boc_login_page_forget_passwd_button);
		
		username_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		passwd_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		
		login_image.setOnClickListener(imageClickedListener);
		register_image.setOnClickListener(imageClickedListener);
		forgetPasswd_image.setOnClickListener(imageClickedListener);
		refreshView();
	}
	
	/**
	 * Fills the Client from ClientAdaptor with the email and the password as processed by
	 * Util.getMD5Str, sets the application id on a new OperationDataAdaptor, then calls
	 * LoginHandler.login. A Fault exception is kept in the fault field so its code and message can
	 * be shown; any other exception is only printed, and null is returned in both cases.
	 */
	public UserInfo login(String username, String passwd) {
		UserInfo userInfo = null;
		fault = null;
		try {
			Client client = ClientAdaptor.getClientInfo(context);
			client.setEmail(username);
			client.setPasswd(Util.getMD5Str(passwd));

			OperationData data = new OperationDataAdaptor();
			data.setApplicationId(BaseActivity.appId);
			
			userInfo = LoginHandler.login(client, data);
			
		} catch (Exception e) {
			if (e instanceof Fault) {
				fault = (Fault) e;
			} else {
				e.printStackTrace();
			}
		}
		return userInfo;
	}
	
	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
		// Only the footer menu and the header back area are made visible for this screen.
		View[] viewToShow = {footerMenu, headerTitleBackWrap};
		setViews(viewToShow);		
		headerTitleText.setText(context.getString(R.string.login));
		// Already logged in: replace this view with the logged-in one. The pop then push under the
		// same name replaces the stack entry instead of adding a second one.
		if (PersonalInfoLocalDataManager.isLogedIn(context)) {
			LinearLayout parent = (LinearLayout) view.getParent();
			parent.removeView(view);
			IViewHandler handler = new PersonalInfoLogedInViewHandler(context);
			View newView = handler.getView();
			popBackViewStack(context, "PersonalInfoNotLogedInViewHandler");
			parent.addView(newView);
			pushToBackViewStack(context, newView, handler, "PersonalInfoNotLogedInViewHandler"); 
		}
	}
	
	private Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case USER_LOGIN_MSG:
				// Dismissed before the result is checked, so all three branches below close the
				// dialog.
				dialog.dismiss();
				if (userInfo != null) {
					Toast.makeText(context, "登录成功！", Toast.LENGTH_LONG).show();
					// After a successful login, stores the user name, the password passed through
					// Util.getMD5Str again, and the numeric user id as a string.
					PersonalInfoLocalDataManager.SetUserName(context, username_editText.getText().toString());
					PersonalInfoLocalDataManager.SetEncryptedPasswd(context, Util.getMD5Str(passwd_editText.getText().toString()));
					PersonalInfoLocalDataManager.SetUserId(context, new Long(userInfo.getId()).toString());
					
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
					view.startAnimation(animation);
					LinearLayout parent = (LinearLayout) view.getParent();
					parent.removeView(view);
                	IViewHandler handler = new PersonalInfoLogedInViewHandler(context);
                	View newView = handler.getView();
        			animation = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
        			newView.startAnimation(animation);
        			// Pop comes before push so the stack keeps one entry for this name, now
        			// pointing at the logged-in view.
        			popBackViewStack(context,"PersonalInfoNotLogedInViewHandler");
        			parent.addView(newView);
            		pushToBackViewStack(context, newView, handler, "PersonalInfoNotLogedInViewHandler"); 
				} else if (fault != null) {
					Toast.makeText(context, "Error:" + fault.getErrCode() + " " + fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "错误:", Toast.LENGTH_LONG).show();
				}
				
				break;
			default:
				break;
			}
		}
	};
}
