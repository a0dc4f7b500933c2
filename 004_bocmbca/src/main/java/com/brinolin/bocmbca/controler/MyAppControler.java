/*
 * Lazily created singleton controller for the "my app" area. loadView shows the my-app home view
 * in the main activity's slot 1, and change opens the message or web activity. Four request
 * methods each send one request body to requestData, along with the names of their success and
 * error callbacks. The message-list, life-app-list and update-info callbacks store the first
 * response body's result in DataCenter. After that, the message callback opens the message screen,
 * and the update-info callback reports back to MyWeb or Logo depending on DataCenter's
 * update-origin flag.
 */
package com.brinolin.bocmbca.controler;

import android.content.Intent;
import android.view.View;

import com.brinolin.bocmbca.Logo;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.MyWeb;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.regex.RegexpBean;
import com.brinolin.bocmbca.view.myapp.Mine;
import com.brinolin.bocmbca.view.myapp.MyAppHome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAppControler extends BaseControler
{
	private static MyAppControler	myApp;

	public static MyAppControler getInstance()
	{
		if (myApp == null)
		{
			myApp = new MyAppControler();
		}
		return myApp;
	}

	private MyAppControler()
	{
	}

	@Override
	public void responseUIChange(View loadView)
	{
	}

	@Override
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> regs)
	{
		return false;
	}

	@Override
	public void loadView(int method, Object obj)
	{
		View view = null;
		// Only MYAPP_HOME yields a view; any other code passes null to setView.
		switch (method)
		{
		
		case ConstantGloble.MYAPP_HOME:
			view = MyAppHome.getInstance().loadView(obj);
			break;
			
		}
		Main.getInstance().setView(view, 1);
	}

	@Override
	public void getData(int method, Object obj)
	{
	}

	@Override
	public void change(int method, Object obj)
	{
		// obj is not forwarded to either activity, and codes other than MY_MESSAGE and WEB do
		// nothing.
		switch (method)
		{
		case ConstantGloble.MY_MESSAGE:
			Intent it = new Intent(Main.getInstance(), Mine.class);
			Main.getInstance().startActivity(it);
			break;	
		case ConstantGloble.WEB:
			Intent it2 = new Intent(Main.getInstance(), MyWeb.class);
			Main.getInstance().startActivity(it2);
			break;
			
		}
	}

	/**
	 * 查询消息专用接口
	 */
	public void SenqRedMessageList(Map<String, String> params)
	{
		// One default header and exactly one body, whose method name matches the endpoint file
		// name; the callback string names SenqRedMessageListCallback below.
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("messageList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(params);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/messageList.json", "post", re, "SenqRedMessageListCallback",
				"requestErrorCallback");
	}

	public void SenqRedMessageListCallback(Object obj)
	{
		// Expects at least one response body whose result is a map; an empty list makes get(0)
		// throw, and another result type makes the cast throw.
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resBody = res.getResponse().get(0);
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) resBody.getResult();
		DataCenter.getInstance().setMessageList(result);
		// The message map is stored before the Mine activity is started, and the activity is
		// opened only after that.
		change(ConstantGloble.MY_MESSAGE, result);
	}

	/**
	 * 意见反馈提交接口
	 */
	public void SenqRedFeedBack(Map<String, String> params)
	{
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("feedbackAdd");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(params);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/feedbackAdd.json", "post", re, "SenqRedFeedBackCallback",
				"requestErrorCallback");
	}

	public void SenqRedFeedBackCallback(Object obj)
	{
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resBody = res.getResponse().get(0);
		@SuppressWarnings("unchecked")
		Map<String, String> result = (Map<String, String>) resBody.getResult();
	}

	/**
	 * 启动请求赋值
	 */
	public void sendReqLife()
	{
		// Unlike the other requests in this class, no params are set on the body, so the request
		// carries only the method name.
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("lifeAppList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/lifeAppList.json", "post", re, "sendReqLifeCallback",
				"requestErrorCallback");
	}

	public void sendReqLifeCallback(Object obj)
	{
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resBody = res.getResponse().get(0);
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) resBody.getResult();
		// Only stores the map; no view is loaded and no activity is started here.
		DataCenter.getInstance().setLifeMap(result);
		
	}

	/**
	 * 客户端更新信息接口
	 */
	public void SenqRedlientUpdateInfo(Map<String, String> params)
	{
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("clientUpdateInfo");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(params);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/clientUpdateInfo.json", "post", re, "SenqRedlientUpdateInfoCallback",
				"requestErrorCallback");
	}

	/**
	 * Expects the first response body's result to be a map; a different type makes the cast throw
	 * before anything is stored.
	 */
	@SuppressWarnings("unchecked")
	public void SenqRedlientUpdateInfoCallback(Object obj)
	{
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> result = (Map<String, Object>) resBody.getResult();
		DataCenter.getInstance().setUpDateList(result);
		// isUpdateFrom chooses who receives the result: true returns it to MyWeb, false to Logo,
		// and in both cases the update data is stored first.
		if(DataCenter.getInstance().isUpdateFrom())
		{
			MyWeb.getInstance().backResult();
		}
		else
		{
			Logo.getInstance().backResult();
		}
	}

}
