/*
 * Callbacks that ChargeMessageDialog uses to open the login and purchase screens.
 */
package cn.lanvezo.boc.iforex;

import android.view.View;

public interface IViewHandler {
	View getView();

	void forwardToLogin();

	void forwardToPurchase();
	
	void refreshView();
}
