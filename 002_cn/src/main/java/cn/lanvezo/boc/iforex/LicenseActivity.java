/*
 * Shows a license agreement screen whose text is fetched from the server as a prompt message
 * during onCreate, then waits for the user to agree or cancel. Agreeing stores acceptance through
 * PersonalInfoLocalDataManager, calls the static ancestor_listener with ancestor_view, and closes
 * the screen. Cancelling clears acceptance and closes it. Both buttons also log a Baidu statistics
 * event when BocApplication.BaiDuTongJi_Flag is set.
 */
package cn.lanvezo.boc.iforex;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPromptMsgHandler;

import com.baidu.mobstat.StatActivity;
import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;

public class LicenseActivity extends StatActivity
{
	/**
	 * Both fields are static, so every instance shares them. The screen that opens this activity
	 * must set them before OK is clicked, because the OK handler calls ancestor_listener without a
	 * null check.
	 */
	public static View ancestor_view = null;
	public static View.OnClickListener ancestor_listener = null;
	
	private ImageView ok_button = null;
	private ImageView cancel_button = null;
	private TextView content_text = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boc_license_layout);
		
		ok_button = (ImageView)findViewById(R.id.boc_license_ok_button);
		cancel_button = (ImageView)findViewById(R.id.boc_license_cancel_button);
		content_text = (TextView)findViewById(R.id.boc_license_content);
		
		// Must run after the findViewById calls above, because it writes into content_text.
		setContent();
		
		ok_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				ok_button.setImageResource(R.drawable.bocpresslicenseagree);
				
				PersonalInfoLocalDataManager.SetLicenseAccepted(LicenseActivity.this);
				
				// Runs before finish() so the opening screen can react to the acceptance while
				// this activity is still closing.
				ancestor_listener.onClick(ancestor_view);
				
				finish();
				
				//供数据统计用
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(LicenseActivity.this, "account_manage", "用户注册协议_同意");
				}
			}
		});
		// Swaps in the pressed image on any touch event. Returning false leaves the event
		// unconsumed, so the click listener still fires and sets the normal image again.
		ok_button.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				
				ok_button.setImageResource(R.drawable.bocpresslicenseagree_pressed);
				return false;
			}
		});
		cancel_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				cancel_button.setImageResource(R.drawable.bocpresslicensecancel);
				
				PersonalInfoLocalDataManager.UnSetLicenseAccepted(LicenseActivity.this);
				
				finish();
				
				//供数据统计用
				if (BocApplication.BaiDuTongJi_Flag) {
					StatService.onEvent(LicenseActivity.this, "AccountManage", "regist_cancel_click");
				}
			}
		});
		cancel_button.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				cancel_button.setImageResource(R.drawable.bocpresslicensecancel_pressed);
				return false;
			}
		});
	}
	
	/**
	 * Sends a request carrying the application id and the prompt key for the register agreement,
	 * and asks GetPromptMsgHandler for the text. Any exception leaves the text as the empty
	 * string, so the screen still opens with a blank body.
	 */
	private void setContent()
	{
		String license_content = "";
		try
		{
			Client client = ClientAdaptor.getClientInfo(this);
			OperationData operationData = new OperationDataAdaptor();
			operationData.setApplicationId(BaseActivity.appId);
			operationData.setRsvdStr1("boc_prompt_msg_register_agreement");
			license_content = GetPromptMsgHandler.getPromptMsg(client, operationData);
		}
		catch(Exception e) 
		{
		}
		content_text.setText(license_content.replace("\r", ""));//TextView的换行是\n ，\n\r 会出现两次换行
		// Lets the TextView scroll its own content, so long agreement text can be read inside the
		// view.
		content_text.setMovementMethod(new ScrollingMovementMethod());
	}
}
