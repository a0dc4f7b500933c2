/*
 * The home screen of the app. onCreate and onConfigurationChanged inflate a portrait or landscape
 * layout and wire touch listeners on three web tabs, the logos, an eight-icon image grid, an index
 * data box and a scrolling ticker. Each time the window regains focus after a pause, requestNews
 * posts the last notice time to the server. The response bytes go through onResponse to
 * dataHandler and are parsed by parseNewsXml into ticker titles and their URLs. Clicks and
 * refreshes from the grid, box, ticker and dictionary updater all arrive in onMessage as a message
 * id and a payload, which pick the screen to open. Static instance9 and destroyed, plus many
 * AppConfig globals, are shared with other screens.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apns.AutoStartService;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.baseclass.MessageListener;

import meldalix.control.AutoScrollTextView;
import meldalix.control.ImageGrid;
import meldalix.control.IndexDataBox;
import meldalix.download.app.DownLoadService;
import meldalix.fundActivity.myfund.MyFundMainActivity;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;
import meldalix.infoActivity.GTLoginAuthActivity;
import meldalix.infoActivity.GTinformationActivity;
import meldalix.quoteActivity.OldDataAnalysisActivity;
import meldalix.quoteActivity.StockActivity;
import meldalix.quoteActivity.StocksListActivity;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeLoginActivity;

import xmlresponse.LoginXmlThread;

import app.protocol.QuoteDataEngine;

import h.RecordStore;

import java.io.ByteArrayInputStream;
import java.util.Timer;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//显示主界面
public class HomeViewActivity extends GtActivity
		implements View.OnTouchListener, MessageListener, NetworkCallback {

	private ImageView infoLogoView; // 信息logo
	private TextView table1View; // 新闻tab标签
	private TextView table2View; // 定制模块tab标签
	private TextView table3View; // top10
	WebView webView; // webView

	/**
	 * Found again after every layout inflation, because the old reference belongs to the discarded
	 * view tree.
	 */
	private AutoScrollTextView tickerView;
	private Context context;
	private ImageGrid imageGrid;
	private IndexDataBox indexDataBox;

	/**
	 * Registered on each focus return in onWindowFocusChanged and unregistered in onDestroy.
	 */
	private NetworkReceiver networkReceiver;
	
	/**
	 * Static reference to the latest created home screen. onCreate starts AutoStartService only
	 * while this is still null, and both exit paths set it back to null.
	 */
	public static HomeViewActivity instance9 = null;
	/**
	 * Cleared in onCreate and set in onDestroy and in both process-exit paths.
	 */
	public static boolean destroyed = false;

	private ImageView queryLogoView;
	/**
	 * The "actioninfo" extra of the launching or new intent. openInfoUrl acts on it only when it
	 * starts with "info::".
	 */
	private String actionInfo = "";

	/**
	 * Gradient used for the highlighted tab; normalBackground is used for the other two.
	 */
	private GradientDrawable selectedBackground = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -12379136, -9818880 });
	private GradientDrawable normalBackground = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -6540790, -4425657 });

	private String currentId;

	/**
	 * Selected tab, 1 to 3. highlightTab restores it after an orientation change.
	 */
	int currentTab = 1;
	// main图标
	private int[] tabImageIds = { R.drawable.image0, R.drawable.image1,
			R.drawable.image2, R.drawable.image3, R.drawable.image4,
			R.drawable.image5, R.drawable.image6, R.drawable.image7 };

	// main图标位图
	private Bitmap[] tabBitmaps = new Bitmap[8];

	private int orientation = 0;
	/**
	 * When true, the next focus return in onWindowFocusChanged skips marking the index box for
	 * refresh, and the flag is then cleared.
	 */
	private boolean suppressRefresh = false;

	/**
	 * The info logo does nothing while this is empty.
	 */
	private String infoUrl = ""; // 信息连接地址

	private boolean layoutReady = false;
	/**
	 * Screen width in pixels, used to lay out the ticker text. screenHeight2 is the height and
	 * drives the landscape sizing in onRefresh.
	 */
	int screenWidth3 = 0;
	int screenHeight2 = 0;
	/**
	 * Sent as the lasttime parameter by requestNews and replaced by the text of any lasttime
	 * element in a parsed response.
	 */
	private String lastTime = ""; // 上次请求的时间
	/**
	 * URLs from the last response that contained any url elements. Message 4 looks one up by the
	 * position it carries.
	 */
	private Vector newsUrls = new Vector();

	/**
	 * Each handler is built around this activity. initHandler is used on create and in onLoaded,
	 * layoutHandler after inflation, tradeHandler and progressHandler on refresh messages,
	 * dataHandler receives response bytes, and refreshHandler is used by notifyUpdate.
	 */
	private Handler initHandler = new HomeSyncHandler(this);

	private Handler layoutHandler = new HomeTaskHandler(this);

	private Handler tradeHandler = new HomeUpdateHandler(this);
	private Handler progressHandler = new HomeRefreshHandler(this);
	
	Timer refreshTimer;
	/**
	 * Set as soon as the back-key exit dialog opens. While it is set, onPause skips the index
	 * refresh and a focus return does not mark the box pending.
	 */
	boolean exiting = false;
	private Handler dataHandler = new HeartbeatHandler(this);

	/**
	 * While non-null, incoming response bytes are passed to its parseLoginResponse instead of the
	 * notice parser. requestNews clears it.
	 */
	LoginXmlThread reqThread;
	private Handler updateHandler = new AnnouncementHandler(this);
	private Handler refreshHandler = new DeviceInfoHandler(this);

	/**
	 * Raw bytes of the last notice response, kept so onConfigurationChanged can refill the newly
	 * inflated ticker.
	 */
	byte[] bs = null;

	/**
	 * Resets all three tabs to normal, then selects the one matching index, so an index outside 1
	 * to 3 leaves none selected. postInvalidate lets this run from a thread other than the UI
	 * thread.
	 */
	private void highlightTab(int index) {
		currentTab = index;
		table1View.setBackgroundDrawable(normalBackground);
		table2View.setBackgroundDrawable(normalBackground);
		table3View.setBackgroundDrawable(normalBackground);
		if (index == 1)
			table1View.setBackgroundDrawable(selectedBackground);
		if (index == 2)
			table2View.setBackgroundDrawable(selectedBackground);
		if (index == 3)
			table3View.setBackgroundDrawable(selectedBackground);
		table1View.postInvalidate();
		table2View.postInvalidate();
		table3View.postInvalidate();

	}

	// 加载新闻页
	static void loadNewsPage(HomeViewActivity activity) {
		// Static so code holding only the activity can call it. It resets the tab to 1, enables
		// JavaScript and zoom, and loads the news URL with the user parameters. The
		// HomeWebViewClient is attached after loadUrl is called.
		activity.currentTab = 1;
		WebSettings settings = activity.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		activity.webView.loadUrl(AppConfig.newsUrl
				+ AppConfig.appendUserParams("&"));
		activity.webView.setWebViewClient(new HomeWebViewClient(activity));
	}

	// 处理收到的新闻数据
	static void handleNewsData(HomeViewActivity activity, Object obj) {
		activity.parseNewsXml(obj);
	}

	/**
	 * 返回码处理
	 */
	private void parseNewsXml(Object obj) {
		// A pull parser walks the XML. tagName holds the open element and is reset to "" at each
		// end tag, so text between elements matches none of the three names. Any exception is
		// printed and leaves the earlier ticker and URL list unchanged.
		try {
			byte[] b = (byte[]) obj;
			if (reqThread != null)
				reqThread.parseLoginResponse(b);
			else {
				// The bytes are cached before parsing, so even a response that fails to parse is
				// replayed after a rotation.
				bs = b;
				ByteArrayInputStream ins;
				ins = new ByteArrayInputStream(b);
				XmlPullParser pullParser = XmlPullParserFactory.newInstance()
						.newPullParser();
				pullParser.setInput(ins, "UTF-8");

				int event = pullParser.getEventType();
				String tagName = null;
				Vector titles = new Vector();
				Vector urls = new Vector();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_TAG:
						tagName = pullParser.getName();
						break;
					case XmlPullParser.END_TAG:
						tagName = "";
						break;
					case XmlPullParser.TEXT:
						if (tagName.equals("lasttime")) {
							lastTime = pullParser.getText();
						} else if (tagName.equals("title")) {
							titles.add(pullParser.getText());
						} else if (tagName.equals("url")) {
							urls.add(pullParser.getText());
						}
						break;
					}
					event = pullParser.next();
				}
				// An empty url list keeps the previous newsUrls, so ticker positions still map to
				// the older links.
				if (urls.size() > 0) {
					newsUrls = urls;
				}
				// Titles A, B and C give the segments "A    ", "B    " and "C" and the text "A
				// B    C", with no separator after the last one. If no titles arrive, the old
				// segments and text stay, but the ticker is still laid out and restarted below.
				if (titles.size() > 0) {
					String s = "";
					tickerView.clearSegments();
					for (int k = 0; k < titles.size(); k++) {
						if (k != titles.size() - 1) {
							s = s + (String) titles.elementAt(k) + "    ";
							tickerView.addSegment((String) titles.elementAt(k)
									+ "    ");
						} else {
							s = s + (String) titles.elementAt(k);
							tickerView.addSegment((String) titles.elementAt(k));
						}
					}
					// Reached when every title is empty. For example, one title "" gives s equal
					// to "", so the default ticker string is shown while the segments still hold
					// "".
					if (TextUtils.isEmpty(s)) {
						tickerView
								.setText(getResources().getString(
										R.string.stock_tikerStr));
					} else {
						tickerView.setText(s);
					}

				}
				tickerView.layoutText(screenWidth3);
				tickerView.startScroll();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("XML parserStructDOM Exception***");
		}

	}

	/**
	 * A null value or any other prefix is ignored. substring(6) drops the six-character "info::"
	 * prefix, so "info::123" opens newsJump followed by "123" and the user parameters, with an
	 * empty title.
	 */
	private void openInfoUrl(String envt) {
		if (envt != null && envt.startsWith("info::")) {
			String url = envt.substring(6);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("title", "");
			bundle.putString("url", AppConfig.newsJump + url
					+ AppConfig.appendUserParams("&"));
			intent.putExtras(bundle);
			intent.setClass(HomeViewActivity.this,
					GTinformationActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * The dirty flag of both custom views is true only in landscape. The grid then receives the
	 * eight bitmaps and this activity as listener, and redraws asynchronously.
	 */
	final void updateLayout() {
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			indexDataBox.setDirty(false);
			imageGrid.setDirty(false);
		} else {
			indexDataBox.setDirty(true);
			imageGrid.setDirty(true);
		}
		imageGrid.setImages(tabBitmaps);
		imageGrid.setListener(this);
		imageGrid.invalidateAsync();
	}

	int requestId = -1;

	/**
	 * Clearing reqThread routes the coming response to the notice parser. Cancelling the stored id
	 * first keeps at most one notice request from this method in flight, and the first call
	 * cancels -1. The body is "lasttime=" followed by lastTime and the user parameters.
	 */
	final void requestNews() {
		reqThread = null;
		RequestSender.cancel(requestId);
		requestId = RequestSender.send(AppConfig.noticeUrl,
				("lasttime=" + lastTime + AppConfig.appendUserParams("&"))
						.getBytes(), this);
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Only HVGA screens get fixed pixel sizes, with one exception: in landscape the web container
	 * height and index box width are always recomputed.
	 */
	@Override
	public final void onRefresh() {
		boolean isHvga = false;
		if (AppConfig.screenType.equals("HVGA")) {
			isHvga = true;
		}
		// 定制的imageGrid
		ViewGroup.LayoutParams imgLp = imageGrid.getLayoutParams();
		// 倒数第二个3个icon的框
		ViewGroup.LayoutParams indexDatBoxLP = indexDataBox.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout header = (LinearLayout) this
					.findViewById(R.id.MyTitleLayout);
			ViewGroup.LayoutParams headerLP = header.getLayoutParams();
			if (isHvga) {
				headerLP.height = 30;
				header.setLayoutParams(headerLP);
				imgLp.height = 80;
			}
			LinearLayout linearLayout = (LinearLayout) this
					.findViewById(R.id.myLayout);
			ViewGroup.LayoutParams linearLayoutParams = linearLayout
					.getLayoutParams();
			// Height left for the web container after the grid, header and a further 30 and 20
			// pixels. For example, on HVGA with a screen height of 320, a grid of 80 and a header
			// of 30, the result is 320 - 80 - 30 - 50 = 160.
			linearLayoutParams.height = screenHeight2 - imgLp.height
					- headerLP.height - 30 - 20;
			indexDatBoxLP.width = screenHeight2/2;
			linearLayout.setLayoutParams(linearLayoutParams);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (isHvga) {
				LinearLayout header = (LinearLayout) this
						.findViewById(R.id.MyTitleLayout);

				ViewGroup.LayoutParams headerLP = header.getLayoutParams();
				headerLP.height = 30;
				header.setLayoutParams(headerLP);
				imgLp.height = 160;
				indexDatBoxLP.height = 60;
			}
		}
		indexDataBox.setLayoutParams(indexDatBoxLP);
		imageGrid.setLayoutParams(imgLp);
		// On HVGA the tab bar is fixed at 20 pixels and the ticker row at 30, in either
		// orientation.
		if (isHvga) {
			LinearLayout tabLayout = (LinearLayout) this
					.findViewById(R.id.MyTableBar);
			ViewGroup.LayoutParams tabLayoutLP = tabLayout.getLayoutParams();
			tabLayoutLP.height = 20;
			tabLayout.setLayoutParams(tabLayoutLP);

			LinearLayout tikerLayout = (LinearLayout) this
					.findViewById(R.id.myTikerLayout);
			ViewGroup.LayoutParams tikerLayoutLP = tikerLayout
					.getLayoutParams();
			tikerLayoutLP.height = 30;
			tikerLayout.setLayoutParams(tikerLayoutLP);
		}
	}

	@Override
	public final void onResponse(byte[] data) {
		Message m = new Message();
		m.obj = data;
		dataHandler.sendMessage(m);
	}

	@Override
	public final void showErrorDialog(String message) {
		new AlertDialog.Builder(HomeViewActivity.this)
				.setTitle(getResString(R.string.btn_about))
				.setMessage(message)
				.setPositiveButton(getResString(R.string.btn_confirm),
						new HomeResultOkListener(this)).show();
	}

	@Override
	public final void onTimeout() {
	}

	@Override
	public final void onMessage(int messageId, Object info) {
		if (messageId == 0) // GotoPage
		{
			String funcs = info.toString();
			if (funcs.startsWith("goto::home")) {
				Intent intent = new Intent();
				intent.setClass(HomeViewActivity.this, HomeViewActivity.class);
				startActivity(intent);
			} else if (funcs.startsWith("goto::reinit")) {
				dismissProgress();
				if (funcs.startsWith("goto::reinit::1")
						&& AppConfig.menuItems != null) {
					AppConfig.serviceUrl = AppConfig.lastQuery;
					AppConfig.initDone = true;
				}
				Intent intent = new Intent();
				intent.setClass(HomeViewActivity.this, HomeViewActivity.class);
				startActivity(intent);
			} else if (funcs.startsWith("goto::page::")
					|| funcs.startsWith("http://")) {
				// The home screen is started first and the same Intent is then re-targeted at
				// GTLoginAuthActivity. suppressRefresh is set so the next focus return does not
				// mark the index box pending.
				suppressRefresh = true;
				Intent intent = new Intent();
				intent.setClass(HomeViewActivity.this, HomeViewActivity.class);
				startActivity(intent);
				suppressRefresh = true;
				Bundle bundle = new Bundle();
				bundle.putString("title", getResString(R.string.HomeViewActivity_title_user_login));
				if (funcs.startsWith("http://")) {
					bundle.putString("url", funcs);
				} else {
					// substring(12) drops "goto::page::". For example, "goto::page::a.jsp?x=1::T"
					// gives pageUrl "a.jsp?x=1::T", splitPos 5 and param "x=1", so the URL is
					// "a.jsp?x=1". A "?" at position 0 counts as no query string.
					String pageUrl = funcs.substring(12);
					int splitPos = pageUrl.indexOf("?");
					if (splitPos > 0) {
						String param = pageUrl.substring(splitPos + 1);
						int titlePos = param.indexOf("::");
						if (titlePos >= 0) {
							param = param.substring(0, titlePos);
						}
						param = pageUrl.substring(0, splitPos) + "?" + param;
						bundle.putString("url", param);
					} else
						bundle.putString("url", pageUrl);
				}
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this,
						GTLoginAuthActivity.class);
				startActivity(intent);
				suppressRefresh = true;
			} else if (funcs.startsWith("goto::error::")) {
			}
		} else if (messageId == 1) // switch
		{
			int id = 0;
			id = ((Integer) info).intValue();
			// Icon indices 0 to 7 each open one screen. Any other value is ignored.
			switch (id) {
			case 0: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", getResString(R.string.HomeViewActivity_title_info_report));
				bundle.putString("url",AppConfig.gtInfoUrl
						+ AppConfig.appendUserParams("&"));
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this,
						GTinformationActivity.class);
				startActivity(intent);
				break;
			}
			case 1: {
				// Goes straight to the trade home when already logged in to trading, otherwise to
				// the trade login.
				if (AppConfig.tradeLoggedIn) {
					Intent intent = new Intent();
					intent.setClass(HomeViewActivity.this,
							TradeHomeActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(HomeViewActivity.this,
							TradeLoginActivity.class);
					startActivity(intent);
				}
				break;
			}
			case 2: {
				Intent intent = new Intent();
				intent.setClass(HomeViewActivity.this,
						StocksListActivity.class);
				startActivity(intent);
				break;
			}
			case 3: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// 第几组和子菜单
				bundle.putShort("indexID", (short) 0);
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this,
						OldDataAnalysisActivity.class);
				startActivity(intent);
				break;
			}

			case 4: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// 第几组和子菜单
				bundle.putInt("actionIndex", -1);
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				break;
			}
			case 5: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", getResString(R.string.HomeViewActivity_online_services));
				bundle.putString("url", AppConfig.serviceCenterUrl
						+ AppConfig.appendUserParams("&"));
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this,
						GTinformationActivity.class);
				startActivity(intent);
				break;
			}
			case 6: {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", getResString(R.string.HomeViewActivity_my_zone));
				bundle.putString("url", AppConfig.mySpaceUrl
						+ AppConfig.appendUserParams("&"));
				intent.putExtras(bundle);
				intent.setClass(HomeViewActivity.this,
						GTinformationActivity.class);
				startActivity(intent);
				break;
			}
			case 7: {
				Intent intent = new Intent();
				intent.setClass(HomeViewActivity.this, SystemSetActivity.class);
				startActivity(intent);
				break;
			}
			}
		} else if (messageId == 2) // query
		{
				// Subscriptions are resent before the quote screen opens.
				QuoteDataEngine.getInstance().resendAll(); // resubscribe data
				
				// 指数类型上海1，深圳2
				int id = (Integer)info;
				
				String mktName = getResString(R.string.stockname_shindex);
				String code = "1A0001";
				int mktId = 1;
				if (id == 1)
				{
					mktName = getResString(R.string.stockname_szindex);
					code = "399001";
					mktId = 2;
				}
					
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", mktName); //mkt name
				bundle.putString("stkCode", code); // symbol
				bundle.putByte("stkMarketID", (byte)mktId); // market id
				bundle.putByte("stkType", (byte)1); // type
									
				intent.putExtras(bundle);

				intent.setClass(HomeViewActivity.this, StockActivity.class);
				startActivity(intent);
		} else if (messageId == 3) // refresh
		{
			// progressHandler gets message 0 for every refresh, before the type is examined.
			progressHandler.sendEmptyMessage(0);
			int type = (Integer) info;
			// Type 1 posts to tradeHandler only while showProgress is set. Type 3 only triggers
			// progressHandler. Every other type marks the index box for refresh.
			// Types 0 and 3 end the stock dictionary check: the search may open the dictionary now.
			AppConfig.queryEnabled = AppConfig.queryEnabled || type != 1;
			// queryEnabled only latches on: any type but 1, for example 2 as well as 0 and 3, sets
			// it true, and this method never clears it.
			if (type == 1) {
				if (showProgress == true) {
					Message m = new Message();
					tradeHandler.sendMessage(m);
				}
			} else if (type != 3) {
				indexDataBox.refreshPending = true;
				indexDataBox.invalidateAsync();
			}
		} else if (messageId == 4)// 链接

		{
			// Nothing happens when the list is empty, when the position is at or beyond its size,
			// or when the stored URL is empty.
			int len = newsUrls.size();
			Integer position = (Integer) info;
			int indx = position.intValue();
			if (len <= 0) {
				return;
			}
			if (indx < len) {
				String url = (String) newsUrls.elementAt(indx);
				if (url.length() > 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("title", "跑马灯信息");
					bundle.putString("url", url);
					intent.putExtras(bundle);
					intent.setClass(HomeViewActivity.this,
							GTinformationActivity.class);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public final void onCancel() {
		dismissProgress();
	}

	@Override
	public final void onError() {
		dismissProgress();
	}

	/**
	 * 显示股票列表
	 */
	public final void openStockList() {
		// Unlike icon 2, this passes index 1 to the stock list.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("index", 1);
		intent.putExtras(bundle);
		intent.setClass(HomeViewActivity.this, StocksListActivity.class);
		startActivity(intent);
	}

	/**
	 * 显示进度条2
	 */
	public final void showProgress2() {
		// Indeterminate and cancelable. It is stored in the inherited progressDialog, which
		// dismissProgress closes.
		progressDialog = ProgressDialog.show(this, "", getResString(R.string.HomeViewActivity_progress_message), true,
				true);
	}

	/**
	 * 页面加载完成回调方法
	 */
	@Override
	public final void onLoaded() {
		// Resends the subscriptions and clears the pending mark so the box redraws without it,
		// then sends message 0 to initHandler.
		QuoteDataEngine.getInstance().resendAll();
		indexDataBox.refreshPending = false;
		indexDataBox.invalidateAsync();

		initHandler.sendEmptyMessage(0);
	}

	public final void notifyUpdate() {
		// Posts an empty message so the work runs on refreshHandler's thread.
		Message m = new Message();
		refreshHandler.sendMessage(m);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// Inflating the new layout creates a fresh placeholder WebView. The existing webView is
		// moved into the new container in place of that placeholder, so the loaded page survives
		// the rotation. Every other view reference is then looked up again in the new tree.
		super.onConfigurationChanged(config);
		layoutReady = false;
		int orientation2 = this.getResources().getConfiguration().orientation;
		if (orientation2 == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = orientation2;
			setContentView(R.layout.main_land);
			// In landscape the container is looked up only when webView still has a parent. In
			// portrait the placeholder is always removed and webView is added only when it had a
			// parent.
			LinearLayout browserParent = (LinearLayout) webView.getParent();
			if (browserParent != null) {
				browserParent.removeView(webView);
				LinearLayout container = (LinearLayout) this
						.findViewById(R.id.myLayoutland);
				if (container != null) {

					container.removeView((WebView) this
							.findViewById(R.id.webkit));
					container.addView(webView);
				}
			}
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = orientation2;
			setContentView(R.layout.main);
			LinearLayout container = (LinearLayout) this
					.findViewById(R.id.mywebViewLy);
			container.removeView((WebView) this.findViewById(R.id.webkit));
			LinearLayout browserParent = (LinearLayout) webView.getParent();
			if (browserParent != null) {
				browserParent.removeView(webView);
				container.addView(webView);
			}
		}
		webView.scrollTo(0, 0);

		screenWidth3 = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight2 = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		ImageView titleLogoView = (ImageView) this
				.findViewById(R.id.TitleLogo);
		titleLogoView.setOnTouchListener(this);

		tickerView = (AutoScrollTextView) this.findViewById(R.id.myTiker);
		tickerView.setListener(this);
		tickerView.layoutText(screenWidth3);
		tickerView.startScroll();

		infoLogoView = (ImageView) this.findViewById(R.id.infoLogo);
		infoLogoView.setOnTouchListener(this);

		queryLogoView = (ImageView) this.findViewById(R.id.queryLogo);

		queryLogoView.setOnTouchListener(this);

		imageGrid = (ImageGrid) this.findViewById(R.id.myImageGrid);
		indexDataBox = (IndexDataBox) this.findViewById(R.id.myIndexDataBox);
		indexDataBox.refreshPending = true;
		indexDataBox.setListener(this);

		table1View = (TextView) this.findViewById(R.id.table1);
		table2View = (TextView) this.findViewById(R.id.table2);
		table3View = (TextView) this.findViewById(R.id.table3);
		table1View.setOnTouchListener(this);
		table2View.setOnTouchListener(this);
		table3View.setOnTouchListener(this);
		table1View.setBackgroundDrawable(selectedBackground);
		table2View.setBackgroundDrawable(normalBackground);
		table3View.setBackgroundDrawable(normalBackground);

		Message layoutMessage = new Message();
		layoutHandler.sendMessage(layoutMessage);
		// Replaying the cached response refills the new ticker with the last titles and URLs.
		if (bs != null) {
			parseNewsXml(bs);
		}

		updateLayout();
		// 选中table
		highlightTab(currentTab);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshTimer = new Timer();
		Window window = getWindow();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		orientation = getResources().getConfiguration().orientation;
		// Set so that the first focus return handled in onWindowFocusChanged skips marking the
		// index box pending.
		suppressRefresh = true;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.main_land);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.main);
		}
		layoutReady = true;
		destroyed = false;

		// Only the first home screen since start or since the last exit starts AutoStartService
		// with the user id and push settings. Any exception from this is swallowed.
		if (instance9 == null) {
			try {

				Bundle bundle = new Bundle();

				bundle.putString("userid", AppConfig.userId);
				bundle.putString("pushURL", AppConfig.pushInfo);
				bundle.putString("PushInfoTimeInterval", AppConfig.pushInfoTimeInterval);

				Intent intent = new Intent();
				intent.setClass(this, AutoStartService.class);
				intent.putExtras(bundle);
				startService(intent);
			}

			catch (Exception e) {

			}
		}

		instance9 = this;

		currentId = "0";
		for (int i = 0; i < tabBitmaps.length; ++i)
			tabBitmaps[i] = BitmapFactory.decodeResource(getResources(),
					tabImageIds[i]);

		screenWidth3 = window.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight2 = window.getWindowManager().getDefaultDisplay()
				.getHeight();

		queryLogoView = (ImageView) this.findViewById(R.id.queryLogo);
		queryLogoView.setOnTouchListener(this);

		webView = (WebView) this.findViewById(R.id.webkit);

		ImageView titleLogoView = (ImageView) this
				.findViewById(R.id.TitleLogo);
		titleLogoView.setOnTouchListener(this);

		tickerView = (AutoScrollTextView) this.findViewById(R.id.myTiker);
		tickerView.setListener(this);
		tickerView.layoutText(screenWidth3);
		tickerView.startScroll();

		infoLogoView = (ImageView) this.findViewById(R.id.infoLogo);
		infoLogoView.setOnTouchListener(this);

		imageGrid = (ImageGrid) this.findViewById(R.id.myImageGrid);
		indexDataBox = (IndexDataBox) this.findViewById(R.id.myIndexDataBox);
		indexDataBox.setListener(this);

		table1View = (TextView) this.findViewById(R.id.table1);
		table2View = (TextView) this.findViewById(R.id.table2);
		table3View = (TextView) this.findViewById(R.id.table3);
		table1View.setOnTouchListener(this);
		table2View.setOnTouchListener(this);
		table3View.setOnTouchListener(this);
		table1View.setBackgroundDrawable(selectedBackground);
		table2View.setBackgroundDrawable(normalBackground);
		table3View.setBackgroundDrawable(normalBackground);

		if (AppConfig.screenType.equals("HVGA")) {
			Message layoutMessage = new Message();
			layoutHandler.sendMessage(layoutMessage);
		}
		Message m = new Message();
		initHandler.sendMessage(m);
		// Loads the optional stocks and empties the recent-stock history, then starts the
		// dictionary updater with this activity as its listener.
		AppConfig.loadOptionalStocks();

		AppConfig.recentStockHistory.removeAllElements();
		DicUpdater dicUpdater = new DicUpdater(this);
		dicUpdater.setListener(this);
		dicUpdater.start();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {

			// 若没有推送此项为空
			actionInfo = bundle.getString("actioninfo");
			// A missing extra gives null, which also passes this test. openInfoUrl then ignores
			// it.
			if (!"".equals(actionInfo)) {
				openInfoUrl(actionInfo);
			}
			System.out.println("bundle action:" + actionInfo);
		}

	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			destroyed = true;
			this.unregisterReceiver(networkReceiver);
		} catch (Throwable t) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		int keyCode2 = event.getKeyCode();
		// The back key opens an exit confirmation and skips super. exiting is set before the user
		// answers, so it stays set even after Cancel. Other keys go to super.
		if (keyCode2 == KeyEvent.KEYCODE_BACK) {

			exiting = true;
			context = this;
			new AlertDialog.Builder(HomeViewActivity.this)
					.setTitle(getResString(R.string.HomeViewActivity_prompt_title_exit))
					.setMessage(
							getResString(R.string.HomeViewActivity_prompt_message_exit))
					.setPositiveButton(getResString(R.string.btn_confirm),
							new ExitAppListener(this))
					.setNegativeButton(getResString(R.string.btn_cancel),
							new HomeCancelListener(this)).show();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		instance = this;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			// 若没有推送此项为空
			actionInfo = bundle.getString("actioninfo");
			if (!"".equals(actionInfo)) {
				openInfoUrl(actionInfo);
			}

			if (bundle.containsKey("exit")) {
				if (bundle.getBoolean("exit")) {
					finish();
				}
			}
			if (bundle.containsKey("restart")) {
				if (bundle.getBoolean("restart")) {
					// WaitingActivity is started in a new task before the shared quote engine,
					// record store, requests, trade screen and download service are shut down and
					// the process is killed. The TitleLogo touch runs the same teardown without
					// the restart screen.
					Intent i = new Intent();
					i.setClass(this, WaitingActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);

					QuoteDataEngine.getInstance().reset();
					RecordStore.getInstance().close();
					destroyed = true;
					RequestSender.cancelAll();
					if (TradeHomeActivity.current != null) {
						TradeHomeActivity.current.reset();
					}
					if (DownLoadService.instance != null) {
						DownLoadService.instance.stopSelf();
					}
					instance9 = null;
					instance = null;
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());

				}
			}
		}

	}

	@Override
	protected void onPause() {
		// Refreshes the index box when leaving, unless the user is on the way out through the back
		// dialog.
		if (!exiting) {
			if (indexDataBox != null)
				indexDataBox.refresh();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.table1) {
			currentTab = 1;
			highlightTab(1);
			String url = AppConfig.newsUrl;

			url += AppConfig.appendUserParams("&");
			webView.loadUrl(url);
		} else if (v.getId() == R.id.table2) {
			String url = AppConfig.subscribeUrl;

			url += AppConfig.appendUserParams("&");
			webView.loadUrl(url);
			highlightTab(2);
		} else if (v.getId() == R.id.table3) {
			highlightTab(3);
			String url = AppConfig.stockTopUrl;

			url += AppConfig.appendUserParams("&");
			webView.loadUrl(url);
		} else if (v.getId() == R.id.TitleLogo) {
			QuoteDataEngine.getInstance().reset();
			RecordStore.getInstance().close();
			destroyed = true;
			RequestSender.cancelAll();
			if (TradeHomeActivity.current != null) {
				TradeHomeActivity.current.reset();
			}
			if (DownLoadService.instance != null) {
				DownLoadService.instance.stopSelf();
			}
			instance9 = null;
			instance = null;
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());

		} else if (v.getId() == R.id.queryLogo) {
			if (AppConfig.queryEnabled) {
				Intent intent = new Intent();
				intent.setClass(this, StockLookUpActivity.class);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.infoLogo) {
			if (infoUrl.length() > 0) {
				AppView appView = new AppView();
				appView.setTargetClass(this, 1); 
				Bundle bundle = new Bundle();
				bundle.putString("title", getResString(R.string.HomeViewActivity_title_user_prompts));
				// A value starting with "url" loses its first five characters, for example
				// "url::page" becomes "page". The stored field is then overwritten with that value
				// plus the user parameters.
				if (infoUrl.startsWith("url"))
					infoUrl = infoUrl.substring(5);
				infoUrl = (infoUrl + AppConfig.appendUserParams("&"));

				bundle.putString("url", infoUrl);
				appView.putExtras(bundle);
				startActivity(appView);
			}
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus && paused) {
			paused = false;
			showProgress = true;
			if (suppressRefresh || exiting) {
				suppressRefresh = false;
			} else if (indexDataBox != null) {
				indexDataBox.refreshPending = true;
			}

			requestNews();
			IntentFilter filter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			// A new network receiver is registered on each return, replacing the previous one.
			// onDestroy unregisters the one stored in networkReceiver.
			if (this.networkReceiver != null)
				this.unregisterReceiver(this.networkReceiver);
			this.networkReceiver = new NetworkReceiver();
			this.registerReceiver(this.networkReceiver, filter);
		}
	}

	
}
