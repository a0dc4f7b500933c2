package com.brinolin.bocmbca;

import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import stubs.bocmbca.BocmbcaServer;

/** What the 004 tests share: the stand-in server on loopback, the app's setting pointed at it, a place. */
public abstract class AppTest {

    protected BocmbcaServer server;

    @Before
    public void startServer() throws Exception {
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

    /** Sets the device's location. */
    protected static void placeAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    protected static String title(AlertDialog dialog) {
        return String.valueOf(Shadows.shadowOf(dialog).getTitle());
    }
}
