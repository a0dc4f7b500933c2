/*
 * Builds the K-line screen of a stock detail page: the chart view, a popup menu grid, the bottom
 * toolbar and the title text. It then acts as the QuoteDataEngine callback for that chart. Data
 * requests are sent by CycleDialogListener and KLinePageTitleHandler, and each reply lands in
 * onResult. There the block is handed to the chart and, depending on its type, a follow-up request
 * is sent with the same id. Errors, minute data and title updates are posted to MessageHandler,
 * MinChartHandler and KLinePageTitleHandler, so the UI work runs on the thread that built the
 * page. The package-private fields are state shared with the listener and handler classes of this
 * package.
 */
package meldalix.control.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.SymbolInfo;

import meldalix.control.GTScrollLayout;
import meldalix.control.KLine;
import meldalix.control.MinChart;
import meldalix.infoActivity.GTLoginAuthActivity;

import app.viewActivity.R;

import java.util.Vector;

import app.protocol.QuoteDataEngine;
import app.quote.Block2;
import app.quote.BytePair;
import app.quote.ChunkTable;
import app.quote.FileHeader;
import app.quote.PointBlock;
import app.quote.SeriesBlock;

public final class KLinePage extends BasePage {

    private Vector items;
    private int menuIcons[];
    private Handler messageHandler;
    private Handler minChartHandler;
    GridView toolbarGrid;
    /**
     * Popup holding the menu grid. The toolbar's position 4 toggles it, and each menu action
     * dismisses it.
     */
    PopupWindow menuPopup;

    private String menuNames[];
    private String toolbarNames[];
    String cycleNames[];

    /**
     * Display size is read once in the constructor. Most request counts use the longer side, while
     * the SeriesBlock follow-up and the minute-chart popup use width and height as they stand.
     */
    int screenWidth;
    int screenHeight;

    /**
     * MinChartHandler rebuilds this popup and its views on every PointBlock reply.
     */
    PopupWindow minChartPopup;
    MinChart minChart;
    LinearLayout minChartLayout;
    ViewFlipper minChartFlipper;

    KLine klineView;
    /**
     * Cycle code sent with every chart request. It starts at 33, the code for row 0 of the cycle
     * dialog.
     */
    byte cycleType;
    Handler titleHandler;
    /**
     * Cursor of the last SeriesBlock reply. Its description and signature become the title text.
     */
    FileHeader lastData;
    private GridView menuGrid;
    private ViewFlipper menuFlipper;
    private LinearLayout menuLayout;

    private int[] toolbarIcons;

    private String[] periodNames;
    private int orientation;

    private PointBlock pendingMinData;

    public KLinePage(GtActivity activity, GTScrollLayout pagescrollLayout,
                     SymbolInfo symbolInfo, int pageIndex) {
        super(activity, pagescrollLayout, symbolInfo, pageIndex);

        // 初始化成员变量
        items = new Vector();
        menuIcons = new int[] {R.drawable.stockinfo, R.drawable.trade_detail, R.drawable.baojia, R.drawable.buy,
                R.drawable.sell};
        messageHandler = new MessageHandler(this);
        minChartHandler = new MinChartHandler(this);
        titleHandler = new KLinePageTitleHandler(this);

        menuNames = GtActivity.getResStringArray(R.array.KlinePage_menus);
        toolbarNames = GtActivity.getResStringArray(R.array.toolbar_menus);
        periodNames = GtActivity.getResStringArray(R.array.KlinePage_peroids);
        cycleNames = GtActivity.getResStringArray(R.array.KlinePage_crycle);
        toolbarIcons = new int[] {R.drawable.home, R.drawable.zixuan, R.drawable.trade, R.drawable.yanjiu,
                R.drawable.more};
        orientation = 0;

        if (AppConfig.screenType.equals("HVGA")) {
            Message message = new Message();
            activity.handler.sendMessage(message);
        }

        // 当前屏幕信息
        screenWidth = activity.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = activity.getWindow().getWindowManager()
                .getDefaultDisplay().getHeight();

        // 初始化K线图
        klineView = (KLine) pageLayout.findViewById(R.id.mykline);
        // The chart starts empty. Data arrives after a "request" message to KLinePageTitleHandler or a
        // choice in the cycle dialog.
        klineView.clearData();
        // Stock types 7, 3, 4 and 5 show the open label. On HVGA screens the orientation check
        // below overrides this.
        if (stockType == 7 || stockType == 3 || stockType == 4 || stockType == 5) {
            klineView.setShowOpenLabel(true);
        } else {
            klineView.setShowOpenLabel(false);
        }
        // These defaults match row 0 of the cycle dialog: code 33 and title cycleNames[0].
        cycleType = (byte) 33;
        klineView.setListener(this);
        klineView.setTitle(cycleNames[0]);
        klineView.switchToSecondaryIndicators();

        // 当前屏幕方向
        boolean isHVGA = AppConfig.screenType.equals("HVGA");

        // Landscape marks the chart dirty and, on HVGA, turns the open label on. Portrait clears
        // dirty and, on HVGA, turns it off. Any other orientation changes neither and leaves
        // orientation at 0.
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            klineView.setDirty(true);
            if (isHVGA)
                klineView.setShowOpenLabel(true);
            orientation = currentOrientation;
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = currentOrientation;
            if (isHVGA)
                klineView.setShowOpenLabel(false);
            klineView.setDirty(false);
        }

        // 菜单窗口
        menuFlipper = new ViewFlipper(activity);
        menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);


        menuGrid = new GridView(activity);
        menuGrid.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        menuGrid.setSelector(R.drawable.toolbar_menu_item);

        // Stock type 6 lays the menu out in 4 columns; all other types use 5.
        if (stockType == 6) {
            menuGrid.setNumColumns(4);
        } else {
            menuGrid.setNumColumns(5);
        }
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);
        menuGrid.setAdapter(buildMenuAdapter(menuNames, menuIcons));
        menuGrid.setOnItemClickListener(new KLineMenuItemClickListener(this));
        menuLayout.addView(menuGrid);

        menuFlipper.addView(menuLayout);
        menuFlipper.setFlipInterval(60000);

        // A focusable popup takes key and touch focus while shown. update applies that setting to
        // it.
        menuPopup = new PopupWindow(menuFlipper,
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        menuPopup.setBackgroundDrawable(activity.getResources().getDrawable(
                R.drawable.menu_bg));
        menuPopup.setFocusable(true);
        menuPopup.update();

        // The toolbar grid is part of the activity layout rather than pageLayout, so it is looked
        // up through the activity.
        toolbarGrid = (GridView) activity.findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        toolbarGrid.setNumColumns(5);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setHorizontalSpacing(5);
        toolbarGrid.setAdapter(buildMenuAdapter(toolbarNames, toolbarIcons));
        toolbarGrid.setOnItemClickListener(new KLineToolbarItemClickListener(this));

        TextView titleText = (TextView) activity
                .findViewById(R.id.TitleText);
        // The title starts as "<name> <code>". KLinePageTitleHandler replaces it once a
        // SeriesBlock reply sets lastData.
        titleText.setText((new StringBuilder(String.valueOf(stockName)))
                .append(" ").append(stockCode).toString());

    }

    /**
     * Builds a new dialog on each call. Id 1 lists periodNames with CycleDialogListener, id 2
     * lists the chart's indicator names with IndexDialogListener, and any other id returns null.
     */
    private Dialog createDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(GtActivity.getResString(R.string.KlinePage_select_crycle));
                builder.setItems(periodNames,
                        new CycleDialogListener(this));
                dialog = builder.create();
                break;

            case 2:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(
                        activity);
                builder2.setTitle(GtActivity.getResString(R.string.KlinePage_select_index));
                builder2.setItems(klineView.getIndicatorNames(),
                        new IndexDialogListener(this));
                dialog = builder2.create();
                break;
        }

        return dialog;
    }

    @Override
    public final void onResume() {
        QuoteDataEngine.getInstance().resendAll();
        super.onResume();
    }

    @Override
    public final void onResult(int id, Object object) {
        // Dispatches on the block's class. SeriesBlock, Block2 and ChunkTable replies may each
        // send a follow-up request reusing id, while a PointBlock only opens the minute chart.
        if (object instanceof SeriesBlock) {
            activity.hideProgress();
            SeriesBlock seriesBlock = (SeriesBlock) object;
            // 发送添加序列请求
            if (seriesBlock.points.length > 0) {
                BytePair series[] =
                        {
                                new BytePair((byte) 5, (byte) 60),
                                new BytePair((byte) 3, (byte) 30),
                                new BytePair((byte) 4, (byte) 30)
                        };
                // Unlike the other counts, this one uses screenWidth alone. For example, 480 with
                // a 60-pixel label gives (480 - 60) / 6 = 70.
                QuoteDataEngine.getInstance().sendFormattedRequestV3(
                        this.stockCode,
                        this.stockType,
                        this.cycleType,
                        seriesBlock.points[seriesBlock.points.length - 1].time,
                        (short) ((screenWidth - klineView.getLabelWidth()) / 6),
                        seriesBlock.payload,
                        series,
                        (short) id
                );
            }

            // lastData is set before "updateTitle" is posted, because KLinePageTitleHandler reads lastData
            // when that message runs.
            this.lastData = seriesBlock.cursor;
            Message message = new Message();
            message.obj = "updateTitle";
            this.titleHandler.sendMessage(message);

            // The chart keeps this series as its index data. The Block2 and ChunkTable branches
            // read its last point's time as their start.
            if (klineView != null) {
                klineView.setIndexData(seriesBlock);
            }

        } else if (object instanceof PointBlock) {

            // Minute data is dropped while the activity is inactive, so no popup is built for a
            // hidden screen.
            if (activity.isActive) {
                Message message = new Message();
                message.obj = (PointBlock) object;

                pendingMinData = (PointBlock) object;

                minChartHandler.sendMessage(message);
            }

        } else if (object instanceof Block2) {
            activity.hideProgress();

            Block2 field2 = (Block2) object;

            if (klineView != null) {
                klineView.setBlockData(field2);
            }
            // The follow-up needs index data for its start time. Any exception while building or
            // sending it is swallowed, and the block data is already set.
            if (klineView.getIndexData() != null) {
                try {
                    byte fields[] = {110, 111, 109, 104, 105, 103, 108, 106, 102, 100};


                    BytePair[] series = {
                            new BytePair((byte) 103, (byte) 60),
                            new BytePair((byte) 109, (byte) 60),
                            new BytePair((byte) 106, (byte) 60),
                            new BytePair((byte) 100, (byte) 60),
                            new BytePair((byte) 111, (byte) 60),
                            new BytePair((byte) 105, (byte) 60),
                            new BytePair((byte) 108, (byte) 60),
                            new BytePair((byte) 102, (byte) 60),
                            new BytePair((byte) 110, (byte) 60),
                            new BytePair((byte) 104, (byte) 60)
                    };

                    QuoteDataEngine.getInstance().sendFormattedRequestV2(stockCode, stockType, cycleType,
                            klineView.getIndexData().points[klineView.getIndexData().points.length - 1].time,
                            (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6),
                            fields, series, (short) id);
                } catch (Exception e) {
                    // the extra fields are optional; a failed request is ignored
                }

            }

        } else if (object instanceof ChunkTable) {
            activity.hideProgress();
            ChunkTable seriesData = (ChunkTable) object;

            // 设置K线数据
            if (klineView != null) {
                // Asks for field 127 from the last index point on. If there is no index data yet,
                // the exception is caught inside the try and the chart still receives the
                // ChunkTable.
                byte fields[] = {127};
                BytePair[] series = {
                        new BytePair((byte) 127, (byte) 60)
                };
                try {
                    QuoteDataEngine.getInstance().sendFormattedRequest(stockCode, stockType, cycleType,
                            klineView.getIndexData().points[klineView.getIndexData().points.length - 1].time,
                            (short) ((Math.max(screenWidth, screenHeight) - klineView.getLabelWidth()) / 6),
                            fields, series, (short) id);

                } catch (Exception e) {
                    // the extra fields are optional; a failed request is ignored
                }
                klineView.setSource(seriesData);
            }

        }

    }

    @Override
    public final void onError(String e) {
        // Progress is hidden here and again in MessageHandler. The text is routed through that
        // handler so the dialog opens on its thread.
        activity.hideProgress();

        Message message = new Message();
        message.obj = e;
        messageHandler.sendMessage(message);
    }

    @Override
    public final void onPause() {

        // setAddHidden ends up true only when an optionalStocks entry matches both the page's code
        // (by name) and its type (by kind); otherwise it stays false.
        klineView.setAddHidden(false);

        for (int i = 0; i < (AppConfig.optionalStocks).size(); i++) {
            SymbolInfo info = (SymbolInfo) (AppConfig.optionalStocks).elementAt(i);
            if (this.stockCode.equals(info.getName())
                    && this.stockType == info.getKind()) {
                klineView.setAddHidden(true);
                break;
            }
        }

        (new KLinePageRequestThread(this)).start();

        super.onPause();
    }

    @Override
    public final void onMessage(int flag, Object obj) {
        // Flags from the chart: 0 asks for payload data for the Integer in obj, 1 and 2 open the
        // cycle and indicator dialogs, 3 opens an auth page, and 4 adds the stock to the optional
        // list. Any other flag does nothing.
        if (flag == 0) {
            byte[] fields = {1, 4, 2, 3};

            // Each flag-0 request takes a fresh id, and its reply arrives in onResult.
            QuoteDataEngine.getInstance().sendPayloadRequest(this.stockCode, this.stockType, ((Integer) obj).intValue(),
                    fields, Short.valueOf(QuoteDataEngine.getInstance().nextId()), this);
        } else if (flag == 1)
            createDialog(flag).show();
        else if (flag == 2)
            createDialog(flag).show();
        else if (flag == 3) {
            // An empty string opens nothing. Otherwise it is appended to authBaseUrl and opened in
            // GTLoginAuthActivity with pre_activity 0.
            if (!obj.equals("")) {
                String url = AppConfig.authBaseUrl + (String) obj;
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putString("url", url);
                data.putInt("pre_activity", 0);
                intent.putExtras(data);
                intent.setClass(activity, GTLoginAuthActivity.class);
                activity.startActivity(intent);
            }
        } else if (flag == 4) {
            // Flag 4 adds dataSource to the optional list and shows "<name> <code>" plus the added
            // message.
            AppConfig.addOptionalStock(dataSource);
            Toast.makeText(
                    activity,
                    (new StringBuilder(String.valueOf(stockName)))
                            .append(" ")
                            .append(stockCode)
                            .append(GtActivity.getResString(R.string.KlinePage_addToOptionalStock)).toString(),
                    Toast.LENGTH_SHORT).show();
            // pageLayout is invalidated so the page redraws after the stock is added.
            pageLayout.invalidate();
        }
    }

}
