package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.cn.BocServer.record;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The quote tab: the list of each type, the column list, long-term rates, a quote's detail and chart. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest extends ServedTest {

	/** The service's quotes have charts. */
	@Before
	public void charts() {
		server.putFile("/chart/1.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		server.putFile("/chart/2.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
	}

	@Test
	public void theForexListShowsEachQuoteAndFollowsItsChanges() throws Exception {
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		shown(quotes, "0.23%");
		shown(quotes, "最后更新：2026-12-16 08:00:00");
		server.addQuote(3010, record("id", "1", "name", "美元/日元", "quote", "151.65", "change", "0.80",
				"changePercentage", "0.53%", "quoteDate", "2026-12-16 08:05:00"));
		shown(quotes, "151.65");
	}

	/** A quote the service adds after the rows were built changes later on: the list keeps following. */
	@Test
	public void aListThatGrowsKeepsFollowingItsChanges() throws Exception {
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		server.addQuote(3010, record("id", "3", "name", "英镑/美元", "quote", "1.2700", "change", "0.0010",
				"changePercentage", "0.08%", "quoteDate", "2026-12-16 08:05:00"));
		server.addQuote(3010, record("id", "1", "name", "美元/日元", "quote", "151.50", "change", "0.65",
				"changePercentage", "0.43%", "quoteDate", "2026-12-16 08:05:00"));
		shown(quotes, "151.50");
		server.addQuote(3010, record("id", "3", "name", "英镑/美元", "quote", "1.2680", "change", "-0.0010",
				"changePercentage", "-0.08%", "quoteDate", "2026-12-16 08:10:00"));
		server.addQuote(3010, record("id", "1", "name", "美元/日元", "quote", "151.65", "change", "0.80",
				"changePercentage", "0.53%", "quoteDate", "2026-12-16 08:10:00"));
		shown(quotes, "151.65");
	}

	@Test
	public void aColumnOfTheListOpensItsQuotes() throws Exception {
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		quotes.onBackPressed();
		tap(quotes, "贵金属");
		shown(quotes, "黄金");
		shown(quotes, "-0.15%");
		assertNull(text(quotes.getWindow().getDecorView(), "美元/日元"));
	}

	/** The BOC rate list: the spot buying price under its title, the selling price under its own. */
	@Test
	public void bocRatesShowTheBuyingPriceThenTheSellingPrice() throws Exception {
		server.addQuote(3013, record("id", "8", "name", "美元现汇", "bidPriceSpot", "710.01", "askPrice", "713.02",
				"quoteDate", "2026-12-16 08:00:00", "isTradable", "1"));
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		quotes.onBackPressed();
		tap(quotes, "中行牌价");
		shown(quotes, "现汇买入价");
		View row = (View) shown(quotes, "美元现汇").getParent().getParent();
		assertEquals("710.01", ((TextView) row.findViewById(R.id.quote_content_col2_text)).getText().toString());
		assertEquals("713.02", ((TextView) row.findViewById(R.id.quote_content_col3_text)).getText().toString());
	}

	@Test
	public void longTermRatesShowEachTerm() throws Exception {
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		quotes.onBackPressed();
		tap(quotes, "人民币远期");
		for (String price : new String[] {"7.1001", "7.0952", "7.0813", "7.0606", "7.0401", "7.0198"}) {
			shown(quotes, price);
		}
	}

	@Test
	public void aQuoteOpensItsDetailAndChart() throws Exception {
		server.addPost(2020, record("title", "日元走弱", "postDate", "2026-12-16 07:00:00", "related_news", "1",
				"content", "<p>日本央行维持利率不变</p>"));
		Activity quotes = launch();
		tap(quotes, "美元/日元");
		shown(quotes, "150.85");
		shown(quotes, "151.40");
		shown(quotes, "150.70");
		WebView figure = quotes.findViewById(R.id.quote_figure);
		waitFor(() -> chart(figure).contains(server.base() + "/chart/1.png?type=Candle&interval=1_MINUTE&points=60"));
		tap(quotes, "1日");
		waitFor(() -> chart(figure).contains("interval=1_DAY"));

		View pages = quotes.findViewById(R.id.quote_figure_and_news_layout);
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 50, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
		tap(quotes, "日元走弱");
		shown(quotes, "要闻");
		WebView body = quotes.findViewById(R.id.content_news_text);
		waitFor(() -> chart(body).contains("日本央行维持利率不变"));
	}

	@Test
	public void theChartTurnsLandscapeAndBack() throws Exception {
		Activity quotes = launch();
		tap(quotes, "美元/日元");
		WebView figure = quotes.findViewById(R.id.quote_figure);
		waitFor(() -> chart(figure).contains("/chart/1.png"));
		figure.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, quotes.getRequestedOrientation());
		turn(Configuration.ORIENTATION_LANDSCAPE);
		WebView landscape = quotes.findViewById(R.id.quote_detail_landscape_figure);
		waitFor(() -> chart(landscape).contains("/chart/1.png"));

		quotes.findViewById(R.id.quote_detail_landscape_config_button).performClick();
		PopupWindow config = Shadows.shadowOf(app()).getLatestPopupWindow();
		config.getContentView().findViewById(R.id.quote_detail_config_chart_type_line_layout).performClick();
		config.getContentView().findViewById(R.id.quote_detail_config_points_200_layout).performClick();
		config.dismiss();
		waitFor(() -> chart(landscape).contains("/chart/1.png?type=Line&amp;interval=1_MINUTE&amp;points=200"));

		waitFor(() -> quotes.findViewById(R.id.quote_detail_landscape_quote_type).hasOnClickListeners());
		quotes.findViewById(R.id.quote_detail_landscape_quote_type).performClick();
		PopupWindow types = Shadows.shadowOf(app()).getLatestPopupWindow();
		text(types.getContentView(), "欧元/美元").performClick();
		types.dismiss();
		waitFor(() -> chart(landscape).contains("/chart/2.png?type=Line"));
		quotes.onBackPressed();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, quotes.getRequestedOrientation());
		turn(Configuration.ORIENTATION_PORTRAIT);
		assertTrue(figure.isShown());
	}

	/** A list the service holds nothing for shows no rows; a quote it has no chart for shows none. */
	@Test
	public void anEmptyListOrAFaultLeavesTheScreenEmpty() throws Exception {
		Activity quotes = launch();
		shown(quotes, "美元/日元");
		quotes.onBackPressed();
		tap(quotes, "股指");
		waitFor(() -> text(quotes.getWindow().getDecorView(), "美元/日元") == null);
		server.addQuote(3012, record("id", "7", "name", "恒生指数", "quote", "17000", "change", "0", "changePercentage", "0%"));
		quotes.onBackPressed();
		tap(quotes, "股指");
		tap(quotes, "恒生指数");
		shown(quotes, "17000");
		Thread.sleep(500);
		assertEquals("", chart(quotes.findViewById(R.id.quote_figure)));
	}

	/** What the host does when the requested orientation is reached: the Activity keeps running. */
	static void turn(int orientation) {
		Configuration configuration = new Configuration(controller.get().getResources().getConfiguration());
		configuration.orientation = orientation;
		controller.configurationChange(configuration);
	}

	/** What a web view shows last. */
	static String chart(View figure) {
		WebView web = (WebView) figure;
		return Shadows.shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
				: Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
