package app.viewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import app.AppConfig;
import app.baseclass.SymbolInfo;

import java.io.File;

import meldalix.quoteActivity.StockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The home screen's search icon: the stock dictionary, brought up to the quote server's version at
 * start, finds a stock by code; picking it opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockLookUpTest {

    @Test
    public void searchFindsAStockTheDictionaryUpdateAdded() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            for (int i = 0; i < 20 && !AppConfig.queryEnabled; i++) {
                Launch.idle(1000);
            }
            assertTrue(AppConfig.queryEnabled);
            home.onTouch(home.findViewById(R.id.queryLogo), MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            StockLookUpActivity lookUp = Phone.next(StockLookUpActivity.class, 3000);
            ListView list = lookUp.findViewById(R.id.ListView_Stock_LookUp);

            // 601318 is not in the dictionary the app ships; the update at start added it
            ((EditText) lookUp.findViewById(R.id.StockInput)).setText("60131");
            Launch.idle(2000);
            Launch.save(lookUp.getWindow().getDecorView(), new File("target/lookup.png"));
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("601318", ((SymbolInfo) list.getAdapter().getItem(0)).getName());

            list.performItemClick(null, 0, 0);
            Intent detail = Launch.idle(3000);
            assertEquals(StockActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("601318", detail.getStringExtra("stkCode"));
            assertTrue(detail.getStringExtra("stkName").endsWith("平安"));

            // an empty search field lists the stocks picked before
            ((EditText) lookUp.findViewById(R.id.StockInput)).setText("");
            Launch.idle(1000);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("601318", ((SymbolInfo) list.getAdapter().getItem(0)).getName());
        } finally {
            server.stop();
        }
    }
}
