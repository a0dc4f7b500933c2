package cn.lanvezo.boc.iforex;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 依附于锚点视图、像下拉菜单一样从左上或右上展开的弹出窗口；点击窗口外部时关闭
 */
public class CustomizedPopupWindow extends PopupWindow {

	protected View anchor;

	public CustomizedPopupWindow(View anchor) {
		super(anchor.getContext());
		this.anchor = anchor;
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/** 从锚点左上方向右下展开 */
	public void showLikePopDownMenuFromLeft(int xOffset, int yOffset) {
		setAnimationStyle(R.style.Animations_PopDownMenuFromLeft);
		showAsDropDown(anchor, xOffset, yOffset);
	}

	/** 从锚点右上方向左下展开 */
	public void showLikePopDownMenuFromRight(int xOffset, int yOffset) {
		setAnimationStyle(R.style.Animations_PopDownMenuFromRight);
		showAsDropDown(anchor, xOffset, yOffset);
	}
}
