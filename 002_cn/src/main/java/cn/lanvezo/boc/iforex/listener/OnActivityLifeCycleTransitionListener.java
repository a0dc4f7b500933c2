package cn.lanvezo.boc.iforex.listener;

import android.os.Bundle;

/**
 * Activity生命周期各阶段的回调（由BaseActivity在对应阶段调用）
 */
public interface OnActivityLifeCycleTransitionListener {

	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onRestart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
