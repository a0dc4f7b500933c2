/*
 * Refresh hooks: update when a refresh is triggered, afterUpdate once the view has scrolled back.
 */
package cn.lanvezo.boc.iforex.widget;

/**
 * 更新回调接口
 */
public interface UpdateCallBack {
	void update();
	void afterUpdate();

}
