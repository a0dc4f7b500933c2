/*
 * Tracks open activities in a static Stack reached through a lazily created singleton. Activities
 * push themselves in onCreate, and finishActivitiesUntil finishes and removes them from the top
 * down. The stack is built on the first pushActivity, so currentActivity returns null before any
 * push.
 */
package com.sydedex.bc;

import android.app.Activity;

import com.sydedex.bc.util.Logger;

import java.util.Stack;

public class ActivityStackManager {
	private static final String TAG = "MyActivityManager";
	private static Stack<Activity> activityStack;
	private static ActivityStackManager instance;

	private ActivityStackManager() {
	}

	public static synchronized ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	/**
	 * Stops when the top activity's class equals clazz, leaving that activity open, or when the
	 * stack empties; passing null finishes every tracked activity, since no class equals null.
	 */
	public void finishActivitiesUntil(Class clazz) {
		while (true) {
			Activity activity = currentActivity();
			if (activity != null) {
				if (activity.getClass().equals(clazz)) {
					break;
				} else {
					Logger.info(TAG, "退出：" + activity.getClass().getName());
					finishActivity(activity);
				}
			} else {
				break;
			}
		}
	}

	public Activity currentActivity() {
		if (activityStack != null && !activityStack.empty()) {
			Activity activity = activityStack.lastElement();
			return activity;
		}
		return null;
	}

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}
}
