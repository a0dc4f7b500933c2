/*
 * Loads the full content of the post at one list position and shows it. onPreExecute opens a
 * progress dialog, and doInBackground takes the post id from the list row and fetches the post
 * through BocWsClient. On success, onPostExecute puts a new NewsContentViewHandler view into the
 * activity's main view and updates NewsActivity.backViewStack. After a fixed delay it dismisses
 * the dialog and, on failure, shows a toast and for a service Fault opens the purchase or login
 * screen.
 */
package cn.lanvezo.boc.iforex.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;

public class NewsDataAsynHandler extends AsyncTask<Void, Void, Post> {
	
	private final static String TAG = "NewsDataAsynHandler";
	/**
	 * Written on the worker thread in doInBackground and read in onPostExecute and the delayed
	 * runnable.
	 */
	private boolean loadingSuccess;
	private String loadingMsg = "";
	/**
	 * True when opened from a list tap, so the new view is simply pushed; false for prev/next, so
	 * the current detail view is popped first and back still returns to the list.
	 */
	private boolean enterByClickListItem;
	private int position;
	private AdapterView<?> listview;
	private ProgressDialog dialog = null;
	private Activity context;
	private IViewHandler controlViewHandler;
	/**
	 * Set only when the service threw a Fault; it selects which screen follows a failed load.
	 */
	private Fault fault;

	public NewsDataAsynHandler(int position, String loadingMsg,
			AdapterView<?> listview, Activity context, boolean enterByClickListItem) {
		super();
		this.position = position;
		this.loadingMsg = loadingMsg;
		this.listview = listview;
		this.context = context;
		this.enterByClickListItem = enterByClickListItem;
	}

	@Override
	protected Post doInBackground(Void... params) {
		Post postData = null;
		// The list row supplies only the id; the full post comes from the service call.
		Post postInBrief = (Post) listview
				.getItemAtPosition(position);
		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setPostId(postInBrief.getId());
		try {
			postData = BocWsClient.getPost(
					ClientAdaptor.getClientInfo(context), data);
			loadingSuccess = true;
		} catch (Exception e) {
			loadingSuccess = false;
			if (e instanceof Fault) {
				fault = (Fault)e;
				Log.d(TAG, "fault=" + fault.toString());
			} else {
				e.printStackTrace();
			}
			
		}

		return postData;
	}

	@Override
	protected void onPostExecute(final Post result) {
		if (loadingSuccess) {
			NewsContentViewHandler handler = new NewsContentViewHandler(
					context, listview, position, result);
			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(handler.getView());
			// Prev/next replaces the top entry instead of adding one, keeping one detail view on
			// the back stack.
			if (!this.enterByClickListItem)
				NewsActivity.backViewStack.pop();
			NewsActivity.backViewStack.push(handler.getView());
			BaseViewHandler.debugPrintBackViewStack(context, TAG);
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "ArticleView", "authority_ok");
			}
		} else {
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "ArticleView", "authority_nok");
			}
		}
		// delay to dismiss dialog
		final Handler handler = new Handler();
		// Runs after PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS, so the dialog stays up at least that
		// long even for fast loads. Errors are reported only after it closes.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				if (!loadingSuccess) {
					if (fault != null) {
						Toast.makeText(context, fault.getErrMsgCN(),Toast.LENGTH_LONG).show();
						// Every fault code other than 10003 goes to the login screen, 10002
						// included.
						if (fault.getErrCode() == 10003) { //没有购买文章
							forwardToPurchase();
						} else if (fault.getErrCode() == 10002) {//用户未登陆
							forwardToLogin();
						} else {
							forwardToLogin();
						}
					} else {
						Toast.makeText(context,
							context.getText(R.string.data_loading_fail_popup_msg),
							Toast.LENGTH_LONG).show();
					}					
				}
			}
		};
		handler.postDelayed(runnable, AndroidGlobalParams.PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS);
	}

	@Override
	protected void onPreExecute() { // before doInBackground
		super.onPreExecute();
		// show dialog
		loadingSuccess = true;
		dialog = ProgressDialog.show(context, "", loadingMsg, true);
	}

	/**
	 * Swaps the list for the VIP services view inside the list's parent, which must be a
	 * LinearLayout or the cast throws, and pushes it so back can return.
	 */
	public void forwardToPurchase() {
		IViewHandler view = new PersonalInfoVIPServicesViewHandler(context);
		View layout = view.getView();
		LinearLayout content = (LinearLayout) listview.getParent();
		content.removeView(listview);
		content.addView(layout);
		NewsActivity.backViewStack.push(layout);
	}
	
	/**
	 * Same swap as forwardToPurchase, but with the not-logged-in view.
	 */
	public void forwardToLogin() {
		IViewHandler view = new PersonalInfoNotLogedInViewHandler(context);
		View layout = view.getView();
		LinearLayout content = (LinearLayout) listview.getParent();
		content.removeView(listview);
		content.addView(layout);
		NewsActivity.backViewStack.push(layout);
	}

	public IViewHandler getControlViewHandler() {
		return controlViewHandler;
	}

	public void setControlViewHandler(IViewHandler controlViewHandler) {
		this.controlViewHandler = controlViewHandler;
	}
}
