/*
 * Hosts a WebView page and turns its custom goto:: commands into native actions. InfoWebViewClient
 * intercepts navigations and calls back into openStockView, sendXmlRequest, sendSms and
 * buildQueryParams, posting XML requests through RequestSender with this activity as the callback.
 * onResponse parses the reply, stores the user and session ids in AppConfig and RecordStore, and
 * posts the joined action text to actionHandler. handleAction interprets such action strings by
 * loading pages, returning to HomeViewActivity or switching the service URL. onCreate has to run
 * first: it fills the device fields that buildQueryParams appends, builds the four-item popup menu
 * read by MenuItemClickListener and the five-item toolbar, and loads the start URL from the intent
 * extras.
 */
package meldalix.infoActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.AppView;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import app.protocol.QuoteDataEngine;

import h.RecordStore;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GTinformationActivity
        extends GtActivity
        implements NetworkCallback {

    /**
     * Static handle to the live instance, set in onCreate and set back to null in onDestroy.
     */
    public static GTinformationActivity instance2 = null;
    WebView webView;
    /**
     * Popup holding the four-entry menu grid built in onCreate; MenuItemClickListener dismisses it
     * after handling any of positions 0 to 3.
     */
    PopupWindow menuPopup;
    GridView toolbarGrid;
    private LinearLayout menuLayout;
    private GridView menuGrid;
    private ViewFlipper viewFlipper;
    /**
     * Toolbar labels loaded from resources in onCreate and handed to createMenuAdapter together
     * with the five toolbarIcons, for a five-column toolbar grid.
     */
    private String[] toolbarMenus;
    // 底部菜单图标
    private int toolbarIcons[] = {
        R.drawable.home, R.drawable.zixuan, R.drawable.info,
            R.drawable.trade, R.drawable.more
    };
    /**
     * Id of the tracked RequestSender request, or -1 when there is none; sendXmlRequest cancels it
     * before sending, and onPause cancels it and resets it.
     */
    int requestId = -1;
    // 设备ID
    private String deviceId = "";
    // 设备类型
    private String deviceType = "";
    // 操作系统版本
    private String osVersion = "";
    /**
     * Network operator code from TelephonyManager, appended by buildQueryParams when the template
     * mentions operator.
     */
    private String operator = "";
    /**
     * Joined to Build.MODEL with an underscore to form deviceType; it is not reassigned in this
     * class.
     */
    private String modelSuffix = "";
    /**
     * Receives the combined action text that onResponse posts as the message object.
     */
    private Handler actionHandler = new InfoResultHandler(this);

    /**
     * Receives the text after the goto::error:: prefix, which handleAction posts as the message
     * object.
     */
    Handler errorHandler = new InfoMessageHandler(this);

    // 打开行情界面，viewType 为界面类型，screenId 为子画面
    void openStockView(int viewType, String stkCode, byte stkMarketID, int screenId) {
        // The stock name is fixed at "--" and the stock type at 2, and setTargetClass picks the
        // destination from viewType. InfoWebViewClient passes viewType 2 with screen 1 for kline,
        // 0 with 0 for minute, and 3 with 2 for price.
        AppView view = new AppView();
        Bundle bundle = new Bundle();
        bundle.putString("stkName", "--");
        bundle.putString("stkCode", stkCode);
        bundle.putByte("stkMarketID", stkMarketID);
        bundle.putByte("stkType", (byte) 2);
        bundle.putInt("screenid", screenId);
        view.putExtras(bundle);
        view.setTargetClass(this, viewType);
        startActivity(view);
    }

    // 处理服务器返回的 action 指令
    void handleAction(String action) {
        // Prefixes are tested in order, so error, home and reinit actions are handled first. Any
        // action that is none of these and is neither a goto::page::http nor a goto::order::http
        // link is loaded into the WebView as is.
        if (action.startsWith("goto::error::")) {
            Message msg = new Message();
            msg.obj = action.substring("goto::error::".length());
            errorHandler.sendMessage(msg);
        } else if (action.startsWith("goto::home")) {
            Intent intent = new Intent();
            intent.setClass(this, HomeViewActivity.class);
            startActivity(intent);
            finish();
        } else if (action.startsWith("goto::reinit")) {
            // Resets the quote data and stores the raw action under userTypeTab before the service
            // URL is switched.
            QuoteDataEngine.getInstance().reset();
            RecordStore.getInstance().saveField("userTypeTab", action);
            // Looks for the menuItems row whose column 1 or column 2 equals the current service
            // URL; index stays -1 when nothing matches or there is no table.
            int index = -1;
            if (AppConfig.menuItems != null) {
                for (int i = 0; i < AppConfig.menuItems.length; i++) {
                    if (AppConfig.serviceUrl.equals(AppConfig.menuItems[i][1])
                            || AppConfig.serviceUrl.equals(AppConfig.menuItems[i][2])) {
                        index = i;
                        break;
                    }
                }
            }
            // With a table, goto::reinit::1 switches to column 2 and turns on debug mode, any
            // other reinit switches to column 1, and an unmatched URL falls back to row 0. For
            // example, serviceUrl equal to menuItems[2][1] with goto::reinit::1 becomes
            // menuItems[2][2]. Without a table only the debug flag can change.
            if (AppConfig.menuItems == null) {
                if (action.startsWith("goto::reinit::1")) {
                    AppConfig.debugMode = true;
                }
            } else if (action.startsWith("goto::reinit::1")) {
                AppConfig.debugMode = true;
                if (index < 0) {
                    AppConfig.serviceUrl = AppConfig.menuItems[0][2];
                } else {
                    AppConfig.serviceUrl = AppConfig.menuItems[index][2];
                }
            } else if (index < 0) {
                AppConfig.serviceUrl = AppConfig.menuItems[0][1];
            } else {
                AppConfig.serviceUrl = AppConfig.menuItems[index][1];
            }
            // Every reinit case ends by opening HomeViewActivity and finishing this activity.
            Intent intent = new Intent();
            intent.setClass(this, HomeViewActivity.class);
            startActivity(intent);
            finish();
        } else if (!action.startsWith("goto::page::http") && !action.startsWith("goto::order::http")) {
            webView.loadUrl(action);
        } else {
            // The two prefixes differ in length, so an order link replaces the page-prefix cut
            // with its own cut.
            String requestStr = action.substring("goto::page::".length());
            if (action.startsWith("goto::order::http")) {
                requestStr = action.substring("goto::order::".length());
            }
            int index = requestStr.indexOf("?");
            if (index > 0) {
                String params = requestStr.substring(index + 1);
                int index2 = params.indexOf("::");
                if (index2 >= 0) {
                    String paramStr = params.substring(index2 + "::".length());
                    params = params.substring(0, index2) + buildQueryParams(paramStr);
                }
                webView.loadUrl(requestStr.substring(0, index) + "?" + params);
            } else {
                webView.loadUrl(requestStr);
            }
        }
    }

    void sendXmlRequest(String url, String params) {
        // Cancels the previously tracked request so that requestId always refers to the newest
        // one. The params are sent as platform-default bytes, and the reply comes back through
        // this activity's NetworkCallback methods.
        RequestSender.cancel(requestId);
        requestId = RequestSender.send(url, params.getBytes(), this);
    }

    // 发送短信
    void sendSms(String address, String body) {
        // Opens a compose screen through the SMS MIME type; if no activity can handle it,
        // startActivity throws and an error dialog is shown instead.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", address);
            intent.putExtra("sms_body", body);
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        } catch (Exception e) {
            showErrorDialog(getResString(R.string.GTinfomationActivity_sendsms_error));
        }
    }

    @Override
    protected final void onRefresh() {
        // Forces the title bar layout to a fixed height of 30 pixels.
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.MyTitleLayout);
        LayoutParams param = layout.getLayoutParams();
        param.height = 30;
        layout.setLayoutParams(param);
    }

    @Override
    public final void onResponse(byte datas[]) {
        // The progress indicator is hidden whatever the outcome; a null body does nothing more.
        hideProgress();
        try {
            if (datas != null) {
                ByteArrayInputStream inStream = new ByteArrayInputStream(datas);
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document document = db.parse(inStream);
                Element root = document.getDocumentElement();
                NodeList logininfoNodeList = root.getElementsByTagName("logininfo");
                // Each logininfo element overwrites the values of the one before, so the last one
                // in the document wins. A missing userid or sessionid element throws; the outer
                // catch logs it and the action elements are then not processed.
                if (logininfoNodeList != null && logininfoNodeList.getLength() > 0) {
                    String value = "";
                    for (int i = 0; i < logininfoNodeList.getLength(); i++) {
                        Element loginElement = (Element) logininfoNodeList.item(i);
                        Element useridElement = (Element) loginElement.getElementsByTagName("userid").item(0);
                        Element sessionidElement = (Element) loginElement.getElementsByTagName("sessionid").item(0);
                        value = "";
                        NodeList child = useridElement.getChildNodes();
                        if (child != null && child.getLength() > 0) {
                            for (int j = 0; j < child.getLength(); j++) {
                                Node node = child.item(j);
                                value += node.getNodeValue();
                            }
                        }
                        // A user id is stored under phoneTab and copied to AppConfig.userId only
                        // when it differs from the current one.
                        if (!AppConfig.userId.equals(value)) {
                            RecordStore.getInstance().saveField("phoneTab", value);
                            AppConfig.userId = value;
                            System.out.println("userid:" + value);
                        }
                        // A sessionid element with no child nodes clears AppConfig.sessionId to an
                        // empty string.
                        child = sessionidElement.getChildNodes();
                        if (child != null && child.getLength() > 0) {
                            value = "";
                            for (int j = 0; j < child.getLength(); j++) {
                                Node node = child.item(j);
                                value += node.getNodeValue();
                            }
                        } else {
                            value = "";
                        }
                        AppConfig.sessionId = value;
                        System.out.println("sessionid:" + value);
                    }
                }
                NodeList actionNodeList = root.getElementsByTagName("action");
                if (actionNodeList != null && actionNodeList.getLength() > 0) {
                    // All action elements are joined in document order into one string and posted
                    // as a single message, so <action>a</action><action>b</action> yields "ab".
                    String actionContent = "";
                    for (int i = 0; i < actionNodeList.getLength(); i++) {
                        Element actionElement = (Element) actionNodeList.item(i);
                        NodeList child = actionElement.getChildNodes();
                        if (child != null && child.getLength() > 0) {
                            for (int j = 0; j < child.getLength(); j++) {
                                Node node = child.item(j);
                                actionContent += node.getNodeValue();
                            }
                        }
                    }
                    Message msg = new Message();
                    msg.obj = actionContent;
                    actionHandler.sendMessage(msg);
                    System.out.println("action:" + actionContent);
                }
            }
        } catch (Exception e) {
            // Parse failures are only logged; no dialog is shown.
            System.out.println("parserXML-DOM Exception");
            e.printStackTrace();
        }
    }

    @Override
    public final void onError() {
        // Errors and timeouts only hide the progress indicator and leave requestId as it is.
        hideProgress();
    }

    @Override
    public final void onTimeout() {
        hideProgress();
    }

    /**
     * Cancellation needs no action here, because sendXmlRequest and onPause manage requestId
     * themselves.
     */
    @Override
    public final void onCancel() {
    }

    /**
     * Appends an "&key=value" pair for each key word found as a substring of paramStr, always in
     * this fixed order whatever the template's order; null or empty input yields an empty string.
     * For example, "os,userid" gives "&userid=<AppConfig.userId>&os=Android_<release>".
     */
    final String buildQueryParams(String paramStr) {
        String params = "";
        if (paramStr != null && paramStr.length() > 0) {
            // qsuserid and qssessionid are removed before the test so that they don't also trigger
            // the plain userid and sessionid pairs.
            if (paramStr.replace("qsuserid", "").indexOf("userid") >= 0) {
                params += "&userid=" + AppConfig.userId;
            }
            if (paramStr.replace("qssessionid", "").indexOf("sessionid") >= 0) {
                params += "&sessionid=" + AppConfig.sessionId;
            }
            if (paramStr.indexOf("deviceid") >= 0) {
                params += "&deviceid=" + deviceId;
            }
            if (paramStr.indexOf("devicetype") >= 0) {
                params += "&devicetype=" + deviceType;
            }
            // This is a plain substring test, so any template text that contains "os" adds the OS
            // pair.
            if (paramStr.indexOf("os") >= 0) {
                params += "&os=" + "Android" + "_" + osVersion;
            }
            if (paramStr.indexOf("clientversion") >= 0) {
                params += "&clientversion=" + "zy_android_zy01_1.0.0.1_003";
            }
            if (paramStr.indexOf("resolution") >= 0) {
                // Uses the inherited screenWidth and screenHeight joined by an asterisk, for
                // example 320*480.
                params += "&resolution=" + screenWidth + "*" + screenHeight;
            }
            if (paramStr.indexOf("operator") >= 0) {
                params += "&operator=" + operator;
            }
            if (paramStr.indexOf("mobile") >= 0) {
                params += "&mobile=" + RecordStore.getInstance().getField("mobileTab");
            }
            if (paramStr.indexOf("certificate") >= 0) {
                params += "&certificate=" + RecordStore.getInstance().getField("certificateTab");
            }
            if (paramStr.indexOf("qsuserid") >= 0) {
                params += "&qsuserid=" + RecordStore.getInstance().getField("QSuseridTab");
            }
            if (paramStr.indexOf("qssessionid") >= 0) {
                // The qssessionid value comes from AppConfig.accountId, not from a stored
                // RecordStore field.
                params += "&qssessionid=" + AppConfig.accountId;
            }
        }
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gt_info_show_layout);

        toolbarMenus = getResStringArray(R.array.toolbar_menus);

        leftLogo = (ImageView) findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
        rightLogo = (ImageView) findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);
        // On HVGA screens an empty message is posted to the inherited handler.
        if (AppConfig.screenType.equals("HVGA")) {
            Message msg = new Message();
            handler.sendMessage(msg);
        }
        // 获取机型
        final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Device details are read once here and reused by buildQueryParams; getDeviceId needs the
        // phone-state permission.
        deviceId = tm.getDeviceId(); // 获取智能设备唯一编号
        deviceType = Build.MODEL + "_" + modelSuffix;
        osVersion = Build.VERSION.RELEASE;
        operator = tm.getNetworkOperator();
        //-------------menu---------------
        instance2 = this;
        viewFlipper = new ViewFlipper(this);
        menuLayout = new LinearLayout(this);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuGrid = new GridView(this);
        // The popup is a four-column grid inside a vertical LinearLayout inside a ViewFlipper, and
        // the PopupWindow wraps the flipper at full width.
        LayoutParams param =
                new LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
        menuGrid.setLayoutParams(param);
        menuGrid.setSelector(R.drawable.toolbar_menu_item);
        menuGrid.setNumColumns(4);
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);
        // 弹出菜单图标
        int menuIcons[] = {
            R.drawable.reflesh, R.drawable.service_center, R.drawable.my_space, R.drawable.set
        };
        // Labels and menuIcons are given in the same order; MenuItemClickListener treats position
        // 0 as reload and positions 1 to 3 as jumps to the home screen.
        menuGrid.setAdapter(createMenuAdapter(
            getResStringArray(R.array.GTinfomationActivity_GridView_menu), menuIcons));
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
        menuLayout.addView(menuGrid);
        viewFlipper.addView(menuLayout);
        viewFlipper.setFlipInterval(60000);
        menuPopup = new PopupWindow(viewFlipper, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.menu_bg));
        // Focusable, so the popup takes key and touch input and, with a background set, can be
        // dismissed with back.
        menuPopup.setFocusable(true);
        menuPopup.update();
        // 初始化工具条
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        // Five columns, one for each toolbar icon; clicks go to InfoToolbarClickListener.
        toolbarGrid.setNumColumns(5);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setHorizontalSpacing(5);
        toolbarGrid.setAdapter(this.createMenuAdapter(toolbarMenus, toolbarIcons));
        toolbarGrid.setOnItemClickListener(new InfoToolbarClickListener(this));

        // 初始化webView
        webView = (WebView) findViewById(R.id.infoWebkit);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and zoom are enabled; goto:: navigations from the page are caught by the
        // InfoWebViewClient installed below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // The launching intent has to carry extras with a url entry; a null bundle throws here.
        Bundle bundle = getIntent().getExtras();
        titleView = (TextView) findViewById(R.id.TitleText);
        String url = bundle.getString("url");
        webView.loadUrl(url);
        webView.setWebViewClient(new InfoWebViewClient(this));
        webView.setWebChromeClient(new InfoChromeClient(this));
    }

    @Override
    protected void onDestroy() {
        instance2 = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and falls through to the default handling, which
        // can close the activity, only when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView史上一页面
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance loads the new intent's title and URL into its existing WebView, and
        // the inherited instance field is pointed at this activity.
        instance = this;
        Bundle bundle = intent.getExtras();
        titleView = (TextView) findViewById(R.id.TitleText);
        titleView.setText(bundle.getString("title"));
        String url = bundle.getString("url");
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        // Pausing cancels the tracked XML request and sets requestId back to -1; wasPaused is set
        // after super.onPause.
        WebView.disablePlatformNotifications();
        RequestSender.cancel(requestId);
        requestId = -1;
        super.onPause();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        WebView.enablePlatformNotifications();
        // On resume wasPaused is only reset and logged; nothing is reloaded.
        if (wasPaused && webView != null) {
            System.out.println("onResume");
            wasPaused = false;
        }
        super.onResume();
    }

    private boolean wasPaused = false;
}
