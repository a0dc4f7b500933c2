/*
 * Wraps a click listener so each click first goes to ChargeMessageDialog.ShowDialogForQuote with
 * the activity, menu, view handler, original listener and clicked view; whether and when the
 * original listener runs is decided there.
 */
package cn.lanvezo.boc.iforex.quote;

import android.app.Activity;
import android.view.View;

import cn.lanvezo.boc.iforex.ChargeMessageDialog;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.component.Menu;

/**
 * 自定义一个OnClickListener,在原OnClickListener监听器前做LimsTokenException检查和故障信息检查
 * 
 */
public class OnClickListenerEx implements View.OnClickListener {

	/**
	 * Not called in this class; it is only handed on to ShowDialogForQuote.
	 */
	private View.OnClickListener listener;   //原来需要做的OnClickListener
	private Activity context;                //LimsTokenException检查时需要
	private Menu menuSelected;               //LimsTokenException检查时需要
	private IViewHandler handler;            //LimsTokenException检查时需要
	
	/**
	 * 构造函数
	 * @param cont                      - 当前产生LimsTokenException的Activity
	 * @param menu                      - 当前被单击的菜单
	 * @param viewHandler               - 当前显示的View Handler
	 * @param l                         - 原监听器
	 */
	public OnClickListenerEx(Activity cont, Menu menu, IViewHandler viewHandler, View.OnClickListener l){
		// All four arguments are stored as given, with no null checks.
		listener = l;
		context = cont;
		menuSelected = menu;
		handler = viewHandler;
	}
	
	@Override
	public void onClick(View v) {
		//检查是否登录令牌超时，是否提示购买界面，并跳转
		ChargeMessageDialog.ShowDialogForQuote(context, menuSelected, handler, listener, v);
	}
}
