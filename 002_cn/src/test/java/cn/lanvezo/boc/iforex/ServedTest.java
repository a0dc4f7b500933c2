package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;
import cn.lanvezo.boc.iforex.sqlite.sqliteManager;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetFloatingAdsHandler;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.cn.BocServer;
import stubs.host.Launch;

/**
 * What the 002 job tests share: the stand-in service on loopback with the app's URL pointed at it and
 * the start configuration, the app's statics as at a fresh start, idling, and moving between screens.
 */
public abstract class ServedTest {

	protected BocServer server;

	/** The Activity that next() built last, for the host's own calls (a configuration change). */
	protected static ActivityController<? extends Activity> controller;

	@Before
	public void startServer() throws Exception {
		BocWsClient.configuration = null;
		GetFloatingAdsHandler.result = null;
		AutoScrollTextView.text = "";
		sqliteManager.instance = null;
		QuoteActivity.backViewStack.clear();
		MediaActivity.backViewStack.clear();
		server = BocServer.start();
		AndroidGlobalParams.URL = server.url();
		Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher and follows the app to the screen it opens after the start-up. */
	protected static Activity launch() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		return next();
	}

	/** Starts the app from its launcher, lets the start-up's loads run, and opens a footer tab. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(int footerId) throws Exception {
		Launch.run(new File("target/tab.png"), 15000).findViewById(footerId).performClick();
		Activity tab = next();
		settle(3000);
		return (T) tab;
	}

	/** Lets the main looper and the background work run for some clock time. */
	protected static void settle(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(40);
		}
	}

	/** Lets the looper and the request threads run until the condition holds (at most 15 s). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean reached = condition.call();
		for (int i = 0; i < 1500 && !reached; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			reached = condition.call();
		}
		assertTrue("condition not reached", reached);
	}

	/** The next intent the app starts an Activity with. */
	protected static Intent started() throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The next Activity the app starts, created and shown. */
	protected static Activity next() throws Exception {
		Intent intent = started();
		assertNotNull(intent.getComponent());
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup();
		return controller.get();
	}

	protected static AlertDialog dialog() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The first shown view under root whose text is the given one (null: none). */
	protected static TextView text(View root, String text) {
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits until a view with the text shows on the Activity, and gives it. */
	protected static TextView shown(Activity activity, String text) throws Exception {
		waitFor(() -> text(activity.getWindow().getDecorView(), text) != null);
		return text(activity.getWindow().getDecorView(), text);
	}

	/** Taps what a user sees with the text: the list row or the clickable view that holds it. */
	protected static void tap(Activity activity, String text) throws Exception {
		for (View view = shown(activity, text); view != null; view = (View) view.getParent()) {
			if (view.hasOnClickListeners()) {
				view.performClick();
				return;
			}
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("nothing to tap at " + text);
	}

	/** A small picture, as the service's files hold. */
	protected static byte[] png() throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}
