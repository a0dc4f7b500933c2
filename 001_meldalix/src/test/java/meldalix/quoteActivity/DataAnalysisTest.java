package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;

import app.quote.EntryTable;
import app.quote.StockList;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Home icon 3: the analysis catalog, a level down, then a selection model's stocks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataAnalysisTest {

    @Test
    public void modelListsTheStocksItPicks() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 3);
            OldDataAnalysisActivity catalog = Phone.next(OldDataAnalysisActivity.class, 3000);
            Launch.idle(3000);
            assertEquals("技术选股", ((StockList) Phone.field(catalog, "stockData")).entries[0].name);
            new Instrumentation().callActivityOnPause(catalog); // a dialog-style screen covers it, then goes
            new Instrumentation().callActivityOnResume(catalog);
            catalog.onItemClick(null, null, 0, 0); // a level down
            Launch.idle(3000);
            StockList level = (StockList) Phone.field(catalog, "stockData");
            assertEquals("今日跌幅居前", level.entries[1].name);
            assertEquals("今日跌幅居前", ((Map) catalog.catalogList.getAdapter().getItem(1)).get("itemText")); // shown
            catalog.onItemClick(null, null, 1, 1); // a model: its stocks
            OldSelectStockModelActivity model = Phone.next(OldSelectStockModelActivity.class, 3000);
            Launch.idle(3000);
            Launch.save(model.getWindow().getDecorView(), new File("target/model.png"));
            EntryTable stocks = (EntryTable) Phone.field(model, "stockData");
            assertEquals(3, stocks.entries.length);
            assertEquals("万科A", stocks.entries[0].stock.description);
        } finally {
            server.stop();
        }
    }
}
