/*
 * Builds one GridCell per gridID entry. Every cell gets the same flags, text size, back color and
 * colors, plus its own row of text.
 */
package meldalix.control.list.movegrid.factory;

import meldalix.control.list.movegrid.model.GridCell;
import meldalix.control.list.movegrid.model.GridCellData;

import java.util.ArrayList;

public final class ElementFactory {
	
	public static ArrayList createElements(Integer[] gridID, String text[][], int colors[], boolean isRowColor, int backColor, boolean enabled, boolean locked, float textSize, boolean moved,int[] offs) {
		ArrayList elements = new ArrayList();
		for (int i = 0; i < gridID.length; i++) {
			GridCell element = new GridCell();
			element.group = new GridCellData();
			// When text is given it needs at least gridID.length rows, because cell i reads row i.
			// With null text, names are left unset.
			if (text != null)
				element.group.names = (String[]) text[i].clone();
			// Each cell clones the colors array, so changing one cell's colors leaves the others
			// alone.
			element.group.values = (int[]) colors.clone();
			element.showBackColor = isRowColor;
			element.backColor = backColor;
			element.enabled = enabled;
			element.locked = locked;
			element.textSize = textSize;
			element.moved = moved;
			element.highlighted = false;
			element.showIcon = false;
			element.index = gridID[i];
			if(offs!=null)
			element.offsets = offs;
			elements.add(element);
		}
		return elements;
	}
}
