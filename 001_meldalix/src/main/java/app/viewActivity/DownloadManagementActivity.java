/*
 * Shows two collapsible lists of download tasks: the unfinished ones, bound straight to the
 * running DownLoadService task list, and the finished ones, read from RecordStore by state 1 and
 * shown one page at a time. onCreate sets text sizes and page length from the screen height,
 * builds the first page, wires the lists, bottom toolbar and pop-up menu, then starts and binds
 * DownLoadService, passing on any downloadUrl extra. allRecords, totalCount, pageCount,
 * currentPage and pageItems are shared state; the paths that add or remove finished records also
 * reset or recompute pageCount. Scrolling onto the list's header or footer changes page, item taps
 * open per-task dialogs, and toolbar and menu taps are passed as numeric codes to the home
 * screen's onMessage.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;

import meldalix.download.adapter.DownloadCallback;
import meldalix.download.adapter.DownloadedAdapter;
import meldalix.download.adapter.DownloadingAdapter;
import meldalix.download.app.DownLoadService;
import meldalix.download.app.task.DownloadTask;

import h.RecordStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, scroll and item-click listener, and is handed to DownloadedAdapter as the
 * DownloadCallback whose onDownloadItem and onOpenFile are implemented here.
 */
public class DownloadManagementActivity extends GtActivity implements OnClickListener,OnScrollListener,OnItemClickListener,DownloadCallback {
	// Menu and toolbar choices open the home screen's function of the same number
	private static final int MESSAGE_MAIN_INFOR = 0, MESSAGE_MAIN_TRADE = 1, MESSAGE_LOGIN = 1,
			MESSAGE_MAIN_DRAW = 2, MESSAGE_ACCTDIAGNOSIS = 3, MESSAGE_SERVICECENTER = 5, MESSAGE_MY_GT = 6,
			MESSAGE_MAIN_HOME = 7;
	
	/**
	 * Static handle set to the most recently created instance in onCreate; nothing in this class
	 * clears it.
	 */
	public static DownloadManagementActivity instance;
	/**
	 * Pop-up that holds the flipper with the three-entry menu grid; the fifth toolbar tab shows
	 * it.
	 */
	PopupWindow menuPopup;
	GridView toolbarGrid;
	//下载服务
	DownLoadService downloadService=null;
	//正在下载列表数据Adapter
	DownloadingAdapter downloadingAdapter;
	//已下载完成列表数据Adapter
	DownloadedAdapter downloadedAdapter;
	/**
	 * Chosen in onCreate from screenHeight: 8/10/12 below 320, 10/12/16 below 800, otherwise
	 * 14/16/18.
	 */
	public static int smallTextSize;
	public static int mediumTextSize;
	public static int largeTextSize;
	//当前页码
	public int currentPage = 1;
	//总页数
	public int pageCount = 10;
	//每页显示条数
	public int pageSize=1;
	//已下载列表的页脚和页头
	private LinearLayout footerView;
	private LinearLayout headerView;
	/**
	 * Finished tasks loaded with queryDownloadsByState(1); addDownloadedTask inserts new ones at
	 * index 0, and totalCount follows its size through every add, remove and clear in this class.
	 */
	List allRecords; 
	public int totalCount;
	/**
	 * The slice of allRecords for currentPage, given to downloadedAdapter; downloaded-list taps
	 * index into it after one is subtracted for the header row.
	 */
	List pageItems;
	LinearLayout footerProgress;
	public static int normalTextSize = AppConfig.mediumTextSize, titleTextSize = AppConfig.titleSize;
	LinearLayout headerProgress;
	/**
	 * Written by onScroll and read by onScrollStateChanged once scrolling stops; lastVisible and
	 * lastItem are both offset by two, so they match only while the footer row is in view.
	 */
	private int lastVisible;
	private int firstVisible;
	private int lastItem;
	private LinearLayout popupContent;
	private GridView menuGrid;
	private ViewFlipper flipper;
	private String[] toolbarLabels = {"主页", "自选", "资讯", "交易", "更多"};
	private int[] toolbarIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more};
	/**
	 * Stays -1 until onCreate picks 0, 1 or 2 by screen height; mainTabOnItemClickListener
	 * restyles the tabs only for those three values.
	 */
	private static int screenType = -1;
	private Handler pageHandler= new DownloadPageHandler(this);
	
	/**下载服务连接*/
	private ServiceConnection connection= new DownloadServiceConnection(this);

	/**
	 * Gets code 0 before a later page loads, 1 before an earlier page loads, and 2 after the
	 * downloaded list's adapter is replaced.
	 */
	private Handler statusHandler= new DownloadStatusHandler(this);

	private View.OnTouchListener touchListener = new DownloadTouchListener(this);
	
	/**刷新已下载列表*/
	private void refreshDownloadedList(){
		// A new adapter is built rather than the old one being notified, because pageItems is
		// replaced with a fresh list for the current page.
		pageItems = getPageItems();
		downloadedAdapter = new DownloadedAdapter(this, pageItems,this);
		((ListView)findViewById(R.id.downloadedList)).setAdapter(downloadedAdapter);
		statusHandler.sendEmptyMessage(2);
	}

	/**获取当前页显示的数据*/
	final List getPageItems(){
		// Pages are 1-based: offset is (currentPage-1)*pageSize, and every page holds pageSize
		// rows except the last, which takes the remainder. With totalCount 45 and pageSize 20,
		// pageCount is 3 and page 3 gives offset 40 and limit 45-40=5. With no records, pageCount
		// and currentPage are both 1, so limit is 0 and the page is empty. currentPage has to stay
		// between 1 and pageCount, or allRecords.get runs past its end.
		List items = new ArrayList();
		int limit = pageSize;
		if(currentPage == pageCount){
			limit = totalCount-(currentPage-1)*pageSize;
		}
		int offset = (currentPage-1)*pageSize;
		for(int i=0; i<limit; i++){
			items.add(allRecords.get(offset+i));
		}
		return items;
	}

	@Override
	protected final void onRefresh() {
    	// Sets the title bar to 30 pixels tall, since LayoutParams heights are in pixels.
    	LinearLayout MyTitleLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        LayoutParams params = MyTitleLayout.getLayoutParams();
        params.height = 30;
        MyTitleLayout.setLayoutParams(params);
	}
	
	/**
	 * 将下载完成的任务加入已下载列表
	 * @param task
	 */
	public final void addDownloadedTask(DownloadTask task) {
		((TextView) findViewById(R.id.downloadingtitle)).setText("正在下载("+DownLoadService.instance.tasks.size()+")");
		// The contains check keeps a task that is reported twice from being counted or listed
		// twice.
		if(!allRecords.contains(task)){
			totalCount++;
			// Drops the downloading list's highlighted row before that list is redrawn.
			downloadingAdapter.setSelectedPosition(-1);
			((TextView) findViewById(R.id.downloadedtitle)).setText("已下载("+totalCount+")");
			downloadingAdapter.notifyDataSetChanged();
			allRecords.add(0,task);
			// Ceiling division: 41 records at 20 per page give 2, plus 1 for the remainder, so 3
			// pages; zero records still count as one page.
			pageCount = totalCount/pageSize;
			if(totalCount%pageSize != 0){
				pageCount = pageCount + 1;
			}
			if(pageCount == 0){
				pageCount = 1;
			}
			// currentPage is kept, so only page one shows the new task at its top; on later pages
			// each record moves along by one.
			pageItems = getPageItems();
			downloadedAdapter = new DownloadedAdapter(this, pageItems,this);
			((ListView)findViewById(R.id.downloadedList)).setAdapter(downloadedAdapter);
			if(totalCount>0){
				((TextView) findViewById(R.id.pagecount)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.pagecount)).setText("("+currentPage+"/"+pageCount+")");
			}else{
				((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
			}
		}
	}
	/** 显示正在下载列表*/
	public final void showDownloadingList(List data) {
		((TextView) findViewById(R.id.downloadingtitle)).setText("正在下载("+data.size()+")");
		((TextView) findViewById(R.id.downloadingtitle)).setTextSize(largeTextSize);
		// The adapter is bound to the service's own tasks list, not to data, so later changes to
		// that list appear after notifyDataSetChanged; only the title count comes from data.
		downloadingAdapter = new DownloadingAdapter(this, DownLoadService.instance.tasks,DownLoadService.instance);
		((ListView)findViewById(R.id.downloadingList)).setAdapter(downloadingAdapter);
	}
	/** 刷新下载列表 */
	public final void refreshDownloading() {
		// downloadingAdapter is null until showDownloadingList has run; any Throwable raised while
		// notifying is printed and not passed on.
		try{
		downloadingAdapter.notifyDataSetChanged();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}
	@Override
	public final void onDownloadItem(final DownloadTask task){
		// Confirming sets the task's status to 0 and restarts it through the service; Cancel does
		// nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("您下载的文件无法找到，是否重新下载");
        
        builder.setPositiveButton("重新下载", new DialogInterface.OnClickListener(){
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				task.setStatus(0);
				DownLoadService.instance.startTask(task);
				refreshDownloading();
			}
        	
        }).setNegativeButton("取消", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
        	
        });
        builder.create().show();
	}
	@Override
	public final void onOpenFile(String filename) {
		// Only names ending in .pdf, in any letter case, are sent to a viewer as a file URI of
		// type application/pdf, with NEW_TASK added. Any other name, or a startActivity that
		// throws because no app handles the type, falls through to the toast.
		if(filename.toLowerCase().endsWith(".pdf")){
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File(filename));
			intent.setDataAndType(uri, "application/pdf");
		    try {
		       this.startActivity(intent);
		       return;
		    } catch (Exception e) {
		    }
		}
		Toast.makeText(this, "无可用程序打开此文件！", Toast.LENGTH_SHORT).show();
	}
	
	public float touchY;
	public float lastTouchY;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
    	boolean result = super.dispatchTouchEvent(event);
		return result;
	}
	@Override
	public void onClick(View view) {
		// Each pane header toggles its list's visibility and its state icon. isShown is false when
		// the list or any ancestor is hidden, so a list under a hidden parent gets shown rather
		// than hidden.
		int viewId = view.getId();
		switch(viewId){
		case R.id.downloading_pane:{
			ListView downloadingList = (ListView)findViewById(R.id.downloadingList);
			if(downloadingList.isShown()){
				downloadingList.setVisibility(View.GONE);
				((ImageView)findViewById(R.id.downloadinglist_state_icon)).setImageResource(R.drawable.close_state);
			}else{
				downloadingList.setVisibility(View.VISIBLE);
				((ImageView)findViewById(R.id.downloadinglist_state_icon)).setImageResource(R.drawable.open_state);
			}
			}break;
		case R.id.downloaded_pane:{
			ListView downloadedList = (ListView)findViewById(R.id.downloadedList);
			if(downloadedList.isShown()){
				downloadedList.setVisibility(View.GONE);
				((ImageView)findViewById(R.id.downloadedlist_state_icon)).setImageResource(R.drawable.close_state);
			}else{
				downloadedList.setVisibility(View.VISIBLE);
				((ImageView)findViewById(R.id.downloadedlist_state_icon)).setImageResource(R.drawable.open_state);
			}
			}break;
		case R.id.btnStartAll:
			// resumeUnfinished is called only after the service has set its static instance.
			if(DownLoadService.instance!=null){
				DownLoadService.instance.resumeUnfinished();
			}
			break;
		case R.id.delete_downloading_btn:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("确定删除所有下载任务吗？");
            // On confirm, records in states 0 and 1 are removed from RecordStore and disk; state 1
            // is the finished state loaded in onCreate, so both lists and all counters end up
            // empty.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This local allRecords hides the field, so the field is cleared further down
					// by its full name, with the counts and pages it feeds.
					List allRecords=RecordStore.getInstance().queryDownloadByState(new byte[]{0,1});
					int size=allRecords.size();
					for(int i=0;i<size;i++){
						DownloadTask task=(DownloadTask) allRecords.get(i);
						// Files are found as save path + file name + checksum, the same name used
						// when a finished task is viewed or deleted.
						new File(task.getSavePath()+task.getFileName()+task.getChecksum()).delete();
					}
					RecordStore.getInstance().deleteQueryDownloadByState(new byte[]{0,1});
					downloadingAdapter.notifyDataSetChanged();
					if(downloadedAdapter!=null) downloadedAdapter.notifyDataSetChanged();
					// The service's list is cleared after the notifications above, so the second
					// notify further down is what redraws the downloading list empty.
					DownLoadService.instance.clearTasks();
					// A null adapter empties the downloaded list; clearing pageItems makes the tap
					// guard reject any stale row.
					downloadedAdapter=null;
					pageItems.clear();
					((ListView)findViewById(R.id.downloadedList)).setAdapter(downloadedAdapter);
                    DownloadManagementActivity.this.allRecords.clear();
                    totalCount=0;
                    // An empty list still counts as one page, as in the paging sums elsewhere.
                    pageCount=1;
                    currentPage=1;
                    ((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
                    downloadingAdapter.notifyDataSetChanged();
    				((TextView) findViewById(R.id.downloadingtitle)).setText("正在下载"+"("+"0"+")");
    				((TextView) findViewById(R.id.downloadedtitle)).setText("已下载"+"("+"0"+")");
				}
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
            	
            });
            builder.create().show();
			break;
		case R.id.delete_downloaded_btn:
			AlertDialog.Builder builderB = new AlertDialog.Builder(this);
			builderB.setTitle("提示").setMessage("确定删除所有文件吗？");
			builderB.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Same query and file removal as the delete-all for downloading tasks, by
					// state 1 only, so unfinished tasks and their files stay.
					List allRecords=RecordStore.getInstance().queryDownloadByState(new byte[]{1});
					int size=allRecords.size();
					for(int i=0;i<size;i++){
						DownloadTask task=(DownloadTask) allRecords.get(i);
						new File(task.getSavePath()+task.getFileName()+task.getChecksum()).delete();
					}
					RecordStore.getInstance().deleteQueryDownloadByState(new byte[]{1});
					// Finished tasks also leave the service's list, so the downloading adapter,
					// notified below, stops showing them.
					DownLoadService.instance.tasks.removeAll(allRecords);
					downloadedAdapter=null;
					pageItems.clear();
					((ListView)findViewById(R.id.downloadedList)).setAdapter(downloadedAdapter);
					pageItems.clear();
					DownloadManagementActivity.this.allRecords.clear();
					totalCount=0;
					pageCount=1;
					currentPage=1;
					((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
					downloadingAdapter.notifyDataSetChanged();
					((TextView) findViewById(R.id.downloadedtitle)).setText("已下载"+"("+"0"+")");
		}
	        });
	        builderB.setNegativeButton("取消", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
	        	
	        });
	        builderB.create().show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
    	
		setContentView(R.layout.downloadmanagement);
		if(AppConfig.screenType.equals("HVGA")){
			Message message=new Message();
			handler.sendMessage(message);
		}
		// Makes the storage folders: mkdirs builds any missing parents for the base folder, so the
		// two subfolders then need only mkdir.
		File dir = new File("/sdcard/sample_dmg/");
		if(!dir.exists()){
			dir.mkdirs();
		}
		File downloadingDir = new File("/sdcard/sample_dmg/downloading/");
		if(!downloadingDir.exists()){
			downloadingDir.mkdir();
		}
		File downloadedDir = new File("/sdcard/sample_dmg/downloaded/");
		if(!downloadedDir.exists()){
			downloadedDir.mkdir();
		}
    	
		// Text sizes and page length grow with screenHeight: below 320 gives 15 rows per page,
		// below 800 gives 20, and anything taller gives 25.
		if(screenHeight<320){
			screenType = 0;
        	smallTextSize=8;
        	mediumTextSize=10;
        	largeTextSize=12;
        	pageSize = 15;
		}else if(screenHeight<800){
			screenType = 1;
	    	smallTextSize=10;
	    	mediumTextSize=12;
	    	largeTextSize=16;
	    	pageSize = 20;
		}else{
			screenType = 2;
	    	smallTextSize=14;
	    	mediumTextSize=16;
	    	largeTextSize=18;
	    	pageSize = 25;
		}
    	
    	//分页
    	allRecords = RecordStore.getInstance().queryDownloadsByState(1);
    	// Same ceiling division as addDownloadedTask: 45 records at 20 per page give 3 pages, and
    	// 0 records give 1.
    	totalCount = allRecords.size();
		pageCount = totalCount/pageSize;
		if(totalCount%pageSize != 0){
			pageCount = pageCount + 1;
		}
		if(pageCount == 0){
			pageCount = 1;
		}
    	// currentPage is still 1 here, so this builds the first page.
    	pageItems = getPageItems();
        Intent intent = null;
        // A downloadUrl extra is passed on to DownLoadService in its start intent; frommyspace set
        // to true opens the screen with the downloading list collapsed.
        Bundle extras = getIntent().getExtras();
        String url = null;
        if (extras != null) {
        	if(extras.containsKey("downloadUrl")) {
        		url = extras.getString("downloadUrl");
        	}
        	//from myspace
            if(extras.containsKey("frommyspace") && extras.getBoolean("frommyspace")){
            	((ImageView)findViewById(R.id.downloadinglist_state_icon)).setImageResource(R.drawable.close_state);
            	((ListView)findViewById(R.id.downloadingList)).setVisibility(View.GONE);
            }
        }	
    	findViewById(R.id.btnStartAll).setOnClickListener(this);

    	findViewById(R.id.delete_downloading_btn).setOnClickListener(this);
    	findViewById(R.id.delete_downloaded_btn).setOnClickListener(this);
    	((ListView)findViewById(R.id.downloadingList)).setOnItemClickListener(this);
    	((ListView)findViewById(R.id.downloadedList)).setOnItemClickListener(this);
    	((ListView)findViewById(R.id.downloadedList)).setOnScrollListener(this);
    	((ListView)findViewById(R.id.downloadedList)).setOnTouchListener(touchListener);
    	
		// Header and footer are added before setAdapter, the order ListView has long required.
		// They are why downloaded-list positions are shifted by one and why onScroll subtracts
		// two.
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		footerProgress = (LinearLayout)footerView.findViewById(R.id.pro_bar);
		footerProgress.setVisibility(View.GONE);
		((ListView)findViewById(R.id.downloadedList)).addFooterView(footerView);
		
		//刷新头部
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_header, null);
		headerProgress = (LinearLayout)headerView.findViewById(R.id.pro_bar);
		headerProgress.setVisibility(View.GONE);
		((ListView)findViewById(R.id.downloadedList)).addHeaderView(headerView);

		
		downloadedAdapter = new DownloadedAdapter(this, pageItems,this);
		((TextView) findViewById(R.id.downloadedtitle)).setText("已下载"+"("+totalCount+")");
		((TextView) findViewById(R.id.downloadedtitle)).setTextSize(largeTextSize);
		((ListView)findViewById(R.id.downloadedList)).setAdapter(downloadedAdapter);
		((TextView) findViewById(R.id.TitleText)).setText("下载管理");
		((TextView) findViewById(R.id.TitleText)).setTextSize(largeTextSize);
		((Button) findViewById(R.id.btnStartAll)).setTextSize(mediumTextSize);
		((TextView) findViewById(R.id.pagecount)).setTextSize(mediumTextSize);
		// The page counter is hidden while there are no finished records.
		if(totalCount>0){
			((TextView) findViewById(R.id.pagecount)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.pagecount)).setText("("+currentPage+"/"+pageCount+")");
		}else{
			((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
		}

         // Passing this as a touch listener relies on GtActivity implementing
         // View.OnTouchListener, since this class declares no onTouch.
         leftLogo = (ImageView) findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);
         rightLogo = (ImageView) findViewById(R.id.queryLogo);
         rightLogo.setOnTouchListener(this);
         findViewById(R.id.downloading_pane).setOnClickListener(this);
         findViewById(R.id.downloaded_pane).setOnClickListener(this);
         
		//弹出菜单
		flipper = new ViewFlipper(this);
		popupContent = new LinearLayout(this);
		popupContent.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		String[] mlabels = new String[] { "基金超市", "客户服务", "我的空间" };
		int[] micons = new int[] { R.drawable.zhanghuzhenduan,
				R.drawable.service_center, R.drawable.my_space };
		menuGrid.setAdapter(createMenuAdapter(mlabels, micons));
		menuGrid.setOnItemClickListener(menuItemClickListener);
		popupContent.addView(menuGrid);
		flipper.addView(popupContent);
		flipper.setFlipInterval(60000);
		menuPopup = new PopupWindow(flipper, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();
		toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		// The tab cells hold the highlighted icon, the normal icon and the title that
		// mainTabOnItemClickListener switches.
		ArrayList<HashMap<String, Object>> tabs = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < toolbarLabels.length; i++) {
			HashMap<String, Object> tab = new HashMap<String, Object>();
			tab.put("itemImage", toolbarIcons[i]);
			tab.put("itemText", toolbarLabels[i]);
			tabs.add(tab);
		}
		// itemImage is mapped to both the highlighted and the normal icon view, so each tab holds
		// one icon in two views that the click handler switches between.
		toolbarGrid.setAdapter(new SimpleAdapter(this, tabs, R.layout.item_maintab,
				new String[] { "itemImage", "itemImage", "itemText" },
				new int[] { R.id.mainTabIcon, R.id.mainTabIcon2, R.id.mainTabTitle }));
		toolbarGrid
				.setOnItemClickListener(mainTabOnItemClickListener);
		// The service is started and then bound, so it keeps running apart from the binding;
		// onDestroy stops it with the same explicit intent.
		intent= new Intent(this,DownLoadService.class);
        if(url!=null){
        	Bundle bundle=new Bundle();
        	bundle.putString("downloadUrl",url);
        	intent.putExtras(bundle);
        }
		this.startService(intent); 
		bindService(intent, connection, BIND_AUTO_CREATE);
	}
	/** 弹出框菜单项点击事件监听器 */
	OnItemClickListener menuItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The Message serves only to hold the what code, which goes to the home screen's
			// onMessage with 1. Entry 2 sends MESSAGE_MY_GT (6) when not logged in and
			// MESSAGE_LOGIN (1) when logged in.
			Message message = new Message();
			switch (position) {
			case 0:
				message.what = MESSAGE_ACCTDIAGNOSIS;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
				break;
			case 1:
				message.what = MESSAGE_SERVICECENTER;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
				break;
			case 2:
				if (!AppConfig.loginState) {
					message.what = MESSAGE_MY_GT;
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
				} else {
					message.what = MESSAGE_LOGIN;
					HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
				}
				break;
			}
		}
	};
	OnItemClickListener mainTabOnItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowid) {
			// Every tab is reset to child 1 shown, child 0 hidden and a grey title, and then the
			// tapped tab shows mainTabIcon with a white title; screenTypes 0, 1 and 2 do the same,
			// and the loop expects five laid-out children.
			switch (screenType) {
			case 0:
				GridView g = (GridView) parent;
				for (int i = 0; i < 5; i++) {
					((LinearLayout) g.getChildAt(i)).getChildAt(0)
							.setVisibility(View.GONE);
					((LinearLayout) g.getChildAt(i)).getChildAt(1)
							.setVisibility(View.VISIBLE);
					((TextView) ((LinearLayout) g.getChildAt(i)).getChildAt(2))
							.setTextColor(Color.rgb(51, 53, 52));
				}
				view.findViewById(R.id.mainTabIcon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.mainTabIcon2).setVisibility(View.GONE);
				view.findViewById(R.id.mainTabTitle).setVisibility(View.VISIBLE);
				((TextView)view.findViewById(R.id.mainTabTitle)).setTextColor(Color.WHITE);
				break;
			case 1:
			case 2:
				GridView g1 = (GridView) parent;
				for (int i = 0; i < 5; i++) {
					((LinearLayout) g1.getChildAt(i)).getChildAt(0)
							.setVisibility(View.GONE);
					((LinearLayout) g1.getChildAt(i)).getChildAt(1)
							.setVisibility(View.VISIBLE);
					((TextView) ((LinearLayout) g1.getChildAt(i)).getChildAt(2))
							.setTextColor(Color.rgb(51, 53, 52));
				}
				view.findViewById(R.id.mainTabIcon).setVisibility(View.VISIBLE);
				view.findViewById(R.id.mainTabIcon2).setVisibility(View.GONE);
				view.findViewById(R.id.mainTabTitle).setVisibility(View.VISIBLE);
				((TextView)view.findViewById(R.id.mainTabTitle)).setTextColor(Color.WHITE);
				break;
			}
			// Each tap first takes the menu container out of the flipper if it is showing; the
			// fifth tab then puts it back.
			if (popupContent.isShown()) {
				flipper.setVisibility(View.GONE);
				flipper.removeView(popupContent);
			}
			// Tabs 0 to 3 send MESSAGE_MAIN_HOME (7), MESSAGE_MAIN_DRAW (2), MESSAGE_MAIN_INFOR
			// (0) and MESSAGE_MAIN_TRADE (1).
			switch (position) {
			case 0: {
				Message message = new Message();
				message.what = MESSAGE_MAIN_HOME;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
			}
				break;
			case 1: {
				Message message = new Message();
				message.what = MESSAGE_MAIN_DRAW;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
			}
				break;
			case 2: {
				Message message = new Message();
				message.what = MESSAGE_MAIN_INFOR;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
			}
				break;
			case 3: {
				// Tab 3 reverses the highlight just applied: mainTabIcon2 is shown and the title
				// turns orange.
				parent.getChildAt(position).findViewById(R.id.mainTabIcon)
						.setVisibility(View.GONE);
				parent.getChildAt(position).findViewById(R.id.mainTabIcon2)
						.setVisibility(View.VISIBLE);
				parent.getChildAt(position).findViewById(R.id.mainTabTitle)
						.setVisibility(View.VISIBLE);
				((TextView)parent.getChildAt(position).findViewById(R.id.mainTabTitle)).setTextColor(Color.rgb(215, 115, 3));
				Message message = new Message();
				message.what = MESSAGE_MAIN_TRADE;
				HomeViewActivity.instance9.onMessage(1, Integer.valueOf(message.what));
			}
				break;
			case 4: {
				// show dialog
				if (!popupContent.isShown()) {
					// Both branches show the pop-up the same way, centred horizontally and raised
					// 100 pixels from the bottom.
					menuPopup.update();
					menuPopup.showAtLocation((View) 
							findViewById(R.id.homecontent),
							Gravity.CENTER | Gravity.BOTTOM, 0, 100);
				} else {
					menuPopup.update();
					menuPopup.showAtLocation((View) 
							findViewById(R.id.homecontent),
							Gravity.CENTER | Gravity.BOTTOM, 0, 100);
				}
				flipper.setVisibility(View.VISIBLE);
				// The getParent check stops popupContent from being added to the flipper a second
				// time, which a ViewGroup refuses.
				if (popupContent.getParent() == null) flipper.addView(popupContent);
			}
				break;
			}
		}
	};
	@Override
	public void onScroll(android.widget.AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With the header at index 0 and the footer last, taking 2 off both values makes them
		// equal exactly when the footer is visible. For example, a header, 20 rows and a footer
		// give totalItemCount 22 and lastItem 20; first 12 with 10 visible gives lastVisible 20.
		lastVisible = firstVisibleItem+visibleItemCount-2;
		firstVisible = firstVisibleItem;
		lastItem = totalItemCount-2;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState){
			case SCROLL_STATE_IDLE:
				// Direction comes from the public touchY and lastTouchY fields: touchY below
				// lastTouchY counts as up.
				boolean isUp = touchY<lastTouchY;
				if(isUp){
					
					// With the header at the top, an upward scroll goes back a page; from page 1,
					// currentPage drops to 0 and is set back to 1 without a reload.
					if(firstVisible == 0){
						currentPage--;
						//如果是往上滚动的，当当前屏页大于1,刷新数据
						if(currentPage >0){
			  				statusHandler.sendEmptyMessage(1);
			  				refreshDownloadedList();
						}else{
							currentPage = 1;
						}
					}
				}else{
					
					// With the footer in view, a downward scroll moves on a page; past pageCount
					// it is set back to pageCount without a reload.
					if(lastVisible == lastItem){
						currentPage++;
						//如果是往下滚动的，当当前屏页小于总屏页,刷新数据
						if(currentPage <= pageCount){
							statusHandler.sendEmptyMessage(0);
							refreshDownloadedList();
						}else{
							currentPage = pageCount;
						}
					}
				}
				if(totalCount>0){
					((TextView) findViewById(R.id.pagecount)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.pagecount)).setText("("+currentPage+"/"+pageCount+")");
				}else{
					((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				break;
		}
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes the service's tasks list directly, because the downloading list has no
		// header.
		if(parent.getId()==R.id.downloadingList){

			downloadingAdapter.setSelectedPosition(position);
			downloadingAdapter.notifyDataSetChanged();
			final DownloadTask downloadTask=(DownloadTask) DownLoadService.instance.tasks.get(position);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        // Choices by index: 0 restart, 1 start, 2 pause, 3 delete.
		        builder.setItems(new String[]{"重新开始","开始","暂停","删除"}, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int pos) {
						switch(pos){
							case 0: //重新开始下载
								// The partial file is removed and progress and state are reset
								// before startTask, so the task runs again from zero.
								new File(downloadTask.getSavePath()+downloadTask.getFileName()+downloadTask.getChecksum()).delete();
								downloadTask.setDoneBytes(0);
								downloadTask.setStatus(0);
								refreshDownloading();
								downloadService.startTask(downloadTask);
								break;
							case 1:	//开始
								downloadService.startTask(downloadTask);
								break;
							case 2: //暂停
								downloadService.pauseTask(downloadTask);
								break;
							case 3: //删除
								// Delete pauses the task first, then removes its partial file, its
								// record and its entry in the service's list.
								downloadService.pauseTask(downloadTask);
								new File("/sdcard/sample_dmg/downloading/"+downloadTask.getUrl()+"."+downloadTask.getChecksum()).delete();
								RecordStore.getInstance().deleteByResourceId(downloadTask.getUrl());
								downloadService.tasks.remove(downloadTask);
								refreshDownloading();
								((TextView) findViewById(R.id.downloadingtitle)).setText("正在下载("+downloadService.tasks.size()+")");
								break;
						}
						
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadingAdapter.setSelectedPosition(-1);
						downloadingAdapter.notifyDataSetChanged();
						
					}
				});
				builder.create().show();
	        }else if(parent.getId()==R.id.downloadedList){
	        	// 列表带有头部视图，位置需减一
	        	int pos=position-1;
	        	// 头部和页脚不是下载项
	        	if(pos<0||pos>=pageItems.size()) return;
	        	downloadedAdapter.setSelectedPosition(pos);
				downloadedAdapter.notifyDataSetChanged();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	final DownloadTask downloadedTask=(DownloadTask) pageItems.get(pos);
		        builder.setItems(new String[]{"查看","删除"}, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int pos) {
						switch(pos){
						case 0:
							//查看
							if(downloadedTask.getSavePath().endsWith("exam/") ||downloadedTask.getSavePath().endsWith("info/")||downloadedTask.getSavePath().endsWith("education/")){
						    			String param=downloadedTask.getFileName();
						    			startActivity(new Intent(DownloadManagementActivity.this,FragmentQA.class).putExtra("inner", param).putExtra("downloadType", downloadedTask.getSavePath()));
						    		}else{
						    			onOpenFile(downloadedTask.getSavePath()+downloadedTask.getFileName()+downloadedTask.getChecksum());
						    		}
							break;
						case 1:
							//删除（同时删除已下载的文件）
							File fileDeleted=new File(downloadedTask.getSavePath()+downloadedTask.getFileName()+downloadedTask.getChecksum());
							if(fileDeleted.exists()){
								fileDeleted.delete();
							}
							// Only the current page's slice and allRecords shrink; the page is not
							// refilled from the next one, although pageCount is recomputed.
							RecordStore.getInstance().deleteByResourceId(downloadedTask.getUrl());
							pageItems.remove(downloadedTask);
							allRecords.remove(downloadedTask);
							downloadedAdapter.notifyDataSetChanged();
							totalCount--;
							((TextView) findViewById(R.id.downloadedtitle)).setText("已下载("+totalCount+")");
							// For example, going from 41 to 40 records at 20 per page drops
							// pageCount from 3 to 2, and currentPage is left unchanged.
							pageCount = totalCount/pageSize;
							if(totalCount%pageSize != 0){
								pageCount = pageCount + 1;
							}
							if(pageCount == 0){
								pageCount = 1;
							}
							if(totalCount>0){
								((TextView) findViewById(R.id.pagecount)).setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.pagecount)).setText("("+currentPage+"/"+pageCount+")");
							}else{
								((TextView) findViewById(R.id.pagecount)).setVisibility(View.INVISIBLE);
							}
							break;
						}
					}});
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadedAdapter.setSelectedPosition(-1);
						downloadedAdapter.notifyDataSetChanged();
						
					}
				});
			builder.create().show();
			
		}
 	}
	@Override
	protected void onDestroy() {
		// Stops the service with an explicit intent for the same class that onCreate started.
		Intent bindIntent=new Intent(this,DownLoadService.class);
		stopService(bindIntent);
		super.onDestroy();
	}

	
}
