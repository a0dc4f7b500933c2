/*
 * Draws an intraday minute chart as a custom view: a price line, an average-price line and
 * optional index bars on top, and a switchable lower panel below. The lower panel shows volume
 * bars, buy and sell amounts, trend-block lines, DDX bars or one of several indicator renderers.
 * setData and setTrendData store the data, derive the scales (price gridlines, volume levels,
 * value extremes) and request a redraw. drawContent then lays out the rectangles, draws the grid
 * and axis labels, and calls drawChart, drawInfo and drawLegend in that order. indicatorType is
 * the shared switch read by the drawing, scaling and touch code, while touches move a crosshair
 * whose index and text feed the legend and the indicator headers.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.AppConfig;
import app.GridCell;
import app.GtActivity;
import app.baseclass.BaseControl;

import app.quote.BlockGroup;
import app.quote.PointBlock;

import app.util.ColorUtil;
import app.util.FixedPoint;
import app.util.TextUtil;
import app.util.ValueFormat;

import meldalix.control.indicator.Bias;
import meldalix.control.indicator.KdjRenderer;
import meldalix.control.indicator.MacdRenderer;
import meldalix.control.indicator.Rsi;
import meldalix.control.indicator.UpRatioRenderer;
import meldalix.control.indicator.WilliamsRPainter;

import app.viewActivity.R;

import java.text.DecimalFormat;

/**
 * Builds on BaseControl, whose paint, listener, invalidateAsync and onTouchEvent are used
 * throughout. drawChart and loadIndicator are both synchronized on this view, so building segments
 * for a redraw and preparing a newly chosen indicator cannot run at the same time.
 */
public class MinChart extends BaseControl {
    /**
     * Minute points set by setData; while it is null every drawing method skips its data-dependent
     * work.
     */
    private PointBlock chartData;
    /**
     * Block data set by setTrendData and read only by the trend panels (types 2, 3 and 4) and
     * their header text.
     */
    private BlockGroup trendData;
    /**
     * Static, so a single decoded bitmap is shared by every instance of the chart.
     */
    private static Bitmap addIcon;

    /**
     * Set when a press starts inside addRect; the add action fires on release only if this is
     * still set.
     */
    private boolean addPressed;

    private int[][] priceSegments;//分时线,各点分数据(x1,y1,x2,y2)
    private int[][] volumeSegments;//总量,各点分数据
    private int[][] macdSegments;//均价,各点分数据
    private int[] ddYs;//委买线,各点分数据
    private int[] eYs;//委卖线,各点分数据
    /**
     * Per point, the y where the buy-minus-sell bar ends, measured from the zero line of the
     * buy/sell panel.
     */
    private int[] weichaYs;
    /**
     * DDX value per trend block, rebuilt by computeExtremes for type 2.
     */
    private float[] ddxValues;
    /**
     * Running total of ddxValues, so entry i is the sum of values 0 to i.
     */
    private float[] ddxSums;
    /**
     * ddxMax and ddxMin bound both the single values and the running sums, so bars and the
     * cumulative line share one scale.
     */
    private float ddxMax;
    private float ddxMin;
    /**
     * Extremes over priceA to priceD of every block, used to scale the four-line panel of type 4.
     */
    private long volumeMax;
    private long volumeMin;
    /**
     * Extremes of priceC + priceD per block, used to scale the single line of type 3.
     */
    private long sumMax;
    private long sumMin;
    /**
     * Open interest segments, allocated only while showOpenInterest is set.
     */
    private int[][] openInterestSegments;
    /**
     * Per point, top and bottom y of the index bar in the price area, allocated only while
     * showIndex is set.
     */
    private int[][] indexSegments;

    private final int ID_KDJ = 0;
    private final int ID_VOLUME = 1;
    private final int ID_ORDERS = 2;
    private final int ID_RSI = 3;
    private final int ID_BIAS = 4;
    private final int ID_WR = 5;
    private final int ID_PSY = 6;
    private final int ID_MACD = 7;
    private final int ID_TREND = 8;
    private final int ID_DDX = 9;
    private final int ID_MAIN = 10;
    private final int ID_SUMMARY = 11;

    /**
     * Selects what the lower panel shows: 0 volume bars, 1 buy/sell amounts, 2 DDX, 3 summed trend
     * line, 4 four trend lines, 6 to 11 the indicator renderers.
     */
    private int indicatorType = 0;

    private byte marketType;
    /**
     * Fraction of the chart width taken by the morning session when a grid cell is in use.
     */
    private float sessionScale;

    /**
     * Menu labels returned by getMenuLabels while useFullMenu is set.
     */
    private String[] menuLabelsFull = { "KDJ", "逐单资金", "买卖力道", "RSI", "BIAS", "WR", "PSY" };
    /**
     * Maps a button position in the full button row to an indicatorType; the value 5 is not drawn
     * as a type but sends a listener message instead.
     */
    private int[] indicatorIdsFull = { 0, 2, 3, 6, 5 };

    private String[] indexMenuLabelsLite;
    
    private int[] indicatorIdsLite = { 0, 6, 7, 10, 5 };
    /**
     * Maps a menu position to an indicatorType for selectIndicator, one table per menu variant.
     */
    private int[] indicatorTypesFull = { 7, 4, 1, 10, 8, 11, 9 };
    private int[] indicatorTypesLite = { 1, 8, 11, 9 };

    /**
     * Chooses between the full and lite tables for buttons, menu labels and menu types.
     */
    private boolean useFullMenu = false;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private DecimalFormat ddxFormat = new DecimalFormat("0.000");
    /**
     * When set, the bottom buttons are hidden, touches are ignored and the instrument name is
     * drawn large and translucent over the price area.
     */
    public boolean showOverlay = false;
    private String[] buttonLabels;
    private String[] buttonLabelsLite;
    /**
     * Mark positions in point slots (0 to visibleCount), drawn as "*" near the top of the price
     * area and hit-tested on tap.
     */
    private int[] marks = null;
    private boolean showIndex = false;
    private UpRatioRenderer psyIndicator;
    private Bias biasIndicator;
    private Rsi rsiIndicator;
    private KdjRenderer kdjIndicator;
    private WilliamsRPainter wrIndicator;
    private MacdRenderer macdIndicator;
    private Paint paint3 = new Paint();
    private boolean initialized = false;
    private int legendWidth = 0;
    /**
     * Layout rectangles, recomputed in drawContent: mainRect and volumeRect are the left label
     * columns, priceRect and indicatorRect the plotting areas, infoRect and timeRect text strips,
     * buttonRect the button row.
     */
    private Rect mainRect = new Rect();
    private Rect priceRect = new Rect();
    private Rect infoRect = new Rect();
    private Rect volumeRect = new Rect();
    private Rect indicatorRect = new Rect();
    private Rect timeRect = new Rect();
    private Rect buttonRect = new Rect();
    private Rect addRect = new Rect();
    /**
     * Number of horizontal price gridlines; drawInfo's label offsets for levels 1 and 3 assume it
     * is 5.
     */
    private int priceLineCount = 5;
    private int avgCount = 3;
    /**
     * Gridline prices from top to bottom, symmetric around the base price, filled by setData.
     */
    private float[] priceLevels = new float[priceLineCount];
    /**
     * maxVolume is the largest buy or sell amount and minVolume the smallest buy-minus-sell
     * difference; both start at 0 in setData, so maxVolume is never negative and minVolume never
     * positive.
     */
    private long maxVolume = 0;
    private long minVolume = 0;
    /**
     * Open interest extremes, only narrowed while showOpenInterest is set.
     */
    private long maxOpenInterest = 0;
    private long minOpenInterest = 0;
    /**
     * High and low bound of the index bars, index 0 the high and index 1 the low.
     */
    private int[] sumRange = new int[2];
    /**
     * Volume axis levels from setData, largest at index 0 and 0 at the last index; index 0 also
     * scales the volume bars.
     */
    private long[] avgPrices = new long[avgCount];
    private String[] legendTitles;
    /**
     * Number of horizontal slots; when there are more points, only the last visibleCount of them
     * are drawn.
     */
    public int visibleCount = 242;
    /**
     * Session definition picked in setMarket; startColumn, column, endRow and endColumn are used
     * as HHMM times for morning open, morning close, afternoon open and afternoon close.
     */
    private GridCell gridCell = null;
    /**
     * Set from setMarket; the value 9 switches the default cursor time to a 9:15 start with 135
     * morning minutes.
     */
    private int chartKind = 2;
    private boolean cursorActive = false;
    /**
     * Point index shown by the crosshair, the legend and the indicator headers; updated by
     * updateCursor.
     */
    private int cursorIndex = 239;
    /**
     * Legend values in order: time, price, average, change, percent change and volume, filled by
     * updateCursor.
     */
    private String[] infoTexts = new String[6];
    private Bitmap buttonBitmap = null;
    /**
     * Height of the text strips above and below the lower panel.
     */
    private int pad = AppConfig.mediumTextSize + 4;
    /**
     * Height of the button row, taken from the button bitmap in the constructor and set to 0 for
     * fullScreen or overlay mode.
     */
    private int bottomHeight = 0;
    private int buttonPad = 2;
    public boolean fullScreen = false;
    private int headerHeight = 0;
    public String title = "";
    private boolean showOpenInterest = false;
    /**
     * Read once in the constructor from the platform's scaled touch slop.
     */
    private int touchSlop;
    /**
     * Starts hidden; while hidden, addRect is empty so touches never hit it.
     */
    private boolean addIconHidden = true;
    /**
     * Position of the last press, compared on move to tell a drag from a tap on a mark.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    private boolean touchMoved = false;
    /**
     * Button index under the press, or -1 when no press is pending on the button row.
     */
    private int pressedButton = -1;
    /**
     * Session boundaries in minutes of the day; setMarks overwrites them from the grid cell before
     * converting times.
     */
    private int openMinute = 9 * 60 + 30;
    private int closeMinute = 11 * 60 + 30;
    private int afternoonOpenMinute = 13 * 60;
    private int afternoonCloseMinute = 15 * 60;

    /**
     * Prepares both text paints, loads the resource string arrays for buttons, menus and legend
     * titles, and decodes the bitmaps used by the button row and the add icon.
     */
    public MinChart(Context context, AttributeSet attrs) {
        super(context, attrs);
                
        paint3.setTextSize(AppConfig.mediumTextSize);
        paint3.setAntiAlias(true);
        buttonLabels = GtActivity.getResStringArray(R.array.MinChart_btnStringArray);
        buttonLabelsLite = GtActivity.getResStringArray(R.array.MinChart_noLV2StringArray);
        indexMenuLabelsLite = GtActivity.getResStringArray(R.array.MinChart_indexMenuNoLV2StringArray);
        legendTitles = GtActivity.getResStringArray(R.array.MinChart_Titles);
        paint.setTextSize(AppConfig.mediumTextSize);
        paint.setAntiAlias(true);
        initialized = false;
        // Width of "10000.00" in the label font, used as the width of the left label columns and
        // of the legend panel.
        legendWidth = (int) paint3.measureText("10000.00");
        fullScreen = false;
        headerHeight = 0;
        cursorActive = false;
        showOverlay = false;
        // If the button bitmap fails to load, bottomHeight stays 0 and there is no room reserved
        // for the button row.
        try {
            buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_kline_index);
            bottomHeight = buttonBitmap.getHeight() + buttonPad * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Decoded only by the first instance, since the field is static.
        if (addIcon == null) {
            addIcon = BitmapFactory.decodeResource(getResources(), R.drawable.min_add_icon);
        }
    }

    /**
     * Maps a touch x to the first point drawn at or right of it and fills infoTexts for the
     * legend. Returns false only when there is no data; otherwise it returns true, even when x
     * lies left of the price area, where it just hides the cursor.
     */
    private boolean updateCursor(float x) {
        if (chartData == null) {
            return false;
        }
        if (x < priceRect.left) {
            cursorActive = false;
        } else {
            // cursorIndex defaults to the last point, so a touch right of the line snaps to it;
            // the loop uses the same x mapping as drawChart, so the chosen index matches the drawn
            // line.
            int pointCount = chartData.pointCount;
            int displayIndex = (pointCount > visibleCount ? pointCount - visibleCount : 0);
            int drawWidth = priceRect.width() - 2;
            int startX = priceRect.left;
            cursorIndex = pointCount - 1;
            for (int pointIndex = displayIndex; pointIndex < pointCount; pointIndex++) {
                int px = startX + ((int) ValueFormat.scaledProductInt(
                        pointIndex - displayIndex, visibleCount, drawWidth));
                if (px >= x) {
                    cursorIndex = pointIndex;
                    break;
                }
            }
            cursorActive = true;
            int currentPoint = cursorIndex;
            // Any exception stops filling at that point and leaves the remaining infoTexts entries
            // from the previous touch.
            try {
                String[] cursorInfo = infoTexts;
                // session start time as HHMM, offset in minutes
                int baseHour;
                int baseMinute;
                // With a grid cell, points up to the morning length (minutes from startColumn to
                // column) count from the morning open; later points count from endRow, one less
                // because the point at the morning close takes a slot.
                if (gridCell != null) {
                    int amMinutes = TextUtil.minutesBetween(
                            gridCell.startColumn, gridCell.column);
                    if (currentPoint <= amMinutes) {
                        baseHour = gridCell.startColumn;
                        baseMinute = currentPoint;
                    } else {
                        baseHour = gridCell.endRow;
                        baseMinute = currentPoint - amMinutes - 1;
                    }
                } else {
                    // Without a grid cell, the sessions are fixed: morning from 9:30 over 120
                    // minutes (or from 9:15 over 135 when chartKind is 9), then afternoon from
                    // 13:00. Point 150 in the 9:30 case gives 150 - 120 - 1 = 29 minutes past
                    // 13:00.
                    int amTradingMinutes;
                    if (chartKind == 9) {
                        baseHour = 915;
                        amTradingMinutes = 135;
                    } else {
                        baseHour = 930;
                        amTradingMinutes = 120;
                    }
                    if (currentPoint <= amTradingMinutes) {
                        baseMinute = currentPoint;
                    } else {
                        baseHour = 1300;
                        baseMinute = currentPoint - amTradingMinutes - 1;
                    }
                }
                // Adds the minute offset to the HHMM start. For example, 930 plus 45 gives hour 9
                // and minute 30 + 45 = 75, which wraps to 10:15, and 930 plus 100 gives hour 10
                // and minute 70, which wraps to 11:10.
                int hourNumber = baseHour / 100 + baseMinute / 60;
                baseHour = baseHour % 100 + baseMinute % 60;
                if (baseHour >= 60) {
                    baseHour -= 60;
                    hourNumber++;
                }
                cursorInfo[0] = (baseHour < 10 ? hourNumber + ":0" + baseHour
                        : hourNumber + ":" + baseHour);
                String precision = priceFormat.format(
                        chartData.points[currentPoint].price);
                infoTexts[1] = precision;
                String additionalInfo = priceFormat.format(
                        chartData.points[currentPoint].avgPrice);
                infoTexts[2] = additionalInfo;
                // The change is price minus base price, shown as 0 when the point has no price.
                String temp = priceFormat.format(chartData.points[currentPoint].price > 0 ? chartData.points[currentPoint].price - chartData.basePrice : 0);
                infoTexts[3] = temp;
                float currentPrice = chartData.points[currentPoint].price;
                float referencePrice = chartData.basePrice;
                // Percent text: a zero price gives "0.00%" and a zero base "100%". Otherwise the
                // sign is written by hand and the magnitude formatted with two decimals, so base
                // 10.00 and price 10.25 give "+2.50%".
                if (currentPrice == 0) {
                    temp = "0.00%";
                } else if (referencePrice == 0) {
                    temp = "100%";
                } else if (currentPrice > referencePrice) {
                    temp = "+" + new DecimalFormat("0.00").format((currentPrice - referencePrice)
                                    / referencePrice * 100)
                            + "%";
                } else if (currentPrice < referencePrice) {
                    temp = "-" + new DecimalFormat("0.00").format((referencePrice - currentPrice)
                                    / referencePrice * 100)
                            + "%";
                } else {
                    temp = "0%";
                }
                infoTexts[4] = temp;
                temp = ValueFormat
                        .formatWithUnit(chartData.points[currentPoint].volume);
                infoTexts[5] = temp;
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Builds line segments for every visible point, then draws the price, average and index lines
     * and the lower panel for indicatorType. Types 2, 3, 4 and the renderer types return early
     * after drawing their own panel and, for renderers, their header text.
     */
    private synchronized void drawChart(Canvas canvas) {
        if (chartData == null) {
            return;
        }

        int pointCount = chartData.pointCount;

        // The vertical scale runs from priceLevels[0] at the top to the last level at the bottom,
        // and the index bars scale against the sumRange span.
        float priceSpan = priceLevels[0] - priceLevels[priceLineCount - 1];
        float topPrice = priceLevels[0];
        int indexRange = sumRange[0] - sumRange[1];

        // Index of the first drawn point; earlier points fall outside the visibleCount slots.
        int displayStart = pointCount > visibleCount ? pointCount - visibleCount
                : 0;

        int priceHeight = priceRect.height() - 2;
        int priceWidth = priceRect.width() - 2;
        int startX = priceRect.left + 1;
        int startY = priceRect.top + 1;

        // The arrays are sized to pointCount and rebuilt on every draw; only entries from
        // displayStart onward are filled, and earlier ones stay zero.
        priceSegments = new int[pointCount][4];
        volumeSegments = new int[pointCount][4];
        macdSegments = new int[pointCount][4];
        weichaYs = new int[pointCount];
        ddYs = new int[pointCount];
        eYs = new int[pointCount];

        if (showIndex) {
            indexSegments = new int[pointCount][2];
        }

        if (showOpenInterest) {
            openInterestSegments = new int[pointCount][4];
        }

        float priceRange = Math.abs(maxVolume - minVolume);
        double volumeScale = (double) indicatorRect.height() / priceRange;
        float zeroLineOffset = (float) ((priceRange - Math.abs(minVolume)) * volumeScale);
        int volumeTop = indicatorRect.top;
        int zeroLineY = volumeTop + (int) zeroLineOffset;
        // Open interest uses the middle three quarters of the lower panel, starting one eighth
        // below its top.
        int oiTop = volumeTop + indicatorRect.height() / 8;
        int oiHeight = indicatorRect.height() * 3 / 4;
        long oiRange = maxOpenInterest - minOpenInterest;

        // A single point cannot form a segment, so each line becomes a one-pixel horizontal stub
        // from startX to startX + 1 and the volume bar a vertical line at startX.
        if (pointCount == 1) {
            int offsetX = startX + 1;
            if (chartData.points[0].avgPrice != 0) {
                int avgY = startY
                        + (int) ValueFormat.scaledRatio(
                                topPrice - chartData.points[0].avgPrice,
                                priceSpan, priceHeight);
                macdSegments[0][0] = startX;
                macdSegments[0][1] = avgY;
                macdSegments[0][2] = offsetX;
                macdSegments[0][3] = avgY;
            }

            int priceY = startY
                    + (int) ValueFormat.scaledRatio(
                            topPrice - chartData.points[0].price, priceSpan,
                            priceHeight);
            priceSegments[0][0] = startX;
            priceSegments[0][1] = priceY;
            priceSegments[0][2] = offsetX;
            priceSegments[0][3] = priceY;

            // Volume bars rise from one pixel above the panel bottom, scaled against avgPrices[0],
            // the top volume level set in setData.
            int volBarY = indicatorRect.bottom - 1
                    - (int) ValueFormat.scaledProductLong(
                            chartData.points[0].volume, avgPrices[0],
                            indicatorRect.height() - 2);
            volumeSegments[0][0] = startX;
            volumeSegments[0][1] = volBarY;
            volumeSegments[0][2] = startX;
            volumeSegments[0][3] = indicatorRect.bottom - 1;

            if (showOpenInterest) {
                int oiY = oiTop
                        + (int) ValueFormat.scaledProductLong(
                                maxOpenInterest - chartData.points[0].openInterest,
                                oiRange, oiHeight);
                openInterestSegments[0][0] = startX;
                openInterestSegments[0][1] = oiY;
                openInterestSegments[0][2] = offsetX;
                openInterestSegments[0][3] = oiY;
            }

            // ddYs and eYs place buy and sell amounts measured down from maxVolume at the top.
            // weichaYs is the end of the difference bar relative to the zero line, so a negative
            // difference lands below it. With the example scale above, buy 500 maps 30 px down,
            // and a difference of -200 maps 20 px under the zero line.
            ddYs[0] = (int) ((maxVolume - chartData.points[0].buyAmount) * volumeScale)
                    + volumeTop;
            eYs[0] = (int) ((maxVolume - chartData.points[0].sellAmount) * volumeScale)
                    + volumeTop;
            weichaYs[0] = zeroLineY - (int) ((chartData.points[0].buyAmount
                    - chartData.points[0].sellAmount) * volumeScale);

            // Index bars rise from the middle line of the price area by the index value, scaled to
            // a quarter of the price height against the sumRange span.
            if (showIndex) {
                int indexHeight = (int) ValueFormat.scaledProductInt(
                        chartData.points[0].indexValue, indexRange,
                        priceHeight / 4);
                indexSegments[0][0] = startY + priceRect.height() / 2 - 1
                        - indexHeight;
                indexSegments[0][1] = startY + priceRect.height() / 2 - 1;
            }
        } else {
            // Each point idx gets the segment from itself to idx + 1, at x positions spread over
            // visibleCount slots; the last point has no successor and is handled after the loop.
            for (int idx = displayStart; idx < pointCount - 1; idx++) {
                int xLeft = startX
                        + (int) ValueFormat.scaledProductInt(idx
                                - displayStart, visibleCount, priceWidth);
                int xRight = startX
                        + (int) ValueFormat.scaledProductInt(idx + 1
                                - displayStart, visibleCount, priceWidth);
                // The average segment is filled only when both ends have a nonzero average, so
                // missing averages leave gaps.
                if (chartData.points[idx].avgPrice != 0
                        && chartData.points[idx + 1].avgPrice != 0) {
                    int avgY1 = startY
                            + (int) ValueFormat.scaledRatio(
                                    topPrice - chartData.points[idx].avgPrice,
                                    priceSpan, priceHeight);
                    int avgY2 = startY
                            + (int) ValueFormat.scaledRatio(
                                    topPrice
                                            - chartData.points[idx + 1].avgPrice,
                                    priceSpan, priceHeight);
                    macdSegments[idx][0] = xLeft;
                    macdSegments[idx][1] = avgY1;
                    macdSegments[idx][2] = xRight;
                    macdSegments[idx][3] = avgY2;
                }

                int priceY1 = startY
                        + (int) ValueFormat.scaledRatio(
                                topPrice - chartData.points[idx].price,
                                priceSpan, priceHeight);
                int priceY2 = startY
                        + (int) ValueFormat.scaledRatio(
                                topPrice - chartData.points[idx + 1].price,
                                priceSpan, priceHeight);
                priceSegments[idx][0] = xLeft;
                priceSegments[idx][1] = priceY1;
                priceSegments[idx][2] = xRight;
                priceSegments[idx][3] = priceY2;

                if (showOpenInterest) {
                    int oiY1 = oiTop
                            + (int) ValueFormat.scaledProductLong(
                                    maxOpenInterest - chartData.points[idx].openInterest,
                                    oiRange, oiHeight);
                    int oiY2 = oiTop
                            + (int) ValueFormat.scaledProductLong(
                                    maxOpenInterest - chartData.points[idx + 1].openInterest,
                                    oiRange, oiHeight);
                    openInterestSegments[idx][0] = xLeft;
                    openInterestSegments[idx][1] = oiY1;
                    openInterestSegments[idx][2] = xRight;
                    openInterestSegments[idx][3] = oiY2;
                }

                int volumeY = indicatorRect.bottom
                        - 1
                        - (int) ValueFormat
                                .scaledProductLong(
                                        chartData.points[idx].volume,
                                        avgPrices[0],
                                        indicatorRect.height() - 2);
                volumeSegments[idx][0] = xLeft;
                volumeSegments[idx][1] = volumeY;
                volumeSegments[idx][2] = xLeft;
                volumeSegments[idx][3] = indicatorRect.bottom - 1;

                ddYs[idx] = (int) ((maxVolume - chartData.points[idx].buyAmount) * volumeScale)
                        + volumeTop;
                eYs[idx] = (int) ((maxVolume - chartData.points[idx].sellAmount) * volumeScale)
                        + volumeTop;
                volumeY = (int) ((chartData.points[idx].buyAmount - (chartData.points[idx].sellAmount)) * volumeScale);
                weichaYs[idx] = zeroLineY - volumeY;
                if (showIndex) {
                    volumeY = (int) ValueFormat.scaledProductInt(
                            chartData.points[idx].indexValue,
                            indexRange, priceHeight / 4);
                    indexSegments[idx][0] = startY + priceRect.height() / 2
                            - 1 - volumeY;
                    indexSegments[idx][1] = startY + priceRect.height() / 2
                            - 1;
                }
            }

            // The last entry reuses the segment from its predecessor to itself, so its price and
            // average segments repeat those at pointCount - 2. Its volume bar sits at xRight so it
            // lands on the last slot.
            int idx = pointCount - 1;
            int xLeft = startX
                    + (int) ValueFormat.scaledProductInt(idx - 1 - displayStart,
                            visibleCount, priceWidth);
            int xRight = startX
                    + (int) ValueFormat.scaledProductInt(idx - displayStart,
                            visibleCount, priceWidth);
            if (chartData.points[idx - 1].avgPrice != 0
                    && chartData.points[idx].avgPrice != 0) {
                int avgY1 = startY
                        + (int) ValueFormat.scaledRatio(
                                topPrice - chartData.points[idx - 1].avgPrice,
                                priceSpan, priceHeight);
                int avgY2 = startY
                        + (int) ValueFormat.scaledRatio(
                                topPrice - chartData.points[idx].avgPrice,
                                priceSpan, priceHeight);
                macdSegments[idx][0] = xLeft;
                macdSegments[idx][1] = avgY1;
                macdSegments[idx][2] = xRight;
                macdSegments[idx][3] = avgY2;
            }

            int priceY1 = startY
                    + (int) ValueFormat.scaledRatio(
                            topPrice - chartData.points[idx - 1].price,
                            priceSpan, priceHeight);
            int priceY2 = startY
                    + (int) ValueFormat.scaledRatio(
                            topPrice - chartData.points[idx].price, priceSpan,
                            priceHeight);
            priceSegments[idx][0] = xLeft;
            priceSegments[idx][1] = priceY1;
            priceSegments[idx][2] = xRight;
            priceSegments[idx][3] = priceY2;

            if (showOpenInterest) {
                int oiY1 = oiTop
                        + (int) ValueFormat.scaledProductLong(
                                maxOpenInterest - chartData.points[idx - 1].openInterest,
                                oiRange, oiHeight);
                int oiY2 = oiTop
                        + (int) ValueFormat.scaledProductLong(
                                maxOpenInterest - chartData.points[idx].openInterest,
                                oiRange, oiHeight);
                openInterestSegments[idx][0] = xLeft;
                openInterestSegments[idx][1] = oiY1;
                openInterestSegments[idx][2] = xRight;
                openInterestSegments[idx][3] = oiY2;
            }

            int volumeY = indicatorRect.bottom
                    - 1
                    - (int) ValueFormat.scaledProductLong(
                            chartData.points[idx].volume, avgPrices[0],
                            indicatorRect.height() - 2);
            volumeSegments[idx][0] = xRight;
            volumeSegments[idx][1] = volumeY;
            volumeSegments[idx][2] = xRight;
            volumeSegments[idx][3] = indicatorRect.bottom - 1;

            ddYs[idx] = (int) ((maxVolume - chartData.points[idx].buyAmount) * volumeScale)
                    + volumeTop;
            eYs[idx] = (int) ((maxVolume - chartData.points[idx].sellAmount) * volumeScale)
                    + volumeTop;
            weichaYs[idx] = zeroLineY - (int) ((chartData.points[idx].buyAmount
                    - chartData.points[idx].sellAmount) * volumeScale);

            if (showIndex) {
                volumeY = (int) ValueFormat
                        .scaledProductInt(chartData.points[idx].indexValue,
                                indexRange, priceHeight / 4);
                indexSegments[idx][0] = startY + priceRect.height() / 2 - 1
                        - volumeY;
                indexSegments[idx][1] = startY + priceRect.height() / 2 - 1;
            }
        }

        // Drawing pass; anti-aliasing is off so one-pixel lines stay crisp on the pixel grid.
        if (chartData != null) {
            paint.setAntiAlias(false);
            paint.setStyle(Style.STROKE);
            int startIdx = pointCount > visibleCount ? pointCount - visibleCount
                    : 0;

            // Recomputes the zero line of the buy/sell panel with the same formula as zeroLineY
            // above.
            int centerY = priceRect.top + priceRect.height() / 2 - 1;
            float valueRange = Math.abs(maxVolume - minVolume);
            double pixelsPerUnit = (double) indicatorRect.height() / valueRange;
            float zeroOffset = (float) ((valueRange - Math.abs(minVolume)) * pixelsPerUnit);

            int zeroMarkY = indicatorRect.top + (int) zeroOffset;

            // Baseline for header text in the strip between the price and lower panels.
            float textYPos = infoRect.top - paint3.getFontMetricsInt().ascent + 1;
            for (int idx = startIdx; idx < pointCount; idx++) {
                if (showIndex) {
                    // Index bars are red when their top is at or above the middle line, and green
                    // when it is below.
                    if (indexSegments[idx][0] <= centerY) {
                        paint.setColor(Color.RED);
                    }

                    if (indexSegments[idx][0] > centerY) {
                        paint.setColor(Color.GREEN);
                    }

                    canvas.drawLine(priceSegments[idx][0],
                            indexSegments[idx][0], priceSegments[idx][0],
                            indexSegments[idx][1], paint);
                }

                paint.setColor(Color.YELLOW);

                // Average segments are drawn for idx only when idx + 1 also has an average,
                // mirroring how the segments were filled.
                if (chartData.points[idx].avgPrice != 0) {
                    if (idx != pointCount - 1
                            && chartData.points[idx + 1].avgPrice != 0) {
                        canvas.drawLine(macdSegments[idx][0],
                                macdSegments[idx][1], macdSegments[idx][2],
                                macdSegments[idx][3], paint);
                    }
                }

                paint.setColor(Color.WHITE);

                // A failure on the price line also skips this point's open interest line, but not
                // its lower-panel drawing.
                try {
                    canvas.drawLine(priceSegments[idx][0],
                            priceSegments[idx][1], priceSegments[idx][2],
                            priceSegments[idx][3], paint);

                    // Open interest is drawn in white, and only together with plain volume bars.
                    if (showOpenInterest && indicatorType == 0) {
                        canvas.drawLine(openInterestSegments[idx][0],
                                openInterestSegments[idx][1],
                                openInterestSegments[idx][2],
                                openInterestSegments[idx][3], paint);
                    }
                } catch (Exception e) {
                }

                // Type 0 draws a yellow volume bar per point.
                if (indicatorType == 0) {
                    paint.setColor(Color.YELLOW);

                    try {
                        canvas.drawLine(volumeSegments[idx][0],
                                volumeSegments[idx][1],
                                volumeSegments[idx][2],
                                volumeSegments[idx][3], paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (indicatorType == 1) {
                    try {
                        // Type 1 draws red bars when buy exceeds sell, green when sell exceeds
                        // buy, and nothing when they are equal. It then joins consecutive buy
                        // amounts with a white line and sell amounts with a yellow line.
                        long volumeDelta = (chartData.points[idx].buyAmount - chartData.points[idx].sellAmount);

                        if (volumeDelta > 0) {
                            paint.setColor(Color.RED);
                            canvas.drawLine(priceSegments[idx][0],
                                    weichaYs[idx], priceSegments[idx][0],
                                    zeroMarkY, paint);
                        } else if (volumeDelta < 0) {
                            paint.setColor(Color.GREEN);
                            canvas.drawLine(priceSegments[idx][0],
                                    weichaYs[idx], priceSegments[idx][0],
                                    zeroMarkY, paint);
                        }

                        if (idx != pointCount - 1) {
                            paint.setColor(Color.WHITE);
                            canvas.drawLine(priceSegments[idx][0], ddYs[idx],
                                    priceSegments[idx][2], ddYs[idx + 1],
                                    paint);
                            paint.setColor(Color.YELLOW);
                            canvas.drawLine(priceSegments[idx][0], eYs[idx],
                                    priceSegments[idx][2], eYs[idx + 1],
                                    paint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Paint barPaint;

            // Type 2 draws a dashed zero line, the running DDX sum as a yellow line, and each
            // value as a one-pixel bar, red above zero and cyan below.
            if (indicatorType == 2) {
                barPaint = paint;

                float barHeight = indicatorRect.height() - 2;
                int barLeft = indicatorRect.left + 1;
                int barTop = indicatorRect.top;
                int barWidth = indicatorRect.width();

                // The range adds the magnitudes of both extremes, and the zero line sits at
                // totalRange - |ddxMin| out of totalRange from the top. With ddxMax 2 and ddxMin
                // -3, the arguments are 2 out of 5.
                float totalRange = Math.abs(ddxMax) + Math.abs(ddxMin);
                int zeroY = (int) ValueFormat.scaledRatio(totalRange
                        - Math.abs(ddxMin), totalRange, barHeight);
                float zeroLineY1 = barTop + zeroY;

                barPaint.setAntiAlias(false);
                barPaint.setStyle(Style.STROKE);
                barPaint.setColor(Color.WHITE);
                drawDashes(canvas, barPaint, (int) (barLeft + 1), (int) (zeroLineY1), (int) (indicatorRect.right - 2 - barLeft));

                if (ddxValues != null) {
                    // x comes from the block index directly, without the displayStart offset used
                    // for points.
                    for (int idx = 0; idx < ddxValues.length; idx++) {
                        try {
                            float xLeft = barLeft
                                    + (int) ValueFormat.scaledProductInt(idx,
                                            visibleCount, barWidth);
                            float xRight = barLeft
                                    + (int) ValueFormat.scaledProductInt(
                                            idx + 1, visibleCount, barWidth);

                            // The cumulative line needs a next sum, so the last block draws only
                            // its bar.
                            if (idx != ddxValues.length - 1) {
                                zeroY = (int) ValueFormat.scaledRatio(ddxMax
                                        - ddxSums[idx], totalRange, barHeight);
                                float yStart = barTop + zeroY;
                                zeroY = (int) ValueFormat.scaledRatio(ddxMax
                                        - ddxSums[idx + 1], totalRange,
                                        barHeight);
                                float yEnd = barTop + zeroY;

                                barPaint.setColor(Color.YELLOW);
                                canvas.drawLine(xLeft, yStart, xRight, yEnd,
                                        barPaint);
                            }

                            float value = ddxValues[idx];
                            barPaint.setStyle(Style.FILL);

                            // Both branches turn the value into its distance from the top:
                            // totalRange - (value + |ddxMin|) for positive values, and totalRange
                            // - (|ddxMin| - |value|) otherwise, which places negative bars below
                            // the zero line.
                            if (value > 0) {
                                zeroY = (int) ValueFormat.scaledRatio(
                                        totalRange
                                                - (value + Math.abs(ddxMin)),
                                        totalRange, barHeight);
                                float barTopY = barTop + zeroY;

                                // A bar that would have zero height is stretched to two pixels so
                                // small values stay visible.
                                if (zeroLineY1 - barTopY == 0) {
                                    barTopY = zeroLineY1 - 2;
                                }

                                barPaint.setColor(Color.RED);
                                canvas.drawRect(xLeft, barTopY, xLeft + 1,
                                        zeroLineY1, barPaint);
                            } else {
                                zeroY = (int) ValueFormat.scaledRatio(
                                        totalRange
                                                - (Math.abs(ddxMin) - Math
                                                        .abs(value)),
                                        totalRange, barHeight);
                                float barEndY = barTop + zeroY;

                                barPaint.setColor(Color.CYAN);

                                if (zeroLineY1 - barEndY == 0) {
                                    barEndY = zeroLineY1 + 2;
                                }

                                canvas.drawRect(xLeft, zeroLineY1, xLeft + 1,
                                        barEndY, barPaint);
                            }

                            // The style goes back to STROKE because the same paint draws the next
                            // cumulative segment.
                            barPaint.setStyle(Style.STROKE);
                        } catch (Exception e) {
                        }
                    }
                }

                return;
            }

            // Type 4 draws four lines from the blocks, on one scale measured down from volumeMax
            // over |volumeMax| + |volumeMin|: priceA green, priceB yellow, priceC red and priceD
            // white.
            if (indicatorType == 4) {
                barPaint = paint;

                int barLeft = indicatorRect.left + 1;
                int barWidth = indicatorRect.width();

                barPaint.setAntiAlias(false);
                barPaint.setStyle(Style.STROKE);

                if (trendData != null && trendData.blocks != null) {
                    // blockEnd is the number of blocks used; the loop stops one short because each
                    // step joins a block to the next one.
                    int blockCount = trendData.blockEnd;
                    int barHeight = indicatorRect.height() - 2;
                    long trendRange = Math.abs(volumeMax) + Math.abs(volumeMin);
                    int barTop = indicatorRect.top;

                    double trendScale = (double) barHeight / trendRange;

                    for (int idx = 0; idx < blockCount - 1; idx++) {
                        try {
                            float xLeft = barLeft
                                    + (int) ValueFormat.scaledProductInt(idx,
                                            visibleCount, barWidth);
                            float xRight = barLeft
                                    + (int) ValueFormat.scaledProductInt(
                                            idx + 1, visibleCount, barWidth);

                            float yPos1 = (float) (barTop + (volumeMax - trendData.blocks[idx].priceA)
                                    * trendScale);
                            float yPos2 = (float) (barTop + (volumeMax - trendData.blocks[idx + 1].priceA)
                                    * trendScale);

                            barPaint.setColor(Color.GREEN);
                            canvas.drawLine(xLeft, yPos1, xRight, yPos2,
                                    barPaint);

                            yPos1 = (float) (barTop + (volumeMax - trendData.blocks[idx].priceB)
                                    * trendScale);
                            yPos2 = (float) (barTop + (volumeMax - trendData.blocks[idx + 1].priceB)
                                    * trendScale);

                            barPaint.setColor(Color.YELLOW);
                            canvas.drawLine(xLeft, yPos1, xRight, yPos2,
                                    barPaint);

                            yPos1 = (float) (barTop + (volumeMax - trendData.blocks[idx].priceC)
                                    * trendScale);
                            yPos2 = (float) (barTop + (volumeMax - trendData.blocks[idx + 1].priceC)
                                    * trendScale);

                            barPaint.setColor(Color.RED);
                            canvas.drawLine(xLeft, yPos1, xRight, yPos2,
                                    barPaint);

                            yPos1 = (float) (barTop + (volumeMax - trendData.blocks[idx].priceD)
                                    * trendScale);
                            yPos2 = (float) (barTop + (volumeMax - trendData.blocks[idx + 1].priceD)
                                    * trendScale);

                            barPaint.setColor(Color.WHITE);
                            canvas.drawLine(xLeft, yPos1, xRight, yPos2,
                                    barPaint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return;
            }

            // Type 3 draws priceC + priceD per block as one white line, scaled between sumMax and
            // sumMin from computeExtremes.
            if (indicatorType == 3) {
                barPaint = paint;

                int barLeft = indicatorRect.left + 1;
                int barWidth = indicatorRect.width();

                barPaint.setAntiAlias(false);
                barPaint.setStyle(Style.STROKE);

                if (trendData != null && trendData.blocks != null) {
                    int blockCount = trendData.blockEnd;
                    int barHeight = indicatorRect.height() - 2;
                    long trendRange = Math.abs(sumMax - sumMin);
                    int barTop = indicatorRect.top;

                    double trendScale = (double) barHeight / trendRange;

                    for (int idx = 0; idx < blockCount - 1; idx++) {
                        try {
                            float xLeft = barLeft
                                    + (int) ValueFormat.scaledProductInt(idx,
                                            visibleCount, barWidth);
                            float xRight = barLeft
                                    + (int) ValueFormat.scaledProductInt(
                                            idx + 1, visibleCount, barWidth);

                            long sum1 = trendData.blocks[idx].priceC + trendData.blocks[idx].priceD;
                            float yPos1 = (float) ((sumMax - (sum1)) * trendScale + barTop);

                            long sum2 = trendData.blocks[idx + 1].priceC + trendData.blocks[idx + 1].priceD;
                            float yPos2 = (float) ((sumMax - (sum2)) * trendScale + barTop);

                            barPaint.setColor(Color.WHITE);
                            canvas.drawLine(xLeft, yPos1, xRight, yPos2,
                                    barPaint);
                        } catch (Exception e) {
                        }
                    }
                }

                return;
            }

            // Renderer types create their renderer here if loadIndicator has not yet done so, then
            // draw its header. Each value starts where the measured width of all text drawn before
            // it ends.
            if (indicatorType == 6) {
                if (macdIndicator == null) {
                    macdIndicator = new MacdRenderer(this);
                    macdIndicator.setBounds(indicatorRect, volumeRect);
                }

                macdIndicator.setMinChart(this);
                macdIndicator.draw(canvas);

                try {
                    // The header is drawn in three parts with separate colours; each x offset is
                    // the measured width of the concatenated text to its left.
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(Color.WHITE);
                    
                    canvas.drawText("DIF:" + macdIndicator.formatDiff(cursorIndex), infoRect.left + 1, textYPos, paint3);
                    String difText = "DIF:" + macdIndicator.formatDiff(cursorIndex);
                    
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(" DEA:" + macdIndicator.formatDea(cursorIndex), infoRect.left + 1 + paint3.measureText(difText), textYPos, paint3);
                    String deaText = difText + " DEA:" + macdIndicator.formatDea(cursorIndex);
                    
                    paint3.setColor(Color.MAGENTA);
                    String macdText = " MACD:" + macdIndicator.formatMacd(cursorIndex);
                    float textLeft = infoRect.left + 1;
                    float macdX = textLeft + paint3.measureText(deaText);
                    canvas.drawText(macdText, macdX, textYPos, paint3);
                } catch (Exception e) {
                }

                return;
            }

            // KDJ renderer gets its rectangles again on each draw, so a changed layout is picked
            // up.
            if (indicatorType == 7) {
                if (kdjIndicator == null) {
                    kdjIndicator = new KdjRenderer(this);
                }

                kdjIndicator.setRects(indicatorRect, volumeRect);
                kdjIndicator.draw(canvas);

                try {
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(Color.WHITE);
                    canvas.drawText("K:" + kdjIndicator.formatK(cursorIndex), infoRect
                            .left + 1, textYPos, paint3);
                    
                    String kText = "K:" + kdjIndicator.formatK(cursorIndex);
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(" D:" + kdjIndicator.formatD(cursorIndex), infoRect
                            .left + 1 + paint3.measureText(kText), textYPos, paint3);
                    
                    String dText = kText + " D:" + kdjIndicator.formatD(cursorIndex);
                    paint3.setColor(Color.MAGENTA);
                    String jText = " J:" + kdjIndicator.formatJ(cursorIndex);
                    canvas.drawText(jText, infoRect.left + 1 + paint3.measureText(dText), textYPos, paint3);
                } catch (Exception e) {
                }

                return;
            }

            // BIAS header shows three values, positioned by measuring the text before each one.
            if (indicatorType == 8) {
                if (biasIndicator == null) {
                    biasIndicator = new Bias(this);
                }
             
                biasIndicator.setRect(indicatorRect, volumeRect);
                biasIndicator.draw(canvas);

                try {
                	 paint3.setTextAlign(Align.LEFT);
                     paint3.setColor(0xFFFFFFFE);
                     canvas.drawText("BIAS1:" + biasIndicator.formatFirst(cursorIndex), infoRect.left + 1, textYPos, paint3);
                     String bias1Text = "BIAS1:" + biasIndicator.formatFirst(cursorIndex);
                     paint3.setColor(Color.YELLOW);
                     canvas.drawText(" BIAS2:" + biasIndicator.formatSecond(cursorIndex), infoRect.left + 1 + paint3.measureText(bias1Text), textYPos, paint3);
                     String bias2Text = bias1Text + " BIAS2:" + biasIndicator.formatSecond(cursorIndex);
                     paint3.setColor(Color.MAGENTA);
                     String bias3Text = " BIAS3:" + biasIndicator.formatThird(cursorIndex);
                     canvas.drawText(bias3Text, infoRect.left + 1 + paint3.measureText(bias2Text), textYPos, paint3);
                } catch (Exception e) {
                }

                return;
            }

            // PSY header shows a single value at the cursor.
            if (indicatorType == 9) {
                if (psyIndicator == null) {
                    psyIndicator = new UpRatioRenderer(this);
                }

                psyIndicator.setBounds(indicatorRect, volumeRect);
                psyIndicator.draw(canvas);

                try {
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(0xFFFFFFFE);
                    canvas.drawText("PSY(12):" + psyIndicator.formatRatio(cursorIndex), infoRect.left + 1, textYPos, paint3);
                } catch (Exception e) {
                }

                return;
            }

            // RSI values come as an array of three, taken in index order for the three labels.
            if (indicatorType == 10) {
                if (rsiIndicator == null) {
                    rsiIndicator = new Rsi(this);
                }

                rsiIndicator.setRect(indicatorRect, volumeRect);
                rsiIndicator.draw(canvas);

                try {
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(Color.WHITE);
                    canvas.drawText("RSI6:" + rsiIndicator.formatValues(cursorIndex)[0], infoRect.left + 1, textYPos, paint3);
                    String rsi6Text = "RSI6:" + rsiIndicator.formatValues(cursorIndex)[0];
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(" RSI12:" + rsiIndicator.formatValues(cursorIndex)[1], infoRect.left + 1 + paint3.measureText(rsi6Text), textYPos, paint3);
                    String rsi12Text = rsi6Text + " RSI12:" + rsiIndicator.formatValues(cursorIndex)[1];
                    paint3.setColor(Color.MAGENTA);
                    String rsi24Text = " RSI24:" + rsiIndicator.formatValues(cursorIndex)[2];
                    canvas.drawText(rsi24Text, infoRect.left + 1 + paint3.measureText(rsi12Text), textYPos, paint3);
                } catch (Exception e) {
                }

                return;
            }

            // WR header shows two values, the second placed after the measured first label.
            if (indicatorType == 11) {
                if (wrIndicator == null) {
                    wrIndicator = new WilliamsRPainter(this);
                }

                wrIndicator.setBounds(indicatorRect, volumeRect);
                wrIndicator.draw(canvas);

                try {
                	paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(0xFFFFFFFE);
                    canvas.drawText("WR1:" + wrIndicator.formatShortValue(cursorIndex), infoRect.left + 1, textYPos, paint3);
                    String wr1Text = "WR1:" + wrIndicator.formatShortValue(cursorIndex);
                    paint3.setColor(Color.YELLOW);
                    String wr2Text = " WR2:" + wrIndicator.formatLongValue(cursorIndex);
                    canvas.drawText(wr2Text, infoRect.left + 1 + paint3.measureText(wr1Text), textYPos, paint3);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Turns an HHMM integer into "H:MM": 905 gives "9:05" and 1300 gives "13:00".
     */
    private static String formatTime(int code) {
        int hour = code / 100;
        int minute = code % 100;
        return minute < 10 ? hour + ":0" + minute : hour + ":" + minute;
    }

    /**
     * Draws the text that the renderers do not draw: price labels on the left, scale labels and a
     * header line for types 0 to 4, and the optional overlay name. When there is no data, it draws
     * a placeholder header instead.
     */
    private void drawInfo(Canvas canvas) {
        String tempStr;
        if (chartData != null) {
            int priceY, priceStep;
            priceStep = (int) paint3.getTextSize();
            paint3.setTextAlign(Align.RIGHT);
            int infoRight = mainRect.right;
            int infoTop = mainRect.top + 1;

            for (int i = 0; i < (priceLineCount); i++) {

                // Labels are spread evenly over mainRect. Top labels sit just under their line,
                // bottom ones just above, and the middle one is centred on it, while levels 1 and
                // 3 are shifted half a text height up and down. ColorUtil compares each level with
                // the middle (base) level to pick its colour.
                priceY = (int) ValueFormat.scaledProductInt(i, priceLineCount - 1, mainRect
                        .height());
                int comparison = ColorUtil.compareFloatColor(priceLevels[i], priceLevels[priceLineCount / 2]);

                if (i < (priceLineCount / 2)) {
                    priceY += infoTop + 2;
                } else if (i > (priceLineCount / 2)) {
                    priceY += infoTop - priceStep - 2;
                } else {
                    priceY += infoTop - priceStep / 2;
                }
                if (i == 1) {
                    priceY -= priceStep / 2;
                } else if (i == 3) {
                    priceY += priceStep / 2;
                }
                paint3.setColor(comparison);
                canvas.drawText(priceFormat.format(priceLevels[i]), infoRight,
                        priceY - paint3.getFontMetrics().ascent, paint3);
            }

            // priceY now becomes the top of the lower panel and anchors the top scale label in
            // each branch below.
            priceY = volumeRect.top;

            if (indicatorType == 0) {
                // Only avgPrices[0] at the top and avgPrices[1] at the middle are labelled,
                // matching the half-height line drawn for type 0 in drawContent; odd rows are
                // raised half a text height to centre on that line.
                for (int i = 0; i < avgCount - 1; i++) {
                    priceY = (int) ValueFormat.scaledProductInt(i, avgCount - 1, indicatorRect
                            .height())
                            + volumeRect.top
                            + 2;
                    if (i % 2 > 0) {
                        priceY -= (paint3.getTextSize() / 2);
                    }
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(ValueFormat.formatWithUnit(avgPrices[i]),
                            volumeRect.right, priceY - paint3.getFontMetrics().ascent, paint3);
                }

                paint3.setTextAlign(Align.LEFT);
                paint3.setColor(Color.YELLOW);
                // The type 0 header pairs the resource labels with chartData.endTime and
                // chartData.startTime, formatted with units.
                canvas.drawText(GtActivity.getResString(R.string.MinChart_totalvolume)
                        + ValueFormat.formatWithUnit(chartData.endTime) + " "                        
                        + GtActivity.getResString(R.string.MinChart_totalsum)
                        + ValueFormat.formatWithUnit(chartData.startTime), infoRect.left + 1,
                        infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);

                // Open interest at the cursor is added at the right of the header only while the
                // crosshair is active.
                if (showOpenInterest && cursorActive) {
                    paint3.setTextAlign(Align.RIGHT);
                    paint3.setColor(Color.WHITE);
                    canvas.drawText(GtActivity.getResString(R.string.MinChart_open_interest)
                                    + ValueFormat.formatWithUnit(chartData.points[cursorIndex].openInterest),
                            infoRect.right - 1,
                            infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                }
            } else if (indicatorType == 1) {
                // Type 1 shows the cursor point while the crosshair is active, and otherwise the
                // last point.
                int dataIndex = cursorIndex;

                if (!cursorActive) {
                    dataIndex = chartData.pointCount - 1;
                }

                paint3.setColor(Color.YELLOW);
                canvas.drawText(ValueFormat.formatWithUnit(maxVolume),
                        volumeRect.right, priceY - paint3.getFontMetrics().ascent, paint3);
                canvas.drawText(ValueFormat.formatWithUnit(minVolume),
                        volumeRect.right, volumeRect.bottom, paint3);
                paint3.setTextAlign(Align.LEFT);
                try {
                    tempStr = GtActivity.getResString(R.string.MinChart_CommissionedToBuy)
                            + ValueFormat
                                    .formatWithUnit(chartData.points[dataIndex].buyAmount);
                    paint3.setColor(Color.WHITE);
                    canvas.drawText(tempStr, infoRect.left + 1, infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(" "
                            + GtActivity.getResString(R.string.MinChart_CommissionedToSell)
                            + ValueFormat
                                    .formatWithUnit(chartData.points[dataIndex].sellAmount),
                            infoRect.left + 1 + paint3.measureText(tempStr),
                            infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                    tempStr = tempStr
                            + " "
                            + GtActivity.getResString(R.string.MinChart_CommissionedToSell)
                            + ValueFormat
                                    .formatWithUnit(chartData.points[dataIndex].sellAmount);
                    // The buy-to-sell ratio stays 0 when the sell amount is zero, which avoids
                    // dividing by it.
                    long difference = chartData.points[dataIndex].buyAmount
                            - chartData.points[dataIndex].sellAmount;
                    double ddkb = 0;

                    if (!(chartData.points[dataIndex].sellAmount == 0)) {
                        ddkb = (double) chartData.points[dataIndex].buyAmount
                                / chartData.points[dataIndex].sellAmount;
                    }

                    // The difference and ratio text turn red when buy exceeds sell; otherwise they
                    // keep the yellow set for the sell text.
                    if (difference > 0) {
                        paint3.setColor(Color.RED);
                    }

                    canvas.drawText(
                            " " + GtActivity.getResString(R.string.MinChart_weicha)
                                    + ValueFormat.formatWithUnit(difference),
                            infoRect.left + 1 + paint3.measureText(tempStr),
                            infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                    tempStr = tempStr
                            + " "
                            + GtActivity.getResString(R.string.MinChart_weicha)
                            + ValueFormat.formatWithUnit(difference);
                    canvas.drawText(
                            " "
                                    + GtActivity.getResString(R.string.MinChart_duokongbi)
                                    + priceFormat.format(ddkb), infoRect.left + 1
                                    + paint3.measureText(tempStr),
                            infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                } catch (Exception e) {
                }
            } else if (indicatorType == 2) {
                try {
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(ddxFormat.format(ddxMax), volumeRect.right,
                            priceY - paint3.getFontMetrics().ascent, paint3);
                    canvas.drawText(ddxFormat.format(ddxMin), volumeRect.right,
                            indicatorRect.bottom, paint3);
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(Color.WHITE);

                    if (ddxSums != null && ddxValues != null) {
                        // DDX arrays have blockEnd entries, which can be fewer than the points, so
                        // the cursor index is clamped to the last block.
                        int ddIndex = cursorIndex;

                        if (cursorIndex > trendData.blockEnd - 1) {
                            ddIndex = trendData.blockEnd - 1;
                        }

                        canvas.drawText("DDX:" + ddxFormat.format(ddxValues[ddIndex]),
                                infoRect.left + 1, infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);

                        float width = paint3.measureText("DDX:"
                                + ddxFormat.format(ddxValues[ddIndex]));
                        paint3.setColor(Color.YELLOW);
                        canvas.drawText(" "
                                        + GtActivity.getResString(R.string.MinChart_DDXleiji_1)
                                        + ddxFormat.format(ddxSums[ddIndex]), infoRect.left + width,
                                infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                    } else {
                        paint3.setColor(Color.YELLOW);
                        canvas.drawText(
                                GtActivity.getResString(R.string.MinChart_DDXleiji_2),
                                infoRect.left, infoRect.top - paint3.getFontMetricsInt().ascent
                                        + 1, paint3);
                    }
                } catch (Exception e) {
                }
            } else if (indicatorType == 4) {
                try {
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(ValueFormat.formatWithUnit(volumeMax),
                            volumeRect.right, priceY - paint3.getFontMetrics().ascent, paint3);
                    canvas.drawText(ValueFormat.formatWithUnit(volumeMin),
                            volumeRect.right, indicatorRect.bottom, paint3);
                    paint3.setTextAlign(Align.LEFT);
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(GtActivity.getResString(R.string.MinChart_nodata), infoRect.left,
                            infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                } catch (Exception e) {
                }
            } else if (indicatorType == 3) {
                try {
                    paint3.setColor(Color.YELLOW);
                    canvas.drawText(ValueFormat.formatWithUnit(sumMax),
                            volumeRect.right, priceY - paint3.getFontMetrics().ascent, paint3);
                    canvas.drawText(ValueFormat.formatWithUnit(sumMin),
                            volumeRect.right, indicatorRect.bottom, paint3);
                    paint3.setTextAlign(Align.LEFT);

                    // The type 3 header shows priceC + priceD for the block at the cursor, clamped
                    // to the last block like the DDX header.
                    if (trendData != null) {
                        int ddIndex = cursorIndex;

                        if (cursorIndex > trendData.blockEnd - 1) {
                            ddIndex = trendData.blockEnd - 1;
                        }

                        tempStr = GtActivity.getResString(R.string.MinChart_minchart_BBD)
                                + ValueFormat
                                        .formatWithUnit(trendData.blocks[ddIndex].priceC
                                                + trendData.blocks[ddIndex].priceD);
                        paint3.setColor(Color.YELLOW);
                        canvas.drawText(tempStr, infoRect.left + 1,
                                infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                    }
                } catch (Exception e) {
                } // BBD

            }

            // The overlay name is half-transparent white, centred on the price area.
            if (showOverlay) {
                Paint phs0 = new Paint();
                phs0.setAntiAlias(true);
                // The font is half the lower panel height less 5, capped at one eighth of the
                // price width.
                int fontSize = indicatorRect.height() / 2 - 5;

                if ((fontSize << 3) >= priceRect.width()) {
                    fontSize = priceRect.width() >> 3;
                }

                phs0.setTextSize(fontSize);
                phs0.setTextAlign(Align.CENTER);
                phs0.setColor(0x50FFFFFF);
                canvas.drawText(chartData.cursor.description + ":"
                        + chartData.cursor.signature, priceRect.left
                        + priceRect.width() / 2, priceRect.top
                        + priceRect.height() / 2 - 10, phs0);
            }
        } else {
            paint3.setTextAlign(Align.LEFT);
            paint3.setColor(Color.YELLOW);
            canvas.drawText(GtActivity.getResString(R.string.MinChart_totalvolumeandtotalsum), infoRect.left + 1,
                    infoRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
        }
    }

    /**
     * Crosshair view: a dark panel with a yellow border lists each title with its infoTexts value
     * on the row below, and a white vertical line marks cursorIndex across the price and lower
     * panels. drawContent calls it only while cursorActive is set.
     */
    private void drawLegend(Canvas canvas) {
        if (chartData != null) {
            int valueColor = 0;
            int cellHeight = (int) paint3.getTextSize() + 4;
            paint3.setStyle(Style.FILL);
            paint3.setColor(0xDD000000);
            // Panel height is two rows per title, a title row followed by a value row.
            canvas.drawRect(0, 0 + headerHeight, legendWidth, cellHeight
                    * 2 * legendTitles.length + (headerHeight + 0),
                    paint3);
            paint3.setStyle(Style.STROKE);
            paint3.setColor(Color.YELLOW);
            canvas.drawRect(0, 0 + headerHeight, legendWidth - 1,
                    cellHeight * 2 * legendTitles.length + (headerHeight + 0), paint3);

            for (int itemIndex = 0; itemIndex < legendTitles.length; itemIndex++) {
                paint3.setTextAlign(Align.LEFT);
                paint3.setColor(Color.WHITE);
                canvas.drawText(legendTitles[itemIndex], 1, (cellHeight * itemIndex * 2)
                        + (headerHeight) + 2 + paint3.getTextSize(), paint3);

                // The time is white, the average and price follow the base-price comparison
                // colour, and the last item uses a fixed colour.
                valueColor = itemIndex == 0 ? Color.WHITE
                        : itemIndex == 2 ? ColorUtil
                                .compareFloatColor(
                                        chartData.points[cursorIndex].avgPrice,
                                        chartData.basePrice)
                                : itemIndex == legendTitles.length - 1 ? 
                                        0xFF008BF8
                                        : ColorUtil.compareFloatColor(
                                                chartData.points[cursorIndex].price,
                                                chartData.basePrice);
                paint3.setTextAlign(Align.RIGHT);
                paint3.setColor(valueColor);
                // Values are right-aligned at the panel edge on the odd rows, directly under their
                // titles.
                canvas.drawText(infoTexts[itemIndex], legendWidth - 1, (1 + itemIndex * 2)
                        * cellHeight + (headerHeight) + 2
                        + paint3.getTextSize(), paint3);
            }

            // Cursor x uses the same slot mapping as drawChart, counted from the first visible
            // point.
            int lineX = priceRect.left + 1 + (int) ValueFormat.scaledProductInt(cursorIndex
                    - (chartData.pointCount > visibleCount ? chartData.pointCount - visibleCount : 0),
                    visibleCount, priceRect.width() - 2);
            paint3.setColor(Color.WHITE);
            paint3.setAntiAlias(false);
            canvas.drawLine(lineX, priceRect.top, lineX, priceRect.bottom, paint3);
            canvas.drawLine(lineX, indicatorRect.top, lineX, indicatorRect.bottom, paint3);
            paint3.setAntiAlias(true);
        }
    }

    /**
     * Scans the trend blocks to scale the current trend panel: DDX values and sums for type 2,
     * priceC + priceD extremes for type 3, and extremes over priceA to priceD for every other
     * type. It does nothing without trend data or with both counts at zero.
     */
    private void computeExtremes() {
        if (trendData != null
                && (trendData.blockEnd > 0 || trendData.count > 0)) {
            int blockCount = trendData.blockEnd;

            if (indicatorType == 2) {
                ddxValues = new float[blockCount];
                ddxSums = new float[blockCount];

                for (int idx = 0; idx < blockCount; idx++) {
                    // The DDX value per block is ratio * 100 divided by trendData.startTime.
                    ddxValues[idx] = trendData.blocks[idx].ratio * 100.0F
                            / trendData.startTime;

                    if (idx == 0) {
                        ddxSums[idx] = ddxValues[idx];
                        ddxMax = ddxValues[idx];
                        ddxMin = ddxValues[idx];
                    } else {
                        ddxSums[idx] = ddxSums[idx - 1] + ddxValues[idx];

                        if (ddxMax < ddxValues[idx]) {
                            ddxMax = ddxValues[idx];
                        }

                        if (ddxMin > ddxValues[idx]) {
                            ddxMin = ddxValues[idx];
                        }

                        // The extremes cover both the values and the running sums. For example,
                        // values 1, -3 and 2 give sums 1, -2 and 0, so ddxMax is 2 and ddxMin is
                        // -3.
                        ddxMax = Math.max(ddxMax, ddxSums[idx]);
                        ddxMin = Math.min(ddxMin, ddxSums[idx]);
                    }
                }
            } else if (indicatorType == 3) {
                // Seeds from block 0 so the loop only needs to widen the range.
                sumMax = trendData.blocks[0].priceC + trendData.blocks[0].priceD;
                sumMin = sumMax;

                for (int idx = 1; idx < blockCount; idx++) {
                    long sumValue = trendData.blocks[idx].priceC + trendData.blocks[idx].priceD;

                    sumMax = Math.max(sumMax, sumValue);
                    sumMin = Math.min(sumMin, sumValue);
                }
            } else {
                // Seeds with blocks[0].priceC; the loop starts at 0 again and widens the range
                // with all four fields.
                volumeMax = trendData.blocks[0].priceC;
                volumeMin = volumeMax;

                for (int idx = 0; idx < blockCount; idx++) {
                    if (volumeMax < trendData.blocks[idx].priceC) {
                        volumeMax = trendData.blocks[idx].priceC;
                    }

                    if (volumeMin > trendData.blocks[idx].priceC) {
                        volumeMin = trendData.blocks[idx].priceC;
                    }

                    if (volumeMax < trendData.blocks[idx].priceD) {
                        volumeMax = trendData.blocks[idx].priceD;
                    }

                    if (volumeMin > trendData.blocks[idx].priceD) {
                        volumeMin = trendData.blocks[idx].priceD;
                    }

                    if (volumeMax < trendData.blocks[idx].priceA) {
                        volumeMax = trendData.blocks[idx].priceA;
                    }

                    if (volumeMin > trendData.blocks[idx].priceA) {
                        volumeMin = trendData.blocks[idx].priceA;
                    }

                    if (volumeMax < trendData.blocks[idx].priceB) {
                        volumeMax = trendData.blocks[idx].priceB;
                    }

                    if (volumeMin > trendData.blocks[idx].priceB) {
                        volumeMin = trendData.blocks[idx].priceB;
                    }
                }
            }
        }
    }

    /**
     * Prepares the lower panel for indicatorType before the next draw. Type 4 recomputes the trend
     * extremes, or sends listener message 100 when there is no trend data. Renderer types are
     * created if needed, given indicatorRect and volumeRect, and bound to or recomputed from this
     * view; other types need nothing here.
     */
    private synchronized void loadIndicator() {
        switch (indicatorType) {
        case 4:

            if (trendData == null) {
                if (listener != null) {
                    listener.onMessage(100, 0);
                }
                break;
            }

            computeExtremes();
            break;
        case 6:
            if (macdIndicator == null) {
                macdIndicator = new MacdRenderer(this);
            }

            macdIndicator.setBounds(indicatorRect, volumeRect);
            macdIndicator.setMinChart(this);
            break;
        case 7:
            if (kdjIndicator == null) {
                kdjIndicator = new KdjRenderer(this);
            }

            kdjIndicator.setRects(indicatorRect, volumeRect);
            kdjIndicator.compute();
            break;
        case 8:
            // Bias gets its rectangles only when first created; drawChart sets them again before
            // every draw.
            if (biasIndicator == null) {
                biasIndicator = new Bias(this);
                biasIndicator.setRect(indicatorRect, volumeRect);
            }

            biasIndicator.setMinChart(this);
            break;
        case 9:
            if (psyIndicator == null) {
                psyIndicator = new UpRatioRenderer(this);
            }

            psyIndicator.setBounds(indicatorRect, volumeRect);
            psyIndicator.setMinChart(this);
            break;
        case 10:
            if (rsiIndicator == null) {
                rsiIndicator = new Rsi(this);
            }

            rsiIndicator.setRect(indicatorRect, volumeRect);
            rsiIndicator.recalculate();
            break;
        case 11:
            if (wrIndicator == null) {
                wrIndicator = new WilliamsRPainter(this);
            }

            wrIndicator.setBounds(indicatorRect, volumeRect);
            wrIndicator.setData(this);
            break;
        default:
            break;
        }
    }

    /**
     * Returns to plain volume bars and drops all data, so the next setData starts fresh.
     */
    public final void reset() {
        indicatorType = 0;
        clearData();
    }

    /**
     * Picks the session layout for a market: chartKind takes size, and open interest is shown for
     * modes 3, 4, 5 and 7. The first entry in AppConfig.recentStocks whose row equals the mode
     * supplies visibleCount, the session times and sessionScale; without a match, the default 242
     * points and fixed times apply.
     */
    public final void setMarket(byte size, byte mode) {
        cursorActive = false;
        chartKind = size;
        marketType = mode;

        if (marketType == 7 || marketType == 3
                || marketType == 4 || marketType == 5) {
            showOpenInterest = true;
        } else {
            showOpenInterest = false;
        }

        // The loop returns on the first match, so later entries with the same row are never used.
        int favoriteCount = AppConfig.recentStocks.size();

        if (favoriteCount > 0) {
            for (int i = 0; i < favoriteCount; i++) {
                GridCell favoriteCell = (GridCell) AppConfig.recentStocks.elementAt(i);

                if (marketType == favoriteCell.row) {
                    visibleCount = favoriteCell.cellSize;
                    gridCell = favoriteCell;
                    // Morning minutes divided by visibleCount gives the fraction of the width
                    // where the session break line and the middle time label go; 120 minutes over
                    // 242 slots gives about 0.496.
                    sessionScale = (float) (TextUtil.minutesBetween(
                            gridCell.startColumn, gridCell.column))
                            / visibleCount;

                    return;
                }
            }
        }

        // Falls back to the fixed sessions used by updateCursor and the default time labels.
        gridCell = null;
        visibleCount = 242;
    }

    /**
     * Unlike selectIndicator, this neither calls loadIndicator nor requests a redraw.
     */
    public final void setChartType(int id) {
        indicatorType = id;
    }

    /**
     * Draws the whole view: the layout, background, grid, buttons, marks, time labels, then chart,
     * info and legend, and in fullScreen mode a title bar on top.
     */
    @Override
    public final void drawContent(Canvas canvas) {
        // The layout is derived from the view size whenever initialized is false. fullScreen
        // reserves a 30 px title bar and drops the buttons, and showOverlay also drops the
        // buttons.
        if (!initialized) {
            int heightValue = getHeight();
            int widthValue = getWidth();

            if (fullScreen) {
                headerHeight = 30;
                heightValue -= headerHeight;
                bottomHeight = 0;
            }

            if (showOverlay) {
                bottomHeight = 0;
            }

            // For example, height 600, pad 24 and bottomHeight 40 leave 512; integer division
            // gives 512 / 3 * 2 = 340, so mainRect ends 340 px below headerHeight. The lower panel
            // is half the main height.
            mainRect.set(0, headerHeight + 1, legendWidth, headerHeight
                    + (heightValue - pad * 2 - bottomHeight) / 3 * 2);
            priceRect.set(legendWidth + 1, headerHeight + 1, widthValue - 1,
                    headerHeight + mainRect.height());
            infoRect.set(legendWidth + 1, priceRect.bottom, getWidth(),
                    priceRect.bottom + pad);
            volumeRect.set(0, infoRect.bottom, legendWidth, infoRect.bottom
                    + (mainRect.height()) / 2);
            indicatorRect.set(priceRect.left, volumeRect.top, widthValue - 1,
                    volumeRect.top + volumeRect.height());
            timeRect.set(infoRect.left, indicatorRect.bottom, widthValue,
                    indicatorRect.bottom + pad);

            if (!fullScreen) {
                buttonRect.set(0, timeRect.bottom, widthValue, timeRect.bottom
                        + bottomHeight);
            }

            // The add icon sits just right of the middle of the price area; when hidden, addRect
            // is empty so touches never hit it.
            if (!addIconHidden) {
                addRect.set(priceRect.left + priceRect.width() / 2 + 2,
                        priceRect.top + 2, priceRect.left + priceRect.width()
                                / 2 + addIcon.getWidth() + 2, priceRect.top
                                + addIcon.getHeight() + 2);
            } else {
                addRect.set(0, 0, 0, 0);
            }
        }

        try {
            paint.setColor(Color.BLACK);
            paint.setStyle(Style.FILL);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setAntiAlias(false);
            paint.setStyle(Style.STROKE);
            paint.setColor(Color.RED);

            // Frames and quarter lines of the price area; the middle line is doubled, one pixel
            // apart.
            canvas.drawRect(priceRect, paint);
            canvas.drawRect(indicatorRect, paint);

            canvas.drawLine(priceRect.left, priceRect.top + priceRect.height()
                    / 4, priceRect.right, priceRect.top + priceRect.height() / 4,
                    paint);

            canvas.drawLine(priceRect.left, priceRect.top + priceRect.height()
                    / 2, priceRect.right, priceRect.top + priceRect.height() / 2,
                    paint);
            canvas.drawLine(priceRect.left, priceRect.top + priceRect.height()
                    / 2 + 1, priceRect.right, priceRect.top
                    + priceRect.height() / 2 + 1, paint);
            canvas.drawLine(priceRect.left, priceRect.top + priceRect.height()
                    / 4 * 3, priceRect.right, priceRect.top
                    + priceRect.height() / 4 * 3, paint);

            // The middle line of the lower panel is solid for volume bars, dashed for renderer
            // types 7 to 11, and absent otherwise.
            if (indicatorType == 0) {
                canvas.drawLine(indicatorRect.left, indicatorRect.top
                        + indicatorRect.height() / 2, indicatorRect.right,
                        indicatorRect.top + indicatorRect.height() / 2,
                        paint);
            } else if (indicatorType == 11 
                    || indicatorType == 10 || indicatorType == 9
                    || indicatorType == 8 || indicatorType == 7) {
                drawDashes(canvas, paint, indicatorRect.left, indicatorRect.top + indicatorRect.height() / 2, indicatorRect.width());
            }

            // The session break line sits at sessionScale of the width with a grid cell, and at
            // the middle for the fixed layout.
            if (gridCell != null) {
                canvas.drawLine(priceRect.left + priceRect.width()
                        * sessionScale, priceRect.top, priceRect.left
                        + priceRect.width() * sessionScale, priceRect.bottom,
                        paint);
                canvas.drawLine(priceRect.left + priceRect.width()
                        * sessionScale, indicatorRect.top, priceRect.left
                        + priceRect.width() * sessionScale,
                        indicatorRect.bottom, paint);
            } else {
                canvas.drawLine(priceRect.left + priceRect.width() / 2,
                        priceRect.top, priceRect.left + priceRect.width() / 2,
                        priceRect.bottom, paint);
                canvas.drawLine(priceRect.left + priceRect.width() / 2,
                        indicatorRect.top, priceRect.left + priceRect.width()
                                / 2, indicatorRect.bottom, paint);
            }

            paint.setAntiAlias(true);

            if (!fullScreen && !showOverlay) {
                String[] labels;
                int labelWidth;
                if (useFullMenu) {
                    labels = buttonLabels;
                    labelWidth = buttonRect.width() / labels.length;
                } else {
                    labels = buttonLabelsLite;
                    labelWidth = buttonRect.width() / labels.length;
                }

                // The button bitmap is rescaled to one label's width on each draw. onTouchEvent
                // divides touch x by this width to find the button, so hit testing matches the
                // drawn buttons only after a draw.
                buttonBitmap = Bitmap.createScaledBitmap(buttonBitmap,
                        labelWidth, buttonBitmap.getHeight(), false);

                // Vertical offset that centres the label text on the bitmap.
                float textY = (buttonBitmap.getHeight() - paint.getTextSize()) / 2;

                for (int i = 0; i < labels.length; i++) {
                    paint.setTextAlign(Align.LEFT);
                    canvas.drawBitmap(buttonBitmap, buttonRect.left + i
                            * labelWidth, buttonRect.top + buttonPad,
                            paint);
                    paint.setTextAlign(Align.CENTER);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(labels[i], buttonRect.left + i * labelWidth
                            + labelWidth / 2, buttonRect.top
                            + paint.getTextSize() + textY, paint);
                }
            }

            if (marks != null) {
                paint.setColor(0xFFAAAA00);

                // Marks map slot positions to x, clamped between 5 px past legendWidth and 10 px
                // before the right edge. onTouchEvent repeats this mapping for hit testing, so
                // both must change together.
                for (int i = 0; i < marks.length; i++) {
                    int x = priceRect.left + marks[i] * priceRect.width() / visibleCount;

                    if (x < legendWidth + 5) {
                        x = legendWidth + 5;
                    }

                    if (x > priceRect.right - 10) {
                        x = priceRect.right - 10;
                    }

                    canvas.drawText("*", x, priceRect.top
                            + AppConfig.mediumTextSize + 5, paint);
                }
            }

            // Mode 6 adds a translucent localized watermark in the lower right of the price area.
            if (marketType == 6) {
                Paint sidePaint = new Paint();
                sidePaint.setColor(0x50FFFFFF);
                sidePaint.setTextSize(paint.getTextSize() * 2);
                sidePaint.setTextAlign(Align.RIGHT);
                canvas.drawText(GtActivity.localize(AppConfig.watermark),
                        priceRect.right - paint.getTextSize(), priceRect.bottom
                                - paint.getTextSize(), sidePaint);
            }

            paint3.setColor(Color.RED);
            paint3.setTextAlign(Align.LEFT);

            // Time labels with a grid cell: morning open at the left, morning close and afternoon
            // open at the session break, and afternoon close at the right.
            if (gridCell != null) {
                canvas.drawText(formatTime(gridCell.startColumn), timeRect.left + 1,
                        timeRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                paint3.setTextAlign(Align.CENTER);
                canvas.drawText(formatTime(gridCell.column) + "/" + formatTime(gridCell.endRow),
                        legendWidth + priceRect.width() * sessionScale,
                        timeRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
                paint3.setTextAlign(Align.RIGHT);
                canvas.drawText(formatTime(gridCell.endColumn), getWidth() - 1,
                        timeRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
            } else {
                canvas.drawText("9:30", timeRect.left + 1, timeRect.top - paint3.getFontMetricsInt().ascent
                        + 1, paint3);
                paint3.setTextAlign(Align.CENTER);
                canvas.drawText("13:00", timeRect.left + timeRect.width() / 2,
                        timeRect.top - paint3.getFontMetricsInt().ascent + 1,
                        paint3);
                paint3.setTextAlign(Align.RIGHT);
                canvas.drawText("15:00", timeRect.right - 1,
                        timeRect.top - paint3.getFontMetricsInt().ascent + 1, paint3);
            }

            // The order matters: drawChart builds the segments and the renderer headers, drawInfo
            // draws labels over them, and the legend comes last so it covers the chart.
            drawChart(canvas);
            drawInfo(canvas);

            if (cursorActive) {
                drawLegend(canvas);
            }

            if (fullScreen) {
                paint.setStyle(Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawRect(0, 0, getRight() - 1, getBottom() - 1, paint);
                paint.setStyle(Style.FILL);
                paint.setColor(0xFF603012);
                canvas.drawRect(1, 1, getRight() - 1, 28, paint);

                Paint titlePaint = new Paint();
                titlePaint.setAntiAlias(true);
                titlePaint.setTextSize(AppConfig.smallTextSize);
                titlePaint.setTextAlign(Align.CENTER);
                titlePaint.setColor(Color.WHITE);
                canvas.drawText(title + GtActivity.getResString(R.string.MinChart_minchart), getWidth() / 2,
                        (30 - titlePaint.getTextSize()) / 2 + titlePaint.getTextSize() - 2,
                        titlePaint);
            }

            if (!addIconHidden) {
                canvas.drawBitmap(addIcon, null, addRect, paint);
            }
        } catch (Exception e) {
            // Any exception ends the rest of this draw.
            e.printStackTrace();
        }
    }

    /**
     * Stores the points and derives the price gridlines, number format, index range, volume levels
     * and buy/sell extremes from the visible window. Zero prices are replaced inside the points,
     * exceptions are swallowed, and a redraw is requested in every case.
     */
    public final void setData(PointBlock points, long firstPrice, long lastPrice) {
        chartData = points;

        // The labelled block lets the no-data case jump past the calculations straight to the
        // redraw.
        compute: {
            try {
                if (chartData != null) {
                    maxOpenInterest = 0;
                    minOpenInterest = Long.MAX_VALUE;
                    maxVolume = 0;
                    minVolume = 0;
                    long volumePeak = 2;
                    int pointCount = chartData.pointCount;
                    int indexLow = 0;
                    float basePrice = chartData.basePrice;

                    // Without a base price, the first point's price serves as the base; with no
                    // points there is nothing to scale.
                    if (basePrice == 0) {
                        if (pointCount <= 0) {
                            break compute;
                        }
                        basePrice = chartData.points[0].price;
                    }

                    // patchVersion sets the number of decimal places, so 3 gives the pattern
                    // "0.000".
                    byte precisionDigits = chartData.cursor.patchVersion;
                    String precision = "0.";

                    for (int digit = 0; digit < precisionDigits; digit++) {
                        precision += "0";
                    }

                    priceFormat = new DecimalFormat(precision);
                    // Starting one hundredth either side of the base keeps the span nonzero when
                    // every price equals the base.
                    float high = 0.01F + basePrice;
                    float low = basePrice - 0.01F;
                    int pointIndex = pointCount > visibleCount ? pointCount - visibleCount : 0;
                    int indexHigh = 0;

                    for (; pointIndex < pointCount; pointIndex++) {
                        // Zero prices are filled with the previous price (or the base for point 0)
                        // inside the shared PointBlock, so later draws and the cursor see the
                        // filled value.
                        if (chartData.points[pointIndex].price == 0) {
                            chartData.points[pointIndex].price = (pointIndex == 0) ? basePrice
                                    : chartData.points[pointIndex - 1].price;
                        }

                        high = Math.max(chartData.points[pointIndex].price, high);
                        high = Math.max(chartData.points[pointIndex].avgPrice, high);
                        low = Math.min(chartData.points[pointIndex].price, low);

                        // Averages of zero are kept out of the low so that missing averages do not
                        // drag the scale down to zero.
                        if (chartData.points[pointIndex].avgPrice > 0) {
                            low = Math.min(chartData.points[pointIndex].avgPrice, low);
                        }

                        volumePeak = Math.max(chartData.points[pointIndex].volume, volumePeak);
                        indexHigh = Math.max(chartData.points[pointIndex].indexValue, indexHigh);
                        indexLow = Math.min(chartData.points[pointIndex].indexValue, indexLow);
                        maxVolume = Math.max(chartData.points[pointIndex].buyAmount, maxVolume);
                        maxVolume = Math.max(chartData.points[pointIndex].sellAmount, maxVolume);
                        minVolume = Math.min(chartData.points[pointIndex].buyAmount
                                        - chartData.points[pointIndex].sellAmount,
                                minVolume);

                        if (showOpenInterest) {
                            maxOpenInterest = Math.max(chartData.points[pointIndex].openInterest, maxOpenInterest);
                            minOpenInterest = Math.min(chartData.points[pointIndex].openInterest, minOpenInterest);
                        }
                    }

                    // The index range is fixed at plus and minus 100 while all values stay inside
                    // it, and otherwise uses the actual extremes; both bounds include 0 because
                    // the scan starts from 0.
                    if (indexHigh < 100 && indexLow > -100) {
                        sumRange[0] = 100;
                        sumRange[1] = -100;
                    } else {
                        sumRange[0] = indexHigh;
                        sumRange[1] = indexLow;
                    }

                    // firstPrice and lastPrice are scaled down by 10000 and can only widen the
                    // high and the low.
                    if (firstPrice > 0) {
                        high = Math.max(firstPrice / 10000.0F, high);
                    }

                    if (lastPrice > 0) {
                        low = Math.min(lastPrice / 10000.0F, low);
                    }

                    // The span is the larger distance from the base, which keeps the levels
                    // symmetric. For example, base 10.00, high 10.40 and low 9.80 give span 0.40
                    // and levels 10.40, 10.20, 10.00, 9.80 and 9.60.
                    float span = high - basePrice > basePrice - low ? high - basePrice
                            : basePrice - low;

                    int half = priceLineCount / 2;
                    priceLevels[0] = basePrice + span;
                    priceLevels[half] = basePrice;
                    priceLevels[priceLineCount - 1] = basePrice - span;

                    for (int level = 1; level < half; level++) {
                        priceLevels[level] = priceLevels[0] - level * span / half;
                    }

                    for (int level = 1; level < half; level++) {
                        priceLevels[half + level] = priceLevels[half] - level * span / half;
                    }

                    // volumePeak is at least 2 and is split into avgCount - 1 steps with
                    // FixedPoint arithmetic; the loop writes in reverse, so avgPrices[0] gets the
                    // largest multiple and the last entry gets 0.
                    long v = FixedPoint.divideFixed(FixedPoint.fromLong(volumePeak),
                            FixedPoint.fromLong(avgCount - 1));

                    for (int j1 = 0; j1 < avgCount; j1++) {
                        avgPrices[avgCount - j1 - 1] = FixedPoint.integerPart(FixedPoint.multiplyFixed(v,
                                        FixedPoint.fromLong(j1)));
                    }
                }
            } catch (Exception e) {
            }
        }

        invalidateAsync();
    }

    /**
     * Stores the blocks and rescales them for the current type; computeExtremes depends on
     * indicatorType, so a later type change needs another scan, which the touch and loadIndicator
     * paths perform.
     */
    public final void setTrendData(BlockGroup blockData) {
        trendData = blockData;
        computeExtremes();
        invalidateAsync();
    }

    public final void setShowIndex(boolean show) {
        showIndex = show;
    }

    /**
     * With a grid cell, times are treated as minutes of the day, compared against the four session
     * boundaries converted from HHMM, and turned into slot positions; without a grid cell they are
     * stored unchanged.
     */
    public final void setMarks(int[] times) {
        if (times != null && gridCell != null) {
            marks = new int[times.length];
            openMinute = gridCell.startColumn / 100 * 60 + gridCell.startColumn % 100;
            closeMinute = gridCell.column / 100 * 60 + gridCell.column % 100;
            afternoonOpenMinute = gridCell.endRow / 100 * 60 + gridCell.endRow % 100;
            afternoonCloseMinute = gridCell.endColumn / 100 * 60 + gridCell.endColumn % 100;

            for (int j = 0; j < times.length; j++) {
                int pos;
                int t = times[j];

                // Example with sessions 9:30 to 11:30 and 13:00 to 15:00 (570, 690, 780 and 900
                // minutes) and 242 slots: 600 maps to 30, 720 in the break to 121, 800 to 800 +
                // 121 - 780 = 141, and 930 after the close to 242.
                if (t <= openMinute) {
                    pos = 0;
                } else if ((t > openMinute && t <= closeMinute)
                        || (t >= afternoonOpenMinute && t <= afternoonCloseMinute)) {
                    if (t >= afternoonOpenMinute) {
                        pos = t + visibleCount / 2 - afternoonOpenMinute;
                    } else {
                        pos = t - openMinute;
                    }
                } else if (t > closeMinute && t <= afternoonOpenMinute) {
                    pos = visibleCount / 2;
                } else {
                    pos = visibleCount;
                }

                marks[j] = pos;
            }
        } else {
            marks = times;
        }

        invalidateAsync();
    }

    /**
     * Maps a menu position to a type through the full or lite table, so lite position 1 gives type
     * 8. loadIndicator and a redraw run even when the type is unchanged.
     */
    public final void selectIndicator(int id) {
        int nextType;

        if (useFullMenu) {
            nextType = indicatorTypesFull[id];
        } else {
            nextType = indicatorTypesLite[id];
        }

        if (nextType != indicatorType) {
            indicatorType = nextType;
        }

        loadIndicator();
        invalidateAsync();
    }

    /**
     * Takes effect at the next drawContent, which rebuilds addRect.
     */
    public final void setAddIconHidden(boolean state) {
        addIconHidden = state;
    }

    /**
     * True only for the trend panels (types 2, 3 and 4) while trend data is present.
     */
    public final boolean hasTrend() {
        return trendData != null
                && (indicatorType == 3 
                        || indicatorType == 2 || indicatorType == 4);
    }

    /**
     * Drops the point data, trend data and DDX values; drawing methods skip data-dependent work
     * while chartData is null.
     */
    public final void clearData() {
        chartData = null;
        trendData = null;
        ddxValues = null;
    }

    public final int getChartType() {
        return indicatorType;
    }

    public final void showDefaultMenu() {
        useFullMenu = false;
        useFullMenu = false;
    }

    /**
     * Labels that pair with the indicatorTypesFull or indicatorTypesLite table used by
     * selectIndicator.
     */
    public final String[] getMenuLabels() {
        return useFullMenu ? menuLabelsFull : indexMenuLabelsLite;
    }

    public final PointBlock getData() {
        return chartData;
    }

    /**
     * Handles the button row, the add icon, taps on marks and crosshair movement, and always
     * reports the event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Overlay mode ignores all input.
        if (!showOverlay) {
            float x = event.getX();
            float y = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (buttonRect.contains((int) x, (int) y)) {
                    // The button row starts at x 0, so the button index is x divided by the bitmap
                    // width.
                    pressedButton = (int) x / buttonBitmap.getWidth();
                    return true;
                }

                if (addRect.contains((int) x, (int) y)) {
                    addPressed = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (buttonRect.contains((int) x, (int) y)) {
                    addPressed = false;
                    int selectedType = -1;

                    int[] ids;

                    if (useFullMenu) {
                        ids = indicatorIdsFull;
                    } else {
                        ids = indicatorIdsLite;
                    }

                    // A selection needs the press and release on the same button and a type
                    // different from the current one; button id 5 sends listener message 2 instead
                    // of switching.
                    if (pressedButton == (int) x / buttonBitmap.getWidth()
                            && indicatorType != (selectedType = ids[pressedButton])) {
                        if (5 == ids[pressedButton]) {
                            if (listener != null) {
                                listener.onMessage(2, null);
                            }
                        } else {
                            indicatorType = selectedType;
                            
                            // Types 2 and 3 need trend data; without it, listener message 100 is
                            // sent and the new type stays selected with nothing to draw yet.
                            if (indicatorType != 2 && indicatorType != 3) {
                                loadIndicator();
                                invalidateAsync();
                            } else if (trendData == null) {
                                if (listener != null) {
                                    listener.onMessage(100, 0);
                                }
                            } else {
                                computeExtremes();
                                invalidateAsync();
                            }
                        }
                    }

                    pressedButton = -1;
                    return true;
                }

                // The add action fires only when both press and release land on the icon; it then
                // hides the icon and sends message 3.
                if (addRect.contains((int) x, (int) y)) {
                    if (addPressed) {
                        addIconHidden = true;
                        addRect.set(0, 0, 0, 0);
                        listener.onMessage(3, 0);
                    }

                    addPressed = false;
                    return true;
                }
            }

            // A release without a drag of more than 30 px hits the first mark whose box (15 px
            // left to 30 px right of its x) contains the point, and the listener gets message 0
            // with that mark's index.
            if (!touchMoved && event.getAction() == MotionEvent.ACTION_UP && marks != null) {
                for (int i = 0; i < marks.length; i++) {
                    int markX = priceRect.left + marks[i] * priceRect.width() / visibleCount;

                    if (markX < legendWidth + 5) {
                        markX = legendWidth + 5;
                    }

                    if (markX > priceRect.right - 10) {
                        markX = priceRect.right - 10;
                    }

                    Rect markRect = new Rect(
                            markX - 15,
                            priceRect.top + AppConfig.mediumTextSize - 20,
                            markX + 30,
                            priceRect.top + AppConfig.mediumTextSize + 10);

                    if (markRect.contains((int) x, (int) y)) {
                        if (listener != null) {
                            listener.onMessage(0, i);
                        }

                        return true;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving more than 30 px from the press along either axis marks a drag, so the
                // release is not taken as a mark tap.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (Math.abs(x - touchDownX) > 30 || Math.abs(y - touchDownY) > 30) {
                        touchMoved = true;
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = x;
                    touchDownY = y;
                    touchMoved = false;
                }

                // Press and move both move the crosshair to the touch x and request a redraw.
                if (updateCursor(x)) {
                    invalidateAsync();
                }
            }

            // Events not consumed above still reach the base class handler.
            super.onTouchEvent(event);
        }

        return true;
    }
}
