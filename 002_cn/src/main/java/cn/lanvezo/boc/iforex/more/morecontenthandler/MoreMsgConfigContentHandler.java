/*
 * Shows a white, scrolling help text for the message settings screen. getView builds the layout,
 * then starts a background thread that calls getHelpInfo. getHelpInfo runs GetHelpInfoRunnable on
 * another thread to fetch posts from the web service and passes the first post's content through a
 * SynchronizedStringDataContainer. The result is posted back to the frame's UI thread, which
 * either shows a timeout toast or renders the text as HTML into the scroll area.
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

/**
 * Handles the message config content.
 * 
 */
public class MoreMsgConfigContentHandler extends BaseViewHandler implements
		IViewHandler {
	public MoreMsgConfigContentHandler(Activity activity) {
		super(activity);
		// Sets the header title and the footer/header views before getView is called.
		refreshView();
	}

	/**
	 * Time out toast
	 */
	public void makeTimeOutToastMsg() {
		Toast msg = Toast.makeText(this.context, this.context.getText(R.string.data_loading_fail_popup_msg),
				Toast.LENGTH_SHORT);
		msg.show();
	}

	/**
	 * Called from the background thread in getView; it returns dataContainer.getData() after
	 * starting GetHelpInfoRunnable, which always puts one string or null.
	 */
	public String getHelpInfo(Client client, OperationData data)
			throws Exception {
		SynchronizedStringDataContainer dataContainer = new SynchronizedStringDataContainer(
				this.context);
		GetHelpInfoRunnable runnable = new GetHelpInfoRunnable(dataContainer,
				data);
		new Thread(runnable).start();
		return dataContainer.getData();
	}

	/**
	 * Get view showing the message config help text.
	 */
	@Override
	public View getView() {
		final LinearLayout mainFrame = new LinearLayout(this.context);
		mainFrame.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		mainFrame.setBackgroundColor(Color.WHITE);
		final ScrollView scrollArea = new ScrollView(this.context);
		scrollArea.setFadingEdgeLength(0);
		mainFrame.addView(scrollArea);
		final TextView helptext = new TextView(this.context);
		// 8 pixels on the left and right, none at the top or bottom.
		helptext.setPadding(8, 0, 8, 0);
		helptext.setBackgroundColor(Color.WHITE);
		helptext.setTextColor(ColorStateList.valueOf(Color.BLACK));
		// setTextSize(float) uses scaled pixels, so this is 18sp.
		helptext.setTextSize(18.0F);

		// The application id and the help column id tell the service which content to return.
		final OperationData data = new OperationDataAdaptor();
		data.setApplicationId(BaseActivity.appId);
		data.setColumnId(AndroidGlobalParams.COLUMN_ID_MORE_HELP);
		// The text is fetched off the main thread and filled in once it arrives.
		new Thread(new Runnable() {
			public void run() {
				String helpinfo = null;
				try {
					helpinfo = getHelpInfo(new ClientAdaptor(), data);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String result = helpinfo;
				// The views are only changed inside post, so the update runs on the frame's UI
				// thread and not on the worker thread.
				mainFrame.post(new Runnable() {
					public void run() {
						// On failure helptext is never added, so the scroll area stays empty and
						// only the toast shows.
						if (result == null) {
							makeTimeOutToastMsg();
						} else {
							helptext.setText(Html.fromHtml(result));
							// Each getView call makes a new TextView, so it is added to its scroll
							// area only once.
							scrollArea.addView(helptext);
						}
					}
				});
			}
		}).start();
		return mainFrame;
	}

	/**
	 * Refresh view.
	 */
	@Override
	public void refreshView() {
		View[] viewToShow = { this.footerMenu, this.headerTitleBackWrap };
		this.setViews(viewToShow);
		this.headerTitleText.setText(this.context
				.getString(R.string.message_config));
	}

	class GetHelpInfoRunnable implements Runnable {
		private SynchronizedStringDataContainer dataContainer = null;
		OperationData data = null;

		public GetHelpInfoRunnable(SynchronizedStringDataContainer dataContainer, OperationData data) {
			this.dataContainer = dataContainer;
			this.data = data;
		}

		@Override
		public void run() {
			Post[] posts = null;
			try {
				posts = BocWsClient.getHelpInfo(new ClientAdaptor(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the first post is used: with three posts, posts[0]'s content is returned, and a
			// null or empty array gives null.
			if (posts != null && posts.length > 0) {
				this.dataContainer.putData(posts[0].getContent());
				return;
			}
			this.dataContainer.putData(null);
		}
	}
}
