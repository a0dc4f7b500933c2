/*
 * Lets the user search a local stock dictionary by code or pinyin prefix and pick a result. The
 * pick is then added to the optional list, opened as a quote, or paired with the current stock for
 * a two-stock chart. The mode comes from intent extras: add, two-stock comparison, or plain
 * lookup, and only plain lookup also shows recent history. Each keystroke rebuilds stockResults,
 * the Vector behind the list adapter, and onItemClick indexes into that same Vector, so the two
 * must always be replaced together. The SQLite dictionary is opened lazily on the first non-empty
 * search and closed in onDestroy.
 */
package app.viewActivity;

import android.content.Intent;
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

import meldalix.infoActivity.GTinformationActivity;
import meldalix.quoteActivity.StockActivity;
import meldalix.quoteActivity.TwoMinChartActivity;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Acts as its own text watcher, list click listener and message listener; of those callbacks only
 * onTextChanged and onItemClick do any work.
 */
public class StockLookUpActivity extends GtActivity implements TextWatcher, AdapterView.OnItemClickListener, MessageListener  {
	
    private EditText stockInput;
    private ListView stockListView;
    /**
     * Matched by position to the toolbar_menus labels in the five-column toolbar grid built in
     * onCreate.
     */
    private int[] toolbarIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, 
			R.drawable.trade, R.drawable.more};
	GridView toolbarGrid;
	private String[] toolbarMenus;
    SimpleAdapter toolbarAdapter;
    PopupWindow menuPopup;
  
    private GridView menuGrid;
    private LinearLayout menuLayout;
    private ViewFlipper menuFlipper;

    private TextView historyView;
    private TextView historyNoticeView;
	/**
	 * Both flags are set once from the addFlag and twoStockCompFlag extras; addMode is tested
	 * first wherever both matter, so if both are true add mode wins.
	 */
	private boolean addMode = false;
	private boolean twoStockMode = false;
	/**
	 * Rows currently shown, as SymbolInfo; the list adapter is built over this Vector and
	 * onItemClick reads the tapped row from it by position.
	 */
	private Vector stockResults = new Vector();
	/**
	 * Null until the first non-empty search opens it; onTextChanged reopens it if it was closed.
	 */
	private SQLiteDatabase database;
	ArrayList stockList;
	
    /**
     * Gets an empty Message whenever the list should show nothing, e.g. an empty history or empty
     * input in add or compare mode.
     */
    private Handler refreshHandler = new StockRefreshHandler(this);
	/**
	 * Showing the history heading also shows the no-history notice, but only while
	 * recentStockHistory is empty; hiding clears both.
	 */
	private void setHistoryVisible(boolean visible) {
		if (visible) {
			historyView.setVisibility(View.VISIBLE);
			if (AppConfig.recentStockHistory.size() == 0) {
				historyNoticeView.setVisibility(View.VISIBLE);
			} else {
				historyNoticeView.setVisibility(View.GONE);
			}
		} else {
			historyView.setVisibility(View.GONE);
			historyNoticeView.setVisibility(View.GONE);
		}
	}
	/**
	 * Rebuilds the list from recent history. With no history, it posts an empty message to
	 * refreshHandler instead of touching the list here.
	 */
	private void populateStockList() {
		if (AppConfig.recentStockHistory.size() > 0) {
			String[] listItems = new String[AppConfig.recentStockHistory.size()];
			// Cleared before refilling so repeated calls, one per emptied input, don't append the
			// history twice.
			stockResults.removeAllElements();
			for (int index = 0; index < listItems.length; index++) {
				SymbolInfo info = (SymbolInfo) AppConfig.recentStockHistory.elementAt(index);
				// in add mode, entries of market 6 are left out
				if (!(addMode && info.getKind() == 6)) {
					stockResults.add(info);
					listItems[index] = info.getName() + "     " + info.getCode();
				}
			}
			// The adapter gets the filtered stockResults, so in add mode the list can be shorter
			// than the history and positions follow stockResults, not the history.
			stockListView.setAdapter(new StockListAdapter(this, stockResults));
		} else {
			Message msg = new Message();			
			refreshHandler.sendMessage(msg);
		}
	}

	@Override
	protected final void onRefresh() {
		LinearLayout titlelayout = (LinearLayout)this.findViewById(R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams titlelayoutparams = titlelayout.getLayoutParams();
		titlelayoutparams.height = 30;
		titlelayout.setLayoutParams(titlelayoutparams);
	}
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			addMode = bundle.getBoolean("addFlag", false);
			twoStockMode = bundle.getBoolean("twoStockCompFlag", false);
		}
		setContentView(R.layout.option_stock_input_layout);
		// sendMessage only queues the message, so the inherited handler runs it after onCreate
		// returns, once the views below are bound.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();			
			handler.sendMessage(msg);
		}
		
        leftLogo = (ImageView)findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
        historyView = (TextView)findViewById(R.id.historyBroser);
        historyNoticeView = (TextView)findViewById(R.id.historyNotice);
        stockInput = (EditText)findViewById(R.id.StockInput);
        stockInput.addTextChangedListener(this);
        stockListView = (ListView)findViewById(R.id.ListView_Stock_LookUp);
        stockListView.setOnItemClickListener(this);
		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
        menuLayout.setOrientation(LinearLayout.VERTICAL);

        menuGrid = new GridView(this);
        menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        menuGrid.setSelector(R.drawable.toolbar_menu_item);
        menuGrid.setNumColumns(4);
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);
        // The four icons fill the grid's four columns and pair by position with the labels from
        // the shared resource array.
        menuGrid.setAdapter(createMenuAdapter(
				getResStringArray(R.array.Trade2BankActivity_GridView_menus), 
			new int[]{
			R.drawable.zhanghuzhenduan,
			R.drawable.service_center, 
			R.drawable.my_space, 
			R.drawable.zonghexuangu}
		));
        
        menuGrid.setOnItemClickListener(new StockMenuItemListener(this));
        menuLayout.addView(menuGrid);
        menuFlipper.addView(menuLayout);
        menuFlipper.setFlipInterval(60000);
        // With a background drawable and focus, the popup takes key input and closes on back or a
        // tap outside it.
        menuPopup = new PopupWindow(menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        menuPopup.setFocusable(true);
        menuPopup.update();

        toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new StockMenuListener(this));
		
		titleView = (TextView)this.findViewById(R.id.TitleText);
		// Title index by mode: 0 add, 1 compare, 2 plain lookup; only plain lookup fills the list
		// from history at start, the other modes stay empty until the user types.
		String[] titles = getResStringArray(R.array.StockLookUpActivity_titles);
        if (addMode) {
			// Add to optional stock
			titleView.setText(titles[0]);
		} else {
			if (twoStockMode) {
				// Add to compare object
				titleView.setText(titles[1]);
			} else {
				populateStockList();
				setHistoryVisible(true);
				titleView.setText(titles[2]);
			}
		}
    }
    
	@Override
	protected void onDestroy() {
		// Closes the dictionary only if a search ever opened it.
		if(database != null) database.close();
		super.onDestroy();
	}
	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (stockResults != null) {
			SymbolInfo info = (SymbolInfo) (stockResults.elementAt(position));
			if (addMode) {
				AppConfig.addOptionalStock(info);
				StockLookUpActivity.this.finish();
			} else {
				String code = localize(info.getCode());
				String name = info.getName();
				byte kind = info.getKind();
				byte level = info.getLevel();

				// A fresh SymbolInfo with the localized code goes into recent history, not the
				// list row object itself.
				SymbolInfo recentInfo = new SymbolInfo();
				recentInfo.setKind(kind);
				recentInfo.setCode(code);
				recentInfo.setName(name);
				recentInfo.setLevel(level);
				AppConfig.addRecentStock(recentInfo);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The first stock of the pair comes from AppConfig.userInfo; with no userInfo the
				// intent gets no class, so nothing is started.
				if (twoStockMode) {
					// Compare stock, switch to TwoMinChartActivity
					if(AppConfig.userInfo !=null) {
						bundle.putString("stkName", AppConfig.userInfo.description);
						bundle.putString("stkCode",AppConfig.userInfo.signature);
						// the chart menus hand the market in minorVersion and the type in patchVersion
						bundle.putByte("stkMarketID", AppConfig.userInfo.minorVersion);
						bundle.putByte("stkType",AppConfig.userInfo.patchVersion);

						// stkCode2 gets the name field, which after a search holds the dicTab
						// stockCode column (see onTextChanged).
						bundle.putString("stkCode2",name);
						bundle.putByte("stkMarketID2",  kind);
						bundle.putByte("stkType2",	level);
						intent.putExtras(bundle);
						intent.setClass(this, TwoMinChartActivity.class);
					} 
				} else {
					// Switch to StockActivity
					bundle.putString("stkName", code);
					bundle.putString("stkCode",name);
					bundle.putByte("stkMarketID", kind);
					bundle.putByte("stkType",	level);
					intent.putExtras(bundle);
					// CLEAR_TOP reuses a StockActivity already in the back stack and drops the
					// activities above it, instead of stacking another quote screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(this, StockActivity.class);
				}
				// getComponent() is non-null only when setClass ran, which skips the start in
				// compare mode without userInfo while still finishing.
				if (intent.getComponent() != null) startActivity(intent);
				StockLookUpActivity.this.finish();
				// Also closes the information screen held in GTinformationActivity's static
				// instance2, when one is set.
				if (GTinformationActivity.instance2 != null) {
				    GTinformationActivity.instance2.finish();
				}
			}
		}
	}

	@Override
	public final void onMessage(int notifyCode, Object notifyValue) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
      
		try {
			String findSource = s.toString();
			if (findSource.length() == 0) {
				if (addMode || twoStockMode) {
					Message msg = new Message();			
					refreshHandler.sendMessage(msg);
					setHistoryVisible(false);
				} else {
					populateStockList();
					setHistoryVisible(true);
				}
			} else {
				setHistoryVisible(false);
				String sql;
				Cursor cursor;
				if (findSource.length() > 0) {
					if(database == null || !database.isOpen()) database = SQLiteDatabase.openOrCreateDatabase("/data/data/gaotimezyjc.viewActivity/qdic.db", null);

					stockResults.removeAllElements();
					// The typed text becomes a prefix pattern for both code and pinyin: typing 60
					// gives "60%" twice, so rows whose code or pinyin starts with 60 match.
					String[] args = new String[]{findSource + "%", findSource + "%"};
					// Sorted by type, market and code, and capped at 50 rows by limit 0,50.
					sql = "SELECT * FROM dicTab WHERE stockCode like ? OR StockPY like ?"
				      + " order by stockType,marketId,stockCode limit 0,50";
					if (addMode) {
						// Add mode adds marketId <> 6, the same market populateStockList leaves
						// out of history in add mode.
						sql = "SELECT * FROM dicTab WHERE (stockCode like ? OR StockPY like ?)"
						  + " AND marketId <> 6 order by stockType,marketId,stockCode limit 0,50";
					}

					cursor = database.rawQuery(sql, args);
					cursor.moveToFirst();

					int mean;
					SymbolInfo info;
					
					// On an empty result moveToFirst leaves the cursor after the last row, so the
					// loop never runs and the list becomes empty.
					while (!cursor.isAfterLast()) {
						info = new SymbolInfo();
						// A field is set only when getColumnIndex gives an index above 0; a
						// missing column gives -1 and leaves that field at its default.
						mean = cursor.getColumnIndex("marketId");
						if(mean > 0) info.setKind((byte) cursor.getInt(mean));

						mean = cursor.getColumnIndex("stockCode");
						// stockCode goes into the name field and stockName into the code field;
						// onItemClick reads them back the same crosswise way.
						if(mean > 0) info.setName(cursor.getString(mean));

						mean = cursor.getColumnIndex("stockName");
						if(mean > 0) info.setCode(cursor.getString(mean));

						mean = cursor.getColumnIndex("stockType");
						if(mean > 0) info.setLevel((byte) cursor.getInt(mean));

						mean = cursor.getColumnIndex("StockPY");
						// The remark field carries the pinyin column.
						if(mean > 0) info.setRemark(cursor.getString(mean));
						
						stockResults.addElement(info);
						cursor.moveToNext();							
					}

					String[] listItems = new String[stockResults.size()];

					for (int index = 0; index < stockResults.size(); index++) {
				   	listItems[index] = ((SymbolInfo)(stockResults.elementAt(index))).getName() 
				   		+ "     " + ((SymbolInfo)(stockResults.elementAt(index))).getCode();
					}
					stockListView.setAdapter(new StockListAdapter(this, stockResults));

			    	cursor.close();
 				}
			}      	
		} catch (Exception ex) {
			// Any failure, such as the dictionary not opening, is logged and the list is rebound
			// to whatever stockResults holds at that point, which may be only some of the rows.
			String strLog = ex.toString();
			System.out.println("Check Code Error:["+strLog+"]");
			ex.printStackTrace();
			stockListView.setAdapter(new StockListAdapter(this, stockResults));
		}
	}

}
