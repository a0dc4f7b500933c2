/*
 * Screen for entering a buy or sell order: onCreate reads the option index, user credentials and
 * optional stock, seat and appointment numbers from the launching intent, picks buy or sell mode,
 * and fills the account spinner from TradeHomeActivity.accountDataA. The confirm button builds a
 * summary dialog from the spinner, marketIdMap and the input fields. queryTradeInfo and
 * submitEntrust both send through the shared commandClient with this activity as listener, and
 * replies come back in onResult. The querying flag is shared between these paths to decide which
 * reply hides the progress dialog. Results reach the screen only by messages posted to the four
 * handler fields, not by touching views in onResult.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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

import meldalix.tradeActivity.TradeHomeActivity;
import app.viewActivity.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

/*
 * 
 * 此类为委托功能界面
 * 
 * 此类可以处理，委托买入与卖出的操作，处理项有
 * ①输入长度限制：
 *                股票代码 最多6位
 *                委托价格 最多9位
 *				  委托数量 最多9位 
 *	  ②验证通过，显示委托确认对话框，向用户显示委托界面的各项信息 
 *	    点击确认，可提交数据，收到回应后，可显示回应结果
 *			 取消，清空已填写项
 *	  ③根据不同的交易选项，设置买入/卖出界面及席位号、约定号输入项
 * 此界面类的父类为  GtActivity
 * */

public class QuoteTransferBuySellActivity extends GtActivity 
implements View.OnClickListener,MessageListener,ResponseListener{
	
	LinearLayout tradeBuySellLayout;
	
	/**
	 * Chooses the mode and fields: 0, 2 and 4 mean buy, any other value sell; only 4 and 5 show
	 * and send seat and appointment numbers; submitEntrust maps 0 to 5 onto flags S2, S3, S0, S1,
	 * S4, S5.
	 */
	int optIndex = 0;//交易选项
	
	private LinearLayout menuContainer;
	GridView toolbarGrid;
	
	EditText codeEditText;
	TextView nameTextView;
	EditText priceEditText;
	EditText countEditText;
	TextView buyCountTextView;
	
	EditText seatSnEditText;
	EditText appointSnEditText;
	private Button allCountButton;
	
	Spinner marketSpinner;            //交易账户选择
	private String titleStr="";       //交易界面窗口标题
	
	int userType;              
    String userName;
    String password;
    
    /*
     * commandClient
     * 统一的命令发送接口
     */
    CommandClient commandClient;
    
    Timer refreshTimer;
    
    PopupWindow popupWindow;
    private ViewFlipper flipper;
    
    /**
     * Set true by queryTradeInfo and false by submitEntrust; onResult hides progress on a query
     * reply only while true and on an order reply only while false.
     */
    boolean querying = false;
    
    private final int buyMode = 0;
    private final int sellMode = 1;
    
    int tradeMode = 0;//设置交易模式   0 表示买入   1表示卖出
    
    private GridView tradeMenuGrid;
    private String[] toolbarMenus;
    private int[] toolbarIcons = new int[]{R.drawable.home,R.drawable.zixuan,R.drawable.info,R.drawable.trade,R.drawable.more};
    /**
     * Rows from the last successful query reply; clearResults sets it back to null.
     */
    String[][] quoteRows = null;
    
    private TextWatcher codeWatcher = new CodeTextWatcher(this);
    
    private TextView countTitleTextView;
    
    boolean active = true;
    
    /**
     * Market names added in the same order as the spinner entries, so index i here matches spinner
     * position i.
     */
    Vector marketCodes = new Vector();
    
    String statusText = "";
    
    private Handler refreshHandler = new RefreshHandler(this);
    private Handler retryHandler = new BuySellConnectFailedHandler(this);
    private Handler errorHandler = new BuySellStatusHandler(this);
    private Handler clearHandler = new QueryResultHandler(this);
	
    /**
     * Keys are resource strings looked up in onClick and submitEntrust; a missing key gives null,
     * which those methods treat as blank.
     */
    Hashtable marketIdMap = new Hashtable(225);
    Vector<String> pendingList = new Vector<String>();
    
    /*
     * onCreate(Bundle savedInstanceState)
     * 初始化委托界面：
     * ①从前一个界面获取交易选项、标题、用户信息及股票代码、席位号、约定号等数据
     * ②根据交易选项设置买入/卖出模式及相应的输入项
     * ③为各输入框、按钮、账户下拉列表、交易菜单与底部工具栏设置内容和监听
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        toolbarMenus = getResStringArray(R.array.toolbar_menus);
        
        // Shared client object from AppConfig, not a per-screen copy; reset() here drops whatever
        // command another screen left pending.
        commandClient = AppConfig.marketData;
        // Once cancel() is called a Timer can never schedule tasks again, and only onCreate
        // creates a new one.
        refreshTimer = new Timer();
        active = true;
        
		//设置当前应用窗口的内容（页面）
        setContentView(R.layout.quotetransfer_bs_layout);
        if (AppConfig.screenType.equals("HVGA")) {
        	Message msg = new Message();
        	handler.sendMessage(msg);
        }
        /*
         * 取出内容为“买入卖出”的布局控制对象  TradeBuySell  
         * */
        tradeBuySellLayout = (LinearLayout)findViewById(R.id.TradeBuySell);
        
        String code = "";
        String seatSn = "";
        String appointSn = "";

        /*
         * 从其他界面的跳转获取相关数据，返回一个Bundle
         * 判断取出的值是否为空
         * */
        Bundle extras = this.getIntent().getExtras();
        // Without extras the defaults stay: optIndex 0 (buy mode) and empty code, seat and
        // appointment strings.
        if(extras != null){
        	optIndex = extras.getInt("optIndex");				
			titleStr = extras.getString("titleStr"); //从上一界面传递来的窗口标题内容
	        
			userType = extras.getInt("userType");
	        userName = extras.getString("userName");
			password = extras.getString("password");
			
			code = extras.getString("stkID");
			seatSn = extras.getString("seatNo");
			appointSn = extras.getString("appionNo");
        }
        
        
        countTitleTextView = (TextView)findViewById(R.id.countTitleTextView);
        String[] countTitles = getResStringArray(R.array.QuoteTransferBuySellActivity_buySellCountTitles);
        //判断交易的“买入”与“卖出”类型
        if(optIndex == 2 || optIndex == 4 || optIndex == 0){
        	tradeMode = buyMode;
        	countTitleTextView.setText(countTitles[0]);
        } else {
        	tradeMode = sellMode;
        	countTitleTextView.setText(countTitles[1]);
        }
        //显示席位号和约定号的输入区域
        if(optIndex == 4 || optIndex == 5){
            LinearLayout seatSnLayout = (LinearLayout)findViewById(R.id.seatSnLinearLayout);
            seatSnLayout.setVisibility(LinearLayout.VISIBLE);
            seatSnLayout.postInvalidate();
            
            LinearLayout appointSnLayout = (LinearLayout)findViewById(R.id.appointSnLinearLayout);
            appointSnLayout.setVisibility(LinearLayout.VISIBLE);
            appointSnLayout.postInvalidate();
        }
        
        //找到确认按钮，并添加监听
        Button confirmBtn = (Button)findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(this);
        
        //找到取消按钮，并添加监听
        Button cancelBtn = (Button)findViewById(R.id.cancle);
        cancelBtn.setOnClickListener(this);
        
        /*
         * 找到股票名称显示框，定义一个全局变量，供整个类使用
         * */
        nameTextView = (TextView) findViewById(R.id.nameTextView);
        
        /*
         * 找到股票委托价格输入框，定义一个全局变量，供整个类使用
         * */
        priceEditText = (EditText) findViewById(R.id.trustPriceEditText);

        /*
         * 找到股票委托数量输入框，定义一个全局变量，供整个类使用
         * 以及委托买/卖的数量标题
         * 
         * */
        countEditText = (EditText) findViewById(R.id.trustCountEditText);
        buyCountTextView = (TextView) findViewById(R.id.buyCountTextView);
        
        /*
         * 找到股票代码输入框，定义一个全局变量，供整个类使用
         * 设置输入的股票代码长度最多为6位
         * 为输入框设置文本监听对象，用于在编辑或输入信息时触发相应操作
         * */
        codeEditText = (EditText) findViewById(R.id.codeEditText);
        // The watcher is added before setText below, so a stock code passed from the previous
        // screen fires it just as typing would.
        codeEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        codeEditText.addTextChangedListener(codeWatcher);
        if(code != null && code.length()>0){
        	codeEditText.setText(code);
        }
        
        /*
         * 找到席位号输入框与约定号输入框，定义一个全局变量，供整个类使用
         * 给编辑框设置相应的输入数值
         * */
        seatSnEditText = (EditText)findViewById(R.id.seatSnEditText);
        appointSnEditText = (EditText)findViewById(R.id.appointSnEditText);
        if(seatSn != null && seatSn.length()>0){
        	seatSnEditText.setText(seatSn);
        }
        if(appointSn != null && appointSn.length()>0){
        	appointSnEditText.setText(appointSn);
        }
        
        /* 
         * 监听“全仓”按钮，设置相应的“填充量”监听对象
         * */
        allCountButton = (Button) findViewById(R.id.allCount);
        allCountButton.setOnClickListener(new FillQuantityListener(this));
        
        /*设置股票价格输入框的最大输入字符数*/
        priceEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        /*设置股票数量输入框的最大输入字符数*/
        countEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        
       
        /*
         * 找到下滑条对象与用户账户类型
         * */
        marketSpinner = (Spinner) findViewById(R.id.spinnerMarketType);
        ArrayList list = new ArrayList();
        /*寻找用户账号是否存在，若存在，
         * 取出相应的账号及账户类型,
         * 若账户类型不在 trade_account_types 中，
         * 将它们组合，加入下滑列表中，将它们的名称也记录*/
        if(TradeHomeActivity.accountDataA != null){
        	// Cleared first so a recreated screen does not keep names from an earlier pass.
        	marketCodes.removeAllElements();
        	try {
        		String [][] accountorData = TradeHomeActivity.accountDataA;
        		
        		// Row 0 holds market names and row 1 account numbers; column 0 is skipped. If row
        		// 1 is shorter than row 0 the exception is caught and the entries added so far are
        		// kept.
        		for (int i = 0; i < accountorData[0].length; i++) {
        			if (i>0) {
        				String marketName = accountorData[0][i];
        				String[] marketType = getResStringArray(R.array.trade_account_types);
        				// 账户类型属于 trade_account_types 时排除该条数据
        				boolean isNotUseable = false;
        				if (marketName!=null) {
        					for (int j = 0; j < marketType.length; j++) {
        						if (marketName.trim().equals(marketType[j])) {
        							isNotUseable = true;
        							break;
        						}
        					}
        				}
        				if (isNotUseable) {
        					continue;
        				}
        				if (marketName!=null) {
        					// Example: name "A" with account "123" becomes "A:123"; submitEntrust
        					// later keeps only the text after the first colon.
        					list.add(marketName+":"+accountorData[1][i]);
        					marketCodes.add(marketName);
        				}
        			}
        		}

        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        /* 建立适配器，设定显示样式，
         * 设置下滑条的适配对象, 设置样式*/
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_simple_spinner_item ,list);
        adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
        marketSpinner.setAdapter(adapter);
        
        /*
         * 查找并记录界面主标题的左、右、中部显示变量
         * 对左右两侧设置监听
         * 对中部显示标题设置标题值
         * */
        leftLogo = (ImageView) findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
        
        rightLogo = (ImageView) findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);
       
        titleView = (TextView) findViewById(R.id.TitleText);
        titleView.setText(getResString(R.string.QuoteTransferBuySellActivity_shares)+titleStr);
        
        
        //设置交易菜单的Gird布局视图 flipper 与popupWindow
        flipper = new ViewFlipper(this);
        menuContainer = new LinearLayout(this);
        
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        
        tradeMenuGrid = new GridView(this);
        tradeMenuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        tradeMenuGrid.setSelector(R.drawable.toolbar_menu_item);
        // Four columns for the four menu entries, so the menu fits on one row.
        tradeMenuGrid.setNumColumns(4);
        tradeMenuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        tradeMenuGrid.setVerticalSpacing(10);
        tradeMenuGrid.setHorizontalSpacing(10);
        tradeMenuGrid.setPadding(10,10,10,10);
        tradeMenuGrid.setGravity(Gravity.CENTER);
        
        String[] tradeNames = getResStringArray(R.array.Trade2BankActivity_GridView_menus);
        int[] tradeIcons =
        {
        		R.drawable.zhanghuzhenduan, 
        		R.drawable.licaizhongxin, 
        		R.drawable.my_space,
        		R.drawable.zonghexuangu
        };
        ListAdapter adapter2 = createMenuAdapter(tradeNames,tradeIcons);
        tradeMenuGrid.setAdapter(adapter2);
        tradeMenuGrid.setOnItemClickListener(new BuySellMenuListener(this));//设置监听
        menuContainer.addView(tradeMenuGrid);

        flipper.addView(menuContainer);
        flipper.setFlipInterval(60000);
        
        
        //用视图 flipper 创建弹出菜单窗口
        popupWindow = new PopupWindow(flipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        popupWindow.setFocusable(true);
        popupWindow.update();
        
        //设置底部导航按钮菜单
        toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        // Five columns for the five entries of toolbarIcons.
        toolbarGrid.setNumColumns(5);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setHorizontalSpacing(5);
		
		ListAdapter adapter1 = createMenuAdapter(toolbarMenus,toolbarIcons);
        toolbarGrid.setAdapter(adapter1);
        
        toolbarGrid.setOnItemClickListener(new PopupItemClickListener(this));
        
    }
    
    @Override
    public void onClick(View v) {
    	// Indices 0 to 14 are used below, so this resource array needs at least 15 entries.
    	String[] tradeMessages = this.getResStringArray(R.array.QuoteTransferBuySellActivity_prompt_messages);
        //确认被点击
        if (v.getId() == R.id.confirm) {
        	StringBuffer messages = new StringBuffer();
        	Object selectedItem = marketSpinner.getSelectedItem();
        	// No account selected and no trade account in marketIdMap both show the same prompt,
        	// tradeMessages[4].
        	if (selectedItem == null) {
        		showErrorDialog(tradeMessages[4]);
        		return;
        	}
        	messages.append(tradeMessages[0] + selectedItem.toString() + "\n");
        	messages.append(tradeMessages[1] + this.titleStr + tradeMessages[2] + "\n");
        	
        	String trdacct = (String)marketIdMap.get(tradeMessages[3]);
        	if (trdacct == null || trdacct.trim().length()<=0) {
        		showErrorDialog(tradeMessages[4]);
        		return;
        	}
			String price   = priceEditText.getText().toString();
			String amount  = countEditText.getText().toString();
			// Only the amount is required here; an empty price still reaches the confirmation
			// dialog.
			if (amount==null || amount.trim().length()<=0) {
				showErrorDialog(tradeMessages[5]);
				return;
			}
        	String stkbd = (String)marketIdMap.get(tradeMessages[6]);
        	if (stkbd==null) stkbd = "";
        	messages.append(tradeMessages[7] + trdacct + "\n");
        	messages.append(tradeMessages[8] + stkbd + "\n");
        	messages.append(tradeMessages[9] + price + "\n");
        	messages.append(tradeMessages[10] + amount + "\n");
        	// Appended with no trailing newline, so the seat and appointment lines follow directly
        	// on the same line.
        	messages.append(tradeMessages[11]);

        	if(this.optIndex == 4 || this.optIndex==5){
        		messages.append(tradeMessages[12] + seatSnEditText.getText().toString() + "\n");
        		messages.append(tradeMessages[13] + appointSnEditText.getText().toString() + "\n");
        	}
            
            String title = tradeMessages[14];
            String message = messages.toString();
            
            // The dialog itself submits nothing; the order is sent only from the positive button's
            // listener.
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(getResString(R.string.btn_confirm), new ConfirmClickListener(this))
            .setNegativeButton(getResString(R.string.btn_cancel), new CancelClickListener(this));
            
            confirmDialog.show();
        } //点击确认按钮鼠标事件
        
        // Resetting the client first discards any reply still pending before the displayed results
        // are wiped.
        if (v.getId() == R.id.cancle) {
			commandClient.reset();
			this.clearResults();
        } //取消的事件处理
        
    }

    /*
     * 根据交易模式（买入/卖出）按股票代码发起查询
     * */
    void queryTradeInfo(String code) {
    	// Resetting the client and cancelling the timer before sending stops an earlier command or
    	// refresh from delivering a stale reply. Buy mode sends sendSecureCode and sell mode
    	// sendAccountInfo, both reporting to onResult.
    	this.showProgress();
    	this.querying = true;
    	commandClient.reset();
    	refreshTimer.cancel();
    	if (tradeMode == buyMode) {
    		commandClient.sendSecureCode(userType, userName, password, code, this);
    	} else if (tradeMode == sellMode) {
    		commandClient.sendAccountInfo(userType, userName, password, code, this);
    	}
    }

    /*
     * 为委托价格输入框设置输入过滤器
     * */
    void setPriceFilter() {
    	priceEditText.setFilters(new InputFilter[] { new NoopInputFilter(this) });
    }

    /*
     * 根据交易选项确定委托类别，提交委托
     * 交易选项 4、5 时同时提交席位号与约定号
     * */
    void submitEntrust() {
    	this.showProgress();
    	this.querying = false;
    	refreshTimer.cancel();
    	String appointSn;
    	String seatSn;
    	String bsFlag;
    	// Example: optIndex 3 gives flag "S1" with empty seat and appointment numbers; any value
    	// outside 0 to 5 gives "S".
    	switch (optIndex) {
    	case 0:
    		appointSn = "";
    		seatSn = "";
    		bsFlag = "S2";
    		break;
    	case 1:
    		appointSn = "";
    		seatSn = "";
    		bsFlag = "S3";
    		break;
    	case 2:
    		appointSn = "";
    		seatSn = "";
    		bsFlag = "S0";
    		break;
    	case 3:
    		appointSn = "";
    		seatSn = "";
    		bsFlag = "S1";
    		break;
    	case 4:
    		seatSn = seatSnEditText.getText().toString();
    		appointSn = appointSnEditText.getText().toString();
    		bsFlag = "S4";
    		break;
    	case 5:
    		seatSn = seatSnEditText.getText().toString();
    		appointSn = appointSnEditText.getText().toString();
    		bsFlag = "S5";
    		break;
    	default:
    		appointSn = "";
    		seatSn = "";
    		bsFlag = "S";
    		break;
    	}
    	commandClient.reset();
    	try {
    		CommandClient client = commandClient;
    		String marketIdText = (String) marketIdMap.get(getResString(R.string.tradeinfo_marketid));
    		// Missing or blank market id becomes 0; a non-numeric value throws
    		// NumberFormatException, caught below, and then no order is sent.
    		int marketId = marketIdText != null && marketIdText.trim().length() > 0 ? Integer.parseInt(marketIdText) : 0;
    		// Throws NullPointerException when nothing is selected, which the catch below
    		// swallows. Example: "A:123" sends "123"; text with no colon gives indexOf -1 and
    		// substring(0) keeps the whole string; text of one character or less sends "".
    		String account = marketSpinner.getSelectedItem().toString();
    		// Argument order is market id, account, password, code, flag, amount, price, then a
    		// fixed "0", seat and appointment numbers.
    		client.sendLoginCheck(marketId, account != null && account.trim().length() > 1 ? account.substring(account.indexOf(":") + 1) : "", password,
    				codeEditText.getText().toString(), "" + bsFlag, countEditText.getText().toString(),
    				priceEditText.getText().toString(), "0", seatSn, appointSn, this);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	// Stops refreshes while the screen is not visible; the cancelled timer cannot be restarted
    	// later.
    	refreshTimer.cancel();
    	this.active = false;
    }

	@Override
	protected final void onRefresh() {
		LinearLayout linearLayout=(LinearLayout)findViewById(R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams layoutParams=linearLayout.getLayoutParams();
		// Height is set in pixels, not density-independent units.
		layoutParams.height=30;
		linearLayout.setLayoutParams(layoutParams);
	}

	// MessageListener 消息监听
	@Override
	public final void onMessage(int msgId, Object param) {
	}//处理接收到的消息

	@Override
	public final void onResult(LoginPacket loginPack, ReplyData data) {
		try {
			// Read from the client rather than from the reply, so it reflects the last command
			// sent.
			int command_type = this.commandClient.getCommandType();
			if(data != null){
			
				String code = data.code;
				String text = data.text;
				String[][] rows = data.rows;
				// A reply with no rows is turned into one row by splitting text on NUL characters,
				// so rows is never null below and the null checks always pass.
				if (rows == null) {
					rows = new String[][] {
						StringUtil.splitString(text, "\0")
					};
				}
				
				switch(command_type){
				case 4108:    
				case 4109:{
					if (this.querying) this.hideProgress();
					
					// On success the rows are stored and a message with a null obj is posted;
					// clearResults posts the same handler with obj "clean", which is how the two
					// cases differ.
					if (code.equals("0000") || code.equals("0000")) {
						if (rows != null) {
							this.quoteRows = rows;
							Message message = new Message();
							this.clearHandler.sendMessage(message);
						}
					} else {
						// A failed query stops the client and timer so no further refresh runs,
						// then posts the reply text for display.
						commandClient.reset();
						this.refreshTimer.cancel();
						
						Message message = new Message();
						message.obj = text;
						errorHandler.sendMessage(message);
					}
					break;
				}
				case 4110:{
					if (!this.querying) this.hideProgress();
					
					if (code.equals("0000") || code.equals("0000")) {
						// A successful order clears the entered results, then posts the reply text
						// to the status handler like an error, so the user sees the server's
						// message either way.
						this.clearResults();
						
						if (rows != null) {
							Message message = new Message();
							message.obj = text;
							errorHandler.sendMessage(message);
						}
					} else {
						Message message = new Message();
						message.obj = text;
						errorHandler.sendMessage(message);
					}
					break;
				}//处理提交交易信息的网络响应
				}
			}
		} catch (Exception e) {
			// A null reply code throws here and is swallowed, so the progress dialog may stay
			// visible.
			e.printStackTrace();
		}
	}//接收响应事件

	@Override
	public final void onError() {
	}
	@Override
	public final void showProgress() {
		// Indeterminate and cancelable; each call replaces the progressDialog field with a new
		// dialog.
		progressDialog = ProgressDialog.show(this, "", getResString(R.string.progress_dialog_message), true, true);
	}
	@Override
	public final void onCancel() {
		this.hideProgress();
		
		// Posted instead of acting directly so the retry handling runs through the handler's
		// message queue.
		this.retryHandler.sendEmptyMessage(0);
	}  //取消网络查询


	/**
	 * Posting "clean" lets the handler tell a wipe apart from a successful query, which posts a
	 * null obj.
	 */
	void clearResults(){
		this.quoteRows = null;
		
		Message message = new Message();
		message.obj = "clean";
		this.clearHandler.sendMessage(message);
		
	}

	@Override
	public final void onClose() {
		this.hideProgress();
		
	}//关闭返回的接受回应
 
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// Resets the shared client before dropping this screen's reference, so a pending command
    	// does not report to a destroyed activity.
    	commandClient.reset();
    	commandClient = null;
    }//结束
    
}
