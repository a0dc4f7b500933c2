package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static stubs.cn.BocServer.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import cn.lanvezo.boc.iforex.quote.QuoteActivity;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The start-up's system message and its flags, the splash ad (StartTest checks the configuration, floating ad and ticker). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServedTest {

	static final String AD = "<a href=\"http://127.0.0.1/offer\"><img src=\"%s/ads/offer.png\" /></a>";

	@Test
	public void aSystemMessageIsShownAndItsRedirectOpensTheUrl() throws Exception {
		String configuration = server.configuration();
		server.setConfiguration(configuration.replace("<flag>IGNORE</flag>", "<flag>ALWAYS_SHOW</flag>"));
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog message = dialog();
		assertEquals("欢迎", Shadows.shadowOf(message).getMessage().toString());
		message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(QuoteActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("1", Util.getSharedPrefByKey(app(), "DISPLAYED_MSG_IDS"));

		BocWsClient.configuration = null;
		server.setConfiguration(configuration.replace("<flag>IGNORE</flag>",
				"<url>http://127.0.0.1/update</url><flag>REDIRECT|ALWAYS_SHOW</flag>"));
		Robolectric.buildActivity(SplashActivity.class).setup();
		waitFor(() -> ShadowDialog.getLatestDialog() != message);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent update = started();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://127.0.0.1/update", update.getDataString());
		assertEquals(QuoteActivity.class.getName(), started().getComponent().getClassName());
	}

	/** Text that the parser gets in pieces, around an escaped character, is kept whole. */
	@Test
	public void aSystemMessageSubjectKeepsAllItsText() throws Exception {
		server.setConfiguration(server.configuration().replace("<subject>系统消息</subject>", "<subject>系统 &amp; 消息</subject>")
				.replace("<flag>IGNORE</flag>", "<flag>ALWAYS_SHOW</flag>"));
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals("系统 & 消息", Shadows.shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void theSplashAdShowsFromTheSecondStartAndOpensItsLink() throws Exception {
		server.setAd("splash", record("title", "优惠", "content", String.format(AD, server.base())));
		server.putFile("/ads/offer.png", "image/png", png());
		assertEquals(QuoteActivity.class, launch().getClass());
		Activity ad = launch();
		assertEquals(SplashAdsActivity.class, ad.getClass());
		ImageView image = ad.findViewById(R.id.splashAds);
		waitFor(() -> image.getDrawable() != null);
		image.performClick();
		assertEquals("http://127.0.0.1/offer", started().getDataString());
		assertEquals(QuoteActivity.class.getName(), started().getComponent().getClassName());
	}

	/** A new ad whose picture fails to download leaves no picture to be shown as that ad on the next start. */
	@Test
	public void aNewAdPictureThatFailsLeavesNoPictureBehind() throws Exception {
		server.setAd("splash", record("title", "优惠", "content", String.format(AD, server.base())));
		server.putFile("/ads/offer.png", "image/png", png());
		File picture = new File(Environment.getExternalStorageDirectory(), "bocDownload/ads/ads.png");
		launch();
		waitFor(() -> picture.length() > 0);
		server.setAd("splash", record("title", "新优惠", "content", String.format(AD.replace("offer", "gone"), server.base())));
		launch();
		waitFor(() -> !picture.exists());
	}

	/** An ad without a picture does not stop the start; a service without configuration does. */
	@Test
	public void aBrokenAdIsSkippedButAMissingConfigurationStopsTheStart() throws Exception {
		server.setAd("splash", record("title", "优惠", "content", "<a href=\"http://127.0.0.1/offer\">优惠</a>"));
		assertEquals(QuoteActivity.class, launch().getClass());
		assertEquals(QuoteActivity.class, launch().getClass());

		BocWsClient.configuration = null;
		server.setConfiguration("");
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog error = dialog();
		assertEquals(app().getString(R.string.network_error_for_app_launch), Shadows.shadowOf(error).getMessage().toString());
		assertNotNull(error.getButton(AlertDialog.BUTTON_POSITIVE));
	}
}
