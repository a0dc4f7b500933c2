package com.sydedex.bc.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.sydedex.bc.R;

/**
 * The drawables of the branch map: the images in res/drawable and plain solid shapes made here,
 * in colours that tell a control's states apart (normal grey or blue, pressed, checked or
 * selected darker); buttons that have no text carry a word.
 */
public class DrawableFactory {
	/**
	 * Set by each user before a factory is made.
	 */
	public static Context context;

	private static final int BLUE = 0xFF2F7FD0;
	private static final int DARK_BLUE = 0xFF174A80;
	private static final int GREY = 0xFFE0E0E0;
	private static final int DARK_GREY = 0xFF909090;
	private static final int RED = 0xFFD03030;
	private static final int ORANGE = 0xFFF09020;
	private static final int GREEN = 0xFF30A040;
	private static final int WHITE = 0xFFFFFFFF;

	public Drawable blueMarker, busButtonState, busIconState, busRouteIcon, centerButtonSelected,
			darkHeader, driveRouteIcon, firstTabChecked, firstTabNormal, guideDivider,
			iosItemSingleState, leftButtonSelected, mapSwitchIcon, mapSwitchIconLow,
			mapSwitchIconHigh, padNearbyTabChecked, padSearchTabNormal, poiMarkerLdpi,
			poiMarkerMdpi, poiMarkerHdpi, rightButtonState, rightButtonStateAlt, routeBackground,
			routeInfoState, routeTitleBus, searchFieldNormal, secondTabChecked, secondTabNormal,
			selectedMarker, selectedMarkerLow, selectedMarkerHigh, singleButtonState,
			taxiButtonState, taxiIconState, thirdTabChecked, thirdTabNormal, tipPointerButton,
			twoKmButtonState;
	public BitmapDrawable myPosition, myPositionLow, myPositionHigh;
	/**
	 * Route icons: blank for the route's start points, way for its turns, end for the target and
	 * private for the driving steps.
	 */
	public Drawable blankIcon, wayIcon, wayIconLow, wayIconHigh, endIcon, endIconLow, endIconHigh,
			privateIcon, privateIconLow, privateIconHigh;

	private final Context mContext;

	public DrawableFactory(Context context) {
		this.mContext = context;
		blueMarker = solid(BLUE);
		busButtonState = states(solid(GREY), solid(DARK_GREY));
		busIconState = states(solid(GREY), solid(DARK_GREY));
		busRouteIcon = marker(GREEN, 24);
		centerButtonSelected = states(solid(BLUE), solid(DARK_BLUE));
		darkHeader = solid(0xFF404040);
		driveRouteIcon = marker(BLUE, 24);
		firstTabChecked = solid(DARK_BLUE);
		firstTabNormal = solid(GREY);
		guideDivider = solid(DARK_GREY);
		iosItemSingleState = states(image(R.drawable.ios_item_single_normal), solid(DARK_GREY));
		leftButtonSelected = solid(DARK_BLUE);
		mapSwitchIcon = word(WHITE, "详情");
		mapSwitchIconLow = word(WHITE, "详情");
		mapSwitchIconHigh = word(WHITE, "详情");
		padNearbyTabChecked = solid(DARK_BLUE);
		padSearchTabNormal = solid(GREY);
		poiMarkerLdpi = marker(RED, 16);
		poiMarkerMdpi = marker(RED, 24);
		poiMarkerHdpi = marker(RED, 36);
		rightButtonState = states(solid(GREY), solid(DARK_BLUE));
		rightButtonStateAlt = states(solid(GREY), solid(DARK_BLUE));
		routeBackground = solid(0xCC303030);
		routeInfoState = states(word(BLUE, "详情"), word(DARK_BLUE, "详情"));
		routeTitleBus = marker(GREEN, 24);
		searchFieldNormal = solid(WHITE);
		secondTabChecked = solid(DARK_BLUE);
		secondTabNormal = solid(GREY);
		selectedMarker = marker(ORANGE, 24);
		selectedMarkerLow = marker(ORANGE, 16);
		selectedMarkerHigh = marker(ORANGE, 36);
		singleButtonState = states(image(R.drawable.btn_back_phone), image(R.drawable.back_pressed));
		taxiButtonState = states(solid(GREY), solid(DARK_GREY));
		taxiIconState = states(solid(GREY), solid(DARK_GREY));
		thirdTabChecked = solid(DARK_BLUE);
		thirdTabNormal = solid(GREY);
		tipPointerButton = solid(BLUE);
		twoKmButtonState = states(solid(GREY), solid(DARK_BLUE));
		myPosition = marker(BLUE, 24);
		myPositionLow = marker(BLUE, 16);
		myPositionHigh = marker(BLUE, 36);
		blankIcon = marker(WHITE, 8);
		wayIcon = marker(GREEN, 16);
		wayIconLow = marker(GREEN, 12);
		wayIconHigh = marker(GREEN, 24);
		endIcon = marker(RED, 24);
		endIconLow = marker(RED, 16);
		endIconHigh = marker(RED, 36);
		privateIcon = marker(BLUE, 16);
		privateIconLow = marker(BLUE, 12);
		privateIconHigh = marker(BLUE, 24);
	}

	public Drawable backButton() {
		return states(image(R.drawable.back_nomal), image(R.drawable.back_pressed));
	}

	public Drawable blueGradient() {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { BLUE, DARK_BLUE });
	}

	public Drawable warmGradient() {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFFC04020, 0xFF902010 });
	}

	public Drawable busPhoneDrawable() {
		return word(GREEN, "公交");
	}

	public Drawable carPhoneDrawable() {
		return word(BLUE, "自驾");
	}

	public Drawable leftPhonePressed() {
		return states(image(R.drawable.btn_left_nomal), image(R.drawable.btn_left_pressed));
	}

	public Drawable rightPhoneButton() {
		return states(image(R.drawable.btn_right_search_nomal), image(R.drawable.btn_right_search_pressed));
	}

	public Drawable getNearbyTabChecked() {
		return image(R.drawable.btn_left_pressed);
	}

	public Drawable getNearbyTabNormal() {
		return image(R.drawable.btn_left_nomal);
	}

	public Drawable getSearchTabChecked() {
		return image(R.drawable.btn_right_search_pressed);
	}

	public Drawable getSearchTabNormal() {
		return image(R.drawable.btn_right_search_nomal);
	}

	/**
	 * Background of a popup; position 1 to 4 is the screen quarter the popup opens from, 5 a
	 * popup in the middle. All five are the same white box.
	 */
	public Drawable getPopupBackground(int position) {
		GradientDrawable box = solid(WHITE);
		box.setStroke(2, DARK_GREY);
		return box;
	}

	public Drawable positionButton(boolean wide) {
		return states(word(WHITE, "定位"), word(GREY, "定位"));
	}

	public Drawable topButton(boolean wide) {
		return states(word(WHITE, "范围"), word(GREY, "范围"));
	}

	/**
	 * The drawable resource of that name, or null when there is none.
	 */
	public Drawable loadNinePatchByName(String name) {
		int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
		return id == 0 ? null : image(id);
	}

	/**
	 * Text colours for the states: pressed, selected, checked, else normal.
	 */
	public ColorStateList createColorStateList(int normal, int pressed, int selected, int checked) {
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed },
				{ android.R.attr.state_selected }, { android.R.attr.state_checked }, {} },
				new int[] { pressed, selected, checked, normal });
	}

	private Drawable image(int id) {
		return mContext.getResources().getDrawable(id);
	}

	private GradientDrawable solid(int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setCornerRadius(6);
		return shape;
	}

	/**
	 * The second drawable when pressed, selected or checked, else the first.
	 */
	private Drawable states(Drawable normal, Drawable active) {
		StateListDrawable list = new StateListDrawable();
		list.addState(new int[] { android.R.attr.state_pressed }, active);
		list.addState(new int[] { android.R.attr.state_selected }, active);
		list.addState(new int[] { android.R.attr.state_checked }, active);
		list.addState(new int[0], normal);
		return list;
	}

	/**
	 * A solid square of size by size pixels.
	 */
	private BitmapDrawable marker(int color, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return new BitmapDrawable(mContext.getResources(), bitmap);
	}

	private Drawable word(int color, String text) {
		return new WordDrawable(color, text);
	}

	/**
	 * A solid rounded box with a word in the middle, in black or white, whichever reads on it.
	 */
	static class WordDrawable extends Drawable {
		private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final String word;

		WordDrawable(int color, String word) {
			this.word = word;
			fill.setColor(color);
			int luminance = (((color >> 16) & 0xFF) * 3 + ((color >> 8) & 0xFF) * 6 + (color & 0xFF)) / 10;
			text.setColor(luminance > 140 ? 0xFF000000 : 0xFFFFFFFF);
			text.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			canvas.drawRoundRect(b.left, b.top, b.right, b.bottom, 6, 6, fill);
			text.setTextSize(Math.max(10, b.height() / 3f));
			canvas.drawText(word, b.exactCenterX(), b.exactCenterY() + text.getTextSize() / 3, text);
		}

		@Override
		public int getIntrinsicWidth() {
			return 48;
		}

		@Override
		public int getIntrinsicHeight() {
			return 32;
		}

		@Override
		public void setAlpha(int alpha) {
			fill.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			fill.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
