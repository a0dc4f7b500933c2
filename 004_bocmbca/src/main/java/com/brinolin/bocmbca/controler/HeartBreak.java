/*
 * Lazily created singleton controller that sends a keepalive request through the inherited
 * requestData path, carrying the current conversation id from DataCenter. The reply goes through
 * the base handler's errorMessage check first, so an error status is handled there. The success
 * callback only reads the first response body, and the UI-facing overrides do nothing.
 */
package com.brinolin.bocmbca.controler;

import android.view.View;

import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.regex.RegexpBean;

import java.util.ArrayList;
import java.util.List;

public class HeartBreak extends BaseControler{
	private static HeartBreak hb = null;
	private HeartBreak(){}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static HeartBreak getInstance(){
		if(hb == null){
			hb = new HeartBreak();
		}
		return hb;
	}
	@Override
	public void responseUIChange(View view) {
	}
	/**
	 * 发送心跳包
	 */
	public void sendReqForHeartBreak(){

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);

		BiiRequestBody body1 = new BiiRequestBody();
		// Depends on DataCenter already holding a conversation id from one of the conversation
		// requests.
		body1.setConversationId(DataCenter.getInstance().getmConversationID());
		body1.setMethod("");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body1.setParams(null);
		bodyList.add(body1);
		re.setRequest(bodyList);
		
		//发送请求
		requestData(BASE_HTTP_URL, "post",re,"sendReqForHeartBreakCallback","requestErrorCallback");
	}
	/**
	 * 发送心跳包返回
	 * @param resultObj
	 */
	public void sendReqForHeartBreakCallback(Object resultObj){
		// Reached only after the base handler has accepted the status, and only the first body is
		// read.
		BiiResponse res = (BiiResponse)resultObj;
		BiiResponseBody resBody =  res.getResponse().get(0);

		resBody.getResult();
	}
	@Override
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> arr) {
		return false;
	}
	@Override
	public void loadView(int tabID, Object data) {
	}
	@Override
	public void getData(int tabID, Object data) {
	}
	@Override
	public void change(int tabID, Object data) {
	}
}
