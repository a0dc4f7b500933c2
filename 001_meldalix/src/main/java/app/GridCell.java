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

	public GridCell(int paramInt1, int paramInt2, int paramInt3,
			int paramInt4, int paramInt5, int paramInt6)
	{
		row = paramInt1;
		column = paramInt2;
		startColumn = paramInt3;
		spanRows = paramInt4;
		endColumn = paramInt5;
		endRow = paramInt6;
		// cellSize is the sum of both TextUtil.minutesBetween results plus 2; the arguments are
		// row, column, startColumn, spanRows, endColumn, endRow.
		cellSize = TextUtil.minutesBetween(paramInt2, paramInt3)
				+ TextUtil.minutesBetween(paramInt5, paramInt6) + 2;
	}
}
