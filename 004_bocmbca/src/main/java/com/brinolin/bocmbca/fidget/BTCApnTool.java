/*
 * Reads and switches the phone's preferred APN through the telephony content provider. The
 * constructor resolves the MNC and MCC once, from the current APN row or else from the SIM
 * operator, and keeps them in fields; the getters re-resolve while a value is still empty.
 * setWapApn and setNetApn take the MNC as an operator key and search the APN table for a row whose
 * name, proxy, port and codes fit it. If no row fits they insert one, then make the chosen row
 * preferred through setDefaultApn. setDefaultApn and isWap try the CURRENT_APN_URIXT800 URI before
 * CURRENT_APN_URI unless the MNC is "03"; SetMNCAndMCC does the same unless the mobile network's
 * extra info contains "#777", "ctwap" or "ctnet".
 */
package com.brinolin.bocmbca.fidget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class BTCApnTool {
	/**
	 * Supplies the content resolver and system services for every query and is held for the tool's
	 * lifetime.
	 */
	private Context context;
	/**
	 * Both codes start empty rather than null, so the getters keep re-resolving until SetMNCAndMCC
	 * finds a value; a null comes only from a null column in the APN row.
	 */
	private String iMnc = "";
	private String iMcc = "";

	public BTCApnTool(Context context) {
		this.context = context;
		// Resolving here means later getMNC and getMCC calls usually return the stored values
		// without another provider query.
		SetMNCAndMCC();

	}

	private boolean XT800Flag = false;

	/**
	 * Looks up the current preferred APN and reads its mcc and mnc columns. It replaces both with
	 * the SIM operator code when the mnc is null, empty or not one of "00", "01", "02", "03" and
	 * "07". Example: an APN row with mnc "05" and SIM operator "12345" ends with mcc "123" and mnc
	 * "45".
	 */
	public void SetMNCAndMCC() {
		String netWork = getNetworkInfo(context);

		ContentResolver resolver = context.getContentResolver();
		Cursor c = null;
		// When the mobile network's extra info names one of these APNs, the XT800 URI is skipped
		// and the standard preferred-APN URI is queried directly.
		if (netWork != null && (netWork.contains("#777") || netWork.contains("ctwap")
				|| netWork.contains("ctnet"))) {
			// CDMA 网络直接查询当前 APN
			c = resolver.query(BTCGlobal.CURRENT_APN_URI, new String[] {
					"_id", "apn" }, null, null, null);
		} else {
			try {
				// The XT800 URI is tried first; a null cursor or any exception from it falls back
				// to CURRENT_APN_URI, so either URI can supply the current APN id.
				c = resolver.query(BTCGlobal.CURRENT_APN_URIXT800,
						new String[] { "_id", "apn" }, null, null, null);
				if (c == null)
					c = resolver.query(BTCGlobal.CURRENT_APN_URI,
							new String[] { "_id", "apn" }, null, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				c = resolver.query(BTCGlobal.CURRENT_APN_URI,
						new String[] { "_id", "apn" }, null, null, null);
			}
		}

		if (c != null) {
			c.moveToFirst();
			if (!c.isAfterLast()) {
				// The preferred-APN cursor carries only the id, so the full row is fetched from
				// APN_URI by that id to read its codes.
				String apnId = c.getString(0);
				Cursor cursor = resolver.query(BTCGlobal.APN_URI, new String[] {
						"_id", "name", "apn", "proxy", "port", "mcc", "mnc",
						"numeric", "user", "mmsc" }, "_id=" + apnId, null,
						null);
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					// Indexes follow the projection above: 5 is mcc and 6 is mnc.
					iMnc = cursor.getString(6);
					iMcc = cursor.getString(5);

				}
				cursor.close();
			}
			c.close();
		}
		// A null mnc column means the row gave no code, so the SIM operator string is split
		// instead: its first three characters become the MCC and the next two the MNC.
		if (iMnc == null) {
			TelephonyManager tm;
			String Operator;
			tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Operator = tm.getSimOperator();
			if (Operator != null && !Operator.equals("")) {
				iMnc = Operator.substring(3, 5);
				iMcc = Operator.substring(0, 3);
			}
		} else if (iMnc.equals("")
				|| (!iMnc.equals("00") && !iMnc.equals("01")
						&& !iMnc.equals("02") && !iMnc.equals("03") && !iMnc
							.equals("07"))) {
			// Reached when the APN gave an empty mnc or one outside the five accepted codes. The
			// SIM operator then overrides both fields, while an empty SIM operator leaves the
			// APN's values in place.
			TelephonyManager tm;
			String Operator;
			tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Operator = tm.getSimOperator();
			if (Operator != null && !Operator.equals("")) {
				iMnc = Operator.substring(3, 5);
				iMcc = Operator.substring(0, 3);
			}
		}
	}

	/**
	 * Re-runs the full resolution only while the stored MNC is null or empty, so each call costs
	 * provider queries until a code is found.
	 */
	public String getMNC() {
		if (iMnc == null)
			SetMNCAndMCC();
		else if (iMnc.equals(""))
			SetMNCAndMCC();

		return iMnc;
	}

	/**
	 * Returns the extra info of the first network whose type name is "mobile" or "MOBILE". It
	 * returns null when there is no connectivity service, no network array or no mobile entry.
	 * Because StringBuffer.append turns a null String into "null", a mobile network with no extra
	 * info yields the text "null".
	 */
	public static String getNetworkInfo(Context context) {
		StringBuffer sInfo = new StringBuffer();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return null;
		NetworkInfo[] ni = cm.getAllNetworkInfo();
		if (ni == null)
			return null;
		for (int i = 0; i < ni.length; i++) {
			if (ni[i].getTypeName().equals("mobile")
					|| ni[i].getTypeName().equals("MOBILE")) {
				sInfo.append(ni[i].getExtraInfo());
				return sInfo.toString();
			}
		}
		return null;
	}

	/**
	 * Nothing happens when no MNC can be resolved; the MNC serves as the operator key in
	 * dealWithWapApn.
	 */
	public void setWapApn() {
		String operator = getMNC();
		if (operator != null && !operator.equals("")) {
			dealWithWapApn(operator);
		}
	}

	public void setNetApn() {
		String operator = getMNC();
		if (operator != null && !operator.equals("")) {
			dealWithNetApn(operator);
		}
	}

	/**
	 * Searches every APN row for one that fits the operator, stops at the first fit and makes it
	 * preferred; when none fits it inserts a new net APN and makes that preferred. For any
	 * operator other than the five handled codes no search runs, so it goes straight to addNetAPN.
	 */
	public void dealWithNetApn(String operator) {
		String apn = "";
		int apnId = -1;
		if (("00".equals(operator)) || ("02".equals(operator))
				|| ("07".equals(operator)) || ("01".equals(operator))) {
			// Example: operator "02" looks for apn "cmnet" and operator "01" looks for "uninet".
			if ("00".equals(operator) || "02".equals(operator)
					|| "07".equals(operator)) {
				apn = "cmnet";
			} else if ("01".equals(operator)) {
				apn = "uninet";
			}
			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(BTCGlobal.APN_URI, new String[] { "_id",
					"name", "apn", "proxy", "port", "mcc", "mnc", "numeric" },
					null, null, null);
			while (c.moveToNext()) {
				String tmpApn = c.getString(2);
				String tmpMnc = c.getString(6);
				// The loop test matches the apn name and the mnc, and checkNetAPN also requires
				// the row's mcc to equal the stored MCC.
				if (apn.equals(tmpApn) && operator.equals(tmpMnc)) {
					if (checkNetAPN(c)) {
						apnId = c.getInt(0);
						break;
					}
				}

			}
			c.close();
		} else if ("03".equals(operator)) {
			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(BTCGlobal.APN_URI, new String[] { "_id",
					"name", "apn", "proxy", "port", "mcc", "mnc", "numeric",
					"user", "mmsc" }, null, null, null);
			while (c.moveToNext()) {
				String userName = c.getString(8);
				String tmpMnc = c.getString(6);// 基站的运营商标记
				// For "03", rows are picked by their user column rather than by the apn name.
				if ("ctnet@mycdma.cn".equals(userName)
						&& tmpMnc.equals(operator)) {
					if (checkCtNetAPN(c)) {
						apnId = c.getInt(0);
						break;
					}
				}
			}
			c.close();
		}
		// setDefaultApn's boolean result is not used here.
		if (apnId != -1) {
			setDefaultApn(apnId, operator);
		} else {
			int id = addNetAPN(operator);
			setDefaultApn(id, operator);
		}

	}

	/**
	 * The mcc comparison uses TextUtils.equals, so a null stored MCC and a null column count as
	 * equal.
	 */
	private boolean checkCtNetAPN(Cursor c) {
		return "ctnet@mycdma.cn".equals(c.getString(8))
				&& TextUtils.equals(getMCC(), c.getString(5))
				&& getMNC().equals(c.getString(6));
	}

	private boolean checkNetAPN(Cursor c) {
		return TextUtils.equals(getMCC(), c.getString(5))
				&& getMNC().equals(c.getString(6));
	}

	/**
	 * Works like dealWithNetApn, but only rows with no MMS center (null, empty or the text "null")
	 * qualify, and the row must carry the wap proxy settings checked by checkWapAPN or
	 * checkCtWapAPN.
	 */
	public void dealWithWapApn(String operator) {
		String apn = "";
		int apnId = -1;
		if (("00".equals(operator)) || ("02".equals(operator))
				|| ("07".equals(operator)) || ("01".equals(operator))) {
			if ("00".equals(operator) || "02".equals(operator)
					|| "07".equals(operator)) {
				apn = "cmwap";
			} else if ("01".equals(operator)) {
				apn = "uniwap";
			}
			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(BTCGlobal.APN_URI, new String[] { "_id",
					"name", "apn", "proxy", "port", "mcc", "mnc", "numeric",
					"user", "mmsc" }, null, null, null);
			while (c.moveToNext()) {
				String tmpApn = c.getString(2);
				String tmpMmsc = c.getString(9);
				String tmpMnc = c.getString(6);
				// Rows with an MMS center are skipped, so an APN of the same name that has an MMS
				// center is not chosen here.
				if ("null".equals(tmpMmsc) || "".equals(tmpMmsc)
						|| tmpMmsc == null) {
					if (apn.equals(tmpApn) && tmpMnc.equals(operator)) {
						if (checkWapAPN(c)) {
							apnId = c.getInt(0);
							break;
						}
					}
				}
			}
			c.close();
		} else if ("03".equals(operator)) {
			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(BTCGlobal.APN_URI, new String[] { "_id",
					"name", "apn", "proxy", "port", "mcc", "mnc", "numeric",
					"user", "mmsc" }, null, null, null);
			while (c.moveToNext()) {
				String userName = c.getString(8);
				String tmpMmsc = c.getString(9);
				String tmpMnc = c.getString(6);
				// For "03", a row qualifies by an empty MMS center and the ctwap user name, and
				// its codes and proxy are then checked in checkCtWapAPN.
				if (("null".equals(tmpMmsc) || "".equals(tmpMmsc)
						|| tmpMmsc == null)
						&& "ctwap@mycdma.cn".equals(userName)
						&& tmpMnc.equals(tmpMnc)) {
					if (checkCtWapAPN(c)) {
						apnId = c.getInt(0);
						break;
					}
				}
			}
			c.close();
		}
		if (apnId != -1) {
			setDefaultApn(apnId, operator);
		} else {
			// The newly inserted row's id is made preferred.
			int id = addWapAPN(operator);
			setDefaultApn(id, operator);
		}

	}

	/**
	 * A row passes only if its proxy is the host addWapAPN writes for "03", its port is the text
	 * "80", its user matches, and its mcc and mnc equal the stored codes.
	 */
	private boolean checkCtWapAPN(Cursor c) {
		return "10.0.0.200".equals(c.getString(3))
				&& "80".equals(c.getString(4))
				&& "ctwap@mycdma.cn".equals(c.getString(8))
				&& TextUtils.equals(getMCC(), c.getString(5))
				&& getMNC().equals(c.getString(6));
	}

	/**
	 * Runs the same test without the user column, against the proxy host addWapAPN writes for the
	 * other operators.
	 */
	private boolean checkWapAPN(Cursor c) {
		return "10.0.0.172".equals(c.getString(3))
				&& "80".equals(c.getString(4))
				&& TextUtils.equals(getMCC(), c.getString(5))
				&& getMNC().equals(c.getString(6));
	}

	/**
	 * Reports whether the preferred APN is a wap APN set up as this class expects. Its apn text
	 * must contain "wap" or equal "#777", and its full row must pass checkWapAPN, or checkCtWapAPN
	 * when the MNC is "03". Every failed step gives false, including a null cursor or an empty
	 * result.
	 */
	public boolean isWap() {
		boolean isWap = false;
		String operate = getMNC();
		if (operate == null)
			return false;
		else if (operate.equals(""))
			return false;
		else {
			Cursor c = null;
			ContentResolver resolver = context.getContentResolver();
			// Uses the same XT800-first fallback as SetMNCAndMCC, but here it is skipped by the
			// MNC "03" rather than by network info.
			if (!operate.equals("03")) {
				try {
					c = resolver.query(BTCGlobal.CURRENT_APN_URIXT800,
							new String[] { "_id", "apn" }, null, null, null);
					if (c == null)
						c = resolver.query(BTCGlobal.CURRENT_APN_URI,
								new String[] { "_id", "apn" }, null, null, null);
				} catch (Exception e) {
					c = resolver.query(BTCGlobal.CURRENT_APN_URI,
							new String[] { "_id", "apn" }, null, null, null);
				}
			} else
				c = resolver.query(BTCGlobal.CURRENT_APN_URI, new String[] {
						"_id", "apn" }, null, null, null);
			if (c == null) {
				return false;
			} else {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					if (c.getString(1).contains("wap")
							|| c.getString(1).equals("#777")) {
						String apnId = c.getString(0);
						Cursor cursor = resolver.query(BTCGlobal.APN_URI,
								new String[] { "_id", "name", "apn", "proxy",
										"port", "mcc", "mnc", "numeric",
										"user", "mmsc" }, "_id=" + apnId, null,
								null);
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							if (!operate.equals("03")) {
								if (checkWapAPN(cursor)) {
									isWap = true;
								}// 再判断当前APN是否正确
								else {
									isWap = false;
								}
								c.close();
								cursor.close();
							} else {
								if (checkCtWapAPN(cursor)) {
									isWap = true;
								}
								// 再判断当前APN是否正确
								else {
									isWap = false;
								}
								c.close();
								cursor.close();
							}

						} else {
							isWap = false;
							c.close();
							cursor.close();
						}
					} else {
						isWap = false;
						c.close();
					}
				} else {
					isWap = false;
					c.close();
				}
			}
			return isWap;
		}

	}

	/**
	 * Inserts a proxy-less APN row for the operator, with mcc, mnc and numeric taken from the
	 * stored codes, and returns the new row's _id. It returns -1 when the insert gives back no
	 * URI. For an operator outside the five codes no values are put and the insert is still made.
	 */
	public int addNetAPN(String operator) {
		int id = -1;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		if ("01".equals(operator)) {
			values.put("name", "CMW3gNet");
			values.put("apn", "uninet");
			values.put("proxy", "");
			values.put("port", "");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "");
			values.put("password", "");
			values.put("numeric", getSimOperator());
		} else if ("00".equals(operator) || "02".equals(operator)
				|| "07".equals(operator)) {
			values.put("name", "CMWCmNet");
			values.put("apn", "cmnet");
			values.put("proxy", "");
			values.put("port", "");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "");
			values.put("password", "");
			values.put("numeric", getSimOperator());
		} else if ("03".equals(operator)) {
			// For "03" the apn text is "#777" and login credentials are stored in the row.
			values.put("name", "ctnet");
			values.put("apn", "#777");
			values.put("proxy", "");
			values.put("port", "");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "ctnet@mycdma.cn");
			values.put("password", "vnet.mobi");
			values.put("numeric", getSimOperator());
		}
		Cursor c = null;
		// The returned row URI is queried back to read the _id the provider assigned.
		Uri newRow = resolver.insert(BTCGlobal.APN_URI, values);
		if (newRow != null) {
			c = resolver.query(newRow, null, null, null, null);
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			id = c.getInt(idIndex);
		}
		if (c != null) {
			c.close();
		}
		return id;
	}

	/**
	 * Works like addNetAPN, but the rows carry the proxy host and port 80 that checkWapAPN and
	 * checkCtWapAPN look for, so an inserted row passes those checks on the next search.
	 */
	public int addWapAPN(String operator) {
		int id = -1;
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		if ("01".equals(operator)) {
			values.put("name", "CMW3gWap");
			values.put("apn", "uniwap");
			values.put("proxy", "10.0.0.172");
			values.put("port", "80");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "");
			values.put("password", "");
			values.put("numeric", getSimOperator());
		} else if ("00".equals(operator) || "02".equals(operator)
				|| "07".equals(operator)) {
			values.put("name", "CMWCmWap");
			values.put("apn", "cmwap");
			values.put("proxy", "10.0.0.172");
			values.put("port", "80");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "");
			values.put("password", "");
			values.put("numeric", getSimOperator());
		} else if ("03".equals(operator)) {
			values.put("name", "ctwap");
			values.put("apn", "#777");
			values.put("proxy", "10.0.0.200");
			values.put("port", "80");
			values.put("mcc", getMCC());
			values.put("mnc", getMNC());
			values.put("user", "ctwap@mycdma.cn");
			values.put("password", "vnet.mobi");
			values.put("numeric", getSimOperator());
		}
		Cursor c = null;
		Uri newRow = resolver.insert(BTCGlobal.APN_URI, values);
		if (newRow != null) {
			c = resolver.query(newRow, null, null, null, null);
			int idIndex = c.getColumnIndex("_id");
			c.moveToFirst();
			id = c.getInt(idIndex);
		}
		if (c != null) {
			c.close();
		}
		return id;
	}

	/**
	 * Makes the APN with this id preferred. For operators other than "03" it writes apn2_id to the
	 * XT800 URI; if that query yields a null cursor or anything throws, it writes apn_id to
	 * CURRENT_APN_URI. Returns true when the confirming query returns any cursor, whether or not
	 * it has a row; a SQLException gives false.
	 */
	public boolean setDefaultApn(int id, String oprator) {
		ContentResolver resolver = context.getContentResolver();
		boolean res = false;
		ContentValues values = new ContentValues();
		values.put("apn_id", id);
		ContentValues valuesXT800 = new ContentValues();
		valuesXT800.put("apn2_id", id);
		try {
			Cursor c = null;
			if (!oprator.equals("03")) {
				try {
					resolver.update(BTCGlobal.CURRENT_APN_URIXT800,
							valuesXT800, null, null);
					c = resolver.query(BTCGlobal.CURRENT_APN_URIXT800,
							new String[] { "name", "apn" }, "_id=" + id, null,
							null);
					if (c == null) {
						resolver.update(BTCGlobal.CURRENT_APN_URI, values,
								null, null);
						c = resolver.query(BTCGlobal.CURRENT_APN_URI,
								new String[] { "name", "apn" }, "_id=" + id,
								null, null);
					}
				} catch (Exception e) {
					resolver.update(BTCGlobal.CURRENT_APN_URI, values, null,
							null);
					c = resolver.query(BTCGlobal.CURRENT_APN_URI, new String[] {
							"name", "apn" }, "_id=" + id, null, null);

				}
			} else {
				resolver.update(BTCGlobal.CURRENT_APN_URI, values, null, null);
				c = resolver.query(BTCGlobal.CURRENT_APN_URI, new String[] {
						"name", "apn" }, "_id=" + id, null, null);
			}
			if (c != null) {
				res = true;
				c.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;

	}

	/**
	 * Re-resolves only when the MCC is null or empty.
	 */
	public String getMCC() {
		if (iMcc == null || iMcc.equals(""))
			SetMNCAndMCC();
		return iMcc;
	}

	/**
	 * Joins the codes into the numeric operator form; MCC "123" and MNC "45" give "12345", and a
	 * null code becomes the text "null".
	 */
	public String getSimOperator() {

		return String.valueOf(getMCC()) + getMNC();
	}

	/**
	 * Returns true only when an active network exists and is connected.
	 */
	public boolean haveInternet(Context context) {
		boolean result = true;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conManager.getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			result = false;
		} else { // 走到这里意味着已连接
			if (info.isRoaming()) {
				// 漫游状态不影响结果
			}
		}
		return result;
	}

	/**
	 * Scans all networks for a connected one whose type name is exactly "WIFI"; a missing
	 * connectivity service or network array gives false.
	 */
	public boolean isWiFiActive(Context inContext) {
		Context context = inContext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {

				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * enforceCallingOrSelfPermission throws SecurityException when the permission is missing; the
	 * exception is caught and printed, so the method returns normally either way.
	 */
	private void checkPermission() {
		try {
			context.enforceCallingOrSelfPermission(
					"android.permission.WRITE_APN_SETTINGS",
					"QR--No permission to write APN settings");
		} catch (SecurityException e) {
			e.printStackTrace();
		}

	}
}
