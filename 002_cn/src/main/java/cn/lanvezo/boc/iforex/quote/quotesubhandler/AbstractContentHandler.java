package cn.lanvezo.boc.iforex.quote.quotesubhandler;

import android.graphics.Color;
import android.view.View;

import cn.lanvezo.boc.iforex.listener.OnActivityLifeCycleTransitionListener;

/**
 * <ul>
 * <li>This interface was used as main interface for all view handler which will
 * fill the content of this page. All the process of any view class will go
 * through this interface.</li>
 * </ul>
 * 
 */
public interface AbstractContentHandler 
{
	/**
	 * Interface fields are implicitly public static final, so every implementer shares these
	 * values. The colors are ARGB ints with alpha 0xff, so they are fully opaque.
	 */
	public final int defaultFontColor = Color.BLACK;
	public final int defaultContentFontSize = 15;
	public final int riseStateFontColor = 0xffff0800;
	public final int downStateFontColor = 0xff00693e;
	
	/**
	 * Implementations may return null, as the long term handler does, so callers must check before
	 * use.
	 */
	public OnActivityLifeCycleTransitionListener getActivityLifeCycleTransitionListener();
	
	/**
	 * <ul>
	 * <li>Method to preparing view which will be shown in this page. This
	 * method will be invoked before the view is requested.</li>
	 * </ul>
	 */
	public void prepareView();
	
	/**
	 * <ul>
	 * <li>Method to get the target view of this page.</li>
	 * </ul>
	 * @return The prepared view object.
	 */
	public View getView();
	
	/**
	 * <ul>
	 * <li>Set instance Attribute parentHandler.</li>
	 * </ul>
	 * @param parentHandler
	 *            Parent handler object
	 */
	public void setParentHandler(AbstractContentHandler parentHandler);
	
	/**
	 * <ul>
	 * <li>Get instance Attribute parentHandler.</li>
	 * </ul>
	 * @return The parent handler object.
	 */
	public AbstractContentHandler getParentHandler();
	
	/**
	 * <ul>
	 * <li>Returns a listener which can listen the Back button on this page. If
	 * this method returns null the button event will be invoked by the system or
	 * not effected.</li>
	 * </ul>
	 * @return The listener of the Back button, or null.
	 */
	public View.OnClickListener getBackClickListener();
	
	/**
	 * <ul>
	 * <li>This method explicitly stops the refresh task of this view.</li>
	 * </ul>
	 */
	public void stopRefreshTask();
	
	/**
	 * <ul>
	 * <li>This method explicitly starts the refresh task of this view.</li>
	 * </ul>
	 */
	public void startRefreshTask();
	
}
