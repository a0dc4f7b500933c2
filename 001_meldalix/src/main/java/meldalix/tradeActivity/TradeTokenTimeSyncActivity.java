/*
 * Collects an account, password, token serial number and a current and next token code, and sends
 * them in one request through the shared CommandClient from AppConfig.marketData, with this
 * activity as the ResponseListener. onResult asks the client for its command type and acts only on
 * 0x1027. A failing code goes to errorHandler. On success, any reply text is shown as a toast and
 * a back-key event is handed to onKeyDown. onCancel and onClose hide the progress dialog and
 * report through completeHandler and errorHandler.
 */
package meldalix.tradeActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.AppConfig;
import app.GtActivity;

import app.viewActivity.R;

import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;

import app.util.StringUtil;

public class TradeTokenTimeSyncActivity extends GtActivity implements
		View.OnClickListener, ResponseListener {
	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText tokenSerialEdit;
	private EditText currentTokenEdit;
	private EditText nextTokenEdit;
	private CommandClient tradeService;
	private Handler errorHandler= new TokenTimeSyncHandler(this);
	private Handler completeHandler=new TokenTimeSyncFailHandler(this);
	private ImageView backLogo;
	private ImageView queryLogo;
	@Override
	public final void onResult(LoginPacket request, ReplyData response) {
		Message message;
		// Read first. Progress is hidden for every reply, but a null response or any other command
		// type does nothing more.
		int commandType=this.tradeService.getCommandType();
		hideProgress();
		if(response!=null)
		{
			String code = response.code;
			String text=response.text;
			String[][] rows=response.rows;
			if(rows==null)
			{
			rows=new String[][]{StringUtil.splitString(text, "\0")};
			}
			switch(commandType){
			case 0x1027:
				// A code other than "0000" sends the reply text to errorHandler and returns,
				// skipping the back-key step.
				if (!code.equals("0000")) {
					message=new Message();
					message.obj=text;
					errorHandler.sendMessage(message);
					return;
				}
				else if(text!=null&&!text.equals("")){
					// the reply comes on the request thread, and a toast needs the main one
					runOnUiThread(() -> Toast.makeText(this.getApplicationContext(),text, Toast.LENGTH_LONG).show());
				}
				
				// Runs after a "0000" reply whether or not there was text to show.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			
				return ;
			}
				
		}
	}

	
	@Override
	public final void onError() {
		
	}

	
	@Override
	public final void onCancel() {
		hideProgress();
		// Sends an empty message (what 0) with no text, unlike onClose, which sends the
		// connect-failed string to errorHandler.
		this.completeHandler.sendEmptyMessage(0);
	}

	
	@Override
	public final void onClose() {
		hideProgress();
		Message message=new Message();
		message.obj=getResString(R.string.connectfailed);
		this.errorHandler.sendMessage(message);
	}

	
	@Override
	public final void showProgress() {
		// Indeterminate and cancelable. It is kept in the inherited progressDialog field that
		// hideProgress is called for.
		progressDialog=ProgressDialog.show(this,"",getResString(R.string.progress_dialog_message),true,true);
		
	}
	/**
	 * Confirm checks the fields in screen order and shows the prompt for the first empty one:
	 * account 0, password 1, serial 2, current token 3, next token 4. It sends only when all five
	 * are filled. sendQuote takes the token values in the order current, next, serial, not the
	 * order they are checked.
	 */
	@Override
	public void onClick(View view)
	{
		String [] prompts=null;
	      if (view.getId() == R.id.confirm)
	      {
	        prompts = getResStringArray(R.array.TradeTokenTimeSyncActivity_prompt_messages);
	        if ((this.accountEdit.getText() == null) || (this.accountEdit.getText().toString().equals("")))
	          this.showErrorDialog(prompts[0]);
	        else if ((this.passwordEdit.getText() == null) || (this.passwordEdit.getText().toString().equals("")))
	          this.showErrorDialog(prompts[1]);
	        else if ((this.tokenSerialEdit.getText() == null) || (this.tokenSerialEdit.getText().toString().equals("")))
	          this.showErrorDialog(prompts[2]);
	        else if ((this.currentTokenEdit.getText() == null) || (this.currentTokenEdit.getText().toString().equals("")))
	          this.showErrorDialog(prompts[3]);
	        else if ((this.nextTokenEdit.getText() == null) || (this.nextTokenEdit.getText().toString().equals("")))
	          this.showErrorDialog(prompts[4]);
	        else {
	          this.showProgress();
	          this.tradeService.sendQuote(this.accountEdit.getText().toString(),
	          this.passwordEdit.getText().toString(), this.currentTokenEdit.getText().toString(),
	          this.nextTokenEdit.getText().toString(), this.tokenSerialEdit.getText().toString(), this);
	        }
	      }
	      
	      else if (view.getId() == R.id.cancle)
	      {
	        // Clears every field, including an account that onCreate prefilled.
	        this.accountEdit.setText("");
	        this.passwordEdit.setText("");
	        this.tokenSerialEdit.setText("");
	        this.currentTokenEdit.setText("");
	        this.nextTokenEdit.setText("");
	      }
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.trade_token_sync_layout);
		  this.tradeService = AppConfig.marketData;
		  ((Button)findViewById(R.id.confirm)).setOnClickListener(this);
		  ((Button)findViewById(R.id.cancle)).setOnClickListener(this);
		  this.accountEdit = ((EditText)findViewById(R.id.accEditText));
		  this.passwordEdit = ((EditText)findViewById(R.id.pwdEditText));
		  this.tokenSerialEdit = ((EditText)findViewById(R.id.tokenserialnumber));
		  this.currentTokenEdit = ((EditText)findViewById(R.id.currenttoken));
		  this.nextTokenEdit = ((EditText)findViewById(R.id.nexttoken));
		  String account;
		  // The starting intent must carry extras. A missing or empty "account" leaves the field
		  // blank for the user to fill.
		  account = getIntent().getExtras().getString("account");
		  if ((account != null) && (!account.equals(""))) {
			  this.accountEdit.setText(account);
		  }
		  this.backLogo=(ImageView) findViewById(R.id.backLogo);
		  // Both logos use this activity as their touch listener, which it inherits from
		  // GtActivity.
		  this.backLogo.setOnTouchListener(TradeTokenTimeSyncActivity.this);
		  this.queryLogo=((ImageView) findViewById(R.id.queryLogo));
		  this.queryLogo.setOnTouchListener(this);
	}
	
}
