/*
 * Lazily created singleton controller for the life-service screens. loadView puts the life-service
 * home view into the main activity's slot 2, and change opens either the merchant-activity or the
 * coupon-details activity. Each query method wraps its params in a request with a single body and
 * hands it to requestData, together with the names of its success and error callbacks. Each
 * success callback reads the first response body, stores the result in DataCenter and only then
 * calls change, so the data is stored before the activity is opened.
 */
package com.brinolin.bocmbca.controler;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.regex.RegexpBean;
import com.brinolin.bocmbca.view.lifeservice.LifeServiceHome;
import com.brinolin.bocmbca.view.lifeservice.PreferentialActivity;
import com.brinolin.bocmbca.view.lifeservice.PreferentialDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeServiceControler extends BaseControler
{
	private static LifeServiceControler	lsc;

	public static LifeServiceControler getInstance()
	{
		if (lsc == null)
		{
			lsc = new LifeServiceControler();
		}
		return lsc;
	}

	private LifeServiceControler()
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
		// Any method code other than LIFESERVICE_HOME leaves view null, and that null is still
		// passed to setView.
		switch (method)
		{
		case ConstantGloble.LIFESERVICE_HOME:
			view = LifeServiceHome.getInstance().loadView(obj);
			break;
		}
		Main.getInstance().setView(view, 2);
	}

	@Override
	public void getData(int method, Object obj)
	{
	}

	@Override
	public void change(int method, Object obj)
	{
		// Other method codes are ignored, and obj is never put into the Intents of the started
		// activities.
		switch (method)
		{
		case ConstantGloble.MERCHANT_ACTIVITY:
			Intent it = new Intent(Main.getInstance(), PreferentialActivity.class);
			Main.getInstance().startActivity(it);
			break;
		case ConstantGloble.PREFERENCE_DETAILS:
			Intent it1 = new Intent(Main.getInstance(), PreferentialDetailsActivity.class);
			Main.getInstance().startActivity(it1);
			break;

		}
	}

	/**
	 * 查询地址接口
	 */
	public void SenqRedNearMerchantBranch(Map<String, String> params)
	{
		// Builds a request with a default header and exactly one body whose method name matches
		// the endpoint path; the first callback string names SenqRedNearMerchantBranchCallback
		// below.
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("nearMerchantBranch");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(params);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/nearMerchantBranch.json", "post", re, "SenqRedNearMerchantBranchCallback",
				"requestErrorCallback");

	}

	public void SenqRedNearMerchantBranchCallback(Object obj)
	{
		BiiResponse res = (BiiResponse) obj;
		// Only the first response body is read. An empty response list makes get(0) throw, and a
		// result that is not a map with a JSON-array contentList entry makes the casts throw.
		BiiResponseBody resBody = res.getResponse().get(0);
		@SuppressWarnings("rawtypes")
		JSONArray m = (JSONArray) ((Map) resBody.getResult()).get("contentList");
		// Stored before change runs, so the merchant list is already in DataCenter when
		// PreferentialActivity is started.
		DataCenter.getInstance().setMerchantList(m);
		change(ConstantGloble.MERCHANT_ACTIVITY, m);
	}

	/**
	 * 优惠详情接口
	 */
	public void SenqRedCouponListByMB(Map<String, String> params)
	{
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("couponListByMB");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(params);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.10:9083/bocmpa/couponListByMB.json", "post", re, "SenqRedCouponListByMBCallback",
				"requestErrorCallback");

	}

	public void SenqRedCouponListByMBCallback(Object obj)
	{
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resBody = res.getResponse().get(0);
		// Here the result itself is expected to be a JSON array, unlike the map in the merchant
		// callback, and any other type makes the cast throw.
		JSONArray result = (JSONArray) resBody.getResult();
		DataCenter.getInstance().setCouByMap(result);
		change(ConstantGloble.PREFERENCE_DETAILS, result);
	}

}
