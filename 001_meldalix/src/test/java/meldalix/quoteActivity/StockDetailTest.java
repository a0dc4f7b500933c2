package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.view.View;
import android.widget.ListView;

import app.viewActivity.Phone;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.quote.ItemSection;
import app.quote.PointBlock;
import app.quote.SeriesBlock;
import app.util.ValueFormat;
import meldalix.control.GTScrollLayout;
import meldalix.control.KLine;
import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** A row of the optional list opens the stock's detail: minute chart, K-line, price book, ticks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockDetailTest {

    @Test
    public void detailPagesShowTheStocksData() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            StockActivity stock = Phone.optionalStock(server);
            Launch.idle(5000);
            Launch.print(stock);
            Launch.save(stock.getWindow().getDecorView(), new File("target/stock-min.png"));
            PointBlock minutes = (PointBlock) Phone.field(Phone.field(stock, "currentPage"), "minData");
            assertEquals(8, minutes.pointCount);
            assertEquals(7.65f, minutes.points[7].price, 0.001f);

            GTScrollLayout pages = (GTScrollLayout) Phone.field(stock, "scroller");
            // in portrait the info panel is the strip below the chart, across the page (its list left of its prices)
            assertEquals(pages.getWidth(), ((View) Phone.field(Phone.field(stock, "currentPage"), "infoAndPrice")).getWidth());
            pages.setCurrentScreen(1); // swipe to the K-line
            Launch.idle(5000);
            SeriesBlock bars = ((KLine) Phone.field(Phone.field(stock, "currentPage"), "klineView")).getIndexData();
            assertEquals(5, bars.pointCount);
            assertEquals("20261215", ValueFormat.dateSubstring(ValueFormat.encodeTime(bars.points[4].time)));
            assertEquals(75000, bars.points[4].close * 100); // in cents
            int sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += bars.points[i].close;
            }
            assertEquals(Math.round(sum / 5f), bars.points[4].ma5); // the 5-day average line
            Launch.save(stock.getWindow().getDecorView(), new File("target/stock-kline.png"));
            pages.setCurrentScreen(2); // the price book
            Launch.idle(5000);
            Launch.print(stock);
            Launch.save(stock.getWindow().getDecorView(), new File("target/stock-price.png"));
            // the change is coloured by its sign, as the price is against the previous close
            Object pricePage = Phone.field(stock, "currentPage");
            assertEquals(((int[]) Phone.field(pricePage, "rowColors"))[0], ((int[]) Phone.field(pricePage, "detailColors"))[1]);
            pages.setCurrentScreen(3); // the ticks: the list asks for a page once it is drawn
            Launch.idle(2000);
            Launch.save(stock.getWindow().getDecorView(), new File("target/stock-ticks.png"));
            Launch.idle(5000);
            ItemSection ticks = (ItemSection) Phone.field(Phone.field(Phone.field(stock, "currentPage"), "adapter"), "quotes");
            assertEquals(8, ticks.items.length);
            assertEquals(76500, ticks.items[7].price);
            // another screen covers the stock and goes: the ticks page is laid out anew and still lists them
            new Instrumentation().callActivityOnPause(stock);
            new Instrumentation().callActivityOnResume(stock);
            Launch.idle(2000);
            Launch.save(stock.getWindow().getDecorView(), new File("target/stock-ticks-again.png"));
            Launch.idle(5000);
            ListView list = (ListView) Phone.field(Phone.field(stock, "currentPage"), "listView");
            assertEquals(8, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        } finally {
            server.stop();
        }
    }
}
