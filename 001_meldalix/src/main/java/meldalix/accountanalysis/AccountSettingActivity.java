/*
 * Builds the holdings-settings screen with the same popup menu and toolbar setup as the diagnosis
 * screen. onCreate also reads the virtualaccount flag from the intent extras. onResume runs after
 * onCreate and again on every return, rebuilding the holdings from the RecordStore text field into
 * stocks and into stockItems, which share the same HoldingItem objects. It then attaches a fresh
 * HoldingListAdapter and restores the saved balance. The add button opens
 * AccountStockLookUpActivity, so coming back from it runs onResume and reloads the list from the
 * store.
 */
package meldalix.accountanalysis;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;

import app.GtActivity;

import app.util.StringUtil;

import app.viewActivity.R;

import meldalix.control.ListViewInterceptor;
import meldalix.control.PlainMarker;
import meldalix.control.ScrollListener;

import h.RecordStore;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Edits saved holdings and remaining cash; OK writes both to RecordStore, sets result 1002 and
 * closes.
 */
public class AccountSettingActivity extends GtActivity {
	private ImageView okButton;
	private ImageView addStockButton;
	GridView toolbar;

	private ListViewInterceptor stockList;
	
	private GridView menuGrid;
	PopupWindow menuPopup;
	private ViewFlipper menuFlipper;
	private LinearLayout menuLayout;
	private int[] toolbarIcons = new int[] { R.drawable.home,
			R.drawable.zixuan, R.drawable.info, R.drawable.trade,
			R.drawable.more };
	private String[] toolbarLabels = new String[] { "主页", "自选", "资讯", "交易",
			"更多" };
	/**
	 * Stays false unless the starting intent carries virtualaccount as true; while false, onResume
	 * loads no holdings and the list stays empty.
	 */
	private boolean virtualAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.account_setting);
		this.titleView = (TextView) this.findViewById(R.id.TitleText);
		this.titleView.setText("持仓设置");

		this.okButton = (ImageView) this.findViewById(R.id.ok);
		this.addStockButton = (ImageView) this.findViewById(R.id.addStock);
		this.okButton.setOnTouchListener(this);
		this.addStockButton.setOnTouchListener(this);

		this.menuFlipper = new ViewFlipper(this);
		this.menuLayout = new LinearLayout(this);
		this.menuLayout.setOrientation(LinearLayout.VERTICAL);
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
		this.menuGrid.setAdapter(createMenuAdapter(new String[] { "基金超市",
				"客户服务", "我的空间", "综合选股" }, new int[] { R.drawable.zhanghuzhenduan,
				R.drawable.service_center, R.drawable.my_space,
				R.drawable.zonghexuangu }));
		this.menuGrid.setOnItemClickListener(new AccountSettingMenuItemListener(this));
		this.menuLayout.addView(menuGrid);
		this.menuFlipper.addView(menuLayout);
		this.menuFlipper.setFlipInterval(60000);
		this.menuPopup = new PopupWindow(this.menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		this.menuPopup.setFocusable(true);
		this.menuPopup.update();

		this.toolbar = (GridView) this.findViewById(R.id.GridView_toolbar);
		this.toolbar.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbar.setNumColumns(5);
		this.toolbar.setGravity(Gravity.CENTER);
		this.toolbar.setHorizontalSpacing(5);
		this.toolbar.setAdapter(this.createMenuAdapter(this.toolbarLabels,
				this.toolbarIcons));
		this.toolbar.setOnItemClickListener(new SettingMenuItemClickListener(this));

		Bundle bundle = this.getIntent().getExtras();
		// With no extras the flag keeps its default of false.
		if (bundle != null) {
			this.virtualAccount = bundle.getBoolean("virtualaccount");
		}

		EditText banlanceEdit = (EditText) this.findViewById(R.id.banlanceEdit);
		// Every edit to the balance field passes through AccountBalanceFilter before it is
		// accepted.
		banlanceEdit.setFilters(new InputFilter[] { new AccountBalanceFilter(this)});

		stockList = (ListViewInterceptor) this.findViewById(R.id.ListView_catalog);
		// Both listeners are field initializers, created with the instance, so they already exist
		// when onCreate runs.
		stockList.setScrollListener(this.scrollListener);
		stockList.setPlainMarker(this.touchListener);
	}
	
	/**
	 * Parsed holdings in stored order; OK serialises this vector back to the store.
	 */
	public Vector stocks = new Vector();
	/**
	 * Holds the same HoldingItem objects as stocks, one per element; deleteItem removes entries
	 * only from here.
	 */
	ArrayList stockItems = new ArrayList();
	/**
	 * Null until the first onResume, then replaced on each resume.
	 */
	HoldingListAdapter adapter = null;
	
	private ScrollListener scrollListener = new HoldingMoveListener(this);
	private PlainMarker touchListener = new AccountSettingNoOpListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();

		String stocksTab = null;
		if (this.virtualAccount) {
			stocksTab = RecordStore.getInstance().getField("virtualstocksTab");
		}

		// Both lists are cleared first, so each resume rebuilds them from the store instead of
		// appending duplicates.
		this.stocks.removeAllElements();
		this.stockItems.clear();
		// Saved holdings: records split by '|', fields by ','
		if (stocksTab != null && !stocksTab.equals("null")) {
			// Pieces that are empty or the text null are skipped. Example: the record
			// 600000,AB,1,10.5,100 gives code 600000, name AB, market 1, cost 10.5 and 100 shares.
			String[] stockArray = StringUtil.splitString(stocksTab, "|");
			if (stockArray != null) {
				for (int i = 0; i < stockArray.length; i++) {
					if (stockArray[i] != null) {
						if (stockArray[i].equals("null")
								|| stockArray[i].equals("")) {
							continue;
						}
						String[] stockInfo = StringUtil.splitString(
								stockArray[i], ",");
						HoldingItem holding = new HoldingItem(this);
						holding.code = stockInfo[0];
						// A missing name shows as --. A non-numeric market, cost or share field
						// throws NumberFormatException out of onResume.
						if (stockInfo[1] == null) {
							holding.name = "--";
						} else {
							holding.name = stockInfo[1];
						}
						holding.market = Byte.parseByte(stockInfo[2]);
						holding.costPrice = Float.parseFloat(stockInfo[3]);
						holding.shares = Integer.parseInt(stockInfo[4]);
						stocks.add(holding);
					}
				}
			}
		}

		for (int i = 0; i < stocks.size(); i++)
			stockItems.add((HoldingItem) stocks.elementAt(i));

		adapter = new HoldingListAdapter(this);
		stockList.setAdapter(adapter);

		// While the list is empty, a one-button prompt explains how to enter cash and add stocks;
		// it appears again on every resume.
		if (stocks.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("输入剩余资金后点击右上方添加按钮添加股票");
			builder.setPositiveButton("确定",
					new DismissDialogListener(this));
			builder.create().show();
		}

		// The balance is restored whatever virtualAccount is; a missing field or the text null
		// leaves the edit field unchanged.
		String banlanceTab = RecordStore.getInstance().getField("virtualabTab");
		if (banlanceTab != null && !banlanceTab.equals("null")) {
			((EditText) this.findViewById(R.id.banlanceEdit))
					.setText(banlanceTab);
		}
	}
	
	/**
	 * Removes entry pos from stockItems and refreshes the list. With an empty list it does
	 * nothing; a pos outside the list throws IndexOutOfBoundsException.
	 */
	void deleteItem(int pos){
		if(stockItems.size() > 0){
			stockItems.remove(pos);
			adapter.notifyDataSetChanged();
		}
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.ok) {
			// Each holding becomes code,name,market,cost,shares followed by a pipe, the format
			// onResume parses; one holding gives 600000,AB,1,10.5,100|.
			String gupiaoTab = "";
			for (int i = 0; i < stocks.size(); i++) {
				HoldingItem item = (HoldingItem) stocks.elementAt(i);
				gupiaoTab += item.code + "," + item.name + "," + item.market
						+ "," + item.costPrice + "," + item.shares + "|";
			}
			RecordStore.getInstance().saveField("virtualstocksTab", gupiaoTab);
			String balanceStr = ((EditText) this
					.findViewById(R.id.banlanceEdit)).getText()
					.toString();

			// The balance text is saved as typed, without parsing.
			RecordStore.getInstance().saveField("virtualabTab", balanceStr);
			// 1002 is the result code the starting activity receives after finish.
			this.setResult(1002);

			this.finish();
			// Returning false leaves the touch event unconsumed.
			return false;
		}
		if (v.getId() == R.id.addStock) {
			if (AppConfig.queryEnabled) {
				// Adding is possible only when AppConfig.queryEnabled is set and there are at most
				// 50 holdings; from 51 on, a toast refuses.
				if (this.stocks.size() > 50) {
					Toast.makeText(getApplicationContext(), "股票数量已达到上限", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The lookup screen is started without asking for a result; the holdings are
					// reloaded from the store when this screen resumes.
					bundle.putBoolean("virtualaccount", true);
					intent.putExtras(bundle);
					intent.setClass(this, AccountStockLookUpActivity.class);
					this.startActivity(intent);
				}
			}

		}
		return false;
	}

}
