/*
 * Shows a level-2 order queue screen for one stock, with a custom L2tradeorderqueue view, a bottom
 * toolbar and two popup grid menus. onCreate reads the stock from the launching intent and builds
 * the views. onLoaded and onResume start a request thread, and answers come back through onResult
 * or onError as a ResultCallback. Each result type is cached in its own field and pushed into the
 * view, so onConfigurationChanged can rebuild the layout and replay whatever data has already
 * arrived. Title updates and error text are passed on as Message objects to two handlers.
 */
package meldalix.quoteActivity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.baseclass.ResultCallback;
import app.quote.Block;
import app.quote.EntryTable2;
import app.quote.FileHeader;
import app.quote.ItemSection;

import meldalix.control.L2tradeorderqueue;

import app.viewActivity.R;

public class L2tradeorderqueueActivity extends GtActivity implements
		ResultCallback {
	FileHeader stockInfo;
	GridView toolbarGrid;
	PopupWindow menuPopup;
	PopupWindow quickMenuPopup;
	private ViewFlipper menuFlipper;
	private ViewFlipper quickMenuFlipper;
	private GridView menuGrid;
	private GridView quickMenuGrid;
	private LinearLayout menuLayout;
	private LinearLayout quickMenuLayout;
	private L2tradeorderqueue l2View;
	private ItemSection l2Data;
	private EntryTable2 trendData;
	private Block orderData;
	/**
	 * Defaults for a start without extras; onCreate overwrites them from the intent bundle.
	 */
	String stockCode = "600000";
	byte stockMarketId = 1;
	/**
	 * Toolbar titles and icons are paired by index, so both arrays must keep the same length and
	 * order.
	 */
	private String[] toolbarTitles = { "加入自选", "分时", "L2", "研究", "更多" };
	private int[] toolbarIcons = { R.drawable.jiaruzixuan, R.drawable.fenshi,
			R.drawable.level2, R.drawable.yanjiu, R.drawable.more };

	/**
	 * Ten entries in a five-column grid give two rows in the menu popup; titles and icons match by
	 * index.
	 */
	private String[] menuTitles = { "K线", "成交统计", "个股撤单", "明细", "买入", "主页",
			"十档报价", "两股同列", "个股资料", "卖出" };
	private int[] menuIcons = { R.drawable.kline, R.drawable.dakanpan,
			R.drawable.geguchedan, R.drawable.trade_detail, R.drawable.buy,
			R.drawable.home, R.drawable.buysell10, R.drawable.two_stock_com,
			R.drawable.stockinfo, R.drawable.sell, };
	String stockName = "";
	byte stockType = 2;
	/**
	 * Title refreshes go to updateHandler and error text to messageHandler, each carried in
	 * msg.obj.
	 */
	Handler updateHandler = new L2TradeOrderQueueMessageHandler(this);
	private Handler messageHandler = new L2TradeOrderQueueHandler(this);

	/**
	 * 设置界面上的所有组件
	 */

	private void setupViews(final int initOrientation) {
		// Must run after setContentView and after screenWidth and screenHeight are measured,
		// because it looks views up by id and sizes the L2 view from those values.
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		l2View = (L2tradeorderqueue) findViewById(R.id.myL2tradeorderqueue);
		// The view gets the shorter screen side, e.g. 480 on a 480 by 800 display, whichever way
		// the device is held.
		l2View.setShortSide(Math.min(screenHeight, screenWidth));
		// If the orientation is neither landscape nor portrait, neither branch runs and the view
		// keeps its current landscape setting.
		if (initOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			l2View.setLandscape(true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			l2View.setLandscape(false);
		}

		// 初始化Popup
		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(5);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		menuGrid.setAdapter(createMenuAdapter(menuTitles, menuIcons));
		menuGrid.setOnItemClickListener(new L2TradeOrderQueueMenuListener(this));

		menuLayout.addView(menuGrid);
		menuFlipper.addView(menuLayout);
		menuFlipper.setFlipInterval(60000);

		menuPopup = new PopupWindow(menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();

		// 初始化Popup
		quickMenuFlipper = new ViewFlipper(this);
		quickMenuLayout = new LinearLayout(this);
		quickMenuLayout.setOrientation(LinearLayout.VERTICAL);
		quickMenuGrid = new GridView(this);
		quickMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		quickMenuGrid.setSelector(R.drawable.toolbar_menu_item);
		quickMenuGrid.setNumColumns(5);
		quickMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		quickMenuGrid.setVerticalSpacing(10);
		quickMenuGrid.setHorizontalSpacing(10);
		quickMenuGrid.setPadding(10, 10, 10, 10);
		quickMenuGrid.setGravity(Gravity.CENTER);
		// The quick menu uses local arrays of five items, so it fills one row of the five-column
		// grid.
		final String[] quickMenuTitles = { "逐笔成交", "成交统计", "个股撤单", "十档报价",
				"L2明细" };
		final int[] quickMenuIcons = { R.drawable.zhubi, R.drawable.dakanpan,
				R.drawable.geguchedan, R.drawable.buysell10,
				R.drawable.trade_detail };
		quickMenuGrid.setAdapter(createMenuAdapter(quickMenuTitles,
				quickMenuIcons));
		quickMenuGrid
				.setOnItemClickListener(new L2TradeOrderQueueItemClickListener(
						L2tradeorderqueueActivity.this));

		quickMenuLayout.addView(quickMenuGrid);
		quickMenuFlipper.addView(quickMenuLayout);
		quickMenuFlipper.setFlipInterval(60000);

		quickMenuPopup = new PopupWindow(quickMenuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		quickMenuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		quickMenuPopup.setFocusable(true);
		quickMenuPopup.update();
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		// On HVGA, landscape uses screenHeight minus 80 and portrait a fixed 570. Other screens
		// subtract 166 in total, so a screenHeight of 800 gives 634.
		final ViewGroup.LayoutParams lp = l2View.getLayoutParams();
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
			if (initOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				lp.height = screenHeight - 80;
			} else {
				lp.height = 570;
			}
		} else
			lp.height = screenHeight - 40 - 76 - 50;
		l2View.setLayoutParams(lp);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarTitles, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new L2TradeOrderQueueItemListener(
				this));
		titleView = (TextView) findViewById(R.id.TitleText);
		// stockName and stockCode must be set before this runs, which is why onCreate reads the
		// extras first.
		titleView.setText(stockName + " " + stockCode);
	}

	/**
	 * 带上当前股票参数打开指定界面
	 */
	void openView(int viewType) {
		// onCreate reads the same bundle keys back, so the opened screen receives this stock's
		// name, code, market id and type. viewType is passed to AppView to choose the target.
		final AppView view = new AppView();
		final Bundle bundle = new Bundle();
		bundle.putString("stkName", stockName);
		bundle.putString("stkCode", stockCode);
		bundle.putByte("stkMarketID", stockMarketId);
		bundle.putByte("stkType", stockType);
		view.putExtras(bundle);
		view.setTargetClass(this, viewType);
		startActivity(view);
	}

	@Override
	protected final void onRefresh() {
		final LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		final ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = 30;
		layout.setLayoutParams(params);
	}

	@Override
	public final void onLoaded() {
		// Starts a request thread for the current stock; its results arrive through onResult or
		// onError.
		new L2TradeOrderQueueRequestThread(this).start();
	}

	@Override
	public final void onError(String message) {
		// 交给界面线程处理
		final Message msg = new Message();
		// The error text travels as msg.obj for messageHandler to show.
		msg.obj = message;
		messageHandler.sendMessage(msg);
	}

	@Override
	public final void onResult(int message, Object result) {
		// Dispatch is by the runtime type of result; the int message code is not examined. Each
		// branch caches its data and takes stockInfo from its header, so stockInfo follows
		// whichever result arrived last.
		if (result instanceof ItemSection) {
			l2Data = (ItemSection) result;
			stockInfo = l2Data.header;
			// 更新L2视图
			l2View.updateItemSection(l2Data);
		} else if (result instanceof EntryTable2) {
			trendData = (EntryTable2) result;
			stockInfo = trendData.header;
			// 更新视图
			l2View.updateEntryTable(trendData);
		} else if (result instanceof Block) {
			orderData = (Block) result;
			stockInfo = orderData.header;
			l2View.updateBlock(orderData);

		}
		// A title update is requested after every result, even one that matches none of the three
		// types.
		final Message msg = new Message();
		msg.obj = "updateTitle";
		updateHandler.sendMessage(msg);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// Reloading the layout replaces every view, so setupViews must run again with a freshly
		// measured screen size before any cached data is replayed.
		setContentView(R.layout.l2_tradeorderqueue_layout);
		screenWidth = this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		screenHeight = this.getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		setupViews(getResources().getConfiguration().orientation);
		// Each cached result is pushed into the new view; null means that type has not arrived
		// yet.
		if (l2Data != null)
			l2View.updateItemSection(l2Data);
		if (trendData != null)
			l2View.updateEntryTable(trendData);
		if (orderData != null)
			l2View.updateBlock(orderData);
		Message msg = new Message();
		msg.obj = "updateTitle";
		updateHandler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getIntent().getExtras();
		// 读取Activity参数值
		if (bundle != null) {
			// With extras present, a null or empty code becomes 000001; with no extras at all the
			// field default 600000 stays. A missing market id or type falls back to 1 or 2.
			stockCode = bundle.getString("stkCode");
			if (stockCode == null || stockCode.length() == 0)
				stockCode = "000001";
			stockMarketId = bundle.getByte("stkMarketID", (byte) 1);
			stockName = bundle.getString("stkName");
			stockType = bundle.getByte("stkType", (byte) 2);
		}
		setContentView(R.layout.l2_tradeorderqueue_layout);
		screenWidth = this.getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		screenHeight = this.getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		setupViews(getResources().getConfiguration().orientation);
	}

	@Override
	protected void onPause() {
		// showProgress and paused are inherited; progress display is switched off while the screen
		// is not in front.
		showProgress = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		showProgress = true;
		// Data is requested again only when the inherited paused flag is set. The flag is cleared
		// first, so one resume starts one thread.
		if (paused) {
			paused = false;
			new L2TradeOrderQueueRequestThread(this).start();
		}
		super.onResume();
	}

}
