/*
 * Stand-in for the Baidu Mobstat analytics SDK (com.baidu.mobstat), which no registry serves: an
 * analytics service is not rebuilt, so this base Activity reports nothing and only lets the app's
 * activities run.
 */
package com.baidu.mobstat;

import android.app.Activity;

public class StatActivity extends Activity {
}
