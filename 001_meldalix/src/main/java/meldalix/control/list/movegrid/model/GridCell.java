package meldalix.control.list.movegrid.model;

import android.graphics.Bitmap;

/**
 * Row state shared by body and left lists; press handling rewrites backColor, showBackColor and highlighted.
 */
public final class GridCell{
	public int backColor;
	public int iconColumn;
	public float textSize;
	public boolean enabled;
	public int width;
	public int height;
	public Bitmap icon;
	public boolean showBackColor;
	public int[] offsets;

	public boolean moved;
	public boolean locked;
	public boolean highlighted;
	public boolean showIcon;
	public Integer index = null;
	public GridCellData group;
}
