/*
 * Runs a security lookup screen: typing a code or pinyin prefix queries a local SQLite dictionary,
 * and an empty box shows the recent lookup history. Both paths refill the shared results vector
 * and give it to a new StockLookUpAdapter on the list, so a clicked row's position indexes that
 * same vector. The database is opened lazily on the first non-empty input and closed in onDestroy.
 * onCreate can also parse a pipe-delimited virtual-account record into virtualStocks, and it
 * builds a bottom toolbar and a popup menu grid. The watchlist and compare flags change the title,
 * the filtering and what an empty box shows.
 */
package meldalix.accountanalysis;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.SymbolInfo;
import app.viewActivity.R;
import h.RecordStore;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Vector;

public class AccountStockLookUpActivity extends GtActivity implements
		TextWatcher, AdapterView.OnItemClickListener, MessageListener
{

	/**
	 * 股票列表
	 */
	private ListView stockListView;
	SimpleAdapter adapter;
	/**
	 * 列表框子项
	 */
	ArrayList items;
	/**
	 * 品种字典
	 */
	private SQLiteDatabase database;

	/**
	 * 工具栏
	 */
	GridView toolbarGrid;
	/**
	 * 弹出菜单
	 */
	PopupWindow menuPopup;
	/**
	 * 弹出菜单的网格
	 */
	private GridView menuGrid;
	/**
	 * 弹出菜单的容器
	 */
	private ViewFlipper menuFlipper;
	private LinearLayout menuContainer;

	/**
	 * 选股搜索历史
	 */
	private TextView historyBrowserLabel;

	/**
	 * 搜索词提示框
	 */
	private TextView historyNoticeLabel;
	
	/**
	 * 证券代码输入框
	 */
	private EditText stockInput;

	/**
	 * tab按钮标签
	 */
	private String[] tabTitles = { "主页", "自选", "资讯", "交易", "更多" };
	/**
	 * tab按钮图标
	 */
	private int[] tabIcons = { R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more };
	/**
	 * 添加自选模式
	 */
	private boolean watchlistMode = false;
	/**
	 * 两股同列模式
	 */
	private boolean compareMode = false;
	/**
	 * 虚拟帐户中的模拟股票
	 */
	Vector virtualStocks = new Vector();
	/**
	 * 搜索到的证券
	 */
	private Vector results = new Vector();
	
	/**
	 * 设置搜索历史显示和隐藏
	 */
	private void setHistoryVisible(boolean visible)
	{
		// The notice label appears only when the history label does and the history is empty, so
		// it stands in for an empty list. Hiding always hides both labels.
		if (visible)
		{
			historyBrowserLabel.setVisibility(View.VISIBLE);

			if (AppConfig.recentStockHistory.size() == 0)
			{
				historyNoticeLabel.setVisibility(View.VISIBLE);
			}
			else
			{
				historyNoticeLabel.setVisibility(View.GONE);
			}
		}
		else
		{
			historyBrowserLabel.setVisibility(View.GONE);
			historyNoticeLabel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only onTextChanged drives the search, so this TextWatcher callback and beforeTextChanged do
	 * nothing.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}
	/**
	 * 搜索历史
	 */
	private void loadStockHistory()
	{
		// Builds results from AppConfig.recentStockHistory in stored order, turning each
		// SymbolInfo into a StockItem. In watchlist mode, entries of kind 6 are skipped, which
		// matches the marketId <> 6 condition of the watchlist query.
		int num = AppConfig.recentStockHistory.size();
		if (AppConfig.recentStockHistory.size() > 0)
		{
			String[] textArray = new String[num];
			// Clears the vector before refilling so that adapter positions line up with the new
			// contents.
			results.removeAllElements();
			for (int i = 0; i < textArray.length; i++)
			{
				if (watchlistMode && ((SymbolInfo) AppConfig.recentStockHistory.elementAt(i)).getKind() == 6)
				{
					// 添加自选时，类型为6的不显示
					continue;
				}
				StockItem item = new StockItem(this);
				item.type = ((SymbolInfo) AppConfig.recentStockHistory.elementAt(i)).getKind();
				item.code = ((SymbolInfo) AppConfig.recentStockHistory.elementAt(i)).getName();
				item.name = ((SymbolInfo) AppConfig.recentStockHistory.elementAt(i)).getCode();
				item.market = ((SymbolInfo) AppConfig.recentStockHistory.elementAt(i)).getLevel();
				results.add(item);
				
				textArray[i] = item.code + "     " + item.name;
			}
			// Gives the list a fresh adapter over the shared vector, so onItemClick can index
			// results by row position.
			StockLookUpAdapter adtest = new StockLookUpAdapter(this, results);
			stockListView.setAdapter(adtest);
	
		}
		else
		{
			// With no history, an empty message goes to clearListHandler instead of building an adapter.
			Message msg = new Message();
			clearListHandler.sendMessage(msg);
		}
	}
	

	@Override
	public final void onMessage(int what, Object extraData)
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Extras are optional, and without them virtualStocks stays empty. The record is read only
		// when the boolean extra virtualaccount is true; otherwise vStocks stays null and nothing
		// is parsed.
		Bundle b = this.getIntent().getExtras();
		if (b != null){
			String vStocks = null;
			if(b.getBoolean("virtualaccount")){
				vStocks = RecordStore.getInstance().getField("virtualstocksTab");
			}
			virtualStocks.removeAllElements();
			// A stored literal text "null" is treated the same as having no record.
			if (vStocks != null && !vStocks.equals("null")){
				String[] vStocksArray = StringUtil.splitString(vStocks, "|");
				if (vStocksArray != null){
					for (int i = 0; i < vStocksArray.length; i++) {
						if (vStocksArray[i] == null || vStocksArray[i].equals("null") || vStocksArray[i].equals(""))
							continue;
						// Each record holds code, name, type, price and quantity separated by
						// commas. For example, fields X,Y,1,10.5,200 give type 1, price 10.5 and
						// quantity 200. A non-numeric or out-of-byte-range type, or a non-numeric
						// price or quantity, makes the parse calls throw, and nothing in onCreate
						// catches it.
						String[] temp = StringUtil.splitString(vStocksArray[i], ",");
						StockItem item = new StockItem(this);
						item.code = temp[0];
						if (temp[1] == null) {
							item.name = "--";
						} else {
							item.name = temp[1];
						}
						item.type = Byte.parseByte(temp[2]);
						item.price = Float.parseFloat(temp[3]);
						item.quantity = Integer.parseInt(temp[4]);
						virtualStocks.add(item);
					}
				}
			}
		}
		setContentView(R.layout.option_stock_input_layout);
		// Posts an empty message to the inherited handler, but only for the HVGA screen type.
		if (AppConfig.screenType.equals("HVGA"))
		{
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);

		historyBrowserLabel = (TextView) findViewById(R.id.historyBroser);
		historyNoticeLabel = (TextView) findViewById(R.id.historyNotice);

		stockInput = (EditText) findViewById(R.id.StockInput);
		stockInput.addTextChangedListener(this);
		stockListView = (ListView) findViewById(R.id.ListView_Stock_LookUp);
		stockListView.setOnItemClickListener(this);

		this.menuFlipper = new ViewFlipper(this);

		this.menuContainer = new LinearLayout(this);
		menuContainer.setOrientation(LinearLayout.VERTICAL);

		this.menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);

		// The label and icon arrays are parallel and must match in length and order. With four
		// entries in four columns, the popup menu shows as a single row.
		menuGrid.setAdapter(createMenuAdapter(new String[]{
			"基金超市","客户服务","我的空间","综合选股"},
			new int[]
			{
				R.drawable.zhanghuzhenduan,
				R.drawable.service_center,
				R.drawable.my_space,
				R.drawable.zonghexuangu
			}));
		menuGrid.setOnItemClickListener(new StockLookUpMenuItemListener(this));
		menuContainer.addView(menuGrid);

		menuFlipper.addView(menuContainer);
		// The flipper holds one child, a container with the menu grid, and it wraps that child for
		// the popup.
		menuFlipper.setFlipInterval(60*1000);

		// The popup spans the full width and wraps its height. It is focusable so that it takes
		// key and touch focus while shown.
		this.menuPopup = new PopupWindow(menuFlipper, android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();

		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);

		// Five tab titles and five icons fill the five toolbar columns, and clicks go to
		// StockLookUpItemListener.
		toolbarGrid.setAdapter(this.createMenuAdapter(tabTitles,tabIcons));
		toolbarGrid.setOnItemClickListener(new StockLookUpItemListener(this));

		titleView = (TextView) findViewById(R.id.TitleText);
		// Only plain lookup mode preloads the history and shows the history labels at start.
		// Watchlist and compare modes just set their title and start with an empty list.
		if (watchlistMode){
			titleView.setText("添加自选");
		}else if(compareMode){
			titleView.setText("两股同列");
		}else{
			loadStockHistory();
			setHistoryVisible(true);
			titleView.setText("股票查询");
		}
		
	}

	@Override
	protected void onDestroy()
	{
		// The database is null when the user never typed anything, because it is opened only by
		// onTextChanged.
		if (database != null)
		{
			database.close();
		}
		super.onDestroy();
	}

	/**
	 * 当用户选定搜索的证券后的动作
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		if (results != null)
		{
			results.elementAt(position);
			// Only watchlist mode acts on a click, and it does so by finishing the activity.
			if (watchlistMode)
			{
				finish();
			}
		}
	}

	// 响应文本框内容改变的事件
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		try
		{
			String value = s.toString();

			// Clearing the input brings back the history in plain lookup mode. The other modes
			// post to clearListHandler and hide the history labels.
			if (value.length() == 0)
			{
				if (watchlistMode||compareMode)
				{
					Message msg = new Message();
					clearListHandler.sendMessage(msg);
					setHistoryVisible(false);
				}
				else
				{
					loadStockHistory();
					setHistoryVisible(true);

				}
			}
			else
			{

				setHistoryVisible(false);

				if (value.length() > 0)
				{
					// Opens the dictionary on the first non-empty input, or reopens it if it was
					// closed. It is then reused across keystrokes until onDestroy closes it.
					if (database == null || (database.isOpen() == false))
					{
						database = SQLiteDatabase
								.openOrCreateDatabase(
										"/data/data/gaotimezyjc.viewActivity/qdic.db",
										null);
					}
					// Each keystroke clears the previous matches so that the list reflects only
					// the current input.
					results.removeAllElements();
					String querySql = "SELECT * FROM dicTab WHERE stockCode like ?"
							+ " OR StockPY like ?"
							+ " order by stockType,marketId,stockCode limit 0,50"; // 该SQL语句是模糊查询
					if (watchlistMode)
					{
						querySql = "SELECT * FROM dicTab WHERE (stockCode like ?"
								+ " OR StockPY like ?"
								+ ") AND marketId <> 6 "
								+ "order by stockType,marketId,stockCode limit 0,50"; // 该SQL语句是模糊查询
					}
					// Both placeholders get the input plus %, which makes a prefix match. For
					// example, typing 60 matches codes or pinyin starting with 60. The query
					// returns at most 50 rows, ordered by stockType, then marketId, then
					// stockCode.
					String[] queryArgs = { value + "%", value + "%" };
					Cursor sqlCursor = database.rawQuery(querySql, queryArgs);
					sqlCursor.moveToFirst();

					while (!sqlCursor.isAfterLast())
					{
						StockItem item = new StockItem(this);
						int columnIndex = sqlCursor.getColumnIndex("marketId");
						// A field is copied only when its column index is positive; otherwise the
						// item keeps its default value.
						if (columnIndex > 0)
						{
							item.type = (byte) sqlCursor.getInt(columnIndex);
						}
						columnIndex = sqlCursor.getColumnIndex("stockCode");
						if (columnIndex > 0)
						{
							item.code = sqlCursor.getString(columnIndex);
						}
						columnIndex = sqlCursor.getColumnIndex("stockName");
						if (columnIndex > 0)
						{
							item.name = sqlCursor.getString(columnIndex);
						}
						columnIndex = sqlCursor.getColumnIndex("stockType");
						if (columnIndex > 0)
						{
							item.market = (byte) sqlCursor.getInt(columnIndex);
						}
						columnIndex = sqlCursor.getColumnIndex("StockPY");
						if (columnIndex > 0)
						{
							item.label = sqlCursor.getString(columnIndex);
						}

						// A row is kept only when its marketId (stored in type) is 1 or 2 and its
						// stockType (stored in market) is 2 or 3. For example, marketId 1 with
						// stockType 2 is listed, but marketId 1 with stockType 1 is dropped even
						// though the query matched it. So the list can show fewer than the 50 rows
						// fetched.
						if ((item.type == 1)||(item.type == 2))
						{
							if ( (item.market == 2 ) || (item.market == 3))
							{
								results.addElement(item);
							}
						}
						sqlCursor.moveToNext();
					}

					String[] textArray = new String[results.size()];
					for (int i = 0; i < results.size(); i++)
					{
						textArray[i] = ((StockItem) results.elementAt(i)).code
						+ "     "
						+ ((StockItem) results.elementAt(i)).name;
					}
					
					// The new adapter replaces the old one, and the cursor is closed once all rows
					// have been copied out.
					StockLookUpAdapter adtest = new StockLookUpAdapter(this, results);
					stockListView.setAdapter(adtest);
					sqlCursor.close();
				}
			}
		}
		catch (Exception e)
		{
			String error = e.toString();

			System.out.println("Check Code Error:[" + error + "]");
			e.printStackTrace();
			// On any exception, the list is rebuilt from whatever results held at that moment,
			// which may be a partly filled vector from this query.
			stockListView.setAdapter(new StockLookUpAdapter(this, results));
		}
	}

	/**
	 * Handles the empty messages posted when the list should be cleared, and is built with a
	 * reference to this activity.
	 */
	private Handler clearListHandler = new StockLookUpRefreshHandler(this);
    /** 设置标题栏高度 */
    @Override
    protected final void onRefresh()
    {
        // Sets the title bar to a fixed height of 30. LayoutParams heights are in pixels, so the
        // bar's physical size varies with screen density.
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        params.height = 30;
        titleLayout.setLayoutParams(params);
    }
}
