/*
 * Fetches the server configuration and applies it to shared static state. The constructor picks
 * AppConfig.serviceUrl from stored or default server lists and then starts the thread. run derives
 * a control URL from that address and posts version, certificate and mobile data to it.
 * parseConfigResponse reads the XML reply and maps each known tag to AppConfig fields or this
 * object's update fields. It also persists the chosen server and rebuilds trading-hour cells.
 * State is shared through AppConfig, RecordStore, QuoteDataEngine.useHttp, PointBlock.MAX_POINTS
 * and AutoStartService.pushUrl.
 */
package xmlresponse;

import app.util.StringUtil;

import apns.AutoStartService;

import app.AppConfig;
import app.GridCell;
import app.GtActivity;
import app.protocol.QuoteDataEngine;
import app.quote.PointBlock;

import app.viewActivity.R;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import h.RecordStore;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 版本解析相关
 */
public final class VersionControlThread extends Thread {

	/**
	 * run overwrites this before its only use.
	 */
	private String versionUrl = "http://203.0.113.1:8088/v2cnservice";
	private NetworkCallback listener = null;

	/**
	 * These three are filled from the Update, UpdateUrl and UpdateMsg tags, and they stay empty
	 * when those tags are absent.
	 */
	public String updateVersion = "";
	public String updateMsg = "";
	public String updateUrl = "";

	/**
	 * This is the stored systemTab split on "|". Field 2 is the server address and field 3 the
	 * selection mode, while fields 0 and 1 are written back unchanged. It stays null when nothing
	 * is stored, which also stops the Quote case from saving anything.
	 */
	private String[] systemTabFields;

    /**
     * 版本解析构造
     */
	public VersionControlThread(NetworkCallback listener) {
		// Each row of menuItems is an array, split first on "," and then on "|". Later code reads
		// row[1] as the service address and row[2] as the lastQuery value.
		AppConfig.menuItems = StringUtil.splitNested(GtActivity.getResString(R.string.default_quote_urls), ",", "|");
		this.listener = listener;
		String temp = RecordStore.getInstance().getField("systemTab");
		int systemState = 0;
		String addr = null;
		// A literal "null" or an empty string counts as nothing stored, which leaves mode 0
		// (random choice).
		if ((temp == null) || temp.equals("null") || temp.equals("")) {
		} else {
			// 系统信息: 2.服务器地址|3.服务器选择方式
			systemTabFields = StringUtil.splitString(temp, "|");
			// A non-numeric mode field throws out of the constructor before the thread starts.
			systemState = Integer.parseInt(systemTabFields[3]);
			addr = systemTabFields[2];
		}
		temp = RecordStore.getInstance().getField("quoteaddTab");
		if ((temp == null) || temp.equals("null") || temp.equals("")) {
		} else {
			// 服务地址列表
			String[] quoteaddTabFields = StringUtil.splitString(temp, "||");
			// quoteaddTab is written in the Quote case as address, "||", then the raw list, so
			// part 1 is the list.
			AppConfig.menuItems = StringUtil.splitNested(quoteaddTabFields[1], ",", "|");
		}
		// 第一次查询配置信息的时候默认请求的地址
		if (systemState==0) {//随机
			// Mode 0 picks a random row; any other mode uses the stored address, or else part 0 of
			// quoteaddTab.
			Random r = new Random();
			// nextInt(n) yields 0 to n-1; with three rows, serviceUrl becomes row[1] of row 0, 1
			// or 2.
			int realNumber = r.nextInt(AppConfig.menuItems.length);
			AppConfig.serviceUrl = AppConfig.menuItems[realNumber][1];
		} else if (addr!=null) {//使用保存的服务器地址
			AppConfig.serviceUrl = addr;
		} else {//使用保存的地址列表中的地址
			// temp still holds the quoteaddTab text here.
			AppConfig.serviceUrl = StringUtil.splitString(temp, "||")[0];
		}
		// The thread starts only after serviceUrl is set, because run derives its URL from it.
		start();
	}

	/**
	 * @param thisdata 响应数据
	 * 版本解析类函数
	 */
	public final void parseConfigResponse(byte[] thisdata) {
		// Round-trips the bytes through a String in the default charset before parsing.
		String temp = new String(thisdata);
		byte[] data = temp.getBytes();
		try {
			ByteArrayInputStream serverResponse = new ByteArrayInputStream(
					data);
			// 调用文档工厂生成方法
			DocumentBuilderFactory bulderFactory = DocumentBuilderFactory
					.newInstance();
			// 禁止解析外部实体
			try {
				bulderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				bulderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException unsupported) {
				// 解析器不支持时沿用默认设置
			}
			// 获取DocumentBuilder
			DocumentBuilder d = bulderFactory.newDocumentBuilder();
			// 加载文档
			Document document = d.parse(serverResponse);
			// 获取根节点
			Element qm = document.getDocumentElement();
			// 根据节点名称获取对象
			NodeList textTab, tempInfo;
			Element tableInfo;
			// Each tag's array index is its switch case number, so a new tag must go at the end or
			// the cases must be renumbered. Notify (index 19) has no case and is ignored.
			String texts[] = { "Quote", "Info", "Headline", "MyFeed",
					"MySelInfo", "MySpace", "ServiceCenter", "StockResearch",
					"FundMarket", "TableInfo", "PositionAnalysis", "F10",
					"TradeList", "AuthLogin", "Login", "Update", "UpdateUrl",
					"UpdateMsg", "UserSelAccess", "Notify", "ConnectionType",
					"SyncTime", "LogoMsg", "Level2Help", "HKDelayTips",
					"PushInfo", "NewsJump", "SavePushAccount",
					"PushInfoTimeInterval", "ServiceNumber", "MaDeng",
					"QSActiveReg", "QSAuthLogin", "QSActivate", "AutoReg", "QSUserSelAccess","Trade",
					"SmsRegContent", "HistoryNav", "FinancialClass", "EndFundInfo", 
					"QsFundMarket","QsOpenNav","OpenNav","TableInfo2"};
			int length = texts.length;
			// Set as soon as the XML parses, even if no tag below matches.
			AppConfig.configLoaded = true;
			for (int i = 0; i < length; i++) {
				textTab = qm.getElementsByTagName(texts[i]);
				if (textTab != null && textTab.getLength() > 0) {
					// The text of every element with the same tag name is concatenated into one
					// value.
					temp = "";
					for (int m = 0; m < textTab.getLength(); m++) {
						tableInfo = (Element) textTab.item(m);
						tempInfo = tableInfo.getChildNodes();
						if (tempInfo != null && tempInfo.getLength() > 0) {
							for (int n = 0; n < tempInfo.getLength(); n++) {
								Node node = tempInfo.item(n);
								temp += node.getNodeValue();
							}
						}
					}
					switch (i) {
					case 0: // Quote
						AppConfig.menuItems = StringUtil.splitNested(temp.trim(), ",", "|");
						if (AppConfig.menuItems != null) {
							//默认服务器地址与服务器列表的名字对应
							int serviceIndex = -1;
							// 遍历服务器列表,找到对应的服务器地址对应的索引
							for (int td = 0; td < AppConfig.menuItems.length; td++) {
								// The current address matches a row by either column 1 or column
								// 2.
								if (AppConfig.serviceUrl.equals(AppConfig.menuItems[td][1])
										|| AppConfig.serviceUrl.equals(AppConfig.menuItems[td][2])) {
									serviceIndex = td;
									break;
								}
							}
							//默认服务器地址与服务器列表的名字不对应
							if (serviceIndex < 0) {
								// When the address is not in the new list, it falls back to the
								// first row.
								AppConfig.serviceUrl = AppConfig.menuItems[0][1];
								AppConfig.lastQuery = AppConfig.menuItems[0][2];
							} else {
								AppConfig.serviceUrl = AppConfig.menuItems[serviceIndex][1];
								AppConfig.lastQuery = AppConfig.menuItems[serviceIndex][2];
							}
						}
						// The list is persisted only when a systemTab already existed; the saved
						// list is the raw Quote text.
						if (systemTabFields != null) {
							//保存服务器信息
							String systemTab = systemTabFields[0] + "|" + systemTabFields[1]
									+ "|" + AppConfig.serviceUrl + "|"
									+ systemTabFields[3];
							RecordStore.getInstance().saveField("systemTab", systemTab);
							//保存服务器地址列表
							RecordStore.getInstance().saveField("quoteaddTab", AppConfig.serviceUrl + "||" + temp);
						}
						break;
					case 1: // Info
						// A trailing "?" gets "gtinf=", and anything else gets "?gtinf="; "abc"
						// becomes "abc?gtinf=".
						AppConfig.gtInfoUrl = temp.trim();
						if (AppConfig.gtInfoUrl.endsWith("?"))
							AppConfig.gtInfoUrl += "gtinf=";
						else
							AppConfig.gtInfoUrl += "?gtinf=";
						break;
					case 2: // Headline
						// Unlike Info, this adds nothing when a "?" already sits past position 0,
						// so "p?x=1" is kept as it is; a leading "?" counts as none, so "?a"
						// becomes "?a?gtinf=".
						AppConfig.newsUrl = temp.trim();
						if (AppConfig.newsUrl.endsWith("?"))
							AppConfig.newsUrl += "gtinf=";
						else if (AppConfig.newsUrl.indexOf("?") <= 0)
							AppConfig.newsUrl += "?gtinf=";
						break;
					case 3: // MyFeed
						AppConfig.subscribeUrl = temp.trim();
						if (AppConfig.subscribeUrl.endsWith("?"))
							AppConfig.subscribeUrl += "gtinf=";
						else if (AppConfig.subscribeUrl.indexOf("?") <= 0)
							AppConfig.subscribeUrl += "?gtinf=";
						break;
					case 4: // MySelInfo
						AppConfig.stockTopUrl = temp.trim();
						if (AppConfig.stockTopUrl.endsWith("?"))
							AppConfig.stockTopUrl += "gtinf=";
						else if (AppConfig.stockTopUrl.indexOf("?") <= 0)
							AppConfig.stockTopUrl += "?gtinf=";
						break;
					case 5: // MySpace
						AppConfig.mySpaceUrl = temp.trim();
						if (AppConfig.mySpaceUrl.endsWith("?"))
							AppConfig.mySpaceUrl += "gtinf=";
						else
							AppConfig.mySpaceUrl += "?gtinf=";
						break;
					case 6: // ServiceCenter
						AppConfig.serviceCenterUrl = temp.trim();
						if (AppConfig.serviceCenterUrl.endsWith("?"))
							AppConfig.serviceCenterUrl += "gtinf=";
						else
							AppConfig.serviceCenterUrl += "?gtinf=";
						break;
					case 7: // StockResearch
						AppConfig.stockResearchUrl = temp.trim();
						if (AppConfig.stockResearchUrl.endsWith("?"))
							AppConfig.stockResearchUrl += "gtinf=";
						else
							AppConfig.stockResearchUrl += "?gtinf=";
						break;
					case 8://FundMarket
						AppConfig.fundsUrl = temp.trim();
						break;
					case 9: // TableInfo
						AppConfig.tableInfoUrl = temp.trim();
						System.out.println("ADD_Feture:"+AppConfig.tableInfoUrl);
						break;
					case 10: // PositionAnalysis
						AppConfig.zdUrl = temp.trim();
						if (AppConfig.zdUrl.endsWith("?"))
							AppConfig.zdUrl += "gtinf=";
						else
							AppConfig.zdUrl += "?gtinf=";
						break;
					case 11: // F10
						AppConfig.gaoInfoUrl = temp.trim();
						if (AppConfig.gaoInfoUrl.endsWith("?"))
							AppConfig.gaoInfoUrl += "gtinf=";
						else
							AppConfig.gaoInfoUrl += "?gtinf=";
						break;
					case 12: // TradeList
						AppConfig.tradeControlUrl = temp.trim();
						break;
					case 13: // AuthLogin
						AppConfig.authUrl = temp.trim();
						break;
					case 14: // Login
						AppConfig.loginUrl = temp.trim();
						break;
					case 15: // Update
						updateVersion = temp.trim();
						break;
					case 16: // UpdateUrl
						updateUrl = temp.trim();
						break;
					case 17: // UpdateMsg
						updateMsg = temp.trim();
						break;
					case 18: // UserSelAccess: the optional-stock sync service, by mobile or by user id
						// One value is assigned to all three sync fields.
						AppConfig.userStockUrl = AppConfig.mobileSyncUrl = AppConfig.userSyncUrl = temp.trim();
						break;
					case 20: // ConnectionType
                        // Wi-Fi always sets useHttp to false; otherwise only the exact text "net"
                        // does, and any other value sets it to true.
                        if (AppConfig.wifiConnected) {
                        	QuoteDataEngine.useHttp = false;
                        } else {
	                        if ("net".equals(temp.trim())) {
	                        	QuoteDataEngine.useHttp = false;
	                        } else {
	                        	QuoteDataEngine.useHttp = true;
	                        }
                        }
						break;
					case 21: // SyncTime
                         try {
                             Calendar c = Calendar.getInstance();
                             int hour = c.get(Calendar.HOUR_OF_DAY);
                             int minute = c.get(Calendar.MINUTE);
                             // Characters 8–9 are read as the hour and 10–11 as the minute. A
                             // server time of 10:30 against a local 10:25 gives (0)*60+30-25 = 5
                             // minutes. Text that is too short or not numeric is skipped, and the
                             // old value is kept.
                             int server_hour = Integer.parseInt(temp.trim().substring(8, 10));
                             int server_minute = Integer.parseInt(temp.trim().substring(10, 12));
                             AppConfig.layoutMode = (server_hour - hour) * 60 + server_minute - minute;
                         } catch (Exception e) {
                         }
						break;
					case 22: // LogoMsg
						AppConfig.logoMessageUrl = temp.trim();
						break;
					case 23: // Level2Help
						AppConfig.level2HelpUrl = temp.trim();
						// This one appends a filename parameter instead of gtinf.
						if (AppConfig.level2HelpUrl.endsWith("?"))
							AppConfig.level2HelpUrl += "filename=";
						else
							AppConfig.level2HelpUrl += "?filename=";
						break;
					case 24: // HKDelayTips
						AppConfig.hkDelayTips = temp.trim();
						break;
					case 25: // PushInfo
						AppConfig.pushInfo = temp.trim();
						// The same push URL also goes to the background service.
						AutoStartService.pushUrl = temp.trim();
						break;
					case 26:// NewsJump
						AppConfig.newsJump = temp.trim();
						break;
					case 27:
						AppConfig.savePushAccount = temp.trim();
						break;
					case 28:
						AppConfig.pushInfoTimeInterval = temp.trim();
						break;
					case 29:
						AppConfig.servicePhone = temp.trim();
						break;
					case 30: // MaDeng
						AppConfig.noticeUrl = temp.trim();
						break;
					case 31: // QSActiveReg
						AppConfig.qsActiveReg = temp.trim();
						break;
					case 32: // QSAuthLogin
						AppConfig.qsAuthLogin = temp.trim();
						break;
					case 33: // QSActivate
						AppConfig.qsActivate = temp.trim();
						break;
					case 34: // AutoReg
						AppConfig.autoReg = temp.trim();
						break;
					case 35: // QSUserSelAccess
						AppConfig.qsUserSelAccess = temp.trim();
						break;
					case 36: // Trade
						AppConfig.selectedCode = temp.trim();
						break;
					case 37: // SmsRegContent
						AppConfig.account = temp.trim();
						break;
					case 38:// 历史净值
						AppConfig.historyNav = temp.trim();
						break;
					case 39:// 金融产品分类
						AppConfig.financialClass = temp.trim();
						break;
					case 40:// EndFundInfo
						AppConfig.endFundInfo = temp.trim();
						break;
					case 41:// QsFundMarket
						AppConfig.qsFundMarket = temp.trim();
						break;
					case 42:// QsOpenNav
						AppConfig.qsOpenNav = temp.trim();
						break;
					case 43:// OpenNav
						AppConfig.openNav = temp.trim();
						break;
					case 44: // TableInfo2
						AppConfig.tableInfo2 = temp.trim();
						break;
					}
				}
			}
			NodeList TradingHours, Market;
			TradingHours = qm.getElementsByTagName("TradingHours");

			if (TradingHours != null && TradingHours.getLength() > 0) {
				Market = qm.getElementsByTagName("Market");
				if (Market != null && Market.getLength() > 0) {
					NamedNodeMap attrs;
					String firstOpen, secondOpen, firstClose, secondClose;
					String id, midscale;
					Element element;
					// Cells are cleared only when both TradingHours and Market exist; Market is
					// searched from the root, not only under TradingHours.
					AppConfig.recentStocks.removeAllElements();
					for (int j = 0; j < Market.getLength(); j++) {
						element = (Element) Market.item(j);
						attrs = element.getAttributes();
						// A missing attribute throws outside the inner try, so the outer catch
						// ends the parse and keeps the cells added so far.
						firstOpen = attrs.getNamedItem("firstopen").getNodeValue();
						firstClose = attrs.getNamedItem("firstclose").getNodeValue();
						midscale = attrs.getNamedItem("midscale").getNodeValue();
						id = attrs.getNamedItem("id").getNodeValue();
						secondOpen = attrs.getNamedItem("secondopen").getNodeValue();
						secondClose = attrs.getNamedItem("secondclose").getNodeValue();
						// A non-numeric attribute skips only that market.
						try {
							GridCell grid = new GridCell(Integer.parseInt(id), 
									Integer.parseInt(firstOpen), 
									Integer.parseInt(firstClose), 
									Integer.parseInt(midscale),
									Integer.parseInt(secondOpen),
									Integer.parseInt(secondClose));
							// MAX_POINTS only grows, keeping the largest cellSize seen across
							// markets and across parses.
							PointBlock.MAX_POINTS = Math.max(PointBlock.MAX_POINTS, grid.cellSize);
							AppConfig.recentStocks.add(grid);
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (Exception errorInfo) {
			System.out.println("parserXML-DOM Exception");
			errorInfo.printStackTrace();
		}
	}

    /**
     * 发送版本控制请求
     */
    @Override
    public final void run() {
        int indexHttps = AppConfig.serviceUrl.indexOf(":", 5);
        versionUrl = AppConfig.serviceUrl.substring(0, indexHttps) + ":8889/v2authctrl";
        // The certificate is the one saved by the login parse under certificateTab.
        String postContent = "&certificate="+RecordStore.getInstance().getField("certificateTab")+"&mobile="+RecordStore.getInstance().getField("mobileTab");
        System.out.println("===============>ParseVersionControl="+versionUrl+"?ver=zy_android_zy01_1.0.0.1_003&SevLstVer=0&CodeVer=0&custom=1234");
        // The body is the fixed query text followed by the certificate and mobile parameters, and
        // the reply goes to listener.
        RequestSender.send(versionUrl, ("ver=zy_android_zy01_1.0.0.1_003&SevLstVer=0&CodeVer=0&custom=1234"+postContent).getBytes(), listener);
    }
}
