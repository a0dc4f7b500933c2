/*
 * Parses a page description from XML bytes into the PageConfig it owns. The root element's
 * attributes fill the page pairs and the first table element fills the table pairs. The first row
 * title becomes rowTitleAttrs, and each row element becomes one table appended to config.tables.
 * Entries are first built as key|||value||| strings and then split on the separator into arrays
 * that the config getters read as alternating keys and values. Any exception is printed and ends
 * the parse, keeping whatever was already stored.
 */
package meldalix.fundActivity;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import app.util.StringUtil;

public final class PageXmlParser {

	private String textBuffer = "";
	private String keyBuffer = "";
	public PageConfig config = new PageConfig(this);

	/**
	 * tables is only appended to, so parsing twice with the same parser keeps the earlier tables
	 * ahead of the new ones.
	 */
	public final void parseXml(byte[] bytedata) {

		try {
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
					bytedata);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keep external entities out of the parsed document where supported
			try {
				dbf.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				dbf.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (ParserConfigurationException ignored) {
				// the parser does not support these features
			}
			dbf.setIgnoringComments(true);
			dbf.setIgnoringElementContentWhitespace(true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.parse(bytearrayinputstream);
			Element element = document.getDocumentElement();

			NamedNodeMap attrselement = element.getAttributes();
			Node node;
			// Every page attribute has to be on the root element: a missing one leaves node null,
			// and the exception skips the table, row title and rows.
			for (int m = 0; m < config.pageAttrs.length; m++) {
				node = attrselement.getNamedItem(config.pageAttrs[m][0]);
				config.pageAttrs[m][1] = node.getNodeValue();
			}

			NodeList n = element.getElementsByTagName(config.tagNames[1]);
			if (n != null && n.getLength() > 0) {
				Element childElement = (Element) n.item(0);
				NamedNodeMap tableattrs = childElement.getAttributes();
				tableattrs.item(0);
				// Likewise every table attribute must be present on the first table element.
				for (int i = 0; i < config.tableAttrs.length; i++) {
					node = tableattrs
							.getNamedItem(config.tableAttrs[i][0]);
					config.tableAttrs[i][1] = node.getNodeValue();
				}
			}

			NodeList list = element.getElementsByTagName(config.tagNames[2]);
			if (list != null && list.getLength() > 0) {
				Vector vector = new Vector();
				Element rowTitleElement = ((Element) list.item(0));

				NamedNodeMap rowTitleattrs = rowTitleElement.getAttributes();
				// Entry 0 of the row title carries only its bgcolor pair, which getRowTitleAttr
				// reads.
				String bgColorKey = new StringBuilder(String.valueOf(""))
						.append("bgcolor").append("|||").toString();
				vector.addElement(new StringBuilder(String.valueOf(bgColorKey))
						.append(rowTitleattrs.getNamedItem("bgcolor")
								.getNodeValue()).append("|||").toString());
				NodeList rowTitleChildren = rowTitleElement.getChildNodes();
				if (rowTitleChildren != null && rowTitleChildren.getLength() > 0) {
					String rowTitleColAttrs[] = { "txtcolor", "align" };
					for (int j = 0; j < rowTitleChildren.getLength(); j++) {
						String column = "";
						// Text children, such as whitespace between tags, are skipped; each other
						// child is taken as a column element.
						if (!(rowTitleChildren.item(j) instanceof Text)) {
							Element columnElement = (Element) rowTitleChildren.item(j);
							NamedNodeMap columnattrs = columnElement
									.getAttributes();
							// pairs are stored as key|||value|||
							for (int k = 0; k < rowTitleColAttrs.length; k++) {
								String columnKey = new StringBuilder(String
										.valueOf(column)).append(
										rowTitleColAttrs[k]).append("|||")
										.toString();
								column = new StringBuilder(String
										.valueOf(columnKey))
										.append(
												columnattrs.getNamedItem(
														rowTitleColAttrs[k])
														.getNodeValue())
										.append("|||").toString();
							}

							NodeList columnChildren = columnElement.getChildNodes();
							// Each column string ends as
							// txtcolor|||v|||align|||v|||text|||content, with the text taken from
							// the column's first child node.
							vector.addElement(new StringBuilder(String
									.valueOf(column)).append("text|||")
									.append(columnChildren.item(0).getNodeValue())
									.toString());
						}
					}

				}
				// The width is the larger separator count of entries 0 and 1, so the row title
				// needs at least one column besides its bgcolor entry.
				if (vector.size() != 0) {
					config.rowCount = vector.size();
					int lenRow1 = StringUtil.countOccurrences(
							((String) vector.elementAt(0)).toString(), "|||");
					int lenRow2 = StringUtil.countOccurrences(
							((String) vector.elementAt(1)).toString(), "|||");
					int len = lenRow1 > lenRow2 ? lenRow1 : lenRow2;
					// The arrays allocated here are replaced by the split results, so each entry
					// keeps the length its own string splits to.
					config.rowTitleAttrs = new String[config.rowCount][len];
					for (int i = 0; i < config.rowTitleAttrs.length; i++) {
						String tmp[] = StringUtil
								.splitString(((String) vector.elementAt(i))
										.toString(), "|||");
						config.rowTitleAttrs[i] = tmp;
					}
				}
			}

			// Each row element becomes its own table: entry 0 holds its bgcolor and action, then
			// one txtcolor and text entry per column.
			NodeList rows = element.getElementsByTagName(config.tagNames[3]);
			if (rows != null && rows.getLength() > 0) {
				for (int j = 0; j < rows.getLength(); j++) {
					Vector r = new Vector();
					Element rowElement;
					if (!(rows.item(j) instanceof Text)) {
						rowElement = (Element) rows.item(j);
						NamedNodeMap rowattrs = rowElement.getAttributes();
						String attrs[] = { "bgcolor", "action" };
						String row = "";
						for (int k = 0; k < attrs.length; k++) {
							String rowKey = new StringBuilder(String
									.valueOf(row)).append(attrs[k])
									.append("|||").toString();
							// Absent row attributes are stored as empty values, whereas a column
							// without txtcolor throws and ends the parse.
							String value = "";
							node = rowattrs.getNamedItem(attrs[k]);
							if (node != null) {
								value = node.getNodeValue();
							}
							row = new StringBuilder(String.valueOf(rowKey))
									.append(value).append("|||").toString();
						}

						r.addElement(row);
						NodeList columns = rowElement.getChildNodes();
						if (columns != null && columns.getLength() > 0) {
							for (int c = 0; c < columns.getLength(); c++)
								if (!(columns.item(c) instanceof Text)) {
									Element columnElement = (Element) columns
											.item(c);
									NamedNodeMap columnattrs = columnElement
											.getAttributes();
									String colorKey = new StringBuilder(String
											.valueOf("")).append("txtcolor")
											.append("|||").toString();
									String column = new StringBuilder(String
											.valueOf(colorKey))
											.append(
													(columnattrs
															.getNamedItem("txtcolor"))
															.getNodeValue())
											.append("|||").toString();
									NodeList cols = columnElement.getChildNodes();
									r.addElement(new StringBuilder(String
											.valueOf(column)).append("text|||")
											.append(cols.item(0).getNodeValue())
											.toString());
								}

						}
						if (r.size() != 0) {
							// rowCount is overwritten for every row, so after parsing it holds the
							// entry count of the last row.
							config.rowCount = r.size();
							int lenRow1 = StringUtil.countOccurrences(
									((String) r.elementAt(0)).toString(), "|||");
							// A row with no columns has only entry 0, and its width comes from
							// that entry alone.
							int lenRow2 = r.size() > 1 ? StringUtil.countOccurrences(
									((String) r.elementAt(1)).toString(), "|||") : 0;
							int len = lenRow1 > lenRow2 ? lenRow1 : lenRow2;
							config.currentTable = new String[config.rowCount][len];
							for (int idx = 0; idx < config.currentTable.length; idx++) {
								String tmp[] = StringUtil
										.splitString(((String) r.elementAt(idx))
												.toString(), "|||");
								config.currentTable[idx] = tmp;
							}

							config.tables.addElement(config.currentTable);
						}
					}
				}

			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Splits at the first colon, so a:b:c gives {a, b:c}; a string without a colon gives null.
	 */
	public static String[] splitKeyValue(String s) {
		String as[] = null;
		int i = s.indexOf(":");
		if (i == -1) {
			as = null;
		} else {
			as = new String[2];
			as[0] = s.substring(0, i);
			as[1] = s.substring(i + 1);
		}
		return as;
	}
}
