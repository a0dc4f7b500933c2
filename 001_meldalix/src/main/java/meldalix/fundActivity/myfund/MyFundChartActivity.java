/*
 * Displays one fund's chart and quote panel. onCreate reads the fund code, market id and name from
 * the intent extras, pads the code and binds views through initViews, which runs again on each
 * orientation change. requestChartData sends a binary quote request whose reply comes back to
 * onResponse; that method sends a second request built by buildRequestPacket, parses the first
 * reply into quoteData and hands it to fundChart and infoAndPrice. onMessage then refreshes the
 * panel from the chart cursor (what 0) or opens a detail page (what 1). Both builders assign
 * ParserConstants static fields before reading them, and buildRequestPacket leaves typeB as the
 * last writer set it.
 */
package meldalix.fundActivity.myfund;

import android.app.ProgressDialog;
import android.content.res.Configuration;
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
import app.AppView;
import app.GtActivity;
import app.baseclass.MessageListener;

import meldalix.control.FundChart;
import meldalix.control.FundInfoAndPrice;
import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;
import app.protocol.ResponseParser;
import app.quote.FileHeader;
import app.quote.ParserConstants;
import app.quote.SpanIndex;
import app.util.ByteUtil;
import app.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * Shows the chart and quote panel for one fund. Network replies arrive through onResponse, and
 * events from the chart and info controls arrive through onMessage.
 */
public class MyFundChartActivity extends GtActivity implements
		MessageListener, NetworkCallback {
	private String[] toolbarMenus;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	GridView toolbarGrid;
	private LinearLayout popupLayout;
	private GridView popupGrid;
	private ViewFlipper popupFlipper;
	PopupWindow popupWindow;
	String stkCode;
	/**
	 * Starts at 9, but onCreate replaces it with the "stkMarketID" extra (1 if that key is absent)
	 * whenever extras exist; value 10 sends requestChartData to a separate server URL.
	 */
	byte stkMarketId = 9;
	String stkName;
	boolean isDataLoaded;
	short marketFlag;
	SpanIndex quoteData;
	/**
	 * Fund code left-padded with spaces to at least six characters in onCreate; both request
	 * builders send this, while stkCode is what the title shows.
	 */
	String paddedStkCode;
	/**
	 * Count written as a short right after marketFlag in the chart request body.
	 */
	short requestCount = 100;
	FundChart fundChart;
	FundInfoAndPrice infoAndPrice;
	String pendingCode;
	FileHeader chartState;

	/**
	 * Binds views from the layout just set, so it must follow setContentView; on an orientation
	 * change every view reference and the popup are replaced. viewType is the orientation:
	 * landscape marks infoAndPrice dirty, portrait clears it.
	 */
	private void initViews(int viewType) {
		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		this.fundChart = (FundChart) findViewById(R.id.myminchart);
		fundChart.setListener(this);
		this.infoAndPrice = (FundInfoAndPrice) findViewById(R.id.myMinInfoAndPrice);
		infoAndPrice.setListener(this);
		if (viewType == Configuration.ORIENTATION_LANDSCAPE)
			this.infoAndPrice.setDirty(true);
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.infoAndPrice.setDirty(false);
		}
		popupFlipper = new ViewFlipper(this);
		popupLayout = new LinearLayout(this);
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		// 创建菜单项
		popupGrid = new GridView(this);
		popupGrid.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		popupGrid.setSelector(R.drawable.toolbar_menu_item);
		// Eight icons handed to createMenuAdapter together with the MyFundChartActivity_popupmenus
		// strings for the four-column popup grid.
		int[] s = { R.drawable.fundbuy, R.drawable.fundorder,
				R.drawable.fundsell, R.drawable.addfund, R.drawable.fundquote,
				R.drawable.licaiketang, R.drawable.anxinlicai, R.drawable.myfund };
		popupGrid.setNumColumns(4);
		popupGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		popupGrid.setVerticalSpacing(10);
		popupGrid.setHorizontalSpacing(10);
		popupGrid.setPadding(10, 10, 10, 10);
		popupGrid.setGravity(Gravity.CENTER);
		popupGrid.setAdapter(createMenuAdapter(
				getResStringArray(R.array.MyFundChartActivity_popupmenus), s));
		popupGrid.setOnItemClickListener(new MyFundChartItemListener(this));
		popupLayout.addView(popupGrid);// 添加菜单项
		popupFlipper.addView(popupLayout);
		popupFlipper.setFlipInterval(60000);
		popupWindow = new PopupWindow(popupFlipper, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.update();
		//创建工具栏
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new MyFundChartMenuListener(this));
		titleView = (TextView) findViewById(R.id.TitleText);
		// String.valueOf turns a missing name into the text "null" instead of throwing.
		titleView.setText(new StringBuilder(String.valueOf(stkName)).append(" ").append(stkCode).toString());

	}

	/**
	 * Shows the progress dialog, then sends a quote request that is answered through
	 * onResponse. Market 10 goes to its own server URL.
	 */
	void requestChartData() {
		showProgress();
		QuoteDataEngine.getInstance().resendAll();
		try {
			String url = stkMarketId == 10 ? AppConfig.quoteServerUrlMarket10
					: AppConfig.historyNav;
			// These flags are set here because buildRequestPacket writes 44 into defaultFlag, so
			// this header carries 57 only when it is assigned just before use.
			ParserConstants.defaultFlag = 57;
			ParserConstants.typeC = 1;
			ParserConstants.typeB = 1;
			// Body order: paddedStkCode bytes, one market-id byte, then marketFlag and
			// requestCount as shorts.
			byte[] body = ByteUtil.concatBytes(ByteUtil.concatBytes(
					ByteUtil.appendByte(StringUtil.toBytes(paddedStkCode), stkMarketId),
					ByteUtil.shortToBytes(marketFlag)),
					ByteUtil.shortToBytes(requestCount));
			// 包头各字段按倒序逐个加到数据前面
			byte[] packet = ByteUtil.prependByte(ParserConstants.typeF, body);
			// Prepending in reverse gives the final order typeA, typeB, typeC, typeD, short 1,
			// byte 5, defaultFlag, typeF, then the body.
			packet = ByteUtil.prependByte((byte) 5,
					ByteUtil.prependByte(ParserConstants.defaultFlag, packet));
			packet = ByteUtil.concatBytes(ByteUtil.shortToBytes((short) 1), packet);
			packet = ByteUtil.prependByte(ParserConstants.typeD, packet);
			packet = ByteUtil.prependByte(ParserConstants.typeC, packet);
			packet = ByteUtil.prependByte(ParserConstants.typeB, packet);
			packet = ByteUtil.prependByte(ParserConstants.typeA, packet);
			// The int prefix is the packet length minus one, so a 30-byte packet is prefixed with
			// 29; the reply comes back through this activity's onResponse.
			RequestSender.send(url, ByteUtil.concatBytes(
					ByteUtil.intToBytes(packet.length - 1), packet), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forces the code to exactly six bytes: four input bytes get two zero bytes appended, while
	 * eight input bytes are cut to their first six.
	 */
	private static byte[] padStkCode(String code) {
		byte[] codeBytes = StringUtil.toBytes(code);
		int i = 6 - codeBytes.length;
		if (i >= 0) {
			for (int j = 0; j < i; j++)
				codeBytes = ByteUtil.appendByte(codeBytes, (byte) 0);
			return codeBytes;
		}
		byte[] truncated = ByteUtil.copyRange(codeBytes, 0, 6);
		return truncated;
	}

	/**
	 * Writes through DataOutputStream, so the shorts and the long are big-endian. Returns null if
	 * any write throws, and onResponse passes that result straight to RequestSender.
	 */
	private byte[] buildRequestPacket() {
		byte[] result = null;
		try {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(
					byteStream);
			// Unlike the requestChartData header, this one has no typeD byte, a zero short where
			// that one has 1, and flag 44 instead of 57.
			ParserConstants.defaultFlag = 44;
			ParserConstants.typeC = 1;
			dataStream.writeByte(ParserConstants.typeA);
			dataStream.writeByte(ParserConstants.typeB);
			dataStream.writeByte(ParserConstants.typeC);
			dataStream.writeShort(0);
			dataStream.writeByte(5);
			dataStream.writeByte(ParserConstants.defaultFlag);
			dataStream.writeByte(ParserConstants.typeF);
			dataStream.writeShort(1000);
			dataStream.write(padStkCode(this.paddedStkCode));
			dataStream.writeByte(this.stkMarketId);
			dataStream.writeByte(3);
			dataStream.writeLong(0L);
			dataStream.close();
			byte[] packet = byteStream.toByteArray();
			// Worked size: 8 header bytes, short 1000 (2), six code bytes, market id, byte 3 and
			// the 8-byte long make 26 bytes, so the prefix is 25.
			byte[] lengthBytes = ByteUtil.intToBytes(packet.length - 1);
			result = ByteUtil.concatBytes(lengthBytes, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onRefresh() {
		// On HVGA screens only, the title bar drops to height 30, and by orientation either the
		// quote panel narrows to 120 or the portrait row shrinks to 120.
		if (AppConfig.screenType.equals("HVGA")) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
			ViewGroup.LayoutParams lay = layout.getLayoutParams();
			lay.height = 30;
			layout.setLayoutParams(lay);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ViewGroup.LayoutParams lay2 = infoAndPrice.getLayoutParams();
				lay2.width = 120;
				infoAndPrice.setLayoutParams(lay2);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				LinearLayout l21 = (LinearLayout) findViewById(R.id.myminHorizontalLayout);
				ViewGroup.LayoutParams lay21 = l21.getLayoutParams();
				lay21.height = 120;
				l21.setLayoutParams(lay21);
			}
			if (infoAndPrice != null) {
				infoAndPrice.setCompactLayout();
			}
		}
		// The empty message only signals MyFundChartUpdateHandler; it carries no data.
		Message message = new Message();
		sendHandler.sendMessage(message);
	}

	Handler refreshHandler = new MyFundChartRefreshHandler(this);

	@Override
	public final void onResponse(byte[] data) {
		try {
			// Each chart reply immediately sends the second request, whose reply goes to
			// MyFundChartDataListener rather than back here.
			QuoteDataEngine.getInstance().resendAll();
			try {
				RequestSender.send(AppConfig.serviceUrl, buildRequestPacket(), new MyFundChartDataListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			hideProgress();
			// ResponseParser unwraps the raw reply, and the payload from getOffset onward becomes
			// a new quoteData that replaces any earlier one.
			ResponseParser res = new ResponseParser();
			res.parseRaw(data);
			this.quoteData = new SpanIndex();
			this.quoteData.parse(res.getData(), res.getOffset());
			if (this.fundChart != null) {
				if ((isDataLoaded)
						&& (this.getResources().getConfiguration().orientation == 1));
				this.fundChart.setData(quoteData);
			}
			if ((this.infoAndPrice != null) && (this.fundChart != null)) {
				// The panel gets the span at the chart cursor and the one before it, clamped at 0:
				// cursor 5 passes spans[5] and spans[4], cursor 0 passes spans[0] twice.
				int i = this.fundChart.getCursorIndex();
				int j = i - 1;
				if (j < 0)
					j = 0;
				infoAndPrice.updateQuote(this.quoteData.spans[i],
						this.quoteData.spans[j],
						this.quoteData.cursor);
			}

		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public final void onCancel() {
		hideProgress();
	}

	public final void postMessageText(String str) {
		Message message = new Message();
		message.obj = str;
		messageHandler.sendMessage(message);
	}

	private Handler sendHandler = new MyFundChartUpdateHandler(this);
	private Handler messageHandler = new MyFundChartMessageHandler(this);

	@Override
	public final void onMessage(int what, Object obj) {
		// Same panel update as in onResponse, so it reads quoteData that a reply must already have
		// filled; what 1 uses obj's text as the page URL.
		if (what == 0) {
			if ((this.infoAndPrice != null) && (this.fundChart != null)) {
				int i = this.fundChart.getCursorIndex();
				int j = i - 1;
				if (j < 0)
					j = 0;
				infoAndPrice.updateQuote(this.quoteData.spans[i],
						this.quoteData.spans[j], this.quoteData.cursor);
			}
		} else if (what == 1) {
			AppView appView = new AppView();
			appView.setTargetClass(this, 1);
			Bundle bundle = new Bundle();
			String title = getResString(R.string.DetailPage_stockInfo);
			bundle.putString("title", title);
			bundle.putString("url", new StringBuilder(String.valueOf(obj.toString())).append(AppConfig.appendUserParams("&"))
					.toString());
			appView.putExtras(bundle);
			startActivity(appView);
		}
	}

	@Override
	public final void onError() {
		hideProgress();
	}

	@Override
	public final void onTimeout() {
		hideProgress();
	}

	@Override
	public final void showProgress() {
		progressDialog = ProgressDialog.show(this, "",
				getResString(R.string.progress_dialog_message), true, true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After the new layout, the views are rebound and an empty message is posted to the
		// inherited handler, for every screen type.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			setContentView(R.layout.fundchart_layout_land);
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.fundchart_layout);
		}
		initViews(orientation);

		Message message = new Message();
		handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			setContentView(R.layout.fundchart_layout_land);
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.fundchart_layout);
		}
		toolbarMenus = getResStringArray(R.array.toolbar_menus);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			stkCode = bundle.getString("stkCode");
			// A missing or empty code falls back to "000001"; shorter codes get leading spaces, so
			// "519" becomes "   519".
			if ((stkCode == null) || (stkCode.length() == 0))
				stkCode = "000001";
			if (stkCode.length() < 6) {
				int i = stkCode.length();
				int j = 6 - i;
				paddedStkCode = stkCode;
				for (int k = 0; k < j; k++)
					paddedStkCode = " " + paddedStkCode;
			} else {
				paddedStkCode = stkCode;
			}
			// With no extras at all, stkCode, paddedStkCode and stkName stay null and stkMarketId
			// keeps 9.
			stkMarketId = bundle.getByte("stkMarketID", (byte) 1);
			stkName = bundle.getString("stkName");

		}
		quoteData = null;
		pendingCode = null;
		initViews(orientation);

		// Only HVGA screens post this startup message here, while onConfigurationChanged posts it
		// on every screen.
		if (AppConfig.screenType.equals("HVGA")) {
			Message message = new Message();
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onPause() {
		showProgress = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		showProgress = true;
		// paused is an inherited flag; a return from a pause starts a FundChartRequestThread bound
		// to this activity, and the flag is cleared first so only one thread starts per resume.
		if (this.paused) {
			this.paused = false;
			FundChartRequestThread requestThread = new FundChartRequestThread(
					this);
			requestThread.start();
		}

		super.onResume();
	}
}
