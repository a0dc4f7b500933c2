/*
 * Shows one L2DKPChart of statistics for a single stock, plus two popup menus and a bottom
 * toolbar. onCreate reads the stock identity from the intent extras, loads one layout for every
 * orientation, sizes the chart from the display and builds the menus. onLoaded and onResume start
 * an L2DKPRequestThread; onResult takes FrameHeader results and hands them to the chart through
 * setStats. The chart reports back through onMessage, which opens a page built from
 * AppConfig.baseUrl. onConfigurationChanged keeps the layout and only measures the display again
 * to resize the chart.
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
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;

import app.quote.FrameHeader;

import meldalix.control.L2DKPChart;

import app.viewActivity.R;

import java.util.Vector;

public class L2DKPActivity extends GtActivity implements MessageListener, ResultCallback
{
  /**
   * Set to true only by markActionPending.
   */
  boolean actionPending = false;

  private L2DKPChart dkpChart;

  PopupWindow stockMenuPopup;

  PopupWindow tradeMenuPopup;
  
  GridView toolbarGrid;

  /**
   * Defaults used when the activity starts with no extras; onCreate overwrites them when extras
   * exist.
   */
  String stockCode = "601168";
  byte marketId = 1;
  
  private Vector pendingItems = new Vector();

  private GridView stockMenuGrid, tradeMenuGrid;

  private ViewFlipper stockMenuFlipper, tradeMenuFlipper;
  
  private LinearLayout stockMenuLayout, tradeMenuLayout;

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
   * Parallel to menuIcons index by index; ten entries give two rows in the five-column
   * stockMenuGrid.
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
  static void openView(L2DKPActivity activity, int viewType)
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

  static void markActionPending(L2DKPActivity activity)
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
    // Progress is hidden only for FrameHeader results; any other result leaves it showing.
    if ((result instanceof FrameHeader)) 
    {
      hideProgress();
      FrameHeader fh = (FrameHeader) result;
      if (dkpChart != null)
        dkpChart.setStats(fh);
    }
  }
  
  /**
   * Errors reach L2DKPMessageHandler as a Message whose obj holds the error text.
   */
  Handler messageHandler = new L2DKPMessageHandler(this);

  @Override
  public final void onError(String errorString)
  {
    Message msg = new Message();
    msg.obj = errorString;
    messageHandler.sendMessage(msg);
  }

  @Override
  public final void onMessage(int type, Object data)
  {
    // data is cast to String, and an empty string opens nothing.
    if (!data.equals(""))
    {
      // The chart's string is a path appended to AppConfig.baseUrl; for example, data "x/y" opens
      // baseUrl + "x/y". Target type 7 is passed to setTargetClass with the URL in the "url"
      // extra.
      String msgUrl = AppConfig.baseUrl + ((String) data);
      AppView appView = new AppView();
      Bundle bundle = new Bundle();
      bundle.putString("url", msgUrl);
      appView.putExtras(bundle);
      appView.setTargetClass(this, 7);
      this.startActivity(appView);
      
    }
  }

  @Override
  public final void onLoaded()
  {
    (new L2DKPRequestThread(this)).start();
  }

  String stockName = "";
  byte stockType = 2;
  
  /**
   * Width kept in this class; screenHeight is inherited.
   */
  private int screenWidth2;

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    int orientation = this.getResources().getConfiguration().orientation;
    
    Window win = getWindow();
    
    // Display width and height are read after the change, so they describe the new orientation.
    screenWidth2=win.getWindowManager().getDefaultDisplay().getWidth();
    screenHeight=win.getWindowManager().getDefaultDisplay().getHeight();
    
    // Chart height: non-HVGA takes screenHeight minus 166 (40+76+50), e.g. 800 gives 634. On HVGA,
    // landscape takes screenHeight minus 80 (320 gives 240), and portrait is fixed at 500.
    // onCreate uses the same rule, so the two must change together.
    ViewGroup.LayoutParams p = dkpChart.getLayoutParams();
    if (AppConfig.screenType.equals("HVGA"))
    {
    	// Only on HVGA screens an empty Message is posted to the inherited handler.
    	android.os.Message msg=new android.os.Message();
    	handler.sendMessage(msg);
    	
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) 
        { 
        	p.height=screenHeight-80;
        }else{
        	p.height=500;
        }
    }
    else{
    	p.height=screenHeight-40-76-50;
    }
    dkpChart.setLayoutParams(p);
	
    
	
	// The chart size is the smaller display side; HVGA landscape takes 30 off, e.g. 480x320 gives
	// 290.
	if(orientation==Configuration.ORIENTATION_LANDSCAPE && AppConfig.screenType.equals("HVGA")){
	    dkpChart.setChartSize(Math.min(screenHeight,screenWidth2)-30);
	}
	else{
	    dkpChart.setChartSize(Math.min(screenHeight,screenWidth2));
	}

	
	// Landscape marks the chart dirty and portrait clears it; any other orientation leaves the
	// flag unchanged here, while onCreate treats every non-landscape case as false.
	if (orientation== Configuration.ORIENTATION_LANDSCAPE) 
	{ 
		dkpChart.setDirty(true);
	}
	else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    { 
        dkpChart.setDirty(false);
        
    } 
  
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
    // One layout serves all orientations; rotation handling is done only by resizing the chart.
    this.setContentView(R.layout.l2_dkpchart_layout);
    int orientation = this.getResources().getConfiguration().orientation;

    leftLogo = (ImageView) findViewById(R.id.backLogo);
    leftLogo.setOnTouchListener(this);

    rightLogo = (ImageView) findViewById(R.id.queryLogo);
    rightLogo.setOnTouchListener(this);

    dkpChart = (L2DKPChart) findViewById(R.id.myL2dkpChart);
    // Makes this activity's onMessage receive the chart's requests to open a page.
    dkpChart.setListener(this);
    
    // 当前窗口
    Window win = this.getWindow();
    screenWidth2 = win.getWindowManager().getDefaultDisplay().getWidth();
    screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();
   
    // The same size rule as onConfigurationChanged: the smaller display side, less 30 on HVGA
    // landscape.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE && AppConfig.screenType.equals("HVGA") )
    	{ 
    	dkpChart.setChartSize(Math.min(screenHeight, screenWidth2) - 30); 
    	}
    else
    	{
 	    dkpChart.setChartSize(Math.min(screenHeight, screenWidth2)); 
    	}
    
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) 
    	{ 
    	dkpChart.setDirty(true); 
    	}
    else
    	{
    	dkpChart.setDirty(false);
    	}

    // 创建右上角菜单
    tradeMenuFlipper = new ViewFlipper(this);

    tradeMenuLayout = new LinearLayout(this);
    tradeMenuLayout.setOrientation(LinearLayout.VERTICAL);
    tradeMenuGrid = new GridView(this);
    tradeMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
       ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
    tradeMenuGrid.setSelector(R.drawable.toolbar_menu_item);
    tradeMenuGrid.setNumColumns(5); 
    tradeMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); 
    tradeMenuGrid.setVerticalSpacing(10);
    tradeMenuGrid.setHorizontalSpacing(10);
    tradeMenuGrid.setPadding(10, 10, 10, 10);
    tradeMenuGrid.setGravity(Gravity.CENTER); 
    // These locals hide the menuIcons field; the ten-item grid below reads this.menuIcons
    // explicitly.
    String[] menuLables = { "逐笔成交","成交统计","个股撤单",  "十档报价", "L2明细"};
    int[] menuIcons = { R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan, 
        R.drawable.buysell10,R.drawable.trade_detail};
    tradeMenuGrid.setAdapter(createMenuAdapter(menuLables, menuIcons));
    tradeMenuGrid.setOnItemClickListener(new L2DKPChartMenuListener(
        this));
    tradeMenuLayout.addView(tradeMenuGrid);
    tradeMenuFlipper.addView(tradeMenuLayout);
    tradeMenuFlipper.setFlipInterval(60000);
    
    tradeMenuPopup = new PopupWindow(tradeMenuFlipper,
        ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    tradeMenuPopup.setBackgroundDrawable(getResources().getDrawable(
        R.drawable.menu_bg));
    tradeMenuPopup.setFocusable(true);
    tradeMenuPopup.update();
    
    stockMenuFlipper = new ViewFlipper(this);

    stockMenuLayout = new LinearLayout(this);
    stockMenuLayout.setOrientation(LinearLayout.VERTICAL);

    stockMenuGrid = new GridView(this);
    stockMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(
       ViewGroup.LayoutParams.FILL_PARENT,
       ViewGroup.LayoutParams.WRAP_CONTENT)); 
    stockMenuGrid.setSelector(R.drawable.toolbar_menu_item);
    stockMenuGrid.setNumColumns(5); 
    stockMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); 
    stockMenuGrid.setVerticalSpacing(10);
    stockMenuGrid.setHorizontalSpacing(10);
    stockMenuGrid.setPadding(10, 10, 10, 10);
    stockMenuGrid.setGravity(Gravity.CENTER);
    
    stockMenuGrid.setAdapter(createMenuAdapter(menuLabels, this.menuIcons));
    stockMenuGrid.setOnItemClickListener(new L2DKPMenuListener(this));
    stockMenuLayout.addView(stockMenuGrid);
    stockMenuFlipper.addView(stockMenuLayout);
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
    
    // The toolbar adapter pairs toolbarLabels and toolbarIcons by index.
    toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
    toolbarGrid.setNumColumns(5);
    toolbarGrid.setGravity(Gravity.CENTER);
    toolbarGrid.setHorizontalSpacing(5);
    toolbarGrid.setAdapter(createMenuAdapter(toolbarLabels, toolbarIcons));
    toolbarGrid.setOnItemClickListener(new L2DKPActionListener(this));
    
    titleView = (TextView) findViewById(R.id.TitleText);
    titleView.setText(stockName + " " + stockCode);
    
    // Sets the chart height last, after the rest of the layout has been bound.
    ViewGroup.LayoutParams p = dkpChart.getLayoutParams();
    if (AppConfig.screenType.equals("HVGA"))
    {
    	android.os.Message msg=new android.os.Message();
    	handler.sendMessage(msg);
    	
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) 
        { 
        	p.height=screenHeight-80;
        }else{
        	p.height=500;
        }
    }
    else{
    	p.height=screenHeight-40-76-50;
    }
    dkpChart.setLayoutParams(p);
    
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
      (new L2DKPRequestThread(this)).start();
    }
    super.onResume();
  }

}
