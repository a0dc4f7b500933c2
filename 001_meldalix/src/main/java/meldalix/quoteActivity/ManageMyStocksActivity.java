/*
 * Lets the user edit the favourite stocks kept in AppConfig.optionalStocks. onCreate copies that
 * vector into stocks and builds one row map per symbol in stockMaps, then builds
 * ManageMyStocksAdapter on this activity. Every change to stockMaps must be followed by
 * notifyDataSetChanged. List gestures go to the move and swipe listeners, onPause writes stocks
 * back to AppConfig and saves it, and onRestart appends symbols added on other screens.
 */
package meldalix.quoteActivity;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.SymbolInfo;

import app.viewActivity.R;

import meldalix.control.ListViewInterceptor;
import meldalix.control.PlainMarker;
import meldalix.control.ScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 管理自选股
 *
 */
public class ManageMyStocksActivity extends GtActivity implements
		AdapterView.OnItemClickListener, MessageListener {
	GridView toolbarGrid;
	PopupWindow menuPopup;
	private ViewFlipper menuFlipper;
	private ListViewInterceptor catalogList;
	private GridView menuGrid;
	private LinearLayout menuLayout;
	private String[] toolbarTitles;
	/**
	 * Working copy of the favourites; onPause makes it the saved list.
	 */
	Vector stocks = new Vector();
	ManageMyStocksAdapter catalogAdapter = null;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	/**
	 * One HashMap per row, appended in the same order as stocks in onCreate and onRestart.
	 */
	ArrayList stockMaps = new ArrayList();
	boolean refreshPending = false;

	@Override
	protected final void onRefresh() {
		final LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		final ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = 30;
		layout.setLayoutParams(params);
	}

	/**
	 * Both listeners are created at field initialisation and attached to the list in onCreate.
	 */
	private ScrollListener itemMoveListener = new ManageMyStocksMoveListener(
			ManageMyStocksActivity.this);
	private PlainMarker itemSwipeListener = new ManageMyStocksCallback(this);

	/**
	 * 从列表中移除一项
	 */
	void removeStockMap(int position) {
		// Only an empty list is guarded; a position outside 0 to size minus 1 still makes remove
		// throw. Only stockMaps and the display change here, while stocks is left as it is.
		if (stockMaps.size() > 0) {
			stockMaps.remove(position);
			catalogAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 清空列表
	 */
	void clearStockMaps() {
		// catalogAdapter is set in onCreate, so this method and removeStockMap must not run before
		// it.
		stockMaps.clear();
		catalogAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_stock_layout);
		toolbarTitles = GtActivity.getResStringArray(R.array.toolbar_menus);
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.addStock);
		rightLogo.setOnTouchListener(this);

		titleView = (TextView) findViewById(R.id.TitleText);
		titleView.setText(GtActivity
				.getResString(R.string.ManageMyStockActivity_title));
		menuFlipper = new ViewFlipper(this);
		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		menuGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(5);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		String[] menu = GtActivity
				.getResStringArray(R.array.ManageMyStockActivity_GridView_menu);
		// Five icons for the menu grid, paired by index with the string array resource.
		int[] icons = { R.drawable.zhanghuzhenduan,
				R.drawable.service_center, R.drawable.my_space,
				R.drawable.zonghexuangu, R.drawable.delete_all };
		menuGrid.setAdapter(createMenuAdapter(menu, icons));
		menuGrid.setOnItemClickListener(new ManageMyStocksMenuClickListener(this));
		menuLayout.addView(menuGrid);
		menuFlipper.addView(menuLayout);
		menuFlipper.setFlipInterval(60000);

		menuPopup = new PopupWindow(menuFlipper,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));

		menuPopup.setFocusable(true);
		menuPopup.update();

		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarTitles, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new ManageMyStocksPopupClickListener(
				this));
		catalogList = (ListViewInterceptor) findViewById(R.id.ListView_catalog);
		catalogList.setScrollListener(itemMoveListener);
		catalogList.setPlainMarker(itemSwipeListener);
		// Cloning gives a separate Vector, so edits here leave AppConfig.optionalStocks alone
		// until onPause copies them back. The SymbolInfo elements themselves are shared.
		stocks = (Vector) AppConfig.optionalStocks.clone();
		for (int i = 0; i < stocks.size(); i++) {
			final HashMap map = new HashMap();
			// Each row map holds two texts taken from the symbol, plus the delete button drawable.
			map.put("name_text", this
					.localize(((SymbolInfo) stocks.elementAt(i)).getCode()));
			map.put("code_text", ((SymbolInfo) stocks.elementAt(i)).getName());
			map.put("deleteBt", Integer.valueOf(R.drawable.delete_bt));
			stockMaps.add(map);
		}
		catalogAdapter = new ManageMyStocksAdapter(this);
		catalogList.setAdapter(catalogAdapter);
	}

	/**
	 * 保存自选股
	 */
	@Override
	protected void onPause() {
		// A second clone keeps the saved vector separate from any later edits to stocks.
		AppConfig.optionalStocks = (Vector) stocks.clone();
		AppConfig.saveOptionalStocks();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// 加入在其他界面新增的自选股
		super.onRestart();
		final int newSize = AppConfig.optionalStocks.size();
		// Merging runs only when the sizes differ. For example, 3 local entries and 5 saved ones
		// with 2 new gives two rows appended at the end. With equal sizes, differing contents are
		// not merged, and entries removed elsewhere stay in this list.
		if (newSize != stocks.size()) {
			for (int i = 0; i < newSize; i++) {
				// contains compares with SymbolInfo equality, so a symbol already present is not
				// added twice.
				if (!stocks.contains(AppConfig.optionalStocks.elementAt(i))) {
					stocks.add((SymbolInfo) AppConfig.optionalStocks
							.elementAt(i));
					final HashMap map = new HashMap();
					map.put("name_text", localize(((SymbolInfo) AppConfig.optionalStocks
							.elementAt(i)).getCode()));
					map.put("code_text",
							((SymbolInfo) AppConfig.optionalStocks
									.elementAt(i)).getName());
					map.put("deleteBt", Integer.valueOf(R.drawable.delete_bt));
					stockMaps.add(map);
				}
			}

			catalogAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMessage(int type, Object content) {

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

	}
}
