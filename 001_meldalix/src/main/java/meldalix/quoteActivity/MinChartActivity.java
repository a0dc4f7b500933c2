/*
 * Shows one stock's intraday minute chart, its price and info panel, a toolbar and two popup
 * menus, with the stock chosen by intent extras read in onCreate and onNewIntent. Views are built
 * by initViews after a layout is set, and data is requested through the QuoteDataEngine singleton
 * with this activity as the callback. Replies arrive in onResult, which feeds MinChart and
 * MinInfoAndPrice and keeps the last value of each kind in the pending fields.
 * onConfigurationChanged swaps the layout, rebuilds the views and replays those fields. onLoaded
 * and onResume after a pause start MinChartRequestThread, and message type 100 calls requestData.
 */
package meldalix.quoteActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.protocol.QuoteDataEngine;
import app.quote.BlockGroup;
import app.quote.CodedEntry;
import app.quote.FileHeader;
import app.quote.NameRecord;
import app.quote.PointBlock;

import meldalix.control.MinChart;
import meldalix.control.MinInfoAndPrice;

import app.viewActivity.R;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class MinChartActivity extends GtActivity implements MessageListener, ResultCallback {
	// Last received results, shown again after a configuration change
	private PointBlock pendingRequest = null;
	private CodedEntry pendingInfoListener = null;
	private BlockGroup pendingKline = null;
	private String pendingText = null;
	/**
	 * Minute-of-day marks built from the info-mine times; a null here clears the chart marks when
	 * replayed.
	 */
	private int[] pendingTimeIndex = null;
	/**
	 * Id of the fourth request reserved in requestMinuteData; onResult compares a NameRecord's id
	 * with it to tell the info-mine list from other text.
	 */
	short lastRequestId;
	MinChart minChart;
	private MinInfoAndPrice minInfoAndPrice;
	FileHeader stockInfo;
	/**
	 * Flat list read in groups of three: element 3i is a title (dialog 0), 3i+1 a url (message
	 * type 0) and 3i+2 a 14-character time (chart marks).
	 */
	Vector newsList = new Vector();
	private GridView menuGrid;
	PopupWindow menuPopup;
	private LinearLayout menuLayout;
	private ViewFlipper menuFlipper;
	/**
	 * Initial code and market apply only when the intent has no extras; with extras, a missing
	 * code becomes "000001" and a missing market becomes 1.
	 */
	String stockCode = "002134";
	byte marketId = 2;
	long startTime = 0L;
	long endTime = 0L;
	/**
	 * Static reference to the live activity, set in onCreate and onNewIntent and cleared in
	 * onDestroy.
	 */
	private static MinChartActivity instance4 = null;
	/**
	 * Each name array is passed to createMenuAdapter with the icon array beside it, so both must
	 * keep the same length and order; this pair fills the toolbar for market 6.
	 */
	private String[] tabNamesA = {"主页", "自选", "资讯", "交易", "更多"};
	private int[] tabIconsA = {
			R.drawable.home,
			R.drawable.zixuan,
			R.drawable.info,
			R.drawable.trade,
			R.drawable.more
	};
	private final String[] menuNames = {"基金超市", "客户服务", "综合选股", "K线"};
	private final int[] menuIcons = {R.drawable.zhanghuzhenduan,
			R.drawable.service_center,
			R.drawable.zonghexuangu,
			R.drawable.kline};
	/**
	 * Toolbar set B is used for markets other than 3, 4, 5, 6 and 7, and set C for markets 3, 4, 5
	 * and 7.
	 */
	private String[] toolbarNamesB = {"加入自选", "K线", "L2", "研究", "更多"};
	private String[] toolbarNamesC = {"K线", "报价", "明细", "研究", "更多"};
	private int[] toolbarIconsB = {
			R.drawable.jiaruzixuan,
			R.drawable.kline,
			R.drawable.level2,
			R.drawable.yanjiu,
			R.drawable.more
	};
	private int[] toolbarIconsC = {
			R.drawable.kline,
			R.drawable.baojia,
			R.drawable.trade_detail,
			R.drawable.yanjiu,
			R.drawable.more
	};
	/**
	 * Twelve entries for the bottom popup on markets other than 3 to 7, shown in two rows of six.
	 */
	private String[] menuNamesStock = {"逐笔成交", "成交统计", "个股撤单", "十档报价", "明细",
			"买入", "主页", "自选", "两股同列", "信息地雷", "个股资料", "卖出"};
	private int[] menuIconsStock = {R.drawable.zhubi,
			R.drawable.dakanpan,
			R.drawable.geguchedan,
			R.drawable.buysell10,
			R.drawable.trade_detail,
			R.drawable.buy,
			R.drawable.home,
			R.drawable.zixuan,
			R.drawable.two_stock_com,
			R.drawable.infomine,
			R.drawable.stockinfo,
			R.drawable.sell};
	/**
	 * Bottom popup entries for markets 3, 4, 5 and 7.
	 */
	private String[] toolbarNamesD = {"主页", "自选", "资讯", "交易", "空间"};
	private int[] toolbarIconsD = {
			R.drawable.home,
			R.drawable.zixuan,
			R.drawable.info,
			R.drawable.trade,
			R.drawable.my_space};
	GridView toolbarGrid;
	PopupWindow bottomPopup;
	private ViewFlipper bottomFlipper;
	private LinearLayout bottomLayout;
	private GridView bottomGrid;
	String stockName = "";
	byte stockType = 2;
	/**
	 * uiHandler receives the "updateTitle" message posted after a tick page arrives, and
	 * titleHandler receives error text from onError.
	 */
	Handler uiHandler = new MinChartMessageHandler(this);
	private Handler titleHandler = new MinChartHandler(this);
	
	/**
	 * Must run after setContentView, since every view is looked up in the current layout; it runs
	 * again after each layout swap and builds new popups each time.
	 */
	private void initViews(int orientation) {
		leftLogo = (ImageView)findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		
		rightLogo = (ImageView)findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		
		minChart = (MinChart)findViewById(R.id.myminchart);
		minChart.setMarket(stockType, marketId);
		minChart.setListener(this);
		
		minInfoAndPrice = (MinInfoAndPrice)findViewById(R.id.myMinInfoAndPrice);
		minInfoAndPrice.setListener(this);
		minInfoAndPrice.setMarketType(marketId);
		// Landscape comes from the argument but portrait is checked against the current
		// configuration; any other orientation leaves the dirty flag as it was.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			minInfoAndPrice.setDirty(true);
		}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			minInfoAndPrice.setDirty(false);
		}
		
		// The top popup always holds the same five items in one row of five columns.
		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(5);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);		//拉申
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10,10,10,10);
		menuGrid.setGravity(Gravity.CENTER);
		menuGrid.setAdapter(createMenuAdapter(new String[]{"逐笔成交", "成交统计", "个股撤单", "十档报价", "L2明细"},
				new int[]{R.drawable.zhubi,
				R.drawable.dakanpan,
				R.drawable.geguchedan,
				R.drawable.buysell10,
				R.drawable.trade_detail}));
		
		menuGrid.setOnItemClickListener(new MinChartItemClickListener(this));
		menuLayout.addView(menuGrid);
		menuFlipper.addView(menuLayout);
		menuFlipper.setFlipInterval(60*1000);
		
		menuPopup = new PopupWindow(menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();
		
		bottomFlipper = new ViewFlipper(this);
		bottomLayout = new LinearLayout(this);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		
		bottomGrid = new GridView(this);
		bottomGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		bottomGrid.setSelector(R.drawable.toolbar_menu_item);
		// Column count follows the item count: market 6 gets 4 columns for 4 items, markets 3, 4,
		// 5 and 7 get 5 columns for 5 items, and any other market gets 6 columns, so its 12 items
		// form two rows.
		if(marketId == 6){
			bottomGrid.setNumColumns(4);
		}
		else if(marketId != 7 && marketId != 3 && marketId != 4 && marketId != 5){
			bottomGrid.setNumColumns(6);
		}
		else
			bottomGrid.setNumColumns(5);
		bottomGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);		//拉申
		bottomGrid.setVerticalSpacing(5);
		bottomGrid.setHorizontalSpacing(5);
		bottomGrid.setGravity(Gravity.CENTER);
		
		if(marketId == 6){
			bottomGrid.setAdapter(createMenuAdapter(menuNames,
					menuIcons));
		}
		else if(marketId != 7 && marketId != 3 && marketId != 4 && marketId != 5){
			bottomGrid.setAdapter(createMenuAdapter(menuNamesStock,
				menuIconsStock));
		}
		else{
			bottomGrid.setAdapter(createMenuAdapter(toolbarNamesD,
					toolbarIconsD));
		}
		
		bottomGrid.setOnItemClickListener(new MinChartMenuClickListener(this));
		bottomLayout.addView(bottomGrid);
		bottomFlipper.addView(bottomLayout);
		bottomFlipper.setFlipInterval(60*1000);
		
		bottomPopup = new PopupWindow(bottomFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		bottomPopup.setFocusable(true);
		bottomPopup.update();
		
		// The toolbar always has five columns, and each of its three adapter sets has five
		// entries.
		toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		if(marketId == 6){
			toolbarGrid.setAdapter(createMenuAdapter(
					tabNamesA, tabIconsA));
		}
		else if(marketId != 7 && marketId != 3 && marketId != 4 && marketId != 5){
			toolbarGrid.setAdapter(createMenuAdapter(
					toolbarNamesB, toolbarIconsB));
		}
		else{
			toolbarGrid.setAdapter(createMenuAdapter(
					toolbarNamesC, toolbarIconsC));
		}
		
		toolbarGrid.setOnItemClickListener(new MinChartActionClickListener(this));
		
		titleView = (TextView)findViewById(R.id.TitleText);
		// A bundle without "stkName" leaves stockName null, and the concatenation then shows the
		// text "null" before the code.
		titleView.setText(stockName+" "+stockCode);
	}
	
	// Opens another view for the current stock
	static void openView(MinChartActivity activity, int viewType) {
		AppView view = new AppView();
		Bundle bundle = new Bundle();
		bundle.putString("stkName", activity.stockName);
		bundle.putString("stkCode", activity.stockCode);
		bundle.putByte("stkMarketID", activity.marketId);
		bundle.putByte("stkType", activity.stockType);
		view.putExtras(bundle);
		view.setTargetClass(activity, viewType);
		activity.startActivity(view);
	}
	
	final void requestData()
	{
		// Hiding before showing restarts the progress indicator when a request is already in
		// flight.
		hideProgress();
		showProgress();
		short dId = QuoteDataEngine.getInstance().nextId();
		byte[] commands = {114, 115, 112, 117, 113};
		QuoteDataEngine.getInstance().sendDataRequest(stockCode, marketId, commands, MinChartActivity.this, dId);
	}
	
	// Requests the minute chart; the requested fields depend on the market and on index codes
	static void requestMinuteData(MinChartActivity activity)
	{
		QuoteDataEngine.getInstance().reset();
		activity.showProgress();
		activity.startTime = 0L;
		activity.endTime = 0L;
		short firstId = QuoteDataEngine.getInstance().nextId();
		short secondId = QuoteDataEngine.getInstance().nextId();
		short thirdId = QuoteDataEngine.getInstance().nextId();
		activity.lastRequestId = QuoteDataEngine.getInstance().nextId();
		if(activity.stockType == 1 && ("399001".equals(activity.stockCode) || "1A0001".equals(activity.stockCode)))
		{
			byte[] commands = {1, 4, 2, 3, 5, 6, 7};
			short[] fields = {0, 4, 5, 8, 33, 34, 37};
			QuoteDataEngine.getInstance().sendMultiRequest(activity.stockCode, activity.marketId, commands, fields, activity,
					firstId, secondId, thirdId, activity.lastRequestId);
			activity.minChart.setShowIndex(true);
		}
		else if(activity.marketId == 7)
		{
			byte[] commands = {1, 4, 2, 3, 5, 6};
			short[] fields = {0, 703, 5, 8, 34, 701};
			QuoteDataEngine.getInstance().sendMultiRequest(activity.stockCode, activity.marketId, commands, fields, activity,
					firstId, secondId, thirdId, activity.lastRequestId);
			activity.minChart.setShowIndex(false);
		}
		else if(activity.marketId >= 3 && activity.marketId <= 5)
		{
			byte[] commands = {1, 4, 2, 3, 5, 6, 8};
			short[] fields = {0, 703, 8, 34, 42, 701, 706};
			QuoteDataEngine.getInstance().sendMultiRequest(activity.stockCode, activity.marketId, commands, fields, activity,
					firstId, secondId, thirdId, activity.lastRequestId);
			activity.minChart.setShowIndex(false);
		}
		else
		{
			byte[] commands = {1, 4, 2, 3, 5, 6};
			short[] fields = {0, 4, 5, 8, 33, 34, 37};
			QuoteDataEngine.getInstance().sendMultiRequest(activity.stockCode, activity.marketId, commands, fields, activity,
					firstId, secondId, thirdId, activity.lastRequestId);
			activity.minChart.setShowIndex(false);
		}
	}
	
	/**
	 * Drops the replay cache so a newly opened stock never shows the previous stock's data after a
	 * rotation.
	 */
	private void resetState(){
		pendingRequest = null;
		pendingInfoListener = null;
		pendingText = null;
		pendingTimeIndex = null;
		pendingKline = null;
	}
	
	/**
	 * Static helper that sets the inherited initialized flag; onResume clears it again.
	 */
	static void setInitialized(MinChartActivity activity) {
		activity.initialized = true;
	}
	
	@Override
	protected final void onRefresh(){
		boolean hvga = false;
		if(AppConfig.screenType.equals("HVGA"))
			hvga = true;
		if(hvga){
			LinearLayout titlelayout = (LinearLayout)findViewById(R.id.MyTitleLayout);
			ViewGroup.LayoutParams params = titlelayout.getLayoutParams();
			params.height = 30;
			titlelayout.setLayoutParams(params);
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				ViewGroup.LayoutParams infprice = minInfoAndPrice.getLayoutParams();
				infprice.width = 120;
				minInfoAndPrice.setLayoutParams(infprice);
			}
			else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				LinearLayout hsrollview = (LinearLayout)findViewById(R.id.myminHorizontalLayout);
				ViewGroup.LayoutParams hsparams = hsrollview.getLayoutParams();
				hsparams.height = 120;
				hsrollview.setLayoutParams(hsparams);
			}
			if(minInfoAndPrice != null){
				minInfoAndPrice.useCompactLayout();
			}
		}
	}
	
	@Override
	public final void onResult(int errorNo, Object result) {
		if(result != null)
		{
			if(result instanceof BlockGroup)
			{
				try {
					// The trend branch is wrapped so a failure only prints a trace; progress is
					// hidden either way.
					BlockGroup kline = (BlockGroup)result;
					pendingKline = kline;
					// The deferred request gets the last block index, so blockEnd 241 sends 240.
					short endIndex = (short)(kline.blockEnd - 1);
					QuoteDataEngine.getInstance().sendDeferredRequestV2(stockCode, marketId, endIndex, kline.payload, (short)errorNo);
					minChart.setTrendData((BlockGroup)result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				hideProgress();
			}
			else if(result instanceof PointBlock)
			{
				PointBlock tickPage = (PointBlock)result;
				pendingRequest = tickPage;
				// Same last-index rule as the trend branch: 240 points send index 239.
				short endIndex = (short)(tickPage.pointCount - 1);
				QuoteDataEngine.getInstance().sendDeferredRequest(stockCode, marketId, endIndex, tickPage.payload, (short)errorNo);
				stockInfo = tickPage.cursor;
				Message titleid = new Message();
				titleid.obj = "updateTitle";
				// The title is updated through uiHandler instead of being set directly here.
				uiHandler.sendMessage(titleid);
				if(minChart != null)
				{
					// Repeats the index-code test from requestMinuteData so the display mode
					// matches what was requested; the data is set with a zero time window.
					if(stockType == 1 && ("399001".equals(stockCode) || "1A0001".equals(stockCode)))
						minChart.setShowIndex(true);
					else
						minChart.setShowIndex(false);
					minChart.setData((PointBlock)result, 0L, 0L);
				}
				hideProgress();
			}
			else if(result instanceof CodedEntry)
			{
				pendingInfoListener = (CodedEntry)result;
				minInfoAndPrice.setStockData((CodedEntry)result);
			}
			else if(result instanceof NameRecord)
			{
				NameRecord info = (NameRecord)result;
				// Only the reply to the fourth request is treated as the info-mine list; any other
				// NameRecord is shown as text in the info panel.
				if((short)errorNo == lastRequestId)
				{
					newsList = MinInfoAndPrice.parseStockXml(new ByteArrayInputStream(info.text.getBytes()));
					int newsize = newsList.size();
					// At least three elements are needed for one title, url and time triple; a
					// trailing partial group is ignored, so 5 elements give one mark.
					if(newsize > 2)
					{
						int[] marktick = new int[newsList.size()/3];
						for(int i=0; i<newsize/3; i++)
						{
							String time = (String)newsList.elementAt(3*i+2);
							// Characters 8 to 9 are hours and 10 to 11 minutes, so "09" and "35"
							// there give 9*60+35 = 575. A wrong length or a parse failure leaves 0
							// in that slot.
							if(time.length() == 14)
							{
								try {
									int hours = Integer.parseInt(time.substring(8, 10))*60;
									marktick[i] = hours+Integer.parseInt(time.substring(10,12));
								} catch (Exception e) {
								}
							}
						}
						if(minChart != null)
						{
							pendingTimeIndex = marktick;
							minChart.setMarks(marktick);
						}
					}
					else
					{
						if(minChart != null)
						{
							pendingTimeIndex = null;
							minChart.setMarks((int[])null);
						}
					}
				}
				else
				{
					pendingText = info.text;
					minInfoAndPrice.setInfoXml(info.text);
				}
				// Every NameRecord reply unregisters its id, while the other result types keep
				// theirs.
				QuoteDataEngine.getInstance().removeListener((short)errorNo);
			}
		}
	}
	
	@Override
	public final void onError(String text) {
		Message m = new Message();
		m.obj = text;
		titleHandler.sendMessage(m);
	}
	
	@Override
	public final void onMessage(int msgType, Object info)
	{
		if(msgType == 0)	//infomine
		{
			int position = ((Integer)info).intValue()*3+1;
			if(newsList != null && position < newsList.size())
			{
				AppView minchartInfo = new AppView();
				minchartInfo.setTargetClass(this, 1);
		    	Bundle bundle = new Bundle();
		    	bundle.putString("title", "信息地雷");
		    	bundle.putString("url", (String)newsList.elementAt(position)+AppConfig.appendUserParams("&"));
		    	minchartInfo.putExtras(bundle);
		    	startActivity(minchartInfo);
			}
		}
		else if(msgType == 1)	//newsclicked
		{
			AppView minchartInfo = new AppView();
			minchartInfo.setTargetClass(this, 1);
	    	Bundle bundle = new Bundle();
	    	bundle.putString("title", "个股资讯");
	    	bundle.putString("url", info.toString()+AppConfig.appendUserParams("&"));
	    	minchartInfo.putExtras(bundle);
	    	startActivity(minchartInfo);
		}
		else if(msgType == 2)	//indicator
		{
			showDialog(1);
		}
		else if(msgType == 100)	//loaded
		{
			this.requestData();
		}
	}

	@Override
	public final void onLoaded() {
		MinChartRequestThread mThread = new MinChartRequestThread(MinChartActivity.this);
		mThread.start();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int type = minChart.getChartType();
		int ori = getResources().getConfiguration().orientation;
		if(ori == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	setContentView(R.layout.minchart_layout_land);
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	    	setContentView(R.layout.minchart_layout);
	    }
		initViews(ori);

	    Message m = new Message();
	    handler.sendMessage(m);
	    minChart.setChartType(type);
	    // Cached results are replayed in a fixed order; the tick page uses startTime and endTime,
	    // which are reset to 0 on creation and on each minute request.
	    if(pendingRequest != null)
	    	minChart.setData(pendingRequest, startTime, endTime);
	    if(pendingKline != null){
	    	minChart.setTrendData(pendingKline);
	    }
	    if(pendingInfoListener != null){
	    	minInfoAndPrice.setStockData(pendingInfoListener);
	    }
	    
	    if(pendingText != null && pendingText.length()>0){
	    	minInfoAndPrice.setInfoXml(pendingText);
	    }
	    // Called even when the cached marks are null, so the new chart clears marks that no longer
	    // apply.
	    minChart.setMarks(pendingTimeIndex);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    Intent intent = getIntent();
	    Bundle myBundle = intent.getExtras();
	    if (myBundle != null) {
	      stockCode = myBundle.getString("stkCode");
	      if ((stockCode == null) || (stockCode.length()==0))
	        stockCode = "000001";
	      marketId = myBundle.getByte("stkMarketID", (byte)1);
	      stockName = myBundle.getString("stkName");
	      stockType = myBundle.getByte("stkType", (byte)2);
	    }
	    int ori = getResources().getConfiguration().orientation;
	    if(ori == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	setContentView(R.layout.minchart_layout_land);
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	    	setContentView(R.layout.minchart_layout);
	    }
	    
	    instance4 = this;
	    resetState();
	    startTime = 0L;
	    endTime = 0L;
	    
	    initViews(ori);
	    if(AppConfig.screenType.equals("HVGA")){
	    	Message m = new Message();
	    	handler.sendMessage(m);
	    }
	    
	    minChart.reset();
	    
	    if((marketId != 1) && (marketId != 2))
	    {
	    	minChart.showDefaultMenu();
	    }
	    else if((stockType != 2) && !"1A0001".equals(stockCode) && !"399001".equals(stockCode))
	    {
	    	minChart.showDefaultMenu();
	    }
	}
	
	@Override
	protected Dialog onCreateDialog(int type) {
		Dialog dialog = null;
		String[] itemsdialog = new String[newsList.size()/3];
		for(int i=0; i< itemsdialog.length; i++)
			itemsdialog[i] = (String)newsList.elementAt(3*i);
	    switch (type) {
	    case 0:
	    	dialog = new AlertDialog.Builder(this)
	    	.setTitle("信息地雷")
	    	.setItems(itemsdialog, new MinChartOptionClickListener(this))
	    	.create();
	      break;
	    case 1:
	    	dialog = new AlertDialog.Builder(this)
	    	.setTitle("指标选择")
	    	.setItems(minChart.getMenuLabels(), new MinChartDialogClickListener(this))
	    	.create();
	      break;
	    }
	    return dialog;
  	}
	
	@Override
	protected void onDestroy() {
		// The static reference and chart data are released before the framework teardown.
		instance4 = null;
	    minChart.clearData();
	    super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    instance = this;
	    Bundle myBundle = intent.getExtras();
	    if (myBundle != null) {
	      stockCode = myBundle.getString("stkCode");
	      if ((stockCode == null) || (stockCode.length()==0))
	        stockCode = "000001";
	      marketId = myBundle.getByte("stkMarketID", (byte)1);
	      stockName = myBundle.getString("stkName");
	      stockType = myBundle.getByte("stkType", (byte)2);
	    }
	    int ori = getResources().getConfiguration().orientation;
	    if(ori == Configuration.ORIENTATION_LANDSCAPE)
	    {
	    	setContentView(R.layout.minchart_layout_land);
	    }
	    else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	    {
	    	setContentView(R.layout.minchart_layout);
	    }
	    
	    instance4 = this;
	    resetState();
	    startTime = 0L;
	    endTime = 0L;
	    
	    initViews(ori);
	    if(AppConfig.screenType.equals("HVGA")){
	    	Message m = new Message();
	    	handler.sendMessage(m);
	    }
	    
	    minChart.reset();
	    
	    if((marketId != 1) && (marketId != 2))
	    {
	    	minChart.showDefaultMenu();
	    }
	    else if((stockType != 2) && !"1A0001".equals(stockCode) && !"399001".equals(stockCode))
	    {
	    	minChart.showDefaultMenu();
	    }
	}
	@Override
	protected void onPause() {
		// The inherited showProgress flag stays off while paused; onResume turns it back on.
		showProgress = false;
		super.onPause();
	}
	@Override
	protected void onResume() {
		showProgress = true;
		if(initialized)
			initialized = false;
		// After a pause, a new request thread is started to reload the data for the current stock.
		if(paused)
		{
			paused = false;
			MinChartRequestThread mThread = new MinChartRequestThread(MinChartActivity.this);
			mThread.start();
		}
		super.onResume();
	}
}
