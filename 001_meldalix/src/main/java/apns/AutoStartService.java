/*
 * Runs a background Android service that turns pushed JSON into status-bar notifications. onCreate
 * loads or seeds one settings row in a local SQLite table, holding last push time, user id,
 * interval config and push URL. It then reads network state and starts a repeating AutoStartTask
 * timer. onStart applies user id, interval and URL extras, saves them and sends a login frame over
 * PushConnection. checkPush asks ConnectionManager for new infos when a network is up. Replies and
 * socket messages arrive through the listener callbacks and go to a MessageHandler as raw bytes;
 * handlePushMessage parses such a body, stores the new time and message id, shows notifications,
 * then acknowledges with sendReplay.
 */
package apns;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import app.util.ByteUtil;
import app.util.StringUtil;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;
import meldalix.http.NetworkCallback;
import h.RecordStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class AutoStartService.
 */
public class AutoStartService extends Service implements ConnectionListener, NetworkCallback {
	/**
	 * The table keeps one settings row: onCreate inserts only when the table is empty, and every
	 * update passes a null where clause, so it rewrites all rows.
	 */
	private final String tableName = "UserPushInfos";
	private final String dbName = "PushInfo.db";
	private String imei = "";
	String deviceCode = "";
	String lastTime = "0";
	/**
	 * Comma-separated seconds; startTimer needs exactly four values and uses the first as the
	 * period without Wi-Fi and the second with Wi-Fi.
	 */
	private String intervalConfig = "180,60,8,20";
	/**
	 * True from onCreate until the end of the first onStart, so that first start always applies
	 * the intent extras, even when lastAction is the Wi-Fi state change.
	 */
	private boolean started = false;
	public static String lastAction = "";
	public static String pushUrl = "";
	String userId = "";
	private DatabaseHelper dbHelper = null;
	SQLiteDatabase database = null;
	private TimerTask pushTask;
	/**
	 * Starts all zero, so if the config never parses into four ints the chosen interval is 0 and
	 * startTimer schedules nothing.
	 */
	int[] intervals = new int[4];
	String msgId = "";
	private boolean stopped = false;
	private Handler handler = new MessageHandler(this);
	boolean destroyed = false;
	/**
	 * Set in checkPush and cleared by the response, cancel, timeout and error callbacks.
	 */
	boolean sending = false;
	/**
	 * Incremented after each notification so each one gets its own id and PendingIntent request
	 * code.
	 */
	int notificationId = 0;
	boolean wifiConnected = false;
	boolean mobileConnected = false;

	/**
	 * Stores the push time and shows a notification for every pushed info.
	 */
	static void handlePushMessage(AutoStartService service, Object obj) {
		JSONArray infos;
		try {
			// The body is decoded with the platform default charset; a missing pushInfo object
			// makes the next read throw, and the method returns without notifying or replying.
			byte[] data = (byte[]) obj;
			JSONObject pushInfo = new JSONObject(new String(data)).optJSONObject("pushInfo");
			service.lastTime = pushInfo.optString("time");
			service.msgId = pushInfo.optString("msgid");
			ContentValues values = new ContentValues();
			values.put("time", service.lastTime);
			// The new time is saved before any notification is built, so a failing notification
			// does not lose it.
			service.database.update(service.tableName, values, null, null);
			infos = pushInfo.optJSONArray("infos");
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		try {
			// If infos is missing the array is null, length() throws into the outer catch and
			// sendReplay is skipped.
			for (int i = 0; i < infos.length(); i++) {
				JSONObject info = (JSONObject) infos.opt(i);
				String title = "";
				String content = "";
				String action = "";
				try {
					title = info.optString("title");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					content = info.optString("content");
				} catch (Exception ex) {
				}
				try {
					action = info.optString("goto");
				} catch (Exception ex) {
				}
				try {
					NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
					Notification notification = new Notification();
					notification.icon = R.drawable.icon;
					// optString returns an empty string for a missing key, so an absent or empty
					// title falls back to the app name.
					if (title.length() == 0)
						title = service.getResources().getString(R.string.app_name);
					notification.tickerText = title;
					notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					String time = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
					RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.gt_notification);
					contentView.setImageViewResource(R.id.iconImage, R.drawable.icon);
					contentView.setTextViewText(R.id.titleText, title);
					contentView.setTextViewText(R.id.pushTime, time);
					contentView.setTextViewText(R.id.contentStr, content);
					notification.contentView = contentView;
					Intent intent;
					// The tap target depends on whether HomeViewActivity currently has an
					// instance; the goto value travels as the actioninfo extra.
					if (HomeViewActivity.instance == null)
						intent = new Intent(service, Class.forName("app.viewActivity.WaitingActivity"));
					else
						intent = new Intent(service, Class.forName("app.viewActivity.HomeViewActivity"));
					Bundle bundle = new Bundle();
					bundle.putString("actioninfo", action);
					intent.putExtras(bundle);
					// Using notificationId as the request code keeps a separate PendingIntent per
					// notification, so FLAG_UPDATE_CURRENT does not replace the extras of earlier
					// ones.
					notification.contentIntent = PendingIntent.getActivity(service, service.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					notificationManager.notify(service.notificationId, notification);
					service.notificationId++;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// One acknowledgement after the loop, carrying the msgid stored above; a failing
			// notification is caught inside the loop and does not stop the reply.
			service.sendReplay();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Requests new push infos over the available network.
	 */
	static void checkPush(AutoStartService service) {
		// Uses the flags from the last updateNetworkState call; with neither set nothing happens
		// and sending keeps its value.
		if (service.mobileConnected || service.wifiConnected) {
			service.sending = true;
			try {
				// A null URL passes the first test but fails the second and takes the else branch,
				// like an empty one.
				if (!"".equals(pushUrl) && pushUrl != null) {
					if (!"".equals(service.userId)) {
						// Example: userId 42, lastTime 0 and an empty deviceCode give
						// userid=42&time=0&deviceid=.
						String params = "userid=" + service.userId + "&time=" + service.lastTime + "&deviceid=" + service.deviceCode;
						ConnectionManager.disconnect();
						PushSession request = new PushSession(service, pushUrl, params.getBytes());
						ConnectionManager.getInstance().setConnection(request);
					}
				} else {
					System.out.println("====>PushURL is NULL");
				}
			} catch (Exception ex) {
				System.out.println("User notice***");
			}
		}
	}

	/**
	 * Cancel timer.
	 */
	private void cancelTimer() {
		if (stopped)
			return;
		if (pushTask != null)
			pushTask.cancel();
	}

	/**
	 * Start timer.
	 */
	private void startTimer() {
		if (stopped)
			return;
		// Parsed values overwrite intervals only when there are exactly four; a non-number stops
		// parsing and leaves the entries already written.
		if (intervalConfig != null && intervalConfig.length() > 0) {
			String[] values = StringUtil.splitString(intervalConfig, ",");
			if (values != null && values.length == 4)
				try {
					for (int i = 0; i < values.length; i++)
						intervals[i] = Integer.parseInt(values[i]);
				} catch (Exception ex) {
				}
		}
		// Seconds to milliseconds: the default 180,60,8,20 gives 60000 ms on Wi-Fi and 180000 ms
		// otherwise, used as both first delay and period.
		int interval = wifiConnected ? intervals[1] * 1000 : intervals[0] * 1000;
		// Zero means no polling; scheduleAtFixedRate would throw on a zero period.
		if (interval == 0)
			return;
		// Each call creates a new Timer; cancelTimer cancels only pushTask, so callers pair the
		// two to switch periods.
		Timer timer = new Timer();
		pushTask = new AutoStartTask(this);
		timer.scheduleAtFixedRate(pushTask, interval, interval);
	}

	/**
	 * Refreshes mobileConnected and wifiConnected, counting CONNECTING as connected; when there is
	 * no mobile network info, mobile counts as DISCONNECTED.
	 */
	private boolean updateNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		State gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? State.DISCONNECTED : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (gprs == State.CONNECTED || gprs == State.CONNECTING)
			mobileConnected = true;
		else
			mobileConnected = false;
		if (wifi == State.CONNECTED || wifi == State.CONNECTING)
			wifiConnected = true;
		else
			wifiConnected = false;
		return false;
	}

	/**
	 * Sends a login frame when PushConnection reports a connection; errors while building or
	 * sending are dropped.
	 */
	void sendLogin() {
		PushConnection connection = PushConnection.connect(this, pushUrl);
		if (!connection.isConnected())
			return;
		try {
			JSONObject json = new JSONObject();
			json.put("method", "login");
			json.put("userid", userId);
			json.put("time", lastTime);
			json.put("deviceid", deviceCode);
			byte[] content = json.toString().getBytes();
			// The frame is six header bytes followed by the JSON: the leading bytes come from
			// ByteUtil.intToBytes of the JSON length plus one, and bytes 4 and 5 are fixed. A
			// 40-byte JSON gives a length value of 41.
			byte[] headBytes = ByteUtil.intToBytes(content.length + 1);
			byte[] head = new byte[6];
			for (int i = 0; i < headBytes.length; i++)
				head[i] = headBytes[i];
			head[4] = 1;
			head[5] = 50;
			byte[] temp = ByteUtil.concatBytes(head, content);
			connection = PushConnection.connect(this, pushUrl);
			connection.send(temp);
		} catch (Exception ex) {
		}
	}

	/**
	 * Builds the same framed JSON as sendLogin with the stored msgid added. It clears msgId after
	 * building and on any exception, but keeps it when the connection is down and it returns
	 * early.
	 */
	final void sendReplay() {
		PushConnection connection = PushConnection.connect(this, pushUrl);
		if (!connection.isConnected())
			return;
		try {
			JSONObject json = new JSONObject();
			json.put("method", "replay");
			json.put("userid", userId);
			json.put("time", lastTime);
			json.put("deviceid", deviceCode);
			json.put("msgid", msgId);
			byte[] content = json.toString().getBytes();
			byte[] headBytes = ByteUtil.intToBytes(content.length + 1);
			byte[] head = new byte[6];
			for (int i = 0; i < headBytes.length; i++)
				head[i] = headBytes[i];
			head[4] = 1;
			head[5] = 50;
			byte[] temp = ByteUtil.concatBytes(head, content);
			msgId = "";
			connection = PushConnection.connect(this, pushUrl);
			connection.send(temp);
		} catch (Exception e) {
			msgId = "";
		}
	}

	@Override
	public final void onClosed() {
		sendLogin();
	}

	@Override
	public final void onResponse(final byte[] body) {
		sending = false;
		Message msg = new Message();
		msg.obj = body;
		handler.sendMessage(msg);
	}

	@Override
	public final void onCancel() {
		sending = false;
	}

	@Override
	public final void onMessage(byte[] result) {
		try {
			byte[] body = new byte[result.length - 6];
			System.arraycopy(result, 6, body, 0, body.length);
			Message msg = new Message();
			msg.obj = body;
			handler.sendMessage(msg);
		} catch (Exception ex) {
		}
	}

	@Override
	public final void onTimeout() {
		sending = false;
	}

	@Override
	public final void onError() {
		sending = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		notificationId = 0;
		// Screen-on broadcasts can only be received by a receiver registered at runtime, not in
		// the manifest.
		BatteryReceiver receiver = new BatteryReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		registerReceiver(receiver, filter);
		dbHelper = new DatabaseHelper(this, dbName);
		database = dbHelper.getWritableDatabase();
		SQLiteDatabase rd = dbHelper.getReadableDatabase();
		Cursor cur = rd.query(tableName, new String[] { "time", "userid", "pushSetInfo", "pushURL" }, null, null, null, null, null);
		// The first run seeds the row from the field defaults; later runs restore all four
		// settings from the first row.
		if (cur.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("time", lastTime);
			values.put("pushSetInfo", intervalConfig);
			values.put("userid", userId);
			values.put("pushURL", pushUrl);
			database.insert(tableName, null, values);
		} else {
			cur.moveToNext();
			lastTime = cur.getString(cur.getColumnIndex("time"));
			userId = cur.getString(cur.getColumnIndex("userid"));
			intervalConfig = cur.getString(cur.getColumnIndex("pushSetInfo"));
			pushUrl = cur.getString(cur.getColumnIndex("pushURL"));
		}
		// The network flags must be set before startTimer, which picks the Wi-Fi or mobile
		// interval from them.
		updateNetworkState();
		cancelTimer();
		startTimer();
		started = true;
	}

	/* (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (database != null)
			database.close();
		if (dbHelper != null)
			dbHelper.close();
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		deviceCode = RecordStore.getInstance().getField("certificateTab");
		// Extras are applied on the first start after onCreate or when the last action was not a
		// Wi-Fi state change. A later start after a Wi-Fi change only refreshes the network flags
		// and restarts the timer with the matching interval.
		if (started || !"android.net.wifi.WIFI_STATE_CHANGED".equals(lastAction)) {
			Bundle bundle = intent == null ? null : intent.getExtras();
			if (bundle != null) {
				String newUserId = bundle.getString("userid");
				// The string null is rejected along with null and empty. A new user closes any
				// open push socket and clears the singleton before the sendLogin below.
				if (newUserId != null && !"".equals(newUserId) && !"null".equals(newUserId)) {
					userId = newUserId;
					if(PushConnection.instance!=null){
						PushConnection connection=PushConnection.connect(this, pushUrl);
						connection.closeSocket();
						PushConnection.instance=null;
					}

				}
				String newConfig = bundle.getString("PushInfoTimeInterval");
				// A changed interval config reschedules the timer at once and also resets the push
				// socket.
				if (newConfig != null && !"".equals(newConfig) && !intervalConfig.equals(newConfig)) {
					intervalConfig = newConfig;
					cancelTimer();
					startTimer();
					if(PushConnection.instance!=null){
						PushConnection connection=PushConnection.connect(this, pushUrl);
						connection.closeSocket();
						PushConnection.instance=null;
					}
				}
				String newPushUrl = bundle.getString("pushURL");
				// A new URL is stored without closing the current socket.
				if (newPushUrl != null && !newPushUrl.equals(pushUrl))
					pushUrl = newPushUrl;
				// All three settings are written back even when unchanged.
				ContentValues values = new ContentValues();
				values.put("userid", userId);
				values.put("pushSetInfo", intervalConfig);
				values.put("pushURL", pushUrl);
				database.update(tableName, values, null, null);
			}
		} else {
			updateNetworkState();
			cancelTimer();
			startTimer();
		}
		// Login is sent on every start, after any settings change above.
		sendLogin();
		// Cleared here so later starts take the Wi-Fi branch when lastAction is the Wi-Fi state
		// change.
		started = false;
	}
}
