/*
 * Runs the landscape quote screen: a chart image shown in a WebView, either bid and ask prices or
 * a single price, a quote-type picker popup and a chart-settings popup. Four UpdateDataRunner
 * instances poll on background threads for the chart, the quote list, the quote detail and the
 * loading-animation frame, and each posts a Message code to msgHandler, which updates the views on
 * the thread that built this handler. The runner threads write shared fields (chartNew, quoteList,
 * quoteDetailNew, imageLoadingIndex) and handleMessage reads them. quoteTag must be set before
 * prepareView, and prepareView must run before getView, startRefreshTask or stopRefreshTask, since
 * they use the views it creates. The lifecycle listener starts polling on resume and stops it on
 * pause, and choosing an interval, a chart setting or a quote type restarts only the chart runner.
 */
package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.CustomizedPopupWindow;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.quote.GetChartRunnable;
import cn.lanvezo.boc.iforex.quote.GetQuoteDetailRunnable;
import cn.lanvezo.boc.iforex.quote.GetQuoteListRunnable;
import cn.lanvezo.boc.iforex.quote.QuoteLocalConfigManager;
import cn.lanvezo.boc.iforex.quote.SynchronizedChartDataContainer;
import cn.lanvezo.boc.iforex.quote.SynchronizedQuoteDataContainer;
import cn.lanvezo.boc.iforex.quote.SynchronizedQuoteDetailDataContainer;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;
import cn.lanvezo.boc.iforex.wsclient.ChartAdaptor;

import com.dranobex.boc.pojo.data.Chart;
import com.dranobex.boc.pojo.data.Quote;
import com.dranobex.boc.pojo.data.QuoteDetail;

/**
 * Landscape view of the quote detail: chart image, prices, quote type and
 * chart settings popups.
 */
public class QuoteDetailedInfoLandscapeViewHandler extends BaseViewHandler implements
		AbstractContentHandler {

	/**
	 * Message codes that runner threads send to msgHandler. Each code equals the thread type of
	 * the runner that sends it: type 1 posts what 1, type 2 posts what 2, and the private pair
	 * below uses 4 and 5.
	 */
	public static final int UPDATE_CHART_MSG = 1;
	public static final int UPDATE_QUOTE_LIST_MSG = 2;
	/**
	 * Thread types passed to the UpdateDataRunner constructor; the value picks the branch of the
	 * run loop, so a new type needs a case both there and in handleMessage.
	 */
	public static final int UPDATE_CHART_THREAD_TYPE = 1;
	public static final int UPDATE_QUOTE_LIST_THREAD_TYPE = 2;
	;
	private static final String TAG = "QuoteDetailedInfoLandscapeViewHandler";
	/**
	 * Private codes for the detail and loading-animation loops, paired the same way as the public
	 * ones: detail uses 4 for both, the loading figure uses 5 for both.
	 */
	private static final int UPDATE_QUOTE_DETAIL_INFO_MSG = 4;
	private static final int REFRESH_LOADING_FIGURE_MSG = 5;
	private static final int UPDATE_QUOTE_DETAIL_THREAD_TYPE = 4;
	private static final int REFRESH_LOADING_FIGURE_THREAD_TYPE = 5;
	/**
	 * convert the image url address into html utl src
	 */
	String body = "<html><head></head><body><img src=\"_img_url\"  width=\"100%\" height=\"95%\" /><br/></body></html>";
	/**
	 * define the encoding
	 */
	String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
	/**
	 * define the quote detail object
	 */
	private QuoteDetail quoteDetailNew = null;
	/**
	 * Last detail already shown. updateViewByQuoteDetail compares the new prices against it to
	 * choose the rise or fall arrow; while it is null, the first detail only sets the texts and
	 * leaves the arrows as they are.
	 */
	private QuoteDetail quoteDetailPrev = null;
	/**
	 * True while the loading animation should run. REFRESH_LOADING_FIGURE_MSG swaps frames only
	 * while it is set, onPageFinished clears it, and each chart restart sets it again.
	 */
	private boolean imageRefreshFlag = true;
	/**
	 * Loading overlay shown over the chart while a new chart page is being fetched and loaded.
	 */
	private ImageView refreshImageView = null;
	/**
	 * Frame counter for the loading animation. The refresh runner thread advances it modulo 3, and
	 * the handler thread reads it to pick one of three drawables.
	 */
	private int imageLoadingIndex = 0;
	/**
	 * define the chart object which returned from the server side
	 */
	private Chart chartNew = null;
	/**
	 * layout to add all the parts of the view
	 */
	private LinearLayout mainFrame = null;
	/**
	 * layout to add all views except for the menu and status bar
	 */
	private LinearLayout mainView = null;
	/**
	 * Holds either the two-price layout or the single-price layout. adjustViewByTag empties it and
	 * attaches one of them, depending on whether the quote is tradable.
	 */
	private LinearLayout quoteDetailLandscapePriceFrameLayout = null;
	private LinearLayout quoteDetailLandscapePriceBuyinSelloutLayout = null;
	/**
	 * Inflated on its own in prepareView and attached to the price frame only for non-tradable
	 * quotes.
	 */
	private LinearLayout quoteDetailLandscapePriceSingleLayout = null;
	/**
	 * Opens the type popup. It has no click listener until the first quote list has been turned
	 * into rows.
	 */
	private LinearLayout quoteDetailLandscapeQuoteTypeButton = null;
	private ImageView quoteDetailLandscapeBackButton = null;
	/**
	 * One TextView per quote in quoteList, built once on the first UPDATE_QUOTE_LIST_MSG. It stays
	 * null until then, and adjustViewByTag checks for that before recoloring.
	 */
	private TextView[] quoteDetailLandscapeTypeListTextArray = null;
	private ImageView quoteDetailLandscapeBuyinStatusImg = null;
	private TextView quoteDetailLandscapeBuyinDataText = null;
	private ImageView quoteDetailLandscapeSelloutStatusImg = null;
	private TextView quoteDetailLandscapeSelloutDataText = null;
	/**
	 * Status image and price text from the single-price layout; they are looked up by the same ids
	 * as the buy-in views, but inside that layout.
	 */
	private ImageView quoteDetailLandscapeSingleStatusImg = null;
	private TextView quoteDetailLandscapeSingleDataText = null;
	private LinearLayout quoteDetailLandscapeConfigButton = null;
	/**
	 * Six interval buttons. Index i matches the index that computeImageIndexByTimeInterval returns
	 * for the stored interval string.
	 */
	private LinearLayout[] quoteDetailLandscapeTimeLayout = null;
	private TextView[] quoteDetailLandscapeTimeText = null;
	/**
	 * Chart WebView. Its tag holds the url of the last chart loaded, which the click handler
	 * passes to the image viewer.
	 */
	private WebView quoteDetailLandscapeFigure = null;
	/**
	 * Title showing the name of the selected quote; set both by adjustViewByTag and by the type
	 * click listener.
	 */
	private TextView quoteDetailLandscapeTypeTitle = null;
	/**
	 * define which type of quote the user has clicked, attention the quote tag
	 * does not contain the detailed information about the quote
	 */
	private Quote quoteTag = null;

	/**
	 * define the life cycle listener
	 */
	private OnActivityLifeCycleTransitionListener activityLifeCycleListener = null;

	/**
	 * define the parent handler
	 */
	private AbstractContentHandler parentViewHandler = null;

	/**
	 * define the quote type
	 */
	private int quoteType = 0;

	/**
	 * quote list
	 */
	private Quote[] quoteList = null;

	/**
	 * define the handler to process the callback
	 */
	private Handler msgHandler = null;

	/**
	 * runnable to update the quote type
	 */
	private UpdateDataRunner updateQuoteTypeRunner = null;
	/**
	 * runnable to update the chart object
	 */
	private UpdateDataRunner updateChartRunner = null;
	/**
	 * update the quote detailed information. Mainly used to retrieve the buyin
	 * and sellout price
	 */
	private UpdateDataRunner updateQuoteDetailDataRunner = null;
	/**
	 * update the loading picture
	 */
	private UpdateDataRunner updateRefreshFigureRunner = null;
	/**
	 * quote type container
	 */
	private LinearLayout chartNameContainer = null;
	/**
	 * store the configuration quick action window
	 */
	private ConfigurationPopupWindow configQuickActionWindow = null;
	/**
	 * Dismiss listeners for the two popups. The settings listener is recreated on each opening,
	 * and the type listener is created once in prepareView.
	 */
	private PopupWindow.OnDismissListener configurationDismissListener = null;
	private PopupWindow.OnDismissListener typeDismissListener = null;
	/**
	 * store the type quick action window
	 */
	private TypePopupWindow typeQuickActionWindow = null;

	/**
	 * store the quote id
	 */
	private long quoteId = 0;

	/**
	 * Define the quote type click listener
	 */
	private View.OnClickListener typeClickListener = new View.OnClickListener() {

		// Runs when a quote name in the type popup is tapped. It resets every name to white, takes
		// the Quote from the view's tag, records it here and in the parent handler, redraws the
		// prices and title, then paints the tapped name red. The chart is not reloaded here;
		// typeDismissListener does that when the popup closes.
		@Override
		public void onClick(View v) {
			// Records a flag in PersonalInfoLocalDataManager for this context before anything
			// else, so it is set even if a later step throws.
			PersonalInfoLocalDataManager.SetGetQuoteDataTriggerFlag(context);

			for (int i = 0; i < quoteDetailLandscapeTypeListTextArray.length; i++) {
				quoteDetailLandscapeTypeListTextArray[i].setTextColor(ColorStateList
						.valueOf(Color.WHITE));
			}

			Quote q = (Quote) v.getTag();

			// The cast requires the parent passed to setParentHandler to be a
			// QuoteDetailInfoHandler; any other parent type throws ClassCastException here.
			QuoteDetailInfoHandler parent = (QuoteDetailInfoHandler) getParentHandler();
			parent.setQuoteTag(q);

			quoteTag = q;
			// quoteId must be updated before adjustViewByTag, because that method highlights rows
			// by quoteId. Every later chart and detail fetch also reads quoteId, not quoteTag.
			quoteId = quoteTag.getId();
			adjustViewByTag();
			quoteDetailLandscapeTypeTitle.setText(q.getName());

			((TextView) v).setTextColor(ColorStateList.valueOf(Color.RED));
		}
	};
	/**
	 * touch listener
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		// Position of the last ACTION_DOWN, kept in the listener object between the events of one
		// gesture.
		private float downX = 0;
		private float downY = 0;
		// True from a single-finger down until the gesture turns into a drag, a second finger or a
		// cancel.
		private boolean tapCandidate = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only an ACTION_UP ending a single-finger tap on the chart is turned into a click that
			// opens the image viewer. All events return false, so the WebView still scrolls and zooms.
			if (v == quoteDetailLandscapeFigure) {
				// Movement beyond the touch slop, in pixels, makes the gesture a drag. Example:
				// with a slop of 16 and a down at x=100, a move to x=117 clears tapCandidate
				// because 17 > 16, while a move to x=115 keeps it.
				int slop = ViewConfiguration.get(context).getScaledTouchSlop();
				// Masking removes the pointer-index bits, so a second finger arriving as
				// ACTION_POINTER_DOWN is recognized whichever pointer it is.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					tapCandidate = true;
					break;
				// A second finger means a pinch, and a cancel means the gesture was taken away, so
				// neither may end as a tap.
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_CANCEL:
					tapCandidate = false;
					break;
				case MotionEvent.ACTION_MOVE:
					if (Math.abs(event.getX() - downX) > slop
							|| Math.abs(event.getY() - downY) > slop) {
						tapCandidate = false;
					}
					break;
				case MotionEvent.ACTION_UP:
					if (tapCandidate) {
						// performClick sends the tap to onClickListener, which onPageFinished
						// attached to the figure, and that opens the image viewer.
						v.performClick();
					}
					tapCandidate = false;
					break;
				}
			}

			return false;
		}
	};

	/**
	 * 统一监听单击事件。
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		// Handles every tap for the main layout. It compares v by identity with each stored view,
		// so the views it uses must be the ones created in prepareView.
		@Override
		public void onClick(View v) {

			// 打开或关闭“设置”
			if (v == quoteDetailLandscapeConfigButton) {
				// A new settings popup is built on every tap, so its check marks are read fresh
				// from QuoteLocalConfigManager. The previous instance in the field is replaced.
				configQuickActionWindow = new ConfigurationPopupWindow(
						quoteDetailLandscapeConfigButton);

				// When the popup closes, the chart is fetched again only if an option was clicked.
				// The old chart runner is stopped and replaced, and chartNew is cleared, because
				// the run loop posts a chart only when its update date differs from chartNew's.
				configurationDismissListener = new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						if (configQuickActionWindow.isConfigurationChanged()) {
							System.out.println("dismiss callback functions is called");
							updateChartRunner.stopRequest();
							chartNew = null;

							//only refresh the current chart when the configuration changes
							refreshImageView.setVisibility(View.VISIBLE);
							imageRefreshFlag = true;
							updateChartRunner = new UpdateDataRunner(
									UPDATE_CHART_THREAD_TYPE);
							new Thread(updateChartRunner).start();

							// The listener detaches itself and clears the field. When nothing
							// changed, the popup stays referenced, and dismissAllDialog can still
							// dismiss it.
							configQuickActionWindow
									.setOnDismissListener(null);
							configQuickActionWindow = null;
						}
					}
				};

				configQuickActionWindow
						.setOnDismissListener(configurationDismissListener);
				// Reset on every opening, so opening and closing the popup without a selection
				// triggers no reload.
				configQuickActionWindow.setConfigurationChanged(false);
				configQuickActionWindow.adjustConfigurationPage();
				// 横向从右至左
				configQuickActionWindow.showLikePopDownMenuFromRight(-570, -60);
			}

			// 打开或关闭报价类型列表
			else if (v == quoteDetailLandscapeQuoteTypeButton) {
				// 横向从左至右
				typeQuickActionWindow.showLikePopDownMenuFromLeft(0, 0);
			}
			// 点击返回按钮，停止刷新并切换回竖屏
			else if (v == quoteDetailLandscapeBackButton) {
				// Stops all four runners, then asks the activity for portrait orientation.
				stopRefreshTask();
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// open the chart image in the image viewer
			else if (v == quoteDetailLandscapeFigure) {
				// The url was stored as the tag in UPDATE_CHART_MSG just before the page load, and
				// this branch is reachable only after onPageFinished attached the listener.
				String url = (String) quoteDetailLandscapeFigure.getTag();
				// Extra key under which the chart url is passed to ImgViewerActivity.
				String ImageUrlKey = "ImageUrl";

				Intent intent = new Intent(context, ImgViewerActivity.class);
				intent.putExtra(ImageUrlKey, url);
				context.startActivity(intent);
			}
			// start to handle time interval button click event
			else if (v == quoteDetailLandscapeTimeLayout[0]) {
				// Each interval button runs the same steps with its own string: set the trigger
				// flag, store the interval, re-highlight the buttons, show the overlay, and
				// restart the chart runner. The string must match one that
				// computeImageIndexByTimeInterval tests, or the highlight falls back to button 0.
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				QuoteLocalConfigManager.setChartInterval(context, "1_MINUTE");
				adjustViewByTimeInterval();
				// auto refresh the chart image
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				// stopRequest interrupts the old thread, so its sleep ends at once and its loop
				// exits. chartNew is cleared so the first chart of the new interval passes the
				// update-date test and gets drawn.
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			} else if (v == quoteDetailLandscapeTimeLayout[1]) {
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				// Same steps as the first button; the stored 30_MINUTES maps to button index 1.
				QuoteLocalConfigManager.setChartInterval(context,
						"30_MINUTES");
				adjustViewByTimeInterval();
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			} else if (v == quoteDetailLandscapeTimeLayout[2]) {
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				// Same steps; 1_HOUR maps to button index 2.
				QuoteLocalConfigManager.setChartInterval(context, "1_HOUR");
				adjustViewByTimeInterval();
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			} else if (v == quoteDetailLandscapeTimeLayout[3]) {
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				// Same steps; 1_DAY maps to button index 3.
				QuoteLocalConfigManager.setChartInterval(context, "1_DAY");
				adjustViewByTimeInterval();
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			} else if (v == quoteDetailLandscapeTimeLayout[4]) {
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				// Same steps; 1_WEEK maps to button index 4.
				QuoteLocalConfigManager.setChartInterval(context, "1_WEEK");
				adjustViewByTimeInterval();
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			} else if (v == quoteDetailLandscapeTimeLayout[5]) {
				PersonalInfoLocalDataManager.SetFigureTriggerFlag(context);

				// Same steps; 1_MONTH maps to button index 5.
				QuoteLocalConfigManager.setChartInterval(context, "1_MONTH");
				adjustViewByTimeInterval();
				refreshImageView.setVisibility(View.VISIBLE);
				imageRefreshFlag = true;
				updateChartRunner.stopRequest();
				chartNew = null;
				updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
				new Thread(updateChartRunner).start();
			}
			// end handling time interval button click event
		}
	};

	/**
	 * Creates the four runners, the two six-slot interval arrays, the message handler and the
	 * lifecycle listener. No view exists yet, so nothing here touches the layout, and no thread
	 * starts until startRefreshTask.
	 */
	public QuoteDetailedInfoLandscapeViewHandler(Activity activity) {
		super(activity);
		updateQuoteTypeRunner = new UpdateDataRunner(UPDATE_QUOTE_LIST_THREAD_TYPE);
		updateChartRunner = new UpdateDataRunner(UPDATE_CHART_THREAD_TYPE);
		updateQuoteDetailDataRunner = new UpdateDataRunner(
				UPDATE_QUOTE_DETAIL_THREAD_TYPE);
		updateRefreshFigureRunner = new UpdateDataRunner(
				REFRESH_LOADING_FIGURE_THREAD_TYPE);

		quoteDetailLandscapeTimeLayout = new LinearLayout[6];
		quoteDetailLandscapeTimeText = new TextView[6];

		// The no-argument Handler binds to the Looper of the thread running the constructor. Every
		// view update requested by a runner thread goes through this handler.
		msgHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				// Draws the newest chart. The runner may have replaced chartNew after sending the
				// message, so this renders whatever chartNew holds now.
				case UPDATE_CHART_MSG:
					System.out.println("update figure detail msg");
					try {
						System.out
								.println("Start download image task in landscape layout");
						String url = chartNew.getChartUrl();
						// With no url the figure keeps its current page and the overlay stays
						// visible.
						if (url == null || url.equals("")) {
							break;
						}

						// The url is HTML-escaped before it replaces the placeholder in the img
						// src, so characters such as & or quotes cannot break the attribute.
						// Example: a query a=1&b=2 becomes a=1&amp;b=2 in the page.
						String contentBody = body.replace("_img_url",
								TextUtils.htmlEncode(url));
						quoteDetailLandscapeFigure.setTag(chartNew.getChartUrl());
						// Loaded as an inline page with a null base url and the XML header in
						// front. onPageFinished later hides the overlay.
						quoteDetailLandscapeFigure.loadDataWithBaseURL(null,
								header + contentBody, "text/html", "UTF-8", null);
						quoteDetailLandscapeFigure.getSettings()
								.setUseWideViewPort(true);
						while (quoteDetailLandscapeFigure.zoomOut());
					} catch (Exception e) {
						// Any failure while drawing is only printed; the previous chart stays on
						// screen.
						e.printStackTrace();
					}
					break;
				// Builds the name rows on the first list, then on every list refreshes the prices
				// of the current quote.
				case UPDATE_QUOTE_LIST_MSG:
					// The rows are built only once. Later messages skip this block, so the rows
					// keep the names and count of the first list received.
					if (quoteDetailLandscapeTypeListTextArray == null) {
						// The listener is removed while the rows are built and set again at the
						// end. Before this first list, the type button has no listener, so the
						// popup cannot be opened.
						quoteDetailLandscapeQuoteTypeButton
								.setOnClickListener(null);
						quoteDetailLandscapeTypeListTextArray = new TextView[quoteList.length];

						chartNameContainer.removeAllViews();
						for (int i = 0; i < quoteList.length; i++) {
							LinearLayout item = (LinearLayout) inflater
									.inflate(R.layout.quote_detail_type_item,
											null);
							TextView name = (TextView) item
									.findViewById(R.id.quote_type_name_text);
							name.setText(quoteList[i].getName());

							quoteDetailLandscapeTypeListTextArray[i] = name;
							quoteDetailLandscapeTypeListTextArray[i]
									.setOnClickListener(typeClickListener);
							quoteDetailLandscapeTypeListTextArray[i]
									.setTag(quoteList[i]);

							// The row whose quote id equals quoteId starts out highlighted red.
							if (quoteList[i].getId() == quoteId) {
								quoteDetailLandscapeTypeListTextArray[i]
										.setTextColor(ColorStateList
												.valueOf(Color.RED));
							}

							// add it into the list
							chartNameContainer.addView(item);
						}
						quoteDetailLandscapeQuoteTypeButton
								.setOnClickListener(onClickListener);
					}
					// Copies the prices of the quote whose id equals quoteId from the fresh list
					// into the views. The list runner is then stopped, so the list is fetched once
					// for each startRefreshTask.
					for (int i = 0; i < quoteList.length; i++) {
						if (quoteList[i].getId() == quoteId) {
							updateViewByQuote(quoteList[i]);
						}
					}

					// stop the update quote type runnable
					updateQuoteTypeRunner.stopRequest();
					break;
				// Swaps the overlay frame only while imageRefreshFlag is set. imageLoadingIndex
				// only takes the values 0, 1 and 2, so the three cases cover every value it can
				// hold.
				case REFRESH_LOADING_FIGURE_MSG:
					if (imageRefreshFlag) {
						switch (imageLoadingIndex) {
						case 0:
							refreshImageView
									.setImageResource(R.drawable.loading_landscape1);
							break;
						case 1:
							refreshImageView
									.setImageResource(R.drawable.loading_landscape2);
							break;
						case 2:
							refreshImageView
									.setImageResource(R.drawable.loading_landscape3);
							break;
						}
					}
					break;
				// The back button's listener is attached here, after prepareView removed it, so
				// back does nothing until the first detail message has been handled.
				case UPDATE_QUOTE_DETAIL_INFO_MSG:
					// Checked again because the runner thread may have set quoteDetailNew to null
					// between sending the message and this handling.
					if (quoteDetailNew != null) {
						updateViewByQuoteDetail(quoteDetailNew);
					}
					quoteDetailLandscapeBackButton.setOnClickListener(onClickListener);
					break;
				default:
					break;
				}
			}
		};

		// Only onResume and onPause act: resume starts all four runners and pause stops them. The
		// other callbacks are empty.
		activityLifeCycleListener = new OnActivityLifeCycleTransitionListener() {

			@Override
			public void onStop() {
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onResume() {
				startRefreshTask();
			}

			@Override
			public void onRestart() {
			}

			@Override
			public void onPause() {
				System.out.println("on pause called.QuoteDetailedInfoLandscapeViewHandler");
				stopRefreshTask();
			}

			@Override
			public void onDestroy() {
			}

			@Override
			public void onCreate(Bundle savedInstanceState) {
			}
		};
	}

	/**
	 * Closes whichever popups exist. configQuickActionWindow is null before the first settings tap
	 * and after a changed configuration is applied, and typeQuickActionWindow is null before
	 * prepareView.
	 */
	public void dismissAllDialog() {
		if (configQuickActionWindow != null) {
			configQuickActionWindow.dismiss();
		}

		if (typeQuickActionWindow != null) {
			typeQuickActionWindow.dismiss();
		}
	}

	@Override
	public void prepareView() {
		// The views are built only on the first call. Later calls only resync the price layout,
		// title, highlight and interval buttons, and disable the back button again.
		if (mainView == null) {
			mainView = (LinearLayout) inflater.inflate(
					R.layout.quote_figure_landscape, null);

			mainView.setDrawingCacheEnabled(false);
			quoteDetailLandscapePriceFrameLayout = (LinearLayout) mainView.findViewById(R.id.quote_detail_landscape_price_frame_layout);
			quoteDetailLandscapePriceBuyinSelloutLayout = (LinearLayout) mainView.findViewById(R.id.quote_detail_landscape_price_buyin_sellout_layout);
			// Inflated without a parent. adjustViewByTag attaches it to the price frame when the
			// quote is not tradable.
			quoteDetailLandscapePriceSingleLayout = (LinearLayout) inflater.inflate(R.layout.quote_detail_single_price_layout, null);
			
			/**
			 * 定义layout属性
			 */
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins in pixels: 5 left and right, 7 top and bottom.
			lp.setMargins(5, 7, 5, 7);
			quoteDetailLandscapePriceSingleLayout.setLayoutParams(lp);
			
			// views of the single price layout
			quoteDetailLandscapeSingleStatusImg = (ImageView) quoteDetailLandscapePriceSingleLayout.findViewById(R.id.quote_detail_landscape_buyin_status_img);
			// The lookup runs in the single layout's own tree, so it finds that layout's views,
			// not the buy-in views in mainView that share the id.
			quoteDetailLandscapeSingleDataText = (TextView) quoteDetailLandscapePriceSingleLayout.findViewById(R.id.quote_detail_landscape_buyin_data_text);
			
			quoteDetailLandscapeQuoteTypeButton = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_quote_type);
			quoteDetailLandscapeConfigButton = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_config_button);
			quoteDetailLandscapeBuyinStatusImg = (ImageView) mainView
					.findViewById(R.id.quote_detail_landscape_buyin_status_img);
			quoteDetailLandscapeBuyinDataText = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_buyin_data_text);
			quoteDetailLandscapeSelloutStatusImg = (ImageView) mainView
					.findViewById(R.id.quote_detail_landscape_sellout_status_img);
			quoteDetailLandscapeSelloutDataText = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_sellout_data_text);
			quoteDetailLandscapeTimeLayout[0] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout1);
			quoteDetailLandscapeTimeLayout[1] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout2);
			quoteDetailLandscapeTimeLayout[2] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout3);
			quoteDetailLandscapeTimeLayout[3] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout4);
			quoteDetailLandscapeTimeLayout[4] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout5);
			quoteDetailLandscapeTimeLayout[5] = (LinearLayout) mainView
					.findViewById(R.id.quote_detail_landscape_time_layout6);
			// All six buttons share onClickListener, which tells them apart by identity.
			for (int i = 0; i < 6; i++) {
				quoteDetailLandscapeTimeLayout[i]
						.setOnClickListener(onClickListener);
			}
			quoteDetailLandscapeTimeText[0] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text1);
			quoteDetailLandscapeTimeText[1] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text2);
			quoteDetailLandscapeTimeText[2] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text3);
			quoteDetailLandscapeTimeText[3] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text4);
			quoteDetailLandscapeTimeText[4] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text5);
			quoteDetailLandscapeTimeText[5] = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_time_text6);
			refreshImageView = (ImageView) mainView
					.findViewById(R.id.quote_landscape_refresh_figure);
			quoteDetailLandscapeFigure = (WebView) mainView
					.findViewById(R.id.quote_detail_landscape_figure);
			// The client exists for onPageFinished; the other overrides only call super.
			quoteDetailLandscapeFigure.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				// When a chart page finishes, the overlay is hidden and the animation stops. The
				// click and touch listeners are attached only now, so taps before the first load
				// do nothing.
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					
					// cancel the loading image, then display the web view
					refreshImageView.setVisibility(View.GONE);
					imageRefreshFlag = false;
					quoteDetailLandscapeFigure
							.setOnClickListener(onClickListener);
					quoteDetailLandscapeFigure.setOnTouchListener(onTouchListener);
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}
			});
			// Overview mode with a wide viewport lets the page fit the image, sized at 100% width,
			// to the view. JavaScript is switched on for the WebView.
			quoteDetailLandscapeFigure.getSettings().setJavaScriptEnabled(true);
			quoteDetailLandscapeFigure.getSettings().setLoadWithOverviewMode(
					true);
			quoteDetailLandscapeFigure.getSettings().setUseWideViewPort(true);
			quoteDetailLandscapeFigure
					.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			quoteDetailLandscapeFigure.setFadingEdgeLength(0);
			quoteDetailLandscapeTypeTitle = (TextView) mainView
					.findViewById(R.id.quote_detail_landscape_type_text);
			quoteDetailLandscapeBackButton = (ImageView) mainView
					.findViewById(R.id.quote_detail_landscape_back_button);
			// Created once. Its constructor sets chartNameContainer, which handleMessage fills
			// with name rows.
			typeQuickActionWindow = new TypePopupWindow(
					quoteDetailLandscapeQuoteTypeButton);

			// Every close of the type popup restarts the chart runner with chartNew cleared,
			// whether or not a different quote was chosen, so the chart always reloads for the
			// current quoteId.
			typeDismissListener = new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					updateChartRunner.stopRequest();
					chartNew = null;
					refreshImageView.setVisibility(View.VISIBLE);
					imageRefreshFlag = true;
					updateChartRunner = new UpdateDataRunner(
							UPDATE_CHART_THREAD_TYPE);
					new Thread(updateChartRunner).start();
				}
			};
			typeQuickActionWindow.setOnDismissListener(typeDismissListener);

			quoteDetailLandscapeConfigButton.setOnClickListener(onClickListener);

		}

		// Runs on every call and dereferences quoteTag, so quoteTag must be set before
		// prepareView.
		adjustViewByTag();
		adjustViewByTimeInterval();

		// The back button stays inactive until UPDATE_QUOTE_DETAIL_INFO_MSG sets its listener
		// again.
		quoteDetailLandscapeBackButton.setOnClickListener(null);
	}

	@Override
	public View getView() {
		// Wraps mainView in a frame that fills its parent, only on the first call; prepareView
		// must already have created mainView.
		if (mainFrame == null) {
			mainFrame = new LinearLayout(context);
			mainFrame.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			mainFrame.addView(mainView);
		}
		return mainFrame;
	}

	/**
	 * Starts each runner on a new thread. If a runner's earlier thread is still looping, the new
	 * thread takes over runThread in run and the older loop exits at its next check.
	 */
	@Override
	public void startRefreshTask() {
		new Thread(updateQuoteTypeRunner).start();
		new Thread(updateChartRunner).start();
		new Thread(updateQuoteDetailDataRunner).start();
		new Thread(updateRefreshFigureRunner).start();
	}

	/**
	 * Flags and interrupts all four runners, so each loop exits at its next check. It uses the
	 * WebView, so prepareView must have run.
	 */
	@Override
	public void stopRefreshTask() {
		updateQuoteTypeRunner.stopRequest();
		updateChartRunner.stopRequest();
		updateQuoteDetailDataRunner.stopRequest();
		updateRefreshFigureRunner.stopRequest();
		quoteDetailLandscapeFigure.clearHistory();
	}

	@Override
	public AbstractContentHandler getParentHandler() {
		return this.parentViewHandler;
	}

	@Override
	public void setParentHandler(AbstractContentHandler handler) {
		this.parentViewHandler = handler;
	}

	/**
	 * Returns null; this handler provides no separate back listener.
	 */
	@Override
	public View.OnClickListener getBackClickListener() {
		return null;
	}

	@Override
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener() {
		return this.activityLifeCycleListener;
	}

	/**
	 * A reusable Runnable whose type, fixed at construction, selects its loop body. The chart,
	 * list and detail loops wait 500 ms, fetch, post a message when there is data, then wait 5000
	 * ms. The loading loop posts one frame message every 500 ms.
	 */
	class UpdateDataRunner implements Runnable {
		/**
		 * volatile, so a stop flag set on the UI thread is seen by the runner thread on its next
		 * loop check.
		 */
		private volatile boolean stopRequested = false;
		/**
		 * The thread currently running this runner; stopRequest interrupts it, and the loop
		 * compares against it to find out whether it has been replaced.
		 */
		private volatile Thread runThread = null;
		private int updateObjectType = 0;

		public UpdateDataRunner(int updateObjectType) {
			this.updateObjectType = updateObjectType;
		}

		@Override
		public void run() {
			// The running thread is recorded so stopRequest can interrupt it. If the runner is
			// started again, only the latest thread is kept here, and an older loop ends once it
			// sees that it is no longer the recorded thread.
			runThread = Thread.currentThread();
			// Reset here so a runner that was stopped earlier can run again on a new thread.
			stopRequested = false;

			while (!stopRequested && runThread == Thread.currentThread()) {
				Message msg = null;
				try {
					switch (updateObjectType) {
					case UPDATE_CHART_THREAD_TYPE:
						Thread.sleep(500);

						String timeInterval = QuoteLocalConfigManager
								.getChartInterval(context);
						// The request size is fixed at 480 by 320 and the security id is the
						// current quoteId. Interval, type, analyses and points come from local
						// config; the points are parsed as an int, so a non-numeric value throws
						// and is handled by the general catch.
						Chart chart = new ChartAdaptor();
						chart.setInterval(timeInterval);
						chart.setWidth(480);
						chart.setHeight(320);
						chart.setSecId(quoteId);
						chart.setType(QuoteLocalConfigManager
								.getChartType(context));
						chart.setAnalyses(QuoteLocalConfigManager
								.getChartAnalyses(context));
						chart.setPoints(Integer
								.parseInt(QuoteLocalConfigManager
										.getChartPoints(context)));
						chart = getChart(chart);
						// A chart is posted only if its update date differs from the one already
						// shown, so polls that return the same chart do not reload the WebView.
						// Example: three polls with equal update dates after a restart send one
						// message.
						if (chart != null && !chart.getChartUrl().equals("")) {
							if (chartNew == null
									|| !chartNew.getUpdateDate().equals(
											chart.getUpdateDate())) {
								// Written on this thread and read by handleMessage on the handler
								// thread.
								chartNew = chart;
								msg = new Message();
								msg.what = UPDATE_CHART_MSG;
								msgHandler.sendMessage(msg);
							}
						}

						Thread.sleep(5000);
						break;
					case UPDATE_QUOTE_LIST_THREAD_TYPE:
						Thread.sleep(500);
						// Stored in the shared field, where handleMessage reads it; the message
						// carries no data.
						quoteList = getQuoteList();

						if (quoteList != null) {
							msg = new Message();
							msg.what = UPDATE_QUOTE_LIST_MSG;
							msgHandler.sendMessage(msg);
						}
						Thread.sleep(5000);
						break;
					case REFRESH_LOADING_FIGURE_THREAD_TYPE:
						// The index advances before the sleep. Starting from 0 it runs 1, 2, 0, 1,
						// and so on, one frame every 500 ms.
						imageLoadingIndex = (imageLoadingIndex + 1) % 3;
						Thread.sleep(500);
						msg = new Message();
						msg.what = REFRESH_LOADING_FIGURE_MSG;
						msgHandler.sendMessage(msg);
						break;
					// update the quote detail
					case UPDATE_QUOTE_DETAIL_THREAD_TYPE:
						Thread.sleep(500);
						// Stored in the shared field before the message, and replaced on every
						// poll.
						quoteDetailNew = getQuoteDetail();
						if (quoteDetailNew != null) {
							msg = new Message();
							msg.what = UPDATE_QUOTE_DETAIL_INFO_MSG;
							msgHandler.sendMessage(msg);
						}
						Thread.sleep(5000);
						break;
					}
				} catch (InterruptedException e) {
					// set the interrupt flag
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					// Other failures are printed and the loop continues; the next chart, list or
					// detail pass still waits its first 500 ms.
					e.printStackTrace();
				}
			}
			System.out.println("stoped");
		}

		/**
		 * Sets the flag first, then interrupts the recorded thread, so a sleep of up to 5000 ms
		 * ends at once instead of running out.
		 */
		public void stopRequest() {
			stopRequested = true;
			if (runThread != null) {
				runThread.interrupt();
			}
		}
	}

	/**
	 * Settings popup with two chart types, six point counts and eight analyses. Each tap writes
	 * QuoteLocalConfigManager at once and sets configurationChanged, which the outer dismiss
	 * listener reads to decide whether to reload the chart.
	 */
	private class ConfigurationPopupWindow extends CustomizedPopupWindow {
		/**
		 * define all required UI elements
		 */
		private LinearLayout chartLineTypeLayout = null;
		private LinearLayout chartCandleTypeLayout = null;
		private ImageView chartLineTypeSelectIndicator = null;
		private ImageView chartCandleTypeSelectIndicator = null;
		private LinearLayout[] showUnitLayout = null;
		private ImageView[] showUnitSelectIndicator = null;
		private LinearLayout[] indexTypeLayout = null;
		private ImageView[] indexSelectIndicator = null;
		/**
		 * define the on  click listener
		 */
		private View.OnClickListener configureOnClickListener = null;
		private View.OnTouchListener configOnTouchListener = null;
		
		/**
		 * define flag to indicate whether the configuration is changed
		 */
		private boolean configurationChanged = false;

		/**
		 * constructor
		 * 
		 * @param anchor
		 */
		public ConfigurationPopupWindow(View anchor) {
			// Builds the two listeners, inflates and binds the rows, then sets the content and
			// syncs the check marks from stored config.
			super(anchor);

			// define the touch event
			configOnTouchListener = new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						clearLayoutClickBackground();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						clearLayoutClickBackground();
					}
					if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						clearLayoutClickBackground();
					}

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						adjustConfigurationPage();

						if (v == chartLineTypeLayout) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_up);
							System.out.println("set chart type");
						} else if (v == chartCandleTypeLayout) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_down);
							System.out.println("set chart type");
						} else if (v == showUnitLayout[0]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_up);
							System.out.println("set show units");
						} else if (v == showUnitLayout[1]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set show units");
						} else if (v == showUnitLayout[2]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set show units");
						} else if (v == showUnitLayout[3]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set show units");
						} else if (v == showUnitLayout[4]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set show units");
						} else if (v == showUnitLayout[5]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_down);
							System.out.println("set show units");
						} else if (v == indexTypeLayout[0]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_up);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[1]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[2]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[3]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[4]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[5]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[6]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_middle);
							System.out.println("set chart analyses");
						} else if (v == indexTypeLayout[7]) {
							v.setBackgroundResource(R.drawable.quote_detail_option_item_pressed_down);
							System.out.println("set chart analyses");
						}

						adjustConfigurationPage();
					}
					return false;
				}
			};

			// defined the click event
			configureOnClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Set before the branches, so any tap that reaches this listener counts as a
					// change.
					configurationChanged = true;
					if (v == chartLineTypeLayout) {
						QuoteLocalConfigManager.setChartType(context, "Line");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_up);
						System.out.println("set chart type");
					} else if (v == chartCandleTypeLayout) {
						QuoteLocalConfigManager.setChartType(context, "Candle");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_down);
						System.out.println("set chart type");
					} else if (v == showUnitLayout[0]) {
						QuoteLocalConfigManager.setChartPoints(context, "30");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_up);
						System.out.println("set show units");
					} else if (v == showUnitLayout[1]) {
						QuoteLocalConfigManager.setChartPoints(context, "60");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set show units");
					} else if (v == showUnitLayout[2]) {
						QuoteLocalConfigManager.setChartPoints(context, "90");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set show units");
					} else if (v == showUnitLayout[3]) {
						QuoteLocalConfigManager.setChartPoints(context, "200");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set show units");
					} else if (v == showUnitLayout[4]) {
						QuoteLocalConfigManager.setChartPoints(context, "400");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set show units");
					} else if (v == showUnitLayout[5]) {
						QuoteLocalConfigManager.setChartPoints(context, "500");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_down);
						System.out.println("set show units");
					} else if (v == indexTypeLayout[0]) {
						// Row 0 stores an empty analyses string, and adjustConfigurationPage maps
						// the empty string back to row 0.
						QuoteLocalConfigManager.setChartAnalyses(context, "");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_up);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[1]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "MACD");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[2]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "RSI");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[3]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "MA");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[4]) {
						QuoteLocalConfigManager.setChartAnalyses(context,
								"Bbands");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[5]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "KDJ");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[6]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "Mom");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
						System.out.println("set chart analyses");
					} else if (v == indexTypeLayout[7]) {
						QuoteLocalConfigManager.setChartAnalyses(context, "Osc");
						v.setBackgroundResource(R.drawable.quote_detail_option_item_down);
						System.out.println("set chart analyses");
					}

					adjustConfigurationPage();
				}
			};

			// Inflated with the anchor's context.
			ViewGroup root = (ViewGroup) ((LayoutInflater) anchor.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.quote_detail_config_layout, null);
			chartLineTypeLayout = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_chart_type_line_layout);
			chartCandleTypeLayout = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_chart_type_candle_layout);
			chartLineTypeSelectIndicator = (ImageView) root
					.findViewById(R.id.quote_detail_config_chart_type_line_indicator);
			chartCandleTypeSelectIndicator = (ImageView) root
					.findViewById(R.id.quote_detail_config_chart_type_candle_indicator);
			// Point rows in order 30, 60, 90, 200, 400, 500; the click listener and
			// adjustConfigurationPage use the same order.
			showUnitLayout = new LinearLayout[6];
			showUnitLayout[0] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_30_layout);
			showUnitLayout[1] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_60_layout);
			showUnitLayout[2] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_90_layout);
			showUnitLayout[3] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_200_layout);
			showUnitLayout[4] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_400_layout);
			showUnitLayout[5] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_points_500_layout);
			showUnitSelectIndicator = new ImageView[6];
			showUnitSelectIndicator[0] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_30_indicator);
			showUnitSelectIndicator[1] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_60_indicator);
			showUnitSelectIndicator[2] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_90_indicator);
			showUnitSelectIndicator[3] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_200_indicator);
			showUnitSelectIndicator[4] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_400_indicator);
			showUnitSelectIndicator[5] = (ImageView) root
					.findViewById(R.id.quote_detail_config_points_500_indicator);
			// Eight analysis rows. Index 0 stores the empty string, and indices 1 to 7 store MACD,
			// RSI, MA, Bbands, KDJ, Mom and Osc.
			indexTypeLayout = new LinearLayout[8];
			indexTypeLayout[0] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout1);
			indexTypeLayout[1] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout2);
			indexTypeLayout[2] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout3);
			indexTypeLayout[3] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout4);
			indexTypeLayout[4] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout5);
			indexTypeLayout[5] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout6);
			indexTypeLayout[6] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout7);
			indexTypeLayout[7] = (LinearLayout) root
					.findViewById(R.id.quote_detail_config_index_layout8);
			indexSelectIndicator = new ImageView[8];
			indexSelectIndicator[0] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator1);
			indexSelectIndicator[1] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator2);
			indexSelectIndicator[2] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator3);
			indexSelectIndicator[3] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator4);
			indexSelectIndicator[4] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator5);
			indexSelectIndicator[5] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator6);
			indexSelectIndicator[6] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator7);
			indexSelectIndicator[7] = (ImageView) root
					.findViewById(R.id.quote_detail_config_index_indicator8);

			chartLineTypeLayout.setOnClickListener(configureOnClickListener);
			chartCandleTypeLayout.setOnClickListener(configureOnClickListener);
			chartLineTypeLayout.setOnTouchListener(configOnTouchListener);
			chartCandleTypeLayout.setOnTouchListener(configOnTouchListener);
			chartLineTypeSelectIndicator
					.setOnClickListener(configureOnClickListener);
			chartCandleTypeSelectIndicator
					.setOnClickListener(configureOnClickListener);
			// Each row gets both listeners; its indicator gets only the click listener.
			for (int i = 0; i < 6; i++) {
				showUnitLayout[i].setOnClickListener(configureOnClickListener);
				showUnitLayout[i].setOnTouchListener(configOnTouchListener);
				showUnitSelectIndicator[i]
						.setOnClickListener(configureOnClickListener);
			}
			for (int i = 0; i < 8; i++) {
				indexTypeLayout[i].setOnClickListener(configureOnClickListener);
				indexTypeLayout[i].setOnTouchListener(configOnTouchListener);
				indexSelectIndicator[i]
						.setOnClickListener(configureOnClickListener);
			}

			// The check marks are synced after the content is set, so the popup opens showing the
			// stored settings.
			setContentView(root);
			adjustConfigurationPage();
		}

		/**
		 * Restores every row to its idle background. The first row of each group uses the up
		 * shape, the last the down shape, and the rest the middle shape, matching the pressed
		 * variants used on ACTION_DOWN.
		 */
		public void clearLayoutClickBackground() {
			chartLineTypeLayout
					.setBackgroundResource(R.drawable.quote_detail_option_item_up);
			chartCandleTypeLayout
					.setBackgroundResource(R.drawable.quote_detail_option_item_down);
			showUnitLayout[0]
					.setBackgroundResource(R.drawable.quote_detail_option_item_up);
			showUnitLayout[1]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			showUnitLayout[2]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			showUnitLayout[3]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			showUnitLayout[4]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			showUnitLayout[5]
					.setBackgroundResource(R.drawable.quote_detail_option_item_down);
			indexTypeLayout[0]
					.setBackgroundResource(R.drawable.quote_detail_option_item_up);
			indexTypeLayout[1]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[2]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[3]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[4]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[5]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[6]
					.setBackgroundResource(R.drawable.quote_detail_option_item_middle);
			indexTypeLayout[7]
					.setBackgroundResource(R.drawable.quote_detail_option_item_down);
		}

		/**
		 * adjust the configuration page
		 */
		public void adjustConfigurationPage() {
			// adjust the chart type
			chartLineTypeSelectIndicator
					.setImageResource(R.drawable.unchecked);
			// Every indicator is unchecked first, and then at most one per group is checked from
			// the stored config.
			chartCandleTypeSelectIndicator
					.setImageResource(R.drawable.unchecked);
			for (int i = 0; i < 6; i++) {
				showUnitSelectIndicator[i]
						.setImageResource(R.drawable.unchecked);
			}
			for (int i = 0; i < 8; i++) {
				indexSelectIndicator[i].setImageResource(R.drawable.unchecked);
			}

			// A stored value that matches none of the strings leaves its group with no check mark.
			// Example: points stored as 200 checks showUnitSelectIndicator[3] and nothing else in
			// that group.
			if (QuoteLocalConfigManager.getChartType(context).equals("Line")) {
				chartLineTypeSelectIndicator
						.setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartType(context).equals(
					"Candle")) {
				chartCandleTypeSelectIndicator
						.setImageResource(R.drawable.checked);
			}

			// show units
			if (QuoteLocalConfigManager.getChartPoints(context).equals("30")) {
				showUnitSelectIndicator[0].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartPoints(context).equals(
					"60")) {
				showUnitSelectIndicator[1].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartPoints(context).equals(
					"90")) {
				showUnitSelectIndicator[2].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartPoints(context).equals(
					"200")) {
				showUnitSelectIndicator[3].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartPoints(context).equals(
					"400")) {
				showUnitSelectIndicator[4].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartPoints(context).equals(
					"500")) {
				showUnitSelectIndicator[5].setImageResource(R.drawable.checked);
			}

			// index type
			if (QuoteLocalConfigManager.getChartAnalyses(context).equals("")) {
				indexSelectIndicator[0].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("MACD")) {
				indexSelectIndicator[1].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("RSI")) {
				indexSelectIndicator[2].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("MA")) {
				indexSelectIndicator[3].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("Bbands")) {
				indexSelectIndicator[4].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("KDJ")) {
				indexSelectIndicator[5].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("Mom")) {
				indexSelectIndicator[6].setImageResource(R.drawable.checked);
			} else if (QuoteLocalConfigManager.getChartAnalyses(context)
					.equals("Osc")) {
				indexSelectIndicator[7].setImageResource(R.drawable.checked);
			}
		}

		/**
		 * Read by the outer dismiss listener; reset by the outer click handler on each opening.
		 */
		public boolean isConfigurationChanged() {
			return configurationChanged;
		}

		public void setConfigurationChanged(boolean configurationChanged) {
			this.configurationChanged = configurationChanged;
		}

	}

	/**
	 * Popup whose only job is to supply chartNameContainer; handleMessage adds its rows on the
	 * first quote list.
	 */
	private class TypePopupWindow extends CustomizedPopupWindow {

		public TypePopupWindow(View anchor) {
			super(anchor);
			ViewGroup root = (ViewGroup) ((LayoutInflater) anchor.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.quote_detail_type_option_layout, null);
			root.setDrawingCacheEnabled(false);
			// Sets the outer field, which is why the type popup must be created before the first
			// UPDATE_QUOTE_LIST_MSG is handled.
			chartNameContainer = (LinearLayout) root
					.findViewById(R.id.quote_detail_landscape_type_layout);

			setContentView(root);
		}

	}

	/**
	 * @return the quoteList
	 */
	public Quote[] getQuoteList() {
		// Starts GetQuoteListRunnable for quoteType on its own thread and returns what the
		// container's getData yields. Within this class it is called only from the list runner
		// thread.
		SynchronizedQuoteDataContainer dataContainer = new SynchronizedQuoteDataContainer(
				context);
		GetQuoteListRunnable runnable = new GetQuoteListRunnable(dataContainer,
				this.quoteType);
		new Thread(runnable).start();
		return dataContainer.getData();
	}

	/**
	 * @return the quoteTag
	 */
	public Quote getQuoteTag() {
		return quoteTag;
	}

	/**
	 * @param quoteTag
	 *            the quoteTag to set
	 */
	public void setQuoteTag(Quote quoteTag) {
		this.quoteTag = quoteTag;
	}

	/**
	 * @return the quoteType
	 */
	public int getQuoteType() {
		return quoteType;
	}

	/**
	 * @param quoteType
	 *            the quoteType to set
	 */
	public void setQuoteType(int quoteType) {
		this.quoteType = quoteType;
	}

	/**
	 * adjust the view by using quote tag
	 */
	public void adjustViewByTag() {
		// An isTradable value of "0" selects the single-price layout, showing getQuote; any other
		// value shows bid and ask. The frame is emptied first, so exactly one layout is attached.
		if(quoteTag.getIsTradable().equals("0")) {
			quoteDetailLandscapePriceFrameLayout.removeAllViews();
			quoteDetailLandscapePriceFrameLayout.addView(quoteDetailLandscapePriceSingleLayout);
			quoteDetailLandscapeSingleDataText.setText(quoteTag.getQuote());
		} else {
			quoteDetailLandscapePriceFrameLayout.removeAllViews();
			quoteDetailLandscapePriceFrameLayout.addView(quoteDetailLandscapePriceBuyinSelloutLayout);
			quoteDetailLandscapeBuyinDataText.setText(quoteTag.getBidPriceSpot());
			quoteDetailLandscapeSelloutDataText.setText(quoteTag.getAskPrice());
		}

		quoteDetailLandscapeTypeTitle.setText(quoteTag.getName());
		// highlight the selected type in red
		if (quoteDetailLandscapeTypeListTextArray != null) {
			for (int i = 0; i < quoteDetailLandscapeTypeListTextArray.length; i++) {
				// Rows are matched against quoteId, not quoteTag, so quoteId must already agree
				// with the tag when this runs.
				if (((Quote) quoteDetailLandscapeTypeListTextArray[i].getTag())
						.getId() == this.quoteId) {
					quoteDetailLandscapeTypeListTextArray[i]
							.setTextColor(ColorStateList.valueOf(Color.RED));
				} else {
					quoteDetailLandscapeTypeListTextArray[i]
							.setTextColor(ColorStateList
									.valueOf(Color.WHITE));
				}
			}
		}
	}
	
	/**
	 * Same tradability test as adjustViewByTag, but it only sets texts, relying on the matching
	 * layout already being attached.
	 */
	public void updateViewByQuote(Quote q) {
		if(q.getIsTradable().equals("0")) {
			quoteDetailLandscapeSingleDataText.setText(q.getQuote());
		} else {
			quoteDetailLandscapeBuyinDataText.setText(q.getBidPriceSpot());
			quoteDetailLandscapeSelloutDataText.setText(q.getAskPrice());
		}
	}

	/**
	 * update the view according the quote detailed information.Update the buyin
	 * and sellout price.
	 * 
	 * @param q
	 */
	public void updateViewByQuoteDetail(QuoteDetail q) {
		try {
			// The arrows use a strict greater-than against quoteDetailPrev, so an equal price
			// shows the down arrow. Example: a bid of 6.83 after 6.82 shows the rise arrow, and
			// 6.82 after 6.82 shows the fall arrow. Parse errors and nulls are caught below.
			if(q.getIsTradable().equals("0")) {
				quoteDetailLandscapeSingleDataText.setText(q.getCurrentPrice());
				if(quoteDetailPrev != null) {
					if(Double.parseDouble(q.getCurrentPrice()) > Double.parseDouble(quoteDetailPrev.getCurrentPrice())) {
						quoteDetailLandscapeSingleStatusImg.setImageResource(R.drawable.quotelandscaperisearrow);
					} else {
						quoteDetailLandscapeSingleStatusImg.setImageResource(R.drawable.quotelandscapedownarrow);
					}
				}
			} else {	
				// define the status change
				if(quoteDetailPrev != null) {
					if(Double.parseDouble(q.getBidPrice()) > Double.parseDouble(quoteDetailPrev.getBidPrice())) {
						quoteDetailLandscapeBuyinStatusImg.setImageResource(R.drawable.quotelandscaperisearrow);
					} else {
						quoteDetailLandscapeBuyinStatusImg.setImageResource(R.drawable.quotelandscapedownarrow);
					}

					if(Double.parseDouble(q.getAskPrice()) > Double.parseDouble(quoteDetailPrev.getAskPrice())) {
						quoteDetailLandscapeSelloutStatusImg.setImageResource(R.drawable.quotelandscaperisearrow);
					} else {
						quoteDetailLandscapeSelloutStatusImg.setImageResource(R.drawable.quotelandscapedownarrow);
					}
				}

				quoteDetailLandscapeBuyinDataText.setText(q.getBidPrice());
				quoteDetailLandscapeSelloutDataText.setText(q.getAskPrice());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Runs even if the try block failed. It stores the field quoteDetailNew, which is what
		// handleMessage passes in as q, as the baseline for the next comparison.
		quoteDetailPrev = quoteDetailNew;
	}

	/**
	 * define the relationship between the bitmap array and time interval
	 * 
	 * @return
	 */
	public int computeImageIndexByTimeInterval() {
		// Maps the stored interval string to a button index from 0 to 5. An unknown string falls
		// back to 0; for example 1_DAY gives 3.
		String timeInterval = QuoteLocalConfigManager.getChartInterval(context);
		int bitmapIndex = 0;
		if (timeInterval.equals("1_MINUTE")) {
			bitmapIndex = 0;
		} else if (timeInterval.equals("30_MINUTES")) {
			bitmapIndex = 1;
		} else if (timeInterval.equals("1_HOUR")) {
			bitmapIndex = 2;
		} else if (timeInterval.equals("1_DAY")) {
			bitmapIndex = 3;
		} else if (timeInterval.equals("1_WEEK")) {
			bitmapIndex = 4;
		} else if (timeInterval.equals("1_MONTH")) {
			bitmapIndex = 5;
		}
		return bitmapIndex;
	}

	public Chart getChart(Chart chart) {
		// Same pattern as getQuoteList: it starts GetChartRunnable on its own thread with the
		// request chart and returns what the container's getData yields. It is called from the
		// chart runner thread.
		SynchronizedChartDataContainer dataContainer = new SynchronizedChartDataContainer(
				context);
		GetChartRunnable runnable = new GetChartRunnable(dataContainer, chart);
		new Thread(runnable).start();

		return dataContainer.getData();
	}

	/**
	 * adjust layout by defined the time interval
	 */
	public void adjustViewByTimeInterval() {
		// Exactly one button gets the pressed background and white text; the other five get the
		// idle background and the fixed color value.
		int figureIndex = computeImageIndexByTimeInterval();
		for (int i = 0; i < 6; i++) {
			if (i == figureIndex) {
				quoteDetailLandscapeTimeLayout[i]
						.setBackgroundResource(R.drawable.quoteintervalbuttonpressed);
				quoteDetailLandscapeTimeText[i].setTextColor(ColorStateList
						.valueOf(Color.WHITE));
			} else {
				quoteDetailLandscapeTimeLayout[i]
						.setBackgroundResource(R.drawable.quoteintervallandscapebuttonnotpressed);
				quoteDetailLandscapeTimeText[i].setTextColor(ColorStateList
						.valueOf(0xFF5A5A5A));
			}
		}
	}

	/**
	 * @return the quoteId
	 */
	public long getQuoteId() {
		return quoteId;
	}

	/**
	 * @param quoteId
	 *            the quoteId to set
	 */
	public void setQuoteId(long quoteId) {
		// Only sets the id. Fetches use quoteId and the display uses quoteTag, so the caller keeps
		// the two consistent.
		this.quoteId = quoteId;
	}

	/**
	 * @return the quoteDetail
	 */
	public QuoteDetail getQuoteDetail() {
		// Fetches the detail for the quoteId current at the time of the call; it is called from
		// the detail runner thread every poll.
		SynchronizedQuoteDetailDataContainer dataContainer = new SynchronizedQuoteDetailDataContainer(
				context);
		GetQuoteDetailRunnable runnable = new GetQuoteDetailRunnable(
				dataContainer, quoteId);
		new Thread(runnable).start();
		return dataContainer.getData();
	}
}
