/*
 * Shows a simulated portfolio: cash and holdings stored as text in RecordStore, priced with quotes
 * from QuoteDataEngine. onCreate builds the views and parses the holdings into accounts. When
 * focus returns after a pause, RefreshThread builds holdings and sends a table request with this
 * activity as callback. onResult keeps only the answer whose id equals requestId and posts to
 * resultHandler. showAccount turns an EntryGroup into summary strings, pie slices with a legend,
 * and grid rows. accounts, holdings, requestId and listGrid are touched both by the UI callbacks
 * and by RefreshThread, and quote row i is assumed to belong to accounts element i.
 */
package meldalix.accountanalysis;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.ResultCallback;

import meldalix.control.FundFlowsPieView;
import meldalix.control.GTScrollLayout;
import meldalix.control.ItemSelectListener;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;
import app.quote.EntryGroup;
import h.RecordStore;
import app.util.StringUtil;
import app.util.ValueFormat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 模拟账户
 */
public class VirtualAccountActivity extends GtActivity implements
		ResultCallback, ItemSelectListener, MoveListener {
	private ImageView backLogo;
	private ImageView queryLogo;
	private ViewFlipper flipper;
	private GTScrollLayout scrollLayout;
	private LinearLayout menuLayout;
	private GridView menuGrid;

	PopupWindow menuPopup;
	GridView toolbarGrid;

	private LinearLayout listPane;
	private int columnWidth;
	private ListView accountInfoList;
	private ListView stockList;
	private FundFlowsPieView pieView;
	private AccountInfoAdapter accountInfoAdapter;
	private StockColorAdapter stockListAdapter;
	SyncGridView listGrid;

	/**
	 * Remaining cash as stored text under "virtualabTab", re-read in onActivityResult. It is
	 * parsed with Float.parseFloat wherever a number is needed, so text that is not a number
	 * throws.
	 */
	private String cashText;

	private String[] toolbarTitles = new String[] { "主页", "自选", "资讯", "交易", "更多" };
	private int[] toolbarIcons = new int[] { R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
			R.drawable.more };

	// 模拟账户
	private final String columnTitles[] = new String[] { "股票名称", "盈亏", "盈亏比例",
			"涨跌幅", "当前价", "成本价", "数量（股）", "最新市值", "资产占比" };

	/**
	 * Passed unchanged with every immediate and deferred table request.
	 */
	final short[] requestCodes = new short[] { 0, 34, 4, 8 };

	/**
	 * Id of the latest quote request; onResult ignores every other id, and onPause sets this to
	 * -1.
	 */
	short requestId;
	EntryGroup result;
	/**
	 * Colors by slot: indices 0 to 4 for holdings given their own slice, 5 for the merged
	 * remainder, 6 for cash. downColors pairs with this array slot for slot.
	 */
	private final int[] upColors = new int[] { 0xff49D0E4, 0xffC815A0, 0xff0F7DDA,
			0xffF3B32B, 0xffB82D30, 0xff6304E5, 0xffFC6B2C };
	private final int[] downColors = new int[] { 0xff11A0B5, 0xff76015C,
			0xff034D8C, 0xffB97F04, 0xff940205, 0xff230250, 0xffB83D01 };

	Object[][] holdings;

	/**
	 * Holdings in stored order, whose index i matches row i of result.stockData. accountList holds
	 * the same items but is re-sorted in showAccount.
	 */
	Vector accounts = new Vector();
	
	private List accountList = new ArrayList();

	/**
	 * onResult only posts an empty message here; a Handler delivers it on the thread whose Looper
	 * it was created with.
	 */
	private Handler resultHandler = new VirtualAccountRefreshHandler(this);
	Handler autoHideHandler = new VirtualAccountHideHandler(this);
	/**
	 * 按钮面板
	 */
	LinearLayout buttonPane;

	/**
	 * Under the activity lock, turns a quote result into summary values, pie slices, legend
	 * entries and grid rows. A null result leaves only the column-title row.
	 */
	void showAccount(final EntryGroup result) {

		synchronized (this) {
			this.result = result;
			
			String[][] columnValues;
			float worth, cost;
			if (result != null) {
				columnValues = new String[result.stockData.length + 1][columnTitles.length];
				columnValues[0] = columnTitles;
				// Both totals start from cash. Example: cash 10000 and 100 shares bought at 10 and
				// now at 12 give worth 11200 and cost 11000.
				worth = cost = Float.parseFloat(cashText);
				float loss = 0;
				for (int i = 0; i < result.stockData.length; i++) {
					int quantity = ((AccountItem) accounts.elementAt(i)).quantity;
					float cost1 = Float.parseFloat(ValueFormat.formatDecimal(
							result.stockData[i].preClose,
							result.stockData[i].stock.patchVersion));
					float cost2 = Float.parseFloat(ValueFormat.formatDecimal(
							result.stockData[i].price,
							result.stockData[i].stock.patchVersion));
					// A zero price falls back to the previous close. loss sums today's move:
					// preClose 11, price 12 and quantity 100 add 100.
					if (cost2 == 0) {
						cost2 = cost1;
					}
					loss += (cost2 - cost1) * quantity;
					cost1 = cost2 * quantity;

					((AccountItem) accounts.elementAt(i)).marketValue = cost1;

					worth += cost1;
					cost += ((AccountItem) accounts.elementAt(i)).costPrice
							* quantity;
				}
				DecimalFormat format = new DecimalFormat("##0.00");

				// Summary order: total assets, cash, holdings value (worth minus cash), (worth -
				// cost) / cost as a percentage, today's change. Cost 10000 and worth 9500 give
				// "-5.00%".
				String[] averageData = new String[] {
						format.format(worth),
						cashText,
						format
								.format(worth - Float.parseFloat(cashText)),
						format.format((worth - cost) / cost * 100) + "%",
						format.format(loss) };
				// These summary strings are shown when notifyDataSetChanged runs at the end of
				// this method. A zero cost makes the float division give infinity or NaN instead
				// of throwing.
				accountInfoAdapter.values = averageData;
				
				// Sorts accountList in place. accounts keeps its stored order, and that order is
				// what the slice loop and the grid rows read.
				Collections.sort(accountList, new ProfitRatioComparator(this)); 

				Vector valueVector = new Vector();
				Vector keyVector = new Vector();
				Vector upColorVector = new Vector();
				Vector downColorVector = new Vector();

				int cont = accountList.size();

				// Walks accounts from the last index down. The first five visited get their own
				// slice with colors 0 to 4. Once accountList.size() - i reaches 6, entries i down
				// to 0 are summed into one "其它" slice with color 5. With 7 holdings, indices 6 to
				// 2 get slices and 1 and 0 are merged.
				for (int i = accountList.size() - 1; i >= 0; i--) {
					if (accountList.size() - i < 6) {
						valueVector.add(new Float(
								((AccountItem) accounts.elementAt(i))
										.marketValue));
						keyVector.add(((AccountItem) accounts.elementAt(i)).name);
						upColorVector.add(new Integer(
								upColors[accountList.size() - 1 - i]));
						downColorVector.add(new Integer(
								downColors[accountList.size() - 1 - i]));
					} else {
						float value = 0;
						for (; i >= 0; i--) {
							value += ((AccountItem) accounts.elementAt(i)).marketValue;

						}
						valueVector.add(new Float(value));
						keyVector.add("其它");
						upColorVector.add(new Integer(
								upColors[upColors.length - 2]));
						downColorVector.add(new Integer(
								downColors[downColors.length - 2]));
						break;
					}
				}

				// Cash is always added as the last slice, with color 6.
				valueVector.add(new Float(Float.parseFloat(cashText)));
				keyVector.add("剩余资金");
				upColorVector.add(new Integer(upColors[upColors.length - 1]));
				downColorVector.add(new Integer(downColors[downColors.length - 1]));

				float[] values = new float[valueVector.size()];
				String[] keys = new String[keyVector.size()];
				int[] upC = new int[upColorVector.size()];
				int[] downC = new int[downColorVector.size()];

				for (int i = 0; i < valueVector.size(); i++) {
					values[i] = ((Float) valueVector.elementAt(i)).floatValue();
					keys[i] = (String) keyVector.elementAt(i);
					upC[i] = ((Integer) upColorVector.elementAt(i)).intValue();
					downC[i] = ((Integer) downColorVector.elementAt(i))
							.intValue();
				}

				stockListAdapter.setData(keys, upC);
				// worth, which includes cash, is passed as the pie's total.
				pieView.setData(values, upC, downC, worth);

				// Stock i fills grid row i + 1, because row 0 holds the column titles.
				for (int i = 0; i < result.stockData.length; i++) {
					int index = i + 1;

					int quantity = ((AccountItem) accounts.elementAt(i)).quantity;
					float value = ((AccountItem) accounts.elementAt(i)).costPrice;
					float cost1 = Float.parseFloat(ValueFormat.formatDecimal(
							result.stockData[i].preClose,
							result.stockData[i].stock.patchVersion));
					float cost2 = Float.parseFloat(ValueFormat.formatDecimal(
							result.stockData[i].price,
							result.stockData[i].stock.patchVersion));
					// The same zero-price fallback to the previous close as in the first loop.
					if ((cost2 != 0)) {
						cost1 = cost2;
					}
					columnValues[index][0] = result.stockData[i].stock.description
							+ "|" + result.stockData[i].stock.signature;
					// Profit and its ratio are measured against cost price: price 12, cost 10 and
					// quantity 100 give "200.00" and "20.00%".
					columnValues[index][1] = format
							.format((cost1 - value) * quantity);

					columnValues[index][2] = format
							.format((cost1 - value) / value * 100)
							+ "%";

					columnValues[index][3] = ValueFormat
							.formatSignedPercent(
									result.stockData[i].changeRate,
									result.stockData[i].stock.patchVersion);

					// Shows the quoted price as formatted, without the zero fallback.
					columnValues[index][4] = ValueFormat.formatDecimal(
							result.stockData[i].price,
							result.stockData[i].stock.patchVersion);

					columnValues[index][5] = value + "";

					columnValues[index][6] = quantity + "";

					columnValues[index][7] = format.format(quantity * cost1);

					// Share of total assets including cash: 1200 out of 11200 gives "10.71%".
					columnValues[index][8] = format.format((quantity * cost1)
							/ worth * 100)
							+ "%";

				}
			} else {
				columnValues = new String[1][columnTitles.length];
				columnValues[0] = columnTitles;
			}

			// A null listGrid, as left by onActivityResult or RefreshThread, makes the grid get
			// built from scratch. Otherwise only the width and the data are updated.
			if (listGrid == null) {
				if (listPane.getChildCount() > 0) {
					listPane.removeAllViews();
				}

				listGrid = new SyncGridView(this, columnValues.length,
						columnValues[0].length, listPane.getHeight(),
						0, columnWidth, columnValues, this, null, 0,
						R.drawable.sep,R.layout.pull_to_refresh_header,R.layout.pull_to_refresh_bottom);
				int[] rowHeight = { AppConfig.subtitleSize,
						0xff1C1C1C, AppConfig.titleSize,
						0xff1C1C1C };
				listGrid.setRowHeights(rowHeight);

				listGrid.setTopStyle(R.drawable.virtual_account_list_bg_2,
						0xff1C1C1C, AppConfig.headerSize, true,
						0xff1C1C1C);

				listGrid.setFixedStyle(
						
						R.drawable.virtual_account_list_bg_2,
						0xff1C1C1C,
						AppConfig.headerSize,
						true,
						0xff1C1C1C);

				listGrid.setLeftStyle(0xff1C1C1C, AppConfig.subtitleSize, 0,
						rowHeight);
				listGrid.setBodyStyle(0xff1C1C1C, AppConfig.subtitleSize, 0);

				Paint paint = new Paint();
				paint.setTextSize(AppConfig.subtitleSize);
				listGrid.buildViews();
				int fixedWidth = listGrid.getFixedWidth();

				// Widens the fixed first column to the widest stock description measured at
				// subtitle text size. It never narrows below getFixedWidth().
				for (int i = 0; result != null && i < result.itemCount; i++) {
					int sw = (int) (paint.measureText(result.stockData[i].stock.description));
					if (sw > fixedWidth) {
						fixedWidth = sw;
					}
				}
				listGrid.setFixedWidth(fixedWidth);

				int[] loc = new int[2];
				listPane.getLocationOnScreen(loc);
				listGrid.setScrollLocation(loc);
				listGrid.setViewWidth(listPane.getWidth());
				listGrid.fitColumnsTo(listPane.getWidth());
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, listPane
								.getHeight());
				listGrid.setLayoutParams(lp);
				listPane.addView(listGrid);
			} else {
				listGrid.setViewWidth(listPane.getWidth());
				listGrid.fitColumnsTo(listPane.getWidth());
				listGrid.setData(columnValues);
			}

			// Alternates row backgrounds, bg_1 for even rows and bg_2 for odd ones, over
			// result.itemCount rows.
			for (int i = 0; result != null && i < result.itemCount; i++) {
				if (i % 2 == 0) {
					listGrid.setLeftValue(i,
							R.drawable.virtual_account_list_bg_1);
					listGrid.setBodyValue(i,
							R.drawable.virtual_account_list_bg_1);
				} else {
					listGrid.setLeftValue(i,
							R.drawable.virtual_account_list_bg_2);
					listGrid.setBodyValue(i,
							R.drawable.virtual_account_list_bg_2);
				}
			}

			listGrid.setSelectedColor(0);

			listGrid.setTotalPages(-1);

			listGrid.updatePageState(1);

			accountInfoAdapter
					.notifyDataSetChanged();
		}
	}

	/**
	 * Clears accounts and accountList, then parses entries of the form
	 * "code,name,type,costPrice,quantity" joined by "|" into both lists. Null or "null" data adds
	 * nothing, and entries that are null, "null" or empty are skipped. A number that fails to
	 * parse throws out of this method and leaves the lists partly filled.
	 */
	private void loadAccounts(String data) {
		accounts.removeAllElements();
		accountList.clear();
		if (data != null && !data.equals("null")) {
			String[] stockInfos = StringUtil.splitString(data, "|");
			if (stockInfos != null) {
				for (int i = 0; i < stockInfos.length; i++) {
					if (stockInfos[i] != null && !stockInfos[i].equals("null")
							&& !stockInfos[i].equals("")) {
						String[] split = StringUtil.splitString(stockInfos[i],
								",");
						AccountItem item = new AccountItem(this);
						item.code = split[0];
						// A null name becomes "--", the same default the AccountItem constructor
						// sets.
						if (split[1] == null) {
							item.name = "--";
						} else {
							item.name = split[1];
						}

						item.type = Byte.parseByte(split[2]);
						item.costPrice = Float.parseFloat(split[3]);
						item.quantity = Integer.parseInt(split[4]);
						accounts.add(item);
						accountList.add(item);
					}
				}
			}
		}
	}

	/**
	 * Builds the view tree, the popup menu grid and the bottom toolbar, then loads cash and
	 * holdings from RecordStore. No quote request is sent from here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.virtual_account);

		columnWidth=(int)getResources().getDimension(R.dimen.LIST_FIRST_COLUMN_WIDTH);
		
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText("模拟持仓");

		queryLogo = (ImageView) findViewById(R.id.queryLogo);
		backLogo = (ImageView) findViewById(R.id.backLogo);
		scrollLayout = (GTScrollLayout) findViewById(R.id.scrolllayout);
		
		backLogo.setOnTouchListener(this);
		queryLogo.setOnTouchListener(this);
		scrollLayout.setOnScreenChangeListener(this);
		
		accountInfoList = (ListView) findViewById(R.id.accountInfo);
		stockList = (ListView) findViewById(R.id.stocklist);
		pieView = (FundFlowsPieView) findViewById(R.id.pieview);

		accountInfoAdapter = new AccountInfoAdapter(this);

		stockListAdapter = new StockColorAdapter(this);
		// Read before the holdings are loaded, so the empty-account branch below can parse it.
		cashText = RecordStore.getInstance().getField("virtualabTab");

		accountInfoList.setAdapter(accountInfoAdapter);

		stockList.setAdapter(stockListAdapter);

		listPane = (LinearLayout) findViewById(R.id.listpane);

		buttonPane = (LinearLayout) findViewById(R.id.btn_pane);

		// 弹出菜单
		flipper = new ViewFlipper(this);

		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);

		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		String[] menuTitles=new String[] { "基金超市", "客户服务", "我的空间", "综合选股" };
		int[] menuIcons=new int[] { R.drawable.zhanghuzhenduan, R.drawable.service_center, R.drawable.my_space,
				R.drawable.zonghexuangu };
		menuGrid.setAdapter(createMenuAdapter(menuTitles, menuIcons));
		menuGrid.setOnItemClickListener(new VirtualAccountPopupItemListener(this));
		
		menuLayout.addView(menuGrid);

		flipper.addView(menuLayout);
		flipper.setFlipInterval(60000);

		menuPopup = new PopupWindow(flipper, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);

		menuPopup.update();

		// 底部菜单栏
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		
		toolbarGrid.setAdapter(createMenuAdapter(toolbarTitles, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new VirtualAccountMenuItemListener(this));

		loadAccounts(RecordStore.getInstance().getField("virtualstocksTab"));

		// With no holdings the page shows cash only: a single pie slice and a legend row in color
		// 6, and a summary with total and cash and the other three fields blank. A tap on the list
		// pane goes to VirtualAccountBarClickListener2.
		if (accounts.size() == 0) {
			// 空界面
			listPane.setOnClickListener(new VirtualAccountBarClickListener2(this));

			pieView.setData(new float[] { Float.parseFloat(cashText) },
					new int[] { upColors[upColors.length - 1] },
					new int[] { downColors[upColors.length - 1] },
					Float.parseFloat(cashText));

			accountInfoAdapter.values = new String[] {
					cashText, cashText, "", "",
					"" };

			stockListAdapter.setData(new String[] { "剩余资金" },
					new int[] { upColors[upColors.length - 1] });
		}

	}

	@Override
	public final void onItemClick(int index) {

	}

	/**
	 * Moves the selected marker between two state icons: index 0 maps to state_icon1 and every
	 * other index to state_icon2.
	 */
	@Override
	public final void onItemSelected(int oldItem, int newItem) {
		if (oldItem == 0) {
			((ImageView) findViewById(R.id.state_icon1))
					.setImageResource(R.drawable.state_icon);
		} else {
			((ImageView) findViewById(R.id.state_icon2))
					.setImageResource(R.drawable.state_icon);
		}
		if (newItem == 0) {
			((ImageView) findViewById(R.id.state_icon1))
					.setImageResource(R.drawable.state_icon_selected);
		} else {
			((ImageView) findViewById(R.id.state_icon2))
					.setImageResource(R.drawable.state_icon_selected);
		}
	}

	@Override
	public final void onError(String message) {
		hideProgress();
	}

	/**
	 * Drops the answer when paused or when its id differs from requestId. A matching answer is
	 * stored, a deferred repeat of the same table request is queued under that id, and
	 * resultHandler is messaged.
	 */
	@Override
	public final void onResult(int requestId, Object result) {
		hideProgress();

		if (paused || this.requestId != requestId)
			return;
		hideProgress();

		this.result = (EntryGroup) result;
		if (holdings != null) {
			QuoteDataEngine.getInstance().sendTableRequestDeferred(holdings,
					requestCodes, (short) requestId);
		}
		resultHandler.sendMessage(new Message());
	}

	/**
	 * Runs for every returning activity whatever req and res are. It reloads holdings and cash
	 * from RecordStore, clears the grid, summary and legend, and rebuilds the cash-only view if no
	 * holdings remain.
	 */
	@Override
	protected void onActivityResult(int req, int res, Intent intent) {
		String data = RecordStore.getInstance().getField("virtualstocksTab");

			listPane.setOnClickListener(null);
			
			loadAccounts(data);
			cashText = RecordStore.getInstance()
			.getField("virtualabTab");
			
			// With listGrid null, the next showAccount builds a new grid.
			listGrid = null;

			if (listPane.getChildCount() > 0) {
				listPane.removeAllViews();
			}
			accountInfoAdapter.values = null;
			stockListAdapter.setData(null, null);
			
			if(accounts.size()==0){
				// Here the empty view's pane tap goes to VirtualAccountBarClickListener, not to
				// the listener that onCreate sets.
				listPane.setOnClickListener(new VirtualAccountBarClickListener(this));
				pieView.setData(new float[] { Float.parseFloat(cashText) },
						new int[] { upColors[upColors.length - 1] },
						new int[] { downColors[upColors.length - 1] },
						Float.parseFloat(cashText));

				accountInfoAdapter.values = new String[] {
						cashText, cashText, "", "",
						"" };

				stockListAdapter.setData(new String[] { "剩余资金" },
						new int[] { upColors[upColors.length - 1] });
			}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// With -1 stored, onResult rejects answers to requests sent before the pause.
		requestId=-1;
		QuoteDataEngine.getInstance().resendAll();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only a focus gain that follows a pause starts RefreshThread. showProgress is set first
		// because the thread checks it after its 300 ms sleep.
		if (hasFocus) {
			if (paused) {
				paused = false;
				showProgress = true;
				new RefreshThread(this).start();
			}
		}
	}

	@Override
	public final void onItemRelease(int index) {

	}

	/**
	 * Shows buttonPane with its settings button wired, then restarts the delayed message 0 on
	 * autoHideHandler at 3 seconds. Removing the pending message first means the delay counts from
	 * the latest change.
	 */
	@Override
	public final void onOrderChanged() {
		autoHideHandler.removeMessages(0);
		buttonPane.setVisibility(View.VISIBLE);
		buttonPane.findViewById(R.id.btnsetting)
				.setOnClickListener(
						new VirtualAccountOpenSettingListener(this));
		autoHideHandler.sendEmptyMessageDelayed(0, 3000);

	}

	@Override
	public final void onPullNext() {

	}

	@Override
	public final void onPullPrevious() {

	}

}
