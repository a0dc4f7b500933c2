/*
 * Wraps a list item click listener so that each item click goes to ChargeMessageDialog.ShowDialog.
 * It passes the stored activity, menu and view handler, the wrapped listener, and the original
 * parent, view, position and id, and never calls the listener directly.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.lanvezo.boc.iforex.component.Menu;

public class OnItemClickListenerEx implements AdapterView.OnItemClickListener
{
	private AdapterView.OnItemClickListener listener;
	private Activity context;
	private Menu menuSelected;
	private IViewHandler handler;

	public OnItemClickListenerEx(Activity cont, Menu menu, IViewHandler viewHandler, AdapterView.OnItemClickListener lis) 
	{
		listener = lis;
		context = cont;
		menuSelected = menu;
		handler = viewHandler;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		ChargeMessageDialog.ShowDialog(context, menuSelected, handler, listener, parent, view, position, id);
	}
}
