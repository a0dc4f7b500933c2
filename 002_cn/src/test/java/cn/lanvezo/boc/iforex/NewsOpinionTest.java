package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.cn.BocServer.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.news.download.PDFinfotb;
import cn.lanvezo.boc.iforex.news.download.PdfFileService;
import cn.lanvezo.boc.iforex.news.flash.AutoScrollTextView;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportContentViewHandler;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportListViewHandler;
import cn.lanvezo.boc.iforex.opinion.AnalysisReportSectionListViewHandler;
import cn.lanvezo.boc.iforex.widget.imageviewer.ImgViewerActivity;

import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


/** The news, report and opinion jobs, run from the app's tabs against BocServer. */
@RunWith(RobolectricTestRunner.class)
public class NewsOpinionTest extends ServedTest {

	static final String CONFIGURATION = "<configuration><columns>"
			+ "<column id=\"20\" name=\"资讯\"><column id=\"2020\" name=\"要闻\" fetchSize=\"2\" fetchMoreSize=\"2\"/>"
			+ "<column id=\"6010\" name=\"快讯\" fetchSize=\"20\" fetchMoreSize=\"20\"/>"
			+ "<column id=\"2030\" name=\"专题\"><column id=\"203001\" name=\"美元\" fetchSize=\"5\" fetchMoreSize=\"5\"/>"
			+ "<column id=\"203002\" name=\"黄金\" fetchSize=\"5\" fetchMoreSize=\"5\"/></column>"
			+ "<column id=\"2022\" name=\"市场分析\"><column id=\"202201\" name=\"外汇分析\"/></column></column>"
			+ "<column id=\"30\" name=\"行情\"><column id=\"3010\" name=\"外汇\"/></column>"
			+ "<column id=\"50\" name=\"观点\"><column id=\"5022\" name=\"策略\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"5010\" name=\"专家观点\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"5011\" name=\"热门话题\" fetchSize=\"10\" fetchMoreSize=\"10\"/>"
			+ "<column id=\"202211\" name=\"分析报告\" fetchSize=\"10\" fetchMoreSize=\"10\"/></column>"
			+ "</columns><message><id>1</id><subject>消息</subject><text>欢迎</text><flag>IGNORE</flag></message><versions><version id=\"2.4.0\" chargeSupport=\"1\"/></versions></configuration>";

	@Before
	public void posts() throws Exception {
		server.setConfiguration(CONFIGURATION);
		for (int i = 1; i <= 3; i++) {
			server.addPost(2020, record("title", "要闻" + i, "postDate", "2026-12-1" + (5 - i) + " 09:00:00",
					"content", "<p>正文" + i + "</p>"));
		}
		server.addPost(6010, record("title", "金价回落", "postDate", "2026-12-15 17:00:00"));
		server.addAuthor(record("id", "88", "displayName", "王分析", "introduction", "资深外汇分析师", "avatar", server.base() + "/img/wang.png"));
		server.putFile("/img/wang.png", "image/png", Files.readAllBytes(new File("src/main/res/drawable/bocpressicon.png").toPath()));
		server.addPost(5022, record("title", "本周策略", "postDate", "2026-12-16 07:30:00", "content", "<p>逢高做空</p>",
				"excerpt", "逢高做空欧元", "author", record("id", "88", "displayName", "王分析", "avatar", server.base() + "/img/wang.png")));
		server.addPost(5010, record("title", "早盘观点", "postDate", "2026-12-16 07:00:00", "content", "早盘"));
		for (String title : new String[] { "美元观点", "黄金观点" }) {
			server.addPost(5011, record("title", title, "postDate", "2026-12-15 20:00:00", "content", title + "正文",
					"author", record("id", "88", "displayName", "王分析", "introduction", "资深外汇分析师", "avatar", server.base() + "/img/wang.png")));
		}
		// receivers that the report screens keep in static fields belong to an earlier test's app
		for (Class<?> c : new Class<?>[] { AnalysisReportListViewHandler.class, AnalysisReportContentViewHandler.class,
				AnalysisReportSectionListViewHandler.class }) {
			Field receiver = c.getDeclaredField("myReceiver");
			receiver.setAccessible(true);
			receiver.set(null, null);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static View shown(BaseActivity activity) {
		return activity.mainView.getChildAt(0);
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof Post) {
				titles.add(((Post) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	static void draw(View view) {
		view.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
	}

	/** The header's sub-menu tab with the given name. */
	static void subMenu(BaseActivity activity, String name) throws InterruptedException {
		ViewGroup menus = (ViewGroup) activity.findViewById(R.id.header_menu_content_wrap);
		for (int i = 0; i < menus.getChildCount(); i++) {
			if (name.contentEquals(((TextView) menus.getChildAt(i)).getText())) {
				menus.getChildAt(i).performClick();
				settle(4000);
				return;
			}
		}
		throw new AssertionError("no sub-menu " + name);
	}

	@Test
	public void newsListPagesRefreshesAndSwitchesSubMenus() throws Exception {
		BaseActivity news = tab(R.id.footer_menu_news);
		ListView list = (ListView) shown(news);
		assertEquals(List.of("要闻1", "要闻2"), titles(list));
		// "more" fetches the next page
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		settle(3000);
		assertEquals(List.of("要闻1", "要闻2", "要闻3"), titles(list));
		// pulling to refresh puts a new post on top
		server.addPost(2020, record("title", "新消息", "postDate", "2026-12-16 10:00:00"));
		list.getAdapter().getView(0, null, list).performClick();
		settle(3000);
		assertEquals("新消息", titles(list).get(0));
		// a sub-menu tab lists its own column
		subMenu(news, "快讯");
		assertEquals(List.of("美元指数小幅走高", "欧元区通胀回落", "金价回落"), titles((ListView) shown(news)));
	}

	@Test
	public void tickerOpensTheNewsFlashShadedByDay() throws Exception {
		BaseActivity news = tab(R.id.footer_menu_news);
		assertTrue(AutoScrollTextView.text.contains("金价回落"));
		tap(news.findViewById(R.id.main_layout_message));
		settle(3000);
		ListView flash = (ListView) shown(news);
		assertEquals(List.of("美元指数小幅走高", "欧元区通胀回落", "金价回落"), titles(flash));
		View first = flash.getAdapter().getView(1, null, flash);
		View nextDay = flash.getAdapter().getView(3, null, flash);
		assertEquals("08:00", ((TextView) first.findViewById(R.id.news_flash_date)).getText().toString());
		// a new day flips the rows' shade
		assertEquals(R.drawable.bocpressnewsflashviewtablecellbackground_threeline_gray_left,
				Shadows.shadowOf(nextDay.findViewById(R.id.news_flash_left_bg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void articleShowsWithPrevNextAndZoom() throws Exception {
		BaseActivity news = tab(R.id.footer_menu_news);
		ListView list = (ListView) shown(news);
		Shadows.shadowOf(list).performItemClick(1);
		settle(3000);
		View article = shown(news);
		assertEquals("要闻1", ((TextView) article.findViewById(R.id.content_news_title)).getText().toString());
		assertTrue(Shadows.shadowOf((WebView) article.findViewById(R.id.content_news_text)).getLastLoadDataWithBaseURL().data
				.contains("正文1"));
		assertTrue(!news.findViewById(R.id.header_title_prev_wrap).isEnabled());
		news.findViewById(R.id.header_title_next_wrap).performClick();
		settle(3000);
		assertEquals("要闻2", ((TextView) shown(news).findViewById(R.id.content_news_title)).getText().toString());
		shown(news).findViewById(R.id.footer_zoom_in).performClick();
		assertTrue(!shown(news).findViewById(R.id.footer_zoom_in).isEnabled());
		// an image tapped in the text opens the image viewer
		WebView text = (WebView) shown(news).findViewById(R.id.content_news_text);
		String image = server.base() + "/img/wang.png";
		Shadows.shadowOf(text).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
		Shadows.shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, image);
		Activity viewer = Robolectric.buildActivity(ImgViewerActivity.class, started()).setup().get();
		settle(3000);
		assertTrue(((ImageView) viewer.findViewById(R.id.image)).getDrawable() != null);
		// back returns to the list
		news.onBackPressed();
		assertTrue(shown(news) == list);
		// and, from an article of another column, to that column's own list
		subMenu(news, "快讯");
		ListView flash = (ListView) shown(news);
		Shadows.shadowOf(flash).performItemClick(1);
		settle(3000);
		assertEquals("美元指数小幅走高", ((TextView) shown(news).findViewById(R.id.content_news_title)).getText().toString());
		news.onBackPressed();
		assertTrue(shown(news) == flash);
	}

	@Test
	public void columnWithSubColumnsListsThemInSections() throws Exception {
		server.addPost(203001, record("title", "美元指数", "postDate", "2026-12-16 07:00:00", "content", "美元"));
		server.addPost(203002, record("title", "黄金走势", "postDate", "2026-12-16 06:00:00", "content", "黄金"));
		BaseActivity news = tab(R.id.footer_menu_news);
		subMenu(news, "专题");
		AmazingListView sections = (AmazingListView) shown(news);
		AmazingAdapter adapter = (AmazingAdapter) sections.getAdapter();
		assertEquals(List.of("美元", "黄金"), List.of(adapter.getSections()));
		assertEquals("黄金走势", ((Post) adapter.getItem(1)).getTitle());
		// the list draws its top section's header pinned over it; a tap opens that column's own list
		draw(sections);
		tap(sections);
		settle(3000);
		assertEquals(List.of("美元指数"), titles((ListView) shown(news)));
		// the market-analysis column lists its reports in sections too, and opens a report
		Map<String, Object> report = report("7003", "汇市月报", "/pdf/month.pdf");
		report.put("column", record("id", "202201"));
		subMenu(news, "市场分析");
		AmazingListView reports = (AmazingListView) shown(news);
		draw(reports);
		assertEquals(List.of("外汇分析"), List.of(((AmazingAdapter) reports.getAdapter()).getSections()));
		// download progress reaches the report in the first row
		app().sendBroadcast(new Intent("PB_REPORT").putExtra("postid", 7003).putExtra("progress", 40));
		settle(1000);
		assertEquals(40, ((Post) reports.getItemAtPosition(0)).getRecordFlag());
		Shadows.shadowOf(reports).performItemClick(0);
		settle(3000);
		assertEquals("名称：汇市月报", ((TextView) shown(news).findViewById(R.id.analysis_content_news_name)).getText().toString());
		news.onBackPressed();
		assertTrue(shown(news) == reports);
	}

	Map<String, Object> report(String id, String title, String file) {
		return server.addPost(202211, record("id", id, "title", title, "postDate", "2026-12-16 09:00:00", "excerpt", "1KB",
				"content", "摘要", "mediaURL", server.base() + file, "author", record("id", "1", "displayName", "分析师")));
	}

	@Test
	public void reportPdfDownloadsIsRecordedAndOpens() throws Exception {
		byte[] pdf = new byte[20000];
		Arrays.fill(pdf, (byte) '%');
		server.putFile("/pdf/week.pdf", "application/pdf", pdf);
		report("7001", "外汇周报", "/pdf/week.pdf");
		report("7002", "失效报告", "/pdf/gone.pdf");
		BaseActivity opinion = tab(R.id.footer_menu_opinion);
		subMenu(opinion, "分析报告");
		ListView list = (ListView) shown(opinion);
		assertEquals(List.of("外汇周报", "失效报告"), titles(list));
		Shadows.shadowOf(list).performItemClick(1);
		settle(3000);
		shown(opinion).findViewById(R.id.analysis_dl_content_news).performClick();
		Intent open = started();
		assertEquals("application/pdf", open.getType());
		File local = new File(open.getData().getPath());
		assertTrue(Arrays.equals(pdf, Files.readAllBytes(local.toPath())));
		assertEquals("外汇周报", new PdfFileService(opinion).getReportLibrary().get(0).getTitle());
		// once recorded, the report opens from the device at once
		opinion.onBackPressed();
		Shadows.shadowOf(list).performItemClick(1);
		settle(3000);
		assertEquals(open.getData(), started().getData());
		// a file the server no longer has fails to download
		Shadows.shadowOf(list).performItemClick(2);
		settle(3000);
		View download = shown(opinion).findViewById(R.id.analysis_dl_content_news);
		download.performClick();
		settle(10000);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// once the server has it, the user pauses the failed download and tries again
		server.putFile("/pdf/gone.pdf", "application/pdf", pdf);
		download.performClick();
		download.performClick();
		assertEquals("application/pdf", started().getType());
	}

	@Test
	public void reportLibraryOpensAndDeletesChosenReports() throws Exception {
		File local = new File(Environment.getExternalStorageDirectory(), "bocDownload/pdf/old.pdf");
		local.getParentFile().mkdirs();
		Files.write(local.toPath(), new byte[] { '%' });
		PDFinfotb row = new PDFinfotb();
		row.setDownPath(server.base() + "/pdf/old.pdf");
		row.setTitle("旧报告");
		row.setPublishDate("2026-12-01 09:00:00");
		row.setLocalPath(local.getPath());
		new PdfFileService(app()).saveFile(row);
		BaseActivity opinion = tab(R.id.footer_menu_opinion);
		subMenu(opinion, "分析报告");
		opinion.findViewById(R.id.header_title_report).performClick();
		ListView library = (ListView) shown(opinion);
		assertEquals(List.of("旧报告"), titles(library));
		Shadows.shadowOf(library).performItemClick(0);
		assertEquals(local.getPath(), started().getData().getPath());
		// the header button first shows the check boxes, then deletes what is checked
		opinion.findViewById(R.id.header_title_report).performClick();
		opinion.findViewById(R.id.header_title_report).performClick();
		assertEquals("请选择您要删除的数据！", ShadowToast.getTextOfLatestToast());
		((CheckBox) library.getAdapter().getView(0, null, library).findViewById(R.id.report_ischeakbox)).setChecked(true);
		opinion.findViewById(R.id.header_title_report).performClick();
		assertEquals("数据已删除！", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), titles(library));
		assertTrue(!local.exists());
		assertTrue(new PdfFileService(opinion).getReportLibrary().isEmpty());
	}

	@Test
	public void opinionTabOpensOnTheTacticsAndSwitchesSubMenus() throws Exception {
		BaseActivity opinion = tab(R.id.footer_menu_opinion);
		WebView tactics = (WebView) shown(opinion).findViewById(R.id.content_opinion_text);
		assertTrue(Shadows.shadowOf(tactics).getLastLoadDataWithBaseURL().data.contains("逢高做空"));
		subMenu(opinion, "专家观点");
		assertEquals(List.of("早盘观点"), titles((ListView) shown(opinion)));
	}

	@Test
	public void hotTopicsListOpinionsWithTheirAuthors() throws Exception {
		BaseActivity opinion = tab(R.id.footer_menu_opinion);
		subMenu(opinion, "策略");
		ListView topics = (ListView) shown(opinion);
		assertEquals(List.of("本周策略"), titles(topics));
		View row = topics.getAdapter().getView(1, null, topics);
		assertEquals("王分析", ((TextView) row.findViewById(R.id.opinion_author_name)).getText().toString());
		assertEquals("逢高做空欧元", ((TextView) row.findViewById(R.id.opinion_excerpt)).getText().toString());
	}

	/** Opens the first opinion of the hot-topic column. */
	static BaseActivity firstOpinion() throws Exception {
		BaseActivity opinion = tab(R.id.footer_menu_opinion);
		subMenu(opinion, "热门话题");
		Shadows.shadowOf((ListView) shown(opinion)).performItemClick(1);
		settle(3000);
		return opinion;
	}

	@Test
	public void opinionShowsItsAuthorCardAndNextReachesTheLast() throws Exception {
		BaseActivity opinion = firstOpinion();
		View view = shown(opinion);
		assertEquals("王分析", ((TextView) view.findViewById(R.id.opinion_author_name)).getText().toString());
		assertEquals("资深外汇分析师", ((TextView) view.findViewById(R.id.opinion_author_intro)).getText().toString());
		WebView text = (WebView) view.findViewById(R.id.content_opinion_text);
		assertTrue(Shadows.shadowOf(text).getLastLoadDataWithBaseURL().data.contains("美元观点正文"));
		settle(3000);
		assertTrue(((ImageView) view.findViewById(R.id.opinion_author_avatar)).getDrawable() != null);
		// the whole list is loaded (no "more" row): next opens its last opinion and stops there
		opinion.findViewById(R.id.header_title_next_wrap).performClick();
		settle(3000);
		text = (WebView) shown(opinion).findViewById(R.id.content_opinion_text);
		assertTrue(Shadows.shadowOf(text).getLastLoadDataWithBaseURL().data.contains("黄金观点正文"));
		assertTrue(!opinion.findViewById(R.id.header_title_next_wrap).isEnabled());
	}

	@Test
	public void authorCardListsTheAuthorsOpinions() throws Exception {
		BaseActivity opinion = firstOpinion();
		shown(opinion).findViewById(R.id.content_opinion_header).performClick();
		settle(3000);
		View author = shown(opinion);
		assertEquals("王分析", ((TextView) author.findViewById(R.id.opinion_author_name)).getText().toString());
		ListView list = (ListView) author.findViewById(R.id.list_view_with_pull_to_refresh);
		assertEquals(List.of("本周策略", "美元观点", "黄金观点"), titles(list));
	}

	@Test
	public void paidArticleAsksTheReaderToLogIn() throws Exception {
		server.addPost(2020, record("title", "会员内参", "postDate", "2026-12-17 09:00:00", "content", "内参", "vip", "true"));
		BaseActivity news = firstArticle();
		assertEquals("login required", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(news).findViewById(R.id.boc_login_page_login_button) != null);
	}

	/** Opens the first post of the news tab's list. */
	static BaseActivity firstArticle() throws Exception {
		BaseActivity news = tab(R.id.footer_menu_news);
		Shadows.shadowOf((ListView) shown(news)).performItemClick(1);
		settle(3000);
		return news;
	}

	static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void ratingIsStoredAndAveragedOncePerReader() throws Exception {
		BaseActivity news = firstArticle();
		shown(news).findViewById(R.id.footer_rate).performClick();
		settle(3000);
		assertEquals("0人评分，平均0.0分。请评分：", dialogText(R.id.content_avg_rating));
		ShadowDialog.getLatestDialog().findViewById(R.id.star_4).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(500);
		// a repeated rating is refused: the summary shows read-only
		shown(news).findViewById(R.id.footer_rate).performClick();
		settle(3000);
		assertEquals("1人评分，平均4.0分。您已评过分。", dialogText(R.id.content_avg_rating));
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() != View.VISIBLE);
	}

	/** A choice made in a cancelled rating dialog is not sent from the next one, which starts at three stars. */
	@Test
	public void aCancelledRatingIsForgotten() throws Exception {
		BaseActivity news = firstArticle();
		shown(news).findViewById(R.id.footer_rate).performClick();
		settle(3000);
		ShadowDialog.getLatestDialog().findViewById(R.id.star_5).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shown(news).findViewById(R.id.footer_rate).performClick();
		settle(3000);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(500);
		shown(news).findViewById(R.id.footer_rate).performClick();
		settle(3000);
		assertEquals("1人评分，平均3.0分。您已评过分。", dialogText(R.id.content_avg_rating));
	}

	@Test
	public void forwardOffersTheArticleToAMailApp() throws Exception {
		BaseActivity news = firstArticle();
		shown(news).findViewById(R.id.footer_forward).performClick();
		Intent chooser = Shadows.shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("要闻1", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("正文1"));
	}
}
