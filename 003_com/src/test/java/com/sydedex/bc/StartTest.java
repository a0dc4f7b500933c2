package com.sydedex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.sydedex.bc.activity.BCSydedexActivity;
import com.sydedex.bc.util.MapPageLayout;
import com.sydedex.mapapi.map.Overlay;
import com.sydedex.mapapi.map.PoiOverlay;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.bc.BranchServer;
import stubs.host.Launch;

/**
 * The start: the map page from the manifest's launcher, its map tiles and branch server on this
 * machine; the first location fix brings the branches within 5 km onto the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheMapPageAndShowsTheBranchesNearby() throws Exception {
        BranchServer server = BranchServer.start(0);
        System.setProperty("bc.server", server.url() + "/bc");
        System.setProperty("sydedex.server", server.url() + "/map");
        try {
            Activity activity = Launch.run(new File("target/start-locating.png"), 3000);
            assertTrue(activity instanceof BCSydedexActivity);

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.915);
            fix.setLongitude(116.404);
            fix.setAccuracy(20);
            fix.setTime(System.currentTimeMillis());
            shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
            Launch.idle(20000);
            Launch.print(activity);
            Launch.save(activity.getWindow().getDecorView(), new File("target/start.png"));

            PoiOverlay branches = null;
            for (Overlay overlay : MapPageLayout.getInstance(activity).mapView.getOverlays()) {
                if (overlay instanceof PoiOverlay) {
                    branches = (PoiOverlay) overlay;
                }
            }
            assertTrue("no branch markers", branches != null);
            assertEquals("王府井支行", branches.getItem(0).getTitle());
        } finally {
            server.stop();
        }
    }
}
