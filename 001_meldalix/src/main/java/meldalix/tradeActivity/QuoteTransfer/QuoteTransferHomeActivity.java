/*
 * Builds the quote-transfer home screen: a list of trade operations loaded from resources, a
 * five-entry bottom toolbar, and a four-entry popup menu that the toolbar's last entry toggles.
 * List entries 0 to 5 open QuoteTransferBuySellActivity with the entry index, title and
 * TradeHomeActivity's static credentials; entry 6 opens TradeQueryResultActivity. Replies from the
 * shared CommandClient arrive through the ResponseListener callbacks. These hide the progress
 * dialog and hand failures to StatusHandler or ConnectFailedHandler for display.
 */
package meldalix.tradeActivity.QuoteTransfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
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
import app.protocol2.CommandClient;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.ResponseListener;
import app.util.StringUtil;

import app.viewActivity.R;

import meldalix.tradeActivity.TradeHomeActivity;
import meldalix.tradeActivity.TradeQueryResultActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteTransferHomeActivity extends GtActivity implements OnItemClickListener,
	ResponseListener {
    private ListView catalogList; // 主菜单列表
    private String[] listItems;
    private String[] toolbarTitles;
    /**
     * Five icons, one per toolbar column set in onCreate, given to createMenuAdapter alongside
     * toolbarTitles.
     */
    private int[] toolbarIcons = new int[] {
	R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade,
	R.drawable.more };
    /**
     * Package-visible, like toolbarGrid, so MenuItemClickListener and ToolbarItemClickListener can
     * reach them.
     */
    PopupWindow menuPopup; // 弹出菜单
    private GridView menuGrid; // 弹出菜单栏
    GridView toolbarGrid; // 工具条
    private CommandClient config; // 与后台交互的信使类
    /**
     * Handlers built in field initializers bind to the Looper of the thread constructing the
     * activity. onResult and onCancel post to them instead of opening dialogs directly.
     */
    private Handler statusHandler = new StatusHandler(this);
    private Handler errorHandler = new ConnectFailedHandler(this);
    private ViewFlipper flipper;
    private LinearLayout menuContainer;
    /**
     * Wraps each string in a one-entry map under "itemText", which SimpleAdapter binds to
     * R.id.item_text in item_list_light. For example, three titles give three rows.
     */
    private SimpleAdapter buildAdapter(String[] listItems) {
	ArrayList<HashMap<String, String>> listItemList = new ArrayList<HashMap<String, String>>();
	for (int i = 0; i < listItems.length; i++) {
	    HashMap<String, String> itemMap = new HashMap<String, String>();
	    itemMap.put("itemText", listItems[i]);
	    listItemList.add(itemMap);
	}
	return new SimpleAdapter(this, listItemList, R.layout.item_list_light,
		new String[] { "itemText" }, new int[] { R.id.item_text });
    }
    /**
     * Layout params height is in pixels, so this fixed 30 gives the title bar a different physical
     * size on screens of different density.
     */
    @Override
    protected final void onRefresh() {
	LinearLayout tl = (LinearLayout) this.findViewById(R.id.MyTitleLayout);
	LayoutParams p = tl.getLayoutParams();
	p.height = 30;
	tl.setLayoutParams(p);
    }
    /**
     * 接收到网络返回消息后的处理
     * 
     * @param p
     *            收到网络返回的Packet
     * @param data
     *            返回的数据
     */
    @Override
    public final void onResult(LoginPacket p, ReplyData data) {
	int requestType = config.getCommandType();
	hideProgress();
	if (data != null) {
	    String code = data.code;
	    String text = data.text;
	    String[][] rows = data.rows;
	    // With no table in the reply, the text becomes a single row produced by
	    // StringUtil.splitString on the NUL character.
	    if (rows == null) {
		rows = new String[1][];
		rows[0] = StringUtil.splitString(text, "\0");
	    }
	    hideProgress();
	    // Only request type 4137 is acted on; any other type just hides the progress dialog.
	    switch (requestType) {
	    case 4137: {
		// A code of "0000" counts as success. Any other code sends the reply text to
		// StatusHandler, which shows it in an error dialog.
		if (code.equals("0000")
			|| code.equals("0000")) {
		    if (rows != null) {
			System.out.println("info***********");
		    }
		} else {
		    Message msg = new Message();
		    msg.obj = text;
		    statusHandler.sendMessage(msg);
		}
		break;
	    }
	    }
	}
    }
    /**
     * 请求出错时隐藏进度条
     */
    @Override
    public final void onError() {
	hideProgress();
    }
    /**
     * 请求被取消时隐藏进度条，并提示网络连接失败
     */
    @Override
    public final void onCancel() {
	hideProgress();
	// Only cancellation shows the connection-failure dialog; errors and closes only hide the
	// progress dialog.
	errorHandler.sendEmptyMessage(0);
    }
    /**
     * 连接关闭时隐藏进度条
     */
    @Override
    public final void onClose() {
	hideProgress();
    }
    /**
     * 显示进度条对话框
     */
    @Override
    public final void showProgress() {
	progressDialog = ProgressDialog.show(this, "", getResString(R.string.progress_dialog_message), true, true);
    }
    /**
     * 在该方法中初始化相关的组件
     * 
     * @param savedInstanceState
     *            未使用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 从资源文件装入字符串数组
	listItems = getResStringArray(R.array.QuoteTransferHomeActivity_list_items);
	toolbarTitles = getResStringArray(R.array.toolbar_menus);
	config = AppConfig.marketData;
	showProgress = true;
	// 设定该Activity的外观，在这里是指定tradehome_menu_layout.xml为当前的视图
	this.setContentView(R.layout.tradehome_menu_layout);
	if (AppConfig.screenType.equals("HVGA")) {
	    Message msg = new Message();
	    handler.sendMessage(msg);
	}
	// 初始化标题栏的左右两侧的图标
	leftLogo = (ImageView) findViewById(R.id.backLogo);
	leftLogo.setOnTouchListener(this);
	rightLogo = (ImageView) findViewById(R.id.queryLogo);
	rightLogo.setOnTouchListener(this);
	titleView = (TextView) findViewById(R.id.TitleText);
	titleView.setText(getResString(R.string.QuoteTransferHomeActivity_title)); // 设置页面标题
	// [start]构建弹出菜单对象
	flipper = new ViewFlipper(this);
	menuContainer = new LinearLayout(this);
	menuContainer.setOrientation(LinearLayout.VERTICAL);
	menuGrid = new GridView(this);
	LayoutParams menuLp = new LayoutParams(LayoutParams.FILL_PARENT,
		LayoutParams.WRAP_CONTENT);
	menuGrid.setLayoutParams(menuLp);
	menuGrid.setSelector(R.drawable.toolbar_menu_item);
	menuGrid.setNumColumns(4);
	menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH );
	menuGrid.setVerticalSpacing(10);
	menuGrid.setHorizontalSpacing(10);
	menuGrid.setPadding(10, 10, 10, 10);
	menuGrid.setGravity(Gravity.CENTER);
	menuGrid.setAdapter(createMenuAdapter(
		getResStringArray(R.array.Trade2BankActivity_GridView_menus),
		new int[] { R.drawable.zhanghuzhenduan,
			R.drawable.licaizhongxin, R.drawable.my_space,
			R.drawable.zonghexuangu }));
	menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	menuContainer.addView(menuGrid);
	flipper.addView(menuContainer);
	flipper.setFlipInterval(60000);
	// 使用最大宽度和自适应高度
	menuPopup = new PopupWindow(flipper, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
	menuPopup.setFocusable(true);
	menuPopup.update();
	// [end]弹出菜单对象构建完毕
	// [start]构建主页面工具条
	toolbarGrid = (GridView) this.findViewById(R.id.GridView_toolbar);
	toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
	// Five columns keep the five toolbar entries on one row; position 4 is the entry
	// ToolbarItemClickListener uses to toggle menuPopup.
	toolbarGrid.setNumColumns(5);
	toolbarGrid.setGravity(Gravity.CENTER);
	toolbarGrid.setHorizontalSpacing(5);
	toolbarGrid.setAdapter(createMenuAdapter(toolbarTitles, toolbarIcons));
	toolbarGrid.setOnItemClickListener(new ToolbarItemClickListener(this));
	// [end]工具条构建完毕
	catalogList = (ListView) this.findViewById(R.id.trademenu_catalog);
	catalogList.setAdapter(buildAdapter(listItems));
	catalogList.setOnItemClickListener(this);
    }
    /**
     * 处理各个主菜单项的点击事件
     * 
     * @param list
     *            引发该事件的对象
     * @param li
     *            选中的列表项目
     * @param index
     *            选中列表项目的索引
     * @param arg3
     *            未使用
     */
    @Override
    public void onItemClick(AdapterView<?> list, View li, int index, long arg3) {
	// Cases 0 to 5 share one branch that passes the list index on as optIndex and listItems[index]
	// as the title, so the list resource and the buy/sell activity must agree on each index.
	// Indexes above 6 do nothing.
	switch (index) {
	case 0:
	case 1:
	case 2:
	case 3:
	case 4:
	case 5: {
	    Intent intent = new Intent();
	    Bundle bundle = new Bundle();
	    bundle.putInt("optIndex", index);
	    bundle.putInt("userType", TradeHomeActivity.userType);
	    bundle.putString("userName", TradeHomeActivity.userName);
	    bundle.putString("password", TradeHomeActivity.password);
	    bundle.putString("titleStr", listItems[index]);
	    intent.putExtras(bundle);
	    intent.setClass(this, QuoteTransferBuySellActivity.class);
	    startActivity(intent);
	    break;
	}
	case 6: {
	    Intent intent = new Intent();
	    Bundle bundle = new Bundle();
	    // The query screen gets a fixed index of 8, not the list position.
	    bundle.putInt("index", 8);
	    bundle.putInt("userType", TradeHomeActivity.userType);
	    bundle.putString("userName", TradeHomeActivity.userName);
	    bundle.putString("password", TradeHomeActivity.password);
	    intent.putExtras(bundle);
	    intent.setClass(this, TradeQueryResultActivity.class);
	    startActivity(intent);
	    break;
	}
	}
    }
    /**
     * Activity进入后台时，关闭进度条显示标志
     */
    @Override
    protected void onPause() {
	super.onPause();
	// onRestart runs only after the activity was stopped, so a pause without a stop leaves
	// showProgress false after resuming.
	showProgress = false;
    }
    /**
     * Activity再次切换到前台时，恢复进度条显示标志
     */
    @Override
    protected void onRestart() {
	super.onRestart();
	showProgress = true;
    }
}
