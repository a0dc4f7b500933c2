/*
 * Plain data holder for a names array and a values array.
 */
package meldalix.control.list.movegrid.model;

public final class GridCellData {
	public String[] names;
	public int[] values;
}
