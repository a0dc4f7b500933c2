/*
 * Builds the message center screen: it reads every saved push message from the local SQLite table
 * "pushmsgtb", turns each row into a PushMessage and shows them in a ListView through
 * MoreMsgListAdapter. Tapping a row starts a MoreMsgDataAsynHandler for that position and, when
 * Baidu statistics are on, logs a read event. getMsgInfo fetches push messages from the web
 * service on a worker thread, and GetPushMessageRunnable hands the result back through a data
 * container. forwardToLogin and forwardToPurchase swap this screen for another handler's view, so
 * getView must have run and its frame must sit inside a LinearLayout.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoNotLogedInViewHandler;
import cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler.PersonalInfoVIPServicesViewHandler;
import cn.lanvezo.boc.iforex.quote.SynchronizedPushMessageDataContainer;
import cn.lanvezo.boc.iforex.sqlite.DBHelper;
import cn.lanvezo.boc.iforex.wsclient.BocWsClient;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多UI显示
 * 
 */
public class MoreMsgCenterContentHandler extends BaseViewHandler implements IViewHandler{
	
	private static final String TAG = MoreMsgCenterContentHandler.class.getSimpleName();
	
	/**
	 * Set by getView; the forward methods use its parent, so they only work after getView has run
	 * and the frame has been attached.
	 */
	private LinearLayout mainFrame = null;
	
	private ListView listView = null;
	
	private MoreMsgListAdapter adaptor = null;

	public MoreMsgCenterContentHandler(Activity activity) {
		super(activity);
		// Sets the header title, footer and new-indicator state before any view is built.
		refreshView();
	}

	/**
	 * Time out toast
	 * 
	 */
	public void makeTimeOutToastMsg() {
		Toast msg = Toast.makeText(context, context.getText(R.string.data_loading_fail_popup_msg), Toast.LENGTH_SHORT);
		msg.show();
	}

	/**
	 * Starts GetPushMessageRunnable on a new thread and returns dataContainer.getData(); the
	 * runnable puts exactly one value, either the fetched array or null.
	 */
	public PushMessage[] getMsgInfo(Client client, OperationData data) throws Exception {
		SynchronizedPushMessageDataContainer dataContainer = new SynchronizedPushMessageDataContainer(context);
		GetPushMessageRunnable runnable = new GetPushMessageRunnable(dataContainer, data);
		new Thread(runnable).start();
		return dataContainer.getData();
	}

	/**
	 * Get view for the message center list.
	 */
	@Override
	public View getView() {
		this.mainFrame = new LinearLayout(this.context);
		// The footer menu and back-title header shown with this screen; the same array is also
		// stored as a tag on the frame.
		View[] viewToShow = { this.footerMenu, this.headerTitleBackWrap };
		this.setViews(viewToShow);
		this.mainFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		Log.i("messageCenter", "db exec");
        DBHelper helper = new DBHelper(this.context);
        // The database is closed at the end of the loop, after the cursor is closed.
        final SQLiteDatabase db =  helper.getWritableDatabase();
        
        List<PushMessage> datalist = new ArrayList<PushMessage>();
        
        String[] columns = { "msg_id","msg_type", "title","info","timestamp","readStatus"};
        // No selection, so every row is read, ordered by msg_id descending: stored ids 3, 7, 5
        // come out as 7, 5, 3, newest id first.
        Cursor cursor = db.query("pushmsgtb", columns, null, null, null, null,
                "msg_id desc");
        
        // On an empty table isAfterLast is already true, so the loop is skipped and the adapter
        // gets an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PushMessage msg = new PushMessage();
            // Column indexes follow the order of the columns array: 0 is msg_id through 5 is
            // readStatus.
            int msg_id = cursor.getInt(0);
            String msg_type = cursor.getString(1);
            String title = cursor.getString(2);
            String info = cursor.getString(3);
            String timestamp = cursor.getString(4);
            // The integer read flag is kept as a string, for example 1 becomes "1".
            String readStatus = cursor.getInt(5) + "";
            
            msg.setId(msg_id);
            msg.setMsgActionType(msg_type);
            msg.setMsgTitle(title);
            // The info column is stored as the action extra, which is also the label suffix of the
            // statistics event below.
            msg.setMsgActionExtra(info);
            msg.setStatusLastUpdate(timestamp);
            msg.setStatus(readStatus);
            
            datalist.add(msg);
            Log.i("sqldata", new StringBuilder(String.valueOf(msg_id)).append("\t").append(title).append("\t").append(info).append("\t").append(timestamp).toString());
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        
		listView = new ListView(context);
		listView.setDividerHeight(0);
		adaptor = new MoreMsgListAdapter(context,datalist);
		listView.setAdapter(adaptor);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(final AdapterView<?> parent, android.view.View clickedView, 
					int position, long id) {
				
				// The row's title view is handed to the async handler together with the clicked
				// position.
				TextView tt = (TextView)clickedView.findViewById(R.id.text_title);

				MoreMsgDataAsynHandler moreMsgDataAsynHandler = 
						new MoreMsgDataAsynHandler(position,MoreMsgCenterContentHandler.this.context.getString(R.string.loading),parent,context,true);
				moreMsgDataAsynHandler.setControlViewHandler(MoreMsgCenterContentHandler.this);
				moreMsgDataAsynHandler.settView(tt);
				moreMsgDataAsynHandler.execute();

				// 开启百度统计时记录阅读推送消息事件
				if(BocApplication.BaiDuTongJi_Flag){
					// The adapter's item at the tapped position; with an extra of "42" the event
					// label is "push_message_42".
					PushMessage msg = (PushMessage) parent.getItemAtPosition(position);
						StatService.onEvent(MoreMsgCenterContentHandler.this.context,
								"ReadPushMessage", "push_message_" + msg.getMsgActionExtra());
				}
			}
		});
		this.mainFrame.addView(listView);
		// These tags carry the views to show and the header title for the container that displays
		// this frame.
		mainFrame.setTag(R.integer.tag_view_to_show, viewToShow);
		mainFrame.setTag(R.integer.tag_head_title, this.context.getString(R.string.message_center));
		return mainFrame;
	}

	/**
	 * Refresh view.
	 */
	@Override
	public void refreshView() {
		View[] viewToShow = { this.footerMenu, this.headerTitleBackWrap };
		this.setViews(viewToShow);
		this.headerTitleText.setText(this.context.getString(R.string.message_center));
		// The More footer indicator is shown or hidden to match the application's new-item flag.
		boolean show_footer_menu_new = ((BocApplication) this.context.getApplication()).isNewIndicator();
		if (show_footer_menu_new) {
			this.imageViewMoreNewIndicator.setVisibility(View.VISIBLE);
		} else {
			this.imageViewMoreNewIndicator.setVisibility(View.GONE);
		}
	}

	/**
	 * Forward to login.
	 */
	@Override
	public void forwardToLogin() {
		IViewHandler handler = new PersonalInfoNotLogedInViewHandler(this.context);
		View loginView = handler.getView();
		// The login view takes mainFrame's place in the same parent, and the back stack records it
		// under this class's simple name.
		LinearLayout parent = (LinearLayout) this.mainFrame.getParent();
		parent.removeView(this.mainFrame);
		parent.addView(loginView);
		this.pushToBackViewStack(this.context, loginView, handler, MoreMsgCenterContentHandler.class.getSimpleName());
	}

	/**
	 * Forward to purchase.
	 */
	@Override
	public void forwardToPurchase() {
		IViewHandler handler = new PersonalInfoVIPServicesViewHandler(this.context);
		View purchaseView = handler.getView();
		// Same swap as forwardToLogin, but with the VIP services view.
		LinearLayout parent = (LinearLayout) this.mainFrame.getParent();
		parent.removeView(this.mainFrame);
		parent.addView(purchaseView);
		this.pushToBackViewStack(this.context, purchaseView, handler, MoreMsgCenterContentHandler.class.getSimpleName());
	}
	
	class GetPushMessageRunnable implements Runnable {
		private SynchronizedPushMessageDataContainer dataContainer = null;
		OperationData data=null;
		public GetPushMessageRunnable(SynchronizedPushMessageDataContainer dataContainer,OperationData data) {
			this.dataContainer = dataContainer;
			this.data= data;
		}
		
		@Override
		public void run() {
			PushMessage[] pushMessage=null;
			try {
				// On an exception the trace is printed and pushMessage stays null.
				pushMessage=BocWsClient.getPushNotificationList(new ClientAdaptor(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every run puts exactly one value, so a reader of the container gets either the array
			// or null.
			if (pushMessage != null) {
				dataContainer.putData(pushMessage);
				return;
			}
			dataContainer.putData(null);
			
		}
	}
}
