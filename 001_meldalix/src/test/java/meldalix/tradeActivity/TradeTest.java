package meldalix.tradeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.AppConfig;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import h.RecordStore;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The trade jobs, each started from the home screen's trade icon against the trade stand-in that
 * MeldalixServer serves (account 10001, trade password 111111, fund password 222222).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    private MeldalixServer server;

    @Before
    public void start() throws Exception {
        // a spinner's listener hears a change of selection, as on a phone (not every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = MeldalixServer.start(8889);
        AppConfig.tradeLoggedIn = false;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The app as a user opens it (splash, config, one-key login), then a tap on the trade icon. */
    private Activity tradeIcon() throws Exception {
        if (!AppConfig.dataLoaded) {
            File data = new File("/data/data/gaotimezyjc.viewActivity");
            data.mkdirs();
            new File(data, "record.db").delete();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED));
            RecordStore.getInstance().saveField("systemTab", "0|0|" + server.serviceUrl() + "|1");
            Activity login = Launch.run(new File("target/trade-start.png"), 30000);
            WebView page = (WebView) login.findViewById(R.id.infoWebkit);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::xml::"
                    + server.serviceUrl().replace("/v2cnservice", "/b2cauth/userauth.do") + "?p=p::deviceid,userid");
            Launch.idle(30000);
        }
        Activity home = Robolectric.buildActivity(HomeViewActivity.class).setup().get();
        View grid = home.findViewById(R.id.myImageGrid);
        // the second icon of the first row
        tap(grid, grid.getWidth() * 3 / 8f, 1);
        return next();
    }

    /** Logs in from the login screen with the given password; returns the screen that opens. */
    private Activity login(Activity loginScreen, String password) throws Exception {
        ((EditText) loginScreen.findViewById(R.id.accEditText)).setText("10001");
        ((EditText) loginScreen.findViewById(R.id.pwdEditText)).setText(password);
        ((EditText) loginScreen.findViewById(R.id.checkEditText)).setText("123456");
        loginScreen.findViewById(R.id.confirm).performClick();
        return next();
    }

    private TradeHomeActivity tradeHome() throws Exception {
        return (TradeHomeActivity) login(tradeIcon(), "111111");
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the app until it starts an Activity, and opens it (null when it starts none). */
    private static Activity next() throws Exception {
        Intent intent = Launch.idle(15000);
        return intent == null ? null : Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 15000 && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The text of the newest dialog once one shows with a message. */
    private static String dialog() throws InterruptedException {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void tradeLoginOpensTradeHomeAndTheIconThenSkipsTheLogin() throws Exception {
        Activity loginScreen = tradeIcon();
        assertTrue(loginScreen instanceof TradeLoginActivity);
        Activity home = login(loginScreen, "111111");
        assertTrue(home instanceof TradeHomeActivity);
        assertTrue(AppConfig.tradeLoggedIn);
        // the login message: the total assets, cash 100000 and 1000 x 10.20 + 5000 x 0.52
        assertEquals("112800.00", dialog());
        assertTrue(tradeIcon() instanceof TradeHomeActivity);
    }

    @Test
    public void tradeLoginRefusesAWrongPassword() throws Exception {
        Activity loginScreen = tradeIcon();
        assertEquals(null, login(loginScreen, "000000"));
        assertEquals("账号或密码错误", dialog());
        assertFalse(AppConfig.tradeLoggedIn);
    }
}
