/*
 * Builds the whole map screen in code as a vertical column: a top bar, then a CoverMoveableLayout
 * that holds a distance bar and a map page. createContentView first runs five builders that store
 * shared views in public fields (photo search button, locate button, tab group, tip bar, zoom
 * bar). createTopBar and createMapPage then attach each of those views to a parent picked by the
 * wide flag, so a view placed by one method in wide mode is placed by a different method in narrow
 * mode. Fixed integer ids tag the views, and the narrow search box uses one of them to sit right
 * of the back button.
 */
package com.sydedex.bc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.bc.R;
import com.sydedex.bc.view.CoverMoveableLayout;
import com.sydedex.mapapi.map.MapView;

public class MapPageLayout {
	/**
	 * Shared singleton. Its context, wide flag, density and drawables are taken from the activity
	 * that first created it, and later getInstance calls do not refresh them.
	 */
	private static MapPageLayout instance = null;
	private Activity activity;
	private Context context;
	/**
	 * Holds the result of MapUtils.isPad. Most builders branch on it to pick sizes, drawables and
	 * the parent each view ends up in.
	 */
	private boolean wide;
	/**
	 * Screen density in dpi. It is passed to CoverMoveableLayout and, within this class, compared
	 * only against DENSITY_MEDIUM to narrow the wide search box.
	 */
	private int dpi;

	/**
	 * Supplies the drawables and color state lists used by the builders. DrawableFactory.context
	 * is assigned just before this instance is created.
	 */
	public DrawableFactory drawables;
	
	// Views
	
	public CoverMoveableLayout coverLayout;
	public LinearLayout searchBox;
	public RadioGroup tabGroup;
	public ImageView searchIcon;
	/**
	 * busButton and driveButton are created by createZoomBar, and routeInfoButton by createTipBar.
	 * All three stay null until createContentView has run.
	 */
	public ImageButton driveButton, busButton, routeInfoButton;
	public EditText searchInput;
	public MapView mapView;
	public TextView tipText, titleText;
	public View locateButton, placeholderView;
	/**
	 * nearbyButton and searchButton come from createTabGroup (ids 10011, 10012). The three
	 * distance buttons come from createDistanceBar (ids 10014 to 10016).
	 */
	public RadioButton nearbyButton, fiveKmButton, searchButton, tenKmButton, twoKmButton;
	public ImageView photoSearchButton;
	public LinearLayout tipBar, zoomBar;
	public Button backButton;

	/**
	 * Every view here is built on the application context; only the MapView receives the activity
	 * itself.
	 */
	private MapPageLayout(Activity activity) {
		this.activity = activity;
		this.wide = MapUtils.isPad(activity);
		this.dpi = MapUtils.getScreenDensityDpi(activity);
		this.context = activity.getApplicationContext();
		DrawableFactory.context = context;
		this.drawables = new DrawableFactory(context);
	}
	
	/**
	 * Rounds to the nearest pixel. At density 1.5, 40 dip gives 40*1.5+0.5 = 60.5, which truncates
	 * to 60. At density 0.75, 10 dip gives 7.5+0.5 = 8.0, which is 8.
	 */
	private int dipToPixels(float dip) {
		final float scale = this.context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
	
	private ViewGroup.LayoutParams createLayoutParams(int width, int height) {
		return new ViewGroup.LayoutParams(width, height);
	}
	
	/**
	 * The single instance is rebound to the activity passed in each call, so the map view is
	 * always built on the current activity.
	 */
	public static synchronized MapPageLayout getInstance(Activity activity) {
		// Created lazily under the class lock, so concurrent first calls still produce a single
		// instance.
		if (instance == null) {
			instance = new MapPageLayout(activity);
		}
		instance.activity = activity;
		return instance;
	}
	
	/**
	 * Photo search button, id 10020. Its params type matches its eventual parent: FrameLayout
	 * params with bottom-right gravity for the wide map page, or RelativeLayout params, right
	 * aligned and vertically centered, for the narrow bottom overlay.
	 */
	private void createPhotoSearchButton() {
		this.photoSearchButton = new ImageView(this.context);
		
		this.photoSearchButton.setId(10020);
		if (this.wide) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dipToPixels(40), dipToPixels(40));
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			params.setMargins(0, 0, dipToPixels(10), dipToPixels(30));
			this.photoSearchButton.setLayoutParams(params);	
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dipToPixels(40), dipToPixels(40));
			params.setMargins(0, 0, dipToPixels(10), 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			this.photoSearchButton.setLayoutParams(params);
		}
		this.photoSearchButton.setImageDrawable(drawables.topButton(this.wide));
		this.photoSearchButton.setContentDescription("搜索图片按钮");
		this.photoSearchButton.setClickable(true);
	}
	
	/**
	 * Locate button, id 10022. It gets RelativeLayout params in both modes because both parents
	 * are RelativeLayouts: the top bar in wide mode (right aligned, 60x40 dip) and the bottom
	 * overlay in narrow mode (left aligned, 40x40 dip).
	 */
	private void createLocateButton() {
		this.locateButton = new ImageView(this.context);
		this.locateButton.setId(10022);
		RelativeLayout.LayoutParams params;
		if (this.wide) {
			params = new RelativeLayout.LayoutParams(dipToPixels(60), dipToPixels(40));
			params.setMargins(0, 0, dipToPixels(10), 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			params = new RelativeLayout.LayoutParams(dipToPixels(40), dipToPixels(40));
			params.setMargins(dipToPixels(10), 0, 0, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		this.locateButton.setBackgroundDrawable(drawables.positionButton(this.wide));
		// Added after the branch so vertical centering applies in both modes.
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		this.locateButton.setLayoutParams(params);
		this.locateButton.setContentDescription("定位按钮");
		this.locateButton.setClickable(true);
	}
	
	/**
	 * Two-tab radio group, id 10001, centered in whichever RelativeLayout receives it. Wide tabs
	 * are 150x40 dip with 18sp text and two non-breaking spaces between the characters. Narrow
	 * tabs are 100x40 dip with 16sp text and 7 dip vertical padding.
	 */
	private void createTabGroup() {
		final int buttonWidth = dipToPixels(150);
		final int buttonHeight = dipToPixels(40);
		final int buttonPaddingSize = dipToPixels(10);
		
		this.tabGroup = new RadioGroup(this.context);
		this.tabGroup.setId(10001);
		RelativeLayout.LayoutParams tabGroupLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tabGroupLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.tabGroup.setLayoutParams(tabGroupLayoutParams);
		this.tabGroup.setOrientation(LinearLayout.HORIZONTAL);
		nearbyButton = new RadioButton(this.context);
		nearbyButton.setId(10011);
		LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (this.wide) {
			params = new RadioGroup.LayoutParams(buttonWidth, buttonHeight);
			nearbyButton.setBackgroundDrawable(this.drawables.leftButtonSelected);
			nearbyButton.setText("周\u00a0\u00a0边");
			nearbyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			nearbyButton.setPadding(buttonPaddingSize, 0, buttonPaddingSize, 0);
		} else {
			params = new RadioGroup.LayoutParams(dipToPixels(100), dipToPixels(40));
			nearbyButton.setBackgroundDrawable(this.drawables.leftPhonePressed());
			nearbyButton.setText("周边");
			nearbyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			nearbyButton.setPadding(buttonPaddingSize, dipToPixels(7), buttonPaddingSize, dipToPixels(7));
		}
		nearbyButton.setLayoutParams(params);
		// A transparent button drawable hides the radio indicator, leaving only the background
		// drawable and the text visible.
		nearbyButton.setButtonDrawable(android.R.color.transparent);
		nearbyButton.setGravity(Gravity.CENTER);
		nearbyButton.setTextColor(this.drawables.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE));
		this.tabGroup.addView(nearbyButton);
		searchButton = new RadioButton(this.context);
		searchButton.setId(10012);
		LayoutParams params2 = createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (this.wide) {
			params2 = createLayoutParams(buttonWidth, buttonHeight);
			searchButton.setText("搜\u00a0\u00a0索");
			searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			searchButton.setPadding(buttonPaddingSize, 0, buttonPaddingSize, 0);
			searchButton.setBackgroundDrawable(this.drawables.rightButtonStateAlt);
		} else {
			params2 = createLayoutParams(dipToPixels(100), dipToPixels(40));
			searchButton.setText("搜索");
			searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			searchButton.setPadding(buttonPaddingSize, dipToPixels(7), buttonPaddingSize, dipToPixels(7));
			searchButton.setBackgroundDrawable(this.drawables.rightPhoneButton());
		}
		searchButton.setLayoutParams(params2);
		searchButton.setButtonDrawable(android.R.color.transparent);
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setTextColor(this.drawables.createColorStateList(Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE));
		this.tabGroup.addView(searchButton);
	}
	
	/**
	 * Horizontal strip holding a weighted tip text and a route info button. It starts INVISIBLE,
	 * so it keeps its space in layout while hidden. Wide mode fixes the width at 500 dip with 20
	 * dip side margins. Narrow mode ends with fill-parent width, a translucent background color
	 * and padding, and createMapPage later gives it FrameLayout params.
	 */
	private void createTipBar() {
		this.tipBar = new LinearLayout(context);
		this.tipBar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params;
		if (this.wide) {
			params = new LinearLayout.LayoutParams(dipToPixels(500), LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dipToPixels(20), 0, dipToPixels(20), 0);			
		} else {
			params = new LinearLayout.LayoutParams(dipToPixels(500), LinearLayout.LayoutParams.WRAP_CONTENT);
			this.tipBar.setBackgroundColor(0xAA466898);
			this.tipBar.setPadding(0, dipToPixels(5), dipToPixels(10), dipToPixels(5));
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		tipBar.setLayoutParams(params);
		this.tipBar.setVisibility(View.INVISIBLE);
		
		this.tipText = new TextView(context);
		this.tipText.setGravity(Gravity.CENTER_VERTICAL);
		
		if (this.wide) {
			this.tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		} else {
			this.tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			this.tipText.setTypeface(Typeface.DEFAULT,  Typeface.ITALIC);
		}
		this.tipText.setTextColor(Color.WHITE);
		// Zero width with weight 1 lets the text take all the width the route info button leaves
		// over.
		LinearLayout.LayoutParams tipTextLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		tipTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		tipTextLayoutParams.setMargins(dipToPixels(10), 0, 0, 0);
		tipTextLayoutParams.weight = 1;
		this.tipText.setLayoutParams(tipTextLayoutParams);
		this.tipBar.addView(this.tipText);
		
		this.routeInfoButton = new ImageButton(context);
		this.routeInfoButton.setId(10019);
		
		LinearLayout.LayoutParams routeInfoButtonLayoutParams;
		// The route info button is 40x30 dip in narrow mode and 60x40 dip in wide mode. Both modes
		// get a 20 dip left margin and vertical centering.
		if (!this.wide) {
			routeInfoButtonLayoutParams = new LinearLayout.LayoutParams(dipToPixels(40), dipToPixels(30));
		} else {
			routeInfoButtonLayoutParams = new LinearLayout.LayoutParams(dipToPixels(60), dipToPixels(40));
		}
		this.routeInfoButton.setBackgroundDrawable(this.drawables.routeInfoState);
		routeInfoButtonLayoutParams.setMargins(dipToPixels(20), 0, 0, 0);
		routeInfoButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		this.routeInfoButton.setLayoutParams(routeInfoButtonLayoutParams);
		this.tipBar.addView(this.routeInfoButton);
	}
	
	/**
	 * Holds busButton and driveButton and starts GONE. The params set here are only a
	 * default: createTopBar (narrow) and createMapPage (wide) replace them with the params type of
	 * the real parent.
	 */
	private void createZoomBar() {
		this.zoomBar = new LinearLayout(this.context);
		this.zoomBar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams zoomBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dipToPixels(70));
		if (this.wide) {
			this.zoomBar.setBackgroundDrawable(this.drawables.routeBackground);
			zoomBarLayoutParams.setMargins(0, 0, 0, dipToPixels(10));
		}
		zoomBarLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.zoomBar.setLayoutParams(zoomBarLayoutParams);
		this.zoomBar.setGravity(Gravity.CENTER_VERTICAL);
		this.zoomBar.setPadding(dipToPixels(20), 0, dipToPixels(20), 0);
		this.zoomBar.setVisibility(View.GONE);
		this.busButton = new ImageButton(this.context);
		this.busButton.setId(10017);
		
		android.widget.LinearLayout.LayoutParams busButtonParams;
		if (this.wide) {
			busButtonParams = new LinearLayout.LayoutParams(dipToPixels(60), dipToPixels(40));
			this.busButton.setBackgroundDrawable(this.drawables.busIconState);
		} else {
			busButtonParams = new LinearLayout.LayoutParams(dipToPixels(60), dipToPixels(35));
			this.busButton.setImageDrawable(this.drawables.busPhoneDrawable());
			this.busButton.setBackgroundDrawable(this.drawables.busButtonState);
			// This padding is in raw pixels and is not converted with dipToPixels; the same holds
			// for the drive button below.
			this.busButton.setPadding(10, 0, 10, 0);
		}
		busButtonParams.setMargins(dipToPixels(20), 0, 0, 0);
		this.busButton.setLayoutParams(busButtonParams);
		this.busButton.setScaleType(ScaleType.FIT_CENTER);
		this.zoomBar.addView(this.busButton);
		// Wide mode only: a 1 pixel wide, 40 dip tall divider between the bus and drive buttons.
		if (this.wide) {
			View divider = new View(this.context);
			divider.setLayoutParams(new ViewGroup.LayoutParams(1, dipToPixels(40)));
			divider.setBackgroundColor(0x77484848);
			this.zoomBar.addView(divider);
		}
		this.driveButton = new ImageButton(this.context);
		this.driveButton.setId(10018);
		LayoutParams taxiButtonParams;
		if (this.wide) {
			taxiButtonParams = new ViewGroup.LayoutParams(dipToPixels(60), dipToPixels(40));
			this.driveButton.setBackgroundDrawable(this.drawables.taxiIconState);
		} else {
			taxiButtonParams = new ViewGroup.LayoutParams(dipToPixels(60), dipToPixels(35));
			this.driveButton.setImageDrawable(this.drawables.carPhoneDrawable());
			this.driveButton.setBackgroundDrawable(this.drawables.taxiButtonState);
			this.driveButton.setPadding(10, 0, 10, 0);
		}
		this.driveButton.setLayoutParams(taxiButtonParams);
		this.driveButton.setScaleType(ScaleType.FIT_CENTER);
		this.zoomBar.addView(this.driveButton);
	}
	
	/**
	 * Builds the 45 dip RelativeLayout header and attaches views made earlier, so it must run
	 * after createLocateButton, createTabGroup and createZoomBar. Wide mode adds the back button,
	 * tab group, search box and locate button. Narrow mode adds the back button, zoom bar, title
	 * text and search box.
	 */
	private View createTopBar() {
		RelativeLayout topBar = new RelativeLayout(this.context);
		int topBarHeight = dipToPixels(45);
		topBar.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, topBarHeight));
		if (this.wide) {
			topBar.setBackgroundDrawable(this.drawables.loadNinePatchByName("title_bg"));
		} else {
			topBar.setBackgroundDrawable(this.drawables.warmGradient());
		}
		this.backButton = new Button(this.context);
		// The narrow search box anchors to id 10010 through its RIGHT_OF rule.
		this.backButton.setId(10010);
		this.backButton.setTextColor(Color.WHITE);
		final int buttonWidth = dipToPixels(150);
		final int buttonHeight = dipToPixels(40);
		final int backButtonPaddingSize = dipToPixels(10);
		RelativeLayout.LayoutParams backButtonParams;
		this.backButton.setSingleLine();
		this.backButton.setGravity(Gravity.CENTER);
		this.backButton.setShadowLayer(0.4f, 0.0f, -1.5f, Color.WHITE);
		backButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		this.backButton.setPadding(backButtonPaddingSize, 0, backButtonPaddingSize, 0);
		if (this.wide) {
			this.backButton.setBackgroundDrawable(this.drawables.singleButtonState);
			this.backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			backButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
			this.backButton.setText("返\u00a0\u00a0回");
		} else {
			this.backButton.setBackgroundDrawable(this.drawables.backButton());
			this.backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			backButtonParams = new RelativeLayout.LayoutParams(dipToPixels(65), dipToPixels(40));
			this.backButton.setText("返回");
		}
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonParams.setMargins(backButtonPaddingSize, 0, 0, 0);
		this.backButton.setLayoutParams(backButtonParams);
		topBar.addView(this.backButton);
		
		if (this.wide) {
			topBar.addView(this.tabGroup);
		} else {
			RelativeLayout.LayoutParams zoomBarParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			zoomBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Replaces the zoom bar's LinearLayout params with centered RelativeLayout params,
			// because the top bar is its parent in narrow mode.
			this.zoomBar.setLayoutParams(zoomBarParams);
			topBar.addView(this.zoomBar);
			// titleText is created only in narrow mode and stays null in wide mode.
			titleText = new TextView(context);
			RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleText.setLayoutParams(titleTextParams);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			titleText.setTextColor(Color.WHITE);
			titleText.setText("网点查询");
			topBar.addView(titleText);
		}
		
		this.searchBox = new LinearLayout(this.context);
		this.searchBox.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams searchBoxLayoutParams;
		if (this.wide) {
			int searchBoxWidth = dipToPixels(400);
			// On medium density (160 dpi) wide screens the search box shrinks from 400 dip to 320
			// dip.
			if (this.dpi == DisplayMetrics.DENSITY_MEDIUM) {
				searchBoxWidth = dipToPixels(320);
			}
			searchBoxLayoutParams = new RelativeLayout.LayoutParams(searchBoxWidth, buttonHeight);
			searchBoxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			searchBoxLayoutParams.setMargins(0, 0, dipToPixels(20), 0);
		} else {
			// The narrow search box fills the width right of the back button, with 20 dip margins
			// on both sides and a height of 42 dip.
			final int searchBoxMargin = dipToPixels(20);
			searchBoxLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, dipToPixels(42));
			searchBoxLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10010);
			searchBoxLayoutParams.setMargins(searchBoxMargin, 0, searchBoxMargin, 0);
		}
		searchBoxLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.searchBox.setLayoutParams(searchBoxLayoutParams);
		this.searchBox.setGravity(Gravity.CENTER_VERTICAL);
		this.searchBox.setBackgroundDrawable(this.drawables.searchFieldNormal);
		// The search box starts GONE, so it takes no space until made visible.
		this.searchBox.setVisibility(View.GONE);
		topBar.addView(this.searchBox);
		
		this.searchIcon = new ImageView(this.context);
		this.searchIcon.setId(10013);

		LinearLayout.LayoutParams searchIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		searchIconParams.gravity = Gravity.CENTER;
		this.searchIcon.setLayoutParams(searchIconParams);

		this.searchIcon.setContentDescription("搜索图片按钮");
		this.searchIcon.setPadding(dipToPixels(2), 0, dipToPixels(2), 0);
		this.searchIcon.setScaleType(ScaleType.CENTER_INSIDE);
		this.searchIcon.setImageResource(R.drawable.ic_search);
		this.searchBox.addView(this.searchIcon);

		this.searchInput = new EditText(this.context);
		this.searchInput.setId(10021);
		this.searchInput.setTextColor(Color.BLACK);
		this.searchInput.setHint("请输入网点名称关键字");
		this.searchInput.setBackgroundResource(android.R.color.transparent);
		this.searchInput.setSingleLine(true);
		// Zero width with weight 1 lets the input fill the box beside the search icon, at the 40
		// dip button height.
		LinearLayout.LayoutParams searchInputLayoutParams = new LinearLayout.LayoutParams(0, buttonHeight);
		searchInputLayoutParams.weight = 1;
		this.searchInput.setPadding(dipToPixels(5), 0, 0, 0);
		this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		this.searchInput.setGravity(Gravity.CENTER_VERTICAL);
		this.searchInput.setLayoutParams(searchInputLayoutParams);
		this.searchBox.addView(this.searchInput);
		if (this.wide) {
			topBar.addView(this.locateButton);
		}
		return topBar;
	}

	/**
	 * White FrameLayout with a bottom-centered radio group of 2, 5 and 10 km buttons. Wide buttons
	 * are a fixed 150x40 dip. Narrow mode stretches the group to full width and gives each button
	 * width 0 and weight 1, so they split it equally. For example, a 300 dip group minus 20 dip of
	 * padding leaves about 93 dip per button.
	 */
	private View createDistanceBar() {
		FrameLayout distanceBar = new FrameLayout(context);
		distanceBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		distanceBar.setBackgroundColor(Color.WHITE);
		RadioGroup distanceGroup = new RadioGroup(context);
		FrameLayout.LayoutParams distanceGroupLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		if (!this.wide) {
			distanceGroupLayoutParams.width = LayoutParams.FILL_PARENT;
			distanceGroup.setPadding(dipToPixels(10), 0, dipToPixels(10), 0);
		}
		distanceGroupLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		distanceGroup.setLayoutParams(distanceGroupLayoutParams);
		distanceGroupLayoutParams.setMargins(0, 0, 0, dipToPixels(5));
		distanceGroup.setGravity(Gravity.CENTER);
		distanceGroup.setOrientation(LinearLayout.HORIZONTAL);
		distanceBar.addView(distanceGroup);
		
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dipToPixels(150), dipToPixels(40));
		if (!this.wide) {
			params.width = 0;
			params.weight = 1;
		}
		twoKmButton = new RadioButton(this.context);
		twoKmButton.setId(10014);
		twoKmButton.setLayoutParams(params);
		twoKmButton.setButtonDrawable(android.R.color.transparent);
		twoKmButton.setGravity(Gravity.CENTER);
		twoKmButton.setText("二公里");
		twoKmButton.setTextColor(this.drawables.createColorStateList(Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE));
		twoKmButton.setBackgroundDrawable(this.drawables.twoKmButtonState);
		distanceGroup.addView(twoKmButton);
		
		// A fresh params object for each button, so changing one button's params never changes
		// another's.
		params = new RadioGroup.LayoutParams(dipToPixels(150), dipToPixels(40));
		if (!this.wide) {
			params.width = 0;
			params.weight = 1;
		}
		fiveKmButton = new RadioButton(this.context);
		fiveKmButton.setId(10015);
		fiveKmButton.setLayoutParams(params);
		fiveKmButton.setButtonDrawable(android.R.color.transparent);
		fiveKmButton.setGravity(Gravity.CENTER);
		fiveKmButton.setText("五公里");
		fiveKmButton.setTextColor(this.drawables.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE));
		fiveKmButton.setBackgroundDrawable(this.drawables.centerButtonSelected);
		distanceGroup.addView(fiveKmButton);
		
		params = new RadioGroup.LayoutParams(dipToPixels(150), dipToPixels(40));
		if (!this.wide) {
			params.width = 0;
			params.weight = 1;
		}
		tenKmButton = new RadioButton(this.context);
		tenKmButton.setId(10016);
		tenKmButton.setLayoutParams(params);
		tenKmButton.setButtonDrawable(android.R.color.transparent);
		tenKmButton.setGravity(Gravity.CENTER);
		tenKmButton.setText("十公里");
		tenKmButton.setTextColor(this.drawables.createColorStateList(Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE));
		tenKmButton.setBackgroundDrawable(this.drawables.rightButtonState);
		distanceGroup.addView(tenKmButton);
		return distanceBar;
	}
	
	/**
	 * Stacks the MapView first, then the mode-specific overlays, then a hidden 400 dip ListView at
	 * the top right. Wide mode adds the zoom bar, with the tip bar nested inside it, at the
	 * bottom, plus the photo search button. Narrow mode adds the tip bar at the top and the 50 dip
	 * bottom overlay.
	 */
	private View createMapPage() {
		FrameLayout mapViewLayout = new FrameLayout(this.context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mapViewLayout.setLayoutParams(layoutParams);
		mapViewLayout.setBackgroundColor(Color.WHITE);
		
		// The MapView is built on the activity rather than the application context, using the
		// api_key string resource.
		this.mapView = new MapView(this.activity, this.context.getString(R.string.api_key));
		if (this.wide) {
			MapView.LayoutParams mapViewParams = new MapView.LayoutParams(layoutParams);
			this.mapView.setLayoutParams(mapViewParams);
		} else {
			FrameLayout.LayoutParams mapViewParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The 50 dip bottom margin equals the height of the narrow bottom overlay, which keeps
			// the map out from under that bar.
			mapViewParams.bottomMargin = dipToPixels(50);
			this.mapView.setLayoutParams(mapViewParams);
		}
		this.mapView.setClickable(true);
		this.mapView.setBackgroundColor(Color.WHITE);
		this.mapView.setId(10044);
		mapViewLayout.addView(this.mapView);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dipToPixels(70));
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		
		if (this.wide) {
			params.setMargins(0, 0, 0, dipToPixels(10));
			// The FrameLayout params set next replace the zoom bar's default LinearLayout params:
			// 70 dip tall, bottom centered, 10 dip bottom margin.
			View zoomBarWithTip = getZoomBarWithTip();
			zoomBarWithTip.setLayoutParams(params);
			mapViewLayout.addView(zoomBarWithTip);
		}
		
		if (!this.wide) {
			FrameLayout.LayoutParams tipBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			tipBarLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			this.tipBar.setLayoutParams(tipBarLayoutParams);
			mapViewLayout.addView(this.tipBar);
		}
		
		if (this.wide) {
			mapViewLayout.addView(this.photoSearchButton);
		} else {
			View overlayControls = createOverlayControls();
			mapViewLayout.addView(overlayControls);
		}
		
		ListView listView = new ListView(this.context);
		FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams(dipToPixels(400), LayoutParams.WRAP_CONTENT);
		listViewParams.gravity = Gravity.TOP | Gravity.RIGHT;
		listViewParams.setMargins(0, 0, dipToPixels(20), 0);
		listView.setLayoutParams(listViewParams);
		listView.setVisibility(View.GONE);
		mapViewLayout.addView(listView);
		return mapViewLayout;
	}
	
	/**
	 * Wide mode only. It nests the tip bar inside the zoom bar and returns the zoom bar. Call it
	 * once per build: Android rejects adding a view that already has a parent.
	 */
	private View getZoomBarWithTip() {
		this.zoomBar.addView(this.tipBar);
		return this.zoomBar;
	}
	
	/**
	 * Narrow mode only: a 50 dip bar at the bottom with the blue gradient. It holds the locate
	 * button (left), tab group (center) and photo search button (right), each already carrying the
	 * RelativeLayout params set by its builder.
	 */
	private RelativeLayout createOverlayControls() {
		RelativeLayout overlayControls = new RelativeLayout(this.context);
		FrameLayout.LayoutParams overlayControlsLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dipToPixels(50));
		overlayControlsLayoutParams.gravity = Gravity.BOTTOM;
		// This top margin is 5 raw pixels, not dip.
		overlayControlsLayoutParams.topMargin = 5;
		overlayControls.setLayoutParams(overlayControlsLayoutParams);
		overlayControls.setBackgroundDrawable(this.drawables.blueGradient());
		overlayControls.addView(this.locateButton);
		overlayControls.addView(this.tabGroup);
		overlayControls.addView(this.photoSearchButton);
		return overlayControls;
	}
	
	/**
	 * Entry point. The five builders must come first, because createTopBar and createMapPage only
	 * attach the views those builders stored. Each call creates fresh views and overwrites the
	 * public fields.
	 */
	public View createContentView() {
		createPhotoSearchButton();
		createLocateButton();
		createTabGroup();
		createTipBar();
		createZoomBar();
		
		LinearLayout content = new LinearLayout(this.context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		View header = createTopBar();
		content.addView(header);
		
		// The cover layout receives the same wide flag and density used to size everything here.
		this.coverLayout = new CoverMoveableLayout(this.context, this.wide, this.dpi);
		this.coverLayout.setLayoutParams(layoutParams);
		this.coverLayout.setBackgroundColor(Color.WHITE);
		content.addView(this.coverLayout);
		
		// The distance bar is added to the cover layout before the map page, so it is the cover
		// layout's first child.
		View distanceBar = createDistanceBar();
		distanceBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.coverLayout.addView(distanceBar);
		
		View mapPage = createMapPage();
		mapPage.setLayoutParams(layoutParams);
		this.coverLayout.addView(mapPage);
		
		return content;
	}
}
