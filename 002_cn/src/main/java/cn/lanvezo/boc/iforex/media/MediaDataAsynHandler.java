/*
 * Resolves a media post's playback URL off the UI thread, then starts the full-screen player with
 * it. doInBackground asks the web service for the post. On failure, onPostExecute shows a toast,
 * and for fault codes 10002 and 10003 it redirects through the control view handler. That handler
 * must be set with setControlViewHandler before execute for those codes.
 */
package cn.lanvezo.boc.iforex.media;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;
import com.milavia.player.ActFullOsplayer;

public class MediaDataAsynHandler extends AsyncTask<Void, Void, String> {
	public static final String TAG = "MediaDataAsynHandler";
	private boolean loadingSuccess;

	// post id
	Long mediaId;
	private IViewHandler controlViewHandler;
	Activity context;
	/**
	 * Holds the service Fault caught in the background, and onPostExecute reads it to choose the
	 * message and redirect.
	 */
	private Fault fault;

	public MediaDataAsynHandler(Activity cont, Long id) {
		this.context = cont;
		this.mediaId = id;
	}

	protected String doInBackground(Void... arg0) {
		String url;
		try {
			// get post info
			OperationDataAdaptor data = new OperationDataAdaptor();
			data.setPostId(mediaId);
			data.setApplicationId(BaseActivity.appId);
			data.setActionType("vod");
			Post media = BocWsClient.getPost(ClientAdaptor.getClientInfo(context), data);

			url = media.getMediaURL();
			
			if(BocApplication.BaiDuTongJi_Flag) {
				// The event label is built from the column id, e.g. column 5 gives "catalog_5".
				StatService.onEvent(context, "MediaView", "catalog_" + media.getColumn().getId());
			}
		} catch (Exception e) {
			// A null url is how onPostExecute learns the lookup failed.
			url = null;
			e.printStackTrace();
			loadingSuccess = false;

			if (e instanceof Fault) {
				this.fault = (Fault) e;

				Log.d(TAG, "fault=" + fault.toString());
			} else
				e.printStackTrace();
		}

		loadingSuccess = true;

		return url;
	}

	protected void onPostExecute(String result) {
		if (result != null) {
			Intent intent = new Intent(context, ActFullOsplayer.class);
			// Only the url carries data, since the title is left empty.
			intent.putExtra("title", "");
			intent.putExtra("url", result);

			context.startActivity(intent);
		} else {
			// A null fault means the exception was not a Fault, so the generic string resource is
			// shown.
			if (fault == null)
				Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg),
				        Toast.LENGTH_LONG).show();
			else {
				// Shows the service's own Chinese error text before any redirect.
				Toast.makeText(context, this.fault.getErrMsgCN(), Toast.LENGTH_LONG).show();

				// login required
				if (this.fault.getErrCode() == 10002) {
					this.controlViewHandler.forwardToLogin();
				} else if (this.fault.getErrCode() == 10003) { // 特权用户
					this.controlViewHandler.forwardToPurchase();
				}
			}
		}
	}

	public IViewHandler getControlViewHandler() {
		return controlViewHandler;
	}

	public void setControlViewHandler(IViewHandler controlViewHandler) {
		this.controlViewHandler = controlViewHandler;
	}
}
