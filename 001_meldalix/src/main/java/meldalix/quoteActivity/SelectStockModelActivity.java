/*
 * Shows a paged, sortable list of stocks returned by a stock-screening model. The model id in the
 * Intent drives requestData, which sends a request to QuoteDataEngine with this activity as the
 * callback. The JSON reply arrives in onResult and is posted to dataHandler, and errors go through
 * onError to messageHandler, so callbacks reach the views only through the two Handlers.
 * parseResult turns the JSON into header and body strings, per-cell colors and one SymbolInfo per
 * row in stockRows. showGrid then builds or reloads the SyncGridView. Header taps, pull paging,
 * focus and configuration changes adjust sortField, sortType, pageIndex and rowsPerPage and call
 * requestData again.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.baseclass.SymbolInfo;
import app.protocol.QuoteDataEngine;
import app.quote.EntryTable;
import app.util.ColorUtil;

import meldalix.control.list.movegrid.listeners.GridMarker;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;

import app.viewActivity.R;

import java.text.DecimalFormat;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectStockModelActivity extends GtActivity implements MessageListener,ResultCallback, MoveListener,GridMarker
{
	/**
	 * Set to true by setActionFlag; nothing in this class resets it.
	 */
	boolean actionFlag = false;
    /**
     * 存储栏目类型标识ID的数组
     */
    Short[] columnIds = null;
    /**
     * 普通数据列表控件
     */
    SyncGridView listGrid;
    /**
     * 栏目数组
     */
    SelectStockModel[] columns = null;
    /**
     * 每页显示数据的行数
     */
    short rowsPerPage;
    /**
     * 数据栏目总页数
     */
    int pageCount;
    private final long fixedId = 1110;
    /**
     * 数据列表单元格颜色
     */
    int[][] cellFlags;
    /**
     * Read by onMessage to look up a stock by list index; it is not assigned in this class.
     */
    private EntryTable stockData;
    /**
     * 无效栏目标识
     */
    private final short defaultValue = -1;
    /**
     * 数据列表排序方式
     */
    private byte sortType = 2;
    /**
     * 排序栏目标识ID
     */
    private short sortField = 1;
    /**
     * 栏目标识ID
     */
    private short modelId = -1;
    /**
     * 数据列表分页页数标识
     */
    private int pageIndex = 0;

    /**
     * 当前选中的股票
     */
    SymbolInfo selectedStock;
    /**
     * 存储主列表数据的变量
     */
    Vector stockRows = new Vector();
    /**
     * ViewFilpper控件
     */
    private ViewFlipper menuFlipper;
    /**
     * 更多菜单PopupWindow控件
     */
    PopupWindow menuPopup;
    /**
     * 更多菜单GridView控件
     */
    private GridView menuGrid;
    /**
     * 主列表布局
     */
    private LinearLayout listContainer;
    /**
     * 更多菜单布局
     */
    private LinearLayout menuLayout;
    /**
     * 底部工具菜单控件
     */
    GridView toolbarGrid;
    /**
     * 底部工具菜单相对的文字数组
     */
    private String[] toolbarMenus;
    /**
     * 底部工具菜单相对的图片数组
     */
    private int[] toolbarIcons = new int[] { R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
            R.drawable.more };
    /**
     * 当前选中的菜单索引
     */
    private int currentTab = 0;

    /**
     * 第一栏的宽度
     */
    private int firstColumnWidth;
    /**
     * 当前排序的列索引
     */
    private int selectedRow = -1;
    private long lastUpdateTime = 0;
    /**
     * Both Handlers are created with the activity, so they bind to the thread that constructs it
     * and let network callbacks reach the views.
     */
    private Handler dataHandler = new SelectStockModelTextHandler(this);
    private Handler messageHandler = new SelectStockModelHandler(this);

    /**
     * Static and package-visible so helper classes in this package, such as the menu listeners,
     * can set the flag on a given activity.
     */
    static void setActionFlag(SelectStockModelActivity activity)
    {
        activity.actionFlag = true;
    }

    /**
     * 功能：以当前选中的股票打开指定的页面
     */
    static void openStockView(SelectStockModelActivity activity, int viewType, int screenId)
    {
        // The code goes under the "stkName" key and the name under "stkCode". StockActivity reads
        // them back the same crossed way, so both sides must change together.
        String stkName = activity.selectedStock.getCode();
        String stkCode = activity.selectedStock.getName();
        byte stkMarketID = activity.selectedStock.getKind();
        byte stkType = activity.selectedStock.getLevel();
        AppView view = new AppView();
        Bundle bundle = new Bundle();
        bundle.putString("stkName", stkName);
        bundle.putString("stkCode", stkCode);
        bundle.putByte("stkMarketID", stkMarketID);
        bundle.putByte("stkType", stkType);
        // StockActivity reads "screenid" in onResume to pick its first screen when no page exists
        // yet.
        bundle.putInt("screenid", screenId);
        view.putExtras(bundle);
        view.setTargetClass(activity, viewType);
        activity.startActivity(view);
    }

    /**
     * 功能：解析返回的选股数据并刷新列表
     */
    static void parseResult(SelectStockModelActivity activity, String content)
    {
        // Any exception while parsing is printed and swallowed, and the list keeps whatever state
        // it reached.
        try
        {
            JSONObject json = new JSONObject(content);
            JSONObject result = json.optJSONObject("result");
            if (result == null)
            {
                activity.onError(GtActivity.getResString(R.string.SelectStockModelActivity_dataerror));
                return;
            }
            // A result code of "2" reports a server-side failure; its "msg" is shown through
            // onError and messageHandler.
            if ("2".equals(result.optString("code")))
            {
                activity.onError(result.optString("msg"));
                return;
            }
            Vector titles = new Vector();
            Vector ids = new Vector();
            // Cleared before refilling so that a grid row index still maps to the same element of
            // stockRows.
            activity.stockRows.removeAllElements();
            activity.titleView.setText(json.optString("title"));
            JSONArray head = json.optJSONArray("head");
            // 昨收价、市场、精度所在的列
            int precloseIndex = -1;
            int marketIndex = -1;
            int precisionIndex = -1;
            if (head != null && head.length() > 0)
            {
                // Title column 0 is the merged name/code column. Its id is -1, equal to
                // defaultValue, so onItemClick never sorts on it.
                activity.columns = new SelectStockModel[head.length()];
                titles.add(GtActivity.getResString(R.string.stockname));
                ids.add(Short.valueOf((short) -1));
                for (int col = 0; col < head.length(); col++)
                {
                    activity.columns[col] = new SelectStockModel(activity);
                    JSONObject item = (JSONObject) head.opt(col);
                    // A missing or non-numeric "id" throws NumberFormatException, which the outer
                    // catch turns into an aborted parse.
                    activity.columns[col].id = Long.parseLong(item.optString("id").trim());
                    activity.columns[col].label = item.optString("label");
                    activity.columns[col].tag = item.optString("tag");
                    activity.columns[col].type = item.optString("type");
                    // A flag counts as true unless it is exactly "0". A missing key gives
                    // optString's empty string, so display and sorting default to on.
                    activity.columns[col].display = !item.optString("display").equals("0");
                    activity.columns[col].sortable = !item.optString("sort").equals("0");
                    // The preclose, precision and marketid columns are never titled; only their
                    // positions are kept for coloring and formatting. Columns 0 and 1 are also
                    // left out because the name and code are merged into the first cell.
                    if ("preclose".equals(activity.columns[col].tag))
                    {
                        precloseIndex = col;
                    }
                    else if ("precision".equals(activity.columns[col].tag))
                    {
                        precisionIndex = col;
                    }
                    else if ("marketid".equals(activity.columns[col].tag))
                    {
                        marketIndex = col;
                    }
                    else if (activity.columns[col].display && col != 0 && col != 1)
                    {
                        titles.add(activity.columns[col].label);
                        // The cast to short keeps only the low 16 bits of the long id.
                        ids.add(Short.valueOf((short) activity.columns[col].id));
                    }
                }
            }
            // If this reply has no "head", columns keeps the array from an earlier reply; it stays
            // null only if no reply has had one.
            if (activity.columns == null)
            {
                return;
            }
            try
            {
                // pageCount is totalRows divided by rowsPerPage, rounded up: 45 rows at 20 per
                // page gives 2 with remainder 5, so 3 pages. A zero rowsPerPage throws
                // ArithmeticException, which this catch absorbs, leaving pageCount unchanged.
                int totalRows = Integer.parseInt(json.optString("totalrow"));
                activity.pageCount = totalRows / activity.rowsPerPage;
                if (totalRows % activity.rowsPerPage != 0)
                {
                    activity.pageCount++;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            int titleCount = titles.size();
            String[] titleArray = new String[titleCount];
            titles.copyInto(titleArray);
            JSONArray body = json.optJSONArray("body");
            // A reply without "body" throws NullPointerException here, which the outer catch
            // swallows.
            int rowCount = body.length();
            String[][] rows = new String[rowCount][titleCount];
            activity.columnIds = new Short[titleCount];
            ids.copyInto(activity.columnIds);
            activity.cellFlags = new int[rowCount][titleCount];
            for (int row = 0; row < body.length(); row++)
            {
                JSONArray values = body.optJSONArray(row);
                if (values != null)
                {
                    SymbolInfo stock = new SymbolInfo();
                    // Body cells start at 1 because cell 0 holds the combined "code|name" text.
                    int cell = 1;
                    for (int col = 0; col < values.length(); col++)
                    {
                        // This relies on column 0 (the name) coming before column 1 (the code).
                        // With name "Bank" and code "600000", cell 0 becomes "600000|Bank".
                        if (col == 1)
                        {
                            rows[row][0] = values.optString(col) + "|" + rows[row][0];
                            stock.setCode(values.optString(col));
                            // The level is always 2. The kind is 1 when the market column holds
                            // "1", otherwise 2, and it is left unset when the reply has no
                            // marketid column.
                            stock.setLevel((byte) 2);
                            if (marketIndex != -1)
                            {
                                if ("1".equals(values.optString(marketIndex)))
                                {
                                    stock.setKind((byte) 1);
                                }
                                else
                                {
                                    stock.setKind((byte) 2);
                                }
                            }
                        }
                        else if (col == 0)
                        {
                            rows[row][0] = values.optString(col);
                            stock.setName(values.optString(col));
                        }
                        else if (activity.columns[col].display)
                        {
                            // A null entry here throws NullPointerException, which aborts the rest
                            // of the reply.
                            String text = values.opt(col).toString();
                            // -1 means the cell gets no comparison color.
                            int color = -1;
                            if ("price".equals(activity.columns[col].type))
                            {
                                if (precloseIndex != -1)
                                {
                                    try
                                    {
                                        // The price and previous close are compared as whole
                                        // numbers to pick a color. The display text is then scaled
                                        // by 10000 and formatted with the row's precision: 123456
                                        // at precision 2 uses "0.00" and shows 12.35.
                                        color = ColorUtil.compareLongColor((long) Float.parseFloat(text),
                                                (long) Float.parseFloat(values.get(precloseIndex).toString()));
                                        if (precisionIndex != -1)
                                        {
                                            int precision = Integer.parseInt(values.get(precisionIndex).toString());
                                            String pattern = "0.";
                                            for (int p = 0; p < precision; p++)
                                            {
                                                pattern = pattern + "0";
                                            }
                                            text = new DecimalFormat(pattern).format(Float.parseFloat(text) / 10000.0F);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else if ("roid0%".equals(activity.columns[col].type))
                            {
                                // The color comes from the sign of the raw text: a leading "-" is
                                // treated like a fall, "0" or "0.0" like no change, anything else
                                // like a rise. The value is scaled by 100 and gets a percent sign:
                                // "150" at precision 2 shows 1.50%.
                                if (text.startsWith("-"))
                                {
                                    color = ColorUtil.compareLongColor(1, 2);
                                }
                                else if (!text.equals("0") && !text.equals("0.0"))
                                {
                                    color = ColorUtil.compareLongColor(2, 1);
                                }
                                else
                                {
                                    color = ColorUtil.compareLongColor(1, 1);
                                }
                                try
                                {
                                    if (precisionIndex != -1)
                                    {
                                        int precision = Integer.parseInt(values.get(precisionIndex).toString());
                                        String pattern = "0.";
                                        for (int p = 0; p < precision; p++)
                                        {
                                            pattern = pattern + "0";
                                        }
                                        DecimalFormat format = new DecimalFormat(pattern);
                                        text = format.format(Float.parseFloat(text) / 100.0F) + "%";
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            rows[row][cell] = text;
                            activity.cellFlags[row][cell] = color;
                            cell++;
                        }
                    }
                    activity.stockRows.add(stock);
                }
            }
            // 第一行为标题行
            String[][] data = new String[rowCount + 1][titleCount];
            for (int row = 0; row < data.length; row++)
            {
                for (int col = 0; col < titleCount; col++)
                {
                    if (row == 0)
                    {
                        data[row][col] = titleArray[col];
                    }
                    else
                    {
                        data[row][col] = rows[row - 1][col];
                    }
                }
            }
            // listGrid is null on the first load and after every re-sort, page change or resize,
            // so the first row becomes the selection each time. An empty body makes elementAt
            // throw, and the outer catch swallows it.
            if (activity.listGrid == null)
            {
                activity.selectedStock = (SymbolInfo) activity.stockRows.elementAt(0);
            }
            activity.showGrid(data);
        }
        catch (Exception e)
        {
            System.out.println("JSON Exception!");
            e.printStackTrace();
        }
        // Reached after a normal parse or a caught exception; the early returns above leave before
        // this line.
        activity.hideProgress();
    }

    /**
     * 功能：创建或刷新数据列表
     *
     */
    private void showGrid(String[][] data)
    {
        // A new grid is built whenever the previous one was discarded. Otherwise the existing grid
        // reloads and refits to the container width.
        if (listGrid == null)
        {
            if (listContainer.getChildCount() > 0)
            {
                listContainer.removeAllViews();
            }
            // data.length counts the header row, and data[0].length gives the column count
            // including the fixed name column.
            listGrid = new SyncGridView(this, data.length, data[0].length, listContainer.getHeight(), 0,
                    firstColumnWidth, data, this, this, 1, R.drawable.stocklistrowdiverbg,R.layout.pull_to_refresh_header,R.layout.pull_to_refresh_bottom);
            listGrid.setFixedStyle(-1, -1, AppConfig.headerSize, false, 0);
            listGrid.setTopStyle(-1, -1, AppConfig.headerSize, false, 0);
            int[] colors = { AppConfig.subtitleSize, 0xffffff00, AppConfig.titleSize, 0xffffffff };
            listGrid.setLeftStyle(-1, AppConfig.subtitleSize, 0, colors);
            listGrid.setBodyStyle(-1, AppConfig.subtitleSize, 0);
            // 设置股票代码列宽度为文字最大宽度
            Paint paint = new Paint();
            paint.setTextSize(AppConfig.subtitleSize);
            // The fixed column is widened to the widest body text measured at subtitleSize, but
            // never made narrower than the grid's default. The loop starts at 1 to skip the
            // header.
            int maxWidth = listGrid.getFixedWidth();
            for (int i = 1; i < data.length; i++)
            {
                int width = (int) paint.measureText(data[i][0]);
                if (width > maxWidth)
                {
                    maxWidth = width;
                }
            }
            listGrid.setFixedWidth(maxWidth);
            listGrid.buildViews();
            int[] location = new int[2];
            // The container's on-screen position is passed to the grid, which uses it for scroll
            // handling.
            listContainer.getLocationOnScreen(location);
            listGrid.setScrollLocation(location);
            listGrid.setViewWidth(listContainer.getWidth());
            listGrid.fitColumnsTo(listContainer.getWidth());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, listContainer.getHeight());
            listGrid.setLayoutParams(params);
            listContainer.addView(listGrid);
            // The sort arrow sits on the last tapped column, and it reads as ascending only when
            // sortType is 0.
            listGrid.setTopIcon(selectedRow, sortType == 0, AppConfig.tabIndex == 0);
        }
        else
        {
            listGrid.setViewWidth(listContainer.getWidth());
            listGrid.fitColumnsTo(listContainer.getWidth());
            listGrid.reload();
        }
        // pageIndex is zero-based and the grid counts pages from 1, so the page indicator appears
        // only for more than one page.
        if (pageCount <= 1)
        {
            listGrid.setTotalPages(1);
        }
        else
        {

            listGrid.updatePageState(pageIndex + 1);
            listGrid.setTotalPages(pageCount);
        }
        listGrid.setSelectedColor(0xff3c3c3c);
        if (cellFlags != null)
        {
            // Flags are stored with the fixed column at index 0, while body columns start at 0 in
            // the grid. Body column m therefore takes cellFlags[k][m + 1], and the fixed column is
            // never colored.
            for (int k = 0; k < cellFlags.length; k++)
            {
                for (int m = 0; m < cellFlags[k].length - 1; m++)
                {
                    listGrid.setBodyCellColor(k, m, cellFlags[k][m + 1]);
                }
            }
        }
        // Rows per page come from the real container height: 900 pixels gives 900 / 70 = 12, times
        // 2 = 24. If this differs from the count just requested, the grid is dropped and the page
        // is re-requested. This settles after one extra request while the height stays the same.
        short rows = (short) (listContainer.getHeight() / 70 * 2);
        if (rows != rowsPerPage)
        {
            rowsPerPage = rows;

            if (listGrid != null)
            {
                listGrid.removeViews();
                listGrid = null;
            }
            requestData();
        }
    }

    /**
     * 功能：把当前选中的股票加入自选股
     */
    static void addToOptional(SelectStockModelActivity activity)
    {
        // As in openStockView, stkName holds the code and stkCode the name; the SymbolInfo below
        // puts each back in its own field.
        String stkName = activity.selectedStock.getCode();
        String stkCode = activity.selectedStock.getName();
        byte stkMarketID = activity.selectedStock.getKind();
        SymbolInfo stock = new SymbolInfo();
        stock.setKind(stkMarketID);
        stock.setName(stkCode);
        stock.setCode(stkName);
        String label = stkName + " " + stkCode;
        // addOptionalStock returning false selects the "already added" text instead of the "added"
        // text.
        String message = AppConfig.addOptionalStock(stock)
                ? label + GtActivity.getResString(R.string.KlinePage_addToOptionalStock)
                : label + GtActivity.getResString(R.string.StockLookUpActivity_hasadded);
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onItemRelease(int index)
    {
        String stockCode, stockName;
        byte stockKind, stockType;

        // The grid's body row index equals the element index in stockRows, because both were
        // filled in the same row order. No "screenid" is sent, so StockActivity opens on screen 0.
        selectedStock = (SymbolInfo) stockRows.elementAt(index);
        stockCode = selectedStock.getCode();
        stockName = selectedStock.getName();
        stockKind = selectedStock.getKind();
        stockType = selectedStock.getLevel();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("stkName", stockCode);
        bundle.putString("stkCode", stockName);
        bundle.putByte("stkMarketID", stockKind);
        bundle.putByte("stkType", stockType);
        intent.putExtras(bundle);
        intent.setClass(this, StockActivity.class);
        startActivity(intent);
    }
    /**
     * 功能：请求主推行情数据
     *
     */
    private void requestData()
    {
        // Each request carries a fresh id from nextId and the current model, page, page size and
        // sort. The reply comes back through onResult or onError on this activity.
        QuoteDataEngine.getInstance().resendAll();

        short netId = QuoteDataEngine.getInstance().nextId();
        QuoteDataEngine.getInstance().sendDetailRequest(modelId, pageIndex, rowsPerPage, sortField, sortType, this,
                netId);
    }

    /**
     * 功能：重置页面状态
     *
     */
    private void resetPaging()
    {
        // Restores the initial sort: field 1, sortType 2 (used before any header tap), and no
        // marked column. Discarding the grid makes showGrid rebuild it from the next reply.
        selectedRow = -1;
        sortField = 1;
        sortType = 2;
        pageIndex = 0;
        pageCount = 0;
        if (listGrid != null)
        {
            listGrid.removeViews();
        }
        listGrid = null;
    }

    @Override
    protected final void onRefresh()
    {
        // 设置标题行高度
        LinearLayout listTitleLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        ViewGroup.LayoutParams para;
        para = listTitleLayout.getLayoutParams();
        // The title row is fixed at 30 pixels.
        para.height = 30;
        listTitleLayout.setLayoutParams(para);
    }

    @Override
    public final void onItemClick(int index)
    {
        // The index is a body column, and columnIds is offset by one because id slot 0 belongs to
        // the fixed name column. Tapping body column 0 sorts on columnIds[1].
        if (columnIds != null)
        {
            if (index + 1 >= 0 && index + 1 < columnIds.length)
            {
                if (columnIds[index + 1] != null && columnIds[index + 1] != defaultValue)
                {
                    // The old sort state is saved first because resetPaging overwrites it.
                    // Repeated taps on one column alternate 0, 1, 0; a tap on a new column always
                    // starts at 0.
                    byte oldSortType = sortType;
                    int oldSelectedRow = selectedRow;
                    resetPaging();
                    selectedRow = index;
                    if (oldSelectedRow == index && oldSortType == 0)
                    {
                        sortType = 1;
                    }
                    else
                    {
                        sortType = 0;
                    }
                    sortField = columnIds[index + 1];
                    showProgress();
                    requestData();
                }
            }
        }
    }

    @Override
    public final void onResult(int operationType, Object result)
    {
        // A result that is not a String throws ClassCastException on the calling thread, before
        // anything reaches dataHandler.
        Message msg = new Message();
        msg.obj = (String) result;
        dataHandler.sendMessage(msg);
    }

    @Override
    public final void onError(String content)
    {
        Message msg = new Message();
        msg.obj = content;
        messageHandler.sendMessage(msg);
    }

    @Override
    public final void onMessage(int type, Object data)
    {
        // Only message type 2 is handled; any failure, including a null stockData or an
        // out-of-range index, is silently ignored.
        if (type == 2)
        {
            try
            {
                int index = ((Integer) data).intValue();
                String stockCode = stockData.entries[index].stock.description;
                String stockName = stockData.entries[index].stock.signature;
                byte stockKind = stockData.entries[index].stock.majorVersion;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("stkName", stockCode);
                bundle.putString("stkCode", stockName);
                bundle.putByte("stkMarketID", stockKind);
                intent.putExtras(bundle);
                intent.setClass(this, StockActivity.class);
                startActivity(intent);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public final void onPullNext()
    {
        // Paging forward is allowed only below the last page; with pageCount 0 or 1 it just shows
        // the last-page toast.
        if (pageIndex < pageCount - 1)
        {
            if (listGrid != null)
            {
                listGrid.removeViews();
            }
            listGrid = null;
            pageIndex++;
            requestData();
        }
        else
        {
            Toast toast = Toast.makeText(this, GtActivity.getResString(R.string.list_final_page), 2000);
            toast.show();
        }
    }

    @Override
    public final void onPullPrevious()
    {

        // Paging back stops at page 0; otherwise the grid is dropped and the previous page is
        // requested.
        if (pageIndex > 0)
        {
            if (listGrid != null)
            {
                listGrid.removeViews();
            }
            listGrid = null;
            pageIndex--;
            requestData();
        }
        else
        {
            Toast toast = Toast.makeText(this, GtActivity.getResString(R.string.list_frist_page), 2000);
            toast.show();
        }
    }

    @Override
    public final void onOrderChanged()
    {
    }

    @Override
    public final void onLoaded()
    {
        // The grid's first load triggers a data request.
        requestData();
    }

    /**
     * 当屏幕方向变化时，此方法会被调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // The grid is rebuilt only when the display size actually changed.
        if ((width != screenWidth) || (height != screenHeight))
        {
            screenWidth = width;
            screenHeight = height;
            if (listContainer.getChildCount() > 0)
            {
                if (listGrid != null)
                {
                    listGrid.removeViews();
                    listGrid = null;
                }
                listContainer.removeAllViews();
            }
            listContainer.setBackgroundColor(0xff000000);
            // This first estimate uses screen height: 800 gives (800 - 100) / 70 = 10. showGrid
            // later replaces it with the container-based count and may request once more.
            rowsPerPage = (short) ((screenHeight - 100) / 70);
            showProgress();
            // A resize also returns to page 0 and the default sort.
            resetPaging();
            requestData();
        }
    }

    /**
     * 窗口获得焦点时计算行数并请求数据
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Data is requested only when focus returns while the paused flag is set. listContainer
        // has a real height by then, unlike in onCreate, where it has not been laid out.
        if (hasFocus && paused)
        {
            paused = false;
            showProgress = true;
            rowsPerPage = (short) (listContainer.getHeight() / 70 * 2);
            showProgress();
            requestData();
        }
        return;
    }

    /**
     * 初始化界面布局文件组件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectstockmodel_layout);
        this.firstColumnWidth = (int) getResources().getDimension(R.dimen.LIST_FIRST_COLUMN_WIDTH);
        this.toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
        this.listContainer = (LinearLayout) findViewById(R.id.listpane);
        // 取得Intent传过来的栏目信息
        Bundle bundle = this.getIntent().getExtras();
        // getExtras returning null makes this line throw. The title from the Intent shows only
        // until parseResult replaces it with the reply's title.
        this.modelId = bundle.getShort("modelID");
        String title = bundle.getString("title");

        if (AppConfig.screenType.equals("HVGA"))
        {
            // 表示跑在了HVGA模式的手机上
            Message m = new Message();
            // On HVGA screens an empty message is sent to the handler inherited from GtActivity.
            handler.sendMessage(m);
        }
        leftLogo = (ImageView) this.findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
        rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);

        this.currentTab = 0;
        titleView = (TextView) this.findViewById(R.id.TitleText);
        titleView.setText(title);
        // 下面是更多的菜单界面初化化
        menuFlipper = new ViewFlipper(this);
        menuLayout = new LinearLayout(this);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuGrid = new GridView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        menuGrid.setLayoutParams(lp);
        menuGrid.setSelector(R.drawable.toolbar_menu_item);
        menuGrid.setNumColumns(4);
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);
        // The more menu holds eight icon entries in four columns. Its clicks go to
        // SelectStockModelItemClickListener, which receives this activity.
        menuGrid.setAdapter(createMenuAdapter(GtActivity.getResStringArray(R.array.SelectStockModelActivity_GridView_menu), new int[] { R.drawable.fenshi,
                R.drawable.kline, R.drawable.baojia, R.drawable.buy, R.drawable.yanjiu, R.drawable.two_stock_com, R.drawable.jiaruzixuan, R.drawable.sell }));
        menuGrid.setOnItemClickListener(new SelectStockModelItemClickListener(this));
        menuLayout.addView(menuGrid);
        menuFlipper.addView(menuLayout);
        // The flipper holds a single layout, and its flip interval is 60000 ms.
        menuFlipper.setFlipInterval(60000);

        menuPopup = new PopupWindow(menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        // The popup is made focusable so it takes key input while shown.
        menuPopup.setFocusable(true);
        menuPopup.update();
        this.toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
        this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        this.toolbarGrid.setNumColumns(5);
        this.toolbarGrid.setGravity(Gravity.CENTER);
        this.toolbarGrid.setHorizontalSpacing(5);
        // The bottom toolbar pairs the toolbar_menus strings with the five icons in toolbarIcons.
        this.toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
        toolbarGrid.setOnItemClickListener(new SelectStockModelMenuClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // Clears showProgress so a progress indicator is not requested while the activity is in
        // the background.
        showProgress = false;
        super.onPause();
    }
}
