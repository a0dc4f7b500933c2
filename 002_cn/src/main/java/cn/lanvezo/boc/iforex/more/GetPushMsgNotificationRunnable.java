/*
 * Polls the server for push messages once a minute, without end, on whatever thread runs it. Each
 * pass reads the highest msg_id with status 0 from the local pushmsgtb table and sends it in a
 * timer-triggered request. Every message that comes back is inserted as unread. When anything
 * arrives, the application's new-message and message-center flags are raised. The database is
 * opened again on each pass and closed in the finally block.
 */
package cn.lanvezo.boc.iforex.more;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.sqlite.DBHelper;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.PushMessage;

public class GetPushMsgNotificationRunnable implements Runnable {

	private Context context;

	public GetPushMsgNotificationRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		while (true){

			DBHelper helper = new DBHelper(context);
			SQLiteDatabase db = helper.getWritableDatabase();

			long maxMsgId = 0;
			String sql = "select max(msg_id) from pushmsgtb where status = 0";
			// An aggregate query without GROUP BY returns exactly one row, so moveToFirst lands on
			// it; the value in that row is NULL when no stored row has status 0.
			Cursor cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			if (cursor.isFirst()) {
				maxMsgId = cursor.getInt(0);

				Log.i("maxMsgId", "" + maxMsgId);
			}
			cursor.close();

			OperationDataAdaptor data = new OperationDataAdaptor();
			data.setApplicationId(BaseActivity.appId);
			// Sends the newest stored id with the request, which the next line tags as a timer
			// trigger.
			data.setRsvdLong1(maxMsgId);
			data.setRsvdStr1("TIMER_TRIGGER");
			// The same id MoreContentViewHandler maps to the message center.
			data.setColumnId(AndroidGlobalParams.OPER_TYPE_GETPUSHNOTIFICATIONLIST);
			// 拉去推送消息
			try {
				PushMessage[] pushMessage = BocWsClient
						.getPushNotificationList(new ClientAdaptor(), data);
				if (pushMessage != null && pushMessage.length > 0) {
					try {
						if (pushMessage != null && pushMessage.length > 0) {
							for (int i = 0; i < pushMessage.length; i++) {
								Log.i("serverPushMsg",
										pushMessage[i].getId() + "\t"
												+ pushMessage[i].getMsgTitle()
												+ "\t"
												+ pushMessage[i]
												.getMsgActionExtra());
								ContentValues cv = new ContentValues();
								cv.put("msg_id", Long.valueOf(pushMessage[i].getId()));
								cv.put("msg_type",
										pushMessage[i].getMsgActionType());
								cv.put("title", pushMessage[i].getMsgTitle());
								cv.put("info",
										pushMessage[i].getMsgActionExtra());
								cv.put("timestamp", pushMessage[i]
										.getStatusLastUpdate());
								// New rows go in as unread with status 0, so the max query on the
								// next pass takes them into account and moves the starting id
								// forward.
								cv.put("readStatus", "0");
								cv.put("status", "0");
								db.insert("pushmsgtb", null, cv);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					((BocApplication) context.getApplicationContext())
							.setNewIndicator(true);
					((BocApplication) context.getApplicationContext())
							.setMsgCenterIndicator(true);
				}
				Log.d("PushMsg", "maxMsgId=" + maxMsgId
						+ " pushMessage.length=" + (pushMessage == null ? 0 : pushMessage.length));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
			//默认定时器1分钟触发一次
			try {
				// The loop waits 60000 ms between passes; an interrupt is only logged, so it does
				// not end the loop.
				Thread.sleep(1000 * 60);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
}
