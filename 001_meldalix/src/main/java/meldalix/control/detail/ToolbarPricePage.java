/*
 * Quote detail page for one symbol. The constructor builds a five-column popup menu and the bottom
 * toolbar, sets the title, and attaches two list adapters that read this page's package-visible
 * arrays. requestPriceData sends a field-list request with the page as callback. onResult then
 * unpacks the returned CodedEntry into parallel text and colour arrays and posts an "updateData"
 * message to updateHandler, while onError posts the error text to messageHandler. A stockType of
 * 7, or of 3 to 5, marks futures, and that test picks the titles, the requested field ids and the
 * reference price used for colouring.
 */
package meldalix.control.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.protocol.QuoteDataEngine;
import app.quote.CodedEntry;
import app.quote.FileHeader;
import app.util.ColorUtil;
import app.util.ValueFormat;
import app.viewActivity.R;

import meldalix.control.GTScrollLayout;

import java.util.Vector;

public final class ToolbarPricePage extends BasePage {
  public ToolbarPricePage(final GtActivity activity,
                   final GTScrollLayout scrollLayout, final SymbolInfo dataSource, final int pageIndex) {
    super(activity, scrollLayout, dataSource, pageIndex);
    this.currentTitles = this.priceTitles;
    this.updateHandler = new UpdateHandler(this);
    this.messageHandler = new GotoMessageHandler(this);
    this.toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
    this.priceMenus = GtActivity.getResStringArray(R.array.PricePage_menus);
    this.priceTitles = GtActivity.getResStringArray(R.array.PricePage_titles);
    this.futurePriceTitles = GtActivity.getResStringArray(R.array.PricePage_futrue_titles);
    // Three top rows (price, high, change rate), fifteen detail cells, and five order-book levels
    // for each side.
    this.rowLabels = new String[3];
    this.rowColors = new int[this.rowLabels.length];
    this.detailTexts = new String[15];
    this.detailColors = new int[this.detailTexts.length];
    this.summaryTexts = new String[5];
    this.infoTexts = new String[5];
    this.summaryColors = new int[5];
    this.labelColors = new int[5];
    this.labelTexts = new String[5];
    this.extraTexts = new String[5];
    // The same futures test appears in requestPriceData and onResult; all three must agree, or the
    // titles will not match the fields filled in.
    if ((this.stockType == 7)
        || ((this.stockType >= 3) && (this.stockType <= 5))) {
      this.currentTitles = this.futurePriceTitles;
    } else {
      this.currentTitles = this.priceTitles;
    }
    this.menuFlipper = new ViewFlipper(activity);
    this.menuLayout = new LinearLayout(activity);
    this.menuLayout.setOrientation(LinearLayout.VERTICAL);
    this.menuGrid = new GridView(activity);
    this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
    this.menuGrid.setNumColumns(5);
    this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    this.menuGrid.setVerticalSpacing(10);
    this.menuGrid.setHorizontalSpacing(10);
    this.menuGrid.setPadding(10, 10, 10, 10);
    this.menuGrid.setGravity(Gravity.CENTER);
    // priceMenuIcons is a field initializer, which Java runs after super() and before this body,
    // so it is already set here.
    this.menuGrid.setAdapter(buildMenuAdapter(this.priceMenus, this.priceMenuIcons));
    this.menuGrid.setOnItemClickListener(new TradeMenuListener(this));
    this.menuLayout.addView(this.menuGrid);
    this.menuFlipper.addView(this.menuLayout);
    this.menuFlipper.setFlipInterval(60000);
    this.menuPopup = new PopupWindow(this.menuFlipper, ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    this.menuPopup.setBackgroundDrawable(activity.getResources()
            .getDrawable(R.drawable.menu_bg));
    // Focusable together with the background drawable set above lets the popup take focus and key
    // input while shown.
    this.menuPopup.setFocusable(true);
    this.menuPopup.update();
    this.pageLayout.setVisibility(View.INVISIBLE);
    // Looked up in the activity's own content view rather than pageLayout, so
    // R.id.GridView_toolbar must exist there or the calls below throw NullPointerException.
    this.toolbarGrid = ((GridView) activity.findViewById(R.id.GridView_toolbar));
    this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
    this.toolbarGrid.setNumColumns(5);
    this.toolbarGrid.setGravity(Gravity.CENTER);
    this.toolbarGrid.setHorizontalSpacing(5);
    this.toolbarGrid.setAdapter(buildMenuAdapter(this.toolbarMenus, this.toolbarIcons));
    this.toolbarGrid.setOnItemClickListener(new PopupMenuListener(this));
    ((TextView) activity.findViewById(R.id.TitleText)).setText(this.stockName
            + " " + this.stockCode);
    this.priceList = ((ListView) pageLayout.findViewById(R.id.price_list));
    // The adapters receive the page itself, so they read the arrays that onResult fills.
    this.priceAdapter = new PriceListAdapter(this);
    this.priceList.setAdapter(this.priceAdapter);
    this.priceInfoList = ((ListView) pageLayout.findViewById(R.id.priceinfo_list));
    this.priceInfoAdapter = new PriceInfoAdapter(this);
    this.priceInfoList.setAdapter(this.priceInfoAdapter);
  }

  /**
   * Static helper that takes the page explicitly. The request id is reserved and stored in
   * requestIds before sendListRequest is called. The progress shown here is hidden in onResult
   * only when a CodedEntry arrives.
   */
  static void requestPriceData(final ToolbarPricePage page) {
    // Quote field ids to request; futures types use their own set.
    short[] fields = new short[]{0, 8, 35, 34, 3, 5, 4, 6, 7, 42, 33, 10, 9, 37, 11, 38, 39, 32,
            12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
    // Both lists hold 38 ids. They share the first ten and the last twenty and differ only in the
    // eight between.
    if ((page.stockType == 7)
        || ((page.stockType >= 3) && (page.stockType <= 5))) {
      fields = new short[]{0, 8, 35, 34, 3, 5, 4, 6, 7, 42, 703, 702, 10, 9, 11, 32, 701, 706,
              12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
    }
    QuoteDataEngine.getInstance().resendAll();
    page.activity.showProgress();
    short requestId = QuoteDataEngine.getInstance().nextId();
    page.requestIds.add(Short.valueOf(requestId));
    QuoteDataEngine.getInstance().sendListRequest(page.stockCode, page.stockType, fields, page, requestId);
  }

  @Override
  public final void onResume() {
    // Asks the engine to resend all requests before the base class marks the page resumed.
    QuoteDataEngine.getInstance().resendAll();
    super.onResume();
  }

  @Override
  public final void onResult(final int id, final Object data) {
    // Results of any other type are ignored, and the progress indicator then stays shown.
    if ((data instanceof CodedEntry)) {
      activity.hideProgress();
      CodedEntry result = (CodedEntry) data;
      this.currentQuote = result.entry.stock;

      // The stock's decimals (patchVersion) are used for every price on this page.
      byte decimals = result.entry.stock.patchVersion;

      int futures;
      if ((this.stockType == 7)
              || ((this.stockType >= 3) && (this.stockType <= 5))) {
        futures = 1;
      } else {
        futures = 0;
      }
      // Reference price for colouring: preClose for stocks, preSettle for futures. For example, a
      // future with price 1050 and preSettle 1000 has its top rows coloured by comparing 1050 with
      // 1000.
      int basePrice = result.entry.preClose;
      if (futures != 0) {
        basePrice = result.entry.preSettle;
      }

      this.rowLabels[0] = ValueFormat.formatDecimal(result.entry.price, decimals);
      this.rowColors[0] = ColorUtil.compareIntColor(result.entry.price, basePrice);
      this.rowLabels[1] = ValueFormat.formatDecimal(result.entry.high, decimals);
      // All three top rows take their colour from price, not from their own values.
      this.rowColors[1] = ColorUtil.compareIntColor(result.entry.price, basePrice);
      // The change rate always uses two decimals, whatever the stock's own decimals.
      this.rowLabels[2] = ValueFormat.formatSignedPercent(result.entry.changeRate, (byte) 2);
      this.rowColors[2] = ColorUtil.compareIntColor(result.entry.price, basePrice);

      this.detailTexts[0] = ValueFormat.timeToString(result.entry.time);
      // The same white is used below for neutral cells.
      this.detailColors[0] = Color.WHITE;

      this.detailTexts[1] = ValueFormat.formatDecimal(result.entry.change, decimals);
      this.detailColors[1] = ColorUtil.compareIntColor(result.entry.change, 0);

      // For futures, preClose is coloured against preSettle. For stocks, preClose is the reference
      // itself, so it stays white.
      this.detailTexts[2] = ValueFormat.formatDecimal(result.entry.preClose, decimals);
      if (futures != 0) {
        this.detailColors[2] = ColorUtil.compareIntColor(result.entry.preClose, basePrice);
      } else {
        this.detailColors[2] = Color.WHITE;
      }

      this.detailTexts[3] = ValueFormat.formatDecimal(result.entry.open, decimals);
      this.detailColors[3] = ColorUtil.compareIntColor(result.entry.open, basePrice);

      this.detailTexts[4] = ValueFormat.formatDecimal(result.entry.low, decimals);
      this.detailColors[4] = ColorUtil.compareIntColor(result.entry.low, basePrice);

      this.detailTexts[5] = ValueFormat.formatDecimal(result.entry.amplitude, decimals);
      this.detailColors[5] = ColorUtil.compareIntColor(result.entry.amplitude, basePrice);

      // Slot 6 differs by type: futures show preSettle in white, and stocks show volumeRatio with
      // two decimals, coloured by comparison with 10000.
      if ((this.stockType == 7)
              || ((this.stockType >= 3) && (this.stockType <= 5))) {
        this.detailTexts[6] = ValueFormat.formatDecimal(result.entry.preSettle, decimals);
        this.detailColors[6] = Color.WHITE;
      } else {
        this.detailTexts[6] = ValueFormat.formatDecimal(result.entry.volumeRatio, (byte) 2);
        this.detailColors[6] = ColorUtil.compareIntColor(result.entry.volumeRatio, 10000);
      }

      // dealCount is shown as a raw integer without decimal scaling.
      this.detailTexts[7] = ("" + result.entry.dealCount);
      this.detailColors[7] = Color.YELLOW;

      this.detailTexts[8] = ("" + ValueFormat.formatWithUnit(result.entry.volume));
      this.detailColors[8] = Color.CYAN;

      // Slot 9 shows a dash for futures whose positionChange is zero, so no zero-valued change is
      // coloured. Stocks show riseSpeed there instead.
      if (futures != 0) {
        if (result.entry.positionChange == 0) {
          this.detailTexts[9] = "-";
          this.detailColors[9] = Color.WHITE;
        } else {
          this.detailTexts[9] = ValueFormat.formatDecimal(result.entry.positionChange, decimals);
          this.detailColors[9] = ColorUtil.compareIntColor(result.entry.positionChange, 0);
        }
      } else {
        this.detailTexts[9] = ValueFormat.formatPercentOf(result.entry.riseSpeed, (byte) 2);
        this.detailColors[9] = Color.CYAN;
      }
      this.detailTexts[10] = ValueFormat.formatWithUnit(result.entry.amount);
      this.detailColors[10] = Color.RED;

      // Slots 11 and 12 show daily position and open interest for futures. Stocks show netFlow and
      // bidDiff, and bidDiff is coloured through compareLongColor.
      if (futures != 0) {
        this.detailTexts[11] = ValueFormat.formatWithUnit(result.entry.dailyPosition);
        this.detailColors[11] = Color.YELLOW;

        this.detailTexts[12] = new StringBuilder().append(result.entry.openInterest).toString();
        this.detailColors[12] = Color.YELLOW;
      } else {
        this.detailTexts[11] = ValueFormat.formatSignedPercent(result.entry.netFlow, (byte) 2);
        this.detailColors[11] = ColorUtil.compareIntColor(result.entry.netFlow, 0);

        this.detailTexts[12] = ValueFormat.formatWithUnit(result.entry.bidDiff);
        this.detailColors[12] = ColorUtil.compareLongColor(result.entry.bidDiff, 0L);
      }

      this.detailTexts[13] = new StringBuilder().append(result.entry.longVolume).toString();
      this.detailColors[13] = Color.RED;

      // The remainder after longVolume. For example, volume 1000 and longVolume 600 give 400.
      this.detailTexts[14] = new StringBuilder().append(result.entry.volume - result.entry.longVolume).toString();
      this.detailColors[14] = Color.GREEN;

      // Buy levels 1 to 5 go to summaryTexts and sell levels to labelTexts. Both are formatted
      // with formatUnitScaled and coloured against preClose in either mode, not against basePrice.
      this.summaryTexts[0] = ValueFormat.formatUnitScaled(result.entry.buyPrice1, decimals);
      this.summaryColors[0] = ColorUtil.compareIntColor(result.entry.buyPrice1, result.entry.preClose);
      this.summaryTexts[1] = ValueFormat.formatUnitScaled(result.entry.buyPrice2, decimals);
      this.summaryColors[1] = ColorUtil.compareIntColor(result.entry.buyPrice2, result.entry.preClose);
      this.summaryTexts[2] = ValueFormat.formatUnitScaled(result.entry.buyPrice3, decimals);
      this.summaryColors[2] = ColorUtil.compareIntColor(result.entry.buyPrice3, result.entry.preClose);
      this.summaryTexts[3] = ValueFormat.formatUnitScaled(result.entry.buyPrice4, decimals);
      this.summaryColors[3] = ColorUtil.compareIntColor(result.entry.buyPrice4, result.entry.preClose);
      this.summaryTexts[4] = ValueFormat.formatUnitScaled(result.entry.buyPrice5, decimals);
      this.summaryColors[4] = ColorUtil.compareIntColor(result.entry.buyPrice5, result.entry.preClose);

      this.labelTexts[0] = ValueFormat.formatUnitScaled(result.entry.sellPrice1, decimals);
      this.labelColors[0] = ColorUtil.compareIntColor(result.entry.sellPrice1, result.entry.preClose);
      this.labelTexts[1] = ValueFormat.formatUnitScaled(result.entry.sellPrice2, decimals);
      this.labelColors[1] = ColorUtil.compareIntColor(result.entry.sellPrice2, result.entry.preClose);
      this.labelTexts[2] = ValueFormat.formatUnitScaled(result.entry.sellPrice3, decimals);
      this.labelColors[2] = ColorUtil.compareIntColor(result.entry.sellPrice3, result.entry.preClose);
      this.labelTexts[3] = ValueFormat.formatUnitScaled(result.entry.sellPrice4, decimals);
      this.labelColors[3] = ColorUtil.compareIntColor(result.entry.sellPrice4, result.entry.preClose);
      this.labelTexts[4] = ValueFormat.formatUnitScaled(result.entry.sellPrice5, decimals);
      this.labelColors[4] = ColorUtil.compareIntColor(result.entry.sellPrice5, result.entry.preClose);

      // Buy and sell volumes have no colour arrays; the adapters get only their text.
      this.infoTexts[0] = ValueFormat.formatWithUnit(result.entry.buyVolume1);
      this.infoTexts[1] = ValueFormat.formatWithUnit(result.entry.buyVolume2);
      this.infoTexts[2] = ValueFormat.formatWithUnit(result.entry.buyVolume3);
      this.infoTexts[3] = ValueFormat.formatWithUnit(result.entry.buyVolume4);
      this.infoTexts[4] = ValueFormat.formatWithUnit(result.entry.buyVolume5);

      this.extraTexts[0] = ValueFormat.formatWithUnit(result.entry.sellVolume1);
      this.extraTexts[1] = ValueFormat.formatWithUnit(result.entry.sellVolume2);
      this.extraTexts[2] = ValueFormat.formatWithUnit(result.entry.sellVolume3);
      this.extraTexts[3] = ValueFormat.formatWithUnit(result.entry.sellVolume4);
      this.extraTexts[4] = ValueFormat.formatWithUnit(result.entry.sellVolume5);

      // The view refresh is left to updateHandler, which handles the message on its looper's
      // thread after all arrays are filled.
      Message message = new Message();
      message.obj = "updateData";
      this.updateHandler.sendMessage(message);
    }
  }

  @Override
  public final void onError(final String text) {
    // The error text travels as the message object to messageHandler.
    Message message = new Message();
    message.obj = text;
    this.messageHandler.sendMessage(message);
  }

  @Override
  public final void onPause() {
    // A new ToolbarPricePageRequestThread is started on every pause, before the base class clears
    // the resumed flag.
    new ToolbarPricePageRequestThread(this).start();
    super.onPause();
  }

  /**
   * Five icons, one per toolbar column. buildMenuAdapter reads icons by title index, so
   * toolbar_menus must not have more than five entries.
   */
  private int[] toolbarIcons = {R.drawable.home, R.drawable.zixuan,
          R.drawable.trade, R.drawable.yanjiu, R.drawable.more};

  /**
   * Five icons for the popup grid; PricePage_menus is bounded to five entries the same way.
   */
  private int[] priceMenuIcons = {R.drawable.stockinfo,
          R.drawable.trade_detail, R.drawable.fenshi, R.drawable.buy,
          R.drawable.sell};

  /**
   * Title set chosen in the constructor by the futures test; either priceTitles or
   * futurePriceTitles.
   */
  String[] currentTitles;
  private String[] priceTitles;
  private String[] futurePriceTitles;
  String[] summaryTexts;
  String[] labelTexts;
  String[] infoTexts;
  String[] extraTexts;
  String[] rowLabels;
  int[] rowColors;
  String[] detailTexts;
  int[] detailColors;
  int[] summaryColors;
  int[] labelColors;

  private ListView priceList;
  private ListView priceInfoList;
  PriceListAdapter priceAdapter;
  PriceInfoAdapter priceInfoAdapter;
  /**
   * Replaced with result.entry.stock on each CodedEntry result.
   */
  FileHeader currentQuote;

  private String[] toolbarMenus;
  private String[] priceMenus;
  private ViewFlipper menuFlipper;
  private LinearLayout menuLayout;
  private GridView menuGrid;
  PopupWindow menuPopup;
  GridView toolbarGrid;

  private Handler messageHandler;
  Handler updateHandler;

  /**
   * Ids of sent requests, stored as Short by requestPriceData; this class only adds to it.
   */
  Vector requestIds = new Vector();
}
