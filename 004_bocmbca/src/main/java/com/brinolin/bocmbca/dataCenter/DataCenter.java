/*
 * Holds app-wide state in one lazily created instance. Screens get it through getInstance() and
 * read or replace search results, city and branch choices, ad, coupon and app lists, download maps
 * and boolean switches through plain accessors. No method computes anything: each getter hands
 * back the stored reference and each setter swaps it, so every caller shares the same objects.
 * Fields set up with an empty HashMap or ArrayList are usable at once. The JSONArray fields and
 * most Object maps stay null until a setter runs, so readers must set before get or check for
 * null. The static listTask lives apart from the instance.
 */
package com.brinolin.bocmbca.dataCenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.download.Async;
import com.brinolin.bocmbca.util.Ads;
import com.brinolin.bocmbca.util.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCenter {

	
	/**
	 * Created on the first getInstance() call and never reset by this class, so state set by one
	 * screen is still there for the next.
	 */
	private static DataCenter mSelf = null;

	/**
	 * DownLoadTask Async Thread List
	 */
	public static List<Map<String, Async>> listTask = new ArrayList<Map<String, Async>>();

		
	
	private Activity act;
	private String key;
	private String word;
	
	/**
	 * Starts null, like every field below without an initializer, until setAppgroundList runs.
	 */
	private List<Map<String, Object>> appgroundList;
	private Map<String, Object> appdetailsList;
	/**
	 * Starts as an empty map, so getAppinfoMap() returns a usable map before any setter runs; it
	 * only returns null if setAppinfoMap(null) is called. The other maps created inline here
	 * behave the same way.
	 */
	private Map<String, String> appinfoMap = new HashMap<String, String>();
	private boolean isFidget = false;
	private boolean isLocal = false;
	private boolean isCityName = true;

	private Map<String, Object> adDetailmap = new HashMap<String, Object>();
	/**
	 * Public as well as wrapped by getFidgetTitle and setFidgetTitle, so a direct write to the
	 * field and a setter call change the same value.
	 */
	public String fidgetTitle = "";
	private String fidgetUrl = "";
	private String fidgetAppName = "";

	/**
	 * Null means no conversation is held; clearConversation() and setmConversationID(null) leave
	 * the same state.
	 */
	private String mConversationID = null;

	private JSONArray hotWordList;// 热词集
	private JSONArray hotList;// 热搜索
	private JSONArray hotSearchResult;
	private JSONArray searchResultList;
	private JSONArray allApp;
	private JSONArray appList;
	private JSONArray couByMap;
	private JSONArray  preList;
	
	private Map<String, Object> lifeMap = new HashMap<String, Object>();
	

	
	/**
	 * Six resource ids in a fixed order, with R.drawable.bangzhu at both index 4 and index 5. Any
	 * lookup by position must stay within 0 to 5.
	 */
	public int[] drawables = { R.drawable.xiaoxi, R.drawable.shoucang,
			R.drawable.guanyu, R.drawable.bendihua, R.drawable.bangzhu,
			R.drawable.bangzhu };
	/**
	 * Starts true, as do isCityName, appgroundflag, myhomeadFlag, appgroundFlag, searchType,
	 * cityType1, clickDec, updateFrom and msgClick. isClose, isFidget and isLocal start false.
	 */
	private boolean flag = true;
	
	
	private boolean isClose = false;
	/**
	 * appgroundflag and appgroundFlag are two separate fields with separate accessors
	 * (getAppgroundflag versus getAppgroundFlag), so setting one does not change the other.
	 */
	private boolean appgroundflag = true;
	
	private Map<String, Ads> ads = new HashMap<String, Ads>();
	private Map<String, Object> cityMap = new HashMap<String, Object>();
	private Map<String, App> appMap = new HashMap<String, App>();
	/**
	 * city, downloadingmap and downloadedmap are public and also have accessors. A setter replaces
	 * the object, so a caller that kept the earlier list or map keeps seeing the old one.
	 */
	public List<String> city = new ArrayList<String>();
	public Map<String, List<App>> downloadingmap = new HashMap<String, List<App>>();
	public Map<String, List<App>> downloadedmap = new HashMap<String, List<App>>();
	private boolean myhomeadFlag = true;
	private boolean appgroundFlag = true;

	

	private List<Map<String, Object>> branchList;
	private JSONArray cityList;
	private JSONArray provinceList;
	private JSONArray merchantList;
	private Map<String, Object> messageList;
	private Map<String, Object> adList;
	private String iconUrl;
	/**
	 * cityKey, branchCityKey and branchId are independent values with their own setters; the class
	 * does not keep them in step.
	 */
	private String cityKey,branchCityKey,branchId;
	private boolean searchType = true;
	private boolean cityType1 = true;
	private boolean clickDec = true;
	private boolean updateFrom = true;
	private Map<String, Object> couponList;
	
	private Map<String, Object> locaList;
	
	/**
	 * Has no access modifier, so classes in com.brinolin.bocmbca.dataCenter can read it directly
	 * as well as through getName().
	 */
	String name;
	private JSONArray couponPreList;
	
	private Map<String, Object> appUpdateList;
	private boolean msgClick = true;
	
	private String locId;
	private String regionId,cityId,cityName;
	
	/**
	 * 广告的点击事件
	 */
	private Map<String, Integer> adclickMap = new HashMap<String, Integer>();
	/**
	 * 应用的分享
	 */
	private Map<String, Integer> appshareMap = new HashMap<String, Integer>();
	/**
	 * 优惠券的分享事件
	 */
	private Map<String, Integer> couponshareMap = new HashMap<String, Integer>();
	/**
	 * 优惠券的收藏
	 */
	private Map<String, Integer> couponcollectMap = new HashMap<String, Integer>();
	private String payinfo = "";

	/**
	 * Private, so getInstance() is the only way code outside this class obtains an instance.
	 */
	private DataCenter() {
	}

	/**
	 * 单例对象
	 */
	public static DataCenter getInstance() {

		// The instance is built only when none exists yet. Every later call skips this and returns
		// the object from the first call, so all callers share one set of fields.
		if (mSelf == null) {
			mSelf = new DataCenter();
		}

		return mSelf;
	}
	
	public boolean isCityName() {
		return isCityName;
	}

	/**
	 * Overloaded with setCityName(String) further down. A boolean argument sets the isCityName
	 * switch, a String argument sets cityName, and the compiler picks by argument type.
	 */
	public void setCityName(boolean isCityName) {
		this.isCityName = isCityName;
	}
	
	public void clearConversation() {
		mConversationID = null;
	}
	
	public String getmConversationID() {
		return mConversationID;
	}
	public void setmConversationID(String mConversationID) {
		this.mConversationID = mConversationID;
	}
	
	public Activity getAct() {
		return act;
	}
	/**
	 * Stores the reference passed in; the class does nothing else with it.
	 */
	public void setAct(Activity act) {
		this.act = act;
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
	 * by every other reader. The other collection getters work the same way.
	 */
	public List<Map<String, Object>> getAppgroundList() {
		return appgroundList;
	}
	public void setAppgroundList(List<Map<String, Object>> appgroundList) {
		this.appgroundList = appgroundList;
	}
	public Map<String, Object> getAppdetailsList() {
		return appdetailsList;
	}
	public void setAppdetailsList(Map<String, Object> appdetailsList) {
		this.appdetailsList = appdetailsList;
	}
	
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}	
	
	public boolean isClose() {
		return isClose;
	}
	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}
	
	public JSONArray getHotWordList() {
		return hotWordList;
	}

	public void setHotWordList(JSONArray hotWordList) {
		this.hotWordList = hotWordList;
	}
	public Map<String, Object> getAdList() {
		return adList;
	}
	public void setAdList(Map<String, Object> adList) {
		this.adList = adList;
	}
	public JSONArray getHotList() {
		return hotList;
	}
	
	public boolean getAppgroundflag() {
		return appgroundflag;
	}

	public void setAppgroundflag(boolean appgroundflag) {
		this.appgroundflag = appgroundflag;
	}

	public void setHotList(JSONArray hotList) {
		this.hotList = hotList;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public Map<String, Object> getCityMap() {
		return cityMap;
	}
	public void setCityMap(Map<String, Object> cityMap) {
		this.cityMap = cityMap;
	}
	public Map<String, App> getAppMap() {
		return appMap;
	}
	public void setAppMap(Map<String, App> appMap) {
		this.appMap = appMap;
	}
	public Map<String, Ads> getAds() {
		return ads;
	}
	public void setAds(Map<String, Ads> ads) {
		this.ads = ads;
	}
	public List<Map<String, Object>> getBranchList() {
		return branchList;
	}
	public void setBranchList(List<Map<String, Object>> branchList) {
		this.branchList = branchList;
	}
	public JSONArray getProvinceList() {
		return provinceList;
	}
	public void setProvinceList(JSONArray provinceList) {
		this.provinceList = provinceList;
	}
	public JSONArray getCityList() {
		return cityList;
	}
	public void setCityList(JSONArray cityList) {
		this.cityList = cityList;
	}
	public JSONArray getMerchantList() {
		return merchantList;
	}
	public void setMerchantList(JSONArray merchantList) {
		this.merchantList = merchantList;
	}
	
	public Map<String, Object> getMessageList() {
		return messageList;
	}
	public void setMessageList(Map<String, Object> messageList) {
		this.messageList = messageList;
	}
	public String getCityKey() {
		return cityKey;
	}
	public void setCityKey(String cityKey) {
		this.cityKey = cityKey;
	}
	public String getBranchCityKey() {
		return branchCityKey;
	}
	public void setBranchCityKey(String branchCityKey) {
		this.branchCityKey = branchCityKey;
	}
	public JSONArray getSearchResultList() {
		return searchResultList;
	}
	/**
	 * Replaces the whole result array; readers that took the previous array through
	 * getSearchResultList() keep that one.
	 */
	public void setSearchResultList(JSONArray m) {
		this.searchResultList = m;
	}
	public String getFidgetTitle() {
		return fidgetTitle;
	}
	public void setFidgetTitle(String fidgetTitle) {
		this.fidgetTitle = fidgetTitle;
	}
	public String getFidgetUrl() {
		return fidgetUrl;
	}
	public void setFidgetUrl(String fidgetUrl) {
		this.fidgetUrl = fidgetUrl;
	}
	public String getFidgetAppName() {
		return fidgetAppName;
	}
	public void setFidgetAppName(String fidgetAppName) {
		this.fidgetAppName = fidgetAppName;
	}
	public JSONArray getHotSearchResult() {
		return hotSearchResult;
	}
	public void setHotSearchResult(JSONArray hotSearchResult) {
		this.hotSearchResult = hotSearchResult;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String, Object> getLocaList() {
		return locaList;
	}
	public void setLocaList(Map<String, Object> locaList) {
		this.locaList = locaList;
	}
	public JSONArray getPreList() {
		return preList;
	}
	public void setPreList(JSONArray m1) {
		this.preList = m1;
	}
	public JSONArray getAllApp() {
		return allApp;
	}
	public void setAllApp(JSONArray allApp) {
		this.allApp = allApp;
	}
	public Map<String, Object> getCouponList() {
		return couponList;
	}
	public void setCouponList(Map<String, Object> couponList) {
		this.couponList = couponList;
	}
	public JSONArray getCouByMap() {
		return couByMap;
	}
	public void setCouByMap(JSONArray couByMap) {
		this.couByMap = couByMap;
	}
	public JSONArray getAppList() {
		return appList;
	}
	public void setAppList(JSONArray appList) {
		this.appList = appList;
	}
	public List<String> getCity() {
		return city;
	}
	public void setCity(List<String> city) {
		this.city = city;
	}
	public Map<String, List<App>> getDownloadingmap() {
		return downloadingmap;
	}
	public void setDownloadingmap(Map<String, List<App>> downloadingmap) {
		this.downloadingmap = downloadingmap;
	}
	public Map<String, List<App>> getDownloadedmap() {
		return downloadedmap;
	}
	public void setDownloadedmap(Map<String, List<App>> downloadedmap) {
		this.downloadedmap = downloadedmap;
	}
	public boolean isFidget() {
		return isFidget;
	}
	public void setFidget(boolean isFidget) {
		this.isFidget = isFidget;
	}
	public boolean isLocal() {
		return isLocal;
	}
	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
	public boolean getMyhomeadFlag() {
		return myhomeadFlag;
	}
	public void setMyhomeadFlag(boolean myhomeadFlag) {
		this.myhomeadFlag = myhomeadFlag;
	}
	public boolean getAppgroundFlag() {
		return appgroundFlag;
	}
	public void setAppgroundFlag(boolean appgroundFlag) {
		this.appgroundFlag = appgroundFlag;
	}
	public Map<String, String> getAppinfoMap() {
		return appinfoMap;
	}
	public void setAppinfoMap(Map<String, String> appinfoMap) {
		this.appinfoMap = appinfoMap;
	}
	/**
	 * Backed by the upDateList field declared just below these accessors. It is separate from
	 * appUpdateList and starts null.
	 */
	public Map<String, Object> getUpDateList() {
		return upDateList;
	}
	public void setUpDateList(Map<String, Object> upDateList) {
		this.upDateList = upDateList;
	}
	private Map<String, Object> upDateList;
	public boolean isSearchType() {
		return searchType;
	}
	public void setSearchType(boolean searchType) {
		this.searchType = searchType;
	}
	public JSONArray getCouponPreList() {
		return couponPreList;
	}
	public void setCouponPreList(JSONArray couponPreList) {
		this.couponPreList = couponPreList;
	}
	public String getBranchId() {
		return branchId;
	}
	
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
	public boolean isCityType1() {
		return cityType1;
	}
	/**
	 * The parameter cityType is stored in cityType1, and isCityType1() reads it back.
	 */
	public void setCityType1(boolean cityType) {
		this.cityType1 = cityType;
	}
	
	public String getLocId() {
		return locId;
	}
	public void setLocId(String locId) {
		this.locId = locId;
	}
	public boolean isClickDec() {
		return clickDec;
	}
	public void setClickDec(boolean clickDec) {
		this.clickDec = clickDec;
	}
	public boolean isUpdateFrom() {
		return updateFrom;
	}
	public void setUpdateFrom(boolean updateFrom) {
		this.updateFrom = updateFrom;
	}
	public Map<String, Object> getAppUpdateList() {
		return appUpdateList;
	}
	public void setAppUpdateList(Map<String, Object> appUpdateList) {
		this.appUpdateList = appUpdateList;
	}
	public boolean isMsgClick() {
		return msgClick;
	}
	public void setMsgClick(boolean msgClick) {
		this.msgClick = msgClick;
	}
	/**
	 * Hands out the live map, so entries a caller puts here are what later getAdclickMap() calls
	 * return. appshareMap, couponshareMap and couponcollectMap behave the same way.
	 */
	public Map<String, Integer> getAdclickMap() {
		return adclickMap;
	}
	public void setAdclickMap(Map<String, Integer> adclickMap) {
		this.adclickMap = adclickMap;
	}
	public Map<String, Integer> getAppshareMap() {
		return appshareMap;
	}
	public void setAppshareMap(Map<String, Integer> appshareMap) {
		this.appshareMap = appshareMap;
	}
	public Map<String, Integer> getCouponshareMap() {
		return couponshareMap;
	}
	public void setCouponshareMap(Map<String, Integer> couponshareMap) {
		this.couponshareMap = couponshareMap;
	}
	public Map<String, Integer> getCouponcollectMap() {
		return couponcollectMap;
	}
	public void setCouponcollectMap(Map<String, Integer> couponcollectMap) {
		this.couponcollectMap = couponcollectMap;
	}
	public String getPayinfo() {
		return payinfo;
	}
	public void setPayinfo(String payinfo) {
		this.payinfo = payinfo;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * String overload matching setCityName(boolean) above; it writes cityName and leaves
	 * isCityName untouched.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	
	/**
	 * adDetailmap starts as an empty map, so this getter returns a usable map before
	 * setAdDetailmap is ever called.
	 */
	public Map<String, Object> getAdDetailmap() {
		return adDetailmap;
	}
	
	public void setAdDetailmap(Map<String, Object> adDetailmap) {
		this.adDetailmap = adDetailmap;
	}
	
	
	/**
	 * lifeMap is also created empty, so callers can put entries into it without calling setLifeMap
	 * first.
	 */
	public Map<String, Object> getLifeMap() {
		return lifeMap;
	}
	
	public void setLifeMap(Map<String, Object> lifeMap) {
		this.lifeMap = lifeMap;
	}
	
	
}
