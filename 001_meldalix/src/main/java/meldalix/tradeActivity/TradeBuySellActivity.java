/*
 * Runs a buy or sell order screen for a trading client. onCreate reads the direction, login fields
 * and an optional stock code from the launching Intent, fills the account spinner from
 * TradeHomeActivity.accountDataA, and builds the popup menu and bottom toolbar. queryStock and
 * submitOrder send requests through the shared CommandClient with this activity as listener.
 * onResult then sorts each reply by the client's current command type and passes results to
 * Handlers rather than touching views itself. Before each request the client is reset and the
 * timer cancelled, and onPause and onDestroy do the same.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.GtActivity;
import app.AppConfig;
import app.baseclass.MessageListener;
import app.viewActivity.R;
import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

public class TradeBuySellActivity extends GtActivity implements View.OnClickListener, MessageListener, ResponseListener 
{
	// 交易买卖委托
	private final int buyIndex = 0;// 买入
	/**
	 * buyIndex and sellIndex are compared with tradeDirection and also index the titles array, so
	 * they must follow the order of the TradeBuySellActivity_titles resource.
	 */
	private final int sellIndex = 1;// 卖出
	private final int plainIndex = 0;
	private final int stockIndex = 1;
	/**
	 * showRiskWarning sets riskDialogShown before it knows whether a dialog will appear, and
	 * riskBlocking becomes true only for a "[4]" risk prefix.
	 */
	boolean riskDialogShown;
	boolean riskBlocking;
	/**
	 * Comes from the Intent extra "buysellIndex" and stays 0 (buy) when there are no extras;
	 * submitOrder sends it as a string and queryStock uses it to pick the request.
	 */
	int tradeDirection = 0;// 定义当前委托的类型 BUY SELL...
	/**
	 * Holds the rows of a successful 4108/4109 reply and is set back to null by clearQueryResult.
	 */
	String[][] queryResult = null;// 保存证券查询获得的信息
	private Handler errorHandler;// 委托返回的信息 处理结果对话框
	int userType;
	String userName;
	String password;
	CommandClient tradeApi;
	/**
	 * Set true in onCreate and false at the end of onPause.
	 */
	boolean isActive = true;
	LinearLayout rootLayout;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan, R.drawable.info,
		R.drawable.trade, R.drawable.more };
	Timer timer;
	String[] shTradeTypes;
	String[] szTradeTypes;
	String[] stTradeTypes;
	String[] tradeTypeCodes = { "0", "4", "7" };
	String[] typeIndexes = { "0", "1", "2", "3", "4","5" };
	// 界面控件
	Spinner trustTypeSpinner;// 交易类型
	Spinner marketSpinner;// 市场类型
	TextView nameText;// 证券名称
	EditText priceEdit;// 委托价格
	TextView countTitleText;// 委托数量标题 （买入数量 或 卖出数量）
	private Button allCountButton;// 全部按钮
	EditText countEdit;// 委托数量
	EditText codeEdit;// 委托股票代码
	TextView buyCountText;// 可买数量

	Handler cleanHandler;
	private Handler dataHandler = new BuySellRefreshHandler(this);
	/**
	 * onClose sends what=1 here, and only when the pending command was 4110.
	 */
	private Handler timeoutHandler = new TradeBuySellMessageHandler(this);// 委托超时
	private TextWatcher codeWatcher;

	private Handler queryHandler;// 股东代码查询处理对话框
	/**
	 * queryStock sets this to true and submitOrder sets it to false; onResult hides the progress
	 * for 4108/4109 only while it is true, and for 4110 only while it is false.
	 */
	boolean orderSubmitted = false;
	/**
	 * Filled in onCreate in the same order as the market spinner entries, so a spinner position
	 * also indexes this vector.
	 */
	Vector accountTypes = new Vector();
	String[] defaultTypes = { "0" };
	String lastPrice = "";
	/**
	 * Read through keys taken from string resources (market id, risk tip, stock code, stock name);
	 * the constructor gives it an initial capacity of 225.
	 */
	Hashtable tradeInfo;
	Vector pendingItems;
	// 菜单窗口变量
	PopupWindow menuPopup;// 菜单窗口
	private LinearLayout menuLayout;
	private GridView menuGrid;
	private ViewFlipper flipper;

	private String[] titles;
	private String[] toolbarMenus;
	private Handler successHandler;
	/**
	 * When not null, it is indexed by the trust type spinner position; an entry of "0" adds the
	 * price line to the confirm summary, and submitOrder sends "0" when the array is null.
	 */
	String[] priceTypes = null;

	private String initialStockCode = "";

	/**
	 * Handlers, the text watcher and the listeners are created here, so they already exist when
	 * onCreate attaches them.
	 */
	public TradeBuySellActivity() {
		tradeInfo = new Hashtable(225);
		pendingItems = new Vector();
		errorHandler = new TradeBuySellResultHandler(this);
		queryHandler = new NoticeDialogHandler(this);
		cleanHandler = new QuoteUpdateHandler(this);
		codeWatcher = new StockCodeTextWatcher(this);
		successHandler = new ConnectFailedHandler(this);
	}

	/**
	 * Spinner entries are built in onCreate as "type:code", so this returns the text after the
	 * first colon, for example "0:A1" gives "A1". Text without a colon comes back whole, because
	 * indexOf gives -1 and adding 1 makes it 0. A null, empty or one-character entry gives "".
	 */
	final String getSelectedMarketCode() {
			String marketCode = this.marketSpinner.getSelectedItem() != null ? this.marketSpinner.getSelectedItem().toString() : null;

		if (marketCode != null && marketCode.trim().length() > 1) {
			return marketCode.substring(marketCode.indexOf(":")+1);
		} else {
			return "";
		}
	}

	/**
	 * A missing or blank id gives 0; a non-numeric id throws NumberFormatException, which
	 * submitOrder's try block catches.
	 */
	final int getMarketId() {
		String marketId = (String) tradeInfo.get(getResString(R.string.tradeinfo_marketid));
		if (marketId != null && marketId.trim().length() > 0)
			return Integer.parseInt(marketId);
		else
			return 0;
	}

	// 清空查询结果 及 跳转相关变量
	final void clearQueryResult() {
		queryResult = null;
		// obj "clean" with arg1 left at 0 marks this message apart from the arg1=-1 message that
		// onResult sends to the same handler after a successful query.
		Message m = new Message();
		m.obj = "clean";
		cleanHandler.sendMessage(m);
	}

	/**
	 * 修改标题栏
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout titleL = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lp = titleL.getLayoutParams();
		// LayoutParams heights are in pixels, so the title bar is fixed at 30 px whatever the
		// screen density.
		lp.height = 30;
		titleL.setLayoutParams(lp);
	}

	/**
	 * 委托查询返回信息处理
	 */
	@Override
	public final void onResult(LoginPacket req, ReplyData rsp) {
		try {

			// The branch is chosen by the client's last command type, not by the request packet
			// passed in.
			int type = tradeApi.getCommandType();// http返回的命令类型

			if (rsp != null) {

				String code = rsp.code;
				String message = rsp.text;// 返回的文本信息
				String data[][] = rsp.rows;// 返回的列表数据

				// With no table rows, the text reply is split on the NUL character into a single
				// row, so later code can index data the same way in both cases.
				if (data == null) {
					// 把命令行返回的结果按列进行分割
					data = new String[][] { StringUtil.splitString(message,
							"\0") };
				}
				Message msg ;
				switch (type) {
				// A successful query stores the rows and posts arg1=-1 with no obj. A failure
				// resets the client, stops the timer, clears the stored rows and posts the server
				// text with arg1=-1 to errorHandler.
				case 4108:
				case 4109:
					if (orderSubmitted) {
						hideProgress();
					}
					if (code.equals("0000") || code.equals("0000")) {
						if (data != null) {
							queryResult = data;
							msg = new Message();
							msg.arg1 = -1;
							cleanHandler.sendMessage(msg);
						}
					} else {
						tradeApi.reset();
						timer.cancel();
						clearQueryResult();
						msg = new Message();
						msg.arg1 = -1;
						msg.obj = message;
						errorHandler.sendMessage(msg);
					}
					break;
				// For 4110, arg1 0 is posted on success and -1 on failure, so the handler can tell
				// the two apart; a success also clears the stored query rows.
				case 4110:
					if (!orderSubmitted) {
						hideProgress();
					}
					if (code.equals("0000") || code.equals("0000")) {
						clearQueryResult();
						if (data != null) {
							// 显示结果对话框
							msg = new Message();
							msg.arg1 = 0;
							msg.obj = message;
							errorHandler.sendMessage(msg);
						}
					} else {
						msg = new Message();
						msg.obj = message;
						msg.arg1 = -1;
						errorHandler.sendMessage(msg);
					}
					break;
				case 4162:
				case 4163: {
					if (code.equals("0000") || code.equals("0000")) {
						msg = new Message();
						// Takes the second column of the second row; a reply with fewer rows
						// throws here, and the outer catch then drops it without sending anything.
						msg.obj = data[1][1];
						queryHandler.sendMessage(msg);
					} else {
						tradeApi.reset();
						msg = new Message();
						msg.obj = message;
						errorHandler.sendMessage(msg);
					}
					break;
				}
				// The server text is passed on whatever the code, and a sendSecureCode request for
				// the current code field always follows, the same request queryStock sends for a
				// buy.
				case 4164: {
					if (!code.equals("0000") && !code.equals("0000")) {
						tradeApi.reset();
					}
					msg = new Message();
					msg.obj = message;
					errorHandler.sendMessage(msg);
					tradeApi.sendSecureCode(userType, userName,
							password, codeEdit.getText().toString(), this);
					break;
				}
				default:
					break;
				}
			}
		} catch (Exception e) {
			// Any exception while handling a reply is only printed, so no handler message is sent
			// for it.
			e.printStackTrace();
		}
	}

	@Override
	public final void onError() {
		hideProgress();
	}

	@Override
	public final void onMessage(int status, Object data) {
	}

	@Override
	public final void onCancel() {
		hideProgress();
		// Besides hiding the progress, a cancel sends an empty message to successHandler.
		successHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onClose() {
		hideProgress();

		int type = tradeApi.getCommandType();// http返回的命令类型
		// A closed connection counts as an order timeout only when the pending command was 4110.
		if (type == 4110) {
			timeoutHandler.sendEmptyMessage(1);// 委托超时信息
		}

	}

	/**
	 * 提交委托
	 */
	final void submitOrder() {
		showProgress();
		// Reset to false so that the 4110 reply, not a query reply, hides the progress shown just
		// above.
		orderSubmitted = false;
		tradeApi.reset();
		timer.cancel();
		try {
			// The price type follows the trust type spinner position; with no priceTypes array it
			// defaults to "0".
			String priceType = priceTypes != null ? priceTypes[trustTypeSpinner
					.getSelectedItemPosition()] : "0";
			tradeApi.sendLoginCheck(getMarketId(), getSelectedMarketCode(),
					password, codeEdit.getText().toString(), "" + tradeDirection,
					countEdit.getText().toString(), priceEdit.getText().toString(),
					priceType, "", "", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示委托结果对话框 1:超时 0:成功
	 */
	final void showOrderResultDialog(int resultType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResString(R.string.dialog_title));
		// 1 shows the timeout text and 0 the success text; any other value shows the dialog with
		// no message.
		if (resultType == 1) {
			builder.setMessage(getResString(R.string.TradeBuySellActivity_Timeout));
		} else if (resultType == 0) {
			builder.setMessage(getResString(R.string.TradeBuySellActivity_order_success));
		}
		builder.setPositiveButton(getResString(R.string.TradeBuySellActivity_btn_query),
				new BuySellToQueryListener(this));
		builder.setNegativeButton(getResString(R.string.btn_cancel),
				new BuySellCancelListener(this));
		builder.create().show();
	}

	/**
	 * 按股票代码查询 买入或卖出
	 */
	final void queryStock(String stockCode) {
		showProgress();
		// Set true so that the 4108/4109 reply hides the progress; if the direction is neither buy
		// nor sell, no request is sent but the progress stays shown.
		orderSubmitted = true;
		tradeApi.reset();
		timer.cancel();
		if (tradeDirection == buyIndex) {
			tradeApi.sendSecureCode(userType, userName, password, stockCode, this);
		} else if (tradeDirection == sellIndex) {
			tradeApi.sendAccountInfo(userType, userName, password, stockCode, this);
		}
	}

	/**
	 * 设置委托价格的输入过滤
	 */
	final void setPriceFilter(boolean precise) {
		// setFilters replaces the whole array, so the 9-character LengthFilter set in onCreate no
		// longer applies after this call.
		if (precise) {
			priceEdit.setFilters(new InputFilter[] { new NullInputFilter(this) });
		} else {
			priceEdit.setFilters(new InputFilter[] { new ClearInputFilter(this) });
		}
	}

	/**
	 * 显示风险警示
	 */
	@SuppressWarnings("deprecation")
	public final void showRiskWarning() {
		try {

			// The dialogShowing flag stops a second warning from stacking; it is set only after
			// the dialog is shown.
			if (dialogShowing)
				return;
			riskDialogShown = true;
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(getResString(R.string.dialog_title));
			String risk = (String) tradeInfo
					.get(getResString(R.string.tradeinfo_risk_tip));
			riskBlocking = false;
			String tip;
			int icap = 0;
			// Each branch matches a prefix with startsWith, so indexOf returns 0 and the tip is
			// the text after the three-character tag, for example "[W]abc" gives "abc". A null
			// risk throws and is caught below, and an unknown prefix returns with no dialog.
			if (risk.startsWith("[E]")) {
				icap = risk.indexOf("[E]");
				tip = risk.substring(icap + "[E]".length());
			} else if (risk.startsWith("[W]")) {
				icap = risk.indexOf("[W]");
				tip = risk.substring(icap + "[W]".length());
			} else if (risk.startsWith("[3]")) {
				icap = risk.indexOf("[3]");
				tip = risk.substring(icap + "[3]".length());
			} else if (risk.startsWith("[4]")) {
				icap = risk.indexOf("[4]");
				tip = risk.substring(icap + "[4]".length());
				riskBlocking = true;
			} else {
				return;
			}
			ad.setMessage(tip);
			ad.setPositiveButton(getResString(R.string.btn_confirm),
					new BuySellConfirmListener(this, risk));
			// An "[E]" warning offers only the confirm button, while the other prefixes also get a
			// cancel button.
			if (!risk.startsWith("[E]")) {
				ad.setNegativeButton(getResString(R.string.btn_cancel),
						new CancelClickListener(this));
			}

			AlertDialog dlg = ad.create();
			dlg.setOnCancelListener(new DismissCancelListener(this));
			dlg.show();
			dialogShowing = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击确定按钮 显示委托确认对话框
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {

			StringBuffer sb = new StringBuffer();
			sb.append(getResString(R.string.TradeBuySellActivity_shareholders_code)
					+ (this.marketSpinner.getSelectedItem() != null ? this.marketSpinner.getSelectedItem().toString() : "") + "\n");
			sb.append(getResString(R.string.TradeBuySellActivyty_buyOrSell)
					+ this.titleView.getText() + "\n");

			// The summary checks the stock code held in tradeInfo, while submitOrder later sends
			// the text of codeEdit.
			final String stockCode = (String) tradeInfo
					.get(getResString(R.string.stockcode));
			if (stockCode != null && stockCode.trim().length() > 0) {

				String priceStr = this.priceEdit.getText().toString();
				String countStr = this.countEdit.getText().toString();
				String type = this.trustTypeSpinner.getSelectedItem()
						.toString();
				// A blank quantity stops the confirmation with an error dialog before any summary
				// is shown.
				if (countStr == null || countStr.trim().length() <= 0) {
					showErrorDialog(getResString(R.string.TradeBuySellActivity_amount_error));
					return;
				}
				String stockName = (String) tradeInfo.get(getResString(R.string.stockname));
				stockName = (stockName == null) ? "" : stockName;
				sb.append(getResString(R.string.TradeBuySellActivity_stockcode)
						+ (stockCode + "\n"));
				sb.append(getResString(R.string.TradeBuySellActivity_stockname)
						+  (stockName + "\n"));

				// The price line is shown only when the selected price type is "0".
				if (priceTypes != null) {
					int index = this.trustTypeSpinner.getSelectedItemPosition();
					if ("0".equals(priceTypes[index])) {
						sb.append(getResString(R.string.TradeBuySellActivity_order_price)
								+  (priceStr + "\n"));

					}
				}
				sb.append(getResString(R.string.TradeBuySellActivity_order_amount)
						+  (countStr + "\n"));
				sb.append(getResString(R.string.TradeBuySellActivity_order_type)
						+  (type + "\n"));

				new AlertDialog.Builder(this)
						.setTitle(getResString(R.string.TradeBuySellActivity_confirm_operation))
						.setMessage(sb.toString())
						.setPositiveButton(getResString(R.string.btn_confirm),
								new OkClickListener(this))
						.setNegativeButton(getResString(R.string.btn_cancel),
								new BuySellExitListener(this)).show();

			} else {
				showErrorDialog(getResString(R.string.TradeBuySellActivity_code_error));
				return;
			}
		}
		// The cancel button closes the screen without sending anything.
		if (v.getId() == R.id.cancle) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		shTradeTypes = getResStringArray(R.array.TradeBuySellActivity_shTrade_type_items);// 上海交易类型
		szTradeTypes = getResStringArray(R.array.TradeBuySellActivity_szTrade_type_items);// 深圳交易类型
		stTradeTypes = getResStringArray(R.array.TradeBuySellActivity_stTrade_type_items);

		titles = getResStringArray(R.array.TradeBuySellActivity_titles);
		// tradeApi is the shared AppConfig.marketData instance; onDestroy later nulls only this
		// activity's reference to it.
		tradeApi = AppConfig.marketData;
		isActive = true;

		setContentView(R.layout.trade_buysell_layout);
		timer = new Timer();
		// On an HVGA screen an empty message is sent to the handler field of the base class.
		if (AppConfig.screenType.equals("HVGA")) {
			Message m = new Message();
			handler.sendMessage(m);
		}
		this.rootLayout = (LinearLayout) findViewById(R.id.TradeBuySell);
		// 获取Intent中传过来的值
		Bundle bundle = getIntent().getExtras();
		initialStockCode = "";
		// Without extras, direction and user type stay 0 and the login strings stay null;
		// getString can return null for stockCode, which the check below allows for.
		if (bundle != null) {
			tradeDirection = bundle.getInt("buysellIndex");
			userType = bundle.getInt("userType");
			userName = bundle.getString("userName");
			password = bundle.getString("password");
			initialStockCode = bundle.getString("stockCode");
		}
		// 确定按钮
		Button btn_confirm = (Button) findViewById(R.id.confirm);
		btn_confirm.setOnClickListener(this);
		// 取消按钮
		Button cancel = (Button) findViewById(R.id.cancle);
		cancel.setOnClickListener(this);
		// 证券名称
		nameText = (TextView) findViewById(R.id.nameTextView);
		// 委托价格
		priceEdit = (EditText) findViewById(R.id.trustPriceEditText);
		// 委托数量
		countEdit = (EditText) findViewById(R.id.trustCountEditText);
		// 可买数量
		buyCountText = (TextView) findViewById(R.id.buyCountTextView);

		codeEdit = (EditText) findViewById(R.id.codeEditText);

		// Stock codes are limited to six characters.
		codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// 给 EditText 设置文本变化事件监听对象
		codeEdit.addTextChangedListener(codeWatcher);

		if(initialStockCode != null && initialStockCode.length()>0){
			// The watcher is added before this setText, so a code passed in the Intent goes
			// through the same watcher as typed input.
			codeEdit.setText(initialStockCode);
		}

		// 可买数量标题 or 可卖数量标题
		countTitleText = (TextView) findViewById(R.id.countTitleTextView);
		// 全部按钮
		allCountButton = (Button) findViewById(R.id.allCount);
		allCountButton.setOnClickListener(new RefreshClickListener(this));

		priceEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
		countEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });

	
		trustTypeSpinner = (Spinner) findViewById(R.id.spinnerTrustType);
		marketSpinner = (Spinner) findViewById(R.id.spinnerMarketType);
		// Both listeners are set in the instance initializer, which runs before the constructor
		// body, so they are not null here.
		marketSpinner.setOnItemSelectedListener(marketTypeListener);
		trustTypeSpinner.setOnItemSelectedListener(trustTypeListener);

		ArrayList<String> spinnerStrData = new ArrayList<String>();
		String[][] accountData = TradeHomeActivity.accountDataA;
		if (accountData != null) {
			accountTypes.removeAllElements();
			try {
				// Row 0 holds account types and row 1 market codes; column 0 is skipped, and types
				// listed in trade_account_types are left out. For example, type "0" with code "A1"
				// becomes the spinner entry "0:A1". If an index error happens, the loop stops but
				// the entries added so far are kept.
				for (int i = 0; i < accountData[0].length; i++) {

					if (i > 0) {

						String accountType = accountData[0][i];
						String[] lists = getResStringArray(R.array.trade_account_types);
						boolean type = false;
						if (accountType != null) {
							for (int j = 0; j < lists.length; j++) {
								if (accountType.trim().equals(lists[j])) {
									type = true;
									break;
								}
							}
							if (type == true) {
								continue;
							}
						}

						if (accountType != null) {
							// 处理数据 string str = "0:123"
							String str = accountType + ":" + accountData[1][i];// 账户类型与市场代码
							spinnerStrData.add(str);
							// Added at the same time as the spinner entry so both lists keep the
							// same order.
							accountTypes.add(accountType);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ArrayAdapter spinnerDataAdapter = new ArrayAdapter(this, R.layout.my_simple_spinner_item,spinnerStrData);
		spinnerDataAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		marketSpinner.setAdapter(spinnerDataAdapter);

		// 设置标题栏
		this.leftLogo = (ImageView) findViewById(R.id.backLogo);
		this.leftLogo.setOnTouchListener(this);

		this.rightLogo = (ImageView) findViewById(R.id.queryLogo);
		this.rightLogo.setOnTouchListener(this);

		titleView = (TextView) findViewById(R.id.TitleText);
		// The title is picked by direction index; a sell also changes the quantity caption to the
		// available-stock text.
		if (tradeDirection == buyIndex) {
			titleView.setText(titles[buyIndex]);
		} else if (tradeDirection == sellIndex) {
			titleView.setText(titles[sellIndex]);
			countTitleText.setText(getResString(R.string.TradeBuySellActivity_available_stock));
		}

		// 菜单窗口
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

		menuGrid.setAdapter(this.createMenuAdapter(
				getResStringArray(R.array.TradeBuySellActivity_GridView_menus), new int[] {
						R.drawable.zhanghuzhenduan,
						R.drawable.service_center, R.drawable.my_space,
						R.drawable.zonghexuangu }));
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
		menuLayout.addView(menuGrid);

		flipper.addView(menuLayout);
		flipper.setFlipInterval(60000);
		menuPopup = new PopupWindow(flipper, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		// Five columns, one for each of the five toolbarIcons.
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new BuySellMenuClickListener(this));
	}

	GridView toolbarGrid;

	// 当交易方式(UI控件)改变的 时候，下面相应的值也作出相应的改变
	private AdapterView.OnItemSelectedListener trustTypeListener;
	private AdapterView.OnItemSelectedListener marketTypeListener;

	{
		// An instance initializer runs before the constructor body, so these listeners exist
		// before onCreate uses them.
		trustTypeListener = new ToggleSelectListener(this);
		marketTypeListener = new AccountSelectListener(this);
	}

	/**
	 * 销毁窗口 退出服务类
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared client is reset before this activity drops its reference to it.
		tradeApi.reset();
		tradeApi = null;
	}

	/**
	 * 窗口停止|退出 Timer 退出服务类
	 */
	@Override
	protected void onPause() {
		// The client is reset and the timer cancelled before super.onPause, and isActive is
		// cleared last.
		tradeApi.reset();
		timer.cancel();
		super.onPause();
		isActive = false;
	}

}
