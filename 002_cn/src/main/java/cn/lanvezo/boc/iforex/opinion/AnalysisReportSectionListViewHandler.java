/*
 * Builds the sectioned analysis-report screen. The constructor sets an empty adaptor right away,
 * then a background thread builds a new adaptor from web-service data; a message to handler, which
 * runs on the constructor's thread, installs that adaptor and closes the loading dialog. Tapping a
 * row starts an AnalysisReportDataAsynHandler for that row. Download progress arrives as PB_REPORT
 * broadcasts, which are passed to pdHandler; it writes the progress into each matching post's
 * record flag and refreshes the list so the adaptor redraws its progress bars. The receiver is
 * kept in a static field, so creating a new handler unregisters the previous one's receiver before
 * registering its own.
 */
package cn.lanvezo.boc.iforex.opinion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.OnItemClickListenerEx;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.component.Menu;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Post;
import com.foound.widget.AmazingListView;

import java.util.List;

public class AnalysisReportSectionListViewHandler extends BaseViewHandler
		implements IViewHandler {

	private static final String TAG = "AnalysisReportSectionListViewHandler";
	/**
	 * Replaced on the background thread by SetSectionMenusRunnable; pdHandler and the message
	 * handler use whichever adaptor the field holds at that moment.
	 */
	private AnalysisReportSectionListAdaptor listAdaptor;
	private AmazingListView view;
	private List<Menu> sectionMenuList = null;
	private View pinedHeaderView = null;
	private Handler handler = null;
	/**
	 * The only message what value that handler acts on.
	 */
	private static final int SET_SECTION_MENUS_MSG = 0x01;
	private View.OnClickListener testListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Toast.makeText(context, "header clicked", Toast.LENGTH_SHORT)
					.show();
		}
	};
	/**
	 * Field initialisers run after super(context), so the wrapper receives the context set by the
	 * base class and the menuSelected value current at construction. The inner listener reads
	 * menuSelected again when a row is clicked.
	 */
	private AdapterView.OnItemClickListener listItemClick = new OnItemClickListenerEx(
			this.context, menuSelected, this, new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Post postInBrief=(Post)parent.getItemAtPosition(position);
					final AnalysisReportDataAsynHandler handler=new AnalysisReportDataAsynHandler(position, 
							context.getString(R.string.loading),parent,context,true);
					handler.execute();
					if(BocApplication.BaiDuTongJi_Flag) {
						StatService.onEvent(context,"ArticleView","article_"+postInBrief.getId());
						StatService.onEvent(context,"ArticleView","catalog_"+postInBrief.getColumn().getId());
						StatService.onEvent(context,"ArticleView","path_"+menuSelected.getId());
					}
				}
			});

	public AnalysisReportSectionListViewHandler(Activity context, boolean men) {
		super(context);
		// Shown before any data is requested and dismissed only by the SET_SECTION_MENUS_MSG
		// message, so it stays up until the background thread finishes.
		final ProgressDialog dialog = ProgressDialog.show(this.context, "",
				this.context.getText(R.string.loading), true);
		// Handler() binds to the looper of the thread running this constructor, so the adaptor
		// swap and the dialog dismissal happen there, not on the worker thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SET_SECTION_MENUS_MSG:
					view.setAdapter(listAdaptor);
					dialog.dismiss();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		View[] viewToShow = { headerMenu, footerMenu };
		setViews(viewToShow);

		if (men)
			generateMenus(menuOnClick);

		headerTitleText.setText(R.string.tactics);
		view = new AmazingListView(context);
		pinedHeaderView = inflater.inflate(R.layout.item_section_header, view,
				false);
		view.setPinnedHeaderView(pinedHeaderView);
		pinedHeaderView.setOnClickListener(testListener);

		view.setOnItemClickListener(listItemClick);
		// Set section list
		sectionMenuList = BaseViewHandler.getSubMenusById(BaseViewHandler.menuSelected.getId());
		this.listAdaptor = new AnalysisReportSectionListAdaptor(this.context);
		this.listAdaptor.setBaseViewHandler(this);
		view.setAdapter(this.listAdaptor);

		// Registered before the data load starts, so progress broadcasts are handled even while
		// the list is still empty.
		registerBroadcastReceiver();
		// Set List Data
		new Thread(new SetSectionMenusRunnable()).start();
	}

	public View getView() {
		return view;
	}

	/**
	 * Unlike the constructor, which shows a fixed title, this takes the title from the currently
	 * selected menu.
	 */
	public void refreshView() {
		View[] viewToShow = { headerMenu, footerMenu };
		setViews(viewToShow);
		// Set header tile
		headerTitleText.setText(menuSelected.getName());

	}

	class SetSectionMenusRunnable implements Runnable {

		@Override
		public void run() {
			listAdaptor = new AnalysisReportSectionListAdaptor(context);
			listAdaptor.setBaseViewHandler(AnalysisReportSectionListViewHandler.this);
			try {
				// If this throws, the message is still sent below, so the dialog is dismissed and
				// an empty or partly filled adaptor is shown.
				listAdaptor.setSectionMenus(sectionMenuList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = SET_SECTION_MENUS_MSG;
			handler.sendMessage(msg);
		}
	}
	
	private View.OnClickListener menuOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The menu view's tag must be a string form of an integer menu id.
			int clickedMenuId = Integer.parseInt(v.getTag().toString());
			Log.d(TAG, "Clicked MENU(ID="
					+ clickedMenuId
					+ ", Name="
					+ BaseViewHandler.getMenuById(clickedMenuId).getName());
			BaseViewHandler.menuSelected = BaseViewHandler.getMenuById(clickedMenuId);

			// Start animation
			doAnimationOfMenuClick(v);

			// A delay of 0 defers the view swap until after this click callback returns, so the
			// back-stack debug print below runs before the new view is pushed.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					OpinionNormalListViewHandler viewHandler = new OpinionNormalListViewHandler(
							context);
					((BaseActivity) context).mainView.removeAllViews();
					((BaseActivity) context).mainView.addView(viewHandler
							.getView());
					OpinionActivity.backViewStack.push(viewHandler.getView());
					viewHandler.getView().setTag(
							R.integer.tag_abstract_view_handler, viewHandler);

				}
			}, 0);

			debugPrintBackViewStack((Activity) context, TAG);
			return;
		}

	};
	
	/**
	 * Runs on the UI thread. Every row whose post id matches gets the reported progress and
	 * triggers a refresh. Row 0 is checked as well.
	 */
	private Handler pdHandler = new Handler() {
		public void handleMessage(Message msg) {
			int postid = msg.getData().getInt("postid");
			int size = msg.getData().getInt("size");
			// Every row is scanned, so every row that holds the same post id gets the same
			// progress value.
			for(int i=0;i<view.getCount();i++) {
				Post p = (Post)view.getItemAtPosition(i);
				if(p!=null) {
					if(postid ==p.getId()) {
						p.setRecordFlag(size);
						listAdaptor.notifyDataSetChanged();
					}
				}
			}
		}
	};
	
	private static BroadcastReceiver myReceiver = null;
	private static IntentFilter myIntentFilter = null;
	private BroadcastReceiver pbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("PB_REPORT".equals(action)) {
				// Missing extras default to 0, which matches only a post whose id is 0.
				int postid = intent.getIntExtra("postid", 0);
				int progress = intent.getIntExtra("progress", 0);
					Message msg = new Message();
					msg.what=1;
					msg.getData().putInt("size", progress);
					msg.getData().putInt("postid", postid);
					pdHandler.sendMessage(msg);
			}
		}
	};
	
	public void registerBroadcastReceiver() {
		// The filter is static and created once; the action is added only when it is missing, so
		// repeated registrations do not add it twice.
		if(myIntentFilter==null) {
			myIntentFilter = new IntentFilter();
		}
		if (myReceiver != null) {
			// Registration uses the application context, so the receiver survives activity changes
			// until the next instance unregisters it here.
			context.getApplicationContext().unregisterReceiver(myReceiver);
		}
		myReceiver = pbReceiver;
		boolean isExist = false;
		for(int i=0;i<myIntentFilter.countActions();i++) {
			String actionName = myIntentFilter.getAction(i);
			System.out.println("**************Action Name:"+actionName);
			if("PB_REPORT".equals(actionName)) {
				isExist = true;
			}
		}
		if(!isExist)
			myIntentFilter.addAction("PB_REPORT");
		context.getApplicationContext().registerReceiver(myReceiver, myIntentFilter);
	}

}
