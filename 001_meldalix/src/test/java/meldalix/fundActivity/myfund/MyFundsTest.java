package meldalix.fundActivity.myfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import app.viewActivity.HomeScreen;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;
import app.viewActivity.R;
import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.meldalix.MeldalixServer;

/** Job 18: my funds, from the home screen's fund icon through the three-level menu to the lists. */
@RunWith(RobolectricTestRunner.class)
public class MyFundsTest {

    @Test
    public void navListThenAddToMyFundsThenNavChartThenMyFundsList() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = HomeScreen.open(server);
            RecordStore.getInstance().saveField("fundOptionTab", "");

            // my funds while none are chosen: nothing is asked, the list stays empty
            MyFundListActivity mine = open(home, -1, 0);
            assertTrue(!HomeScreen.until(() -> mine.moveGridCtrl != null, 2000));

            // fund values → open funds: the server's open funds, in its order
            MyFundListActivity open = open(home, 1, 0);
            assertTrue(HomeScreen.until(() -> open.moveGridCtrl != null, 10000));
            assertEquals("华夏成长", open.moveGridCtrl.getLeftCell(0));
            assertEquals("易方达消费", open.moveGridCtrl.getLeftCell(1));

            // the popup's "add to my funds" on the first row is kept in the settings store
            open.selectedRow = 0;
            new FundListItemClickListener(open).onItemClick(null, null, 3, 3);
            assertTrue(RecordStore.getInstance().getField("fundOptionTab").contains("000001"));

            // a row opens its NAV chart: the fund's NAV points and its latest NAVs as info items
            open.onItemRelease(1);
            Intent chart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MyFundChartActivity.class.getName(), chart.getComponent().getClassName());
            assertEquals("110022", chart.getStringExtra("stkCode"));
            MyFundChartActivity fund = Robolectric.buildActivity(MyFundChartActivity.class, chart).setup().get();
            assertTrue(HomeScreen.until(() -> fund.pendingCode != null, 10000));
            assertFalse(((ProgressDialog) Phone.field(fund, "progressDialog")).isShowing());
            assertEquals(5, fund.quoteData.spans.length);
            assertEquals("20261215", Phone.field(fund.fundChart, "endLabel"));
            assertEquals("20261215", Phone.field(fund.infoAndPrice, "headline"));
            assertEquals("3.2450", Phone.field(fund.infoAndPrice, "priceText"));
            assertEquals("-0.61%", Phone.field(fund.infoAndPrice, "volumeText"));
            assertEquals(4, Phone.field(fund.infoAndPrice, "itemCount"));

            // my funds now lists the chosen fund
            MyFundListActivity chosen = open(home, -1, 0);
            assertTrue(HomeScreen.until(() -> chosen.moveGridCtrl != null, 10000));
            assertEquals("华夏成长", chosen.moveGridCtrl.getLeftCell(0));
            assertEquals("", chosen.moveGridCtrl.getLeftCell(1));

            // its popup's fund management lists it; deleting it empties my funds
            new FundListNavClickListener(chosen).onItemClick(null, null, 3, 3);
            MyFundOptionActivity options = (MyFundOptionActivity) HomeScreen.next(5000);
            ListView rows = (ListView) options.findViewById(R.id.ListView_catalog);
            assertEquals(1, rows.getAdapter().getCount());
            ((ItemViewHolder) rows.getAdapter().getView(0, null, rows).getTag()).deleteButton.performClick();
            assertEquals(0, rows.getAdapter().getCount());
            assertEquals("", RecordStore.getInstance().getField("fundOptionTab"));
        } finally {
            server.stop();
        }
    }

    /** Home's fund icon, then row {@code level} of the main menu (or -1: none), then {@code row}. */
    private static MyFundListActivity open(HomeViewActivity home, int level, int row) throws Exception {
        home.onMessage(1, 4);
        MyFundMainActivity main = (MyFundMainActivity) HomeScreen.next(5000);
        if (level >= 0) {
            main.fundListView.performItemClick(null, level, level);
        }
        main.fundListView.performItemClick(null, row, row);
        MyFundListActivity list = (MyFundListActivity) HomeScreen.next(5000);
        list.onWindowFocusChanged(true);
        return list;
    }
}
