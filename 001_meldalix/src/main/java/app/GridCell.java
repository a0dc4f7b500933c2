/*
 * Value holder for a grid cell's row and column bounds. cellSize is computed once in the
 * constructor and is not updated when the public fields change later.
 */
package app;

import app.util.TextUtil;

public final class GridCell
{
	private int spanRows;
	public int cellSize;
	public int column;
	public int endColumn;
	public int endRow;
	public int row;
	public int startColumn;

	public GridCell(int row, int column, int startColumn,
			int spanRows, int endColumn, int endRow)
	{
		this.row = row;
		this.column = column;
		this.startColumn = startColumn;
		this.spanRows = spanRows;
		this.endColumn = endColumn;
		this.endRow = endRow;
		// cellSize is the sum of both TextUtil.minutesBetween results plus 2.
		cellSize = TextUtil.minutesBetween(column, startColumn)
				+ TextUtil.minutesBetween(endColumn, endRow) + 2;
	}
}
