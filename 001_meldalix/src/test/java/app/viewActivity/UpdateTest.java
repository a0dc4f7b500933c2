package app.viewActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/** A newer release the config service names: an optional one may be skipped, a forced one not. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            server.publish("zy_android_zy01_1.0.0.2_003", false);
            Robolectric.buildActivity(WaitingActivity.class, Phone.prepare(server, true)).setup();
            UpdateAppActivity update = Phone.next(UpdateAppActivity.class, 30000);
            assertEquals("新版本 zy_android_zy01_1.0.0.2_003 已发布",
                    ((TextView) update.findViewById(R.id.updateInfoTv)).getText().toString());
            update.findViewById(R.id.cancle).performClick();
            Intent home = Launch.idle(30000);
            assertEquals(HomeViewActivity.class.getName(), home.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpdate() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            server.publish("zy_android_zy01_1.0.0.2_003", true);
            Robolectric.buildActivity(WaitingActivity.class, Phone.prepare(server, true)).setup();
            UpdateAppActivity update = Phone.next(UpdateAppActivity.class, 30000);
            update.findViewById(R.id.cancle).performClick();
            assertEquals(null, Launch.idle(5000));
            assertEquals(true, update.isFinishing());
        } finally {
            server.stop();
        }
    }
}
