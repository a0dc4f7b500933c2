package app.viewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import app.AppConfig;
import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Settings, station row: the second station of the config's list is chosen and kept. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {

    @Test
    public void chosenStationIsSavedForTheRestart() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = Phone.home(server);
            home.onMessage(1, 7);
            SystemSetActivity settings = Phone.next(SystemSetActivity.class, 3000);
            ListView rows = settings.findViewById(R.id.viewSet_catalog);
            rows.performItemClick(null, 2, 2);
            Launch.idle(500);
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(choice).clickOnItem(1); // 备用主站
            choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Launch.idle(500);
            assertTrue(AppConfig.serviceUrl, AppConfig.serviceUrl.startsWith("http://localhost:8889/"));
            assertEquals(AppConfig.serviceUrl, RecordStore.getInstance().getField("systemTab").split("\\|")[2]);
        } finally {
            server.stop();
        }
    }
}
