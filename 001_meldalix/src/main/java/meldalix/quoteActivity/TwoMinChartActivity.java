/*
 * Shows intraday charts for two stocks on one screen, each drawn by its own MinChart, together
 * with a bottom toolbar and two popup menus. The stock codes, markets and types come from the
 * launching intent. onLoaded, and onResume after a pause, start TwoMinChartRequestThread.
 * requestChartData sends one request per stock, tagged with an id that onResult uses to route each
 * PointBlock reply to the right chart. Replies are cached so that onConfigurationChanged, which
 * reloads the layout and rebuilds every view through initViews, can redraw both charts.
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
import app.GtActivity;

import app.baseclass.ResultCallback;

import meldalix.control.MinChart;

import app.viewActivity.R;

import app.quote.PointBlock;

import app.protocol.QuoteDataEngine;

public class TwoMinChartActivity extends GtActivity implements ResultCallback {
	private MinChart minChart1;
	private MinChart minChart2;
	/**
	 * Both ids come from QuoteDataEngine.nextId; onResult compares each incoming requestId against
	 * them.
	 */
	int chart1RequestId;//一图对应的请求id
	int chart2RequestId;//二图对应的请求id
	/**
	 * These hold the latest reply for each chart and stay null until that chart's first reply
	 * arrives. They survive view rebuilds.
	 */
	private PointBlock chart1Data = null;
	private PointBlock chart2Data = null;//用来保存请求到的分时数据
	/**
	 * These defaults hold only when the activity starts without extras; with extras, onCreate
	 * overwrites every stock field.
	 */
	String stkCode = "002134";// 股票代码
	byte stkMarketID = 2;// 股票市场ID
	String stkCode2 = "1A0001";// 股票2代码
	byte stkMarketID2 = 1;// 股票2市场ID
	private byte stkType2 = 2;

	// 工具栏上显示文字
	private String[] toolbarMenuTitles;
	// 第二级的菜单
	PopupWindow moreMenuPopup;
	PopupWindow detailMenuPopup;
	private ViewFlipper detailMenuFlipper;
	private ViewFlipper moreMenuFlipper;
	private GridView detailMenuGrid;
	private LinearLayout detailMenuLayout;
	private GridView moreMenuGrid;
	private LinearLayout moreMenuLayout;
	private String[] moreMenuNames;
	GridView toolbarGrid;// 底部菜单
	/**
	 * The icons are paired by position with toolbarMenuTitles in createMenuAdapter, one for each
	 * of the five toolbar columns.
	 */
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.trade, R.drawable.yanjiu, R.drawable.more, };

	private int[] moreMenuIcons = { R.drawable.stockinfo,
			R.drawable.two_stock_com, R.drawable.fenshi, R.drawable.buy,
			R.drawable.sell, };

	String stkName = ""; // 股票的名称
	byte stkType = 2; // 股票所属类型，用户行情请求参数

	/**
	 * 初始化组件
	 * 
	 * @param screenOrient
	 *            当前屏幕方向
	 */
	private void initViews(int screenOrient) {
		// Runs from onCreate and again from onConfigurationChanged after each setContentView.
		// Every view, grid and popup field here is replaced with one built from the new layout.
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		minChart1 = (MinChart) findViewById(R.id.myminchart);
		minChart1.setMarket(stkType, stkMarketID);// 设置市场ID。
		minChart1.showOverlay = true;// 默认叠加

		minChart2 = (MinChart) findViewById(R.id.myminchart2);
		minChart2.setMarket(stkType2, stkMarketID2);
		minChart2.showOverlay = true;
		
		// Landscape (read from screenOrient) sets both charts dirty, and portrait (read from the
		// current configuration) clears the flag; any other orientation leaves the flag as it was.
		if (screenOrient == Configuration.ORIENTATION_LANDSCAPE) {
			minChart1.setDirty(true);
			minChart2.setDirty(true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			minChart1.setDirty(false);
			minChart2.setDirty(false);
		}

		// 第二级菜单：明细
		detailMenuFlipper = new ViewFlipper(this);
		detailMenuLayout = new LinearLayout(this);
		detailMenuLayout.setOrientation(LinearLayout.VERTICAL);

		detailMenuGrid = new GridView(this);
		detailMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		detailMenuGrid.setSelector(R.drawable.toolbar_menu_item);
		detailMenuGrid.setNumColumns(5);
		detailMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		detailMenuGrid.setVerticalSpacing(10);
		detailMenuGrid.setHorizontalSpacing(10);
		detailMenuGrid.setPadding(10, 10, 10, 10);
		detailMenuGrid.setGravity(Gravity.CENTER);
		// Five labels and five icons, matched by position, fill the five columns of the detail
		// menu.
		String[] menus = new String[] { "逐笔成交", "成交统计", "个股撤单", "十档报价",
				"L2明细" };
		int[] icons = new int[] { R.drawable.zhubi, R.drawable.dakanpan,
				R.drawable.geguchedan, R.drawable.buysell10,
				R.drawable.trade_detail };
		detailMenuGrid.setAdapter(createMenuAdapter(menus, icons));
		detailMenuGrid
				.setOnItemClickListener(new TwoMinChartDetailClickListener(this));
		detailMenuLayout.addView(detailMenuGrid);// 添加到容器
		detailMenuFlipper.addView(detailMenuLayout);// 添加到容器

		detailMenuFlipper.setFlipInterval(60000);
		detailMenuPopup = new PopupWindow(detailMenuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		detailMenuPopup
				.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.menu_bg));
		// Focusable, so the popup takes input focus while it is showing.
		detailMenuPopup.setFocusable(true);
		detailMenuPopup.update();

		// 第二级菜单：更多
		moreMenuFlipper = new ViewFlipper(this);
		moreMenuLayout = new LinearLayout(this);
		moreMenuLayout.setOrientation(LinearLayout.VERTICAL);

		moreMenuGrid = new GridView(this);
		moreMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		moreMenuGrid.setSelector(R.drawable.toolbar_menu_item);
		moreMenuGrid.setNumColumns(5);
		moreMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		moreMenuGrid.setVerticalSpacing(5);
		moreMenuGrid.setHorizontalSpacing(5);
		moreMenuGrid.setGravity(Gravity.CENTER);
		// moreMenuNames and toolbarMenuTitles are loaded in onCreate before initViews runs;
		// without that, the adapters would get null arrays.
		moreMenuGrid.setAdapter(createMenuAdapter(moreMenuNames, moreMenuIcons));
		moreMenuGrid
				.setOnItemClickListener(new TwoMinChartItemClickListener(this));
		moreMenuLayout.addView(moreMenuGrid);// 添加到容器
		moreMenuFlipper.addView(moreMenuLayout);// 添加到容器

		moreMenuFlipper.setFlipInterval(60000);
		moreMenuPopup = new PopupWindow(moreMenuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		moreMenuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		moreMenuPopup.setFocusable(true);
		moreMenuPopup.update();

		// 底部菜单
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenuTitles,
				toolbarIcons));
		toolbarGrid
				.setOnItemClickListener(new TwoMinChartMenuClickListener(this));

		// 标题文字
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(GtActivity.getResString(R.string.TwoMinChartActivity_title));
	}

	/**
	 * 请求两只股票的分时数据
	 */
	static void requestChartData(TwoMinChartActivity activity) {
		// Static, so a request thread can call it with the activity. Both ids are taken before
		// either request is sent, so even a fast reply to the first request finds chart2RequestId
		// already set.
		activity.showProgress();
		QuoteDataEngine.getInstance().reset();
		activity.chart1RequestId = QuoteDataEngine.getInstance().nextId();
		byte[] dataTypes = { 1, 4, 2, 3 };
		activity.chart2RequestId = QuoteDataEngine.getInstance().nextId();
		// Both stocks go out with the same data type list. The int ids are narrowed to short for
		// the call.
		QuoteDataEngine.getInstance().sendDataRequest(activity.stkCode,
				activity.stkMarketID, dataTypes, activity, (short) activity.chart1RequestId);
		QuoteDataEngine.getInstance().sendDataRequest(activity.stkCode2,
				activity.stkMarketID2, dataTypes, activity, (short) activity.chart2RequestId);
	}

	/**
	 * Sets the inherited initialized flag from outside an instance method.
	 */
	static void markInitialized(TwoMinChartActivity activity) {
		activity.initialized = true;
	}

	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();      //取标题栏当前的布局参数
		layoutParams.height = 30;   //高度强制设为30
		layout.setLayoutParams(layoutParams);   //应用设置好的布局参数
	}

	/**
	 * 收到数据后保存并绘制对应的分时图
	 */
	@Override
	public final void onResult(int requestId, Object result) {
		// Progress hides on every callback, so the first of the two replies already hides it.
		hideProgress();

		// Results that are not a PointBlock are ignored, as are results that arrive before
		// initViews has set minChart1. A requestId that matches neither chart is dropped as well.
		if (result instanceof PointBlock && minChart1 != null) {
			// 判断是那个图对应的数据,收到数据之后，保存起来并绘图
			if(requestId == chart1RequestId)
			{
				chart1Data = (PointBlock)result;
				this.minChart1.setData((PointBlock)result, 0L, 0L);
			}
			else if(requestId == chart2RequestId)
			{
				chart2Data = (PointBlock)result;
				this.minChart2.setData((PointBlock)result, 0L, 0L);
			}
		}
	}

	Handler chartDataHandler = new TwoMinChartRefreshHandler(this);

	@Override
	public final void onError(String msg) {
		// The error text travels as a message to textHandler, so it is shown from that handler's
		// handleMessage rather than from this callback.
		Message toastMessage = new Message();
		toastMessage.obj = msg;
		textHandler.sendMessage(toastMessage);
	}

	@Override
	public final void onLoaded() {
		// A new request thread starts on every load.
		new TwoMinChartRequestThread(this).start();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// setContentView replaces all views, so initViews must run again, and the cached chart
		// data must then be pushed into the new MinChart objects.
		int screenCfg = getResources().getConfiguration().orientation;
		if (screenCfg == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.two_minchart_layout_land);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.two_minchart_layout);
		}
		initViews(screenCfg);
		// initViews()之后调用
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			// handler是Activity中的成员，可以直接调用
			handler.sendMessage(msg);
		}
		// Each chart is redrawn from its cached reply; a chart that has no reply yet stays empty.
		if (chart1Data != null) {
			minChart1.setData(chart1Data, 0L, 0L);
		}
		if (chart2Data != null) {
			minChart2.setData(chart2Data, 0L, 0L);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both title arrays are read before initViews, which passes them to the menu adapters.
		toolbarMenuTitles = GtActivity.getResStringArray(R.array.toolbar_menus);
		moreMenuNames=GtActivity.getResStringArray(R.array.TwoMinChartActivity_menu_more_name_array);

		// 获得传递过来的参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// With extras present, a missing or empty stkCode falls back to "000001", and the
			// market and type default to 1 and 2. The second stock has no such fallbacks, so
			// missing keys give null and 0.
			stkCode = bundle.getString("stkCode");
			if (stkCode == null || stkCode.length() == 0) {
				stkCode = "000001";
			}
			stkMarketID = bundle.getByte("stkMarketID", (byte) 1);
			stkName = bundle.getString("stkName");
			stkType = bundle.getByte("stkType", (byte) 2);
			stkCode2 = bundle.getString("stkCode2");
			stkMarketID2 = bundle.getByte("stkMarketID2");
			stkType2 = bundle.getByte("stkType2");
		}
		int screenCfg = getResources().getConfiguration().orientation;
		if (screenCfg == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.two_minchart_layout_land);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.two_minchart_layout);
		}
		// Here the message is sent before initViews, whereas onConfigurationChanged sends it
		// after; sendMessage only queues it for the handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			// handler是Activity中的成员，可以直接调用
			handler.sendMessage(msg);
		}
		initViews(screenCfg);
	}

	@Override
	protected void onPause() {
		// Handlers read isActive to skip UI work while the activity is in the background.
		isActive = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		isActive = true;
		// A true paused flag restarts the chart request thread once and is then cleared.
		if (paused) {
			paused = false;
			new TwoMinChartRequestThread(this).start();
		}
		super.onResume();
		System.out.println("onResume");
	}

	/**
	 * Field initializers run when the activity object is constructed, so this handler exists
	 * before any onError call.
	 */
	private Handler textHandler = new TwoMinChartMessageHandler(this);
}
