/*
 * Draws a cancelled-order table: a title, then column headers for time, price and volume, then as
 * many of the last SectionGroup rows as fit the height. setOrderBook stores the data and requests
 * a redraw. drawContent recomputes the row capacity and resets yOffset before each draw.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.util.AttributeSet;

import app.AppConfig;
import app.baseclass.BaseControl;
import app.quote.SectionGroup;
import app.util.ColorUtil;
import app.util.ValueFormat;

/**
 * 撤单明细
 */
public class L2CancleOrderChart extends BaseControl
{
    /** 标题 */
    public String title = "";
    /** 撤单明细数据 */
    private SectionGroup orderBook;
    /** 文字内边距 */
    private int padding = 4;
    /** 明细表一行的高度 */
    private int rowHeight;
    /** 可显示的行数 */
    private int visibleRows = 0;

    @SuppressWarnings("unused")
    private long lastUpdate = 0l;
    @SuppressWarnings("unused")
    private long lastSeq = 0l;

    private int yOffset = 0;

    public L2CancleOrderChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Each row is the text height plus padding above and below. For example, text 20 with
        // padding 4 gives 28.
        rowHeight = AppConfig.mediumTextSize + padding * 2;
        paint.setTextSize(AppConfig.mediumTextSize);
        paint.setAntiAlias(true);
    }

    /** 绘制明细表 */
    private synchronized void drawOrders(Canvas canvas, SectionGroup book)
    {
        // 标题
        paint.setColor(Color.YELLOW);
        paint.setTextAlign(Align.LEFT);
        canvas.drawText(title, 10, yOffset + paint.getTextSize() + padding, paint);
        yOffset = rowHeight;
        paint.setAntiAlias(false);
        paint.setColor(Color.WHITE);
        canvas.drawLine(5, yOffset, getWidth() - 10, yOffset, paint);
        paint.setAntiAlias(true);

        yOffset = rowHeight;

        // 空状态
        if (book == null)
        {
            return;
        }

        // 标题
        paint.setColor(Color.WHITE);
        canvas.drawText("撤单时间", 10, yOffset + paint.getTextSize() + padding, paint);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText("委托价格", getWidth() / 2, yOffset + paint.getTextSize() + padding, paint);
        paint.setTextAlign(Align.RIGHT);
        canvas.drawText("撤单量", getWidth() - 10, yOffset + paint.getTextSize() + padding, paint);
        paint.setAntiAlias(false);
        paint.setColor(Color.WHITE);
        canvas.drawLine(5, yOffset, getWidth() - 10, yOffset, paint);
        paint.setAntiAlias(true);

        yOffset = rowHeight;
        // 数行
        int count = book.sections.length;
        int firstRow = 0;
        // Shows only the last visibleRows sections. For example, 12 sections with 8 visible gives
        // firstRow 4, so sections 4 to 11 are drawn.
        if (count > visibleRows)
        {
            firstRow = count - visibleRows;
        }
        yOffset += rowHeight;
        for (int i = firstRow; i < count; i++)
        {
            // 时间，左对齐
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Align.LEFT);
            canvas.drawText(ValueFormat.timeToString(book.sections[i].time), 10, yOffset + paint.getTextSize() + padding, paint);

            // 报价，居中对齐
            paint.setTextAlign(Align.CENTER);
            // Price color comes from comparing each row price with book.startValue.
            paint.setColor(ColorUtil.compareLongColor(book.sections[i].price, book.startValue));
            canvas.drawText(ValueFormat.formatDecimal(book.sections[i].price, book.header.patchVersion), getWidth() / 2, yOffset + paint.getTextSize() + padding,
                paint);
            // 手、股数，右对齐
            paint.setTextAlign(Align.RIGHT);
            paint.setColor(Color.YELLOW);
            canvas.drawText(ValueFormat.formatWithUnit(book.sections[i].volume), getWidth() - 10, yOffset + paint.getTextSize() + padding, paint);
            yOffset += rowHeight;
        }
        paint.setAntiAlias(false);
        paint.setColor(Color.WHITE);
        canvas.drawLine(5, yOffset, getWidth() - 10, yOffset, paint);
        paint.setAntiAlias(true);
    }

    @Override
    public final void drawContent(Canvas canvas)
    {
        // Two rows are reserved for the title and the header. For example, height 300 with
        // rowHeight 28 gives 300/28 - 2 = 8.
        visibleRows = (getHeight() / rowHeight) - 2;
        yOffset = 0;
        drawOrders(canvas, orderBook);
    }

    /** 设置撤单数据并刷新 */
    public final void setOrderBook(SectionGroup book)
    {
        // A null book is ignored, so the previous data stays on screen.
        if (book != null)
        {
            orderBook = book;
            invalidateAsync();
        }
    }
}
