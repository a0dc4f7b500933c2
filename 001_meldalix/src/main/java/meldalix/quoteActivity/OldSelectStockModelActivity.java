/*
 * Shows a stock-selection model as a scrolling table and opens a stock's detail screen when a row
 * is picked. The table request for indexId is sent from onWindowFocusChanged when focus arrives
 * while the inherited paused flag is set. onResult keeps an EntryTable in stockData and posts to
 * refreshHandler, and showStockTable runs fillStockTable and then hides the progress dialog.
 * fillStockTable builds header and body rows from the table's nonzero column codes, using
 * getColumnTitle for titles and getTAGRECORDCellValue for each cell's text and color, and puts a
 * new SyncGridView into listPane each time. Row picks index stockData.entries by body row, with
 * the header left out.
 */
package meldalix.quoteActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import meldalix.accountanalysis.AccountAnalysisActivity;
import meldalix.infoActivity.GTinformationActivity;
import app.viewActivity.SystemSetActivity;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;
import app.protocol.QuoteDataEngine;
import app.quote.EntryTable;
import app.quote.TagRecord;
import app.util.ColorUtil;
import app.util.ValueFormat;

import app.viewActivity.R;

import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.newlistctrl.MyListCtrl;

import java.util.Vector;

/**
 * 选股模型
 */
public class OldSelectStockModelActivity extends GtActivity implements MessageListener, ResultCallback, MoveListener {
	boolean responseHandled = false;
	/**
	 * Static reference that onCreate points at the newest instance; each later instance replaces
	 * it.
	 */
	private static OldSelectStockModelActivity instance5 = null;
	private SyncGridView stockGrid;
	private LinearLayout listPane;
	private final long refreshInterval = 1110L;
	private long lastUpdateTime = 0L;
	/**
	 * Width of the fixed name column, read from LIST_FIRST_COLUMN_WIDTH and passed to
	 * SyncGridView.
	 */
	private int firstColumnWidth;
	GridView toolbarGrid;
	private MyListCtrl stockList;
	private int selection;
	private LinearLayout menuPane;
	private GridView menuGrid;
	private ViewFlipper flipper;

	/**
	 * Five toolbar icons, paired by position with toolbarMenus.
	 */
	private int toolbarIcons[] = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	/**
	 * Paired by position with gridMenuTitles; the click switch in onCreate uses the same order.
	 */
	private final int menuIcons[] = { R.drawable.zhanghuzhenduan,
			R.drawable.service_center, R.drawable.my_space, R.drawable.set };
	/**
	 * Each row is {column code, title}. Codes are Integers that getColumnTitle compares with the
	 * short codes found in EntryTable.codes.
	 */
	private final Object columnTable[][] = {
			{ 2, "日期" },
			{ 3, "时间" },
			{ 4, "昨收" },
			{ 5, "今开" },
			{ 6, "最高" },
			{ 7, "最低" },
			{ 8, "当前价" },
			{ 9, "成交量" },
			{ 10, "现手" },
			{ 11, "成交额" },
			{ 32, "外盘" },
			{ 33, "量比" },
			{ 34, "涨跌幅" },
			{ 35, "涨跌额" },
			{ 36, "5分钟涨跌幅" },
			{ 37, "换手率" },
			{ 38, "委比" },
			{ 39, "委差" },
			{ 40, "市盈率" },
			{ 41, "振幅" },
			{ 42, "均价" },
			{ 43, "5日均量" },

			{ 2000, "周收盘价" }, { 2001, "周涨跌幅" }, { 2002, "周开盘价" },
			{ 2003, "周 换手率" }, { 2010, "上涨天数" }, { 2011, "下跌天数" },
			{ 2020, "周增减量" }, { 2021, "周涨跌幅" }, { 2031, "关注度" },
			{ 2041, "5日涨跌" }, { 2042, "10日涨跌" }, { 2043, "收盘价" } };

	/**
	 * 获得列名称
	 */
	private String getColumnTitle(short columnID) {
		// Linear search for the first row whose code matches, with the title localized. A code
		// absent from columnTable returns null, which then becomes a null header cell.
		String title = null;
		for (int i = 0; i < this.columnTable.length; i++) {
			Object[] item = this.columnTable[i];
			if (columnID == ((Integer) item[0]).intValue()) {
				title = localize((String) item[1]);
				break;
			}
		}
		return title;
	}

	/**
	 * 设置股票列表
	 */
	private synchronized void fillStockTable(EntryTable stockData) {
		// lineTable holds one Vector of strings per row and lineColor the matching Vector of color
		// ints, header first, so row r of each describes table row r.
		Vector lineTable = new Vector();
		Vector lineColor = new Vector();

		// 添加表头
		{
			Vector line = new Vector();
			Vector color = new Vector();
			line.addElement(localize("股票名称"));
			color.addElement(-1907998);
			// Zero codes are skipped here and in every body row alike, so header and body rows
			// keep the same length. For example, codes {8, 0, 34} give the header cells name, 当前价,
			// 涨跌幅 and code, four cells in all.
			for (int i = 0; i < stockData.codes.length; i++) {
				if (stockData.codes[i] != 0) {
					line.addElement(getColumnTitle(stockData.codes[i]));
					color.addElement(-1907998);
				}
			}
			line.addElement(localize("股票代码"));
			color.addElement(-1907998);
			lineTable.addElement(line);
			lineColor.addElement(color);
		}

		TagRecord[] data = stockData.entries;
		for (int i = 0; i < data.length; i++) {
			Vector line = new Vector();
			Vector color = new Vector();
			// The first cell joins description and signature with "|", and the last cell repeats
			// signature alone. The color loop below skips the first cell's yellow but applies the
			// last one's.
			line.addElement(data[i].stock.description + "|" + data[i].stock.signature);
			color.addElement(Color.YELLOW);
			for (int j = 0; j < stockData.codes.length; j++) {
				if (stockData.codes[j] != 0) {
					// tmp[1] is a boxed Integer, and the color loop casts it back, so
					// getTAGRECORDCellValue must keep returning an Integer there.
					Object[] tmp = getTAGRECORDCellValue(data[i], stockData.codes[j]);
					line.addElement(tmp[0]);
					color.addElement(tmp[1]);
				}
			}
			line.addElement(data[i].stock.signature);
			color.addElement(Color.YELLOW);

			lineTable.addElement(line);
			lineColor.addElement(color);
		}

		// The column count comes from the header row, which always exists, so table[0] is always
		// valid. With 3 entries and codes {8, 0, 34} the table is 4 by 4. With no entries it holds
		// only the header, and the row loops below do nothing.
		String table[][] = new String[lineTable.size()][((Vector) lineTable.elementAt(0)).size()];
		for (int i = 0; i < lineTable.size(); i++) {
			((Vector) lineTable.elementAt(i)).toArray(table[i]);
		}

		// Each refresh drops the previous grid before adding the new one, so listPane holds one
		// SyncGridView.
		if (this.listPane.getChildCount() > 0) {
			this.listPane.removeAllViews();
		}

		// The grid is sized from listPane's current height and width. The style setters run before
		// buildViews, and the width fitting runs after it.
		this.stockGrid = new SyncGridView(this, table.length, table[0].length,
				this.listPane.getHeight(), Color.BLACK, this.firstColumnWidth, table,
				this, null, 2, R.drawable.stocklistrowdiverbg, R.layout.pull_to_refresh_header,R.layout.pull_to_refresh_bottom);
		this.stockGrid.enableSelectedBackground();
		this.stockGrid.setTopStyle(-1, -1, AppConfig.headerSize, false, 0x77001D2E);
		this.stockGrid.setFixedStyle(-1,-1, AppConfig.headerSize, false, 0x77001D2E);
		this.stockGrid.setBodyStyle(-65536, AppConfig.subtitleSize, 0);
		this.stockGrid.buildViews();
		this.stockGrid.setViewWidth(this.listPane.getWidth());
		this.stockGrid.fitColumnsTo(this.listPane.getWidth());
		ViewGroup.LayoutParams rep = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				this.listPane.getHeight());
		this.stockGrid.setLayoutParams(rep);

		this.listPane.addView(this.stockGrid);
		this.stockGrid.setTotalPages(-1);
		this.stockGrid.setPageState(1, false);

		// Runs once per body row, which is table.length minus the header row. Body cell (i, j)
		// is table cell (i + 1, j + 1); the left name column is left to setLeftRowOffsets.
		for (int i = 0; i < table.length - 1; i++) {
			this.stockGrid.setLeftRowOffsets(i, new int[] {
					AppConfig.subtitleSize, Color.YELLOW, AppConfig.titleSize, Color.WHITE });
			Vector color = (Vector) lineColor.elementAt(i + 1);
			// For example, with two nonzero codes a color row has 4 entries, so j runs from 0 to
			// 2. That sets body columns 0 to 2 from entries 1 to 3: the two value colors and the
			// yellow of the code column.
			for (int j = 0; j < color.size() - 1; j++) {
				this.stockGrid.setBodyCellColor(i, j,
						((Integer) color.elementAt(j + 1)).intValue());
			}
		}
	}

	/**
	 * 取得单元格的显示文字和颜色
	 */
	private Object[] getTAGRECORDCellValue(TagRecord record, short code) {
		// Returns {text, color}. Any code without a case, including 2 and 3, which do have titles
		// in columnTable, gets null text and color -1.
		Object[] cell = new Object[2];
		int color;
		String text;
		switch (code) {
		// Decimal values go through ValueFormat.formatDecimal with record.stock.patchVersion as
		// its second argument. Cells with no comparison use color -1.
		case 4:
			text = "" + ValueFormat.formatDecimal(record.preClose, record.stock.patchVersion);
			color = -1;
			break;
		case 5:
			text = ValueFormat.formatDecimal(record.open, record.stock.patchVersion);
			// Open, high, low and price are colored against preClose.
			color = ColorUtil.compareLongColor(record.open, record.preClose);
			break;
		case 6:
			text = "" + ValueFormat.formatDecimal(record.high, record.stock.patchVersion);
			color = ColorUtil.compareLongColor(record.high, record.preClose);
			break;
		case 7:
			text = "" + ValueFormat.formatDecimal(record.low, record.stock.patchVersion);
			color = ColorUtil.compareLongColor(record.low, record.preClose);
			break;
		case 8:
			text = ValueFormat.formatDecimal(record.price, record.stock.patchVersion);
			color = ColorUtil.compareLongColor(record.price, record.preClose);
			break;
		case 9:
			text = ValueFormat.formatWithUnit(record.volume);
			color = -1;
			break;
		case 10:
			text = "" + record.currentVolume;
			color = -1;
			break;
		case 11:
			text = ValueFormat.formatWithUnit(record.amount);
			color = -1;
			break;
		// Codes 32 and 42 always produce an empty cell.
		case 32:
			text = "";
			color = -1;
			break;
		case 33:
			text = ValueFormat.formatDecimal(record.volumeRatio, record.stock.patchVersion);
			color = -1;
			break;
		case 34:
			text = ValueFormat.formatSignedPercent(record.changeRate, record.stock.patchVersion);
			// Change percent and change amount are colored by price against preClose, not by
			// their own sign.
			color = ColorUtil.compareLongColor(record.price, record.preClose);
			break;
		case 35:
			text = ValueFormat.formatDecimal(record.change, record.stock.patchVersion);
			color = ColorUtil.compareLongColor(record.price, record.preClose);
			break;
		case 36:
			text = ValueFormat.formatPercentOf(record.fiveMinChange, record.stock.patchVersion);
			// The five-minute change is colored by its own sign against zero, unlike codes 34 and
			// 35.
			color = ColorUtil.compareLongColor(record.fiveMinChange, 0);
			break;
		case 37:
			text = ValueFormat.formatPercentOf(record.turnoverRate, record.stock.patchVersion);
			color = -1;
			break;
		case 38:
			text = ValueFormat.formatPercentOf(record.riseSpeed, record.stock.patchVersion);
			color = -1;
			break;
		case 39:
			text = ValueFormat.formatDecimal(record.bidDiff, record.stock.patchVersion);
			color = -1;
			break;
		case 40:
			text = ValueFormat.formatDecimal(record.amplitude, record.stock.patchVersion);
			color = -1;
			break;
		case 41:
			text = ValueFormat.formatPercentOf(record.marketValue, record.stock.patchVersion);
			color = -1;
			break;
		case 42:
			text = "";
			color = -1;
			break;
		case 43:
			text = "" + record.fiveDayAvgVolume;
			color = -1;
			break;
		case 2000:
			text = "" + ValueFormat.formatDecimal(record.weekClose, record.stock.patchVersion);
			color = -1;
			break;
		case 2001:
			text = ValueFormat.formatDecimal(record.weekChangePercent, record.stock.patchVersion);
			// Weekly change and weekly open are both colored by weekClose against weekOpen.
			color = ColorUtil.compareLongColor(record.weekClose, record.weekOpen);
			break;
		case 2002:
			text = ValueFormat.formatDecimal(record.weekOpen, record.stock.patchVersion);
			color = ColorUtil.compareLongColor(record.weekClose, record.weekOpen);
			break;
		case 2003:
			text = ValueFormat.formatPercentOf(record.weekTurnover, record.stock.patchVersion);
			color = -1;
			break;
		case 2010:
			text = "" + record.upDays;
			color = -1;
			break;
		case 2011:
			text = "" + record.downDays;
			color = -1;
			break;
		case 2020:
			text = "" + record.weekVolumeChange;
			color = -1;
			break;
		case 2021:
			text = ValueFormat.formatDecimal(record.weekPriceChange, record.stock.patchVersion);
			color = -1;
			break;
		case 2031:
			text = "" + record.attention;
			color = -1;
			break;
		case 2041:
			text = ValueFormat.formatPercentOf(record.fiveDayChange, record.stock.patchVersion);
			color = -1;
			break;
		case 2042:
			text = ValueFormat.formatPercentOf(record.tenDayChange, record.stock.patchVersion);
			color = -1;
			break;
		case 2043:
			text = ValueFormat.formatDecimal(record.closePrice, record.stock.patchVersion);
			color = -1;
			break;
		default:
			color = -1;
			text = null;
			break;
		}
		cell[0] = text;
		cell[1] = color;
		return cell;
	}

	private String[] toolbarMenus;

	private String[] gridMenuTitles;
	private Handler refreshHandler = new OldSelectStockRefreshHandler(this);

	private Handler messageHandler = new OldSelectStockMessageHandler(this);

	static void markResponseHandled(OldSelectStockModelActivity activity) {
		activity.responseHandled = true;
	}

	/**
	 * Fills the table first, then hides the progress dialog opened by showProgress.
	 */
	static void showStockTable(OldSelectStockModelActivity activity, EntryTable table) {
		activity.fillStockTable(table);
		activity.hideProgress();
	}

	/**
	 * 恢复TitleBar的高度
	 */
	@Override
	protected final void onRefresh() {
		// LayoutParams heights are in pixels, so the title bar is set to 30 px.
		LinearLayout titlePane = (LinearLayout)this.findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lp = titlePane.getLayoutParams();
		lp.height = 30;
		titlePane.setLayoutParams(lp);
	}

	EntryTable stockData;
	private short indexId;
	private short preIndexId;
	PopupWindow menuPopup;

	/**
	 * Empty; rows are opened from onItemRelease and onMessage.
	 */
	@Override
	public final void onItemClick(int position) {
	}

	@Override
	public final void onResult(int id, Object value) {
		// Only an EntryTable is stored and triggers a redraw; any other value is dropped without
		// posting a message.
		if (value instanceof EntryTable) {
			this.stockData = (EntryTable) value;

			// 刷新界面
			Message message = new Message();
			this.refreshHandler.sendMessage(message);
		}
	}

	@Override
	public final void onError(String errorMessage) {
		Message message = new Message();
		message.obj = errorMessage;
		this.messageHandler.sendMessage(message);
	}

	/**
	 * 点释放触发
	 */
	@Override
	public final void onItemRelease(int position) {
		// stockData is null until the first EntryTable arrives, so a release before then opens
		// nothing. position is a body row, and it matches entries[position] because the header is
		// not in entries. stkName, stkCode and stkMarketID carry description, signature and
		// majorVersion to StockActivity.
		if (this.stockData != null) {
			// 组建参数
			String stkName = this.stockData.entries[position].stock.description;
			String stkCode = this.stockData.entries[position].stock.signature;
			byte stkCodeNum = this.stockData.entries[position].stock.majorVersion;
			Intent i = new Intent();
			Bundle bun = new Bundle();
			bun.putString("stkName", stkName);
			bun.putString("stkCode", stkCode);
			bun.putByte("stkMarketID", stkCodeNum);
			i.putExtras(bun);
			i.setClass(this, StockActivity.class);
			this.startActivity(i);
		}
	}

	@Override
	public final void onMessage(int messageType, Object messageObj) {
		// Type 2 carries a boxed Integer row position and opens StockActivity the same way
		// onItemRelease does; other types are ignored. Any exception, such as null stockData, a
		// non-Integer object or an out-of-range position, is caught, and nothing opens.
		if (messageType == 2) {
			try {
				int position = (Integer) messageObj;
				// 组建参数
				String stkName = this.stockData.entries[position].stock.description;
				String stkCode = this.stockData.entries[position].stock.signature;
				byte stkCodeNum = this.stockData.entries[position].stock.majorVersion;
				Intent i = new Intent();
				Bundle bun = new Bundle();
				bun.putString("stkName", stkName);
				bun.putString("stkCode", stkCode);
				bun.putByte("stkMarketID", stkCodeNum);
				i.putExtras(bun);
				i.setClass(this, StockActivity.class);
				this.startActivity(i);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onPullNext() {
	}

	@Override
	public final void onPullPrevious() {
	}

	@Override
	public final void onOrderChanged() {
	}

	/**
	 * 显示进度条
	 */
	@Override
	public final void showProgress() {
		// Blank title, indeterminate and cancelable; the dialog is kept in the inherited
		// progressDialog.
		progressDialog = ProgressDialog.show(this, "", getResString(R.string.progress_dialog_message), true, true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.stockList != null) {
			this.stockList.setScrollOffset(0, 0);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		this.gridMenuTitles = getResStringArray(R.array.DataAnalysisActivity_GridView_menu);

		setContentView(R.layout.selectstockmodel_layout);
		// getDimension returns pixels as a float, which is truncated to int here.
		this.firstColumnWidth = (int) this.getResources().getDimension(
				R.dimen.LIST_FIRST_COLUMN_WIDTH);
		this.listPane = (LinearLayout) findViewById(R.id.listpane);
		Bundle bunde = this.getIntent().getExtras();
		// Extras must be present. indexID picks the table requested in onWindowFocusChanged, and
		// title becomes the title bar text.
		this.indexId = bunde.getShort("indexID");
		this.preIndexId = bunde.getShort("preID");
		// 标题
		String title = bunde.getString("title");

		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			this.handler.sendMessage(message);
		}

		// 左按钮
		this.leftLogo = (ImageView) findViewById(R.id.backLogo);
		this.leftLogo.setOnTouchListener(this);

		// 右按钮
		this.rightLogo = (ImageView) findViewById(R.id.queryLogo);
		this.rightLogo.setOnTouchListener(this);
		instance5 = this;

		this.selection = 0;
		// 标题
		this.titleView = (TextView) findViewById(R.id.TitleText);
		// 初始化标题
		this.titleView.setText(title);

		 // 初始化菜单项
		this.flipper = new ViewFlipper(this);
		this.menuPane = new LinearLayout(this);
		this.menuPane.setOrientation(LinearLayout.VERTICAL);

		this.menuGrid = new GridView(this);
		this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
		this.menuGrid.setNumColumns(4);
		this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.menuGrid.setVerticalSpacing(10);
		this.menuGrid.setHorizontalSpacing(10);
		this.menuGrid.setPadding(10, 10, 10, 10);
		this.menuGrid.setGravity(Gravity.CENTER);

		this.menuGrid.setAdapter(createMenuAdapter(gridMenuTitles, menuIcons));
		this.menuGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, android.view.View v,
					int position, long id) {
				switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(OldSelectStockModelActivity.this,
							AccountAnalysisActivity.class);
					startActivity(intent);
					break;

				case 1:
					intent = new Intent();
					intent.putExtra("title", getResString(R.string.HomeViewActivity_online_services));
					intent.putExtra("url", AppConfig.serviceCenterUrl + AppConfig.appendUserParams("&"));
					intent.setClass(OldSelectStockModelActivity.this,
							GTinformationActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent();
					intent.putExtra("title", getResString(R.string.HomeViewActivity_my_zone));
					intent.putExtra("url", AppConfig.mySpaceUrl + AppConfig.appendUserParams("&"));
					intent.setClass(OldSelectStockModelActivity.this,
							GTinformationActivity.class);
					startActivity(intent);
					break;
				// The fourth item opens SystemSetActivity, matching the set icon in menuIcons.
				case 3:
					intent = new Intent();
					intent.setClass(OldSelectStockModelActivity.this,
							SystemSetActivity.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}

		});

		this.menuPane.addView(this.menuGrid);
		this.flipper.addView(this.menuPane);
		this.flipper.setFlipInterval(60000);

		this.menuPopup = new PopupWindow(this.flipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.menu_bg));
		this.menuPopup.setFocusable(true);
		this.menuPopup.update();

		// 底部工具栏
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, android.view.View v,
					int position, long id) {
				// Each click builds a new OldSelectStockMenuListener and passes the click
				// arguments to it unchanged.
				new OldSelectStockMenuListener(OldSelectStockModelActivity.this).onItemClick(parent, v, position, id);
			}
		});
	}

	@Override
	protected void onPause() {
		// The inherited showProgress flag is false while paused and set true again in onResume,
		// each time before the super call.
		showProgress = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		showProgress = true;
		super.onResume();
	}

	/**
	 * 窗口获得焦点时补发请求
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Needs both focus and the inherited paused flag. Clearing paused first means later focus
		// changes do not resend until paused is set again. The steps mirror the catalog screen's
		// request but call sendIdRequest, not sendIdRequestV2, with indexId and this activity as
		// the callback.
		if (hasFocus && paused) {
			paused = false;
			showProgress=true;
			// 显示刷新
			showProgress();
			// 发请求
			QuoteDataEngine.getInstance().resendAll();
			
			short id= QuoteDataEngine.getInstance().nextId();
			QuoteDataEngine.getInstance().sendIdRequest(indexId, this, id);
		}
	}
}
