package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.brinolin.bocmbca.httpConnection.BiiHttpEngine;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequest;
import com.brinolin.bocmbca.httpConnection.bii.BiiRequestBody;
import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.host.Launch;

/** The start: Logo from the manifest, its update dialog, HomeAd, GuideActivity, Main locating, the hot apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void startsFromLogoIntoMain() throws Exception {
        app().getSharedPreferences("welcome", 0).edit().putBoolean("welcome", true).commit();
        // one request ahead, so that the app's first replies beat Logo's 2 s timer on a slow machine too
        BiiRequestBody body = new BiiRequestBody();
        body.setMethod("getSearchWords");
        BiiRequest request = new BiiRequest();
        request.setRequest(Collections.singletonList(body));
        new BiiHttpEngine().httpSend("http://203.0.113.10:9083/bocmpa/getSearchWords.json", "post", app(), request,
                true, null);
        Activity logo = Launch.run(new File("target/logo.png"), 3000);
        assertTrue(logo instanceof Logo);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客户端有最新版本，您是否要下载更新", title(update));
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Activity activity = logo;
        for (Intent next = Launch.idle(6000); next != null; next = Launch.idle(6000)) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        assertTrue(activity instanceof Main);
        assertEquals("广东分行", ((TextView) activity.findViewById(R.id.tv_branch_name)).getText().toString());
        AlertDialog located = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位成功", title(located));
        located.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity main = activity;
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_hot)).getAdapter().getCount() == 3);
        Launch.print(activity);
        Launch.save(activity.getWindow().getDecorView(), new File("target/start.png"));
    }

    @Test
    public void anUpdateReplyAfterTheTimerOpensNoDialogOverTheClosedLogo() throws Exception {
        app().getSharedPreferences("welcome", 0).edit().putBoolean("welcome", true).commit();
        synchronized (server) {
            // the server answers nothing until Logo's timer has gone on to the next screen
            Activity logo = Robolectric.buildActivity(Logo.class).setup().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(logo.isFinishing());
        }
        waitFor(() -> com.brinolin.bocmbca.dataCenter.DataCenter.getInstance().getUpDateList() != null);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
