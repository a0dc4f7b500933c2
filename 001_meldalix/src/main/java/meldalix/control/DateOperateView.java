/*
 * Shows a title, a date and a settings button in one horizontal row, holding the date as year,
 * zero-based month and day. The constructor starts from today's date; setDate replaces all three
 * and refreshes the label, formatDate gives a compact digits-only form, and setTitleAndAction
 * supplies the title and the button's click handler.
 */
package meldalix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.GtActivity;

import app.viewActivity.R;

import java.util.Calendar;

public class DateOperateView extends LinearLayout {
	private TextView titleText;
	private TextView dateText;
	private Button actionButton;
	private int year;
	private int month;
	private int day;

	// 默认使用当前日期！
	public DateOperateView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.setOrientation(HORIZONTAL);
		// Each child is built with this layout's AttributeSet, so the attributes given to this
		// view in XML apply to the children as well.
		titleText = new TextView(context, attributeSet);
		this.addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		dateText = new TextView(context, attributeSet);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH is zero-based; it is stored that way and only shifted by one when shown
		// or formatted.
		month = c.get(Calendar.MONTH);// 获取当前月份
		day = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
		updateDateText();
		this.addView(dateText, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		actionButton = new Button(context, attributeSet);
		actionButton.setText(GtActivity.getResString(R.string.btn_setting));
		actionButton.setTextColor(0xff783800);
		actionButton.setTextSize(15);
		actionButton.setBackgroundResource(R.drawable.mybutton_drawable);
		this.addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 更新显示！
	 */
	private void updateDateText() {
		// Month is shown plus one and nothing is zero-padded, so month index 2 and day 5 appear as
		// "-3-5" after the year.
		dateText.setText(new StringBuilder().append(" ").append(year)
				.append("-").append(month + 1).append("-").append(day)
				.append(" "));
	}

	public final String formatDate() {
		StringBuffer c = new StringBuffer();
		c.append(year);
		// Month and day are padded to two digits while the year is not, so month index 2 and day 5
		// give the year followed by "0305".
		if ((month + 1) < 10) {
			c.append("0" + (month + 1));
		} else {
			c.append(month + 1);
		}
		if (day < 10) {
			c.append("0" + day);
		} else {
			c.append(day);
		}
		return c.toString();
	}

	/**
	 * month is expected zero-based, as from Calendar.MONTH; no range check is done.
	 */
	public final void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.updateDateText();
	}

	public final void setTitleAndAction(String title,
			View.OnClickListener clickListener) {
		titleText.setText(title);
		actionButton.setOnClickListener(clickListener);
	}

	public final int getYear() {
		return year;
	}

	public final int getMonth() {
		return month;
	}

	public final int getDay() {
		return day;
	}
}
