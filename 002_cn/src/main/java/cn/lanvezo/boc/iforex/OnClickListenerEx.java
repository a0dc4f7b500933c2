/*
 * Wraps a click listener so that each click goes to ChargeMessageDialog.ShowDialog. It passes the
 * stored activity, menu, view handler, wrapped listener and clicked view, and never calls the
 * listener directly.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.view.View;

import cn.lanvezo.boc.iforex.component.Menu;

public class OnClickListenerEx implements View.OnClickListener
{
	private View.OnClickListener listener;
	private Activity context;
	private Menu menuSelected;
	private IViewHandler handler;

	public OnClickListenerEx(Activity cont, Menu menu, IViewHandler viewHandler, View.OnClickListener lis) 
	{
		listener = lis;
		context = cont;
		menuSelected = menu;
		handler = viewHandler;
	}

	public void onClick(View v) 
	{
		ChargeMessageDialog.ShowDialog(context, menuSelected, handler, listener, v);
	}
}
