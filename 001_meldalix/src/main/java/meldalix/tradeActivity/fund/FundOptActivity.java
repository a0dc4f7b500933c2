/*
 * Runs one fund operation screen: buy, sell, redeem, moving an amount from one fund into another
 * (optIndex 4), or choosing a dividend mode (optIndex 5). onCreate reads optIndex from the
 * launching intent and shows or hides the matching layout rows. The user picks a fund through a
 * server query or a TradeQueryResultActivity list and enters an amount. onClick then checks the
 * input and opens a confirmation dialog, and confirmOperation holds the submit step, calling
 * submitTrade or the dividend request on the shared CommandClient. Replies reach onResult and are
 * routed by command number, as Messages, to handler objects that do the screen work.
 */
package meldalix.tradeActivity.fund;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import app.protocol2.CommandClient;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.ResponseListener;
import app.util.StringUtil;
import app.viewActivity.R;

import meldalix.control.PageSelectDialog;
import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeQueryResultActivity;

public class FundOptActivity extends GtActivity
		implements
			View.OnClickListener,
			MessageListener,
			ResponseListener 
{
	
	/**
	 * 基金经营页面，负责用户基金买入、卖出、赎回处理
	 */
	
	public static FundOptActivity current;
	
	LinearLayout tradeLayout;
	
	/**
	 * Login type, name and password come from the intent extras and go with every tradeService
	 * request made here. openTradeResult and the fund list intents pass TradeHomeActivity's static
	 * copies instead.
	 */
	int userType;
	
	String userName;
	
	String password;
	
	/**
	 * Focusable popup built in onCreate around menuFlipper, which holds menuPage and its menu
	 * grid.
	 */
	PopupWindow menuWindow;
	private ViewFlipper menuFlipper;
	GridView toolbarGrid;
	/**
	 * 弹出的列表
	 */
	private GridView menuGrid;
	/**
	 * 菜单页
	 */
	private LinearLayout menuPage;
	
	/**
	 * 中转页面的标题
	 */
	private String title;

	/** 基金交易相关控件 */
	TextView nameText;
	/**
	 * Bound only in move mode (optIndex 4). setFundSelection and onClick touch it only in that
	 * mode, so it is never read while null.
	 */
	TextView nameInText;
	/**
	 * Holds the amount for every mode except dividend setting. onCreate limits it to 9 characters,
	 * and submitTrade sends its text as is.
	 */
	EditText priceEdit;
	TextView valueText;
	
	/**
	 * Shows the holdMoney extra with the currency suffix for buy and sell and is blank in other
	 * modes; setFundDetail overwrites it with the available value.
	 */
	TextView holdMoneyText;
	
	
	
	/** 基金操作：0：买入，1：卖出，2：赎回,3:转换，4：变更分级类型 5：红利发放方式设定*/
	int optIndex;
	
	/**
	 * Values compared with optIndex. submitTrade maps them to server codes "0" to "3"; for example
	 * optChangeName (4) is sent as "3".
	 */
	private final int optBuy 		= 0;
	private final int optSell 		= 1;
	private final int optRedeem 	= 2;
	private final int optConvert 	= 3;
	private final int optChangeName 	= 4;
	private final int optDividend 	= 5;
	
	/**
	 * Five icons, paired by position with toolbarMenuTitles in the five-column toolbar grid.
	 */
	private int[] toolbarIcons = {
			R.drawable.home,
			R.drawable.zixuan,
			R.drawable.info,
			R.drawable.trade,
			R.drawable.more};
	
	private String[] toolbarMenuTitles;
	
	/**
	 * Two labels filled only in dividend mode. The spinner position indexes this array and is also
	 * the value sendDividendSetting receives.
	 */
	private String[] dividendTypes;
	
	Spinner dividendSpinner;
	
	/**
	 * Set in onCreate to the shared AppConfig.marketData client; onResult asks it for
	 * getCommandType to decide which reply branch runs.
	 */
	CommandClient tradeService;
	
	/** 当前查询的页码 */
	private int pageIndex = 1;
	
	/**
	 * Parallel arrays: onMessage uses a position chosen in the company dialog to index
	 * fundCompanyCodes, so both must keep the same length and order.
	 */
	String[] fundCompanyNames;
	String[] fundCompanyCodes;
	
	/**
	 * Created lazily by showFundCompanyDialog and reused on later calls.
	 */
	PageSelectDialog fundCompanyDialog;
	
	/**
	 * 该页数据是否还有下一页
	 */
	private String hasNextPage = "";
	
	/**
	 * 选择基金按钮
	 */
	private Button selectFundButton;
	
	/**
	 * 基金状态类型
	 */
	private int fundState = 0;
	
	/**
	 * 基金公司ID
	 */
	String fundCompanyId = "",
	/**
	 * 基金代码
	 */
	fundCode = "",
	/**
	 * 转入的基金代码
	 */
	inFundCode = null;
	
	EditText amountEdit;
	
	/**
	 * 提示信息
	 * @param msgStr
	 */
	private void showMessage(String msgStr){
		// Hands the text to errorHandler's message queue rather than showing a dialog inside the
		// caller.
		Message msg = new Message();
		msg.obj = msgStr;
		errorHandler.sendMessage(msg);
	}

	/**
	 * 提示信息的消息处理
	 */
	private Handler errorHandler = new FundOptMessageHandler(this); 
		
	/**
	 * Receives the String[][] rows of a successful fund query reply (command 4114).
	 */
	private Handler queryHandler = new OptionsDataHandler(this);
	
	/**
	 * Receives the reply text with arg1 set to 1, 2 or 3 for return codes 6013, 6014 and 6015 of
	 * command 4116.
	 */
	private Handler retryHandler = new InputDialogHandler(this);
	
	/**
	 * Receives the "clean" message sent by clearInput.
	 */
	private Handler clearHandler = new ClearFieldsHandler(this);
	
	
	/**
	 * 查询基金数据，每次最多查5条
	 * @param pageIndex
	 */
	private void queryFund(int pageIndex){
		// Page size is fixed at 5. pageIndex starts at 1 and onMessage moves it when paging.
		showProgress();
		tradeService.sendFundQuery(userType, userName, password, pageIndex, 5 , this);
	}
	
	/**
	 * 显示基金公司选择对话框
	 * @param activity
	 */
	static void showFundCompanyDialog(FundOptActivity activity){
		// The dialog is made once and reused, so listener and title are set again on each call.
		// Items are replaced every time, whether the dialog was just opened or was already
		// showing.
		if(activity.fundCompanyDialog == null){
			activity.fundCompanyDialog = new PageSelectDialog(activity);
		}
		activity.fundCompanyDialog.setListener(activity);
		activity.fundCompanyDialog.setTitle(GtActivity.getResString(R.string.FundOptActivity_select_fund_company));
		if(!activity.fundCompanyDialog.isShowing()){
			activity.fundCompanyDialog.show();
		}
		activity.fundCompanyDialog.setItems(activity.fundCompanyNames);
	}
	
	/**
	 * 确认对话框中点击确定后的提交处理
	 * @param activity
	 * @param optType 操作类型
	 */
	static void confirmOperation(FundOptActivity activity, int optType){
		// Maps the confirmed operation to submitTrade's three strings: buy ("0","",""), sell
		// ("1","",""), redeem ("1","1","") and move ("0","",""). Dividend setting skips
		// submitTrade and sends the spinner position instead.
		if(optType == activity.optBuy){
			activity.submitTrade("0", "", "");
		}else if(optType == activity.optSell){
			activity.submitTrade("1", "", "");
		}else if(optType == activity.optRedeem){
			activity.submitTrade("1", "1", "");
		}else if(optType == activity.optChangeName){
			activity.submitTrade("0", "", "");
		}else if(optType == activity.optDividend){
			activity.tradeService.sendDividendSetting(activity.userType, activity.userName, activity.password,
					activity.fundCompanyId, activity.fundCode,
					activity.dividendSpinner.getSelectedItemPosition(), activity);
		}
	}
	
	/**
	 * The server operation code comes from optIndex, not from the caller's optType; modes 3 and 5
	 * have no branch and send an empty code. inFundCode stays null unless setFundSelection chose a
	 * target fund in move mode.
	 */
	final void submitTrade(String inBalance, String outPrice, String outBalance ){
		// The progress dialog stays up until onResult, onClose or onCancel hides it.
		showProgress();
		String optCode = "";
		if(optIndex == optBuy){
			optCode = "0";
		} else if(optIndex == optSell){
			optCode = "1";
		} else if(optIndex == optRedeem) {
			optCode = "2";
		} else if(optIndex == optChangeName) {
			optCode = "3";
		}
		tradeService.sendTransferConfirm(userType, userName, password, optCode, 
				fundCompanyId, fundCode, inFundCode, priceEdit.getText().toString(), inBalance, outPrice, outBalance, this );
	}
	
	/**
	 * Field clearing is left to clearHandler through a message, so this method can be called from
	 * onResult without touching views directly.
	 */
	private void clearInput(){
		Message msg = new Message();
		msg.obj = "clean";
		clearHandler.sendMessage(msg);
	}
	
	/**
	 * fundState is set only for buy (1), sell (2) and move (4); other modes keep the last value,
	 * which starts at 0. The list opens with index 9 and the current fundCompanyId, using
	 * TradeHomeActivity's static login fields.
	 */
	private void openTradeResult(){
		if(optIndex == optBuy){
			fundState = 1;
		}else if(optIndex == optSell){
			fundState = 2;
		}else if(optIndex == optChangeName){
			fundState = 4;
		}
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putInt("index",9);
		b.putInt("userType", TradeHomeActivity.userType);
		b.putString("userName", TradeHomeActivity.userName);
		b.putString("password", TradeHomeActivity.password);
		b.putInt("nFundStae", fundState);
		b.putString("sFundCompanyID", fundCompanyId);
		intent.putExtras(b);
		intent.setClass(this,TradeQueryResultActivity.class);
		startActivity(intent);
	}

	/**
	 * 调整标题栏高度
	 */
	@Override
	protected final void onRefresh() {
		// Forces the title bar height to 30; LayoutParams heights are in pixels, not dp.
		LinearLayout temp = (LinearLayout) this.findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams layoutParams = temp.getLayoutParams();
		layoutParams.height = 30;
		temp.setLayoutParams(layoutParams);
	}

	/**
	 * If the reply has no rows, rows is replaced by a single row built by passing descri to
	 * StringUtil.splitString with a NUL separator, so the command branches always get a non-null
	 * array. Any exception is printed and swallowed.
	 */
	@Override
	public final void onResult(LoginPacket header ,ReplyData data ) {
		try{
			int command = tradeService.getCommandType();
			hideProgress();
			if(data != null){				
				String retcode = data.code;
			    String descri = data.text;
			    String[][] rows = data.rows;
			    if (rows == null){
			    	rows = new String[][] { StringUtil.splitString(descri,"\0")};
			    }
				switch(command){
				//基金查询
				case 4114:
					if(retcode.equals("0000") || retcode.equals("0000")){
						// The header's ackFlag becomes hasNextPage; onMessage pages forward only
						// when it equals "1".
						hasNextPage = header.ackFlag;
						Message msg = new Message();
						msg.obj = rows;
						queryHandler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.obj = descri;
						errorHandler.sendMessage(msg);
					}
					break;
				//委托确认
				case 4116:
					if(retcode.equals("0000") || retcode.equals("0000") ){
						clearInput();
						Message msg = new Message();
						msg.obj = GtActivity.getResString(R.string.FundOptActivity_trust_submitted);
						this.errorHandler.sendMessage(msg);
					}else if(retcode.equals("6013")){
						Message msg = new Message();
						msg.obj = descri;
						msg.arg1 = 1;
						this.retryHandler.sendMessage(msg);
					}else if(retcode.equals("6014")){
						Message msg = new Message();
						msg.obj = descri;
						msg.arg1 = 2;
						this.retryHandler.sendMessage(msg);
					}else if(retcode.equals("6015")){
						Message msg = new Message();
						msg.obj = descri;
						msg.arg1 = 3;
						this.retryHandler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.obj = descri;
						errorHandler.sendMessage(msg);
					}
					break;
				//委托提交，成功时附带返回的数据
				case 4121:
					if(retcode.equals("0000") || retcode.equals("0000") ){
						clearInput();
						Message msg = new Message();
						String resultMsg = GtActivity.getResString(R.string.FundOptActivity_trust_submitted);
						
						// Every cell of every row is appended after one newline with no separator;
						// for example rows {{"a","b"},{"c"}} give the submitted text followed by
						// "\nabc".
						if(rows != null){
							resultMsg += "\n";
							
							for (int j = 0; j < rows.length; j++) {
								for (int i = 0; i < rows[j].length; i++) 
								{
									resultMsg += rows[j][i];
								}
							}
						}
						msg.obj = resultMsg;
						this.errorHandler.sendMessage(msg);
					}else{
						Message msg = new Message();
						msg.obj = descri;
						errorHandler.sendMessage(msg);
					}
					break;
			}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 操作确认对话框
	 * @param strTitle 对话框标题
	 * @param msg 对话框展示的信息
	 * @param  optType 操作类型
	 */
	public final void showConfirmDialog(String strTitle,String msg,int optType){
		// The confirm button passes optType on to ConfirmClickListener; the cancel button uses
		// CancelClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);//获取builder对象
		builder.setTitle(strTitle).setMessage(msg)
			.setPositiveButton(
					GtActivity.getResString(R.string.btn_confirm), 
					new ConfirmClickListener(this, optType)
			)
			.setNegativeButton(
					GtActivity.getResString(R.string.btn_cancel), 
					new CancelClickListener(this)
			)
			.show();
	}
	
	/**
	 * In move mode the chosen fund becomes the incoming fund (inFundCode and nameInText) and the
	 * outgoing fund is left unchanged. In every other mode it replaces fundCode, the name and the
	 * value.
	 */
	public final void setFundSelection(String fundCode, String fundName, String fundValue) {
	if (optIndex == optChangeName){
		this.nameInText.setText(fundName);
		this.inFundCode = fundCode;
	}else {
		this.fundCode = fundCode;
		this.nameText.setText(fundName);
		this.valueText.setText(fundValue);
	}		
}
	
	/**
	 * Also sets fundCompanyId, which onClick's selectFundIn check requires to be non-empty.
	 */
	public final void setFundDetail(String fundCode, String companyId, String fundName, String fundValue, String availableValue){
		this.fundCode = fundCode;
		this.fundCompanyId = companyId;
		this.nameText.setText(fundName);
		this.valueText.setText(fundValue);
		this.holdMoneyText.setText(availableValue);
	}
	
	@Override
	public final void onError() {
	}


	@Override
	public final void onMessage(int msgCode, Object wParam) {
		// wParam must be an Integer or the cast throws. Code 4 pages the fund query (msgId 0
		// forward, 1 back). Code 0 picks company msgId, which must be a valid index into
		// fundCompanyCodes.
		int msgId = (Integer)wParam;
		if (msgCode == 4) {
			if (msgId == 0) {
				/**
				 * 查询下一页
				 */
				if("1".equals(hasNextPage)){
					// Result code 1 is set, then pageIndex rises before the request is sent, so
					// page 1 asks for page 2.
					this.setResult(1);
					this.pageIndex++;
					queryFund(this.pageIndex);
				}else{
					showErrorDialog(GtActivity.getResString(R.string.list_final_page));
				}
			} else if (msgId == 1) {
				/**
				 * 查询上一页
				 */
				if(this.pageIndex > 1){
					// Going back is refused on page 1; the same last-page message is shown at
					// either end of the list.
					pageIndex--;
					this.setResult(1);
					queryFund(pageIndex);	
				}else{
					showErrorDialog(GtActivity.getResString(R.string.list_final_page));
				}		
			}
		}else if(msgCode == 0){
			if(this.fundCompanyDialog != null && this.fundCompanyDialog.isShowing())
				this.fundCompanyDialog.dismiss();
			// Choosing a company resets paging to page 1 and opens the result list with the new
			// fundCompanyId.
			this.pageIndex = 1;
			this.fundCompanyId = this.fundCompanyCodes[msgId];
			openTradeResult();
		}
	}
	/**
	 * 取消或注销时的处理
	 */
	@Override
	public final void onCancel() {
		// Posts empty message 0 to finishHandler after the progress dialog is hidden.
		hideProgress();
		this.finishHandler.sendEmptyMessage(0);
		
	}
	
	/**
	 * 关闭时隐藏进度框
	 */
	@Override
	public final void onClose() {
		hideProgress();
		
	}
	
	/** 
	 * 显示进度框
	 */
	@Override
	public final void showProgress() {	
		// Each call opens a new indeterminate, cancelable ProgressDialog and stores it in the
		// inherited progressDialog field, replacing the earlier reference.
		progressDialog = ProgressDialog.show(this,
				"", GtActivity.getResString(R.string.progress_dialog_message),
				true,true);
		
	}


	/** 对界面上的控件点击时进行事件绑定 */
	public void onClick(View v) {
		// The four button checks are separate ifs, but the ids differ, so one click runs at most
		// one branch. messages is read at indices 0 to 23, so the prompt array resource needs at
		// least 24 entries.
		String[] messages = GtActivity.getResStringArray(R.array.FundOptActivity_prompt_messages);
		if (v.getId() == R.id.confirm) {
		    /** 确认 */
		    /** 判空 */
			
			StringBuffer message = new StringBuffer();
			// Dividend mode needs only a fund name. The confirmation lists title, name and value,
			// plus the chosen dividend type once dividendTypes is set.
			if(optIndex == this.optDividend){
				String name = this.nameText.getText().toString();
				if(name == null || name.trim().length() <= 0){
					this.showMessage(messages[0]);
				}else{
					message.append(messages[1] + this.title + "\n");
					message.append(messages[2] + name + "\n");
					message.append(messages[3]+ this.valueText.getText().toString() + "\n");
					if(this.dividendTypes != null){
						message.append(messages[4]+ this.dividendTypes[this.dividendSpinner.getSelectedItemPosition()] + "\n");
					}
					this.showConfirmDialog(messages[5], message.toString(), this.optDividend);
				}
			}else
			if(this.optIndex == this.optChangeName){
				String outName = this.nameText.getText().toString();
				if(outName == null || outName.trim().length() <= 0){
					this.showMessage(messages[6]);
				}else
				{
					String inName = this.nameInText.getText().toString();
					if(inName == null || inName.trim().length() <= 0){
						this.showMessage(messages[7]);
					}else{
						String balance = this.priceEdit.getText().toString();
						// An amount is rejected when it is empty, blank or only "." after
						// trimming; for example " . " fails but "1." passes.
						if(balance == null 
								|| balance.trim().length() <= 0
								|| balance.trim().equals("."))
						{
							this.showMessage(messages[8]);
						}else{
							message.append(messages[9] + this.title + "\n");
							message.append(messages[10] + outName + "\n");
							message.append(messages[11] + inName + "\n");
							message.append(messages[12] + balance + "\n");
							this.showConfirmDialog(messages[13], message.toString(), this.optChangeName);
						}
					}
				}
			} else {
				String name = this.nameText.getText().toString();
				if(name == null || name.trim().length() <= 0){
					this.showMessage(messages[14]);
				}else{
					String balance = this.priceEdit.getText().toString();
					if(balance == null 
							|| balance.trim().length() <= 0
							|| balance.trim().equals("."))
					{
						this.showMessage(messages[15]);
					}else{
						message.append(messages[16] + this.title + "\n");
						message.append(messages[17] + name + "\n");
						message.append(messages[18]+ this.fundCode + "\n");
						
						// Only buy, sell and redeem add an amount line, each with its own label.
						if(optIndex == this.optBuy){
							message.append(messages[19]+ balance + "\n");
						}else if(optIndex == this.optSell){
							message.append(messages[20]+ balance + "\n");
						}else if(optIndex == this.optRedeem){
							message.append(messages[21]+ balance + "\n");
						} 
						
						this.showConfirmDialog(messages[22], message.toString(), this.optIndex);
					}
				}
			}
		} if (v.getId() == R.id.cancle) {
	    	/**
			 * 取消事件
			 */
	    	tradeService.reset();
			// Runs after the shared client is reset, so cancel resets tradeService first and then
			// clears the fields.
			clearInput();
		} if (v.getId() == R.id.selectFund) {
			// Buy and sell ask the server for fund options with page 1 and size 0; onResult
			// handles the reply.
			if(optIndex == this.optBuy || optIndex == this.optSell)
			{
				this.showProgress();
				tradeService.sendFundQuery(this.userType, this.userName, this.password, 1, 0, this);
			}else if(optIndex == this.optRedeem
					|| optIndex == this.optChangeName
					|| optIndex == this.optDividend) 
			{
				// Redeem, move and dividend modes pick from a list screen instead, passing index
				// 10, 11 or 13 with TradeHomeActivity's static login fields.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if(optIndex == this.optChangeName){
					bundle.putInt("index", 11);
				}  else if(optIndex == this.optRedeem){
					bundle.putInt("index", 10);
				} else if(optIndex == this.optDividend){
					bundle.putInt("index", 13);
				} 
				bundle.putInt("userType", TradeHomeActivity.userType);
				bundle.putString("userName", TradeHomeActivity.userName);
				bundle.putString("password", TradeHomeActivity.password);
				intent.putExtras(bundle);
				intent.setClass(this,TradeQueryResultActivity.class);
				startActivity(intent);
			}
		} if (v.getId() == R.id.selectFundIn) {
			System.out.println("selectFundIn");
			// The incoming fund can be chosen only once an outgoing fund name and fundCompanyId
			// exist; openTradeResult then uses fundState 4 in this mode.
			String name = this.nameText.getText().toString();
			if(name == null 
					|| name.trim().length() <= 0 
					|| "".equals(this.fundCompanyId)) 
			{
				this.showMessage(messages[23]);
			}else{
				this.openTradeResult();
			}
		}
	}
	

	/**
	 * 在OnCreate中，完成各种初始化操作
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: setContentView must run before any findViewById, and optIndex and title
		// must be read from the extras before the mode-specific layout code below uses them.
		super.onCreate(savedInstanceState);
		toolbarMenuTitles = getResStringArray(R.array.toolbar_menus);
		
		tradeService = AppConfig.marketData;
		
		// Set true here and set false again in onPause.
		showProgress = true;
		setContentView(R.layout.fund_bs_layout);
		
		// On HVGA screens an empty message is posted to the inherited handler.
		if(AppConfig.screenType.equals("HVGA")){
			Message msg = new Message();
			this.handler.sendMessage(msg);
		}
		
		
		/**页码重置到第1页*/
		this.pageIndex = 1;
		// Stays "0" when the intent carries no extras.
		String holdMoney = "0";
		tradeLayout = (LinearLayout) this.findViewById(R.id.TradeBuySell);
		Bundle extras = getIntent().getExtras();
		// Publishes this instance through the static current field.
		current = this;
	
		
		if(extras != null){
			optIndex = extras.getInt("optIndex");
			title = extras.getString("titleStr");
			userType = extras.getInt("userType");
			userName = extras.getString("userName");
			password = extras.getString("password");
			holdMoney = extras.getString("holdMoney") ;
		}
		
		/**
		 * 完成事件绑定
		 */
		((Button)this.findViewById(R.id.confirm)).setOnClickListener(this);
		((Button)this.findViewById(R.id.cancle)).setOnClickListener(this);
		
		/**
		 * 页面元素初始化
		 */
		nameText = (TextView) findViewById(R.id.nameTextView);
		priceEdit = (EditText) findViewById(R.id.trustPriceEditText);
		valueText = (TextView) findViewById(R.id.valueTextView);
		TextView fundOptTitleText = (TextView) findViewById(R.id.fundOptStr);
		TextView orderMoneyTitleText = (TextView) findViewById(R.id.orderMoneyStr);
		TextView enableMoneyTitleText = (TextView) findViewById(R.id.enableValueTextView);
		holdMoneyText = (TextView) findViewById(R.id.holdMoneyTextView);
		// Only buy and sell show the held money, with the currency suffix; other modes start with
		// the field blank.
		if(optIndex == optBuy || optIndex == optSell){
			holdMoneyText.setText(holdMoney+GtActivity.getResString(R.string.currency_type_rmb));
		}else{
			holdMoneyText.setText("");
		}
		// orderMoneyTitles is read at indices 0 to 10 across the modes, so the resource needs at
		// least 11 entries.
		String[] strings = this.getResStringArray(R.array.FundOptActivity_orderMoneyTitles);
		fundOptTitleText.setText(this.title + ":");
		
		if(optIndex == optBuy){
			orderMoneyTitleText.setText(strings[0]);
		}else if(optIndex == optSell){
			orderMoneyTitleText.setText(strings[1]);
		}else if(optIndex == optRedeem){
			orderMoneyTitleText.setText(strings[2]);
			enableMoneyTitleText.setText(strings[3]);
		}else if(optIndex == optChangeName){
			// The only place nameInText is bound, which is why other methods read it only in move
			// mode.
			this.nameInText = (TextView) findViewById(R.id.nameInTextView);
			((TextView) findViewById(R.id.nameStrTextView)).setText(strings[4]);
			enableMoneyTitleText.setText(strings[5]);
			orderMoneyTitleText.setText(strings[6]);
			this.findViewById(R.id.changeInNameLinearLayout).setVisibility(View.VISIBLE);
			this.findViewById(R.id.changeInSelLinearLayout).setVisibility(View.VISIBLE);
			this.findViewById(R.id.fundValueLinearLayout).setVisibility(View.GONE);
			this.findViewById(R.id.selectFundIn).setOnClickListener(this);
			fundOptTitleText.setText(strings[7]);
		}else if(this.optIndex == this.optDividend){
			fundOptTitleText.setText(strings[8]);
			// Dividend mode hides the amount rows and shows the spinner, whose two items are
			// strings[9] and strings[10].
			this.findViewById(R.id.enableMoneyLinearLayout).setVisibility(View.GONE);
			this.findViewById(R.id.orderMoneyLinearLayout).setVisibility(View.GONE);
			this.findViewById(R.id.fundDividendLinearLayout).setVisibility(View.VISIBLE);
			
			this.dividendTypes = new String[2];
			this.dividendTypes[0] = strings[9];
			this.dividendTypes[1] = strings[10];
			this.dividendSpinner = (Spinner) this.findViewById(R.id.spinnerDividendType);
			ArrayAdapter<String> rateAdapter = new ArrayAdapter<String>(this, 
					R.layout.my_simple_spinner_item, this.dividendTypes);
			rateAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			this.dividendSpinner.setAdapter(rateAdapter);
		}
		
		selectFundButton = (Button)this.findViewById(R.id.selectFund);		
		selectFundButton.setOnClickListener(this);
		/**
		 * 设置最大输入框长度
		 */
		InputFilter[] filter = {new InputFilter.LengthFilter(9)};
		// Caps the amount input at 9 characters.
		priceEdit.setFilters(filter); 
		
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(title);
		
		/**设置菜单
		 * 
		 * menuFlipper ---- menuPage ---- menuGrid
		 */
		menuFlipper = new ViewFlipper(this); 
		
		/**
		 * 菜单页
		 */
		menuPage = new LinearLayout(this);
		menuPage.setOrientation(LinearLayout.VERTICAL);
		

		// Four columns for the four titles and icons passed to createMenuAdapter.
		menuGrid= new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		
		menuGrid.setAdapter(
				createMenuAdapter(
						getResStringArray(R.array.Trade2BankActivity_GridView_menus), 
						new int[]{
							R.drawable.zhanghuzhenduan,
							R.drawable.licaizhongxin,
							R.drawable.my_space,
							R.drawable.zonghexuangu}
				)); 
		
		menuGrid.setOnItemClickListener(new FundOptMenuListener(this));
		
		menuPage.addView(menuGrid);

		menuFlipper.addView(menuPage);
		//设置切换间隔
		menuFlipper.setFlipInterval(1000 * 60);
		
		// Being focusable lets the popup take focus while it is open.
		menuWindow = new PopupWindow(menuFlipper, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		menuWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.menu_bg)); 
		menuWindow.setFocusable(true);
		menuWindow.update();
		
		// Five columns, one for each toolbar icon and title.
		toolbarGrid = (GridView)this.findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenuTitles, this.toolbarIcons));
		toolbarGrid.setOnItemClickListener(new PopupMenuClickListener(this));
	}

	/**
	 * Although declared after onCreate, this field initializer runs when the instance is built,
	 * before any lifecycle call.
	 */
	private Handler finishHandler = new ConnectFailedHandler(this);
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		this.fundCompanyNames = null;
		this.fundCompanyCodes = null;
		// reset acts on the shared AppConfig.marketData object; only this activity's reference is
		// cleared.
		this.tradeService.reset();
		this.tradeService = null;
	}
	@Override
	protected void onPause(){
		super.onPause();

		this.showProgress = false;
	}
}
