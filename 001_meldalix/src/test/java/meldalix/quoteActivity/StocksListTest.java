package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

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

            list.onMessage(1, 1); // the rankings: biggest rise first
            Launch.idle(3000);
            assertEquals("平安银行", list.listData.stockData[0].stock.description);
            assertEquals("万科A", list.listData.stockData[list.listData.itemCount - 1].stock.description);

            list.onMessage(1, 3); // industries, each a plate with its members' change
            Launch.idle(3000);
            assertEquals(3, list.listData.size);
            assertEquals("银行", list.listData.stockData[0].stock.description);
            list.onItemRelease(0); // the plate's members, by rise
            Launch.idle(3000);
            assertEquals(4, list.listData.size);
            assertEquals("平安银行", list.listData.stockData[0].stock.description);
            list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Launch.idle(3000); // back: the industries again
            assertEquals("银行", list.listData.stockData[0].stock.description);

            list.onMessage(1, 2); // markets: a dialog names them
            Launch.idle(1000);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 上证A股
            Launch.idle(3000);
            assertEquals(6, list.listData.size);
            assertEquals("招商银行", list.listData.stockData[0].stock.description);
            list.onItemClick(0); // the price column's header: the server sorts by price
            Launch.idle(3000);
            assertEquals("贵州茅台", list.listData.stockData[0].stock.description);
            Launch.save(list.getWindow().getDecorView(), new File("target/stocklist-plate.png"));
        } finally {
            server.stop();
        }
    }
}
