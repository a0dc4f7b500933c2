/*
 * Fetches the post behind one list position using AsyncTask. onPreExecute shows a progress dialog
 * and presets the success flag. doInBackground picks the web-service call from the message's
 * action type. onPostExecute either swaps in the matching content screen and updates the back
 * stack and read state, or shows the failure. In both outcomes the progress dialog is dismissed
 * after a configured delay.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.AndroidGlobalParams;
import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.MoreActivity;
import cn.lanvezo.boc.iforex.sqlite.DBHelper;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;

import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.Post;
import com.dranobex.boc.pojo.data.PushMessage;

/**
 * Loads the post behind one push message and shows it, then marks the message read and refreshes
 * the unread indicators. settView() gives the list row whose title turns plain once read (the
 * content screens' prev/next give none), and setControlViewHandler() must be called before a
 * fault with code 10002 or 10003 can occur.
 */
public class MoreMsgDataAsynHandler extends AsyncTask<Void, Void, Post>
{
	private static final String TAG = "MoreMsgDataAsynHandler";
	private ProgressDialog dialog = null;
	private int position;
	private String loadingMsg = "";
	/**
	 * Preset to true in onPreExecute and cleared only when the fetch throws. onPostExecute
	 * branches on it.
	 */
	private boolean loadingSuccess;
	private AdapterView<?> listview;
	private Activity context;
	private TextView tView;
	/**
	 * Captured in doInBackground. The value "opinion" selects the opinion screen, and any other
	 * value selects the plain content screen.
	 */
	private String msgActionType = "";	
	/**
	 * Kept only when the thrown exception is a Fault. Its error code chooses the login or purchase
	 * redirect.
	 */
	private Fault fault;
	private IViewHandler controlViewHandler;
	/**
	 * When true (opened from the list), the new view is pushed on top of the list. When false
	 * (prev or next), the top entry is popped first, so the new view replaces it.
	 */
	private boolean enterByClickListItem;

	public MoreMsgDataAsynHandler(int position, String loadingMsg,AdapterView<?> listview, Activity context, boolean enterByClickListItem)
	{
		this.position = position;
		this.loadingMsg = loadingMsg;
		this.listview = listview;		
		this.context = context;
		this.enterByClickListItem = enterByClickListItem;
	}

	@Override
	protected Post doInBackground(Void... params)
	{
		Post postData = null;
		
	
		PushMessage pushMessage = (PushMessage) listview.getItemAtPosition(position);
		
		msgActionType = pushMessage.getMsgActionType();		
		
		OperationDataAdaptor operationDataAdaptor = new OperationDataAdaptor();
		operationDataAdaptor.setApplicationId(BaseActivity.appId);
		// The parse runs before the try block, so a non-numeric extra is not caught by the handler
		// below.
		operationDataAdaptor.setPostId(Integer.parseInt(pushMessage.getMsgActionExtra()));
		try
		{
			// The type "notification" uses getPushNotification, and every other type uses getPost.
			if ("notification".equals(pushMessage.getMsgActionType()))
				postData = BocWsClient.getPushNotification(ClientAdaptor.getClientInfo(context), operationDataAdaptor);
			else
				postData = BocWsClient.getPost(ClientAdaptor.getClientInfo(context), operationDataAdaptor);
			// Success is recorded even if the call returns null. That null result is passed to the
			// screen unchanged.
			loadingSuccess = true;
		}
		catch (Exception e)
		{
			loadingSuccess = false;
			if (e instanceof Fault)
			{
				fault = (Fault) e;
				Log.d(TAG, "fault=" + fault.toString());
			}
			else
				e.printStackTrace();
		}
		return postData;
	}

	@Override
	protected void onPostExecute(Post result)
	{
		if (loadingSuccess)
		{
			System.out.println("*****" + msgActionType);
			if ("opinion".equals(msgActionType))
			{
				MoreMsgOpinionContentViewHandler viewHandler = new MoreMsgOpinionContentViewHandler(context, listview, position, true, result);
				((BaseActivity) context).mainView.removeAllViews();
				((BaseActivity) context).mainView.addView(viewHandler.getView());
				// A missing pop would leave the previous content view under the new one on the
				// back stack.
				if (!enterByClickListItem)
					MoreActivity.backViewStack.pop();
				MoreActivity.backViewStack.push(viewHandler.getView());
				BaseViewHandler.debugPrintBackViewStack(context, TAG);
			}
			else
			{
				MoreMsgContentViewHandler viewHandler = new MoreMsgContentViewHandler(context, listview, position, result);
				((BaseActivity) context).mainView.removeAllViews();
				((BaseActivity) context).mainView.addView(viewHandler.getView());
				if (!enterByClickListItem)
					MoreActivity.backViewStack.pop();
				MoreActivity.backViewStack.push(viewHandler.getView());
				BaseViewHandler.debugPrintBackViewStack(context, TAG);
			}

			/*update this item's status to read */
			PushMessage pushMessage = (PushMessage) listview.getItemAtPosition(position);
			// The in-memory item is marked read as well as the database row, so the list shows the
			// new state without reloading.
			pushMessage.setStatus("1");
			DBHelper dbHelper = new DBHelper(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			int unReadCount = 0;
			// Any exception in this block is swallowed and leaves unReadCount at 0, which clears
			// both indicators below. The finally block closes the database either way.
			try
			{
				String sql = "update pushmsgtb set readStatus =1 where msg_id=?";
				db.execSQL(sql, new Object[] { pushMessage.getId() });

				// Counts the rows with status 0 that are still unread. isFirst is true only when
				// moveToFirst found a row.
				String querysql = "select count(*) from pushmsgtb where status = 0 and readStatus = 0";
				Cursor c = db.rawQuery(querysql, null);
				c.moveToFirst();
				if (c.isFirst())
				{
					unReadCount = c.getInt(0);
					Log.i("unReadCount", unReadCount + "");
				}
				c.close();
			}
			catch (Exception e)
			{
			}
			finally
			{
				db.close();// 关闭数据库连接
			}

			// For example, a count of 2 sets both application indicators to true, and a count of 0
			// sets both to false.
			if (unReadCount > 0)
			{
				((BocApplication) context.getApplication()).setNewIndicator(true);
				((BocApplication) context.getApplication()).setMsgCenterIndicator(true);
			}
			else
			{
				((BocApplication) context.getApplication()).setNewIndicator(false);
				((BocApplication) context.getApplication()).setMsgCenterIndicator(false);
			}

			/* Set the title's font style to normal (not bold) */
			if (gettView() != null)
				gettView().getPaint().setFakeBoldText(false);
		}

		if (!loadingSuccess)
		{
			// With no Fault a generic short toast is shown. With a Fault its Chinese message is
			// shown as a long toast.
			if (fault == null)
			{
				Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(context, fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
				// Codes 10002 and 10003 call controlViewHandler, which must have been set. Any
				// other code only shows the toast.
				if(fault.getErrCode() == 10002)
				{
					this.controlViewHandler.forwardToLogin();
				}
				else if(fault.getErrCode() == 10003)
				{
					this.controlViewHandler.forwardToPurchase();
				}
			}
		}
		
		/* finally dismiss the progress dialog */
		Handler mHandler = new Handler();
		// The dialog is dismissed after PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS in both the success
		// and failure paths.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				dialog.dismiss();
			}
		}, AndroidGlobalParams.PROGRESS_DIALOG_DISMISS_DELAY_TIME_MS);

	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		loadingSuccess = true;
		// Shows an indeterminate progress dialog with an empty title and the loading text.
		dialog = ProgressDialog.show(context, "", loadingMsg, true);
	}

	public IViewHandler getControlViewHandler()
	{
		return controlViewHandler;
	}

	public void setControlViewHandler(IViewHandler controlViewHandler)
	{
		this.controlViewHandler = controlViewHandler;
	}

	public TextView gettView()
	{
		return tView;
	}

	public void settView(TextView tView)
	{
		this.tView = tView;
	}

	
}
