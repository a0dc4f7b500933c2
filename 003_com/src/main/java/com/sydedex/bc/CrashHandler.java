/*
 * Installs itself as the process-wide default handler for uncaught exceptions. init must run
 * first: it keeps the context and the previously installed handler, then registers this instance.
 * On a crash it logs each stack frame under the tag "Exception", finishes every activity tracked
 * by ActivityStackManager, and kills the process.
 */
package com.sydedex.bc;

import android.content.Context;
import android.os.Process;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	private Thread.UncaughtExceptionHandler defaultHandler;

	private boolean logStackTrace(Throwable ex) {
		if (ex != null) {
			StackTraceElement[] traces = ex.getStackTrace();
			for (StackTraceElement e : traces) {
				Log.e("Exception", e.toString());
			}
		}
		return false;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.currentThread()
				.getDefaultUncaughtExceptionHandler();
		Thread.currentThread().setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		logStackTrace(e);
		// Passing null makes finishActivitiesUntil run until the stack is empty, because no
		// activity class equals null.
		ActivityStackManager.getInstance()
				.finishActivitiesUntil(null);
		Process.killProcess(Process.myPid());
		System.exit(10);
	}
}
