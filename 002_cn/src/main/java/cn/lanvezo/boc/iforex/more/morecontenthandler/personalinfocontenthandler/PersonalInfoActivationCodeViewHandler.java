/*
 * Builds a VIP activation-code screen with an input box that shows a grey tip, a confirm image and
 * a scrollable instruction text. prepareView and the confirm click each open a progress dialog and
 * start a worker thread that calls a SOAP handler. The thread stores its result in a field
 * (promptMsg, userInfo or fault) and then sends a message to msgHandler, which dismisses the
 * dialog and updates the views on the handler's thread. A successful activation shows a dialog
 * whose confirm button presses the header back control once or twice, depending on the hosting
 * activity; a failure shows a toast with the fault's code and Chinese message.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.BocApplication;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.alipay.BaseHelper;
import cn.lanvezo.boc.iforex.media.MediaActivity;
import cn.lanvezo.boc.iforex.more.MoreActivity;
import cn.lanvezo.boc.iforex.news.NewsActivity;
import cn.lanvezo.boc.iforex.opinion.OpinionActivity;
import cn.lanvezo.boc.iforex.quote.QuoteActivity;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.ActivateCodeHandler;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.GetPromptMsgHandler;

import com.baidu.mobstat.StatService;
import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;
import com.dranobex.boc.pojo.data.UserInfo;

public class PersonalInfoActivationCodeViewHandler extends BaseViewHandler implements IViewHandler, IPrepareViewHandler {
    private LinearLayout view = null;
    private EditText activationCode_editText = null;
    private ImageView activate_image = null;
    private TextView textViewVipActivateCodeMsg = null;
    /**
     * Result of the last activation call. It is null whenever the call failed or threw, and the
     * handler treats null as failure.
     */
    private UserInfo userInfo;
    /**
     * Instruction text fetched by prepareView. It stays null if the fetch throws, and setContent
     * then shows an empty string.
     */
    private String promptMsg;
    /**
     * Set by activateCode when the service throws a Fault. The ACTIVATION_MSG branch reads it and
     * clears it.
     */
    private Fault fault;
    /**
     * Shared by both background flows. Each flow creates a new dialog before starting its thread,
     * and the handler dismisses it when the thread's message arrives.
     */
    private ProgressDialog dialog;
    private Handler msgHandler = null;
    private static final int SET_MSG_TEXT_MSG = 1;
    private static final int ACTIVATION_MSG = 2;

    private static final String TAG = "PersonalInfoActivationCodeViewHandler";

    public PersonalInfoActivationCodeViewHandler(Activity activity) {
        super(activity);
        // Created with no Looper argument, so it is bound to the thread that runs this
        // constructor. The constructor has to run on the UI thread for handleMessage to be allowed
        // to change views.
        msgHandler = new Handler() {
            //重写handleMessage方法,根据msg中what的值判断是否执行后续操作
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SET_MSG_TEXT_MSG:
                        // The prepareView worker sends this message on both its success and its
                        // exception path, so the loading dialog is closed either way.
                        dialog.dismiss();
                        setContent();
                        break;
                    case ACTIVATION_MSG:
                        dialog.dismiss();
                        // A non-null userInfo is the only success signal, since activateCode
                        // returns null on any exception.
                        if (userInfo != null) {
                            DialogInterface.OnClickListener confirmClick = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Presses back once from News, Opinion and Media and twice
                                    // from More and Quote. From any other activity type it does
                                    // nothing.
                                    if (PersonalInfoActivationCodeViewHandler.this.context instanceof NewsActivity) {
                                        headerTitleBackWrap.performClick();
                                    } else if (PersonalInfoActivationCodeViewHandler.this.context instanceof MoreActivity) {
                                        headerTitleBackWrap.performClick();
                                        headerTitleBackWrap.performClick();
                                    } else if (PersonalInfoActivationCodeViewHandler.this.context instanceof QuoteActivity) {
                                        headerTitleBackWrap.performClick();
                                        headerTitleBackWrap.performClick();
                                    } else if (PersonalInfoActivationCodeViewHandler.this.context instanceof OpinionActivity) {
                                        headerTitleBackWrap.performClick();
                                    } else if (PersonalInfoActivationCodeViewHandler.this.context instanceof MediaActivity) {
                                        headerTitleBackWrap.performClick();
                                    }
                                }
                            };
                            BaseHelper.showDialogModule(context, context.getString(R.string.reminding),
                                    context.getString(R.string.boc_vip_activate_success), R.drawable.infoicon, confirmClick);
                        } else {
                            if (fault != null) {
                                Toast.makeText(PersonalInfoActivationCodeViewHandler.this.context, "错误：" + fault.getErrCode() + " " + fault.getErrMsgCN(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(PersonalInfoActivationCodeViewHandler.this.context, "错误：", Toast.LENGTH_LONG).show();
                            }
                            // Cleared so that a later failure without a Fault does not show this
                            // fault's details again.
                            fault = null;
                        }
                        break;
                }

            }
        };

        // Inflated with a null parent; getView hands this view to the host, which attaches it.
        view = (LinearLayout) inflater.inflate(R.layout.boc_auth_code, null);
        view.setDrawingCacheEnabled(false);
        activationCode_editText = (EditText) view.findViewById(R.id.boc_activate_code);
        activate_image = (ImageView) view.findViewById(R.id.boc_activation_affirm_button);
        textViewVipActivateCodeMsg = (TextView) view.findViewById(R.id.boc_vip_code_prompt_msg);
        activationCode_editText.setOnFocusChangeListener(edittextFocusChangeListener);
        activate_image.setOnClickListener(imageClickedListener);
        // The touch listener swaps in the pressed image, and the click listener then sets the
        // normal image back.
        activate_image.setOnTouchListener(imageTouchListener);

        refreshView();
    }

    /**
     * Keeps a placeholder in the box. On focus the tip text is removed and the text turns black;
     * on losing focus an empty box gets the tip back in grey.
     */
    private View.OnFocusChangeListener edittextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if ((v == activationCode_editText) && (hasFocus == true)) {
                // Only text exactly equal to the tip is cleared, so anything the user typed is
                // kept.
                if (activationCode_editText.getText().toString().equals(context.getString(R.string.boc_activation_code_tip))) {
                    activationCode_editText.setText("");
                }
                activationCode_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
            } else if ((v == activationCode_editText) && (hasFocus == false)) {
                // The tip is restored only when the box was left empty.
                if (activationCode_editText.getText().toString().equals("")) {
                    activationCode_editText.setText(context.getString(R.string.boc_activation_code_tip));
                    activationCode_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
                }
            }
        }
    };

    private View.OnClickListener imageClickedListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Hides the soft keyboard before the progress dialog covers the screen.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activationCode_editText.getWindowToken(), 0);

            activate_image.setImageResource(R.drawable.bocpressactivate);

            // Must be assigned before the thread starts, because the handler dismisses this dialog
            // when ACTIVATION_MSG arrives.
            dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
            new Thread() {
                public void run() {
                    // The blocking call runs off the UI thread. Its result is handed over through
                    // the userInfo field, which is written before the message is sent so the
                    // handler reads the new value.
                    userInfo = activateCode();
                    Message msg = new Message();
                    msg.what = ACTIVATION_MSG;
                    msgHandler.sendEmptyMessage(ACTIVATION_MSG);
                }
            }.start();

            // Records a Baidu Mobile Statistics event only when the app-wide flag is set. It runs
            // right after the thread starts and does not wait for the result.
            if (BocApplication.BaiDuTongJi_Flag == true) {
                StatService.onEvent(context, "AccountManage", "boc_vip_active_click");
            }
        }
    };

    private View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == activate_image) {
                activate_image.setImageResource(R.drawable.bocpressactivate_pressed);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        }
    };

    /**
     * Runs on the worker thread. It sends the typed code in the client's rsvd2 field, together
     * with the app id, and returns the service's UserInfo. A Fault is kept in the fault field for
     * the handler, and any other exception is only printed; in both cases the method returns null.
     */
    private UserInfo activateCode() {
        UserInfo userInfo = null;
        try {
            Client client = ClientAdaptor.getClientInfo(context);
            client.setRsvd2(activationCode_editText.getText().toString());

            OperationData data = new OperationDataAdaptor();
            data.setApplicationId(BaseActivity.appId);
            userInfo = ActivateCodeHandler.activateCode(client, data);
        } catch (Exception e) {
            if (e instanceof Fault) {
                fault = (Fault) e;
            } else {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    private void setContent() {
        // Strips carriage returns, so "line1\r\nline2" becomes "line1\nline2". A null message is
        // shown as an empty string.
        textViewVipActivateCodeMsg.setText(promptMsg == null ? "" : promptMsg.replace("\r", ""));
        // Lets the TextView scroll its own text when the text is taller than the view.
        textViewVipActivateCodeMsg.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void refreshView() {
        // Asks the base class to show the footer menu and the back control on this screen, then
        // sets the header title.
        View[] viewToShow = {footerMenu, headerTitleBackWrap};
        setViews(viewToShow);

        headerTitleText.setText(context.getString(R.string.boc_vip_service));
    }

    @Override
    public void prepareView() {

        // The constructor does not fetch the instruction text, so this method has to be called to
        // fill it.
        dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
        new Thread() {
            public void run() {
                try {
                    Client client = ClientAdaptor.getClientInfo(context);

                    OperationData operationData = new OperationDataAdaptor();
                    operationData.setApplicationId(BaseActivity.appId);
                    // This key selects which prompt message the service returns.
                    operationData.setRsvdStr1("boc_prompt_msg_boc_vip_present_instruction");

                    promptMsg = GetPromptMsgHandler.getPromptMsg(client, operationData);

                    Message msg = new Message();
                    msg.what = SET_MSG_TEXT_MSG;
                    msgHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the same message is still sent, so the dialog closes and the text
                    // shows whatever promptMsg already held (empty if it was never set).
                    msgHandler.sendEmptyMessage(SET_MSG_TEXT_MSG);
                }
            }
        }.start();
    }
}
