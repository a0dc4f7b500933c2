/*
 * Holds one lazily created AdControler and implements every BaseControler hook as a no-op.
 * regexpDateAndAlert always answers false, and getInstance returns the same object after its first
 * call.
 */
package com.brinolin.bocmbca.controler;

import android.view.View;

import com.brinolin.bocmbca.regex.RegexpBean;

import java.util.ArrayList;

/**
 * 
 * @description 广告栏的控制类
 */
public class AdControler extends BaseControler {

	private static AdControler ac;

	private AdControler() {

	}

	public static AdControler getInstance() {
		if (ac == null) {
			ac = new AdControler();
		}
		return ac;
	}

	@Override
	public void change(int viewId, Object obj) {
	}

	@Override
	public void getData(int viewId, Object obj) {
	}

	@Override
	public void loadView(int viewId, Object obj) {
	}

	@Override
	public void responseUIChange(View v) {
	}

	@Override
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> regs) {
		return false;
	}

}
