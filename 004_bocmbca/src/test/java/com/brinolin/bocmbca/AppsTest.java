package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.db.AppDao;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.globle.ConstantGloble;
import com.brinolin.bocmbca.util.App;
import com.brinolin.bocmbca.view.appground.AppGroundSearchResult;
import com.brinolin.bocmbca.view.hotapp.AppDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.HotSearchActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The apps: update checks, the stored registry, the square, search, details, download and open. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest extends AppTest {

    @Test
    public void anUpToDateClientIsToldSoTheLifeAppsAreLoadedAndThePictureCacheEmptied() throws Exception {
        ConstantGloble.VERSION = "1.0.1";
        File cached = new File(ConstantGloble.SDCARDPICTUREPATH, "icon101.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        Robolectric.buildActivity(Logo.class).setup();
        assertEquals("您的客户端已是最新版本", title(dialog()));
        // a new start fetches the pictures anew
        waitFor(() -> !cached.exists());
        assertEquals("机票预订", ((Map<?, ?>) DataCenter.getInstance().getLifeMap().get("1")).get("name"));
    }

    @Test
    public void theSplashAdListsTheStoredAppsAndMarksTheirUpdates() throws Exception {
        storeOldCardApp();
        Robolectric.buildActivity(HomeAd.class).setup();
        waitFor(() -> DataCenter.getInstance().getAppMap().get("102").isForceUpdate());
        assertTrue(DataCenter.getInstance().getAppMap().get("102").getUpdate());
        assertEquals("102", DataCenter.getInstance().downloadingmap.get("全国").get(0).getId());
        assertTrue(DataCenter.getInstance().getCity().contains("全国"));
    }

    @Test
    public void anAppWithAForcedUpdateOpensOnlyAfterUpdating() throws Exception {
        storeOldCardApp();
        Robolectric.buildActivity(HomeAd.class).setup();
        waitFor(() -> DataCenter.getInstance().getAppMap().get("102").isForceUpdate());
        Main main = square();
        ListView list = main.findViewById(R.id.app_ground_lv);
        assertEquals("信用卡还款", title(list, 1));
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivRight).performClick();
        AlertDialog forced = dialog();
        assertEquals("应用信用卡还款有新版本，更新后才能使用", message(forced));
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2.1.0".equals(AppDao.getInstance().getAllApp().get(0).getVersion()));
        App app = DataCenter.getInstance().getAppMap().get("102");
        assertFalse(app.isForceUpdate());
        assertEquals("3", app.getStatus());
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivRight).performClick();
        assertTrue(next() instanceof BTCWeb);
    }

    private static void storeOldCardApp() {
        App stored = new App();
        stored.setId("102");
        stored.setName("信用卡还款");
        stored.setVersion("1.0.0");
        stored.setAllbranch("全国");
        stored.setStatus("3");
        stored.setProgress(100);
        stored.setType("1");
        stored.setOpenPath("file:///sdcard/app/fidget/download/102/index.html");
        stored.setBranchNameList(Arrays.asList("全国"));
        AppDao.getInstance().addOneApp(stored);
    }

    private Main square() throws Exception {
        Main main = startMain();
        main.findViewById(R.id.ab3).performClick();
        waitFor(() -> main.findViewById(R.id.app_ground_lv) != null);
        return main;
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theSquareSortsByDownloadsOrNewestAndItsBannerOpensTheAd() throws Exception {
        Main main = square();
        main.findViewById(R.id.down_dsc).performClick();
        // most downloaded first, then newest first
        waitFor(() -> "手机充值".equals(title(main.findViewById(R.id.app_ground_lv), 1)));
        assertEquals("信用卡还款", title(main.findViewById(R.id.app_ground_lv), 0));
        main.findViewById(R.id.new_app).performClick();
        waitFor(() -> "北京水电缴费".equals(title(main.findViewById(R.id.app_ground_lv), 1)));

        int asked = server.methods.size();
        View scroll = main.findViewById(R.id.app_ground_scroll);
        // a pull down from the top of the list
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 200, 0));
        waitFor(() -> server.methods.size() > asked && "手机充值".equals(title(main.findViewById(R.id.app_ground_lv), 0)));

        main.findViewById(R.id.img).performClick();
        Activity ad = next();
        assertTrue(ad instanceof AdActivity);
        assertEquals("新用户专享优惠，下载任意应用即可参加抽奖。", ((TextView) ad.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void searchingAnAppListsWhatMatchesAndOpensItsDetails() throws Exception {
        Main main = square();
        main.findViewById(R.id.hot_search_app).performClick();
        Activity search = next();
        assertTrue(search instanceof HotSearchActivity);
        ((EditText) search.findViewById(R.id.et)).setText("没有这个应用");
        search.findViewById(R.id.iv_so).performClick();
        waitFor(() -> "没有结果".equals(toast()));

        search.findViewById(R.id.btn_down).performClick();
        ((ListView) next().findViewById(R.id.branch_list_lv)).performItemClick(null, 2, 2);
        assertEquals("深圳分行", ((TextView) search.findViewById(R.id.tv_branch_name)).getText().toString());
        ((EditText) search.findViewById(R.id.et)).setText("充值");
        search.findViewById(R.id.iv_so).performClick();
        assertEquals(2, ((ListView) next().findViewById(R.id.app_ground_search_lv)).getAdapter().getCount());

        search.findViewById(R.id.btn_down).performClick();
        ((ListView) next().findViewById(R.id.branch_list_lv)).performItemClick(null, 1, 1);
        search.findViewById(R.id.iv_so).performClick();
        Activity result = next();
        assertTrue(result instanceof AppGroundSearchResult);
        ListView list = result.findViewById(R.id.app_ground_search_lv);
        // 深圳通充值 belongs to 深圳分行, not to 广东分行
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Activity details = next();
        assertTrue(details instanceof AppDetailsActivity);
        assertEquals("手机充值", ((TextView) details.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());

        details.findViewById(R.id.share).performClick();
        details.findViewById(R.id.btn1).performClick();
        Intent sms = started();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").endsWith("101"));
    }

    @Test
    public void aPageAppIsAddedAtOnceAndOpensInTheContainer() throws Exception {
        Main main = square();
        ListView list = main.findViewById(R.id.app_ground_lv);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("手机充值", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ivRight).performClick();
        waitFor(() -> "3".equals(DataCenter.getInstance().getAppMap().get("101").getStatus()));
        assertEquals("101", AppDao.getInstance().getAllApp().get(0).getId());

        list.getAdapter().getView(0, null, list).findViewById(R.id.ivRight).performClick();
        assertTrue(next() instanceof BTCWeb);
        assertEquals("http://203.0.113.21:9083/app/101/index.html", DataCenter.getInstance().getFidgetUrl());
    }

    @Test
    public void aPackagedAppIsDownloadedUnpackedAndShownInMyApps() throws Exception {
        Main main = square();
        ListView list = main.findViewById(R.id.app_ground_lv);
        list.getAdapter().getView(2, null, list).findViewById(R.id.ivRight).performClick();
        waitFor(() -> "3".equals(DataCenter.getInstance().getAppMap().get("103").getStatus()));
        App app = DataCenter.getInstance().getAppMap().get("103");
        assertEquals(100, app.getProgress());
        assertTrue(new File(app.getOpenPath().substring("file://".length())).exists());
        assertTrue(new File(ConstantGloble.SDCARDDOWNLOADPATH + "103/css/app.css").exists());
        assertEquals(Arrays.asList("广东分行"), AppDao.getInstance().getAllApp().get(0).getBranchNameList());

        main.findViewById(R.id.ab1).performClick();
        ExpandableListView groups = main.findViewById(R.id.expandableListView);
        int group = DataCenter.getInstance().getCity().indexOf("广东分行");
        GridView grid = (GridView) groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups);
        assertEquals(2, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("广州公交", ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
        tile.findViewById(R.id.item_image).performClick();
        assertTrue(next() instanceof BTCWeb);

        tile.findViewById(R.id.item_image).performLongClick();
        grid.getAdapter().getView(0, tile, grid).findViewById(R.id.item_image_delete).performClick();
        AlertDialog confirm = dialog();
        assertEquals("确认删除吗？", message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppDao.getInstance().getAllApp().isEmpty());
    }

    @Test
    public void myAppsShowEveryAppOfABranchAndTheAddTile() throws Exception {
        List<App> apps = new ArrayList<App>();
        for (String name : new String[] {"手机充值", "信用卡还款", "深圳通充值", "广州公交"}) {
            App app = new App();
            app.setName(name);
            app.setProgress(100);
            apps.add(app);
        }
        DataCenter.getInstance().downloadingmap.put("广东分行", apps);
        Main main = startMain();
        main.findViewById(R.id.ab1).performClick();
        ExpandableListView groups = main.findViewById(R.id.expandableListView);
        groups.expandGroup(0);
        // four to a row: the second row holds the add tile
        waitFor(() -> groups.getChildCount() > 1 && ((GridView) groups.getChildAt(1)).getChildCount() == 5);
    }

    @Test
    public void aPackageThatCannotBeFetchedIsReportedAndCanBeDownloadedAgain() throws Exception {
        Main main = square();
        ListView list = main.findViewById(R.id.app_ground_lv);
        assertEquals("北京水电缴费", title(list, 4));
        list.getAdapter().getView(4, null, list).findViewById(R.id.ivRight).performClick();
        waitFor(() -> "应用北京水电缴费下载失败，请重新下载".equals(toast()));
        assertEquals("0", DataCenter.getInstance().getAppMap().get("105").getStatus());
        assertTrue(AppDao.getInstance().getAllApp().isEmpty());
    }

    @Test
    public void anInstalledExternalAppIsMarkedAndLaunchedByItsPackage() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.szt";
        Shadows.shadowOf(app().getPackageManager()).installPackage(installed);
        Main main = square();
        ListView list = main.findViewById(R.id.app_ground_lv);
        assertEquals("深圳通充值", title(list, 3));
        list.getAdapter().getView(3, null, list).findViewById(R.id.ivRight).performClick();
        waitFor(() -> "3".equals(DataCenter.getInstance().getAppMap().get("104").getStatus()));
        list.getAdapter().getView(3, null, list).findViewById(R.id.ivRight).performClick();
        Intent launch = started();
        assertEquals("com.example.szt", launch.getComponent().getPackageName());
        assertEquals("com.example.szt.Start", launch.getComponent().getClassName());
    }
}
