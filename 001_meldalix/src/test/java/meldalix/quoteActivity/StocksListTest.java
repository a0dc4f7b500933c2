package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** The stock lists from the home screen's stock icon, quotes from the stand-in over its socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StocksListTest {

    @Test
    public void optionalStocksShowTheirQuotes() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 2);
            StocksListActivity list = Phone.next(StocksListActivity.class, 5000);
            Launch.idle(1000);
            list.onMessage(1, 0); // the tools bar's first tab
            Launch.idle(5000);
            Launch.print(list);
            Launch.save(list.getWindow().getDecorView(), new File("target/stocklist.png"));
            assertEquals("浦发银行", list.listData.stockData[2].stock.description);
            assertEquals(76500, list.listData.stockData[2].price);
        } finally {
            server.stop();
        }
    }
}
