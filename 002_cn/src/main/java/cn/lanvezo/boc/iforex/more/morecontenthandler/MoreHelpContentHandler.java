/*
 * Builds the Help page: a scrollable white frame that displays HTML content fetched from the web
 * service with the help column id. getView starts a worker thread that calls getHelpInfo. That
 * method runs a GetHelpInfoRunnable and returns the value it passes through a
 * SynchronizedStringDataContainer. The result is posted back to the frame, where it is rendered or
 * replaced by a failure toast.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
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

public class MoreHelpContentHandler extends BaseViewHandler implements IViewHandler {

	public MoreHelpContentHandler(Activity activity) {
		super(activity);
		refreshView();
	}
	public void makeTimeOutToastMsg(){
		Toast msg = Toast.makeText(this.context,
				this.context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT);
		msg.show();
		
}
	/**
	 * Starts the fetch thread and returns the container's getData value: the first post's content,
	 * or null for a failed call or an empty reply. The client argument is unused.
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
		final LinearLayout mainFrame = new LinearLayout(this.context);
		mainFrame.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mainFrame.setBackgroundColor(Color.WHITE);
		final ScrollView scrollArea = new ScrollView(this.context);
		// Zero fading edge length stops the scroll area from drawing faded edges.
		scrollArea.setFadingEdgeLength(0);
		mainFrame.addView(scrollArea);
		final TextView helptext = new TextView(this.context);
		helptext.setPadding(8, 0, 8, 0);
		helptext.setBackgroundColor(Color.WHITE);
		helptext.setTextColor(ColorStateList.valueOf(Color.BLACK));
		helptext.setTextSize(18);

		final OperationData data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);

		data.setColumnId(AndroidGlobalParams.COLUMN_ID_MORE_HELP);
		new Thread(new Runnable() {
			public void run() {
				String helpinfo = null;
				try {
					helpinfo = getHelpInfo(new ClientAdaptor(), data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = helpinfo;
				// Posting through the frame moves the view updates onto the UI thread.
				mainFrame.post(new Runnable() {
					public void run() {
						// Null gives a toast and leaves the scroll area without a child.
						if (result == null) {
							makeTimeOutToastMsg();
						} else {
							helptext.setText(Html.fromHtml(result));
							scrollArea.addView(helptext);
						}
					}
				});
			}
		}).start();

		return mainFrame;
	}

	public void refreshView() {
		View[] viewToShow = { footerMenu, headerTitleBackWrap };
		setViews(viewToShow);
		headerTitleText.setText(this.context.getString(R.string.help));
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
			// Null is stored when the call threw or returned no posts. Otherwise only the first
			// post's content is passed on.
			if (posts != null && posts.length > 0) {
				dataContainer.putData(posts[0].getContent());
			} else {
				dataContainer.putData(null);
			}
		}

	}
}
