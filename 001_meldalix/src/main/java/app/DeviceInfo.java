/*
 * Reads device facts and caches them in static fields on first use: the OS release and
 * "manufacturer_model" from Build, and the device ID from the TelephonyManager reached through
 * GtActivity.instance. Errors are swallowed. The model then stays null, getDeviceId returns an
 * empty string, and getSubscriberId, which is never cached, returns null.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceInfo
{
	private static String deviceId;
	private static String deviceModel;
	private static String osVersion;
	private static boolean required = false;
	private static String subscriberId = "Device";

	public static String getOsRelease()
	{
		if (osVersion == null)
		{
			osVersion = Build.VERSION.RELEASE;
		}
		return osVersion;
	}

	public static String getDeviceModel()
	{
		try
		{
			if (deviceModel == null)
			{
				try
				{
					deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
				} catch (Exception e)
				{
				}
			}
		} catch (Throwable e)
		{
		}
		return deviceModel;
	}

	public static String getDeviceId()
	{
		String str;

		try {
			// When the TelephonyManager returns null, the cache stays null and the next call
			// queries again. A null GtActivity.instance throws inside the try and yields "".
			if (DeviceInfo.deviceId == null) {
				TelephonyManager telephonyManager = (TelephonyManager) GtActivity.instance
						.getSystemService(Context.TELEPHONY_SERVICE);
				DeviceInfo.deviceId = telephonyManager.getDeviceId();
			}
			str = DeviceInfo.deviceId;
		} catch (Throwable e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}

	public static String getSubscriberId()
	{
		String subscribeId = null;
		try
		{
			TelephonyManager tm = (TelephonyManager) GtActivity.instance
					.getSystemService(Context.TELEPHONY_SERVICE);
			subscribeId = tm.getSubscriberId();
		} catch (Exception ex)
		{

		}

		return subscribeId;
	}
}
