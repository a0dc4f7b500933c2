/*
 * Paints one GridCell as a grid item by drawing its text straight onto the canvas. In locked mode
 * only the first name is drawn, cut to config's fixed width. It appears as one centered line, or
 * as two lines split at "|" whose sizes and colors come from offsets. Otherwise each name is drawn
 * centered in its own column, placed by the column widths from config, with an optional icon under
 * one column.
 */
package meldalix.control.list.movegrid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import meldalix.control.list.movegrid.listeners.SyncGridView;
import meldalix.control.list.movegrid.model.GridCell;

import java.util.Hashtable;

public class AppElementView extends View {
	private Context context;
	private Paint paint;
	private GridCell element;
	private int cellHeight,columnWidth;
	private final int plainMode = 0;
	private final int splitMode = 1;
	private final int stackedMode = 2;
	private SyncGridView config;
	
	/**
	 * Only the five-argument constructor sets paint, element and config, which onDraw reads.
	 */
	public AppElementView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public AppElementView(final Context context, final GridCell element,int columnWidth,
			int cellHeight,SyncGridView config) {
		super(context);
		this.context = context;
		this.paint = new Paint();
		paint.setColor(Color.RED);
		paint.setTextSize(element.textSize);
		this.columnWidth = columnWidth;
		this.cellHeight = cellHeight;
		this.element = element;
		this.config = config;
	}
	
	/**
	 * Uses a fresh Paint, so the result depends only on textSize; ceil turns a 16.4 px line into
	 * 17.
	 */
	private static int textHeight(float textSize) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		Paint.FontMetrics fm = p.getFontMetrics();
		return (int)Math.ceil(fm.bottom - fm.top);
	}

	/**
	 * For 40 px of text in a 100 px width this gives (100-40)/2 = 30; it goes negative when the
	 * text is wider than width.
	 */
	private int centerOffset(String str,int width){
		int len = (int) paint.measureText(str);
		return (width - len) / 2;
	}
	
	// Shortens the text until it fits the fixed width, appending "..." when cut.
	private Hashtable ellipsize(String text) {
		// Returns "offsetx" as an Integer and "name" as the shortened text; callers parse both
		// back out with toString.
		Hashtable args = new Hashtable();
		int len = (int) paint.measureText(text);
		String txt = text;
		// After the first cut the measure includes trailing dots, so cutting goes on until text
		// plus dots fits.
		while (len > config.getFixedWidth()) {
			txt = txt.substring(0, txt.length()-1);
			len = (int) paint.measureText(txt + "....");
		}
		if(txt.length()!=text.length())
			text = txt + "...";
		else 
			text = txt;
		// The offset centers the cut text, without its dots, inside the fixed width.
		args.put("offsetx", centerOffset(txt,config.getFixedWidth()));
		args.put("name", text);
		return args;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The color is saved here and put back at the end, so branches may recolor the paint
		// freely.
		int tmpColor = paint.getColor();
		paint.setAntiAlias(true);
		// width and height are the item size set by the adapter, so this fills the whole cell.
		if (element.showBackColor) {
			paint.setColor(element.backColor);
			canvas.drawRect(new RectF(0, 0, element.width, element.height), paint);
		}
		textHeight(element.textSize);
		// Baseline of the first of two lines: a 60 px cell gives 60/2-7 = 23.
		int d = cellHeight/2-7;
		if(element.locked){
			paint.setColor(element.group.values[0]);
			String text = element.group.names[0];
			if(text.indexOf("|")<0){
				Hashtable args = ellipsize(text);
				int ox = Integer.parseInt(args.get("offsetx").toString());
				text = args.get("name").toString();
				if(element.offsets!=null){
					paint.setTextSize(element.offsets[0]);
					paint.setColor(element.offsets[1]);
				}
				paint.setTextAlign(Paint.Align.CENTER);
				// With CENTER alignment x is the middle of the fixed width; the baseline for a 60
				// px cell and 17 px text is 77/2 = 38.
				canvas.drawText(text, config.getFixedWidth()/2, (cellHeight + textHeight(element.textSize))/2, paint);
			}else{
				// Two lines separated by "|"
				String text1,text2;
				String[] temp = new String[2];
				// Splits at the first "|", so any later "|" stays in the second line.
				int jj = text.indexOf("|");
				temp[0] = text.substring(0, jj);
				temp[1] = text.substring(jj+1);
				text1 = temp[0];
				text2 = temp[1];
				// The two-line form is drawn only when offsets is set: offsets[0] and [1] give
				// size and color of line one, offsets[2] and [3] those of line two.
				if(element.offsets!=null){
					paint.setTextSize(element.offsets[0]);
					Hashtable args = ellipsize(text1);
					int ox1 = Integer.parseInt(args.get("offsetx").toString());
					text1 = args.get("name").toString();
					paint.setColor(element.offsets[1]);
					canvas.drawText(text1, ox1, d, paint);
					paint.setTextSize(element.offsets[2]);
					args = ellipsize(text2);
					int ox2 = Integer.parseInt(args.get("offsetx").toString());
					text2 = args.get("name").toString();
					paint.setColor(element.offsets[3]); 
					// The second baseline sits below the first by the first line's height plus 12
					// px.
					canvas.drawText(text2, ox2, d + (textHeight(element.offsets[0]) + 12), paint);
				}
			}
		}else if(config.getColumnWidths()!=null && element.group.names!=null){
			for(int ii=0;ii<element.group.names.length;ii++){
				paint.setColor(element.group.values[ii]);
				int x = 0;
				// x is the sum of the widths of earlier columns, e.g. widths {80,120} put column 2
				// at 200.
				for(int i=1;i<=ii;i++)x += config.getColumnWidths()[i-1];
				int ox = centerOffset(element.group.names[ii],config.getColumnWidths()[ii]);
				canvas.drawText(element.group.names[ii], x + ox, (cellHeight + textHeight(element.textSize))/2, paint);
				paint.setColor(Color.RED);
				// The icon is drawn only under the column whose index equals iconColumn.
				if(element.showIcon && element.iconColumn==ii)
					canvas.drawBitmap(element.icon, ox+x-12, cellHeight-textHeight(element.textSize), paint);
			}
		}
		paint.setColor(tmpColor);
		canvas.restore();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		// Any spec other than EXACTLY throws, so the parent must fix both dimensions.
		if ((measureWidthMode != MeasureSpec.EXACTLY)
				|| (measureHeightMode != MeasureSpec.EXACTLY)) {
			throw new IllegalStateException(
					"ApplicationsStackLayout can only be used with measure spec mode=EXACTLY");
		}

		setMeasuredDimension(measureWidth, measureHeight);
	}

}
