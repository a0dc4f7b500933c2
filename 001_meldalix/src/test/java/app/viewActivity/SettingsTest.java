package app.viewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;

import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** Jobs 32 (settings) and 35 (exit and restart) from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSaveChoicesDialServiceAndRestartOnStationChange() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = HomeScreen.open(server);
            home.onMessage(1, 7);
            SystemSetActivity set = (SystemSetActivity) HomeScreen.next(5000);
            ListView rows = (ListView) set.findViewById(R.id.viewSet_catalog);

            // colours: "rise green, fall red" is kept in the settings row
            rows.performItemClick(null, 0, 0);
            AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(colours).clickOnItem(1);
            colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1|0|" + server.serviceUrl() + "|1", RecordStore.getInstance().getField("systemTab"));

            // rows 3 and 4 stay shut while the settings are locked
            rows.performItemClick(null, 3, 3);
            rows.performItemClick(null, 4, 4);
            assertSame(colours, ShadowAlertDialog.getLatestAlertDialog());

            // service phones from the config: the first number is dialled
            rows.performItemClick(null, 5, 5);
            ListView phones = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            phones.performItemClick(null, 1, 1);
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:95555", call.getDataString());

            // station: the config's station is chosen, then the app restarts on it
            rows.performItemClick(null, 2, 2);
            AlertDialog stations = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("本机主站", shadowOf(stations).getItems()[0].toString());
            shadowOf(stations).clickOnItem(0);
            stations.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent restart = Launch.idle(1000);
            assertTrue(restart.getBooleanExtra("restart", false));
            home.onNewIntent(restart);
            assertEquals(WaitingActivity.class.getName(), Launch.idle(1000).getComponent().getClassName());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void backKeyAsksThenExitsOrStays() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            HomeViewActivity home = HomeScreen.open(server);
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!home.isFinishing() && !home.exiting);

            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.stop();
        }
    }
}
