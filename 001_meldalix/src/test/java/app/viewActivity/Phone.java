package app.viewActivity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import h.RecordStore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import meldalix.quoteActivity.StockActivity;
import meldalix.quoteActivity.StocksListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * Test helper: a phone on Wi-Fi whose user signed in on an earlier run (its mobile number and
 * user id are stored), started from the launcher until the home screen shows.
 */
public final class Phone {
    private Phone() {
    }

    public static HomeViewActivity home(MeldalixServer server) throws Exception {
        return home(server, true);
    }

    /** On a mobile network (no Wi-Fi) the quotes go as HTTP POSTs, through no APN proxy. */
    public static HomeViewActivity home(MeldalixServer server, boolean wifi) throws Exception {
        Intent intent = prepare(server, wifi);
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().windowFocusChanged(true).get();
            if (activity instanceof HomeViewActivity) {
                Launch.idle(3000);
                return (HomeViewActivity) activity;
            }
            intent = Launch.idle(30000);
        }
        throw new AssertionError("no home screen");
    }

    /** The phone's state and stored settings before the launch; returns the launcher's intent. */
    public static Intent prepare(MeldalixServer server, boolean wifi) throws Exception {
        File data = new File("/data/data/gaotimezyjc.viewActivity");
        data.mkdirs();
        new File(data, "record.db").delete();
        new File(data, "qdic.db").delete();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        int network = wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        shadowOf(cm).setNetworkInfo(network, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
        if (!wifi) {
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.DISCONNECTED));
            Robolectric.setupContentProvider(NoApnProvider.class, "telephony");
        }
        // the earlier sign-in: the device registered with its mobile number
        String base = server.serviceUrl().replace("/v2cnservice", "");
        HttpURLConnection auth = (HttpURLConnection) new URL(base + "/b2cauth/userauth.do").openConnection();
        auth.setDoOutput(true);
        try (OutputStream out = auth.getOutputStream()) {
            out.write("deviceid=&mobile=13800000000".getBytes(StandardCharsets.UTF_8));
        }
        String reply;
        try (InputStream in = auth.getInputStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher userId = Pattern.compile("<userid>(\\w+)</userid>").matcher(reply);
        userId.find();
        RecordStore.getInstance().saveField("systemTab", "0|0|" + server.serviceUrl() + "|1");
        RecordStore.getInstance().saveField("mobileTab", "13800000000");
        RecordStore.getInstance().saveField("phoneTab", userId.group(1));

        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The home's stock list icon, the optional list, and its row 浦发银行: the stock screen it opens. */
    public static StockActivity optionalStock(MeldalixServer server) throws Exception {
        home(server).onMessage(1, 2);
        StocksListActivity list = next(StocksListActivity.class, 5000);
        Launch.idle(1000);
        list.onMessage(1, 0);
        Launch.idle(3000);
        list.onItemRelease(2); // 浦发银行
        return next(StockActivity.class, 3000);
    }

    /** Starts the screen the app asked for last, after the given idle time. */
    public static <T extends Activity> T next(Class<T> type, long millis) throws Exception {
        Intent intent = Launch.idle(millis);
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getName() + ", got " + intent);
        }
        // the window shows and gets the focus, as on a phone
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** A field of a screen or page that the test reads as the screen shows it. */
    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The phone's APN table, with no preferred APN (so no proxy). */
    public static final class NoApnProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            return new android.database.MatrixCursor(new String[] { "apn", "proxy", "port" });
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                String[] args) {
            return 0;
        }
    }
}
