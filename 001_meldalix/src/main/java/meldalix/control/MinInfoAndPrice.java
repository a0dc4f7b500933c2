/*
 * Draws a quote panel that pairs a list of up to four news titles, parsed from XML, with a
 * five-row price column, and turns taps on a title into a message carrying that item's url.
 * setMarketType picks the row titles and the market type that setStockData reads, so it should be
 * called first; setStockData fills priceTexts and priceColors; setInfoXml fills infoItems and
 * itemCount. drawContent and onTouchEvent both read the inherited dirty flag. When it is true, the
 * price column is a square of side rightPanelWidth at the top and the list lies below it;
 * otherwise the list is on the left and the price column of width rightPanelWidth is on the right.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;
import app.quote.CodedEntry;
import app.util.ColorUtil;
import app.util.ValueFormat;

import app.viewActivity.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MinInfoAndPrice extends BaseControl {

	public MinInfoAndPrice(Context context, AttributeSet attrs) {
		super(context, attrs);

		rightPanelWidth = (int) context.getResources().getDimension(R.dimen.MIN_INFO_PRICE);
		labelPaint.setTextSize(AppConfig.smallTextSize);
		labelPaint.setAntiAlias(true);
		// The panel width is measured from a sample row string so that a label and a long number
		// fit in small text; this replaces the dimension read above.
		rightPanelWidth = (int) labelPaint.measureText("涨幅:    1000000000.000");
		rowTitles = GtActivity.getResStringArray(R.array.MinInfoAndPrice_default_title);

		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
		pricePaint.setTextSize(AppConfig.largeTextSize);
		pricePaint.setAntiAlias(true);
		// Every row shows a yellow "--" until setStockData supplies values.
		for (int i = 0; i < rowCount; i++) {
			priceTexts[i] = "--";

			priceColors[i] = Color.YELLOW;
		}
	}

	private Paint labelPaint = new Paint();
	private Paint pricePaint = new Paint();
	private CodedEntry stockData;

	/**
	 * 宽度
	 */
	private int rightPanelWidth = 150;
	/**
	 * 右侧栏的行数
	 */
	private int rowCount = 5;
	/**
	 * 右侧栏的文字
	 */
	private String[] priceTexts = new String[rowCount];
	/**
	 * 右侧栏文字的颜色
	 */
	private int[] priceColors = new int[rowCount];
	/**
	 * 信息序列，每条信息占三个元素：标题、链接、日期
	 */
	private Vector infoItems = new Vector();
	/**
	 * 信息列表的行数
	 */
	private int itemCount = 0;
	/**
	 * 信息列表按钮是否已按下。
	 */
	private boolean pressed = false;
	/**
	 * 信息列表按下的列序号。
	 */
	private int pressedIndex = -1;
	private byte mode = 2;
	/**
	 * 头部的高度
	 */
	private int headerHeight = 50;

	private String[] rowTitles;
	// 标记行情市场类型
	private int marketType;

	/**
	 * 缩小头部高度和右侧栏宽度。
	 */
	public final void useCompactLayout() {
		// setDirty measures rightPanelWidth again, so calling it after this method replaces the
		// compact width.
		headerHeight = 40;
		rightPanelWidth = 120;
	}

	/**
	 * 设定市场类型
	 * 
	 * @param marketType
	 *            市场类型
	 */
	public final void setMarketType(byte marketType) {
		this.marketType = marketType;
		// Market 7 and markets 3 to 5 each get their own four titles for rows 1 to 4; every other
		// value uses the default titles.
		if (marketType == 7)
			rowTitles = GtActivity.getResStringArray(R.array.MinInfoAndPrice_market7_title);
		else if (marketType >= 3 && marketType <= 5)
			rowTitles = GtActivity.getResStringArray(R.array.MinInfoAndPrice_market3_5_title);
		else
			rowTitles = GtActivity.getResStringArray(R.array.MinInfoAndPrice_default_title);
	}

	@Override
	public final void drawContent(Canvas canvas) {
		try {
			paint.setColor(Color.LTGRAY);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(false);

			int rowHeight;
			int rowTop;
			int i;

			if (dirty) {
				// In the stacked layout the price column fills the top-left square of side
				// rightPanelWidth; these lines draw its bottom edge and its right edge.
				canvas.drawLine(0, rightPanelWidth, rightPanelWidth - 1, rightPanelWidth, paint);
				canvas.drawLine(rightPanelWidth - 1, 1, rightPanelWidth - 1, getHeight(), paint);
				paint.setAntiAlias(true);
				paint.setColor(Color.YELLOW);
				paint.setAntiAlias(true);

				// 文字信息始终绘制左侧
				rowHeight = getHeight() - rightPanelWidth;
				// The list gets the height left below the square, split evenly; with a single item
				// the whole area is one row.
				if (itemCount > 1) {
					rowHeight /= itemCount;
				}
				// 刚打开窗口时，还没有收到信息内容。
				if (itemCount == 0) {
					String s = GtActivity.getResString(R.string.MinInfoAndPrice_noinfodata);
					canvas.drawText(s, 0, rowHeight / 2
							+ rightPanelWidth, paint);
				}
				// 绘制信息标题
				else {
					// rowTop is the gap that centres the text height in a row; subtracting the
					// negative ascent turns each row's top into a baseline.
					rowTop = (int) (rowHeight - paint.getTextSize()) / 2;
					paint.setStyle(Paint.Style.STROKE);
					for (i = 0; i < itemCount; i++) {
						// 注意，按下时并不一定就是触发了wap服务，用户有可能又将 手指移动到别的列。
						if (pressed && i == pressedIndex) {
							// A pressed row is drawn half transparent as touch feedback.
							paint.setAlpha(100);
						} else {
							paint.setAlpha(255);
						}
						// 截断过长的标题
						canvas.drawText(ellipsize(paint, (String) infoItems.elementAt(3 * i), rightPanelWidth - 2), 0,
								rightPanelWidth + rowHeight * i - paint.getFontMetricsInt().ascent + rowTop, paint);
					}
				}
				// Separators are drawn only between rows, so one item has none.
				if (itemCount > 1) {
					paint.setColor(Color.LTGRAY);
					paint.setStyle(Paint.Style.STROKE);
					// 绘制分隔线
					for (i = 1; i < itemCount; i++) {
						canvas.drawLine(0, rightPanelWidth + i * rowHeight, rightPanelWidth - 1, rightPanelWidth + i
								* rowHeight, paint);
					}
				}

				// Here the square's side also serves as the column height: for a side of 200, a
				// header of 50 and 15-pixel text, singleRowHeight is 150/4 = 37 and the padding is
				// (37-15)/2 = 11, so row 1 has its baseline at 50+15+0+11 = 76.
				rowHeight = (int) ((rightPanelWidth - headerHeight) / (rowCount - 1) - labelPaint.getTextSize()) / 2;
				int singleRowHeight = (rightPanelWidth - headerHeight) / (rowCount - 1);
				for (i = 0; i < rowCount; i++) {
					if (i == 0) {
						pricePaint.setColor(priceColors[i]);
						pricePaint.setTextAlign(Paint.Align.CENTER);
						// Row 0 is the large price, centred horizontally; (headerHeight - size)/2
						// + size puts the baseline so the text height is centred in the header.
						canvas.drawText(priceTexts[i], 0 + rightPanelWidth / 2,
								(headerHeight - pricePaint.getTextSize()) / 2 + pricePaint.getTextSize(),
								pricePaint);
					} else {
						// 左侧标题，右侧数值
						labelPaint.setTextAlign(Paint.Align.LEFT);
						labelPaint.setColor(Color.YELLOW);
						// rowTitles has four entries, so row i uses title i-1; titles are
						// left-aligned at x=5 and values are right-aligned 5 pixels from the
						// view's right edge.
						canvas.drawText(rowTitles[i - 1] + ":", 0 + 5, headerHeight + labelPaint.getTextSize() + (i - 1)
								* singleRowHeight + rowHeight, labelPaint);
						labelPaint.setColor(priceColors[i]);
						labelPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText(priceTexts[i], getWidth() - 5, headerHeight + labelPaint.getTextSize()
								+ (i - 1) * singleRowHeight + rowHeight, labelPaint);
					}
				}
			} else {
				// Side-by-side layout: a top border plus a divider at the left edge of the price
				// column.
				canvas.drawLine(0, 1, getWidth(), 1, paint);
				canvas.drawLine(getWidth() - rightPanelWidth, 1, getWidth() - rightPanelWidth, getHeight(), paint);
				paint.setAntiAlias(true);
				drawInfoList(canvas);
				drawPriceRows(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绘制信息列表。
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawInfoList(Canvas canvas) {
		paint.setColor(Color.YELLOW);
		paint.setAntiAlias(true);
		int rowTop;
		int rowHeight;
		int i;

		if (itemCount == 0) {
			String s = GtActivity.getResString(R.string.MinInfoAndPrice_noinfodata);
			canvas.drawText(s, 0, getHeight() / 2, paint);
		}
		// 绘制信息标题
		else {
			// itemCount is at least 1 here, so the division is safe, and each title is cut to the
			// list width minus 4.
			rowHeight = getHeight() / itemCount;
			rowTop = (int) (rowHeight - paint.getTextSize()) / 2;
			paint.setStyle(Paint.Style.STROKE);
			for (i = 0; i < itemCount; i++) {
				// 注意，按下时并不一定就是触发了wap服务，用户有可能又将手指移动到别的列。
				if (pressed && i == pressedIndex) {
					paint.setAlpha(100);
				} else {
					paint.setAlpha(255);
				}
				// 截断过长的标题
				canvas.drawText(ellipsize(paint, (String) infoItems.elementAt(3 * i), getWidth() - rightPanelWidth - 4),
						0, i * rowHeight - paint.getFontMetricsInt().ascent + rowTop, paint);
			}
		}
		if (itemCount > 1) {
			paint.setColor(Color.LTGRAY);
			paint.setStyle(Paint.Style.STROKE);
			// 绘制分隔线
			rowHeight = getHeight() / itemCount;
			for (i = 1; i < itemCount; i++) {
				canvas.drawLine(0, i * rowHeight, getWidth() - rightPanelWidth, i * rowHeight, paint);
			}
		}
	}

	/**
	 * 绘制右侧价格栏。
	 * 
	 * @param canvas
	 *            画布
	 */
	private void drawPriceRows(Canvas canvas) {
		int i;
		// Same row layout as the stacked branch, but the column height is the full view height and
		// x is offset by startX.
		int rowHeight = (int) ((getHeight() - headerHeight) / (rowCount - 1) - labelPaint.getTextSize()) / 2;
		int singleRowHeight = (getHeight() - headerHeight) / (rowCount - 1);
		int startX = getWidth() - rightPanelWidth;
		// 绘制右侧栏目
		for (i = 0; i < rowCount; i++) {
			if (i == 0) {
				pricePaint.setColor(priceColors[i]);
				pricePaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(priceTexts[i], startX + rightPanelWidth / 2,
						(headerHeight - pricePaint.getTextSize()) / 2 + pricePaint.getTextSize(), pricePaint);
			} else {
				// 左侧标题，右侧数值
				labelPaint.setTextAlign(Paint.Align.LEFT);
				labelPaint.setColor(Color.YELLOW);
				canvas.drawText(rowTitles[i - 1] + ":", startX + 5, headerHeight + labelPaint.getTextSize()
						+ (i - 1) * singleRowHeight + rowHeight, labelPaint);
				labelPaint.setColor(priceColors[i]);
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(priceTexts[i], getWidth() - 5, headerHeight + labelPaint.getTextSize() + (i - 1)
						* singleRowHeight + rowHeight, labelPaint);
			}
		}
	}

	/**
	 * Cuts text to fit displaySize: if the full width fits it is returned unchanged. Otherwise
	 * characters are added until a prefix reaches displaySize minus the width of "汉…", and then
	 * "…" is appended. For a displaySize of 100 and a reserve of 20, the first prefix measuring at
	 * least 80 is kept; it includes the character that crossed the limit.
	 */
	private static String ellipsize(Paint paint, String text, int displaySize) {
		int txtSize = (int) paint.measureText(text);
		int dotSize = (int) paint.measureText("汉…");
		String sb = "";
		String tempStr = "";
		if (txtSize > displaySize) {
			for (int i = 0; i < text.length(); i++) {
				tempStr = sb + text.charAt(i);
				if (paint.measureText(tempStr) >= displaySize - dotSize) {
					sb = tempStr + "…";
					break;
				}
				sb += text.charAt(i);
			}
		} else {
			sb = text;
		}
		return sb;
	}

	/**
	 * 更新报价物件的数据内容。
	 * 
	 * @param data
	 *            报价物件。
	 */
	public final void setStockData(CodedEntry data) {
		if (data != null) {
			stockData = data;
			try {
				// decimal holds the reference value that the price is compared with to choose
				// colours: preClose by default, preSettle for markets 3, 4, 5 and 7.
				int decimal = data.entry.preClose;
				// 这些市场以另一基准价比较涨跌颜色
				if(marketType == 7 || marketType == 3 || marketType == 4 || marketType== 5){
					decimal = data.entry.preSettle;
				}
				priceTexts[0] = ValueFormat.formatDecimal(data.entry.price, data.entry.stock.patchVersion);
				priceColors[0] = ColorUtil.compareLongColor(data.entry.price, decimal);
				// Markets 3 to 5 show open interest, volume and amount in rows 2 to 4. Other
				// markets show the open price, then volume for market 7 or turnover rate
				// otherwise, then the volume ratio.
				if (marketType >= 3 && marketType <= 5) {
					priceTexts[1] = ValueFormat.formatSignedPercent(data.entry.changeRate, (byte) 2);
					priceColors[1] = ColorUtil.compareLongColor(data.entry.price, decimal);
					priceTexts[2] = ValueFormat.formatDecimal(data.entry.openInterest, data.entry.stock.patchVersion);
					priceColors[2] = ColorUtil.compareLongColor(data.entry.openInterest, decimal);
					priceTexts[3] = ValueFormat.formatWithUnit(data.entry.volume);
					priceColors[3] = Color.WHITE;
					priceTexts[4] = ValueFormat.formatWithUnit(data.entry.amount);
					priceColors[4] = Color.WHITE;
				} else {
					priceTexts[1] = ValueFormat.formatSignedPercent(data.entry.changeRate, (byte) 2);
					priceColors[1] = ColorUtil.compareLongColor(data.entry.price, decimal);
					priceTexts[2] = ValueFormat.formatDecimal(data.entry.open, data.entry.stock.patchVersion);
					priceColors[2] = ColorUtil.compareLongColor(data.entry.open, decimal);
					if (marketType == 7) {
						priceTexts[3] = ValueFormat.formatWithUnit(data.entry.volume);
					} else {
						priceTexts[3] = ValueFormat.formatPercentOf(data.entry.turnoverRate, (byte) 2);
					}
					priceColors[3] = Color.WHITE;
					priceTexts[4] = ValueFormat.formatDecimal(data.entry.volumeRatio, (byte) 2);
					priceColors[4] = Color.WHITE;
				}
				this.invalidateAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A repaint is requested even when data is null, in which case the previous values stay
		// shown.
		this.invalidateAsync();
	}

	/**
	 * 更新信息列表内容。
	 * 
	 * @param xml
	 *            wap解析出来的内容。
	 */
	public final void setInfoXml(String xml) {
		// The string is turned into bytes with the platform default charset and parsed as XML.
		infoItems = parseStockXml(new ByteArrayInputStream(xml.getBytes()));
		// Items are read as triples (title, url, date), so the size is floor-divided by 3; for
		// example, two stockinfo entries (6) plus one more entry (2) give 8/3 = 2. The cap of 4
		// limits both drawing and hit-testing.
		itemCount = infoItems.size() / 3;
		if (itemCount > 4) {
			itemCount = 4;
		}
		this.invalidateAsync();
	}

	@Override
	public final void setDirty(boolean dirty) {
		super.setDirty(dirty);
		if (dirty) {
			// The stacked layout measures a string with more spaces, giving a larger square; the
			// side-by-side layout uses the same string as the constructor.
			rightPanelWidth = (int) labelPaint.measureText("涨幅:        1000000000.000");
		} else {
			rightPanelWidth = (int) labelPaint.measureText("涨幅:    1000000000.000");
		}
	}

	/**
	 * Returns a flat Vector in which each stockinfo element adds title, url and date, followed by
	 * title and url for each more element. If parsing fails, or a required child element is
	 * missing so that item(0) yields null and dereferencing it throws, the error is printed and
	 * the entries collected so far are returned.
	 */
	public static Vector parseStockXml(InputStream wapInput) {
		Vector elemValues = new Vector();
		String elemName = "";
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			try {
				// Turns off the resolution of external general and parameter entities; a parser
				// that rejects these features keeps its defaults.
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// 解析器不支持这些特性时沿用默认设置
			}
			// 得到一个DOM解析器
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			// 解析得到文档
			Document document = docBuilder.parse(wapInput);
			// 得到根元素
			Element root = document.getDocumentElement();
			NodeList nodeList;
			Element elem;

			// getElementsByTagName matches descendants at any depth in document order, and the
			// first title, url and date below each entry are used.
			nodeList = root.getElementsByTagName("stockinfo");
			if (nodeList != null && nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element elemTitle;
					Element elemUrl;
					Element elemDate;
					elem = (Element) nodeList.item(i);
					elemTitle = (Element) elem.getElementsByTagName("title").item(0);
					elemUrl = (Element) elem.getElementsByTagName("url").item(0);
					elemDate = (Element) elem.getElementsByTagName("date").item(0);

					NodeList texts;
					String textValue;
					// Joining every child node rebuilds text that the parser split into several
					// nodes.
					texts = elemTitle.getChildNodes();
					if (texts != null && texts.getLength() > 0) {
						textValue = "";
						for (int k = 0; k < texts.getLength(); k++) {
							Node nodeV = texts.item(k);
							textValue += nodeV.getNodeValue();
						}
					} else {
						textValue = "";
					}
					elemName = textValue;

					textValue = "";
					NodeList texts_url = elemUrl.getChildNodes();
					if (texts_url != null && texts_url.getLength() > 0) {
						for (int k = 0; k < texts_url.getLength(); k++) {
							Node nodeV = texts_url.item(k);
							textValue += nodeV.getNodeValue();
						}
					}
					String textDate;
					NodeList texts_date = elemDate.getChildNodes();
					// Only the first child node of date is used, unlike title and url.
					if (texts_date != null && texts_date.getLength() > 0) {
						Node nodeV = texts_date.item(0);
						textDate = nodeV.getNodeValue();
					} else {
						textDate = "";
					}

					elemValues.add(elemName);
					elemValues.add(textValue);
					elemValues.add(textDate);
				}
			}
			nodeList = root.getElementsByTagName("more");
			if (nodeList != null && nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element elemTitle;
					Element elemUrl;
					elem = (Element) nodeList.item(i);
					elemTitle = (Element) elem.getElementsByTagName("title").item(0);
					elemUrl = (Element) elem.getElementsByTagName("url").item(0);

					NodeList texts;
					String textValue;
					texts = elemTitle.getChildNodes();
					if (texts != null && texts.getLength() > 0) {
						textValue = "";
						for (int k = 0; k < texts.getLength(); k++) {
							Node nodeV = texts.item(k);
							textValue += nodeV.getNodeValue();
						}
					} else {
						textValue = "";
					}
					elemName = textValue;

					textValue = "";
					NodeList texts_url = elemUrl.getChildNodes();
					if (texts_url != null && texts_url.getLength() > 0) {
						textValue = "";
						for (int k = 0; k < texts_url.getLength(); k++) {
							Node nodeV = texts_url.item(k);
							textValue += nodeV.getNodeValue();
						}
					}

					elemValues.add(elemName);
					elemValues.add(textValue);
				}
			}
		} catch (Exception ex) {
			System.out.println("parserXML-DOM Exception");
			ex.printStackTrace();
		}
		return elemValues;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Without items the row height is the whole view, and the later range check then prevents
		// any message from being sent.
		int rowHeight = getHeight();
		if (itemCount != 0)
			rowHeight = getHeight() / itemCount;
		int drawWidth = getWidth() - rightPanelWidth;

		// In the stacked layout the list spans the full width below the square, so y is shifted to
		// list coordinates.
		if (dirty) {
			if (itemCount != 0)
				rowHeight = (getHeight() - rightPanelWidth) / itemCount;
			drawWidth = getWidth();
			y -= rightPanelWidth;
		}

		if (x < drawWidth && y >= 0) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = true;
				// Row index is y / rowHeight; for example, a height of 200 with 4 items gives rows
				// of 50, and y=120 selects row 2.
				pressedIndex = (int) (y / rowHeight);
				invalidateAsync();
			}
			// 鼠标抬起后，就可以认为触发了wap消息。
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 可以认为有效的触发
				if (pressedIndex == (int) (y / rowHeight) && pressedIndex >= 0 && pressedIndex < itemCount) {
					if (listener != null) {
						// Sends the url, which is the second element of the item's triple.
						listener.onMessage(1, infoItems
								.elementAt(pressedIndex * 3 + 1));
					}
				}
				pressedIndex = -1;
				pressed = false;
				invalidateAsync();
			}
			invalidateAsync();
		}
		// Any release or cancel, even outside the list, clears the pressed state so no row stays
		// highlighted.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			pressedIndex = -1;
			pressed = false;
			invalidateAsync();
		}
		super.onTouchEvent(event);
		// Returning true claims every event, so this view receives the rest of the gesture.
		return true;
	}
}
