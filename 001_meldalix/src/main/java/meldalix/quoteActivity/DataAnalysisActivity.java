/*
 * Screen that lists catalog entries from the quote engine and lets the user drill down through
 * them. onCreate builds the list, a popup menu and a bottom toolbar, and then requestData asks
 * QuoteDataEngine for the catalog with this activity as the callback. onResult stores a
 * PacketItemList and posts an empty message to updateHandler, while errors go to textHandler.
 * filterNames picks the entries whose stockType equals an id and makes them the current items.
 * Tapping an entry either opens SelectStockModelActivity or descends to the entries keyed by its
 * marketId, pushing the parent type and title so Back can climb out again.
 */
package meldalix.quoteActivity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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
import app.baseclass.ResultCallback;

import app.viewActivity.R;

import app.protocol.QuoteDataEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

public class DataAnalysisActivity extends GtActivity implements AdapterView.OnItemClickListener, ResultCallback {
	/**
	 * Set only by markActionTriggered among the methods shown here.
	 */
	boolean actionTriggered = false;
    private LinearLayout menuLayout;
    PopupWindow menuPopup;
    private String[] toolbarMenus;
    GridView toolbarGrid;
    private ViewFlipper menuFlipper;
    private GridView menuGrid;
    private PacketItemList catalog;
    /**
     * Entries currently listed, in row order. onItemClick indexes this by the tapped row's
     * position.
     */
    private Vector items;
    ListView catalogList;
    /**
     * Type id read from the indexID extra in onCreate, which refreshCatalog filters by.
     */
    Short selectedIndex;
    /**
     * True between onResume and onPause, and false after onPause.
     */
    boolean visible = true;
    private int[] toolbarIcons = new int[]{R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more};
    /**
     * stockType of each level that was left by drilling down. Back pops one entry to show that
     * level again.
     */
    private Stack parentIds = new Stack();
    /**
     * Titles pushed and popped in step with parentIds, so the two stacks always have the same
     * depth.
     */
    private Stack previousTitles = new Stack();
    private Handler updateHandler = new DataAnalysisRefreshHandler(this);
    private Handler textHandler = new DataAnalysisHandler(this);

    /**
     * Wraps each string in a one-key map under itemText so that SimpleAdapter binds it to
     * item_text in the item_list layout.
     */
    private SimpleAdapter createAdapter(String[] objects) {
        ArrayList data = new ArrayList();
        for (String text : objects) {
            HashMap map = new HashMap();
            map.put("itemText", text);
            data.add(map);
        }
        return new SimpleAdapter(this, data, R.layout.item_list, new String[]{"itemText"}, new int[]{R.id.item_text});
    }

    /**
     * Shows the entries of type id. When none match, both the list and items are left as they
     * were.
     */
    private void showCatalog(short id) {
        String[] names = filterNames(id);
        if (names != null) {
            this.catalogList.setAdapter(createAdapter(names));
            this.catalogList.postInvalidate();
        }
    }

    /**
     * The catalog is requested only while none is stored. Once onResult has kept a PacketItemList,
     * later calls such as onLoaded's do nothing. resendAll runs first, and then two fresh ids from
     * nextId are sent as one pair.
     */
    private void requestData() {
        if (this.catalog == null) {
            showProgress();
            QuoteDataEngine.getInstance().resendAll();
            short id1 = QuoteDataEngine.getInstance().nextId();
            short id2 = QuoteDataEngine.getInstance().nextId();
            QuoteDataEngine.getInstance().sendRequestPair(this, id1, id2);
        }
    }

    // Shows the catalog entries of the index the activity was opened with.
    static void refreshCatalog(DataAnalysisActivity activity) {
        String[] names = activity.filterNames(activity.selectedIndex.shortValue());
        if (names != null) {
            activity.catalogList.setAdapter(activity.createAdapter(names));
            activity.catalogList.postInvalidate();
        }
    }

    /**
     * Linear scan of the first catalog.count items. It returns null when no catalog has arrived or
     * nothing matches, and then items is not touched. Otherwise, for example with three matches,
     * items becomes those three entries and the result holds their stockCodes at indices 0 to 2.
     */
    final String[] filterNames(short type) {
        if (this.catalog == null) {
            return null;
        }
        Vector found = new Vector();
        for (int i = 0; i < this.catalog.count; i++) {
            if (type == this.catalog.items[i].stockType) {
                found.add(this.catalog.items[i]);
            }
        }
        if (found.size() <= 0) {
            return null;
        }
        // items is replaced only on success, which keeps onItemClick's positions aligned with the
        // adapter built from the returned names.
        this.items = found;
        String[] names = new String[this.items.size()];
        for (int j = 0; j < names.length; j++) {
            names[j] = ((StockEntry) this.items.elementAt(j)).stockCode;
        }
        return names;
    }

    static void markActionTriggered(DataAnalysisActivity activity) {
        activity.actionTriggered = true;
    }

    @Override
    protected final void onRefresh() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The title bar's height is fixed at 30 pixels.
        params.height = 30;
        layout.setLayoutParams(params);
    }

    @Override
    public final void onResult(int msgID, Object lResult) {
        // Only a PacketItemList replaces the catalog, but the update message is sent for any
        // result.
        if (lResult instanceof PacketItemList) {
            this.catalog = (PacketItemList) lResult;
        }
        Message msg = new Message();
        this.updateHandler.sendMessage(msg);
    }

    @Override
    public final void onError(String errorMsg) {
        Message msg = new Message();
        // The error text travels in obj so that textHandler receives it on its own thread.
        msg.obj = errorMsg;
        this.textHandler.sendMessage(msg);
    }

    @Override
    public final void onLoaded() {
        requestData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.visible = true;
        setContentView(R.layout.data_analysis_layout);
        this.toolbarMenus = GtActivity.getResStringArray(R.array.toolbar_menus);
        this.items = new Vector();
        this.catalogList = (ListView) findViewById(R.id.ListView_catalog);
        this.catalogList.setOnItemClickListener(this);
        // getExtras() is used without a check, so the starting intent must carry an indexID short.
        // It is autoboxed into selectedIndex.
        this.selectedIndex = getIntent().getExtras().getShort("indexID");
        if (AppConfig.screenType.equals("HVGA")) {
            Message msg = new Message();
            // On HVGA screens, an empty message is sent to the inherited handler.
            this.handler.sendMessage(msg);
        }
        this.leftLogo = (ImageView) findViewById(R.id.backLogo);
        this.leftLogo.setOnTouchListener(this);
        this.rightLogo = (ImageView) findViewById(R.id.queryLogo);
        this.rightLogo.setOnTouchListener(this);
        this.titleView = (TextView) findViewById(R.id.TitleText);
        this.titleView.setText(GtActivity.getResString(R.string.DataAnalysisActivity_title));
        this.menuFlipper = new ViewFlipper(this);
        this.menuLayout = new LinearLayout(this);
        this.menuLayout.setOrientation(LinearLayout.VERTICAL);
        this.menuGrid = new GridView(this);
        this.menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.menuGrid.setSelector(R.drawable.toolbar_menu_item);
        this.menuGrid.setNumColumns(4);
        this.menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        this.menuGrid.setVerticalSpacing(10);
        this.menuGrid.setHorizontalSpacing(10);
        this.menuGrid.setPadding(10, 10, 10, 10);
        this.menuGrid.setGravity(Gravity.CENTER);
        this.menuGrid.setAdapter(createMenuAdapter(GtActivity.getResStringArray(R.array.DataAnalysisActivity_GridView_menu), new int[]{R.drawable.zhanghuzhenduan, R.drawable.service_center, R.drawable.my_space, R.drawable.zonghexuangu}));
        this.menuGrid.setOnItemClickListener(new DataAnalysisItemClickListener(this));
        this.menuLayout.addView(this.menuGrid);
        this.menuFlipper.addView(this.menuLayout);
        // The flipper holds only the menu layout. Its interval is 60000 ms, which is one minute.
        this.menuFlipper.setFlipInterval(60000);
        this.menuPopup = new PopupWindow(this.menuFlipper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));
        this.menuPopup.setFocusable(true);
        this.menuPopup.update();
        this.toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        this.toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);
        // Five columns, one for each of the five icons in toolbarIcons.
        this.toolbarGrid.setNumColumns(5);
        this.toolbarGrid.setGravity(Gravity.CENTER);
        this.toolbarGrid.setHorizontalSpacing(5);
        this.toolbarGrid.setAdapter(createMenuAdapter(this.toolbarMenus, this.toolbarIcons));
        this.toolbarGrid.setOnItemClickListener(new DataAnalysisMenuClickListener(this));
        // Requests the catalog at once. A later onLoaded calls requestData again, which is skipped
        // if a catalog has been stored by then.
        requestData();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // Taps on rows past items are ignored. Any exception raised while handling the tap is
            // printed and swallowed.
            if (position < this.items.size()) {
                // An entry flagged selected does not drill down. Its marketId is passed as modelID
                // to SelectStockModelActivity instead.
                if (((StockEntry) this.items.elementAt(position)).selected) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putShort("modelID", ((StockEntry) this.items.elementAt(position)).marketId);
                    intent.putExtras(bundle);
                    intent.setClass(this, SelectStockModelActivity.class);
                    startActivity(intent);
                    return;
                }
                StockEntry entry = (StockEntry) this.items.elementAt(position);
                // When children exist, this check already replaces items with them. showCatalog
                // then filters again and builds the matching adapter.
                if (filterNames(entry.marketId) == null) {
                    return;
                }
                // The entry's own stockType is the type of the level being left, and it is pushed
                // with the current title so Back can restore both.
                this.parentIds.push(entry.stockType);
                this.previousTitles.push(this.titleView.getText().toString());
                this.titleView.setText(entry.stockCode);
                showCatalog(entry.marketId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With no level to climb, Back goes to the default handling.
        if (this.parentIds.isEmpty()) {
            return super.onKeyDown(keyCode, event);
        }
        if (!this.previousTitles.isEmpty()) {
            this.titleView.setText((CharSequence) this.previousTitles.pop());
        }
        // Back pops one level: the title and parent type come off their stacks together, and the
        // list shows that type again.
        showCatalog(((Short) this.parentIds.pop()).shortValue());
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.visible = true;
    }
}
