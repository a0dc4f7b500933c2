/*
 * Shows the coupons of the merchant picked on the merchant list and requests details for a tapped
 * coupon. The title comes from the name held in DataCenter, and the rows come from its coupon
 * array, drawn by PreferDetailsAdapter. A tap stores the coupon's picture path in DataCenter and
 * sends its id through HotAppControler. This activity registers itself with HotAppControler on
 * every resume.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;
import com.brinolin.bocmbca.dataCenter.DataCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券详情页面
 * 
 */
public class PreferentialDetailsActivity extends Activity implements View.OnClickListener {

  private Button btnback;
  private JSONArray mList;
  private ListView lv;
  private PreferDetailsAdapter adepter;
  private TextView tvTitle;
  /**
   * Holds the entry of the row tapped last.
   */
  Map<String, Object> map1;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.preferential_coupon);
    tvTitle = (TextView) findViewById(R.id.name);
    // Reads the merchant name that PreferentialActivity saved when the row was tapped.
    tvTitle.setText(DataCenter.getInstance().getName());
    btnback = (Button) findViewById(R.id.btn_back);
    btnback.setOnClickListener(this);
    mList = DataCenter.getInstance().getCouByMap();
    Log.i("dadsadsa", DataCenter.getInstance().getCouByMap() + "");
    lv = (ListView) findViewById(R.id.lv_prefer_cou);
    adepter = new PreferDetailsAdapter(this, mList);
    lv.setAdapter(adepter);
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        map1 = (Map<String, Object>) mList.get(position);
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a missing id into the text "null".
        params.put("id", String.valueOf(map1.get("id")));
        // The picture path must be a String or the cast throws; it is stored in DataCenter before
        // the details request goes out, so the path is in place when the details are handled.
        String couponPicture = (String) map1.get("couponPicture");
        Log.i("gaggfgf", map1.get("couponPicture") + "");
        // 将优惠券的图片地址保存下来
        DataCenter.getInstance().setIconUrl(couponPicture);
        // 根据id查询详细信息
        HotAppControler.getInstance().SendCouponDetails(params);

      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_back:
      finish();
      break;

    default:
      break;
    }
  }

  @Override
  protected void onResume() {
    // 重新设置Activity
    HotAppControler.getInstance().setAct(this);
    super.onResume();
  }

}
