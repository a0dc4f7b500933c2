/*
 * Runs the system settings screen: a list of setting rows, single-choice dialogs for each setting,
 * a bottom toolbar and a popup menu grid. Saved settings live in one pipe-separated record,
 * systemTab, laid out as city|level|service url|random. onCreate parses that record and
 * saveSystemTab writes it back. choiceItems holds one option array per setting index, and
 * showChoiceDialog seeds selectedChoice with the current row before showing one of them. When
 * AppConfig.menuItems exists its names replace the server choices, and selectedCatalog marks the
 * row whose urls match the current service url.
 */
package app.viewActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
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

import h.RecordStore;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemSetActivity extends GtActivity {

	private String[] listItems;
	String[] catalogNames;
	/**
	 * Default single server entry, replaced in onCreate by the names in AppConfig.menuItems when
	 * that table is set.
	 */
	private String[] cityNames = new String[]{"北京主站1"};
	private String[] toolbarMenus;
	Context context; 
	/**
	 * Starts at AppConfig.tabIndex and is overwritten by field 0 of a saved systemTab record.
	 */
	int selectedCity = AppConfig.tabIndex;
	/**
	 * Row of AppConfig.menuItems whose second or third column equals AppConfig.serviceUrl; stays 0
	 * when none matches.
	 */
	int selectedCatalog = 0;
	int selectedLevel = 0;
	int selectedRandom = 0;
	public int selectedChoice = 0;
	
	
	GridView toolbarGrid;
	private int[] toolbarIcons = {R.drawable.home, R.drawable.zixuan, R.drawable.info, 
			R.drawable.trade, R.drawable.more};
	PopupWindow menuPopup;
	private GridView menuGrid;
	/**
	 * Option lists by setting index: 0, 1 and 3 from resource arrays, 2 the server names, 4 a
	 * single empty entry.
	 */
	String[][] choiceItems;
	private LinearLayout menuLayout;
	private ViewFlipper menuFlipper;
	
	private ListView catalogList;
	

	@Override
	protected final void onRefresh() {
		LinearLayout titlelayout = (LinearLayout)this.findViewById(R.id.MyTitleLayout);
		android.view.ViewGroup.LayoutParams titlelayoutparams = titlelayout.getLayoutParams();
		titlelayoutparams.height = 30;
		titlelayout.setLayoutParams(titlelayoutparams);
	}

	/**
	 * Shows the choice list for item with row checked preselected. selectedChoice is set before the
	 * listeners are created, so it starts at that row.
	 */
	void showChoiceDialog(int item, int checked) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SystemSetActivity.this);
		selectedChoice = checked;
		builder.setSingleChoiceItems(choiceItems[item], selectedChoice, new CatalogChoiceListener(this));
		// The confirm listener gets the setting index along with the activity, so one listener
		// class serves every setting.
		builder.setPositiveButton(getResString(R.string.btn_confirm), new SystemOptionClickListener(this, item));
		builder.setNegativeButton(getResString(R.string.btn_cancel), new NoOpClickListener(this));
		builder.show();
	}

	/**
	 * Hides any progress dialog and, unless a dialog is already up, shows listView in a
	 * confirm-only dialog; dialogShowing is set after show(), so later calls do nothing until it
	 * is cleared.
	 */
	public final void showListDialog(ListView listView) {
		try {
			hideProgress();
			if (!dialogShowing) {
				new AlertDialog.Builder(SystemSetActivity.this)
					.setTitle(getResString(R.string.dialog_title))
					.setView(listView)
					.setPositiveButton(getResString(R.string.btn_confirm), new CatalogDialogConfirmListener(this))
					.show();
				dialogShowing = true;
			}
		} catch (Throwable e) {
			// A failure while building or showing the dialog is only logged; if show() threw,
			// dialogShowing stays unchanged.
			e.printStackTrace();
		}
	}
	public final void saveSystemTab() {
		// Field 2 stores AppConfig.serviceUrl, which onCreate skips when reading back; city 1,
		// level 0 and random 2 give "1|0|" + url + "|2".
		String systemTab = selectedCity + "|" + selectedLevel + "|" + AppConfig.serviceUrl + "|" + selectedRandom;
		RecordStore.getInstance().saveField("systemTab", systemTab);
	}

    @Override
    public final void showProgress() {
		// Cancelable, indeterminate dialog with an empty title, kept in the inherited
		// progressDialog field.
		progressDialog = ProgressDialog.show(
				SystemSetActivity.this, "", getResString(R.string.progress_dialog_message), true, true);
	}
    /**
     * Wraps each string in a one-key map under itemText bound to item_text; separator picks the
     * item_list_light row layout, otherwise item_list.
     */
    SimpleAdapter createListAdapter(String[] items, boolean separator) {
		ArrayList listData = new ArrayList();
		for (int index = 0; index < items.length; index++) {
			HashMap map = new HashMap();
			map.put("itemText", items[index]);
			listData.add(map);
		}
		return separator ? new SimpleAdapter(
					SystemSetActivity.this,
					listData,
					R.layout.item_list_light,
					new String[]{"itemText"},
					new int[]{R.id.item_text}
			) :  new SimpleAdapter(
					SystemSetActivity.this,
					listData,
					R.layout.item_list,
					new String[]{"itemText"},
					new int[]{R.id.item_text}
			);
	}
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	context = this; 
        super.onCreate(savedInstanceState);
		setContentView(R.layout.system_set_layout);
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		// Five setting slots, indexed the same way as the item argument of showChoiceDialog.
		choiceItems = new String[5][];
		choiceItems[0] = getResStringArray(R.array.SystemSetActivity_zhanghongdielv);
		choiceItems[1] = getResStringArray(R.array.SystemSetActivity_connect_type);
		choiceItems[2] = cityNames;
		choiceItems[3] = getResStringArray(R.array.SystemSetActivity_random_select);
		choiceItems[4] = new String[]{""};
		listItems = getResStringArray(R.array.SystemSetActivity_list_items);
		
		if(AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();			
			handler.sendMessage(msg);
		}
		leftLogo = (ImageView)findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView)findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView)this.findViewById(R.id.TitleText);
		titleView.setText(getResString(R.string.SystemSetActivity_title));
		
		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
        menuLayout.setOrientation(LinearLayout.VERTICAL);

        menuGrid = new GridView(this);
        menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        menuGrid.setSelector(R.drawable.toolbar_menu_item);
        menuGrid.setNumColumns(4);
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);
        menuGrid.setAdapter(createMenuAdapter(
				getResStringArray(R.array.Trade2BankActivity_GridView_menus)
			,
			new int[]{
			R.drawable.zhanghuzhenduan, 
			R.drawable.licaizhongxin, 
			R.drawable.my_space, 
			R.drawable.zonghexuangu
		}
		));
        
        menuGrid.setOnItemClickListener(new HomeNavItemClickListener(this));
        menuLayout.addView(menuGrid);
        menuFlipper.addView(menuLayout);
        menuFlipper.setFlipInterval(60000);
        menuPopup = new PopupWindow(menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        menuPopup.setFocusable(true);
        menuPopup.update();
        
        toolbarGrid = (GridView)findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new SystemSetItemClickListener(this));
        

		
		// Fields are parsed in order and errors are only logged, so a short or bad record keeps
		// the defaults for every field not yet read; the stored text "null" counts as no record.
		String str = RecordStore.getInstance().getField("systemTab");
		if (str != null && !str.equals("null") && !str.equals("")) {
			try {
				String[] data = StringUtil.splitString(str, "|");	
				selectedCity = Integer.parseInt(data[0]);
				selectedLevel = Integer.parseInt(data[1]);
				selectedRandom = Integer.parseInt(data[3]);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			str = selectedCity + "|" + selectedLevel
			+ "|" + AppConfig.serviceUrl + "|" + selectedRandom;
		}
	   
		// Each menuItems row is read as name, url, url; found keeps the first row whose second or
		// third column equals the service url, and later matches are ignored.
		if (AppConfig.menuItems != null) {
			cityNames = new String[AppConfig.menuItems.length];
			boolean found = false;
			for (int index = 0; index < cityNames.length; index++) {
				cityNames[index] = AppConfig.menuItems[index][0];
				if (!found && (AppConfig.serviceUrl.equals(AppConfig.menuItems[index][1]) 
				         || AppConfig.serviceUrl.equals(AppConfig.menuItems[index][2]))) {
					selectedCatalog = index;
					found = true;
				}
			}
			// Replaces the default server list so the setting at index 2 offers the server names.
			choiceItems[2] = cityNames;
		}
		catalogList = (ListView) findViewById(R.id.viewSet_catalog);
		// Setting rows use the light layout, selected by passing true as separator.
		catalogList.setAdapter(createListAdapter(listItems, true));
		catalogList.setOnItemClickListener(new SystemSetRowClickListener(this));
	}

}
