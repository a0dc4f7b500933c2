/*
 * Registers itself with HotAppControler as the current activity each time it resumes.
 */
package com.brinolin.bocmbca.view.lifeservice;

import android.app.Activity;

import com.brinolin.bocmbca.controler.HotAppControler;

public class MoreCreditActivity extends Activity {

  @Override
  protected void onResume() {
    // 重新设置Activity
    HotAppControler.getInstance().setAct(this);
    super.onResume();
  }

}
