/*
 * Collects a start and end date for one of four queries, chosen by the "index" extra, and leaves
 * the confirm button to TradeQueryResultStartListener. Each DateOperateView gets its own click
 * listener. onCreateDialog builds a DatePickerDialog for id 1 (start) or 2 (end) from that view's
 * current date and reports the choice to fromDateListener or toDateListener. onPrepareDialog
 * resets a reused picker to the view's date each time it is shown again. onCreate also builds the
 * bottom toolbar grid and a popup menu grid.
 */
package meldalix.tradeActivity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;

import meldalix.control.DateOperateView;

import app.viewActivity.R;

import java.util.Calendar;
import java.util.Date;

public class TradeQueryActivity extends GtActivity {
	/**
	 * The values 1 and 2 are the ids matched as literals in onCreateDialog and onPrepareDialog.
	 */
	private final int dateFromDialogId = 1;
	private final int dateToDialogId = 2;
	int userType;
	String userName;
	String password;

	private GridView menuGrid;
	private LinearLayout menuLayout;
	GridView toolbarGrid;
	PopupWindow popupWindow;
	private ViewFlipper menuFlipper;
	private String title;
	/**
	 * Stays -1 until onCreate reads the "index" extra. Values 0 to 3 pick a title, and 2 and 3
	 * also move the start date back.
	 */
	int queryIndex = -1;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade,
			R.drawable.more };
	DateOperateView dateFrom;
	DateOperateView dateTo;
	private String[] toolbarMenus;
	/**
	 * LayoutParams.height is in pixels, so the title bar is fixed at 30 px and not scaled for
	 * screen density.
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
		layoutParams.height = 30;
		layout.setLayoutParams(layoutParams);
	}

	private DatePickerDialog.OnDateSetListener fromDateListener = new TradeQueryFromDateSetListener(
			this);
	private DatePickerDialog.OnDateSetListener toDateListener = new TradeQueryToDateSetListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_query_layout);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		leftLogo=(ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo= (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			this.handler.sendMessage(message);
		}
		Bundle extras = getIntent().getExtras();
		// The starting intent must carry extras, or this line throws. A missing "index" reads as
		// 0.
		this.queryIndex = extras.getInt("index");
		this.userType = extras.getInt("userType");
		this.userName = extras.getString("userName");
		this.password = extras.getString("password");
		String []labels=getResStringArray(R.array.TradeQueryActivity_titles);
		// Indexes outside 0 to 3 leave title null.
		if(this.queryIndex==0)
		{
			title=labels[0];	
		}
		else if(this.queryIndex==1)
		{
			title=labels[1];
		}
		else if(this.queryIndex==2)
		{
			title=labels[2];
		}
		else if(this.queryIndex==3)
		{
			title=labels[3];
		}
		this.titleView = (TextView)findViewById(R.id.TitleText);
		this.titleView.setText(this.title);
		this.dateFrom = ((DateOperateView) findViewById(R.id.dateFrom));
		// these queries start one week back
		if ((this.queryIndex == 2) || (this.queryIndex == 3)) {
			Date currentDate=new Date();
			// 604800000 ms is 7 × 24 × 60 × 60 × 1000. Calendar.get(1), get(2) and get(5) are
			// YEAR, MONTH (0-based) and DAY_OF_MONTH.
			currentDate.setTime(currentDate.getTime()-604800000L);
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(currentDate);
			this.dateFrom.setDate(calendar.get(1),calendar.get(2),calendar.get(5));

		}
		this.dateFrom.setTitleAndAction(getResString(R.string.TradeQueryActivity_starttime),
				new TradeQueryFromDateClickListener(this));
		this.dateTo = ((DateOperateView) findViewById(R.id.dateTo));
		this.dateTo.setTitleAndAction(getResString(R.string.TradeQueryActivity_endtime),
				new TradeQueryToDateClickListener(this));
		((Button) findViewById(R.id.confirm)).setOnClickListener(new TradeQueryResultStartListener(this));
		((TextView)findViewById(R.id.NoteText)).setText(getResString(R.string.TradeQueryActivity_notice));
		this.menuFlipper = new ViewFlipper(this);
		this.menuLayout = new LinearLayout(this);
		this.menuLayout.setOrientation(LinearLayout.VERTICAL);
		this.menuGrid = new GridView(this);
		this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
		this.menuGrid.setNumColumns(4);
		this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.menuGrid.setVerticalSpacing(10);
		this.menuGrid.setHorizontalSpacing(10);
		this.menuGrid.setPadding(10, 10, 10, 10);
		this.menuGrid.setGravity(Gravity.CENTER);

		ListAdapter adapter=this.createMenuAdapter(
				getResStringArray(R.array.Trade2BankActivity_GridView_menus),
				new int[]{R.drawable.zhanghuzhenduan,
					R.drawable.service_center,R.drawable.my_space,
					R.drawable.zonghexuangu});
		this.menuGrid.setAdapter(adapter);
		// The menu grid uses TradeQueryPopupClickListener, while the bottom toolbar below uses
		// TradeQueryMenuClickListener.
		this.menuGrid.setOnItemClickListener(new TradeQueryPopupClickListener(this));
		this.menuLayout.addView(this.menuGrid);
		this.menuFlipper.addView(this.menuLayout);
		this.menuFlipper.setFlipInterval(60000);
		this.popupWindow = new PopupWindow(this.menuFlipper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		this.popupWindow.setFocusable(true);
		this.popupWindow.update();
		
		this.toolbarGrid = ((GridView) findViewById(R.id.GridView_toolbar));
		this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		this.toolbarGrid.setNumColumns(5);
		this.toolbarGrid.setGravity(Gravity.CENTER);
		this.toolbarGrid.setHorizontalSpacing(5);
		this.toolbarGrid.setAdapter( this.createMenuAdapter(this.toolbarMenus, this.toolbarIcons));
		this.toolbarGrid.setOnItemClickListener(new TradeQueryMenuClickListener(this));
	}

	
	/**
	 * Runs only the first time a dialog id is shown. The picker opens on the view's year, month
	 * and day, and the month is passed through unchanged, which matches the 0-based month
	 * DatePickerDialog expects. Any id other than 1 or 2 returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog datePickerDialog = null;
		Dialog dialog = null;
		switch (id) {
		case 1:
			datePickerDialog = new DatePickerDialog(this, fromDateListener,dateFrom.getYear(),dateFrom.getMonth(),dateFrom.getDay());
			dialog = datePickerDialog;
			break;
		case 2:
			datePickerDialog = new DatePickerDialog(this, toDateListener,dateTo.getYear(),dateTo.getMonth(),dateTo.getDay());
			dialog = datePickerDialog;
			break;
		}
		return dialog;
		  
	}

	
	/**
	 * Managed dialogs are kept after creation, so each later showing is reset here to the view's
	 * current date instead of keeping the picker's last position.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(dateFrom.getYear(),dateFrom.getMonth(),dateFrom.getDay());
			break;

		case 2:
			((DatePickerDialog) dialog).updateDate(dateTo.getYear(),dateTo.getMonth(),dateTo.getDay());
			break;

		}
	}

}
