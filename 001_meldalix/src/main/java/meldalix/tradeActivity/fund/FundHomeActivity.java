/*
 * Fund trading home screen: it builds a list of fund operations, a bottom toolbar and a popup menu
 * grid, and it routes each choice to a follow-on activity. The selected list row is kept in
 * selectedIndex; for rows 0 and 1 a balance request is sent through the shared CommandClient, and
 * onResult pulls the RMB available funds out of the reply. The result goes to balanceHandler.
 * Errors go to errorHandler, and a cancel goes to refreshHandler. Login details come from the
 * launching intent and are passed on to each opened screen.
 */
package meldalix.tradeActivity.fund;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeQueryActivity;
import meldalix.tradeActivity.TradeQueryResultActivity;

import app.viewActivity.R;

import app.protocol2.CommandClient;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.ResponseListener;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 基金交易首页
 *
 */
public class FundHomeActivity extends GtActivity 
implements AdapterView.OnItemClickListener, ResponseListener {
	GridView toolbarGrid;
	PopupWindow popupWindow;
	private ViewFlipper viewFlipper;
	private GridView menuGrid;
	private LinearLayout menuLayout;
	private ListView catalogList;
	private String[] toolbarMenus;
	private String[] listItems;
	/**
	 * Index into listItems of the chosen operation; -1 means none. openOptions reads it, so it
	 * must be a valid index before that call.
	 */
	private int selectedIndex = -1;
	private CommandClient fundService;
	/**
	 * These stay empty strings and 0 when the activity starts without extras.
	 */
	private String userName = "", password = "";
	private int userType = 0;
	/**
	 * 用于保存主菜单对话框中快捷菜单图标的ID
	 */
	private int[] toolbarIcons = new int[] { 
			R.drawable.home, 
			R.drawable.zixuan,
			R.drawable.info,
			R.drawable.trade,
			R.drawable.more 
			};
			
	/**
	 * Each handler gets a Message whose obj carries the data: the reply text for errors, or the
	 * balance for balanceHandler.
	 */
	private Handler errorHandler = new AlertMessageHandler(this);
	private Handler balanceHandler = new StatusMessageHandler(this);
	private Handler refreshHandler = new ConnectFailHandler(this);
	
	/**
	 * 创建一个列表适配器
	 * 
	 * @param items
	 *            列表项资源
	 * @return 一个简单列表适配器
	 */
	private SimpleAdapter buildAdapter(String []items) {
		// Each item becomes a one-entry map under "itemText", which the adapter binds to
		// R.id.item_text in the light list row layout.
		List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("itemText", items[i]);
			listData.add(map);
		}
		SimpleAdapter listAdapter = new SimpleAdapter(this, listData,
				R.layout.item_list_light, new String[] { "itemText" },
				new int[] { R.id.item_text });

		return listAdapter;
	}

	/*
	 * 开始其他业务界面
	 */
	final void openOptions(String holdMoney) {
		// The opened screen gets the operation index, the login fields, the row's title and the
		// held amount. Callers in this class pass an empty amount.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("optIndex", selectedIndex);
		bundle.putInt("userType", userType);
		bundle.putString("userName", userName);
		bundle.putString("password", password);
		bundle.putString("titleStr", listItems[selectedIndex]);
		bundle.putString("holdMoney", holdMoney);
		intent.putExtras(bundle);
		intent.setClass(FundHomeActivity.this, FundOptActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected final void onRefresh() {
		// Fixes the title bar height at 30 pixels.
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = 30;
		layout.setLayoutParams(params);
	}

	/*
	 * 查询结果处理
	 */
	@Override
	public final void onResult(LoginPacket pack, ReplyData reply) {
		// The command type is read from the shared client, not from the reply. Only type 4159 (the
		// fund accounts' balances that sendSync asks for) is acted on.
		int messageType = fundService.getCommandType();
		this.hideProgress();

		if (reply != null) {
			String code = reply.code;
			String text = reply.text;
			String[][] rows = reply.rows;
			// With no rows, the reply text is split on NUL characters into one row, which the
			// column searches below then treat as a header.
			if (rows == null) {
				rows = new String[][] {
						StringUtil.splitString(text, "\0") };
			}
			// Only the success code "0000" is parsed; any other code sends the reply text to
			// errorHandler instead.
			if (code.equals("0000")) {
				switch (messageType) {
				case 4159:
					try {
						Message msg = new Message();
						// The outer loop goes on after a match, so if several rows hold the
						// money-type label, the last such row sets the column.
						int col1 = -1;
						for (int i = 0; i < rows.length; i++) {
							String[] strings = rows[i];
							for (int j = 0; j < strings.length; j++) {
								if (strings[j].equals(getResString(R.string.BankItem_money_type))) {
									col1 = j;
									break;
								}
							}
						}
						
						int col2 = -1;
						for (int i = 0; i < rows.length; i++) {
							String[] strings = rows[i];
							for (int j = 0; j < strings.length; j++) {
								if (strings[j].equals(getResString(R.string.BankItem_available_funds))) {
									col2 = j;
									break;
								}
							}
						}
						
						// The data search starts at row 1, which takes row 0 as the header row. It
						// picks the first row whose money-type cell equals the RMB label.
						int k = -1;
						for (int i = 1; i < rows.length; i++) {
							String[] strings = rows[i];
							if ((col1 >= 0) && strings[col1].equals(
									getResString(R.string.Money_Type_RMB))) {
								k = i;
								break;
							}
						}

						// Example: rows [[moneyTypeLabel, availableLabel], [rmbLabel, "100.00"]]
						// give col1=0, col2=1, k=1, so obj is "100.00". With no RMB row, obj is
						// Integer 0, and with no funds column obj stays null.
						if (col2 >= 0) {
							if (k > 0) {
								msg.obj = rows[k][col2];
							} else {
								msg.obj = 0;
							}
						}
						// An exception in the lookup, such as a short row, skips this send, so no
						// balance message goes out.
						balanceHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
				}
			} else {
				Message msg = new Message();
				msg.obj = text;
				errorHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public final void onError() {
		this.hideProgress();
	}

	@Override
	public final void onCancel() {
		this.hideProgress();
		// Only a cancel notifies refreshHandler; errors and closes just dismiss the progress
		// dialog.
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onClose() {
		this.hideProgress();
	}
	
	/** 显示progress */
	@Override
	public final void showProgress() {
		// The dialog is indeterminate and can be cancelled by the user.
		progressDialog = ProgressDialog.show(this, "", 
				getResString(R.string.progress_dialog_message), true, true);
	}

	/*--------------------- UI -------------------------*/
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		listItems = getResStringArray(R.array.FundHomeActivity_list_items);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		// The balance request and the reply both use the shared AppConfig.marketData client.
		// onResult reads its command type.
		fundService = AppConfig.marketData;
		selectedIndex = -1;
		showProgress = true;
		setContentView(R.layout.tradehome_menu_layout);
		Bundle bundle = this.getIntent().getExtras();
		// 获取所有登录信息数据
		if (bundle != null) {
			userType = bundle.getInt("userType");
			userName = bundle.getString("userName");
			password = bundle.getString("password");
			// The incoming "selectIndex" is remapped to list rows: 2→0, 3→1, 4→2; anything else,
			// including a missing key (0), becomes -1, so no action is taken at startup.
			selectedIndex = bundle.getInt("selectIndex");
			if (selectedIndex == 2) {
				selectedIndex = 0;
			} else if (selectedIndex == 3) {
				selectedIndex = 1;
			} else if (selectedIndex == 4) {
				selectedIndex = 2;
			} else {
				selectedIndex = -1;
			}
		}
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			// On HVGA screens an empty message is posted to the inherited handler.
			handler.sendMessage(msg);
		}

		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(getResString(R.string.FundHomeActivity_title));

		// The popup content is a single page of four menu icons inside a ViewFlipper; with one
		// child, the 60-second flip interval has nothing to switch to.
		viewFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		menuGrid.setLayoutParams(lp);
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		
		int[] menuIcons = new int[] { 
				R.drawable.zhanghuzhenduan, 
				R.drawable.licaizhongxin,
				R.drawable.my_space,
				R.drawable.zonghexuangu
			};
		
		menuGrid.setAdapter(createMenuAdapter(
				getResStringArray(R.array.Trade2BankActivity_GridView_menus), menuIcons));

		menuGrid.setOnItemClickListener(new FundHomeMenuListener(this));
		menuLayout.addView(menuGrid);
		viewFlipper.addView(menuLayout);
		viewFlipper.setFlipInterval(60 * 1000);

		popupWindow = new PopupWindow(viewFlipper,
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		// The popup is focusable so it can take touches and key events while shown.
		popupWindow.setFocusable(true);
		popupWindow.update();

		// 快捷菜单
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);// 每行五个
		toolbarGrid.setGravity(Gravity.CENTER);// 位置居中
		toolbarGrid.setHorizontalSpacing(5);// 水平间隔
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new MenuItemClickListener(this));

		// 其它菜单
		catalogList = (ListView) findViewById(R.id.trademenu_catalog);
		catalogList.setAdapter(buildAdapter(listItems));
		catalogList.setOnItemClickListener(this);
		
		// Starts the action that matches the remapped index: a balance query for 0 and 1, or the
		// options screen directly for 2.
		if (selectedIndex == 0 
				|| selectedIndex == 1) {
			showProgress();
			fundService.sendSync(userType, userName, password, this);
		} else if (selectedIndex == 2) {
			openOptions("");
		}
	}

	/*
	 * 菜单列表点击处理
	 */
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		Intent intent;
		Bundle bundle;
		// Stored before the switch so that openOptions, and any later balance handling, uses the
		// clicked row for its title and optIndex.
		selectedIndex = position;
		switch (position) {
		case 0:
		case 1:
			showProgress();
			fundService.sendSync(userType, userName, password, this);
			break;
		case 2:
		case 4:
		case 5:
			openOptions("");
			break;
		case 3:
		case 6:
			// Rows 3, 6 and 9 open the query result screen with TradeHomeActivity's static login
			// fields. Rows 7 and 8 use this activity's own fields.
			intent = new Intent();
			// The code passed as "index" is 12 for row 3 and 14 for row 6.
			int bizCode = 0;
			if (position == 3) {
				bizCode = 12;
			} else if (position == 6) {
				bizCode = 14;
			}
			bundle = new Bundle();
			bundle.putInt("index", bizCode);
			bundle.putInt("userType", TradeHomeActivity.userType);
			bundle.putString("userName", TradeHomeActivity.userName);
			bundle.putString("password", TradeHomeActivity.password);
			intent.putExtras(bundle);
			intent.setClass(FundHomeActivity.this, TradeQueryResultActivity.class);
			this.startActivity(intent);
			break;
		case 7:
		case 8:
			intent = new Intent();
			// Row 7 passes 15 and row 8 passes 16 to the query screen.
			bizCode = 0;
			if (position == 7) {
				bizCode = 15;
			} else if (position == 8) {
				bizCode = 16;
			}
			bundle = new Bundle();
			bundle.putInt("index", bizCode);
			bundle.putInt("userType", userType);
			bundle.putString("userName", userName);
			bundle.putString("password", password);
			intent.putExtras(bundle);
			intent.setClass(FundHomeActivity.this,
					TradeQueryActivity.class);
			this.startActivity(intent);
			break;
		case 9:
			intent = new Intent();
			bundle = new Bundle();
			bundle.putInt("index", 18);
			bundle.putInt("userType", TradeHomeActivity.userType);
			bundle.putString("userName", TradeHomeActivity.userName);
			bundle.putString("password", TradeHomeActivity.password);
			intent.putExtras(bundle);
			intent.setClass(FundHomeActivity.this, TradeQueryResultActivity.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The inherited showProgress flag is cleared while paused and set again in onRestart.
		showProgress = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		showProgress = true;
	}

}
