/*
 * Builds the VIP services page. It has two tappable rows, each of which slides this page out and
 * slides a follow-up page in, and an instruction text that is loaded in the background. The
 * constructor wires the rows and applies header and feature-flag state through refreshView. It
 * then shows whatever text is held and starts a worker thread. The worker stores the text in
 * promptMsg and posts SET_MSG_TEXT_MSG to msgHandler, which dismisses the optional loading dialog
 * from prepareView and redraws the text.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.alipay.MobileSecurePayHelper;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPromptMsgHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

/**
 * 个人信息申购VIP服务页面
 */
public class PersonalInfoVIPServicesViewHandler extends BaseViewHandler implements IViewHandler
												   		,IPrepareViewHandler
{
	private static final String TAG = "PersonalInfoVIPServicesViewHandler";
	/**
	 * This is the only message code that msgHandler acts on; any other what value is ignored.
	 */
	private static final int SET_MSG_TEXT_MSG = 1;
	
	private LinearLayout view = null;
	private LinearLayout bocVIPUserLicense_button = null;   // 中行用户安全认证激活码申请相关按钮
	private LinearLayout bocGetServicesCard_button = null;  // 领取、激活中行服务卡相关按钮

	private TextView textViewVipServiceMsg = null;
	/**
	 * Filled by the thread that the constructor starts; setContent only shows it.
	 */
	private String promptMsg;                   // 提示信息
	private ProgressDialog dialog;
	
	public PersonalInfoVIPServicesViewHandler(Activity activity)
	{
		super(activity);
		
		view = (LinearLayout)inflater.inflate(R.layout.boc_get_vip_service_page, null);
		view.setDrawingCacheEnabled(false);
		// Stores this handler as a tag on the root view, so the handler can be recovered from the
		// view alone.
		view.setTag(R.integer.tag_abstract_view_handler, this);

		// 获取相关控件的对象
		bocVIPUserLicense_button = (LinearLayout) view.findViewById(R.id.bocviplicense);
		bocGetServicesCard_button = (LinearLayout) view.findViewById(R.id.bocgetservicescard);
		
		textViewVipServiceMsg = (TextView) view.findViewById(R.id.vip_service_instruction);

		// Runs after the buttons are found, because refreshView may hide bocVIPUserLicense_button.
		refreshView();
		
		// 设置监听
		bocVIPUserLicense_button.setOnClickListener(imageClickedListener);
		// The listener fields are field initializers, which run right after super(activity) and
		// before this body, so they are already non-null here.
		bocVIPUserLicense_button.setOnTouchListener(imageTouchListener);
		bocGetServicesCard_button.setOnClickListener(imageClickedListener);
		bocGetServicesCard_button.setOnTouchListener(imageTouchListener);

		// promptMsg is still null here, so this first call shows empty text and only sets up
		// scrolling.
		setContent();
		// The instruction text is fetched off the main thread and shown once it arrives.
		fetchPromptMsg();
	}

	/**
	 * Shows the instruction text held so far; a failed fetch leaves it empty.
	 */
	private void setContent() {
		// Only carriage returns are dropped, so a\r\nb becomes a\nb and the line breaks survive.
		textViewVipServiceMsg.setText(promptMsg == null ? "" : promptMsg.replace("\r", ""));
		textViewVipServiceMsg.setMovementMethod(new ScrollingMovementMethod());
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refreshView() {
		View[] viewToShow = new View[]{
				footerMenu,
				headerTitleBackWrap
		};
		setViews(viewToShow);
		
		headerTitleText.setText(context.getString(R.string.get_vip_service));

		// 根据标志位显示VIP授权下的界面
		String isEnableCoupon = (String)((BocApplication)context.getApplication()).getFlags().get("boc_enable_coupon_function");
		if("0".equals(isEnableCoupon)) {
			Log.d(TAG, "isEnableCoupon=" + isEnableCoupon);
			bocVIPUserLicense_button.setVisibility(View.GONE);
		}
	}
	
	private View.OnClickListener imageClickedListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The touch listener switched the touched row to its pressed look, so both rows are
			// set back to the normal background before leaving.
			if (v == bocVIPUserLicense_button) {
		    	bocVIPUserLicense_button.setBackgroundResource(R.drawable.bocpressaccountmanagement);
		    	bocGetServicesCard_button.setBackgroundResource(R.drawable.bocpressaccountmanagement);
				// 使当前View往左移出屏幕
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.translateouttoleft);
				view.startAnimation(animation);

				//获取父类视图并清空
				LinearLayout parent = (LinearLayout) view.getParent();
				parent.removeView(view);

				// 跳转至 中行用户安全认证功能
				PersonalInfoActivationCodeViewHandler handler = new PersonalInfoActivationCodeViewHandler(context);

				handler.prepareView();
				View childView = handler.getView();
				animation = AnimationUtils.loadAnimation(context,
						R.anim.translateinfromright);
				childView.startAnimation(animation);
				//将view放入父类视图中
				parent.addView(childView);
				
				//将新视图放入栈中
				pushToBackViewStack(context, childView, handler, TAG);

				// Statistics events are sent only when BaiDuTongJi_Flag is set; the event label
				// tells the two rows apart.
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(context, "AccountManage", "boc_vip_click");
				}
			} else if (v == bocGetServicesCard_button) {
		    	// Only this row is reset here, unlike the license branch, which resets both rows.
		    	bocGetServicesCard_button.setBackgroundResource(R.drawable.bocpressaccountmanagement);

				// 使当前View往左移出屏幕
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.translateouttoleft);
				view.startAnimation(animation);

				//获取父类视图并清空
				LinearLayout parent = (LinearLayout) view.getParent();
				parent.removeView(view);

				// 跳转至 领取、激活中行服务卡功能
				PersonalInfoVIPServiceBuyViewHandler handler = new PersonalInfoVIPServiceBuyViewHandler(context);

				handler.prepareView();
				View childView = handler.getView();
				animation = AnimationUtils.loadAnimation(context,
						R.anim.translateinfromright);
				childView.startAnimation(animation);
				//将view放入父类视图中
				parent.addView(childView);
				
				//将新视图放入栈中
				pushToBackViewStack(context, childView, handler, TAG);
				
				// Runs after the new page has been added and pushed, so the check happens with the
				// service-card page already in place.
				MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(context);
				// detect the mobile_sp plug-in
				mspHelper.detectMobile_sp();
				
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(context, "AccountManage", "updating_vip_click");
				}
			}
		}
	};
	
	private View.OnTouchListener imageTouchListener = new View.OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v == bocVIPUserLicense_button) {
		    	bocVIPUserLicense_button.setBackgroundResource(R.drawable.bocpressaccountmanagement_pressed);
			} else if (v == bocGetServicesCard_button) {
		    	bocGetServicesCard_button.setBackgroundResource(R.drawable.bocpressaccountmanagement_pressed);
			}
			// Returning false leaves the event unconsumed, so the click listener still gets the
			// tap and restores the normal background.
			return false;
		}

	};

	/**
	 * Built by the no-argument Handler constructor during construction, so its messages run on the
	 * looper of the thread that created this object.
	 */
	private Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_MSG_TEXT_MSG:
				// dialog exists only when a caller ran prepareView.
				if (dialog != null) {
					dialog.dismiss();
				}
				// promptMsg is filled here, or left blank by a failed fetch.
				setContent();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void prepareView(){
		// Shows an indeterminate loading dialog and keeps it in dialog, so handleMessage can
		// dismiss it once the text arrives.
		dialog = ProgressDialog.show(context, "", context.getString(R.string.loading),
				true);
	}

	private void fetchPromptMsg() {
		// If any exception is thrown, the message is still posted, so the dialog is dismissed.
		new Thread() {
			public void run() {
				try {
					// Each fetch reads client details from the context and asks for the prompt
					// stored under this key, tagged with the app id.
					Client client = ClientAdaptor.getClientInfo(context);
					OperationData data = new OperationDataAdaptor();
					data.setApplicationId(BaseActivity.appId);
					data.setRsvdStr1("boc_prompt_msg_vip_service_instruction");
					// Assigned on the worker thread before the message is sent. If this call
					// throws, promptMsg keeps its previous value, which is null on the first run.
					promptMsg = GetPromptMsgHandler.getPromptMsg(client, data);
					Message msg = new Message();
					msg.what = SET_MSG_TEXT_MSG;
					msgHandler.sendMessage(msg);
				} catch (Exception e) {
					msgHandler.sendEmptyMessage(SET_MSG_TEXT_MSG);
				}
			}
		}.start();
	}
	
}
