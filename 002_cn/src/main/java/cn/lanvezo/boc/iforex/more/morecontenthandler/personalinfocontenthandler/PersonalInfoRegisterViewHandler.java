/*
 * Runs a registration screen with an email field, two password fields and a confirm image. The
 * fields show placeholder hint text while empty and unfocused. On confirm, the input is validated,
 * license acceptance is required, and then registration runs on a background thread. That thread
 * stores its result in the userInfo or fault field and posts a message. The main-thread handler
 * reads those fields, saves the returned id, email and pass locally, and replaces this view with
 * the logged-in view in both the parent layout and the back stack.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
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
import cn.lanvezo.boc.iforex.LicenseActivity;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.RegisterHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

public class PersonalInfoRegisterViewHandler extends BaseViewHandler implements IViewHandler {
	private static final String TAG = "PersonalInfoRegisterViewHandler";
	/**
	 * Code the worker thread posts after register returns; handleMessage switches on it.
	 */
	private static final int USER_REGISTER_MSG = 1;

	private Handler msgHandler = null;
	private ProgressDialog dialog;
	private LinearLayout view = null;
	private EditText username_editText = null; 
	private EditText passwd_editText = null; 
	private EditText retype_passwd_editText = null; 
	private ImageView confirm_image = null;
	/**
	 * Written by the worker thread and read by the handler; null means registration did not
	 * succeed.
	 */
	private UserInfo userInfo;
	/**
	 * Set inside register when the call throws a Fault, and reset to null after a failure toast is
	 * shown.
	 */
	private Fault fault = null;

	public PersonalInfoRegisterViewHandler(Activity activity) {
		super(activity);

		msgHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dialog.dismiss();
				switch(msg.what) {
				case USER_REGISTER_MSG:
					if(userInfo != null){
						Toast.makeText(context, "注册成功！", Toast.LENGTH_LONG).show();
						// The numeric id from the server is stored as its decimal string.
						PersonalInfoLocalDataManager.SetUserId(context, new Long(userInfo.getId()).toString());
						PersonalInfoLocalDataManager.SetUserName(context, userInfo.getEmail());
						PersonalInfoLocalDataManager.SetEncryptedPasswd(context, userInfo.getPass());
						Animation animation = AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
						view.startAnimation(animation);
						// The parent is kept so the logged-in view can be added into the same slot
						// this view is removed from.
						LinearLayout parent = (LinearLayout) view.getParent();
						parent.removeView(view);
						
						IViewHandler handler = new PersonalInfoLogedInViewHandler(context);
						View newView = handler.getView();
						animation = AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
						newView.startAnimation(animation);
						
						// Two back-stack entries are popped before the logged-in view is pushed,
						// so it takes their place.
						popBackViewStack(context, TAG);
						popBackViewStack(context, TAG);
						parent.addView(newView);
						pushToBackViewStack(context, newView, handler, TAG);
						break;
					}else if(fault != null){
						Toast.makeText(context, "注册失败: Error:" + fault.getErrCode() + " " + fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(context, "错误:", Toast.LENGTH_LONG).show();
					}
					fault = null;
					break;
				default:
					break;
				}
			}
		};

		// Inflated with no root; the tag lets code holding only the view find this handler.
		view = (LinearLayout)inflater.inflate(R.layout.boc_register_page, null);
		view.setDrawingCacheEnabled(false);
		view.setTag(R.integer.tag_abstract_view_handler, this);
		username_editText = (EditText)view.findViewById(R.id.boc_register_username); 
		passwd_editText = (EditText)view.findViewById(R.id.boc_register_passwd); 
		retype_passwd_editText = (EditText)view.findViewById(R.id.boc_register_retyped_passwd);
		confirm_image = (ImageView)view.findViewById(R.id.boc_register_confirm_button);

		// One listener serves all three fields and tells them apart by object identity.
		username_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		passwd_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		retype_passwd_editText.setOnFocusChangeListener(edittextFocusChangeListener);
		confirm_image.setOnClickListener(imageClickedListener);
		confirm_image.setOnTouchListener(imageTouchListener);

		refreshView();
	}

	private View.OnFocusChangeListener edittextFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Placeholder rule: on focus, text equal to the hint is cleared and turned black; on
			// blur, an empty field gets the hint back in grey 0xFF7F7F7F.
			if(v == username_editText && hasFocus == true){
				if(username_editText.getText().toString().equals(context.getString(R.string.boc_register_page_username_tip))){
					username_editText.setText("");
				}
				username_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
			}else if(v == username_editText && hasFocus == false) {
				if(username_editText.getText().toString().equals("")){
					username_editText.setText(context.getString(R.string.boc_register_page_username_tip));
					username_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
				}
			}else if(v == passwd_editText && hasFocus == true){
				if(passwd_editText.getText().toString().equals(context.getString(R.string.boc_register_page_passwd_tip))){
					passwd_editText.setText("");
				}
				// Masking is switched on only while the user types and removed on an empty blur,
				// so the hint stays readable instead of showing as dots.
				passwd_editText.setTransformationMethod(new PasswordTransformationMethod());
				passwd_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
			}else if(v == passwd_editText && hasFocus == false) {
				if(passwd_editText.getText().toString().equals("")){
					passwd_editText.setTransformationMethod(null);
					passwd_editText.setText(context.getString(R.string.boc_register_page_passwd_tip));
					passwd_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
				}
			}else if(v == retype_passwd_editText && hasFocus == true){
				if(retype_passwd_editText.getText().toString().equals(context.getString(R.string.boc_register_page_retyped_passwd_tip))){
					retype_passwd_editText.setText("");
				}
				retype_passwd_editText.setTransformationMethod(new PasswordTransformationMethod());
				retype_passwd_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
			}else if(v == retype_passwd_editText && hasFocus == false) {
				if(retype_passwd_editText.getText().toString().equals("")){
					retype_passwd_editText.setTransformationMethod(null);
					retype_passwd_editText.setText(context.getString(R.string.boc_register_page_retyped_passwd_tip));
					retype_passwd_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
				}
			}
		}
	};

	private View.OnClickListener imageClickedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks are blocked while this handler runs and re-enabled at its end, which is
			// before the background registration finishes.
			v.setClickable(false);
			confirm_image.setImageResource(R.drawable.bocpressregisterok_2x);
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(username_editText.getWindowToken(), 0);
			boolean check_parameter = false;
			// Because && short-circuits, checking stops at the first check that returns false, so
			// only that field is reported.
			if(Util.checkEmailWithWarning(context, username_editText.getText().toString()) == true
					&& Util.checkPasswdWithWarning(context, passwd_editText.getText().toString()) == true
					&& Util.checkPasswdWithWarning(context, retype_passwd_editText.getText().toString()) == true){
				// Both passwords must match exactly; a mismatch leaves check_parameter false and
				// nothing is sent.
				if(passwd_editText.getText().toString().equals(retype_passwd_editText.getText().toString()) == true){
					check_parameter = true;
				}else {
					Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_LONG).show();
				}
			}
			if(check_parameter == true){
				// An empty license state means no acceptance is stored; LicenseActivity is started
				// and handed this button and listener through static fields.
				if(PersonalInfoLocalDataManager.GetLicenseState(context).equals("")){
					final Intent  intent = new Intent(context,LicenseActivity.class);
					LicenseActivity.ancestor_view  = confirm_image;
					LicenseActivity.ancestor_listener = imageClickedListener;
					context.startActivity(intent);
				}
				// The state is read again rather than using else, so registration starts in this
				// pass only if the state is non-empty at this point.
				if(!PersonalInfoLocalDataManager.GetLicenseState(context).equals("")){
					dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
					Thread thread = new Thread(){
						@Override
						public void run() {
							// The field text is read again here on the worker thread; register
							// also sets fault on a Fault exception before the message is posted.
							userInfo = register(username_editText.getText().toString(), passwd_editText.getText().toString());
							Message msg = new Message();
							msg.what = USER_REGISTER_MSG;
							msgHandler.sendMessage(msg);
						}
					};
					thread.start();
				}
			}
			v.setClickable(true);
			// When the flag is on, the statistics event is recorded on every click, whether or not
			// validation passed.
			if(BocApplication.BaiDuTongJi_Flag){
				StatService.onEvent(context, "AccountManage", "regist_submit_click");  
			}
		}
	};

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
		// Shows the footer menu and the header with its back control, then sets the title.
		View[] viewToShow = new View[]{footerMenu, headerTitleBackWrap};
		setViews(viewToShow);
		headerTitleText.setText(context.getString(R.string.register));
	}

	private View.OnTouchListener imageTouchListener = new View.OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the event unconsumed, so the click listener still fires and
			// swaps in the other image.
			confirm_image.setImageResource(R.drawable.bocpressregisterokpressed_2x);
			return false;
		}
	};

	public UserInfo register(String username, String passwd){
		// Client details come from the context; only the email and password are overwritten.
		Client client = ClientAdaptor.getClientInfo(context);

		client.setEmail(username);
		// The password is sent as its MD5 string, never as plain text.
		client.setPasswd(Util.getMD5Str(passwd));

		OperationData operationData = new OperationDataAdaptor();
		operationData.setApplicationId(BaseActivity.appId);

		UserInfo userInfo = null;
		try{
			userInfo = RegisterHandler.register(client, operationData);
		}catch(Exception e){
			// A Fault is kept for the handler's error toast; any other exception is printed, null
			// is returned, and the handler shows the generic error toast.
			if( e instanceof Fault){
				fault = (Fault)e;
			}else{
				e.printStackTrace();
			}
		}
		return userInfo;
	}
}
