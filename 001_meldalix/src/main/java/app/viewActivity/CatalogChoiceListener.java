/*
 * Records the tapped row of a single-choice dialog in SystemSetActivity.selectedChoice, which
 * SystemOptionClickListener reads when the choice is confirmed.
 */
package app.viewActivity;

import android.content.DialogInterface;

/**
 * 选择项监听器
 */
final class CatalogChoiceListener implements
	android.content.DialogInterface.OnClickListener {
    private SystemSetActivity activity;
    
	CatalogChoiceListener(SystemSetActivity systemSetActivity) {
		activity = systemSetActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 设置当前选择项索引
		activity.selectedChoice = which;
	}
}
