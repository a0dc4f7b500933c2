/*
 * Shows a paged fund quote list. onCreate picks a fund type and board from the launching intent,
 * builds a query body and calls requestPage, which sends it through RequestSender with this
 * activity as the callback. onResponse stores the bytes and hands rendering to responseHandler.
 * renderGrid parses the page XML into a table with a header row and one row per record, rebuilds
 * the SyncGridView in listPane, keeps the previous and next page urls and queries, and schedules a
 * FundRefreshTask. Page turns swap baseUrl and requestData before calling requestPage again, and
 * onPause cancels the timer and the request in flight.
 */
package meldalix.fundActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;

import meldalix.control.ToolsBar;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.newlistctrl.MyListCtrl;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import app.viewActivity.HomeViewActivity;

import app.protocol.QuoteDataEngine;

import app.util.ColorUtil;
import app.util.StringUtil;

import java.util.Timer;

public class FundListActivity extends GtActivity implements MessageListener,
		NetworkCallback, MoveListener {

	GridView toolbarGrid;
	private ViewFlipper flipper;
	PopupWindow menuPopup;
	private LinearLayout menuContainer;
	private GridView menuGrid;
	private ToolsBar toolsBar;
	private LinearLayout listPane;
	private MyListCtrl listCtrl;
	/**
	 * Latest raw response, kept for responseHandler. It is cleared before each new request and on
	 * destroy.
	 */
	byte[] responseData = null;
	private String[] toolbarMenus;
	private int[] toolbarIcons = new int[] {
			app.viewActivity.R.drawable.home,
			app.viewActivity.R.drawable.zixuan,
			app.viewActivity.R.drawable.info,
			app.viewActivity.R.drawable.trade,
			app.viewActivity.R.drawable.more };
	private long lastTapTime = 0;
	private Timer refreshTimer;
	/**
	 * Auto-refresh interval in seconds, taken from the page's refresh attribute. requestPage and
	 * onPause set it to 0.
	 */
	int refreshDelay;
	/**
	 * Target url of the next request. Page turns replace it with the previous or next page url.
	 */
	String baseUrl = AppConfig.fundsUrl;
	byte[] requestData;
	/**
	 * Id of the request in flight, passed to RequestSender.cancel before the next send. It is -1
	 * before the first send and after onPause.
	 */
	int requestId = -1;

	String[] fundMarketNames;
	String[] futureMarketNames;
	private int firstColumnWidth;
	/**
	 * Number of rows that fit listPane, recomputed in renderGrid as height / 70 * 2. When the
	 * value changes, the page is reloaded once.
	 */
	private short rowLimit = 15;
	private PageXmlParser pageParser;
	private SyncGridView moveGrid;

	private int pageSize = 20;
	private String board = "38";
	private String style = "10";
	private String sort = "0";
	private String pageNo = "0";
	private String fundType = "open"; // 基金（open：开放式基金，close：封闭式基金，lof：LOF基金，etf：ETF基金，
										// shangzheng：上证LOF，shenzheng：深证LOF）

	private int pageIndex;
	/**
	 * pageIndex holds the zero-based curindex and pageCount the pagecount. A next page is allowed
	 * while pageIndex < pageCount - 1, and a previous page while pageIndex > 0.
	 */
	private int pageCount;
	/**
	 * Url and query body of the neighbouring pages, split from the prevpage and nextpage
	 * attributes. They are null when the page gives no such link.
	 */
	private String prevPageUrl;
	private byte[] prevPageQuery;
	private String nextPageUrl;
	private byte[] nextPageQuery;
	private boolean loading;

	/**
	 * refreshHandler gets an empty message on cancel and on error, and responseHandler gets one on
	 * each response. Both are built with this activity.
	 */
	private Handler refreshHandler = new FundConnectFailedHandler(this);

	private Handler responseHandler = new FundRefreshHandler(this);

	/**
	 * Builds the form-style request body for queryType. Types 1, 2 and 5 also record their
	 * parameters in fundType, board, style, sort and pageNo, so those fields follow the last
	 * query. An unknown type leaves the string empty. Example: {"20", "open"} with type 1 gives
	 * ctype=navlist&pagesize=20&fundtype=open. getBytes encodes with the platform default charset.
	 */
	private byte[] buildQuery(String[] params, int queryType) {
		// 拼接请求报文
		String queryString = "";
		switch (queryType) {
		case 1: {
			queryString = "ctype=navlist&pagesize=" + params[0] + "&fundtype="
					+ params[1];
			fundType = params[1];
		}
			break;
		case 2: {
			queryString = "ctype=quote&pagesize=" + params[0] + "&board="
					+ params[1] + "&style=" + params[2] + "&sort=" + params[3]
					+ "&pageno=" + params[4];
			board = params[1];
			style = params[2];
			sort = params[3];
			pageNo = params[4];
		}
			break;
		case 3: {
			queryString = "ctype=fundcompany" + "&pagesize=" + params[0];
		}
			break;
		case 5: {
			queryString = "ctype=fundgrade" + "&pagesize=" + params[0]
					+ "&fundtype=" + params[1];
			fundType = params[1];
		}
			break;
		case 6:
			queryString = "ctype=fundcommend" + "&pagesize=" + params[0]
					+ "&commendtype=" + params[1];
			break;
		}
		return queryString.getBytes();
	}

	/**
	 * Synchronized on the activity, so two renders cannot interleave while they rebuild listPane.
	 * Any exception, such as a missing attribute that makes parseInt fail, ends the render at that
	 * point.
	 */
	synchronized void renderGrid(byte[] content) {

		try {
			pageParser = new PageXmlParser();
			pageParser.parseXml(content);

			String[] headers = pageParser.config.getRowTitleValues("text");
			// these attributes are parsed but not used
			pageParser.config.getRowTitleInts("txtcolor");
			pageParser.config.getRowTitleValues("align");
			ColorUtil.parseHexColor(pageParser.config
					.getRowTitleAttr("bgcolor"));
			ColorUtil.parseHexColor(pageParser.config
					.getTableAttr("selcolor"));
			Integer.parseInt(pageParser.config
					.getTableAttr("border"));
			ColorUtil.parseHexColor(pageParser.config
					.getTableAttr("bordercolor"));

			// All four page attributes must parse as integers, or the render stops in the catch
			// block before listPane is touched.
			int totalPage = Integer.parseInt(pageParser.config
					.getPageAttr("pagecount"));
			int totalRow = Integer.parseInt(pageParser.config
					.getPageAttr("size"));
			int currentPage = Integer.parseInt(pageParser.config
					.getPageAttr("curindex"));
			int updateInterval = Integer.parseInt(pageParser.config
					.getPageAttr("refresh"));
			String pre = pageParser.config.getPageAttr("prevpage");
			String nxt = pageParser.config.getPageAttr("nextpage");

			pageCount = totalPage;
			pageIndex = currentPage;
			refreshDelay = updateInterval;
			nextPageUrl = nxt;
			nextPageQuery = null;
			nextPageUrl = null;
			// pos is treated as the index just after '?'. substring(pos) becomes the query body
			// and substring(0, pos - 1) the url without the '?'. For "list?pageno=2", pos 5 gives
			// url "list" and query "pageno=2".
			if (nxt != null && nxt.length() > 0) {
				int pos = StringUtil.indexAfter(nxt, "?");
				nextPageQuery = nxt.substring(pos).getBytes();
				nextPageUrl = nxt.substring(0, pos - 1);
			}
			prevPageQuery = null;
			prevPageUrl = null;
			if (pre != null && pre.length() > 0) {
				int pos = StringUtil.indexAfter(pre, "?");
				prevPageQuery = pre.substring(pos).getBytes();
				prevPageUrl = pre.substring(0, pos - 1);
			}

			// one header row plus one row per record
			String[] titles = pageParser.config.getRowTitleValues("text");
			// The row count is size + 1 so that row 0 holds the titles. With size 20 the table has
			// 21 rows, and row j takes record j - 1.
			String[][] cells = new String[Integer
					.parseInt(pageParser.config.getPageAttr("size")) + 1][titles.length];
			cells[0] = titles;

			for (int j = 1; j < cells.length; j++) {
				String[] values = pageParser.config.getColumnValues(j - 1,
						"text");

				cells[j] = pageParser.config.getColumnValues(j - 1, "text");
				for (int k = 0; k < values.length; k++) {
					cells[j][k] = values[k];
				}
			}
			// The old grid is removed before the new one is added, so listPane holds only one
			// grid.
			if (listPane.getChildCount() > 0) {
				listPane.removeAllViews();
			}
			moveGrid = new SyncGridView(this, cells.length, cells[0].length,
					listPane.getHeight(), Color.BLACK, firstColumnWidth, cells,
					this, null, 2,
					app.viewActivity.R.drawable.stocklistrowdiverbg,
					app.viewActivity.R.layout.pull_to_refresh_header,
					app.viewActivity.R.layout.pull_to_refresh_bottom);

			moveGrid.setTopStyle(Color.WHITE, Color.WHITE,
					AppConfig.headerSize, false, 0x77001d2e);
			moveGrid.setFixedStyle(Color.WHITE, Color.WHITE,
					AppConfig.headerSize, false, 0x77001d2e);

			moveGrid.setBodyStyle(Color.RED, AppConfig.subtitleSize, 0);
			Paint paint = new Paint();
			paint.setTextSize(AppConfig.subtitleSize);
			// The fixed column starts at the grid's own fixed width and widens to the widest
			// first-cell text measured at subtitleSize, so those names are not clipped.
			int maxWidth = moveGrid.getFixedWidth();
			for (int i = 1; i < cells.length; i++) {
				int w = (int) paint.measureText(cells[i][0]);
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			moveGrid.setFixedWidth(maxWidth);
			moveGrid.buildViews();
			int[] loc = new int[2];
			listPane.getLocationOnScreen(loc);
			moveGrid.setScrollLocation(loc);
			moveGrid.setViewWidth(listPane.getWidth());
			moveGrid.fitColumnsTo(listPane.getWidth());
			ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, listPane.getHeight());
			moveGrid.setLayoutParams(layout);
			listPane.addView(moveGrid);
			moveGrid.setSelectedColor(0xff3c3c3c);

			moveGrid.setTotalPages(totalPage);
			// The grid gets curindex + 1, so curindex 0 is shown as page 1, in line with the
			// zero-based checks in the page-turn code.
			moveGrid.updatePageState(currentPage + 1);

			for (int i = 0; i < totalRow; i++) {
				moveGrid.setLeftRowOffsets(i, new int[] {
						AppConfig.subtitleSize, 0xffffff00, AppConfig.titleSize,
						0xffffff00 });
				int[] txtcolors = pageParser.config.getColumnInts(i, "txtcolor");

				// Body column j takes txtcolors[j + 1]. With 5 headers, j runs from 0 to 3 and
				// reads entries 1 to 4.
				for (int j = 0; j < headers.length - 1; j++) {

					moveGrid.setBodyCellColor(i, j, txtcolors[j + 1]);

				}

			}
			// The division is done first: a 710-pixel pane gives 710 / 70 = 10, times 2 = 20. The
			// first render on such a pane changes the initial 15 to 20, drops the grid and
			// requests the page again. requestPage sets refreshDelay to 0, so no timer is
			// scheduled for the render that was dropped. Later renders at the same height keep 20
			// and cause no reload.
			short newLimit = (short) (listPane.getHeight() / 70 * 2);
			if (newLimit != rowLimit) {
				rowLimit = newLimit;
				if (moveGrid != null) {
					moveGrid.removeViews();
					moveGrid = null;
					requestPage();
				}
			}
			// A cancelled Timer cannot be scheduled again, so a new one is created. refreshDelay
			// is in seconds and Timer delays in milliseconds. A delay of 0 or less stops automatic
			// refresh.
			if (refreshDelay > 0) {
				refreshTimer.cancel();
				refreshTimer = new Timer();
				FundRefreshTask rt = new FundRefreshTask(this);
				refreshTimer.schedule(rt, refreshDelay * 1000L);
			}
		} catch (Throwable th) {
			// malformed page data leaves the list as it is
		}
	}

	/**
	 * Does nothing until requestData is set. The previous id goes to RequestSender.cancel before
	 * the new send, and refreshDelay stays 0 until the next page is parsed, so no auto-refresh is
	 * scheduled in between.
	 */
	private void requestPage() {
		if (requestData != null) {
			responseData = null;
			showProgress();
			QuoteDataEngine.getInstance().resendAll();
			meldalix.http.RequestSender.cancel(requestId);
			refreshDelay = 0;
			requestId = RequestSender.send(baseUrl, requestData, this);
		}
	}

	@Override
	protected final void onRefresh() {
		// Sets the title bar to 30 pixels and the tools bar to 50 pixels of layout height.
		LinearLayout layout = (LinearLayout) FundListActivity.this
				.findViewById(app.viewActivity.R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = 30;
		layout.setLayoutParams(params);

		android.view.ViewGroup.LayoutParams toolParams = toolsBar
				.getLayoutParams();
		toolParams.height = 50;
		toolsBar.setLayoutParams(toolParams);

	}

	@Override
	public final void onItemClick(int position) {

	}

	/**
	 * Runs off the UI thread, so rendering is handed to the handler; renderGrid schedules the next
	 * refresh once the page's refresh value is parsed.
	 */
	@Override
	public final void onResponse(byte[] data) {
		// Cancelling refreshTimer discards any refresh task still scheduled, so none runs while
		// this response waits to be rendered.
		responseData = data;
		responseHandler.sendEmptyMessage(0);
		refreshTimer.cancel();
		hideProgress();
	}

	@Override
	public final void onTimeout() {
		hideProgress();
	}

	@Override
	public final void onItemRelease(int position) {

	}

	@Override
	public final void onMessage(int msgType, Object data) {

		// 1: toolbar button clicked, 4: page turned
		if (msgType == 1) {
			// viewId 0 and 1 both open HomeViewActivity and finish this activity. 2 and 3 show the
			// market choice dialogs built in onCreateDialog. Other ids are ignored.
			int viewId = (Integer) data;
			switch (viewId) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(FundListActivity.this, HomeViewActivity.class);
				startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 2);
				finish();
				break;
			case 1:
				Intent intent1 = new Intent();
				intent1.setClass(FundListActivity.this, HomeViewActivity.class);
				startActivity(intent1);
				HomeViewActivity.instance9.openStockList();
				finish();
				break;
			case 2:
				showDialog(2);
				break;
			case 3:
				showDialog(3);
				break;
			default:
				break;
			}
		}
		else if (msgType == 4) {
			// direction 1 means the next page, and any other value means the previous page. With
			// pageCount 5, next is allowed from pageIndex 0 to 3, and pageIndex 4 gets the
			// final-page message.
			int direction = (Integer) data;
			if (direction == 1) {
				if (pageIndex < pageCount - 1) {
					if (listCtrl != null) {
						listCtrl.resetPosition();
					}
					// The neighbouring page's url and query replace the current ones, so later
					// calls to requestPage, such as from onRestart, fetch that page.
					baseUrl = nextPageUrl;
					requestData = nextPageQuery;
					requestPage();
				} else {
					showErrorDialog(GtActivity
							.getResString(app.viewActivity.R.string.list_final_page));
				}
			} else {
				if (pageIndex > 0) {
					if (listCtrl != null) {
						listCtrl.resetPosition();
					}
					baseUrl = prevPageUrl;
					requestData = prevPageQuery;
					requestPage();
				} else {
					showErrorDialog(GtActivity
							.getResString(app.viewActivity.R.string.list_frist_page));
				}
			}
		}
	}

	@Override
	public final void onCancel() {
		hideProgress();
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onError() {
		
		hideProgress();
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onPullNext() {
		// Uses the same bounds as page-turn message 4, but gives a toast instead of a dialog and
		// does not reset listCtrl.
		if (pageIndex < pageCount - 1) {
			baseUrl = nextPageUrl;
			requestData = nextPageQuery;
			requestPage();
		} else {
			Toast.makeText(
					this,
					GtActivity.getResString(app.viewActivity.R.string.list_final_page),
					2000).show();
		}
	}

	@Override
	public final void onPullPrevious() {
		if (pageIndex > 0) {
			baseUrl = prevPageUrl;
			requestData = prevPageQuery;
			requestPage();
		} else {
			Toast.makeText(
					this,
					GtActivity.getResString(app.viewActivity.R.string.list_frist_page),
					2000).show();
		}
	}

	@Override
	public final void onOrderChanged() {

	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		WindowManager manager = this.getWindow().getWindowManager();
		// A rotation changes the display width, so screenWidth is read again and the tools bar is
		// redrawn with the new limit.
		screenWidth = manager.getDefaultDisplay().getWidth();
		toolsBar.setWidthLimit(screenWidth);
		toolsBar.invalidateAsync();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(app.viewActivity.R.layout.fundandfurture_layout);

		Resources res = this.getResources();
		toolbarMenus = GtActivity
				.getResStringArray(app.viewActivity.R.array.toolbar_menus);
		fundMarketNames = GtActivity
				.getResStringArray(app.viewActivity.R.array.FundListActivity_fundmarket);
		futureMarketNames = GtActivity
				.getResStringArray(app.viewActivity.R.array.FundListActivity_futruemarket);
		firstColumnWidth = (int) (res
				.getDimension(app.viewActivity.R.dimen.LIST_FIRST_COLUMN_WIDTH));
		loading = false;
		refreshTimer = new Timer();
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);

		}
		listPane = (LinearLayout) findViewById(app.viewActivity.R.id.listpane);

		leftLogo = (ImageView) this
				.findViewById(app.viewActivity.R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) this
				.findViewById(app.viewActivity.R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) this
				.findViewById(app.viewActivity.R.id.TitleText);
		toolsBar = (ToolsBar) findViewById(app.viewActivity.R.id.mytoolsbar);
		// Index 2 selects the third of the four items added below.
		toolsBar.selectedIndex = 2;
		toolsBar.addItem(GtActivity
				.getResString(app.viewActivity.R.string.toobar_list_title_optional));
		toolsBar.addItem(GtActivity
				.getResString(app.viewActivity.R.string.toobar_list_title_index));
		toolsBar.addItem(GtActivity
				.getResString(app.viewActivity.R.string.toobar_list_title_fund));
		toolsBar.addItem(GtActivity
				.getResString(app.viewActivity.R.string.toobar_list_title_futrue));
		toolsBar.setListener(this);
		flipper = new ViewFlipper(this);
		menuContainer = new LinearLayout(FundListActivity.this);
		menuContainer.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(app.viewActivity.R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		String[] menutexts = GtActivity
				.getResStringArray(app.viewActivity.R.array.FundListActivity_popupmenu);
		// Icons pair with the menutexts entries by position.
		menuGrid.setAdapter(createMenuAdapter(menutexts, new int[] {
				app.viewActivity.R.drawable.zhanghuzhenduan,
				app.viewActivity.R.drawable.service_center,
				app.viewActivity.R.drawable.my_space,
				app.viewActivity.R.drawable.zonghexuangu }));
		menuGrid.setOnItemClickListener(new FundPopupClickListener(this));
		menuContainer.addView(menuGrid);
		flipper.addView(menuContainer);
		flipper.setFlipInterval(60000);

		menuPopup = new PopupWindow(flipper, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				app.viewActivity.R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();

		toolbarGrid = (GridView) findViewById(app.viewActivity.R.id.GridView_toolbar);
		toolbarGrid
				.setBackgroundResource(app.viewActivity.R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new FundToolbarClickListener(this));
		
		// The launching intent must carry extras with indexID and title. indexID 2 sends the
		// navlist query (type 1) with fund type open. 0, 1, 3, 4 and 5 set a board for the quote
		// query (type 2). Any other value keeps the field defaults, board 38 and type open, with
		// the quote query.
		Bundle bundle = getIntent().getExtras();
		int indexId = bundle.getInt("indexID");
		String indexName = bundle.getString("title");
		titleView.setText(indexName);
		int listType = 2;
		switch (indexId) {
		case 0:
			fundType = "shangzheng";
			board = "13";
		
			break;
		case 1:
			fundType = "shenzheng";
			board = "23";
			break;
		case 2:
			listType = 1;
			fundType = "open";
			break;
		case 3:
			fundType = "close";
			board = "38";

			break;
		case 4:
			fundType = "lof";
			board = "34";

			break;
		case 5:
			fundType = "etf";
			board = "33";

			break;
		}
		// baseUrl is reset here because page turns replace it.
		baseUrl = AppConfig.fundsUrl;
		String type = fundType;
		
		switch (listType) {
		case 1: {
			requestData = buildQuery(new String[] { String.valueOf(pageSize),
					type }, 1);
		}
			break;
		default: {
			requestData = buildQuery(new String[] { String.valueOf(pageSize),
					board, style, sort, pageNo }, 2);
		}
			break;
		}
		requestPage();
	}

	/**
	 * Ids 2 and 3 give the fund and future market lists, and each choice goes to its own listener.
	 * Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 2: {
			return new AlertDialog.Builder(this)

					.setTitle(
							GtActivity
									.getResString(app.viewActivity.R.string.FundListActivity_selectfund))
					.setItems(fundMarketNames, new FundMarketDialogListener(this)).create();

		}
		case 3: {
			return new AlertDialog.Builder(this)
					.setTitle(
							GtActivity
									.getResString(app.viewActivity.R.string.FundListActivity_selectfutrue))
					.setItems(futureMarketNames,
							new FundTypeDialogListener(this)).create();

		}
		}
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		responseData = null;

	}

	@Override
	protected void onPause() {

		// Stops the refresh timer and the outstanding request while the activity is paused.
		// onRestart then requests the current page again, and the render that follows schedules a
		// new timer.
		loading = false;
		refreshDelay = 0;
		refreshTimer.cancel();
		meldalix.http.RequestSender.cancel(requestId);
		requestId = -1;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Sends the last requestData to baseUrl again. After page turns, these point to the page
		// most recently requested.
		requestPage();
		super.onRestart();
	}

}
