/*
 * Draws a candlestick chart with moving-average lines, a price axis, a row of sub-indicator tabs
 * and one selectable indicator panel, and turns touches into crosshair selection, zoom and
 * listener messages. Setters such as setIndexData store the series and call updateIndicator, which
 * builds the renderer for indicatorType when it is first needed and hands it the visible window.
 * drawContent then lays out the rects, computes the axis with computeAxisValues, and draws
 * candles, labels and the active renderer. startIndex, barWidth and selectedIndex are shared by
 * the drawing and touch code and decide which points are shown and read. Drawing, axis computation
 * and indicator updates all hold the lock on this view.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;

import app.quote.Block2;
import app.quote.ChunkTable;
import app.quote.NamedValue;
import app.quote.SeriesBlock;

import app.util.ColorUtil;
import app.util.ValueFormat;

import app.viewActivity.R;

import meldalix.control.indicator.ArBrIndicator;
import meldalix.control.indicator.BarIndicator;
import meldalix.control.indicator.Bias;
import meldalix.control.indicator.BbdPainter;
import meldalix.control.indicator.BollPainter;
import meldalix.control.indicator.CurveRenderer;
import meldalix.control.indicator.KdjRenderer;
import meldalix.control.indicator.DmaPainter;
import meldalix.control.indicator.CciPainter;
import meldalix.control.indicator.MacdRenderer;
import meldalix.control.indicator.MultiCurveIndicator;
import meldalix.control.indicator.Rsi;
import meldalix.control.indicator.UpRatioRenderer;
import meldalix.control.indicator.VolumeRenderer;
import meldalix.control.indicator.Vwap;
import meldalix.control.indicator.WilliamsRPainter;

import java.text.DecimalFormat;

/**
 * Chart view that is also its own gesture listener; onTouchEvent feeds its GestureDetector, and
 * onLongPress is the only listener callback that does any work.
 */
public class KLine extends BaseControl  implements GestureDetector.OnGestureListener
{
	/**
	 * Raw high and low of the point under the crosshair, stored when the legend rows are built;
	 * they keep their last values after the crosshair is hidden.
	 */
	private int selectedLow=0;
	private int selectedHigh=0;
	/**
	 * When true, drawLegend leaves out the last price label and its value.
	 */
	public boolean hideLastLegend = false;
	
	/**
	 * Series being charted; most methods return early when it is null, but getVisibleCount reads
	 * it directly and needs it set.
	 */
	SeriesBlock indexData;
	
	/**
	 * Table needed by indicator type 17; while it is null, refreshIndicator asks the listener for
	 * it instead of updating the indicator.
	 */
	private ChunkTable source;
	/**
	 * Data needed by indicator types 11 to 16, checked the same way by refreshIndicator and
	 * hasPendingLoad.
	 */
	private Block2 blockData;
	
	/**
	 * Pattern for prices and most indicator values; setIndexData replaces it so the number of
	 * decimal places matches the series precision.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * Keeps two decimals for the turnover rate in the legend; unlike priceFormat it is never
	 * rebuilt.
	 */
	private DecimalFormat percentFormat = new DecimalFormat("0.00");
	/**
	 * Switches the legend to one line per item and widens the label column, which is measured on a
	 * sample string with a prefix.
	 */
	private boolean showOpenLabel = false;
	/**
	 * Height of the header, volume-text and date rows: four pixels more than the text size.
	 */
	private int rowHeight = AppConfig.mediumTextSize + 4;
	
	/**
	 * Height of the tab row and width kept free at its right end for the cycle button; the
	 * constructor derives both from the icon sizes, and they stay 0 if an exception is thrown
	 * before they are set.
	 */
	private int tabHeight = 0;
	private int tabWidth = 0;
	private int tabPadding = 2;
	
	/**
	 * Paint for text and the legend, kept apart from the inherited paint, which draws the grid,
	 * candles and tab icons.
	 */
	private Paint paint2 = new Paint();
	/**
	 * While false, drawContent recomputes every rect on each draw; clearData sets it back to false
	 * so the next draw lays the view out again.
	 */
	public boolean layoutStable = false;
	/**
	 * Width of the left column that holds the price labels and the legend, measured from a sample
	 * price string.
	 */
	private int labelWidth = 0;
	/**
	 * Tab background icon; drawContent rescales it to one tab width on every draw, and
	 * onTouchEvent divides by its width to find the touched tab.
	 */
	private Bitmap indexIcon=null;
	private Bitmap cycleIcon=null;	
	private final int mode0 = 0;
	private final int mode1 = 1;
	private final int mode2 = 2;
	private final int mode3 = 3;
	private final int mode4 = 4;
	private final int mode5 = 5;
	private final int mode6 = 6;
	private final int mode7 = 7;
	private final int mode8 = 8;
	private final int mode9 = 9;
	private final int mode10 = 10;
	private final int mode11 = 11;
	private final int mode12 = 12;
	private final int mode13 = 13;
	private final int mode14 = 14;
	private final int mode15 = 15;
	private final int mode16 = 16;
	private final int mode17 = 17;
	private final int mode18 = 18;

	/**
	 * Layout rects, all filled in drawContent while layoutStable is false: the header row, the
	 * left price column, the candle area, the volume text row, the indicator label column and
	 * plot, and the bottom date row.
	 */
	private Rect headerRect = new Rect();
	private Rect priceRect = new Rect();
	Rect candleRect = new Rect();
	private Rect volumeRect = new Rect();
	private Rect indicatorLabelRect = new Rect();
	private Rect indicatorRect = new Rect();
	private Rect timeRect = new Rect();
	/**
	 * Copies of the indicator rects, handed to every renderer except the volume one; each relayout
	 * updates them with set(), so the same Rect objects are reused.
	 */
	private Rect indicatorLabelRectCopy = new Rect();
	private Rect indicatorRectCopy = new Rect();
	/**
	 * Hit area of the button drawn under the legend in minuteMode; drawLegend empties it
	 * otherwise. While the crosshair shows, a release inside it sends the selected time to the
	 * listener.
	 */
	private Rect selectedTabRect = new Rect();
	/**
	 * Row of sub-indicator tabs plus the cycle button, placed just below the candle area.
	 */
	private Rect tabRect = new Rect();
	
	/**
	 * X of the selected candle's centre; drawLegend sets it, and drawContent reads it afterwards
	 * to draw the crosshair through the indicator area.
	 */
	private int crossX;
	/**
	 * True while a touch has picked a candle; when false, the header shows the last point and no
	 * legend is drawn.
	 */
	private boolean crosshairVisible = false;
	/**
	 * Index of the first visible point; computeAxisValues resets it to show the newest points when
	 * it is 0 or when the series reports added points.
	 */
	int startIndex;
	/**
	 * Number of horizontal price labels; axisValues holds one value per label, highest first.
	 */
	private int axisLabelCount = 5;
	private long[] axisValues = new long[axisLabelCount];
	/**
	 * Seven legend rows, rebuilt on each draw while the crosshair is shown: date or time, open,
	 * high, low, close, change and turnover rate.
	 */
	private NamedValue[] legendItems = null;
	/**
	 * Resource strings used as legend titles; their count sets how many legend rows drawLegend
	 * draws.
	 */
	private final String[] priceLabels;
	/**
	 * Point whose values the header, the indicator text and the legend show; it is forced to the
	 * last point whenever no crosshair is shown.
	 */
	private int selectedIndex;
	/**
	 * Menu entries and their indicatorType ids, paired by position; selectIndicator maps a menu
	 * position through indicatorIds.
	 */
	private String[] indicatorNames = null;
	private int[] indicatorIds = null;
	/**
	 * Labels of the tab row; the first four map by position to subIndicatorIds, and the last has
	 * no id because pressing it sends a listener message instead.
	 */
	private String[] subIndicatorNames = {"VOL", "MACD", "DDX", "BBD", ">>"};
	private int[] subIndicatorIds = {0, 1, 11, 16};
	/**
	 * Candle body width in pixels; each candle takes a slot of barWidth + 1 pixels, and the
	 * vertical swipe sets it to baseBarWidth times zoomLevel, so 5, 10 or 15.
	 */
	private int barWidth=5;
	private int baseBarWidth=5;
	private final int minBarWidth=3;
	/**
	 * Zoom step, which onTouchEvent keeps between 1 and 3.
	 */
	private int zoomLevel=1;
	/**
	 * Selects the indicator shown in the lower panel; the constructor sets it to 0, the volume
	 * view, and the switches in updateIndicator and drawContent handle 0 to 17.
	 */
	private int indicatorType=1;
	private int chartTop; 
	/**
	 * Renderers are created when their indicatorType is first needed and kept until clearData; all
	 * get the rect copies except the volume renderer, which uses the real indicator rects.
	 */
	VolumeRenderer mainIndicator;
	BollPainter bollIndicator;
	private DmaPainter dmaIndicator;
	KdjRenderer kdjIndicator;
	MacdRenderer macdIndicator;
	Rsi rsiIndicator;
	private WilliamsRPainter wrIndicator;
	private Bias biasIndicator;
	private CciPainter cciIndicator;
	private ArBrIndicator brarIndicator;
	private UpRatioRenderer psyIndicator;
	private CurveRenderer ddxIndicator;
	private MultiCurveIndicator ddyIndicator;
	private BarIndicator ddzIndicator;
	private BbdPainter l2Indicator;
	
	/**
	 * Renderer for indicator type 17, which needs source to be set.
	 */
	private Vwap meiBiIndicator;
	
	/**
	 * Hit area for the help icon at the top right of the indicator plot; a tap counts only for
	 * indicator types 11 and up, which have keys in indicatorKeys.
	 */
	private Rect helpRect = new Rect();
	private Bitmap helpIcon;
	private String title = "";
	/**
	 * The add icon stays hidden until setAddHidden(false) is called; tapping it hides it again and
	 * notifies the listener.
	 */
	private boolean addHidden = true;
	private boolean addTouched;
	private Rect addRect = new Rect();
	/**
	 * Static, so every chart shares one decoded bitmap.
	 */
	private static Bitmap addIcon;
	/**
	 * Size of the view at the last draw; viewHeight sets how far a vertical swipe must travel to
	 * zoom.
	 */
	int viewWidth = -1;
	private int viewHeight = -1;
	/**
	 * Counts relayout passes; the layout is recomputed on four draws before layoutStable is set.
	 */
	private int frameCount=0;
	private GestureDetector gestureDetector;
	/**
	 * Set by setIndexData when decimalDigits is 33 and the cursor's minorVersion is not 3, 4 or 5;
	 * it adds the extra button under the legend.
	 */
	private boolean minuteMode = false;

	/**
	 * Sets up the text paints, measures the label column, loads the icons and fills the indicator
	 * menu with 14 names and their type ids.
	 */
	public KLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint2.setTextSize(AppConfig.mediumTextSize);
		paint2.setAntiAlias(true);
		priceLabels = GtActivity.getResStringArray(R.array.KLine_price_titles);
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
		layoutStable = false;
		// The width of a sample price string sets the label column, so prices up to that length
		// fit.
		labelWidth = (int)paint2.measureText("10000.000");
		// Starts on the volume indicator, replacing the field's initial value of 1.
		indicatorType = 0;
		gestureDetector = new GestureDetector(this);
		
		// A decoding exception is printed, and the rest of this block is skipped; a null icon
		// fails at its first getHeight or getWidth call.
		try {
			indexIcon = BitmapFactory.decodeResource(getResources(), R.drawable.btn_kline_index);
			cycleIcon=BitmapFactory.decodeResource(getResources(), R.drawable.btn_kline_cycle);
			// The tab row is the index icon's height plus padding above and below; the cycle
			// button's space is the cycle icon's width plus one padding.
			tabHeight = indexIcon.getHeight() + tabPadding * 2;
			tabWidth = cycleIcon.getWidth() + tabPadding;
			helpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.l2_help);
			if (addIcon == null) {//避免重复new Bitmap
				addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.min_add_icon);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Menu positions map to type ids by index; for example, position 2 is DDY with id 12.
		indicatorNames = new String[14];
		indicatorIds = new int[14];
		indicatorNames[0] = "KDJ";
		indicatorIds[0] = 2;
		indicatorNames[1] = "BOLL";
		indicatorIds[1] = 5;
		indicatorNames[2] = "DDY";
		indicatorIds[2] = 12;
		indicatorNames[3] = "DDZ";
		indicatorIds[3] = 13;
		indicatorNames[4] = GtActivity.getResString(R.string.KLine_L2BBD_MAIN);
		indicatorIds[4] = 15;
		indicatorNames[5] = GtActivity.getResString(R.string.KLine_L2BBD_RETAIL);
		indicatorIds[5] = 14;
		indicatorNames[6] = GtActivity.getResString(R.string.KLine_L2TRANC);
		indicatorIds[6] = 17;
		indicatorNames[7] = "RSI";
		indicatorIds[7] = 3;
		indicatorNames[8] = "WR";
		indicatorIds[8] = 4;
		indicatorNames[9] = "BIAS";
		indicatorIds[9] = 6;
		indicatorNames[10] = "CCI";
		indicatorIds[10] = 7;
		indicatorNames[11] = "DMA";
		indicatorIds[11] = 8;
		indicatorNames[12] = "BRAR";
		indicatorIds[12] = 9;
		indicatorNames[13] = "PSY";
		indicatorIds[13] = 10;
		
		// Sized for the seven rows that drawContent fills.
		legendItems = new NamedValue[7];
		// 帮助页的关键字，按指标类型索引
		indicatorKeys = new String[18];
		// Only ids 11 to 17 get keys, which are the same types for which the help icon is drawn
		// and a help tap is reported.
		indicatorKeys[11] = "ddx";
		indicatorKeys[12] = "ddy";
		indicatorKeys[13] = "ddz";
		indicatorKeys[14] = "sanhucc";
		indicatorKeys[15] = "zhulicc";
		indicatorKeys[16] = "bbdzijinjz";
		indicatorKeys[17] = "junliangje";
	}

	/**
	 * Draws the legend box over the left column, with each label and its value for selectedIndex,
	 * then the crosshair line through the candle and indicator areas; legendItems must be filled
	 * for every row it draws.
	 */
	private void drawLegend(Canvas canvas) {
		if (indexData == null) {
			return;
		}
		// The box gets 40 extra pixels at the bottom instead of 5 when decimalDigits is 33,
		// leaving room for the button text drawn in minuteMode.
		int top = 5;
		if (indexData.decimalDigits == 33) {
			top = 40;
		}
		
		int itemCount = priceLabels.length;
		if (hideLastLegend) {
			itemCount--;
		}
		int lineHeight = (int)paint2.getTextSize() + 2;
		// With showOpenLabel each item takes one line; otherwise it takes two, label above value.
		// For example, 7 items with lineHeight 22 give a box of 308 pixels before the bottom
		// margin.
		int height = lineHeight * (showOpenLabel ? itemCount : itemCount * 2);
		paint2.setStyle(Paint.Style.FILL);
		// Mostly opaque black, so the candles under the box stay faintly visible.
		paint2.setColor(0xDD000000);
		canvas.drawRect(0, 0, labelWidth, (int)(height) + top, paint2);
		if (minuteMode) {
			// The button area starts 10 pixels above the end of the item lines and runs 20 pixels
			// past the box; onTouchEvent tests releases against it.
			selectedTabRect.set(0, (int)(showOpenLabel ? lineHeight * priceLabels.length : lineHeight * 2 * priceLabels.length) - 10, labelWidth, (int)(height) + 20 + top);
			paint2.setColor(0xFFF2F2F2);
			canvas.drawRect(1, (int)(showOpenLabel ? lineHeight * priceLabels.length : lineHeight * 2 * priceLabels.length) + 2, labelWidth - 2, (int)(height) - 4 + top, paint2);
		} else {
			// An empty rect contains no point, so touches fall through to crosshair handling.
			selectedTabRect.set(0, 0, 0, 0);
		}
		paint2.setStyle(Paint.Style.STROKE);		
		paint2.setColor(0xFFFFFF00);
		// Anti-aliasing is off for the one-pixel yellow frame and back on for the text.
		paint2.setAntiAlias(false);
		canvas.drawRect(0, 0, labelWidth - 1, height - 2 + top, paint2);
		paint2.setAntiAlias(true);
		if (minuteMode) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setTextSize(AppConfig.mediumTextSize);
			paint.setTextAlign(Align.CENTER);
			paint.setColor(0xFF783800);			
			// The button text is centred horizontally and set in the margin below the items.
			canvas.drawText(GtActivity.getResString(R.string.KLine_Histroy_minchart), labelWidth / 2, (float)(height + (top - paint.getTextSize()) / 2 + paint.getTextSize() - 5), paint);
		}		
		for (int i = 0; i < itemCount; ++i) {
			paint2.setTextAlign(Paint.Align.LEFT);
			paint2.setColor(Color.WHITE);
			canvas.drawText(priceLabels[i], 1, (showOpenLabel ? i * lineHeight : i * lineHeight * 2) + 1 + paint2.getTextSize(), paint2);
			paint2.setTextAlign(Paint.Align.RIGHT);
			// The value colour comes from each item's order field.
			paint2.setColor(legendItems[i].order);
			
			canvas.drawText(legendItems[i].value, labelWidth - 1, ((showOpenLabel ? 1 : 2) * i + (showOpenLabel ? 0 : 1)) * lineHeight + paint2.getTextSize() + 1, paint2);
		}
		
		// Uses the same slot formula as drawCandles: with barWidth 5 and the selected point two
		// after startIndex, crossX is candleRect.left + 1 + 12 + 3. The line is drawn only when
		// crossX is right of the candle area's left edge.
		crossX = candleRect.left + 1 + ((selectedIndex - startIndex) * (barWidth + 1)) + (barWidth + 1) / 2;//选中时其值为目标Canvas的中心
		if (crossX > candleRect.left) {
			paint2.setColor(0xFFFFFFFF);
			paint2.setAntiAlias(false);
			canvas.drawLine(crossX, candleRect.top, crossX, candleRect.bottom, paint2);//绘制主图-蜡烛图区域竖线
			canvas.drawLine(crossX, indicatorRect.top, crossX, indicatorRect.bottom, paint2);//绘制附图-主图指标区域竖线
			paint2.setAntiAlias(true);
		}
	}

	/**
	 * Draws each visible point as a candle with a wick and a body, plus segments of the three
	 * moving averages, and maps prices to y inside candleRect with axisValues[0] at the top. It
	 * needs computeAxisValues to have run for the same startIndex.
	 */
	private void drawCandles(Canvas canvas) {
		if (indexData == null) {
			return;
		}
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);

		int pointCount = indexData.points.length;
		if (pointCount <= 0) {
			return;
		}
		// The y of a price comes from its distance below max, passed to
		// ValueFormat.scaledProductLong with the price span range and the pixel height axisRange;
		// the pixel taken off each side keeps the drawing inside the border.
		long max = axisValues[0];
		long range = max - axisValues[axisLabelCount - 1];
		int axisRange = candleRect.height() - 2;
		int left = candleRect.left + 1;
		int top = candleRect.top + 1;
		// Each point owns a slot barWidth + 1 pixels wide; with barWidth 5 the slot is 6 pixels
		// and the wick sits 3 pixels into it.
		int halfCandle = (barWidth + 1) / 2;
		int candleWidth = barWidth + 1;
		int end = startIndex + getVisibleCount();

		// The loop stops at the end of the visible window or at the end of the data, whichever
		// comes first.
		if ((startIndex + getVisibleCount()) < getDataLength()) {
			end = (startIndex + getVisibleCount());
		} else {
			end = pointCount;
		}

		for (int i = startIndex; i < end; i++) {
			int candleCenterX = left + halfCandle + ((i - startIndex) * candleWidth);
			int highY = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].high), range, axisRange);
			int lowY = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].low), range, axisRange);
			// The first point has no predecessor and is compared with its own close, so a flat
			// first candle takes the rising style.
			int prevClose = i > 0 ? indexData.points[i - 1].close : indexData.points[i].close;

			// For example, open 1000 and close 1000 after a previous close of 1020 draws the
			// falling style, while the same candle after a previous close of 990 draws the rising
			// style.
			boolean isUpOrFlat = indexData.points[i].close >= indexData.points[i].open;
			boolean isUpAgainstPrevDown = indexData.points[i].close >= prevClose;
			boolean isFlatCandle = indexData.points[i].close == indexData.points[i].open;

			// 收盘低于开盘，或平盘且低于前收，画阴线
			if (!isUpOrFlat || (!isUpAgainstPrevDown && isFlatCandle)) {
				paint.setColor(ColorUtil.defaultColor());
				canvas.drawLine(candleCenterX, highY, candleCenterX, lowY, paint);

				// For a falling candle the open is the higher price, so it gives the smaller y and
				// becomes the body top.
				int bodyTop = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].open), range, axisRange);
				int bodyBottom = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].close), range, axisRange);
				int bodyHeight = bodyBottom - bodyTop;
				int rectLeft = left + ((i - startIndex) * candleWidth) + 1;

				// A body of zero height is drawn as a horizontal line, so candles whose open
				// equals their close stay visible.
				if (bodyHeight == 0) {
					canvas.drawLine(rectLeft, bodyTop, rectLeft + barWidth, bodyTop, paint);
				} else {
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRect(rectLeft, bodyTop, rectLeft + barWidth, bodyTop + bodyHeight, paint);
					paint.setStyle(Paint.Style.STROKE);
				}
			} else {
				paint.setAntiAlias(false);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(ColorUtil.alternateColor());
				canvas.drawLine(candleCenterX, highY, candleCenterX, lowY, paint);

				// For a rising candle the close is on top; the body is filled black and then
				// outlined, so it looks hollow, and it is one pixel narrower than a falling body.
				int bodyTop = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].close), range, axisRange);
				int bodyBottom = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].open), range, axisRange);
				int bodyHeight = bodyBottom - bodyTop;
				int rectLeft = left + ((i - startIndex) * candleWidth) + 1;

				paint.setColor(Color.BLACK);
				if (bodyHeight == 0) {
					paint.setColor(ColorUtil.alternateColor());
					canvas.drawLine(rectLeft, bodyTop, rectLeft + barWidth, bodyTop, paint);
				} else {
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRect(rectLeft, bodyTop, rectLeft + barWidth - 1, bodyTop + bodyHeight, paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(ColorUtil.alternateColor());
					canvas.drawRect(rectLeft, bodyTop, rectLeft + barWidth - 1, bodyTop + bodyHeight, paint);
				}
			}

			// A moving-average segment runs from this candle's centre to the next one's, one slot
			// to the right, and is skipped for the last visible point and wherever the value is
			// not positive. The colours white, yellow and magenta match the header text in
			// drawContent.
			int lineCenterX = candleCenterX + barWidth + 1;
			if (indexData.points[i].ma5 > 0 && i < end - 1) {
				int y1 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].ma5), range, axisRange);
				int y2 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i + 1].ma5), range, axisRange);
				paint.setColor(0xffffffff);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(candleCenterX, y1, lineCenterX, y2, paint);
			}

			if (indexData.points[i].ma10 > 0 && i < end - 1) {
				int y1 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].ma10), range, axisRange);
				int y2 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i + 1].ma10), range, axisRange);
				paint.setColor(0xffffff00);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(candleCenterX, y1, lineCenterX, y2, paint);
			}

			if (indexData.points[i].ma20 > 0 && i < end - 1) {
				int y1 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i].ma20), range, axisRange);
				int y2 = top + (int)ValueFormat.scaledProductLong((max - indexData.points[i + 1].ma20), range, axisRange);
				paint.setColor(0xffff00ff);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawLine(candleCenterX, y1, lineCenterX, y2, paint);
			}
		}
	}

	/**
	 * Writes axisLabelCount prices down the left column, right-aligned at priceRect.right; it
	 * relies on paint2 already being right-aligned, as drawContent sets it before this call.
	 */
	private void drawPriceAxis(Canvas canvas) {
		if (indexData == null) {
			return;
		}
		int labelRight = priceRect.right;
		int labelTop = priceRect.top;
		int textSize = (int)paint2.getTextSize();
		
		// Prices are integers scaled by 10^patchVersion. For example, with patchVersion 2, a value of 1234 is
		// shown as 12.34.
		double tmp = indexData.cursor.patchVersion;
		double multiple = Math.pow(10, tmp);
		
		for (int i = 0; i < axisLabelCount; i++) {
			// The row y comes from ValueFormat.scaledProductInt with i, the last label index and
			// the column height, so the rows are spaced by label index.
			int y = labelTop + (int)ValueFormat.scaledProductInt(i, axisLabelCount - 1, priceRect.height());
			int textY = y;
			// Text is nudged to stay inside the column: with 5 labels and text size 20, label 0
			// has its baseline 22 below its row, labels 1 and 3 sit at +12 and +8, label 2 is
			// centred at +10, and label 4 ends 2 above its row.
			if (i < axisLabelCount / 2) {
				textY += 2;
			} else if (i > axisLabelCount / 2) {
				textY -= (textSize + 2);
			} else {
				textY -= textSize / 2;
			}
			if (i == 1) {
				textY -= textSize >> 1;
			} else if (i == 3) {
				textY += textSize >> 1;
			}
			
			paint2.setColor(0xffff0000);
			canvas.drawText(priceFormat.format((float) axisValues[i] / multiple), labelRight, textY + textSize, paint2);
		}
	}

	/**
	 * Makes sure the renderer for indicatorType exists, recomputes its values where the renderer
	 * has such a call, and sets its window to startIndex and getVisibleCount. Setters and touch
	 * handlers call it whenever the data, the type or the zoom changes.
	 */
	synchronized private void updateIndicator() {
		switch (indicatorType) {
		case 0:
			if (mainIndicator == null) {
				mainIndicator = new VolumeRenderer(this);
				mainIndicator.setRects(indicatorRect, indicatorLabelRect);
			}
			mainIndicator.setKLine(this);
			mainIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 1:
			if (macdIndicator == null) {
				macdIndicator = new MacdRenderer(this);
				macdIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			macdIndicator.setKLine(this);
			macdIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 2:
			if (kdjIndicator == null) {
				kdjIndicator = new KdjRenderer(this);
				kdjIndicator.setRects(indicatorRectCopy, indicatorLabelRectCopy);
			}
			kdjIndicator.compute();
			kdjIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 3:
			if (rsiIndicator == null) {
				rsiIndicator = new Rsi(this);
				rsiIndicator.setRect(indicatorRectCopy, indicatorLabelRectCopy);
			}
			rsiIndicator.recalculate();
			rsiIndicator.computeRange(startIndex, getVisibleCount());
			break;
		case 4:
			if (wrIndicator == null) {
				wrIndicator = new WilliamsRPainter(this);
				wrIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			wrIndicator.setData(this);
			wrIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 5:
			if (bollIndicator == null) {
				bollIndicator = new BollPainter(this);
				bollIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			bollIndicator.computeBoll();
			bollIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 6:
			if (biasIndicator == null) {
				biasIndicator = new Bias(this);
				biasIndicator.setRect(indicatorRectCopy, indicatorLabelRectCopy);
			}
			biasIndicator.setKLine(this);
			biasIndicator.computeRange(startIndex, getVisibleCount());
			break;
		case 7:
			if (cciIndicator == null) {
				cciIndicator = new CciPainter(this);
				cciIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			cciIndicator.computeCci(this);
			cciIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 8:
			if (dmaIndicator == null) {
				dmaIndicator = new DmaPainter(this);
				dmaIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			dmaIndicator.setData(this);
			dmaIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 9:
			if (brarIndicator == null) {
				brarIndicator = new ArBrIndicator(this);
				brarIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			brarIndicator.loadData(this);
			brarIndicator.setWindow(startIndex, getVisibleCount());
			break;
		case 10:
			if (psyIndicator == null) {
				psyIndicator = new UpRatioRenderer(this);
				psyIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			psyIndicator.setKLine(this);
			psyIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 11:
			if (ddxIndicator == null) {
				ddxIndicator = new CurveRenderer(this);
				ddxIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			ddxIndicator.computeIndicators();
			ddxIndicator.setRange(startIndex, getVisibleCount());
			break;
		case 12:
			if (ddyIndicator == null) {
				ddyIndicator = new MultiCurveIndicator(this);
				ddyIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			ddyIndicator.compute();
			ddyIndicator.setWindow(startIndex, getVisibleCount());
			break;
		case 13:
			if (ddzIndicator == null) {
				ddzIndicator = new BarIndicator(this);
				ddzIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			ddzIndicator.compute();
			ddzIndicator.setWindow(startIndex, getVisibleCount());
			break;
		case 14:
		case 15:
		case 16:
			if (l2Indicator == null) {
				l2Indicator = new BbdPainter(this);
				l2Indicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
			}
			// 14: 散户, 15: 主力, 16: BBD
			if (indicatorType == 16) {
				l2Indicator.setMode(2);
			} else if (indicatorType == 14) {
				l2Indicator.setMode(0);
			} else {
				l2Indicator.setMode(1);
			}
			l2Indicator.setRange(startIndex, getVisibleCount());
			break;
		case 17:
			if(meiBiIndicator==null){
				meiBiIndicator=new Vwap(this);
				meiBiIndicator.setRect(indicatorRectCopy,indicatorLabelRectCopy);
			}
			meiBiIndicator.recalculate();
			meiBiIndicator.computeRange(startIndex,getVisibleCount());
			break;	
		}
	}

	/**
	 * Finds the highest and lowest value among the visible highs, lows and positive moving
	 * averages, and spreads axisLabelCount evenly spaced values between them into axisValues.
	 */
	synchronized private void computeAxisValues() {
		if (indexData == null) {
			return;
		}
		// 若是第一次加载数据,此时显示最后面的数据,显示位置设置在最右边
		// 或者有添加历史数据
		// 则需要重新设置K线startIndex位置
		if (startIndex == 0 || indexData.addedCount > 0) {
			// With 300 points and 100 visible, startIndex becomes 200.
			startIndex = indexData.points.length - getVisibleCount();
		}
		int right = startIndex + getVisibleCount();

		// right is an exclusive end, clamped to the data length.
		if (right > getDataLength()) {
			right = getDataLength();
		}

		int i;
		if (right > 0) {
			int highest = indexData.points[startIndex].high;
			int lowest = indexData.points[startIndex].low;
			for (i = startIndex; i < right; i++) {
				if (indexData.points[i].high > highest) {
					highest = indexData.points[i].high;
				}
				// Zero lows and non-positive averages are skipped, so missing values do not pull
				// the axis down to 0.
				if (indexData.points[i].low < lowest && indexData.points[i].low != 0) {
					lowest = indexData.points[i].low;
				}
				
				if (indexData.points[i].ma5 < lowest && indexData.points[i].ma5 > 0) {
					lowest = indexData.points[i].ma5;
				}
				if (indexData.points[i].ma10 < lowest && indexData.points[i].ma10 > 0) {
					lowest = indexData.points[i].ma10;
				}
				if (indexData.points[i].ma20 < lowest && indexData.points[i].ma20 > 0) {
					lowest = indexData.points[i].ma20;
				}
				if (indexData.points[i].ma5 > highest) {
					highest = indexData.points[i].ma5;
				}
				if (indexData.points[i].ma10 > highest) {
					highest = indexData.points[i].ma10;
				}
				if (indexData.points[i].ma20 > highest) {
					highest = indexData.points[i].ma20;
				}
			}

			int range = highest - lowest;
			for (i = (axisLabelCount - 1); i >= 0; i--) {
				// Fills axisValues from top to bottom: index 0 is the highest price and the last
				// index is the lowest, in evenly spaced steps. For example, lowest 1000 and
				// highest 1400 with 5 labels gives 1400, 1300, 1200, 1100, 1000. The values stay
				// in raw price units and are scaled by 10^patchVersion only when drawn.
				axisValues[axisLabelCount - 1 - i] = range * i / (axisLabelCount - 1) + lowest;
			}
		}
	}

	/**
	 * Number of points, or 0 when there is no series or no point array.
	 */
	synchronized private int getDataLength() {
		if (indexData == null) {
			return 0;
		}

		return indexData.points != null ? indexData.points.length : 0;
	}

	/**
	 * Updates the active indicator, or, when the data it needs is missing, sends message 100 or
	 * 101 to the listener instead. Either way it schedules a redraw; the later setBlockData or
	 * setSource call then performs the update.
	 */
	private void refreshIndicator() {
		// L2指标需先取得对应数据
		if ((blockData == null && indicatorType >= 11 && indicatorType <= 16)) {
			listener.onMessage(100, 0);
		} else if ((source == null && indicatorType == 17)) {
			listener.onMessage(101, 0);
		} else {
		updateIndicator();
		}
		invalidateAsync();
	}

	/**
	 * True for types 11 to 17, the ones with help keys; it decides whether the help icon is drawn
	 * and whether a help tap is reported.
	 */
	private boolean isOscillatorType() {
		return indicatorType >= 11;
	}

	public final int getLabelWidth() {
		return labelWidth;
	}

	/**
	 * Maps a menu position to an indicator id and switches only when that id differs from the
	 * current type; index must fit the current indicatorIds, which shrinks to 7 entries after
	 * switchToSecondaryIndicators.
	 */
	public final void selectIndicator(int index) {
		int targetType = indicatorIds[index];
		if (targetType != indicatorType) {
			indicatorType = targetType;
			refreshIndicator();
		}
	}
	
	/**
	 * Lays the view out again if needed, then paints the background, grid, tabs, dates, candles,
	 * price axis, header values, the active indicator with its value text, and the legend when a
	 * crosshair is shown, all under the view lock. An exception while drawing is printed and ends
	 * the frame early instead of reaching the caller.
	 */
	@Override
	public final void drawContent(Canvas canvas) {
		synchronized(this) {
			if (!layoutStable)
			{
				// The candles get two thirds of the height left after three rows and the tab row,
				// and the indicator panel gets half of that. For height 800, rowHeight 24 and
				// tabHeight 30, the candles span y 24 to 488, the volume text 518 to 542, the
				// indicator 542 to 774 and the dates 776 to 798.
				int height = getHeight();
				headerRect.set(labelWidth + 1, 0, getRight(), rowHeight);
				priceRect.set(0, headerRect.bottom, labelWidth, (height - rowHeight * 3 - tabHeight) / 3 * 2 + headerRect.bottom);
				candleRect.set(labelWidth + 1, headerRect.bottom, getRight() - 1, headerRect.bottom + priceRect.height());
				tabRect.set(labelWidth, candleRect.bottom + tabPadding, candleRect.right, candleRect.bottom + tabHeight);
				volumeRect.set(labelWidth + 1, candleRect.bottom + tabHeight, getRight(), candleRect.bottom + rowHeight + tabHeight);
				indicatorLabelRect.set(0, volumeRect.bottom, labelWidth, volumeRect.bottom + priceRect.height() / 2);
				indicatorRect.set(candleRect.left, indicatorLabelRect.top, getRight() - 1, indicatorLabelRect.top + indicatorLabelRect.height());
				//此处用作记录开辟指标图的区域
				indicatorLabelRectCopy.set(indicatorLabelRect);
				indicatorRectCopy.set(indicatorRect);
				timeRect.set(volumeRect.left, indicatorRectCopy.bottom + 2, getRight(), indicatorRectCopy.bottom + rowHeight);
				chartTop = candleRect.top;
				// The volume renderer always gets the real indicator rects and is created here if
				// no earlier call needed it.
				if (mainIndicator == null) {
					mainIndicator = new VolumeRenderer(this);
				}
				mainIndicator.setRects(indicatorRect, indicatorLabelRect);
				// The help hit area matches where the icon is drawn for types 11 and up.
				helpRect.set(indicatorRect.right - helpIcon.getWidth(), indicatorRect.top, indicatorRect.right, indicatorRect.top + helpIcon.getHeight());
				
				// The add icon sits just right of the horizontal centre of the candle area; when
				// it is hidden its rect is emptied, so taps miss it.
				if (!addHidden)
					addRect.set(candleRect.left + candleRect.width() / 2 + 2, candleRect.top + 2, candleRect.left + candleRect.width() / 2 + addIcon.getWidth() + 2, candleRect.top + addIcon.getHeight() + 2);
				else
					addRect.set(0, 0, 0, 0);
				// 前几帧尺寸可能尚未稳定，重复布局
				frameCount++;
				if (frameCount > 3) {
					frameCount = 0;
					layoutStable = true;
				}
			}
			
			try {
				paint.setColor(0xff000000);
				paint.setStyle(Paint.Style.FILL);
					
				viewWidth = getWidth();					
				viewHeight = getHeight();
				
				canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
				
				paint.setAntiAlias(false);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.RED);
				// Grid: borders around the candle and indicator areas, lines at a quarter and at
				// three quarters of the candle height, a dashed middle line, and a middle line in
				// the indicator area.
				canvas.drawRect(candleRect, paint);
				canvas.drawRect(indicatorRect, paint);								
				canvas.drawLine(candleRect.left, headerRect.bottom + candleRect.height() / 4,candleRect.right, headerRect.bottom + candleRect.height() / 4, paint);			
				drawDashes(canvas, paint,candleRect.left, headerRect.bottom + candleRect.height() / 2,	candleRect.right);
				
				canvas.drawLine(candleRect.left, headerRect.bottom + candleRect.height() / 4 * 3,	candleRect.right, headerRect.bottom + candleRect.height() / 4 * 3, paint);
				canvas.drawLine(indicatorRect.left, indicatorRect.top + indicatorRect.height() / 2,	indicatorRect.right, indicatorRect.top + indicatorRect.height() / 2, paint);
				paint.setAntiAlias(true);
				
				paint2.setTextAlign(Paint.Align.LEFT);				
				paint2.setColor(0xFFFFFFFE);
				
				
				// The local tabWidth is the width of one tab after the cycle button's space,
				// this.tabWidth, is taken off; for a 500-pixel row with 60 reserved, each of the 5
				// tabs is 88 pixels wide.
				int tabWidth = (tabRect.width() - this.tabWidth) / subIndicatorNames.length;
				// The icon is rescaled to that width on each draw, and onTouchEvent divides by
				// this scaled width to find the pressed tab.
				indexIcon = Bitmap.createScaledBitmap(indexIcon, tabWidth, indexIcon.getHeight(), false);
				// Vertical offset that centres the tab text within the icon height.
				float offset=(indexIcon.getHeight()-paint.getTextSize())/2;
				for (int i = 0; i < subIndicatorNames.length; ++i) {
					paint.setTextAlign(Align.LEFT);
					canvas.drawBitmap(indexIcon, tabRect.left + i * tabWidth, tabRect.top + tabPadding, paint);
					paint.setTextAlign(Align.CENTER);
					paint.setColor(0xFFFFFFFF);
					canvas.drawText(subIndicatorNames[i], tabRect.left + i * tabWidth + tabWidth / 2, tabRect.top + paint.getTextSize() + offset, paint);
					
				}
				paint.setTextAlign(Align.RIGHT);
				// The cycle button fills the reserved space at the right end of the tab row.
				canvas.drawBitmap(cycleIcon, tabRect.right - this.tabWidth, tabRect.top + tabPadding, paint);
				paint.setTextAlign(Align.CENTER);
				paint.setColor(0xFFFFFFFF);
				canvas.drawText(GtActivity.getResString(R.string.KLine_Week), tabRect.right-this.tabWidth / 2, tabRect.top + paint.getTextSize() + offset, paint);
				paint2.setColor(Color.WHITE);
				paint2.setTextAlign(Paint.Align.LEFT);	
	
				if (indexData != null) {
					// The axis must be recomputed before anything maps prices to y, since this
					// call may also move startIndex.
					computeAxisValues();
					// Last visible index, clamped to the last point, used for the right-hand date.
					int right = startIndex + getVisibleCount() - 1;
					if (right > (getDataLength() - 1)) {
						right = getDataLength() - 1;
					}
		
					String dateLeft, dateRight;
					// 针对 分时图 处理
					if (indexData.points.length > 0) {
						// The type code of the first visible point chooses between time and date
						// formatting for both ends.
						if (indexData.points[startIndex].getTypeCode() == 33 || 
								indexData.points[startIndex].getTypeCode() == 40 || 
								indexData.points[startIndex].getTypeCode()  == 39) {
							dateLeft = ValueFormat.timeSubstring(ValueFormat.encodeTime(indexData.points[startIndex].time));
							dateRight = ValueFormat.timeSubstring(ValueFormat.encodeTime(indexData.points[right].time));
						} else {
							dateLeft = ValueFormat.dateSubstring(ValueFormat.encodeTime(indexData.points[startIndex].time));
							dateRight = ValueFormat.dateSubstring(ValueFormat.encodeTime(indexData.points[right].time));
						}
					} else {
						dateLeft = "";
						dateRight = "";
					}
					canvas.drawText(dateLeft + "", timeRect.left + 1, timeRect.top - paint2.getFontMetricsInt().ascent + 1, paint2);
					paint2.setTextAlign(Align.RIGHT);
					canvas.drawText(dateRight + "", timeRect.right - 1, timeRect.top - paint2.getFontMetricsInt().ascent + 1, paint2);
									
					if (indexData.points.length > 0) {
						try {
							drawCandles(canvas);
							drawPriceAxis(canvas);
							if (indexData != null && indexData.points.length != 0)
							{
								int x;
								float y;
								// Without a crosshair the header follows the newest point.
								if (!crosshairVisible) {
									selectedIndex = indexData.points.length - 1;
								}
								y = (int)((headerRect.height() - paint2.getTextSize()) / 2) + headerRect.top + paint2.getTextSize();//文字居中
								x = headerRect.left;

								// The same 10^patchVersion divisor used on the axis turns raw
								// averages into prices.
								double tmp = indexData.cursor.patchVersion;
								double multiple = Math.pow(10, tmp);
								// Clamped in case the series has shrunk since the index was
								// chosen.
								selectedIndex = selectedIndex > getDataLength() - 1 ? getDataLength() - 1 : selectedIndex;
								// Each value is drawn after the measured width of the text before
								// it, so the three averages sit side by side in their line
								// colours.
								String text = "M5:" + priceFormat.format(indexData.points[selectedIndex].ma5 / multiple);
								paint2.setColor(0xffffffff);
								paint2.setTextAlign(Paint.Align.LEFT);
								canvas.drawText(text, x, y, paint2);
								paint2.setColor(0xffffff00);
								canvas.drawText(" M10:" + priceFormat.format(indexData.points[selectedIndex].ma10 / multiple), x + paint2.measureText("M5:"+priceFormat.format(indexData.points[selectedIndex].ma5 / multiple)), y, paint2);
								paint2.setColor(0xffff00ff);
								canvas.drawText(" M20:" + priceFormat.format(indexData.points[selectedIndex].ma20 / multiple), x + paint2.measureText("M5:"+priceFormat.format(indexData.points[selectedIndex].ma5 / multiple) + " M10:" + priceFormat.format(indexData.points[selectedIndex].ma10 / multiple)), y, paint2);
								
								paint2.setTextAlign(Paint.Align.RIGHT);
								paint2.setColor(0xffffff00);
								// The title is right-aligned at the view's right edge.
								canvas.drawText(title, getRight() - 1, y, paint2);
							}
							
							// Baseline for indicator value text, just above the indicator area,
							// inside the volume text row.
							int y = indicatorRectCopy.top - tabPadding - 1;
							if (indicatorType!=0) {
								paint2.setAntiAlias(true);
							}
							switch (indicatorType) {
							// The volume view writes its label and the selected volume into the
							// volume row instead of using y.
							case 0:
								if (mainIndicator == null) {
									mainIndicator = new VolumeRenderer(this);
								}
								mainIndicator.setRects(indicatorRect, indicatorLabelRect);
								mainIndicator.setRange(startIndex, getVisibleCount());
								mainIndicator.draw(canvas);
								paint2.setTextAlign(Paint.Align.LEFT);
								paint2.setColor(0xff008BF8);
								canvas.drawText(GtActivity.getResString(R.string.KLine_Volume), volumeRect.left + 1, volumeRect.top - paint2.getFontMetricsInt().ascent + tabPadding, paint2);
								if (indexData != null)
									canvas.drawText(ValueFormat.formatWithUnit(indexData.points[selectedIndex].volume), volumeRect.left + 1 + paint2.measureText(GtActivity.getResString(R.string.KLine_Volume)), volumeRect.top - paint2.getFontMetricsInt().ascent + tabPadding, paint2);
								break;
							case 1:
								if (macdIndicator == null) {
									macdIndicator = new MacdRenderer(this);
								}
								macdIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								macdIndicator.setRange(startIndex, getVisibleCount());
								macdIndicator.draw(canvas);
								// A failure while writing value text is swallowed, so a missing
								// value drops only the text; the plot is already drawn.
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xffFFFFFF);
									String str = "DIF:" + macdIndicator.formatDiff(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" DEA:" + macdIndicator.formatDea(selectedIndex), volumeRect.left + 1 + paint2.measureText("DIF:" + macdIndicator.formatDiff(selectedIndex)), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" MACD:" + macdIndicator.formatMacd(selectedIndex), volumeRect.left + 1 + paint2.measureText("DIF:" + macdIndicator.formatDiff(selectedIndex) + " DEA:" + macdIndicator.formatDea(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}

								break;
							case 2:
								if (kdjIndicator == null) {
									kdjIndicator = new KdjRenderer(this);
									kdjIndicator.setRects(indicatorRectCopy, indicatorLabelRectCopy);
								}
								kdjIndicator.setRange(startIndex, getVisibleCount());
								kdjIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xffFFFFFF);
									String str = "K:" + kdjIndicator.formatK(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" D:" + kdjIndicator.formatD(selectedIndex), volumeRect.left + 1 + paint2.measureText("K:" + kdjIndicator.formatK(selectedIndex)), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" J:" + kdjIndicator.formatJ(selectedIndex), volumeRect.left + 1 + paint2.measureText("K:" + kdjIndicator.formatK(selectedIndex) + " D:" + kdjIndicator.formatD(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 3:
								if (rsiIndicator == null) {
									rsiIndicator = new Rsi(this);
									rsiIndicator.setRect(indicatorRectCopy, indicatorLabelRectCopy);
								}
								rsiIndicator.computeRange(startIndex, getVisibleCount());
								rsiIndicator.draw(canvas);

								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xffFFFFFF);
									String str = "RSI6:" + rsiIndicator.formatValues(selectedIndex)[0];
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" RSI12:" + rsiIndicator.formatValues(selectedIndex)[1], volumeRect.left + 1 + paint2.measureText("RSI6:" + rsiIndicator.formatValues(selectedIndex)[0]), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" RSI24:" + rsiIndicator.formatValues(selectedIndex)[2], volumeRect.left + 1 + paint2.measureText("RSI6:" + rsiIndicator.formatValues(selectedIndex)[0] + " RSI12:" + rsiIndicator.formatValues(selectedIndex)[1]), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 4:
								if (wrIndicator == null) {
									wrIndicator = new WilliamsRPainter(this);
									wrIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								wrIndicator.setRange(startIndex, getVisibleCount());
								wrIndicator.draw(canvas);
								
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str = "WR1:" + wrIndicator.formatShortValue(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" WR2:" + wrIndicator.formatLongValue(selectedIndex), volumeRect.left + 1 + paint2.measureText("WR1:" + wrIndicator.formatShortValue(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 5:
								if (bollIndicator == null) {
									bollIndicator = new BollPainter(this);
									bollIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								bollIndicator.setRange(startIndex, getVisibleCount());
								bollIndicator.draw(canvas);

								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xffFFFFFF);
									String str = "BOLL(26,2)M:" + bollIndicator.formatValues(selectedIndex)[0];
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" U:" + bollIndicator.formatValues(selectedIndex)[1], volumeRect.left + 1 + paint2.measureText("BOLL(26,2)M:" + bollIndicator.formatValues(selectedIndex)[0]), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" L:" + bollIndicator.formatValues(selectedIndex)[2], volumeRect.left + 1 + paint2.measureText("BOLL(26,2)M:" + bollIndicator.formatValues(selectedIndex)[0] + " U:" + bollIndicator.formatValues(selectedIndex)[1]), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 6:
								if (biasIndicator == null) {
									biasIndicator = new Bias(this);
									biasIndicator.setRect(indicatorRectCopy, indicatorLabelRectCopy);
								}
								biasIndicator.computeRange(startIndex, getVisibleCount());
								biasIndicator.draw(canvas);

								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str ="BIAS1:" + biasIndicator.formatFirst(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" BIAS2:" + biasIndicator.formatSecond(selectedIndex), volumeRect.left + 1 + paint2.measureText("BIAS1:" + biasIndicator.formatFirst(selectedIndex)), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" BIAS3:" + biasIndicator.formatThird(selectedIndex), volumeRect.left + 1 + paint2.measureText("BIAS1:" + biasIndicator.formatFirst(selectedIndex) + " BIAS2:" + biasIndicator.formatSecond(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 7:
								if (cciIndicator == null) {
									cciIndicator = new CciPainter(this);
									cciIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								cciIndicator.setRange(startIndex, getVisibleCount());
								cciIndicator.draw(canvas);

								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str ="CCI(14):" + cciIndicator.formatValue(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 8:
								if (dmaIndicator == null) {
									dmaIndicator = new DmaPainter(this);
									dmaIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								dmaIndicator.setRange(startIndex, getVisibleCount());
								dmaIndicator.draw(canvas);

								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str ="DMA(10,50,10) DDD:" + dmaIndicator.formatDif(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" AMA:" + dmaIndicator.formatDea(selectedIndex), volumeRect.left + 1 + paint2.measureText("DMA(10,50,10) DDD:" + dmaIndicator.formatDif(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 9:
								if (brarIndicator == null) {
									brarIndicator = new ArBrIndicator(this);
									brarIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								brarIndicator.setWindow(startIndex, getVisibleCount());
								brarIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str ="BR:" + brarIndicator.formatCurve1(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" AR:" + brarIndicator.formatCurve0(selectedIndex), volumeRect.left + 1 + paint2.measureText("BR:" + brarIndicator.formatCurve1(selectedIndex)), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 10:
								if (psyIndicator == null) {
									psyIndicator = new UpRatioRenderer(this);
									psyIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								psyIndicator.setRange(startIndex, getVisibleCount());
								psyIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									String str ="PSY(12):" + psyIndicator.formatRatio(selectedIndex);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 11:
								if (ddxIndicator == null) {
									ddxIndicator = new CurveRenderer(this);
									ddxIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								ddxIndicator.setRange(startIndex, getVisibleCount());
								ddxIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									// getValuesAt gives four values, shown as DDX and DDX1 to
									// DDX3, each placed after the width of the text before it.
									float []lastValues = ddxIndicator.getValuesAt(selectedIndex);
									canvas.drawText("DDX:" + priceFormat.format(lastValues[0]), volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									canvas.drawText(" DDX1:" + priceFormat.format(lastValues[1]), volumeRect.left + 1 + paint2.measureText("DDX:" + priceFormat.format(lastValues[0])), y, paint2);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" DDX2:" + priceFormat.format(lastValues[2]), volumeRect.left + 1 + paint2.measureText("DDX:" + priceFormat.format(lastValues[0])  + " DDX1:" + priceFormat.format(lastValues[1])), y, paint2);
									paint2.setColor(0xff00FF00);
									canvas.drawText(" DDX3:" + priceFormat.format(lastValues[3]), volumeRect.left + 1 + paint2.measureText("DDX:" + priceFormat.format(lastValues[0])  + " DDX1:" + priceFormat.format(lastValues[1]) + " DDX2:" + priceFormat.format(lastValues[2])), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 12:
								if (ddyIndicator == null) {
									ddyIndicator = new MultiCurveIndicator(this);
									ddyIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}		
								ddyIndicator.setWindow(startIndex,getVisibleCount());
								ddyIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									float[] ddyleng = ddyIndicator.getValues(selectedIndex);
									canvas.drawText("DDY:" + priceFormat.format(ddyleng[0]), volumeRect.left + 1, y, paint2);
									String text0 = "DDY:" + priceFormat.format(ddyleng[0]);
									paint2.setColor(0xffffff00);
									canvas.drawText(" DDY1:" + priceFormat.format(ddyleng[1]), volumeRect.left + 1 + paint2.measureText(text0), y, paint2);
									String text1 = text0 + " DDY1:" + priceFormat.format(ddyleng[1]);
									paint2.setColor(0xffff00ff);
									canvas.drawText(" DDY2:" + priceFormat.format(ddyleng[2]), volumeRect.left + 1 + paint2.measureText(text1), y, paint2);
									String text2 = text1 + " DDY2:" + priceFormat.format(ddyleng[2]);
									paint2.setColor(0xff00FF00);
									canvas.drawText(" DDY3:" + priceFormat.format(ddyleng[3]), volumeRect.left + 1 + paint2.measureText(text2), y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 13:
								if (ddzIndicator == null) {
									ddzIndicator = new BarIndicator(this); 
									ddzIndicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								ddzIndicator.setWindow(startIndex, getVisibleCount());
								ddzIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xfffffffe);
									float[] ddzValues = ddzIndicator.getValues(selectedIndex);
									canvas.drawText("DDZ:" + priceFormat.format(ddzValues[0]), volumeRect.left + 1, y, paint2);
								} catch (Exception ex) {
								}
								break;
							case 14:
							case 15:
							case 16:
								if (l2Indicator == null) {
									l2Indicator = new BbdPainter(this);
									l2Indicator.setBounds(indicatorRectCopy, indicatorLabelRectCopy);
								}
								l2Indicator.setRange(startIndex, getVisibleCount());
								l2Indicator.draw(canvas);
								try {
									// For BBD the first value is divided by 10000 before the unit
									// string is appended; for types 14 and 15 a per-type title is
									// followed by the second value, then the first value under its
									// own label.
									if (indicatorType == 16) {
										paint2.setTextAlign(Paint.Align.LEFT);
										paint2.setColor(0xffff00ff);
										long[] l2bbd = l2Indicator.getVolumePoint(selectedIndex);
										canvas.drawText("BBD: " + priceFormat.format(l2bbd[0] / 10000.0F) + GtActivity.getResString(R.string.KLine_million), volumeRect.left + 1, y, paint2);
									} else {
										String title = GtActivity.getResString(R.string.KLine_L2BBD_RETAIL);
										if (indicatorType == 15) {
											title = GtActivity.getResString(R.string.KLine_L2BBD_MAIN);
										}
										title = title + priceFormat.format(l2Indicator.getBbdPoint(selectedIndex)[1]);
										float titleOffset = paint2.measureText(title);
																			  
										paint2.setTextAlign(Paint.Align.LEFT);
										paint2.setColor(0xffFFFFFF);
										canvas.drawText(title, volumeRect.left + 1, y, paint2);
										paint2.setColor(0xffffff00);
										canvas.drawText(GtActivity.getResString(R.string.KLine_DandRiZengJianDu) + priceFormat.format(l2Indicator.getBbdPoint(selectedIndex)[0]), titleOffset + volumeRect.left, y, paint2);								
									}
								} catch (Exception ex) {
								}
								break;
							
							case 17:
								if (meiBiIndicator == null) {
									meiBiIndicator = new Vwap(this);
									meiBiIndicator.setRect(indicatorRectCopy, indicatorLabelRectCopy);
								}
								meiBiIndicator.computeRange(startIndex, getVisibleCount());
								meiBiIndicator.draw(canvas);
								try {
									paint2.setTextAlign(Paint.Align.LEFT);
									paint2.setColor(0xffFF0000);
									String str = GtActivity.getResString(R.string.KLine_MeiBiJunE) + priceFormat.format(meiBiIndicator.valuesAt(selectedIndex)[0]);
									canvas.drawText(str, volumeRect.left + 1, y, paint2);
									paint2.setColor(0xffffff00);
									String str2 =GtActivity.getResString(R.string.KLine_MeiBiJunLiang)+priceFormat.format(meiBiIndicator.valuesAt(selectedIndex)[1]);
									canvas.drawText(str2, volumeRect.left + 2 + paint2.measureText(str), y, paint2);
								} catch (Exception ex) {
								}
								break;
							default:
								break;
							}
							// Types 11 and up show the help icon in the same spot as helpRect.
							if (isOscillatorType()) {
								paint2.setTextAlign(Paint.Align.RIGHT);
								canvas.drawBitmap(helpIcon, indicatorRect.right - helpIcon.getWidth(), indicatorRect.top, paint2);
								paint2.setTextAlign(Paint.Align.LEFT);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					// Rebuilds every legend row for selectedIndex before drawLegend reads them;
					// drawLegend also sets crossX, which the indicator line below uses.
					if (crosshairVisible) {
						try {
							if (indexData != null)
							{
								String value = "";
								// 针对 分时图 处理
								if (indexData.points[selectedIndex].getTypeCode() == 33 || 
										indexData.points[selectedIndex].getTypeCode()  == 40 || 
										indexData.points[selectedIndex].getTypeCode()  == 39) {
									value += ValueFormat.timeSubstring(ValueFormat.encodeTime(indexData.points[selectedIndex].time));
								} else {
									value += ValueFormat.dateSubstring(ValueFormat.encodeTime(indexData.points[selectedIndex].time));
								}
								legendItems[0] = new NamedValue(priceLabels[0], value, Color.WHITE);

								double tmp = indexData.cursor.patchVersion;
								double multiple = Math.pow(10, tmp);
								
								// Colours compare each price with the previous point's close, or
								// with the point's own open for the first point.
								int prevClose = 0;
								if (selectedIndex > 0) {
									prevClose = (indexData.points[selectedIndex - 1].close);
								} else {
									prevClose = (indexData.points[selectedIndex].open);
								}
								
								int open = indexData.points[selectedIndex].open;
								value = priceFormat.format(open / multiple);
								legendItems[1] = new NamedValue(priceLabels[1], value, ColorUtil.compareIntColor(open, prevClose));
						

								int high = indexData.points[selectedIndex].high;
								selectedHigh = high;
								value = priceFormat.format(high / multiple);
								legendItems[2] = new NamedValue(priceLabels[2], value, ColorUtil.compareIntColor(high, prevClose));

								int low = indexData.points[selectedIndex].low;
								selectedLow=low;
								value = priceFormat.format(low / multiple);
								legendItems[3] = new NamedValue(priceLabels[3], value, ColorUtil.compareIntColor(low, prevClose));

								
								int close = indexData.points[selectedIndex].close;
								value = priceFormat.format(close / multiple);
								legendItems[4] = new NamedValue(priceLabels[4], value, ColorUtil.compareIntColor(close, prevClose));

								// The change text comes from ValueFormat.percentChange, using the
								// close and the same reference price.
								value = ValueFormat.percentChange(close, prevClose);
								legendItems[5] = new NamedValue(priceLabels[5], value, ColorUtil.compareIntColor(close, prevClose));

								// turnoverRate is divided by 100 before the percent sign is added,
								// so 256 shows as 2.56%.
								value = percentFormat.format(indexData.points[selectedIndex].turnoverRate / 100.0) + "%";
								legendItems[6] = new NamedValue(priceLabels[6], value, Color.WHITE);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						
						drawLegend(canvas);
						
						// Extends the crosshair through the indicator rect copy, which the
						// renderers draw into.
						if (crossX > candleRect.left) {
							paint2.setColor(0xFFFFFFFF);
							paint2.setAntiAlias(false);
							canvas.drawLine(crossX, indicatorRectCopy.top, crossX, indicatorRectCopy.bottom, paint2);//绘制附图指标区域竖线
							paint2.setAntiAlias(true);
						}
					}
				}
				// Drawn last, so the add icon is on top of everything else.
				if (!addHidden)
					canvas.drawBitmap(addIcon, null, addRect, paint);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Stores the series, sets minuteMode and priceFormat from its cursor, then updates the
	 * indicator and schedules a redraw; a failing update is printed and does not stop the redraw.
	 */
	public final void setIndexData(SeriesBlock data) {
		indexData = data;
		if (indexData != null && indexData.cursor != null)
		{
			// 针对 分时图 处理
			if (indexData.decimalDigits == 33 && indexData.cursor.minorVersion != 3 && indexData.cursor.minorVersion != 4 && indexData.cursor.minorVersion != 5) {
				minuteMode = true;
			} else {
				minuteMode = false;
			}
	
			// The price pattern gets one "0" per decimal digit. For example, patchVersion 3 gives
			// "0.000". Indicator values formatted with priceFormat follow the same precision.
			byte tmp = indexData.cursor.patchVersion;	
			String s="0.";
			for (int i = 0; i < tmp; i++) {			
				 s= s+"0";
			}
			priceFormat = new DecimalFormat(s); 
		}
		try {
			updateIndicator();
		} catch (Exception ex) {
			System.out.println("KLine setIndexData Exception");
			ex.printStackTrace();
		}		
		invalidateAsync();
	}
	
	/**
	 * Stores the table and updates the indicator directly, which completes a type 17 request made
	 * by refreshIndicator.
	 */
	public final void setSource(ChunkTable data) {
		source = data;
		updateIndicator();
		invalidateAsync();
	}
	
	/**
	 * Stores the data and updates the indicator directly, which completes a request for types 11
	 * to 16 made by refreshIndicator.
	 */
	public final void setBlockData(Block2 data) {
		blockData = data;
		updateIndicator();
		invalidateAsync();
	}

	/**
	 * The title appears at the right of the header on the next draw; no redraw is scheduled here.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Changes the width of the label column; the rects pick it up only at the next relayout, which
	 * runs while layoutStable is false.
	 */
	public final void setShowOpenLabel(boolean value) {
		if (value) {
			labelWidth = (int)paint2.measureText("开:10000.000");
			showOpenLabel = true;
		} else {
			showOpenLabel = false;
			labelWidth = (int)paint2.measureText("10000.000");
		}
	}

	/**
	 * Counts the whole slots of barWidth + 1 pixels in the candle area, capped by the series'
	 * pointCount; for 600 pixels, barWidth 5 gives 100 and barWidth 15 gives 37.
	 */
	public final int getVisibleCount() {
		int visible = (candleRect.width()) / (barWidth + 1);
		if (visible > indexData.pointCount) {
			return indexData.pointCount;
		} else {
			return visible;
		}
	}

	/**
	 * Takes effect at the next relayout, when addRect is set or emptied.
	 */
	public final void setAddHidden(boolean value) {
		addHidden = value;
	}

	public final int getBarWidth() {
		return barWidth;
	}

	/**
	 * A startIndex of 0 makes the next computeAxisValues jump back to the newest points.
	 */
	public final void resetScroll() {
		startIndex = 0;
		crosshairVisible = false;
	}

	public final SeriesBlock getIndexData() {
		return indexData;
	}

	public final Block2 getBlockData() {
		return blockData;
	}

	public final ChunkTable getSource() {
		return source;
	}
	
	/**
	 * Time text of the selected point, always formatted as a time, whatever its type code.
	 */
	public final String getCurrentValue() {
		return ValueFormat.timeSubstring(ValueFormat.encodeTime(indexData.points[selectedIndex].time)) + "";
	}

	/**
	 * Drops the data and the renderers for types 0 to 10, and forces a relayout, so the next
	 * series starts at the newest points with no crosshair.
	 */
	public final void clearData() {
		startIndex = 0;
		indexData = null;
		blockData = null;
		source = null;
		crosshairVisible = false;
		layoutStable = false;
		mainIndicator = null;
		bollIndicator = null;
		dmaIndicator = null;
		kdjIndicator = null;
		macdIndicator = null;
		rsiIndicator = null;
		wrIndicator = null;
		biasIndicator = null;
		cciIndicator = null;
		brarIndicator = null;
		psyIndicator = null;
	}
	
	/**
	 * Drops the data that types 11 to 17 need, so hasPendingLoad reports true again for those
	 * types.
	 */
	public final void clearCallbacks() {
		blockData = null;
		source = null;
	}
	
	public final String[] getIndicatorNames() {
		return indicatorNames;
	}
	
	/**
	 * Same condition that refreshIndicator uses to decide whether to ask the listener for data.
	 */
	public final boolean hasPendingLoad() {
		return (blockData == null && indicatorType >= 11 && indicatorType <= 16) || ((source == null && indicatorType == 17));
	}
	
	public final void refreshView() {
		refreshIndicator();
	}
	
	/**
	 * Only sets the type; nothing is recomputed or redrawn until another call does so.
	 */
	public final void setMainIndicator() {
		indicatorType = 0;
	}
	
	/**
	 * Puts KDJ and RSI on tabs 2 and 3 and shrinks the menu to the seven remaining indicators, so
	 * the positions that selectIndicator receives change meaning.
	 */
	public final void switchToSecondaryIndicators() {
		subIndicatorNames[2] = "KDJ";
		subIndicatorNames[3] = "RSI";
		subIndicatorIds[2] = 2;
		subIndicatorIds[3] = 3;
		indicatorNames = new String[7];
		indicatorIds = new int[7];
		indicatorNames[0] = "BOLL";
		indicatorIds[0] = 5;
		indicatorNames[1] = "WR";
		indicatorIds[1] = 4;
		indicatorNames[2] = "BIAS";
		indicatorIds[2] = 6;
		indicatorNames[3] = "CCI";
		indicatorIds[3] = 7;
		indicatorNames[4] = "DMA";
		indicatorIds[4] = 8;
		indicatorNames[5] = "BRAR";
		indicatorIds[5] = 9;
		indicatorNames[6] = "PSY";
		indicatorIds[6] = 10;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Sets longPressed, so that onTouchEvent ignores the following release, and starts a
	 * KLineScrollThread with the touch point.
	 */
	@Override
	public void onLongPress(MotionEvent event) {
		longPressed = true;
		(new KLineScrollThread(this, event.getX(), event.getY())).start();
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/**
	 * Set by onLongPress and cleared at the next release.
	 */
	boolean longPressed;
	/**
	 * Where the current vertical swipe started; touchDown marks that a swipe is in progress.
	 */
	private float touchStartY;
	private boolean touchDown;
	private String[] indicatorKeys;
	/**
	 * Tab index under the last press, or -1; a release counts only if it lands in the same tab.
	 */
	private int pressedTab = -1;
	private boolean helpPressed;

	/**
	 * Feeds the gesture detector, then handles the add button, the help icon, vertical-swipe zoom,
	 * tab presses, the minute button and crosshair tracking, in that order, and consumes every
	 * event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		// The add button needs both the press and the release inside it; on release it is hidden
		// and message 4 is sent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (addRect.contains((int) x, (int) y)) {
				addTouched = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (addRect.contains((int) x, (int) y) && addTouched) {
				addHidden = true;
				addTouched = false;
				addRect.set(0, 0, 0, 0);				
				listener.onMessage(4, 0);
				return true;
			}
		}
		

		// Inside the help area only the help icon handles the touch; a press followed by a release
		// reports the key for the current type when that type is 11 or higher.
		if (helpRect.contains((int) x, (int) y)) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				helpPressed = true;
			} else if(event.getAction() == MotionEvent.ACTION_UP) {
				if (helpPressed && isOscillatorType() && listener != null) {
					listener.onMessage(3, indicatorKeys[indicatorType]);
				}
				helpPressed = false;
			}
		} else if (longPressed && event.getAction() == MotionEvent.ACTION_UP) {
			longPressed = false;
		} else {
			
			if (!touchDown && event.getAction() == MotionEvent.ACTION_DOWN) {	        
				this.touchDown = true;
				touchStartY = y;
			}
			
			if (touchDown && event.getAction() == MotionEvent.ACTION_UP) {
				this.touchDown = false;
			
				// Zooming needs a swipe longer than a fifth of the view height, 160 pixels for a
				// height of 800; an upward swipe widens the bars and a downward one narrows them.
				float distY = y - touchStartY;
				// 纵向滑动超过高度的1/5时缩放K线
				if (viewHeight > 0 && viewHeight / 5 < Math.abs(distY)) {
				  if( distY < 0 ){
					zoomLevel++;
					if( zoomLevel > 3 )
						zoomLevel = 3;
				  } else if (distY > 0) {
					zoomLevel--;
					if( zoomLevel <= 0 )
						zoomLevel = 1;
				  }

				  // barWidth becomes 5, 10 or 15, and startIndex moves so the newest points stay
				  // in view.
				  barWidth = baseBarWidth * zoomLevel;

				  if (indexData != null) {
				  startIndex =    indexData.points.length -  getVisibleCount();
				  updateIndicator();
				  }
				  invalidateAsync();
				  return true;
				}
			}
			
			// The tab index is the offset into the row divided by one tab width. With 88-pixel
			// tabs, offset 400 gives 4, the last tab, which sends message 2; offset 450 gives 5,
			// past the tabs, which sends message 1. Indices 0 to 3 switch to their subIndicatorIds
			// entry when it differs.
			if (tabRect.contains((int) x, (int) y)) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pressedTab = (int)((x - tabRect.left) / indexIcon.getWidth());
					
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if ((int)(x - tabRect.left) / indexIcon.getWidth() == pressedTab) {
						if (pressedTab >= subIndicatorNames.length) {
							if (listener != null) {
								listener.onMessage(1, null);
							}
						} else if (pressedTab == subIndicatorNames.length - 1) {
							if (listener != null) {
								listener.onMessage(2, null);
							}
						} else if (indicatorType != subIndicatorIds[pressedTab]) {
							indicatorType = subIndicatorIds[pressedTab];
							refreshIndicator();
						}
					}
					pressedTab = -1;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP && crosshairVisible && selectedTabRect.contains((int) x, (int) y)) {
				if (listener != null) {
					listener.onMessage(0, indexData.points[selectedIndex].time);
				}
			} else if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
					&& y < indicatorRectCopy.bottom && !selectedTabRect.contains((int) x, (int) y)) {
				
				boolean needRedraw = false;
				if (x < candleRect.left) {
					crosshairVisible = false;
					needRedraw = true;
				} else {
					if (indexData != null) {
						int start = startIndex;
						int left = candleRect.left + 1;
						int candleWidth = barWidth + 1;
						int end = indexData.points.length;
						if ((startIndex + getVisibleCount()) < getDataLength()) {
							end = startIndex + getVisibleCount();
						}

						// 找到触点所在的K线
						for (int i = start; i < end; ++i) {
							// Picks the first candle whose slot's right edge is at or past the
							// touch: with left 101 and barWidth 5 the edges are 107, 113 and 119,
							// so x 115 selects the third visible point. Touches past the last
							// candle change nothing.
							int cx = left + ((i - start) * candleWidth) + (barWidth + 1);
							if (cx >= x) {
								selectedIndex = i;
								needRedraw = true;
								crosshairVisible = true;
								break;
							}
						}
					}
				}
				if (needRedraw) {
					invalidateAsync();
				}
			}
			// Also passed on to the base class after the local handling; its return value is
			// ignored.
			super.onTouchEvent(event);
		}
		return true;
	}
}
