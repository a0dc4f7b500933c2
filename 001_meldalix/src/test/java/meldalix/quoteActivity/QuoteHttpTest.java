package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.protocol.QuoteDataEngine;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Without Wi-Fi the quote requests go as HTTP POSTs to the quote service's address. */
@RunWith(RobolectricTestRunner.class)
public class QuoteHttpTest {

    @Test
    public void optionalStocksComeOverHttp() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server, false);
            assertTrue(QuoteDataEngine.useHttp);
            home.onMessage(1, 2);
            StocksListActivity list = Phone.next(StocksListActivity.class, 5000);
            Launch.idle(1000);
            list.onMessage(1, 0);
            Launch.idle(5000);
            assertEquals("招商银行", list.listData.stockData[3].stock.description);
            assertEquals(360500, list.listData.stockData[3].price);
        } finally {
            server.stop();
        }
    }
}
