/*
 * Shows the more_credit_confirm layout and keeps references to its number, amount and price text
 * views; this class does not set their text. On every resume it registers itself with
 * HotAppControler, before super.onResume, as the current activity.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.HotAppControler;

public class MoreCreditConfirmActivity extends Activity {
  private TextView tvNumber;
  private TextView tvAmount;
  private TextView tvPrice;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.more_credit_confirm);
    tvNumber = (TextView) findViewById(R.id.tv_num);
    tvAmount = (TextView) findViewById(R.id.tv_amount);
    tvPrice = (TextView) findViewById(R.id.tv_price);

  }

  @Override
  protected void onResume() {
    // 重新设置Activity
    HotAppControler.getInstance().setAct(this);
    super.onResume();
  }
}
