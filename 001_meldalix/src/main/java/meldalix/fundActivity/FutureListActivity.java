/*
 * Shows a paged table of futures quotes for one exchange, fetched over the network and redrawn in
 * a MyListCtrl. onCreate reads the exchange number and title from the launching intent,
 * buildMarketRequest turns the number into a query, and sendRequest hands it to RequestSender with
 * this activity as the NetworkCallback. onResponse parses the reply in showListData, keeps the
 * previous and next page addresses, and schedules a FutureRefreshTask when the page asks for a
 * refresh. onMessage handles toolbar taps, header taps that switch into pageMode, and page flips.
 * onPause cancels the timer and the pending request, and onRestart sends the last request again.
 */
package meldalix.fundActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;

import app.util.ColorUtil;
import app.util.StringUtil;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import meldalix.control.ToolsBar;
import meldalix.control.newlistctrl.LabelCell;
import meldalix.control.newlistctrl.MyListCtrl;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import java.util.Timer;

public class FutureListActivity extends GtActivity implements MessageListener,
		NetworkCallback {
	private ViewFlipper viewFlipper;
	PopupWindow popupMenu;
	private LinearLayout popupLayout;
	private GridView popupGrid;
	GridView toolbarGrid;
	private ToolsBar toolsBar;
	private MyListCtrl listCtrl;
	String requestUrl = AppConfig.tableInfoUrl;
	byte[] requestParams;
	String[] fundMarketNames;
	String[] futuresMarketNames;
	private String[] toolbarMenus;
	/**
	 * Starts at 1 but is replaced in onCreate by the intent's indexID before the first request.
	 */
	private int marketIndex = 1;
	private int[] toolbarIcons = new int[] { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	/**
	 * Taken from the page's refresh attribute and zeroed by sendRequest and onPause, so onResponse
	 * schedules a timer only when the newest page asks for one.
	 */
	int refreshSeconds;
	private int pageCount;
	private int curIndex;
	private byte[] prevQuery;
	private byte[] nextQuery;
	private String nextUrl;
	private String prevUrl;
	/**
	 * Holds the raw reply so onConfigurationChanged can rebuild the table at the new width without
	 * a network round trip.
	 */
	private byte[] lastResponse = null;
	private long lastTime = 0;
	private PageXmlParser pageParser = null;
	private int pageMode = -1;// >0 区分是普通请求还是点击表头请求
	private boolean requesting;
	private Timer refreshTimer;
	/**
	 * A value of -1 means no request is outstanding; each send cancels the previous handle first.
	 */
	int requestHandle = -1;

	/**
	 * Splits src of the form url?key1=value1&...&keyn=valuen into
	 * requestUrl and requestParams.
	 */
	private void splitUrlAndQuery(String src, String ca) {
		// A null or empty src leaves requestUrl and requestParams unchanged. The returned index is
		// treated as the position just past the separator: with src "u?a=1" an index of 2 gives
		// requestUrl "u" and requestParams "a=1".
		if ((src != null) && (src.length() > 0)) {
			int iquest = StringUtil.indexAfter(src, ca);
			requestParams = src.substring(iquest).getBytes();
			requestUrl = src.substring(0, iquest - 1);
		}
	}

	/**
	 * Synchronized so a timed refresh and a rotation cannot rebuild the list at once. The data is
	 * stored before parsing, so even a reply that fails to parse is replayed on rotation.
	 */
	private synchronized void showListData(byte[] data) {
		lastResponse = data;
		try {
			PageXmlParser pxp = new PageXmlParser();
			pxp.parseXml(data);

			String[] texts = pxp.config.getRowTitleValues("text");
			int[] txtcolors = pxp.config.getRowTitleInts("txtcolor");
			pxp.config.getRowTitleValues("align");
			int bgcolor = ColorUtil.parseHexColor(pxp.config
					.getRowTitleAttr("bgcolor"));
			int selcolor = ColorUtil.parseHexColor(pxp.config
					.getTableAttr("selcolor"));
			// Any missing or non-numeric attribute throws here; the catch below prints it and the
			// list keeps whatever state it had reached.
			int border = Integer.parseInt(pxp.config.getTableAttr("border"));
			int bordercolor = ColorUtil.parseHexColor(pxp.config
					.getTableAttr("bordercolor"));

			int pagecount = Integer.parseInt(pxp.config.getPageAttr("pagecount"));
			int pageSize = Integer.parseInt(pxp.config.getPageAttr("size"));
			int curindex = Integer.parseInt(pxp.config.getPageAttr("curindex"));
			int refresh = Integer.parseInt(pxp.config.getPageAttr("refresh"));
			String prevPage = pxp.config.getPageAttr("prevpage");
			String nextPage = pxp.config.getPageAttr("nextpage");
			pageCount = pagecount;
			listCtrl.totalPages = pageCount;
			curIndex = curindex;
			// The list shows pages from 1 while the server counts from 0, so curindex 0 displays
			// as page 1.
			listCtrl.displayPage = curindex + 1;
			refreshSeconds = refresh;
			nextUrl = nextPage;
			// Both next-page fields are cleared first, so a page without a nextpage attribute
			// leaves them null.
			nextQuery = null;
			nextUrl = null;
			if ((nextPage != null) && (nextPage.length() > 0)) {
				int iquest = StringUtil.indexAfter(nextPage, "?");
				nextQuery = nextPage.substring(iquest).getBytes();
				nextUrl = nextPage.substring(0, iquest - 1);
			}
			prevQuery = null;
			prevUrl = null;
			if ((prevPage != null) && (prevPage.length() > 0)) {
				int iquest = StringUtil.indexAfter(prevPage, "?");
				prevQuery = prevPage.substring(iquest).getBytes();
				prevUrl = prevPage.substring(0, iquest - 1);
			}

			// Header cells are built only while the list is empty, that is on first load or after
			// a header tap or the back key has cleared it; on a refresh the existing header is
			// kept.
			if (listCtrl != null && texts != null && txtcolors != null) {
				LabelCell[] title = new LabelCell[texts.length];
				if (listCtrl.isEmpty()) {
					for (int i = 0; i < title.length; i++) {
						title[i] = new LabelCell(texts[i], txtcolors[i],
								bgcolor, selcolor, listCtrl.paint);
						title[i].setBorder(2, bordercolor);
					}
					listCtrl.setItems(title);
					// A single column is stretched to the full screen width and laid out in mode
					// 0; several columns use mode 1.
					if (title.length == 1) {
						listCtrl.setFirstColumnWidth(screenWidth);
						listCtrl.layoutItems(0);
					} else {
						listCtrl.layoutItems(1);
					}
				}
			}
			// Page and scroll offsets are saved before resetPosition and trimItems so the rebuilt
			// rows reappear where the user was, as on a timed refresh.
			int currentPage = listCtrl.getCurrentPage();
			int sx = listCtrl.getScrolledX();
			int sy = listCtrl.getScrolledY();
			listCtrl.resetPosition();
			listCtrl.trimItems();
			String[] headerAction = new String[pageSize];
			// Each of the pageSize rows appends its cells in column order, so the control sees one
			// flat list of cells after the header.
			for (int i = 0; i < pageSize; i++) {
				String[] rowvals = pxp.config.getColumnValues(i, "text");
				int[] rowcolors = pxp.config.getColumnInts(i, "txtcolor");
				headerAction[i] = pxp.config.getHeaderValue(i, "action");
				for (int j = 0; j < rowvals.length; j++) {
					// Data cells use a fixed selection colour instead of the table's selcolor,
					// which only the header cells get.
					LabelCell item = new LabelCell(rowvals[j], rowcolors[j],
							bgcolor, 0xff3c3c3c, listCtrl.paint);
					item.setBorder(border, bordercolor);
					listCtrl.addItem(item);
				}
			}
			// columnCount is read after all cells are added, so the layout choice follows the data
			// actually received.
			if (listCtrl.columnCount == 1) {
				listCtrl.setFirstColumnWidth(screenWidth);
				listCtrl.setStretch(false, screenWidth);
				listCtrl.layoutItems(0);
			} else {
				listCtrl.setStretch(true, screenWidth);
				listCtrl.layoutItems(1);
			}
			listCtrl.setScrollOffset(sx, sy);
			listCtrl.scrollToPage(currentPage);
			// Only a fully parsed page replaces pageParser, so header taps look up actions on the
			// last good page.
			pageParser = pxp;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Runs even when parsing failed, so a cleared list is still redrawn.
		listCtrl.invalidateAsync();
	}

	void buildMarketRequest() {
		String shichang = null;
		// Only 1, 2 and 3 are mapped; any other value leaves shichang null and the query ends in
		// "shichang=null". For marketIndex 2 the query is "reskey=futures&shichang=shanghai".
		switch (this.marketIndex) {
		case 1:
			shichang = "dalian";
			break;
		case 2:
			shichang = "shanghai";
			break;
		case 3:
			shichang = "zhengzhou";
			break;
		}

		String query = "reskey=futures&shichang=" + shichang;
		this.requestParams = query.getBytes();
		this.requestUrl = AppConfig.tableInfoUrl;
	}

	private void sendRequest() {
		// With no parameters nothing is sent and no progress is shown, which is the case when a
		// page flip copies a null nextQuery or prevQuery.
		if (requestParams != null) {
			showProgress();
			// Clearing lastResponse stops a rotation during the request from redrawing the old
			// page.
			lastResponse = null;
			refreshSeconds = 0;
			requesting = false;
			RequestSender.cancel(requestHandle);
			requestHandle = RequestSender.send(requestUrl, requestParams, this);
		}
	}

	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) this
				.findViewById(R.id.MyTitleLayout);
		// LayoutParams heights are in pixels, so the title bar becomes 30 px and the tools bar 50
		// px.
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = 30;
		layout.setLayoutParams(params);

		ViewGroup.LayoutParams barparams = toolsBar.getLayoutParams();
		barparams.height = 50;
		toolsBar.setLayoutParams(barparams);
	}

	@Override
	public final void onResponse(byte[] data) {
		this.showListData(data);
		// A cancelled java.util.Timer cannot schedule again, so a new Timer is created for each
		// refresh; refresh 5 gives a delay of 5000 ms.
		refreshTimer.cancel();
		if (refreshSeconds > 0) {
			refreshTimer = new Timer();
			FutureRefreshTask timetask = new FutureRefreshTask(this);
			refreshTimer.schedule(timetask, refreshSeconds * 1000L);
		}
		this.hideProgress();
	}

	@Override
	public final void onTimeout() {
		// A timeout only hides the progress indicator; unlike onError it posts no message to
		// handler5.
		this.hideProgress();
	}

	@Override
	public final void onMessage(int msgtype, Object param) {
		// Type 1 is a toolbar menu index: 0 and 1 open HomeViewActivity, call its static instance9
		// and close this screen, 2 and 3 open the dialogs built in onCreateDialog, and 4 does
		// nothing.
		if (msgtype == 1) {
			int menuIndex = (Integer) param;
			switch (menuIndex) {
			case 0:{
				Intent in=new Intent();
				in.setClass(this, HomeViewActivity.class);
				this.startActivity(in);
				HomeViewActivity.instance9.onMessage(1, 2);
				finish();}
				break;
			case 1:{
				Intent in=new Intent();
				in.setClass(this, HomeViewActivity.class);
				this.startActivity(in);
				HomeViewActivity.instance9.openStockList();
				finish();
			}
				break;
			case 2:
			case 3:
				showDialog(menuIndex);
				break ;
			case 4:
				break;
			}
		} else if (msgtype == 2) {
			// Type 2 is a header index; an action whose key is "page" clears the list so the new
			// header is rebuilt, enters pageMode and requests the URL held in the action's value.
			int headerIndex = (Integer) param;
			if (pageParser != null) {
				String action = pageParser.config.getHeaderValue(headerIndex,
						"action");
				if ((action != null) && (action.length() > 0)) {
					String[] arr = PageXmlParser.splitKeyValue(action);
					if (arr[0].equals("page")) {
						if (listCtrl != null) {
							listCtrl.trimItems();
							listCtrl.clearItems();
						}
						this.pageMode = 1;
						splitUrlAndQuery(arr[1], "?");
						sendRequest();
					}
				}
			}
		} else if (msgtype == 4) {
			// Type 4 is a flip direction, 1 for next and any other value for previous. With
			// pageCount 3 and curIndex 2 a next flip shows the last-page message and sends
			// nothing.
			int dir = (Integer) param;
			if (dir == 1) {
				if (curIndex < pageCount - 1) {
					listCtrl.resetPosition();
					requestUrl = nextUrl;
					requestParams = nextQuery;
					sendRequest();
				} else {
					showErrorDialog(getResString(R.string.list_final_page));
				}
			} else {
				if (curIndex > 0) {
					listCtrl.resetPosition();
					requestUrl = prevUrl;
					requestParams = prevQuery;
					sendRequest();
				} else {
					showErrorDialog(getResString(R.string.list_frist_page));
				}
			}
		}
	}

	@Override
	public final void onCancel() {
		this.hideProgress();
		// Both cancel and error post message 0 to handler5 after the progress indicator is hidden.
		this.handler5.sendEmptyMessage(0);
	}

	@Override
	public final void onError() {
		this.hideProgress();
		this.handler5.sendEmptyMessage(0);
	}

	/**
	 * Initialised with the activity itself, so onCancel and onError can post to it as soon as the
	 * activity is constructed.
	 */
	private Handler handler5 = new FutureConnectFailedHandler(this);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The width is read again because showListData sizes single-column tables and stretching
		// from screenWidth.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		toolsBar.setWidthLimit(screenWidth);
		toolsBar.invalidateAsync();
		if (lastResponse != null) {
			listCtrl.resetPosition();
			showListData(lastResponse);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fundandfurture_layout);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		this.fundMarketNames = getResStringArray(R.array.FundListActivity_fundmarket);
		this.futuresMarketNames = getResStringArray(R.array.FundListActivity_futruemarket);
		requesting = false;
		refreshTimer = new Timer();
		// On HVGA screens an empty message is posted to the inherited handler before the views are
		// looked up.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);
		listCtrl = (MyListCtrl) findViewById(R.id.fundMarketList);
		listCtrl.setListener(this); // MessageListener
		this.toolsBar = (ToolsBar) findViewById(R.id.mytoolsbar);
		// Index 3 is the fourth item added below, the futures tab.
		toolsBar.selectedIndex = 3;
		toolsBar.addItem(getResString(R.string.toobar_list_title_optional));
		toolsBar.addItem(getResString(R.string.toobar_list_title_index));
		toolsBar.addItem(getResString(R.string.toobar_list_title_fund));
		toolsBar.addItem(getResString(R.string.toobar_list_title_futrue));
		toolsBar.setListener(this);

		// popmenu
		viewFlipper = new ViewFlipper(this);
		popupLayout = new LinearLayout(this);
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		// popupGrid
		popupGrid = new GridView(this);
		popupGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		popupGrid.setSelector(R.drawable.toolbar_menu_item);
		popupGrid.setNumColumns(4);
		popupGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		popupGrid.setVerticalSpacing(10);
		popupGrid.setHorizontalSpacing(10);
		popupGrid.setPadding(10, 10, 10, 10);
		popupGrid.setGravity(Gravity.CENTER);
		String popupText[] = getResStringArray(R.array.FundListActivity_popupmenu);
		popupGrid.setAdapter(createMenuAdapter(popupText, new int[] {
				R.drawable.zhanghuzhenduan, R.drawable.service_center,
				R.drawable.my_space, R.drawable.zonghexuangu }));
		popupGrid.setOnItemClickListener(new FuturePopupClickListener(this));
		popupLayout.addView(popupGrid);
		// popupMenu
		viewFlipper.addView(popupLayout);
		viewFlipper.setFlipInterval(60000);
		popupMenu = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.menu_bg));
		popupMenu.setFocusable(true);
		popupMenu.update();
		// toolbarGrid
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbarGrid.setNumColumns(5);
		this.toolbarGrid.setGravity(Gravity.CENTER);
		this.toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid
				.setOnItemClickListener(new FutureListItemClickListener(this));

		// 点击热门市场，按类别查询出相应的某一市场的基金或期货（会有选择项）。参数Options:市场的指数ID；名称
		Bundle bundle = getIntent().getExtras();
		// getExtras must be non-null here; indexID is expected to be 1, 2 or 3 for
		// buildMarketRequest.
		int indexId = bundle.getInt("indexID");
		String indexTitle = bundle.getString("title");
		this.titleView.setText(indexTitle);
		this.marketIndex = indexId;
		this.buildMarketRequest();
		sendRequest();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// The ids match toolbar menu indices 2 and 3 from onMessage; any other id yields no
		// dialog.
		case 2:
			dialog = new AlertDialog.Builder(FutureListActivity.this).setTitle(
					getResString(R.string.FundListActivity_selectfund))
					.setItems(fundMarketNames, new FutureDialogClickListener(this))
					.create();
			break;
		case 3:
			dialog = new AlertDialog.Builder(FutureListActivity.this)
					.setTitle(
							getResString(R.string.FundListActivity_selectfutrue))
					.setItems(futuresMarketNames, new FutureMarketDialogListener(this))
					.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK: {
			// In pageMode, back reloads the market table and returns false without calling super,
			// so the activity stays open; otherwise back behaves normally.
			if (pageMode > 0) {
				if (listCtrl != null) {
					listCtrl.trimItems();
					listCtrl.clearItems();
				}
				pageMode = -1;
				this.buildMarketRequest();
				this.sendRequest();
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		requesting = false;
		refreshSeconds = 0;
		// The timer is only cancelled here; onResponse creates a new one after the next reply.
		refreshTimer.cancel();
		RequestSender.cancel(this.requestHandle);
		requestHandle = -1;
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Resends the last requestUrl and requestParams, which may be a header or page request
		// rather than the market list.
		this.sendRequest();
		super.onRestart();
	}

}
