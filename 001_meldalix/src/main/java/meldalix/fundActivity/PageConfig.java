/*
 * Holds a parsed page layout: page and table attributes as name/value pairs, a row title, and a
 * list of tables in which each row is a flat key, value, key, value array. PageXmlParser fills the
 * fields and the getters look values up by key. When collecting one value per column, they skip
 * entry 0, which holds the row's own attributes. Getters that take a table index leave the chosen
 * table in currentTable.
 */
package meldalix.fundActivity;

import java.util.Vector;

import app.util.ColorUtil;

public final class PageConfig {

	private PageXmlParser parser;
	/**
	 * The parser reads entries 1, 2 and 3 as the tag names of the table, row title and row
	 * elements.
	 */
	final String tagNames[] = { "page", "table", "rowtitle", "row", "col" };
	private String pageCountAttr;
	private String sizeAttr;
	private String curIndexAttr;
	private String refreshAttr;
	private String prevPageAttr;
	private String nextPageAttr;
	private String bgColorAttr;
	private String selColorAttr;
	private String txtColorAttr;
	private String alignAttr;
	private String actionAttr;
	private String textAttr;
	private String borderAttr;
	private String borderColorAttr;
	String pageAttrs[][];
	String tableAttrs[][];
	String rowTitleAttrs[][];
	int rowCount;
	Vector tables;
	String currentTable[][];

	public PageConfig(PageXmlParser pageXmlParser) {
		parser = pageXmlParser;
		pageCountAttr = "pagecount";
		sizeAttr = "size";
		curIndexAttr = "curindex";
		refreshAttr = "refresh";
		prevPageAttr = "prevpage";
		nextPageAttr = "nextpage";
		bgColorAttr = "bgcolor";
		selColorAttr = "selcolor";
		txtColorAttr = "txtcolor";
		alignAttr = "align";
		actionAttr = "action";
		textAttr = "text";
		borderAttr = "border";
		borderColorAttr = "bordercolor";
		tables = new Vector();
		// Column 0 holds each attribute name and column 1 its value, which stays null until the
		// parser fills it.
		pageAttrs = new String[6][2];
		pageAttrs[0][0] = pageCountAttr;
		pageAttrs[1][0] = sizeAttr;
		pageAttrs[2][0] = curIndexAttr;
		pageAttrs[3][0] = refreshAttr;
		pageAttrs[4][0] = prevPageAttr;
		pageAttrs[5][0] = nextPageAttr;
		tableAttrs = new String[4][2];
		tableAttrs[0][0] = bgColorAttr;
		tableAttrs[1][0] = selColorAttr;
		tableAttrs[2][0] = borderAttr;
		tableAttrs[3][0] = borderColorAttr;
		rowTitleAttrs = new String[1][2];
		rowTitleAttrs[0][0] = bgColorAttr;
	}

	public final String getPageAttr(String s) {
		if (pageAttrs != null) {
			for (int i = 0; i < pageAttrs.length; i++)
				if (s.equals(pageAttrs[i][0]))
					return pageAttrs[i][1];

		} else {
			return "";
		}
		return "";
	}

	public final String getTableAttr(String s) {
		if (tableAttrs != null) {
			for (int i = 0; i < tableAttrs.length; i++)
				if (s.equals(tableAttrs[i][0]))
					return tableAttrs[i][1];

		} else {
			return "";
		}
		return "";
	}

	/**
	 * Row 0 is scanned as alternating key and value, so keys sit at even indices; e.g. {bgcolor,
	 * v} gives v for bgcolor.
	 */
	public final String getRowTitleAttr(String s) {
		if (rowTitleAttrs != null) {
			int i = rowTitleAttrs[0].length;
			for (int j = 0; j < i; j += 2)
				if (s.equals(rowTitleAttrs[0][j]))
					return rowTitleAttrs[0][j + 1];

		} else {
			return "";
		}
		return "";
	}

	/**
	 * Entries 1 to n-1 map to values[0] to values[n-2]. Null comes back when the first column
	 * lacks the key, or when there are no columns, as before parsing, where the array holds only
	 * row 0.
	 */
	public final String[] getRowTitleValues(String key) {
		String values[] = new String[rowTitleAttrs.length - 1];
		for (int i = 1; i < rowTitleAttrs.length; i++) {
			int j = rowTitleAttrs[i].length;
			for (int k = 0; k < j; k += 2)
				if (rowTitleAttrs[i][k].equals(key)) {
					values[i - 1] = rowTitleAttrs[i][k + 1];
					break;
				}

		}
		if (values.length > 0 && values[0] != null)
			return values;
		return null;
	}

	/**
	 * Same walk as getRowTitleValues but parsed as hex colors; a column without the key keeps 0,
	 * and an empty array is returned instead of null.
	 */
	public final int[] getRowTitleInts(String key) {
		int colors[] = new int[rowTitleAttrs.length - 1];
		for (int i = 1; i < rowTitleAttrs.length; i++) {
			int j = rowTitleAttrs[i].length;
			for (int k = 0; k < j; k += 2)
				if (rowTitleAttrs[i][k].equals(key)) {
					colors[i - 1] = ColorUtil.parseHexColor(rowTitleAttrs[i][k + 1]);
					break;
				}

		}
		return colors;
	}

	/**
	 * An index at or past tables.size() gives null, as does a first column without the key.
	 */
	public final String[] getColumnValues(int i, String key) {
		String values[] = null;
		if (i < tables.size()) {
			currentTable = (String[][]) tables.elementAt(i);
			values = new String[currentTable.length - 1];
			for (int j = 1; j < currentTable.length; j++) {
				for (int k = 0; k < currentTable[j].length; k += 2)
					if (currentTable[j][k].equals(key)) {
						values[j - 1] = currentTable[j][k + 1];
						break;
					}

			}

			if (values[0] == null)
				return null;
		}
		return values;
	}

	public final int[] getColumnInts(int i, String key) {
		int colors[] = null;
		if (i < tables.size()) {
			currentTable = (String[][]) tables.elementAt(i);
			colors = new int[currentTable.length - 1];
			for (int j = 1; j < currentTable.length; j++) {
				for (int k = 0; k < currentTable[j].length; k += 2)
					if (currentTable[j][k].equals(key)) {
						colors[j - 1] = ColorUtil.parseHexColor(currentTable[j][k + 1]);
						break;
					}

			}

		}
		return colors;
	}

	/**
	 * Reads a row-level pair, such as bgcolor or action, from entry 0 of table i; empty string
	 * when absent or out of range.
	 */
	public final String getHeaderValue(int i, String s) {
		if (i < tables.size()) {
			currentTable = (String[][]) tables.elementAt(i);
			int j = currentTable[0].length;
			for (int k = 0; k < j; k += 2)
				if (s.equals(currentTable[0][k]))
					return currentTable[0][k + 1];

		} else {
			return "";
		}
		return "";
	}
}
