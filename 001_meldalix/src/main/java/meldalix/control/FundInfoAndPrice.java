/*
 * Draws a news list of up to four titles parsed from XML next to a quote block with a headline and
 * three label-plus-value lines. setXmlData fills items through parseItems, and updateQuote fills
 * the four texts and the value color. drawContent lays out both parts: side by side when dirty is
 * clear, or with the quote block in a top square when dirty is set. priceColumnWidth is shared by
 * drawing and touch handling, and the constructor, setDirty and setCompactLayout each rewrite it.
 * A tap on a row sends that row's URL to the listener.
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

import app.quote.CountedStamp;
import app.quote.FileHeader;

import app.util.ColorUtil;
import app.util.FixedPoint;
import app.util.ValueFormat;

import app.viewActivity.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FundInfoAndPrice extends BaseControl {
   /**
    * Prefixes for the three value lines, read from a string array resource; drawContent reads
    * entries 0 to 2, so the array needs at least three.
    */
   private String[] labels;
    /**
     * Used only for measuring with the small text size; it sets priceColumnWidth and the line
     * spacing in the quote block.
     */
    private Paint measurePaint = new Paint();
    private Paint sidePaint = new Paint();
    /**
     * Width in pixels of the quote block, and in stacked mode also its height; the list gets the
     * remaining space.
     */
    private int priceColumnWidth = 150;
    private String headline = "--";
    private String priceText = "--";
    private String changeText = "--";
    private String volumeText = "--";
    /**
     * Color of the third value line, chosen by updateQuote from comparing the current and previous
     * values.
     */
    private int valueColor = 0xFFFFFFFE;
    private int capacity = 5;
    private String[] placeholders = new String[capacity];
    private int[] rowColors = new int[capacity];
    /**
     * Flat list of strings from parseItems; row i reads its title at index i*3 and its URL at
     * i*3+1.
     */
    private Vector items = new Vector();
    /**
     * Rows shown, taken from items.size() / 3 and capped at 4; 0 makes the draw code show the
     * no-info message.
     */
    private int itemCount = 0;
    /**
     * pressed together with selectedIndex marks the row under a held finger, which is drawn at
     * alpha 100; selectedIndex is -1 when nothing is held.
     */
    private boolean pressed = false;
    private int selectedIndex = -1;
    /**
     * Height of the headline strip at the top of the quote block; the value lines share the space
     * below it.
     */
    private int headerHeight = 50;

    public FundInfoAndPrice( Context context, AttributeSet attribute )
    {
        super( context, attribute );

        // 设置第一列价格宽度
        priceColumnWidth = ( int )context.getResources( ).
                getDimension (R.dimen.MIN_INFO_PRICE);

        measurePaint.setTextSize(AppConfig.smallTextSize);
        measurePaint.setAntiAlias( true );
        // This measured width of a sample label-and-number string replaces the dimension read
        // above, so the column fits a long value at the small text size.
        priceColumnWidth =( int )measurePaint.measureText( "涨幅:    1000000000.000" );
        labels = GtActivity.getResStringArray( R.array.fundinfoandprice_title );

        paint.setTextSize( AppConfig.mediumTextSize );
        paint.setAntiAlias(true);
        sidePaint.setTextSize( AppConfig.largeTextSize );
        sidePaint.setAntiAlias( true );

        for( int i = 0; i < capacity; i++ )
        {
            placeholders[i] = "--";
            rowColors[i] = Color.YELLOW;
        }
    }

    /**
     * If the text is too wide, characters are added one at a time until the prefix reaches width
     * minus the width of a wide character plus the ellipsis, and then the ellipsis is appended.
     * With width 100 and a reserve of 20, the first prefix measuring 80 or more is returned. If no
     * prefix gets that far, the whole text comes back without an ellipsis.
     */
    private static String ellipsizeText(Paint paint,String text, int width) {
        int textWidth = (int) paint.measureText(text);
        int ellipsisWidth = (int) paint.measureText("汉…");
        String result = "";
        if (textWidth > width) {
            for (int i = 0; i < text.length(); i++) {
                result += text.charAt(i);
                int fixedWidth = (int) paint.measureText(result);
                if (fixedWidth >= width-ellipsisWidth)
                    return result+"…";
            }
            return result;
        } else {
            return text;
        }
    }

    /**
     * Appends title, url and datetime for each stockinfo element, then title and url for each more
     * element, in document order. Any failure, including a missing child element, is caught and
     * printed, and the strings gathered so far are returned.
     */
    private static Vector parseItems( InputStream content )
    {
        // 创建一个默认的DocumentBuilderFactory和DocumentBuilder实例并且从XML创建一个parsed Document实例.
        // Create a default DocumentBuilderFactory and DocumentBuilder instance and a parsed Document instance from XML,
        // in case parsing errors occur, a warning message is printed.
        Vector result = new Vector( );
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            try {
                // If the parser rejects either feature it keeps its defaults and parsing goes on.
                builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性时保持默认设置
            }
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            org.w3c.dom.Document document = builder.parse( content );

            Element root = document.getDocumentElement( );
            NodeList items = root.getElementsByTagName("stockinfo");

            if (items != null && items.getLength() > 0)
            {
                for (int i = 0; i < items.getLength(); i++)
                {
                    Element infoItem = (Element) items.item(i);
                    Element title = (Element) infoItem.getElementsByTagName("title").item(0);
                    Element url = (Element) infoItem.getElementsByTagName("url").item(0);
                    Element date = (Element) infoItem.getElementsByTagName("datetime").item(0);

                    // Titles and URLs join the values of all child nodes, so text split across
                    // several nodes comes back whole.
                    NodeList titleNodes = title.getChildNodes();
                    String titleValue = "";
                    if (titleNodes != null && titleNodes.getLength() > 0)
                    {
                        for (int j = 0; j < titleNodes.getLength(); j++)
                        {
                            Node n = titleNodes.item(j);
                            titleValue += n.getNodeValue();
                        }
                    }

                    String urlValue = "";
                    NodeList uriNodes =  url.getChildNodes();
                    if (uriNodes != null && uriNodes.getLength() > 0)
                    {
                        for (int j = 0; j < uriNodes.getLength(); j++)
                        {
                            String nodeValue = uriNodes.item(j).getNodeValue();
                            urlValue += nodeValue;
                        }
                    }

                    String dateValue = "";
                    NodeList dateNode =  date.getChildNodes();
                    if (dateNode != null && dateNode.getLength() > 0)
                    {
                        // The date uses only the first child node.
                        dateValue = dateNode.item(0).getNodeValue();
                    }

                    result.add( titleValue );
                    result.add( urlValue );
                    result.add( dateValue );
                }
            }

            // Each more element adds two strings, not three, after all stockinfo groups.
            items = root.getElementsByTagName("more");
            if (items != null && items.getLength() > 0)
            {
                for (int i = 0; i < items.getLength(); i++)
                {
                    Element infoItem = (Element) items.item(i);
                    Element title = (Element) infoItem.getElementsByTagName("title").item(0);
                    Element url = (Element) infoItem.getElementsByTagName("url").item(0);
                    String titleValue = "";

                    NodeList titleNodes = title.getChildNodes();

                    if (titleNodes != null && titleNodes.getLength() > 0)
                    {
                        for (int j = 0; j < titleNodes.getLength(); j++)
                        {
                            Node n = titleNodes.item(j);
                            titleValue += n.getNodeValue();
                        }
                    }

                    String urlValue = "";
                    NodeList uriNodes = url.getChildNodes();


                    if (uriNodes != null && uriNodes.getLength() > 0)
                    {
                        urlValue="";
                        for (int j = 0; j < uriNodes.getLength(); j++)
                        {
                            Node nodeValue = uriNodes.item(j);
                            urlValue += nodeValue.getNodeValue();
                        }
                    }

                    result.add(titleValue);
                    result.add(urlValue);
                }

            }
        } catch (Exception e) {
            System.out.println( "parserXML-DOM Exception" );
            e.printStackTrace( );
        }

        return result;
    }

    /**
     * Side-by-side list: each row gets getHeight() / itemCount pixels, and each title is cut to
     * the list width minus 4. With a height of 200 and 4 rows, rowHeight is 50; a text size of 20
     * gives textOffset 15, so row 2's text starts about 15 pixels below y 100.
     */
    private void drawItems( Canvas canvas )
    {
        paint.setColor(Color.YELLOW);
        paint.setAntiAlias(true);

        if( itemCount == 0 )
        {
            paint.setTextAlign( Paint.Align.LEFT );
            canvas.drawText(GtActivity.getResString(R.string.fundinfoandprice_no_info), 0, getHeight() / 2, paint);
        }
        else
        {
            int rowHeight = getHeight() / itemCount;

            int textOffset = (int)( rowHeight - paint.getTextSize() ) / 2;
            paint.setStyle( Paint.Style.STROKE );
            for( int i = 0; i < itemCount; i++ )
            {
                if( pressed && i == selectedIndex )
                    paint.setAlpha( 100 );
                else
                    paint.setAlpha( 255 );

                paint.setTextAlign( Paint.Align.LEFT );
                canvas.drawText( ellipsizeText( paint, ( String )items.elementAt( i * 3 ),
                        getWidth( ) - priceColumnWidth - 4 ), 0,
                        i * rowHeight - paint.getFontMetricsInt( ).ascent + textOffset, paint );
            }
        }

        // Separators go only between rows, at each multiple of rowHeight from 1 to itemCount - 1.
        if( itemCount > 1 )
        {
            paint.setColor( Color.LTGRAY );
            paint.setStyle( Paint.Style.STROKE );

            int rowHeight = getHeight( ) / itemCount;

            for( int i = 1; i < itemCount; i++ )
            {
                canvas.drawLine(0, i * rowHeight,
                        getWidth()  - priceColumnWidth, i * rowHeight, paint);
            }
        }
    }

    /**
     * A later setDirty call measures priceColumnWidth again and replaces the 120.
     */
    public final void setCompactLayout()
    {
        headerHeight = 40;
        priceColumnWidth = 120;
    }

    /**
     * When dirty is set, the quote block fills the top-left square of side priceColumnWidth and
     * the list runs below it. When dirty is clear, the list takes the left side and the quote
     * block takes the right priceColumnWidth pixels. Any exception, such as a labels array shorter
     * than three, is printed and the rest of the frame is skipped.
     */
    @Override
    public final void drawContent( Canvas canvas )
    {
        try {
            paint.setColor(Color.LTGRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(false);

            if (dirty) {
                canvas.drawLine(0, priceColumnWidth, priceColumnWidth - 1, priceColumnWidth, paint);
                canvas.drawLine(priceColumnWidth - 1, 1, priceColumnWidth - 1, getHeight(), paint);

                paint.setAntiAlias(true);

                //绘制资讯
                paint.setColor(Color.YELLOW);
                paint.setAntiAlias(true);

                // The list gets the height below the square, divided into itemCount rows.
                int height = getHeight() - priceColumnWidth;
                int rowHeight;

                if (itemCount > 1)
                    rowHeight = height / itemCount;
                else
                    rowHeight = height;

                if (itemCount == 0) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(GtActivity.getResString(R.string.fundinfoandprice_no_info), 0,
                            priceColumnWidth + height / 2, paint);
                } else {
                    int textOffset = (int) (rowHeight - paint.getTextSize()) / 2;
                    paint.setStyle(Paint.Style.STROKE);
                    for (int i = 0; i < itemCount; i++) {
                        if (pressed && i == selectedIndex)
                            paint.setAlpha(100);
                        else
                            paint.setAlpha(255);


                        paint.setTextAlign(Paint.Align.LEFT);
                        // Titles are cut to priceColumnWidth - 2 because the list here is only as
                        // wide as the square.
                        canvas.drawText(ellipsizeText(paint, (String) items.elementAt(i * 3), priceColumnWidth - 2), 0,
                                priceColumnWidth + i * rowHeight - paint.getFontMetricsInt().ascent + textOffset, paint);
                    }
                }

                if (itemCount > 1) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStyle(Paint.Style.STROKE);

                    for (int i = 1; i < itemCount; i++) {
                        canvas.drawLine(0, priceColumnWidth + i * rowHeight,
                                priceColumnWidth - 1, priceColumnWidth + i * rowHeight, paint);
                    }
                }

                // 绘制最新股价等等文字
                int textStep = (int) ((priceColumnWidth - headerHeight) / 4 - measurePaint.getTextSize()) / 2;
                // The area under the header is split into four bands of yOffset, and textStep
                // centres a line in a band. With 250 pixels below a 50-pixel header, yOffset is
                // 50; a text size of 20 gives textStep 15, so the value baselines fall at 85, 135
                // and 185.
                int yOffset = (priceColumnWidth - headerHeight) / 4;
                int sidePanelLeft = 0;

                paint.setColor(0xFF0099FF);
                paint.setTextAlign(Paint.Align.CENTER);
                // The baseline is half the header's spare height plus the text size; a 50-pixel
                // header with a text size of 20 gives 35.
                canvas.drawText(headline,
                        priceColumnWidth / 2 + sidePanelLeft,
                        (headerHeight - paint.getTextSize()) / 2 + paint.getTextSize(), paint);

                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[0] + priceText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        headerHeight + measurePaint.getTextSize() + textStep, paint);

                paint.setColor(0xFFFFFFFE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[1] + changeText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        headerHeight + measurePaint.getTextSize() + yOffset + textStep, paint);

                paint.setColor(valueColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[2] + volumeText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        textStep + 2 * yOffset + headerHeight+measurePaint.getTextSize(), paint);
            } else {
                canvas.drawLine(0, 1, getWidth(), 1, paint);
                canvas.drawLine(getWidth() - priceColumnWidth, 1,
                        getWidth() - priceColumnWidth, getHeight(), paint);

                paint.setAntiAlias(true);

                //绘制资讯
                drawItems(canvas);

                // 绘制最新股价等等文字
                int textStep = (int) ((getHeight() - headerHeight) / 4 - measurePaint.getTextSize()) / 2;
                // The spacing is the same as in the stacked branch, but it uses the full height
                // below the header, and the text is centred in the right-hand column.
                int yOffset = (getHeight() - headerHeight) / 4;
                int sidePanelLeft = getWidth() - priceColumnWidth;

                paint.setColor(0xFF0099FF);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(headline,
                        priceColumnWidth / 2 + sidePanelLeft,
                        (headerHeight - paint.getTextSize()) / 2 + paint.getTextSize(), paint);

                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[0] + priceText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        headerHeight + measurePaint.getTextSize() + textStep, paint);

                paint.setColor(0xFFFFFFFE);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[1] + changeText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        headerHeight + measurePaint.getTextSize() + yOffset + textStep, paint);

                paint.setColor(valueColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(labels[2] + volumeText,
                        priceColumnWidth / 2 + sidePanelLeft,
                        textStep + 2 * yOffset + headerHeight+measurePaint.getTextSize(), paint);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 用最新两条数据更新显示的文字；last为null时只用cur比较。
    public final void updateQuote(CountedStamp cur, CountedStamp last, FileHeader header)
    {
        // cur and header must not be null, and a null label shows as the text null. The value is
        // divided by 10000 before formatting, so 123400 becomes 12.34.
        headline = "" + cur.label;
        priceText = FixedPoint.toDecimalString( FixedPoint.divideFixed(
                FixedPoint.fromLong( cur.value ), FixedPoint.fromLong( 10000L ) ),
                header.majorVersion );
        if( last == null )
        {
            changeText = "--";
        }
        else
        {
            // The second line shows the previous value itself, formatted the same way.
            changeText = FixedPoint.toDecimalString(FixedPoint.divideFixed(
                    FixedPoint.fromLong(last.value), FixedPoint.fromLong(10000L)),
                    header.majorVersion);
        }

        // With no previous value both calls compare cur with itself. The (int) casts keep only the
        // low 32 bits of each value.
        if( last == null )
        {
            volumeText = ValueFormat.percentChange( cur.value, cur.value );
            valueColor = ColorUtil.compareIntColor( ( int )cur.value, ( int )cur.value );
        }
        else
        {
            volumeText = ValueFormat.percentChange( cur.value, last.value );
            valueColor = ColorUtil.compareIntColor( ( int )cur.value, ( int )last.value );
        }

        invalidateAsync();
    }

    /**
     * The text's bytes use the platform default charset. A parse failure leaves an empty list and
     * the no-info message. 14 strings give 14 / 3 = 4 rows, and more groups than that still show
     * only 4.
     */
    public final void setXmlData( String text )
    {
        ByteArrayInputStream stream = new ByteArrayInputStream (text.getBytes());
        items = parseItems(stream);
        itemCount = items.size() / 3;

        if (itemCount > 4)
            itemCount = 4;

        invalidateAsync();
    }

    /**
     * super runs first so that dirty is already updated; stacked mode measures a sample with more
     * spaces, which gives a wider square.
     */
    @Override
    public final void setDirty(boolean dirty) {
        super.setDirty(dirty);
        if (dirty) {
            priceColumnWidth = (int)measurePaint.measureText("涨幅:        1000000000.000");
        } else {
            priceColumnWidth = (int)measurePaint.measureText("涨幅:    1000000000.000");
        }
    }

    /**
     * 触屏事件处理方法。<br>
     *
     * @param    event    触屏事件<br>
     * @return   boolean  返回true代表处理消息
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Side by side, only touches left of the quote block count. In stacked mode, y is measured
        // from the bottom of the square, so touches inside it are ignored. With a 200-pixel list
        // of 4 rows, y 120 gives row 2, whose URL is at index 7.
        float x = event.getX();
        float y = event.getY();

        int rowHeight = getHeight();
        if (itemCount != 0)
            rowHeight = getHeight() / itemCount;

        boolean valid = x < getWidth() - priceColumnWidth;
        if (dirty) {
            if (itemCount != 0)
                rowHeight = (getHeight() - priceColumnWidth) / itemCount;

            y -= priceColumnWidth;
            valid = x < getWidth();
        }

        if( valid && y >= 0)
        {
            if( event.getAction( ) == MotionEvent.ACTION_DOWN )
            {
                pressed = true;
                selectedIndex = ( int )( y / rowHeight );
                invalidateAsync( );
            }
            else if( event.getAction( ) == MotionEvent.ACTION_UP )
            {
                // A message is sent only when the finger lifts on the same existing row it
                // pressed; the message carries code 1 and that row's URL.
                if( selectedIndex == ( int )( y / rowHeight ) )
                {
                    if(selectedIndex >= 0 && selectedIndex < itemCount) {
                        if(listener != null)
                            listener.onMessage(1,
                            items.elementAt(selectedIndex * 3 + 1));
                    }
                }

                selectedIndex = -1;
                pressed = false;
                invalidateAsync( );
            }

            invalidateAsync( );
        }

        // Lifts and cancels anywhere clear the highlight, so no row stays dimmed.
        if( event.getAction( ) == MotionEvent.ACTION_UP || event.getAction( ) == MotionEvent.ACTION_CANCEL )
        {
            selectedIndex = -1;
            pressed = false;
            invalidateAsync( );
        }

        super.onTouchEvent( event );
        return true;
    }
}
