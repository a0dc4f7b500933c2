package meldalix.infoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;
import app.viewActivity.R;
import app.viewActivity.WaitingActivity;

import h.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * A phone whose stored mobile the config service does not know gets the web login page (not the
 * home screen with no session); its registration link opens the SMS composer to the
 * number the page names, and its home link leads home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @Test
    public void registrationLinkComposesTheSmsAndHomeLinkGoesHome() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            Intent launch = Phone.prepare(server, true);
            RecordStore.getInstance().saveField("mobileTab", "13900000000"); // a mobile the service does not know
            Robolectric.buildActivity(WaitingActivity.class, launch).setup();
            GTLoginAuthActivity login = Phone.next(GTLoginAuthActivity.class, 30000);
            WebView page = login.findViewById(R.id.infoWebkit);

            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::reg::95555");
            Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sms.getAction());
            assertEquals("vnd.android-dir/mms-sms", sms.getType());
            assertEquals("95555", sms.getStringExtra("address"));

            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::home");
            Intent home = Launch.idle(1000);
            assertEquals(HomeViewActivity.class.getName(), home.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
