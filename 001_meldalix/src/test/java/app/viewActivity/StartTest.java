package app.viewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.webkit.WebView;

import h.RecordStore;

import java.io.File;

import meldalix.infoActivity.GTLoginAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The start of a fresh install on a phone on Wi-Fi: the splash from the manifest's launcher loads
 * the config from the stand-in server on this machine (the app's server setting points there),
 * then opens the web login page the config names; its one-key login registers the device and
 * the home screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheSplashThenLoginPageThenHome() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            // the app keeps its stores in the data folder of its installed package
            File data = new File("/data/data/gaotimezyjc.viewActivity");
            data.mkdirs();
            new File(data, "record.db").delete();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED));
            // settings row "city|level|server|selection": a chosen server, this machine
            RecordStore.getInstance().saveField("systemTab", "0|0|" + server.serviceUrl() + "|1");

            Activity activity = Launch.run(new File("target/start.png"), 30000);
            assertTrue(activity instanceof GTLoginAuthActivity);

            // the login page's one-key link: the device logs in and the home screen opens
            WebView page = (WebView) activity.findViewById(R.id.infoWebkit);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    "goto::xml::" + server.serviceUrl().replace("/v2cnservice", "/b2cauth/userauth.do")
                            + "?p=p::deviceid,userid");
            Intent home = Launch.idle(30000);
            assertEquals(HomeViewActivity.class.getName(), home.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(HomeViewActivity.class, home).setup().get();
            Launch.idle(10000);
            Launch.print(next);
            Launch.save(next.getWindow().getDecorView(), new File("target/home.png"));
        } finally {
            server.stop();
        }
    }
}
