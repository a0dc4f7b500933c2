package meldalix.tradeActivity;

import android.os.Handler;
import android.os.Message;

final class ModifyPwdClearHandler extends Handler {

	private TradeModifyPwdActivity activity;

	ModifyPwdClearHandler(TradeModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only obj equal to "clean" resets dataList, dataTable and the three password fields. Any
		// other message just redraws.
		if ("clean".equals(message.obj)) {
			activity.dataList.removeAllElements();
			activity.dataTable.clear();
			activity.oldPwdEdit.setText("");
			activity.newPwdEdit.setText("");
			activity.confirmPwdEdit.setText("");
		}

		activity.tradeLayout.postInvalidate();
	}
}
