/*
 * Displays a paged, scrollable fund grid whose content is chosen by the list kind in the starting
 * intent. onCreate reads the extras and picks requestUrl, setListType builds the request body, and
 * requestData posts both through RequestSender with this activity as the callback. onResponse
 * keeps the reply in responseBytes and signals successHandler, and parseResponse turns such XML
 * into a SyncGridView in listPane, saving paging links and one action string per row. Row taps use
 * those actions to open a quote or chart screen or to load another list in place, and the back key
 * maps each list kind to its return target.
 */
package meldalix.fundActivity.myfund;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.SymbolInfo;

import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.newlistctrl.MyListCtrl;
import meldalix.fundActivity.PageXmlParser;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;
import meldalix.quoteActivity.StockActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import app.util.ColorUtil;
import app.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * Serves as the network callback, grid move listener and message listener for its own requests and
 * views, so all of these callbacks read and write the same fields below.
 */
public class MyFundListActivity extends GtActivity implements MessageListener,
		NetworkCallback, MoveListener {

	 @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Width is read again on every configuration change, such as a rotation, because the
		// display width changes with it.
		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth(); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.fundlist_layout);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		
		// An empty message is posted to handler only on HVGA screens; what it triggers depends on
		// that handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			handler.sendMessage(message);
		}
		// Passed to the SyncGridView constructor in parseResponse as the starting width of the
		// fixed left column.
		firstColumnWidth = (int) this.getResources().getDimension(R.dimen.LIST_FIRST_COLUMN_WIDTH);

		listPane = (LinearLayout) this.findViewById(R.id.listpane);
		leftLogo = (ImageView) this.findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) this.findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) this.findViewById(R.id.TitleText);
		
		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth(); 
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, menuIcons));
		toolbarGrid.setOnItemClickListener(new MyFundListItemListener(this));
		
		// The starting intent must carry extras with indexID and title, plus fundtype for
		// FUND_TYPE or board for FUND_BOARD; with no extras at all this line throws.
		Bundle bundle = getIntent().getExtras();
		listType = bundle.getInt("indexID");
		String str = bundle.getString("title");
		titleView.setText(str);
		// Each list kind picks its URL with the language parameter added, then setListType builds
		// the matching request body; for FUND_TYPE and FUND_BOARD the index from the extras first
		// sets the fund type or board id that body uses.
		switch (listType) {
		case FUNDE_RECOMMEND: // 推荐
			requestUrl = AppConfig.addLangParam(AppConfig.tableInfoUrl);
			setListType(FUNDE_RECOMMEND);
			break;
		case FUND_TYPE: // 基金类型
			int fundtype = bundle.getInt("fundtype");
			
			// An index outside 0 to 4 leaves fundType at its field value, "open" by default.
			switch (fundtype) {
			case 0:
				fundType = "open";
				break;
			case 1:
				fundType = "close";
				break;
			case 2:
				fundType = "lof";
				break;
			case 3:
				fundType = "etf";
				break;
			case 4:
				fundType = "currency";
				break;
			}
			requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			setListType(FUND_TYPE);
			break;
		case FUND_BOARD: // 板块
			int board = bundle.getInt("board");
			// An index outside 0 to 2 leaves boardId at its default "38".
			switch (board) {
			case 0:
				boardId = "38";
				break;
			case 1:
				boardId = "34";
				break;
			case 2:
				boardId = "33";
				break;
			}
			requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			setListType(FUND_BOARD);
			break;
		case FUND_COMPANY: // 基金公司
			requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			setListType(FUND_COMPANY);
			break;
		case FUND_OPTIONAL: // 自选基金
			requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
			setListType(FUND_OPTIONAL);
			break;
		}
		// Built after listType is set, since the popup's items and click listener are chosen by
		// it.
		buildPopupMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the last reply's bytes once the activity is destroyed.
		responseBytes = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is always consumed here: each list kind either starts MyFundMainActivity with an
		// actionIndex and finishes, or, for FUND_COMPANY_STYLE, returns to the company list inside
		// this activity.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			switch(listType){
			/***********推荐列表*************************************/
			case FUNDE_RECOMMEND:
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// actionIndex is -1 for recommend, optional and company lists, 1 for type lists
				// and 2 for board lists.
				bundle.putInt("actionIndex", -1);
				intent.putExtras(bundle);
				intent.setClass(MyFundListActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				this.finish();
				break;
			/***********开放式基金，分级基金，ETF列表*********************/
			case FUND_TYPE:
				intent = new Intent();
				bundle = new Bundle();
				bundle.putInt("actionIndex", 1);
				intent.putExtras(bundle);
				intent.setClass(MyFundListActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				this.finish();
				break;
			/***********自选基金列表************************************/
			case FUND_OPTIONAL:
				intent = new Intent();
				bundle = new Bundle();
				bundle.putInt("actionIndex", -1);
				intent.putExtras(bundle);
				intent.setClass(MyFundListActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				this.finish();
				
				break;
			/********按基金公司列表*************************************/
			case FUND_COMPANY:
				intent = new Intent();
				bundle = new Bundle();
				bundle.putInt("actionIndex", -1);
				intent.putExtras(bundle);
				intent.setClass(MyFundListActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				this.finish();
				break;
			/*********按风格展开的基金公司列表***************************************/
			case FUND_COMPANY_STYLE:
				// A company's style list is a drill-down within this same activity, so Back
				// rebuilds the company request, fetches it again and rebuilds the popup instead of
				// leaving.
				requestUrl = AppConfig.addLangParam(AppConfig.fundsUrl);
				setListType(FUND_COMPANY);
				requestData();
				buildPopupMenu();
				break;
			/***********按板块查询列表*************************************/
			case FUND_BOARD:
				intent = new Intent();
				bundle = new Bundle();
				bundle.putInt("actionIndex", 2);
				intent.putExtras(bundle);
				intent.setClass(MyFundListActivity.this, MyFundMainActivity.class);
				startActivity(intent);
				this.finish();
				break;
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	
	/**
	 * Last raw reply; set by onResponse, cleared by requestData before each send and on destroy.
	 */
	byte[] responseBytes = null; // 回传的xml

	/**
	 * 生成基金列表请求串
	 * 
	 * @param params 动态参数
	 * @param requestType 请求串类型
	 */
	private byte[] buildRequest(String[] params, int requestType){
		// Builds the query-string body for one list kind, with params in a fixed order per kind:
		// FUND_TYPE takes page size and fund type, FUND_BOARD takes page size, board, style, sort
		// and page number. Kinds that copy a parameter back into a field keep that field in step
		// with the body just built. FUNDE_RECOMMEND ignores params, so null is fine there; an
		// unknown kind yields an empty body. E.g. FUND_TYPE with {"20","etf"} gives
		// ctype=navlist&pagesize=20&fundtype=etf.
		String buildRequestUrl = "";
		switch(requestType){
		case FUNDE_RECOMMEND: //推荐
			buildRequestUrl = "reskey=products";
			break;
		case FUND_TYPE: //类型：open/close/lof/etf/currency
			buildRequestUrl = "ctype=navlist&pagesize="+params[0]+"&fundtype="+params[1];
			fundType = params[1];
			break;
		case FUND_BOARD: //板块：38/34/33
			buildRequestUrl = "ctype=quote&pagesize="+params[0]
			                                                +"&board="+params[1]
			                                                +"&style="+params[2]
                                                            +"&sort="+params[3]
                                                            +"&pageno="+params[4];
			boardId = params[1];
			styleId = params[2];
			sortId = params[3];
			pageNo = params[4];
			break;
		case FUND_COMPANY: //基金公司
			buildRequestUrl = "ctype=fundcompany&pagesize="+params[0];
			break;
		case FUND_OPTIONAL: //自选基金
			buildRequestUrl = "ctype=myfund&pagesize="+params[0]+"&fundstr="+params[1];
			break;
		case RECOMMEND_NEWFUND:
			buildRequestUrl = "ctype=fundgrade&pagesize="+params[0]+"&fundtype="+params[1];
			fundType = params[1];
			break;
		case OPERATION_RECOMMEND: //基金推荐
			buildRequestUrl = "ctype=fundcommend&pagesize="+params[0]+"&commendtype="+params[1];
			break;
		}
		// Encoded with the platform default charset, whereas page bodies in onItemRelease and
		// onMessage are encoded as UTF-8.
		return buildRequestUrl.getBytes();
	}
	
	/**
	 * Replaced on every parse; the cell colors set later in parseResponse read from the newest
	 * one.
	 */
	private PageXmlParser xmlParser = null;
	/**
	 * 解析xml字符串
	 * 
	 * @param source
	 *            : xml源字符串
	 */
	synchronized void parseResponse(byte[] source) {
		// Turns one XML reply into a new grid: reads table, header and page attributes, saves
		// paging state, builds a header-plus-rows string matrix, replaces listPane's content with
		// a configured SyncGridView, then colors the cells. Any throwable, such as a missing or
		// non-numeric page attribute failing parseInt, is caught and printed, and the parse stops
		// at that point.
		try{
			xmlParser = new PageXmlParser();
			xmlParser.parseXml(source);
			String[] columnNames = xmlParser.config.getRowTitleValues("text");
			int[] columnColor = xmlParser.config.getRowTitleInts("txtcolor");
			String[] columnAlign = xmlParser.config.getRowTitleValues("align");
			String bkg = xmlParser.config.getRowTitleAttr("bgcolor");
			int tableBkgColor = ColorUtil.parseHexColor(bkg);
			String selBkg = xmlParser.config.getTableAttr("selcolor");
			int tableSelBkgColor = ColorUtil.parseHexColor(selBkg);
			int border = Integer.parseInt(xmlParser.config
					.getTableAttr("border"));
			String borderColor = xmlParser.config.getTableAttr("bordercolor");
			int bkgColor = ColorUtil.parseHexColor(borderColor);
			// pagecount, size, curindex and refresh must all be integers; curindex is zero-based,
			// since the grid gets curPage + 1 and paging checks curPage against 0 and pageCount -
			// 1.
			int pageCount = Integer.parseInt(xmlParser.config
					.getPageAttr("pagecount")); //总页数
			int pageSize = Integer.parseInt(xmlParser.config
					.getPageAttr("size")); //每页数量
        	int curPage = Integer.parseInt(xmlParser.config
        			.getPageAttr("curindex")); //当前页
        	int refreshSeconds = Integer.parseInt(xmlParser.config
        			.getPageAttr("refresh")); //刷新间隔秒
        	
			String prevUrl = xmlParser.config.getPageAttr("prevpage");
			String nextUrl = xmlParser.config.getPageAttr("nextpage");
			
			// The language parameter is added before the links are split, so it ends up in
			// whichever half holds it.
			prevUrl = AppConfig.addLangParam(prevUrl);
			nextUrl = AppConfig.addLangParam(nextUrl);

			this.pageCount = pageCount;
			this.curPage = curPage;
			this.refreshSeconds = refreshSeconds;
			//上一页、下一页的url
			this.nextUrl = nextUrl;
			this.nextBytes = null;
			this.nextUrl = null;
			// Each page link is split around its '?': the text from the index indexAfter returns
			// becomes the body bytes and the text ending one character earlier becomes the URL,
			// ready for requestData. With no link, both halves stay null.
			if(nextUrl != null && nextUrl.length()>0){
				int pos = StringUtil.indexAfter(nextUrl, "?");
				this.nextBytes = nextUrl.substring(pos).getBytes();
				this.nextUrl = nextUrl.substring(0, pos-1);
			}
			this.prevResponse = null;
			this.prevUrl = null;
			if(prevUrl != null && prevUrl.length() > 0){
				int pos = StringUtil.indexAfter(prevUrl, "?");
				this.prevResponse = prevUrl.substring(pos).getBytes();
				this.prevUrl = prevUrl.substring(0,pos-1);
			}

			// Row 0 holds the header texts and rows 1 to pageSize hold body rows, so body row i
			// maps to config index i-1 and to rowActions[i-1]; a size of 20 gives a 21-row matrix.
			// The column count comes from the header, and pageSize here is the reply's own size,
			// not the field.
			String[][] gridData = new String[pageSize+1][xmlParser.config
			   					.getRowTitleValues("text").length];
			gridData[0] = xmlParser.config.getRowTitleValues("text");
			rowActions = new String[pageSize];
			for(int i=1;i<gridData.length;i++){
				int index = i-1;
				rowActions[index] = xmlParser.config.getHeaderValue(index, "action");
				
				String[] t = xmlParser.config.getColumnValues(index,"text");
				
				gridData[i] = xmlParser.config.getColumnValues(index,"text");
				for(int j=0;j<t.length;j++)
					gridData[i][j] = t[j];
			}

			// The old grid is removed first so the pane holds just the grid built here.
			if (listPane.getChildCount() > 0) {
				listPane.removeAllViews();
			}

			// Uses listPane's current height, so this must run after the pane has been laid out
			// for that height to be nonzero.
			moveGridCtrl = new SyncGridView(this, gridData.length,
					gridData[0].length, listPane.getHeight(), Color.BLACK, firstColumnWidth,gridData,
					this, null, 2,
					R.drawable.stocklistrowdiverbg,
					R.layout.pull_to_refresh_header,
					R.layout.pull_to_refresh_bottom);
			
			moveGridCtrl.setTopStyle(Color.WHITE,
					Color.WHITE, AppConfig.headerSize,
					false, 0x77001D2E);

			moveGridCtrl.setFixedStyle(Color.WHITE,
					Color.WHITE, AppConfig.headerSize,
					false, 0x77001D2E);

			moveGridCtrl.setBodyStyle(Color.RED,AppConfig.subtitleSize, 0);
			
			// Widens the fixed first column to the widest body text in column 0, measured at
			// subtitleSize; it never narrows it. E.g. a fixed width of 120 with names measuring 90
			// and 150 gives 150.
			Paint p = new Paint();
			p.setTextSize(AppConfig.subtitleSize);
			int w = moveGridCtrl.getFixedWidth();
			for (int i = 1; i < gridData.length; i++) {
				int len = (int) p.measureText(gridData[i][0]);
				if (len > w)
					w = len;
			}
			moveGridCtrl.setFixedWidth(w);
			
			moveGridCtrl.buildViews();
			
			// The pane's on-screen position and width are handed to the grid before it is added to
			// the pane.
			int[] location = new int[2];
			listPane.getLocationOnScreen(location);
			
			moveGridCtrl.setScrollLocation(location);
			moveGridCtrl.setViewWidth(listPane.getWidth());
			moveGridCtrl.fitColumnsTo(listPane.getWidth());
			
			ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					listPane.getHeight());

			moveGridCtrl.setLayoutParams(tp);

			listPane.addView(moveGridCtrl);

			moveGridCtrl.setSelectedColor(0xFF3C3C3C);
			// Pages are shown one-based: curindex 0 is displayed as page 1 of pageCount.
			moveGridCtrl.setTotalPages(pageCount);
			moveGridCtrl.updatePageState(curPage + 1);
			//左边列的文本样式、颜色
			for (int i = 0; i < pageSize; i++) {
				// Each body row gets a fixed size-and-color set for its left column, and body cell
				// j takes the color at j+1 from the row's txtcolor list, because index 0 belongs
				// to the fixed left column; the header length minus one is the number of body
				// columns.
				moveGridCtrl.setLeftRowOffsets(i,new int[] {
						AppConfig.subtitleSize,
						Color.YELLOW,
						AppConfig.titleSize,
						Color.YELLOW});

				int[] colors = xmlParser.config.getColumnInts(i,"txtcolor");

				for(int j=0;j<columnNames.length-1;j++)
					moveGridCtrl.setBodyCellColor(i, j, colors[j + 1]);
			}
			
			// Two per 70 pixels of pane height, with integer division: 700 gives 20, 100 gives 2,
			// under 70 gives 0. When this differs from the stored factor, the grid just built is
			// dropped and the same request is sent again; the second parse then finds an equal
			// factor and keeps its grid unless the pane height changed in between.
			short curFactor = (short) (listPane.getHeight() / 70 * 2);
			if(curFactor != rowHeightFactor){
				rowHeightFactor = curFactor;
				if(moveGridCtrl != null){
					moveGridCtrl.removeViews();
					moveGridCtrl = null;
					requestData();
				}
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	// ---------------数据请求控制--------------------------------------
	
	/** 分割 */
	static String[] splitPair(String src) {
		// Splits at the first colon: "a:b:c" gives ["a","b:c"], while text with no colon gives
		// null, which the row handlers treat as no action. src must not be null.
		String[] ret = null;
		int pos = src.indexOf(":");
		if (pos != -1) {
			ret = new String[2];
			ret[0] = src.substring(0, pos);
			ret[1] = src.substring(pos + 1);
		}
		return ret;
	}

	/**
	 * Current list kind; changed by setListType and by drilling into a company row, and read by
	 * the back key, the popup builder and the row handlers.
	 */
	int listType; // 基金列表的类型

	/**
	 * Ends each name,kind entry in the optional-fund string.
	 */
	private final String separator = "|";

	/**
	 * Body posted by requestData; replaced by setListType, page-row taps and paging.
	 */
	private byte[] requestBytes; //请求串
	/**
	 * Records the list kind and builds its body from fundType, boardId, styleId, sortId, pageNo
	 * and pageSize, so those must hold the wanted values first; kinds without a case here keep the
	 * previous body.
	 */
	void setListType(int type){
		listType = type;
		switch(type){
		case FUNDE_RECOMMEND://基金推荐
			requestBytes = buildRequest(null,FUNDE_RECOMMEND);
			break;
		case FUND_TYPE://基金类型分类
			requestBytes = buildRequest(new String[]{String.valueOf(pageSize),fundType},FUND_TYPE);
			break;
		case FUND_BOARD://基金板块分类
			requestBytes = buildRequest(new String[]{String.valueOf(pageSize),boardId,styleId,sortId,pageNo},FUND_BOARD);
			break;
		case FUND_COMPANY://基金公司分类
			requestBytes = buildRequest(new String[]{String.valueOf(pageSize)},FUND_COMPANY);
			break;
		case FUND_OPTIONAL:
			// Writes "name,kind|" for each selected fund in order, so two funds give
			// "n1,k1|n2,k2|" with a trailing separator, and an empty selection gives an empty
			// string.
			StringBuffer buf = new StringBuffer();
			for(int i=0;i<MyFundOptionActivity.selectedFunds.size();i++){
				
				buf.append(((SymbolInfo)MyFundOptionActivity.selectedFunds.elementAt(i)).getName());
				buf.append(",");
				buf.append(((SymbolInfo)MyFundOptionActivity.selectedFunds.elementAt(i)).getKind());
				buf.append(separator);
			} 
			String fundStr = buf.toString();
			requestBytes = buildRequest(new String[]{String.valueOf(pageSize),fundStr},FUND_OPTIONAL);
			break;
		}
	} 
	
	/**
	 * Sends only when a body exists and, for the optional list, at least one fund is selected;
	 * otherwise nothing happens and no progress dialog appears. Before sending it clears the last
	 * reply, shows progress and calls resendAll on the quote engine; an exception from send is
	 * printed.
	 */
	final void requestData() { 
		if (requestBytes != null) {				
			if(listType != FUND_OPTIONAL || MyFundOptionActivity.selectedFunds.size() != 0){
				responseBytes = null;
				showProgress();
				QuoteDataEngine.getInstance().resendAll();
				try {
					RequestSender.send(requestUrl, requestBytes, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
	}

	// ---------------控件与显示--------------------------------------

	private int firstColumnWidth;
	
	/**
	 * Holds the grid; its height sizes the grid and sets the row height factor.
	 */
	private LinearLayout listPane; // 移动表格的容器

	/**
	 * Indexed by zero-based body row, so onItemRelease and onMessage use the tapped index
	 * directly.
	 */
	String[] rowActions; //每一个基金对应的请求串

	String requestUrl = AppConfig.fundsUrl;
	
	// 带分页能力移动表格
	SyncGridView moveGridCtrl;
	/**
	 * Set to the last released row in onItemRelease.
	 */
	int selectedRow=0;

	/**
	 * Page size sent in requests; parseResponse sizes the grid from the reply's own size instead.
	 */
	private int pageSize = 20; // 页面大小
	private int pageCount; // 分页总页数
	private int curPage; // 当前页数
	private int refreshSeconds; // 刷新间隔秒数

	/**
	 * Next and previous URL and body pairs from the last parse; both parts are null when the reply
	 * had no such link.
	 */
	private String nextUrl; //下一页请求
	private byte[] nextBytes;
	private String prevUrl; //上一页请求
	private byte[] prevResponse;

	private final static int FUNDE_RECOMMEND = 0; // 基金推荐
	private final static int FUND_TYPE = 1; // 开放式/分级/ETF/货币基金
	private final static int FUND_BOARD = 2; // 板块查询
	private final static int FUND_COMPANY = 3; // 基金公司
	private final static int FUND_OPTIONAL = 4; // 自选基金
	private final static int RECOMMEND_NEWFUND = 5;
	private final static int FUND_COMPANY_STYLE = 5; // 按风格展开的基金公司列表
	private final static int OPERATION_RECOMMEND = 6; //基金推荐
	
	private String fundType = "open"; // 基金类型（open/close/lof/etf/currency）
	private String boardId = "38"; //基金板块（38/34/33）
	private String styleId = "10"; //基金板块对应的类型
	private String sortId = "0"; // 排序
	private String pageNo = "0"; // 分页查询


	// ---------------- popupWindows menu -------

	// 按键的图片数组
	private int[] menuIcons = {R.drawable.home, R.drawable.zixuan,R.drawable.info, R.drawable.trade, R.drawable.more };
	
	private String[] toolbarMenus; // 工具栏菜单
	private ViewFlipper menuFlipper; // 切换弹出菜单
	private LinearLayout popupLayout;

	private GridView popupGrid;
	GridView toolbarGrid;
	PopupWindow menuPopup;
	
	
	/**
	 * Starts at 15; parseResponse and onWindowFocusChanged replace it with the value derived from
	 * the pane height.
	 */
	private short rowHeightFactor = 15;
	private MyListCtrl listCtrl;
	/**
	 * 构建弹出菜单
	 */
	final void buildPopupMenu() {
		// Creates a fresh flipper, grid and popup on every call, so a call after listType changes
		// swaps both the menu items and the click listener.
		menuFlipper = new ViewFlipper(this);

		popupLayout = new LinearLayout(this);
		popupLayout.setOrientation(LinearLayout.VERTICAL);

		popupGrid = new GridView(this);
		popupGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		popupGrid.setSelector(R.drawable.toolbar_menu_item);
		popupGrid.setNumColumns(4);
		popupGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		popupGrid.setVerticalSpacing(10);
		popupGrid.setHorizontalSpacing(10);
		popupGrid.setPadding(10, 10, 10, 10);
		popupGrid.setGravity(Gravity.CENTER);

		// For FUND_TYPE the items depend on fundType: open, lof, etf and currency share one set,
		// close has its own, and any other value leaves the grid without an adapter.
		switch (listType) {
		case FUND_TYPE://开放/货币/分级/ETF
			if(fundType.equals("open") || fundType.equals("lof") 
					|| fundType.equals("etf") || fundType.equals("currency") ){
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MuFundListActivity_popupmenu), new int[] {
							R.drawable.fundbuy, R.drawable.fundorder,
							R.drawable.fundsell, R.drawable.addfund,
							R.drawable.licaiketang, R.drawable.fundquote,
							R.drawable.anxinlicai,R.drawable.myfund}));
			popupGrid.setOnItemClickListener(new FundListItemClickListener(this));
			}
			if(fundType.equals("close")){
				popupGrid.setAdapter(createMenuAdapter(
						getResStringArray(R.array.MuFundListActivity_closefund_popupmenu), new int[] {
							    R.drawable.fundquote,R.drawable.licaiketang,R.drawable.myfund,R.drawable.addfund}));
				popupGrid.setOnItemClickListener(new FundListAddClickListener(this));
			}
			break;
		case FUND_COMPANY://点击公司名
		case FUND_BOARD:
			// Company and board lists share one menu and listener.
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MuFundListActivity_fundcompany_popupmenu), new int[] {
							R.drawable.licaiketang, R.drawable.fundquote,
							R.drawable.anxinlicai,R.drawable.myfund}));
			popupGrid.setOnItemClickListener(new FundListTabClickListener(this));
			break;
		case FUND_OPTIONAL://自选基金
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MuFundListActivity_myfund_popupmenu), new int[] {
							R.drawable.licaiketang, R.drawable.fundquote,
							R.drawable.anxinlicai,R.drawable.fundmanage}));
			popupGrid.setOnItemClickListener(new FundListNavClickListener(this));
			break;
		case FUND_COMPANY_STYLE://按风格查看公司的基金
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MuFundListActivity_popupmenu), new int[] {
							R.drawable.fundbuy, R.drawable.fundorder,
							R.drawable.fundsell, R.drawable.addfund,
							R.drawable.licaiketang, R.drawable.fundquote,
							R.drawable.anxinlicai,R.drawable.myfund}));
			popupGrid.setOnItemClickListener(new FundListSelectClickListener(this));
			break;
		default:
			// The default menu covers FUNDE_RECOMMEND and any kind without its own case.
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MuFundListActivity_default_popupmenu), new int[] {
							R.drawable.licaizhongxin, R.drawable.service_center,
							R.drawable.my_space, R.drawable.zonghexuangu }));
			popupGrid.setOnItemClickListener(new MyFundListMenuListener(this));
			
		}
		
		popupLayout.addView(popupGrid);

		menuFlipper.addView(popupLayout);
		menuFlipper.setFlipInterval(60 * 1000);		
	
		menuPopup = new PopupWindow(menuFlipper,
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.menu_bg));
		// Focusable lets the popup take input focus while it is shown.
		menuPopup.setFocusable(true);
		menuPopup.update();
	}
	
	/**
	 * Each handler receives this activity; successHandler is signalled once per reply and
	 * errorHandler gets the error text in msg.obj.
	 */
	private Handler handler6 = new MyFundListRefreshHandler(this);
	private Handler successHandler = new FundListRefreshHandler(this); //响应回的数据
	private Handler errorHandler = new FundListMessageHandler(this); //显示提示信息
	// ---------------- event listeners -------

	@Override
	public final void onResponse(byte[] data) {
		
		// The reply is kept in a field rather than in the message, so whatever handles
		// successHandler's message reads responseBytes, and the next requestData clears it.
		responseBytes = data;
		
		//通知主线程处理响应数据
		Message msg = new Message();
		successHandler.sendMessage(msg);
		
		this.hideProgress();
	}

	@Override
	public final void onCancel() {
		hideProgress();
	}

	@Override
	public final void onItemClick(int index) {}

	@Override
	public final void onItemRelease(int index) {
		
		// Acts on rowActions[index]: quote opens StockActivity and nav or products opens
		// MyFundChartActivity, both with name, code and market id; page loads a new list in place;
		// null or any other kind does nothing beyond recording selectedRow.
		String[] pair = splitPair(rowActions[index]);
		selectedRow = index;
		if(pair == null)
		{
			
		}
		else if(pair[0].equals("quote"))
		{
			// The value is split around its comma just as page links are split around '?': the
			// part before is the code and the part after must parse as a byte market id, or
			// Byte.parseByte throws.
			int pos = StringUtil.indexAfter(pair[1], ",");
			String type = pair[1].substring(pos);
			String symbol = pair[1].substring(0, pos-1);
			// Falls back to the fixed left column when no column carries the fund-name header.
			String title = moveGridCtrl.getCell(getResString(R.string.MuFundListActivity_fundname),index);
			if(title == null)
				title = moveGridCtrl.getLeftCell(index);
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", title);
			bundle.putString("stkCode", symbol);
			bundle.putByte("stkMarketID", Byte.parseByte(type));
			intent.putExtras(bundle);

			// 启动活动
			intent.setClass(this, StockActivity.class);
			startActivity(intent);
		}
		else if(pair[0].equals("page"))
		{
			// Drilling into a company switches listType to FUND_COMPANY_STYLE, so Back returns to
			// the company list and the rebuilt popup uses the style menu.
			if(listType == FUND_COMPANY){
				String title = moveGridCtrl.getCell(getResString(R.string.MuFundListActivity_fundcompanyname),index);
				if(title == null)
					title = moveGridCtrl.getLeftCell(index);
				String tempTitle = title;
				if(tempTitle.length() > 4)
					tempTitle = tempTitle.substring(0, 4) +"...";
				
				listType = FUND_COMPANY_STYLE;
			}
			String temp = pair[1];
			int pos = StringUtil.indexAfter(temp, "?");
			byte[] b = null;
			try {
				// The page body is sent as UTF-8, and the URL is the part before the '?' with the
				// language parameter added.
				b = temp.substring(pos).getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			requestUrl = AppConfig.addLangParam(temp.substring(0, pos-1));
			this.requestBytes = b;
			requestData();
			// Rebuilt after listType may have changed, so the menu matches the new list.
			buildPopupMenu();
			
		}else if(pair[0].equals("nav") || pair[0].equals("products"))
		{
			int pos = StringUtil.indexAfter(pair[1], ",");
			String type = pair[1].substring(pos);
			String symbol = pair[1].substring(0, pos-1);
			String title = moveGridCtrl.getCell(getResString(R.string.MuFundListActivity_fundname),index);
			if(title == null)
				title = moveGridCtrl.getCell(getResString(R.string.MuFundListActivity_name),index);
			if(title == null)
				title = moveGridCtrl.getLeftCell(index);
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("stkName", title);
			bundle.putString("stkCode", symbol);
			bundle.putByte("stkMarketID", Byte.parseByte(type));
			intent.putExtras(bundle);
			
			// 启动活动
			intent.setClass(this, MyFundChartActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public final void onOrderChanged() {
	}

	@Override
	public final void onMessage(int cmd, Object message) {
		// Handles command 1 for toolbar buttons, 2 for row actions by index and 4 for paging; any
		// exception, including a message of the wrong type, is shown in an error dialog.
		try {
			switch (cmd) {
			case 1: // click toolbar item,按下基金调转界面
				// Buttons 0 and 1 open HomeViewActivity, call into its static instance9 and
				// finish; 2 and 3 show the dialog with that id; other indexes are ignored.
				int btnIndex = ((Integer) message).intValue();
				switch (btnIndex) {
				case 0:
					Intent intent3 = new Intent();
					intent3.setClass(this, HomeViewActivity.class);
					startActivity(intent3);
					HomeViewActivity.instance9.onMessage(1, 2);
					
					this.finish();
					break;
				case 1: // 自选
					Intent intent4 = new Intent();
					intent4.setClass(this, HomeViewActivity.class);
					startActivity(intent4);
					HomeViewActivity.instance9.openStockList();
					this.finish();
					break;
				case 2:
				case 3:
					this.showDialog(btnIndex);
					break;
				}
				break;
			case 2: // 带参跳转，基金
				btnIndex = ((Integer) message).intValue();
				// Same action handling as onItemRelease, except titles are read from listCtrl at
				// row btnIndex+1.
				String[] pair = splitPair(rowActions[btnIndex]);
				if(pair == null)
				{
					
				}
				else if(pair[0].equals("quote"))
				{
					int pos = StringUtil.indexAfter(pair[1], ",");
					String type = pair[1].substring(pos);
					String symbol = pair[1].substring(0, pos-1);
					String title = listCtrl.getItemText(btnIndex+1, listCtrl.indexOfItem(getResString(R.string.MuFundListActivity_fundname)));
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("stkName", title);
					bundle.putString("stkCode", symbol);
					bundle.putByte("stkMarketID", Byte.parseByte(type));
					intent.putExtras(bundle);

					// 启动活动
					intent.setClass(this, StockActivity.class);
					startActivity(intent);
				}
				else if(pair[0].equals("page"))
				{
					if(listType == FUND_COMPANY){
						String title = listCtrl.getItemText(btnIndex+1, listCtrl.indexOfItem(getResString(R.string.MuFundListActivity_fundcompanyname)));
						String tempTitle = title;
						if(tempTitle.length() > 4)
							tempTitle = tempTitle.substring(0, 4) +"...";
						
						listType = FUND_COMPANY_STYLE;
					}
					String temp = pair[1];
					int pos = StringUtil.indexAfter(temp, "?");
					byte[] b = null;
					try {
						b = temp.substring(pos).getBytes("utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					requestUrl = AppConfig.addLangParam(temp.substring(0, pos-1));
					this.requestBytes = b;
					requestData();
					buildPopupMenu();
				
				}else if(pair[0].equals("nav") || pair[0].equals("products"))
				{
					int pos = StringUtil.indexAfter(pair[1], ",");
					String type = pair[1].substring(pos);
					String symbol = pair[1].substring(0, pos-1);
					String title = listCtrl.getItemText(btnIndex+1, listCtrl.indexOfItem(getResString(R.string.MuFundListActivity_fundname)));
					if(title == null)
						title = listCtrl.getItemText(btnIndex+1, listCtrl.indexOfItem(getResString(R.string.MuFundListActivity_name)));
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("stkName", title);
					bundle.putString("stkCode", symbol);
					bundle.putByte("stkMarketID", Byte.parseByte(type));
					intent.putExtras(bundle);
					
					// 启动活动
					intent.setClass(this, MyFundChartActivity.class);
					startActivity(intent);
				}
				
				break;
			case 4: // 翻页
				// A message of 1 means next page and any other value previous; moving is allowed
				// only within 0 to pageCount-1, else a first or last page message is shown. E.g.
				// with pageCount 3 and curPage 2, next is refused.
				btnIndex = (Integer)message;
				if(btnIndex ==1 ){
					if (curPage < pageCount - 1) {
						if (listCtrl != null)
							listCtrl.resetPosition();
						requestUrl = nextUrl;
						this.requestBytes = nextBytes;
						requestData();
					} else {
						showErrorDialog(getResString(R.string.list_final_page));
					}
				}else{
					if (curPage > 0) {
						if (listCtrl != null)
							listCtrl.resetPosition();
						requestUrl = prevUrl;
						this.requestBytes = prevResponse;
						requestData();
					} else {
						showErrorDialog(getResString(R.string.list_frist_page));
					}
				}
				break;
			}
		} catch (Exception e) {
			showErrorDialog(e.toString());
		}
	}

	@Override
	public final void onTimeout() {
		hideProgress();
	}

	@Override
	public final void onError() {
		// The error text travels in msg.obj to errorHandler, which shows the prompt.
		hideProgress();
		String errMessage = getResString(R.string.error_net_connect);
		Message msg = new Message();
		msg.obj = errMessage;
		errorHandler.sendMessage(msg);
	}

	@Override
	public final void onPullNext() {
		// Same bounds as command 4 in onMessage, but the refusal is shown as a toast.
		if (curPage < pageCount - 1) {
			requestUrl = nextUrl;
			this.requestBytes = nextBytes;
			requestData();
		} else {
			Toast.makeText(this, getResString(R.string.list_final_page),
					2000).show();
		}
	}

	@Override
	public final void onPullPrevious() {
		if (curPage > 0) {
			requestUrl = prevUrl;
			this.requestBytes = prevResponse;
			requestData();
		} else {
			Toast.makeText(this, getResString(R.string.list_frist_page),
					2000).show();
		}
	}
	
	@Override
	public final void showProgress() {
			// Stored in progressDialog, which the hideProgress calls in the network callbacks
			// dismiss.
			progressDialog = ProgressDialog.show(this, "", getResString(
					R.string.progress_dialog_message), true, true);
	}
	
	@Override
	protected final void onRefresh() {
		// This local listPane is the title layout, not the grid pane field; its height is set to
		// 30 pixels.
		LinearLayout listPane = (LinearLayout) this
				.findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams tp = listPane.getLayoutParams();
		tp.height = 30;
		listPane.setLayoutParams(tp);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
			
		super.onWindowFocusChanged(hasFocus);
		
		// Runs only when focus returns while paused is set: clears it, sets showProgress,
		// recomputes the row height factor from the pane height as parseResponse does, and signals
		// handler6.
		if (hasFocus && paused) {
			paused = false;

			showProgress = true;
			rowHeightFactor = (short) (listPane.getHeight() / 70 * 2);
			handler6.sendMessage(new Message());
		}
	}
}
