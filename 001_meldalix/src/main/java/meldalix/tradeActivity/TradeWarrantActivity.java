/*
 * Every request follows the same steps: show a progress dialog, set querying, reset the shared
 * tradeApi client, and send with the activity itself as the listener. onResult then takes the
 * command type from the client and closes the dialog only for the kind of request that opened it.
 * It passes results on either by posting to dataHandler, with the rows kept in resultRows, or by
 * posting the reply text to messageHandler. onCreate reads the login values, builds marketNames,
 * and wires the form, the popup menu and the toolbar.
 */
package meldalix.tradeActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.MessageListener;
import app.viewActivity.R;
import app.protocol2.ResponseListener;
import app.protocol2.LoginPacket;
import app.protocol2.ReplyData;
import app.protocol2.CommandClient;
import app.util.StringUtil;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Order form for one stock code. A code is first queried to fill stockInfoMap, then the form
 * fields are sent as an order. Service replies come in through onResult and are passed to
 * the UI through Handler messages.
 */
public class TradeWarrantActivity extends GtActivity implements ResponseListener, MessageListener, View.OnClickListener {
    /**
     * Login values copied from the intent extras in onCreate; without extras they stay 0 and null.
     * queryStock sends all three, and submitOrder sends only the password.
     */
    int userType;
    String userName;
    String password;

    private Button allCountButton;
    TextView nameTextView;
    EditText codeEditText;
    EditText trustPriceEditText;
    EditText trustCountEditText;
    TextView buyCountTextView;
    /**
     * Filled by loadMarketMap with key-to-value pairs; submitOrder looks up the stock's market
     * type in it. 225 is only the initial capacity.
     */
    Hashtable marketNames = new Hashtable(225);
    LinearLayout tradeBuySellLayout;
    /**
     * Shared client taken from AppConfig.marketData. Each request resets it first, and onDestroy
     * resets it once more and drops the reference.
     */
    CommandClient tradeApi;

    /**
     * True after queryStock and false after submitOrder; onResult hides the progress dialog only
     * when the reply type matches this flag.
     */
    boolean querying = false;
    String[][] resultRows = null;
    /**
     * Set in onCreate and cleared in onPause; RefreshHandler hides progress only while it is true.
     */
    boolean visible = true;
    PopupWindow menuPopup;
    private ViewFlipper viewFlipper;
    private GridView menuGrid;
    GridView toolbarGrid;
    private LinearLayout gridContainer;
    private String[] toolbarMenus;
    private int[] toolbarIcons = new int[] {
        R.drawable.home, R.drawable.zixuan, R.drawable.info, R.drawable.trade, R.drawable.more};
    String orderText = "";

    private String[] menuLabels = null;

    private String initialCode = "";

    /** Requests the data of the given stock code. */
    static void queryStock(TradeWarrantActivity activity, String code) {
        // Setting querying before sending makes the 4108/4109 reply close this dialog, and passing
        // the activity as the listener routes the reply to onResult.
        activity.showProgress();
        activity.querying = true;
        activity.tradeApi.reset();
        activity.tradeApi.sendAccountInfo(activity.userType, activity.userName, activity.password, code, "", "", "",
                activity);
    }

    /**
     * Posts an obj of "clean" so WarrantDataHandler can tell it apart from the empty message
     * onResult posts when new rows arrive.
     */
    private void clearResults() {
        resultRows = null;
        Message message = new Message();
        message.obj = "clean";
        dataHandler.sendMessage(message);
    }

    private void loadMarketMap() {
        // Example: with accountDataA {{a, K1, K2}, {b, v1, v2}}, row 0 maps K1 and K2 to "" and
        // records them in order, then row 1 maps K1 to v1 and K2 to v2. Column 0 is skipped in
        // every row, later rows overwrite earlier ones, and a null accountDataA leaves the map
        // empty.
        Vector marketIds = new Vector();
        if (TradeHomeActivity.accountDataA != null) {
            String[][] accountData = TradeHomeActivity.accountDataA;
            for (int row = 0; row < accountData.length; row++) {
                String[] values = accountData[row];
                for (int col = 0; col < values.length; col++) {
                    if (col <= 0) {
                        continue;
                    }
                    // the first row holds the keys, the following rows their values
                    if (row <= 0) {
                        marketNames.put(values[col], "");
                        marketIds.addElement(values[col]);
                    } else {
                        // col - 1 indexes the keys taken from row 0, so no later row may be longer
                        // than the first.
                        marketNames.put(marketIds.elementAt((col - 1)), values[col]);
                    }
                }
            }
        }
    }

    /** Sends the order entered in the form. */
    static void submitOrder(TradeWarrantActivity activity) {
        activity.showProgress();
        // With querying false, only the 4110 reply closes this progress dialog.
        activity.querying = false;
        activity.tradeApi.reset();
        try {
            CommandClient service = activity.tradeApi;
            String marketIdText = (String) activity.stockInfoMap.get(GtActivity
                    .getResString(R.string.tradeinfo_marketid));
            // A missing or blank market id becomes 0. A non-numeric one makes parseInt throw; the
            // catch below prints the exception and nothing is sent.
            int marketId = marketIdText != null && marketIdText.trim().length() > 0 ? Integer.parseInt(marketIdText)
                    : 0;
            String marketType = (String) activity.stockInfoMap.get(GtActivity
                    .getResString(R.string.tradeinfo_market_type));
            // The market type is translated to the value loadMarketMap stored for it, or "" when
            // the stock has no type. Code, count and price are sent as typed, and the other fields
            // are fixed literals.
            service.sendLoginCheck(marketId, marketType != null ? (String) activity.marketNames.get(marketType) : "",
                    activity.password, activity.codeEditText.getText().toString(), "2",
                    activity.trustCountEditText.getText().toString(),
                    activity.trustPriceEditText.getText().toString(), "0", "", "", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler refreshHandler = new RefreshHandler(this);

    @Override
    final protected void onRefresh() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.MyTitleLayout);
        ViewGroup.LayoutParams parms = linearLayout.getLayoutParams();
        parms.height = 30;
        linearLayout.setLayoutParams(parms);
    }

    private Handler messageHandler = new TradeWarrantMessageHandler(this);
    /**
     * Stock details keyed by resource strings; onClick and submitOrder read the code, name, market
     * id and market type from it.
     */
    Hashtable stockInfoMap = new Hashtable(225);
    Vector records = new Vector();
    private Handler dataHandler = new WarrantDataHandler(this);
    private TextWatcher codeWatcher = new WarrantCodeTextWatcher(this);

    @Override
    public final void onResult(LoginPacket request, ReplyData response) {
        try {
            int commandId = tradeApi.getCommandType();
            String code;
            String reason;
            String[][] rows;
            String hint;
            Message message;
            if (null != response) {
                code = response.code;
                reason = response.text;
                rows = response.rows;
                // When the reply has no table rows, the reply text is split at NUL characters into
                // a single row, so rows is never null past this point.
                if (rows == null) {
                    rows = new String[][] {
                            StringUtil.splitString(reason, "\0")
                    };
                }

                // 4108 and 4109 take the row path and 4110 takes the message path; any other
                // command type is ignored.
                switch (commandId) {
                    case 4108:
                    case 4109:
                        // The dialog is closed here only if queryStock opened it.
                        if (querying) {
                            hideProgress();
                        }
                        if (code.equals("0000") || code.equals("0000")) {
                            if (null != rows) {
                                resultRows = rows;
                                Message msg = new Message();
                                // The message's obj is left null, which marks it as new data
                                // rather than the "clean" message from clearResults.
                                dataHandler.sendMessage(msg);
                            }
                        } else {

                            // On failure the client is reset and resultRows cleared before the
                            // reply text is shown, so rows from an earlier query are not kept.
                            tradeApi.reset();
                            clearResults();
                            hint = reason;
                            // 显示消息
                            message = new Message();
                            message.obj = hint;
                            messageHandler.sendMessage(message);
                        }
                        break;

                    case 4110:
                        if (!querying) {
                            hideProgress();
                        }

                        if (code.equals("0000") || code.equals("0000")) {
                            // A successful order clears the stored rows and then shows the reply
                            // text.
                            clearResults();
                            if (null != rows) {
                                hint = (reason);
                                // 显示消息
                                message = new Message();
                                message.obj = hint;
                                messageHandler.sendMessage(message);
                            }
                        } else {
                            hint = reason;
                            // 显示消息
                            message = new Message();
                            message.obj = hint;
                            messageHandler.sendMessage(message);
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while handling the reply, such as a null code, is printed and the
            // reply is dropped.
            e.printStackTrace();
        }

    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onMessage(int id, Object info) {

    }

    private Handler connectFailHandler = new WarrantConnectFailHandler(this);

    @Override
    public final void onError() {
        // Hides the dialog first, then posts message 0 to connectFailHandler.
        hideProgress();
        connectFailHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onCancel() {
        hideProgress();
    }

    @Override
    final public void showProgress() {
        // Opens an indeterminate dialog with an empty title that the user can cancel, and stores
        // it in progressDialog; each call replaces the previous reference.
        progressDialog = ProgressDialog.show(this, "", GtActivity
                .getResString(R.string.progress_dialog_message), true, true);

    }

    @Override
    public void onClick(View view) {
        // The checks run in order and stop at the first failure: a stock code must be in
        // stockInfoMap (prompt 0), then the count must not be blank (prompt 1). Prompts 2 to 5
        // label the dialog lines and prompt 6 is its title, so the array needs at least seven
        // entries.
        if (view.getId() == R.id.confirm) {
            String[] promptMessages = getResStringArray(R.array.TradeWarrantActivity_prompt_messages);
            StringBuffer message = new StringBuffer();
            String accountCode = (String) stockInfoMap.get(getResString(R.string.stockcode));
            if (accountCode == null || accountCode.trim().length() <= 0) {
                showErrorDialog(promptMessages[0]);
                return;
            }
            String trustPrice = trustPriceEditText.getText().toString();

            String trustCount = trustCountEditText.getText().toString();
            if (trustCount == null || trustCount.trim().length() <= 0) {
                showErrorDialog(promptMessages[1]);
                return;
            }

            String buyAll = "";
            // A missing stock name is shown as an empty value rather than "null".
            buyAll = (String) stockInfoMap.get(getResString(R.string.stockname));
            if (buyAll == null) {
                buyAll = "";
            }

            // 确认对话框
            message = message.append(promptMessages[2] + accountCode + "\n");
            message = message.append(promptMessages[3] + buyAll + "\n");
            message = message.append(promptMessages[4] + trustPrice + "\n");
            message = message.append(promptMessages[5] + trustCount + "\n");

            String title = promptMessages[6];
            String msg = message.toString();
            // Nothing is sent here; the positive button's WarrantConfirmListener and the negative
            // button's WarrantCancelClickListener decide what happens next.
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(getResString(R.string.btn_confirm),
                            new WarrantConfirmListener(this))
                    .setNegativeButton(getResString(R.string.btn_cancel),
                            new WarrantCancelClickListener(this)).show();
        }

        if (view.getId() == R.id.reset) {
            clearResults();
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        // toolbarMenus must be loaded before createMenuAdapter uses it at the end of onCreate.
        toolbarMenus = getResStringArray(R.array.toolbar_menus);

        tradeApi = AppConfig.marketData;
        visible = true;
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.trade_warrant_layout);

        if (AppConfig.screenType.equals("HVGA")) {
            Message message = new Message();
            handler.sendMessage(message);
        }
        tradeBuySellLayout = (LinearLayout) findViewById(R.id.TradeBuySell);

        Bundle param = getIntent().getExtras();
        String titleString = "";
        initialCode = "";
        if (param != null) {
            userType = param.getInt("userType");
            userName = param.getString("userName");
            password = param.getString("password");
            titleString = param.getString("titleStr");
        }
        loadMarketMap();

        Button confirmRegisterButton = (Button) findViewById(R.id.confirm);
        confirmRegisterButton.setOnClickListener(this);

        Button resetButton = (Button) findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        nameTextView = (TextView) findViewById(R.id.nameTextView);
        trustPriceEditText = (EditText) findViewById(R.id.trustPriceEditText);
        trustCountEditText = (EditText) findViewById(R.id.trustCountEditText);
        buyCountTextView = (TextView) findViewById(R.id.buyCountTextView);

        codeEditText = (EditText) findViewById(R.id.codeEditText);
        InputFilter[] typeFilters = new InputFilter[1];
        // Stock codes are limited to six characters; the filter cuts longer input before
        // codeWatcher sees the text.
        typeFilters[0] = new InputFilter.LengthFilter(6);
        codeEditText.setFilters(typeFilters);
        codeEditText.addTextChangedListener(codeWatcher);
        if ((initialCode.length() > 0)) {
            codeEditText.setText(initialCode);
        }
        allCountButton = (Button) findViewById(R.id.allCount);
        allCountButton.setOnClickListener(new WarrantFillPriceClickListener(
                this));

        InputFilter[] trustPriceFilters = new InputFilter[1];
        trustPriceFilters[0] = new InputFilter.LengthFilter(9);
        trustPriceEditText.setFilters(trustPriceFilters);

        InputFilter[] trustCountFilters = new InputFilter[1];
        trustCountFilters[0] = new InputFilter.LengthFilter(9);
        trustCountEditText.setFilters(trustCountFilters);

        leftLogo = (ImageView) findViewById(R.id.backLogo);
        leftLogo.setOnTouchListener(this);

        rightLogo = (ImageView) findViewById(R.id.queryLogo);
        rightLogo.setOnTouchListener(this);

        titleView = (TextView) findViewById(R.id.TitleText);
        titleView.setText(titleString);

        viewFlipper = new ViewFlipper(this);

        gridContainer = new LinearLayout(this);
        gridContainer.setOrientation(LinearLayout.VERTICAL);

        menuGrid = new GridView(this);
        menuGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menuGrid.setSelector(R.drawable.toolbar_menu_item);
        menuGrid.setNumColumns(4); // 设置每行列数
        menuGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        menuGrid.setVerticalSpacing(10);
        menuGrid.setHorizontalSpacing(10);
        menuGrid.setPadding(10, 10, 10, 10);
        menuGrid.setGravity(Gravity.CENTER);

        String[] popupLabels = getResStringArray(R.array.Trade2BankActivity_GridView_menus);
        int[] popupIcons = {
                R.drawable.zhanghuzhenduan, R.drawable.licaizhongxin, R.drawable.my_space,
                R.drawable.zonghexuangu
        };

        ListAdapter adapter = createMenuAdapter(popupLabels, popupIcons);

        menuGrid.setAdapter(adapter);

        menuGrid.setOnItemClickListener(new WarrantPopupClickListener(this));

        gridContainer.addView(menuGrid);

        viewFlipper.addView(gridContainer);
        viewFlipper.setFlipInterval(60000);

        // The popup spans the full width, and its height wraps the grid. setFocusable lets it take
        // key input such as Back.
        menuPopup = new PopupWindow(viewFlipper, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_bg));

        menuPopup.setFocusable(true);
        menuPopup.update();

        // toolbar
        toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
        toolbarGrid.setBackgroundResource(R.drawable.bottom_bg);

        toolbarGrid.setNumColumns(5); // 设置每行列数
        toolbarGrid.setGravity(Gravity.CENTER);// 位置居中
        toolbarGrid.setHorizontalSpacing(5); // 水平间隔

        // 生成列表项的adapter
        ListAdapter toolbarAdapter = createMenuAdapter(toolbarMenus, toolbarIcons);

        // 为GridView设置adapter
        toolbarGrid.setAdapter(toolbarAdapter);
        // Toolbar taps go to WarrantMenuClickListener, and popup taps go to the
        // WarrantPopupClickListener set above.
        toolbarGrid.setOnItemClickListener(new WarrantMenuClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset must run before the field is nulled, since the client cannot be reached through
        // this activity afterwards.
        tradeApi.reset();
        tradeApi = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing visible stops RefreshHandler from hiding the progress dialog while the screen
        // is paused.
        visible = false;
    }

}
