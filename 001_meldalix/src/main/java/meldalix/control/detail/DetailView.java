/*
 * Shows a stock's paged detail list with a column title bar, a popup menu and a bottom toolbar.
 * setupLayout builds all of these; the constructor calls it, and onPause calls it again once
 * onResume has emptied the page. Pulls on the list arrive in onLoadingChanged, which moves the
 * window held in offset and loadingMore, while onFinished reissues a request for the current
 * window. Both send through the QuoteDataEngine singleton with this page as callback. onResult
 * passes each ItemSection to DetailHandler and onError passes text to GotoHandler, so list and
 * dialog updates run on those handlers' thread.
 */
package meldalix.control.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.protocol.QuoteDataEngine;
import app.quote.FileHeader;
import app.quote.ItemSection;

import meldalix.control.GTScrollLayout;
import meldalix.control.LoadStateListener;
import meldalix.control.PullToRefreshListView;

import app.viewActivity.R;

import java.util.HashMap;
import java.util.Vector;

public final class DetailView extends BasePage
  implements LoadStateListener
{
  /**
   * Null until DetailHandler receives the first section; the backward branch of onLoadingChanged
   * checks for null before reading it.
   */
  DetailAdapter adapter;
  FileHeader stock;
  /**
   * Left null unless setupLayout finds a future stock type.
   */
  HashMap futureTitles;
  PopupWindow menuPopup;
  GridView toolbarGrid;
  LinearLayout titleBar;
  PullToRefreshListView listView;
  private ViewFlipper menuFlipper;
  private GridView menuGrid;
  private LinearLayout menuContainer;
  private final int firstIndex;
  private final int secondIndex;
  private Vector pendingRequests;
  /**
   * Start of the requested window. -1 is the reset value set by setupLayout and by forward paging
   * that reaches endValue.
   */
  private int offset;
  /**
   * False until a backward pull; while false, forward pulls only reset the list. Its value is sent
   * with every request.
   */
  private boolean loadingMore;
  private String[] chartTitles;
  private int[] toolbarIcons;
  private String[] toolbarTitles;
  private int[] menuIcons;
  private String[] menuTitles;
  private Handler uiHandler;
  private Handler urlHandler;
  boolean showTitle;
  boolean futureMode;

  /**
   * The handlers and title arrays are set before setupLayout, which reads chartTitles, menuTitles
   * and toolbarTitles.
   */
  public DetailView(GtActivity activityInstance, GTScrollLayout gotoPageLayout, SymbolInfo symbolInfo, int pageIndex)
  {
    super(activityInstance, gotoPageLayout, symbolInfo, pageIndex);
    this.firstIndex = 0;
    this.secondIndex = 1;

    this.pendingRequests = new Vector();
    this.offset = -1;
    this.loadingMore = false;

    this.toolbarIcons = new int[] { R.drawable.home, R.drawable.zixuan, R.drawable.trade, R.drawable.yanjiu, R.drawable.more };
    this.menuIcons = new int[] { R.drawable.stockinfo, R.drawable.kline, R.drawable.fenshi, R.drawable.buy, R.drawable.sell };


    this.showTitle = false;
    this.futureMode = false;

    this.uiHandler = new DetailHandler(this);
    this.urlHandler = new GotoHandler(this);
    this.toolbarTitles = GtActivity.getResStringArray(R.array.toolbar_menus);
    this.menuTitles = GtActivity.getResStringArray(R.array.DetailPage_menus);
    this.chartTitles = GtActivity.getResStringArray(R.array.detailchart_titles);
    setupLayout();
  }

  private void setupLayout()
  {
    // Runs from the constructor and again from onPause, so paging state is reset and old children
    // are removed before inflating.
    this.offset = -1;
    this.loadingMore = false;

    if (AppConfig.screenType.equals("HVGA")) {
      Message msg = new Message();
      this.activity.handler.sendMessage(msg);
    }
    if (this.pageLayout.getChildCount() > 0) {
      this.pageLayout.removeAllViews();
    }
    LayoutInflater.from(this.activity).inflate(R.layout.detail_layout, this.pageLayout);
    this.listView = ((PullToRefreshListView)this.pageLayout.findViewById(R.id.detaillist));
    // Future stock types swap in the future column titles and build futureTitles; other types keep
    // the array loaded in the constructor.
    if ((this.stockType == 7) || ((this.stockType >= 3) && (this.stockType <= 5))) {
      this.futureMode = true;
      this.chartTitles = GtActivity.getResStringArray(R.array.detailchart_futrue_titles);
      initFutureTitles();
    } else {
      this.futureMode = false;
    }
    this.titleBar = ((LinearLayout)this.pageLayout.findViewById(R.id.listTitle));
    if (this.titleBar.getChildCount() > 0) {
      this.titleBar.removeAllViews();
    }
    for (int i = 0; i < this.chartTitles.length; i++)
    {
      // In future mode columns wrap content and share width by weight: 3 by default, 1 for
      // columns 2 to 4, 2 for column 5, so seven columns give 3,3,1,1,1,2,3 of 14. Otherwise each
      // matches parent with weight 1.
      int width = ViewGroup.LayoutParams.FILL_PARENT;
      if (this.futureMode) width = ViewGroup.LayoutParams.WRAP_CONTENT;
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT);

      if (this.futureMode) {
        layoutParams.weight = 3.0F;
        if ((i == 2) || (i == 3) || (i == 4))
          layoutParams.weight = 1.0F;
        else if (i == 5)
          layoutParams.weight = 2.0F;
      }
      else {
        layoutParams.weight = 1.0F;
      }
      TextView titleTextView = new TextView(this.activity);
      titleTextView.setText(this.chartTitles[i]);
      titleTextView.setGravity(Gravity.CENTER);
      titleTextView.setTextColor(Color.WHITE);
      titleTextView.setLayoutParams(layoutParams);
      this.titleBar.addView(titleTextView, layoutParams);
    }

    if (this.priceMode != 2) {
      this.showTitle = true;
    }
    this.listView.setListener(this);

    // The popup menu is a five-column grid of menuTitles and menuIcons, in a vertical container
    // inside a ViewFlipper; its clicks go to WindowMenuItemClickListener.
    this.menuFlipper = new ViewFlipper(this.activity);
    this.menuContainer = new LinearLayout(this.activity);
    this.menuContainer.setOrientation(LinearLayout.VERTICAL);

    this.menuGrid = new GridView(this.activity);
    this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
    this.menuGrid.setNumColumns(5);
    this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    this.menuGrid.setVerticalSpacing(10);
    this.menuGrid.setHorizontalSpacing(10);
    this.menuGrid.setPadding(10, 10, 10, 10);
    this.menuGrid.setGravity(Gravity.CENTER);
    this.menuGrid.setAdapter(buildMenuAdapter(this.menuTitles, this.menuIcons));
    this.menuGrid.setOnItemClickListener(new WindowMenuItemClickListener(this));
    this.menuContainer.addView(this.menuGrid);
    this.menuFlipper.addView(this.menuContainer);
    this.menuFlipper.setFlipInterval(60000);
    this.menuPopup = new PopupWindow(this.menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.menuPopup.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_bg));
    // A focusable popup with a background drawable receives the back key, so back can close it.
    this.menuPopup.setFocusable(true);

    this.menuPopup.update();

    // The toolbar grid belongs to the activity's layout, not pageLayout, so it is looked up on the
    // activity and reconfigured on each rebuild.
    this.toolbarGrid = ((GridView)this.activity.findViewById(R.id.GridView_toolbar));
    this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
    this.toolbarGrid.setNumColumns(5);
    this.toolbarGrid.setGravity(Gravity.CENTER);
    this.toolbarGrid.setHorizontalSpacing(5);
    this.toolbarGrid.setAdapter(buildMenuAdapter(this.toolbarTitles, this.toolbarIcons));
    this.toolbarGrid.setOnItemClickListener(new WindowToolbarItemClickListener(this));

    ((TextView)this.activity.findViewById(R.id.TitleText)).setText(new StringBuilder(String.valueOf(this.stockName)).append(" ").append(this.stockCode).toString());
  }

  // keys are the byte codes 1..8
  private void initFutureTitles() {
    // Key b maps to array entry b - 1, so key 1 gets entry 0 and key 8 gets entry 7. An array with
    // fewer than eight entries throws ArrayIndexOutOfBoundsException.
    this.futureTitles = new HashMap(8);
    String[] strArray = GtActivity.getResStringArray(R.array.DetailPage_Ifuture_title);
    for (byte b = 1; b < 9; b = (byte)(b + 1)) {
      this.futureTitles.put(Byte.valueOf(b), strArray[(b - 1)]);
    }
  }

  @Override
  public final void onResume() {
    // Calls the engine's resendAll and empties pageLayout before the base resume. A later onPause
    // then finds no children and rebuilds through setupLayout.
    QuoteDataEngine.getInstance().resendAll();
    if (this.pageLayout.getChildCount() > 0) {
      this.pageLayout.removeAllViews();
    }
    super.onResume();
  }

  @Override
  public final void onResult(int requestID, Object response)
  {
    // Other response types are dropped. stock is set before the message is posted, so
    // DetailHandler reads the matching header for the title.
    if ((response instanceof ItemSection)) {
      ItemSection quotes = (ItemSection)response;
      this.stock = quotes.header;
      Message msg = new Message();
      msg.what = 1;
      msg.obj = quotes;
      this.uiHandler.sendMessage(msg);
    }
  }

  @Override
  public final void onError(String errText)
  {
    // GotoHandler hides progress, resets the list, and then either shows an error dialog or opens
    // a login page, depending on the text.
    Message msg = new Message();
    msg.obj = errText;
    this.urlHandler.sendMessage(msg);
  }

  // pulling down pages forward, pulling up pages backward
  @Override
  public final void onLoadingChanged(boolean downPullRequest)
  {
    if (this.resumed) {
      this.listView.resetView();
    } else {
      if (downPullRequest)
      {
        // No backward paging has happened yet, so there is no window to advance.
        if (!this.loadingMore)
        {
          this.listView.resetView();
          return;
        }
        // Example with page size 40 and endValue 120: offset 0 becomes 40, and 40 + 40 = 80 is
        // below 119, so paging goes on. From 40 it becomes 80, and 80 + 40 = 120 reaches 119, so
        // offset returns to -1 and loadingMore to false.
        this.offset += this.listView.getPageSize();

        if (this.offset + this.listView.getPageSize() >= this.adapter.quotes.endValue - 1)
        {
          this.offset = -1;
          this.loadingMore = false;
        }
        else
        {
          this.loadingMore = true;
        }
      }
      else
      {
        if (!this.loadingMore)
        {
          if (this.adapter == null)
          {
            this.listView.resetView();
            return;
          }
          System.out.println(this.adapter);
          // The first backward pull starts two pages before the end: endValue 120 with page size
          // 40 gives 40, and endValue 50 gives -30, which is clamped to 0.
          this.offset = (this.adapter.quotes.endValue - this.listView.getPageSize() * 2);
          if (this.offset < 0) this.offset = 0;
        }
        else
        {
          if (this.offset == 0)
          {
            this.listView.resetView();
            return;
          }
          // Later backward pulls step one page back, for example from 80 to 40, and stop at 0.
          this.offset -= this.listView.getPageSize();
          if (this.offset <= 0) this.offset = 0;
        }
        this.loadingMore = true;
      }

      QuoteDataEngine.getInstance().resendAll();

      short requestID = QuoteDataEngine.getInstance().nextId();
      this.pendingRequests.add(Short.valueOf(requestID));
      int pageSize = this.listView.getPageSize();

      // A page size of 0 falls back to 40 rows in the request.
      if (pageSize == 0) pageSize = 40;
      QuoteDataEngine.getInstance().sendIndexRequest(this.stockCode, this.stockType, this.offset, (short)pageSize, this, requestID, this.loadingMore);
    }
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    // Rebuilds only when the page is empty, as it is after onResume, so other pauses keep the
    // current views.
    if (this.pageLayout.getChildCount() == 0)
      setupLayout();
  }

  @Override
  public final void onFinished()
  {
    // Repeats the request for the current offset and loadingMore without moving the window. It
    // shows progress, which DetailHandler or GotoHandler hides when a result or error arrives.
    this.activity.showProgress();
    QuoteDataEngine.getInstance().resendAll();

    short requestID = QuoteDataEngine.getInstance().nextId();
    this.pendingRequests.add(Short.valueOf(requestID));
    int pageSize = this.listView.getPageSize();

    if (pageSize == 0) pageSize = 40;
    QuoteDataEngine.getInstance().sendIndexRequest(this.stockCode, this.stockType, this.offset, (short)pageSize, this, requestID, this.loadingMore);
  }
}
