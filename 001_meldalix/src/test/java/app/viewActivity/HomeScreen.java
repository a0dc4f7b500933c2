package app.viewActivity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import h.RecordStore;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Test helper: a fresh install on Wi-Fi started up to the home screen, as StartTest runs it. */
public final class HomeScreen {

    private HomeScreen() {
    }

    public static HomeViewActivity open(MeldalixServer server) throws Exception {
        HomeViewActivity.instance9 = null; // a new process: the first home screen starts the push service
        RecordStore.getInstance().close();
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
        Activity login = Launch.run(new File("target/login.png"), 30000);
        if (login instanceof HomeViewActivity) {
            return (HomeViewActivity) login; // an earlier test of this run left the app logged in
        }
        WebView page = (WebView) login.findViewById(R.id.infoWebkit);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::xml::"
                + server.serviceUrl().replace("/v2cnservice", "/b2cauth/userauth.do") + "?p=p::deviceid,userid");
        return (HomeViewActivity) build(Launch.idle(30000));
    }

    /** Lets the main looper and the app's threads run until the condition holds. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the app run and builds the next Activity it starts, passing over the home screen that the
     * app reopens once when the quote socket refused its session and the device login renewed it
     * (as TradeTest.next does); none of the steps that call this opens the home screen.
     */
    public static Activity next(long millis) throws Exception {
        Intent intent = Launch.idle(millis);
        if (intent != null && intent.getComponent().getClassName().equals(HomeViewActivity.class.getName())) {
            intent = Launch.idle(millis);
        }
        return build(intent);
    }

    private static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
