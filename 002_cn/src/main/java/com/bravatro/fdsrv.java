/*
 * Loads the native "fdsrv" library once when the class is first used. The constructor then reads
 * the device identifier from the telephony service and hands it to the native init before any
 * other native call.
 */
package com.bravatro;

import android.content.Context;
import android.telephony.TelephonyManager;

public class fdsrv {
    static {
        try {
            System.loadLibrary("fdsrv");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public fdsrv(final Context context) {
        //获取设备识别号码＝ime
        String id = null;
        final TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService (Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            id = telephonyManager.getDeviceId();
        }
        // When there is no telephony service or it returns no id, a fixed default string is used
        // so init never receives null.
        if (id == null) {
            id = "000000000000000";
        }
        init(id);
    }

    // Passes the device id to the native library.
    public final native void init(final String deviceDescription);

    // Releases the native resources.
    public final native void release();

    public final native int create(final int type,final String name);
}
