/*
 * Shows the logged-in account page: it inflates the account layout, fills the user name and
 * paid-until date from a background user-info request, and offers buttons that swap this page for
 * the VIP-service, change-password or logged-out page inside the same parent layout. Worker
 * threads write their results into the shared fields userInfo, fault and logoutResult, then post a
 * message to msgHandler, which reads those fields and updates the widgets. The fields must
 * therefore be set before the message is sent. Logout asks for confirmation, shows a progress
 * dialog, calls the web service and, on success, clears local user data and replaces the page.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetUserInfoHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

/*
功能：
  显示用户帐号相关信息，提供获取VIP服务，更改用户密码，注销用户帐号的入口。
*/
public class PersonalInfoLogedInViewHandler extends BaseViewHandler implements IViewHandler
{		private static final String TAG = "PersonalInfoLogedInViewHandler";

	/**
	 * Root of this page; its parent is the container whose child is removed and replaced on every
	 * navigation.
	 */
	private LinearLayout view =null;
	/**
	 * Created in the logout confirm callback and dismissed when USER_LOGOUT_MSG is handled, so
	 * that message only makes sense after the dialog has been shown.
	 */
	private ProgressDialog dialog = null;
	/**
	 * Created in the constructor, so handleMessage runs on that thread's looper; workers post here
	 * instead of touching widgets themselves.
	 */
	private Handler msgHandler = null;
	
	private EditText userid_editText = null;
	private EditText availableDate_editText = null;
	
	private LinearLayout getVIPService_button = null;
	private LinearLayout changePasswd_button = null;
	private LinearLayout logout_button = null;

	/**
	 * Written by the logout worker just before it posts USER_LOGOUT_MSG and read only in the
	 * handler.
	 */
	private boolean logoutResult = false;

	private final static int USER_LOGOUT_MSG = 1;
	private final static int REFRESH_VIEW_MSG = 2;
	/**
	 * Set only by a successful fetch in setContent and never reset, so after a later failed fetch
	 * the handler still shows the earlier data rather than the fault.
	 */
	private UserInfo userInfo = null;
	/**
	 * Shared by both worker threads; it is cleared after a logout message but not after a refresh.
	 */
	Fault fault = null;
	
	public PersonalInfoLogedInViewHandler(Activity activity)
	{		super(activity);
		Log.d(TAG,"Hi, I'm here!");

		msgHandler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
			 	switch(msg.what){
					case USER_LOGOUT_MSG:
					{
						// Dismissed before branching, so the progress dialog closes on both
						// success and failure.
						dialog.dismiss();
						if (logoutResult){
							//清除本地用户数据
							PersonalInfoLocalDataManager.clearLocalData(context);
							
							AnimationUtils.loadAnimation(context, R.anim.translateouttoright);
							// This page is removed from its parent and the not-logged-in page is
							// added in its place; the back stack entry for TAG is popped before
							// the new view is pushed.
							LinearLayout rootView = (LinearLayout) view.getParent();
							rootView.removeView(view);
							IViewHandler viewHandler =  new  PersonalInfoNotLogedInViewHandler(context);
							View nextView = viewHandler.getView();
							AnimationUtils.loadAnimation(context, R.anim.translateinfromleft);
							popBackViewStack(context, TAG);
							
							rootView.addView(nextView);
							pushToBackViewStack(context, nextView, viewHandler, TAG);
						}else{
							// Used when the failure carried no Fault, for example when the service
							// returned false or a non-Fault exception was thrown.
							String msg1 = "注销失败，请稍后重试！";
							if(fault != null)
							{
								msg1 = "注销失败："+ fault.getErrMsgCN();
							}
							Toast.makeText(context, msg1,Toast.LENGTH_LONG).show();
						}
						// Cleared so that a later logout attempt does not show this error again.
						fault = null;
						break;
					}
					case REFRESH_VIEW_MSG:
					{
						if(userInfo != null)
						{
							 // The PAY_END_DATE entry of the user meta is parsed as a date-time
							 // and reformatted for display.
							 String payEndDate = (String) userInfo.getUserMeta().get("PAY_END_DATE");
							 availableDate_editText.setText(Util.formatDate(Util.parseDateTime(payEndDate)));
							 userid_editText.setText(PersonalInfoLocalDataManager.getUserName(context));
						}else if(fault != null)
						{
							Toast.makeText(context,
									"Error:" + fault.getErrCode() + " " + fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
						}else
						{
							// Reached when the fetch threw a non-Fault exception, which leaves
							// both userInfo and fault null.
							Toast.makeText(context,
									"错误:", Toast.LENGTH_LONG).show();
						}
						break;
					}
					default:
				}
			}};
		
		// Inflated with no parent; it is attached later by whoever adds getView() to a container.
		view = (LinearLayout)inflater.inflate(R.layout.boc_account_management_page, null);
		view.setDrawingCacheEnabled(false);
		// Tags the view with this handler so code that holds only the view can get back to it.
		view.setTag(R.integer.tag_abstract_view_handler, this);
		
		userid_editText = (EditText) view.findViewById(R.id.boc_account_userid);
		availableDate_editText = (EditText) view.findViewById(R.id.boc_account_available_date);
		
		getVIPService_button = (LinearLayout) view.findViewById(R.id.boc_account_get_vip_service_button);
		getVIPService_button.setBackgroundResource(R.drawable.user_account_manage_button_bg);
		changePasswd_button = (LinearLayout) view.findViewById(R.id.boc_account_change_passwd_button);
		changePasswd_button.setBackgroundResource(R.drawable.user_account_manage_button_bg);
		logout_button = (LinearLayout) view.findViewById(R.id.boc_account_logout_button);
		logout_button.setBackgroundResource(R.drawable.user_account_manage_button_bg);
		
		getVIPService_button.setOnClickListener(buttonClickedListener);
		getVIPService_button.setOnTouchListener(buttonTouchListener);
		changePasswd_button.setOnClickListener(buttonClickedListener);
		changePasswd_button.setOnTouchListener(buttonTouchListener);
		logout_button.setOnClickListener(buttonClickedListener);
		logout_button.setOnTouchListener(buttonTouchListener);
		// Runs last so that all widgets exist before the fetch result or the page swap uses them.
		refreshView();
	}
	
	private void setContent()
	{
		// The network call runs off the constructing thread; results reach the widgets only
		// through msgHandler.
		Runnable runnable = new Runnable()
		{

			@Override
			public void run() {
				try{
					Client client = ClientAdaptor.getClientInfo(context);
					// The stored user id and encrypted password are placed on the client info
					// before the request.
					client.setUserId(PersonalInfoLocalDataManager.GetUserId(context));
					client.setPasswd(PersonalInfoLocalDataManager.getEncryptedPasswd(context));
					
					OperationData opData = new OperationDataAdaptor();
					userInfo = GetUserInfoHandler.getUserInfo(client, opData);
				}catch(Exception e){
					if(e instanceof Fault)
					{
						fault = (Fault)e;
					}else
					{
						e.printStackTrace();
					}
				}

				// Sent whether the fetch succeeded or failed; the handler decides what to show
				// from userInfo and fault.
				Message msg = new Message();
				msg.what = REFRESH_VIEW_MSG;
				msgHandler.sendMessage(msg);
			
			}
		};
		new Thread(runnable).start();
	}
	

	@Override
	public View getView() 
	{		return view;
	}

	@Override
	public void refreshView() 
	{		View[] views = new View[]{headerTitleBackWrap, footerMenu};
		setViews(views);

		headerTitleText.setText(context.getString(R.string.personal_info));
		// When logged in, the data is fetched; otherwise this page is swapped at once for the
		// not-logged-in page.
		if(PersonalInfoLocalDataManager.isLogedIn(context))
		{
			setContent();
		}else
		{
			LinearLayout rootView = (LinearLayout) view.getParent();
			rootView.removeView(view);
			IViewHandler viewHandler =  new  PersonalInfoNotLogedInViewHandler(context);
			View nextView = viewHandler.getView();
			popBackViewStack(context, TAG);
			
			rootView.addView(nextView);
			pushToBackViewStack(context, nextView, viewHandler, TAG);
		}
	}
	
	/**
	 * The three buttons share one listener and are told apart by identity.
	 */
	private View.OnClickListener buttonClickedListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			if(v == getVIPService_button)
			{
				AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
				LinearLayout rootView = (LinearLayout) view.getParent();
				rootView.removeView(view);
				IViewHandler viewHandler =  new  PersonalInfoVIPServicesViewHandler(context);
				((IPrepareViewHandler) viewHandler).prepareView();
				View nextView = viewHandler.getView();
				AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
				
				rootView.addView(nextView);
				pushToBackViewStack(context, nextView, viewHandler, TAG);
				// The analytics event is sent only when the application flag is on.
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(context,"AccountManage", "get_vip_server_click");   //百度统计
				}
			}else if(v == changePasswd_button)
			{
				AnimationUtils.loadAnimation(context, R.anim.translateouttoleft);
				LinearLayout rootView = (LinearLayout) view.getParent();
				rootView.removeView(view);
				IViewHandler viewHandler =  new  PersonalInfoChangePasswdViewHandler(context);
				View nextView = viewHandler.getView();
				AnimationUtils.loadAnimation(context, R.anim.translateinfromright);
				
				rootView.addView(nextView);
				pushToBackViewStack(context, nextView, viewHandler, TAG);
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(context,"AccountManage", "change_pw_click");   //百度统计
				}
			}else if(v == logout_button)
			{
				// Only the positive button starts logout; the negative button does nothing and
				// just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getText(R.string.app_name));
				builder.setMessage(context.getText(R.string.user_logout_tip));
				builder.setPositiveButton(context.getText(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
					// The outer class is named explicitly because the callback parameter dialog
					// hides the field.
					PersonalInfoLogedInViewHandler.this.dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
					new Thread(){
						public void run(){
							try{
								Client client = ClientAdaptor.getClientInfo(context);
								OperationData opData = new OperationDataAdaptor();
								opData.setApplicationId(BaseActivity.appId);
								logoutResult = BocWsClient.logout(client, opData);
							}catch(Exception e){
								e.printStackTrace();
								// A non-Fault exception resets fault so that the handler shows the
								// generic failure text.
								if(e instanceof Fault) {
									fault = (Fault) e;
								} else {
									fault = null;
								}
								logoutResult = false;
							}
							Message msg = new Message();
							msg.what = USER_LOGOUT_MSG;
							msgHandler.sendMessage(msg);
						}
					}.start();
					if (BocApplication.BaiDuTongJi_Flag) {
						StatService.onEvent(context,"AccountManage", "logout_confirm_click");   //百度统计
					}
					}});
				builder.setNegativeButton(context.getText(R.string.button_cancel), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which){}
				});
				builder.show();
			}
		}
	};
	
	/**
	 * Returns false so the touch is not consumed and the click listener still fires.
	 */
	private View.OnTouchListener buttonTouchListener = new View.OnTouchListener()
	{				
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return false;
		}
	};
}
