package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.cn.BocServer.record;

import android.app.Activity;

import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;

/** The app starts from its launcher: splash, configuration, floating ad and ticker from the service, then the forex quotes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ServedTest {

	static final String CONFIGURATION = "<configuration>"
			+ "<columns>"
			+ "<column id=\"10\" name=\"视听\"><column id=\"1010\" name=\"视频\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"1011\" name=\"音频\" fetchSize=\"10\" fetchMoreSize=\"10\"/><column id=\"101013\" name=\"直播\"/></column>"
			+ "<column id=\"20\" name=\"资讯\"><column id=\"2020\" name=\"要闻\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"6010\" name=\"快讯\" fetchSize=\"20\" fetchMoreSize=\"20\"/><column id=\"2022\" name=\"市场分析\" fetchSize=\"10\" fetchMoreSize=\"10\"/></column>"
			+ "<column id=\"30\" name=\"行情\"><column id=\"3010\" name=\"外汇\"/><column id=\"3011\" name=\"贵金属\"/>"
			+ "<column id=\"3012\" name=\"股指\"/><column id=\"3013\" name=\"中行牌价\"/><column id=\"3014\" name=\"人民币远期\"/></column>"
			+ "<column id=\"50\" name=\"观点\"><column id=\"5010\" name=\"专家观点\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"5011\" name=\"热门话题\" fetchSize=\"10\" fetchMoreSize=\"10\"/><column id=\"5022\" name=\"策略\"/></column>"
			+ "<column id=\"91\" name=\"更多\"><column id=\"9110\" name=\"关于\"/><column id=\"9111\" name=\"帮助\"/>"
			+ "<column id=\"9112\" name=\"意见反馈\"/><column id=\"9113\" name=\"免责声明\"/></column>"
			+ "</columns>"
			+ "<message><id>1</id><date>2026-12-16</date><subject>系统消息</subject><text>欢迎</text><url></url><flag>IGNORE</flag></message>"
			+ "<versions><version id=\"2.4.0\" chargeSupport=\"1\"/></versions>"
			+ "<flags><flag name=\"boc_enable_coupon_function\">1</flag></flags>"
			+ "</configuration>";

	@Test
	public void startsOnTheForexQuotes() throws Exception {
		server.addPost(6010, record("title", "美元指数小幅走高", "postDate", "2026-12-16 08:00:00"));
		server.addPost(6010, record("title", "欧元区通胀回落", "postDate", "2026-12-16 07:00:00"));
		server.setAd("floating", record("title", "外汇宝", "content", "<a href=\"http://127.0.0.1/fx\">外汇宝</a>"));
		server.addQuote(3010, record("id", "1", "name", "美元/日元", "quote", "151.20", "change", "0.35",
				"changePercentage", "0.23%", "quoteDate", "2026-12-16 08:00:00", "bidPriceSpot", "151.18", "askPrice", "151.22"));
		server.addQuote(3010, record("id", "2", "name", "欧元/美元", "quote", "1.0850", "change", "-0.0012",
				"changePercentage", "-0.11%", "quoteDate", "2026-12-16 08:00:00", "bidPriceSpot", "1.0849", "askPrice", "1.0851"));
		Activity activity = Launch.run(new File("target/start.png"), 30000);
		assertEquals(QuoteActivity.class, activity.getClass());
		// the column tree came from the service's configuration: the quote tab opens on forex
		assertEquals(3010, BaseViewHandler.menuSelected.getId());
		assertEquals(5, BaseViewHandler.getSubMenusById(30).size());
		// the start also fetched the floating ad and the news-flash ticker
		assertEquals("外汇宝", ((BocApplication) app()).getFloatingAds().getTitle());
		assertTrue(AutoScrollTextView.text.startsWith("美元指数小幅走高\t\t\t欧元区通胀回落"));
	}
}
