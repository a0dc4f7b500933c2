package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.AppConfig;
import app.quote.Block;
import app.quote.FrameHeader;
import app.quote.ItemSection;
import app.quote.SectionGroup;
import app.viewActivity.Phone;
import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The compare screen's detail menu opens the Level-2 screens: the order queue is refused while the
 * user has no Level-2 right; once the quote service grants it, the queue, the volume by order size
 * and the cancelled orders show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTwoTest {

    @Test
    public void levelTwoScreensOnlyWithTheRight() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            StockActivity stock = Phone.optionalStock(server);
            Launch.idle(3000);
            ((GridView) Phone.field(Phone.field(stock, "currentPage"), "menuGrid")).performItemClick(null, 1, 1);
            StockLookUpActivity lookUp = Phone.next(StockLookUpActivity.class, 3000);
            ((EditText) lookUp.findViewById(R.id.StockInput)).setText("000858");
            Launch.idle(2000);
            ((ListView) lookUp.findViewById(R.id.ListView_Stock_LookUp)).performItemClick(null, 0, 0);
            TwoMinChartActivity compare = Phone.next(TwoMinChartActivity.class, 3000);
            Launch.idle(2000);
            GridView detail = (GridView) Phone.field(compare, "detailMenuGrid");
            detail.performItemClick(null, 0, 0); // 逐笔成交: the order queue
            L2tradeorderqueueActivity queue = Phone.next(L2tradeorderqueueActivity.class, 3000);
            Launch.idle(3000);
            AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shownText(refused), shownText(refused).contains("未开通Level-2"));

            server.grantLevel2(AppConfig.userId);
            detail.performItemClick(null, 0, 0);
            queue = Phone.next(L2tradeorderqueueActivity.class, 3000);
            Launch.idle(3000);
            Launch.save(queue.getWindow().getDecorView(), new File("target/level2.png"));
            assertEquals("浦发银行 600000", queue.titleView.getText().toString());
            ItemSection ticks = (ItemSection) Phone.field(queue, "l2Data");
            assertEquals(7.65f, ticks.items[ticks.items.length - 1].price / 10000f, 0.001f);
            assertTrue(((Block) Phone.field(queue, "orderData")).subEntries.length > 0);

            detail.performItemClick(null, 1, 1); // 成交统计: volume by order size
            L2DKPActivity sizes = Phone.next(L2DKPActivity.class, 3000);
            Launch.idle(3000);
            FrameHeader stats = (FrameHeader) Phone.field(Phone.field(sizes, "dkpChart"), "statsData");
            assertEquals(3930, stats.high); // big orders bought, in lots
            assertEquals(700, stats.volume); // middle orders sold

            detail.performItemClick(null, 2, 2); // 个股撤单: cancelled orders, the largest first
            L2CancleOrderActivity cancels = Phone.next(L2CancleOrderActivity.class, 3000);
            Launch.idle(3000);
            Launch.save(cancels.getWindow().getDecorView(), new File("target/level2-cancels.png"));
            assertEquals(120000, ((SectionGroup) Phone.field(cancels, "buyCancelData")).sections[0].volume);
            assertEquals(80000, ((SectionGroup) Phone.field(cancels, "sellCancelData")).sections[0].volume);
            int optional = AppConfig.optionalStocks.size();
            ((GridView) Phone.field(cancels, "toolbarGrid")).performItemClick(null, 0, 0); // add: already listed
            assertEquals(optional, AppConfig.optionalStocks.size());
        } finally {
            server.stop();
        }
    }

    private static String shownText(AlertDialog dialog) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }
}
