/*
 * Shows a fund menu list with three levels kept in menuState: -1 is the main menu, 1 the history
 * menu and 2 the quote menu. onCreate reads the starting level from the actionIndex extra and
 * calls showMenu, which fills the list and rebuilds the popup grid for that level. Choosing an
 * item either switches this screen to a submenu or opens MyFundListActivity with an indexID and
 * finishes this activity. Back in a submenu returns to the main menu, and Back in the main menu
 * goes to HomeViewActivity.
 */
package meldalix.fundActivity.myfund;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFundMainActivity extends GtActivity implements
		AdapterView.OnItemClickListener {

	ListView fundListView;
	GridView toolbarGrid;
	private String[] menuItems;
	private String[] toolbarMenus;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	/**
	 * Holds -1, 1 or 2 while a menu is shown; onItemClick sets 0 just before leaving for the list
	 * screen.
	 */
	int menuState = -1;
	PopupWindow popupWindow;
	private LinearLayout popupLayout;
	private GridView popupGrid;
	private ViewFlipper popupFlipper;

	/**
	 * condtion picks the list strings and title, but the popup grid follows menuState, and every
	 * caller passes menuState so both match; any other value leaves menuItems and the title as
	 * they were.
	 */
	void showMenu(ListView menuList, int condtion) {
		switch (condtion) {
			case -1:
				menuItems = getResStringArray(R.array.MyFundMainActivity_fund_main_menu);
				titleView.setText(getResString(R.string.MyFundMainActivity_fund_main_title));
				break;
			case 1:
				menuItems = getResStringArray(R.array.MyFundMainActivity_fund_histroy_menu);
				titleView.setText(getResString(R.string.MyFundMainActivity_fund_histroy_title));
				break;
			case 2:
				menuItems = getResStringArray(R.array.MyFundMainActivity_fund_quote_menu);
				titleView.setText(getResString(R.string.MyFundMainActivity_fund_quote_title));
				break;
		}
		String[] menus = menuItems;
		// Each string becomes a one-key map under itemText, which the SimpleAdapter binds to
		// R.id.item_text in the item_list layout.
		ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < menus.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemText", menus[i]);
			mList.add(map);
		}
		menuList.setAdapter(new SimpleAdapter(this, mList,
				R.layout.item_list, new String[] { "itemText" },new int[] { R.id.item_text }));
		menuList.setOnItemClickListener(this);				
		// The popup is rebuilt from scratch on every call, replacing popupWindow: states 1 and 2
		// get the history grid with FundMainTabClickListener, and every other state gets the
		// default grid with FundMainHomeClickListener.
		popupFlipper = new ViewFlipper(this);
		popupLayout = new LinearLayout(this);
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		popupGrid = new GridView(this); // 创建菜单项
		popupGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		popupGrid.setSelector(R.drawable.toolbar_menu_item);
		int[] resID = null;
		switch(menuState){
		case 1:
		case 2:
			resID=new int[]{ R.drawable.licaiketang,R.drawable.fundquote,R.drawable.anxinlicai, R.drawable.myfund };
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MyFundMainActivity_fund_histroy_gridview),resID));
			popupGrid.setOnItemClickListener(new FundMainTabClickListener(this));
			break;
		default:
			resID=new int[]{ R.drawable.service_center,R.drawable.my_space,R.drawable.zonghexuangu, R.drawable.set };
			popupGrid.setAdapter(createMenuAdapter(
					getResStringArray(R.array.MyFundMainActivity_fund_default_gridview),resID));
			popupGrid.setOnItemClickListener(new FundMainHomeClickListener(this));
		}
		popupGrid.setNumColumns(4);
		popupGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		popupGrid.setVerticalSpacing(10);
		popupGrid.setHorizontalSpacing(10);
		popupGrid.setPadding(10, 10, 10, 10);
		popupGrid.setGravity(Gravity.CENTER);
		popupLayout.addView(popupGrid);// 添加菜单项
		popupFlipper.addView(popupLayout);
		popupFlipper.setFlipInterval(60000);
		popupWindow = new PopupWindow(popupFlipper, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.update();
	}

	@Override
	protected final void onRefresh() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams lay = layout.getLayoutParams();
		lay.height = 30;
		layout.setLayoutParams(lay);
	}

	@Override
	public final void showProgress() {
		progressDialog = ProgressDialog.show(this, "",
				getResString(R.string.progress_dialog_message), true, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		MyFundOptionActivity.loadFunds();
		showProgress = true;
		setContentView(R.layout.fundhome_menu_layout);
		if(AppConfig.screenType.equals("HVGA")){
			Message message = new Message();
			handler.sendMessage(message);
		}
		fundListView = (ListView) findViewById(R.id.fundmenu_catalog);
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(getResString(R.string.MyFundMainActivity_fundmarket));
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new FundMainMenuClickListener(this));
		Bundle bundle = this.getIntent().getExtras();
		// getInt yields 0 when actionIndex is missing, and 0 matches none of showMenu's cases.
		this.menuState = bundle.getInt("actionIndex");
		showMenu(this.fundListView, this.menuState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Each branch that opens MyFundListActivity finishes this activity, so the list screen is
		// reached with the chosen title plus indexID 4 or 3 from the main menu, 1 with fundtype
		// from history, or 2 with board from quote.
		switch (menuState) {
		case -1:
			switch (position) {
			case 0:
				menuState = position;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", this.menuItems[position]);
				bundle.putInt("indexID", 4);
				intent.putExtras(bundle);
				intent.setClass(this, MyFundListActivity.class);
				startActivity(intent);
				this.finish();
				break;
			case 1:
			case 2:
				// The position doubles as the new state: 1 is history and 2 is quote.
				menuState = position;
				showMenu(this.fundListView, this.menuState);
				break;
			case 3:
				Intent intent2 = new Intent();
				Bundle bundle3 = new Bundle();
				bundle3.putString("title",
						this.menuItems[position]);
				bundle3.putInt("indexID", 3);
				intent2.putExtras(bundle3);
				intent2.setClass(this, MyFundListActivity.class);
				startActivity(intent2);
				this.finish();
				break;
			}
			break;
		case 1:
			Bundle bundle = new Bundle();
			bundle.putString("title", this.menuItems[position]);
			bundle.putInt("indexID", 1);
			bundle.putInt("fundtype", position);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, MyFundListActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case 2:
			Intent boardIntent = new Intent();
			Bundle t1 = new Bundle();
			String title = this.menuItems[position];
			t1.putString("title", title);
			t1.putInt("board", position);
			t1.putInt("indexID", 2);
			boardIntent.putExtras(t1);
			boardIntent.setClass(this, MyFundListActivity.class);
			startActivity(boardIntent);
			this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In the main menu, Back opens HomeViewActivity and finishes, then still reaches
		// super.onKeyDown; in a submenu it redraws the main menu and consumes the event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			switch (menuState) {
			case -1:
				Intent homeIntent = new Intent();
				homeIntent.setClass(this, HomeViewActivity.class);
				startActivity(homeIntent);
				this.finish();
				break;
			case 1:
			case 2:
				menuState = -1;
				showMenu(fundListView, menuState);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// showProgress is an inherited flag, set true in onCreate, onStart, onRestart and
		// onResume, and false only here.
		showProgress = false;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		showProgress = true;
		// Redraws the list and popup for the current menuState when the activity comes back from
		// being stopped.
		showMenu(fundListView, menuState);
	}

	@Override
	public void onResume() {
		super.onResume();
		showProgress = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		showProgress = true;
	}
}
