/*
 * Fetches the full post behind a tapped list row on a background thread, then either shows it in a
 * content view or opens a locally saved copy as a PDF. onPreExecute shows a progress dialog.
 * doInBackground reads the brief Post at the given position and calls BocWsClient.getPost,
 * recording success or the Fault. onPostExecute, on the main thread, checks PdfFileService for a
 * local file, then after a fixed delay dismisses the dialog. On failure it toasts and swaps the
 * list for the VIP services or not-logged-in view.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import cn.lanvezo.boc.iforex.news.download.PDFinfotb;
import cn.lanvezo.boc.iforex.news.download.PdfFileService;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;

import java.io.File;

/**
 * The result is the fetched Post, or null when the web-service call threw.
 */
public class AnalysisReportDataAsynHandler extends AsyncTask<Void, Void, Post> {

	private static final String TAG = "AnalysisReportDataAsynHandler";

	private String loadingMsg = "";
	private AdapterView<?> listview;
	private Activity context;
	private ProgressDialog dialog = null;
	/**
	 * Set only when the call throws a Fault; for any other exception it stays null, and the
	 * delayed failure branch then shows the generic loading-failed toast.
	 */
	private Fault fault;
	/**
	 * Written on the background thread in doInBackground and read afterwards in onPostExecute and
	 * in the delayed runnable.
	 */
	private boolean loadingSuccess;
	/**
	 * Row index into listview, used both to read the brief post and to build the content handler.
	 */
	private int position;
	private boolean enterByClickListItem;
	
	/**
	 * Only stored and returned by the accessors below; nothing in this class reads it.
	 */
	private IViewHandler controlViewHandler;

	public AnalysisReportDataAsynHandler(int pos, String msg, AdapterView<?> view, Activity con,boolean bl) {
		position = pos;
		loadingMsg = msg;
		listview = view;
		context = con;
		enterByClickListItem = bl;
	}
	
	@Override
	protected Post doInBackground(Void... arg0) {
		// Runs off the main thread; the cast assumes the adapter behind listview holds Post items.
		Post postInBrief = (Post) listview.getItemAtPosition(position);

		OperationDataAdaptor data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setPostId(postInBrief.getId());
		Post postData = null;
		// Any exception leaves postData null, so onPostExecute receives null whenever
		// loadingSuccess is false.
		try {
			postData = BocWsClient.getPost(ClientAdaptor.getClientInfo(context), data);
			loadingSuccess = true;
		} catch (Exception e) {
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

	@Override
	protected void onPostExecute(Post result) {
		if (loadingSuccess) {
			//from local database
			PdfFileService pdfService=new PdfFileService(context);
			// A null record means no local copy, so the post is shown in the in-app content view;
			// otherwise the stored file path is opened.
			PDFinfotb pdfinfotb=pdfService.isExistFile(result);
			if(pdfinfotb==null){
			AnalysisReportContentViewHandler handler = new AnalysisReportContentViewHandler(context, listview, position, result);
			((BaseActivity) context).mainView.removeAllViews();
			((BaseActivity) context).mainView.addView(handler.getView());
			// When not entered from a list click, the current top entry is replaced rather than
			// stacked; the stack is the showing tab's (reports open from the news tab too).
			if(enterByClickListItem == false) {
				handler.popBackViewStack(context, TAG);
			}
			// Pushed after the optional pop, so the new content view ends up on top of the stack
			// either way.
			handler.pushToBackViewStack(context, handler.getView(), handler, TAG);
			// The tag lets later code get back from the view to its handler.
			handler.getView().setTag(R.integer.tag_abstract_view_handler, handler);
			BaseViewHandler.debugPrintBackViewStack(context,TAG);
			}else{
				File file = new File(pdfinfotb.getLocalPath());
				Uri path2 = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				// The local file is handed to any app that views application/pdf; when none is
				// installed, startActivity throws and only a toast is shown.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setDataAndType(path2, "application/pdf");
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, R.string.open_pdf_error, Toast.LENGTH_SHORT).show();
				}
			}
			// The analytics event is sent whichever of the two display paths was taken.
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "ArticleView", "authority_ok");
			}
		} else {
			if (BocApplication.BaiDuTongJi_Flag) {
				StatService.onEvent(context, "ArticleView", "authority_nok");
			}
		}
		// The dialog created in onPreExecute is dismissed only inside this runnable, so
		// onPreExecute must have run before this point.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
				if (!loadingSuccess) {
					if (fault != null) {
						Toast.makeText(context, fault.getErrMsgCN(),
								Toast.LENGTH_LONG).show();
						// Code 10003 leads to the VIP services view; 10002 and every other fault
						// code lead to the login view.
						if (fault.getErrCode() == 10003) {
							forwardToPurchase();
						} else if (fault.getErrCode() == 10002) {
							forwardToLogin();
						}  else {
							forwardToLogin();
						}
					} else {
						Toast.makeText(context,
								context.getText(R.string.data_loading_fail_popup_msg),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}, AndroidGlobalParams.PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Start as successful; doInBackground overwrites the flag with the real outcome.
		loadingSuccess = true;
		dialog = ProgressDialog.show(context, "", loadingMsg, true);
	}

	/**
	 * Swaps listview for the VIP services view inside the same parent and pushes that view onto
	 * OpinionActivity.backViewStack; the cast requires the list's parent to be a LinearLayout.
	 */
	public void forwardToPurchase() {
		IViewHandler handler = new PersonalInfoVIPServicesViewHandler(context);
		View purchaseView = handler.getView();
		LinearLayout parent = (LinearLayout) listview.getParent();
		parent.removeView(listview);
		parent.addView(purchaseView);
		OpinionActivity.backViewStack.push(purchaseView);
	}

	/**
	 * Same swap as forwardToPurchase, but with the not-logged-in view.
	 */
	public void forwardToLogin() {
		IViewHandler handler = new PersonalInfoNotLogedInViewHandler(context);
		View loginView = handler.getView();
		LinearLayout parent = (LinearLayout) listview.getParent();
		parent.removeView(listview);
		parent.addView(loginView);
		OpinionActivity.backViewStack.push(loginView);
	}
	
	public IViewHandler getControlViewHandler() {
		return controlViewHandler;
	}

	public void setControlViewHandler(IViewHandler controlViewHandler) {
		this.controlViewHandler = controlViewHandler;
	}

}
