package com.brinolin.bocmbca;

import android.app.Activity;

/**
 * 应用内页面的基类
 */
public class BaseActivity extends Activity {
}
