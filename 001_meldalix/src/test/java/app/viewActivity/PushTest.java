package app.viewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import apns.AutoStartService;
import apns.PushConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.GtActivity;


import meldalix.infoActivity.GTinformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.meldalix.MeldalixServer;

/** Job 33: push notifications through the service the home screen starts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushedInfoNotifiesAndOpensThenADroppedLinkComesBackWithWhatIsNew() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = HomeScreen.open(server);
            server.push(AppConfig.userId, "新股申购", "今日可申购新股两只", "info::123");
            Application app = RuntimeEnvironment.getApplication();
            AutoStartService service = Robolectric.buildService(AutoStartService.class).create().get();
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(HomeScreen.until(() -> shadowOf(manager).getAllNotifications().size() == 1, 10000));
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("新股申购", notification.tickerText.toString());

            // the tap brings the home screen back, which opens the info page
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(HomeViewActivity.class.getName(), tap.getComponent().getClassName());
            home.onNewIntent(tap);
            Intent info = shadowOf(app).getNextStartedActivity();
            assertEquals(GTinformationActivity.class.getName(), info.getComponent().getClassName());
            assertTrue(info.getStringExtra("url").startsWith(server.serviceUrl().replace("/v2cnservice", "/b2c/info.do?id=123&")));

            // the link drops; when the screen comes on the service logs in again and gets only the new message
            server.dropPush();
            assertTrue(HomeScreen.until(() -> PushConnection.instance == null, 10000));
            server.push(AppConfig.userId, "系统公告", "今晚系统维护", "");
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            HomeScreen.until(() -> false, 500);
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
            assertTrue(HomeScreen.until(() -> shadowOf(manager).getAllNotifications().size() == 2, 10000));
            HomeScreen.until(() -> false, 1000);
            assertEquals(2, shadowOf(manager).getAllNotifications().size());
            // the later notification opens its own action, not the earlier one's
            assertEquals("", shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent().getStringExtra("actioninfo"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWifiOnlyTabletRunsTheServiceAndTheSystemRestartsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        new File("/data/data/gaotimezyjc.viewActivity").mkdirs();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
        AutoStartService service = Robolectric.buildService(AutoStartService.class).create().get();
        // a sticky service restarted after its process was killed: no screen is open, and the push
        // server is out of reach
        GtActivity.instance = null;
        PushConnection.instance = null;
        List<Throwable> died = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            service.onStartCommand(null, 0, 1);
            HomeScreen.until(() -> !died.isEmpty(), 2000);
            assertEquals(List.of(), died);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
