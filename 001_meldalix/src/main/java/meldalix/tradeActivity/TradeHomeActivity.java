/*
 * Runs the trading home screen, a list of trade functions. A tap either opens another trading
 * activity, passing the user type, name and password in a Bundle, or sends a request through the
 * shared CommandClient. Login details arrive in the launching Intent and are kept in static
 * fields, so every screen started from here gets the same values. Replies come back through the
 * ResponseListener callbacks: onResult stores the returned rows in static arrays before opening
 * the matching screen, and failures go to a Handler as text. reset clears this shared state and
 * the stored settings.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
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
import app.util.StringUtil;

import meldalix.tradeActivity.QuoteTransfer.QuoteTransferHomeActivity;
import meldalix.tradeActivity.fund.FundHomeActivity;

import app.viewActivity.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.protocol2.CommandClient;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.ResponseListener;
import app.protocol2.SettingsStore;

public class TradeHomeActivity extends GtActivity implements android.widget.AdapterView.OnItemClickListener, ResponseListener
{
	/**
	 * Cleared to null by reset along with the other reply tables.
	 */
	public static String[][] accountDataA;	// 账号股东信息
	/**
	 * Set by onResult when the 4158 reply succeeds, just before TradeFundManageActivity is
	 * started.
	 */
	public static String[][] fundManageData;	// 基金管理账号数据
	/**
	 * Set by onResult when the 4111 reply succeeds, just before Trade2BankActivity is started.
	 */
	public static String[][] bankData;		// 银商签约数据

	/**
	 * Login state shared across screens: written from the launching Intent in onCreate, copied
	 * into every outgoing Bundle and request, and set back to 0 and empty strings by reset.
	 */
	public static int userType = 0;
	public static String userName = "";
	public static String password = "";
	/**
	 * Set to the newest instance in onCreate, so this static reference always points at the latest
	 * home screen created.
	 */
	public static TradeHomeActivity current;

	private String[] listItems; // ListView

	/* 底部导航条 */
	private String[] toolbarMenus;
	GridView toolbarGrid;

	// 弹出菜单
	PopupWindow popupWindow;
	private ViewFlipper viewFlipper;
	private GridView menuGrid;
	private LinearLayout menuLayout;

	/**
	 * These values match positions in the catalog list, but onItemClick uses only some of them as
	 * case labels; other positions are written there as literal numbers, for example case 3 beside
	 * actionStatement (4).
	 */
	private final int actionBuy = 0;
	private final int actionSell = 1;
	private final int actionQuery = 2;
	private final int actionQueryFund = 3;
	private final int actionStatement = 4;
	private final int actionHistory = 5;
	private final int actionResult = 6;
	private final int actionAccount = 7;
	private final int actionBalance = 8;
	private final int actionRefresh = 9;
	private final int actionWarrant = 10;
	private final int actionQueryAll = 11;
	private final int actionFund = 12;
	private final int actionQuoteTransfer = 13;
	private final int actionModifyPwd = 14;
	private final int actionExit = 15;

	/**
	 * Taken from AppConfig.marketData in onCreate; reset resets its pending request and then drops
	 * the reference.
	 */
	private CommandClient tradeService;

	private int[] toolbarIcons = new int[] { R.drawable.home,
									R.drawable.zixuan, R.drawable.info, R.drawable.trade,
									R.drawable.more };
	
	/**
	 * Sets the title bar height to 30 pixels. The changed params are passed back through
	 * setLayoutParams so the view is laid out again with the new height.
	 */
	@Override
	protected final void onRefresh()
	{
		LinearLayout llylayout = (LinearLayout)findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams llylayoutParams = llylayout.getLayoutParams();
		llylayoutParams.height = 30;
		llylayout.setLayoutParams(llylayoutParams);
	}

	/**
	 * Created on the main thread with the activity, so error texts queued by postMessage are
	 * handled on that thread rather than inside the response callback.
	 */
	private Handler messageHandler = new HomeMessageHandler(this);

	/**
	 * Puts each string into its own map under the key itemText, which SimpleAdapter binds to the
	 * item_text view of item_list_light. For example, two strings give two rows with one label
	 * each, and an empty array gives an adapter with no rows.
	 */
	@SuppressWarnings("unchecked")
	private SimpleAdapter createMenuAdapter(String[] items)
	{
		
		ArrayList itemData = new ArrayList();
		for(int i = 0; i < items.length; i++)
		{
			HashMap item = new HashMap();
			item.put("itemText", items[i]);
			itemData.add(item);
		}
		
		String[] from = new String[]{"itemText"};
		
		int[] to = new int[]{R.id.item_text};
		
		SimpleAdapter adapter = new SimpleAdapter(this,
		itemData, R.layout.item_list_light, from, to);

		return adapter;
	}

	/**
	 * Sent an empty message by onError when a request fails without any reply.
	 */
	private Handler refreshHandler = new HomeErrorHandler(this);

	private void postMessage(String message)
	{
		// The what field stays 0; the handler gets the error text only through obj.
		Message msg = new Message();
		msg.obj = message;

		messageHandler.sendMessage(msg);
	}

	/**
	 * Chooses a branch by the type of command tradeService last sent, not by anything in the
	 * reply. A null reply only hides the progress indicator. Code "0000" counts as success: the
	 * rows are stored and the matching screen is started with the login bundle. Any other code
	 * posts the reply text as an error. Command types other than 4158 and 4111 are ignored.
	 */
	@Override
	public final void onResult(LoginPacket requestData, ReplyData replyData)
	{
		String code, text;
		String[][] rows;
		int commandType = tradeService.getCommandType();

		hideProgress();

		if(replyData != null)
		{
			code = replyData.code;
			text = replyData.text;

			rows = replyData.rows;
			// A reply without a rows table carries its fields in text; StringUtil.splitString
			// splits it on the NUL character and the result is kept as the only row.
			if(rows == null)
			{
				rows = new String[1][];
				rows[0] = StringUtil.splitString(text, "\0");
			}

			switch(commandType)
			{
				case 4158:	// 基金管理账户的所有账号
					if(code.equals("0000"))	//init success
					{
						hideProgress();
						fundManageData = rows;
						Intent intent = new Intent();
						Bundle bundle = new Bundle();

						bundle.putInt("userType", TradeHomeActivity.userType);
						bundle.putString("userName", TradeHomeActivity.userName);
						bundle.putString("password", TradeHomeActivity.password);

						intent.putExtras(bundle);
						intent.setClass(this, TradeFundManageActivity.class);

						startActivity(intent);
					}
					else
					{
						// On failure no screen opens; the user sees the reply text through
						// messageHandler.
						postMessage(text);
					}
					break;

				case 4111:	// 银商签约查询
					if(code.equals("0000"))	//init success
					{
						hideProgress();
						bankData = rows;
						Intent intent = new Intent();
						Bundle bundle = new Bundle();

						bundle.putInt("userType", TradeHomeActivity.userType);
						bundle.putString("userName", TradeHomeActivity.userName);
						bundle.putString("password", TradeHomeActivity.password);

						intent.putExtras(bundle);
						intent.setClass(this, Trade2BankActivity.class);

						startActivity(intent);
					}
					else
					{
						// 发送错误消息
						postMessage(text);
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	public final void onClose()
	{
		hideProgress();
	}

	/**
	 * Unlike onClose and onCancel, an error also notifies refreshHandler, and that message carries
	 * no text.
	 */
	@Override
	public final void onError()
	{
		hideProgress();
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onCancel()
	{
		hideProgress();
	}
	
	/**
	 * Ends the trading session. It clears the login flag, cached reply tables and credentials, and
	 * drops the request client. It also clears AppConfig.marketData, so a later onCreate does not
	 * pick up the old client. Settings are saved before SettingsStore.reset so the current values
	 * are written out first.
	 */
	public final void reset()
	{
		AppConfig.tradeLoggedIn = false;
		TradeHomeActivity.accountDataA = null;
		TradeHomeActivity.fundManageData = null;
		TradeHomeActivity.bankData = null;
		TradeHomeActivity.userType = 0;
		TradeHomeActivity.userName = "";
		TradeHomeActivity.password = "";

		if(tradeService != null)
		{
			tradeService.resetRequest();
			tradeService = null;
		}

		AppConfig.marketData = null;

		// 重置交易存储的设置
		SettingsStore store = SettingsStore.getInstance();
		store.save();

		SettingsStore.getInstance();
		SettingsStore.reset();
	}

	@Override
	protected void onCreate(Bundle icicle)
	{
		String message;
		Intent intent;
		Bundle bundle;

		super.onCreate(icicle);

		listItems = GtActivity.getResStringArray(R.array.TradeHomeActivity_list_items); // ListView

		// 底部导航条
		toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);

		// Reuses the request client kept in AppConfig.marketData, the same object that reset later
		// clears.
		tradeService = AppConfig.marketData;
		isActive = true;
		
		setContentView(R.layout.tradehome_menu_layout);

		intent = getIntent();
		bundle = intent.getExtras();

		// The bundle is read for message, userType, userName and password. A non-empty message is
		// shown in an error dialog before the rest of the screen is built.
		if(bundle != null)
		{
			message = bundle.getString("message");

			if(message.length() > 0)
			{
				showErrorDialog(message);
			}

			TradeHomeActivity.userType = bundle.getInt("userType");
			TradeHomeActivity.userName = bundle.getString("userName");
			TradeHomeActivity.password = bundle.getString("password");
		}
		
		// On HVGA screens an empty message is sent to the handler inherited from GtActivity.
		if(AppConfig.screenType.equals("HVGA"))
		{
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		
		current = this;

		// 标题栏
		leftLogo = (ImageView)this.findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		
		/** 菜单 */
		rightLogo = (ImageView)this.findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		
		titleView = (TextView)this.findViewById(R.id.TitleText);
		titleView.setText(GtActivity.getResString(R.string.TradeHomeActivity_title));

		// Builds the pop-up menu in code: a four-column grid inside a vertical layout inside a
		// ViewFlipper, which becomes the PopupWindow's content.
		viewFlipper = new ViewFlipper(this);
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

		int[] menuIcons = new int[]{	R.drawable.zhanghuzhenduan,
								R.drawable.service_center,
								R.drawable.my_space,
								R.drawable.zonghexuangu};

		menuGrid.setAdapter(createMenuAdapter(GtActivity.getResStringArray(R.array.Trade2BankActivity_GridView_menus), 
												menuIcons));
		menuGrid.setOnItemClickListener(new HomeMenuClickListener(this));
		menuLayout.addView(menuGrid);

		viewFlipper.addView(menuLayout);

		// The interval is 1000 × 60 = 60,000 ms, one minute; the flipper holds only menuLayout as
		// a child.
		viewFlipper.setFlipInterval(1000 * 60);

		popupWindow = new PopupWindow(viewFlipper, 
								ViewGroup.LayoutParams.FILL_PARENT, 
								ViewGroup.LayoutParams.WRAP_CONTENT);

		// The background drawable together with setFocusable(true) lets the PopupWindow close on
		// an outside touch or the back key.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));

		popupWindow.setFocusable(true);
		popupWindow.update();

		// Bottom navigation bar with five columns, one per entry in toolbarIcons;
		// HomePopupClickListener handles the taps.
		toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);

		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new HomePopupClickListener(this));

		// Each tap on this list reaches onItemClick with its position.
		catalogList = (ListView)findViewById(R.id.trademenu_catalog);
		catalogList.setAdapter(createMenuAdapter(listItems));
		catalogList.setOnItemClickListener(this);
	}

	private ListView catalogList;

	/**
	 * Maps a list position to an action. Most positions start another activity with the login
	 * bundle. Positions 8 and 9 instead send a request through tradeService with this activity as
	 * listener, and 15 asks for confirmation first. Positions above 15 do nothing.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent intent = null;
		Bundle bundle = null;

		switch(position)
		{
			// Buy and sell share TradeBuySellActivity; the position itself (0 or 1) is passed as
			// buysellIndex to tell it which entry was tapped.
			case 0:
			case 1:
				intent = new Intent();
				bundle = new Bundle();
				
				bundle.putInt("buysellIndex", position);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				bundle.putString("stockCode", "");
				
				intent.putExtras(bundle);
				intent.setClass(this, TradeBuySellActivity.class);
				
				startActivity(intent);
				
				break;

			case 2:	// 成交查询
				intent = new Intent();
				bundle = new Bundle();

				// Position 2 opens result page 6, a different page from positions 5 and 6 below.
				bundle.putInt("index", 6);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);

				intent.putExtras(bundle);

				intent.setClass(this, TradeQueryResultActivity.class);

				startActivity(intent);
				break;

			case 3:	// 资金股份	
			case actionStatement: //	流水查询 
			case 7:	// 新股中签
			case 11:
				// These four positions share TradeQueryActivity and differ only in page index:
				// 3→0, 4→1, 7→2, 11→3. The trailing 0 in the expression is never reached, because
				// no other position enters this case.
				intent = new Intent();
				bundle = new Bundle();

				// query page index for positions 3, 4, 7, 11
				bundle.putInt("index", position == 3 ? 0 : position == 4 ? 1 : position == 7 ? 2 : position == 11 ? 3 : 0);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);

				intent.putExtras(bundle);
				intent.setClass(this, TradeQueryActivity.class);

				startActivity(intent);
				break;
				
			case 5:	// 历史成交	
			case 6:	// 今日委托
				intent = new Intent();
				bundle = new Bundle();

				// Position 5 gives page 4 and position 6 gives page 5.
				bundle.putInt("index", position != 5 ? 5 : 4);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);

				intent.putExtras(bundle);
				intent.setClass(this, TradeQueryResultActivity.class);

				startActivity(intent);
				break;

			case actionBalance:
				// The status request passes the fixed argument "0" and opens no screen here.
				showProgress();
				// The reply comes back through onResult, which hides the progress indicator.
				tradeService.sendStatus(TradeHomeActivity.userType,
											TradeHomeActivity.userName,
											TradeHomeActivity.password,
											"0",
											this);
				break;

			case actionRefresh:
				// Like the balance entry, this waits behind the progress indicator; each listener
				// callback (onResult, onClose, onError, onCancel) hides it.
				showProgress();
				tradeService.sendAck(TradeHomeActivity.userType,
									TradeHomeActivity.userName,
									TradeHomeActivity.password, this);
				break;
				
			case actionWarrant:	// 权证申报

				intent = new Intent();
				bundle = new Bundle();

				bundle.putInt("buysellIndex", position);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				bundle.putString("stockCode", "");
				// The tapped list label becomes the warrant screen's title.
				bundle.putString("titleStr", listItems[position]);
				
				intent.putExtras(bundle);
				intent.setClass(this, TradeWarrantActivity.class);
				
				startActivity(intent);
				break;

			case actionFund:	// 基金申报
				intent = new Intent();
				bundle = new Bundle();

				bundle.putInt("buysellIndex", position);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);

				intent.putExtras(bundle);
				intent.setClass(this, FundHomeActivity.class);

				startActivity(intent);
				break;
				
			case actionQuoteTransfer:	// 报价转让
				intent = new Intent();
				bundle = new Bundle();

				bundle.putInt("buysellIndex", position);
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);

				intent.putExtras(bundle);
				intent.setClass(this, QuoteTransferHomeActivity.class);

				startActivity(intent);
				break;
				
			case actionModifyPwd:	// 修改密码
				intent = new Intent();
				bundle = new Bundle();

				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				// The tapped list label becomes the password screen's title.
				bundle.putString("titleStr", listItems[position]);

				intent.putExtras(bundle);
				intent.setClass(this, TradeModifyPwdActivity.class);

				startActivity(intent);
				break;
				
			case actionExit:	// 退出交易
				final String title = getResString(R.string.dialog_title);
				String msg = getResString(R.string.TradeHomeActivity_exit_trade);

				// Nothing is cleared here directly; what happens next is up to
				// HomeExitClickListener on confirm and HomeCancelClickListener on cancel.
				new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(getResString(R.string.btn_confirm), new HomeExitClickListener(this))
				.setNegativeButton(getResString(R.string.btn_cancel), new HomeCancelClickListener(this))
				.show();
				break;

			default:
				break;
		}
	}
	
	/**
	 * isActive is false while the screen is hidden. It turns true again in onRestart, matching the
	 * value set in onCreate.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		isActive = false;
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		isActive = true;
	}
}
