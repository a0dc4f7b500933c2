/*
 * Lists merchants from DataCenter's merchant list and turns a tap on a merchant into a coupon-list
 * request. onCreate stores the instance in a static field for getInstance and binds the back, scan
 * and search controls. It also attaches a PreferAdapter over the whole list. Tapping a row saves
 * the merchant name in DataCenter, where PreferentialDetailsActivity reads it as its title, and
 * sends the branch id through LifeServiceControler. loadMoreDate and fistadapteer page the list in
 * blocks of ten against maxIndex.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.Zxing.CaptureActivity;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.controler.LifeServiceControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;
import com.brinolin.bocmbca.view.hotapp.HistorySearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠活动页面
 * 
 */
public class PreferentialActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {

  /**
   * Set in onCreate and never cleared here, so getInstance returns null before the first onCreate
   * and the most recently created instance afterwards.
   */
  private static PreferentialActivity pa = null;
  private JSONArray list;
  private ListView lv;
  private PreferAdapter adapter;
  private int visibleLastIndex = 0; // 最后的可视项索引
  private int visibleItemCount; // 当前窗口可见项总数
  private View moreView; // 加载更多页面
  private Button btnBack, btn;
  private Handler handler;
  private ImageView iv;
  private TextView tv;
  private Button btnSearch;
  private ProgressBar progressBar;
  /**
   * Number of records available for paging; loadMoreDate never reads past this index.
   */
  private int maxIndex;
  private int lastVisibleIndex;

  public static PreferentialActivity getInstance() {
    return pa;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pa = this;
    setContentView(R.layout.preferential);
    btnBack = (Button) findViewById(R.id.btn_back);
    btnBack.setOnClickListener(this);
    iv = (ImageView) findViewById(R.id.iv1);
    iv.setOnClickListener(this);
    tv = (TextView) findViewById(R.id.tv);
    tv.setOnClickListener(this);
    btnSearch = (Button) findViewById(R.id.iv_so);
    btnSearch.setOnClickListener(this);
    // The same JSONArray backs the adapter and the item-click lookup, so a clicked position maps
    // directly onto a list entry.
    list = DataCenter.getInstance().getMerchantList();
    // 加载listview
    lv = (ListView) findViewById(R.id.lv_prefer);
    adapter = new PreferAdapter(this, list);
    lv.setAdapter(adapter);
    lv.setOnScrollListener(this);

    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> map = (Map<String, Object>) list.get(position);
        String merchantName = (String) map.get("merchantName");
        // 保存商户名称
        DataCenter.getInstance().setName(merchantName);
        Map<String, String> map2 = new HashMap<String, String>();
        // Concatenating with "" turns the id into a string, and a missing id into "null".
        map2.put("merchantBranchId", map.get("merchantBranchId") + "");

        LifeServiceControler.getInstance().SenqRedCouponListByMB(map2);
      }
    });

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_back:
      finish();// 退出
      break;
    case R.id.iv1:
      // iv1 opens the CaptureActivity scanner, while tv and iv_so both open HistorySearchActivity.
      Intent it = new Intent(this, CaptureActivity.class);
      startActivity(it);
      break;
    case R.id.tv:
      Intent in = new Intent(this, HistorySearchActivity.class);
      startActivity(in);
      break;
    case R.id.iv_so:
      Intent in1 = new Intent(this, HistorySearchActivity.class);
      startActivity(in1);
      break;
    default:
      break;
    }
  }

  /**
   * Appends the next block of up to ten entries from list onto the adapter, starting at the
   * adapter's current count. With 10 loaded and maxIndex 40 it adds entries 10 to 19. With 20
   * loaded and maxIndex 25, lastIndex 30 is not below 25, so it adds entries 20 to 24. maxIndex
   * must not exceed list.size(), or list.get fails.
   */
  private void loadMoreDate() {
    // 当前已加载的记录条数
    int count = adapter.getCount();

    int lastIndex = count + 10;
    if (lastIndex < maxIndex) {
      for (int i = count; i < count + 10; i++) {
        Map<String, Object> ite = (Map<String, Object>) list.get(i);
        adapter.addNewsItem(ite);
      }
    } else {
      for (int i = count; i < maxIndex; i++) {
        Map<String, Object> ite1 = (Map<String, Object>) list.get(i);
        adapter.addNewsItem(ite1);
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    this.visibleItemCount = visibleItemCount;
    // Index of the last row on screen; for example, first visible 5 with 8 visible gives 12.
    visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    // totalItemCount includes the footer row, so maxIndex + 1 means all maxIndex records plus the
    // footer are present, and the footer is removed.
    if (totalItemCount == maxIndex + 1) {
      lv.removeFooterView(moreView);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
    int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
  }

  /**
   * Builds a new adapter over the first ten entries when list has more than ten, and over the
   * whole list otherwise, including a null list. With 25 entries the adapter starts with entries 0
   * to 9; only the adapter field is replaced.
   */
  private void fistadapteer() {
    JSONArray news = new JSONArray();
    if (list != null && list.size() > 10) {
      for (int i = 0; i < 10; i++) {
        Map<String, Object> ite2 = (Map<String, Object>) list.get(i);
        news.add(ite2);
      }
      adapter = new PreferAdapter(this, news);
    } else {
      adapter = new PreferAdapter(this, list);
    }

  }

  @Override
  protected void onResume() {
    // 重新设置Activity
    HotAppControler.getInstance().setAct(this);
    super.onResume();
  }

}
