/*
 * Walks the user through picking a securities firm, or a branch and then a department, and hands
 * the choice on to TradeLoginActivity. The indexID extra of the starting intent sets the stage.
 * Stage 0 loads a firm list as XML over HTTP and parses it in onResponse. Stages 1 and 2 ask the
 * shared trade session for branches, then for the departments of a chosen branch, and parse the
 * replies in onResult by the session's command type. Each parser refills one of three Vectors and
 * posts the names through listHandler, so a tapped position in onItemClick indexes straight into
 * that Vector; selections go to SettingsStore and into the next intent's extras.
 */
package meldalix.tradeActivity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import app.GtActivity;
import app.baseclass.MessageListener;
import app.util.StringUtil;

import app.viewActivity.R;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;
import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.protocol2.SettingsStore;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class TradeBrokerAreaActivity extends GtActivity implements
		OnItemClickListener, MessageListener, ResponseListener, NetworkCallback {

	ListView listView;
	private CommandClient tradeSession;
	/**
	 * Id of the last HTTP request made through RequestSender, kept so requestData and onPause can
	 * cancel it.
	 */
	private int requestId;
	private String stockCode;
	private String secomName;
	private String businessTag;
	private String departmentName;
	private String departmentId;
	private int tradeType;
	/**
	 * Current stage: 0 is the firm list, 1 the branch list, 2 the department list; onItemClick and
	 * onKeyDown move it between 1 and 2.
	 */
	private int indexId;
	private String curUserType;
	private String[] toolbarMenus;
	private int[] toolbarIcons = { R.drawable.home, R.drawable.zixuan,
			R.drawable.info, R.drawable.trade, R.drawable.more };
	PopupWindow menuPopup;
	private GridView menuGrid;
	private LinearLayout gridContainer;
	private ViewFlipper viewFlipper;
	private String savedAccount;
	/**
	 * onResponse fills this with BrokerInfo items, branches holds BranchItem and departments holds
	 * BrokerAreaInfo, each in the same order as the names shown in the list.
	 */
	private Vector brokers;
	private Vector branches;
	private Vector departments;
	private GradientDrawable gradientBackground = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff703212,
					0xff4b2311 });
	private Handler listHandler = new BrokerAreaDataHandler(TradeBrokerAreaActivity.this);
	private Handler refreshHandler = new BrokerAreaErrorHandler(TradeBrokerAreaActivity.this);
	private String userName;

	/**
	 * Only entries 1 and 3 are looked up: broker elements anywhere under the root, and server
	 * elements under each broker.
	 */
	private String[] xmlTagNames = new String[] { "brokers", "broker",
			"servers", "server" };
	/**
	 * Read by position in onResponse: code goes to brokerId, name to brokerName, logintype to
	 * brokerCode and businesstag to brokerArea.
	 */
	private String[] brokerAttrNames = new String[] { "code", "name",
			"logintype", "businesstag" };
	/**
	 * Read by position: name fills areaCode, uri fills areaName and nettype fills areaType.
	 */
	private String[] serverAttrNames = new String[] { "name", "uri", "nettype" };
	GridView toolbarGrid;

	// Fills the list view with the given items; called from the list handler
	static void fillListView(TradeBrokerAreaActivity activity, String[] items) {
		activity.listView = (ListView) activity.findViewById(R.id.List_Layout);
		ListView view = activity.listView;
		// One map per item under the key itemText, which the SimpleAdapter binds to item_text, so
		// list positions equal array indexes.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < items.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemText", items[i]);
			list.add(map);
		}
		view.setAdapter(new SimpleAdapter(activity, list,
				R.layout.item_list_light, new String[] { "itemText" },
				new int[] { R.id.item_text }));
		// onItemClick uses the tapped position as an index into the Vector the names were copied
		// from.
		activity.listView.setOnItemClickListener(activity);
	}

	void showList(String[] a) {
		// The names travel in a Message to listHandler, so the list is filled on the handler's
		// thread rather than on whichever thread delivered the network reply.
		Message msg = new Message();
		msg.obj = a;
		listHandler.sendMessage(msg);
	}

	private void requestData() {

		switch (indexId) {
		case 0:
			showProgress();
			// Any pending firm-list request is cancelled first and the new id kept, so only one is
			// outstanding and onPause can stop it.
			RequestSender.cancel(requestId);
			requestId = RequestSender.send(AppConfig.tradeControlUrl, null, this);
			break;
		case 1:
			showProgress();
			// The reply comes back through onResult, where the session's command type chooses the
			// parser.
			tradeSession.sendKeepAlive(this);
			break;
		// Stage 2 sends nothing here; departments are requested from onItemClick with a branch
		// code.
		case 2:
			break;
		default:
			break;
		}

	}

	@Override
	protected final void onRefresh() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);

		ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
		// Fixes the title bar at 30 pixels, since LayoutParams heights are in pixels.
		layoutParams.height = 30;

		titleLayout.setLayoutParams(layoutParams);

	}

	@Override
	public final void onResult(LoginPacket request,
			ReplyData response) {
		// The session's command type decides whether the reply is read as branches (4129) or
		// departments (4130); any other type is ignored.
		int i = tradeSession.getCommandType();
		String code = null;
		String[][] rows = null;
		String message = null;
		if (response != null) {
			code = response.code;
			message = response.text;
			rows = response.rows;
			// Without rows, the text is split on a NUL separator and used as the only row, or
			// dropped when it has fewer than two fields. Because both parsers start at row 1, a
			// reply built this way still gives an empty list.
			if (rows == null) {
				rows = new String[][] { StringUtil.splitString(message,
						"\0") };
				if ((rows[0] != null) && (rows[0].length < 2))
					rows = null;
			}
		}
		switch (i) {
		case 4129: // 分行
			if ("0000".equals(code)) {
				branches.removeAllElements();
				// Row 0 is skipped; in each later row field 0 is the branch name and field 1 its
				// code, and extra fields are ignored.
				for (int j = 1; rows != null && j < rows.length; j++) {
					String[] brancharr = rows[j];
					BranchItem branch = new BranchItem(TradeBrokerAreaActivity.this);
					for (int k = 0; k < brancharr.length; k++) {
						if (k == 0)
							branch.name = brancharr[k];
						else if (k == 1)
							branch.code = brancharr[k];
					}
					branches.addElement(branch);
				}
				// Names are copied in Vector order, so list position m matches branches element m.
				hideProgress();
				String[] bs = new String[branches.size()];
				for (int m = 0; m < bs.length; m++) {
					BranchItem branch = (BranchItem) branches
							.elementAt(m);
					bs[m] = branch.name;
				}
				showList(bs);
			} else {
				// Any code other than 0000 shows the reply text, and the Vector and list keep
				// their previous contents.
				showErrorDialog(message);
			}
			break;
		case 4130: // 营业部
			if ("0000".equals(code)) {
				departments.removeAllElements();
				// Same layout as branches: row 0 skipped, field 0 the name, field 1 the code.
				for (int j = 1; rows != null && j < rows.length; j++) {
					String[] departarr = rows[j];
					BrokerAreaInfo department = new BrokerAreaInfo(TradeBrokerAreaActivity.this);
					for (int k = 0; k < departarr.length; k++) {
						if (k == 0)
							department.name = departarr[k];
						else if (k == 1)
							department.code = departarr[k];
					}
					departments.addElement(department);
				}
				hideProgress();
				String[] ds = new String[departments.size()];
				for (int m = 0; m < ds.length; m++) {
					BrokerAreaInfo department = (BrokerAreaInfo) departments
							.elementAt(m);
					ds[m] = department.name;
				}
				showList(ds);
			} else {
				showErrorDialog(message);
			}
			break;
		}
	}

	@Override
	public final void onResponse(byte[] data) {
		switch (indexId) {
		case 0:
			Document document = null;

			try {

				// The bytes are decoded and re-encoded with the platform default charset before
				// parsing.
				String regStr = new String(data);

				ByteArrayInputStream bis = new ByteArrayInputStream(regStr
						.getBytes());
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// 使DocumentBuilder忽略注释
				factory.setIgnoringComments(true);
				// 使DocumentBuilder忽略空白的元素内容
				factory.setIgnoringElementContentWhitespace(true);
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(bis);
				Element root = document.getDocumentElement();

				// The old list is cleared only after the document has parsed, so a parse failure
				// jumps to the catch and keeps the previous firms.
				brokers.removeAllElements();

				// 获取broker节点列表
				NodeList list = root.getElementsByTagName(xmlTagNames[1]);
				if ((list != null) && (list.getLength() > 0)) {
					// 获取broker节点
					for (int i = 0; i < list.getLength(); i++) {
						// Text nodes are skipped before the cast to Element.
						if (!(list.item(i) instanceof Text)) {
							BrokerInfo broker = new BrokerInfo(TradeBrokerAreaActivity.this);
							Element e = (Element) list.item(i);
							// 获取broker节点属性
							NamedNodeMap map = e.getAttributes();
							for (int k = 0; k < brokerAttrNames.length; k++) {
								Node n = map.getNamedItem(brokerAttrNames[k]);
								// A missing attribute makes getNamedItem return null and
								// getNodeValue throw; the catch then ends parsing, keeping only
								// the firms added before this one.
								String value = n.getNodeValue();
								switch (k) {
								case 0:
									broker.brokerId = value;
									break;
								case 1:
									broker.brokerName = value;
									break;
								case 2:
									broker.brokerCode = value;
									break;
								case 3:
									broker.brokerArea = value;
									break;
								}
							}
							// 获取server节点
							NodeList servers = e
									.getElementsByTagName(xmlTagNames[3]);
							if ((servers != null) && (servers.getLength() > 0)) {
								for (int j = 0; j < servers.getLength(); j++) {
									if (!(servers.item(j) instanceof Text)) {
										BrokerAreaItem server = new BrokerAreaItem(TradeBrokerAreaActivity.this);
										Element s = (Element) servers.item(j);
										// 获取server节点属性
										NamedNodeMap attrs = s.getAttributes();
										for (int m = 0; m < serverAttrNames.length; m++) {
											Node n = attrs
													.getNamedItem(serverAttrNames[m]);
											String value = n.getNodeValue();
											switch (m) {
											case 0:
												server.areaCode = value;
												break;
											case 1:
												server.areaName = value;
												break;
											case 2:
												server.areaType = value;
												break;
											}
										}
										// Each server is stored on its own firm's brokers Vector,
										// which onItemClick later turns into the server list.
										broker.brokers.add(server);
									}
								}
							}
							brokers.add(broker);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even after a parse error, so the list shows whatever brokers holds at this
			// point, possibly nothing.
			hideProgress();
			String[] ss = new String[brokers.size()];
			for (int i = 0; i < ss.length; i++) {
				BrokerInfo b = (BrokerInfo) brokers.elementAt(i);
				ss[i] = b.brokerName;
			}
			showList(ss);
			break;
		}
	}

	@Override
	public final void onError() {
		hideProgress();
	}

	@Override
	public final void onMessage(int what, Object obj) {
	}

	@Override
	public final void onTimeout() {
		hideProgress();
		// Only a timeout notifies refreshHandler; errors, cancels and closes just hide the
		// progress indicator.
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onCancel() {
		hideProgress();
	}

	@Override
	public final void onClose() {
		hideProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
		tradeSession = AppConfig.marketData;
		brokers = new Vector();
		branches = new Vector();
		departments = new Vector();
		setContentView(R.layout.trader_area_department_layout);
		// handler comes from GtActivity and gets an empty message only on HVGA screens.
		if (AppConfig.screenType.equals("HVGA")) {

			Message msg = new Message();

			handler.sendMessage(msg);

		}

		// The starting intent must carry extras, because getExtras is used without a null check;
		// indexID picks the stage and the other values are passed on to TradeLoginActivity.
		Bundle bundle = getIntent().getExtras();
		indexId = bundle.getInt("indexID");
		tradeType = bundle.getInt("tradeType");
		stockCode = bundle.getString("stockCode");
		secomName = bundle.getString("secomName");
		businessTag = bundle.getString("businesstag");
		departmentName = bundle.getString("departmentName");
		departmentId = bundle.getString("departmentId");
		curUserType = bundle.getString("curUserType");
		this.userName = bundle.getString("userName");
		savedAccount = bundle.getString("savaAcc");

		leftLogo = (ImageView) findViewById(R.id.backLogo);
		leftLogo.setOnTouchListener(this);
		rightLogo = (ImageView) findViewById(R.id.queryLogo);
		rightLogo.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.TitleText);

		// Builds the pop-up menu: a four-column grid inside a LinearLayout inside a ViewFlipper,
		// shown in a focusable PopupWindow, with taps going to BrokerAreaMenuClickListener.
		viewFlipper = new ViewFlipper(this);
		gridContainer = new LinearLayout(this);
		gridContainer.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		LayoutParams params = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		menuGrid.setLayoutParams(params);
		menuGrid.setSelector(R.drawable.toolbar_menu_item);
		menuGrid.setNumColumns(4);
		menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		menuGrid.setVerticalSpacing(10);
		menuGrid.setHorizontalSpacing(10);
		menuGrid.setPadding(10, 10, 10, 10);
		menuGrid.setGravity(Gravity.CENTER);
		String[] menu = GtActivity.getResStringArray(
				R.array.TradeBrokerAreaActivity_GridView_menus);
		int[] icons = new int[] {
				R.drawable.zhanghuzhenduan, R.drawable.service_center,
				R.drawable.my_space, R.drawable.zonghexuangu

		};
		menuGrid.setAdapter(createMenuAdapter(menu, icons));
		menuGrid.setOnItemClickListener(new BrokerAreaMenuClickListener(TradeBrokerAreaActivity.this));
		gridContainer.addView(menuGrid);
		viewFlipper.addView(gridContainer);
		viewFlipper.setFlipInterval(60 * 1000);
		menuPopup = new PopupWindow(viewFlipper, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.menu_bg));
		menuPopup.setFocusable(true);
		menuPopup.update();

		// Bottom toolbar with five columns, one for each of the five toolbarIcons; taps go to
		// BrokerAreaPopupClickListener.
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setHorizontalSpacing(5);
		toolbarGrid.setAdapter(createMenuAdapter(toolbarMenus, toolbarIcons));
		toolbarGrid.setOnItemClickListener(new BrokerAreaPopupClickListener(TradeBrokerAreaActivity.this));

		String title = "";
		if (indexId == 0)
			title = GtActivity.getResString(R.string.TradeBrokerAreaActivity_select_security);
		else if (indexId == 1 || indexId == 2)
			title = GtActivity.getResString(R.string.TradeBrokerAreaActivity_select_department);
		titleView.setText(title);
		// Loading starts last, after every view the callbacks use has been looked up.
		requestData();

	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {

		switch (indexId) {
		case 0: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("stockCode", stockCode);
			bundle.putInt("tradeType", tradeType);
			bundle.putString("secomName",
					((BrokerInfo) brokers.elementAt(position)).brokerName);
			bundle.putString("businesstag",
					((BrokerInfo) brokers.elementAt(position)).brokerArea);
			bundle.putString("curUserType", curUserType);
			bundle.putString("savaAcc", savedAccount);
			// Choosing a firm stores its name, area tag, server list and code in SettingsStore
			// slots and removes slots 6, 7, 0 and 2, so values kept from an earlier choice do not
			// remain.
			SettingsStore.getInstance().set(3,
					((BrokerInfo) brokers.elementAt(position)).brokerName);
			SettingsStore.getInstance().set(5,
					((BrokerInfo) brokers.elementAt(position)).brokerArea);
			SettingsStore.getInstance().remove(6); // 营业部名称
			SettingsStore.getInstance().remove(7); // 营业部ID

			SettingsStore.getInstance().remove(0);
			SettingsStore.getInstance().remove(2);

			// The server list is the areaName of each BrokerAreaItem, which onResponse filled from
			// the uri attribute.
			String[] urls = new String[((BrokerInfo) brokers
					.elementAt(position)).brokers.size()];
			for (int i = 0; i < urls.length; i++) {
				BrokerAreaItem b = (BrokerAreaItem) (((BrokerInfo) brokers
						.elementAt(position)).brokers.elementAt(i));
				urls[i] = b.areaName;
			}
			SettingsStore.getInstance().setServers(urls);

			SettingsStore.getInstance().set(8,
					((BrokerInfo) brokers.elementAt(position)).brokerCode);

			intent.putExtras(bundle);
			intent.setClass(this, TradeLoginActivity.class);
			startActivity(intent);
			// finish closes this list screen, so it does not stay underneath the login screen.
			finish();

			break;
		}
		case 1:
			// The stage moves to 2 before the reply arrives, so a back key pressed while loading
			// already returns to the branch list.
			indexId = 2;
			showProgress();
			String Branchid = ((BranchItem) branches.elementAt(position)).code;
			// The chosen branch's code is sent with the request; the reply is parsed in onResult.
			tradeSession.sendPing(Branchid, this);

			break;
		case 2: {
			// A department choice keeps the firm values from the incoming extras and adds the
			// chosen department's name and code, also saving them in SettingsStore slots 6 and 7.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("stockCode", stockCode);
			bundle.putInt("tradeType", tradeType);
			bundle.putString("secomName", secomName);
			bundle.putString("businesstag", businessTag);
			bundle.putString("departmentName",
					((BrokerAreaInfo) departments.elementAt(position)).name);
			bundle.putString("departmentId",
					((BrokerAreaInfo) departments.elementAt(position)).code);
			bundle.putString("curUserType", curUserType);
			bundle.putString("userName", this.userName);
			bundle.putString("savaAcc", savedAccount);
			SettingsStore.getInstance().set(6,
					((BrokerAreaInfo) departments.elementAt(position)).name); // 营业部名称
			SettingsStore.getInstance().set(7,
					((BrokerAreaInfo) departments.elementAt(position)).code); // 营业部ID
			intent.putExtras(bundle);
			intent.setClass(this, TradeLoginActivity.class);
			startActivity(intent);
			finish();
			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back in stage 2 returns to stage 1 and reloads branches. The early return matters:
		// indexId is now 1, so the next check would also match and leave the screen.
		if (indexId == 2) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				indexId = 1;
				requestData();
				return false;
			}

		}
		// In stages 0 and 1, back opens TradeLoginActivity with the incoming values unchanged, not
		// anything chosen on this screen.
		if (indexId == 1 || indexId == 0) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("stockCode", stockCode);
				bundle.putInt("tradeType", tradeType);
				bundle.putString("secomName", secomName);
				bundle.putString("businesstag", businessTag);
				bundle.putString("departmentName", departmentName);
				bundle.putString("departmentId", departmentId);
				intent.putExtras(bundle);
				intent.setClass(this, TradeLoginActivity.class);
				startActivity(intent);
				finish();

				return false;

			}
		}
		// Other keys, and back in any other stage, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// A pending firm-list request is cancelled when the screen leaves the foreground; session
		// requests from stages 1 and 2 are not cancelled here.
		RequestSender.cancel(requestId);
		super.onPause();
	}

}
