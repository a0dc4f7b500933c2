package com.brinolin.bocmbca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.brinolin.bocmbca.controler.MyAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.fidget.BTCWeb;
import com.brinolin.bocmbca.view.hotapp.CityListActivity;
import com.brinolin.bocmbca.view.hotapp.CouponApplyStoreActivity;
import com.brinolin.bocmbca.view.hotapp.CouponDetailsActivity;
import com.brinolin.bocmbca.view.hotapp.HistorySearchActivity;
import com.brinolin.bocmbca.view.hotapp.ProvinceList;
import com.brinolin.bocmbca.view.hotapp.SearchResultActivity;
import com.brinolin.bocmbca.view.lifeservice.PreferentialActivity;
import com.brinolin.bocmbca.view.lifeservice.PreferentialDetailsActivity;
import com.brinolin.bocmbca.view.myapp.MyStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Life services: the service pages, nearby merchants and their coupons, coupon search, details, favourites. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest extends AppTest {

    private Main lifeTab() throws Exception {
        MyAppControler.getInstance().sendReqLife();
        waitFor(() -> !DataCenter.getInstance().getLifeMap().isEmpty());
        Main main = startMain();
        main.findViewById(R.id.ab2).performClick();
        return main;
    }

    @Test
    public void theServiceTilesOpenTheirPagesInTheContainer() throws Exception {
        Main main = lifeTab();
        // each tile opens the page its word names (机票 机票预订, 点卡充值, 电影票, 游戏充值 twice)
        for (int tile : new int[] {R.id.ll_fly, R.id.ll_dian, R.id.img11, R.id.ll_one, R.id.ll_two}) {
            main.findViewById(tile).performClick();
            assertTrue(next() instanceof BTCWeb);
            String word = firstText((android.view.ViewGroup) main.findViewById(tile));
            assertTrue(word + " opens " + DataCenter.getInstance().getFidgetTitle(),
                    DataCenter.getInstance().getFidgetTitle().startsWith(word));
            if (tile == R.id.ll_dian) {
                assertEquals("http://203.0.113.21:9083/life/2.html", DataCenter.getInstance().getFidgetUrl());
            }
        }
    }

    private static String firstText(android.view.ViewGroup tile) {
        for (int i = 0; i < tile.getChildCount(); i++) {
            android.view.View child = tile.getChildAt(i);
            String text = child instanceof TextView ? ((TextView) child).getText().toString()
                    : child instanceof android.view.ViewGroup ? firstText((android.view.ViewGroup) child) : null;
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private Activity nearby() throws Exception {
        Main main = lifeTab();
        main.findViewById(R.id.pre).performClick();
        Activity merchants = next();
        assertTrue(merchants instanceof PreferentialActivity);
        return merchants;
    }

    @Test
    public void nearbyMerchantsListTheirCouponsAndACouponItsDetails() throws Exception {
        Activity merchants = nearby();
        ListView list = merchants.findViewById(R.id.lv_prefer);
        // the two merchants in Guangzhou, nearest first; the one in Beijing is out of range
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("粤香茶餐厅(天河店)", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(null, 0, 0);
        Activity coupons = next();
        assertTrue(coupons instanceof PreferentialDetailsActivity);
        ListView couponList = coupons.findViewById(R.id.lv_prefer_cou);
        assertEquals(1, couponList.getAdapter().getCount());
        couponList.performItemClick(null, 0, 0);
        Activity detail = next();
        assertTrue(detail instanceof CouponDetailsActivity);
        assertEquals("茶餐厅双人套餐", ((TextView) detail.findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("￥88.5", ((TextView) detail.findViewById(R.id.now_price)).getText().toString());
        detail.findViewById(R.id.go_store).performClick();
        Activity stores = next();
        assertTrue(stores instanceof CouponApplyStoreActivity);
        assertEquals(1, ((ListView) stores.findViewById(R.id.coupon_lv)).getAdapter().getCount());
    }

    private Activity searchCoupons(Activity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.et)).setText(keyword);
        search.findViewById(R.id.iv_so).performClick();
        return next();
    }

    @Test
    public void couponSearchFindsByKeywordWithinTheChosenCity() throws Exception {
        Activity merchants = nearby();
        merchants.findViewById(R.id.iv_so).performClick();
        Activity search = next();
        assertTrue(search instanceof HistorySearchActivity);
        // first within the branch's city, 广州
        Activity inGuangzhou = searchCoupons(search, "刷卡");
        assertTrue(inGuangzhou instanceof SearchResultActivity);
        ListView found = inGuangzhou.findViewById(R.id.all_pre_lv);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        Activity detail = next();
        assertTrue(detail instanceof CouponDetailsActivity);
        assertEquals("茶餐厅双人套餐", ((TextView) detail.findViewById(R.id.coupon_name)).getText().toString());

        search.findViewById(R.id.btn_close_x).performClick();
        search.findViewById(R.id.btn_down).performClick();
        Activity provinces = next();
        assertTrue(provinces instanceof ProvinceList);
        ((ListView) provinces.findViewById(R.id.branch_list_lv)).performItemClick(null, 1, 1);
        Activity cities = next();
        assertTrue(cities instanceof CityListActivity);
        ((ListView) cities.findViewById(R.id.branch_list_lv)).performItemClick(null, 0, 0);
        assertEquals("北京市", ((TextView) search.findViewById(R.id.tv_branch_name)).getText().toString());
        assertTrue(provinces.isFinishing());

        ListView inBeijing = searchCoupons(search, "刷卡").findViewById(R.id.all_pre_lv);
        assertEquals(1, inBeijing.getAdapter().getCount());
        assertEquals("烤鸭八折", ((TextView) inBeijing.getAdapter().getView(0, null, inBeijing)
                .findViewById(android.R.id.text1)).getText().toString());

        ((EditText) search.findViewById(R.id.et)).setText("没有这种优惠");
        search.findViewById(R.id.iv_so).performClick();
        waitFor(() -> "没有结果".equals(toast()));
        // a word within an earlier one is remembered too, newest first
        ((EditText) search.findViewById(R.id.et)).setText("卡");
        search.findViewById(R.id.iv_so).performClick();
        ListView history = search.findViewById(R.id.his_search_lv);
        assertEquals("卡", ((java.util.Map<?, ?>) history.getAdapter().getItem(0)).get("title"));
    }

    @Test
    public void aCouponIsSavedToFavouritesOnceAndOpensFromThere() throws Exception {
        Activity merchants = nearby();
        ((ListView) merchants.findViewById(R.id.lv_prefer)).performItemClick(null, 1, 1);
        ((ListView) next().findViewById(R.id.lv_prefer_cou)).performItemClick(null, 0, 0);
        Activity detail = next();
        detail.findViewById(R.id.btn_pb).performClick();
        assertEquals("收藏成功", toast());
        detail.findViewById(R.id.btn_pb).performClick();
        assertEquals("该优惠已经收藏", toast());

        Activity favourites = open(new android.content.Intent(app(), MyStore.class));
        ListView list = favourites.findViewById(R.id.mlist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("电影票立减", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(null, 0, 0);
        Activity again = next();
        assertEquals("电影票立减", ((TextView) again.findViewById(R.id.coupon_name)).getText().toString());

        again.findViewById(R.id.btn_share).performClick();
        again.findViewById(R.id.btn1).performClick();
        assertEquals("vnd.android-dir/mms-sms", started().getType());
    }
}
