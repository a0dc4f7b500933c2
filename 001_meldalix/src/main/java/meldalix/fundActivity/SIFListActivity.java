/*
 * Shows a scrollable quote table filled from QuoteDataEngine, together with a tab bar, a
 * five-column bottom toolbar and a menu popup. onCreate builds the views and starts a
 * RefreshThread, which after 300 ms posts to refreshHandler only if the screen is still active.
 * requestListData shows progress and sends a single batch request for requestCodes, passing this
 * activity as the callback. onResult keeps the returned EntryGroup, builds the header row once and
 * calls fillList to rebuild the rows without losing the scroll position, while onError hides
 * progress and forwards the error text. onMessage turns tab taps into navigation or market
 * dialogs, and turns row taps into a StockActivity launch based on the cached entryGroup.
 */
package meldalix.fundActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.baseclass.ResultCallback;

import meldalix.control.ToolsBar;
import meldalix.control.newlistctrl.LabelCell;
import meldalix.control.newlistctrl.MyListCtrl;
import meldalix.quoteActivity.StockActivity;

import app.viewActivity.HomeViewActivity;
import app.viewActivity.R;

import app.quote.EntryGroup;
import app.protocol.QuoteDataEngine;
import app.util.ColorUtil;
import app.util.ValueFormat;

public class SIFListActivity extends GtActivity implements MessageListener, ResultCallback {

	MyListCtrl listCtrl;
	GridView toolbarGrid;

	/**
	 * Cleared in onPause and set again in onCreate and onRestart; RefreshThread checks it after
	 * its delay, so a paused screen posts no refresh.
	 */
	boolean active = true;
	private ToolsBar toolsBar;
	private LinearLayout popupContainer;
	private GridView popupGrid;
	private ViewFlipper viewFlipper;

	private String[] toolbarMenus;
	/**
	 * Passed together with toolbarMenus to createMenuAdapter for the five-column toolbar grid, so
	 * this array keeps five entries.
	 */
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more };
	PopupWindow popupWindow;
	private GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff703212, 0xff4b2311 });
	String[] futureMarkets;
	String[] fundMarkets;
	/**
	 * requestListData sends all of these codes as one batch under a single serial, so editing the
	 * array changes what every refresh asks the engine for.
	 */
	short[] requestCodes = new short[] { 0, 8, 9, 10, 11, 34, 35, 704, 701, 706, 707, 703, 702 };
	EntryGroup entryGroup;
	boolean connectFailed = false;
	private int selectedIndex = 0;
	private long lastClickTime = 0;

	/**
	 * Package-visible so RefreshThread can post to it after its delay.
	 */
	Handler refreshHandler = new RefreshHandler(this);
	/**
	 * Receives the message that onError builds, with the error string in obj.
	 */
	private Handler statusHandler = new ConnectResultHandler(this);
	private Handler errorHandler = new ConnectFailHandler(this);

	/**
	 * Sets the title bar to 30 and the tools bar to 50 in raw layout-parameter units, which are
	 * pixels and are not scaled for screen density.
	 */
	@Override
	protected final void onRefresh() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);
		ViewGroup.LayoutParams param = titleLayout.getLayoutParams();
		param.height = 30;
		titleLayout.setLayoutParams(param);
		param = toolsBar.getLayoutParams();
		param.height = 50;
		toolsBar.setLayoutParams(param);
	}

	/**
	 * Only an EntryGroup result updates the table, but every result still hides the progress
	 * indicator. Header cells come from the SIFListActivity_listTitle array and are added only
	 * while listCtrl reports itself empty.
	 */
	@Override
	public final void onResult(int res, Object data) {
		if (data instanceof EntryGroup) {
			entryGroup = (EntryGroup) data;
			if (listCtrl != null) {
				String[] labels = getResStringArray(R.array.SIFListActivity_listTitle);
				LabelCell[] cells = new LabelCell[labels.length];
				if (listCtrl.isEmpty()) {
					for (int i = 0; i < cells.length; i++) {
						cells[i] = new LabelCell(labels[i], 0xffe2e2e2, 0xff424242, 0xff3c3c3c, listCtrl.paint);
						cells[i].setBorder(2, 0xff686868);
					}
					listCtrl.setItems(cells);
					listCtrl.layoutItems(1);
				}
			}
			fillList(listCtrl, entryGroup);
		}
		hideProgress();
	}

	/**
	 * Progress is hidden first, and then the error text travels in msg.obj to statusHandler, so
	 * its reaction runs on that handler's thread.
	 */
	@Override
	public final void onError(String error) {
		Message msg = new Message();
		msg.obj = error;
		hideProgress();
		statusHandler.sendMessage(msg);
	}

	/**
	 * 发送列表数据请求
	 */
	void requestListData() {
		// The engine is reset before nextId is taken, and that one serial tags the whole batch;
		// replies come back through this activity's onResult or onError.
		showProgress();
		QuoteDataEngine.getInstance().reset();
		short serial = QuoteDataEngine.getInstance().nextId();
		QuoteDataEngine.getInstance().sendBatchRequest(this, requestCodes, serial);
	}

	void markConnectFailed() {
		connectFailed = true;
	}

	/**
	 * 填充listCtrl控件
	 */
	private synchronized void fillList(MyListCtrl listCtrl, EntryGroup entries) {
		// 获取列表原始滚动位置
		int scrollX = listCtrl.getScrolledX();
		// The scroll offsets and the page are read before clearItems and restored after
		// layoutItems, so a refresh leaves the user where they were.
		int scrollY = listCtrl.getScrolledY();
		int currentPage = listCtrl.getCurrentPage();
		listCtrl.clearItems();

		// Each entry appends thirteen cells in a fixed order, and that order is what places each
		// value under its column.
		for (int i = 0; i < entries.stockData.length; i++) {
			LabelCell cell;
			// The name cell joins description and signature with a '|' and is switched to two-line
			// display.
			LabelCell lc = new LabelCell(entries.stockData[i].stock.description + "|" + entries.stockData[i].stock.signature, 0xffffff00, listCtrl.paint);
			listCtrl.addItem(lc);
			lc.setBorder(0, 0xff686868);
			lc.enableTwoLine();
			// One color from price against preClose is shared by the price, change-rate and
			// change cells.
			int color = ColorUtil.compareLongColor(entries.stockData[i].price, entries.stockData[i].preClose);

			// Every formatDecimal and formatSignedPercent call in the row receives the same
			// stock.patchVersion, so all price-like columns are formatted alike.
			String zxj = ValueFormat.formatDecimal(entries.stockData[i].price, entries.stockData[i].stock.patchVersion);
			cell = new LabelCell(zxj, color, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String zf = ValueFormat.formatSignedPercent(entries.stockData[i].changeRate, entries.stockData[i].stock.patchVersion);
			cell = new LabelCell(zf, color, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String zd = ValueFormat.formatDecimal(entries.stockData[i].change, entries.stockData[i].stock.patchVersion);
			cell = new LabelCell(zd, color, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String pb = ValueFormat.formatDecimal(entries.stockData[i].basis, entries.stockData[i].stock.patchVersion);
			// Basis is compared with zero, so only its sign picks the colour, unlike the price
			// columns that are compared with preClose.
			int pbColor = ColorUtil.compareLongColor(entries.stockData[i].basis, 0);
			cell = new LabelCell(pb, pbColor, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			// currentVolume is shown as a plain number through string concatenation, while the
			// later quantity columns go through formatWithUnit.
			cell = new LabelCell(entries.stockData[i].currentVolume + "", 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String sum = ValueFormat.formatWithUnit(entries.stockData[i].volume);
			cell = new LabelCell(sum, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String rzc = ValueFormat.formatWithUnit(entries.stockData[i].positionChange);
			cell = new LabelCell(rzc, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String net = ValueFormat.formatWithUnit(entries.stockData[i].dailyPosition);
			cell = new LabelCell(net, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String ave = ValueFormat.formatWithUnit(entries.stockData[i].averagePrice);
			cell = new LabelCell(ave, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String oi = ValueFormat.formatWithUnit(entries.stockData[i].openInterest);
			cell = new LabelCell(oi, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			String jg = ValueFormat.formatDecimal(entries.stockData[i].settlement, entries.stockData[i].stock.patchVersion);
			cell = new LabelCell(jg, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

			// 值为0时显示"-"
			String ypl = entries.stockData[i].basis == 0 ? "-" : ValueFormat.formatDecimal(entries.stockData[i].basis,
					entries.stockData[i].stock.patchVersion);
			cell = new LabelCell(ypl, 0xffffffff, listCtrl.paint);
			listCtrl.addItem(cell);
			cell.setBorder(0, 0xff686868);

		}
		// Layout runs once after every row is added; the redraw request is skipped while the list
		// is flinging.
		listCtrl.layoutItems(1);
		// 将其恢复到原来的滚动位置
		listCtrl.setScrollOffset(scrollX, scrollY);
		listCtrl.scrollToPage(currentPage);
		if (!listCtrl.isFlinging())
			listCtrl.invalidateAsync();
	}

	/**
	 * In both branches extInfo must be an Integer. For msgid 1 it is a tab index: 0 and 1 go home,
	 * with tab 2 or with the stock list, and 2 and 3 show the fund or futures dialog. For msgid 2
	 * it is a row index into entryGroup.stockData.
	 */
	@Override
	public final void onMessage(int msgid, Object extInfo) {
		if (msgid == 1) {
			int tabIndex = ((Integer) extInfo).intValue();
			switch (tabIndex) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(SIFListActivity.this, HomeViewActivity.class);
				startActivity(intent);
				HomeViewActivity.instance9.onMessage(1, 2);
				finish();
				break;
			case 1:
				intent = new Intent();
				intent.setClass(SIFListActivity.this, HomeViewActivity.class);
				startActivity(intent);
				HomeViewActivity.instance9.openStockList();
				finish();
				break;
			case 2:
				showDialog(2);// 基金
				break;
			case 3:
				showDialog(3);// 期货
				break;
			default:
				break;
			}
		} else if (msgid == 2) {
			// Any exception is swallowed here, for example a null entryGroup before the first
			// result or a row past the end of stockData, so such a tap does nothing.
			try {
				int row = ((Integer) extInfo).intValue();
				String stkName = entryGroup.stockData[row].stock.description;
				String stkCode = entryGroup.stockData[row].stock.signature;
				// The stock's majorVersion and minorVersion reach StockActivity as the bytes
				// stkMarketID and stkType.
				byte stkMarketId = entryGroup.stockData[row].stock.majorVersion;
				byte stkType = entryGroup.stockData[row].stock.minorVersion;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("stkName", stkName); // 将参数放入bundle中
				bundle.putString("stkCode", stkCode);
				bundle.putByte("stkMarketID", stkMarketId);
				bundle.putByte("stkType", stkType);
				intent.putExtras(bundle); // 添加到 intent
				intent.setClass(SIFListActivity.this, StockActivity.class);
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * After a configuration change the screen width is read again, the tools bar is resized, and
	 * the cached entryGroup is laid out again. Because the scroll offset is set to 0,0 first,
	 * fillList restores that origin, although it still reapplies the saved page.
	 */
	@Override
	public void onConfigurationChanged(Configuration con) {
		super.onConfigurationChanged(con);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		toolsBar.setWidthLimit(screenWidth);
		toolsBar.invalidateAsync();
		if (entryGroup != null) {
			listCtrl.setScrollOffset(0, 0);
			fillList(listCtrl, entryGroup);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.sif_layout);

		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		fundMarkets = getResStringArray(R.array.FundListActivity_fundmarket);
		futureMarkets = getResStringArray(R.array.FundListActivity_futruemarket);

		// Only on HVGA screens is an empty message sent to the inherited handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message msg = new Message();
			handler.sendMessage(msg);
		}

		active = true;

		// 返回 查询
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);

		selectedIndex = 0;

		titleView = (TextView) findViewById(R.id.TitleText);
		listCtrl = (MyListCtrl) findViewById(R.id.mylistctrl);
		listCtrl.setListener(this);
		toolsBar = (ToolsBar) findViewById(R.id.mytoolsbar);
		// 3 is the position of the fourth of the four tool bar items added next, the futures
		// entry.
		toolsBar.selectedIndex = 3;
		toolsBar.addItem(getResString(R.string.toobar_list_title_optional));
		toolsBar.addItem(getResString(R.string.toobar_list_title_index));
		toolsBar.addItem(getResString(R.string.toobar_list_title_fund));
		toolsBar.addItem(getResString(R.string.toobar_list_title_futrue));
		toolsBar.setListener(this);

		viewFlipper = new ViewFlipper(this);
		popupContainer = new LinearLayout(this);
		popupContainer.setOrientation(LinearLayout.VERTICAL);

		popupGrid = new GridView(this);
		popupGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		popupGrid.setSelector(R.drawable.toolbar_menu_item);
		popupGrid.setNumColumns(4);
		popupGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		popupGrid.setVerticalSpacing(10);
		popupGrid.setHorizontalSpacing(10);
		popupGrid.setPadding(10, 10, 10, 10);
		popupGrid.setGravity(Gravity.CENTER);
		popupGrid.setAdapter(createMenuAdapter(getResStringArray(R.array.SIFListActivity_popupmenu), new int[] { R.drawable.fenshi,
				R.drawable.kline, R.drawable.baojia, R.drawable.trade_detail }));
		popupGrid.setOnItemClickListener(new StockItemClickListener(this));

		popupContainer.addView(popupGrid);
		viewFlipper.addView(popupContainer);
		viewFlipper.setFlipInterval(60000);

		// The popup spans the full width and wraps its height; a background drawable is set so the
		// PopupWindow can be dismissed by touching outside it or pressing back.
		popupWindow = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
		popupWindow.setFocusable(true);
		popupWindow.update();

		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new SIFListItemClickListener(this));

		// Requires launch extras that contain a "title" string, since getExtras returns null when
		// the intent carries none.
		Bundle bundle = getIntent().getExtras();
		String tabTitle = bundle.getString("title");
		titleView.setText(tabTitle);

		// The refresh starts on a background thread with a delay instead of running directly in
		// onCreate, and onRestart repeats the same step.
		RefreshThread rt = new RefreshThread(this);
		rt.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		active = true;
		RefreshThread r = new RefreshThread(this);
		r.start();
	}

	@Override
	protected void onPause() {
		// active is cleared before super.onPause, so a RefreshThread that is still sleeping sees
		// false and skips its post.
		active = false;
		super.onPause();
	}

	/**
	 * 弹出对话框并创建
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids 2 and 3 match the showDialog calls in onMessage, and any other id returns null.
		// Android normally keeps the created dialog for each id, so this builder usually runs once
		// per id.
		Dialog dialog = null;
		switch (id) {
		case 2: // 基金
			dialog = new AlertDialog.Builder(this).setTitle(getResString(R.string.FundListActivity_selectfund)).setItems(
					fundMarkets, new SIFDialogClickListener(this)).create();
			break;
		case 3: // 期货
			dialog = new AlertDialog.Builder(this).setTitle(getResString(R.string.FundListActivity_selectfutrue)).setItems(
					futureMarkets, new SIFTabDialogClickListener(this)).create();
			break;
		}
		return dialog;
	}

}
