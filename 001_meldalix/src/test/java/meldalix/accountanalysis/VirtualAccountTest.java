package meldalix.accountanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import app.viewActivity.HomeScreen;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;
import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.meldalix.MeldalixServer;

/** Job 31: the virtual account, from data analysis's "account diagnosis" menu item. */
@RunWith(RobolectricTestRunner.class)
public class VirtualAccountTest {

    @Test
    public void firstVisitSetsTheCashThenTheAccountShowsIt() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = HomeScreen.open(server);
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
        } finally {
            server.stop();
        }
    }
}
