/*
 * Shows a candlestick chart for one security, chosen by the stkCode, stkMarketID, stkType and
 * stkName extras, and reacts to taps on its chart view, menus and toolbar. onCreate and
 * onNewIntent read those extras, configure the KLine view and build two popup grid menus plus a
 * bottom toolbar whose contents depend on marketId. Loading starts in KLineRequestThread from
 * onLoaded or from onResume after a pause; requests go through the QuoteDataEngine singleton with
 * this activity as the callback. onResult dispatches on the result type, feeds the chart view and
 * often chains a follow-up request anchored at the last loaded point. Title updates, the
 * minute-chart popup and error toasts are passed as Message objects to three handlers that receive
 * this activity.
 */
package meldalix.quoteActivity;

import android.view.View;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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

import meldalix.control.KLine;
import meldalix.control.MinChart;
import meldalix.infoActivity.GTLoginAuthActivity;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import app.quote.Block2;
import app.quote.BytePair;
import app.quote.ChunkTable;
import app.quote.FileHeader;
import app.quote.PointBlock;
import app.quote.SeriesBlock;

import java.util.Vector;

/**
 * 日线，月线
 */
public class KLineActivity extends GtActivity implements MessageListener, ResultCallback {

    /**
     * Static reference to the most recently created instance; only onCreate assigns it.
     */
    private static KLineActivity instance3;

    private ViewFlipper titleFlipper;
    private LinearLayout menuLayoutA;

    private ViewFlipper  menuFlipperB;
    private LinearLayout menuLayoutB;

    private ViewFlipper chartFlipper;
    private LinearLayout  chartLayout;

    private GridView menuGridA;
    private GridView menuGridB;

    GridView toolbarGrid;

    /**
     * Recreated on every call to showMinChartPopup, so it always refers to the chart inside the
     * current chartPopup.
     */
    private MinChart minChart;

    PopupWindow menuPopupA;
    PopupWindow menuPopupB;
    PopupWindow chartPopup;

    /**
     * Last PointBlock accepted by onResult, which only accepts it while showProgress is true;
     * onConfigurationChanged uses it to rebuild the popup at the new size.
     */
    private PointBlock lastChartData;

    /**
     * Cursor taken from the latest SeriesBlock result; it is replaced even when that block has no
     * points.
     */
    FileHeader latestData;

    /**
     * K线窗口
     */
    KLine klineView;

    /**
     * Defaults used only when the intent has no extras. When extras exist but stkCode is null or
     * empty, onCreate uses "000001" instead.
     */
    String stockCode = "600000";
    byte marketId = 1;
    byte stockType = 2;

    /**
     * Stays 0 until a bundle of extras sets it to 33; every quote request sends it.
     */
    byte requestFlag;//请求标识

    private Vector requestQueue = new Vector<>();

    /**
     * Each text array below pairs by index with the icon array that follows it, and both go to
     * createMenuAdapter. The lengths match: five, ten, five, four and five entries.
     */
    private String[] toolbarTextsDefault = {"加入自选", "分时", "L2", "研究", "更多"};
    private int[] toolbarIconsDefault = {R.drawable.jiaruzixuan, R.drawable.fenshi, R.drawable.level2, R.drawable.yanjiu,
            R.drawable.more};
    private String[] toolbarTextsMinute = {"分时", "报价", "明细", "研究", "更多"};
    private int[] toolbarIconsMinute = {R.drawable.fenshi, R.drawable.baojia, R.drawable.trade_detail, R.drawable.yanjiu,
            R.drawable.more};
    private String[] popupTextsTrade = {"逐笔成交", "成交统计", "个股撤单", "明细", "买入", "主页", "十档报价", "两股同列", "个股资料", "卖出"};
    private int[] popupIconsTrade = {R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan,
            R.drawable.trade_detail, R.drawable.buy, R.drawable.home, R.drawable.buysell10, R.drawable.two_stock_com,
            R.drawable.stockinfo, R.drawable.sell};
    private String[] tabTexts = {"主页", "自选", "资讯", "交易", "更多"};
    private int[] tabIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
            R.drawable.more};
    /**
     * Four entries, matching the four columns menuGridA gets when marketId is 6.
     */
    private final String[] sideTexts =
            {"基金超市", "客户服务", "综合选股", "分时"};
    private final int[] sideIcons =
            {R.drawable.zhanghuzhenduan, R.drawable.service_center, R.drawable.zonghexuangu,
            R.drawable.fenshi};
    private String[] spaceTexts = {"主页", "自选", "资讯", "交易", "空间"};
    private int[] spaceIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
            R.drawable.my_space};

    String stockName = "";

    /** 标题栏线程处理. */
    Handler titleHandler = new KLineRequestHandler(this);

    /** 数据绘制线程处理. */
    private Handler dataHandler = new KLineDrawHandler(this);

    /**
     * 显示分时图.
     */
    private void showMinChartPopup(PointBlock b) {
        chartFlipper = new ViewFlipper(this);
        chartLayout = new LinearLayout(this);

        minChart = new MinChart(this, null);
        minChart.fullScreen = true;  // 设置为全屏
        // The popup title repeats the value currently selected in the candlestick view, so
        // klineView must already exist.
        minChart.title = klineView.getCurrentValue();
        minChart.setMarket(stockType, marketId);
        minChart.setData(b, 0L, 0L);

        chartLayout.addView(minChart);
        chartFlipper.addView(chartLayout);
        chartPopup = new PopupWindow(chartFlipper, screenWidth / 6 * 5, screenHeight / 3 * 2);
        chartPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        chartPopup.setFocusable(true);
        chartPopup.update();
    }

    /**
     * 请求K线数据.
     */
    static void requestKLineData(KLineActivity activity) {
        // Resets the shared engine before taking a new request id, so earlier state in the engine
        // does not carry over into this load.
        QuoteDataEngine.getInstance().reset();
        activity.showProgress();

        short requestId = QuoteDataEngine.getInstance().nextId();
        byte[] fields = {1, 2, 4, 3, 7, 5, 6, 8};
        BytePair[] ranges = {new BytePair((byte) 5, (byte) 60), new BytePair((byte) 3, (byte) 30),
                new BytePair((byte) 4, (byte) 30)};
        // The count is the longer screen side minus the view's label width, divided by 6, so it
        // does not change with orientation; for 800 and a label width of 80 it is (800-80)/6 =
        // 120.
        QuoteDataEngine.getInstance().sendFieldsRequest(activity.stockCode, activity.marketId, activity.requestFlag,
                (short) ((Math.max(activity.screenWidth, activity.screenHeight) - activity.klineView.getLabelWidth()) / 6),
                fields, ranges, activity, requestId);
    }

    /**
     * 带着当前股票信息打开指定界面.
     */
    static void openView(KLineActivity activity, int target) {
        AppView view = new AppView();
        Bundle bundle = new Bundle();
        bundle.putString("stkName", activity.stockName);
        bundle.putString("stkCode", activity.stockCode);
        bundle.putByte("stkMarketID", activity.marketId);
        bundle.putByte("stkType", activity.stockType);
        view.putExtras(bundle);
        view.setTargetClass(activity, target);
        activity.startActivity(view);
    }

    /**
     * Package-visible entry point that takes the activity explicitly and reaches its private popup
     * builder.
     */
    static void showMinChart(KLineActivity activity, PointBlock b) {
        activity.showMinChartPopup(b);
    }

    /**
     * Sets the inherited flag; onResume clears it again.
     */
    static void markInitialized(KLineActivity activity) {
        activity.initialized = true;
    }

    /**
     * 周期显示文字
     */
    private String[] periodTexts = {"日K线", "1分钟K线", "5分钟K线", "15分钟K线", "30分钟K线", "60分钟K线", "周K线", "月K线"};

    /**
     * The first entry becomes the chart title in onCreate and onNewIntent.
     */
    String[] periodShortTexts = {"日线", "1分", "5分", "15分", "30分", "60分", "周线", "月线"};
    /** toast . */
    private Handler toastHandler = new KLineGotoHandler(this);

    /** 菜单布局处理. */
    private void initMenus() {
        titleFlipper = new ViewFlipper(this);
        menuLayoutA = new LinearLayout(this);
        menuLayoutA.setOrientation(LinearLayout.VERTICAL);

        menuGridA = new GridView(this);
        menuGridA.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menuGridA.setSelector(R.drawable.toolbar_menu_item);
        // marketId 6 gets four columns to fit the four sideTexts entries; every other market uses
        // five.
        if (marketId == 6) {
            menuGridA.setNumColumns(4);
        } else {
            menuGridA.setNumColumns(5);
        }
        menuGridA.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGridA.setVerticalSpacing(10);
        menuGridA.setHorizontalSpacing(10);
        menuGridA.setPadding(10, 10, 10, 10);
        menuGridA.setGravity(Gravity.CENTER);

        // Markets 3, 4, 5 and 7 share the spaceTexts set. Any other market except 6 gets the ten
        // trade entries, which fill two rows of five.
        if (marketId == 6) {
            menuGridA.setAdapter(createMenuAdapter(sideTexts, sideIcons));
        } else if (marketId == 7
                || marketId == 3
                || marketId == 4
                || marketId == 5) {
            menuGridA.setAdapter(createMenuAdapter(spaceTexts, spaceIcons));
        } else {
            menuGridA.setAdapter(createMenuAdapter(popupTextsTrade, popupIconsTrade));
        }
        menuGridA.setOnItemClickListener(new KLineItemClickListener(this));
        menuLayoutA.addView(menuGridA);

        titleFlipper.addView(menuLayoutA);
        // Each flipper holds a single child, so the 60 000 ms interval has no second view to flip
        // to.
        titleFlipper.setFlipInterval(60000);
        menuPopupA = new PopupWindow(titleFlipper, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopupA.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        menuPopupA.setFocusable(true);
        menuPopupA.update();

        /*============菜单B===========*/
        menuFlipperB = new ViewFlipper(this);
        menuLayoutB = new LinearLayout(this);
        menuLayoutB.setOrientation(LinearLayout.VERTICAL);

        menuGridB = new GridView(this);
        menuGridB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menuGridB.setSelector(R.drawable.toolbar_menu_item);
        menuGridB.setNumColumns(5);
        menuGridB.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGridB.setVerticalSpacing(10);
        menuGridB.setHorizontalSpacing(10);
        menuGridB.setPadding(10, 10, 10, 10);
        menuGridB.setGravity(Gravity.CENTER);
        // Menu B has the same five items whatever the market.
        String titles[] = {"逐笔成交", "成交统计", "个股撤单", "十档报价", "L2明细"};
        int icons[] = {R.drawable.zhubi, R.drawable.dakanpan, R.drawable.geguchedan, R.drawable.buysell10,
                R.drawable.trade_detail};
        menuGridB.setAdapter(createMenuAdapter(titles, icons));
        menuGridB.setOnItemClickListener(new KLineItemClickListener2(this));
        menuLayoutB.addView(menuGridB);

        menuFlipperB.addView(menuLayoutB);
        menuFlipperB.setFlipInterval(60000);
        menuPopupB = new PopupWindow(menuFlipperB, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopupB.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        menuPopupB.setFocusable(true);
        menuPopupB.update();

        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        toolbarGrid.setNumColumns(5);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setHorizontalSpacing(5);
        // The toolbar follows the same market split as menu A: tabs for 6, the minute set for 3,
        // 4, 5 and 7, and the default set for everything else.
        if (marketId == 6) {
            toolbarGrid.setAdapter(createMenuAdapter(tabTexts, tabIcons));
        } else if (marketId == 7
                || marketId == 3
                || marketId == 4
                || marketId == 5) {
            toolbarGrid.setAdapter(createMenuAdapter(toolbarTextsMinute, toolbarIconsMinute));
        } else {
            toolbarGrid.setAdapter(createMenuAdapter(toolbarTextsDefault, toolbarIconsDefault));
        }
        toolbarGrid.setOnItemClickListener(new KLineMenuClickListener(this));
    }

    /**
     * 刷新.
     */
    @Override protected final void onRefresh() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        ViewGroup.LayoutParams param = layout.getLayoutParams();
        param.height = 30;
        layout.setLayoutParams(param);
    }

    /**
     * Dispatches on the runtime type of the engine's result. A result of any other type is
     * ignored.
     */
    @Override public final void onResult(int requestId, Object result) {
        if (result instanceof SeriesBlock) {
            SeriesBlock b = (SeriesBlock) result;
            hideProgress();

            // With no points there is no last time to anchor a follow-up request, so none is sent,
            // though the cursor and title are still updated.
            if (b.points.length > 0) {
                BytePair[] ranges = new BytePair[3];
                ranges[0] = new BytePair((byte) 5, (byte) 60);
                ranges[1] = new BytePair((byte) 3, (byte) 30);
                ranges[2] = new BytePair((byte) 4, (byte) 30);

                // Continues from the time of the last point, reusing the block's payload and the
                // same three ranges as requestKLineData. Unlike the other requests, the count uses
                // the current screenWidth, so in a 480-wide portrait screen with an 80-pixel label
                // it is (480-80)/6 = 66.
                QuoteDataEngine.getInstance().sendFormattedRequestV3(stockCode,
                        marketId, requestFlag, b.points[b.points.length - 1].time,
                        (short) ((screenWidth - klineView.getLabelWidth()) / 6),
                        b.payload, ranges, (short) requestId);
            }

            latestData = b.cursor;

            // The title is refreshed through titleHandler with the marker string "updateTitle"
            // rather than a direct change to the view.
            Message m = new Message();
            m.obj = "updateTitle";
            titleHandler.sendMessage(m);

            if (klineView != null) {
                klineView.setIndexData(b);
            }
        } else if (result instanceof PointBlock) {
            // Only accepted while showProgress is true, which onPause clears and onResume sets. A
            // block that arrives while paused is dropped and does not replace lastChartData.
            if (this.showProgress) {
                Message m = new Message();
                m.obj = (PointBlock) result;
                lastChartData = (PointBlock) result;
                dataHandler.sendMessage(m);
            }
        } else if (result instanceof Block2) {
            hideProgress();

            Block2 b = (Block2) result;
            if (klineView != null) {
                klineView.setBlockData(b);
            }
            // The follow-up is anchored at the last point of the index data stored from an earlier
            // SeriesBlock. If that data has no points, the index access throws, the empty catch
            // swallows it and no request is sent.
            if (klineView.getIndexData() != null) {
                try {
                    // The ten ranges use the same ten codes as the fields array, in a different
                    // order, each paired with 60; onMessage type 100 sends the same set.
                    BytePair[] ranges = new BytePair[10];
                    ranges[0] = new BytePair((byte) 103, (byte) 60);
                    ranges[1] = new BytePair((byte) 109, (byte) 60);
                    ranges[2] = new BytePair((byte) 106, (byte) 60);
                    ranges[3] = new BytePair((byte) 100, (byte) 60);
                    ranges[4] = new BytePair((byte) 111, (byte) 60);
                    ranges[5] = new BytePair((byte) 105, (byte) 60);
                    ranges[6] = new BytePair((byte) 108, (byte) 60);
                    ranges[7] = new BytePair((byte) 102, (byte) 60);
                    ranges[8] = new BytePair((byte) 110, (byte) 60);
                    ranges[9] = new BytePair((byte) 104, (byte) 60);

                    final byte fields[] = {110, 111, 109, 104, 105, 103, 108,
                            106, 102, 100};
                    QuoteDataEngine.getInstance().sendFormattedRequestV2(
                            stockCode, marketId, requestFlag,
                            klineView.getIndexData().points[klineView.getIndexData().points.length - 1].time,
                            (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6), fields,
                            ranges, (short) requestId);
                } catch (Exception e) {
                }
            }
        } else if (result instanceof ChunkTable) {
            hideProgress();

            ChunkTable b = (ChunkTable) result;
            if (klineView != null) {
                // A single field 127 with one range, the same pair that onMessage type 101 sends.
                byte[] fields = new byte[1];
                fields[0] = 127;

                BytePair[] ranges = new BytePair[1];
                ranges[0] = new BytePair((byte) 127, (byte) 60);

                try {
                    QuoteDataEngine.getInstance().sendFormattedRequest(stockCode,
                            marketId, requestFlag,
                            klineView.getIndexData().points[klineView.getIndexData().points.length - 1].time,
                            (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6), fields,
                            ranges, (short) requestId);
                } catch (Exception e) {
                }
                // Runs even when the request above threw, because the catch swallows the
                // exception.
                klineView.setSource(b);
            }
        }
    }

    /**
     * Orientation seen at the last handled change, seeded in onCreate; a change to the same
     * orientation does nothing.
     */
    private int lastOrientation = 0;
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation != lastOrientation) {
            // On HVGA screens the open-label setting follows orientation and overrides the
            // market-based choice made in onCreate.
            boolean message = (AppConfig.screenType.equals("HVGA"));
            Window win = getWindow();
            // Re-reads the display size, because the width and height swap on rotation; the chart
            // view is then stretched to the new width.
            screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = klineView.getLayoutParams();
            params.width = screenWidth;
            klineView.setLayoutParams(params);

            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                lastOrientation = currentOrientation;
                klineView.setDirty(true);
                if (message) {
                    klineView.setShowOpenLabel(true);
                }
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                lastOrientation = currentOrientation;
                klineView.setDirty(false);
                if (message) {
                    klineView.setShowOpenLabel(false);
                }
            }

            // Marks the view's layout as unstable and resets its scroll so it recomputes for the
            // new width.
            klineView.layoutStable = false;
            klineView.resetScroll();

            // A minute chart that is open is rebuilt at the new size and centred. In landscape
            // 800x480 the popup is 665x320, placed at ((800-665)/2, (480-320)/2) = (67, 80).
            if (chartPopup != null && chartPopup.isShowing() && lastChartData != null) {
                chartPopup.dismiss();
                showMinChartPopup(lastChartData);
                chartPopup.showAtLocation((View) findViewById(R.id.mykline), Gravity.LEFT | Gravity.TOP,
                        (screenWidth - chartPopup.getWidth()) / 2,
                        (screenHeight - chartPopup.getHeight()) / 2);
            }
        }
    }

    /**
     * Progress is hidden first so a failed load does not leave the spinner running; the text goes
     * to toastHandler.
     */
    @Override public final void onError(String message) {
        hideProgress();
        Message m = new Message();
        m.obj = message;
        toastHandler.sendMessage(m);
    }

    /**
     * Dispatches on the message type. Types 1 and 2 open the matching dialogs, 3 opens the login
     * view, 0, 100 and 101 send requests, and any other type is ignored.
     */
    @Override public final void onMessage(int type, Object message) {
        if (type == 0) {
            byte[] fields = new byte[4];
            fields[0] = 1;
            fields[1] = 4;
            fields[2] = 2;
            fields[3] = 3;

            short requestId = QuoteDataEngine.getInstance().nextId();
            // Type 0 expects an Integer as the message object; it is cast directly and passed to
            // sendPayloadRequest with four fields.
            QuoteDataEngine.getInstance().sendPayloadRequest(stockCode, marketId,
                    (Integer) message, fields, requestId, KLineActivity.this);
        } else if (type == 1) {
            // showDialog builds a managed dialog only once per id, so onCreateDialog runs on the
            // first show and later shows reuse that dialog.
            showDialog(type);
        } else if (type == 2) {
            showDialog(type);
        } else if (type == 3) {
            // An empty string opens nothing; any other string is appended to AppConfig.loginPrefix
            // and passed as "url".
            if (message.equals("")) {
                return;
            }
            String url = AppConfig.loginPrefix + (String) message;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putInt("pre_activity", 0);
            intent.putExtras(bundle);
            intent.setClass(this, GTLoginAuthActivity.class);
            startActivity(intent);
        } else if (type == 100) {
            // Hiding and then showing progress restarts the indicator for the new request.
            hideProgress();
            showProgress();

            short requestId = QuoteDataEngine.getInstance().nextId();
            byte[] fields = new byte[10];
            fields[0] = 110;
            fields[1] = 111;
            fields[2] = 109;
            fields[3] = 104;
            fields[4] = 105;
            fields[5] = 103;
            fields[6] = 108;
            fields[7] = 106;
            fields[8] = 102;
            fields[9] = 100;

            BytePair[] ranges = new BytePair[10];
            ranges[0] = new BytePair((byte) 103, (byte) 60);
            ranges[1] = new BytePair((byte) 109, (byte) 60);
            ranges[2] = new BytePair((byte) 106, (byte) 60);
            ranges[3] = new BytePair((byte) 100, (byte) 60);
            ranges[4] = new BytePair((byte) 111, (byte) 60);
            ranges[5] = new BytePair((byte) 105, (byte) 60);
            ranges[6] = new BytePair((byte) 108, (byte) 60);
            ranges[7] = new BytePair((byte) 102, (byte) 60);
            ranges[8] = new BytePair((byte) 110, (byte) 60);
            ranges[9] = new BytePair((byte) 104, (byte) 60);

            QuoteDataEngine.getInstance().sendFieldsRequestV3(stockCode, marketId,
                    requestFlag, (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6),
                    fields, ranges, KLineActivity.this, requestId);
        } else if (type == 101) {
            hideProgress();
            showProgress();

            short requestId = QuoteDataEngine.getInstance().nextId();
            byte[] fields = new byte[1];
            fields[0] = 127;

            BytePair[] ranges = new BytePair[1];
            ranges[0] = new BytePair((byte) 127, (byte) 60);

            QuoteDataEngine.getInstance().sendFieldsRequestV2(stockCode, marketId, requestFlag,
                    (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6),
                    fields, ranges, KLineActivity.this, requestId);
        }
    }

    /**
     * Starts loading on a separate thread instead of inside this callback.
     */
    @Override public final void onLoaded() {
        new KLineRequestThread(this).start();
    }

    /**
     * 创建对话框.
     */
    @Override protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1: // 周期选择框
                dialog = new AlertDialog.Builder(this).setTitle("周期选择").setItems(periodTexts, new KLinePeriodDialogListener(this)).create();
                break;
            case 2: // 指标菜单框
                dialog = new AlertDialog.Builder(this).setTitle("指标选择").setItems(klineView.getIndicatorNames(), new KLineSelectDialogListener(this)).create();
                break;
        }
        return dialog;
    }

    /**
     * 创建函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so the static reference exists even if a later step fails.
        instance3 = this;

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            stockCode = bundle.getString("stkCode");
            if (stockCode == null || stockCode.length() == 0) {
                stockCode = "000001";
            }
            // Market and type fall back to 1 and 2 when their keys are missing; requestFlag only
            // becomes 33 when extras exist.
            marketId = bundle.getByte("stkMarketID", (byte) 1);
            stockName = bundle.getString("stkName");
            stockType = bundle.getByte("stkType", (byte) 2);
            requestFlag = 33;
        }

        setContentView(R.layout.kline_layout);
        // On HVGA screens, a message is posted to handler right after the layout is
        // inflated.
        if (AppConfig.screenType.equals("HVGA")) {
            Message m = new Message();
            handler.sendMessage(m);
        }
        leftLogo = (ImageView) this.findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);

        rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);

        screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();

        klineView = (KLine) this.findViewById(R.id.mykline);
        // Markets 3, 4, 5 and 7 show the open label; the HVGA orientation block below can override
        // this.
        if (marketId == 7
                || marketId == 3
                || marketId == 4
                || marketId == 5) {
            klineView.setShowOpenLabel(true);
        } else {
            klineView.setShowOpenLabel(false);
        }
        klineView.setListener(this);
        klineView.setTitle(periodShortTexts[0]);

        // Outside markets 1 and 2 the view switches to its secondary indicators. Inside them it
        // switches only when stockType is not 2 and the code is neither listed code. For example,
        // market 1, type 5, "600000" switches, while market 1, type 5, "399001" does not.
        if (marketId != 1 && marketId != 2) {
            klineView.switchToSecondaryIndicators();
        } else if (stockType != 2 && !"1A0001".equals(stockCode) && !"399001".equals(stockCode)) {
            klineView.switchToSecondaryIndicators();
        }

        boolean message = (AppConfig.screenType.equals("HVGA"));
        // Mirrors onConfigurationChanged and seeds lastOrientation, so the first rotation is
        // compared against the real starting orientation.
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            klineView.setDirty(true);
            if (message) {
                klineView.setShowOpenLabel(true);
            }
            lastOrientation = currentOrientation;
        } else if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            lastOrientation = currentOrientation;
            if (message) {
                klineView.setShowOpenLabel(false);
            }
            klineView.setDirty(false);
        }

        // Runs after the extras and setContentView, so the menus see the final marketId and the
        // toolbar grid exists.
        initMenus();

        titleView = ((TextView) findViewById(R.id.TitleText));
        titleView.setText(stockName + " " + stockCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the chart view's data when the activity is destroyed.
        if (klineView != null) {
            klineView.clearData();
        }
    }

    /**
     * Obtain new intent
     * @param newIntent
     */
    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);

        // Assigns the inherited instance field, not instance3.
        instance = this;

        Bundle bundle = newIntent.getExtras();
        // Without extras the current security, menus and title stay unchanged. With extras they
        // are re-parsed exactly as in onCreate, except that orientation state is left alone.
        if (bundle != null) {
            stockCode = bundle.getString("stkCode");
            if (stockCode == null || stockCode.length() == 0) {
                stockCode = "000001";
            }
            marketId = bundle.getByte("stkMarketID", (byte) 1);
            stockName = bundle.getString("stkName");
            stockType = bundle.getByte("stkType", (byte) 2);
            requestFlag = 33;

            klineView.setTitle(periodShortTexts[0]);
            if (marketId == 7
                    || marketId == 3
                    || marketId == 4
                    || marketId == 5) {
                klineView.setShowOpenLabel(true);
            } else {
                klineView.setShowOpenLabel(false);
            }

            if (marketId != 1 && marketId != 2) {
                klineView.switchToSecondaryIndicators();
            } else if (stockType != 2 && !"1A0001".equals(stockCode)
                    && !"399001".equals(stockCode)) {
                klineView.switchToSecondaryIndicators();
            }

            titleView.setText(stockName + " " + stockCode);
            // Rebuilds both popup menus and the toolbar for the possibly different marketId.
            initMenus();
        }
    }

    /**
     * 暂停.
     */
    @Override protected void onPause() {
        // Cleared before the superclass call; while false, onResult drops PointBlock results.
        this.showProgress = false;
        super.onPause();
    }

    /**
     * 继续.
     */
    @Override protected void onResume() {
        // Set before the superclass call so the minute data is accepted again. initialized is
        // always cleared, and a new request thread starts only when the inherited paused flag is
        // set.
        showProgress = true;
        if (initialized) {
            initialized = false;
        }
        if (paused) {
            paused = false;
            new KLineRequestThread(this).start();
        }
        super.onResume();
    }
}
