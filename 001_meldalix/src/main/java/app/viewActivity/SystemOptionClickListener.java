/*
 * Applies a confirmed choice from SystemSetActivity's option dialog. optionType selects the
 * target: 0 for city and AppConfig.tabIndex, 1 for level, 3 for random, 2 for catalog. Other
 * values change no field. saveSystemTab runs in every case. Only the catalog option then shows a
 * restart prompt.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.AppConfig;
import app.GtActivity;

/**
 * 对话框确认监听器
 */
final class SystemOptionClickListener implements
	android.content.DialogInterface.OnClickListener {
    final SystemSetActivity activity;
    private final int optionType;

	SystemOptionClickListener(SystemSetActivity systemSetActivity, int k) {
		activity = systemSetActivity;
		optionType = k;
	}

	public final void onClick(DialogInterface dialog, int which) {
        // Each branch copies selectedChoice, which CatalogChoiceListener set when the row was
        // tapped. If no row was tapped, the earlier value is used.
        if (optionType == 0) {
                AppConfig.tabIndex = activity.selectedChoice;
                activity.selectedCity = activity.selectedChoice;
        }
        else if (optionType == 1) {
                activity.selectedLevel = activity.selectedChoice;
        }
        else if (optionType == 3) {
                activity.selectedRandom = activity.selectedChoice;
        }
        else if (optionType == 2) {
                // 设置服务站点
                AppConfig.serviceUrl = AppConfig.menuItems[activity.selectedChoice][1];
                activity.selectedCatalog = activity.selectedChoice;
        }
        // 保存用户标签设置
        activity.saveSystemTab();
        // The restart prompt's buttons use RestartHomeListener and DismissDialogListener, both
        // built from this listener so they can reach the activity.
        if (optionType == 2) {
                // 警告提示框标题
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(GtActivity.getResString(
                        R.string.dialog_title));
                builder.setMessage(GtActivity.getResString(
                        R.string.SystemSetActivity_connectfailed_prompt));
                builder.setPositiveButton(
                        GtActivity.getResString(
                                R.string.SystemSetActivity_btn_restart),
                        new RestartHomeListener(this));
                builder.setNegativeButton(
                        GtActivity.getResString(R.string.btn_cancel),
                        new DismissDialogListener(this));
                // 显示对话框
                android.app.AlertDialog dialog2 = builder.create();
                dialog2.show();
        }
	}
}
