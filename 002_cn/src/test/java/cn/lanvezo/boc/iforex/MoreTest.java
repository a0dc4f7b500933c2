package cn.lanvezo.boc.iforex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.cn.BocServer.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvezo.boc.iforex.mail.MailActivity;
import cn.lanvezo.boc.iforex.more.MoreActivity;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoLocalDataManager;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory;
import org.subethamail.smtp.auth.LoginFailedException;
import org.subethamail.smtp.server.SMTPServer;

import stubs.host.Launch;

/** The More tab's jobs and the account, VIP and paid-column screens, run as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends ServedTest {

	Map<String, String> reader;

	/** The service's configuration with forex (3010) a paid column, and a reader. */
	@Before
	public void reader() throws Exception {
		server.setConfiguration(server.configuration().replace("<column id=\"3010\" name=\"外汇\"/>",
				"<column id=\"3010\" name=\"外汇\" chargeFlag=\"1\" currentCharge=\"1\"/>"));
		reader = server.addUser("reader@example.com", Util.getMD5Str("secret1"));
	}

	@Test
	public void helpAboutAndDisclaimerShowTheServicesText() throws Exception {
		MoreActivity more = openMore();
		for (Object[] row : new Object[][] { { 9111, "点击行情查看详情" }, { 9110, "外汇资讯客户端" }, { 9113, "行情仅供参考" } }) {
			tapRow(more, (Integer) row[0]);
			assertTrue(texts(more.mainView).contains((String) row[1]));
			more.onBackPressed();
			idle();
		}
	}

	@Test
	public void feedbackIsSentAndUnsentTextAsksBeforeLeaving() throws Exception {
		MoreActivity more = openMore();
		tapRow(more, 9112);
		EditText box = first(more.mainView, EditText.class);
		ImageView submit = first(more.mainView, ImageView.class);
		submit.performClick();
		assertEquals(more.getString(R.string.msg_feedback_empty), ShadowToast.getTextOfLatestToast());
		box.setText("希望增加更多货币对");
		submit.performClick();
		idle();
		assertEquals(more.getString(R.string.msg_feedback_success), ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加更多货币对", server.feedback.get(0));
		// text not sent yet: leaving asks first, and Cancel stays on the form
		box.setText("还有一条");
		more.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(more.getString(R.string.msg_feedback_unsubmitted), Shadows.shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNotNull(box.getParent());
		more.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, MoreActivity.backViewStack.size());
		// an empty form leaves at once, and back on the list then asks to quit the app
		tapRow(more, 9112);
		more.onBackPressed();
		idle();
		more.onBackPressed();
		assertEquals(more.getString(R.string.app_quit_reminding),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void pushPollingStoresNewMessagesAndMarksTheMoreTab() throws Exception {
		server.addPushMessage(record("id", "7", "msgTitle", "美联储议息", "msgActionType", "notification",
				"msgActionExtra", "1", "statusLastUpdate", "2026-12-16 09:00:00"));
		MoreActivity more = openMore();
		assertEquals(View.VISIBLE, more.findViewById(R.id.footer_menu_new).getVisibility());
		tapRow(more, 2037);
		assertTrue(texts(more.mainView).contains("美联储议息"));
	}

	@Test
	public void messageCentreOpensAMessageAndStepsToTheNext() throws Exception {
		Map<String, Object> first = server.addPost(2037, record("title", "美联储议息结果", "content", "<p>维持利率不变</p>"));
		Map<String, Object> second = server.addPost(2037, record("title", "非农数据公布", "content", "<p>就业增加</p>"));
		server.addPushMessage(record("id", "7", "msgTitle", "议息", "msgActionType", "notification", "msgActionExtra", first.get("id")));
		server.addPushMessage(record("id", "8", "msgTitle", "非农", "msgActionType", "news", "msgActionExtra", second.get("id")));
		MoreActivity more = openMore();
		tapRow(more, 2037);
		ListView messages = first(more.mainView, ListView.class);
		messages.performItemClick(messages.getAdapter().getView(0, null, messages), 0, 0);
		idle();
		assertEquals("非农数据公布", ((TextView) more.findViewById(R.id.content_news_title)).getText().toString());
		more.findViewById(R.id.header_title_next_wrap).performClick();
		idle();
		assertEquals("美联储议息结果", ((TextView) more.findViewById(R.id.content_news_title)).getText().toString());
	}

	@Test
	public void loginOpensTheAccountScreen() throws Exception {
		MoreActivity more = openMore();
		login(more, "reader@example.com", "secret1");
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("reader@example.com", PersonalInfoLocalDataManager.getUserName(more));
		assertEquals("reader@example.com", ((TextView) more.findViewById(R.id.boc_account_userid)).getText().toString());
	}

	@Test
	public void loginRefusesAWrongPasswordAndAnEmptyEmail() throws Exception {
		MoreActivity more = openMore();
		login(more, "", "secret1");
		assertEquals(more.getString(R.string.boc_login_page_username_tip), ShadowToast.getTextOfLatestToast());
		login(more, "reader@example.com", "wrong");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:10001"));
		assertFalse(PersonalInfoLocalDataManager.isLogedIn(more));
		assertNotNull(more.findViewById(R.id.boc_login_page_login_button));
	}

	@Test
	public void registerWaitsForTheLicenceAgreement() throws Exception {
		server.setPrompt("boc_prompt_msg_register_agreement", "用户协议全文");
		MoreActivity more = openMore();
		tapRow(more, 9119);
		more.findViewById(R.id.boc_login_page_register_button).performClick();
		((EditText) more.findViewById(R.id.boc_register_username)).setText("new@example.com");
		((EditText) more.findViewById(R.id.boc_register_passwd)).setText("pass12");
		((EditText) more.findViewById(R.id.boc_register_retyped_passwd)).setText("pass12");
		View confirm = more.findViewById(R.id.boc_register_confirm_button);
		// declined: nothing is registered
		confirm.performClick();
		Activity licence = Robolectric.buildActivity(LicenseActivity.class, Launch.idle(1000)).setup().get();
		assertEquals("用户协议全文", ((TextView) licence.findViewById(R.id.boc_license_content)).getText().toString());
		licence.findViewById(R.id.boc_license_cancel_button).performClick();
		idle();
		assertFalse(PersonalInfoLocalDataManager.isLogedIn(more));
		// accepted: the register call goes out and the new user is signed in
		confirm.performClick();
		licence = Robolectric.buildActivity(LicenseActivity.class, Launch.idle(1000)).setup().get();
		licence.findViewById(R.id.boc_license_ok_button).performClick();
		idle();
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("new@example.com", PersonalInfoLocalDataManager.getUserName(more));
		assertEquals(Util.getMD5Str("pass12"), PersonalInfoLocalDataManager.getEncryptedPasswd(more));
	}

	@Test
	public void forgotPasswordAsksTheServiceForTheEmail() throws Exception {
		MoreActivity more = openMore();
		tapRow(more, 9119);
		more.findViewById(R.id.boc_login_page_forget_passwd_button).performClick();
		((EditText) more.findViewById(R.id.boc_forget_passwd_email_address)).setText("nobody@example.com");
		more.findViewById(R.id.boc_forget_passwd_confirm_button).performClick();
		idle();
		assertEquals("重置密码失败，请稍后再尝试！", ShadowToast.getTextOfLatestToast());
		((EditText) more.findViewById(R.id.boc_forget_passwd_email_address)).setText("reader@example.com");
		more.findViewById(R.id.boc_forget_passwd_confirm_button).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("重置密码成功"));
	}

	@Test
	public void accountShowsTheEndDateChangesThePasswordAndLogsOut() throws Exception {
		MoreActivity more = openMore();
		login(more, "reader@example.com", "secret1");
		assertTrue(((TextView) more.findViewById(R.id.boc_account_available_date)).getText().length() > 0);
		more.findViewById(R.id.boc_account_change_passwd_button).performClick();
		((EditText) more.findViewById(R.id.boc_change_passwd_original_passwd)).setText("secret1");
		((EditText) more.findViewById(R.id.boc_change_passwd_new_passwd)).setText("secret2");
		((EditText) more.findViewById(R.id.boc_change_passwd_retyped_passwd)).setText("secret2");
		more.findViewById(R.id.boc_change_passwd_confirm_button).performClick();
		idle();
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Util.getMD5Str("secret2"), PersonalInfoLocalDataManager.getEncryptedPasswd(more));
		more.findViewById(R.id.boc_account_logout_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(PersonalInfoLocalDataManager.isLogedIn(more));
		assertNotNull(more.findViewById(R.id.boc_login_page_login_button));
	}

	@Test
	public void vipActivationCodeAndThePurchasePath() throws Exception {
		server.setPrompt("boc_prompt_msg_vip_service_instruction", "VIP服务说明");
		server.addFee(record("feeId", "1", "feeName", "月卡", "feeDesc", "30天资讯服务"));
		server.addActivationCode("BOC-2026", 30);
		MoreActivity more = openMore();
		login(more, "reader@example.com", "secret1");
		more.findViewById(R.id.boc_account_get_vip_service_button).performClick();
		idle();
		assertEquals("VIP服务说明", ((TextView) more.findViewById(R.id.vip_service_instruction)).getText().toString());
		more.findViewById(R.id.bocviplicense).performClick();
		idle();
		EditText code = (EditText) more.findViewById(R.id.boc_activate_code);
		code.setText("WRONG");
		more.findViewById(R.id.boc_activation_affirm_button).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("错误：10007"));
		code.setText("BOC-2026");
		more.findViewById(R.id.boc_activation_affirm_button).performClick();
		idle();
		assertEquals(more.getString(R.string.boc_vip_activate_success),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(reader.get("PAY_END_DATE").compareTo(Util.formatDateTime(new java.util.Date(System.currentTimeMillis() + 86400000L * 29))) > 0);
		// back on the account screen, buying goes to the fee list and the secure-pay check, which finds no payment plug-in
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		more.findViewById(R.id.boc_account_get_vip_service_button).performClick();
		idle();
		more.findViewById(R.id.bocgetservicescard).performClick();
		idle();
		assertTrue(texts(more.mainView).contains("月卡"));
		assertEquals(more.getString(R.string.confirm_install), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/** The activation page's instruction cannot be fetched (no service there): its loading dialog still goes. */
	@Test
	public void activationPageDropsItsLoadingDialogWhenTheInstructionFails() throws Exception {
		MoreActivity more = openMore();
		login(more, "reader@example.com", "secret1");
		more.findViewById(R.id.boc_account_get_vip_service_button).performClick();
		idle();
		AndroidGlobalParams.URL = "http://127.0.0.1:1/boc/boc";
		more.findViewById(R.id.bocviplicense).performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(more.findViewById(R.id.boc_activate_code));
	}

	@Test
	public void paidColumnAsksForLoginThenForPaymentAndLetsAPaidUserIn() throws Exception {
		// forex (3010), the quote tab's column, is paid: its column list gates a tap on precious metals
		BaseActivity quotes = (BaseActivity) Launch.run(new File("target/more-quotes.png"), 15000);
		quoteColumns(quotes).performItemClick(null, 1, 3011);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", Shadows.shadowOf(gate).getMessage().toString());
		gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		login(quotes, "reader@example.com", "secret1");
		assertTrue(PersonalInfoLocalDataManager.isLogedIn(quotes));
		// signed in but unpaid: the VIP page
		quotes = Robolectric.buildActivity(QuoteActivity.class).setup().get();
		quoteColumns(quotes).performItemClick(null, 1, 3011);
		gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("服务已到期", Shadows.shadowOf(gate).getMessage().toString());
		gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNotNull(quotes.findViewById(R.id.bocviplicense));
		// paid: the column opens
		reader.put("PAY_END_DATE", "2099-12-31 00:00:00");
		quotes = Robolectric.buildActivity(QuoteActivity.class).setup().get();
		ListView columns = quoteColumns(quotes);
		columns.performItemClick(null, 1, 3011);
		assertEquals(3011, BaseViewHandler.menuSelected.getId());
		assertNull(columns.getParent());
	}

	@Test
	public void mailSendsTheArticleWithItsImagesOverSmtp() throws Exception {
		// an SMTP server on this machine that signs in me@example.com with mailpw and keeps what it receives
		List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());
		SMTPServer mail = SMTPServer.port(0).bindAddress(InetAddress.getLoopbackAddress()).requireAuth()
				.authenticationHandlerFactory(new EasyAuthenticationHandlerFactory((user, password, context) -> {
					if (!user.equals("me@example.com") || !password.equals("mailpw")) {
						throw new LoginFailedException();
					}
				}))
				.messageHandler((context, from, to, data) -> received.add(
						new String[] { from, to, new String(data, StandardCharsets.ISO_8859_1) }))
				.build();
		mail.start();
		server.putFile("/img/chart.png", "image/png", new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		Bundle article = new Bundle();
		article.putString("subject", "Dollar index edges up");
		article.putString("body", "<html><body><p>Dollar</p><img src=\"" + server.base() + "/img/chart.png\"/></body></html>");
		MailActivity activity = Robolectric.buildActivity(MailActivity.class,
				new Intent(app(), MailActivity.class).putExtra("mail_data", article)).setup().get();
		// a wrong password is refused by the server: nothing is sent
		configureAccount(activity, mail.getPortAllocated(), "badpw");
		((EditText) activity.findViewById(R.id.mail_receiver)).setText("friend@example.com");
		activity.findViewById(R.id.header_sent).performClick();
		idle();
		assertTrue(received.isEmpty());
		configureAccount(activity, mail.getPortAllocated(), "mailpw");
		activity.findViewById(R.id.header_sent).performClick();
		idle();
		mail.stop();
		assertEquals(1, received.size());
		String[] sent = received.get(0);
		assertEquals("me@example.com", sent[0]);
		assertEquals("friend@example.com", sent[1]);
		assertTrue(sent[2].contains("Subject: Dollar index edges up"));
		assertTrue(sent[2].contains("cid:img0"));
		assertTrue(sent[2].contains("Content-ID: <img0>"));
		// the failed first try's picture is not attached a second time
		assertFalse(sent[2].contains("Content-ID: <img1>"));
		assertTrue(activity.isFinishing());
	}

	/** The options menu's new account: address, password, this machine's SMTP server and port. */
	static void configureAccount(MailActivity activity, int port, String password) throws Exception {
		Shadows.shadowOf(activity).clickMenuItem(R.id.setnewaccount);
		idle();
		((EditText) activity.findViewById(R.id.config_mail_address)).setText("me@example.com");
		((EditText) activity.findViewById(R.id.config_passwd)).setText(password);
		((EditText) activity.findViewById(R.id.config_smtp_server_address)).setText("127.0.0.1");
		((EditText) activity.findViewById(R.id.config_smtp_port)).setText(String.valueOf(port));
		activity.findViewById(R.id.header_sent).performClick();
		idle();
	}

	// ---- the user's steps ----

	/** Starts the app from its launcher and taps the footer's More tab. */
	static MoreActivity openMore() throws Exception {
		return tab(R.id.footer_menu_more);
	}

	/** Taps the More list's row of a menu id. */
	static void tapRow(MoreActivity more, int menuId) throws Exception {
		ListView list = MoreActivity.handler.getView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItemId(i) == menuId) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, menuId);
			}
		}
		idle();
	}

	/** Signs in on the login page, opening it from the More list when it is not on screen. */
	static void login(BaseActivity activity, String email, String password) throws Exception {
		if (activity.findViewById(R.id.boc_login_page_login_button) == null) {
			tapRow((MoreActivity) activity, 9119);
		}
		((EditText) activity.findViewById(R.id.boc_login_page_username)).setText(email);
		((EditText) activity.findViewById(R.id.boc_login_page_passwd)).setText(password);
		activity.findViewById(R.id.boc_login_page_login_button).performClick();
		idle();
	}

	/** The quote tab's header back: the list of quote columns. */
	static ListView quoteColumns(BaseActivity quotes) {
		quotes.findViewById(R.id.header_title_back_wrap).performClick();
		return first(quotes.mainView, ListView.class);
	}

	static void idle() throws Exception {
		assertNull(Launch.idle(3000));
	}

	static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof AdapterView && i < ((AdapterView<?>) view).getCount(); i++) {
			sb.append(texts(((AdapterView<?>) view).getAdapter().getView(i, null, (ViewGroup) view)));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
