package com.brinolin.bocmbca;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import com.brinolin.bocmbca.controler.AppGroundControler;
import com.brinolin.bocmbca.controler.HeartBreak;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.controler.LifeServiceControler;
import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.db.CouponsDao;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.view.appground.AppGroundHome;
import com.brinolin.bocmbca.view.hotapp.HotAppHome;
import com.brinolin.bocmbca.view.lifeservice.LifeServiceHome;
import com.brinolin.bocmbca.view.myapp.MyAppHome;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.bocmbca.BocmbcaServer;

/**
 * What the 004 tests share: the stand-in server on loopback with the app's setting pointed at it,
 * a place in Guangzhou, the app's singletons as at a fresh start, and moving between screens.
 */
public abstract class AppTest {

    protected BocmbcaServer server;

    @Before
    public void startServer() throws Exception {
        Field helper = AppDao.class.getDeclaredField("helper");
        helper.setAccessible(true);
        if (helper.get(AppDao.getInstance()) != null) {
            ((android.database.sqlite.SQLiteOpenHelper) helper.get(AppDao.getInstance())).close();
        }
        for (Class<?> type : new Class<?>[] {DataCenter.class, HotAppControler.class, AppGroundControler.class,
                MyAppControler.class, LifeServiceControler.class, HeartBreak.class, AppGroundHome.class,
                LifeServiceHome.class, MyAppHome.class, HotAppHome.class, AppDao.class, CouponsDao.class,
                Main.class, Logo.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        DataCenter.listTask.clear();
        ConstantGloble.VERSION = "1.0.0";
        AppDao.getInstance().setContext(app());
        server = BocmbcaServer.start(0);
        System.setProperty("bocmbca.server", server.url());
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        placeAt(23.1357123456, 113.3275123456);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("bocmbca.server");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the device's location (null: no fix). */
    protected static void placeAt(Double latitude, Double longitude) {
        Location location = null;
        if (latitude != null) {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
        }
        Shadows.shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Main as on a later start: branch 广东分行 chosen, no locating. */
    protected Main startMain() throws Exception {
        app().getSharedPreferences("first", 0).edit().putBoolean("first", true).commit();
        app().getSharedPreferences("city", 0).edit().putString("id", "2").putString("branchName", "广东分行")
                .putString("regionId", "11").commit();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        waitFor(() -> DataCenter.getInstance().getHotList() != null);
        return main;
    }

    /** Lets the looper and the request threads run until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean reached = condition.call();
        for (int i = 0; i < 1000 && !reached; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            reached = condition.call();
        }
        assertTrue("condition not reached", reached);
    }

    /** The next Activity the app starts, created and shown. */
    protected static Activity next() throws Exception {
        return open(started());
    }

    /** The next intent the app starts an Activity with. */
    protected static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Activity open(Intent intent) throws Exception {
        assertNotNull(intent.getComponent());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    protected static AlertDialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String title(AlertDialog dialog) {
        return String.valueOf(Shadows.shadowOf(dialog).getTitle());
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(Shadows.shadowOf(dialog).getMessage());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
