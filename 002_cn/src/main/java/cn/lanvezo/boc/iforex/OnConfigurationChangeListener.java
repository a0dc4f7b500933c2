/*
 * Callback contract that hands implementers the new Configuration when it changes.
 */
package cn.lanvezo.boc.iforex;

import android.content.res.Configuration;

// 功能描述：Configuration变化的监听
public interface OnConfigurationChangeListener 
{
	public void onConfigurationChange(Configuration newConfig);
}
