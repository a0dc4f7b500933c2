/*
 * Runs a set of fund-management screens in one activity, switching between them by a mode index
 * taken from the tools bar. onMessage records the previous mode, clears inputs and calls
 * setupModeView, which either inflates a form layout into contentPane or sends a server request
 * and waits for the reply. All requests go through tradeService with this activity as the
 * listener. onResult branches on the client's last command type and hands view work to Handler
 * objects bound to this activity. The static user fields, the parsed accounts array and the cached
 * bankData are shared state that every screen reads.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.viewActivity.R;

import meldalix.control.DateOperateView;
import meldalix.control.ToolsBar;
import meldalix.control.list.movegrid.listeners.MoveListener;
import meldalix.control.list.movegrid.listeners.SyncGridView;

import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Acts as its own click, tools bar message, server response and grid move listener, so every
 * callback below reads and writes the same fields.
 */
public class TradeFundManageActivity extends GtActivity implements
		View.OnClickListener, MessageListener, ResponseListener, MoveListener {

	/**
	 * Mode values double as tools bar item positions and as indexes into titles, because onCreate
	 * adds the titles to the tools bar in array order. mode starts at 0, which is the bank
	 * transfer form.
	 */
	private final int modeBankTransfer = 0, modeImplode = 1, modeFlowing = 2,
			modeTransferOut = 3, modeTransferIn = 4, modeTransferBank = 5,
			modeManage = 6, modeList = 7;

	/**
	 * Password-requirement flags read from the account data: 1 shows and checks passwordEdit, 2
	 * bankPasswordEdit, 3 both, and 0 neither. A null flag or the text "null" is treated as 0.
	 */
	private final String flagZero = "0", flagOne = "1";
	private String flagTwo = "2", flagThree = "3";

	/**
	 * unitOne is sent as the status request's argument and also scales the seven-day default
	 * look-back on the flow screen.
	 */
	private final int unitOne = 1, unitTwo = 2;

	/**
	 * These fields are static, so they are shared by every instance. onCreate overwrites them only
	 * when the intent carries extras.
	 */
	public static int userType = 0;
	public static String userName = "";
	public static String password = "";
	int firstColumnWidth;
	/**
	 * mode selects the current screen. previousMode keeps the screen from before the last tools
	 * bar switch, so a failed command 4111 can roll back.
	 */
	int mode;
	private int previousMode;
	/**
	 * Position in accounts of the row whose account type equals the main-account resource string.
	 * It is set only while building the bank transfer list, starts at 0, and keeps its last value
	 * when no row matches.
	 */
	int mainAccountIndex;
	/**
	 * Parsed rows for the current screen, replaced on each setup and on commands 4158 and 4159.
	 * Spinner positions index straight into this array.
	 */
	AccountInfo[] accounts;
	// 转入转出相关实例
	LinearLayout contentPane;
	EditText passwordEdit, amountEdit, passwordOutEdit;
	Spinner outAccountSpinner, inAccountSpinner, bankSpinner;
	private Spinner moneyTypeSpinner;
	TextView totalPriceView;
	private Button confirmButton;
	private String[] moneyTypes;
	String[] titles;
	private String[] toolbarMenus;
	ToolsBar toolsBar;
	PopupWindow popupWindow;
	GridView toolbarGrid;
	private ViewFlipper viewFlipper;
	private GridView menuGrid;
	private LinearLayout menuLayout;
	// 密码相关
	EditText bankPasswordEdit;
	// 日期相关
	DateOperateView dateFrom, dateTo;
	LinearLayout listPane;
	SyncGridView syncGrid;
	CommandClient tradeService;
	/**
	 * Rows from the command 4111 reply. It stays null until that reply arrives, which makes
	 * onMessage send a request before the transfer-out, transfer-in and transfer-bank screens.
	 */
	private String[][] bankData;

	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };

	/**
	 * Rows per page, passed only to the settle query.
	 */
	private final int pageSize = 15;
	/**
	 * 1-based page number. It is reset to 1 before each fresh query and moved up or down by the
	 * pull callbacks.
	 */
	int pageIndex = 1;
	/**
	 * Set from the request's ackFlag in onResult; onPullNext refuses to advance while this is
	 * false.
	 */
	boolean hasNextPage = false;
	/**
	 * Each handler is built with this activity. onResult passes view updates to them as messages
	 * instead of touching views itself.
	 */
	private Handler errorHandler = new FundErrorHandler(this);
	private Handler messageHandler = new FundMessageHandler(this);
	private Handler bankListHandler = new FundBankListHandler(this);
	private Handler refreshHandler = new FundRefreshHandler(this);
	private Handler balanceHandler = new FundBalanceHandler(this);
	private Handler manageMessageHandler = new FundManageMessageHandler(this);
	private Handler manageHandler = new FundManageHandler(this);
	private Handler fundRefreshHandler = new TradeFundRefreshHandler(this);
	/**
	 * Listeners for the from-date and to-date pickers that onCreateDialog builds for dialog ids 1
	 * and 2.
	 */
	private DatePickerDialog.OnDateSetListener firstDateListener = new FundFirstDateSetListener(
			this);
	private DatePickerDialog.OnDateSetListener secondDateListener = new FundSecondDateSetListener(
			this);

	public TradeFundManageActivity() {
		super();
	}

	// 用查询结果创建或刷新列表
	static void showDataGrid(TradeFundManageActivity activity, String[][] rows) {
		// syncGrid is null on first display and after the manage, transfer-bank or flow screens
		// reset it, which forces a full rebuild using the current header.
		if (activity.syncGrid == null) {
			if (activity.listPane.getChildCount() > 0) {
				activity.listPane.removeAllViews();
			}
			int[] paneLocation = new int[2];
			int[] toolbarLocation = new int[2];
			activity.listPane.getLocationOnScreen(paneLocation);
			activity.toolbarGrid.getLocationOnScreen(toolbarLocation);
			// The grid fills the space between the list pane's top and the tools bar's top. For
			// example, a pane at y=180 and a tools bar at y=1100 give 920 px. Both are screen
			// positions, so both views must already be laid out.
			int gridHeight = toolbarLocation[1] - paneLocation[1];
			activity.syncGrid = new SyncGridView(activity, rows.length,
					rows[0].length, gridHeight, -1, activity.firstColumnWidth,
					rows, activity, null, 1, R.drawable.tradelistrowdiverbg,
					R.layout.trade_pull_to_refresh_header,
					R.layout.trade_pull_to_refresh_bottom);
			activity.syncGrid.removeViews();
			int[] titleFonts = { AppConfig.mediumTextSize, -9934744,
					AppConfig.smallTextSize, -9934744 };
			activity.syncGrid.setRowHeights(titleFonts);
			activity.syncGrid.setFixedStyle(-1, -6711144,
					AppConfig.titleSize, true, 1996496174);
			activity.syncGrid.setTopStyle(-1, -6711144,
					AppConfig.titleSize, true, 1996496174);
			activity.syncGrid.setLeftStyle(-9934744, AppConfig.mediumTextSize,
					-1, new int[] { AppConfig.mediumTextSize, -9934744,
							AppConfig.smallTextSize, -9934744 });
			activity.syncGrid.setBodyStyle(-9934744,
					(float) AppConfig.mediumTextSize, 0);
			Paint paint = new Paint();
			paint.setTextSize(AppConfig.mediumTextSize);
			// 首列宽度取最长名称的宽度
			int columnWidth = activity.syncGrid.getFixedWidth();
			// Row 0 is the header, so only body names are measured. The width can only grow from
			// the grid's default: a default of 120 with names measuring 90 and 150 px gives 150.
			for (int i = 1; i < rows.length; i++) {
				int textWidth = (int) paint.measureText(rows[i][0]);
				if (textWidth > columnWidth) {
					columnWidth = textWidth;
				}
			}
			activity.syncGrid.setFixedWidth(columnWidth);
			activity.syncGrid.buildViews();
			activity.syncGrid.setBackgroundColor(Color.WHITE);
			int[] gridLocation = new int[2];
			activity.listPane.getLocationOnScreen(gridLocation);
			activity.syncGrid.setScrollLocation(gridLocation);
			activity.syncGrid.setViewWidth(activity.screenWidth);
			activity.syncGrid.setViewWidth(activity.screenWidth);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, gridHeight);
			activity.syncGrid.setLayoutParams(params);
			activity.listPane.addView(activity.syncGrid);
		} else {
			activity.syncGrid.setViewWidth(activity.screenWidth);
			activity.syncGrid.setViewWidth(activity.screenWidth);
			// On the reuse path only the data changes; header styling and the first column width
			// stay as the first build set them.
			activity.syncGrid.setData(rows);
		}
		// Applied on both paths, so a rebuilt grid and a reused grid end in the same colour and
		// page state.
		activity.syncGrid.setSelectedColor(-402010);
		activity.syncGrid.setBackgroundColor(Color.WHITE);
		// Passes the current page and whether another page exists to the grid's pull header and
		// footer.
		activity.syncGrid.setPageState(activity.pageIndex, activity.hasNextPage);
		for (int i = 1; i < rows.length; i++) {
			String[] row = rows[i];
			for (int j = 0; j < row.length; j++) {
				// Body row i-1 maps to rows[i] because the header row is not part of the body.
				activity.syncGrid.setBodyCellColor(i - 1, j, -9934744);
			}
		}
	}

	/**
	 * Routes text through manageHandler, so validation errors and server error messages both go
	 * the same way.
	 */
	private void postMessage(String msg) {
		Message msgm = new Message();
		msgm.obj = msg;
		manageHandler.sendMessage(msgm);
	}

	// 显示信息确认对话框
	private void showConfirmDialog(String title, String message) {
		// The dialog only asks for confirmation. onClick never submits directly; submission is
		// left to the positive button's listener.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(
						getResString(R.string.btn_confirm),
						new FundSubmitClickListener(this))
				.setNegativeButton(
						getResString(R.string.btn_cancel),
						new TradeFundCancelClickListener(this))
				.show();
	}

	/**
	 * Turns a header-plus-rows table into AccountInfo objects. Row 0 gives the field names, and
	 * each later row becomes one account whose fields are matched by comparing header text with
	 * resource strings. Null input returns null, and a table with only a header returns an empty
	 * array. Columns whose header matches no string are ignored. A field with two accepted header
	 * texts takes whichever of those columns comes last.
	 */
	private AccountInfo[] parseAccounts(String[][] rows) {
		Vector accountVector = new Vector();
		if (rows == null) {
			return null;
		}
		if (rows != null) {
			String[] fieldNames = null;
			int i, j;
			for (i = 0; i < rows.length; i++) {
				String[] resultRow = (String[]) rows[i];
				if (fieldNames == null) {
					fieldNames = new String[resultRow.length];
				}
				AccountInfo accountInfo = null;
				for (j = 0; j < resultRow.length; j++) {
					if (i == 0) {
						fieldNames[j] = resultRow[j];
					} else {
						if (j == 0) {
							// A new account starts at column 0 of each body row, so every later
							// column of that row writes into it.
							accountInfo = new AccountInfo(this);
							accountVector.addElement(accountInfo);
						}
						if (fieldNames[j].equals(getResString(R.string.BankItem_code))) {

							accountInfo.bankCode = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_name))) {
							accountInfo.bankName = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_account_1))
								|| fieldNames[j]
										.equals(getResString(R.string.BankItem_account_2))) {
							accountInfo.account = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_money_type))) {
							accountInfo.moneyType = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_transfer_in_password))) {

							accountInfo.transferInPassword = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_transfer_out_password))) {
							accountInfo.transferOutPassword = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_password_flag))) {
							accountInfo.passwordFlag = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_fund_account_1))
								|| fieldNames[j]
										.equals(getResString(R.string.BankItem_fund_account_2))) {
							accountInfo.fundAccount = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_account_name))) {
							accountInfo.accountName = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_account_type))) {
							accountInfo.accountType = resultRow[j];
						} else if (fieldNames[j]
								.equals(getResString(R.string.BankItem_can_transfer_amount))) {
							accountInfo.canTransferAmount = resultRow[j];
						}
					}
				}
				if (accountInfo != null) {
					System.out.println(accountInfo);
				}
			}
		}

		// Copied from the Vector in row order, so index i is the i-th body row.
		AccountInfo[] accounts = new AccountInfo[accountVector.size()];
		for (int i = 0; i < accounts.length; i++) {
			accounts[i] = (AccountInfo) accountVector.elementAt(i);
		}
		return accounts;
	}

	/**
	 * Only the flow and transfer-bank modes send a request. Both pass pageIndex and this as
	 * listener, and the reply comes back through onResult. The settle query uses the account at
	 * bankSpinner's position, which in transfer-bank mode is the out-account spinner.
	 */
	void sendQuery() {
		showProgress();
		if (mode == modeFlowing) {
			tradeService.sendNotice(userType, userName, password, dateFrom
					.formatDate(), dateTo.formatDate(), pageIndex, this);
		} else if (mode == modeTransferBank) {
			int index = bankSpinner.getSelectedItemPosition();
			tradeService.sendSettleQuery(userType, userName, password,
					accounts[index].bankCode, accounts[index].account,
					accounts[index].moneyType, pageIndex, pageSize, this);
		}
	}

	// 资金帐号之间调拨
	static void submitTransfer(TradeFundManageActivity activity) {
		activity.tradeService.sendFundTransfer(userType, userName, password,
				activity.accounts[activity.outAccountSpinner
						.getSelectedItemPosition()].fundAccount,
				activity.accounts[activity.inAccountSpinner
						.getSelectedItemPosition()].fundAccount,
				activity.passwordOutEdit.getText().toString(), "", "0",
				activity.amountEdit.getText().toString(), activity);
	}

	// 资金归集
	static void submitImplode(TradeFundManageActivity activity) {
		activity.tradeService.sendSettle(userType, userName, password, "0",
				"0", activity.passwordEdit.getText().toString(), activity);
	}

	/**
	 * Called before every mode switch. Each edit field stays null until some layout has assigned
	 * it, hence the null checks.
	 */
	final void clearInputs() {
		// 清空用户输入
		try {
			if (passwordOutEdit != null) {
				passwordOutEdit.setText("");
			}
			if (amountEdit != null) {
				amountEdit.setText("");
			}
			if (passwordEdit != null) {
				passwordEdit.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the screen for the current mode. Form modes inflate a layout and bind fields, while
	 * modeManage sends a request and leaves the screen to the reply. Every path ends by syncing
	 * the tools bar and title to mode.
	 */
	final void setupModeView() {
		AccountInfo[] parseData;
		switch (mode) {
		// 转入和转出的两个View
		case modeTransferIn:
		case modeTransferOut: {
			// bankData must already be set; onMessage requests it first when it is null.
			accounts = parseAccounts(bankData);
			if (contentPane.getChildCount() > 0) {
				contentPane.removeAllViews();
			}
			LayoutInflater
					.from(this)
					.inflate(R.layout.trade_fundmanage_2bank_layout,
							contentPane);
			moneyTypeSpinner = (Spinner) findViewById(R.id.spinnerMoneyType);
			List moneyTypeList = new ArrayList();
			for (int i = 0; i < moneyTypes.length; i++) {
				moneyTypeList.add(moneyTypes[i]);
			}
			ArrayAdapter moneyTypeAdapter = new ArrayAdapter(this,
					R.layout.my_simple_spinner_item, moneyTypeList);
			moneyTypeAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			this.moneyTypeSpinner.setAdapter(moneyTypeAdapter);

			TextView bankName = (TextView) findViewById(R.id.bankName);

			amountEdit = (EditText) findViewById(R.id.priceEditText);
			bankSpinner = (Spinner) findViewById(R.id.spinnerBankName);
			List bankNameList = new ArrayList();
			for (int i = 0; i < accounts.length; i++) {
				bankNameList.add(accounts[i].bankName);
			}
			ArrayAdapter bankNameAdapter = new ArrayAdapter(this,
					R.layout.my_simple_spinner_item, bankNameList);
			bankNameAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			this.bankSpinner.setSelection(0, true);
			this.bankSpinner.setAdapter(bankNameAdapter);

			String flag = null;
			// Transfer-in reads transferOutPassword and transfer-out reads transferInPassword, the
			// same pairing onClick uses when validating. Here, though, only the first account's
			// flag decides which lines show.
			if (mode == modeTransferIn) {
				bankName.setText(getResString(R.string.trade_transfer_in_bank));
				flag = accounts[0].transferOutPassword;
			} else {
				bankName.setText(getResString(R.string.trade_transfer_out_bank));
				flag = accounts[0].transferInPassword;
			}

			bankPasswordEdit = (EditText) findViewById(R.id.bankPasswordEditText);
			passwordEdit = (EditText) findViewById(R.id.passwordEditText);
			// For example, flag "2" hides passwordLine and shows bankPasswordLine. A value outside
			// 0–3 leaves both lines as the layout declares them.
			if (flag == null || flag.equalsIgnoreCase("null")) {
				flag = flagZero;
			}
			if (flag.equals(flagZero)) {
				// 两种密码都不需要隐藏两个密码框
				findViewById(R.id.passwordLine).setVisibility(View.GONE);
				findViewById(R.id.bankPasswordLine).setVisibility(View.GONE);
			} else if (flag.equals(flagOne)) {
				// 只需要资金密码的话隐藏银行密码
				findViewById(R.id.passwordLine).setVisibility(View.VISIBLE);
				findViewById(R.id.bankPasswordLine).setVisibility(View.GONE);
			} else if (flag.equals(flagTwo)) {
				// 只需要银行密码的话隐藏资金密码
				findViewById(R.id.passwordLine).setVisibility(View.GONE);
				findViewById(R.id.bankPasswordLine).setVisibility(View.VISIBLE);
			} else if (flag.equals(flagThree)) {
				// 提示两个密码
				findViewById(R.id.passwordLine).setVisibility(View.VISIBLE);
				findViewById(R.id.bankPasswordLine).setVisibility(View.VISIBLE);
			}
			confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(this);
			break;
		}
		// 显示资金帐号细节
		case modeManage: {
			// syncGrid and pageIndex are reset before the request, so the reply builds a fresh
			// grid starting from page 1.
			showProgress();
			syncGrid = null;
			pageIndex = 1;
			tradeService.sendAck(userType, userName, password, this);
			break;
		}
		// 资金帐号信息显示的时候需要在这里初始化的View
		case modeList:
			// Only caches the pane that showDataGrid fills; nothing else is set up here.
			listPane = (LinearLayout) findViewById(R.id.listpane);
			break;

		// Bank transfer reads the cached table in TradeHomeActivity.fundManageData, while
		// transfer-bank reads bankData. The parsed result must not be null, because its length is
		// read next.
		case modeBankTransfer:
		case modeTransferBank:
			boolean show = false;

			if (mode == modeBankTransfer) {
				parseData = parseAccounts(TradeHomeActivity.fundManageData);
			} else {
				parseData = parseAccounts(bankData);
			}
			accounts = parseData;
			// 判断是否有多个帐号可选
			if (parseData.length > 1) {
				show = true;
			} else {
				show = false;
			}

			if (contentPane.getChildCount() > 0) {
				contentPane.removeAllViews();
			}
			LayoutInflater.from(this).inflate(R.layout.trade_more_bank_layout,
					contentPane);
			inAccountSpinner = (Spinner) findViewById(R.id.spinnerInAcc);
			outAccountSpinner = (Spinner) findViewById(R.id.spinnerOutAcc);
			// Transfer-bank reuses the form as a one-spinner picker. The amount, password and
			// money type lines are hidden, and bankSpinner aliases the out spinner, which is what
			// sendQuery reads.
			if (mode == modeTransferBank) {
				TextView bankName = (TextView) findViewById(R.id.bankName);
				TextView bankName2 = (TextView) findViewById(R.id.bankName2);
				bankName.setText(getResString(R.string.trade_transfer_bank));
				bankName2.setVisibility(View.GONE);
				outAccountSpinner.setVisibility(View.VISIBLE);
				inAccountSpinner.setVisibility(View.GONE);
				findViewById(R.id.passwordoutLine).setVisibility(View.GONE);
				findViewById(R.id.FundEditLine).setVisibility(View.GONE);
				findViewById(R.id.maxFundLine).setVisibility(View.GONE);
				findViewById(R.id.moneyTypeLine).setVisibility(View.GONE);
				bankSpinner = outAccountSpinner;
			} else {
				outAccountSpinner.setVisibility(View.VISIBLE);
				inAccountSpinner.setVisibility(View.VISIBLE);

				TextView bankName = (TextView) findViewById(R.id.bankName);
				TextView bankName2 = (TextView) findViewById(R.id.bankName2);

				bankName.setVisibility(View.VISIBLE);
				bankName2.setVisibility(View.VISIBLE);
			}
			if (show) {
				inAccountSpinner.setOnItemSelectedListener(inAccountListener);
				outAccountSpinner.setOnItemSelectedListener(outAccountListener);
			}
			moneyTypeSpinner = (Spinner) findViewById(R.id.spinnerMoneyType);
			amountEdit = (EditText) findViewById(R.id.priceEditText);
			passwordOutEdit = (EditText) findViewById(R.id.passwordoutEditText);
			this.confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(this);

			totalPriceView = (TextView) findViewById(R.id.totalPrice);
			List moneyTypeList = new ArrayList();
			for (int i = 0; i < moneyTypes.length; i++) {
				moneyTypeList.add(moneyTypes[i]);
			}
			ArrayAdapter moneyTypeAdapter = new ArrayAdapter(this,
					R.layout.my_simple_spinner_item, moneyTypeList);
			moneyTypeAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			this.moneyTypeSpinner.setAdapter(moneyTypeAdapter);

			List adapterList = new ArrayList();
			// Transfer-bank lists bank names. Bank transfer lists account names and records where
			// the main account sits.
			if (mode == modeTransferBank) {

				for (int i = 0; i < accounts.length; i++) {
					adapterList.add(accounts[i].bankName);
				}
			} else {
				for (int i = 0; i < accounts.length; i++) {
					String accountType = accounts[i].accountType;
					if (getResString(R.string.TradeFundManageActivity_main_acctount).equals(accountType)) {
						mainAccountIndex = i;
					}
					adapterList.add(accounts[i].accountName);
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this,
					R.layout.my_simple_spinner_item, adapterList);
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);

			inAccountSpinner.setAdapter(adapter);
			// In bank transfer mode the out spinner defaults to the main account.
			outAccountSpinner.setAdapter(adapter);
			if (mode == modeBankTransfer)
				outAccountSpinner.setSelection(this.mainAccountIndex, true);

			// Keeps the in spinner off mainAccountIndex: a main account at 0 puts the in spinner
			// on 1, and any other main index puts it on 0.
			if (show) {
				if (mainAccountIndex == 0) {
					inAccountSpinner.setSelection(1, true);
				} else {
					inAccountSpinner.setSelection(0, true);
				}
			}

			outAccountSpinner.postInvalidate();
			// Appends the selected out account's canTransferAmount to the label text the fresh
			// layout gave totalPriceView, for example the label followed by "5000.00".
			StringBuffer sb = new StringBuffer();
			sb.append(totalPriceView.getText());
			int index = outAccountSpinner.getSelectedItemPosition();
			sb.append(accounts[index].canTransferAmount);
			totalPriceView.setText(sb.toString());
			sb.setLength(0);
			sb = null;
			findViewById(R.id.Trade2BackLayout).postInvalidate();
			break;
		// 资金归集
		case modeImplode:
			// Only the money type spinner, the confirm button and passwordEdit are bound here;
			// onClick supplies the account shown in the confirm dialog.
			if (contentPane.getChildCount() > 0) {
				contentPane.removeAllViews();
			}
			LayoutInflater.from(this).inflate(
					R.layout.trade_morebank_implode_layout, contentPane);

			moneyTypeSpinner = (Spinner) findViewById(R.id.spinnerMoneyType);
			List moneyTypeList2 = new ArrayList();
			for (int i = 0; i < moneyTypes.length; i++) {
				moneyTypeList2.add(moneyTypes[i]);
			}
			ArrayAdapter moneyTypeAdapter2 = new ArrayAdapter(this,
					R.layout.my_simple_spinner_item, moneyTypeList2);
			moneyTypeAdapter2
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			this.moneyTypeSpinner.setAdapter(moneyTypeAdapter2);

			this.confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(this);
			passwordEdit = (EditText) findViewById(R.id.passwordEditText);
			break;
		// 资金账户流水
		case modeFlowing:
			if (contentPane.getChildCount() > 0) {
				contentPane.removeAllViews();
			}
			LayoutInflater.from(this).inflate(
					R.layout.trade_morebank_flowing_layout, contentPane);
			// pageIndex returns to 1, so the next query starts from the first page.
			pageIndex = 1;
			this.confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(this);
			this.dateFrom = (DateOperateView) findViewById(R.id.dateFrom);
			// The from date defaults to seven days ago: unitOne times 7 days is subtracted from
			// now. dateTo keeps its view's own default.
			long currentTime = System.currentTimeMillis() - unitOne*7
					* DateUtils.DAY_IN_MILLIS;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(currentTime);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			dateFrom.setDate(year, month, day);
			dateFrom.setTitleAndAction(getResString(R.string.TradeFundManageActivity_starttime),
					new FundDialogOneClickListener(this));

			this.dateTo = (DateOperateView) findViewById(R.id.dateTo);
			dateTo.setTitleAndAction(getResString(R.string.TradeFundManageActivity_endtime),
					new FundDialogTwoClickListener(this));
			break;
		default:
			break;
		}
		// Runs for every mode, including modeManage whose content arrives later, so the title
		// switches at once. titles must hold an entry for every mode index reached.
		toolsBar.selectedIndex = mode;
		titleView.setText(titles[mode]);
	}

	/**
	 * Field initializers run before the constructor body, so both listeners exist by the time
	 * onCreate calls setupModeView, even though they are declared after it.
	 */
	private AdapterView.OnItemSelectedListener outAccountListener = new FundAccountSelectListener(
			this);

	private AdapterView.OnItemSelectedListener inAccountListener = new FundManageSpinnerListener(
			this);

	/**
	 * Only the confirm button is handled. Form modes validate input and open a confirm dialog, and
	 * list modes start a fresh query from page 1.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.confirm) {
			String accountType;
			switch (mode) {
			case modeBankTransfer: {
				String amount = amountEdit.getText().toString();
				// Rejects an empty, blank or lone "." amount: " . " fails and "0.5" passes.
				if (amount != null && amount.trim().length() > 0
						&& !amount.trim().equals(".")) {
					StringBuffer transferInfo = new StringBuffer();
					transferInfo.append(getResString(R.string.trade_account_out)
							+ accounts[this.outAccountSpinner
									.getSelectedItemPosition()].accountName + "\n");
					transferInfo.append(getResString(R.string.trade_account_in)
							+ accounts[this.inAccountSpinner
									.getSelectedItemPosition()].accountName + "\n");
					transferInfo.append(getResString(R.string.trade_transfer_amount)
							+ amount + "\n");
					transferInfo.append(getResString(R.string.Trade2BankActivity_money_type)
							+ moneyTypes[moneyTypeSpinner.getSelectedItemPosition()] + "\n");
					showConfirmDialog(getResString(R.string.Trade2BankActivity_transfer_dialog_title),
							transferInfo.toString());
					break;
				}
				postMessage(getResString(R.string.Trade2BankActivity_error_message_1));
				break;
			}
			case modeTransferOut:
			case modeTransferIn:
				StringBuffer sb = new StringBuffer();
				String transferType = "";
				// bankSpinner's position indexes accounts, so the spinner must have been filled
				// from the same accounts array in setupModeView.
				String bankName = accounts[this.bankSpinner
						.getSelectedItemPosition()].bankName;
				if (mode == modeTransferOut) {
					sb
							.append(titles[modeTransferOut] + "\n");
					transferType = accounts[this.bankSpinner
							.getSelectedItemPosition()].transferInPassword;
				} else if (mode == modeTransferIn) {
					sb
							.append(titles[modeTransferIn] + "\n");
					transferType = accounts[this.bankSpinner
							.getSelectedItemPosition()].transferOutPassword;
				}
				String money = amountEdit.getText().toString();
				String bankPassword = this.bankPasswordEdit.getText()
						.toString();
				String fundPassWord = this.passwordEdit.getText().toString();

				// A missing flag counts as 0, so no password is required.
				if (transferType == null
						|| transferType.equalsIgnoreCase("null")) {
					transferType = flagZero;
				}
				if (bankName == null || bankName.equalsIgnoreCase("null")) {
					bankName = accounts[this.bankSpinner
							.getSelectedItemPosition()].accountName;
				}
				if (money == null || money.trim().length() <= 0||money.trim().equals(".")) {
					postMessage(getResString(R.string.Trade2BankActivity_error_message_1));
					break;
				}
				// Password checks follow the flag: 1 requires passwordEdit, 2 requires
				// bankPasswordEdit, and 3 requires both, checking passwordEdit first. Each failure
				// posts its message and exits without showing a dialog.
				if (transferType.equals(flagOne)) {
					if (fundPassWord == null || fundPassWord.trim().length() <= 0) {
						postMessage(getResString(R.string.Trade2BankActivity_error_message_2));
						break;
					}
				} else if (transferType.equals(flagTwo)) {
					if (bankPassword == null || bankPassword.trim().length() <= 0) {
						postMessage(getResString(R.string.Trade2BankActivity_error_message_3));
						break;
					}
				} else if (transferType.equals(flagThree)) {
					if (fundPassWord == null || fundPassWord.trim().length() <= 0) {
						postMessage(getResString(R.string.Trade2BankActivity_error_message_2));
						break;
					} else if (bankPassword == null|| bankPassword.trim().length() <= 0) {					
						postMessage(getResString(R.string.Trade2BankActivity_error_message_3));
						break;
					}
				}
				sb.append(getResString(R.string.Trade2BankActivity_bank) + bankName + "\n");
				sb.append(getResString(R.string.Trade2BankActivity_amount) + money + "\n");
				sb.append(getResString(R.string.Trade2BankActivity_money_type));
				accountType = accounts[this.bankSpinner
						.getSelectedItemPosition()].moneyType;
				// Maps the account's money type code to a display string: 0, 1 and 2 map to their
				// resource strings, and anything else, including null, becomes two spaces.
				if (accountType != null) {
					if (accountType.equals("0")) {
						accountType = getResString(R.string.Money_Type_RMB);
					} else if (accountType.equals("2")) {
						accountType = getResString(R.string.Money_Type_HKDollar);
					} else if (accountType.equals("1")) {
						accountType = getResString(R.string.Money_Type_USDollar);
					} else {
						accountType = "  ";
					}
				} else {
					accountType = "  ";
				}
				sb.append(accountType + "\n");
				showConfirmDialog(getResString(R.string.Trade2BankActivity_transfer_dialog_title), sb
						.toString());
				break;
			case modeTransferBank:
			case modeFlowing:
				// Dropping syncGrid makes the reply rebuild the grid, and resetting to page 1
				// restarts the paging.
				syncGrid = null;
				pageIndex = 1;
				sendQuery();
				break;
			case modeImplode:
				try {
					// mainAccountIndex comes from the last bank transfer setup, so the account is
					// read from the same cached data; the implode setup does not set them. Any
					// exception in this branch is only printed.
					if (passwordEdit != null && passwordEdit.getText().length() != 0) {
						StringBuilder sb1 = new StringBuilder();
						sb1.append(getResString(R.string.TradeFundManageActivity_fund_implode_dialog_message_1));
						sb1.append("<").append(
								moneyTypes[moneyTypeSpinner
										.getSelectedItemPosition()])
								.append(">");
						sb1
								.append(getResString(R.string.TradeFundManageActivity_fund_implode_dialog_message_2))
								.append("<");
						bankName = parseAccounts(TradeHomeActivity.fundManageData)[mainAccountIndex].fundAccount;
						sb1
								.append(bankName)
								.append(">")
								.append(getResString(R.string.TradeFundManageActivity_fund_implode_dialog_message_3) + "?");
						showConfirmDialog(getResString(R.string.TradeFundManageActivity_fund_implode_dialog_title), sb1
								.toString());
						break;
					} else {
						postMessage(getResString(R.string.Trade2BankActivity_error_message_2));
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// titles feed both the tools bar items and the title text, so their order must match the
		// mode constants.
		titles = getResStringArray(R.array.TradeFundManageActivity_toolsbar_items);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		// Shared client taken from AppConfig; every request in this activity passes this as the
		// listener.
		tradeService = AppConfig.marketData;
		showProgress = true;
		setContentView(R.layout.tradefundmanage_home_layout);
		firstColumnWidth = (int) (getResources().getDimension(R.dimen.LIST_FIRST_COLUMN_WIDTH));
		contentPane = (LinearLayout) findViewById(R.id.content);
		Bundle extras = getIntent().getExtras();
		// Without extras, the static credentials keep whatever an earlier instance stored.
		if (extras != null) {
			userType = extras.getInt("userType");
			userName = extras.getString("userName");
			password = extras.getString("password");
		}
		// On HVGA screens an empty message goes to the inherited handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		// Only one money type is offered, so every money type spinner has a single item, at
		// position 0.
		moneyTypes = new String[1];
		moneyTypes[0] = getResString(R.string.Money_Type_RMB);
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);
		toolsBar = (ToolsBar) findViewById(R.id.mytoolsbar);
		for (int i = 0; i < titles.length; i++) {
			toolsBar.addItem(titles[i]);
		}
		toolsBar.setListener(this);
		toolsBar.setArrowColor(Color.WHITE);

		viewFlipper = new ViewFlipper(this);

		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);

		menuGrid = new GridView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuGrid.setLayoutParams(layoutParams);
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		// Popup menu of four columns, whose labels come from the array resource paired with four
		// icons.
		menuGrid
				.setAdapter(createMenuAdapter(
						getResStringArray(R.array.TradeFundManageActivity_GridView_menus),
						new int[] { R.drawable.zhanghuzhenduan,
								R.drawable.service_center,
								R.drawable.my_space, R.drawable.zonghexuangu }));
		menuGrid.setOnItemClickListener(new FundPopupItemClickListener(this));

		menuLayout.addView(menuGrid);
		viewFlipper.addView(menuLayout);
		viewFlipper.setFlipInterval(60000);
		popupWindow = new PopupWindow(viewFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		popupWindow.setFocusable(true);
		popupWindow.update();

		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new FundMenuItemClickListener(this));
		// Builds the first screen for mode 0 only after every view and the tools bar grid exist,
		// since setupModeView and showDataGrid read them.
		setupModeView();
	}

	/**
	 * The grid move callbacks are accepted and ignored.
	 */
	@Override
	public final void onItemClick(int position) {
	}

	@Override
	public final void onItemRelease(int position) {
	}

	@Override
	public final void onOrderChanged() {
	}

	@Override
	public final void onResult(LoginPacket request, ReplyData response) {
		int command = tradeService.getCommandType();
		hideProgress();
		if (response != null) {
			String code = response.code;
			String message = response.text;
			String[][] data = response.rows;
			if (data == null) {
				data = new String[][] { StringUtil.splitString(message,
						"\0") };
			}
			if (!code.equals("0000")) {
				// Command 4111 failed, so the mode switch that requested it is undone.
				if (command == 4111) {
					mode = previousMode;
				}
				postMessage(message);
			} else {
				switch (command) {
				case 4101:
				case 4113:
				case 4158:
					// ackFlag is read from the request packet: "1" means another page exists, and
					// anything else means none.
					String ackFlag = request.ackFlag;
					if (ackFlag.equals("1")) {
						hasNextPage = true;
					} else {
						hasNextPage = false;
					}
					Message msg = new Message();
					msg.obj = data;
					// Command 4158 also refreshes the shared cache in TradeHomeActivity and the
					// accounts array before the list handler runs.
					if (command == 4158) {

						TradeHomeActivity.fundManageData = data;
						this.accounts = parseAccounts(data);
					}
					bankListHandler.sendMessage(msg);
					break;
				case 4111:
					hideProgress();
					// bankData is set before the handler message is sent, so anything that handler
					// runs sees the new table.
					bankData = data;
					this.refreshHandler.sendEmptyMessage(0);

					break;
				case 4112:
					this.fundRefreshHandler.sendEmptyMessage(0);
					msg = new Message();
					msg.obj = getResString(R.string.TradeFundManageActivity_transfer_response_message);
					this.manageMessageHandler.sendMessage(msg);
					break;
				case 4156:
				case 4157:
					fundRefreshHandler.sendMessage(new Message());
					msg = new Message();
					msg.obj = message;
					this.manageMessageHandler.sendMessage(msg);
					break;
				case 4159:
					// Parses first because the maximum amount comes from the out spinner's
					// position in the fresh accounts. The message is sent only while a totalPrice
					// view is on screen.
					TradeHomeActivity.fundManageData = data;
					this.accounts = parseAccounts(data);
					msg = new Message();
					msg.obj = getResString(R.string.trade_maximum_transfer)
							+ accounts[this.outAccountSpinner
									.getSelectedItemPosition()].canTransferAmount;
					if (this.findViewById(R.id.totalPrice) != null) {
						this.balanceHandler.sendMessage(msg);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public final void onMessage(int key, Object text) {
		// Only key 1 is a screen switch. The Integer in text is the tools bar index, which matches
		// the mode constants.
		if (key != 1) {
			return;
		}
		clearInputs();
		Integer viewIndex = (Integer) text;
		int index = viewIndex.intValue();
		// Saved before switching, so a failed command 4111 can restore it.
		previousMode = mode;
		switch (index) {
		case modeBankTransfer:
			mode = modeBankTransfer;
			toolsBar.selectedIndex = modeBankTransfer;
			break;
		case modeImplode:
			mode = modeImplode;
			toolsBar.selectedIndex = modeImplode;
			break;
		case modeFlowing:
			mode = modeFlowing;
			toolsBar.selectedIndex = modeFlowing;
			break;
		case modeTransferOut:
			mode = modeTransferOut;
			// Without bankData the screen is not built yet: a status request is sent and
			// setupModeView is skipped. mode already holds the new value, but the tools bar
			// selection does not.
			if (bankData == null) {
				this.showProgress();
				tradeService.sendStatus(userType, userName, password,
						unitOne + "", this);
				return;
			}
			toolsBar.selectedIndex = modeTransferOut;
			break;
		case modeTransferIn:
			mode = modeTransferIn;
			if (bankData == null) {
				this.showProgress();
				tradeService.sendStatus(userType, userName, password,
						unitOne + "", this);
				return;
			}
			toolsBar.selectedIndex = modeTransferIn;
			break;
		case modeTransferBank:
			mode = modeTransferBank;
			if (bankData == null) {
				this.showProgress();
				tradeService.sendStatus(userType, userName, password,
						unitOne + "", this);
				return;
			}
			toolsBar.selectedIndex = modeTransferBank;
			break;
		case modeManage:
			mode = modeManage;
			toolsBar.selectedIndex = modeManage;
			break;
		default:
			break;
		}
		// Any other index, including modeList, leaves mode unchanged and rebuilds the current
		// screen.
		this.setupModeView();
	}
	
	@Override
	public final void onPullNext() {
		// For example, page 2 with hasNextPage true asks for page 3, using the current mode's
		// query parameters.
		if (hasNextPage) {
			pageIndex++;
			sendQuery();
		} else {
			postMessage(getResString(R.string.list_final_page));
		}
	}

	@Override
	public final void onPullPrevious() {
		// Page numbers never drop below 1.
		if (pageIndex > 1) {
			pageIndex--;
			sendQuery();
		} else {
			postMessage(getResString(R.string.list_frist_page));
		}
	}

	@Override
	public final void showErrorDialog(final String message) {
		// Any Throwable raised while building or showing the dialog is printed rather than
		// rethrown.
		try {
			hideProgress();
			new AlertDialog.Builder(this).setTitle(getResString(R.string.dialog_title))
					.setMessage(message).setPositiveButton(
							getResString(R.string.btn_confirm),
							new FundConfirmClickListener(this)).show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError() {
		// onError, onCancel and onClose all undo a pending mode switch for command 4111 and hide
		// progress; only onCancel also signals errorHandler.
		int command = tradeService.getCommandType();
		if (command == 4111) {
			mode = previousMode;
		}
		hideProgress();
	}

	@Override
	public final void onCancel() {
		int command = tradeService.getCommandType();
		if (command == 4111) {
			mode = previousMode;
		}
		hideProgress();
		this.errorHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onClose() {
		int command = tradeService.getCommandType();
		if (command == 4111) {
			mode = previousMode;
		}
		hideProgress();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 1 and 2 create pickers seeded from the from and to dates; any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(this, this.firstDateListener,
					dateFrom.getYear(), dateFrom.getMonth(), dateFrom
							.getDay());
			break;

		case 2:
			dialog = new DatePickerDialog(this, this.secondDateListener,
					dateTo.getYear(), dateTo.getMonth(), dateTo
							.getDay());
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Android reuses dialogs created through onCreateDialog, so the date is refreshed each
		// time to match the current view value.
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(dateFrom.getYear(),
					dateFrom.getMonth(), dateFrom.getDay());
			break;

		case 2:
			((DatePickerDialog) dialog).updateDate(dateTo.getYear(),
					dateTo.getMonth(), dateTo.getDay());
			break;
		}
	}
}
