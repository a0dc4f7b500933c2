/*
 * Handles taps on SystemSetActivity's settings rows. Rows 0 to 3 open a choice dialog preselected
 * with the stored choice. Row 4 shows the about text with the service phone. Row 5 lists the
 * service phone numbers.
 */
package app.viewActivity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.AppConfig;
import app.GtActivity;
import app.util.StringUtil;

/**
 * 系统设置项点击监听器
 */
final class SystemSetRowClickListener implements
	android.widget.AdapterView.OnItemClickListener {
    final SystemSetActivity activity;

	SystemSetRowClickListener(SystemSetActivity systemSetActivity) {
		activity = systemSetActivity;
	}

	/**
	 * While AppConfig.unlocked is false, rows 0, 1, 2 and 5 still respond. Rows 3 and 4 and any
	 * row beyond 5 return at once; for example, tapping row 4 when locked shows nothing.
	 */
	public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
            // 是否以解锁
            if (AppConfig.unlocked == false &&
                    position > 2 && position != 5) {
                    // 未解锁，位置大于2并且不是5，则不处理
                return;
            }
            // The row position is passed on as the dialog kind, and the second argument is the
            // entry to preselect.
            if (position == 0) {
            	activity.showChoiceDialog(position,
                            activity.selectedCity);
            }
            else if (position == 1) {
            	activity.showChoiceDialog(position,
                            activity.selectedLevel);
            }
            else if (position == 2) {
                    // 设置服务站点
                    // 选择项是否小于零
                if (activity.selectedCatalog >= 0) {
                     	// A negative selectedCatalog means no station row is known, so no dialog
                     	// opens.
                     	activity.showChoiceDialog(position,
                            activity.selectedCatalog);
                }
            }
            else if (position == 3) {
                // Row 5 is handled by a separate if below; since no branch here matches 5, it runs
                // exactly when position is 5.
                activity.showChoiceDialog(position,
                        activity.selectedRandom);
            }
            else if (position == 4) {
                    // 获取关于文本数组
                String textArray[] = GtActivity.getResStringArray(
                        R.array.SystemSetActivity_about);
                // 显示对话框
                activity.showErrorDialog(textArray[0] +
                        "zy_android_zy01_1.0.0.1_003" + textArray[1] +
                        AppConfig.servicePhone);
            }
            // 是否服务电话列表
            if (position == 5) {
                // 构造列表视图
                android.widget.ListView listView =
                    new android.widget.ListView(activity.context);
                // The cache color hint keeps the list background transparent while scrolling.
                // servicePhone is split by line, one row per number, and a tapped row goes to
                // DialPhoneListener.
                listView.setCacheColorHint(Color.TRANSPARENT);
                // 按行拆分服务电话
                activity.catalogNames = StringUtil.splitString(
                        AppConfig.servicePhone, "\n");
                // 构造列表适配器
                ListAdapter adapter = activity.createListAdapter(activity.catalogNames, false);
                // 绑定列表适配器
                listView.setAdapter(adapter);
                /*
                 * 绑定行选择监听器
                 */
                listView.setOnItemClickListener(
                        new DialPhoneListener(this));
                // 显示列表对话框
                activity.showListDialog(listView);
            }

	}
}
