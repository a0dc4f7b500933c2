package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.view.appground.BranchListActivity;
import com.brinolin.bocmbca.view.hotapp.HistorySearchActivity;
import com.brinolin.bocmbca.view.myapp.Mine;
import com.brinolin.bocmbca.view.myapp.MyHelp;
import com.brinolin.bocmbca.view.myapp.MyStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Main's jobs: locating the branch, choosing it by hand, the tabs, the left menu, one-key localisation. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

    @Test
    public void firstRunLocatesTheBranchThenLoadsAdsAndHotApps() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog located = dialog();
        assertEquals("定位成功", title(located));
        assertEquals("您当前定位的机构为：广东分行", message(located));
        assertEquals("11", app().getSharedPreferences("city", 0).getString("regionId", null));
        assertEquals("广州市", app().getSharedPreferences("localCity", 0).getString("city", null));

        located.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> DataCenter.getInstance().getHotList() != null);
        // the ads of every branch and of 广东分行 (id 2), each in its slot
        assertEquals(1, countPosition(0));
        assertEquals(2, countPosition(1));
        ListView hot = main.findViewById(R.id.lv_hot);
        assertEquals(3, hot.getAdapter().getCount());
    }

    private static int countPosition(int position) {
        int n = 0;
        for (com.brinolin.bocmbca.util.Ads ad : DataCenter.getInstance().getAds().values()) {
            n += ad.getPosition() == position ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theFirstStartShowsTheGuideOnceAndUnpacksTheBundledFiles() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (int page = 0; page < 4; page++) {
            assertFalse(guide.isFinishing());
            guide.findViewById(R.id.simage).performClick();
        }
        assertTrue(guide.isFinishing());
        assertTrue(app().getSharedPreferences("welcome", 0).getBoolean("welcome", false));
        Activity main = next();
        assertTrue(main instanceof Main);
        waitFor(() -> new java.io.File(ConstantGloble.SDCARDDOWNLOADPATH + "js/fidget.js").exists());
        assertTrue(Robolectric.buildActivity(GuideActivity.class).setup().get().isFinishing());
        assertTrue(next() instanceof Main);
    }

    @Test
    public void withoutAFixTheBranchIsChosenByHand() throws Exception {
        placeAt(null, null);
        org.robolectric.android.controller.ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        AlertDialog failed = dialog();
        assertEquals("定位失败", title(failed));
        // one fix (here none) is heard once: one dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());

        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Activity branches = next();
        assertTrue(branches instanceof BranchListActivity);
        ListView list = branches.findViewById(R.id.branch_list_lv);
        list.performItemClick(null, 3, 3);
        assertEquals("北京分行", app().getSharedPreferences("city", 0).getString("branchName", null));
        // its region too, which the ads and the coupon search by region send
        assertEquals("21", app().getSharedPreferences("city", 0).getString("regionId", null));
        AlertDialog chosen = dialog();
        assertEquals("选择成功", title(chosen));
        assertEquals("您当前选择的机构为：北京分行", message(chosen));
        assertEquals("北京分行", ((TextView) Main.getInstance().findViewById(R.id.tv_branch_name)).getText().toString());
        // chosen by hand: a return to Main does not try to locate again
        main.pause().resume();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("选择成功", title((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theBranchIsLocatedOnReturnFromTheLocationSettings() throws Exception {
        placeAt(null, null);
        org.robolectric.android.controller.ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        main.pause().stop();
        placeAt(23.1357123456, 113.3275123456);
        main.restart().resume();
        waitFor(() -> "11".equals(app().getSharedPreferences("city", 0).getString("regionId", null)));
        assertEquals("定位成功", title(dialog()));
        // located: a later return, elsewhere, locates no more
        placeAt(22.5431, 114.0579);
        main.pause().resume();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("广州市", app().getSharedPreferences("localCity", 0).getString("city", null));
    }

    @Test
    public void theScreenIsKeptOnOnlyWhileMainIsInFront() throws Exception {
        org.robolectric.android.controller.ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        android.os.PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        main.pause();
        assertFalse(lock.isHeld());
        main.resume();
        assertTrue(lock.isHeld());
        main.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void theTabsShowHotAppsMyAppsLifeServicesAndTheAppSquare() throws Exception {
        app().getSharedPreferences("welcome", 0).edit().putBoolean("local", true).commit();
        Main main = startMain();
        assertEquals(3, ((ListView) main.findViewById(R.id.lv_hot)).getAdapter().getCount());
        main.findViewById(R.id.ab1).performClick();
        assertNotNull(main.findViewById(R.id.expandableListView));
        main.findViewById(R.id.ab2).performClick();
        assertNotNull(main.findViewById(R.id.pre));
        main.findViewById(R.id.ab3).performClick();
        waitFor(() -> main.findViewById(R.id.app_ground_lv) != null
                && ((ListView) main.findViewById(R.id.app_ground_lv)).getAdapter() != null);
        // 广东分行 sees the national apps and its own, not those of 深圳 or 北京
        assertEquals(3, ((ListView) main.findViewById(R.id.app_ground_lv)).getAdapter().getCount());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", toast());
    }

    @Test
    public void theLeftMenuOpensMessagesFavouritesAboutAndHelp() throws Exception {
        Main main = startMain();
        main.findViewById(R.id.left).performClick();
        waitFor(() -> main.findViewById(R.id.close_menu_linear).getVisibility() == View.VISIBLE);
        ListView menu = main.findViewById(R.id.list_left);
        menu.performItemClick(null, 0, 0);
        Activity messages = next();
        assertTrue(messages instanceof Mine);
        assertEquals(3, ((ListView) messages.findViewById(R.id.mlist)).getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        assertTrue(next() instanceof MyStore);
        menu.performItemClick(null, 2, 2);
        assertTrue(next() instanceof MyWeb);
        menu.performItemClick(null, 4, 4);
        assertTrue(next() instanceof MyHelp);
    }

    @Test
    public void oneKeyLocalisationShowsTheBranchLogo() throws Exception {
        Main main = startMain();
        placeAt(22.5431, 114.0579);
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 3, 3);
        waitFor(() -> !DataCenter.getInstance().isLocal());
        assertTrue(app().getSharedPreferences("welcome", 0).getBoolean("local", false));
        assertEquals("12", app().getSharedPreferences("city", 0).getString("regionId", null));
        assertEquals("深圳分行", ((TextView) main.findViewById(R.id.tv_branch_name)).getText().toString());
        // the fix is heard once: one locate, and no dialog
        assertEquals(1, java.util.Collections.frequency(new java.util.ArrayList<>(server.methods), "locate"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // the coupon search asks in 深圳 now, where 广州's 套餐 is not offered
        Activity search = Robolectric.buildActivity(HistorySearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et)).setText("套餐");
        search.findViewById(R.id.iv_so).performClick();
        waitFor(() -> "没有结果".equals(toast()));
        // a refused localisation ends too: in 上海 (no branch) the square then lists 深圳's apps,
        placeAt(31.2304, 121.4737);
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 3, 3);
        AlertDialog refused = dialog();
        assertEquals("您所在的城市暂无机构", message(refused));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main.findViewById(R.id.ab3).performClick();
        waitFor(() -> squareLists(main, "深圳通充值"));
        // and for 北京分行 (no localisation) the square's next list is 北京's
        placeAt(39.9042, 116.4074);
        ((ListView) main.findViewById(R.id.list_left)).performItemClick(null, 3, 3);
        waitFor(() -> "该机构暂无本地化信息".equals(message(dialog())));
        main.findViewById(R.id.down_dsc).performClick();
        waitFor(() -> squareLists(main, "北京水电缴费"));
        assertEquals(3, ((ListView) main.findViewById(R.id.app_ground_lv)).getAdapter().getCount());
    }

    private static boolean squareLists(Main main, String name) {
        ListView square = main.findViewById(R.id.app_ground_lv);
        for (int i = 0; square != null && square.getAdapter() != null && i < square.getAdapter().getCount(); i++) {
            if (name.equals(((java.util.Map<?, ?>) square.getAdapter().getItem(i)).get("name"))) {
                return true;
            }
        }
        return false;
    }
}
