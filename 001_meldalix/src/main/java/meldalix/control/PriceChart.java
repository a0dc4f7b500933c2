/*
 * Renders a quote panel on a canvas. The top left shows a large last price with an up or down
 * triangle and the change figures, with a column of labelled quote fields below. The right side
 * shows ten sell levels and ten buy levels of the order book. setData turns a CodedEntry into
 * index-aligned string and color arrays and requests a redraw; drawContent only reads those
 * arrays, so until setData runs it paints just a black background. setType picks the title set and
 * must come before setData, since both apply the same futures test to chartType. The inherited
 * dirty flag switches to a compact layout based on chartWidth.
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.BaseControl;
import app.quote.CodedEntry;
import app.util.ColorUtil;
import app.util.ValueFormat;

import app.viewActivity.R;

/**
 * Each value is drawn with the color at the same index; entries 3 to 17 of values pair with
 * currentTitles at index minus 3.
 */
public class PriceChart extends BaseControl
{

	 /**
	  * Large paint used for the last price and for the header's line spacing; the inherited paint
	  * draws every other piece of text.
	  */
	 private Paint textPaint = new Paint();
	 
	 /**
	  * Types 7 and 3 to 5 select the futures titles in setType and the futures field mapping in
	  * setData.
	  */
	 private byte chartType;
	 /**
	  * Read only in the dirty layout, where half of it replaces half of getWidth() as the column
	  * split; it is zero until setWidth is called.
	  */
	 private int chartWidth;
	 /**
	  * Eighteen slots: 0 to 2 hold price, change and change rate for the header, and 3 to 17
	  * follow the title list, so a title array may hold at most 15 names.
	  */
	 private String[] values;
	 private int[] colors;
	 private String[] buyValues;
	 /**
	  * The order-book arrays hold ten levels each, with index 0 being level 1; the extras hold the
	  * formatted volumes that are drawn right-aligned.
	  */
	 private int buyColors[];
	 private String buyExtras[];
	 private String[] sellValues;
	 private int sellColors[];
	 private String sellExtras[];
	 
	 private String[] titleNames;
	 private String[] futureTitleNames;
	 private String[] buyTitleNames;
	 private String[] sellTitleNames;
	 /**
	  * Refers to titleNames or futureTitleNames without copying; setType swaps it.
	  */
	 private String[] currentTitles;
	 
	 /**
	  * Null until setData runs; while it is null, drawContent paints only the background.
	  */
	 private CodedEntry quote;
     

	/**
	 * Titles come from string-array resources, so their lengths are fixed by those resources and
	 * must fit the value arrays sized below.
	 */
	public PriceChart(Context contextP, AttributeSet attrsP)
	{
		super(contextP, attrsP);
		
		//加载字体配置
		paint.setTextSize(AppConfig.mediumTextSize);
		paint.setAntiAlias(true);
		
		//加载报价字段名称
		titleNames = GtActivity.getResStringArray(R.array.PriceChart_title);
		futureTitleNames = GtActivity.getResStringArray(R.array.PriceChart_futrue_title);
		//加载盘口报价名称
		buyTitleNames = GtActivity.getResStringArray(R.array.PriceChart_buyTitle);
		sellTitleNames = GtActivity.getResStringArray(R.array.PriceChart_sellTitle);
		
		//获取当前报价字段
		currentTitles = titleNames;
		
		textPaint.setTextSize(AppConfig.largeTextSize);
		textPaint.setAntiAlias(true);
		
		quote = null;	
		
		values = new String[18];
		colors = new int[values.length];
		
		buyValues=new String[10];
		buyExtras=new String[buyValues.length];
		buyColors=new int[buyValues.length];
		
		sellColors=new int[buyValues.length];
		sellValues=new String[buyValues.length];
		sellExtras=new String[buyValues.length];
	}

	/**
	 * Call before setData. A later type change swaps the titles but keeps values laid out for the
	 * previous type until the next setData.
	 */
	public final void setType(byte type)
	{
		chartType = type;//设置数据类型
		
		//类型7以及3到5使用期货报价字段
		if (chartType == 7
				|| (chartType >= 3 && chartType <= 5)) 
		{
			currentTitles = futureTitleNames;
		}else{
			currentTitles = titleNames;
		}
	}

	/**
	 * Used only when dirty is set; half of this width then becomes padding, the x where the order
	 * book begins.
	 */
	public final void setWidth(int widthP)
	{
		chartWidth = widthP;
	}

	@Override
	public final void drawContent(Canvas canvas)
	{	    	
		// The whole control is filled black on every draw, so text from the previous quote never
		// shows through.
		this.paint.setColor(Color.BLACK);
		this.paint.setStyle(Paint.Style.FILL);
		
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		
		if(quote == null)
			return;
		
		// padding is both the left edge of the right half and, when halved, the center of the left
		// half; gap is extra line spacing. For example, a width of 480 puts the order book at 240
		// and centers the price at 120.
		int padding = getWidth() / 2;
		int gap = 9;
		// The dirty layout takes its split from chartWidth and packs rows tighter to leave room
		// for the detail grid.
		if(this.dirty)
		{
		    padding = this.chartWidth / 2;
		    gap = 4;
		}
		
		//价格
		int y = 0;
		this.textPaint.setColor(colors[0]);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The price is centered in the left half, with its baseline one large text height below
		// the top.
		canvas.drawText(values[0], padding / 2, y + this.textPaint.getTextSize(), this.textPaint);
	
		//绘制上涨和下跌小箭头		
        y += this.textPaint.getTextSize() - 5;
        // The change row sits just under the price, because y was advanced by five pixels less
        // than the large text height.
        paint.setColor(colors[1]);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        Path path = new Path();
        // The triangle sits 12 to 32 pixels left of the right-aligned change text, and its x
        // positions are recomputed from measureText, so it follows the width of values[1]. When
        // colors[1] equals 0xff00e600 the apex is at the bottom; any other color puts it at the
        // top.
        if(colors[1] == 0xff00e600)
        {
        	path.moveTo(padding / 2 - 20 - paint.measureText(values[1]) - 32, y + this.textPaint.getTextSize() - 10);
        	path.lineTo(padding / 2 - 20 - paint.measureText(values[1]) - 22, y + this.textPaint.getTextSize());
        	path.lineTo(padding / 2 - 20 - paint.measureText(values[1]) - 12, y + this.textPaint.getTextSize() - 10);
        }
        else
        {
        	path.moveTo(padding / 2 - 20 - paint.measureText(values[1]) - 22, y + this.textPaint.getTextSize() - 10);
        	path.lineTo(padding / 2 - 20 - paint.measureText(values[1]) - 32, y + this.textPaint.getTextSize());
        	path.lineTo(padding / 2 - 20 - paint.measureText(values[1]) - 12, y + this.textPaint.getTextSize());
        }
        path.close();
        canvas.drawPath(path, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Change is right-aligned and change rate left-aligned around padding / 2 - 15, which
        // leaves a 10-pixel gutter between them.
        canvas.drawText(values[1], padding / 2 - 20, y + textPaint.getTextSize() + 5, paint);
        paint.setColor(colors[2]);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(values[2], padding / 2 - 10, y + textPaint.getTextSize() + 5, paint);
        
        // y now marks the bottom of the header. For example, with a large text size of 30 and a
        // gap of 9, y is 25 after the arrow step and 64 here.
        y += this.textPaint.getTextSize() + gap;
    
        //左侧报价字段
		for( int i = 0; i < currentTitles.length; i++)
		{
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.RIGHT);
			// y is advanced before drawing, so it is the baseline of the current row.
			y += paint.getTextSize() + gap;
		    // Titles end at padding / 2 - 40 and values start at padding / 2 - 20, giving a
		    // 20-pixel gap.
		    canvas.drawText(currentTitles[i], padding / 2 - 40, y, paint);
			paint.setColor(colors[i + 3]);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(values[i + 3], padding / 2 - 20, y, paint);
			
			// In the dirty layout the left column stops after titles 0 to 8, and the remaining
			// titles go to the grid on the right.
			if(this.dirty)
			{
			    //左边第9个
			    if(i == 8)
			        break;
			}
		}
		
		//详细报价 右显示
		int rp = getWidth() - padding;
		// rp is the width of the right half. The grid starts below eleven rows and puts title 9 +
		// h at column h % 3 and row h / 3. For example, title 13 gives h 4, column 1, row 1 and x
		// = padding + rp / 3.
		if(this.dirty)
		{
		    //详细报价
            float top = (paint.getTextSize() + gap) * 11 - 3;
            for(int i = 9; i < currentTitles.length; i++)
            {
                int h = i - 9;
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(currentTitles[i] + ":", padding + h % 3 * rp / 3, top + h/3 * (paint.getTextSize() + gap), paint);
                paint.setColor(colors[i + 3]);
                // The value starts two pixels after the measured title plus colon, so a long title
                // pushes its value right within the cell.
                canvas.drawText(values[i + 3], padding + h % 3 * rp / 3 + paint.measureText(currentTitles[i] + ":") + 2, top + h / 3 * (paint.getTextSize() + gap), paint);
            }
		}

		//盘口报价
		y = 0;
		//左定价
        float noWidth = paint.measureText(buyTitleNames[0] + ":") + 2;
		// noWidth comes from the first buy title and is the value offset for every sell and buy
		// row. Sell rows are drawn from the top in reverse: i 0 reads index 9, so level 10 is on
		// top and level 1 is lowest.
		for(int i = 0; i < sellTitleNames.length; i++)
		{
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.LEFT);
			y += paint.getTextSize() + gap;
			canvas.drawText(sellTitleNames[i] + ":", padding + 10, y, paint);
			paint.setColor(sellColors[sellTitleNames.length - i - 1]);
			canvas.drawText(sellValues[sellValues.length - 1 - i], padding + 10 + noWidth, y, paint);
			paint.setColor(Color.YELLOW);
			paint.setTextAlign(Paint.Align.RIGHT);
			// Sell volumes align to the middle of the right half in the dirty layout and to the
			// control's right edge otherwise.
			if(this.dirty)
			    canvas.drawText(sellExtras[sellExtras.length - 1 - i], rp / 2 + padding - 10, y, paint);
			else
			    canvas.drawText(sellExtras[sellExtras.length - 1 - i], getWidth() - 10, y, paint);
		}
		
		// space shifts the buy rows right. In the dirty layout it is half the right half and y
		// restarts at 0, so buy levels sit beside the sell levels. Otherwise buy levels continue
		// below a red divider drawn 10 pixels under the last sell row.
		int space = 0;
		if(this.dirty)
		{
		    //右定价
            space = rp / 2;
            y = 0;
		}
		else
		{
		    paint.setColor(Color.RED);
	        // Antialiasing is turned off just for the divider and then turned back on, because the
	        // same paint draws the text that follows.
	        paint.setAntiAlias(false);	        
	        canvas.drawLine(padding, y + 10, getRight(), y + 10, paint);
	        paint.setAntiAlias(true);
		}
		
		// Buy levels run from level 1 at the top, and their volumes always align to the right
		// edge, even in the dirty layout.
		for(int i = 0; i < buyTitleNames.length; i++)
		{
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.LEFT);
			y += paint.getTextSize() + gap;
			canvas.drawText(buyTitleNames[i] + ":", padding + 10 + space, y, paint);
			paint.setColor(buyColors[i]);
			canvas.drawText(buyValues[i], padding + 10 + noWidth + space, y, paint);
            paint.setColor(Color.YELLOW);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(buyExtras[i], getWidth() - 10, y, paint);
		}
	}
	
	/**
	 * 描述：设置价格数据的更新.
	 * @param quoteP
	 */
	public final void setData(CodedEntry quoteP)
	{
		// quoteP must not be null, because its entry is read on the next line. dec, taken from the
		// stock's patchVersion, is the decimal count passed to every price formatter.
		quote = quoteP;
		byte dec = quote.entry.stock.patchVersion;
		
		//是否使用期货报价字段
		boolean isSecond = (chartType == 7
				||(chartType >= 3 && chartType <= 5));
		
		// pre is the reference for up/down colors: previous settlement for futures types and
		// previous close otherwise.
		int pre = quote.entry.preClose;
		if(isSecond)
		{
			pre = quote.entry.preSettle;
		}
		
		//最新价
		values[0] = ValueFormat.formatDecimal(quote.entry.price, dec);
		colors[0] = ColorUtil.compareLongColor(quote.entry.price, pre);
		
		//涨幅值
		values[1] = ValueFormat.formatDecimal(quote.entry.change, dec);
		// Change and change rate reuse the price-versus-pre comparison, so all three header fields
		// and the triangle share one color.
		colors[1] = ColorUtil.compareLongColor(quote.entry.price, pre);
		
		//涨跌幅
		values[2] = ValueFormat.formatSignedPercent(quote.entry.changeRate, (byte) 2);
		colors[2] = ColorUtil.compareLongColor(quote.entry.price, pre);
		
		//time
		values[3] = (ValueFormat.dateSubstring(quote.entry.time));
		colors[3] = Color.WHITE;
		
		//开，收，高，低
		values[4] = (ValueFormat.formatDecimal(quote.entry.open, dec));
		colors[4] = ColorUtil.compareLongColor(quote.entry.open, pre);
		
		values[5] = (ValueFormat.formatDecimal(quote.entry.preClose, dec));
		// For non-futures types pre is preClose itself, so previous close gets a fixed white
		// instead of a comparison.
		if(isSecond)
			colors[5] = ColorUtil.compareLongColor(quote.entry.preClose, pre);
		else{colors[5] = Color.WHITE;}
		
		values[6] = ValueFormat.formatDecimal(quote.entry.high, dec);
		colors[6] = ColorUtil.compareLongColor(quote.entry.high, pre);
		
		values[7] = ValueFormat.formatDecimal(quote.entry.low, dec);
		colors[7] = ColorUtil.compareLongColor(quote.entry.low, pre);
		
		//均价
		values[8] = ValueFormat.formatDecimal(quote.entry.averagePrice, dec);
		colors[8] = ColorUtil.compareLongColor(quote.entry.averagePrice, pre);
		
		//结算价
		if(isSecond)
		{
			values[9] = ValueFormat.formatDecimal(quote.entry.preSettle, dec);
			colors[9] = Color.WHITE;
		}
		else{	//量比	
				// Volume ratio gets two decimals and is colored by comparing it with the constant
				// 10000 rather than with pre.
				values[9] = ValueFormat.formatDecimal(quote.entry.volumeRatio, (byte) 2);
				colors[9] = ColorUtil.compareLongColor(quote.entry.volumeRatio, 10000);
		}

		//总手，现手
		values[10] = (quote.entry.volume + "");
		colors[10] = Color.YELLOW;
		
		values[11] = (quote.entry.currentVolume + "");
		colors[11] = Color.CYAN;
		
		//外盘 内盘 委比//按商品属性变化	
		if(isSecond){
			
			// A zero settlement is shown as "-" instead of a formatted zero.
			if(quote.entry.settlement == 0)
			{
				values[12] = "-";
				colors[12] = Color.WHITE;
			}
			else
			{
				values[12] = ValueFormat.formatDecimal(quote.entry.settlement, dec);
				colors[12] = ColorUtil.compareLongColor(quote.entry.settlement, pre);
			}

		}
		else
		{
			values[12] = ValueFormat.formatPercentOf(quote.entry.riseSpeed, (byte) 2);
			colors[12] = Color.CYAN;
		}

		//持仓量
		values[13] = ValueFormat.formatWithUnit(quote.entry.openInterest);
		colors[13] = Color.RED;
		
		//换手率
		if(isSecond)
		{
			values[14] = ValueFormat.formatWithUnit(quote.entry.positionChange);
			colors[14] = Color.YELLOW;
			
			values[15] = quote.entry.dealCount + "";
			colors[15] = Color.YELLOW;
		}
		else
		{
			// For non-futures types, slots 14 and 15 hold turnover rate and bid difference, each
			// colored against zero.
			values[14]= ValueFormat.formatSignedPercent(quote.entry.turnoverRate, (byte) 2);
			colors[14] = ColorUtil.compareLongColor(quote.entry.turnoverRate, 0);

			values[15] = ValueFormat.formatWithUnit(quote.entry.bidDiff);
			colors[15] = ColorUtil.compareLongColor(quote.entry.bidDiff, 0L);
		}

		//多空
		values[16] = quote.entry.longVolume + "";
		colors[16] = Color.RED;
		
		// Slot 17 is derived: for example, currentVolume 50 with longVolume 30 shows 20.
		values[17] = ( quote.entry.currentVolume - quote.entry.longVolume ) + "";
		colors[17] = Color.GREEN;

		//买委
		buyValues[0] = ValueFormat.formatUnitScaled(quote.entry.buyPrice1, dec);
		// Order-book colors compare each price with preClose for every type, unlike the fields
		// above, which use pre; feed level n goes to index n - 1.
		buyColors[0] = ColorUtil.compareLongColor(quote.entry.buyPrice1, quote.entry.preClose);
		
		buyValues[1] = ValueFormat.formatUnitScaled(quote.entry.buyPrice2, dec);
		buyColors[1] = ColorUtil.compareLongColor(quote.entry.buyPrice2, quote.entry.preClose);
		
		buyValues[2] = ValueFormat.formatUnitScaled(quote.entry.buyPrice3, dec);
		buyColors[2] = ColorUtil.compareLongColor(quote.entry.buyPrice3, quote.entry.preClose);
		
		buyValues[3] = ValueFormat.formatUnitScaled(quote.entry.buyPrice4, dec);
		buyColors[3] = ColorUtil.compareLongColor(quote.entry.buyPrice4, quote.entry.preClose);
		
		buyValues[4] = ValueFormat.formatUnitScaled(quote.entry.buyPrice5, dec);
		buyColors[4] = ColorUtil.compareLongColor(quote.entry.buyPrice5, quote.entry.preClose);
		
		buyValues[5] = ValueFormat.formatUnitScaled(quote.entry.buyPrice6, dec);
		buyColors[5] = ColorUtil.compareLongColor(quote.entry.buyPrice6, quote.entry.preClose);
		
		buyValues[6] = ValueFormat.formatUnitScaled(quote.entry.buyPrice7, dec);
		buyColors[6] = ColorUtil.compareLongColor(quote.entry.buyPrice7, quote.entry.preClose);

		buyValues[7] = ValueFormat.formatUnitScaled(quote.entry.buyPrice8, dec);
		buyColors[7] = ColorUtil.compareLongColor(quote.entry.buyPrice8, quote.entry.preClose);
		
		buyValues[8] = ValueFormat.formatUnitScaled(quote.entry.buyPrice9, dec);
		buyColors[8] = ColorUtil.compareLongColor(quote.entry.buyPrice9, quote.entry.preClose);
		
		buyValues[9] = ValueFormat.formatUnitScaled(quote.entry.buyPrice10, dec);
		buyColors[9] = ColorUtil.compareLongColor(quote.entry.buyPrice10, quote.entry.preClose);
		
		//卖委
		sellValues[0] = ValueFormat.formatUnitScaled(quote.entry.sellPrice1, dec);
        sellColors[0] = ColorUtil.compareLongColor(quote.entry.sellPrice1, quote.entry.preClose);
		
		sellValues[1] = ValueFormat.formatUnitScaled(quote.entry.sellPrice2, dec);
        sellColors[1] = ColorUtil.compareLongColor(quote.entry.sellPrice2, quote.entry.preClose);
		
		sellValues[2] = ValueFormat.formatUnitScaled(quote.entry.sellPrice3, dec);
        sellColors[2] = ColorUtil.compareLongColor(quote.entry.sellPrice3, quote.entry.preClose);
		
		sellValues[3] = ValueFormat.formatUnitScaled(quote.entry.sellPrice4, dec);
        sellColors[3] = ColorUtil.compareLongColor(quote.entry.sellPrice4, quote.entry.preClose);
		
		sellValues[4] = ValueFormat.formatUnitScaled(quote.entry.sellPrice5, dec);
        sellColors[4] = ColorUtil.compareLongColor(quote.entry.sellPrice5, quote.entry.preClose);
		
		sellValues[5] = ValueFormat.formatUnitScaled(quote.entry.sellPrice6, dec);
        sellColors[5] = ColorUtil.compareLongColor(quote.entry.sellPrice6, quote.entry.preClose);
		
		sellValues[6] = ValueFormat.formatUnitScaled(quote.entry.sellPrice7, dec);
        sellColors[6] = ColorUtil.compareLongColor(quote.entry.sellPrice7, quote.entry.preClose);
		
		sellValues[7] = ValueFormat.formatUnitScaled(quote.entry.sellPrice8, dec);
        sellColors[7] = ColorUtil.compareLongColor(quote.entry.sellPrice8, quote.entry.preClose);
		
		sellValues[8] = ValueFormat.formatUnitScaled(quote.entry.sellPrice9, dec);
        sellColors[8] = ColorUtil.compareLongColor(quote.entry.sellPrice9, quote.entry.preClose);
		
		sellValues[9] = ValueFormat.formatUnitScaled(quote.entry.sellPrice10, dec);
        sellColors[9] = ColorUtil.compareLongColor(quote.entry.sellPrice10, quote.entry.preClose);
        
        //买手
        buyExtras[0] = ValueFormat.formatWithUnit(quote.entry.buyVolume1);
        buyExtras[1] = ValueFormat.formatWithUnit(quote.entry.buyVolume2);
        buyExtras[2] = ValueFormat.formatWithUnit(quote.entry.buyVolume3);
        buyExtras[3] = ValueFormat.formatWithUnit(quote.entry.buyVolume4);
        buyExtras[4] = ValueFormat.formatWithUnit(quote.entry.buyVolume5);
        
        
        buyExtras[5] = ValueFormat.formatWithUnit(quote.entry.buyVolume6);
        buyExtras[6] = ValueFormat.formatWithUnit(quote.entry.buyVolume7);
        buyExtras[7] = ValueFormat.formatWithUnit(quote.entry.buyVolume8);
        buyExtras[8] = ValueFormat.formatWithUnit(quote.entry.buyVolume9);
        buyExtras[9] = ValueFormat.formatWithUnit(quote.entry.buyVolume10);
        
        //卖手
        sellExtras[0] = ValueFormat.formatWithUnit(quote.entry.sellVolume1);
        sellExtras[1] = ValueFormat.formatWithUnit(quote.entry.sellVolume2);
        sellExtras[2] = ValueFormat.formatWithUnit(quote.entry.sellVolume3);
        sellExtras[3] = ValueFormat.formatWithUnit(quote.entry.sellVolume4);
        sellExtras[4] = ValueFormat.formatWithUnit(quote.entry.sellVolume5);
        
        sellExtras[5] = ValueFormat.formatWithUnit(quote.entry.sellVolume6);
        sellExtras[6] = ValueFormat.formatWithUnit(quote.entry.sellVolume7);
        sellExtras[7] = ValueFormat.formatWithUnit(quote.entry.sellVolume8) ;
        sellExtras[8] = ValueFormat.formatWithUnit(quote.entry.sellVolume9);
        sellExtras[9] = ValueFormat.formatWithUnit(quote.entry.sellVolume10);
        
		//刷新
		invalidateAsync();
	}

}
