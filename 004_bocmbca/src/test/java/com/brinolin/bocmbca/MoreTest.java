package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.controler.HeartBreak;
import com.brinolin.bocmbca.controler.HeartBreakRefresh;
import com.brinolin.bocmbca.view.hotapp.AppDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.CouponDetailsActivity;
import com.brinolin.bocmbca.view.myapp.FeedBack;
import com.brinolin.bocmbca.view.myapp.Mine;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Hot apps, messages, about and feedback, the heartbeat, scanning outside a mini-app, server errors. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTest {

    @Test
    public void aHotAppOpensItsDetails() throws Exception {
        Main main = startMain();
        ((ListView) main.findViewById(R.id.lv_hot)).performItemClick(null, 1, 1);
        Activity details = next();
        assertTrue(details instanceof AppDetailsActivity);
        assertEquals("信用卡还款", ((TextView) details.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("2.1.0", ((TextView) details.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void messagesOpenWhatTheyTellOfAndCanBeClearedOrSwipedAway() throws Exception {
        Main main = startMain();
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 0, 0);
        Mine messages = (Mine) next();
        ListView list = messages.findViewById(R.id.mlist);
        list.performItemClick(null, 0, 0);
        assertTrue(next() instanceof AppDetailsActivity);
        list.performItemClick(null, 1, 1);
        assertTrue(next() instanceof CouponDetailsActivity);

        list.layout(0, 0, 480, 800);
        float y = list.getChildAt(0).getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400, y, 0));
        assertEquals(2, list.getAdapter().getCount());
        messages.findViewById(R.id.clear).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aboutChecksForUpdatesAndTakesFeedback() throws Exception {
        Main main = startMain();
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 2, 2);
        MyWeb about = (MyWeb) next();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tvVision)).getText().toString());
        about.findViewById(R.id.go).performClick();
        AlertDialog update = dialog();
        assertEquals("客户端有最新版本，您是否要下载更新", title(update));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1.0.1".equals(((TextView) about.findViewById(R.id.tvVision)).getText().toString()));

        about.findViewById(R.id.button1).performClick();
        Activity feedback = next();
        assertTrue(feedback instanceof FeedBack);
        EditText text = feedback.findViewById(R.id.et_feed);
        feedback.findViewById(R.id.btnte).performClick();
        assertEquals("您输入的内容为空", toast());
        text.setText(new String(new char[201]).replace('\0', '长'));
        feedback.findViewById(R.id.btnte).performClick();
        assertEquals("您输入的内容过长", toast());
        text.setText("希望增加公交卡充值");
        feedback.findViewById(R.id.btnte).performClick();
        assertEquals("感谢您的宝贵意见", toast());
        waitFor(() -> server.feedback.contains("希望增加公交卡充值"));
    }

    @Test
    public void theHeartbeatRunsFromTheStartAndReachesTheServer() throws Exception {
        Main main = startMain();
        assertFalse(HeartBreakRefresh.getInstance().isStop());
        HeartBreak.getInstance().sendReqForHeartBreak();
        waitFor(() -> server.methods.contains(""));
        // a failed beat (HTTP 500) and a refused one are told over Main, which goes on
        server.setDown(true);
        HeartBreak.getInstance().sendReqForHeartBreak();
        AlertDialog failed = dialog();
        assertEquals("通讯失败，请稍后重试", message(failed));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        server.setDown(false);
        server.refuseBeats("会话已结束");
        HeartBreak.getInstance().sendReqForHeartBreak();
        waitFor(() -> dialog() != failed);
        assertEquals("会话已结束", message(dialog()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aCodeScannedOutsideAMiniAppIsShown() throws Exception {
        Main main = startMain();
        main.findViewById(R.id.ab3).performClick();
        waitFor(() -> main.findViewById(R.id.iv1) != null);
        main.findViewById(R.id.iv1).performClick();
        CaptureActivity capture = (CaptureActivity) next();
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("http://203.0.113.10/x", BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        Shadows.shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
        assertFalse(capture.isFinishing());
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        AlertDialog shown = dialog();
        assertEquals("扫描结果", title(shown));
        assertEquals("http://203.0.113.10/x", message(shown));
    }

    /** Also a place whose coordinates are short (39.9042): they are sent whole. */
    @Test
    public void aServerErrorIsShownWithItsMessage() throws Exception {
        app().getSharedPreferences("first", 0).edit().putBoolean("first", true).commit();
        app().getSharedPreferences("city", 0).edit().putString("id", "4").putString("branchName", "北京分行")
                .putString("regionId", "21").commit();
        placeAt(39.9042, 116.4074);
        Main main = org.robolectric.Robolectric.buildActivity(Main.class).setup().get();
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 3, 3);
        AlertDialog error = dialog();
        assertEquals("提示信息", title(error));
        assertEquals("该机构暂无本地化信息", message(error));
    }
}
