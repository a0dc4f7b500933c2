/*
 * Builds one-call request envelopes for a portal server, sends them through the inherited
 * requestData, and handles each reply in a callback named in that call. Each callback takes the
 * first response body, stores the result in the DataCenter singleton, and then loads the home view
 * or starts an Activity on Main. The app map in DataCenter is shared state: the list and search
 * callbacks merge new App entries into it, and SenqReqForDownloadPathCallback reads and updates
 * those entries. Startup calls run in a chain: sendReqCityCodeCallback writes the "city"
 * preferences, SendAdList reads them, and its callback then requests the app list, whose callback
 * loads the home view.
 */
package com.brinolin.bocmbca.controler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.Main;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.download.Async;
import com.brinolin.bocmbca.httpConnection.bii.BiiHeader;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponse;
import com.brinolin.bocmbca.httpConnection.bii.BiiResponseBody;
import com.brinolin.bocmbca.regex.RegexpBean;
import com.brinolin.bocmbca.util.Ads;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.util.Utils;
import com.brinolin.bocmbca.view.appground.BranchListActivity;
import com.brinolin.bocmbca.view.hotapp.AppDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.CouponDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.HistorySearchActivity;
import com.brinolin.bocmbca.view.hotapp.HotAppHome;
import com.brinolin.bocmbca.view.hotapp.SearchResultActivity;
import com.brinolin.bocmbca.view.myapp.MyAppHome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 应用商店控制类
 * 
 */
public class HotAppControler extends BaseControler {

	/**
	 * The one shared instance, created lazily by getInstance; it is never reset, so the controller
	 * fields below keep their values for the life of the process.
	 */
	private static HotAppControler hac = null;

	/**
	 * 构造函数
	 */
	private HotAppControler() {

	}

	/**
	 * 单实例
	 */
	public static HotAppControler getInstance() {

		// The first call creates the instance; every later call returns that same object. There is
		// no locking around the check.
		if (hac == null) {

			hac = new HotAppControler();
		}

		return hac;
	}

	/**
	 * 重写ui切换接口
	 */
	@Override
	public void responseUIChange(View v) {

	}

	/**
	 * 重写验证后操作
	 */
	@Override
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> alist) {

		// No validation happens in this controller; every list of rules gets false.
		return false;
	}

	/**
	 * 重写loadView
	 */
	@Override
	public void loadView(int position, Object obj) {

		// Only HOTAPP_HOME builds a view. Any other position leaves v null, and that null is still
		// passed to setView below.
		View v = null;

		switch (position) {

		case ConstantGloble.HOTAPP_HOME:
			v = HotAppHome.getInstance().loadView(obj);
			break;

		default:
			break;
		}

		Main.getInstance().setView(v, 0);
	}

	/**
	 * 重写change, status操作
	 */
	@Override
	public void change(int position, Object obj) {

		Intent intent = null;

		// Each case opens its screen as a new Activity started from Main. The obj argument is not
		// passed on, so target screens must read their data from DataCenter, where each callback
		// stores it before calling change.
		switch (position) {

		case ConstantGloble.HOTAPP_HOME_DETAIL:
			intent = new Intent(Main.getInstance(), AppDetailsActivity.class);
			Main.getInstance().startActivity(intent);
			break;

		case ConstantGloble.HISTORY_SEARCH:
			intent = new Intent(Main.getInstance(),
					HistorySearchActivity.class);
			Main.getInstance().startActivity(intent);
			break;
		case ConstantGloble.BRANCH_LIST_ACTIVITY:
			Intent it3 = new Intent(Main.getInstance(),
					BranchListActivity.class);
			// The string "home" travels in the Intent's type field, so BranchListActivity can read
			// it with getType.
			it3.setType("home");
			Main.getInstance().startActivity(it3);
			break;
		case ConstantGloble.HOT_SEARCH_RESULT:
			Intent in3 = new Intent(Main.getInstance(),
					SearchResultActivity.class);
			Main.getInstance().startActivity(in3);
			break;
		case ConstantGloble.COUPON_DETAILS:
			Intent in4 = new Intent(Main.getInstance(),
					CouponDetailsActivity.class);
			Main.getInstance().startActivity(in4);
			break;
		default:
			break;
		}
	}

	@Override
	public void getData(int position, Object obj) {

	}

	/**
	 * Instance fields, not locals, so they keep their last value between replies. flag belongs to
	 * sendReqAppGroundListCallback and flag1 to sendReqHotRecommendSearchCallback.
	 */
	boolean flag = false;
	boolean flag1 = false;

	/**
	 * 应用商店主页面接口
	 * 
	 * @param home
	 */
	public void sendReqAppGroundList(Map<String, String> home) {

		// Each request in this class has the same shape: an empty header and a single body holding
		// the server method name and its parameter map, wrapped in a one-element list.
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		// The parameters are fixed: an empty keyword and the first page of 10 records for the
		// Android channel.
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", ""); // 关键字
		map.put("channelName", "Android"); // 设备系统类型
		map.put("startPosition", "0");// 起始位置
		map.put("numberOfRecords", "10");// 每页显示的条数
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("hotRecommendList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		bodyList.add(body);
		re.setRequest(bodyList);

		// The third and fourth strings name the methods that handle success and error. The success
		// name must match a method in this class exactly, so a rename must change both places.
		requestData("http://203.0.113.21:9083/portal/hotRecommendList.json",
				"post", re, "sendReqAppGroundListCallback",
				"requestErrorCallback");

	}

	/**
	 * The result is a JSON array of app maps. The callback builds a new map: it first copies every
	 * existing entry, so apps already known keep their state, and then adds the items whose id is
	 * not yet a key.
	 */
	public void sendReqAppGroundListCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;

		List<BiiResponseBody> resBodys = res.getResponse();
		BiiResponseBody resBody = resBodys.get(0);
		JSONArray array = (JSONArray) resBody.getResult();

		// 处理相关数据
		Map<String, App> mmap = new HashMap<String, App>();
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}

		for (int i = 0; i < array.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) array.get(i);

			// Both sides of the OR test the same thing, that the stored map is non-empty. The else
			// branch handles an empty map by adding every item.
			if (!(DataCenter.getInstance().getAppMap().isEmpty())
					|| DataCenter.getInstance().getAppMap().size() != 0) {

				// A match sets flag false and breaks, and a miss sets it true. After the loop,
				// flag is true only when the id matched no key. Example: with keys {"3","7"}, id 7
				// ends false and is skipped, while id 9 ends true and a new App is added.
				for (String key : DataCenter.getInstance().getAppMap().keySet()) {

					if (key != null
							&& key.equals(String.valueOf(map.get("id")))) {

						flag = false;

						break;

					} else {

						flag = true;
					}
				}
				if (flag) {
					App app = new App();
					app.setId(String.valueOf(map.get("id")));
					app.setBranchsAB((String) map.get("branchsAB"));
					app.setBranchNameList((List<String>) map
							.get("branchNameList"));
					// The server sends iconUrl as a relative path, so the portal base path is put
					// in front of it.
					app.setIconURI("http://203.0.113.21:9083/portal/"
							+ (String) map.get("iconUrl"));
					app.setSynopsis((String) map.get("synopsis"));

					app.setName((String) map.get("name"));
					// Status "0" marks a newly listed app. SenqReqForDownloadPathCallback later
					// sets status "3" on the same App object.
					app.setStatus("0");
					mmap.put(String.valueOf(map.get("id")), app);
				}
			} else {

				App app = new App();

				app.setId(String.valueOf(map.get("id")));
				app.setBranchsAB((String) map.get("branchsAB"));
				app.setIconURI("http://203.0.113.21:9083/portal/"
						+ (String) map.get("iconUrl"));
				app.setSynopsis((String) map.get("synopsis"));

				app.setName((String) map.get("name"));
				app.setStatus("0");
				app.setBranchNameList((List<String>) map.get("branchNameList"));

				mmap.put(String.valueOf(map.get("id")), app);
			}

		}

		// The merged map replaces the stored one, and the raw array is kept as the hot list before
		// the home view is built, so the view sees both.
		DataCenter.getInstance().setAppMap(mmap);
		DataCenter.getInstance().setHotList(array);

		loadView(ConstantGloble.HOTAPP_HOME, null);
	}

	/**
	 * 历史搜索接口
	 * 
	 * @param hot
	 */
	public void sendReqHotRecommendSearch(Map<String, String> hot) {

		// The caller's map goes to the server unchanged as the appSearch parameters.
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("appSearch");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(hot);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/appSearch.json",
				"post", re, "sendReqHotRecommendSearchCallback",
				"requestErrorCallback");
	}

	/**
	 * The result is a map whose "contentList" array is merged into the app map the same way as in
	 * sendReqAppGroundListCallback, using flag1.
	 */
	public void sendReqHotRecommendSearchCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;

		List<BiiResponseBody> resBodys = res.getResponse();
		BiiResponseBody resBody = resBodys.get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();
		JSONArray m1 = (JSONArray) m.get("contentList");

		// 处理相关数据
		Map<String, App> mmap = new HashMap<String, App>();
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}

		for (int i = 0; i < m1.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map0 = (Map<String, Object>) m1.get(i);

			if (!(DataCenter.getInstance().getAppMap().isEmpty())
					|| DataCenter.getInstance().getAppMap().size() != 0) {
				for (String key : DataCenter.getInstance().getAppMap().keySet()) {

					if (key != null
							&& key.equals(String.valueOf(map0.get("id")))) {

						flag1 = false;
						break;

					} else {

						flag1 = true;
					}
				}
				if (flag1) {
					App app = new App();
					app.setId(String.valueOf(map0.get("id")));
					app.setBranchsAB((String) map0.get("branchsAB"));
					app.setIconURI("http://203.0.113.21:9083/portal/"
							+ (String) map0.get("iconUrl"));
					app.setSynopsis((String) map0.get("synopsis"));
					app.setBranchNameList((List<String>) map0
							.get("branchNameList"));
					app.setName((String) map0.get("name"));
					app.setStatus("0");
					mmap.put(String.valueOf(map0.get("id")), app);
				}
			} else {
				App app = new App();
				app.setId(String.valueOf(map0.get("id")));
				app.setBranchsAB((String) map0.get("branchsAB"));
				app.setIconURI("http://203.0.113.21:9083/portal/"
						+ (String) map0.get("iconUrl"));
				app.setSynopsis((String) map0.get("synopsis"));

				app.setName((String) map0.get("name"));
				app.setBranchNameList((List<String>) map0.get("branchNameList"));

				app.setStatus("0");
				mmap.put(String.valueOf(map0.get("id")), app);
			}

		}

		DataCenter.getInstance().setAppMap(mmap);

		// An empty result returns to the history search screen through its back method. Otherwise
		// the search result screen opens, and it reads from the lists stored here.
		DataCenter.getInstance().setAllApp(m1);
		if (m1.size() == 0) {

			HistorySearchActivity.getInstance().back();
		} else {
			change(ConstantGloble.HOT_SEARCH_RESULT, m);
		}

	}

	/**
	 * 优惠券搜索接口
	 * 
	 * @param CPonSh
	 */
	public void sendReqCouponSearch(Map<String, String> CPonSh) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("couponSearch");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(CPonSh);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/couponSearch.json",
				"post", re, "sendReqCouponSearchCallback",
				"requestErrorCallback");
	}

	/**
	 * Coupon results are only stored as the coupon pre-list. They are not merged into the app map.
	 */
	public void sendReqCouponSearchCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();

		JSONArray m1 = (JSONArray) m.get("contentList");

		DataCenter.getInstance().setCouponPreList(m1);
		if (m1.size() == 0) {

			HistorySearchActivity.getInstance().back();
		} else {
			change(ConstantGloble.HOT_SEARCH_RESULT, m);
		}
	}

	/**
	 * 搜索搜索接口
	 * 
	 * @param CPonSh
	 */
	public void sendReqAppSearch(Map<String, String> CPonSh) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("appSearch");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(CPonSh);
		bodyList.add(body);
		re.setRequest(bodyList);
		requestData("http://203.0.113.21:9083/portal/appSearch.json",
				"post", re, "sendReqAppSearchCallback", "requestErrorCallback");
	}

	/**
	 * The apps found are stored as the pre-list only. Unlike sendReqHotRecommendSearchCallback,
	 * this callback adds nothing to the app map.
	 */
	public void sendReqAppSearchCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();

		JSONArray arr = (JSONArray) m.get("contentList");

		DataCenter.getInstance().setPreList(arr);
		if (arr.size() == 0) {

			HistorySearchActivity.getInstance().back();
		} else {
			change(ConstantGloble.HOT_SEARCH_RESULT, m);
		}
	}

	/**
	 * 热词搜索
	 * 
	 * @param home
	 */
	public void sendReqHotResultList(Map<String, String> home) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", ""); // 关键字
		// branchId is the "id" of the city map stored by sendReqCityCodeCallback. String.valueOf
		// turns a missing id into the text "null".
		map.put("branchId",
				String.valueOf((DataCenter.getInstance().getCityMap()
						.get("id"))));
		map.put("channelName", "Android"); // 设备系统类型
		map.put("startPosition", "0");// 起始位置
		map.put("numberOfRecords", "10");// 每页显示的条数

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("hotRecommendList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/hotRecommendList.json",
				"post", re, "sendReqHotResultListCallback",
				"requestErrorCallback");
	}

	/**
	 * The result is a plain JSON array that is merged into the app map, stored as the hot search
	 * result, and then shown on the search result screen.
	 */
	public void sendReqHotResultListCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		JSONArray array = (JSONArray) resBody.getResult();

		// 处理相关数据
		Map<String, App> mmap = new HashMap<String, App>();
		for (String key : DataCenter.getInstance().getAppMap().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAppMap().get(key));
		}
		for (int i = 0; i < array.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) array.get(i);

			if (!(DataCenter.getInstance().getAppMap().isEmpty())
					|| DataCenter.getInstance().getAppMap().size() != 0) {
				for (String key : DataCenter.getInstance().getAppMap().keySet()) {

					// This test does not depend on key. The loop either breaks on its first pass,
					// or it rebuilds and puts the same new App once for each existing key. Either
					// way, one entry is added for each id that was absent.
					if (DataCenter.getInstance().getAppMap()
							.containsKey(String.valueOf(map.get("id")))) {
						break;
					}
					App app = new App();
					app.setId(String.valueOf(map.get("id")));
					app.setBranchsAB((String) map.get("branchsAB"));
					app.setIconURI("http://203.0.113.21:9083/portal/"
							+ (String) map.get("iconUrl"));
					app.setSynopsis((String) map.get("synopsis"));
					app.setBranchNameList((List<String>) map
							.get("branchNameList"));

					app.setName((String) map.get("name"));
					app.setStatus("0");
					mmap.put(String.valueOf(map.get("id")), app);
				}
			} else {
				App app = new App();

				app.setId(String.valueOf(map.get("id")));
				app.setBranchsAB((String) map.get("branchsAB"));
				app.setIconURI("http://203.0.113.21:9083/portal/"
						+ (String) map.get("iconUrl"));
				app.setSynopsis((String) map.get("synopsis"));
				app.setName((String) map.get("name"));
				app.setBranchNameList((List<String>) map.get("branchNameList"));

				app.setStatus("0");
				mmap.put(String.valueOf(map.get("id")), app);
			}

		}

		DataCenter.getInstance().setAppMap(mmap);

		DataCenter.getInstance().setHotSearchResult(array);

		change(ConstantGloble.HOT_SEARCH_RESULT, array);
	}

	/**
	 * 应用详情
	 * 
	 * @param home
	 */
	public void sendReqAppDetail(Map<String, String> home) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getAppDetail");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(home);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/getAppDetail.json",
				"post", re, "sendReqAppDetailCallback", "requestErrorCallback");
	}

	/**
	 * The detail map is stored before the detail Activity starts, because that screen gets nothing
	 * through the Intent.
	 */
	public void sendReqAppDetailCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();

		DataCenter.getInstance().setAppdetailsList(m);
		change(ConstantGloble.HOTAPP_HOME_DETAIL, m);
	}

	/**
	 * 下载应用
	 * 
	 * @param downloadmap
	 */
	public void sendReqAppDownload(Map<String, String> downloadmap) {

		// 下载地址有没有规则
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		Map<String, String> map = new HashMap<String, String>();
		map.put("id", "59");

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("downloadApp");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		// The server receives the caller's downloadmap as the parameters.
		body.setParams(downloadmap);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/downloadApp.json",
				"post", re, "sendReqAppDownloadCallback", "requestErrorCallback");
	}

	public void sendReqAppDownloadCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();

		String s = (String) m.get("url");

	}

	/**
	 * 获得当前城市
	 */
	public void sendReqCityCode(Map<String, String> citycode) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("locate");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(citycode);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/locate.json", "post",
				re, "sendReqCityCodeCallback", "requestErrorCallback");
	}

	/**
	 * The locate reply gives the current branch. Its id, branchName and regionId are kept both in
	 * DataCenter and in the private "city" preferences.
	 */
	public void sendReqCityCodeCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		List<BiiResponseBody> resBodys = res.getResponse();
		BiiResponseBody resBody = resBodys.get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();
		// The id goes through String.valueOf, so a numeric id also becomes text. branchName and
		// regionId are cast directly, so they must arrive as strings.
		String id = String.valueOf(m.get("id"));
		String branchName = (String) m.get("branchName");
		String regionId = (String) m.get("regionId");

		DataCenter.getInstance().setCityMap(m);
		SharedPreferences sp = Main.getInstance().getSharedPreferences("city",
				Context.MODE_PRIVATE);
		DataCenter.getInstance().setCityMap(m);
		
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("id", id);
		edit.putString("branchName", branchName);
		edit.putString("regionId", regionId);
		// commit writes at once and in order. SendAdList, called a few lines below, reads id and
		// regionId back from these same preferences.
		edit.commit();

		// When the location counts as local, a "local" flag is saved in the "welcome" preferences,
		// the branch name is shown, and the ad request starts the app-list chain. Otherwise Main
		// shows its city alert instead.
		if (DataCenter.getInstance().isLocal()) {
			SharedPreferences spa = Main.getInstance().getSharedPreferences(
					"welcome", Context.MODE_PRIVATE);
			spa.edit().putBoolean("local", true).commit();
			Main.getInstance().showBranchName();
			getInstance().SendAdList(null);
		} else {

			Main.getInstance().makeCityAlert();
		}
	}

	/**
	 * 营业厅列表
	 */
	public void SenqRedBranchList(Map<String, String> senqbranchmap) {
		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getBranchList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		// The branch list needs no parameters, so the caller's map is not sent.
		body.setParams(null);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/getBranchList.json",
				"post", re, "SenqReqBranchListCallback", "requestErrorCallback");
	}

	/**
	 * The "branchList" array is stored before BranchListActivity opens, because that screen reads
	 * it from DataCenter.
	 */
	public void SenqReqBranchListCallback(Object resobj) {
		BiiResponse res = (BiiResponse) resobj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();
		List<Map<String, Object>> m1 = (List<Map<String, Object>>) m
				.get("branchList");

		DataCenter.getInstance().setBranchList(m1);
		change(ConstantGloble.BRANCH_LIST_ACTIVITY, m1);
	}

	/***
	 * 定位营业厅
	 */
	public void SendReqLocateBranch(Map<String, String> locatebranchmap) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();
		Map<String, String> map = new HashMap<String, String>();
		// The location is fixed to province "guangdong" with an empty city.
		map.put("province", "guangdong");
		map.put("city", "");
		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("locateBranch");
		body.setParams(map);
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/locateBranch.json",
				"post", re, "SendReqLocateBranchCallback",
				"requestErrorCallback");
	}

	public void SendReqLocateBranchCallback(Object resObj) {
		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();

	}

	/**
	 * 通知客户端前台下载app
	 */
	Async asyncTask = null;
	Map<String, Async> map = null;

	public void SenqReqForDownloadPath(Map<String, String> dp) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("downloadApp");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(dp);
		bodyList.add(body);
		re.setRequest(bodyList);

		// The reply is handled by SenqReqForDownloadPathCallback, defined further down.
		requestData("http://203.0.113.21:9083/portal/downloadApp.json",
				"post", re, "SenqReqForDownloadPathCallback",
				"requestErrorCallback");
	}

	/***
	 * 获取热词列表
	 */
	public void SendReqHotSearchListForApp(Map<String, String> hswa) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getSearchWords");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		// The hot word list needs no parameters.
		body.setParams(null);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/getSearchWords.json",
				"post", re,
				"SendReqHotSearchListForAppCallback", "requestErrorCallback");
	}

	/**
	 * The words are stored before the history search screen opens, so that screen can show them.
	 */
	public void SendReqHotSearchListForAppCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		BiiResponseBody resBody = res.getResponse().get(0);
		JSONArray result = (JSONArray) resBody.getResult();
		DataCenter.getInstance().setHotWordList(result);

		change(ConstantGloble.HISTORY_SEARCH, result);
	}

	/**
	 * The reply carries the app id, typeId, version and a url. The App with that id must already
	 * be in the app map, placed there by a list or search callback, because its fields are updated
	 * in place.
	 */
	public void SenqReqForDownloadPathCallback(Object resObj) {

		BiiResponse res = (BiiResponse) resObj;
		List<BiiResponseBody> resBodys = res.getResponse();
		BiiResponseBody resBody = resBodys.get(0);
		Map<String, Object> result = (Map<String, Object>) resBody.getResult();
		Map<String, App> map1 = DataCenter.getInstance().getAppMap();

		String uri = (String) result.get("url");
		App app = DataCenter.getInstance().getAppMap()
				.get(String.valueOf(result.get("id")));
		app.setType(String.valueOf(result.get("typeId")));
		app.setVersion(String.valueOf(result.get("version")));
		Log.d("lst", new StringBuilder("uri = ").append(uri).append("id = ")
				.append(String.valueOf(result.get("id"))).toString());
		// typeId decides what happens next. "0" keeps the url as an open path and records the app
		// as finished at once. "2" checks whether the package is installed. Any other value,
		// including the text "null" for a missing typeId, starts a download.
		if (String.valueOf(result.get("typeId")).equals("0")) {
			app.setOpenPath(uri);
			List<String> list = DataCenter.getInstance().getCity();
			int i;
			// Each branch name not yet in the DataCenter city list is appended, so there are no
			// duplicates. Example: list [A] with branches [A, B] becomes [A, B].
			for (i = 0; i < app.getBranchNameList().size(); i++) {
				if (!list.contains((String) app.getBranchNameList().get(i))) {
					list.add((String) app.getBranchNameList().get(i));
				}
			}
			DataCenter.getInstance().setCity(list);

			for (i = 0; i < app.getBranchNameList().size(); i++) {
				// downloadingmap keeps one list of Apps per branch name. A name seen for the first
				// time gets a new one-item list; otherwise the app is appended. Putting the same
				// list back leaves its contents unchanged.
				if (DataCenter.getInstance().downloadingmap.get(app
						.getBranchNameList().get(i)) == null) {

					List<App> apps = new ArrayList<App>();
					apps.add(app);
					DataCenter.getInstance().downloadingmap.put((String) app
							.getBranchNameList().get(i), apps);
				} else {
					DataCenter.getInstance().downloadingmap.get(
							app.getBranchNameList().get(i)).add(app);

					DataCenter.getInstance().downloadingmap
							.put((String) app.getBranchNameList().get(i),
									DataCenter.getInstance().downloadingmap
											.get(app.getBranchNameList()
													.get(i)));
				}
			}

			// Status "3" with progress 100 and both update flags cleared records the app as
			// complete.
			app.setStatus("3");
			app.setProgress(100);
			app.setForceUpdate(false);
			app.setUpdate(false);
			StringBuilder sb = new StringBuilder();
			// The branch names are joined with commas and no trailing comma. [A, B, C] becomes
			// "A,B,C", and an empty list gives "".
			for (i = 0; i < app.getBranchNameList().size(); i++) {
				if (i != app.getBranchNameList().size() - 1) {
					sb.append(app.getBranchNameList().get(i) + ",");
				} else {
					sb.append(app.getBranchNameList().get(i));
				}
			}

			String all = sb.toString();
			app.setAllbranch(all);
			// The DAO is given Main as its Context before the app is saved.
			AppDao.getInstance().setContext(Main.getInstance());
			AppDao.getInstance().addOneApp(app);
			Utils.refreshPage();

		} else if (String.valueOf(result.get("typeId")).equals("2")) {

			String packageName = (String) result.get("appPackage");
			String appEntranceName = (String) result.get("appEntranceName");

			app.setAppPackage(packageName);
			app.setAppEntrance(appEntranceName);

			PackageInfo packageInfo;
			// getPackageInfo throws NameNotFoundException when the package is not installed. The
			// catch turns that into null, so a null packageInfo means not installed.
			try {
				packageInfo = Main.getInstance().getPackageManager()
						.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				packageInfo = null;
				e.printStackTrace();
			}

			if (packageInfo == null) {
				app.setDownloadPath(uri);

				// A new task is registered under the app id in listTask before it starts.
				// Async.setId is called on the class, so the id is class-level state set just
				// before execution.
				asyncTask = new Async();
				map = new Hashtable<String, Async>();
				map.put(String.valueOf(result.get("id")), asyncTask);

				DataCenter.getInstance().listTask.add(map);
				Async.setId(String.valueOf(result.get("id")));
				// Each download runs on a newly created cached thread pool.
				asyncTask.executeOnExecutor(Executors.newCachedThreadPool());
			} else {

				// An installed package gets the same bookkeeping as typeId "0": city list,
				// downloadingmap, completed status, joined branch names, and a DAO save.
				System.out.println("is installed");

				List<String> list = DataCenter.getInstance().getCity();
				for (int i = 0; i < app.getBranchNameList().size(); i++) {
					if (!list.contains((String) app.getBranchNameList().get(i))) {
						list.add((String) app.getBranchNameList().get(i));
					}
				}
				DataCenter.getInstance().setCity(list);

				for (int i = 0; i < app.getBranchNameList().size(); i++) {
					if (DataCenter.getInstance().downloadingmap.get(app
							.getBranchNameList().get(i)) == null) {

						List<App> apps = new ArrayList<App>();
						apps.add(app);
						DataCenter.getInstance().downloadingmap.put((String) app
								.getBranchNameList().get(i), apps);
					} else {
						DataCenter.getInstance().downloadingmap.get(
								app.getBranchNameList().get(i)).add(app);

						DataCenter.getInstance().downloadingmap
								.put((String) app.getBranchNameList().get(i),
										DataCenter.getInstance().downloadingmap
												.get(app.getBranchNameList()
														.get(i)));
					}
				}

				app.setStatus("3");
				app.setProgress(100);
				app.setForceUpdate(false);
				app.setUpdate(false);
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < app.getBranchNameList().size(); i++) {
					if (i != app.getBranchNameList().size() - 1) {
						sb.append(app.getBranchNameList().get(i) + ",");
					} else {
						sb.append(app.getBranchNameList().get(i));
					}
				}

				String all = sb.toString();
				app.setAllbranch(all);
				AppDao.getInstance().setContext(Main.getInstance());
				AppDao.getInstance().addOneApp(app);
				Utils.refreshPage();

				map1.put(String.valueOf(result.get("id")), app);
				DataCenter.getInstance().setAppMap(map1);

				// The early return skips the shared tail below, because the app map has already
				// been updated in this branch.
				return;
			}

		} else {
			// Any typeId other than "0" or "2" downloads from the url, the same way as an
			// uninstalled package.
			app.setDownloadPath(uri);
			
			asyncTask = new Async();
			map = new Hashtable<String, Async>();
			map.put(String.valueOf(result.get("id")), asyncTask);

			DataCenter.getInstance().listTask.add(map);
			Async.setId(String.valueOf(result.get("id")));
			asyncTask.executeOnExecutor(Executors.newCachedThreadPool());
		}
		// The App already sits in map1 under this id. Putting it back and storing map1 keeps
		// DataCenter holding the updated object for the "0" and download paths.
		map1.put(String.valueOf(result.get("id")), app);
		DataCenter.getInstance().setAppMap(map1);
	}

	/**
	 * 广告
	 * 
	 * @param adpmap
	 */
	public void SendAdList(Map<String, String> adpmap) {

		BiiHeader head = new BiiHeader();
		BiiRequest re = new BiiRequest();

		Map<String, String> map = new HashMap<String, String>();
		// branchId and regionId come from the "city" preferences that sendReqCityCodeCallback
		// writes. Before any locate reply they fall back to "1" and "".
		map.put("branchId", Main.getInstance().getSharedPreferences("city",
				Context.MODE_PRIVATE).getString("id", "1"));
		map.put("channelName", "Android");

		map.put("regionId", Main.getInstance().getSharedPreferences("city",
				Context.MODE_PRIVATE).getString("regionId", ""));

		re.setHeader(head);
		BiiRequestBody body = new BiiRequestBody();
		body.setMethod("getAdList");
		List<BiiRequestBody> bodyList = new ArrayList<BiiRequestBody>();
		body.setParams(map);
		bodyList.add(body);
		re.setRequest(bodyList);

		requestData("http://203.0.113.21:9083/portal/getAdList.json",
				"post", re, "SendAdListCallback", "requestErrorCallback");
	}

	/**
	 * The result map is keyed by ad position as text, "0", "1" and so on. Each value is an array
	 * of ad maps, and the loop reads the keys in order from "0" to size-1.
	 */
	public void SendAdListCallback(Object resobj) {
		BiiResponse res = (BiiResponse) resobj;
		BiiResponseBody resBody = res.getResponse().get(0);
		Map<String, Object> m = (Map<String, Object>) resBody.getResult();
		JSONArray m1 = new JSONArray();

		Map<String, Ads> mmap = new HashMap<String, Ads>();

		// The stored ads are cleared first, so this reply rebuilds the ad set.
		DataCenter.getInstance().getAds().clear();
		for (String key : DataCenter.getInstance().getAds().keySet()) {
			mmap.put(key, DataCenter.getInstance().getAds().get(key));
		}

		for (int i = 0; i < m.size(); i++) {
			m1 = (JSONArray) m.get(i + "");
			for (int j = 0; j < m1.size(); j++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) m1.get(j);

				// Each ad at position 0 overwrites the "url" key in the "ad" preferences, so the
				// last one in that array is kept. Example: with ads X then Y at position 0, Y's
				// pictureUrl remains.
				if (i == 0) {
					SharedPreferences sp = Main.getInstance()
							.getSharedPreferences("ad", Context.MODE_PRIVATE);
					
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("url",
							(String) map.get("pictureUrl"));
					edit.commit();
					
				}
				if (!(DataCenter.getInstance().getAds().isEmpty())
						|| DataCenter.getInstance().getAds().size() != 0) {
					for (String key : DataCenter.getInstance().getAds()
							.keySet()) {

						if (key != null
								&& key.equals(String.valueOf(map.get("id")))) {
							continue;
						} else {
							Ads ads = new Ads();
							// The position comes from the outer key, so each ad keeps the slot it
							// was listed under.
							ads.setPosition(i);
							ads.setId(String.valueOf(map.get("id")));
							ads.setResourceId(String.valueOf(map
									.get("resourceId")));
							ads.setPictureUrl((String) map.get("pictureUrl"));
							ads.setAdType((String) map.get("adType"));
							ads.setResourceStatus(String.valueOf(map
									.get("resourceStatus")));
							mmap.put(String.valueOf(map.get("id")), ads);
						}

					}
				} else {
					Ads ads = new Ads();

					ads.setPosition(i);
					ads.setId(String.valueOf(map.get("id")));
					ads.setPictureUrl((String) map.get("pictureUrl"));
					ads.setAdType(String.valueOf(map.get("adType")));
					ads.setResourceStatus(String.valueOf(map
							.get("resourceStatus")));
					// resourceId is set only when present, so an ad without one keeps the Ads
					// default instead of the text "null".
					if (map.get("resourceId") != null) {
						ads.setResourceId(String.valueOf(map.get("resourceId")));
					}
					mmap.put(String.valueOf(map.get("id")), ads);

				}
			}

		}

		// The ad map is stored before MyAppHome refreshes its ad image. The app list request then
		// goes to AppGroundControler when the location is local, and to this controller otherwise.
		DataCenter.getInstance().setAds(mmap);
		MyAppHome.getInstance().setAdImg();
		if (DataCenter.getInstance().isLocal()) {
			AppGroundControler.getInstance().sendReqAppGroundList(null);

		} else {
			getInstance().sendReqAppGroundList(null);

		}

	}

	/***
	 * 地区切换请求 logoUrl显示
	 */
	public void SendLocalize(Map<String, String> locmap) {

		BiiHeader header = new BiiHeader();
		BiiRequest re = new BiiRequest();

		Map<String, String> map = new HashMap<String, String>();
		// The branch id is read from the "city" preferences with the same "1" fallback as
		// SendAdList.
		map.put("branchId", Main.getInstance().getSharedPreferences("city",
				Context.MODE_PRIVATE).getString("id", "1"));

		re.setHeader(header);
		BiiRequestBody body1 = new BiiRequestBody();
		body1.setMethod("getLocalize");
		body1.setParams(map);
		List<BiiRequestBody> brr = new ArrayList<BiiRequestBody>();
		brr.add(body1);

		re.setRequest(brr);
		requestData("http://203.0.113.21:9083/portal/getLocalize.json",
				"post", re, "SendLocalizeCallback", "requestErrorCallback");
	}

	/**
	 * Only the logoUrl from the reply is used. Main.onekey receives it as text, so the server must
	 * send it as a string.
	 */
	public void SendLocalizeCallback(Object obj) {

		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resbody = res.getResponse().get(0);

		Map<String, Object> m = (Map<String, Object>) resbody.getResult();

		Main.getInstance().onekey((String) m.get("logoUrl"));
	}

	/****
	 * 优惠信息详情
	 * 
	 * @param CPonDetail
	 */
	public void SendCouponDetails(Map<String, String> CPonDetail) {

		BiiHeader header = new BiiHeader();
		BiiRequest re = new BiiRequest();

		re.setHeader(header);

		BiiRequestBody body1 = new BiiRequestBody();
		body1.setMethod("couponDetail");
		// The server receives the caller's map as the couponDetail parameters.
		body1.setParams(CPonDetail);

		List<BiiRequestBody> brr = new ArrayList<BiiRequestBody>();
		brr.add(body1);

		re.setRequest(brr);
		requestData("http://203.0.113.21:9083/portal/couponDetail.json",
				"post", re, "SendCouponDetailsCallback",
				"requestErrorCallback");
	}

	/**
	 * The detail map is stored before the coupon details Activity opens, because that screen reads
	 * it from DataCenter.
	 */
	public void SendCouponDetailsCallback(Object obj) {
		BiiResponse res = (BiiResponse) obj;
		BiiResponseBody resbody = res.getResponse().get(0);

		Map<String, Object> m = (Map<String, Object>) resbody.getResult();

		DataCenter.getInstance().setCouponList(m);

		change(ConstantGloble.COUPON_DETAILS, m);

	}

}
