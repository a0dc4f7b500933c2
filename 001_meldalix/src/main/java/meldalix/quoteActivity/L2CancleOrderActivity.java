/*
 * Shows two level-2 cancelled-order charts for one stock, one for the buy side and one for the
 * sell side, plus two popup menus and a bottom toolbar. onCreate reads the stock identity from the
 * intent extras, picks a layout by orientation and calls initViews to bind the views.
 * requestCancelOrders resets QuoteDataEngine, takes two new request ids and sends one paired
 * request with this activity as callback. onResult uses those ids to route each SectionGroup into
 * the matching chart and caches it, so onConfigurationChanged can rebuild the views and re-apply
 * the data without a new request.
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

import app.quote.SectionGroup;

import meldalix.control.L2CancleOrderChart;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import java.util.Vector;

public class L2CancleOrderActivity extends GtActivity implements ResultCallback
{
  /**
   * Set to true only by markActionPending.
   */
  boolean actionPending = false;
  
  private L2CancleOrderChart buyCancelChart;
  
  private L2CancleOrderChart sellCancelChart;
  
  PopupWindow stockMenuPopup;

  PopupWindow tradeMenuPopup;
  
  GridView toolbarGrid;

  /**
   * Defaults used when the activity starts with no extras; onCreate overwrites them when extras
   * exist.
   */
  String stockCode = "601168";
  byte marketId = 1;
  
  /**
   * 买入委做单
   */
  private SectionGroup buyCancelData = null;
  
  /**
   * Last buy and sell results from onResult, kept so onConfigurationChanged can push them into the
   * chart views that initViews creates after a layout change.
   */
  private SectionGroup sellCancelData = null;
  
  private Vector pendingItems = new Vector();
  
  /**
   * Ids handed out by QuoteDataEngine.nextId in requestCancelOrders; onResult compares the
   * incoming requestType against them to tell the buy result from the sell result.
   */
  int buyRequestId, sellRequestId;

  private GridView tradeMenuGrid, stockMenuGrid;

  private ViewFlipper stockMenuFlipper;
  
  private LinearLayout tradeMenuLayout, stockMenuLayout;

  private ViewFlipper tradeMenuFlipper;
  
  /**
   * Parallel to toolbarIcons index by index; five entries fill the five toolbar columns.
   */
  private String[] toolbarLabels = new String[] { "加入自选", "分时", "L2", "研究", "更多" };

  private int[] toolbarIcons = new int[] 
  {
  R.drawable.jiaruzixuan,
  R.drawable.fenshi, 
  R.drawable.level2, 
  R.drawable.yanjiu, 
  R.drawable.more };

  /**
   * Parallel to menuIcons index by index; ten entries give two rows in the five-column grid built
   * in initViews.
   */
  private String[] menuLabels = new String[] { 
      "逐笔成交",
      "K线", 
      "个股撤单", 
      "明细",
      "买入",
      "主页", 
      "十档报价", 
      "两股同列", 
      "个股资料",
      "卖出",
      };
  
  private int[] menuIcons = new int[] { 
      R.drawable.zhubi, 
      R.drawable.kline,
      R.drawable.geguchedan,
      R.drawable.trade_detail,
      R.drawable.buy, 
      R.drawable.home, 
      R.drawable.buysell10,
      R.drawable.two_stock_com,
      R.drawable.stockinfo,
      R.drawable.sell 
      }; 

  // 打开指定类型的页面，并带上当前股票信息
  static void openView(L2CancleOrderActivity activity, int viewType)
  {
    // Uses the same four extra keys that onCreate reads, so the opened view shows the same stock;
    // viewType goes to AppView.setTargetClass to choose the target.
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

  /**
   * Looks views up in the current content view, so it must run after setContentView; onCreate and
   * onConfigurationChanged both call it, and each call builds new popups and re-reads the chart
   * references.
   */
  private void initViews()
  {
    leftLogo = (ImageView) findViewById(R.id.backLogo);
    leftLogo.setOnTouchListener(this);

    rightLogo = (ImageView) findViewById(R.id.queryLogo);
    rightLogo.setOnTouchListener(this);

    buyCancelChart = (L2CancleOrderChart) findViewById(R.id.myL2CancleOrderChart);
    sellCancelChart = (L2CancleOrderChart) findViewById(R.id.myL2CancleOrderChart2);
    // Titles are set here rather than once because the chart objects are found again after each
    // layout change.
    sellCancelChart.title = "委卖撤单";
    buyCancelChart.title = "委买撤单";
    
    // 创建右上角菜单
    tradeMenuFlipper = new ViewFlipper(this);
    
    // 股票行情菜单
    stockMenuLayout = new LinearLayout(this);
    stockMenuLayout.setOrientation(LinearLayout.VERTICAL);
    stockMenuGrid = new GridView(this);
    stockMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
       ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
    stockMenuGrid.setSelector(R.drawable.toolbar_menu_item);
    stockMenuGrid.setNumColumns(5); 
    stockMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); 
    stockMenuGrid.setVerticalSpacing(10);
    stockMenuGrid.setHorizontalSpacing(10);
    stockMenuGrid.setPadding(10, 10, 10, 10);
    stockMenuGrid.setGravity(Gravity.CENTER);
    
    // These locals hide the menuIcons field; the five-item menu uses them, while the ten-item grid
    // below reads this.menuIcons explicitly.
    String[] menuLables = { "逐笔成交","成交统计","个股撤单",  "十档报价", "L2明细"};
    int[] menuIcons = { R.drawable.zhubi,R.drawable.dakanpan, R.drawable.geguchedan, 
        R.drawable.buysell10,R.drawable.trade_detail};

    stockMenuGrid.setAdapter(createMenuAdapter(menuLables, menuIcons));
    stockMenuGrid.setOnItemClickListener(new CancelOrderItemClickListener(this));
    stockMenuLayout.addView(stockMenuGrid);
    tradeMenuFlipper.addView(stockMenuLayout);
    tradeMenuFlipper.setFlipInterval(60000);
    // tradeMenuPopup wraps the five-item menu in tradeMenuFlipper; stockMenuPopup below wraps the
    // ten-item menu.
    tradeMenuPopup = new PopupWindow(tradeMenuFlipper,
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    tradeMenuPopup.setBackgroundDrawable(getResources().getDrawable(
        R.drawable.menu_bg));
    tradeMenuPopup.setFocusable(true);
    tradeMenuPopup.update();
    
    stockMenuFlipper = new ViewFlipper(this);
    tradeMenuLayout = new LinearLayout(this);
    tradeMenuLayout.setOrientation(LinearLayout.VERTICAL);

    tradeMenuGrid = new GridView(this);
    tradeMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
       ViewGroup.LayoutParams.FILL_PARENT,
       ViewGroup.LayoutParams.WRAP_CONTENT)); 
    tradeMenuGrid.setSelector(R.drawable.toolbar_menu_item);
    tradeMenuGrid.setNumColumns(5); 
    tradeMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); 
    tradeMenuGrid.setVerticalSpacing(10);
    tradeMenuGrid.setHorizontalSpacing(10);
    tradeMenuGrid.setPadding(10, 10, 10, 10);
    tradeMenuGrid.setGravity(Gravity.CENTER);

    tradeMenuGrid.setAdapter(createMenuAdapter(menuLabels, this.menuIcons));
    tradeMenuGrid.setOnItemClickListener(new L2OrderMenuListener(this));

    tradeMenuLayout.addView(tradeMenuGrid);
    stockMenuFlipper.addView(tradeMenuLayout);
    stockMenuFlipper.setFlipInterval(60000);
    stockMenuPopup = new PopupWindow(stockMenuFlipper,
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    stockMenuPopup.setBackgroundDrawable(getResources().getDrawable(
        R.drawable.menu_bg));
    stockMenuPopup.setFocusable(true);
    stockMenuPopup.update();
    
    //底部菜单
    toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
    
    // Only on HVGA screens an empty Message is posted to the inherited handler.
    if(AppConfig.screenType.equals("HVGA")){
    	android.os.Message msg=new android.os.Message();
    	handler.sendMessage(msg);
    }
    toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
    toolbarGrid.setNumColumns(5);
    toolbarGrid.setGravity(Gravity.CENTER);
    toolbarGrid.setHorizontalSpacing(5);
    toolbarGrid.setAdapter(createMenuAdapter(toolbarLabels, toolbarIcons));
    toolbarGrid.setOnItemClickListener(new L2MenuClickListener(this));

    titleView = (TextView) findViewById(R.id.TitleText);
    titleView.setText(stockName + " " + stockCode);
  }

  // 重新申请买、卖撤单数据的请求号并发送请求
  static void requestCancelOrders(L2CancleOrderActivity activity)
  {
    // Resets the engine before taking ids, then passes the sell id before the buy id to
    // sendPairRequest; onResult depends on these stored ids matching what the engine reports.
    activity.showProgress();
    QuoteDataEngine.getInstance().reset();
    activity.buyRequestId = QuoteDataEngine.getInstance().nextId();
    activity.sellRequestId = QuoteDataEngine.getInstance().nextId();
    QuoteDataEngine.getInstance().sendPairRequest(activity.stockCode, activity.marketId, activity,
        (short) activity.sellRequestId, (short) activity.buyRequestId);
  }

  static void markActionPending(L2CancleOrderActivity activity)
  {
    activity.actionPending = true;
  }
  
  @Override
  protected final void onRefresh(){
	  // Pins the title bar height at 30 pixels.
	  LinearLayout my=(LinearLayout)this.findViewById(R.id.MyTitleLayout);
	  ViewGroup.LayoutParams p = my.getLayoutParams();
	  p.height=30;
	  my.setLayoutParams(p);
  }

  
  @Override
  public final void onResult(int requestType, Object result)
  {
    // Progress is hidden on every callback, including results that match neither id.
    hideProgress();

    if (result instanceof SectionGroup)
    {
      // Results that are not a SectionGroup, or whose requestType matches neither id, are dropped.
      if (requestType == buyRequestId)
      {
        buyCancelData = (SectionGroup) result;
        if (buyCancelChart != null)
          buyCancelChart.setOrderBook(buyCancelData);
      }
      else if (requestType == sellRequestId)
      {
        sellCancelData = (SectionGroup) result;
        if (sellCancelChart != null)
          sellCancelChart.setOrderBook(sellCancelData);
      }
    }

  }
  
  /**
   * Errors reach L2MessageHandler as a Message whose obj holds the error text.
   */
  Handler messageHandler = new L2MessageHandler(this);

  @Override
  public final void onError(String errorString)
  {
    Message msg = new Message();
    msg.obj = errorString;
    messageHandler.sendMessage(msg);
  }

  @Override
  public final void onLoaded()
  {
    // Each call starts a fresh request thread.
    new L2CancelOrderRequestThread(this).start();
  }

  String stockName = "";
  byte stockType = 2;

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);

    // Any orientation other than landscape or portrait keeps the current content view, though
    // initViews still runs.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
    { 
     this.setContentView(R.layout.l2_cancle_orderchart_layout_land); 
    }
    else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    { 
        this.setContentView(R.layout.l2_cancle_orderchart_layout);
    } 
    
    this.initViews();
    
    // Re-applies the cached data so the new charts show the last results at once.
    if ((buyCancelData != null))
        buyCancelChart.setOrderBook(buyCancelData);
        
      if ((sellCancelData != null) )
        sellCancelChart.setOrderBook(sellCancelData);
    
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without extras the field defaults stay (601168, market 1); with extras a missing or empty
    // code becomes 000001, market defaults to 1 and type to 2.
    Bundle arg = getIntent().getExtras();
    if (arg != null)
    {
      stockCode = arg.getString("stkCode");
      if (stockCode == null || stockCode.length() == 0) 
          stockCode ="000001";
      marketId = arg.getByte("stkMarketID", (byte) 1);
      stockName = arg.getString("stkName");
      stockType = arg.getByte("stkType", (byte) 2);
    }
    
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
    { 
     this.setContentView(R.layout.l2_cancle_orderchart_layout_land); 
    }
    else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    { 
        this.setContentView(R.layout.l2_cancle_orderchart_layout);
    } 
    
    initViews();

  }

  @Override
  protected void onPause()
  {
    // Progress display is turned off while the activity is in the background.
    showProgress = false;
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    showProgress = true;
    // When the inherited paused flag is set, resuming clears it and starts one new request thread.
    if (paused)
    {
      paused = false;
      new L2CancelOrderRequestThread(this).start();
    }
    super.onResume();
  }

}
