/*
 * Drives the life-square screens. Each sendReq method wraps a parameter object in a one-body
 * BiiRequest with a server method name, then hands it to requestData together with the name of its
 * matching callback. Most callbacks cast the reply to BiiResponse, take its first body and store
 * the result in the DataCenter singleton, then open a screen through change or render the home
 * view through loadView. The list, search and detail callbacks merge the returned apps into
 * DataCenter's app map by string id: known App objects are kept and new ones are added with status
 * 0. The update callback later sets update flags on those stored apps.
 */
package com.brinolin.bocmbca.controler;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.AdActivity;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.regex.RegexpBean;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.view.appground.AppGroundHome;
import com.brinolin.bocmbca.view.appground.AppGroundSearchResult;
import com.brinolin.bocmbca.view.appground.BranchListActivity;
import com.brinolin.bocmbca.view.hotapp.AppDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.CityListActivity;
import com.brinolin.bocmbca.view.hotapp.HotSearchActivity;
import com.brinolin.bocmbca.view.hotapp.ProvinceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @description app 生活广场 控制类
 */
public class AppGroundControler extends BaseControler {

	private static AppGroundControler agc;
/**
 * Scratch results of the id-matching loops: flag is shared by the first list callback and the
 * detail callback, flag1 belongs to the second list callback, and flag11 to the search callback. A
 * flag is read only after its loop has run at least once over a non-empty app map, so its value
 * always comes from the current call.
 */
boolean flag=false,flag1=false,flag11=false;
	private AppGroundControler() {

	}

	/**
	 * Created on the first call and reused afterwards, so the flag fields above persist across
	 * requests on this one instance.
	 */
	public static AppGroundControler getInstance() {
		if (agc == null) {
			agc = new AppGroundControler();
		}
		return agc;
	}

	@Override
	public void change(int viewId, Object obj) {
		// obj is not read here. Each case starts its activity with a bare Intent, so any data the
		// new screen needs has to be stored beforehand, as the callbacks do with DataCenter. An
		// unknown viewId starts nothing.
		switch (viewId) {
		case ConstantGloble.APP_GRUND_DETAIL:
			Intent appDetailIntent = new Intent(Main.getInstance(),
					AppDetailsActivity.class);
			Main.getInstance().startActivity(appDetailIntent);
			break;

		case ConstantGloble.APP_GRUND_SEARCH:

			Intent hotSearchIntent = new Intent(Main.getInstance(),
					HotSearchActivity.class);
			Main.getInstance().startActivity(hotSearchIntent);

			break;
		case ConstantGloble.APP_GRUND_SEARCH_RESULT:

			Intent searchResultIntent = new Intent(Main.getInstance(),
					AppGroundSearchResult.class);
			Main.getInstance().startActivity(searchResultIntent);

			break;

		case ConstantGloble.BRANCH_LIST_ACTIVITY:

			Intent branchIntent = new Intent(Main.getInstance(),
					BranchListActivity.class);
			Main.getInstance().startActivity(branchIntent);

			break;

		case ConstantGloble.PROVINCE:

			Intent provinceIntent = new Intent(Main.getInstance(),
					ProvinceList.class);
			Main.getInstance().startActivity(provinceIntent);

			break;
		case ConstantGloble.CITY:

			Intent cityIntent = new Intent(Main.getInstance(),
					CityListActivity.class);
			Main.getInstance().startActivity(cityIntent);

			break;

		}
	}

	@Override
	public void getData(int viewId, Object obj) {
		
	}

	@Override
	public void loadView(int viewId, Object obj) {

		// Only APPGROUND_HOME builds a view. For any other viewId, v stays null and null is what
		// reaches setView.
		android.view.View v = null;

		switch (viewId) {
		case ConstantGloble.APPGROUND_HOME:
			v = AppGroundHome.getInstance().loadView(obj);
			break;
		}

		Main.getInstance().setView(v, 3);
	}

	@Override
	public void responseUIChange(View v) {
	}

	@Override
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> regs) {
		return false;
	}



	/** 发送获取生活广场上 app 列表 */
	public void sendReqAppGroundList(Map<String, String> map) {
		// Same request shape as every sender in this class: a header, then a single body carrying
		// the server method name and the caller's map as params, placed in a one-element list.
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("appSearch");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);
		
		// The callback names are passed as strings and must match the method names in this class
		// exactly, so renaming a callback means changing the string here too.
		requestData("http://203.0.113.10:9083/bocmpa/appSearch.json", "post", request, "sendReqAppGroundListCallback",  
				"requestErrorCallback");
	}

	/** 获取生活广场上 app 列表 回调 */
	public void sendReqAppGroundListCallback(Object resultObj) {
		// The reply must be a BiiResponse with at least one body; an empty body list makes get(0)
		// throw IndexOutOfBoundsException.
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		
		// The result is expected to be a map whose contentList holds one map per app. The cast is
		// unchecked, so a wrong element type only fails later, when an element is used.
		List<Map<String, Object>> list = (List) ((Map<String, Object>) biiResponseBody
				.getResult()).get("contentList");
	
		Map<String, App> exsitMap = new HashMap<String, App>();
		Map<String, App> mmap = new HashMap<String, App>();
		
		// mmap starts as a copy of the current entries, so apps already known keep their App
		// objects, including status and update flags. New entries are then added on top.
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}
		
		for (int i = 0; i < list.size(); i++) {
		Map<String, Object> maps = list.get(i);
		
		// The id check runs only when DataCenter already holds apps. With an empty map the else
		// branch treats every entry as new.
		if (!(DataCenter.getInstance().getAppMap().isEmpty())&&(DataCenter.getInstance().getAppMap().size()!=0)) {
		// Example: stored keys are 3 and 8, and the entry id is 8. Key 3 sets flag to true, key 8
		// sets it to false and breaks, so no new App is made and the stored one already in mmap is
		// kept. For id 5, every key sets flag to true and a new App is added. Because of the
		// break, the result does not depend on key order.
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
		
		if(key!=null&&key.equals(String.valueOf(maps.get("id")))) {
		flag=false;
		break;
		}
		else
		{
		flag=true;	
		}
		}
		if(flag)
		{
		App ap = new App();
		// The id is turned into a string so it can match the String keys. An Integer 12 becomes
		// "12", and a missing id becomes "null".
		ap.setId(String.valueOf(maps.get("id")));
		ap.setBranchsAB((String) maps.get("branchsAB"));
		ap.setBranchNameList((List<String>) maps.get("branchNameList"));
		String url = (String) maps.get("iconUrl");
		// The icon URI is the server prefix followed by the relative iconUrl. A missing iconUrl
		// appends the text null.
		ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
		ap.setSynopsis((String) maps.get("synopsis"));
		ap.setName((String) maps.get("name"));
		// Only newly created apps get status "0"; existing entries keep whatever status they
		// already had.
		ap.setStatus("0");
		mmap.put(String.valueOf(maps.get("id")), ap);
		}
		}else
		{
		App ap = new App();
		ap.setId(String.valueOf(maps.get("id")));
		ap.setBranchsAB((String) maps.get("branchsAB"));
		String url = (String) maps.get("iconUrl");
		ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
		ap.setSynopsis((String) maps.get("synopsis"));
		ap.setName((String) maps.get("name"));
		ap.setBranchNameList((List<String>) maps.get("branchNameList"));
		ap.setStatus("0");
		mmap.put(String.valueOf(maps.get("id")), ap);
		}
		
		}
		// Replaces the stored app map with the merged copy and stores the raw contentList as the
		// app-ground list. Two entries in one reply with the same id leave only the later one in
		// mmap.
		DataCenter.getInstance().setAppMap(mmap);
		DataCenter.getInstance().setAppgroundList(list);
		
		// In local mode the home view is not loaded here; control passes to
		// HotAppControler.SendLocalize with a null argument.
		if (DataCenter.getInstance().isLocal()) {
			HotAppControler.getInstance().SendLocalize(null);
		} else {
			
			loadView(ConstantGloble.APPGROUND_HOME, null);
		}

	}
	/** 发送获取生活广场上 app 列表 */
	public void sendReqAppGroundList1(Map<String, String> map) {
		// Builds the same appSearch request as sendReqAppGroundList, but the reply goes to
		// sendReqAppGroundListCallback1.
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("appSearch");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/appSearch.json", "post", request, "sendReqAppGroundListCallback1",
				"requestErrorCallback");

	}

	/** 获取生活广场上 app 列表 回调 */
	public void sendReqAppGroundListCallback1(Object resultObj) {
		// Merges the reply the same way as sendReqAppGroundListCallback, using flag1 instead of
		// flag. Unlike that method, it always loads the home view and never checks local mode.
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		
		List<Map<String, Object>> list = (List) ((Map<String, Object>) biiResponseBody
				.getResult()).get("contentList");
		Map<String, App> exsitMap = new HashMap<String, App>();
		Map<String, App> mmap = new HashMap<String, App>();
		
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}
		
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> maps = list.get(i);
		
			if (!(DataCenter.getInstance().getAppMap().isEmpty())&&(DataCenter.getInstance().getAppMap().size()!=0)) {
			for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			
			if(key!=null&&key.equals(String.valueOf(maps.get("id")))) {
			flag1=false;
			break;
			}
			else
			{
			flag1=true;	
			}
			}
			if(flag1)
			{
			App ap = new App();
			ap.setId(String.valueOf(maps.get("id")));
			ap.setBranchsAB((String) maps.get("branchsAB"));
			ap.setBranchNameList((List<String>) maps.get("branchNameList"));
			String url = (String) maps.get("iconUrl");
			ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
			ap.setSynopsis((String) maps.get("synopsis"));
			ap.setName((String) maps.get("name"));
			ap.setStatus("0");
			mmap.put(String.valueOf(maps.get("id")), ap);
			}
			}else
			{
			App ap = new App();
			ap.setId(String.valueOf(maps.get("id")));
			ap.setBranchsAB((String) maps.get("branchsAB"));
			String url = (String) maps.get("iconUrl");
			ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
			ap.setSynopsis((String) maps.get("synopsis"));
			ap.setName((String) maps.get("name"));
			ap.setBranchNameList((List<String>) maps.get("branchNameList"));
			ap.setStatus("0");
			mmap.put(String.valueOf(maps.get("id")), ap);
			}
			
			}
			
			DataCenter.getInstance().setAppMap(mmap);
			DataCenter.getInstance().setAppgroundList(list);

		loadView(ConstantGloble.APPGROUND_HOME, null);
	

	}
	
	/** 发送获取生活广场上 搜索结果列表 */
	public void sendReqAppGroundSearchResultList(Map<String, String> map) {
		// Same appSearch request again; only the callback differs, and that callback treats the
		// reply as search results.
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("appSearch");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/appSearch.json", "post", request, "sendReqAppGroundSearchResultListtCallback",
				"requestErrorCallback");

	}
	/** 获取生活广场上 搜索结果列表 回调 */
	public void sendReqAppGroundSearchResultListtCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
	
		// Here contentList is cast to fastjson's JSONArray instead of List, so the reply must have
		// been parsed by fastjson. Any other list type throws ClassCastException.
		JSONArray list = (JSONArray)((Map<String, Object>) biiResponseBody
				.getResult()).get("contentList");
		
		Map<String, App> exsitMap = new HashMap<String, App>();
		Map<String, App> mmap = new HashMap<String, App>();
		
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}
		
		for (int i = 0; i < list.size(); i++) {
			// Each element is cast to a map; the merge that follows matches the other list
			// callbacks and uses flag11.
			Map<String, Object> maps = (Map<String, Object>) list.get(i);
			
			if (!(DataCenter.getInstance().getAppMap().isEmpty())&&(DataCenter.getInstance().getAppMap().size()!=0)) {
				for (String key : DataCenter.getInstance().getAppMap().keySet()) {
				
				if(key!=null&&key.equals(String.valueOf(maps.get("id")))) {
				flag11=false;
				break;
				}
				else
				{
				flag11=true;	
				}
				}
				if(flag11)
				{
				App ap = new App();
				ap.setId(String.valueOf(maps.get("id")));
				ap.setBranchsAB((String) maps.get("branchsAB"));
				String url = (String) maps.get("iconUrl");
				ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
				ap.setSynopsis((String) maps.get("synopsis"));
				ap.setBranchNameList((List<String>) maps.get("branchNameList"));
				ap.setName((String) maps.get("name"));
				ap.setStatus("0");
				mmap.put(String.valueOf(maps.get("id")), ap);
				}
				}else
				{
				App ap = new App();
				ap.setId(String.valueOf(maps.get("id")));
				ap.setBranchsAB((String) maps.get("branchsAB"));
				String url = (String) maps.get("iconUrl");
				ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
				ap.setSynopsis((String) maps.get("synopsis"));
				ap.setBranchNameList((List<String>) maps.get("branchNameList"));
				ap.setName((String) maps.get("name"));
				ap.setStatus("0");
				mmap.put(String.valueOf(maps.get("id")), ap);
				}
		
		}
		
		DataCenter.getInstance().setAppMap(mmap);
		// The returned list is stored as the search result list, not as the app-ground list, so
		// the home list keeps its previous contents.
		DataCenter.getInstance().setSearchResultList(list);

		

		// An empty result sends the search screen back through HotSearchActivity.getInstance()
		// instead of opening an empty result screen.
		if (list.size() == 0) {

			HotSearchActivity.getInstance().back();

		} else {
			change(ConstantGloble.APP_GRUND_SEARCH_RESULT, list);
		}

	
	}
	/** 发送获取广告详情 */
	public void sendReqAdDetail(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		// Requests adDetail with the caller's map. The reply opens AdActivity directly instead of
		// going through change.
		body.setMethod("adDetail");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/adDetail.json", "post", request, "sendReqAdDetailCallback",
				"requestErrorCallback");

	}
	/** 发送获取广告详情 回调 */
	public void sendReqAdDetailCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// The whole result map is stored as the ad detail before AdActivity starts.
		Map<String, Object> map = (Map<String, Object>) biiResponseBody
				.getResult();
		
		DataCenter.getInstance().setAdDetailmap(map);	
		
		Intent intent = new Intent(Main.getInstance(), AdActivity.class);
		Main.getInstance().startActivity(intent);
	}
	
	/** 发送获取APP详情 */
	public void sendReqAppDetail(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		// Fetches one app's details; the reply is a single app map rather than a contentList.
		body.setMethod("getAppDetail");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/getAppDetail.json", "post", request, "sendReqAppDetailCallback",
				"requestErrorCallback");
	}
	/** 发送获取APP详情 回调 */
	public void sendReqAppDetailCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// The result is the app's own map, so the merge below handles exactly one id and needs no
		// outer loop.
		Map<String, Object> maps = (Map<String, Object>) biiResponseBody
				.getResult();
		
		Map<String, App> mmap = new HashMap<String, App>();
		
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}
		// Same id check as the list callbacks, sharing the flag field with
		// sendReqAppGroundListCallback. An id already in the map keeps its stored App, and an
		// unknown id is added with status "0".
		if (!(DataCenter.getInstance().getAppMap().isEmpty())&&(DataCenter.getInstance().getAppMap().size()!=0)) {
			for (String key : DataCenter.getInstance().getAppMap().keySet()) {
					
			if(key!=null&&key.equals(String.valueOf(maps.get("id")))) {
			flag=false;
			break;
			}
			else
			{
			flag=true;	
			}
			}
			if(flag)
			{
				App ap = new App();
				ap.setId(String.valueOf(maps.get("id")));
				ap.setBranchsAB((String) maps.get("branchsAB"));
				String url = (String) maps.get("iconUrl");
				ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
				ap.setSynopsis((String) maps.get("synopsis"));
				ap.setName((String) maps.get("name"));
				ap.setBranchNameList((List<String>) maps.get("branchNameList"));
				ap.setStatus("0");
				mmap.put(String.valueOf(maps.get("id")), ap);
			}
			}else
			{
				App ap = new App();
				ap.setId(String.valueOf(maps.get("id")));
				ap.setBranchsAB((String) maps.get("branchsAB"));
				String url = (String) maps.get("iconUrl");
				ap.setIconURI("http://203.0.113.10:9083/bocmpa/" + url);
				ap.setSynopsis((String) maps.get("synopsis"));
				ap.setBranchNameList((List<String>) maps.get("branchNameList"));
				ap.setName((String) maps.get("name"));
				ap.setStatus("0");
				mmap.put(String.valueOf(maps.get("id")),ap);
			}
		// Stores the merged map and the raw detail map, then opens the detail screen.
		DataCenter.getInstance().setAppMap(mmap);
		DataCenter.getInstance().setAppdetailsList(maps);	
	
		change(ConstantGloble.APP_GRUND_DETAIL, maps);
	}
	
	/** 发送下载APP */
	public void sendReqAppDownload(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("id", "59");
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("downloadApp");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		// Sends the caller's map as params for downloadApp.
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/downloadApp.json", "post", request, "sendReqAppDownloadCallback",
				"requestErrorCallback");
	}
	/** 发送下载App 回调 */
	public void sendReqAppDownloadCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		Map<String, Object> map = (Map<String, Object>) biiResponseBody
				.getResult();
		// Reads the url field from the result map. The result must be a map, or the cast throws
		// ClassCastException.
		String url=(String)map.get("url");

}
	
	/** 发送获取搜索热词列表 */
	public void SendReqHotSearchListForApp(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getSearchWords");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		// The hot-word request is sent with null params.
		body.setParams(null);
		list.add(body);
		request.setRequest(list);
		requestData("http://203.0.113.10:9083/bocmpa/getSearchWords.json", "post", request, "SendReqHotSearchListForAppCallback",
				"requestErrorCallback");

	}
		/** 发送获取搜索热词列表 Callback */
		public void SendReqHotSearchListForAppCallback(Object resultObj) {
			BiiResponse response = (BiiResponse) resultObj;
			List<BiiResponseBody> body = response.getResponse();
			BiiResponseBody biiResponseBody = body.get(0);
		
			// The result itself must be a JSONArray of hot words. It is stored first, then the
			// search screen opens.
			JSONArray hotWords = (JSONArray)biiResponseBody.getResult();
			DataCenter.getInstance().setHotWordList(hotWords);
			change(ConstantGloble.APP_GRUND_SEARCH, hotWords);
		}
	
	
	/** 获取网点信息 */
	public void SenqRedBranchList(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getBranchList");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		// The callback name here does not follow the sender's name, and the string must still
		// match the method declared below.
		requestData("http://203.0.113.10:9083/bocmpa/getBranchList.json", "post", request, "SendReqBranchListCallback",
				"requestErrorCallback");
		
	}
	/**获取网点信息  回调 */
	public void SendReqBranchListCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// The result map's branchList is stored whole, then the branch list screen opens.
		List<Map<String, Object>> list = (List) ((Map<String,Object>) biiResponseBody
				.getResult()).get("branchList");
		DataCenter.getInstance().setBranchList(list);
		change(ConstantGloble.BRANCH_LIST_ACTIVITY, list);
	}
	
	/** 获取省份列表 */
	public void SenqRedProvinceList(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("provinceList");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/provinceList.json", "post", request, "SenqRedProvinceListCallback",
				"requestErrorCallback");
		
	}
	/**获取省份列表  回调 */
	public void SenqRedProvinceListCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// The province reply result is a bare JSONArray, not wrapped in a map.
		JSONArray list =(JSONArray)biiResponseBody.getResult();
		DataCenter.getInstance().setProvinceList(list);
		change(ConstantGloble.PROVINCE, list);
	}
	
	/** 获取城市列表 */
	public void SenqRedCityList(Map<String, String> map) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("cityList");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		list.add(body);
		request.setRequest(list);

		requestData("http://203.0.113.10:9083/bocmpa/cityList.json", "post", request, "SenqRedCityListCallback",
				"requestErrorCallback");
		
	}
	/**获取城市列表  回调 */
	public void SenqRedCityListCallback(Object resultObj) {
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// Same shape as the province callback: a bare JSONArray is stored, then the city screen
		// opens.
		JSONArray list =(JSONArray)biiResponseBody.getResult();
		DataCenter.getInstance().setCityList(list);
		change(ConstantGloble.CITY, list);
	}
	
	
	/** 发送获取 app 更新信息 */
	public void sendReqforAppupdate(Object resultObj) {
		final BiiHeader head = new BiiHeader();
		BiiRequest request = new BiiRequest();
		
		Map<String, Object> map = new HashMap<String, Object>();
        
			// appId -> 版本号
			map.put("558", "1.0.0");

		request.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getUpdateInfo");
		List<BiiRequestBody> list = new ArrayList<BiiRequestBody>();
		// resultObj is sent as the params exactly as received.
		body.setParams(resultObj);
		list.add(body);
		request.setRequest(list);
		requestData("http://203.0.113.10:9083/bocmpa/getUpdateInfo.json", "post", request, "sendReqforAppupdateCallback",
				"requestErrorCallback");
	}
	/** 返回需要升级的app 列表 */
	@SuppressWarnings("unchecked")
	public void sendReqforAppupdateCallback(Object resultObj) {
		Log.i("lst", "in===============");
		
		BiiResponse response = (BiiResponse) resultObj;
		List<BiiResponseBody> body = response.getResponse();
		BiiResponseBody biiResponseBody = body.get(0);
		// The result must be a list with one map per app that has update info.
		List<Map<String,Object>> list = (List)biiResponseBody.getResult();
		Map<String, App> map1 =DataCenter.getInstance().getAppMap();
		
		boolean forceflag;
		boolean updateflag;

		for (int i = 0; i < list.size(); i++) {
			// 生活广场上的 每个app 返回来的 内容
			Map<String, Object> result = list.get(i);

			String id = String.valueOf(result.get("id"));
			 // Each entry must carry both isForcedUpdate and hasUpdate as booleans. A missing key
			 // unboxes null and throws NullPointerException.
			 forceflag = (Boolean)result.get("isForcedUpdate");
			 updateflag = (Boolean)result.get("hasUpdate");
			 
			// Ids with no App in the map are skipped, so update info can only mark apps already
			// merged in by the list, search or detail callbacks.
			App app = map1.get(id);
			if (app != null) {
				app.setForceUpdate(forceflag);
				app.setUpdate(updateflag);
				map1.put(app.getId(), app);
			}
			
		}
		// The map read from DataCenter is written back after its Apps are updated.
		DataCenter.getInstance().setAppMap(map1);

	}
	
	
	
	
}
