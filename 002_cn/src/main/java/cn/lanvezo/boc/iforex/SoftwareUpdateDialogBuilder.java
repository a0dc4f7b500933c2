/*
 * Builds the dialog for the system message held by BocApplication and decides where the app goes
 * next. The constructor picks the next screen, copies the message subject and text, and wires
 * buttons according to the message's trimmed flag string. The caller then shows the built dialog.
 * The forced-update and show-and-exit flags end the process with System.exit after the user
 * responds.
 */
package cn.lanvezo.boc.iforex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.lanvezo.boc.iforex.component.Message;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;

import com.dranobex.boc.pojo.data.Post;

/**
 * 处理系统消息信息更新
 * 
 */
public class SoftwareUpdateDialogBuilder extends AlertDialog.Builder
{
	private Activity context;
	private Message message = null;
	private String msgFlag = "";

	/**
	 * The next screen after the message. It is fixed in the constructor: SplashAdsActivity when
	 * the application holds splash ads, otherwise QuoteActivity.
	 */
	Intent mainIntent = null;

	public SoftwareUpdateDialogBuilder(Activity ctx)
	{
		super(ctx);
		context = ctx;
		//判断是进入QuoteActivity还是SplashAdsActivity
		Post splashAds = ((BocApplication) context.getApplication()).getSplashAds();
		if (splashAds == null) {
			mainIntent = new Intent(context, QuoteActivity.class);
		}	
		else {
			mainIntent = new Intent(context, SplashAdsActivity.class);
		}
		
		message = ((BocApplication)context.getApplication()).getSystemMsg();
		setTitle(message.getSubject());
		setMessage(message.getText());
		msgFlag = message.getFlag().trim();//消息标志 (ALWAYS_SHOW/REDIRECT/IGNORE/FORCE_REDIRECT/SHOW_AND_EXIT)

		final int msgId = message.getId();

		// IGNORE starts the next screen at once and adds no buttons. A flag that matches none of
		// the branches also adds no buttons and records nothing.
		if ("IGNORE".equals(msgFlag)) {
			context.startActivity(mainIntent);
		}
		else if ("ALWAYS_SHOW".equals(msgFlag) || "".equals(msgFlag) || msgFlag == null)
		{
			// Records this message id under DISPLAYED_MSG_IDS through Util.saveSharedPref; each
			// branch that adds buttons does this before the dialog is shown.
			Util.saveSharedPref(context, "DISPLAYED_MSG_IDS", "" + msgId, false);
			setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					context.startActivity(mainIntent);
				}
			});
		}
		else if ("REDIRECT".equals(msgFlag) || "REDIRECT|ALWAYS_SHOW".equals(msgFlag))
		{
			Util.saveSharedPref(context, "DISPLAYED_MSG_IDS", "" + msgId, false);

			setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					// Starts the next screen first, then opens message.getUrl() with ACTION_VIEW,
					// so the app moves on even while the link is opened.
					context.startActivity(mainIntent);
					// 跳转到更新地址
					Intent updateIntent = new Intent(Intent.ACTION_VIEW);
					updateIntent.setData(Uri.parse(message.getUrl()));
					context.startActivity(updateIntent);
				}
			});
			setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					context.startActivity(mainIntent);
				}
			});
		} 
		else if ("FORCE_REDIRECT|ALWAYS_SHOW".equals(msgFlag))
		{
			Util.saveSharedPref(context, "DISPLAYED_MSG_IDS", "" + msgId, false);

			setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					// 跳转到更新地址
					Intent updateIntent = new Intent(Intent.ACTION_VIEW);
					updateIntent.setData(Uri.parse(message.getUrl()));
					context.startActivity(updateIntent);

					// The process ends right after the URL intent is started, and Cancel ends it
					// too, so this dialog offers no way to continue into the app.
					System.exit(0);
				}
			});
			setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					System.exit(0);
				}
			});
		} 
		else if ("SHOW_AND_EXIT|ALWAYS_SHOW".equals(msgFlag))
		{
			Util.saveSharedPref(context, "DISPLAYED_MSG_IDS", "" + msgId, false);

			// Only an OK button is added, and pressing it ends the process.
			setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(final DialogInterface dialog, final int id) 
				{
					System.exit(0);
				}
			});
		}
	}

	/**
	 * Writes an empty DISPLAYED_MSG_IDS into the BOC_PREF_FILE preferences, opened with mode 0
	 * (private), so the ids stored there are dropped.
	 */
	public void clearDisplayedMsgIds() 
	{
		SharedPreferences settings = context.getSharedPreferences("BOC_PREF_FILE", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("DISPLAYED_MSG_IDS", "");
		editor.commit();
	}
	
	/**
	 * Returns the trimmed flag read in the constructor, so a caller can tell IGNORE apart from
	 * flags whose dialog has buttons.
	 */
	public String getMsgFlag()
	{
		return msgFlag;
	}
}
