package meldalix.quoteActivity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.quote.PointBlock;
import app.viewActivity.Phone;
import app.viewActivity.R;
import app.viewActivity.StockLookUpActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** The minute chart's menu compares the stock with a second one picked in the search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoStockTest {

    @Test
    public void twoMinuteChartsSideBySide() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            StockActivity stock = Phone.optionalStock(server);
            Launch.idle(3000);
            GridView menu = (GridView) Phone.field(Phone.field(stock, "currentPage"), "menuGrid");
            menu.performItemClick(null, 1, 1); // compare
            StockLookUpActivity lookUp = Phone.next(StockLookUpActivity.class, 3000);
            ((EditText) lookUp.findViewById(R.id.StockInput)).setText("000858");
            Launch.idle(2000);
            ((ListView) lookUp.findViewById(R.id.ListView_Stock_LookUp)).performItemClick(null, 0, 0);
            TwoMinChartActivity compare = Phone.next(TwoMinChartActivity.class, 3000);
            Launch.idle(5000);
            Launch.save(compare.getWindow().getDecorView(), new File("target/twostock.png"));
            assertEquals(7.65f, ((PointBlock) Phone.field(compare, "chart1Data")).points[7].price, 0.001f);
            assertEquals(144.20f, ((PointBlock) Phone.field(compare, "chart2Data")).points[7].price, 0.001f);
        } finally {
            server.stop();
        }
    }
}
