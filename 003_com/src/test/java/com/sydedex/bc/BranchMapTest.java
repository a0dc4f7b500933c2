package com.sydedex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.bc.activity.PoiInfoPhoneActivity;
import com.sydedex.bc.util.MapPageLayout;
import com.sydedex.mapapi.core.GeoPoint;
import com.sydedex.mapapi.map.MapView;
import com.sydedex.mapapi.map.Overlay;
import com.sydedex.mapapi.map.PoiOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.bc.BranchServer;
import stubs.host.Launch;

/**
 * The branch map's jobs as a user does them on BCSydedexActivity, against BranchServer on this
 * machine: nearby and keyword searches, a branch's bubble, detail and call, locate, exit, pan and
 * zoom; then searches that find nothing and requests that fail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranchMapTest {
    private BranchServer server;
    private Activity activity;
    private MapPageLayout layout;

    @Before
    public void startTheMapPage() throws Exception {
        server = BranchServer.start(0);
        System.setProperty("bc.server", server.url() + "/bc");
        System.setProperty("sydedex.server", server.url() + "/map");
        activity = Launch.run(new File("target/jobs-start.png"), 1000);
        layout = MapPageLayout.getInstance(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void nearbySearchFindsTheBranchesWithinEachRadius() throws Exception {
        locate();
        layout.photoSearchButton.performClick();
        assertEquals(Arrays.asList("王府井支行", "前门支行"), search(layout.twoKmButton));
        assertEquals(6, search(layout.tenKmButton).size());
        assertEquals(Arrays.asList("王府井支行", "前门支行", "西单支行", "建国门支行", "复兴门支行"),
                search(layout.fiveKmButton));
    }

    @Test
    public void keywordSearchByIconAndByEnter() throws Exception {
        locate();
        layout.searchButton.performClick();
        assertEquals(View.VISIBLE, layout.searchBox.getVisibility());
        layout.searchInput.setText("西单");
        assertEquals(Arrays.asList("西单支行"), search(layout.searchIcon));
        layout.searchInput.setText("王府井");
        PoiOverlay before = branches();
        layout.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("keyword results", () -> branches() != before);
        assertEquals(Arrays.asList("王府井支行"), titles(branches()));
        layout.searchInput.setText("天河");
        assertEquals("eight decimals", Arrays.asList("天河支行"), search(layout.searchIcon));
    }

    @Test
    public void nearbyTabSearchesAroundTheFixAgain() throws Exception {
        locate();
        layout.searchButton.performClick();
        layout.searchInput.setText("西单");
        search(layout.searchIcon);
        assertEquals(5, search(layout.nearbyButton).size());
        assertEquals(View.GONE, layout.searchBox.getVisibility());
        assertEquals(View.VISIBLE, layout.locateButton.getVisibility());
    }

    @Test
    public void tappedMarkerShowsItsBubbleAndTheRouteBar() throws Exception {
        locate();
        tap(branches().getItem(0).getPoint());
        assertTrue(texts(layout.mapView).contains("王府井支行"));
        assertEquals(View.VISIBLE, layout.zoomBar.getVisibility());
        assertEquals("opened", "0,0", bubbleOffItsMarker());
        drag(-60, 40);
        assertEquals("after a drag", "0,0", bubbleOffItsMarker());
        pinch(70, 180, () -> {
            assertEquals("mid-pinch", "0,0", bubbleOffItsMarker());
            return null;
        });
        assertEquals("after a pinch", "0,0", bubbleOffItsMarker());
    }

    @Test
    public void bubbleArrowShowsTheBranchAndCallsAPhone() throws Exception {
        locate();
        layout.searchButton.performClick();
        layout.searchInput.setText("西单");
        search(layout.searchIcon);
        tap(branches().getItem(0).getPoint());
        first(layout.mapView, ImageButton.class).performClick();
        Intent detail = Launch.idle(500);
        Activity info = Robolectric.buildActivity(PoiInfoPhoneActivity.class, detail).setup().get();
        assertEquals("西单支行", ((TextView) info.findViewById(R.id.tv_poi_info_name)).getText().toString());
        assertEquals("西城区西单北大街110号", ((TextView) info.findViewById(R.id.tv_poi_info_address)).getText().toString());
        String distance = ((TextView) info.findViewById(R.id.tv_poi_info_dis)).getText().toString();
        assertTrue(distance, distance.startsWith("2.55") && distance.endsWith("千米"));
        LinearLayout phones = info.findViewById(R.id.ll_poi_phone);
        assertEquals(2, phones.getChildCount());

        phones.getChildAt(1).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打此号码吗？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-66015678", call.getDataString());
    }

    @Test
    public void locateButtonCentresTheMapOnTheFix() throws Exception {
        locate();
        drag(-600, 300);
        assertFalse(near(layout.mapView.getMapCenter(), 39915000, 116404000));
        layout.locateButton.performClick();
        Launch.idle(500);
        assertTrue(near(layout.mapView.getMapCenter(), 39915000, 116404000));
    }

    @Test
    public void leavingTheMapStopsTheLocationUpdatesAndComingBackStartsThem() throws Exception {
        LocationManager location = activity.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        new Instrumentation().callActivityOnPause(activity);
        assertEquals(0, shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        new Instrumentation().callActivityOnResume(activity);
        assertEquals(1, shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void backButtonFinishesAndBroadcastsTheClose() throws Exception {
        layout.backButton.performClick();
        Launch.idle(200);
        assertTrue(activity.isFinishing());
        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= "com.brinolin.main.CLOSE_CLENT".equals(intent.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void panAndZoomFetchTheTilesOfTheNewView() throws Exception {
        locate();
        GeoPoint before = layout.mapView.getMapCenter();
        drag(-1200, 900);
        assertTrue(layout.mapView.getMapCenter().getLongitudeE6() > before.getLongitudeE6());
        waitFor("tiles after the pan", this::tiled);

        int zoom = layout.mapView.getZoomLevel();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            layout.mapView.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
            layout.mapView.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100 + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(zoom + 1, layout.mapView.getZoomLevel());
        waitFor("tiles after the zoom", this::tiled);
        Launch.save(activity.getWindow().getDecorView(), new File("target/jobs-panned.png"));
    }

    @Test
    public void pinchScalesTheMapAndSettlesOnTheNearestZoomLevel() throws Exception {
        locate();
        int zoom = layout.mapView.getZoomLevel();
        GeoPoint centre = layout.mapView.getMapCenter();
        pinch(70, 280, () -> {
            Launch.save(activity.getWindow().getDecorView(), new File("target/jobs-pinching.png"));
            return null;
        });
        assertEquals("pinched out 4 times", zoom + 2, layout.mapView.getZoomLevel());
        pinch(280, 125, null);
        assertEquals("pinched in to 0.45 times", zoom + 1, layout.mapView.getZoomLevel());
        assertTrue(near(layout.mapView.getMapCenter(), centre.getLatitudeE6(), centre.getLongitudeE6()));
        waitFor("tiles after the pinch", this::tiled);
    }

    @Test
    public void searchesThatFindNoBranchesSaySo() throws Exception {
        locate();
        layout.searchButton.performClick();
        layout.searchInput.setText("");
        layout.searchIcon.performClick();
        Launch.idle(1000);
        assertEquals("an empty keyword sends nothing", 0, ShadowToast.shownToastCount());

        layout.searchInput.setText("银座");
        layout.searchIcon.performClick();
        waitFor("empty keyword result", () -> "搜索结果为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(showing("正在搜索您所需的信息..."));

        Launch.idle(1500);
        fix(31.230, 121.470);
        layout.photoSearchButton.performClick();
        layout.twoKmButton.performClick();
        waitFor("empty nearby result", () -> "没有银行网点".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(showing("正在获取您附近的网点信息..."));
    }

    @Test
    public void failedRequestsCloseTheSpinnerAndTellTheUser() throws Exception {
        // no fix yet: the keyword result has no distance to work out
        layout.searchButton.performClick();
        layout.searchInput.setText("西单");
        layout.searchIcon.performClick();
        acknowledge("网络连接异常,请稍后再试！");
        assertFalse(showing("正在搜索您所需的信息..."));

        locate();
        System.setProperty("bc.server", "http://127.0.0.1:1/bc");
        layout.photoSearchButton.performClick();
        layout.twoKmButton.performClick();
        acknowledge("网络连接异常,请稍后再试！");
        assertFalse(showing("正在获取您附近的网点信息..."));

        // a 404 from the server is a failed request, not a search that found no branches
        System.setProperty("bc.server", server.url() + "/map");
        layout.fiveKmButton.performClick();
        acknowledge("网络连接异常,请稍后再试！");

        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        shadowOf(network).clearAllNetworks();
        shadowOf(network).setActiveNetworkInfo(null);
        layout.tenKmButton.performClick();
        acknowledge("网络连接异常。\n请确保网络通讯畅通后重试");
        layout.searchIcon.performClick();
        acknowledge("网络连接异常,请稍后再试！");
        assertFalse(showing("正在搜索您所需的信息..."));
    }

    /** A fix in Beijing; the map's first search around it has put its branches on the map. */
    private void locate() throws Exception {
        PoiOverlay before = branches();
        fix(39.915, 116.404);
        waitFor("branches around the fix", () -> branches() != null && branches() != before);
    }

    private void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Clicks the view and returns the branches of the search it starts. */
    private List<String> search(View button) throws Exception {
        PoiOverlay before = branches();
        button.performClick();
        waitFor("search results", () -> branches() != null && branches() != before);
        return titles(branches());
    }

    private PoiOverlay branches() {
        PoiOverlay found = null;
        for (Overlay overlay : new ArrayList<Overlay>(layout.mapView.getOverlays())) {
            if (overlay instanceof PoiOverlay) {
                found = (PoiOverlay) overlay;
            }
        }
        return found;
    }

    private static List<String> titles(PoiOverlay overlay) {
        List<String> titles = new ArrayList<String>();
        try {
            for (int i = 0; ; i++) {
                titles.add(overlay.getItem(i).getTitle());
            }
        } catch (IndexOutOfBoundsException end) {
            return titles;
        }
    }

    private void tap(GeoPoint point) throws Exception {
        Point p = layout.mapView.getProjection().toPixels(point, null);
        long now = SystemClock.uptimeMillis();
        layout.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        layout.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        Launch.idle(500);
    }

    /** A finger drawn across the map by (dx, dy) pixels. */
    private void drag(int dx, int dy) throws Exception {
        MapView map = layout.mapView;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 150, 0));
        for (int i = 1; i <= 10; i++) {
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE,
                    150 + dx * i / 10, 150 + dy * i / 10, 0));
        }
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
        Launch.idle(300);
    }

    /** Two fingers level with the map's centre, drawn from `from` to `to` pixels apart; midway runs midway. */
    private void pinch(int from, int to, Callable<?> midway) throws Exception {
        MapView map = layout.mapView;
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, 1, from));
        map.dispatchTouchEvent(fingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, from));
        for (int i = 1; i <= 10; i++) {
            map.dispatchTouchEvent(fingers(now, now + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10));
            if (i == 5 && midway != null) {
                midway.call();
            }
        }
        map.dispatchTouchEvent(fingers(now, now + 300, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, to));
        map.dispatchTouchEvent(fingers(now, now + 310, MotionEvent.ACTION_UP, 1, to));
        Launch.idle(300);
    }

    private MotionEvent fingers(long down, long time, int action, int count, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = layout.mapView.getWidth() / 2 + (i == 0 ? -span : span) / 2;
            coords[i].y = layout.mapView.getHeight() / 2;
        }
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Pixels (dx,dy) between the open bubble's anchor, its bottom centre less its layout's offset,
     * and its marker's place on the screen now.
     */
    private String bubbleOffItsMarker() {
        for (int i = 0; i < layout.mapView.getChildCount(); i++) {
            View bubble = layout.mapView.getChildAt(i);
            MapView.LayoutParams anchor = (MapView.LayoutParams) bubble.getLayoutParams();
            if (texts(bubble).contains("王府井支行")) {
                Point marker = layout.mapView.getProjection().toPixels(branches().getItem(0).getPoint(), null);
                return (bubble.getLeft() + bubble.getWidth() / 2 - anchor.x - marker.x) + ","
                        + (bubble.getBottom() - anchor.y - marker.y);
            }
        }
        return "no bubble";
    }

    /** The map's corners show the served tiles (land colour or tile edge), not the empty tile. */
    private boolean tiled() {
        MapView map = layout.mapView;
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        for (int[] at : new int[][] { { 3, 3 }, { map.getWidth() - 4, 3 }, { 3, map.getHeight() - 4 },
                { map.getWidth() - 4, map.getHeight() - 4 } }) {
            int pixel = bitmap.getPixel(at[0], at[1]);
            if (pixel != 0xFFF2EFE6 && pixel != 0xFFC8C4B8) {
                return false;
            }
        }
        return true;
    }

    private static boolean near(GeoPoint point, int latE6, int lonE6) {
        return Math.abs(point.getLatitudeE6() - latE6) < 50 && Math.abs(point.getLongitudeE6() - lonE6) < 50;
    }

    /** Waits for the alert with this message, then taps its negative button (确定, 取消). */
    private void acknowledge(String message) throws Exception {
        waitFor(message, () -> showing(message));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(200);
    }

    private static boolean showing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        CharSequence text = dialog instanceof ProgressDialog ? texts(dialog.getWindow().getDecorView()).toString()
                : shadowOf((AlertDialog) dialog).getMessage();
        return text != null && text.toString().contains(message);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Launch.idle(100);
        }
        assertTrue(what, done.getAsBoolean());
    }
}
