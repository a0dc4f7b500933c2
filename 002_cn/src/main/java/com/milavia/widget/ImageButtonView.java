/*
 * A custom View that draws an optional image with a centered text label stacked below it. The
 * constructor that takes attributes reads android:text, textColor and src, so it can be declared
 * in layout XML. The view is sized to its content, and onDraw uses the width and ascent that
 * measuring stores. A touch sets a pressed flag that switches the drawn images and redraws the
 * view. Lifting the touch calls the ViewClickListener if the view is enabled.
 */
package com.milavia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.milavia.MR;

public class ImageButtonView extends View{

	/**
	 * This is static, so every instance shares one pressed background, decoded by the first
	 * initView call.
	 */
	private static Bitmap mBitmapPress = null;

	private final static String namesapce="http://schemas.android.com/apk/res/android";

	public Object mValue;
	Bitmap mBitmap, mBitmapFocus ,mBitmapDisable;

	private Paint mTextPaint;
	private String mText="";
	/**
	 * Set in measureHeight and negative, so drawing the baseline at nY - mAscent puts the top of
	 * the text at nY.
	 */
	private int mAscent;
	/**
	 * Content width stored by measureWidth; onDraw limits the pressed background to twice this
	 * width.
	 */
	private int mValidWidth = 0;
	private int mTextSize = 12;
	ViewClickListener mListener;
	boolean m_bTouch = false;//点击
	boolean m_paddingPress = true;

	public ImageButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
		String strText = attrs.getAttributeValue(namesapce, "text");
		// A string resource id takes precedence over a literal text value.
		int nTextID = attrs.getAttributeResourceValue(namesapce, "text", 0);
		if(nTextID != 0)
			strText = context.getString(nTextID);
		if(strText != null)
			setText(strText.toString());

		int color = attrs.getAttributeIntValue(namesapce, "textColor", Color.WHITE);
		setTextColor(color);

		int nSrcID = attrs.getAttributeResourceValue(namesapce, "src", 0);
		setBitmap(nSrcID);
	}

	public ImageButtonView(Context context)
	{
		super(context);
		initView();
	}
	private void initView()
	{
		if(mBitmapPress == null)
		  mBitmapPress = BitmapFactory.decodeResource(getResources(), MR.drawable.menu_itembg_pressed);
		if(mBitmap == null){
			mTextSize+=2;
		}
		  mTextPaint = new Paint();
		  mTextPaint.setAntiAlias(true);
		int paddL=this.getPaddingLeft();
		int paddT=this.getPaddingTop();
		int paddR=this.getPaddingRight();
		int paddB=this.getPaddingBottom();
		// Any side with zero padding gets 3 px, so padding 0,5,0,0 becomes 3,5,3,3; a padding of 0
		// cannot survive initView.
		if(paddL==0)
			paddL=3;
		if(paddT==0)
			paddT=3;
		if(paddR==0)
			paddR=3;
		if(paddB==0)
			paddB=3;
		setPadding(paddL,paddT,paddR,paddB);
	}
	
	/**
	 * Text changes the measured size, so both relayout and redraw are requested.
	 */
	public void setText(String str){
		mText = str;
		  requestLayout();
		  invalidate();
	}
	
	  public void setTextSize(int size){
		  mTextPaint.setTextSize(size);
		  requestLayout();
		  invalidate();
	  }
	  
	  /**
	   * Color does not affect size, so only a redraw is needed.
	   */
	  public void setTextColor(int color){
		  mTextPaint.setColor(color);
		  invalidate();
	  }

	public void setValue(Object value)
	{
		mValue = value;
	}

	public Object getValue()
	{
		return mValue;
	}
	/*
	 * 设置可用图片
	 * */
	public void setBitmap(int nSrcID) {
		// An id of 0, meaning no src attribute, leaves the current bitmap unchanged.
		if (nSrcID != 0) {
			mBitmap = BitmapFactory.decodeResource(getResources(), nSrcID);
			invalidate();
		}
	}
	  /**
	   * While touched, this image replaces both the pressed background and the normal image; with
	   * no invalidate, it shows on the next draw.
	   */
	  public void setBitmapFocus(int nResID) {
		  mBitmapFocus = BitmapFactory.decodeResource(getResources(), nResID);
	  }
	public void setBitmapDisable(int nSrcID) {
		mBitmapDisable = BitmapFactory.decodeResource(getResources(), nSrcID);
		invalidate();
	}
	/**
	 * When true, the pressed background fills the whole view; when false, it stays inside the
	 * padding.
	 */
	public void setPaddingpress(boolean bVal)
	{
		m_paddingPress = bVal;
	}

	public void setClickListener(ViewClickListener listener)
	{
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Example: 40 px of text plus 3+3 padding gives 46; a 60 px wide bitmap raises this to 60.
		mValidWidth = (int) mTextPaint.measureText(mText) + getPaddingLeft()
				+ getPaddingRight();
		if(mBitmap != null)
		{
			if(mBitmap.getWidth() > mValidWidth)
				mValidWidth = mBitmap.getWidth() ;
		}

		// EXACTLY takes the parent's size, AT_MOST caps the content width, and UNSPECIFIED uses
		// the content width as is.
		if (specMode == MeasureSpec.EXACTLY) {// We were told how big to be
			result = specSize;
		} else {
			result = mValidWidth;
			if (specMode == MeasureSpec.AT_MOST) {// Respect AT_MOST value if
				// that was what is called
				// for by measureSpec
				result = Math.min(mValidWidth, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		mAscent = (int) mTextPaint.ascent();
		if (specMode == MeasureSpec.EXACTLY) {// We were told how big to be
			result = specSize;
		} else {
			// Example: ascent -11 and descent 3 give 14; adding 3+3 padding and a 32 px bitmap
			// gives 52.
			if(mText != null && mText.length() > 0)
				result = (int) (-mAscent + mTextPaint.descent());
			result += getPaddingTop() + getPaddingBottom();

			if(mBitmap != null)
				result += mBitmap.getHeight();

			if (specMode == MeasureSpec.AT_MOST) {// Respect AT_MOST value if
				// that was what is called
				// for by measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			m_bTouch = true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP://鼠标抬起
		case MotionEvent.ACTION_CANCEL://取消
			m_bTouch = false;
			invalidate();
			break;
		}
      // Returning true keeps the rest of the gesture coming to this view, so ACTION_UP arrives.
      super.onTouchEvent(event);
		if(mListener != null && isEnabled() && event.getAction() == MotionEvent.ACTION_UP)//鼠标抬起
			mListener.onClick(this);
      return true;  //否则其他的控件动作被忽略了
  }
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(m_bTouch && isEnabled() && mBitmapFocus==null)
		{
			Rect rect;
			if(m_paddingPress)
				rect = new Rect(0, 0, getWidth(), getHeight());//获得实际宽高
			else
				rect = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			int width = rect.width();
			// Example: with a 200 px wide rect and mValidWidth 60, the limit is 120, so each side
			// moves in 40 and the rect spans 40..160.
			if(width > mValidWidth*2)
			{
				rect.left += (width - mValidWidth*2)/2;
				rect.right -= (width - mValidWidth*2)/2;
			}

			// A null source rect scales the whole bitmap into rect.
			canvas.drawBitmap(mBitmapPress, null, rect, null);//根据获得的实际宽高画按钮
		}

		int nY = getPaddingTop();
		int nX;
		if(mBitmap != null) {//先画图
			nX = (getWidth() - mBitmap.getWidth()) / 2;//居中

			// The disabled image comes first, then the focus image while touched, then the normal
			// image.
			if (!isEnabled() && mBitmapDisable != null)
				canvas.drawBitmap(mBitmapDisable, nX, nY, null);
			else if (m_bTouch && mBitmapFocus != null)
				canvas.drawBitmap(mBitmapFocus, nX, nY, null);
			else
				canvas.drawBitmap(mBitmap, nX, nY, null);

			// The text starts one pixel below the image.
			nY += mBitmap.getHeight() + 1;//图的高+一个空行
		}

		if(mText != null && mText.length()>0)
		{
			nX = (getWidth() - (int)mTextPaint.measureText(mText)) / 2;//居中
			if(isEnabled())
				canvas.drawText(mText, nX, nY - mAscent, mTextPaint);
			else
			{
				// Disabled text is drawn gray, then the saved color is restored for later enabled
				// draws.
				int color = mTextPaint.getColor();
				mTextPaint.setColor(0xFF808080);
				canvas.drawText(mText, nX, nY - mAscent, mTextPaint);
				mTextPaint.setColor(color);
			}
		}

		// A disabled view with no disable image gets the alpha drawable stretched over it, decoded
		// again on each draw.
		if( !isEnabled() && mBitmapDisable == null  && mBitmap != null)
		{
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), MR.drawable.alpha);
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}
}
