/*
 * Shows a price chart for one stock and fetches its quote data. onCreate reads the stock code,
 * market id, name and type from the intent extras, then builds the chart, two popup grid menus and
 * a bottom toolbar whose items depend on the market id. onLoaded, and onResume after a pause,
 * start a PriceChartRequestThread. requestData sends a field list chosen by market id to the
 * shared QuoteDataEngine. Results come back through onResult, which fills the chart and posts a
 * title update through a Handler; onError posts the message through a second Handler.
 * onConfigurationChanged recomputes the chart height when the screen rotates.
 */
package meldalix.quoteActivity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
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

import meldalix.control.PriceChart;

import app.viewActivity.R;

import app.quote.CodedEntry;
import app.quote.FileHeader;

import app.protocol.QuoteDataEngine;

import java.util.Vector;

public class PriceChartActivity extends GtActivity implements ResultCallback
{
	private LinearLayout menuLayout;
	private LinearLayout detailLayout;
	FileHeader stockInfo;
	GridView toolbarGrid;
	private PriceChart priceChart;
	PopupWindow menuPopup;
	PopupWindow detailPopup;
	private ViewFlipper menuFlipper;
	private ViewFlipper detailFlipper;
	private GridView menuGrid;
	private GridView detailGrid;

	
	/**
	 * These defaults and type below only survive when the intent has no extras bundle at all. With
	 * a bundle, onCreate overwrites code, market, name and type.
	 */
	String stockCode = "002134";
	byte marketId = 2;
	/**
	 * Each request id allocated in requestData is appended here as a Short before the request is
	 * sent. Nothing in this class removes entries.
	 */
	Vector requestIds = new Vector();

	/**
	 * Toolbar labels and icons are parallel arrays matched by index, as are the menu pairs, so
	 * adding a label needs an icon at the same position.
	 */
	private String[] toolbarLabels = {"加入自选", "分时", "L2", "研究", "更多"};
	private int[] toolbarIcons = {R.drawable.jiaruzixuan, R.drawable.fenshi, R.drawable.level2, R.drawable.yanjiu, R.drawable.more };
	private String[] menuLabels = {"逐笔成交", "成交统计", "个股撤单", "明细", "买入", "主页", "K线", "两股同列", "个股资料", "卖出"};
	private int[] menuIcons = { R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan, R.drawable.trade_detail, R.drawable.buy, R.drawable.home,
			R.drawable.kline, R.drawable.two_stock_com, R.drawable.stockinfo, R.drawable.sell };
	
	/**
	 * The reduced arrays replace the full ones when marketId is 7, 3, 4 or 5.
	 */
	private String[] reducedToolbarLabels = {"分时", "报价", "明细", "研究", "更多"};
	private int[] reducedToolbarIcons = {R.drawable.fenshi, R.drawable.baojia, R.drawable.trade_detail, R.drawable.yanjiu, R.drawable.more };
	private String[] reducedMenuLabels = {"主页", "自选", "资讯", "交易", "空间"};
	private int[] reducedMenuIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.my_space};

	/**
	 * 打开指定页面，并传递当前股票信息
	 */
	static void openView(PriceChartActivity activity, int viewId)
	{
		// Copies the current stock's name, code, market id and type into the extras under the same
		// keys onCreate reads, so the target view gets the same stock.
		AppView view = new AppView();
		Bundle bundle = new Bundle();
		bundle.putString("stkName", activity.stkNameStr);
		bundle.putString("stkCode", activity.stockCode);
		bundle.putByte("stkMarketID", activity.marketId);
		bundle.putByte("stkType", activity.type);
		view.putExtras(bundle);
		view.setTargetClass(activity, viewId);
		activity.startActivity(view);
	}

	/**
	 * 请求行情数据
	 */
	static void requestData(PriceChartActivity activity)
	{
		// The numeric field ids are passed through unchanged to sendListRequest. Both lists hold
		// the same number of entries and differ only in a few ids near the front.
		short[] fields = new short[] { 0, 8, 35, 34, 3, 5, 4, 6, 7, 42, 33, 10, 9, 37, 11, 38, 39, 32,
				12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31,
				400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 418, 419 };
		// Uses the same market set (7, or 3 to 5) that onCreate uses to pick the reduced menus.
		// Change them together, or the menus and the requested fields will disagree.
		if (activity.marketId == 7 || activity.marketId >= 3 && activity.marketId <= 5)
		{
			fields = new short[] { 0, 8, 35, 34, 3, 5, 4, 6, 7, 42, 703, 702, 10, 9, 11, 32, 701, 706,
					12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31,
					400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 418, 419 };
		}
		// Resets the shared engine singleton before showing progress and taking a new id from the
		// same instance.
		QuoteDataEngine.getInstance().reset();
		activity.showProgress();
		short requestId = QuoteDataEngine.getInstance().nextId();
		// The id is recorded before sendListRequest, so it is already in the list if the reply
		// arrives quickly.
		activity.requestIds.add(Short.valueOf(requestId));
		QuoteDataEngine.getInstance().sendListRequest(activity.stockCode, activity.marketId, fields, activity, requestId);
	}

	/**
	 * Only sets the flag; this class never reads needRefresh itself.
	 */
	static void setNeedRefresh(PriceChartActivity activity)
	{
		activity.needRefresh = true;
	}

	/**
	 * 刷新程序大小
	 */
	@Override
	protected final void onRefresh()
	{
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams params = ll.getLayoutParams();
		// Forces the title bar to a fixed height of 30 units, whatever the layout file declares.
		params.height = 30;
		ll.setLayoutParams(params);
	}

	/**
	 * 数据接口回调
	 */
	@Override
	public final void onResult(int requestID, Object data)
	{
		// Only a CodedEntry result is handled. Any other data type is ignored, and the progress
		// indicator is left showing.
		if (data instanceof CodedEntry)
		{
			hideProgress();	//隐藏进度条
			
			CodedEntry entry = (CodedEntry) data;

			stockInfo = entry.entry.stock;
			priceChart.setData(entry);
			
			// The title is not changed here. A message tagged "updateTitle" is queued to
			// updateTitleHandler, which does the update when it processes the message.
			Message msg = new Message();
			msg.obj = "updateTitle";

			updateTitleHandler.sendMessage(msg);
		}
	}
	/**
	 * Created during field initialization, so it already exists before onCreate runs and before
	 * any result can arrive.
	 */
	Handler updateTitleHandler = new PriceChartUpdateHandler(this);

	/**
	 * 消息接口回调
	 */
	@Override
	public final void onError(String error)
	{
		// The error text travels as the message object to statusHandler rather than being shown
		// directly from the callback.
		Message msg = new Message();
		msg.obj = error;
		statusHandler.sendMessage(msg);
	}
	private Handler statusHandler = new PriceChartMessageHandler(this);

	String stkNameStr = "";
	byte type = 2;
	boolean needRefresh = false;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		
		// 接收传过来的数据
		Bundle bundle = this.getIntent().getExtras();
		// Code and market id fall back separately: an empty or missing code becomes "000001". A
		// bundle without stkMarketID gives market id 1, not the field default of 2.
		if (bundle != null)
		{
			stockCode = bundle.getString("stkCode");
			if(stockCode == null || stockCode.length() == 0)
				stockCode = "000001";
			marketId = bundle.getByte("stkMarketID", (byte) 1);
			stkNameStr = bundle.getString("stkName");
			type = bundle.getByte("stkType", (byte) 2);
		}

		this.setContentView(R.layout.price_layout);
		
		priceChart = (PriceChart)findViewById(R.id.myPrice);
		priceChart.setType(marketId);
		// Using the smaller screen dimension gives the chart the same width in portrait and
		// landscape, e.g. min(480, 800) = 480.
		priceChart.setWidth(Math.min(screenHeight, screenWidth));
		int orientation = this.getResources().getConfiguration().orientation;
		// The orientation read here is reused below for the height. Orientations other than
		// landscape or portrait leave the chart's dirty flag untouched.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){
    		priceChart.setDirty(true);
    	}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
    		priceChart.setDirty(false);
    	}
		
		leftLogo = (ImageView)findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView)findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		
		// 创建详细菜单浮动窗口
		detailFlipper = new ViewFlipper(this);

		detailLayout = new LinearLayout(this);
		detailLayout.setOrientation(LinearLayout.VERTICAL);

		detailGrid = new GridView(this);
		detailGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailGrid.setSelector(R.drawable.toolbar_menu_item);
		detailGrid.setNumColumns(5);
		detailGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		detailGrid.setVerticalSpacing(10);
		detailGrid.setHorizontalSpacing(10);
		detailGrid.setPadding(10, 10, 10, 10);
		detailGrid.setGravity(Gravity.CENTER);
		String[] detailLabels = new String[]{"逐笔成交", "成交统计", "个股撤单", "十档报价", "L2明细"};
		int[] detailIcons = new int[] { R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan, R.drawable.buysell10, R.drawable.trade_detail};
		detailGrid.setAdapter(createMenuAdapter(detailLabels, detailIcons));
		detailGrid.setOnItemClickListener(new PriceChartPopupClickListener(this));
		
		detailLayout.addView(detailGrid);
		detailFlipper.addView(detailLayout);
		// Each flipper holds a single layout, and the interval is 60000 ms.
		detailFlipper.setFlipInterval(60000);
		detailPopup = new PopupWindow(detailFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		detailPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.menu_bg));
		detailPopup.setFocusable(true);
        detailPopup.update();

		/***************************************************************/
		// 创建菜单浮动窗口
		menuFlipper = new ViewFlipper(this);

		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);

		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(5);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		
		// The popup menu and the toolbar below switch on the same market set, so a reduced toolbar
		// always comes with a reduced menu.
		if(marketId == 7 || marketId == 3 || marketId == 4 || marketId == 5)
			menuGrid.setAdapter(createMenuAdapter(reducedMenuLabels, reducedMenuIcons));
		else
			menuGrid.setAdapter(createMenuAdapter(menuLabels, menuIcons));
		
		menuGrid.setOnItemClickListener(new PriceChartMenuListener(this));

		menuLayout.addView(menuGrid);
		menuFlipper.addView(menuLayout);
		menuFlipper.setFlipInterval(60000);
		menuPopup = new PopupWindow(menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.menu_bg));
		menuPopup.setFocusable(true);
        menuPopup.update();

		toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
		
		//设置表格大小尺寸
		ViewGroup.LayoutParams params = priceChart.getLayoutParams();
		// HVGA landscape uses screenHeight - 76 and HVGA portrait a fixed 510. Every other screen
		// type subtracts 166 in either orientation, e.g. 800 - 40 - 76 - 50 = 634. HVGA also sends
		// an empty message to the inherited handler.
		if(AppConfig.screenType.equals("HVGA")){
			Message msg = new Message();
			handler.sendMessage(msg);
			
			if(orientation == Configuration.ORIENTATION_LANDSCAPE)
				params.height = super.screenHeight - 76;
			else
				params.height = 510;
		}else 
			params.height = super.screenHeight - 40 - 76 - 50;
		priceChart.setLayoutParams(params);

		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		
		// The toolbar click listener gets a different label set depending on this branch, so item
		// positions mean different actions per market.
		if(marketId == 7 || marketId == 3 || marketId == 4 || marketId == 5)
			toolbarGrid.setAdapter(createMenuAdapter(reducedToolbarLabels, reducedToolbarIcons));
		else
			toolbarGrid.setAdapter(createMenuAdapter(toolbarLabels, toolbarIcons));
		
		toolbarGrid.setOnItemClickListener(new PriceChartMenuClickListener(this));

		titleView = (TextView) this.findViewById(R.id.TitleText);
		// The title shows the name then the code, separated by a space. onResult later requests a
		// title update once data arrives.
		titleView.setText(stkNameStr + " " + stockCode);
	}
	
	/**
	 * 能否在线程中显示进度条
	 */
	@Override
	protected void onPause()
	{
		// The progress flag is cleared before super.onPause and set again before super.onResume,
		// so background work only shows progress while the activity is in front.
		showProgress = false;
		super.onPause();
	}

	/**
	 * 刷新页面
	 */
	@Override
	protected void onResume()
	{
		showProgress = true;
		
		// The flag is cleared before starting the thread, so later resumes start no new request
		// unless paused is set again.
		if (paused)
		{
			paused = false;
			new PriceChartRequestThread(this).start();
		}
		
		super.onResume();
	}

	/**
	 * 界面加载完成
	 */
	@Override
	public final void onLoaded()
	{
		// The first data request is started here, once loading has finished, rather than from
		// onCreate.
		new PriceChartRequestThread(this).start();
	}
	
	/**
	 * 横竖屏切换时重新调整分时图尺寸
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
    {
    	super.onConfigurationChanged(newConfig);
    			    	
    	// Recomputes the height with the same rules as onCreate, but from the display size after
    	// rotation. The inherited screenWidth and screenHeight are updated so later code sees the
    	// new values.
    	boolean CHVGA = false; 
    	if(AppConfig.screenType.equals("HVGA"))
    		CHVGA = true;
    			    	
		Window window = this.getWindow();
		int width = window.getWindowManager().getDefaultDisplay().getWidth();
		int height = window.getWindowManager().getDefaultDisplay().getHeight();
		
		screenWidth = width;
		screenHeight = height;
		
		ViewGroup.LayoutParams params = priceChart.getLayoutParams();
    	// Orientation is read from the resources, not from newConfig. For any other orientation
    	// the height is left as it was, yet the params are still reapplied. Example: non-HVGA
    	// landscape with height 480 gives 480 - 166 = 314.
    	if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		priceChart.setDirty(true);
    		
    		//设置分时图的高度
    		if(CHVGA)
    			params.height = height - 76;
    		else 
    			params.height = height - 40 - 76 - 50;
    	}
    	else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
    		priceChart.setDirty(false);
    		
    		//设置分时图高度
    		if(CHVGA)
    			params.height = 510;
    		else
    			params.height = height - 40 - 76 - 50;
    	}
    	
    	priceChart.setLayoutParams(params);
    }
}
