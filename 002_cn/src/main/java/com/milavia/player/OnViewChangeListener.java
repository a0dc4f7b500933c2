package com.milavia.player;

/**
 * 视频视图变化监听器
 */
public interface OnViewChangeListener {
	/**
	 * VideoView创建时调用
	 */
	public void onCreated();

	/**
	 * VideoView改变时调用
	 * 
	 * @param nWidth
	 * @param nHeight
	 * @param oldWidth
	 * @param oldHeight
	 */
	public void onChange(int nWidth, int nHeight, int oldWidth, int oldHeight);
}
