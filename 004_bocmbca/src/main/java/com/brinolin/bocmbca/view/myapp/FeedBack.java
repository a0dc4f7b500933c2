/*
 * Lets the user type feedback and send it. The send button rejects empty text and text longer than
 * 200 characters. Otherwise it packs the text, a fixed product code and the app version into a map
 * and passes it to MyAppControler. The back button closes the screen.
 */
package com.brinolin.bocmbca.view.myapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.globle.ConstantGloble;

import java.util.HashMap;
import java.util.Map;

public class FeedBack extends Activity implements View.OnClickListener{
	private Button btnBack;
	private EditText et;
	private Button btnfeed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		et = (EditText)findViewById(R.id.et_feed);
		btnfeed = (Button)findViewById(R.id.btnte);
		btnfeed.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btnte:
			// Empty text shows a toast and breaks out before anything is sent.
			if(et.getText().toString().length()==0){
				Toast.makeText(this, "您输入的内容为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Counts characters: exactly 200 passes, while 201 is rejected with a too-long toast.
			if(et.getText().length()>200){
				Toast.makeText(this, "您输入的内容过长", Toast.LENGTH_SHORT).show();
				break;
			}else{
				Map<String, String> map = new HashMap<String, String>();
				map.put("content", et.getText().toString());
				map.put("product", "BOCMPCA");
				map.put("version", ConstantGloble.VERSION);
				// The thanks toast follows at once. The text box is not cleared, so tapping send
				// again submits the same text again.
				MyAppControler.getInstance().SenqRedFeedBack(map);
				Toast.makeText(this, "感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
