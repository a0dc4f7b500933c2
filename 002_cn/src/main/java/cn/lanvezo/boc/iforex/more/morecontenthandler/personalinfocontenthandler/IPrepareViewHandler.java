/*
 * Declares the single prepareView step that a view handler runs to load its content.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

public interface IPrepareViewHandler {
	public void prepareView();
}
