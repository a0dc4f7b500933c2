/*
 * Builds the About page: a white full-screen frame with a scroll area, filled with HTML text
 * fetched from the web service in the background. getView shows a progress dialog and starts a
 * thread that calls getHelpInfo. That method starts a GetHelpInfoRunnable and reads its result
 * from a shared SynchronizedStringDataContainer. The result is posted to the UI thread, where it
 * becomes the page text or a failure toast.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.SynchronizedStringDataContainer;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.Post;

public class MoreAboutContentHandler extends BaseViewHandler implements IViewHandler {
	private ProgressDialog dialog;
	public MoreAboutContentHandler(Activity activity) {
		super(activity);
		refreshView();
	}

	public void makeTimeOutToastMsg() {
		Toast msg = Toast.makeText(this.context, this.context
				.getText(R.string.data_loading_fail_popup_msg),
				Toast.LENGTH_SHORT);
		msg.show();

	}

	/**
	 * Runs the web-service call on a second thread and returns what the container yields from
	 * getData. The runnable stores either the first post's content or null, so null covers both a
	 * failed call and no posts. The client argument is unused, because the runnable builds its own
	 * ClientAdaptor.
	 */
	public String getHelpInfo(Client client, OperationData data)
			throws Exception {

		SynchronizedStringDataContainer dataContainer = new SynchronizedStringDataContainer(
				this.context);
		GetHelpInfoRunnable runnable = new GetHelpInfoRunnable(dataContainer,
				data);
		Thread thread = new Thread(runnable);
		thread.start();
		return dataContainer.getData();

	}

	public View getView() {
		// The dialog is shown here and dismissed once the content has been fetched in the background.
		dialog =dialog = ProgressDialog
				.show(this.context, "", this.context.getString(R.string.loading),
						true);
		final LinearLayout mainFrame = new LinearLayout(this.context);
		mainFrame.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mainFrame.setBackgroundColor(Color.WHITE);
		final ScrollView scrollArea = new ScrollView(this.context);
		mainFrame.addView(scrollArea);
		final TextView helptext = new TextView(this.context);
		helptext.setPadding(8, 0, 8, 0);
		helptext.setBackgroundColor(Color.WHITE);
		helptext.setTextColor(ColorStateList.valueOf(Color.BLACK));
		helptext.setTextSize(18);

		final OperationData data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);

		// The column id is the only request field that differs between the About, Help and
		// Disclaimer pages.
		data.setColumnId(AndroidGlobalParams.COLUMN_ID_MORE_ABOUT);
		new Thread(new Runnable() {
			public void run() {
				String helpinfo = null;
				try {
					helpinfo = getHelpInfo(new ClientAdaptor(), data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = helpinfo;
				// View.post queues this block on the UI thread, since the views and the dialog may
				// only be touched there.
				mainFrame.post(new Runnable() {
					public void run() {
						// Null means the fetch failed. The frame stays with an empty scroll area and
						// a toast.
						if (result == null) {
							makeTimeOutToastMsg();
						} else {
							helptext.setText(Html.fromHtml(result));
							// The TextView is added only on success, so the ScrollView receives
							// its single child once.
							scrollArea.addView(helptext);
						}
						// This runs in both branches, so the dialog also closes when loading
						// fails.
						dialog.dismiss();
					}
				});
			}
		}).start();
		return mainFrame;
	}

	/**
	 * Called from the constructor. It shows the inherited footer menu and back-button header and
	 * sets the page title.
	 */
	public void refreshView() {
		View[] viewToShow = { footerMenu, headerTitleBackWrap };
		setViews(viewToShow);
		headerTitleText.setText(this.context.getString(R.string.about));
	}

	class GetHelpInfoRunnable implements Runnable {
		private SynchronizedStringDataContainer dataContainer = null;
		OperationData data = null;

		public GetHelpInfoRunnable(
				SynchronizedStringDataContainer dataContainer,
				OperationData data) {
			this.dataContainer = dataContainer;
			this.data = data;

		}

		public void run() {
			Post[] posts = null;
			try {
				posts = BocWsClient.getHelpInfo(new ClientAdaptor(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An exception leaves posts null. A null or empty array stores null, which the
			// caller's null check turns into a toast; otherwise only the first post's content is
			// used.
			if (posts != null && posts.length > 0) {
				dataContainer.putData(posts[0].getContent());
			} else {
				dataContainer.putData(null);
			}
		}

	}
}
