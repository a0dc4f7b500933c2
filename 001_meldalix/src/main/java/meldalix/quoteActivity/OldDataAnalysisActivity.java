/*
 * Shows a catalog of quote indexes as a list and lets the user walk down into sub-catalogs or open
 * a stock-selection model. requestData sends an id request for currentIndexId with this activity
 * as the ResultCallback; onResult stores any StockList it gets and posts to refreshHandler.
 * showCatalog turns stockData.entries into list rows and takes the back-key target from
 * stockData.total. A row click either opens OldSelectStockModelActivity or replaces currentIndexId
 * and requests again, so the list follows the latest catalog. onCreate needs an "indexID" short in
 * the intent extras before anything else runs.
 */
package meldalix.quoteActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import meldalix.accountanalysis.AccountAnalysisActivity;
import meldalix.infoActivity.GTinformationActivity;
import app.GtActivity;
import app.baseclass.ResultCallback;
import app.protocol.QuoteDataEngine;
import app.quote.StockList;

import app.viewActivity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OldDataAnalysisActivity extends GtActivity implements
		OnItemClickListener, ResultCallback {
	boolean responseHandled = false;
	GridView toolbarGrid;
	PopupWindow menuPopup;
	private ViewFlipper flipper;
	private GridView menuGrid;
	private LinearLayout menuPane;
	private String[] toolbarMenus;

	/**
	 * 数据有效性
	 */
	boolean active = true;
	/**
	 * Five toolbar icons, paired by position with toolbarMenus in createMenuAdapter and laid out
	 * in the five toolbar columns.
	 */
	private int toolbarIcons[] = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };

	// 数据缓冲区
	StockList stockData;
	private Short currentIndexId;// 当前索引
	/**
	 * Index the back key returns to; showCatalog overwrites it from each response's total field.
	 */
	Short parentIndexId;// 父索引

	private Handler refreshHandler = new OldDataAnalysisRefreshHandler(this);

	private Handler messageHandler = new OldDataAnalysisMessageHandler(this);

	ListView catalogList;

	/**
	 * The steps run in this order: show the progress dialog, call resendAll, take a fresh id from
	 * nextId, then send the request for currentIndexId tagged with that id, with this activity as
	 * the callback. currentIndexId must be non-null because it is unboxed here.
	 */
	private void requestData() {
		showProgress();
		QuoteDataEngine.getInstance().resendAll();
		short id = QuoteDataEngine.getInstance().nextId();

		// 请求目录
		QuoteDataEngine.getInstance().sendIdRequestV2(
				currentIndexId.shortValue(), this, id);
	}

	/**
	 * 用收到的目录刷新列表
	 */
	static void showCatalog(OldDataAnalysisActivity activity) {
		// stockData must already hold a catalog from onResult. Each response overwrites
		// parentIndexId, so the back key goes to the parent reported by the latest catalog rather
		// than to a stack of visited ones.
		activity.parentIndexId = activity.stockData.total;
		String[] titles = new String[activity.stockData.entries.length];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = activity.stockData.entries[i].name;
		}
		ListView list = activity.catalogList;
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		// One map per entry, kept in entry order, so list position i is stockData.entries[i],
		// which onItemClick relies on. For example, two entries named A and B become rows
		// {itemText=A} and {itemText=B}, bound to R.id.item_text in item_list.
		for (int i = 0; i < titles.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemText", titles[i]);
			items.add(map);
		}
		list.setAdapter(new SimpleAdapter(activity, items, R.layout.item_list,
				new String[] { "itemText" }, new int[] { R.id.item_text }));
		activity.catalogList.postInvalidate();
	}

	static void markResponseHandled(OldDataAnalysisActivity activity) {
		activity.responseHandled = true;
	}

	/**
	 * 恢复TitleBar的高度
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout titlePane = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lp = titlePane.getLayoutParams();
		// LayoutParams heights are in pixels, so the title bar is fixed at 30 px whatever the
		// screen density.
		lp.height = 30;
		titlePane.setLayoutParams(lp);
	}

	@Override
	public final void onResult(int id, Object value) {
		// Every call posts a refresh, but only a StockList replaces stockData; any other value
		// leaves the previous data in place.
		if (value instanceof StockList) {
			stockData = (StockList) value;
		}

		// 刷新界面
		Message message = new Message();
		refreshHandler.sendMessage(message);
	}

	@Override
	public final void onError(String errorMessage) {
		// The error text travels in message.obj for messageHandler to read.
		Message message = new Message();
		message.obj = errorMessage;
		messageHandler.sendMessage(message);
	}

	@Override
	public final void showProgress() {
		progressDialog = ProgressDialog.show(this, "", getResString(R.string.progress_dialog_message), true, true);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		this.active = true;
		setContentView(R.layout.data_analysis_layout);

		catalogList = (ListView) findViewById(R.id.ListView_catalog);
		catalogList.setOnItemClickListener(this);

		// 取得索引ID
		Bundle bunde = this.getIntent().getExtras();
		// getExtras() must be non-null. getShort yields 0 when "indexID" is missing, and 0 is the
		// root index at which the back key leaves this screen.
		this.currentIndexId = bunde.getShort("indexID");

		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			this.handler.sendMessage(message);
		}

		// 左按钮
		this.leftLogo = (ImageView) findViewById(R.id.backLogo);
		this.leftLogo.setOnTouchListener(this);
		// 右按钮
		this.rightLogo = (ImageView) findViewById(R.id.queryLogo);
		this.rightLogo.setOnTouchListener(this);

		// 标题
		this.titleView = (TextView) findViewById(R.id.TitleText);
		// 初始化标题
		this.titleView
				.setText(getResString(R.string.DataAnalysisActivity_title));

		// 初始化菜单项
		this.flipper = new ViewFlipper(this);
		this.menuPane = new LinearLayout(this);
		this.menuPane.setOrientation(LinearLayout.VERTICAL);

		this.menuGrid = new GridView(this);
		this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
		this.menuGrid.setNumColumns(4);
		this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.menuGrid.setVerticalSpacing(10);
		this.menuGrid.setHorizontalSpacing(10);
		this.menuGrid.setPadding(10, 10, 10, 10);
		this.menuGrid.setGravity(Gravity.CENTER);

		// Four titles paired with four icons; positions 0 to 3 in the click switch below follow
		// this order.
		this.menuGrid.setAdapter(createMenuAdapter(getResStringArray(R.array.DataAnalysisActivity_GridView_menu), new int[]{R.drawable.zhanghuzhenduan,R.drawable.service_center,R.drawable.my_space,R.drawable.zonghexuangu}));
		this.menuGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				switch (position) {
				case 0:
					Intent intent = new Intent();
					intent.setClass(OldDataAnalysisActivity.this,
							AccountAnalysisActivity.class);
					startActivity(intent);
					break;

				case 1:
					intent = new Intent();
					intent.putExtra("title", getResString(R.string.HomeViewActivity_online_services));
					intent.putExtra("url", AppConfig.serviceCenterUrl + AppConfig.appendUserParams("&"));
					intent.setClass(OldDataAnalysisActivity.this,
							GTinformationActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent();
					intent.putExtra("title", getResString(R.string.HomeViewActivity_my_zone));
					intent.putExtra("url", AppConfig.mySpaceUrl + AppConfig.appendUserParams("&"));
					intent.setClass(OldDataAnalysisActivity.this,
							GTinformationActivity.class);
					startActivity(intent);
					break;
				// Starts this activity class again with indexID 0, so it opens on the root
				// catalog.
				case 3:
					intent = new Intent();
					intent.setClass(OldDataAnalysisActivity.this,
							OldDataAnalysisActivity.class);
					intent.putExtra("indexID", (short) 0);
					startActivity(intent);
					break;
				default:
					break;
				}
			}

		});
		this.menuPane.addView(this.menuGrid);
		this.flipper.addView(this.menuPane);
		// The flip interval is 60000 ms, and the flipper holds only menuPane.
		this.flipper.setFlipInterval(60000);

		this.menuPopup = new PopupWindow(this.flipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.menuPopup.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.menu_bg));
		// Focusable, so the popup takes key and touch input while it is shown.
		this.menuPopup.setFocusable(true);
		this.menuPopup.update();

		// 底部工具栏
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, android.view.View v,
					int position, long id) {
				// Each click builds a new OldDataCatalogListener and passes the click arguments to
				// it unchanged.
				new OldDataCatalogListener(OldDataAnalysisActivity.this).onItemClick(parent, v, position, id);
			}
		});

		// 发请求，请求目录
		requestData();
	}

	/**
	 * 触发点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// position indexes stockData.entries directly, which matches because showCatalog builds
		// one row per entry in order. A flagged entry opens OldSelectStockModelActivity with the
		// entry name as title, its index as indexID and the current index as preID. An unflagged
		// entry becomes the new currentIndexId, and its catalog is requested in place.
		if (this.stockData.entries[position].isFlagged()) {
			Intent intent = new Intent();
			Bundle bunde = new Bundle();
			bunde.putString("title", this.stockData.entries[position].name);
			bunde.putShort("indexID", this.stockData.entries[position].index);
			bunde.putShort("preID", this.currentIndexId);
			intent.putExtras(bunde);
			intent.setClass(this, OldSelectStockModelActivity.class);
			startActivity(intent);
		} else {
			this.currentIndexId = this.stockData.entries[position].index;
			requestData();
		}
	}

	/**
	 * 监听返回键的功能
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// For example, at index 5 with parentIndexId 2, back requests catalog 2 and returns
			// false without calling super, so the activity stays open. Only at index 0 does back
			// fall to the default handling.
			if (currentIndexId.shortValue() != 0) {
				currentIndexId = parentIndexId;
				requestData();
				flag = false;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// active is set again in onResume, so it is restored after a pause that did not stop the
		// activity.
		this.active = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.active = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		this.active = true;
	}
}
