package meldalix.accountanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.AppConfig;

import app.viewActivity.HomeScreen;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;
import app.viewActivity.R;
import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Job 31: the virtual account, from data analysis's "account diagnosis" menu item. */
@RunWith(RobolectricTestRunner.class)
public class VirtualAccountTest {

    @Test
    public void firstVisitSetsTheCashThenAStockFromTheLookUpIsHeldAtItsPrice() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 3);
            GridView menu = ReflectionHelpers.getField(HomeScreen.next(5000), "menuGrid");
            menu.performItemClick(null, 0, 0);
            AccountAnalysisActivity analysis = (AccountAnalysisActivity) HomeScreen.next(5000);

            // no account yet: its settings open
            analysis.findViewById(R.id.virtualaccount).performClick();
            AccountSettingActivity setting = (AccountSettingActivity) HomeScreen.next(5000);
            EditText cash = (EditText) setting.findViewById(R.id.banlanceEdit);
            cash.setText("123456789");
            cash.append("0"); // more than 8 characters take no more
            assertEquals("123456789", cash.getText().toString());
            cash.setText(""); // clearing is let through
            cash.setText("100000");
            setting.onTouch(setting.findViewById(R.id.ok), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertTrue(setting.isFinishing());
            assertEquals("100000", RecordStore.getInstance().getField("virtualabTab"));

            // now the account opens, all of it cash
            analysis.findViewById(R.id.virtualaccount).performClick();
            VirtualAccountActivity account = (VirtualAccountActivity) HomeScreen.next(5000);
            AccountInfoAdapter info = ReflectionHelpers.getField(account, "accountInfoAdapter");
            assertEquals("100000", info.values[0]);

            // its settings again: once the dictionary check ends, the add button opens the look-up
            account.findViewById(R.id.listpane).performClick();
            account.findViewById(R.id.btnsetting).performClick();
            Intent toSetting = Launch.idle(3000);
            ActivityController<AccountSettingActivity> settingScreen =
                    Robolectric.buildActivity(AccountSettingActivity.class, toSetting).setup();
            setting = settingScreen.get();
            assertTrue(HomeScreen.until(() -> AppConfig.queryEnabled, 30000));
            setting.onTouch(setting.findViewById(R.id.addStock), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            settingScreen.pause();
            AccountStockLookUpActivity lookUp = (AccountStockLookUpActivity) HomeScreen.next(3000);
            ((EditText) lookUp.findViewById(R.id.StockInput)).setText("600036");
            ListView found = lookUp.findViewById(R.id.ListView_Stock_LookUp);
            assertEquals(1, found.getAdapter().getCount());
            found.getAdapter().getView(0, null, found).findViewById(R.id.icon).performClick();
            lookUp.finish();

            // back in the settings the stock is held: 100 shares bought at 35.00
            settingScreen.resume();
            ListView held = setting.findViewById(R.id.ListView_catalog);
            assertEquals(1, held.getAdapter().getCount());
            View row = held.getAdapter().getView(0, null, held);
            ((EditText) row.findViewById(R.id.stocknum)).setText("100");
            ((EditText) row.findViewById(R.id.costprice)).setText("."); // typing starts with the point
            ((EditText) row.findViewById(R.id.costprice)).setText("35.00");
            setting.onTouch(setting.findViewById(R.id.ok), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            shadowOf(account).receiveResult(toSetting, 1002, null);
            account.onWindowFocusChanged(true);

            // the account prices the holding at the quote server's last price, 36.05
            assertTrue(HomeScreen.until(() -> info.values != null && !info.values[2].isEmpty(), 10000));
            assertEquals("103605.00", info.values[0]);
            assertEquals("3605.00", info.values[2]);
            assertEquals("0.10%", info.values[3]); // a gain of 105 on a cost of 103500
        } finally {
            server.stop();
        }
    }
}
