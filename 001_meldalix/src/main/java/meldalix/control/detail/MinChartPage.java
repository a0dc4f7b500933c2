/*
 * Builds the intraday chart page and wires MinChart and MinInfoAndPrice back to it as their
 * listener. The constructor also builds the popup menu and the shared bottom toolbar. requestData
 * sends one batch through QuoteDataEngine and keeps the fourth serial in requestType. onResult
 * dispatches each reply by type: BlockGroup and PointBlock feed the chart and trigger deferred
 * follow-up requests, and CodedEntry feeds the quote panel. A NameRecord becomes either the
 * infoItems list and chart marks, when its serial equals requestType, or the info text. onMessage
 * serves flags raised by the child views.
 */
package meldalix.control.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.AppView;
import app.GtActivity;
import app.baseclass.SymbolInfo;
import app.protocol.QuoteDataEngine;
import app.quote.BlockGroup;
import app.quote.CodedEntry;
import app.quote.FileHeader;
import app.quote.NameRecord;
import app.quote.PointBlock;

import meldalix.control.GTScrollLayout;
import meldalix.control.MinChart;
import meldalix.control.MinInfoAndPrice;

import app.viewActivity.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

/* 分时线页面*/
public final class MinChartPage extends BasePage {
	MinChart minChart;
	private MinInfoAndPrice infoAndPrice;
	/**
	 * Latest PointBlock received in onResult; its cursor is copied into quote.
	 */
	private PointBlock minData = null;
	private CodedEntry tickData = null;
	private String infoText = null;

	/**
	 * Flat list read in groups of three: index 3k is a display name, 3k+1 a url, and 3k+2 a
	 * 14-character timestamp. Each matching NameRecord replaces the whole list.
	 */
	Vector infoItems = new Vector();

	/**
	 * Serial of the fourth request sent by requestData; a NameRecord carrying this serial is
	 * parsed as the info list rather than as info text.
	 */
	short requestType;
	long startTime = 0;
	long endTime = 0;
	/**
	 * Cursor of the most recent PointBlock.
	 */
	FileHeader quote;

	// 底部工具条图片
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.trade, R.drawable.yanjiu, R.drawable.more };

	private final int[] menuIcons = { R.drawable.stockinfo,
			R.drawable.two_stock_com, R.drawable.infomine, R.drawable.buy,
			R.drawable.sell };

	/**
	 * Receives an "updateTitle" message after every PointBlock reply.
	 */
	Handler titleHandler = new MinChartPageTitleHandler(this);
	/**
	 * onError hands its text to this handler as the message object.
	 */
	private Handler textHandler = new LinkHandler(this);

	// 底部工具条文字
	private String[] toolbarMenus = GtActivity
			.getResStringArray(R.array.toolbar_menus);

	// 分时图菜单文字
	private final String[] minChartMenus = GtActivity
			.getResStringArray(R.array.MinChartPage_menus);

	// 底部工具条控件
	GridView toolbarGrid;
	PopupWindow menuPopup;
	private LinearLayout menuContainer;
	private ViewFlipper menuFlipper;
	private GridView menuGrid;

	/**
	 * Minute of day (hour*60+minute) for each info item; an entry stays 0 when its timestamp could
	 * not be read.
	 */
	private int[] timeIndex = null;

	public MinChartPage(GtActivity activity, GTScrollLayout layout,
			SymbolInfo symbol, int index) {
		super(activity, layout, symbol, index);
		// Orientation is read once here: landscape marks the quote panel dirty, portrait clears
		// it, and any other value leaves the panel unchanged.
		int direction = this.activity.getResources().getConfiguration().orientation;
		minData = null;
		tickData = null;
		infoText = null;
		timeIndex = null;
		startTime = 0;
		endTime = 0;

		// 获取分时图控件
		minChart = (MinChart) pageLayout.findViewById(R.id.myminchart);
		// 设置分时图市场类型
		minChart.setMarket(priceMode, stockType);
		minChart.setListener(this);

		// 获取详细行情控件
		infoAndPrice = (MinInfoAndPrice) pageLayout
				.findViewById(R.id.myMinInfoAndPrice);
		infoAndPrice.setListener(this);
		infoAndPrice.setMarketType(stockType);
		if (direction == Configuration.ORIENTATION_LANDSCAPE)
			infoAndPrice.setDirty(true);
		else if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			infoAndPrice.setDirty(false);

		// 创建翻转图和三级菜单
		menuFlipper = new ViewFlipper(this.activity);
		menuContainer = new LinearLayout(this.activity);
		menuContainer.setOrientation(LinearLayout.VERTICAL);// 竖直方向布局

		// 设置三级菜单
		menuGrid = new GridView(this.activity);
		menuGrid.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		// Five columns match the five entries of menuIcons, so the whole menu fits on one row.
		menuGrid.setNumColumns(5);// 列数
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);// 设置拉伸模式为列拉伸
		menuGrid.setVerticalSpacing(5);
		menuGrid.setHorizontalSpacing(5);
		menuGrid.setGravity(Gravity.CENTER);

		// Labels and icons are paired by index, and that index is the position
		// TradeMenuClickListener receives.
		menuGrid.setAdapter(buildMenuAdapter(minChartMenus, menuIcons));
		menuGrid.setOnItemClickListener(new TradeMenuClickListener(this));
		menuContainer.addView(menuGrid); // 为每一级菜单加入view
		menuFlipper.addView(menuContainer);

		menuFlipper.setFlipInterval(60000); // 视图切换间隔设置为60秒
		// 设置menuFlipper里面的view的宽度为填充父布局
		menuPopup = new PopupWindow(menuFlipper, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		Drawable menuBg = this.activity.getResources().getDrawable(
				R.drawable.menu_bg);
		menuPopup.setBackgroundDrawable(menuBg);
		menuPopup.setFocusable(true);
		menuPopup.update();

		// The toolbar is looked up in the activity, not in pageLayout, so it is the activity's
		// shared bottom bar and is restyled here.
		toolbarGrid = (GridView) this.activity.findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);// 设置每行列数
		toolbarGrid.setGravity(Gravity.CENTER);// 位置居中
		toolbarGrid.setHorizontalSpacing(5);
		// 生成工具条菜单
		toolbarGrid.setAdapter(buildMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new MenuItemClickListener(this));

		TextView titleView = (TextView) this.activity.findViewById(R.id.TitleText);
		titleView.setText(stockName + " " + stockCode);
		// On HVGA screens an empty message goes to the activity's handler; what it triggers
		// depends on that handler.
		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			this.activity.handler.sendMessage(message);
		}
		minChart.reset();
		// 初始化菜单
		if ((this.stockType == 1 || this.stockType == 2)) {
			if (priceMode != 2) {
				if ("1A0001".equals(stockCode) || "399001".equals(stockCode)) { // 股指
				} else {
					minChart.showDefaultMenu();
				}
			}
		} else {
			minChart.showDefaultMenu();
		}

	}

	/* 发起页面数据请求 */
	static void requestData(MinChartPage page) {
		// Pending requests are resent before the new batch is issued.
		QuoteDataEngine.getInstance().resendAll();
		page.activity.showProgress();
		page.startTime = 0;
		page.endTime = 0;
		// Four serials are drawn in order, and only the fourth is kept in requestType. onResult
		// compares a NameRecord's serial with it to tell the info list apart from the info text.
		short firstSerial = QuoteDataEngine.getInstance().nextId();
		short secondSerial = QuoteDataEngine.getInstance().nextId();
		short thirdSerial = QuoteDataEngine.getInstance().nextId();
		page.requestType = QuoteDataEngine.getInstance().nextId();
		// All branches make the same call with different type and field lists. Only the index case
		// (1A0001 or 399001 under priceMode 1) turns on the chart's index display.
		if (page.priceMode == 1
				&& ("399001".equals(page.stockCode) || "1A0001".equals(page.stockCode))) {
			byte[] types = { 1, 4, 2, 3, 5, 6, 7 };
			short[] fields = { 0, 4, 5, 8, 33, 34, 37 };
			QuoteDataEngine.getInstance().sendMultiRequest(page.stockCode,
					page.stockType, types, fields, page, firstSerial,
					secondSerial, thirdSerial, page.requestType);
			page.minChart.setShowIndex(true);
		} else if (page.stockType == 7) {
			byte[] types = { 8, 1, 4, 2, 3, 5, 6 };
			short[] fields = { 0, 703, 5, 8, 34, 701 };
			QuoteDataEngine.getInstance().sendMultiRequest(page.stockCode,
					page.stockType, types, fields, page, firstSerial,
					secondSerial, thirdSerial, page.requestType);
			page.minChart.setShowIndex(false);
		} else if (page.stockType >= 3 && page.stockType <= 5) {
			byte[] types = { 1, 4, 2, 3, 5, 6, 8 };
			short[] fields = { 0, 703, 8, 34, 42, 701, 706 };
			QuoteDataEngine.getInstance().sendMultiRequest(page.stockCode,
					page.stockType, types, fields, page, firstSerial,
					secondSerial, thirdSerial, page.requestType);
			page.minChart.setShowIndex(false);
		} else {
			byte[] types = { 1, 4, 2, 3, 5, 6 };
			short[] fields = { 0, 4, 5, 8, 33, 34, 37 };
			QuoteDataEngine.getInstance().sendMultiRequest(page.stockCode,
					page.stockType, types, fields, page, firstSerial,
					secondSerial, thirdSerial, page.requestType);
			page.minChart.setShowIndex(false);
		}
	}

	/* 创建对话框 */
	protected final Dialog createDialog(int id) {
		// Names come from every third item starting at 0. Integer division drops an incomplete
		// trailing group: for example, 7 items give 2 names.
		String[] names = new String[infoItems.size() / 3];
		for (int x = 0; x < names.length; ++x) {
			names[x] = ((String) infoItems.elementAt(x * 3));
		}
		// Id 0 builds the info list dialog, id 1 builds the index picker from the chart's menu
		// labels, and any other id returns null.
		return (id != 0) ? (id != 1) ? null : new AlertDialog.Builder(activity)
				.setTitle(
						GtActivity.getResString(R.string.KlinePage_select_index))
				.setItems(this.minChart.getMenuLabels(),
						new ChartDialogListener(this)).create()
				: new AlertDialog.Builder(activity)
						.setTitle(
								GtActivity
										.getResString(R.string.MinChartPage_Stock_Info_Mine))
						.setItems(names, new ChartDialogClickListener(this))
						.create();
	}

	/* 处理恢复消息 */
	@Override
	public final void onResume() {
		// Outstanding requests are resent before the base class resumes the page.
		QuoteDataEngine.getInstance().resendAll();
		super.onResume();
	}

	/* 接收到检测到刷新请求，开始打包要刷新的数据请求报文 */
	@Override
	public final void onResult(int serial, Object result) {
		// A null result is ignored.
		if (result != null) {
			if (result instanceof BlockGroup) {
				try {
					BlockGroup group = (BlockGroup) result;
					// blockEnd minus one, cast to short, is the length of a deferred follow-up
					// request that reuses this serial. The data then goes to the chart.
					short len = (short) (group.blockEnd - 1);
					QuoteDataEngine.getInstance().sendDeferredRequestV2(
							stockCode, stockType, len, group.payload,
							(short) serial);
					this.minChart.setTrendData((BlockGroup) result);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				activity.hideProgress();
			} else if (result instanceof PointBlock) {
				PointBlock tmp = (PointBlock) result;
				minData = tmp;

				// pointCount minus one is the length for the follow-up request, in the same way as
				// the BlockGroup case.
				short dataLength = (short) (tmp.pointCount - 1);
				QuoteDataEngine.getInstance().sendDeferredRequest(stockCode,
						stockType, dataLength, tmp.payload, (short) serial);
				this.quote = tmp.cursor;

				Message message = new Message();
				message.obj = "updateTitle";
				titleHandler.sendMessage(message);
				if (minChart != null) {
					// 判断是否有股指信息
					if(priceMode == 1 &&("399001".equals(stockCode) || "1A0001".equals(stockCode))){
						minChart.setShowIndex(true);
					}else{
						minChart.setShowIndex(false);
					}
					minChart.setData((PointBlock) result, 0, 0);
				}
				activity.hideProgress();
			} else if (result instanceof CodedEntry) {
				// Quote replies do not hide the progress indicator; only the chart replies do.
				this.tickData = ((CodedEntry) result);
				this.infoAndPrice.setStockData((CodedEntry) result);
			} else if (result instanceof NameRecord) {
				NameRecord record = (NameRecord) result;
				if ((short) serial == requestType) {
					// The text is turned into bytes with the platform default charset before
					// parsing.
					InputStream inputStream = new ByteArrayInputStream(
							record.text.getBytes());
					infoItems = MinInfoAndPrice.parseStockXml(inputStream);
					int infoLength = infoItems.size();
					// More than two items means at least one complete triple exists.
					if (infoLength > 2) {
						int[] timeIndexTmp = new int[infoItems.size() / 3];
						for (int x = 0; x < infoLength / 3; ++x) {
							String str = ((String) infoItems.elementAt(x * 3 + 2));
							// Only 14-character stamps in the format yyyyMMddHHmmss are used:
							// characters 8 and 9 give the hour and 10 and 11 the minute. For
							// example, hour "09" and minute "30" give 9*60+30=570. A bad or short
							// stamp leaves 0.
							if (str.length() == 14) {
								try {
									// 格式 yyyyMMddHHmmss
									int hh = Integer.parseInt(str.substring(8,
											10)) * 60;
									int mm = Integer.parseInt(str.substring(10,
											12));
									timeIndexTmp[x] = hh + mm;
								} catch (Exception ex) {
								}
							}
						}
						// When minChart is null, timeIndex keeps its old value.
						if (minChart != null) {
							timeIndex= timeIndexTmp;
							minChart.setMarks(timeIndexTmp);
						}
					} else {
						if (minChart != null){
							timeIndex= null;
							minChart.setMarks((int[]) null);
						}
					}
				} else {
					this.infoText = record.text;
					infoAndPrice.setInfoXml(record.text);
				}
				// Only NameRecord replies unregister their serial; the serials for chart and quote
				// data stay registered.
				QuoteDataEngine.getInstance().removeListener((short) serial);
			}
		}
	}

	@Override
	public final void onError(String text) {
		// The error text travels as the message object to textHandler.
		Message message = new Message();
		message.obj = text;
		textHandler.sendMessage(message);
	}

	@Override
	public final void onPause() {
		// The add-to-favourites icon is hidden when optionalStocks holds an entry whose name
		// equals stockCode and whose kind equals stockType; otherwise it stays visible.
		minChart.setAddIconHidden(false);
		for (int i = 0; i < AppConfig.optionalStocks.size(); ++i) {
			SymbolInfo info = (SymbolInfo) AppConfig.optionalStocks.elementAt(i);
			if (this.stockCode.equals(info.getName())) {
				if (this.stockType == info.getKind()) {
					minChart.setAddIconHidden(true);
					break;
				}
			}
		}
		// A request thread starts before the base class pauses the page.
		new MinChartPageRequestThread(this).start();
		super.onPause();
	}

	@Override
	public final void onMessage(int flag, Object obj) {
		if (flag == 0) {
			// 功能表
			int menuIndex = ((Integer) obj).intValue() * 3 + 1;
			if (infoItems != null && menuIndex < infoItems.size()) {
				AppView appView = new AppView();
				appView.setTargetClass(activity, 1);// 设置窗口打开路径
				Bundle bundle = new Bundle();
				bundle.putString("title", GtActivity
						.getResString(R.string.KlinePage_select_index));
				bundle.putString("url", ((String) infoItems.elementAt(menuIndex))
						+ AppConfig.appendUserParams("&"));
				appView.putExtras(bundle);
				activity.startActivity(appView);
			}
		}

		else if (flag == 1) {
			// 资料文本
			AppView appView = new AppView();
			appView.setTargetClass(activity, 1);// 设置窗口打开路径
			Bundle bundle = new Bundle();
			bundle.putString("title", GtActivity
					.getResString(R.string.DetailPage_stockInfo));
			// For flag 1 the object itself is the url, with the user parameters appended after
			// "&".
			bundle.putString("url", obj.toString()
					+ AppConfig.appendUserParams("&"));
			appView.putExtras(bundle);
			activity.startActivity(appView);
		}

		else if (flag == 2) {
			// Flag 2 opens the index picker built by createDialog(1).
			createDialog(1).show();
		}

		// 加入收藏
		else if (flag == 3) {
			// The stock is added to the optional list, confirmed with a short toast, and the page
			// is invalidated so it redraws.
			AppConfig.addOptionalStock(dataSource);
			Toast.makeText(
					activity,
					stockName
							+ " "
							+ stockCode
							+ GtActivity
									.getResString(R.string.KlinePage_addToOptionalStock),
					Toast.LENGTH_SHORT).show();
			// 更新界面
			pageLayout.invalidate();
		}
	}
}
