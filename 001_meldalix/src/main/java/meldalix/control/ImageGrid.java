/*
 * Shows bitmaps in a grid, each centred in its cell, with a selector drawn over the selected one,
 * and reports taps by index. setImages supplies the bitmaps and the grid shape; drawContent and
 * onTouchEvent both use rows and columns. A lift on the pressed cell calls listener.onMessage(1,
 * index).
 */
package meldalix.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.baseclass.BaseControl;

import app.viewActivity.R;

public class ImageGrid  extends BaseControl {
	private int selectedIndex = 0;
	private Bitmap selectorBitmap =  null;
	private Bitmap[] images = null;
	private int rows = 2;
	private int columns = 4;
	private int pressedIndex = -1;
	
	public ImageGrid(Context context, AttributeSet attribute) {
		super(context, attribute);
		
		selectorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.select);
	}

	@Override
	public final void drawContent( Canvas canvas )
	{
		paint.setAntiAlias(true);

		if( images != null )
		{
			for( int i = 0; i < images.length; i++ )
			{
				// 先画图片
				int offsetY = ( getHeight( ) / rows - images[i].getHeight( ) ) / 2 + ( i / columns * ( getHeight( ) / rows ) );
				// With a width of 400, four columns and a 60-pixel image, index 5 sits in column 1
				// at x = 20 + 100 = 120.
				canvas.drawBitmap(images[i],
						( getWidth( ) / columns - images[i].getWidth( ) ) / 2 + ( getWidth( ) / columns * ( i % columns ) ),
						offsetY, paint);

				if( i == selectedIndex )
				{
					canvas.drawBitmap(selectorBitmap,
							( getWidth( ) / columns - images[i].getWidth( ) ) / 2  + ( getWidth( ) / columns * ( i % columns ) ),
							offsetY, paint );
				}
			}
		}
	}

	public final void setImages( Bitmap[] list )
	{
		images = list;

		// When dirty is set the grid becomes one row of eight; this method never switches back.
		if( dirty )
		{
			rows = 1;
			columns = 8;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int columnWidth = getWidth( ) / columns;
		int rowHeight = getHeight( ) / rows;

		float x = event.getX( );
		float y = event.getY( );

		// The cell index is column plus row times columns. For example, the second column of the
		// second row in a four-column grid gives 5. Touches that do not land on an image are
		// ignored.
		int column = Math.min( ( int )x / columnWidth, columns - 1 );
		// Math.min keeps edge touches in the last column or row.
		int row = Math.min( ( int )y / rowHeight, rows - 1 );
		int index = column + row * columns;
		if( images == null || column < 0 || row < 0 || index >= images.length )
		{
			// A press off the images clears pressedIndex, so a later lift cannot fire.
			if( event.getAction( ) == MotionEvent.ACTION_DOWN )
				pressedIndex = -1;
			super.onTouchEvent(event);
			return true;
		}
		selectedIndex = index;

		if( event.getAction( ) == MotionEvent.ACTION_DOWN )
		{
			pressedIndex = selectedIndex;

			invalidateAsync( );
		}
		else if( event.getAction( ) == MotionEvent.ACTION_UP )
		{
			if( pressedIndex == selectedIndex )
			{
				// 发送控件消息。
				if(listener != null)
					listener.onMessage(1, selectedIndex);
			}
		}

		super.onTouchEvent(event);
		return true;
	}
}
