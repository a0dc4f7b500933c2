/*
 * Builds a scrollable table view entirely in code. The source grid is split into a corner cell, a
 * header row, a left column and a body, and each part becomes a ListView backed by a
 * MoveGridAdapter. The header row and the body sit in horizontal scroll views that are registered
 * with each other and with a thin strip shown in a separate WindowManager window. A vertical
 * MyScrollView carries the left column, the body and the pull panes above and below them. Callers
 * construct the view, optionally call the style setters, then call buildViews once; setData,
 * reload, the page methods and the pane methods rely on the views and adapters it creates.
 */
package meldalix.control.list.movegrid.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.GtActivity;
import app.viewActivity.R;

import meldalix.control.list.movegrid.adapter.MoveGridAdapter;
import meldalix.control.list.movegrid.factory.ElementFactory;
import meldalix.control.list.movegrid.model.GridCell;
import meldalix.control.list.movegrid.view.SyncHorizontalScrollView;
import meldalix.control.newlistctrl.MyScrollView;

import java.util.ArrayList;

/**
 * 用来展示表格<br>
 * <br>
 * 程序的界面全部采用代码生成
 *
 */
public final class SyncGridView extends LinearLayout implements GestureDetector.OnGestureListener {
	
	private static boolean initialized = false;
	private static boolean ready = false;
	/**
	 * The arrow bitmaps are static, so the first grid constructed decodes them and every later
	 * instance reuses them; each alt bitmap is decoded from the same drawable as its partner.
	 */
	private static Bitmap downArrowBitmap;
	private static Bitmap downArrowAltBitmap;
	private static Bitmap upArrowBitmap;
	private static Bitmap upArrowAltBitmap;
	
	/**
	 * Static and reassigned by every constructor; buildViews reads it for the divider drawable.
	 */
	private static Resources resources;
	
	/**
	 * 表头的文字大小，同时用来计算列宽
	 */
	private float textSize;
	
	Context context;
	/**
	 * Both counts include the header row and the left column, so the body holds rowCount - 1 rows
	 * and columnCount - 1 columns; initCells needs both counts to be at least 1 to size its
	 * arrays.
	 */
	private int rowCount;
	private int columnCount;
	/**
	 * Total height of the grid, header row and divider included; the scrolling rows get what
	 * remains below them.
	 */
	int viewHeight;
	MoveListener listener;
	private GridMarker marker;
	// 拖动列表的时候，一些标志位，用来通知刷新数据
	boolean bodyFlag;
	private boolean leftFlag;
	/**
	 * Set on a touch release when a highlighted body row is found; nothing in this class clears
	 * it.
	 */
	boolean needsRefresh;
	// 行高
	int itemHeight = 70;
	// 头部高度
	int headerFooterHeight;
	private final int scrollDelay = 50;
	/**
	 * Height of the floating strip list, and the distance showFloatingHeader lifts the strip above
	 * the grid's bottom edge.
	 */
	private final int cellSpacing = 10;
	
	/**
	 * 如果选中的行/列小于0，就说明没有选中的行/列
	 */
	private final int noValue = -1;
	/**
	 * 字体大小
	 */
	private final float defaultTextSize = 16;
	/**
	 * 颜色
	 */
	private final int defaultColor = Color.BLUE;
	
	/**
	 * Passed by the constructor as setLeftStyle's last argument, which buildViews then hands to
	 * createLeftList as its colors.
	 */
	private final int[] defaultColors = {Gravity.CENTER, Color.BLUE, Gravity.CENTER, Color.RED};
	/**
	 * Color.alpha(0) is 0, the fully transparent color value; it is used as the floating strip's
	 * background and passed to its list.
	 */
	private final int clearColor = (new Color()).alpha(0);
	
	int dividerHeight;
	/**
	 * Full height of the body rows, (rowCount - 1) * (itemHeight + dividerHeight); for 11 rows of
	 * 70 px with 1 px dividers it is 710. The pane scroll targets and isAtBottom subtract the
	 * viewport from it.
	 */
	int scrollOffsetTotal;
	private int backgroundColor;
	private int rowHeights[];
	
	private boolean headerFlag;
	
	/**
	 * Added to every measured column width; expandColumns raises it so that a later re-measure
	 * keeps the width it handed out.
	 */
	private int paddingExtra = 20;
	
	private int headerItemId;
	private int headerPadding;
	private boolean headerSelected;
	private int headerAlign;
	
	private int leftRowId;
	
	private int leftGravity;
	
	private int fixedRowId;
	
	private int fixedColumnIndex;
	
	private boolean fixedFlag;
	
	private float leftTextSize;
	
	private float fixedTextSize;
	
	private boolean leftSelected;
	
	int leftColor;
	// 每一列的宽度
	private int[] cellWidths;
	/**
	 * Passed to createLeftList as its colors argument.
	 */
	private int[] leftWidths;
	
	private boolean fixedBold;
	
	private int fixedGravity;
	
	private int bodyRowId;
	private int bodyGravity;
	private float bodyTextSize;
	/**
	 * Body是否选中
	 */
	boolean bodySelected;
	/**
	 * Body选中的颜色
	 */
	int bodyColor;
	
	// 布局的头部和尾部
	private int headLayoutId;
	private int footLayoutId;
	/**
	 * Null until buildViews runs; setPageState and updatePageState dereference it, while isAtTop
	 * and isAtBottom treat null as scroll position 0.
	 */
	MyScrollView mainScroll = null;
	
	// 箭头旋转的动画
	RotateAnimation pullUpAnim;
	RotateAnimation pullDownAnim;
	
	/**
	 * Values of pullState; showHeadPane sets REFRESHING, while showFootPane and both hide methods
	 * set PULL_TO_REFRESH.
	 */
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	
	/**
	 * topScroll holds the header row, bodyScroll the body and floatScroll the floating strip;
	 * buildViews registers each with the other two.
	 */
	private SyncHorizontalScrollView topScroll = null;
	private SyncHorizontalScrollView bodyScroll = null;
	private SyncHorizontalScrollView floatScroll = null;
	
	/**
	 * Vertical column inside mainScroll that stacks the head pane, the row of left column plus
	 * body, and the foot pane.
	 */
	private LinearLayout resultView;
	/**
	 * Added to the window manager rather than to this layout, so it is taken off only through
	 * removeViews.
	 */
	LinearLayout floatingHeader;
	LinearLayout floatingFooter;
	private LinearLayout headPane;
	private LinearLayout footPane;
	private LinearLayout divider;
	private LinearLayout topBar;
	private LinearLayout topScrollPane;
	private LinearLayout topPullPane;
	private LinearLayout topRowPane;
	private LinearLayout bodyRowPane;
	private LinearLayout mainRow;
	private LinearLayout scrollContainer;
	LinearLayout footLoadingPane;
	LinearLayout headLoadingPane;
	LinearLayout footPagePane;
	LinearLayout headPagePane;
	private LinearLayout headerRowPane;

	private RelativeLayout headLayout;
	private RelativeLayout headerPaneLayout;
	private RelativeLayout footLayout;
	private ProgressBar  headProgressBar;
	private ProgressBar  footProgressBar;
	
	private TextView headPageNum;
	private TextView footLoadingText;
	TextView headText;
	TextView footText;
	TextView footPageNum;
	
	ImageView headArrowImage;
	ImageView footArrowImage;
	
	/**
	 * 表头列表
	 */
	private ListView topList;
	/**
	 * 行头的列表
	 */
	private ListView leftList;
	/**
	 * 表体内容列表
	 */
	ListView bodyList;
	/**
	 * 左上角列表
	 */
	private ListView fixedList;
	private ListView fixedHeaderList;

	private ArrayList<GridCell> topRows;
	ArrayList<GridCell> leftRows;
	ArrayList<GridCell> bodyRows;

	private MoveGridAdapter topAdapter;
	MoveGridAdapter leftAdapter;
	MoveGridAdapter bodyAdapter;
	private MoveGridAdapter headerAdapter;
	private MoveGridAdapter cornerAdapter;
	
	WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	GestureDetector gestureDetector;
	/**
	 * 描述为下拉还是加载
	 */
	int pullState;
	
	/**
	 * 用来显示滑动的位置
	 */
	private int lastScrollY;
	private int lastTouchY;
	/**
	 * 0 while the finger moves up the screen, 1 while it moves down or holds still; set on each
	 * ACTION_MOVE and read by isAtBottom and isAtTop.
	 */
	private int scrollDirection;
	/**
	 * 当前页码，总页数
	 */
	int currentPage;
	/**
	 * -1 means the count is unknown; setTotalPages then hides the page numbers.
	 */
	int totalPages;
	
	/**
	 * Filled by initCells from the full grid; every setData call replaces them with new arrays.
	 */
	private String[][] fixedCells;
	String[][] topCells;
	private String[][] leftCells;
	private String[][] bodyCells;
	private String[][] sourceCells;
	
	private int pullDistance = 20;
	private int maxPullDistance = 100;

	/**
	 * Stays 0 until setViewWidth is called, and while it is 0 setData never finds spare width to
	 * share out.
	 */
	private int viewWidth;
	private int fixedWidth;
	
	// 是否正在被拖动
	private boolean touching;
	// 是否使用下拉
	boolean pinned;
	/**
	 * showHeadPane and showFootPane reset it to false.
	 */
	boolean canPull;
	// 标志是否存在头部或者尾部View
	private boolean headVisible;
	private boolean footVisible;
	
	int selectedColor;
	
	// 是否绘制背景颜色
	private int selectedBackground;
	/**
	 * Whichever of enableSelectedBackground and setSelectedColor ran last decides it; it picks
	 * which reset branch runs on a touch release.
	 */
	boolean hasSelectedBackground;
	
	// 保存绝对坐标
	private int[] scrollLocation = new int[2];
	
	private Handler handler = new WindowRemoveHandler(this);
	private int dividerDrawableId; // 分隔线的ID
	
	/**
	 * 创建一个列表，传入公共的data
	 */
	private ListView createHeaderList(Integer value, int count, int width, int padding, int color) {
		// Builds the one-row list shown in the floating strip: a single element whose show id is
		// value, with count entries all set to padding. The list is width wide but only
		// cellSpacing tall, and its adapter goes into headerAdapter, so a second call replaces the
		// adapter setData later resizes.
		ArrayList<GridCell> dataValue = new ArrayList<GridCell>();
		Integer headerData[] = new Integer[1];
		int bodyRowIds[];
		bodyRowIds = new int[count];
		for (int i = 0; i < headerData.length; i++) {
			headerData[i] = value;
		}
		for (int i = 0; i < bodyRowIds.length; i++) {
			bodyRowIds[i] = padding;
		}

		dataValue = ElementFactory.createElements(headerData, null, bodyRowIds, true, color, false, false, 0, false,
				null);
		ListView list = new ListView(context);
		list.setScrollbarFadingEnabled(false);
		headerAdapter = new MoveGridAdapter(context, dataValue, width, cellSpacing);
		list.setAdapter(headerAdapter);
		LayoutParams bodyViewParams = new LayoutParams(width * 1, cellSpacing);
		list.setLayoutParams(bodyViewParams);
		list.setVerticalScrollBarEnabled(false);
		return list;
	}
	
	/**
	 * 创建表体内容
	 */
	private ListView createBodyList(Integer bodyShowResId, int columnCount, int rowCount, int width, int height,
			String[][] sourceValue, int bodyRowId, boolean bodyFlag, int bodyGravity, float bodyTextSize,
			boolean bodySelected) {

		// Every body row gets the same show id and every column the same id value, so the cells
		// differ only through sourceValue. The rows are kept in bodyRows and the adapter in
		// bodyAdapter; setData, the touch handling and the cell setters later change both.
		ArrayList<GridCell> bodyListData = new ArrayList<GridCell>();
		Integer[] bodyShowIds; // 展示的资源文件的id，每个行和每个列都展示这个内容
		int bodyColumnWidths[];
		bodyShowIds = new Integer[rowCount * 1];
		for (int i = 0; i < bodyShowIds.length; i++) {
			bodyShowIds[i] = bodyShowResId;
		}
		bodyColumnWidths = new int[columnCount];
		for (int i = 0; i < bodyColumnWidths.length; i++) {
			bodyColumnWidths[i] = bodyRowId;
		}

		bodyRows = bodyListData = ElementFactory.createElements(bodyShowIds, sourceValue, bodyColumnWidths, bodyFlag,
				bodyGravity, true, false, bodyTextSize, bodySelected, null);

		ListView list = new ListView(context);
		list.setScrollbarFadingEnabled(false);
		bodyAdapter = new MoveGridAdapter(context, bodyListData, width, height);
		list.setAdapter(bodyAdapter);
		// The list is sized to hold every row and its divider, for example 10 rows of 70 px with 1
		// px dividers give 710 px, so it cannot scroll by itself and vertical movement comes from
		// mainScroll.
		LayoutParams bodyViewParams = new LayoutParams(width * 1, rowCount * (dividerHeight + height));
		list.setLayoutParams(bodyViewParams);
		list.setVerticalScrollBarEnabled(false);
		return list;
	}
	
	/**
	 * 创建表头内容
	 */
	private ListView createTopList(Integer headerValueResId, int columnCount, int width, int height,
			String[][] sourceValue, int headerValue, boolean headerFlag, int headerAlign, float headerTextSize,
			boolean headerSelected) {

		// The header is a single list element whose columns all use headerValue; the created rows
		// are kept in topRows, which setTopIcon edits later.
		ArrayList<GridCell> headerListData = new ArrayList<GridCell>();
		Integer headerData[];
		int headerRowIds[];
		headerData = new Integer[1];
		for (int i = 0; i < headerData.length; i++) {
			headerData[i] = headerValueResId;
		}
		headerRowIds = new int[columnCount];
		for (int i = 0; i < headerRowIds.length; i++) {
			headerRowIds[i] = headerValue;
		}
		headerListData = topRows = ElementFactory.createElements(headerData, sourceValue, headerRowIds, headerFlag,
				headerAlign, true, false, headerTextSize, headerSelected, null);
		ListView list = new ListView(context);
		list.setScrollbarFadingEnabled(false);
		topAdapter = new MoveGridAdapter(context, headerListData, width, height);
		list.setAdapter(topAdapter);
		// One row tall, matching the corner list so that both line up in topBar.
		LayoutParams bodyViewParams = new LayoutParams(width * 1, height * 1);
		list.setLayoutParams(bodyViewParams);
		list.setVerticalScrollBarEnabled(false);
		return list;
	}
	
	/**
	 * 创建行头内容
	 */
	private ListView createLeftList(Integer value, int count, int width, int height, String[][] sourceValue,
			int bodyHeaderValue, boolean bodyHeaderFlag, int bodyHeaderAlign, float bodyHeaderTextSize,
			boolean bodyHeaderSelected, int[] colors) {

		// One element per body row, each one column wide; colors goes to ElementFactory, and the
		// rows are kept in leftRows, which the touch handler indexes in step with bodyRows.
		ArrayList<GridCell> leftListData = new ArrayList<GridCell>();
		Integer leftShowId[];
		int leftRowHeaderIds[];
		leftShowId = new Integer[count * 1];
		for (int i = 0; i < leftShowId.length; i++) {
			leftShowId[i] = value;
		}
		leftRowHeaderIds = new int[1];
		for (int i = 0; i < leftRowHeaderIds.length; i++) {
			leftRowHeaderIds[i] = bodyHeaderValue;
		}
		leftListData = leftRows = ElementFactory.createElements(leftShowId, sourceValue, leftRowHeaderIds, bodyHeaderFlag,
				bodyHeaderAlign, true, true, bodyHeaderTextSize, bodyHeaderSelected, colors);
		
		ListView list = new ListView(context);
		list.setScrollbarFadingEnabled(false);
		leftAdapter = new MoveGridAdapter(context, leftListData, width, height);
		list.setAdapter(leftAdapter);
		// Uses the same per-row height as the body list, so the row heads stay aligned with their
		// body rows while mainScroll moves both.
		LayoutParams bodyLeftViewParams = new LayoutParams(width * 1, count * (dividerHeight + height));
		list.setLayoutParams(bodyLeftViewParams);
		list.setVerticalScrollBarEnabled(false);
		return list;
	}

	
	/**
	 * 把每一行的文字写入对应的列表数据
	 */
	private static void applyCells(String[][] sourceValue, ArrayList<GridCell> listData) {
		// Copies row i of sourceValue into element i. listData needs at least as many elements as
		// sourceValue has rows, or get throws, and any extra elements keep their old names. Each
		// row is cloned, so later edits to the sourceValue rows do not reach the adapter's data.
		for (int i = 0; i < sourceValue.length; i++) {
			listData.get(i).group.names = sourceValue[i].clone();
		}
	}
	
	// 根据表头和表体的文字计算每一列的宽度
	private void updateCellWidths(String[][] topCells, String[][] bodyCells) {
		// Header and body cells are both measured at the header text size; when either grid is
		// null, cellWidths becomes null.
		Paint textPaint = new Paint();
		cellWidths = measureColumnWidths(textPaint, textSize, topCells, bodyCells);
	}
	
	private static int measureText(Paint textPaint, float textSize, String text) {
		textPaint.setTextSize(textSize);
		return (int) textPaint.measureText(text);
	}
	
	/**
	 * A column's width is the widest of its header text and every body text in that column, plus
	 * paddingExtra. Example: header 40 px, body cells 55 px and 30 px, paddingExtra 20 → 75. The
	 * column count comes from the header row, so every body row needs at least that many entries.
	 */
	private int[] measureColumnWidths(Paint textPaint, float textSize, String[][] topCells, String[][] bodyCells) {
		if (topCells == null || bodyCells == null) {
			return null;
		}
		
		textPaint.setTextSize(textSize);
		int totalColumns = topCells[0].length;
		int results[] = new int[totalColumns];
		
		// 考虑到第一行是头的数据

		for (int j=0; j<results.length; j++) {
			int maxValue = -1;
			
			// 列头的头进行判断
			if (topCells != null && bodyCells != null) {
				maxValue = measureText(textPaint, textSize, topCells[0][j]);
				for (int i=0; i<bodyCells.length; i++) {
					
					int valueLength = measureText(textPaint, textSize, bodyCells[i][j]);
					if (maxValue < valueLength) {
						maxValue = valueLength;
					}
				}
			}
			
			maxValue += paddingExtra;
			results[j] = maxValue;
		}
		
		return results;
	}
	
	private void initCells(String[][] sourceValue) {
		// A null grid leaves the previous split and sourceCells as they were.
		if (sourceValue == null) {
			return;
		}
		this.sourceCells = sourceValue;
		// Splits the rowCount x columnCount grid by position: [0][0] is the corner, the rest of
		// row 0 is the header, the rest of column 0 holds the row heads and everything else is the
		// body. Example: a 3 x 4 grid gives a 1 x 3 header, 2 row heads and a 2 x 3 body.
		// sourceValue needs at least rowCount rows of columnCount entries.
		fixedCells = new String[1][1];
		topCells = new String[1][columnCount - 1];
		leftCells = new String[rowCount - 1][1];
		bodyCells = new String[rowCount -  1][columnCount - 1];

		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (i == 0 && j == 0) {
					fixedCells[0][0] = sourceValue[0][0];
				} else if (i == 0 && j > 0) {
					topCells[i][j - 1] = sourceValue[i][j];
				} else if (i > 0 && j == 0) {
					leftCells[i - 1][j] = sourceValue[i][j];
				} else {
					bodyCells[i - 1][j - 1] = sourceValue[i][j];
				}
			}
		}

		Log.d("Test", "total:");
	}
	
	/**
	 * 构造器
	 */
	public SyncGridView(Context context, int rowCount, int columnCount, int viewHeight, int backgroundColor,int fixedWidth, String[][] sourceValue,
			MoveListener listener, GridMarker marker, int dividerHeight, int dividerId, int headLayoutId, int footLayoutId) {
		super(context);
		this.context = context;
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		this.viewHeight = viewHeight;
		this.backgroundColor = backgroundColor;
		this.listener = listener;
		this.marker = marker;
		this.dividerHeight = dividerHeight;
		this.dividerDrawableId = dividerId;
		this.headLayoutId = headLayoutId;
		this.footLayoutId = footLayoutId;
		
		
		resources = this.getResources();
		// Both heights come from dimension resources, so the initial itemHeight of 70 is replaced
		// here in every instance.
		headerFooterHeight = (int) resources.getDimension(R.dimen.LIST_HEADER_FOOTER_HEIGHT);
		currentPage = -1;
		itemHeight = (int) context.getResources().getDimension(R.dimen.LIST_ITEM_HEIGHT);
		// Full body height used by the scroll targets; with 11 rows, itemHeight 70 and a 1 px
		// divider it is 10 * 71 = 710.
		scrollOffsetTotal = (this.rowCount - 1) * (itemHeight + this.dividerHeight);
		// 左面的总宽度
		this.fixedWidth = fixedWidth;

		initCells(sourceValue);
		// This measurement uses whatever textSize holds before setTopStyle runs below.
		// buildViews measures again after the styles are set.
		updateCellWidths(topCells, bodyCells);
		// 初始化选中背景图，没有设置的时候都是-1
		selectedBackground = -1;
		hasSelectedBackground = false;
		selectedColor = defaultColor;
		// 初始化左上角的样式
		setFixedStyle(noValue, noValue, defaultTextSize, false, this.backgroundColor);
		
		// 初始化首行的样式
		setTopStyle(noValue, noValue, defaultTextSize, false, this.backgroundColor);
		// 初始化首列的样式
		setLeftStyle(noValue, defaultTextSize, this.backgroundColor, defaultColors);
		
		// These default styles only fill fields; buildViews reads them, so a caller can still
		// replace any of them before building.
		setBodyStyle(noValue, defaultTextSize, this.backgroundColor);

		// 加载箭头图片
		if (downArrowBitmap == null) {
			// Decoded only when the static bitmaps are still unset.
			downArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.downredarrow);
			downArrowAltBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.downredarrow);
			upArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.upredarrow);
			upArrowAltBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.upredarrow);
		}
	}
	
	/**
	 * 设置当前页码以及是否固定
	 * 
	 * @param currentPage
	 * @param pinned
	 */
	public final void setPageState(int currentPage, boolean pinned) {
		// The same page returns at once, so a new pinned value passed with an unchanged page is
		// ignored.
		if (this.currentPage == currentPage) {
			return;
		}
		this.currentPage = currentPage;
		this.pinned = pinned;
		// Page 1 unpinned shows neither layout and drops the pull listener; any other unpinned
		// page shows only the head; pinned shows both. headVisible and footVisible record the
		// choice for isHeadVisible and isFootVisible.
		if (currentPage == 1 && pinned == false) {
			headVisible = false;
			footVisible = false;
			// mainScroll exists only after buildViews, so this method needs it to have run.
			mainScroll.setOnTouchListener(null);
		} else if (pinned == false) {
			headVisible = true;
			footVisible = false;
		} else {
			// pinned == true 的时候，顶部和尾部都要显示
			headVisible = true;
			footVisible = true;
		}
		if (headVisible == true) {
			headLayout.setVisibility(VISIBLE);
		} else {
			headLayout.setVisibility(GONE);
		}
		if (footVisible == true) {
			footLayout.setVisibility(VISIBLE);
		} else {
			footLayout.setVisibility(GONE);
		}
	}
	
	/**
	 * 用来更改页码的配置
	 * 
	 * @param currentPage
	 */
	public final void updatePageState(int currentPage) {
		if (this.currentPage == currentPage) {
			return;
		}
		this.currentPage = currentPage;
		// Here the choice depends on totalPages. Example with totalPages 5: page 5 shows only the
		// head layout and page 3 shows both; totalPages 1 or -1 shows neither and drops
		// mainScroll's pull listener.
		if (totalPages == 1 || totalPages == -1) {
			headVisible = false;
			footVisible = false;
			// 如果只有一页就去掉这个事件
			mainScroll.setOnTouchListener(null);
		} else {
			if (currentPage == totalPages) {
				// 最后一页只显示头部
				headVisible = true;
				footVisible = false;
			} else {
				headVisible = true;
				footVisible = true;
			}
		}
		
		if (headVisible == true) {
			headLayout.setVisibility(VISIBLE);
		} else {
			headLayout.setVisibility(GONE);
		}
		if (footVisible == true) {
			footLayout.setVisibility(VISIBLE);
		} else {
			footLayout.setVisibility(GONE);
		}
	}
	
	// 更改行头某一行的值
	public final void setLeftValue(int row, int index) {
		// Negative arguments change nothing. A row past the end of leftRows only skips the write,
		// and the selection flags below are still set.
		if (row < 0 || index < 0) {
			return;
		} else {
			if (leftRows != null) {
				for (int i = 0; i < leftRows.size(); i++) {
					if (row == i) {
						leftRows.get(i).index = index;
						break;
					}
				}
			}
			
			// Both flags are stored for the next buildViews, which passes them into
			// createLeftList.
			leftSelected = true;
			leftFlag = false;
		}
	}
	
	public final void setBodyValue(int row, int col) {
		// Same rules as setLeftValue; bodySelected and bodyFlag here also decide which reset
		// branch runs on the next touch release.
		if (row < 0 || col < 0) {
			return;
		} else {
			if (bodyRows != null) {
				for (int i = 0; i < bodyRows.size(); i++) {
					if (row == i) {
						bodyRows.get(i).index = col;
						break;
					}
				}
			}
			
			bodySelected = true;
			bodyFlag = false;
		}
	}
	
	/**
	 * 设置左上角的样式
	 */
	public final void setFixedStyle(int fixedRowId, int fixedColumnIndex, float fixedTextSize, boolean fixedBold, int fixedGravity) {
		// Only stores the values; buildViews applies them when it builds the corner list.
		this.fixedRowId = fixedRowId;
		this.fixedColumnIndex = fixedColumnIndex;
		this.fixedFlag = false;
		this.fixedTextSize = fixedTextSize;
		this.fixedBold = fixedBold;
		this.fixedGravity = fixedGravity;
	}
	
	/**
	 * 设置第一列各个行的样式，主要用来展示各个行的颜色
	 */
	public final void setLeftStyle(int leftGravity, float leftTextSize, int leftColor, int[] leftWidths) {
		// leftRowId, leftFlag and leftSelected are reset here, so setLeftValue has to come after
		// this call for its selection to count.
		this.leftRowId = -1;
		this.leftGravity = leftGravity;
		this.leftFlag = false;
		this.leftTextSize = leftTextSize;
		this.leftSelected = false;
		this.leftColor = leftColor;
		this.leftWidths = leftWidths;
	}
	
	/**
	 * 设置首行表头样式
	 */
	public final void setTopStyle(int headerItemId, int headerPadding, float headerTextSize, boolean headerSelected, int headerAlign) {
		this.headerItemId = headerItemId;
		this.headerPadding = headerPadding;
		this.headerFlag = false;
		// textSize is also the size every column width is measured at, so changing it before
		// buildViews changes each column's width.
		textSize = headerTextSize;
		this.headerSelected = headerSelected;
		this.headerAlign = headerAlign;
	}
	
	/**
	 * 设置body的样式
	 */
	public final void setBodyStyle(int bodyGravity, float bodyTextSize, int bodyColor) {
		// Resets bodySelected and bodyFlag, which undoes an earlier setBodyValue.
		this.bodyRowId = -1;
		this.bodyGravity = bodyGravity;
		this.bodyFlag = false;
		this.bodyTextSize = bodyTextSize;
		this.bodySelected = false;
		this.bodyColor = bodyColor;
	}
	
	/**
	 * 按列名获取表体中某一行的值
	 * 
	 * @param headName
	 * @param rowIndex
	 */
	public final String getCell(String headName, int rowIndex) {
		// Looks the column up by exact header text in topCells[0] and takes the first match.
		// Example: headers {"Name", "Price"} and headName "Price" give column 1, so the result is
		// bodyCells[rowIndex][1]. Null comes back when the constructor got no grid or no header
		// matches; rowIndex is not range-checked.
		String result = null;
		if (bodyCells == null) {
			return result;
		}
		
		int valueColumnIndex = -1;
		if (topCells[0] != null) {
			for (int i=0; i<topCells[0].length; i++) {
				if (headName.equals(topCells[0][i])) {
					valueColumnIndex = i;
					break;
				}
			}
		}
		
		if (valueColumnIndex < 0) {
			return result;
		}
		
		result = bodyCells[rowIndex][valueColumnIndex];
		return result;
	}
	
	public final int[] getColumnWidths() {
		// The array itself is returned: expandColumns edits it in place, while setData's
		// re-measure can swap in a new one.
		return cellWidths;
	}
	
	public final void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
		this.hasSelectedBackground = false;
	}
	
	public final void setRowHeights(int[] rowHeights) {
		this.rowHeights = rowHeights;
	}
	
	public final void setTopIcon(int column, boolean descending, boolean mode1) {
		// topRows is set only by buildViews, so calls made before that return with no effect.
		if (topRows == null) {
			return;
		}

		// Only the first header row changes. -1 clears the icon and its column. Otherwise descending
		// picks the down or up arrow, and mode1 picks between the two bitmaps for that
		// direction.
		if (column == -1) {
			topRows.get(0).showIcon = false;
			topRows.get(0).iconColumn = -1;
			topRows.get(0).icon = null;
		} else {
			topRows.get(0).showIcon = true;
			topRows.get(0).iconColumn = (column);
			if (descending == true) {
				// 降序
				if (mode1 == true) {
					topRows.get(0).icon = downArrowBitmap;
				} else {
					topRows.get(0).icon = downArrowAltBitmap;
				}
			} else {
				if (mode1 == true) {
					topRows.get(0).icon = upArrowBitmap;
				} else {
					topRows.get(0).icon = upArrowAltBitmap;
				}
			}
		}
		// The header is redrawn in both cases, including when the icon is cleared.
		topAdapter.notifyDataSetChanged();
	}
	
	public final String getLeftCell(int row) {
		// An out-of-range row or a missing split gives an empty string rather than null.
		String tmpString = "";
		if (leftCells == null || row < 0 || row >= leftCells.length) {
			return tmpString;
		}
		return leftCells[row][0];
	}
	
	public final void removeViews() {
		final Context frameworkContext = (Context) context;
		// The floating windows were added through the window manager, not to this layout, so they
		// are removed there. Any throw is swallowed, and a throw from the first removal also skips
		// the second.
		try {
			windowManager = (WindowManager) frameworkContext.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(floatingHeader);
			windowManager.removeView(floatingFooter);
		} catch (Throwable t) {
			
		}
	}
	
	/**
	 * 修改表体某个单元格的颜色
	 */
	public final void setBodyCellColor(int row, int col, int color) {
		// Writes color into entry col of that row's values; positions outside the rows or their
		// arrays are ignored. No adapter is notified here, so the change shows on the next redraw
		// started elsewhere.
		if (bodyRows != null) {
			for (int i = 0; i < bodyRows.size(); i++) {
				int[] colors = bodyRows.get(i).group.values;
				for (int j = 0; j < colors.length; j++) {
					if (row == i && col == j) {
						colors[j] = color;
						break;
					}
				}
			}
		}
	}

	/**
	 * 修改行头某一行的显示数据
	 */
	public final void setLeftRowOffsets(int row, int[] colors) {
		// Stores the array itself, not a copy, and does not notify the adapter; an out-of-range
		// row is ignored.
		if (leftRows != null) {
			for (int i = 0; i < leftRows.size(); i++) {
				if (row == i) {
					leftRows.get(i).offsets = colors;
					break;
				}
			}
		}
	}
	
	/**
	 * 此方法用户设置表体内容使用
	 * 
	 * @param sourceCells
	 */
	public final void setData(String[][] sourceCells) {
		// Needs buildViews to have run, because it writes into leftRows, bodyRows and the
		// adapters; a grid with more body rows than those lists hold makes applyCells throw.
		initCells(sourceCells);
		applyCells(leftCells, leftRows);
		applyCells(bodyCells, bodyRows);
		int totalWidth = 0;
		totalWidth = sumColumnWidths();
		// When the columns are narrower than the space beside the fixed column, the spare width is
		// shared out and reload re-enters this method, which repeats until the sum reaches the
		// space. Example: viewWidth 500, fixedWidth 100, columns 300 over 3: 33 each gives 399,
		// the next pass adds 1 each for 402, and the third pass takes the else branch.
		if (viewWidth - fixedWidth > totalWidth) {
			// 如果剩余宽度大于列宽之和，就继续填充，直到占满宽度为止。
			expandColumns((viewWidth - fixedWidth - totalWidth));
			reload();
			return;
		} else {
			// Re-measuring keeps the earlier expansion because paddingExtra grew by the same
			// amounts; in the example above each width becomes its text width plus 20 + 33 + 1.
			updateCellWidths(topCells, bodyCells);
			totalWidth = sumColumnWidths();
		}
		
		// The header, body and strip lists all get the same total width, so their columns stay
		// aligned.
		topAdapter.setItemWidth(totalWidth);
		topAdapter.notifyDataSetChanged();
		leftAdapter.setItems(leftRows);
		leftAdapter.notifyDataSetChanged();
		bodyAdapter.setItems(bodyRows);
		bodyAdapter.setItemWidth(totalWidth);
		bodyAdapter.notifyDataSetChanged();
		headerAdapter.setItemWidth(totalWidth);
		headerAdapter.notifyDataSetChanged();
		// The outer layout becomes viewWidth by viewHeight, replacing the WRAP_CONTENT width that
		// buildViews set.
		LayoutParams row = new LayoutParams(viewWidth, viewHeight);
		this.setLayoutParams(row);
		
		LayoutParams topBarPane = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topBar.setLayoutParams(topBarPane);
		LayoutParams topJlayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topList.setLayoutParams(topJlayout);
		LayoutParams fixedHeaderListLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fixedHeaderList.setLayoutParams(fixedHeaderListLayout);
		
		// 可拖动的内容部分
		LayoutParams mainRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scrollContainer.setLayoutParams(mainRowParams);
		// The body height follows the new row count; for example 8 rows of 70 px with 1 px
		// dividers give 568 px.
		LayoutParams dragListLayout = new LayoutParams(totalWidth, (bodyCells.length) * (itemHeight + dividerHeight));
		bodyList.setLayoutParams(dragListLayout);
	}
	
	private int sumColumnWidths() {
		// Returns 0 when no widths have been measured.
		int result = 0;
		if (this.cellWidths != null) {
			for (int i=0; i<cellWidths.length; i++) {
				result += cellWidths[i];
			}
		}
		
		return result;
	}
	
	/**
	 * 设置可拖动的背景
	 */
	public final void enableSelectedBackground() {
		// Switches the touch-release reset to the hasSelectedBackground branch; setSelectedColor
		// switches it back.
		selectedBackground = R.drawable.stocklistrowbg;
		hasSelectedBackground = true;
	}
	
	public final void buildViews() {
		// 可变的宽度
		updateCellWidths(topCells, bodyCells);
		// 设置总的宽度
		int totalWidth = 0;
		// Call this once, after the constructor and any style setters and before setData, the page
		// methods or the pane methods. It re-measures at the final header text size, creates all
		// lists and adapters, assembles the layout tree and adds the floating strip window.
		// totalWidth, the sum of the column widths, becomes the width of the header, strip and
		// body lists.
		if (cellWidths != null) {
			for (int i = 0; i < cellWidths.length; i++) {
				totalWidth += cellWidths[i];
			}
		}
		
		// 左上角列表
		ArrayList<GridCell> fixedListData = new ArrayList<GridCell>();
		// The corner is a one-cell list fixedWidth by itemHeight, the same height as the header
		// row beside it.
		Integer fixedData[] = new Integer[1];
		for (int i = 0; i < fixedData.length; i++) {
			fixedData[i] = fixedRowId;
		}
		int fixedIds[] = new int[1];
		for (int i = 0; i < fixedIds.length; i++) {
			fixedIds[i] = fixedColumnIndex;
		}
		fixedListData = ElementFactory.createElements(fixedData, fixedCells, fixedIds, fixedFlag, fixedGravity, true,
				true, fixedTextSize, fixedBold, null);
		ListView cornerList = new ListView(context);
		cornerList.setScrollbarFadingEnabled(false);
		cornerAdapter = new MoveGridAdapter(context, fixedListData, fixedWidth, itemHeight);
		cornerList.setAdapter(cornerAdapter);
		cornerList.setLayoutParams(new LayoutParams(fixedWidth * 1, itemHeight * 1));
		cornerList.setVerticalScrollBarEnabled(false);
		fixedList = cornerList;
		// The left column and the body both use itemHeight, so their rows line up across mainRow.
		topList = createTopList(headerItemId, columnCount, totalWidth, itemHeight, topCells, headerPadding,
				headerFlag, headerAlign, textSize, headerSelected);
		fixedHeaderList = createHeaderList(-1, columnCount, totalWidth, headerPadding, clearColor);
		// 构建纵向列表的header
		leftList = createLeftList(leftRowId, rowCount - 1, fixedWidth, itemHeight, leftCells, leftGravity,
				leftFlag, leftColor, leftTextSize, leftSelected, leftWidths);
		bodyList = createBodyList(bodyRowId, columnCount - 1, rowCount - 1, totalWidth, itemHeight, bodyCells,
				bodyGravity, bodyFlag, bodyColor, bodyTextSize, bodySelected);
		// Every adapter receives this grid through setConfig.
		leftAdapter.setConfig(this);
		bodyAdapter.setConfig(this);
		topAdapter.setConfig(this);
		headerAdapter.setConfig(this);
		cornerAdapter.setConfig(this);
		
		// 初始化手指处理事件
		gestureDetector = new GestureDetector(this);
		// Header taps, presses on the left column and the body, and touches on the corner each go
		// to their own listener; key events on the corner and the body are also handled.
		topList.setOnTouchListener(new GridTapListener(this));
		leftList.setOnTouchListener(new GridPressListener(this));
		bodyList.setOnTouchListener(new GridPressListener(this));
		fixedList.setOnTouchListener(new ConsumeTouchListener(this));
		fixedList.setOnKeyListener(new KeyEventSwallower(this));
		bodyList.setOnKeyListener(new KeyEventConsumer(this));
		
		// 取消焦点捕捉
		fixedList.setFocusable(false);
		topList.setFocusable(false);
		leftList.setFocusable(false);
		bodyList.setFocusable(false);
		
		headerPaneLayout = new RelativeLayout(context);
		
		topRowPane = new LinearLayout(context);
		topBar = new LinearLayout(context);
		divider = new LinearLayout(context);
		// A bar dividerHeight tall that separates the header bar from the scrolling rows.
		divider.setBackgroundDrawable(resources.getDrawable(dividerDrawableId));
		
		LayoutParams dividerLayout = new LayoutParams(LayoutParams.FILL_PARENT, dividerHeight);
		divider.setLayoutParams(dividerLayout);
		topScrollPane = new LinearLayout(context);
		topPullPane = new LinearLayout(context);
		topScroll = new SyncHorizontalScrollView(context);
		topBar.setOrientation(LinearLayout.HORIZONTAL);
		topBar.setBackgroundColor(backgroundColor);
		
		// 内容框
		bodyRowPane = new LinearLayout(context);
		headerRowPane = new LinearLayout(context);
		
		bodyScroll = new SyncHorizontalScrollView(context);
		floatScroll = new SyncHorizontalScrollView(context);
		mainRow = new LinearLayout(context);
		
		// mainScroll, headPane, footPane and resultView are kept if they already exist; every
		// other container is created anew on each call.
		if (mainScroll == null) {
			mainScroll = new MyScrollView(context);
			mainScroll.setListener(this);
		}
		scrollContainer = new LinearLayout(context);
		
		if (headPane == null) {
			headPane = new LinearLayout(context);
		}
		
		if (footPane == null) {
			footPane = new LinearLayout(context);
		}
		// 根布局
		if (resultView == null) {
			resultView = new LinearLayout(context);
		}
		
		headerPaneLayout.setBackgroundColor(backgroundColor);
		
		topRowPane.setBackgroundColor(backgroundColor);
		topRowPane.setOrientation(LinearLayout.HORIZONTAL);
		
		bodyRowPane.setBackgroundColor(backgroundColor);
		headerRowPane.setBackgroundColor(clearColor);
		mainRow.setOrientation(LinearLayout.HORIZONTAL);
		mainRow.setBackgroundColor(backgroundColor);
		scrollContainer.setBackgroundColor(backgroundColor);
		
		// 在数据很少的时候体现背景
		if (bodyRows.size() * itemHeight < viewHeight) {
			LayoutParams bodyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, viewHeight);
			bodyScroll.setLayoutParams(bodyParams);
		}
		
		resultView.setOrientation(LinearLayout.VERTICAL);
		resultView.setBackgroundColor(backgroundColor);
		topScroll.setHorizontalScrollBarEnabled(false);
		topScroll.setHorizontalFadingEdgeEnabled(false);
		mainScroll.setVerticalFadingEdgeEnabled(false);
		bodyScroll.setHorizontalFadingEdgeEnabled(false);
		bodyScroll.setVerticalFadingEdgeEnabled(false);
		bodyScroll.setHorizontalScrollBarEnabled(false);
		floatScroll.setHorizontalFadingEdgeEnabled(false);
		
		floatScroll.setScrollbarFadingEnabled(true);
		mainScroll.setScrollbarFadingEnabled(true);
		
		// Each horizontal scroll view is given the other two, linking the header row, the body and
		// the floating strip.
		topScroll.syncWith(bodyScroll, floatScroll);
		bodyScroll.syncWith(topScroll, floatScroll);
		floatScroll.syncWith(bodyScroll, topScroll);
		
		// The strip window is 10 px tall and anchored at the top-left. It cannot take focus or
		// touches, so input goes to the window below, and it is laid out in screen coordinates;
		// showFloatingHeader sets its x, y and width later.
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = (Gravity.LEFT | Gravity.TOP);
		windowParams.height = 10;
		windowParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		this.floatingHeader = new LinearLayout(context);
		floatingHeader.setOrientation(LinearLayout.VERTICAL);
		headerRowPane.addView(fixedHeaderList);
		floatScroll.addView(headerRowPane);
		floatingHeader.addView(floatScroll);
		final Context frameworkContext = (Context) context;
		windowManager = (WindowManager) frameworkContext.getSystemService(Context.WINDOW_SERVICE);
		// addView throws if the strip is already attached, and in that case its layout is updated
		// instead.
		try {
			windowManager.addView(floatingHeader, windowParams);
		} catch (Exception e) {
			windowManager.updateViewLayout(floatingHeader, windowParams);
		}
		
		// 设置旋转动画，箭头方向
		pullUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Each arrow flip takes 250 ms, and setFillAfter keeps the arrow at its final angle after
		// the animation.
		pullUpAnim.setInterpolator(new LinearInterpolator());
		pullUpAnim.setDuration(250);
		pullUpAnim.setFillAfter(true);
		pullDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnim.setInterpolator(new LinearInterpolator());
		pullDownAnim.setDuration(250);
		pullDownAnim.setFillAfter(true);
		
		// The head layout is inflated without a parent, and the foot layout against this view
		// without being attached; the ids looked up below are expected in both layouts.
		headLayout = (RelativeLayout) LayoutInflater.from(context).inflate(headLayoutId, null);
		headLoadingPane = (LinearLayout) headLayout.findViewById(R.id.loading_pane);
		headPagePane = (LinearLayout) headLayout.findViewById(R.id.page_pane);
		
		footLayout = (RelativeLayout) LayoutInflater.from(context).inflate(footLayoutId, this, false);
		headProgressBar = (ProgressBar) headLayout.findViewById(R.id.head_pull_to_refresh_progress);
		footProgressBar = (ProgressBar) footLayout.findViewById(R.id.pull_to_refresh_progress);
		headText = (TextView) headLayout.findViewById(R.id.head_pull_to_refresh_text);
		footText = (TextView) footLayout.findViewById(R.id.pull_to_refresh_text);
		headArrowImage = (ImageView) headLayout.findViewById(R.id.head_pull_to_refresh_image);
		footArrowImage = (ImageView) footLayout.findViewById(R.id.pull_to_refresh_image);
		headPageNum = (TextView) headLayout.findViewById(R.id.head_page_num);
		footPageNum = (TextView) footLayout.findViewById(R.id.bottom_page_num);
		footPagePane = (LinearLayout) footLayout.findViewById(R.id.page_pane);
		footLoadingPane = (LinearLayout) footLayout.findViewById(R.id.loading_pane);
		footLoadingText = (TextView) footLayout.findViewById(R.id.textloading);
		// Pull state starts at PULL_TO_REFRESH until showHeadPane changes it.
		pullState = PULL_TO_REFRESH;
		
		int gap = dividerHeight;
		int id = this.dividerDrawableId;

		// The left column and the body share the divider drawable and height, which keeps their
		// rows in step.
		Drawable drawable = resources.getDrawable(id);
		leftList.setDivider(drawable);
		bodyList.setDivider(drawable);
		leftList.setDividerHeight(gap);
		bodyList.setDividerHeight(gap);
		topPullPane.addView(topList);
		topScroll.addView(topPullPane);
		topScrollPane.addView(topScroll);
		
		// topBar holds the corner beside the scrolling header; mainRow holds the left column
		// beside the scrolling body; resultView stacks the head pane, mainRow and the foot pane
		// inside mainScroll.
		topBar.addView(fixedList);
		topBar.addView(topScrollPane);
		bodyRowPane.addView(bodyList);
		bodyScroll.addView(bodyRowPane);
		mainRow.addView(leftList);
		mainRow.addView(bodyScroll);
		// Sets the height of the body area. The viewport under the header row is viewHeight -
		// itemHeight - dividerHeight, for example 600 - 70 - 1 = 529. With 5 rows (350 px) the
		// body scroll is stretched to 529 so the background fills the gap; with 8 rows (560 px) it
		// wraps its content. These params replace those set by the earlier check.
		if ((bodyRows.size() * itemHeight) < (viewHeight - itemHeight - dividerHeight)) {
			LayoutParams bodyViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bodyViewParams.height = (viewHeight - itemHeight - dividerHeight);
			bodyScroll.setLayoutParams(bodyViewParams);
		} else {
			LayoutParams bodyViewParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			bodyScroll.setLayoutParams(bodyViewParams);
		}
		
		headPane.addView(headLayout);
		footPane.addView(footLayout);
		// Both panes start hidden until showHeadPane or showFootPane reveals them.
		footPane.setVisibility(GONE);
		headPane.setVisibility(GONE);
		resultView.addView(headPane);
		resultView.addView(mainRow);
		resultView.addView(footPane);
		mainScroll.addView(resultView);
		scrollContainer.addView(mainScroll);
		// The pull listener attached here is removed by hideHeadPane, hideFootPane and by the page
		// methods when they show no pane.
		mainScroll.setOnTouchListener(new PullTouchListener(this));
		
		// This view stacks the header bar, the divider and the scroll area, at a fixed height of
		// viewHeight.
		this.setOrientation(LinearLayout.VERTICAL);
		this.addView(topBar);
		this.addView(divider);
		this.addView(scrollContainer);
		// 新构造LayoutParams对象，以便设置layout的参数
		LayoutParams layout = new LayoutParams(LayoutParams.WRAP_CONTENT, viewHeight);
		this.setLayoutParams(layout);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent e) {
		// Only watches gestures: the result always comes from the superclass, so the children
		// still receive the events.
		int currentY = (int) e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Remembers where the gesture started and clears touching, which allows the pane
			// methods to run again.
			lastScrollY = mainScroll.getScrollY();
			lastTouchY = currentY;
			touching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastTouchY > currentY) {
				// 往下滚动列表
				scrollDirection = 0;
			} else {
				// 往上滚动列表
				scrollDirection = 1;
			}
			lastTouchY = currentY;
			break;
		case MotionEvent.ACTION_UP:
			// touching becomes true on release and blocks showHeadPane and showFootPane until the
			// next press.
			touching = true;
			// 选中的行，目前仅仅支持一行刷新
			int index = -1;

			// Only the first highlighted body row counts.
			if (bodyRows != null && bodyRows.size() > 0) {
				for (int i = 0; i < bodyRows.size(); i++) {
					if (bodyRows.get(i).highlighted) {
						index = i;
						break;
					}
				}
			}

			if (index >= 0 && index <= bodyRows.size()) {

				// index points at a highlighted body row, so needsRefresh is set whenever a row
				// was found. leftRows is read at the same indexes as bodyRows, so it needs at
				// least as many rows.
				if (leftRows.get(index).highlighted || bodyRows.get(index).highlighted) {
					needsRefresh = true;
				}
				
				// Every branch clears the highlight on all rows. Whether back colours and showBackColor
				// are also reset depends on the background mode and the selection flags.
				if (hasSelectedBackground) {
					if (bodySelected) {
						if (bodyFlag) {
							for (int i = 0; i < bodyRows.size(); i++) {
								bodyRows.get(i).backColor = bodyColor;
								bodyRows.get(i).showBackColor = true;
								leftRows.get(i).backColor = bodyColor;
								leftRows.get(i).showBackColor = true;
								bodyRows.get(i).highlighted = false;
								leftRows.get(i).highlighted = false;
							}
						} else {
							for (int i = 0; i < bodyRows.size(); i++) {
								bodyRows.get(i).highlighted = false;
								leftRows.get(i).highlighted = false;
							}
						}
					} else {
						for (int i = 0; i < bodyRows.size(); i++) {
							bodyRows.get(i).highlighted = false;
							leftRows.get(i).highlighted = false;
						}
					}
					bodyAdapter.setItems(bodyRows);
					bodyAdapter.notifyDataSetChanged();
					leftAdapter.setItems(leftRows);
					leftAdapter.notifyDataSetChanged();
				} else {
					// With no selected background and no body selection, rows go back to bodyColor
					// with background drawing off, and the view is redrawn.
					if (bodySelected == false) {
						// 此时需要初始化状态

						for (int i = 0; i < bodyRows.size(); i++) {
							bodyRows.get(i).showBackColor = false;
							bodyRows.get(i).backColor = bodyColor;
							leftRows.get(i).showBackColor = false;
							leftRows.get(i).backColor = bodyColor;
							bodyRows.get(i).highlighted = false;
							leftRows.get(i).highlighted = false;
						}
						bodyAdapter.setItems(bodyRows);
						bodyAdapter.notifyDataSetChanged();
						leftAdapter.setItems(leftRows);
						leftAdapter.notifyDataSetChanged();
						invalidate();
					} else {
						// With a body selection, bodyFlag chooses between restoring the colors
						// (body to bodyColor, left column to leftColor) and turning background
						// drawing off.
						if (bodyFlag) {
							for (int i = 0; i < bodyRows.size(); i++) {
								bodyRows.get(i).backColor = bodyColor;
								leftRows.get(i).backColor = leftColor;
								bodyRows.get(i).highlighted = false;
								leftRows.get(i).highlighted = false;
							}
						} else {
							for (int i = 0; i < bodyRows.size(); i++) {
								bodyRows.get(i).showBackColor = false;
								leftRows.get(i).showBackColor = false;
								bodyRows.get(i).highlighted = false;
								leftRows.get(i).highlighted = false;
							}
						}
						bodyAdapter.setItems(bodyRows);
						bodyAdapter.notifyDataSetChanged();
						leftAdapter.setItems(leftRows);
						leftAdapter.notifyDataSetChanged();
					}

				}
			}

			// The listener is told on every release, whether or not a row was highlighted.
			if (listener != null) {
				listener.onOrderChanged();
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(e);
	}
	
	/**
	 * 设置浮动表头的参考位置
	 * 
	 * @param location
	 */
	public final void setScrollLocation(int[] location) {
		// Stores the array itself and moves the strip at once, so this needs buildViews to have
		// run.
		scrollLocation = location;
		showFloatingHeader();
	}
	
	// 显示顶部信息
	private void showFloatingHeader() {

		// Places the strip cellSpacing above the grid's bottom edge. Example: grid on screen at
		// (0, 200) with viewHeight 600 gives y = 600 + 200 - 10 = 790. When getLocationOnScreen
		// reports (0, 0), the position passed to setScrollLocation is used instead.
		int[] locations = new int[2];
		this.getLocationOnScreen(locations);

		if (locations[0] == 0 && locations[1] == 0) {
			windowParams.x = scrollLocation[0];
			windowParams.y = viewHeight + scrollLocation[1] - cellSpacing;
		} else {
			windowParams.x = locations[0];
			windowParams.y = viewHeight + locations[1] - cellSpacing;
		}

		// The strip is as wide as the grid's viewWidth.
		windowParams.width = viewWidth;
		try {
			windowManager.addView(floatingHeader, windowParams);
		} catch (Exception e) {
			windowManager.updateViewLayout(floatingHeader, windowParams);
		}
	}
	
	public final void setViewWidth(int width) {
		// Only stored; setData and reload use it the next time they run.
		this.viewWidth = width;
	}
	
	public final void setFixedWidth(int width) {
		this.fixedWidth = width;
	}
	
	public final int getFixedWidth() {
		return this.fixedWidth;
	}
	
	/**
	 * 适配屏幕宽度的列
	 * 
	 * @param newItemWidth
	 */
	public final void fitColumnsTo(int newItemWidth) {
		// Only widens. Example: newItemWidth 480, fixedWidth 80 and a column total of 370 leave 30
		// to share, after which the data is reloaded and the strip moved; a smaller width changes
		// nothing. viewWidth is not updated here.
		int total = 0;
		total = sumColumnWidths();
		if (newItemWidth - fixedWidth > total) {
			// 如果剩余宽度大于列宽之和，就继续填充，直到占满宽度为止。
			expandColumns((newItemWidth - fixedWidth - total));
			
			reload();
			showFloatingHeader();
		}
	}
	
	// 把多出的宽度平均分给每一列
	private void expandColumns(int takeUp) {
		if (cellWidths == null) {
			return;
		}
		
		// Integer division drops the remainder, and a result of 0 is raised to 1, so each call
		// adds at least one pixel per column. Example: 100 spare over 3 columns gives 33 each and
		// leaves 1 px for the next pass.
		int perColWidth = takeUp / cellWidths.length;
		if (perColWidth == 0) {
			perColWidth = 1;
		}
		
		// paddingExtra grows by the same amount, so the next measure in updateCellWidths
		// reproduces these widths.
		paddingExtra += perColWidth;
		for (int i=0; i<cellWidths.length; i++) {
			cellWidths[i] += perColWidth;
		}
	}
	
	/**
	 * 重新加载数据
	 */
	public final void reload() {
		// Re-runs setData on the grid last accepted by initCells, so the current widths and
		// viewWidth are applied to the same data.
		setData(sourceCells);
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {

	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}
	
	@Override
	public final void onShowPress(MotionEvent e) {

	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public final void onWindowFocusChanged(boolean hasWindowFocus) {
		// The strip lives in its own window and does not follow the layout, so regaining focus
		// places it again.
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			showFloatingHeader();
		}
	}
	
	/**
	 * Does nothing after a touch release until the next press, because touching stays true in
	 * between.
	 */
	public final void showHeadPane() {
		// 下拉刷新的
		if (touching) {
			return;
		}
		// Only one pane is shown at a time: the foot pane is hidden first.
		if (footPane.isShown()) {
			hideFootPane();
		}
		headPane.setVisibility(VISIBLE);
		// The page text reads current/total, for example "3/10"; when totalPages is -1 the number
		// keeps the visibility setTotalPages gave it.
		headPageNum.setText(currentPage + "/" + totalPages);
		headText.setText(GtActivity.getResString(R.string.GridLayout_dragDown));
		headText.setPadding(0, 5, 0, 0);
		// 总页码为-1的时候页码不显示
		if (totalPages != -1) {
			headPageNum.setVisibility(VISIBLE);
		}
		headText.setVisibility(VISIBLE);
		headArrowImage.setVisibility(VISIBLE);
		headLoadingPane.setVisibility(GONE);
		headPagePane.setVisibility(VISIBLE);
		headArrowImage.clearAnimation();
		// Scrolls mainScroll to headerFooterHeight, the same amount isAtBottom adds while a pane
		// is shown.
		mainScroll.scrollTo(0, headerFooterHeight);
		// Marks REFRESHING, clears canPull and attaches a new pull listener, which hideHeadPane
		// removes again.
		pullState = REFRESHING;
		canPull = false;
		mainScroll.setOnTouchListener(new PullTouchListener(this));
	}
	
	public final void hideHeadPane() {
		// Returns to the top with no pull listener; a later showHeadPane or showFootPane attaches
		// one again.
		headPane.setVisibility(GONE);
		mainScroll.scrollTo(0, 0);
		pullState = PULL_TO_REFRESH;
		// 取消掉scollView的touching
		mainScroll.setOnTouchListener(null);
	}
	
	/**
	 * Same rules as showHeadPane: it does nothing after a release, and the head pane is hidden
	 * before the foot pane is shown.
	 */
	public final void showFootPane() {
		// 上拉加载的
		if (touching) {
			return;
		}
		if (headPane.isShown()) {
			hideHeadPane();
		}
		pullState = PULL_TO_REFRESH;
		footPane.setVisibility(VISIBLE);
		footLoadingPane.setVisibility(GONE);
		footPagePane.setVisibility(VISIBLE);
		// The page text is current/total, as in showHeadPane. The scroll that follows lands on the
		// bottom: with 710 px of rows, viewHeight 600, itemHeight 70, a 1 px divider and
		// headerFooterHeight 80, the target is 710 - 600 + 80 + 1 + 70 = 261, the same bottom
		// isAtBottom uses while a pane is shown.
		footPageNum.setText(new StringBuilder(String.valueOf(currentPage)).append("/").append(totalPages).toString());
		// 滚动到对应位置
		mainScroll.scrollTo(0, scrollOffsetTotal - viewHeight + headerFooterHeight + dividerHeight + itemHeight);
		canPull = false;
		mainScroll.setOnTouchListener(new PullTouchListener(this));
	}
	
	public final void hideFootPane() {
		footPane.setVisibility(GONE);
		// Returns to the bottom without the pane, 710 - 600 + 70 + 1 = 181 in the same example.
		mainScroll.scrollTo(0, scrollOffsetTotal - viewHeight + itemHeight + dividerHeight);
		mainScroll.setOnTouchListener(null);
		pullState = PULL_TO_REFRESH;
	}
	
	public final void hideAllPanes() {
		if (headPane.isShown()) {
			hideHeadPane();
		}
		if (footPane.isShown()) {
			hideFootPane();
		}
	}
	
	// 用来动态改变页码
	public final void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		// -1 hides both page numbers and any other value shows them; the text views exist only
		// after buildViews.
		if (totalPages == -1) {
			headPageNum.setVisibility(GONE);
			footPageNum.setVisibility(GONE);
		} else {
			headPageNum.setVisibility(VISIBLE);
			footPageNum.setVisibility(VISIBLE);
		}
		
	}
	
	public final boolean isHeadPaneShown() {
		return headPane.isShown();
	}
	
	public final boolean isFootPaneShown() {
		return footPane.isShown();
	}
	
	/**
	 * 是否已滚动到底部并且正在向下滚动
	 */
	public final boolean isAtBottom() {
		int bottomHeight = 0;
		int scrollY = 0;
		scrollY = mainScroll != null ? mainScroll.getScrollY() : 0;
		// The bottom is mainScroll's largest scroll: the rows' height less the viewport under the
		// header, plus headerFooterHeight while a pane is shown. Example: 710 - 600 + 70 + 1 = 181
		// without a pane. The result is true only at or past that point and with the last move
		// going up the screen.
		bottomHeight = scrollOffsetTotal - viewHeight;
		if (headPane.isShown() || footPane.isShown()) {
			bottomHeight += headerFooterHeight;
		}
		bottomHeight += itemHeight + dividerHeight;
		if (scrollY >= bottomHeight) {
			if (scrollDirection == 0) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * 是否在顶部并且正在向上滚动
	 */
	public final boolean isAtTop() {
		int scrollY = 0;
		scrollY = mainScroll != null ? mainScroll.getScrollY() : 0;
		
		// True only at scroll 0 with the last move going down the screen; a null mainScroll counts
		// as position 0.
		if (scrollY == 0) {
			if (scrollDirection == 1) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * 是否有顶部
	 */
	public final boolean isHeadVisible() {
		// Reflects the last decision of setPageState or updatePageState, not whether the head pane
		// is on screen; isHeadPaneShown reports that.
		return headVisible;
	}
	
	/**
	 * 是否有底部
	 */
	public final boolean isFootVisible() {
		return footVisible;
	}
	
}
