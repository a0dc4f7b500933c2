/*
 * Sends its stored message code as an empty message through the activity's handler, so code that
 * only accepts a Runnable can trigger a message branch.
 */
package com.sydedex.bc.activity;

class MessageRunnable implements Runnable {
    private final int what;
    final BCSydedexActivity activity;

    MessageRunnable(BCSydedexActivity activity, int what) {
	this.activity = activity;
	this.what = what;
    }

    public void run() {
	activity.handler.sendEmptyMessage(what);
    }

}
