/*
 * Loads the full content of one post off the UI thread and then shows it in the activity's main
 * view. onPreExecute opens a progress dialog and assumes success. doInBackground takes the post id
 * from the list item at the given position and fetches the full post through BocWsClient.
 * onPostExecute closes the dialog and either swaps in an OpinionContentViewHandler, recording it
 * on OpinionActivity.backViewStack, or shows a failure toast, using the Fault text when the
 * service returned one.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;

public class OpinionDataAsynHandler extends AsyncTask<Void, Void, Post> {

	private static final String TAG = "OpinionDataAsynHandler";

	/**
	 * Must be set before execute whenever the service can answer with Fault code 10002 or 10003,
	 * because onPostExecute calls it without a null check.
	 */
	public IViewHandler getControlViewHandler() {
		return controlViewHandler;
	}

	public void setControlViewHandler(IViewHandler controlViewHandler) {
		this.controlViewHandler = controlViewHandler;
	}

	private String loadingMsg = "";

	private ProgressDialog dialog = null;

	private int position;

	private AdapterView<?> listview;

	private Activity context;

	private boolean loadingSuccess;

	private Post postData;

	private Fault fault;

	private boolean enterByClickListItem;

	private IViewHandler controlViewHandler;

	public OpinionDataAsynHandler(int position, String loadingMsg,
			AdapterView<?> listview, Activity currentContext,
			boolean enterByClickListItem) {
		this.position = position;
		this.loadingMsg = loadingMsg;
		this.listview = listview;
		this.context = currentContext;
		this.enterByClickListItem = enterByClickListItem;
	}

	protected Post doInBackground(Void... params) {
		// Only the post id is taken from the list item; the full post is then fetched by that id.
		Post simpleInfo = (Post) listview.getItemAtPosition(position);

		OperationDataAdaptor op = new OperationDataAdaptor();
		op.setApplicationId(BaseActivity.appId);
		op.setPostId(simpleInfo.getId());
		try {
			postData = BocWsClient.getPost(ClientAdaptor.getClientInfo(context),
					op);

		} catch (Exception e) {
			// postData stays null here, so onPostExecute receives null and takes the failure path.
			loadingSuccess = false;
			if (e instanceof Fault) {
				fault = (Fault) e;
				Log.d(TAG, "fault=" + fault.toString());
			} else {
				e.printStackTrace();
			}
		}

		return postData;
	}

	protected void onPostExecute(Post result) {
		// dialog is created in onPreExecute, which AsyncTask runs before doInBackground, so it is
		// non-null here.
		dialog.dismiss();
		if (loadingSuccess) {
			OpinionContentViewHandler opinionContentViewHandler = new OpinionContentViewHandler(
					context, listview, position, true, result);

			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(opinionContentViewHandler
					.getView());
			// A list click adds a level to the back stack; any other entry replaces the top, so a
			// stack of [list, postA] becomes [list, postB].
			if (!enterByClickListItem) {
				OpinionActivity.backViewStack.pop();
			}
			OpinionActivity.backViewStack.push(opinionContentViewHandler
					.getView());

			BaseViewHandler.debugPrintBackViewStack(context, TAG);
			if (BocApplication.BaiDuTongJi_Flag) // baidu statistic integration
				StatService.onEvent(context, "PointView", "authority_ok");
		}
		if (!loadingSuccess) {
			// A non-Fault exception leaves fault null, so the generic loading-failure string from
			// resources is shown.
			if (fault == null) {
				Toast.makeText(context,
						context.getText(R.string.data_loading_fail_popup_msg),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, fault.getErrMsgCN(),
						Toast.LENGTH_LONG).show();
				if (fault.getErrCode() == 10002) {
					this.controlViewHandler.forwardToLogin();
				} else if (fault.getErrCode() == 10003) {
					this.controlViewHandler.forwardToPurchase();
				}
			}

			if (BocApplication.BaiDuTongJi_Flag) // baidu statistic integration
				StatService.onEvent(context, "PointView", "authority_nok");

		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// Starts as true so that only an exception caught in doInBackground marks the load as
		// failed.
		this.loadingSuccess = true;
		dialog = ProgressDialog.show(context, "", loadingMsg, true);
	}

}
