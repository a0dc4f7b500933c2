package com.brinolin.bocmbca.controler;

import android.view.View;

import com.brinolin.bocmbca.regex.RegexpBean;

import java.util.ArrayList;

/**
 * 控制层观察者,负责UI刷新,UI的表单点击响应
 */
public interface ControlerObserver{
	/**响应UI刷新*/
	public void responseUIChange(View view);
	
	/**表单正则判断*/
	public boolean regexpDateAndAlert(ArrayList<RegexpBean> arr);
	
	/**公共事件 点击响应 IDS*/
	public void responseOnclick(int code, Object data);
	
}
