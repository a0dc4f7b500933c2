/*
 * Builds the second-level screen of the More tab for the chosen menu entry. prepareView picks a
 * content handler by the entry's id and takes that handler's view as its own. It also sets up back
 * behaviour on MoreActivity and on the header's back control. Back handling depends on how deep
 * MoreActivity.backViewStack is, and the feedback screen asks for confirmation before discarding
 * unsent text. getView returns null until prepareView has run, and stays null for an unknown id.
 */
package cn.lanvezo.boc.iforex.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreAboutContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreDisclaimerContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreFeedBackContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreHelpContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreMsgCenterContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.MoreMsgConfigContentHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;

import com.baidu.mobstat.StatService;

public class MoreContentViewHandler extends BaseViewHandler {
	private static final String TAG = "MoreContentViewHandler";
	private LinearLayout view;
	/**
	 * Kept so the back listeners can reach the feedback edit box and can drop the handler when
	 * leaving the screen.
	 */
	private IViewHandler contentHandler;

	public MoreContentViewHandler(Activity activity) {
		super(activity);
	}

	public void setView(View view) {
		this.view = (LinearLayout) view;
	}

	public LinearLayout getView() {
		return this.view;
	}

	/**
	 * Assumes the context is a MoreActivity. The general hardware-back listener is installed
	 * first, and only the feedback case replaces it.
	 */
	public void prepareView(View parent, Menu menu) {
		((MoreActivity)context).setBackButtonClickListener(normalHardwareBackClickListener);

		// Each case casts the content handler's view to LinearLayout, so every handler chosen here
		// must return one.
		switch(menu.getId()){
			//个人信息状态
			case AndroidGlobalParams.COLUMN_ID_MORE_PERSONAL_INFO:
				if (PersonalInfoLocalDataManager.isLogedIn(context))
					contentHandler = new PersonalInfoLogedInViewHandler(context);
				else
					contentHandler = new PersonalInfoNotLogedInViewHandler(context);
				view = (LinearLayout)contentHandler.getView();
				break;
			//关于我们
			case AndroidGlobalParams.COLUMN_ID_MORE_ABOUT:
				contentHandler = new MoreAboutContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				break;
			//使用帮助
			case AndroidGlobalParams.COLUMN_ID_MORE_HELP:
				contentHandler = new MoreHelpContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				break;
			//免责声明
			case AndroidGlobalParams.COLUMN_ID_MORE_DISCLAIMER:
				contentHandler = new MoreDisclaimerContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				break;
			//意见反馈
			case AndroidGlobalParams.COLUMN_ID_MORE_FEEDBACK:
				contentHandler = new MoreFeedBackContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				// Both the header back control and the hardware back key go through the feedback
				// check, so typed text is not discarded without a prompt.
				headerTitleBackWrap.setOnClickListener(feedBackSpecializedOnClickListener);
				((MoreActivity)context).setBackButtonClickListener(feedBackSpecializedOnClickListener);

				if(BocApplication.BaiDuTongJi_Flag){
					StatService.onEvent(context, "AccountManage", "feedback_catalog_click");
				}
				break;
			//资讯订阅和消息配置
			case AndroidGlobalParams.OPER_TYPE_GET_PUSH_CONFIG:
				contentHandler = new MoreMsgConfigContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				break;
			//消息中心
			case AndroidGlobalParams.OPER_TYPE_GETPUSHNOTIFICATIONLIST:
				contentHandler = new MoreMsgCenterContentHandler(context);
				view = (LinearLayout)contentHandler.getView();
				// Only this case and the feedback case assign the header control here; the other
				// cases keep whatever listener it already had.
				headerTitleBackWrap.setOnClickListener(backMenuOnClick);
				break;
			default:
				Log.d(TAG, "No handler found!");
				break;
		}
	}

	/**
	 * Hardware back depends on the stack depth. With more than two views on the stack (root, this
	 * screen and deeper ones) it just clicks the header back control. At exactly two it first
	 * clears the activity's listener and drops contentHandler, then clicks the control, so the
	 * next back press at the root falls through to the activity's default. With one view or none
	 * it does nothing.
	 */
	private View.OnClickListener normalHardwareBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//如果当前视图入栈视图个数大于2，则依次后溯返回
			if (MoreActivity.backViewStack.size() > 2){
				MoreContentViewHandler.this.headerTitleBackWrap.performClick();
			}
			//如果出栈栈等于2，则执行一次
			else if (MoreActivity.backViewStack.size() == 2){
				((MoreActivity)MoreContentViewHandler.this.context).setBackButtonClickListener(null);
				System.out.println("set contentHandler null in MoreActivity to free memory");
				MoreContentViewHandler.this.contentHandler = null;
				MoreContentViewHandler.this.headerTitleBackWrap.performClick();
			}
		}
	};

	//意见反馈后溯返回问题进行重定向
	private View.OnClickListener feedBackSpecializedOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// An empty box restores backMenuOnClick, removes the activity hook and replays the
			// click, so the normal back action runs once. With any text a confirmation dialog
			// appears: OK does the same thing, and Cancel keeps the screen open.
			if (((MoreFeedBackContentHandler)contentHandler).getEditBox().getText().toString().equals("")){
				headerTitleBackWrap.setOnClickListener(backMenuOnClick);
				((MoreActivity)context).setBackButtonClickListener(null);
				headerTitleBackWrap.performClick();
			}
			else{
				AlertDialog.Builder builder =  new AlertDialog.Builder(context);
				builder.setTitle(context.getText(R.string.app_name));
				builder.setMessage(context.getText(R.string.msg_feedback_unsubmitted));
				builder.setPositiveButton(context.getText(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								headerTitleBackWrap.setOnClickListener(backMenuOnClick);
								((MoreActivity)context).setBackButtonClickListener(null);
								headerTitleBackWrap.performClick();
							}
						});
				builder.setNegativeButton(context.getText(R.string.button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		}
	};
}
