package meldalix.infoActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;
import app.DeviceInfo;
import app.GtActivity;

import app.viewActivity.R;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import h.RecordStore;

import java.io.ByteArrayInputStream;
import java.util.Random;
import java.util.Timer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Web login, registration and activation screen: a WebView whose goto:: links are handled by
 * LoginWebViewClient, with XML replies handled like GTinformationActivity's.
 */
public class GTLoginAuthActivity extends GtActivity implements NetworkCallback {
    WebView webView;
    int retryCount = 0;
    boolean useRandLogin = false;
    String randId = "";
    boolean needsReactivate = false;
    String mobile = "";
    Handler alertHandler = new LoginMessageHandler(this);
    private Handler errorHandler = new LoginStatusHandler(this);
    private Handler resultHandler = new LoginResultHandler(this);
    private Timer pollTimer;
    private int requestId = -1;

    // Asks the login server whether the SMS login went through; gives up after 5 tries
    static void checkLoginStatus(GTLoginAuthActivity activity) {
        if (activity.retryCount >= 5) {
            activity.stopPolling();
            return;
        }
        String params = AppConfig.deviceParams;
        if (activity.useRandLogin) {
            params += "&randid=" + activity.randId;
        } else {
            params += "&mobile=" + activity.mobile;
        }
        requestXml(activity, AppConfig.authUrl, params);
    }

    static String buildQueryParams(GTLoginAuthActivity activity, String paramStr) {
        String params = "";
        if (paramStr != null && paramStr.length() > 0) {
            if (paramStr.replace("qsuserid", "").indexOf("userid") >= 0) {
                params += "&userid=" + AppConfig.userId;
            }
            if (paramStr.replace("qssessionid", "").indexOf("sessionid") >= 0) {
                params += "&sessionid=" + AppConfig.sessionId;
            }
            if (paramStr.indexOf("deviceid") >= 0) {
                params += "&deviceid=" + DeviceInfo.getDeviceId();
            }
            if (paramStr.indexOf("clientversion") >= 0) {
                params += "&clientversion=" + "zy_android_zy01_1.0.0.1_003";
            }
            if (paramStr.indexOf("resolution") >= 0) {
                params += "&resolution=" + activity.screenWidth + "*" + activity.screenHeight;
            }
            if (paramStr.indexOf("mobile") >= 0) {
                params += "&mobile=" + RecordStore.getInstance().getField("mobileTab");
            }
            if (paramStr.indexOf("certificate") >= 0) {
                params += "&certificate=" + RecordStore.getInstance().getField("certificateTab");
            }
            if (paramStr.indexOf("randid") >= 0) {
                params += "&randid=" + activity.randId;
            }
        }
        return params;
    }

    static void requestXml(GTLoginAuthActivity activity, String url, String params) {
        RequestSender.cancel(activity.requestId);
        activity.requestId = RequestSender.send(url, params.getBytes(), activity);
    }

    static String generateRandId() {
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    // Opens the SMS composer with the number and text the login page asks for
    static void sendLoginRequest(GTLoginAuthActivity activity, String address, String body) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", address);
            intent.putExtra("sms_body", body);
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intent);
            if (activity.useRandLogin) {
                activity.retryCount = 0;
                activity.startPolling();
            }
        } catch (Exception e) {
            activity.showErrorDialog(getResString(R.string.GTinfomationActivity_sendsms_error));
        }
    }

    // An error while polling waits for the next try; any other action ends the polling
    static void handleResult(GTLoginAuthActivity activity, String action) {
        if (action.startsWith("goto::error::")) {
            if (activity.pollTimer == null) {
                Message msg = new Message();
                msg.obj = action.substring("goto::error::".length());
                activity.errorHandler.sendMessage(msg);
            }
            return;
        }
        activity.stopPolling();
        new LoginWebViewClient(activity).shouldOverrideUrlLoading(activity.webView, action);
    }

    final void showProgressDialog(String message) {
        showProgress();
    }

    final void startPolling() {
        stopPolling();
        pollTimer = new Timer();
        pollTimer.schedule(new CountdownTask(this), 5000, 5000);
    }

    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
            hideProgress();
        }
    }

    @Override
    public final void onResponse(byte[] data) {
        hideProgress();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(data)).getDocumentElement();
            NodeList logininfo = root.getElementsByTagName("logininfo");
            if (logininfo.getLength() > 0) {
                Element login = (Element) logininfo.item(0);
                String userId = login.getElementsByTagName("userid").item(0).getTextContent();
                if (!AppConfig.userId.equals(userId)) {
                    RecordStore.getInstance().saveField("phoneTab", userId);
                    AppConfig.userId = userId;
                }
                AppConfig.sessionId = login.getElementsByTagName("sessionid").item(0).getTextContent();
            }
            NodeList action = root.getElementsByTagName("action");
            if (action.getLength() > 0) {
                Message msg = new Message();
                msg.obj = action.item(0).getTextContent();
                resultHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleResult(this, "goto::error::" + getResString(R.string.SelectStockModelActivity_dataerror));
        }
    }

    @Override
    public final void onError() {
        hideProgress();
    }

    @Override
    public final void onTimeout() {
        hideProgress();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gt_info_show_layout);
        leftLogo = (ImageView) findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
        titleView = (TextView) findViewById(R.id.TitleText);
        webView = (WebView) findViewById(R.id.infoWebkit);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginWebChromeClient(this));
        Bundle bundle = getIntent().getExtras();
        titleView.setText(bundle.getString("title"));
        webView.post(new UrlLoadRunnable(this, bundle.getString("url")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        titleView.setText(bundle.getString("title"));
        webView.post(new UrlLoadTask(this, bundle.getString("url")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        stopPolling();
        RequestSender.cancel(requestId);
        super.onDestroy();
    }
}
