package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import java.io.File;

import meldalix.control.MinChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** The stock list screen's fund, future, index and FX lists, pages from the stand-in's tables; index futures from its quotes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketListsTest {

    @Test
    public void fundsFuturesIndexAndExchangeRates() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 2);
            StocksListActivity list = Phone.next(StocksListActivity.class, 5000);
            Launch.idle(1000);

            list.onMessage(1, 8); // funds: a dialog names the fund markets
            Launch.idle(1000);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 开放式基金
            Launch.idle(3000);
            Launch.print(list);
            assertEquals("开放式基金", list.titleView.getText().toString());
            assertEquals("华夏成长", list.grid.getLeftCell(0));

            list.onMessage(1, 10); // index
            Launch.idle(3000);
            assertEquals("上证指数", list.grid.getLeftCell(0));

            list.onMessage(1, 11); // exchange rates
            Launch.idle(3000);
            assertEquals("美元/人民币", list.grid.getLeftCell(0));

            list.onMessage(1, 9); // index futures: the quote server's contracts, no stock
            Launch.idle(1000);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 股指期货
            Launch.idle(3000);
            assertEquals("股指期货", list.titleView.getText().toString());
            assertEquals("沪深300期货2601|IF2601", list.grid.getLeftCell(0));
            assertEquals("沪深300期货2603|IF2603", list.grid.getLeftCell(2));
            assertEquals("", list.grid.getLeftCell(3));
            assertEquals("11.40", list.grid.getCell("基差", 0)); // 3779.40 over the index's 3768.00
            list.onItemRelease(0); // IF2601's minute chart draws its open interest across its band
            StockActivity future = Phone.next(StockActivity.class, 3000);
            Launch.idle(5000);
            Launch.save(future.getWindow().getDecorView(), new File("target/future-min.png"));
            MinChart chart = (MinChart) Phone.field(Phone.field(future, "currentPage"), "minChart");
            int[][] interest = (int[][]) Phone.field(chart, "openInterestSegments");
            int band = ((Rect) Phone.field(chart, "indicatorRect")).height() * 3 / 4;
            assertEquals(band, interest[0][1] - interest[6][3]); // from the day's lowest, 152600, to its highest, 155600

            list.onMessage(1, 9); // futures: an exchange's kinds, then a kind's contracts
            Launch.idle(1000);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 上海期货
            Launch.idle(3000);
            assertEquals("上海期货", list.titleView.getText().toString());
            assertEquals(2, list.futureTypeList.getAdapter().getCount());
            shadowOf(list.futureTypeList).performItemClick(0); // 沪铜
            Launch.idle(3000);
            Launch.print(list);
            assertEquals("沪铜2601", list.grid.getLeftCell(0));
        } finally {
            server.stop();
        }
    }
}
