/*
 * Draws buy/sell order statistics for a custom control: an eight-slice pie plus a table with a
 * total row and four detail levels per side. setStats sums four FrameHeader fields per side and
 * stores slice angles, totals, percentage strings and detail strings in fields. drawContent and
 * drawPie only read those fields, so nothing but the red empty-pie outline shows until setStats
 * gets a non-null value. The inherited dirty flag picks the layout: pie on the left with the table
 * on the right when set, otherwise pie centred with the table below it. drawContent also records
 * the help icon's bounds, which onTouchEvent tests to send a message to the inherited listener.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AppConfig;
import app.baseclass.BaseControl;
import app.quote.FrameHeader;
import app.util.ValueFormat;

import app.viewActivity.R;

import java.text.DecimalFormat;
import java.util.Arrays;

public class L2DKPChart extends BaseControl
{
	/**
	 * When null, drawPie draws only a red outline circle and no slices.
	 */
	private FrameHeader statsData;
	private RectF pieBounds;
	private DecimalFormat percentFormat = new DecimalFormat("0.00");
	/**
	 * The constructor overwrites this with one text line plus padding on both sides. drawContent
	 * shadows the name with a local table-row height and reaches this field as this.rowHeight.
	 */
	private int rowHeight = 22 + 2 * 2;
	private int padding = 4;
	/**
	 * In the side-by-side layout the pie diameter is half of this. With 480, the pie is 240 px
	 * wide and the left area (leftWidth) is 240 + 2 * 10 = 260 px.
	 */
	private int chartSize = 480;
	private final int margin = 10;
	private String[] buyDetails = {"", "", "", ""};
	private String[] sellDetails = {"", "", "", ""};
	private String[] levelNames = {"特大", "大单", "中单", "小单"};
	private int[] sellColors = {0xffffafb2, 0xfffb5f62, 0xffbb4247, 0xff73282c};
	private int[] buyColors = {0xffb8fbf4, 0xff36cebf, 0xff039da5, 0xff036862};
	/**
	 * Indexes 0-3 hold the sell-side fields openInterest, amount, volume and close. Indexes 4-7
	 * hold the buy-side fields date, open, high and low. drawPie lays them clockwise in index
	 * order.
	 */
	private float[] sliceAngles = new float[8];
	private long totalBuy = 0, totalSell = 0;
	private String buyPercent = "", sellPercent = "";
	private Bitmap helpIcon;
	/**
	 * Stays an empty Rect until the first drawContent, so touches before then never match in
	 * onTouchEvent.
	 */
	private Rect helpBounds = new Rect();
	private int cursorY = 0;
	
	public L2DKPChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
		rowHeight = (int)(paint.getTextSize() + padding * 2);
		
		try
		{
			// If decoding throws, the exception is dropped and helpIcon stays null, yet
			// drawContent reads its width and height.
			helpIcon = BitmapFactory.decodeResource(getResources(), R.drawable.l2_help);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Each wedge starts where the previous one ended, so the slices only close the circle if the
	 * angles sum to 360; setStats pads slice 0 to make sure of that.
	 */
	private void drawPie(Canvas canvas)
	{
		Paint pen = new Paint();
		pen.setAntiAlias(true);
		pen.setStyle(Style.STROKE);
		
		paint.setAntiAlias(true);
		
		if (statsData != null)
		{
			paint.setStyle(Style.FILL);
			// Android measures arc angles clockwise from 3 o'clock, so 270 starts the first wedge
			// at 12 o'clock.
			float startAngle = 270;
			
			//卖单部分
			paint.setColor(buyColors[0]);
			canvas.drawArc(pieBounds, startAngle, sliceAngles[0], true, paint);
			paint.setColor(buyColors[1]);
			startAngle += sliceAngles[0];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[1], true, paint);
			paint.setColor(buyColors[2]);
			startAngle += sliceAngles[1];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[2], true, paint);
			paint.setColor(buyColors[3]);
			startAngle += sliceAngles[2];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[3], true, paint);
			//买单部分
			paint.setColor(sellColors[3]);
			startAngle += sliceAngles[3];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[4], true, paint);
			paint.setColor(sellColors[2]);
			startAngle += sliceAngles[4];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[5], true, paint);
			paint.setColor(sellColors[1]);
			startAngle += sliceAngles[5];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[6], true, paint);
			paint.setColor(sellColors[0]);
			startAngle += sliceAngles[6];
			canvas.drawArc(pieBounds, startAngle % 360, sliceAngles[7], true, paint);
		}
		else
		{
			// With no data, only the stroked `pen` is used, to outline the whole circle in red.
			pen.setColor(0xffff0000);
			canvas.drawArc(pieBounds, 0, 360, true, pen);
		}
	}
	
	/**
	 * Only stores the value; it affects pie size, leftWidth and the title position from the next
	 * drawContent on.
	 */
	public final void setChartSize(int value)
	{
		chartSize = value;
	}
	
	@Override
	public final void drawContent(Canvas canvas)
	{
		int leftWidth = 0;
		// When dirty is set, the pie sits left at margin with side chartSize / 2. Otherwise it is
		// centred and half the view width wide, starting below the title row.
		if (dirty)
		{
			//饼图在左侧,画饼图的RectF
			pieBounds = new RectF(margin, rowHeight + padding * 2, margin + chartSize / 2, rowHeight + padding * 2 + chartSize / 2);
		}
		else
		{
			//饼图居中,画饼图的RectF
			pieBounds = new RectF(getWidth() / 4, rowHeight + padding * 2, getWidth() / 4 * 3, rowHeight
					+ padding * 2 + getWidth() / 2);
		}
		//右侧表格每行的高度
		int rowHeight = (getHeight() - this.rowHeight) / 6;
		//左侧饼图区域的宽度
		leftWidth = chartSize / 2 + margin * 2;
		paint.setColor(0xfffffffe);
		paint.setTextAlign(Align.CENTER);
		paint.setAntiAlias(true);
		
		//顶部标题行的Y位置
		cursorY = padding;
		if (dirty)
		{
			//标题行及帮助按钮位置
			canvas.drawText("成交统计", leftWidth / 2, cursorY + paint.getTextSize(), paint);
			paint.setTextAlign(Align.LEFT);
			canvas.drawText("已成交委托单统计", leftWidth, cursorY + paint.getTextSize(), paint);
			// The icon's right edge lines up 20 px past the pie's right edge. Its top sits on the
			// title divider.
			helpBounds.set(chartSize / 2 + 20 - helpIcon.getWidth(), this.rowHeight, chartSize / 2 + 20,
							this.rowHeight + helpIcon.getHeight());
		}
		else
		{
			//标题行及帮助按钮位置
			canvas.drawText("成交统计", chartSize / 2, cursorY + (paint.getTextSize()), paint);
			helpBounds.set(getRight() - helpIcon.getWidth(), this.rowHeight, getRight(), this.rowHeight + helpIcon.getHeight());
		}
		//帮助按钮
		canvas.drawBitmap(helpIcon, helpBounds.left, helpBounds.top, paint);
		//标题行的底部
		cursorY = this.rowHeight;
		
		paint.setColor(0xffff0000);
		paint.setAntiAlias(false);
		//第一根分割线，在标题行的底部
		canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
		if (dirty)
		{
			//右侧表格的固定分割线
			canvas.drawLine(leftWidth, cursorY, leftWidth, getHeight(), paint);
			// Only i = 1..5 is drawn, because the title divider above already bounds row 0.
			for (int i = 1; i < 6; i++)
			{
				canvas.drawLine(leftWidth, cursorY + (rowHeight * i), getWidth(), cursorY + (rowHeight * i), paint);
			}
			canvas.drawLine(leftWidth + (getWidth() - leftWidth) / 2, cursorY, leftWidth + (getWidth() - leftWidth) / 2, getHeight(), paint);
		}
		paint.setAntiAlias(true);
		
		if (dirty)
		{
			// Example: table row 45 and text row 26 give (45 - 26) / 2 + 45 - 8 = 46. This is the
			// step from one row's text to the next once cursorY is offset 9 px into the first row.
			int textLineSpace = (rowHeight - this.rowHeight) / 2 + rowHeight - 8;
			//绘制饼图
			drawPie(canvas);
			paint.setAntiAlias(true);
			paint.setTextAlign(Align.CENTER);
			paint.setColor(0xffffffff);
			cursorY += (rowHeight - this.rowHeight) / 2;
			//标题栏文字
			canvas.drawText("委买单", leftWidth + ((getWidth() - leftWidth) / 4), cursorY + paint.getTextSize(), paint);
			canvas.drawText("委卖单", leftWidth + ((getWidth() - leftWidth) / 4) * 3, cursorY + paint.getTextSize(), paint);
			cursorY += textLineSpace;
			
			paint.setTextAlign(Align.LEFT);
			paint.setColor(0xffffffff);
			//绘制 共 字
			canvas.drawText("共", leftWidth + padding, cursorY + paint.getTextSize(), paint);
			canvas.drawText("共", leftWidth + (getWidth() - leftWidth) / 2 + padding, cursorY + paint.getTextSize(), paint);
			paint.setColor(0xffffff00);
			//绘制 委买单 委卖单总数
			canvas.drawText(ValueFormat.formatWithUnit(totalBuy), leftWidth + paint.measureText("共")
					+ padding + 1, cursorY + paint.getTextSize(), paint);
			canvas.drawText(ValueFormat.formatWithUnit(totalSell), leftWidth + paint.measureText("共")
					+ (getWidth() - leftWidth) / 2 + padding + 1, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffffffff);
			canvas.drawText("单", leftWidth + paint.measureText(ValueFormat.formatWithUnit(totalBuy) + "共") + padding + 1, cursorY + paint.getTextSize(), paint);
			canvas.drawText("单", leftWidth + paint.measureText(ValueFormat.formatWithUnit(totalSell) + "共") + (getWidth() - leftWidth) / 2 + padding + 1, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffffff00);
			canvas.drawText(buyPercent, leftWidth + paint.measureText(ValueFormat.formatWithUnit(totalBuy) + "共单") + padding + 1, cursorY + paint.getTextSize(), paint);
			canvas.drawText(sellPercent, leftWidth + paint.measureText(ValueFormat.formatWithUnit(totalSell) + "共单") + (getWidth() - leftWidth) / 2 + padding + 1, cursorY + paint.getTextSize(), paint);
			
			paint.setStyle(Style.FILL);
			cursorY += textLineSpace;
			int cx = leftWidth + 2;
			// The first label's width is used as a fixed offset so that detail values in all four
			// rows start in the same column.
			int tmp = (int)paint.measureText(levelNames[0]);
			//绘制明细列表
			for (int i = 0; i < levelNames.length; i++)
			{
				// The left half shows buy details with sellColors swatches, and the right half
				// shows sell details with buyColors swatches. This matches the colours drawPie
				// gives the same values.
				paint.setColor(sellColors[i]);
				canvas.drawRect(cx, cursorY + (rowHeight * i), cx + paint.getTextSize(), cursorY
						+ (rowHeight * i) + paint.getTextSize(), paint);
				paint.setColor(buyColors[i]);
				canvas.drawRect(cx + (getWidth() - leftWidth) / 2, cursorY + (rowHeight * i), cx
						+ (getWidth() - leftWidth) / 2 + paint.getTextSize(), cursorY + (rowHeight * i)
						+ paint.getTextSize(), paint);
				paint.setColor(0xffffffff);
				
				
				canvas.drawText(levelNames[i], cx + paint.getTextSize() + 2, cursorY + paint.getTextSize()
						+ (rowHeight * i), paint);
				canvas.drawText(levelNames[i], cx + paint.getTextSize() + 2 + (getWidth() - leftWidth) / 2, cursorY
						+ paint.getTextSize() + (rowHeight * i), paint);
				paint.setColor(0xffffff00);
				
				
				canvas.drawText(buyDetails[i], cx + paint.getTextSize() + 2 + tmp, cursorY
						+ paint.getTextSize() + (rowHeight * i), paint);
				canvas.drawText(sellDetails[i], cx + (getWidth() - leftWidth) / 2 + paint.getTextSize() + 2 + tmp,
						cursorY + paint.getTextSize() + (rowHeight * i), paint);
			}
		}
		else
		{
			drawPie(canvas);
			
			// The pie starts at this.rowHeight + padding * 2 and is getWidth() / 2 tall, so this
			// moves cursorY to the pie's bottom edge.
			cursorY += getWidth() / 2 + padding * 2;
			paint.setTextAlign(Align.LEFT);
			paint.setColor(0xffffffff);
			canvas.drawText("已成交委托单统计", padding, cursorY + paint.getTextSize(), paint);
			
			cursorY += this.rowHeight;
			paint.setColor(0xffff0000);
			paint.setAntiAlias(false);
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			paint.setAntiAlias(true);
			
			paint.setTextAlign(Align.CENTER);
			paint.setColor(0xffffffff);
			canvas.drawText("委买单", getWidth() / 4, cursorY + paint.getTextSize(), paint);
			canvas.drawText("委卖单", getWidth() / 4 * 3, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffff0000);
			cursorY += this.rowHeight;
			paint.setAntiAlias(false);
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			paint.setAntiAlias(true);
			
			paint.setTextAlign(Align.LEFT);
			paint.setColor(0xffffffff);
			canvas.drawText("共", 2, cursorY + paint.getTextSize(), paint);
			canvas.drawText("共", getWidth() / 2 + 2, cursorY + paint.getTextSize(), paint);
			paint.setColor(0xffffff00);
			canvas.drawText(ValueFormat.formatWithUnit(totalBuy), paint.measureText("共") + 3, cursorY + paint.getTextSize(), paint);
			canvas.drawText(ValueFormat.formatWithUnit(totalSell), paint.measureText("共") + getWidth() / 2 + 3, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffffffff);
			canvas.drawText("单", paint.measureText(ValueFormat.formatWithUnit(totalBuy) + "共") + 3, cursorY + paint.getTextSize(), paint);
			canvas.drawText("单", paint.measureText(ValueFormat.formatWithUnit(totalSell) + "共") + getWidth() / 2 + 3, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffffff00);
			canvas.drawText(buyPercent, paint.measureText(ValueFormat.formatWithUnit(totalBuy) + "共单") + 3, cursorY + paint.getTextSize(), paint);
			canvas.drawText(sellPercent, paint.measureText(ValueFormat.formatWithUnit(totalSell) + "共单") + 3 + getWidth() / 2, cursorY + paint.getTextSize(), paint);
			
			paint.setColor(0xffff0000);
			cursorY += this.rowHeight;
			paint.setAntiAlias(false);
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			paint.setAntiAlias(true);
			
			// The space left below the totals row is split into four level cells. Each cell holds
			// a label line with a detail line one text row below it.
			int h = (getHeight() - cursorY) / 4;
			// Centres that two-line block in the cell. Example: h = 80 and a text row of 26 give a
			// top offset of 80 / 2 - 26 = 14.
			int textLineSpace = h / 2 - this.rowHeight;
			
			paint.setStyle(Style.FILL);
			for (int i = 0; i < levelNames.length; i++)
			{
				paint.setColor(sellColors[i]);
				canvas.drawRect(2, cursorY + textLineSpace + (h * i), 2 + paint.getTextSize(), cursorY
						+ paint.getTextSize() + textLineSpace + (h * i), paint);
				paint.setColor(buyColors[i]);
				canvas.drawRect(getWidth() / 2 + 2, cursorY + textLineSpace + (h * i), getWidth() / 2 + 2
						+ paint.getTextSize(), cursorY + paint.getTextSize() + textLineSpace + (h * i), paint);
				paint.setColor(0xffffffff);
				// Labels go at a fixed x of 25, just past the swatch that starts at x = 2.
				canvas.drawText(levelNames[i], 25, cursorY + paint.getTextSize() + textLineSpace + (h * i), paint);
				canvas.drawText(levelNames[i], getWidth() / 2 + 25, cursorY + paint.getTextSize() + textLineSpace
						+ (h * i), paint);
				paint.setColor(0xffffff00);
				canvas.drawText(buyDetails[i], 2, cursorY + paint.getTextSize() + textLineSpace + (h * i) + this.rowHeight, paint);
				canvas.drawText(sellDetails[i], getWidth() / 2 + 2, cursorY + paint.getTextSize() + textLineSpace
						+ (h * i) + this.rowHeight, paint);
			}
			paint.setColor(0xffff0000);
			cursorY += h;
			paint.setAntiAlias(false);
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			cursorY += h;
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			cursorY += h;
			canvas.drawLine(0, cursorY, getRight(), cursorY, paint);
			
			// getHeight() - h * 4 is the top of the level cells, up to 3 px of division remainder.
			// Going up two text rows from there starts the centre divider at the line under the
			// section title.
			canvas.drawLine(getWidth() / 2, getHeight() - h * 4 - this.rowHeight * 2, getWidth() / 2, getBottom(), paint);
		}
		paint.setAntiAlias(true);
	}
	
	/**
	 * A null value keeps the previous totals, percentages and details. Only the pie switches to
	 * the outline. A redraw is requested in both cases.
	 */
	public final void setStats(FrameHeader value)
	{
		statsData = value;
		if (statsData != null)
		{
			// Buy total is low + high + open + date, and sell total is openInterest + amount +
			// volume + close. These reused fields are the per-level counts shown in the table.
			totalBuy = statsData.low + statsData.high + statsData.open + statsData.date;
			totalSell = statsData.openInterest + statsData.amount + statsData.volume + statsData.close;
			double total = totalBuy + totalSell;
			// Angles and detail strings are cleared first. When both sides total zero nothing is
			// recomputed, which also avoids dividing by zero; the two percentages are reset to 0.00%.
			Arrays.fill(sliceAngles, 0f);
			Arrays.fill(buyDetails, "");
			Arrays.fill(sellDetails, "");
			if (total != 0)
			{
				//计算买和卖的百分比
				buyPercent = percentFormat.format((float)(totalBuy * 100 / total)) + "%";
				sellPercent = percentFormat.format((float)(totalSell * 100 / total)) + "%";
				
				// Example: openInterest 100 out of a total of 400 gives a 90-degree slice.
				sliceAngles[0] = (float)(statsData.openInterest / total * 360.0);
				sliceAngles[1] = (float)(statsData.amount / total * 360.0);
				sliceAngles[2] = (float)(statsData.volume / total * 360.0);
				sliceAngles[3] = (float)(statsData.close / total * 360.0);
				sliceAngles[4] = (float)(statsData.date / total * 360.0);
				sliceAngles[5] = (float)(statsData.open / total * 360.0);
				sliceAngles[6] = (float)(statsData.high / total * 360.0);
				sliceAngles[7] = (float)(statsData.low / total * 360.0);
				//买明细
				buyDetails[0] = ValueFormat.formatWithUnit(statsData.low) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.low / total * 10000), (byte)2);
				buyDetails[1] = ValueFormat.formatWithUnit(statsData.high) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.high / total * 10000), (byte)2);
				buyDetails[2] = ValueFormat.formatWithUnit(statsData.open) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.open / total * 10000), (byte)2);
				buyDetails[3] = ValueFormat.formatWithUnit(statsData.date) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.date / total * 10000), (byte)2);
				//卖出明细
				sellDetails[0] = ValueFormat.formatWithUnit(statsData.openInterest) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.openInterest / total * 10000), (byte)2);
				sellDetails[1] = ValueFormat.formatWithUnit(statsData.amount) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.amount / total * 10000), (byte)2);
				sellDetails[2] = ValueFormat.formatWithUnit(statsData.volume) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.volume / total * 10000), (byte)2);
				sellDetails[3] = ValueFormat.formatWithUnit(statsData.close) + "手 "
						+ ValueFormat.formatPercentOf((long)(statsData.close / total * 10000), (byte)2);
			}
			else 
			{
				//如果总成交量为0， 则百分比为0 
				sellPercent = buyPercent = percentFormat.format(0L) + "%";					
			}
			// Float rounding can leave the sum slightly short of 360, and the missing part goes
			// to slice 0 so the circle closes. Nothing is added when slice 0 is empty.
			float sumPercent = 0;
			// The total is zero only when every slice is 0, so the padding step below adds nothing
			// in that case.
			for (int i = 0; i < sliceAngles.length; i++)
				sumPercent += sliceAngles[i];
			if(sliceAngles[0] > 0 && sumPercent < 360)
				sliceAngles[0] += 360 - sumPercent;				
		}
		// Runs whether or not the value was null.
		invalidateAsync();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Uses the bounds recorded by the last drawContent. The event is always handed on to
		// super, whose result is returned.
		if (helpBounds.contains((int)event.getX(), (int)event.getY()) && listener != null)
			listener.onMessage(0, "chengjiaotj");
		return super.onTouchEvent(event);
	}
}
