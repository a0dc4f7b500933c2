package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.fidget.BTCCameraSaveActivity;
import com.brinolin.bocmbca.fidget.BTCFileDetailsActivity;
import com.brinolin.bocmbca.fidget.BTCFileListActivity;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.electronicpayment.json.BOCPAYUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The mini-app container: its JS bridge, QR scanning, payment, photos and the picture manager. */
@RunWith(RobolectricTestRunner.class)
public class FidgetTest extends AppTest {

    private BTCWeb web;
    private Object bridge;

    private void openWeb() throws Exception {
        Field files = BTCFileListActivity.class.getDeclaredField("files");
        files.setAccessible(true);
        files.set(null, null);
        DataCenter.getInstance().setFidgetAppName("手机充值");
        DataCenter.getInstance().setFidgetTitle("手机充值");
        DataCenter.getInstance().setFidgetUrl("http://203.0.113.21:9083/app/101/index.html");
        web = Robolectric.buildActivity(BTCWeb.class).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals("http://203.0.113.21:9083/app/101/index.html", Shadows.shadowOf(view).getLastLoadedUrl());
        bridge = Shadows.shadowOf(view).getJavascriptInterface("FidgetAPI");
    }

    private void call(String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                assertTrue(name + " is seen by JavaScript", method.isAnnotationPresent(JavascriptInterface.class));
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** Calls the bridge as a page's script does: from a thread of its own, with no looper. */
    private void callFromPage(String name, Object... args) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                call(name, args);
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        page.start();
        page.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    private String lastScript() {
        return Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** Opens what the caller started for a result (answer hands that screen's result back). */
    private Activity child() throws Exception {
        Intent request = started();
        Intent copy = new Intent(request);
        Activity child = open(request);
        requests.put(child, copy);
        return child;
    }

    private void answer(Activity parent, Activity child) {
        Shadows.shadowOf(parent).receiveResult(requests.get(child), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    @Test
    public void theBridgeKeepsEachMiniAppsStorage() throws Exception {
        openWeb();
        call("localStorageSetItem", "phone", "13800000000");
        call("localStorageGetItem", "phone");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("javascript:FidgetAPI_localStorageGetItemCallBack('13800000000')", lastScript());
        call("localStorageRemoveItem", "phone");
        call("localStorageGetItem", "phone");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("javascript:FidgetAPI_localStorageGetItemCallBack('13800000000')", lastScript());
        assertNull(app().getSharedPreferences("手机充值", 0).getString("phone", null));
    }

    @Test
    public void aStoredItemAskedForFromTheBridgeThreadReachesThePageOnTheUiThread() throws Exception {
        openWeb();
        call("localStorageSetItem", "phone", "13800000000");
        String[] loaded = new String[1];
        Field field = BTCWeb.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        field.set(web, new WebView(web) {
            @Override
            public void loadUrl(String url) {
                // as on a device: a WebView refuses calls from other threads
                assertEquals(android.os.Looper.getMainLooper(), android.os.Looper.myLooper());
                loaded[0] = url;
            }
        });
        callFromPage("localStorageGetItem", "phone");
        waitFor(() -> loaded[0] != null);
        assertEquals("javascript:FidgetAPI_localStorageGetItemCallBack('13800000000')", loaded[0]);
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotUnderTheBridge() throws Exception {
        openWeb();
        WebView view = web.findViewById(R.id.webview);
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://203.0.113.21:9083/app/101/pay.html");
        assertEquals("http://203.0.113.21:9083/app/101/pay.html", lastScript());
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://198.51.100.7/offer.html");
        assertEquals("http://203.0.113.21:9083/app/101/pay.html", lastScript());
        assertEquals("http://198.51.100.7/offer.html", started().getDataString());
    }

    @Test
    public void aScannedQrCodeGoesBackToTheMiniApp() throws Exception {
        openWeb();
        call("scanQRCode");
        CaptureActivity capture = (CaptureActivity) child();
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("ORDER-42", BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        answer(web, capture);
        assertEquals("javascript:FidgetAPI_scanQRCodeCallback('ORDER-42')", lastScript());
    }

    @Test
    public void paymentNeedsThePaymentClientAndAnswersUnpaid() throws Exception {
        openWeb();
        call("BOCPay", "{\"amount\":\"30\"}");
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        BOCPAYUtil.getInstanse().setPresent(true);
        try {
            call("BOCPay", "{\"amount\":\"30\"}");
            Activity pay = child();
            assertTrue(pay instanceof MainActivity);
            pay.findViewById(R.id.btn_pay).performClick();
            answer(web, pay);
            assertEquals("javascript:FidgetAPI_BOCPayCallback('{\"status\":\"unpaid\"}')", lastScript());
            callFromPage("BOCPay", (Object) null);
            waitFor(() -> "支付传递参数为空".equals(toast()));
        } finally {
            BOCPAYUtil.getInstanse().setPresent(false);
        }
    }

    /** Takes a photo through the camera app; returns the path saved. */
    private String takePhoto() throws Exception {
        call("takePhoto");
        BTCCameraSaveActivity camera = (BTCCameraSaveActivity) child();
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        Shadows.shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(camera::isFinishing);
        answer(web, camera);
        String path = Shadows.shadowOf(camera).getResultIntent().getStringExtra("takephote_path");
        assertEquals("javascript:FidgetAPI_takePhotoSucceed('" + path + "')", lastScript());
        return path;
    }

    @Test
    public void aPhotoIsSavedScaledOnTheCard() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        openWeb();
        String path = takePhoto();
        assertTrue(path, path.startsWith(android.os.Environment.getExternalStorageDirectory() + "/app/fidget/photo/"));
        assertTrue(new File(path).exists());
        assertEquals(320, android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void thePictureManagerUploadsAndDeletesPhotos() throws Exception {
        openWeb();
        String path = takePhoto();
        call("filesManager", server.url() + "/bocmpa/upload");
        BTCFileListActivity list = (BTCFileListActivity) child();
        ListView files = list.findViewById(R.id.file_list);
        assertEquals(1, files.getAdapter().getCount());

        files.performItemClick(null, 0, 0);
        BTCFileDetailsActivity details = (BTCFileDetailsActivity) child();
        details.findViewById(R.id.upload_btn).performClick();
        waitFor(details::isFinishing);
        assertEquals(new File(path).length(), server.uploads.get(0).length);
        answer(list, details);
        // the list screen reuses its own intent for the details, so its request is answered by code (2)
        Method result = BTCWeb.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(web, 2, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        assertEquals("javascript:FidgetAPI_upLoadSucceed('upload1:" + new File(path).length() + "')", lastScript());

        files.performItemClick(null, 0, 0);
        details = (BTCFileDetailsActivity) child();
        details.findViewById(R.id.delete_btn).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        answer(list, details);
        assertEquals(0, files.getAdapter().getCount());
        assertTrue(!new File(path).exists());
    }

    @Test
    public void aPhotoTheMiniAppUploadsFromTheBridgeThreadReachesTheServer() throws Exception {
        openWeb();
        String path = takePhoto();
        callFromPage("upLoad", server.url() + "/bocmpa/upload", path);
        waitFor(() -> lastScript().startsWith("javascript:FidgetAPI_upLoad"));
        assertEquals("javascript:FidgetAPI_upLoadSucceed('upload1:" + new File(path).length() + "')", lastScript());
    }

    @Test
    public void anUploadThatReachesNoServerIsReportedAsFailed() throws Exception {
        openWeb();
        takePhoto();
        call("filesManager", server.url() + "/bocmpa/upload");
        BTCFileListActivity list = (BTCFileListActivity) child();
        ((ListView) list.findViewById(R.id.file_list)).performItemClick(null, 0, 0);
        BTCFileDetailsActivity details = (BTCFileDetailsActivity) child();
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("bocmbca.server", "http://127.0.0.1:" + closed.getLocalPort());
        details.findViewById(R.id.upload_btn).performClick();
        waitFor(details::isFinishing);
        assertEquals("-1", Shadows.shadowOf(details).getResultIntent().getBundleExtra("upload_result").getString("upload_err"));
    }

    @Test
    public void eachOpeningOfThePictureManagerListsThePhotosOnce() throws Exception {
        openWeb();
        String first = takePhoto();
        call("filesManager", server.url() + "/bocmpa/upload");
        child().finish();
        Thread.sleep(1100);
        String second = takePhoto();
        call("filesManager", server.url() + "/bocmpa/upload");
        ListView files = child().findViewById(R.id.file_list);
        assertEquals(2, files.getAdapter().getCount());
        for (int row = 0; row < 2; row++) {
            files.performItemClick(null, row, row);
            BTCFileDetailsActivity details = (BTCFileDetailsActivity) child();
            Field path = BTCFileDetailsActivity.class.getDeclaredField("pathName");
            path.setAccessible(true);
            assertEquals(BTCFileListActivity.names[row], new File((String) path.get(details)).getName());
        }
        assertTrue(new File(first).exists() && new File(second).exists());
    }
}
