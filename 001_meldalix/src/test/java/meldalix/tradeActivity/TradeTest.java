package meldalix.tradeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.AppConfig;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import h.RecordStore;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import meldalix.control.DateOperateView;
import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.PageSelectDialog;
import meldalix.tradeActivity.fund.FundOptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The trade jobs, each started from the home screen's trade icon against the trade stand-in that
 * MeldalixServer serves (account 10001, trade password 111111, fund password 222222).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    private MeldalixServer server;
    /** how many of the dialogs shown so far the test has read */
    private int seen;
    private AlertDialog last;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // a spinner's listener hears a change of selection, as on a phone (not every setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = MeldalixServer.start(8889);
        AppConfig.tradeLoggedIn = false;
    }

    /** The user leaves the screens opened (their timers stop), then the server stops. */
    @After
    public void stop() {
        for (ActivityController<? extends Activity> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen whose trade session ended (its service gone) cannot pause again
            }
        }
        server.stop();
    }

    /** The app as a user opens it (splash, config, one-key login), then a tap on the trade icon. */
    private Activity tradeIcon() throws Exception {
        if (!AppConfig.dataLoaded) {
            File data = new File("/data/data/gaotimezyjc.viewActivity");
            data.mkdirs();
            new File(data, "record.db").delete();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED));
            RecordStore.getInstance().saveField("systemTab", "0|0|" + server.serviceUrl() + "|1");
            Activity login = Launch.run(new File("target/trade-start.png"), 30000);
            WebView page = (WebView) login.findViewById(R.id.infoWebkit);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "goto::xml::"
                    + server.serviceUrl().replace("/v2cnservice", "/b2cauth/userauth.do") + "?p=p::deviceid,userid");
            Launch.idle(30000);
        }
        opened.add(Robolectric.buildActivity(HomeViewActivity.class).setup());
        Activity home = opened.get(opened.size() - 1).get();
        View grid = home.findViewById(R.id.myImageGrid);
        // the second icon of the first row
        tap(grid, grid.getWidth() * 3 / 8f, 1);
        return next();
    }

    /** Logs in from the login screen with the given password; returns the screen that opens. */
    private Activity login(Activity loginScreen, String password) throws Exception {
        ((EditText) loginScreen.findViewById(R.id.accEditText)).setText("10001");
        ((EditText) loginScreen.findViewById(R.id.pwdEditText)).setText(password);
        ((EditText) loginScreen.findViewById(R.id.checkEditText)).setText("123456");
        loginScreen.findViewById(R.id.confirm).performClick();
        return next();
    }

    /** Trade home after a login, its assets message read. */
    private TradeHomeActivity tradeHome() throws Exception {
        TradeHomeActivity home = (TradeHomeActivity) login(tradeIcon(), "111111");
        dialog();
        return home;
    }

    /** Taps a row of the trade home's list; returns the screen it opens. */
    private Activity item(Activity home, int position) throws Exception {
        ListView list = (ListView) home.findViewById(R.id.trademenu_catalog);
        list.performItemClick(null, position, position);
        return next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a query result screen comes to show rows with all the given texts (its grid draws them). */
    private static boolean shows(Activity screen, String... wanted) throws Exception {
        until(() -> Arrays.stream(wanted).allMatch(grid(screen)::contains));
        return Arrays.stream(wanted).allMatch(grid(screen)::contains);
    }

    /** The rows a query result screen's grid draws, as text. */
    private static String grid(Activity screen) {
        TradeQueryResultActivity result = (TradeQueryResultActivity) screen;
        try {
            Field cells = SyncGridView.class.getDeclaredField("sourceCells");
            cells.setAccessible(true);
            return result.resultGrid == null ? "" : Arrays.deepToString((String[][]) cells.get(result.resultGrid));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses a button of the newest dialog. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** The buy or sell screen with a stock code typed and its quote shown. */
    private TradeBuySellActivity buySell(int position, String code) throws Exception {
        return buySell(tradeHome(), position, code);
    }

    private TradeBuySellActivity buySell(Activity home, int position, String code) throws Exception {
        TradeBuySellActivity screen = (TradeBuySellActivity) item(home, position);
        ((EditText) screen.findViewById(R.id.codeEditText)).setText(code);
        until(() -> text(screen, R.id.nameTextView).length() > 0);
        return screen;
    }

    /** Enters price and quantity, confirms the order; returns the answer shown. */
    private String order(TradeBuySellActivity screen, String price, String quantity) throws Exception {
        ((EditText) screen.findViewById(R.id.trustPriceEditText)).setText(price);
        ((EditText) screen.findViewById(R.id.trustCountEditText)).setText(quantity);
        screen.findViewById(R.id.confirm).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        seen = ShadowDialog.getShownDialogs().size();
        return dialog();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the app until it starts an Activity, and shows it with the window focus (null when none). */
    private Activity next() throws Exception {
        Intent intent = Launch.idle(15000);
        // passed over: the home the app reopens once the quote socket refused its session (each
        // test's new server knows none) and the device login renewed it; no trade step opens it
        if (intent != null && intent.getComponent().getClassName().equals(HomeViewActivity.class.getName())) {
            intent = Launch.idle(15000);
        }
        if (intent == null) {
            return null;
        }
        opened.add(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().windowFocusChanged(true));
        return opened.get(opened.size() - 1).get();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 15000 && !done.getAsBoolean(); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The message of the next answer dialog the app shows (progress and asking dialogs aside). */
    private String dialog() throws InterruptedException {
        until(() -> answer() != null);
        last = answer();
        seen = ShadowDialog.getShownDialogs().indexOf(last) + 1;
        return last == null ? "" : String.valueOf(shadowOf(last).getMessage());
    }

    /** Presses OK on the answer dialog last read. */
    private void ok() {
        last.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog answer() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = seen; i < shown.size(); i++) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void tradeLoginOpensTradeHomeAndTheIconThenSkipsTheLogin() throws Exception {
        Activity loginScreen = tradeIcon();
        assertTrue(loginScreen instanceof TradeLoginActivity);
        Activity home = login(loginScreen, "111111");
        assertTrue(home instanceof TradeHomeActivity);
        assertTrue(AppConfig.tradeLoggedIn);
        // the login message: the total assets, cash 100000 and 1000 x 10.20 + 5000 x 0.52 + 3000 x 2.10
        assertEquals("119100.00", dialog());
        assertTrue(tradeIcon() instanceof TradeHomeActivity);
    }

    @Test
    public void tradeLoginRefusesAWrongPassword() throws Exception {
        Activity loginScreen = tradeIcon();
        assertEquals(null, login(loginScreen, "000000"));
        assertEquals("账号或密码错误", dialog());
        assertFalse(AppConfig.tradeLoggedIn);
    }

    @Test
    public void buyLooksUpTheCodeAndPlacesTheOrder() throws Exception {
        TradeBuySellActivity buy = buySell(0, "600000");
        assertEquals("浦发银行", text(buy, R.id.nameTextView));
        // the price starts at the first sell price; 100000 buys 9800 shares at 10.20
        assertEquals("10.21", text(buy, R.id.trustPriceEditText));
        assertEquals("9800", text(buy, R.id.buyCountTextView));
        assertEquals("委托已提交", order(buy, "10.00", "100"));
    }

    @Test
    public void sellShowsTheSharesHeldAndPlacesTheOrder() throws Exception {
        TradeBuySellActivity sell = buySell(1, "600000");
        assertEquals("1000", text(sell, R.id.buyCountTextView));
        assertEquals("委托已提交", order(sell, "10.30", "500"));
    }

    @Test
    public void ordersAreCheckedAgainstCashSharesAndAnEmptyAmount() throws Exception {
        TradeBuySellActivity buy = buySell(0, "600000");
        // a market-price order type locks the price; the limit order frees it again
        Spinner types = (Spinner) buy.findViewById(R.id.spinnerTrustType);
        types.setSelection(1);
        until(() -> buy.priceEdit.getFilters()[0] instanceof ClearInputFilter);
        buy.priceEdit.getText().append("9");
        assertEquals("10.21", text(buy, R.id.trustPriceEditText));
        types.setSelection(0);
        until(() -> buy.priceEdit.getFilters()[0] instanceof NullInputFilter);
        assertEquals("可用资金不足", order(buy, "10.00", "20000"));
        ok();
        ((EditText) buy.findViewById(R.id.trustCountEditText)).setText("");
        buy.findViewById(R.id.confirm).performClick();
        assertEquals("委托数量错误", dialog());
        ok();
        ((EditText) buy.findViewById(R.id.codeEditText)).setText("999999");
        assertEquals("证券代码不存在", dialog());
    }

    @Test
    public void queriesShowTheOrderAmongOrdersDealsAndFunds() throws Exception {
        Activity home = tradeHome();
        order(buySell(home, 0, "000001"), "11.90", "200");
        // today's orders, today's deals, deals of every day
        assertTrue(shows(item(home, 6), "平安银行"));
        assertTrue(shows(item(home, 2), "平安银行"));
        assertTrue(shows(item(home, 5), "平安银行", "900001"));
        // through the date form, each row's own query: funds and shares (100000 - 200 x 11.90 left,
        // the 200 shares), the cash flows, the new shares won, the new-share numbers
        assertTrue(shows(query(home, 3, "资金股份"), "97620.00", "平安银行"));
        assertTrue(shows(query(home, 4, "流水查询"), "-2380.00"));
        // from 20261201 to 20261215 the shares won and the numbers of 20261210, not those of 20261120
        Activity won = query(home, 7, "新股中签", 20261201, 20261215);
        assertTrue(shows(won, "新股申购"));
        assertFalse(grid(won).contains("新股乙"));
        Activity numbers = query(home, 11, "其他查询", 20261201, 20261215);
        assertTrue(shows(numbers, "10086001"));
        assertFalse(grid(numbers).contains("10090001"));
    }

    /**
     * A trade home row's date form, its from and to dates set when given (yyyyMMdd), then its result
     * screen; both titled as the row.
     */
    private Activity query(Activity home, int position, String title, int... dates) throws Exception {
        Activity form = item(home, position);
        assertEquals(title, text(form, R.id.TitleText));
        for (int i = 0; i < dates.length; i++) {
            ((DateOperateView) form.findViewById(i == 0 ? R.id.dateFrom : R.id.dateTo))
                    .setDate(dates[i] / 10000, dates[i] / 100 % 100 - 1, dates[i] % 100);
        }
        form.findViewById(R.id.confirm).performClick();
        Activity result = next();
        assertEquals(title, text(result, R.id.TitleText));
        return result;
    }

    @Test
    public void anOrderBelowThePriceStaysOpenUntilCancelledByItsNumber() throws Exception {
        Activity home = tradeHome();
        // 11.90 meets 平安银行's price and fills; 10.00 is under 浦发银行's 10.20 and stays open
        order(buySell(home, 0, "000001"), "11.90", "200");
        order(buySell(home, 0, "600000"), "10.00", "100");
        TradeQueryResultActivity orders = (TradeQueryResultActivity) item(home, 6);
        assertTrue(shows(orders, "已成", "已报"));
        // a deal's 委托详情 (成交查询), the tapped deal's lines; its OK finds no account in a deal row,
        // sends nothing, shows no progress
        TradeQueryResultActivity deals = (TradeQueryResultActivity) item(home, 2);
        assertTrue(shows(deals, "平安银行"));
        // a pull past the only page keeps its rows
        deals.onPullNext();
        deals.onItemRelease(0);
        assertEquals("证券代码：000001\n证券名称：平安银行\n成交价格：11.90\n成交数量：200\n委托编号：100001\n", dialog());
        int shown = ShadowDialog.getShownDialogs().size();
        ok();
        assertFalse(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())
                .stream().anyMatch(Dialog::isShowing));
        // the cancel that OK sends (02: market, account, password, order number); the market code
        // is hidden in the first commit, so the test gives one
        String holder = orders.resultGrid.getCell("股东代码", 1);
        String number = orders.resultGrid.getLeftCell(1);
        deals.tradeService.sendVerify(1, holder, "111111", number, deals);
        assertEquals("委托已提交", dialog());
        deals.tradeService.sendVerify(1, holder, "111111", number, deals);
        assertEquals("委托不存在或不能撤单", dialog());
        assertTrue(shows(item(home, 6), "已撤"));
    }

    @Test
    public void bankTransferMovesCashAndTheBankBalanceShows() throws Exception {
        Activity home = tradeHome();
        Trade2BankActivity bank = (Trade2BankActivity) item(home, 8);
        // bank to securities asks for the bank password (the bank's flag 2)
        ((EditText) bank.findViewById(R.id.priceEditText)).setText("1000");
        ((EditText) bank.findViewById(R.id.bankPasswordEditText)).setText("888888");
        bank.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertTrue(dialog().startsWith("转账申请已提交"));
        ok();
        // the bank balance query
        bank.onMessage(1, 2);
        bank.findViewById(R.id.confirm).performClick();
        assertTrue(shows(next(), "49000.00"));
        // securities to bank asks for the fund password (flag 1): a wrong one and an empty amount fail
        bank.onMessage(1, 1);
        ((EditText) bank.findViewById(R.id.priceEditText)).setText("500");
        ((EditText) bank.findViewById(R.id.passwordEditText)).setText("999999");
        bank.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("资金密码错误", dialog());
        ok();
        ((EditText) bank.findViewById(R.id.priceEditText)).setText("");
        bank.findViewById(R.id.confirm).performClick();
        assertEquals("请输入转账金额", dialog());
    }

    @Test
    public void passwordChangeTakesEffectAtTheNextLogin() throws Exception {
        Activity home = tradeHome();
        Activity change = item(home, 14);
        // it opens on the trade password's tab, labelled
        assertEquals("原交易密码", text(change, R.id.oldPwdTextView));
        assertEquals("新密码不能少于6位", changePassword(change, "111111", "123"));
        assertEquals("新密码不能由相同字符组成", changePassword(change, "111111", "123456"));
        assertEquals("原密码错误", changePassword(change, "654321", "258147"));
        assertEquals("密码修改成功", changePassword(change, "111111", "258147"));
        assertEquals("密码修改成功", changePassword(change, "258147", "369258"));
        // the fund password tab: its change ends the trade session and asks for the login again
        change = item(home, 14);
        ((TradeModifyPwdActivity) change).onMessage(1, 1);
        assertEquals("原密码错误", changePassword(change, "111111", "258147"));
        assertEquals("密码修改成功", changePassword(change, "222222", "258147"));
        assertFalse(AppConfig.tradeLoggedIn);
        Activity loginScreen = next();
        assertTrue(loginScreen instanceof TradeLoginActivity);
        // over the home screen it returns to
        assertEquals(HomeViewActivity.class.getName(), Launch.idle(2000).getComponent().getClassName());
        assertEquals(null, login(loginScreen, "258147"));
        assertTrue(login(loginScreen, "369258") instanceof TradeHomeActivity);
    }

    private String changePassword(Activity change, String old, String password) throws Exception {
        ((EditText) change.findViewById(R.id.oldPwdEditText)).setText(old);
        ((EditText) change.findViewById(R.id.newPwdEditText)).setText(password);
        ((EditText) change.findViewById(R.id.confirmPwdEditText)).setText(password);
        change.findViewById(R.id.confirm).performClick();
        String answer = dialog();
        ok();
        return answer;
    }

    @Test
    public void exitTradeEndsTheSessionAndGoesHome() throws Exception {
        Activity home = tradeHome();
        item(home, 15);
        dialog();
        ok();
        assertFalse(AppConfig.tradeLoggedIn);
        assertEquals(null, AppConfig.marketData);
        assertTrue(tradeIcon() instanceof TradeLoginActivity);
    }

    @Test
    public void tokenClockSyncChecksTheTokenSerial() throws Exception {
        Activity loginScreen = tradeIcon();
        ((EditText) loginScreen.findViewById(R.id.accEditText)).setText("10001");
        loginScreen.findViewById(R.id.tokensync).performClick();
        Activity sync = next();
        ((EditText) sync.findViewById(R.id.accEditText)).setText("10001");
        ((EditText) sync.findViewById(R.id.pwdEditText)).setText("111111");
        ((EditText) sync.findViewById(R.id.currenttoken)).setText("123456");
        ((EditText) sync.findViewById(R.id.nexttoken)).setText("654321");
        sync.findViewById(R.id.confirm).performClick();
        assertEquals("请输入令牌序列号", dialog());
        ok();
        ((EditText) sync.findViewById(R.id.tokenserialnumber)).setText("T0009");
        sync.findViewById(R.id.confirm).performClick();
        assertEquals("令牌序列号错误", dialog());
        ok();
        ((EditText) sync.findViewById(R.id.tokenserialnumber)).setText("T0001");
        sync.findViewById(R.id.confirm).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("令牌时钟已同步", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fundAccountsMoveCashBetweenThemAndGatherIt() throws Exception {
        TradeFundManageActivity manage = (TradeFundManageActivity) item(tradeHome(), 9);
        // from the main account to the other one; a wrong fund password first
        ((EditText) manage.findViewById(R.id.priceEditText)).setText("1000");
        ((EditText) manage.findViewById(R.id.passwordoutEditText)).setText("999999");
        manage.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("资金密码错误", dialog());
        ok();
        ((EditText) manage.findViewById(R.id.priceEditText)).setText("1000");
        ((EditText) manage.findViewById(R.id.passwordoutEditText)).setText("222222");
        manage.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("资金调拨成功", dialog());
        ok();
        // gather: the other account's 21000 back into the main one
        manage.onMessage(1, 1);
        ((EditText) manage.findViewById(R.id.passwordEditText)).setText("222222");
        manage.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("资金归集成功，共21000.00元", dialog());
        ok();
        // money out of the bank into the account (the bank list comes first)
        manage.onMessage(1, 3);
        until(() -> manage.findViewById(R.id.bankPasswordEditText) != null);
        ((EditText) manage.findViewById(R.id.priceEditText)).setText("2000");
        ((EditText) manage.findViewById(R.id.bankPasswordEditText)).setText("888888");
        manage.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("调拨已提交", dialog());
    }

    @Test
    public void warrantDeclarationUsesTheWarrantsHeld() throws Exception {
        Activity warrant = item(tradeHome(), 10);
        ((EditText) warrant.findViewById(R.id.codeEditText)).setText("580001");
        until(() -> text(warrant, R.id.nameTextView).length() > 0);
        assertEquals("浦发认购", text(warrant, R.id.nameTextView));
        ((EditText) warrant.findViewById(R.id.trustPriceEditText)).setText("0.52");
        ((EditText) warrant.findViewById(R.id.trustCountEditText)).setText("6000");
        warrant.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("可卖数量不足", dialog());
        ok();
        ((EditText) warrant.findViewById(R.id.trustCountEditText)).setText("5000");
        warrant.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertTrue(dialog().startsWith("委托成功"));
    }

    @Test
    public void quoteTransferSellsOnTheTransferBoardAndShowsInItsQuery() throws Exception {
        Activity home = item(tradeHome(), 13);
        Activity sell = item(home, 1);
        ((EditText) sell.findViewById(R.id.codeEditText)).setText("430001");
        until(() -> text(sell, R.id.nameTextView).length() > 0);
        assertEquals("三板样本", text(sell, R.id.nameTextView));
        ((EditText) sell.findViewById(R.id.trustPriceEditText)).setText("2.20");
        ((EditText) sell.findViewById(R.id.trustCountEditText)).setText("1000");
        sell.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertTrue(dialog().startsWith("委托成功"));
        assertTrue(shows(item(home, 6), "三板样本"));
    }

    @Test
    public void fundPurchaseAndRedeemChangeTheSharesHeld() throws Exception {
        Activity funds = item(tradeHome(), 12);
        // purchase: the cash comes with the screen, the fund from a company's list
        FundOptActivity buy = (FundOptActivity) item(funds, 1);
        assertTrue(text(buy, R.id.holdMoneyTextView).startsWith("100000.00"));
        buy.findViewById(R.id.selectFund).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PageSelectDialog);
        ListView companies = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals("博时基金", companies.getAdapter().getItem(0));
        companies.performItemClick(null, 0, 0);
        TradeQueryResultActivity list = (TradeQueryResultActivity) next();
        assertTrue(shows(list, "博时价值"));
        list.onItemRelease(0);
        assertEquals("博时价值", text(buy, R.id.nameTextView));
        ((EditText) buy.findViewById(R.id.trustPriceEditText)).setText("1000");
        buy.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("委托已提交", dialog());
        ok();
        // redeem from the funds held: 2000 + 1000 / 1.25 shares
        FundOptActivity redeem = (FundOptActivity) item(funds, 2);
        redeem.findViewById(R.id.selectFund).performClick();
        list = (TradeQueryResultActivity) next();
        assertTrue(shows(list, "2800.00"));
        list.onItemRelease(0);
        ((EditText) redeem.findViewById(R.id.trustPriceEditText)).setText("9999");
        redeem.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("可用份额不足", dialog());
        ok();
        ((EditText) redeem.findViewById(R.id.trustPriceEditText)).setText("800");
        redeem.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("委托已提交", dialog());
        ok();
        // the dividend setting of a fund held
        FundOptActivity dividend = (FundOptActivity) item(funds, 5);
        dividend.findViewById(R.id.selectFund).performClick();
        list = (TradeQueryResultActivity) next();
        assertTrue(shows(list, "博时价值"));
        list.onItemRelease(0);
        dividend.findViewById(R.id.confirm).performClick();
        dialog();
        ok();
        assertEquals("委托已提交\n博时价值分红方式已设为红利再投资", dialog());
    }
}
