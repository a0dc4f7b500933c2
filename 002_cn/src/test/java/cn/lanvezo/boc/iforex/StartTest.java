package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;

/**
 * The app starts from its launcher on the stand-in service's own data (stubs/cn/data.xml): splash,
 * configuration, floating ad and ticker from the service, then the forex quotes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServedTest {

	@Test
	public void startsOnTheForexQuotes() throws Exception {
		Activity activity = Launch.run(new File("target/start.png"), 30000);
		assertEquals(QuoteActivity.class, activity.getClass());
		// the column tree came from the service's configuration: the quote tab opens on forex
		assertEquals(3010, BaseViewHandler.menuSelected.getId());
		assertEquals(5, BaseViewHandler.getSubMenusById(30).size());
		// the start also fetched the floating ad and the news-flash ticker
		assertEquals("外汇宝", ((BocApplication) app()).getFloatingAds().getTitle());
		assertTrue(AutoScrollTextView.text.startsWith("美元指数小幅走高\t\t\t欧元区通胀回落"));
		assertNotNull(text(activity.getWindow().getDecorView(), "美元/日元"));
	}
}
