/*
 * Builds four Android view trees in code rather than from layout resources: a GPS hint with a
 * checkbox, a branch information card, a scrollable message with a close label, and a list dialog.
 * Each builder takes a Context, creates fresh widgets, nests them, and returns only the root.
 * Widgets whose text or content is not set here get fixed numeric ids so they can be found in the
 * returned tree. The only shared state is the density cached by dpToPx. Some sizes go through
 * dpToPx while others are raw pixel numbers.
 */
package com.sydedex.bc.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class ViewFactory {
	/**
	 * Screen density, cached on the first dpToPx call; 0 means it has not been read yet, so the
	 * first Context passed decides the value for every later call.
	 */
	private static float cachedDensity = 0;

	/**
	 * dp转换为像素
	 */
	public static int dpToPx(Context context, float v) {
		// Reads the density only once, so later calls never touch the given context and a
		// different display's density is never picked up.
		if (cachedDensity == 0)
			cachedDensity = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive input, e.g.
		// density 1.5 and v = 5 gives 7.5 + 0.5 = 8.0, so 8 px; v = 25 gives 38.
		return (int) (v * cachedDensity + 0.5f);
	}

	/**
	 * 创建Gps提示框视图
	 */
	public static View createGpsHintView(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		// The same WRAP_CONTENT params object is given to both the layout and its text view below.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(params);

		TextView textView = new TextView(context);
		textView.setLayoutParams(params);
		textView.setText("如需获取更精确的位置服务，请您在室外时执行以下操作：\n"
				+ "在位置设置中打开GPS");
		textView.setTextColor(Color.WHITE);
		linearLayout.addView(textView);

		// The checkbox is added without layout params of its own, so the vertical LinearLayout
		// supplies its default params when it is added.
		CheckBox box = new CheckBox(context);
		box.setId(10032);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		p.weight = 1;
		box.setText("不再显示");
		box.setTextColor(Color.WHITE);
		box.setTextSize(13);
		linearLayout.addView(box);
		return linearLayout;
	}

	/**
	 * 创建网点信息窗口视图
	 */
	public static View createBankInfoView(Context context,
			DrawableFactory drawleFactory) {

		// Outer container with padding; it holds one vertical column that stacks the title row, a
		// middle text view, and the address, phone and distance rows in that order.
		LinearLayout linearLayoutContainer = new LinearLayout(context);
		linearLayoutContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutContainer.setLayoutParams(p);
		linearLayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is in raw pixels, not dp, so its visible size changes with screen density.
		linearLayoutContainer.setPadding(15, 15, 18, 20);

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayoutContainer.addView(linearLayout);

		LinearLayout linearLayoutLogo = new LinearLayout(context);
		linearLayoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		// The logo row reuses the container's MATCH_PARENT by WRAP_CONTENT params object.
		linearLayoutLogo.setLayoutParams(p);
		linearLayoutLogo.setGravity(Gravity.CENTER);
		linearLayout.addView(linearLayoutLogo);

		TextView textViewStationType = new TextView(context);
		// The marker is a fixed 35 by 37 raw pixels, and only its left margin is converted from
		// dp.
		LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(35, 37);
		logoLp.setMargins(dpToPx(context, 5), 0, 0, 0);
		textViewStationType.setLayoutParams(logoLp);
		textViewStationType.setBackgroundDrawable(drawleFactory.blueMarker);
		linearLayoutLogo.addView(textViewStationType);

		TextView textViewTitle = new TextView(context);
		textViewTitle.setId(10023);
		textViewTitle.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewTitle.setTextColor(Color.BLACK);
		textViewTitle.setText("示例机构网点信息");
		textViewTitle.setTextSize(25);
		linearLayoutLogo.addView(textViewTitle);

		// Middle text view with id 10026; no text is set here, and it is added to the column with
		// the column's default params.
		TextView spaceText = new TextView(context);
		spaceText.setId(10026);
		spaceText.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams layoutParamsSpaceText = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsSpaceText.gravity = Gravity.CENTER_VERTICAL;
		spaceText.setGravity(Gravity.CENTER);
		spaceText.setBackgroundDrawable(drawleFactory.iosItemSingleState);
		spaceText.setTextSize(18);
		linearLayout.addView(spaceText);

		// No orientation is set, so this row lays out horizontally: the label, then the value that
		// fills the remaining width.
		LinearLayout linearLayoutAddress = new LinearLayout(context);
		linearLayoutAddress
				.setBackgroundDrawable(drawleFactory.iosItemSingleState);
		ViewGroup.LayoutParams lpLinearLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Vertical padding of 30 dp above and below makes the address row taller than the phone
		// and distance rows.
		linearLayoutAddress.setPadding(0, dpToPx(context, 30), 0,
				dpToPx(context, 30));
		linearLayoutAddress.setLayoutParams(lpLinearLayout);
		linearLayout.addView(linearLayoutAddress);

		TextView textViewName = new TextView(context);
		textViewName.setId(10024);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewName.setLayoutParams(params);
		// Margins are changed after the params are set; this takes effect because the view holds
		// this same params object.
		params.setMargins(dpToPx(context, 25), 0, 0, 0);
		textViewName.setText("地址：");
		textViewName.setTextColor(Color.BLACK);
		textViewName.setTextSize(18);
		linearLayoutAddress.addView(textViewName);

		// Address value, id 10027; MATCH_PARENT width with a 25 dp right margin lets long
		// addresses wrap within the row instead of running past it.
		TextView textViewAddress = new TextView(context);
		textViewAddress.setId(10027);
		LinearLayout.LayoutParams addressParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addressParams.setMargins(dpToPx(context, 10), 0, dpToPx(context, 25),
				0);
		textViewAddress.setLayoutParams(addressParams);
		textViewAddress.setTextColor(Color.BLACK);
		textViewAddress.setTextSize(18);
		linearLayoutAddress.addView(textViewAddress);

		// Phone row, built like the address row but with a 5 dp bottom margin and no extra
		// padding.
		LinearLayout linearLayoutTelphone = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParamsTelphone = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsTelphone.setMargins(0, 0, 0, dpToPx(context, 5));
		linearLayoutTelphone.setGravity(Gravity.CENTER_VERTICAL);
		linearLayoutTelphone.setBackgroundDrawable(drawleFactory.iosItemSingleState);
		linearLayoutTelphone.setLayoutParams(layoutParamsTelphone);
		linearLayoutTelphone.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.addView(linearLayoutTelphone);

		TextView textViewTelPhone = new TextView(context);
		textViewTelPhone.setId(10025);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params2.setMargins(dpToPx(context, 25), 0, 0, 0);
		textViewTelPhone.setLayoutParams(params2);
		textViewTelPhone.setText("电话：");
		textViewTelPhone.setTextColor(Color.BLACK);
		textViewTelPhone.setTextSize(18);
		linearLayoutTelphone.addView(textViewTelPhone);

		// Phone value, id 10028; empty here, and it takes the rest of the row after the label.
		TextView textViewTelPhoneNumber = new TextView(context);
		textViewTelPhoneNumber.setId(10028);
		textViewTelPhoneNumber.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewTelPhoneNumber.setTextColor(Color.BLACK);
		textViewTelPhoneNumber.setTextSize(18);
		linearLayoutTelphone.addView(textViewTelPhoneNumber);

		// Distance row; same structure and spacing as the phone row.
		LinearLayout linearLayoutDistance = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParamsDistance = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsDistance.setMargins(0, 0, 0, dpToPx(context, 5));
		linearLayoutDistance.setGravity(Gravity.CENTER_VERTICAL);
		linearLayoutDistance.setBackgroundDrawable(drawleFactory.iosItemSingleState);
		linearLayoutDistance.setLayoutParams(layoutParamsDistance);
		linearLayoutDistance.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.addView(linearLayoutDistance);

		TextView textViewDistanceName = new TextView(context);
		LinearLayout.LayoutParams layoutParamsDistanceName = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParamsDistanceName.setMargins(dpToPx(context, 25), 0, 0, 0);
		textViewDistanceName.setLayoutParams(layoutParamsDistanceName);
		textViewDistanceName.setText("距离：");
		textViewDistanceName.setTextColor(Color.BLACK);
		textViewDistanceName.setTextSize(18);
		linearLayoutDistance.addView(textViewDistanceName);

		TextView textViewDistanceNumber = new TextView(context);
		// Distance value, id 100250; empty here, like the other value fields.
		textViewDistanceNumber.setId(100250);
		textViewDistanceNumber.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewDistanceNumber.setTextColor(Color.BLACK);
		textViewDistanceNumber.setTextSize(18);
		linearLayoutDistance.addView(textViewDistanceNumber);
		// Returns the outer container, so the id-tagged children are found by searching from this
		// root.
		return linearLayoutContainer;
	}

	/**
	 * 创建滚动消息及关闭按钮视图
	 */
	public static View createScrollMessageView(Context context) {
		// The frame stacks its children at the same position; the close label's TOP|RIGHT gravity
		// pins it over the scroll view's top right corner.
		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView closeBut = new TextView(context);
		closeBut.setId(10033);
		FrameLayout.LayoutParams closeButParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		closeButParams.gravity = Gravity.TOP | Gravity.RIGHT;
		closeBut.setLayoutParams(closeButParams);
		// The 10 px right padding keeps the close label's text off the frame's right edge.
		closeBut.setPadding(0, 0, 10, 0);
		closeBut.setTextColor(Color.WHITE);
		// Frame children draw in add order, so the scroll view added next would draw above this
		// view; it is brought to the front after that.
		frameLayout.addView(closeBut);

		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Raw pixel padding keeps the scrolled text away from the frame edges.
		scrollView.setPadding(14, 14, 10, 7);
		frameLayout.addView(scrollView);
		closeBut.bringToFront();

		// Message text, id 10034; it is the scroll view's only child, and a ScrollView accepts
		// just one direct child.
		TextView textView = new TextView(context);
		textView.setId(10034);
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setPadding(5, 5, 5, 5);
		textView.setTextColor(Color.WHITE);
		scrollView.addView(textView);
		return frameLayout;
	}

	/**
	 * 创建列表方式显示结果的对话框
	 */
	public static View createListDialogView(Context context,
			DrawableFactory drawableFactory) {
		// Vertical root: a grey title row on top, then a list fixed at 300 dp high.
		LinearLayout linearLayoutall = new LinearLayout(context);
		ViewGroup.LayoutParams lpp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutall.setOrientation(LinearLayout.VERTICAL);
		linearLayoutall.setLayoutParams(lpp);
		// Padding is in raw pixels, with extra space at the bottom (40) below the list.
		linearLayoutall.setPadding(20, 20, 20, 40);

		LinearLayout title = new LinearLayout(context);
		title.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		title.setOrientation(LinearLayout.HORIZONTAL);
		title.setBackgroundColor(0xffe8e8e8);
		linearLayoutall.addView(title);

		// Title icon, id 10029, starting with the routeTitleBus drawable; the 5 dp top margin and
		// CENTER_VERTICAL gravity position it inside the 60 dp title height.
		ImageView routeIcon = new ImageView(context);
		routeIcon.setId(10029);
		LinearLayout.LayoutParams routeIconParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		routeIconParams.setMargins(dpToPx(context, 20), dpToPx(context, 5),
				dpToPx(context, 10), 0);
		routeIconParams.gravity = Gravity.CENTER_VERTICAL;
		routeIcon.setImageDrawable(drawableFactory.routeTitleBus);
		routeIcon.setLayoutParams(routeIconParams);
		title.addView(routeIcon);

		// Title text, id 10030; its 60 dp height sets the title row's height, and MATCH_PARENT
		// width takes the space left after the icon.
		TextView resultText = new TextView(context);
		resultText.setId(10030);
		LinearLayout.LayoutParams resultTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				dpToPx(context, 60));
		resultTextParams.setMargins(dpToPx(context, 20), 0, 0, 0);
		resultText.setLayoutParams(resultTextParams);
		resultText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		resultText.setTextColor(Color.BLACK);
		resultText.setTextSize(25);
		title.addView(resultText);

		// List, id 10031; the fixed 300 dp height keeps the dialog the same size whatever the
		// number of rows, so longer content scrolls.
		ListView listView = new ListView(context);
		listView.setId(10031);
		LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				dpToPx(context, 300));
		listViewParams.setMargins(dpToPx(context, 10), 0, dpToPx(context, 10),
				0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setLayoutParams(listViewParams);
		// With a transparent hint, the list does not fill its background with a solid color while
		// scrolling, so the white background set above stays visible.
		listView.setCacheColorHint(Color.TRANSPARENT); // 设置缓存的颜色Hint
		listView.setDivider(drawableFactory.guideDivider);
		// The divider drawable is drawn 1 dp high between rows.
		listView.setDividerHeight(dpToPx(context, 1));
		listView.setClickable(false);
		// Turning off clickability and the scrollbar changes only the list itself; rows can still
		// be scrolled by touch.
		listView.setVerticalScrollBarEnabled(false);
		linearLayoutall.addView(listView);
		return linearLayoutall;
	}

}
