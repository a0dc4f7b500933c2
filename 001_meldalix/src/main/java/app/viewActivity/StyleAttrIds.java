/*
 * Groups custom attribute resource ids into fixed arrays for the pager, tab, button and dialog
 * styles. Only dialogAttrIds is public, so other classes can reach only that array.
 */
package app.viewActivity;

/**
 * 样式属性资源ID集合
 */
public final class StyleAttrIds {
	private static int pagerAttrIds[] = { R.attr.title0, R.attr.title1,
			R.attr.title2, R.attr.title3, R.attr.title4, R.attr.title5,
			R.attr.title6, R.attr.title7 };
	private static int tabAttrIds[] = { R.attr.tabWeight, R.attr.tabPadding,
			R.attr.htmlFrameIds, R.attr.frameDrawables };
	private static int buttonAttrIds[] = { R.attr.title0, R.attr.levelDrawables,
			R.attr.layoutIds, R.attr.ids };
	public static final int[] dialogAttrIds = { R.attr.spaceWeight,
			R.attr.textSize, R.attr.gravity, R.attr.paddingLeft,
			R.attr.paddingRight };

}
