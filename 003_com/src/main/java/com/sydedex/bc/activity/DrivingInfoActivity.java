/*
 * Shows a route's step list on a screen built entirely in code. onCreate registers the activity
 * with ActivityStackManager, then initData reads the segment list, title and trip time from intent
 * extras, builds the layout and fills it. Views are found by fixed ids set in buildLayout: 10041
 * is the back button, 10042 the bar title and 10043 the header line. The ListView gets a
 * SegmentAdapter over the segments.
 */
package com.sydedex.bc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.bc.ActivityStackManager;
import com.sydedex.bc.adapter.SegmentAdapter;
import com.sydedex.bc.bean.SegmentInfo;
import com.sydedex.bc.util.DrawableFactory;
import com.sydedex.bc.util.MapUtils;

import java.util.ArrayList;

public class DrivingInfoActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Supplies the drawables for the bar background, the back button and the list divider; it must
	 * exist before buildLayout runs.
	 */
	private DrawableFactory helper;
	private ArrayList<SegmentInfo> segments;
	private String title;
	private String takeTime;

	/**
	 * Created in buildLayout and usable only after it; initData then sets its adapter.
	 */
	private ListView listView;

	private void initData() {
		// Both the static DrawableFactory.context and the helper instance are set here, before
		// buildLayout asks helper for drawables.
		DrawableFactory.context = getApplicationContext();
		helper = new DrawableFactory(getApplicationContext());
		Intent intent = getIntent();
		if (intent != null) {
			segments = (ArrayList<SegmentInfo>)intent
					.getSerializableExtra("com.sydedex.bc.ui.infoArray");
			title = intent.getStringExtra("com.sydedex.bc.ui.title");
			takeTime = intent.getStringExtra("com.sydedex.bc.ui.takeTime");
		}
		// The layout must be built and set before the findViewById calls below, which rely on ids
		// 10042 and 10043 existing in the content view.
		View layout = buildLayout();
		setContentView(layout);
		TextView title = (TextView) findViewById(10042);
		TextView time = (TextView) findViewById(10043);
		// The intent title replaces the default bar text set in buildLayout, and the trip time
		// goes into the header line below the bar.
		title.setText(this.title);
		time.setText(this.takeTime);
		SegmentAdapter adapter = new SegmentAdapter(this, segments);
		listView.setAdapter(adapter);
	}

	private View buildLayout() {
		LinearLayout main = new LinearLayout(this);
		// The root fills the window and stacks the bar, the header and the list vertically.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundColor(0xffe8e8e8);
		main.setLayoutParams(p);

		{ // 标题栏
			RelativeLayout topBar = new RelativeLayout(this);
			// The bar height is 45 dp, converted to pixels by MapUtils.dipToPx.
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					MapUtils.dipToPx(this, 45));
			topBar.setLayoutParams(p);
			topBar.setBackgroundDrawable(helper.warmGradient());
			main.addView(topBar);
			{ // 返回按钮
				TextView back = new TextView(this);
				back.setId(10041);
				back.setOnClickListener(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						MapUtils.dipToPx(this, 65), MapUtils.dipToPx(this, 40));
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				lp.setMargins(MapUtils.dipToPx(this, 10), 0, 0, 0);
				back.setLayoutParams(lp);
				back.setBackgroundDrawable(helper.backButton());
				back.setShadowLayer(0.4f, 0, -1.5f, Color.WHITE);
				back.setGravity(Gravity.CENTER);
				back.setPadding(MapUtils.dipToPx(this, 10), 0,
						MapUtils.dipToPx(this, 10), 0);
				back.setText("返回");
				back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				back.setTextColor(Color.WHITE);
				topBar.addView(back);
			}
			{ // 标题文字
				TextView titleView = new TextView(this);
				titleView.setId(10042);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				titleView.setLayoutParams(lp);
				titleView.setText("路线详情");
				titleView.setTextColor(Color.WHITE);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				topBar.addView(titleView);
			}
		}
		{
			TextView title = new TextView(this);
			title.setId(10043);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			title.setLayoutParams(lp);
			title.setBackgroundColor(0xaa466898);
			title.setTextColor(Color.WHITE);
			title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
			int shadow = MapUtils.dipToPx(this, 10);
			// Padding is 20 dp on the left and 10 dp on the other three sides.
			title.setPadding(MapUtils.dipToPx(this, 20), shadow, shadow,
					shadow);

			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

			main.addView(title);
		}
		{
			listView = new ListView(this);
			listView.setId(10031);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			lp.setMargins(MapUtils.dipToPx(this, 10), 0,
					MapUtils.dipToPx(this, 10), 0);
			listView.setLayoutParams(lp);
			listView.setCacheColorHint(Color.TRANSPARENT); // 避免滑动时变为黑色
			// Rows neither take focus nor respond to clicks, so the list only displays the
			// segments.
			listView.setItemsCanFocus(false);
			listView.setClickable(false);
			listView.setDivider(helper.guideDivider);
			listView.setDividerHeight(MapUtils.dipToPx(this, 1));
			listView.setVerticalScrollBarEnabled(false);
			main.addView(listView);
		}
		return main;
	}

	@Override
	public void onClick(View view) {
		// Only id 10041, the back button, is handled; it finishes this screen.
		switch (view.getId()) {
		case 10041: // 返回按钮
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().pushActivity(this);
		initData();
	}
}
