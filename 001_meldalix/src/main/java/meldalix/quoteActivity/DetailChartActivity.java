/*
 * Shows one stock's trade-detail records as a paged, pull-to-refresh list. onCreate reads the
 * stock's identity from the intent extras. It picks the columns, toolbar and popup menus by market
 * id. Paging runs in a fixed order: the list calls onLoadingChanged, which moves pageOffset and
 * requestActive, then onFinished sends an index request through QuoteDataEngine with this activity
 * as the callback. Replies reach onResult or onError and are passed to the two handlers as
 * Messages, so the list is updated there rather than in the callback.
 */
package meldalix.quoteActivity;

import meldalix.control.detail.DetailView;
import android.graphics.Color;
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
import app.protocol.QuoteDataEngine;
import app.quote.FileHeader;
import app.quote.ItemSection;

import meldalix.control.LoadStateListener;
import meldalix.control.PullToRefreshListView;

import app.viewActivity.R;

import java.util.HashMap;
import java.util.Vector;

/**
 * 明细
 */
public class DetailChartActivity extends GtActivity implements ResultCallback,
		LoadStateListener {
	private final int typeFirst = 0;
	private final int typeSecond = 1;
	/**
	 * 股票代码
	 */
	String stockCode = "600000";
	/**
	 * 市场
	 */
	byte marketId = 1;
	/**
	 * 股票类型
	 */
	byte stockType = 0x02;
	/**
	 * Each request id issued in onFinished is added here, boxed as a Short; this file only ever
	 * adds to it.
	 */
	private Vector pendingRequests = new Vector();
	/**
	 * 当前请求的起始位置
	 */
	private int pageOffset = -1;
	/**
	 * 是否请求过
	 */
	private boolean requestActive = false;

	private ViewFlipper topFlipper;
	private LinearLayout topMenuLayout;
	private GridView topMenuGrid;
	private ViewFlipper bottomFlipper;
	private LinearLayout bottomMenuLayout;
	private GridView bottomMenuGrid;

	PullToRefreshListView detailList;
	GridView toolbarGrid;
	/**
	 * Labels and icons are parallel arrays: entry i of each is passed together to
	 * createMenuAdapter, so both keep the same order and length (five here).
	 */
	private String[] toolbarLabels = { "加入自选", "分时", "L2", "研究", "更多" };
	private int[] toolbarIcons = { R.drawable.jiaruzixuan, R.drawable.fenshi,
			R.drawable.level2, R.drawable.yanjiu, R.drawable.more, };

	/**
	 * The bottom popup's menu for ordinary markets; its ten entries fill two rows of the
	 * five-column grid.
	 */
	private String[] tradeMenuLabels = { "逐笔成交", "成交统计", "个股撤单", "K线", "买入",
			"主页", "十档报价", "两股同列", "个股资料", "卖出" };
	private int[] tradeMenuIcons = {

	R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan, R.drawable.kline,
			R.drawable.buy, R.drawable.home, R.drawable.buysell10, R.drawable.two_stock_com,
			R.drawable.stockinfo, R.drawable.sell, };

	/**
	 * Replaces the standard toolbar when isSpecialMarket is set.
	 */
	private String[] altToolbarLabels = { "分时", "报价", "明细", "研究", "更多" };
	private int[] altToolbarIcons = { R.drawable.fenshi, R.drawable.baojia,
			R.drawable.trade_detail, R.drawable.yanjiu, R.drawable.more, };

	/**
	 * Fills the bottom popup instead of the trade menu when isSpecialMarket is set.
	 */
	private String[] bottomNavLabels = { "主页", "自选", "资讯", "交易", "空间" };
	private int[] bottomNavIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.my_space, };

	LinearLayout titleLayout;
	String stockName = "";
	/**
	 * 内容视图
	 */
	DetailView detailView;
	/**
	 * 标题
	 */
	private String[] columnTitles = { "时间", "成交", "现手", "笔数" };
	/**
	 * Set to true in onCreate for any stockType other than 2; nothing in this file sets it back to
	 * false.
	 */
	boolean showExtraColumns = false;

	PopupWindow bottomPopup;
	PopupWindow topPopup;
	/**
	 * 数据头
	 */
	FileHeader chartData;
	DetailChartAdapter adapter;
	/**
	 * Only ever set to true, through setMenuClicked; this file never resets it.
	 */
	boolean menuClicked = false;

	/**
	 * 特殊市场标志
	 * 
	 */
	boolean isSpecialMarket = false;

	/**
	 * Keys are boxed Byte values 1 to 8, so a lookup with an Integer key finds nothing.
	 */
	HashMap tradeTypeNames;

	Handler dataHandler = new DetailChartRefreshHandler(this);
	private Handler messageHandler = new DetailChartUrlHandler(this);

	/**
	 * 携带当前股票信息打开指定视图
	 */
	static void openAppView(DetailChartActivity activity, int viewId) {
		// Uses the same extra keys that onCreate reads, so the opened view shows the same stock.
		AppView view = new AppView();
		Bundle bundle = new Bundle();
		bundle.putString("stkName", activity.stockName);
		bundle.putString("stkCode", activity.stockCode);
		bundle.putByte("stkMarketID", activity.marketId);
		bundle.putByte("stkType", activity.stockType);
		view.putExtras(bundle);
		view.setTargetClass(activity, viewId);
		activity.startActivity(view);
	}

	/**
	 * 设置交易类型
	 * 
	 */
	private void initTradeTypeMap() {
		tradeTypeNames = new HashMap(8);
		String strTradetType[] = { "空换", "双平", "双开", "空开", "多平", "多换", "多开",
				"空平" };
		// The byte counter boxes each key as a Byte, mapping 1 to "空换" through 8 to "空平" (index i
		// - 1).
		for (byte i = 1; i < 9; i++) {
			tradeTypeNames.put(i, strTradetType[i - 1]);
		}
	}

	static void setMenuClicked(DetailChartActivity activity) {
		activity.menuClicked = true;
	}

	/**
	 * 设置标题栏高度
	 * 
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// LayoutParams heights are in pixels, so this is 30 px on any screen density.
		params.height = 30;
		layout.setLayoutParams(params);
	}

	@Override
	public final void onResult(int dateSize, Object object) {
		// Results of any other type are ignored. chartData is set on the callback's thread, before
		// the handler gets the section.
		if (object instanceof ItemSection) {
			ItemSection section = (ItemSection) object;
			chartData = section.header;
			Message msg = new Message();
			// what = 1 marks a data message; the error message in onError keeps the default what
			// of 0.
			msg.what = 1;
			msg.obj = section;
			this.dataHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onError(String string) {
		Message msg = new Message();
		msg.obj = string;
		this.messageHandler.sendMessage(msg);
	}

	/**
	 * 在获取新数据前调用此方法，设置当前页码
	 * 
	 * @param nextPage
	 *            true 如果是向下一页翻页，false 如果是向上一页翻页
	 */
	@Override
	public final void onLoadingChanged(boolean nextPage) {
		// While the progress dialog is up, the page move is dropped and the list view is not
		// reset.
		if (progressDialog != null && progressDialog.isShowing()) {
			// 如果对话框正在显示，直接返回；
			return;
		}
		if (nextPage) {
			// 下一页
			if (!requestActive) {
				// 如果是第一次请求，直接停止更新数据；
				this.detailList.resetView();
				return;
			}
			// Moves forward by one page from the offset of the last request.
			pageOffset = pageOffset + detailList.getPageSize();
			// Last-page check, e.g. page size 20 and endValue 100: offset 60 moves to 80, and 80
			// + 20 >= 99, so paging resets to offset -1 with requestActive false.
			if (pageOffset + detailList.getPageSize() >= adapter.data.endValue - 1) {
				// 已翻到最后一页
				pageOffset = -1;
				requestActive = false;
			} else {
				requestActive = true;
			}
		} else {
			// 上一页
			if (!requestActive) {
				// 如果无请求，定位到最后一页；
				pageOffset = adapter.data.endValue - this.detailList.getPageSize() * 2;
				// With no active request, paging back starts two pages from the end: endValue 100
				// and page size 20 give offset 60; endValue 30 gives -10, clamped to 0.
				if (pageOffset < 0) {
					pageOffset = 0;
				}
			} else {
				// At offset 0 there is nothing earlier to load, so only the pull view is reset and
				// no request is sent.
				if (pageOffset == 0) {
					// 如果已经加载了第一页，直接返回；
					this.detailList.resetView();
					return;
				}
				// For example, offset 60 with page size 20 becomes 40; offset 10 becomes -10 and
				// is clamped to 0.
				pageOffset -= this.detailList.getPageSize();
				if (pageOffset <= 0) {
					pageOffset = 0;
				}
			}
			// After any backward move the request is active, so a later forward page continues
			// from this offset.
			this.requestActive = true;
		}
		// Each page move that is not rejected above ends by sending the request.
		onFinished();
	}

	@Override
	public final void onFinished() {
		// Queued requests are resent before the new one gets its id.
		QuoteDataEngine.getInstance().resendAll();

		int count = 0;
		// The new id is recorded in pendingRequests before the request is sent.
		final short requestId = QuoteDataEngine.getInstance().nextId();
		pendingRequests.add(Short.valueOf(requestId));
        // A page size of 0 falls back to 40 rows.
        count = this.detailList.getPageSize();
        if(count == 0)
        	count = 40;
		
		// On the first load pageOffset is -1 and requestActive is false; both go to the engine
		// with the row count and request id.
		QuoteDataEngine.getInstance().sendIndexRequest(stockCode, marketId,
				this.pageOffset, (short) count, this, requestId, this.requestActive);
	}

	@Override
	public final void onLoaded() {
		// The first data load runs on a separate thread, started by DetailChartRequestThread.
		new DetailChartRequestThread(this).start();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without extras the field defaults stay: code 600000, market 1, type 2.
		Bundle b = (Bundle) getIntent().getExtras();
		pageOffset = -1;

		if (b != null) {
			this.stockCode = b.getString("stkCode");
			// A missing or empty code falls back to "000001", not to the field default.
			if (this.stockCode == null || this.stockCode.length() == 0) {
				this.stockCode = "000001";
			}
			// Missing market or type extras default to 1 and 2.
			this.marketId = b.getByte("stkMarketID", (byte) 1);
			this.stockName = b.getString("stkName");
			this.stockType = b.getByte("stkType", (byte) 2);
		}
		setContentView(R.layout.detail_layout);
		requestActive = false;

		this.leftLogo = (ImageView) this.findViewById(R.id.backLogo);
		this.leftLogo.setOnTouchListener(this);

		this.rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		// On HVGA screens an empty message (what 0) goes to the inherited handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}

		this.detailList = (PullToRefreshListView) this
				.findViewById(R.id.detaillist);

		// Markets 3, 4, 5 and 7 are special: they get six columns and the trade-type names.
		if (marketId == 7 || (marketId >= 0x03 && marketId <= 0x05)) {
			isSpecialMarket = true;

			columnTitles = new String[] { "时间", "价格", "量", "开", "平", "性质" };
			initTradeTypeMap();
		} else {
			isSpecialMarket = false;
		}

		titleLayout = (LinearLayout) this.findViewById(R.id.listTitle);

		for (int i = 0; i < this.columnTitles.length; i++) {
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					isSpecialMarket ? LinearLayout.LayoutParams.WRAP_CONTENT
							: LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Special columns use wrap-content widths with weights 3, 3, 1, 1, 1, 2, so spare
			// width is shared in that ratio. Ordinary columns fill the parent with weight 1 each,
			// which gives four equal columns.
			if (isSpecialMarket) {
				params.weight = 3;
				if (i == 2 || i == 3 || i == 4) {
					params.weight = 1;
				} else if (i == 5) {
					params.weight = 2;
				}
			} else {
				params.weight = 1;
			}
			final TextView text = new TextView(this);
			text.setText(this.columnTitles[i]);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.WHITE);
			text.setLayoutParams(params);
			titleLayout.addView(text, params);
		}

		// Any type other than 2 turns on the extra columns.
		if (stockType != 2) {
			showExtraColumns = true;
		}

		detailList.setListener(this);

		// The top popup holds one five-item menu: a single row of the five-column grid.
		topFlipper = new ViewFlipper(this);
		topMenuLayout = new LinearLayout(this);
		topMenuLayout.setOrientation(LinearLayout.VERTICAL);

		topMenuGrid = new GridView(this);
		topMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		topMenuGrid.setSelector(R.drawable.toolbar_menu_item);
		topMenuGrid.setNumColumns(5);
		topMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		topMenuGrid.setVerticalSpacing(10);
		topMenuGrid.setHorizontalSpacing(10);
		topMenuGrid.setPadding(10, 10, 10, 10);
		topMenuGrid.setGravity(android.view.Gravity.CENTER);

		String[] titles = { "逐笔成交", "成交统计", "个股撤单", "十档报价", "L2明细", };
		int[] icons = { R.drawable.zhubi, R.drawable.dakanpan,
				R.drawable.geguchedan, R.drawable.buysell10,
				R.drawable.trade_detail, };
		topMenuGrid.setAdapter(createMenuAdapter(titles, icons));
		topMenuGrid
				.setOnItemClickListener(new DetailChartPopupMenuListener(this));
		topMenuLayout.addView(topMenuGrid);
		topFlipper.addView(topMenuLayout);
		// 60000 ms, i.e. one minute between flips.
		topFlipper.setFlipInterval(60000);
		topPopup = new PopupWindow(topFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		topPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		// Focusable lets the popup take input focus, and update applies the changed settings to
		// the window.
		topPopup.setFocusable(true);
		topPopup.update();

		bottomFlipper = new ViewFlipper(this);
		bottomMenuLayout = new LinearLayout(this);
		bottomMenuLayout.setOrientation(LinearLayout.VERTICAL);

		bottomMenuGrid = new GridView(this);
		bottomMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		bottomMenuGrid.setSelector(R.drawable.toolbar_menu_item);
		bottomMenuGrid.setNumColumns(5);
		bottomMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		bottomMenuGrid.setVerticalSpacing(10);
		bottomMenuGrid.setHorizontalSpacing(10);
		bottomMenuGrid.setPadding(10, 10, 10, 10);
		bottomMenuGrid.setGravity(android.view.Gravity.CENTER);

		// The bottom popup's content depends on the market type worked out above.
		if (isSpecialMarket) {
			bottomMenuGrid.setAdapter(createMenuAdapter(this.bottomNavLabels,
					this.bottomNavIcons));
		} else {
			bottomMenuGrid.setAdapter(createMenuAdapter(this.tradeMenuLabels,
					this.tradeMenuIcons));
		}
		bottomMenuGrid
				.setOnItemClickListener(new DetailChartTradeMenuListener(this));
		bottomMenuLayout.addView(bottomMenuGrid);
		bottomFlipper.addView(bottomMenuLayout);
		bottomFlipper.setFlipInterval(60000);
		bottomPopup = new PopupWindow(bottomFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		bottomPopup.setFocusable(true);
		bottomPopup.update();

		this.toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
		this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbarGrid.setNumColumns(5);
		this.toolbarGrid.setGravity(android.view.Gravity.CENTER);
		this.toolbarGrid.setHorizontalSpacing(5);
		// The bottom toolbar follows the same market split as the popup menus.
		if (isSpecialMarket) {
			this.toolbarGrid.setAdapter(createMenuAdapter(
					this.altToolbarLabels, this.altToolbarIcons));
		} else {
			this.toolbarGrid.setAdapter(createMenuAdapter(this.toolbarLabels,
					this.toolbarIcons));
		}
		this.toolbarGrid
				.setOnItemClickListener(new DetailChartMoreMenuListener(this));

		this.titleView = (TextView) this.findViewById(R.id.TitleText);
		// The title reads "name code". A missing stkName extra leaves stockName null, which
		// String.valueOf prints as "null".
		this.titleView.setText(new StringBuilder(String.valueOf(stockName)).append(" ").append(
				stockCode).toString());

	}

	@Override
	protected void onPause() {
		// Progress display is turned off while the activity is in the background.
		showProgress = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		showProgress = true;
		// The inherited paused flag is cleared here, and the data request restarts on a new
		// thread.
		if (paused) {
			paused = false;
			new DetailChartRequestThread(this).start();
		}
		super.onResume();
	}

}
