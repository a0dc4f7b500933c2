/*
 * Lets the user replace an old password with a new one entered twice, for one of three password
 * kinds picked by a ToolsBar tab, and sends the change through the shared CommandClient from
 * AppConfig.marketData. onCreate wires the fields, the tabs and two menu grids. onMessage reacts
 * to a tab switch by clearing the fields and swapping labels and length limits. onClick validates
 * the entries and sends the request for the current tab, with this activity as the
 * ResponseListener. onResult turns the reply into Messages for the activity's Handlers, and
 * showResultDialog shows the outcome. toolsBar.selectedIndex is the state that tab switching and
 * request dispatch share.
 */
package meldalix.tradeActivity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;

import meldalix.control.ToolsBar;

import app.viewActivity.R;

import java.util.Hashtable;
import java.util.Vector;

import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;

import app.util.StringUtil;

public class TradeModifyPwdActivity extends GtActivity implements
		View.OnClickListener, MessageListener, ResponseListener{
	private int userType;
	private String userName;
	private String password;
	private ViewFlipper menuFlipper;
	GridView toolbarGrid;
	private GridView menuGrid;
	private TextView oldPwdLabel;
	private final byte TAB_FIRST=0;
	private final byte TAB_SECOND=1;
	private final byte TAB_THIRD=2;
	/**
	 * These 0 and 1 are the same values onResult writes as literals into message.what for accepted
	 * and rejected replies.
	 */
	private final byte RESULT_SUCCESS=0;
	private final byte RESULT_FAILURE=1;
	
	private int []toolbarIcons={R.drawable.home,
			R.drawable.zixuan,R.drawable.info,
			R.drawable.trade,R.drawable.more};
	private String []toolbarMenus;
	private String []toolsBarItems;
	private CommandClient tradeService;
	ToolsBar toolsBar;
	private TextView newPwdLabel;
	private TextView confirmPwdLabel;
	PopupWindow popupWindow;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	EditText oldPwdEdit;
	private LinearLayout menuLayout;
	LinearLayout tradeLayout;
	boolean isRunning=true;
	/**
	 * One watcher instance is attached to all three edit fields in onCreate, so it sees changes
	 * from every field.
	 */
	private TextWatcher inputWatcher=new ModifyPwdInputWatcher(this);

	private Handler refreshHandler=new ModifyPwdRefreshHandler(this);
	
	private Handler messageHandler=new ModifyPwdMessageHandler(this);
	Hashtable dataTable=new Hashtable(225);
	Vector dataList=new Vector();
	private Handler clearHandler=new ModifyPwdClearHandler(this);
	
	/**
	 * Sent by the reset button, and by onResult ahead of the result message, so the clear request
	 * is queued before the outcome.
	 */
	void sendCleanMessage() {
		Message message = new Message();
		message.obj = "clean";
		this.clearHandler.sendMessage(message);
	}
	
	private Handler errorHandler=new ModifyPwdErrorHandler(this);
	
	public TradeModifyPwdActivity() {

	}
	/**
	 * Shows at most one result dialog. The dialogShowing flag is set after the first one, so later
	 * results are dropped until its OK (ModifyPwdResultClickListener) clears it.
	 */
	public final void showResultDialog(Message message) {
		
		try {
			// The progress dialog is hidden even when a dialog is already up and this result is
			// dropped.
			hideProgress();
			if (this.dialogShowing == false) {
				new AlertDialog.Builder(this).setTitle(
						GtActivity.getResString(R.string.dialog_title))
						.setMessage(message.obj.toString()).setPositiveButton(
								GtActivity.getResString(R.string.btn_confirm),
								new ModifyPwdResultClickListener(this)).show();
				this.dialogShowing = true;
				
			}
		} catch (Throwable throwable) {
			
			// A null message.obj throws inside the builder call and lands here, so no dialog
			// appears and dialogShowing stays false.
			throwable.printStackTrace();
		}
		
	}

	

	/**
	 * Builds one Message for messageHandler: obj carries the reply text, and what is 1 when the
	 * code is not "0000", otherwise 0. A null response sends nothing. A null code throws, and the
	 * catch only logs it, so no result message is sent then either.
	 */
	@Override
	public final void onResult(LoginPacket request,
			ReplyData response) {
		try {
			if(response!=null)
			{
				String code=response.code;
				String text = response.text;
				String [][]rows=response.rows;
				// A reply without a table is split on NUL characters into a single row, so rows is
				// only null afterwards if splitString returns null.
				if (rows == null){
					rows = new String[][] { StringUtil.splitString(
							text, "\0") };
				}
				// The clean message goes out first, so when both handlers share a looper the clear
				// is handled before the result.
				sendCleanMessage();
				Message message = new Message();
				message.obj = text;
				if (!code.equals("0000") && !code.equals("0000")) {
					message.what = 1;
				}
				else if (rows != null) {
					// For "0000" what becomes 0, the same value a new Message already holds.
					message.what = 0;
				}
				this.messageHandler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	
	/**
	 * Empty, so unlike onCancel and onClose this leaves any progress dialog showing.
	 */
	@Override
	public final void onError() {
		
	}

	/**
	 * Registered with the ToolsBar through setListener in onCreate. value must be a boxed Integer
	 * tab index, and id is not read. Choosing the current tab again does nothing. A new tab clears
	 * all three fields and takes its labels from the resource array in groups of three: tab n uses
	 * entries 3n to 3n+2, so tab 1 uses 3, 4 and 5. Tab 0 limits input to 15 characters and tabs 1
	 * and 2 to 8. An index past 2 clears the fields but keeps the old labels and limits.
	 */
	@Override
	public final void onMessage(int id, Object value) {
		String[] labels=null;
		 int selected=((Integer)value).intValue();
		  if (selected != this.toolsBar.selectedIndex){
			  // Stored before the switch, because onClick later reads the same index to pick the
			  // request.
			  this.toolsBar.selectedIndex = selected;
		// Clearing first matters because a LengthFilter only limits new input, so no leftover text
		// longer than the new limit stays.
		this.oldPwdEdit.setText("");
		this.newPwdEdit.setText("");
		this.confirmPwdEdit.setText("");
		labels=GtActivity.getResStringArray(R.array.TradeModifyPwdActivity_labes);
		switch (this.toolsBar.selectedIndex) {
		case 0:
			
			this.oldPwdLabel.setText(labels[0]);
			this.newPwdLabel.setText(labels[1]);
			this.confirmPwdLabel.setText(labels[2]);
			
			 // setFilters replaces the whole filter array, so the previous tab's limit does not
			 // carry over.
			 this.oldPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
			 this.newPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
			 this.confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
			 return;
		case 1:
			this.oldPwdLabel.setText(labels[3]);
			this.newPwdLabel.setText(labels[4]);
			this.confirmPwdLabel.setText(labels[5]);
			this.oldPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
			this.newPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
			this.confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
			 return;
		case 2:
			 this.oldPwdLabel.setText(labels[6]);
		      this.newPwdLabel.setText(labels[7]);
		      this.confirmPwdLabel.setText(labels[8]);
		      this.oldPwdEdit=((EditText)findViewById(R.id.oldPwdEditText));
			    this.newPwdEdit=((EditText)findViewById(R.id.newPwdEditText));
			    this.confirmPwdEdit=((EditText)findViewById(R.id.confirmPwdEditText));
			    this.oldPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
				 this.newPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
				 this.confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(8)});
		}
		  }
	}

	
	
	@Override
	public final void onCancel() {
		hideProgress();
		  this.errorHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onClose() {
		hideProgress();
		
	}

	/**
	 * Indeterminate and cancelable, so the back key can dismiss it while the request runs. It is
	 * stored in the inherited progressDialog field.
	 */
	@Override
	public final void showProgress() {
		 progressDialog= ProgressDialog.show(this, "",
			       GtActivity.getResString( R.string.progress_dialog_message), true,
			       true);
		
	}
	/**
	 * Confirm stops at the first problem and shows its prompt: blank old (0), blank new (1), blank
	 * confirm (2), new shorter than 6 (3), weak pattern (4), confirm not equal to new (5). Blank
	 * means empty after trim(), but the length-6 check counts the untrimmed text, so spaces count.
	 * Progress is shown and a request sent only when every check passes. Reset only queues the
	 * clean message.
	 */
	@Override
	public void onClick(View view)
	{
	    if (view.getId() == R.id.confirm)
	    {
	      String oldPwd = this.oldPwdEdit.getText().toString();
	      String newPwd = this.newPwdEdit.getText().toString();
	      String confirmPwd = this.confirmPwdEdit.getText().toString();
	      String [] prompts=GtActivity.getResStringArray(R.array.TradeModifyPwdActivity_prompt_messages);
	      String result;
	      if ((oldPwd != null) && (oldPwd.trim().length() > 0))
	      {
	        if ((newPwd != null) && (newPwd.trim().length() > 0))
	        {
	          if ((confirmPwd != null) && (confirmPwd.trim().length() > 0))
	          {
	            if (newPwd.length() < 6)
	            {
	              result = prompts[3];
	            }
	            else
	            {
	              // reject passwords with too many repeated or evenly stepped characters
	              boolean valid;
	              if ((newPwd != null) && (newPwd.trim().length() > 0))
	              {
	                StringBuffer buffer = new StringBuffer(newPwd);
	                int sameCount = 0;
	                int pos = 0;
	                int lastStep = 0;
	                int stepCount = 0;
	                // Visits each adjacent pair once. sameCount counts equal pairs anywhere in the
	                // text, and stepCount counts pairs whose difference equals the previous
	                // pair's. For "123456" all five steps are 1, which gives stepCount 4, so it
	                // fails. "123457" ends on a step of 2, which gives 3, so it passes. "aabbcc"
	                // gives sameCount 3 and stepCount 0 and passes, but "aaaaa" gives sameCount 4
	                // and fails.
	                while (pos < buffer.length())
	                {
	                  char current = buffer.charAt(pos);
	                  // The last character has no partner, so the walk ends there.
	                  if (pos + 1 >= buffer.length())
	                    break;
	                  char next = buffer.charAt(pos + 1);
	                  if (current == next)
	                    sameCount++;
	                  // The first pair is skipped because lastStep holds no earlier difference
	                  // yet.
	                  stepCount = pos != 0 && lastStep == next - current ? stepCount + 1 : stepCount;
	                  pos++;
	                  lastStep = next - current;
	                }
	                // Both limits are inclusive, so exactly 3 still passes.
	                valid = sameCount <= 3 && stepCount <= 3;
	              }
	              else
	              {
	                valid = false;
	              }
	              if (!valid)
	                result = prompts[4];
	              else if (!newPwd.equals(confirmPwd))
	                result = prompts[5];
	              else
	                result = "OK";
	            }
	          }
	          else
	          {
	            result = prompts[2];
	          }
	        }
	        else
	        {
	          result = prompts[1];
	        }
	      }
	      else
	      {
	        result = prompts[0];
	      }
	      if (!result.equals("OK"))
	      {
	        showErrorDialog(result);
	      }
	      else
	      {
	        // Tab 0 and any unexpected index send the same request. Tab 1 uses sendCheck, and
	        // tab 2 uses sendPayment with 1 instead of 2.
	        showProgress();
	        // The request reads the fields again instead of the checked locals. userType and
	        // userName come from the intent extras read in onCreate.
	        if (this.toolsBar.selectedIndex == 0)
	          this.tradeService.sendPayment(this.userType, this.userName, this.oldPwdEdit.getText().toString(), this.newPwdEdit.getText().toString(), 2, this);
	        else if (this.toolsBar.selectedIndex == 1)
	          this.tradeService.sendCheck(this.userType, this.userName, this.oldPwdEdit.getText().toString(), this.newPwdEdit.getText().toString(), this);
	        else if (this.toolsBar.selectedIndex == 2)
	          this.tradeService.sendPayment(this.userType, this.userName, this.oldPwdEdit.getText().toString(), this.newPwdEdit.getText().toString(), 1, this);
	        else
	          this.tradeService.sendPayment(this.userType, this.userName, this.oldPwdEdit.getText().toString(), this.newPwdEdit.getText().toString(), 2, this);
	      }
	    }
	    else if (view.getId() == R.id.reset)
	    {
	      sendCleanMessage();
	    }
	}

	/**
	 * Missing extras leave userType 0, userName and password null, and an empty title. The fields,
	 * labels and ToolsBar set up here are what onMessage and onClick later use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
		this.toolsBarItems = GtActivity.getResStringArray(R.array.TradeModifyPwdActivity_toolsbar_items);
		// The field refers to the shared client object, so setting it to null in onDestroy only
		// drops this activity's reference.
		this.tradeService = AppConfig.marketData;
		this.isRunning = true;
		setContentView(R.layout.trade_modify_pwd_layout);
		if(AppConfig.screenType.equals("HVGA"))
		{
			Message message = new Message();
			 handler.sendMessage(message);
		}
		
		this.tradeLayout = ((LinearLayout)findViewById(R.id.TradeBuySell));
		Bundle extras = getIntent().getExtras();
		String titleStr="";
		
        if (extras != null)
        {
          this.userType = extras.getInt("userType");
          this.userName = extras.getString("userName");
          this.password = extras.getString("password");
           titleStr = extras.getString("titleStr");
        }
        ((Button)findViewById(R.id.confirm)).setOnClickListener(this);
        ((Button)findViewById(R.id.reset)).setOnClickListener(this);
        this.oldPwdLabel = ((TextView)findViewById(R.id.oldPwdTextView));
        this.newPwdLabel = ((TextView)findViewById(R.id.newPwdTextView));
        this.confirmPwdLabel = ((TextView)findViewById(R.id.confirmPwdTextView));
        this.oldPwdEdit = ((EditText)findViewById(R.id.oldPwdEditText));
        this.newPwdEdit = ((EditText)findViewById(R.id.newPwdEditText));
        this.confirmPwdEdit = ((EditText)findViewById(R.id.confirmPwdEditText));
        // 15 is also the limit onMessage gives tab 0.
        this.oldPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
        this.newPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
        this.confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter. LengthFilter(15)});
        this.oldPwdEdit.addTextChangedListener(inputWatcher);
        this.newPwdEdit.addTextChangedListener(inputWatcher);
        this.confirmPwdEdit.addTextChangedListener(inputWatcher);
        this.leftLogo=((ImageView)findViewById(R.id.backLogo));
        this.leftLogo.setOnTouchListener(this);
        this.rightLogo=((ImageView)findViewById(R.id.queryLogo));
        this.rightLogo.setOnTouchListener(this);
        this.titleView=(TextView)findViewById(R.id.TitleText);
        this.titleView.setText(titleStr);
        this.toolsBar = ((ToolsBar)findViewById(R.id.mytoolsbar));
		// Items are added in resource order, so item i is tab i in onMessage and onClick.
		for(int i=0;i < this.toolsBarItems.length;i++){
		 this.toolsBar.addItem(this.toolsBarItems[i]);
		}
        this.toolsBar.setArrowColor(-855310);
        this.toolsBar.setListener(this);
        this.menuFlipper = new ViewFlipper(this);
        this.menuLayout = new LinearLayout(this);
        this.menuLayout.setOrientation(LinearLayout.VERTICAL);
        this.menuGrid = new GridView(this);
        this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
        this.menuGrid.setNumColumns(4);
        this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        this.menuGrid.setVerticalSpacing(10);
        this.menuGrid.setHorizontalSpacing(10);
        this.menuGrid.setPadding(10, 10, 10, 10);
        this.menuGrid.setGravity(Gravity.CENTER);
        this.menuGrid.setAdapter(createMenuAdapter(GtActivity.getResStringArray(R.array.Trade2BankActivity_GridView_menus),
                new int[]{R.drawable.zhanghuzhenduan,
                	R.drawable.licaizhongxin,R.drawable.my_space,
                	R.drawable.zonghexuangu}));
        this.menuGrid.setOnItemClickListener(new ModifyPwdMenuClickListener(this));
        this.menuLayout.addView(this.menuGrid);
        this.menuFlipper.addView(this.menuLayout);
        this.menuFlipper.setFlipInterval(60000);
        // The popup wraps the flipper holding the four-entry menu grid. It is made focusable so it
        // takes key input while open.
        this.popupWindow = new PopupWindow(this.menuFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.menu_bg));
        this.popupWindow.setFocusable(true);
        this.popupWindow.update();
        this.toolbarGrid = ((GridView)findViewById(R.id.GridView_toolbar));
        this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        this.toolbarGrid.setNumColumns(5);
        this.toolbarGrid.setGravity(Gravity.CENTER);
        this.toolbarGrid.setHorizontalSpacing(5);
        this.toolbarGrid.setAdapter(createMenuAdapter(this.toolbarMenus, this.toolbarIcons));
        // Five columns match the five toolbar icons and labels.
        this.toolbarGrid.setOnItemClickListener(new ModifyPwdPopupClickListener(this));
        
	}
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    // Resets the shared client before this activity drops its reference to it.
	    this.tradeService.reset();
	    this.tradeService = null;
	  }
	  @Override
	  protected void onPause()
	  {
	    super.onPause();
	    this.isRunning = false;
	}	
	
}
