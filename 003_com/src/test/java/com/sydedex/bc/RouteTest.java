package com.sydedex.bc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sydedex.bc.activity.DrivingInfoActivity;
import com.sydedex.bc.util.MapPageLayout;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.Overlay;
import com.sydedex.mapapi.map.PoiOverlay;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.bc.BranchServer;
import stubs.host.Launch;

/** Routes from the fix to a branch tapped on the map: by bus with its step list, and by car. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    private BranchServer server;
    private MapPageLayout layout;

    @Before
    public void startAtTheFixWithABranchSelected() throws Exception {
        server = BranchServer.start(0);
        System.setProperty("bc.server", server.url() + "/bc");
        System.setProperty("sydedex.server", server.url() + "/map");
        Activity activity = Launch.run(new File("target/route-start.png"), 1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        fix.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        Launch.idle(20000);
        layout = MapPageLayout.getInstance(activity);
        PoiOverlay branches = null;
        for (Overlay overlay : layout.mapView.getOverlays()) {
            if (overlay instanceof PoiOverlay) {
                branches = (PoiOverlay) overlay;
            }
        }
        MapView map = layout.mapView;
        Point marker = map.getProjection().toPixels(branches.getItem(0).getPoint(), null);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, marker.x, marker.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, marker.x, marker.y - 5, 0));
        Launch.idle(500);
        assertEquals(View.VISIBLE, layout.zoomBar.getVisibility());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void busRouteShowsItsTimeAndItsStepList() throws Exception {
        layout.busButton.performClick();
        Launch.idle(20000);
        assertEquals(View.VISIBLE, layout.tipBar.getVisibility());
        assertEquals("预估时间：3分钟", layout.tipText.getText().toString());

        layout.routeInfoButton.performClick();
        Intent list = Launch.idle(500);
        Activity steps = Robolectric.buildActivity(DrivingInfoActivity.class, list).setup().get();
        ListView rows = steps.findViewById(10031);
        assertEquals(3, rows.getAdapter().getCount());
        Launch.print(steps);
    }

    @Test
    public void drivingRouteShowsItsTime() throws Exception {
        layout.driveButton.performClick();
        Launch.idle(20000);
        assertEquals("预估时间：2分钟", layout.tipText.getText().toString());
    }
}
