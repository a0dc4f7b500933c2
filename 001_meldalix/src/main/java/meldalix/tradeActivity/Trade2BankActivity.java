/*
 * Runs the bank-transfer screen, which has three modes picked from a tool bar: moving money to the
 * bank, moving money in, and opening a query. onCreate parses the bank table from
 * TradeHomeActivity.bankData into bankAccounts, builds the widgets, and calls refreshByState,
 * which shows or hides rows for the current mode. onMessage switches currentState, and onClick
 * either checks the inputs and shows a confirmation dialog or starts TradeQueryResultActivity.
 * Replies reach onResult through dataService, and any text shown is posted through toastHandler.
 * bankAccounts must be filled before refreshByState or onClick read it, because both index it by
 * the spinner's selected position.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.viewActivity.R;
import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.util.StringUtil;

import meldalix.control.ToolsBar;

import java.util.ArrayList;
import java.util.Vector;

public class Trade2BankActivity extends GtActivity implements View.OnClickListener,MessageListener, ResponseListener {

	private ToolsBar toolsBar;
	private TextView bankNameText;
	Spinner bankSpinner;
	TextView moneyTypeText;
	private TextView priceNameText;
	EditText priceEditText;
	private TextView passwordLabel;
	EditText passwordEditText;
	private TextView bankPasswordLabel;
	EditText bankPasswordEditText;
	private Button confirmButton;
	Trade2BankActivity activity;
	
	GridView toolbarGrid;
	private String toolbarItems[];
	private String toolbarMenus[];
	PopupWindow menuPopup;
	private GridView menuGrid;
	private LinearLayout menuLayout;
	private ViewFlipper menuFlipper;
	CommandClient dataService;
	/**
	 * Holds the accounts in the same order as the spinner's items, so a spinner position is also
	 * an index into this array.
	 */
	BankAccount[] bankAccounts;

	/**
	 * The three modes. The tool bar index, the toolbarItems entry used as the title, and the value
	 * of currentState all use the same numbers 0 to 2.
	 */
	private final int STATE_TRANSFER_BANK = 0;
	private final int STATE_TRANSFER_IN = 1;
	private final int STATE_QUERY = 2;
	/**
	 * Holds -1 until onCreate sets the first mode, and is changed again only by onMessage.
	 */
	int currentState = -1;
	String userName;
	private String password;
	int userType;

	
	/**
	 * The first row holds the column headers; every following row becomes one bank account.
	 */
	private BankAccount[] parseBankAccounts(String[][] rows) {
		// Rows are parsed by matching each header cell against localized resource strings, so
		// column order in the data doesn't matter; columns that match no known header are skipped.
		// For example, a header row plus two data rows gives two accounts. A data row with no
		// cells adds no account, because an account is only created when j is 0. Two different
		// header names both fill the account field. A null table returns null, and an empty one
		// returns an empty array.
		Vector listBuffer = new Vector();
		if (rows != null) {
			if (rows != null) {
				String[] header = null;
				for (int i = 0; i < rows.length; i++) {
					String[] cells = rows[i];
					// The header array is sized from the first row, and later rows are read
					// against it cell by cell.
					if (header == null) {
						header = new String[cells.length];
					}
					BankAccount account = null;
					for (int j = 0; j < cells.length; j++) {
						if (i == 0)
							header[j] = cells[j];
						else {
							if (j == 0) {
								account = new BankAccount(this);
								listBuffer.addElement(account);
							}
							if (header[j].equals(getResString(R.string.BankItem_code))) {
								account.code = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_name))) {
								account.name = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_account_1))
									|| header[j].equals(getResString(R.string.BankItem_account_2))) {
								account.account = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_money_type))) {
								account.moneyType = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_transfer_in_password))) {
								account.transferInPasswordType = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_transfer_out_password))) {
								account.transferOutPasswordType = cells[j];
							} else if (header[j].equals(getResString(R.string.BankItem_password_flag))) {
								account.passwordFlag = cells[j];
							}
						}
					}
				}
				
			}
			BankAccount[] result = new BankAccount[listBuffer.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = (BankAccount) listBuffer.elementAt(i);
			}
			return result;
		}
		return null;
	}

	/**
	 * Maps the codes "0", "1" and "2" to currency names. Null or any other code gives two spaces,
	 * so text built from it is never left with a gap.
	 */
	static String moneyTypeName(String moneyTypeCode) {
		if (moneyTypeCode != null) {
			if (moneyTypeCode.equals("0")) {
				return getResString(R.string.Money_Type_RMB);
			} else if (moneyTypeCode.equals("2")) {
				return getResString(R.string.Money_Type_HKDollar);
			} else if (moneyTypeCode.equals("1")) {
				return getResString(R.string.Money_Type_USDollar);
			}
		}
		return "  ";
	}

	/**
	 * Rebuilds the mode-dependent rows. Both transfer modes refill the spinner from bankAccounts
	 * and then read the entry at the selected position, so the adapter has to be set before that
	 * read. Going to the bank checks the account's transferInPasswordType, and going in checks
	 * transferOutPasswordType; onClick uses the same pairing. Query mode resets the spinner to its
	 * first bank and hides the currency, amount and both password rows.
	 */
	private void refreshByState() {
		switch (currentState) {
		case STATE_TRANSFER_BANK: {
			bankNameText.setText(getResString(R.string.trade_transfer_bank));
			ArrayList list = new ArrayList();
			for (int i = 0; i < bankAccounts.length; i++) {
				list.add(bankAccounts[i].name);
			}
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_simple_spinner_item, list);
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			bankSpinner.setAdapter(adapter);
			String moneyTypeStr = new StringBuilder(getResString(R.string.trade_moneytype)).append(
					moneyTypeName(bankAccounts[bankSpinner.getSelectedItemPosition()].moneyType)).toString();
			moneyTypeText.setText(moneyTypeStr);
			priceNameText.setText(getResString(R.string.trade_transfer_amount));
			updatePasswordRows(bankAccounts[bankSpinner.getSelectedItemPosition()].transferInPasswordType);
			titleView.setText(toolbarItems[0]);
			findViewById(R.id.moneyTypeLine).setVisibility(View.VISIBLE);
			findViewById(R.id.priceNameLine).setVisibility(View.VISIBLE);
			findViewById(R.id.Trade2BackLayout).postInvalidate();
			break;
		}
		case STATE_TRANSFER_IN: {
			bankNameText.setText(getResString(R.string.trade_transfer_bank));
			ArrayList list = new ArrayList();
			for (int i = 0; i < bankAccounts.length; i++) {
				list.add(bankAccounts[i].name);
			}
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_simple_spinner_item, list);
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			bankSpinner.setAdapter(adapter);
			String moneyTypeStr = new StringBuilder(getResString(R.string.trade_moneytype)).append(
					moneyTypeName(bankAccounts[bankSpinner.getSelectedItemPosition()].moneyType)).toString();
			moneyTypeText.setText(moneyTypeStr);
			priceNameText.setText(getResString(R.string.trade_transfer_in_amount));
			updatePasswordRows(bankAccounts[bankSpinner.getSelectedItemPosition()].transferOutPasswordType);
			titleView.setText(toolbarItems[1]);
			findViewById(R.id.moneyTypeLine).setVisibility(View.VISIBLE);
			findViewById(R.id.priceNameLine).setVisibility(View.VISIBLE);
			findViewById(R.id.Trade2BackLayout).postInvalidate();
			break;
		}
		case STATE_QUERY:
			titleView.setText(toolbarItems[2]);
			if (bankSpinner != null)
				bankSpinner.setSelection(0);
			findViewById(R.id.moneyTypeLine).setVisibility(View.GONE);
			findViewById(R.id.priceNameLine).setVisibility(View.GONE);
			findViewById(R.id.passwordLine).setVisibility(View.GONE);
			findViewById(R.id.bankPasswordLine).setVisibility(View.GONE);
			findViewById(R.id.Trade2BackLayout).postInvalidate();
			break;
		}
	}

	/**
	 * "0": no password, "1": fund password, "2": bank password, "3": both.
	 */
	private void updatePasswordRows(String passwordType) {
		// Any value other than "0" to "3" leaves both password rows as they are.
		if (passwordType.equals("0")) {
			findViewById(R.id.passwordLine).setVisibility(View.GONE);
			findViewById(R.id.bankPasswordLine).setVisibility(View.GONE);
		} else if (passwordType.equals("1")) {
			findViewById(R.id.passwordLine).setVisibility(View.VISIBLE);
			findViewById(R.id.bankPasswordLine).setVisibility(View.GONE);
		} else if (passwordType.equals("2")) {
			findViewById(R.id.passwordLine).setVisibility(View.GONE);
			findViewById(R.id.bankPasswordLine).setVisibility(View.VISIBLE);
		} else if (passwordType.equals("3")) {
			findViewById(R.id.passwordLine).setVisibility(View.VISIBLE);
			findViewById(R.id.bankPasswordLine).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Like the handlers and menuIcons below, this is set when the object is built, so it is ready
	 * before onCreate uses it.
	 */
	private AdapterView.OnItemSelectedListener bankSelectListener = new Trade2BankCurrencySelectedListener(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.activity = this;
		setContentView(R.layout.trade_2bank_layout);
		toolbarItems = getResStringArray(R.array.Trade2BankActivity_toolsbar_items);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		dataService = AppConfig.marketData;
		// Only HVGA screens post this empty message to the inherited handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			handler.sendMessage(message);
		}
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		// The starting intent must carry extras with userType, userName and password. They are
		// kept to be passed on when a query is opened.
		Bundle extras = getIntent().getExtras();
		userType = extras.getInt("userType");
		userName = extras.getString("userName");
		password = extras.getString("password");
		toolsBar = (ToolsBar) findViewById(R.id.mytoolsbar);
		toolsBar.addItem(toolbarItems[0]);
		toolsBar.addItem(toolbarItems[1]);
		toolsBar.addItem(toolbarItems[2]);
		toolsBar.setListener(this);
		toolsBar.selectedIndex = 0;
		currentState = STATE_TRANSFER_BANK;
		// Parsed before refreshByState runs below, because that call reads bankAccounts.
		bankAccounts = parseBankAccounts(TradeHomeActivity.bankData);
		bankNameText = (TextView) findViewById(R.id.bankName);
		bankSpinner = (Spinner) findViewById(R.id.spinnerBankName);
		bankSpinner.setOnItemSelectedListener(bankSelectListener);
		moneyTypeText = (TextView) findViewById(R.id.moneyType);
		priceNameText = (TextView) findViewById(R.id.priceName);
		priceEditText = (EditText) findViewById(R.id.priceEditText);
		passwordLabel = (TextView) findViewById(R.id.password);
		passwordLabel.setText(getResString(R.string.trade_fund_passwrod));
		passwordEditText = (EditText) findViewById(R.id.passwordEditText);
		bankPasswordLabel = (TextView) findViewById(R.id.bankPassword);
		bankPasswordLabel.setText(getResString(R.string.trade_bank_password));
		bankPasswordEditText = (EditText) findViewById(R.id.bankPasswordEditText);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(toolbarItems[0]);

		refreshByState();

		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		// Four columns, one for each of the four icons, paired with the GridView_menus strings in
		// order.
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		int[] menuItemsIcon = new int[] { R.drawable.zhanghuzhenduan, R.drawable.service_center, R.drawable.my_space,
				R.drawable.zonghexuangu };
		menuGrid.setAdapter(createMenuAdapter(
				getResStringArray(R.array.Trade2BankActivity_GridView_menus),
				menuItemsIcon));
		menuGrid.setOnItemClickListener(new Trade2BankMenuItemClickListener(this));
		menuLayout.addView(menuGrid);

		menuFlipper.addView(menuLayout);
		menuFlipper.setFlipInterval(60000);
		menuPopup = new PopupWindow(menuFlipper, android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();

		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		// Five columns, one for each of the five menuIcons entries.
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, menuIcons));
		toolbarGrid.setOnItemClickListener(new Trade2BankToolbarItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled here, and what it does depends on currentState.
		if (v.getId() == R.id.confirm) {
			switch (currentState) {
			case STATE_TRANSFER_IN:
			case STATE_TRANSFER_BANK: {
				StringBuffer buffer = new StringBuffer();
				String passwordType = "";
				// The dialog's first line is the mode's tool bar label. The password rule comes
				// from the same field of the selected account that refreshByState used to show the
				// password rows.
				if (currentState == STATE_TRANSFER_BANK) {
					buffer.append(toolbarItems[0]).append("\n");
					passwordType = bankAccounts[bankSpinner.getSelectedItemPosition()].transferInPasswordType;
				} else if (currentState == STATE_TRANSFER_IN) {
					buffer.append(toolbarItems[1]).append("\n");
					passwordType = bankAccounts[bankSpinner.getSelectedItemPosition()].transferOutPasswordType;
				}
				String bankName = bankAccounts[bankSpinner.getSelectedItemPosition()].name;
				String amount = priceEditText.getText().toString();
				String bankPassword = bankPasswordEditText.getText().toString();
				// Both password fields are read even if their rows are hidden. Only the fields
				// that passwordType requires are checked.
				String fundPassword = passwordEditText.getText().toString();

				// The amount must contain something other than spaces and must not be a single
				// "."; otherwise error message 1 is shown and nothing is sent. Type "1" needs the
				// fund password, "2" needs the bank password, "3" needs both, and "0" or any other
				// value needs neither.
				if (amount != null && amount.trim().length() > 0 && !amount.trim().equals(".")) {
					if (passwordType.equals("1")) {
						if (fundPassword == null || fundPassword.trim().length() <= 0) {
							showMessage(getResString(R.string.Trade2BankActivity_error_message_2));
							return;
						}
					} else if (passwordType.equals("2")) {
						if (bankPassword == null || bankPassword.trim().length() <= 0) {
							showMessage(getResString(R.string.Trade2BankActivity_error_message_3));
							return;
						}
					} else if (passwordType.equals("3")) {
						if (fundPassword == null || fundPassword.trim().length() <= 0) {
							showMessage(getResString(R.string.Trade2BankActivity_error_message_2));
							return;
						}
						if (bankPassword == null || bankPassword.trim().length() <= 0) {
							showMessage(getResString(R.string.Trade2BankActivity_error_message_3));
							return;
						}
					}
					// Adds the bank name, the amount as typed and the currency name to the
					// summary. The confirm and cancel listeners handle the user's choice from
					// there.
					buffer.append(getResString(R.string.Trade2BankActivity_bank)).append(bankName).append("\n").append(
							getResString(R.string.Trade2BankActivity_amount)).append(amount).append("\n").append(
							getResString(R.string.Trade2BankActivity_money_type)).append(
							moneyTypeName(bankAccounts[bankSpinner.getSelectedItemPosition()].moneyType)).append("\n");

					String title = getResString(R.string.Trade2BankActivity_transfer_dialog_title);
					String msg = buffer.toString();
					new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton(
							getResString(R.string.btn_confirm), new Trade2BankConfirmClickListener(this))
							.setNegativeButton(getResString(R.string.btn_cancel), new Trade2BankCancelClickListener(this)).show();
				} else {
					showMessage(getResString(R.string.Trade2BankActivity_error_message_1));
					return;
				}
				break;
			}
			case STATE_QUERY:
				// Opens the query screen with index 7, the login values from the starting intent,
				// and the selected account's code, account and currency code.
				Intent intent = new Intent();
				Bundle data = new Bundle();
				data.putInt("index", 7);
				data.putInt("userType", userType);
				data.putString("userName", userName);
				data.putString("password", password);
				data.putString("bankID", bankAccounts[bankSpinner.getSelectedItemPosition()].code);
				data.putString("bankCode", bankAccounts[bankSpinner.getSelectedItemPosition()].account);
				data.putString("moneyType", bankAccounts[bankSpinner.getSelectedItemPosition()].moneyType);
				intent.putExtras(data);
				intent.setClass(this.activity, TradeQueryResultActivity.class);
				this.startActivity(intent);
				break;
			default:
				break;
			}
		} 
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Gets the new display width and hands it to the tool bar, then redraws the bar
		// asynchronously.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		toolsBar.setWidthLimit(screenWidth);
		toolsBar.invalidateAsync();
	}

	@Override
	public final void onResult(LoginPacket request, ReplyData response) {
		// The command type comes from dataService, not from the reply. A null reply ends the call
		// with nothing else done.
		int type = dataService.getCommandType();
		if (response == null)
			return;
		String[][] data = null;
		String statusCode = response.code;
		String message = response.text;
		// With no rows, the message is split on NUL characters into a single row.
		if (response.rows == null) {
			data = new String[1][];
			data[0] = StringUtil.splitString(message, "\0");
		}
		switch (type) {
		// For command 4112, code "0000" hides the progress indicator, posts to refreshHandler and
		// shows three success lines. Any other code shows the server's text.
		case 4112: {
			if (statusCode.equals("0000") || statusCode.equals("0000")) {
				hideProgress();
				Message m = new Message();
				this.refreshHandler.sendMessage(m);
				showMessage(new StringBuffer().append(getResString(R.string.Trade2BankActivity_transfer_response_message_1))
						.append("\n").toString()
						+ new StringBuffer().append(getResString(R.string.Trade2BankActivity_transfer_response_message_2))
								.append("\n").toString()
						+ new StringBuffer().append(getResString(R.string.Trade2BankActivity_transfer_response_message_3))
								.append("\n").toString());
			} else {
				showMessage(message);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void onCancel() {
		hideProgress();
	}

	@Override
	public final void onMessage(int type, Object message) {
		// Type 1 carries a tool bar index as an Integer. The inputs are cleared before the mode
		// changes, and an index other than 0 to 2 leaves the mode as it was but still refreshes.
		if (type == 1) {
			clearInputs();
			int menuIndex = ((Integer) message).intValue();
			switch (menuIndex) {
			case 0:
				currentState = STATE_TRANSFER_BANK;
				toolsBar.selectedIndex = 0;
				break;
			case 1:
				currentState = STATE_TRANSFER_IN;
				toolsBar.selectedIndex = 1;
				break;
			case 2:
				currentState = STATE_QUERY;
				toolsBar.selectedIndex = 2;
				break;
			}
			refreshByState();
		}
	}

	/**
	 * Clears only the fields that are visible. Any exception is printed and then ignored.
	 */
	final void clearInputs() {
		try {
			if (priceEditText.getVisibility() == View.VISIBLE)
				priceEditText.setText("");
			if (passwordEditText.getVisibility() == View.VISIBLE)
				passwordEditText.setText("");
			if (bankPasswordEditText.getVisibility() == View.VISIBLE)
				bankPasswordEditText.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError() {
		hideProgress();
		// After hiding the progress indicator, an empty message goes to quitHandler.
		this.quitHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onClose() {
		hideProgress();
	}

	private Handler toastHandler = new Trade2BankMessageHandler(this);

	/**
	 * Hands the text to toastHandler as the message's obj, so the reply callbacks never update
	 * views themselves.
	 */
	private void showMessage(String message) {
		Message msg = new Message();
		msg.obj = message;
		this.toastHandler.sendMessage(msg);
	}

	private Handler refreshHandler = new Trade2BankRefreshHandler(this);

	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams param = (ViewGroup.LayoutParams) layout.getLayoutParams();
		// Sets the title bar height to 30 pixels, because the value is applied to the layout
		// params without conversion.
		param.height = 30;
		layout.setLayoutParams(param);
	}

	/**
	 * These five icons go with the five toolbarMenus strings and are shown in the bottom tool bar
	 * grid.
	 */
	private int[] menuIcons = new int[] { R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
			R.drawable.more };

	private Handler quitHandler = new Trade2BankFailureHandler(this);

}
