package app.viewActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import meldalix.control.IndexDataBox;
import meldalix.control.KLine;
import meldalix.control.detail.KLinePage;
import meldalix.infoActivity.GTinformationActivity;
import meldalix.quoteActivity.StockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The home screen: the index box with both indexes, the notice ticker, the three web tabs, and
 * the info report page whose goto:: link opens a stock's K-line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void homeShowsIndexesNoticesTabsAndInfoPages() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            // the index box asks for its quotes when it is first drawn
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888)));
            Launch.idle(5000);
            Launch.save(home.getWindow().getDecorView(), new File("target/home-quotes.png"));
            IndexDataBox box = home.findViewById(R.id.myIndexDataBox);
            assertArrayEquals(new String[] { "3118.40", "18.40", "+0.59%" }, (String[]) Phone.field(box, "shValues"));
            assertArrayEquals(new String[] { "10171.50", "-28.50", "-0.28%" }, (String[]) Phone.field(box, "szValues"));

            // the notices since the last poll run in the ticker
            assertEquals("沪深两市开盘    银行板块午前走强", ((TextView) Phone.field(home, "tickerView")).getText().toString());
            // a notice reply laid out over several lines gives the same ticker
            HomeViewActivity.handleNewsData(home, "<notice>\n<title>A</title>\n<title>B</title>\n</notice>".getBytes(StandardCharsets.UTF_8));
            assertEquals("A    B", ((TextView) Phone.field(home, "tickerView")).getText().toString());

            // the subscription tab loads its page for this user
            home.onTouch(home.findViewById(R.id.table2), MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            String tab = shadowOf((WebView) Phone.field(home, "webView")).getLastLoadedUrl();
            assertTrue(tab, tab.contains("/b2c/myfeed.do?") && tab.contains("&userid="));
            assertTrue(fetch(tab).contains("<title>订阅</title>"));

            // the info report icon opens its web page; a goto::quote link on it opens the stock
            home.onMessage(1, 0);
            GTinformationActivity info = Phone.next(GTinformationActivity.class, 3000);
            WebView page = info.findViewById(R.id.infoWebkit);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(fetch(url).contains("goto::quote::kline,1A0001,1"));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::quote::kline,1A0001,1");
            Intent stock = Launch.idle(3000);
            assertEquals("1A0001", stock.getStringExtra("stkCode"));
            StockActivity chart = Robolectric.buildActivity(StockActivity.class, stock).setup().get();
            Launch.idle(3000);
            assertTrue(Phone.field(chart, "currentPage") instanceof KLinePage);

            // a tap on the right end of the K-line's tab strip, the cycle button, opens the cycle choice
            chart.getWindow().getDecorView().draw(new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888)));
            KLine kline = (KLine) Phone.field(Phone.field(chart, "currentPage"), "klineView");
            Rect tabs = (Rect) Phone.field(kline, "tabRect");
            for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
                kline.onTouchEvent(MotionEvent.obtain(0, 0, action, tabs.right - 2, tabs.centerY(), 0));
            }
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // the launcher while the home screen lives forwards to it and leaves it running
            Robolectric.buildActivity(WaitingActivity.class).setup();
            assertSame(home, HomeViewActivity.instance9);
        } finally {
            server.stop();
        }
    }
}
