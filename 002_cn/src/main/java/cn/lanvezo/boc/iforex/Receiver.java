package cn.lanvezo.boc.iforex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后，带退出标记重新打开启动页面
 */
public class Receiver extends BroadcastReceiver 
{
    /**
     * Called when the BroadcastReceiver is receiving an Intent broadcast.
     *
     * @param context
     * @param intent
     */

	public void onReceive(Context context, Intent intent) 
	{
		// 带退出标记回到启动页面
		Intent intents = new Intent(context, SplashActivity.class);
		// CLEAR_TOP with SINGLE_TOP closes the activities above an existing SplashActivity and
		// hands this intent to that instance, so it can read APP_EXIT.
		intents.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intents.putExtra("APP_EXIT", true);
		context.startActivity(intents);
	}	

}
