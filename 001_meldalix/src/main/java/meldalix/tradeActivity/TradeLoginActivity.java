/*
 * Handles the trading-account login screen: it checks the typed account, password and verification
 * code, sends them through the CommandClient kept in AppConfig.marketData, and receives the reply
 * in onResult. A successful login reply marks the app as logged in, saves the account type, the
 * remember-account flag and, when that box is ticked, the account name to SettingsStore. It then
 * opens one of three screens chosen by tradeType and finishes. Failures, cancellations and closed
 * connections are turned into Messages for the Handler fields, which report them. onCreate reads
 * the saved settings back as defaults, so a value saved at one login preselects the form at the
 * next.
 */
package meldalix.tradeActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import app.util.StringUtil;

import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.protocol2.SettingsStore;

import meldalix.tradeActivity.fund.FundHomeActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Login screen for trading accounts. It sends the login through the shared CommandClient and, on
 * success, stores the account settings and opens the screen chosen by tradeType.
 */
public class TradeLoginActivity extends GtActivity implements View.OnClickListener,MessageListener,ResponseListener{

	/**
	 * Set in onCreate to the most recently created instance. It is cleared in onDestroy.
	 */
	private static TradeLoginActivity current = null;

	private EditText accountEdit;
	private EditText passwordEdit;
	EditText verifyCodeEdit;//验证码编辑框
	private CheckBox recordAccCheck;
	private Spinner accountSpinner;
	private ViewFlipper viewFlipper;
	PopupWindow popupWindow;
	private String[] userTypes;
	private String[] loginTypes;
	private String [] toolbarMenus;
	
	private LinearLayout menuLayout;
	GridView toolbarGrid;
	private GridView menuGrid;
	
	private int[] toolbarIcons={
		R.drawable.home,
		R.drawable.zixuan,
		R.drawable.info,
		R.drawable.trade,
		R.drawable.more };
	
	Spinner loginTypeSpinner;
	boolean visible = true;
	/**
	 * Maps spinner positions to account type codes; position 5 stands for code 12. The same array
	 * is used to send, save and restore the type, so its order must match the
	 * R.array.TradeLoginActivity_UserTypes entries.
	 */
	private final int[] userTypeCodes = new int[] {0, 1, 2, 3, 4, 12, 13, 14};

	private String userName = "";
	private String password = "";

	private int tradeType = -1;// 登录后跳转目标，小于0为交易首页
	private String curUserType = "";// 当前用户类型
	private String stockCode = "";// 买入卖出
	private String secomName = "";
	private String businessTag = "";
	private String departmentId ="";
	/**
	 * Shared with other screens through AppConfig.marketData rather than owned by this activity,
	 * so onCreate reuses an existing client instead of creating a new one.
	 */
	private CommandClient tradeService;
	
	boolean tokenLogin = false;

	/**
	 * Holds the remember-account flag as text; only a value Boolean.parseBoolean reads as true
	 * ticks the box in onCreate.
	 */
	private String savedAcc = "";

	public TradeLoginActivity() {

	}

	/**
	 * Each Handler receives one kind of outcome: errorHandler gets an error text in msg.obj,
	 * emptyHandler gets one reply cell, and timeoutHandler gets an empty message after a cancel.
	 */
	private Handler loginHandler = new TradeLoginProgressHandler(this);
	private Handler errorHandler = new TradeLoginMessageHandler(this);
	private Handler emptyHandler = new TradeLoginEmptyHandler(this);
	private Handler timeoutHandler = new TradeLoginFailureHandler(this);

	/**
	 * Fixes the title bar height at 30; LayoutParams heights are in pixels, not dp.
	 */
	@Override
	protected final void onRefresh() {	
		LinearLayout myTitleLayout = (LinearLayout)findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lp=myTitleLayout.getLayoutParams();
		lp.height=30;
		myTitleLayout.setLayoutParams(lp);
	}
	
	@Override
	public final void onError() {}

	/**
	 * The command type is read from the shared client, not from the request, so the reply is taken
	 * to belong to the last command sent. Both 4097 and 4131 take the login path, and 4132 takes
	 * the single-value path.
	 */
	@Override
	public final void onResult(LoginPacket request, ReplyData response) {
		int commandType = tradeService.getCommandType();
		hideProgress();
		if(response!=null){
			String errorNo = response.code;
			String errorInfo = response.text;
			String[][] data=response.rows;
			// Without result rows, the text is split on NUL into a single row; a text "a\0b"
			// becomes {{"a","b"}}. Row 0 is always treated as the header below.
			if(data==null){
				data=new String[][]{StringUtil.splitString(errorInfo, "\0")};
			}
			switch (commandType) {
			case 4097:
			case 4131:
				if(errorNo.equals("0000")||errorNo.equals("0000")){
					String message = "";
					String[] stringResult = getResStringArray(R.array.TradeLoginActivity_loginReponse_infos);
							
					// 保存账户信息
					if (data != null) {
						// Row 0 is searched for the title in stringResult[0], and each later row
						// overwrites message with its cell in that column, so the last row wins.
						// With header {"Name","Assets"}, column 1 is chosen and rows
						// {"x","10"},{"y","20"} leave message "20".
						int assets_columnNo = -1;//资产列标
						for (int i = 0; i < data.length; i++) {
							String[] lineData = data[i];
							for (int j = 0; j < lineData.length; j++) {
								if (i == 0) {// 此时处理标题
									if (lineData[j].equals(stringResult[0])) {
										assets_columnNo = j;
									} else if (lineData[j].equals(stringResult[1])) {
									} else if (lineData[j].equals(stringResult[2])) {
									}
								} else {
									if (assets_columnNo >= 0) {
										message = lineData[assets_columnNo];
									}
								}
							}
						}
					}
					// Set before any screen is opened, so the next screen already sees the
					// logged-in state and the raw rows.
					AppConfig.tradeLoggedIn = true;
					TradeHomeActivity.accountDataA = response.rows;
					//保存配置信息
					SettingsStore.getInstance().set(1, String.valueOf(userTypeCodes[accountSpinner.getSelectedItemPosition()]));
					SettingsStore.getInstance().set(2, String.valueOf(recordAccCheck.isChecked()));
					if(recordAccCheck.isChecked()){
						SettingsStore.getInstance().set(0,userName);
					}else{
						SettingsStore.getInstance().remove(0);
					}
					// Values 2 to 4 go to the fund screen as selectIndex. Values 0 and 1 go to buy
					// or sell with the stock code. Negative values go to trade home, and any value
					// above 4 opens nothing here.
					if (tradeType == 2 || tradeType == 3
							||tradeType == 4) {					
						TradeHomeActivity.userType = userTypeCodes[accountSpinner.getSelectedItemPosition()];
						TradeHomeActivity.userName = userName;
						TradeHomeActivity.password = password;
						Intent tempIntent = new Intent();
						Bundle tempBundle = new Bundle();
						tempBundle.putInt("selectIndex", tradeType);
						tempBundle.putInt("userType", TradeHomeActivity.userType);
						tempBundle.putString("userName", TradeHomeActivity.userName);
						tempBundle.putString("password", TradeHomeActivity.password);
						tempIntent.putExtras(tempBundle);
						tempIntent.setClass(TradeLoginActivity.this, FundHomeActivity.class);
						startActivity(tempIntent);
					} else if (tradeType == 1 || tradeType == 0) {
						// Unlike the trade-home branch, the first two branches also copy the
						// credentials into static TradeHomeActivity fields.
						TradeHomeActivity.userType = userTypeCodes[accountSpinner.getSelectedItemPosition()];
						TradeHomeActivity.userName = userName;
						TradeHomeActivity.password = password;
						Intent tempIntent = new Intent();
						Bundle tempBundle = new Bundle();
						tempBundle.putInt("buysellIndex", tradeType);// 传递 买入卖出参数
						tempBundle.putInt("userType", TradeHomeActivity.userType);
						tempBundle.putString("userName", TradeHomeActivity.userName);
						tempBundle.putString("password", TradeHomeActivity.password);
						tempBundle.putString("stockCode", stockCode);// 传股票代码过去
						tempIntent.putExtras(tempBundle);
						tempIntent.setClass(TradeLoginActivity.this, TradeBuySellActivity.class);
						startActivity(tempIntent);
					}else if (tradeType < 0){
						// Only this branch passes the assets text found in the header scan as
						// "message".
						Intent tempIntent = new Intent();
						Bundle tempBundle = new Bundle();
						tempBundle.putString("message", message);
						tempBundle.putInt("userType", userTypeCodes[accountSpinner.getSelectedItemPosition()]);
						tempBundle.putString("userName", userName);
						tempBundle.putString("password", password);
						tempIntent.putExtras(tempBundle);
						tempIntent.setClass(TradeLoginActivity.this, TradeHomeActivity.class);
						startActivity(tempIntent);
					}
					
					// Reached for every tradeType, so the login screen leaves the back stack after
					// a success.
					this.finish();
					
				}else {
					hideProgress();
					// Code 5015 fails silently; every other failure code posts its text to
					// errorHandler.
					if(!errorNo.equals("5015")){
						Message msg2 = new Message();
						msg2.obj = errorInfo;
						errorHandler.sendMessage(msg2);
					}
				}
				break;
			case 4132:
				if (errorNo.equals("0000")) {
					Message msg = new Message();
					// A success reply without a data row after the header delivers nothing. The
					// first cell of row 1 is what gets delivered.
					if (data.length > 1) {
						msg.obj=data[1][0];
						emptyHandler.sendMessage(msg);
					}
				}else{
					Message msg = new Message();
					msg.obj = errorInfo;
					errorHandler.sendMessage(msg);
				}
				break;
			default:
				break;
			}
		}	
	}

	
	
	@Override
	public final void onMessage(int errorNo, Object data) { }
	
	/**
	 * Reports the cancel through timeoutHandler with an empty message and no text.
	 */
	@Override
	public final void onCancel() {
		hideProgress();
		timeoutHandler.sendEmptyMessage(0);	
	}

	/**
	 * Shows the network-connection error string instead of any text from the server.
	 */
	@Override
	public final void onClose() {
		hideProgress();
		Message msg0 = new Message();
		msg0.obj = getResString(R.string.error_net_connect);
		errorHandler.sendMessage(msg0);		
	}
	
	/**
	 * The dialog is indeterminate and cancelable, so the user can dismiss it while a request is
	 * pending.
	 */
	@Override
	public final void showProgress() {
		progressDialog=ProgressDialog.show(this, "", getResString(R.string.progress_dialog_message), true,true); 
	}
	
	/**
	 * The ids are checked with separate ifs; a view matches at most one of them.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			String account = accountEdit.getText().toString();
			String password_string = passwordEdit.getText().toString(); 
			String yzString = verifyCodeEdit.getText().toString();
		
			String[] stringResult = getResStringArray(R.array.TradeLoginActivity_prompt_messages);
			// Fields are checked in order (account, password, code), and only the first empty one
			// is reported. The empty-code prompt is stringResult[2] when tokenLogin is set and
			// stringResult[3] when it is not.
			if (account.trim().length() == 0) {
				showErrorDialog(stringResult[0]);
				return;
			} else if (password_string.trim().length() == 0) {
				showErrorDialog(stringResult[1]);
				return;
			} else if (yzString.trim().length() == 0) {
				if(tokenLogin) {
					showErrorDialog(stringResult[2]);
				}else{
					showErrorDialog(stringResult[3]);
				}
				return;
			}
			// userName and password are stored before sending because onResult forwards them to
			// the next screen. The progress dialog shown here is hidden by onResult, onCancel or
			// onClose.
			showProgress();
			userName = account;
			password = password_string;
			// The two calls differ only in the login-kind argument, "4" with tokenLogin and "3"
			// without it.
			if(tokenLogin) {
				tradeService.sendLogin(userTypeCodes[accountSpinner.getSelectedItemPosition()], account,
					password_string, "4", yzString, this);
			}else{
				tradeService.sendLogin(userTypeCodes[accountSpinner.getSelectedItemPosition()], account,
					password_string, "3", yzString, this);
			}
		}
		if (v.getId() == R.id.tokensync) {//同步时钟
			Intent tempIntent = new Intent();
			Bundle tempBundle = new Bundle();
			tempBundle.putString("account", accountEdit.getText().toString());
			tempIntent.putExtras(tempBundle);
			tempIntent.setClass(TradeLoginActivity.this, TradeTokenTimeSyncActivity.class);
			startActivity(tempIntent);
		}
		//跳转到Home页面
		if (v.getId() == R.id.cancle) {
			Intent tempIntent = new Intent();
			tempIntent.setClass(TradeLoginActivity.this, HomeViewActivity.class);
			startActivity(tempIntent);
			this.finish();
		
		}
	}

	/** 创建时显示 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		toolbarMenus=this.getResStringArray(R.array.toolbar_menus);
		userTypes = getResStringArray(R.array.TradeLoginActivity_UserTypes);
		loginTypes = getResStringArray(R.array.TradeLoginActivity_loginTypes);
		// A client is created only when none exists yet; later screens and this one then share the
		// same instance.
		if(AppConfig.marketData==null){
			AppConfig.marketData=new CommandClient();
		}
		tradeService=AppConfig.marketData;
		SettingsStore.getInstance().get(8);
		tokenLogin=true;
		this.visible = true;
		this.setContentView(R.layout.trade_login_layout);
		current = this;
		// A missing extras bundle keeps -1, which means trade home. A bundle without "tradeType"
		// also gives -1.
		tradeType = -1;
		Bundle tempBundle = this.getIntent().getExtras();
		if (tempBundle != null) {// 获取参数回传
			tradeType = tempBundle.getInt("tradeType", -1);
			stockCode = tempBundle.getString("stockCode");
			curUserType = tempBundle.getString("curUserType");
			userName = tempBundle.getString("userName");
			secomName = tempBundle.getString("secomName");
			businessTag = tempBundle.getString("businesstag");
			departmentId = tempBundle.getString("departmentId");
			savedAcc = tempBundle.getString("savaAcc");
		}
		
		if(AppConfig.screenType.equals("HVGA")){
			Message msg = new Message(); 
			handler.sendMessage(msg);
		}
		// Intent extras take priority over values stored in SettingsStore.
		if (curUserType == null || curUserType.trim().length() <= 0) {
			curUserType = SettingsStore.getInstance().get(1);
		}
		if (secomName == null || secomName.trim().length() <= 0) {
			secomName = SettingsStore.getInstance().get(3);
		}
		if (businessTag == null || businessTag.trim().length() <= 0) {
			businessTag = SettingsStore.getInstance().get(5);
		}
		// departmentId falls back from the intent extra to setting 7 and then to "000000", so
		// LoginPacket.branchCode never gets an empty value from this path.
		if (departmentId == null || departmentId.trim().length() <= 0) {
			departmentId = SettingsStore.getInstance().get(7);
			if (departmentId == null || departmentId.trim().length() <= 0) {
				departmentId = "000000";
			}
		}
		// The intent key "savaAcc" wins over setting 2; with neither set, the box starts unticked
		// as "false".
		if (savedAcc == null || savedAcc.trim().length() <= 0) {
			savedAcc = SettingsStore.getInstance().get(2);
			if (savedAcc == null || savedAcc.trim().length() <= 0) {
				savedAcc = "false";
			}
		}
		
		// Static field, so every later LoginPacket uses this branch code.
		LoginPacket.branchCode=departmentId;
		
		((Button) findViewById(R.id.confirm)).setOnClickListener(this);
		((Button) findViewById(R.id.cancle)).setOnClickListener(this);
		((Button) findViewById(R.id.tokensync)).setOnClickListener(this);// 同步时间
		accountEdit = (EditText)findViewById(R.id.accEditText);// 账号编辑框初始化
		passwordEdit = (EditText)findViewById(R.id.pwdEditText);// 密码编辑框初始化
		verifyCodeEdit = (EditText)findViewById(R.id.checkEditText);//验证码编辑框
		recordAccCheck = (CheckBox)findViewById(R.id.recordAcc);
		accountSpinner = (Spinner)findViewById(R.id.spinnerAcc);

		List<String> list = new ArrayList<String>();
		for (int i = 0; i < userTypes.length; i++) {
			list.add(userTypes[i]);
		}
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(TradeLoginActivity.this,
				R.layout.my_simple_spinner_item, list);
		spinnerAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		accountSpinner.setAdapter(spinnerAdapter);
		// 判断如果获取为空的情况
		if (curUserType == null || curUserType.trim().length() <= 0) {
			curUserType = "0";
		}
		// curUserType must parse as an integer. A stored "12" selects position 5; a code not in
		// userTypeCodes leaves the spinner on its first entry.
		for (int i = 0; i < userTypeCodes.length; i++) {
			if (userTypeCodes[i] == Integer.parseInt(curUserType)) {
				accountSpinner.setSelection(i);
				break;

			}
		}
		// Only a ticked box restores the saved account name from key 0, matching what onResult
		// saved.
		boolean sa = Boolean.parseBoolean(savedAcc);
		recordAccCheck.setChecked(sa);
		if(sa){
			accountEdit.setText(SettingsStore.getInstance().get(0));
		}
		
		leftLogo = (ImageView)this.findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView)this.findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		titleView = (TextView)this.findViewById(R.id.TitleText);
		titleView.setText(GtActivity.getResString(R.string.TradeHomeActivity_title));

		//menu	

		viewFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid=new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		
		//各个数各式
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		int[] icons={
				R.drawable.zhanghuzhenduan,
				R.drawable.service_center,
				R.drawable.my_space,
				R.drawable.zonghexuangu,
		};
		menuGrid.setAdapter(createMenuAdapter(getResStringArray(R.array.Trade2BankActivity_GridView_menus),icons));
		menuGrid.setOnItemClickListener(new TradeLoginMenuItemClickListener(this));
		menuLayout.addView(menuGrid);
		viewFlipper.addView(menuLayout);
		
		//切换效果
	    viewFlipper.setFlipInterval(60000);
	    //创建layout
	    popupWindow = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	    //设置菜单显示的背景，点击背景菜单消失，其他事件不受影响
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
	    // With a background drawable set, a focusable popup closes when the user touches outside
	    // it.
	    popupWindow.setFocusable(true);
	    popupWindow.update();
		
		//底部工具条
		toolbarGrid=(GridView)findViewById(R.id.GridView_toolbar);
		// The toolbar uses five columns, one per entry of toolbarIcons.
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);

		//各个书各式
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);

		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus,toolbarIcons));
		toolbarGrid.setOnItemClickListener(new TradeLoginToolbarItemClickListener(this));
		
		// The verification-code row and the login-type spinner are shown only for token login and
		// hidden otherwise.
		if(tokenLogin) {
			findViewById(R.id.checklinearLayout).setVisibility(View.VISIBLE);
			loginTypeSpinner = (Spinner)findViewById(R.id.spinnerLoginType);
			loginTypeSpinner.setOnItemSelectedListener(new TradeLoginTypeSelectedListener(this));
			List<String> ltlist = new ArrayList<String>();
			for (int i = 0; i < loginTypes.length; i++) {
				ltlist.add(loginTypes[i]);
			}
			ArrayAdapter<String> spinnerLTAdapter = new ArrayAdapter<String>(TradeLoginActivity.this,
					R.layout.my_simple_spinner_item, ltlist);
			spinnerLTAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			loginTypeSpinner.setAdapter(spinnerLTAdapter);
		}else{
			findViewById(R.id.checklinearLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * visible is set back to true only in onCreate, not when the activity resumes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		this.visible = false;
	}

	/**
	 * current is cleared only if it still points to this instance, so destroying an older instance
	 * keeps the reference to a newer one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (current == this) {
			current = null;
		}
	}
}
