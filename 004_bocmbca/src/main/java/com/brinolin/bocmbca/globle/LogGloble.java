/*
 * Wraps android.util.Log in ten static methods, two per level, one with a Throwable and one
 * without, and each passes its arguments straight to the matching Log call. A message is written
 * only when it is not null and that level's flag in ConstantGloble is true. The flags are read at
 * call time, so the first call initializes ConstantGloble if nothing has yet.
 */
package com.brinolin.bocmbca.globle;

import android.util.Log;

/**
 * 日志类
 */
public class LogGloble {

	public static void v(String tag, String msg, Throwable tr) {
        // msg is tested first, so a null message is dropped, Throwable included, without the flag
        // being read.
        if (msg != null && ConstantGloble.LOG_FLAG_VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (msg != null && ConstantGloble.LOG_FLAG_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (msg != null && ConstantGloble.LOG_FLAG_DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (msg != null && ConstantGloble.LOG_FLAG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (msg != null && ConstantGloble.LOG_FLAG_INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (msg != null && ConstantGloble.LOG_FLAG_INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (msg != null && ConstantGloble.LOG_FLAG_WARN) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (msg != null && ConstantGloble.LOG_FLAG_WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (msg != null && ConstantGloble.LOG_FLAG_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (msg != null && ConstantGloble.LOG_FLAG_ERROR) {
            Log.e(tag, msg, tr);
        }
    }
}
