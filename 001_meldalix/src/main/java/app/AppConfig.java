/*
 * Holds process-wide static state: text sizes that GtActivity.onCreate scales to the screen,
 * network flags, session strings, service addresses and two stock lists. The optional stock list
 * is stored in the RecordStore field "optionTab" as "name,code,kind|" records. loadOptionalStocks
 * rebuilds the list from that field, or from a default resource string, and addOptionalStock,
 * saveOptionalStocks and clearOptionalStocks write it back. The recent stock history is kept only
 * in memory, newest first. addLangParam and appendUserParams build request addresses from the
 * current locale and the session fields.
 */
package app;

import android.text.TextUtils;

import app.baseclass.SymbolInfo;

import app.viewActivity.R;

import lang.convert.core.HttpClient2;

import app.protocol2.CommandClient;

import app.quote.FileHeader;

import h.RecordStore;

import app.util.StringUtil;

import java.util.Locale;
import java.util.Vector;

public final class AppConfig
{
  public static boolean debugMode;
  /**
   * Defaults used until GtActivity.onCreate overwrites the large, medium and small sizes and the
   * title, subtitle and header sizes according to the shorter screen side.
   */
  public static int largeTextSize = 30;
  public static int layoutMode = 0;
  public static boolean dataLoaded = false;

  public static boolean networkChecked = false;
  public static String account = "";
  public static String lastQuery;
  public static boolean mobileConnected = false;
  public static boolean wifiConnected = false;
  /**
   * SymbolInfo entries mirrored in the "optionTab" field; two entries count as equal when their
   * name and kind match.
   */
  public static Vector optionalStocks = new Vector();
  /**
   * onCreate changes this to "HVGA" when the shorter screen side is at most 320, and
   * createMenuAdapter then picks the small menu layout.
   */
  public static String screenType = "WVAG";
  public static FileHeader userInfo;

  public static String servicePhone = "400-000-0000";

  public static String[][] menuItems;
  public static String userToken = "";

  public static HttpClient2 httpClient;

  public static CommandClient marketData;
  public static int mediumTextSize = 22;

  public static int smallTextSize = 16;
  public static String accountId = "";
  public static boolean initDone = false;
  public static Vector recentStocks = new Vector();
  public static int titleSize = 22;
  public static int subtitleSize = 24;
  public static int headerSize = 25;
  /**
   * footerSize, bodySize, bodySizeSmall, hintSize, wideSize and wideSizeLarge are the values that
   * onCreate copies into titleSize, subtitleSize and headerSize on the smallest and largest
   * screens.
   */
  public static int footerSize = 12;
  public static int bodySize = 15;
  public static int bodySizeSmall = 22;
  public static int hintSize = 28;
  public static int wideSize = 40;
  public static int wideSizeLarge = 45;
  public static int tabIndex = 0;
  private static int pendingRequests = 0;
  /**
   * Newest first, at most 20 entries, maintained only by addRecentStock and never persisted.
   */
  public static Vector recentStockHistory = new Vector();
  private static int retryCount = 0;

  public static String serviceUrl = "http://l1.service.example:8088/v2cnservice";
  public static String indexUrl = "http://203.0.113.50:8080/b2c/index.jsp?gtinf=";
  public static String newsUrl = "http://203.0.113.50:8080/b2c/nwsNewsService.do?name=Index&size=10";
  public static String subscribeUrl = "http://203.0.113.50:8080/b2c/mySubscribeService.do?ind=&size=10";
  public static String stockTopUrl = "http://203.0.113.50:8080/b2c/stockTopAction.do?gtinf=";
  public static String mySpaceUrl = "http://203.0.113.50:8080/b2c/mySpaceService.do?gtinf=";
  public static String serviceCenterUrl = "http://203.0.113.50:8080/b2c/servicecenter/centerindex.jsp?gtinf=";
  public static String stockResearchUrl = "http://203.0.113.50:8080/b2c/stockresearch.do?gtinf=";
  public static String gtInfoUrl = "http://203.0.113.56/info/html?gtinf=";
  public static String firstExtraUrl = "";
  public static String secondExtraUrl = "";
  public static String thirdExtraUrl = "";
  public static String fourthExtraUrl = "";
  public static String fifthExtraUrl = "";
  public static String sixthExtraUrl = "";
  public static String seventhExtraUrl = "";
  public static String fundsUrl = "http://203.0.113.50:8080/b2c/fundsrv.do?";
  public static String tableInfoUrl = "http://203.0.113.50:8080/b2c/tableinfo.do?";
  public static String zdUrl = "http://203.0.113.50:8080/b2c/zd/zdindex.jsp?";
  public static String authUrl = "http://203.0.113.50:8081/b2cauth/userauth.do?";
  public static String loginUrl = "http://203.0.113.50:8081/b2cauth/loginpage.do";
  public static String tradeControlUrl = "http://203.0.113.50:8080/b2c/tradecenter/tradecontrol.xml";
  public static String firstSpareUrl = "";
  public static String secondSpareUrl = "";
  public static String thirdSpareUrl = "";
  public static String fourthSpareUrl = "";
  public static String fifthSpareUrl = "";
  public static String userStockUrl = "http://203.0.113.50:8080/userstock/UserSel";
  public static String noticeUrl = "http://203.0.113.50:8080/b2c/noticeService.do?noticeNum=";
  public static String logoMessageUrl = "http://203.0.113.50:8080/b2c/logomsg.txt";
  private static boolean ready = false;

  private static boolean appPaused = false;
  public static int selectedTab = 0;
  public static String selectedCode = "";
  public static String deviceToken = "";

  public static boolean tradeLoggedIn = false;
  public static String mobileNo = "";
  /**
   * sessionId and userId are read by appendUserParams each time it is called.
   */
  public static String sessionId = "";
  public static String userId = "";
  public static String lastError = "";
  public static boolean queryEnabled = false;
  public static String traderId = "";
  public static String traderPwd = "";
  
  public static boolean configLoaded = false;
  public static boolean demoMode = false;
  public static boolean loginState = false;
  public static boolean newTradeUi = false;
  public static boolean unlocked = false;
  public static String gaoInfoUrl = "";
  public static String level2HelpUrl = "";
  public static String hkDelayTips = "";
  public static String pushInfo = "";
  public static String newsJump = "";
  public static String savePushAccount = "";
  public static String pushInfoTimeInterval = "";
  public static String qsActiveReg = "";
  public static String qsAuthLogin = "";
  public static String qsActivate = "";
  public static String autoReg = "";
  public static String qsUserSelAccess = "";
  public static String historyNav = "";
  public static String financialClass = "";
  public static String endFundInfo = "";
  public static String qsFundMarket = "";
  public static String qsOpenNav = "";
  public static String openNav = "";
  public static String tableInfo2 = "";
  public static String demoStation = "";
  public static String deviceParams = "";
  public static String qsUserId = "";
  public static String requestParams = "";
  public static String langKey = "";
  public static String infoDetailUrl = "";
  public static String fundChartUrl = "";
  public static String fundListUrl = "";
  public static String productsUrl = "";
  public static String quoteServerUrl = "";
  public static String quoteServerUrlMarket10 = "";
  public static String mobileSyncUrl = "";
  public static String userSyncUrl = "";
  public static String baseUrl = "";
  public static String authBaseUrl = "";
  public static String loginPrefix = "";
  public static String watermark = "";
  public static String accountIdText = "";
  public static String debugAccountId = "";
  public static String debugUserId = "";
  public static String clientIp = "";
  public static String clientMac = "";

  /**
   * Returns false without writing anything when a stock with the same name and kind is already
   * listed; the code field is not compared. Otherwise it appends the stock and rewrites the whole
   * "optionTab" field from the list.
   */
  public static boolean addOptionalStock(SymbolInfo stock)
  {
    for (int i = 0; i < optionalStocks.size(); i++)
    {
      SymbolInfo existing = (SymbolInfo)optionalStocks.elementAt(i);
      if ((stock.getName().equals(existing.getName())) && (stock.getKind() == existing.getKind()))
        return false;
    }
    optionalStocks.add(stock);

    String s = "";
    for (int k = 0; k < optionalStocks.size(); k++) {
      SymbolInfo entry = (SymbolInfo)optionalStocks.elementAt(k);
      // Each stock adds one record terminated by '|'. For example, name X, code 001 and kind 1
      // give "X,001,1|", so the stored text always ends with a separator.
      s = s + entry.getName() + "," + entry.getCode() + "," + entry.getKind() + "|";
    }

    RecordStore.getInstance().saveField("optionTab", s);

    return true;
  }

  // Ensures the URL carries a lang parameter right after '?'
  public static String addLangParam(String url)
  {
	  // A null or empty url is returned unchanged.
	  if (!TextUtils.isEmpty(url)) {
		  // Appending '?' guarantees that the split below finds one.
		  if (url.indexOf('?') == -1) {
			  url += '?';
		  }
		  
		  // A url that already contains "lang=" anywhere is left as it is. Otherwise the parameter
		  // is inserted directly after the first '?'. For example, "a?x=1" becomes "a?lang=cn&x=1"
		  // and "a" becomes "a?lang=cn&".
		  if (url.indexOf("lang=") == -1) {
			  int i = url.indexOf('?');
			  String url1 = url.substring(0, i + 1);
			  String url2 = url.substring(i + 1, url.length());
			  
			  url = url1 + "lang=";
			  // Any country code containing "tw" selects "tw"; every other locale gets "cn".
			  if (Locale.getDefault().getCountry().toLowerCase().contains("tw")) {
				  url += "tw";
			  } else {
				  url += "cn";
			  }
			  
			  if (TextUtils.isEmpty(url2)) {
				  url2 = "";
			  }
			  
			  // A query that already starts with '&' is joined as it is, so no doubled '&'
			  // appears.
			  if (url2.startsWith("&")) {
				  url += url2;  
			  } else {
				  url += "&" + url2;
			  }
		  }
	  }
	  
	  return url;
  }

  /**
   * The parameters are concatenated with no separator, so the caller's url must already end in '?'
   * or '&'. For example, "u?" becomes "u?userid=…&sessionid=…&clientversion=…".
   */
  public static String appendUserParams(String url)
  {
	  return url + "userid=" + userId + "&sessionid=" + sessionId + "&clientversion=" + "zy_android_zy01_1.0.0.1_003";
  }

  /**
   * Stores an empty string rather than null. loadOptionalStocks falls back to the default list
   * only when the stored value is null or "null", not when it is empty.
   */
  public static void clearOptionalStocks()
  {
	  optionalStocks.removeAllElements();
	  RecordStore.getInstance().saveField("optionTab", "");
  }

  // Moves a known stock to the front of the history, which keeps at most 20 entries
  public static void addRecentStock(SymbolInfo si) {
    // Linear search that matches on name, kind and level. Unlike the optional list, level matters
    // here. i ends at -1 when nothing matches.
    int i = 0;
    while (true) {
      if (i >= recentStockHistory.size()) {
        i = -1;
        break;
      }
      SymbolInfo s = (SymbolInfo)recentStockHistory.elementAt(i);
      if ((si.getName().equals(s.getName())) && (si.getKind() == s.getKind()) && (si.getLevel() == s.getLevel())){
        break;
      }
      i++;
    }
    if (i >= 0)
    {
      // On a match, the stored instance is moved to the front and the argument is dropped.
      si = (SymbolInfo)recentStockHistory.elementAt(i);
      recentStockHistory.remove(i);
    }

    recentStockHistory.insertElementAt(si, 0);

    // After the insert the size is at most 21. For example, 20 entries plus a new one give 21, and
    // removing index 20 drops the oldest.
    if (recentStockHistory.size() > 20) {
      recentStockHistory.remove(20);
    }
  }
  
  /**
   * Writes the same "name,code,kind|" format as addOptionalStock, rebuilt from the current list.
   */
  public static void saveOptionalStocks() {
	    String str = "";
	    for (int i = 0; i < optionalStocks.size(); i++) {
	      SymbolInfo entry = (SymbolInfo)optionalStocks.elementAt(i);
	      str = str + entry.getName() + "," + entry.getCode() + "," + entry.getKind() + "|";
	    }

	    RecordStore.getInstance().saveField("optionTab", str);
	  }

  public static void loadOptionalStocks() {
    // Clearing first keeps repeated loads from duplicating entries.
    optionalStocks.removeAllElements();
    String s = RecordStore.getInstance().getField("optionTab");
    // The default resource is read through GtActivity.getResString, which needs a GtActivity to
    // have run onCreate so that appContext is set.
    if ((s == null) || (s.equals("null")))
    	s = GtActivity.getResString(R.string.default_optional_stocks);
    String[] a = StringUtil.splitString(s, "|");

    if (a != null)
      for (int i = 0; i < a.length; i++) {
        // Skips empty pieces, such as the one left after the trailing '|'.
        if ((a[i] == null) || (a[i].equals("null")) || (a[i].equals(""))) {
          continue;
        }

        // Each record must have at least three comma fields. A null code becomes "--", and a kind
        // that is not a byte number makes Byte.parseByte throw NumberFormatException.
        String[] tmp = StringUtil.splitString(a[i], ",");
        SymbolInfo si = new SymbolInfo();
        si.setName(tmp[0]);
        if (tmp[1] == null)
          si.setCode("--");
        else {
          si.setCode(tmp[1]);
        }
        si.setKind(Byte.parseByte(tmp[2]));
        optionalStocks.add(si);
      }
  }
  
}
