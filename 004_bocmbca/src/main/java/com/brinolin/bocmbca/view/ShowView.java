/*
 * Abstract activity base that subclasses extend by supplying loadView. It offers helpers to
 * inflate full-size layouts, reformat compact timestamps and show alert dialogs.
 */
package com.brinolin.bocmbca.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinolin.bocmbca.R;
import com.brinolin.bocmbca.controler.ControlerObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class ShowView extends FragmentActivity {

	protected ControlerObserver mOb = null;
	protected View m_View = null;
	protected ArrayList<View> mFramViews = null;
	/*
	 * 弹出正常关闭dialog
	 */
	public static final int DIALOG_CLOSE = 403;
	/**
	 * Subclasses build their content view from a result object.
	 */
	public abstract View loadView(Object result);
	/**
	 * Regex constants for any text, six-digit card and OTP codes, six alphanumeric characters and
	 * three-digit CVV2.
	 */
	private final String mRegularExpression = "[\\s\\S]*";// 默认的正则表达式
	
	
	private final String mRegularExpressionCard = "^\\d{6}$";// 卡号 正则表达
	private final String mRegularExpressionOtp = "^\\d{6}$";//otp
	private final String mRegularExpressionSmc = "^([0-9a-zA-Z]{6})$";//验证码 
	private final String mRegularExpressionCVV2 = "^\\d{3}$";//CVV2
	
	public View getViewFormXML(Activity act, int id) {
		LayoutInflater inflater = LayoutInflater.from(act);
		// Inflating with no parent leaves the root without layout params, so fill-parent params
		// are set for both dimensions.
		View contView = inflater.inflate(id, null);
		contView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		return contView;
	}

	/**
	 * Null or the text null gives null. Digits-only input is parsed as yyyyMMddHHmmss and
	 * rewritten as yyyy/MM/dd HH:mm:ss. Other text, or digits that fail to parse such as an empty
	 * string, comes back unchanged.
	 */
	public String getDate(String date) {
		String returnDate = date;
		if (date == null || "null".equalsIgnoreCase(date.trim()))
			return returnDate = null;
		
		if (date.matches("[0-9]*")) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			try {
				Date date_Date = simpleDateFormat.parse(date);
				returnDate = simpleDateFormat2.format(date_Date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return returnDate;
	}
	/**
	 * 弹出dialog
	 * 
	 * @param s
	 *            弹出信息
	 * @param act
	 *            弹出的Activity
	 */
	public static void showDialog(String s, final Activity act) {
		// OK finishes the activity only when it contains a dia_bg view with no children; otherwise
		// the dialog just closes.
		boolean flag = false;
		ViewGroup viewGroup = (ViewGroup) act.findViewById(R.id.dia_bg);
		if (viewGroup != null) {
			int viewNum = viewGroup.getChildCount();
			if (viewNum == 0) {
				flag = true;
			}
		}
		final boolean flagForAlert = flag;
		new AlertDialog.Builder(act).setTitle("提示信息")
				.setMessage(s)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (flagForAlert) {
									act.finish();
								}
							}
						}).show();
	}

	/**
	 * dialog SureOrCancle
	 */
	public static void showDialogSureOrCancle(String s, Activity act,
			DialogInterface.OnClickListener sure, DialogInterface.OnClickListener cancle) {
		// Both buttons hand off to the given listeners, and no activity is finished here.
		new AlertDialog.Builder(act).setTitle("提示信息")
				.setMessage(s)
				.setPositiveButton("确定", sure)
				.setNegativeButton("取消", cancle).show();
	}

}
