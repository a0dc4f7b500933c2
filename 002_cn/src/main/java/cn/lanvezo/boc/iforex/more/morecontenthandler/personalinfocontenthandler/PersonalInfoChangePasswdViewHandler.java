/*
 * Builds a change-password screen with three password boxes; each shows a grey tip until it is
 * focused and then masks its input. The confirm click checks all three entries and requires the
 * new password and its retype to match. It then opens a progress dialog and runs change_passwd on
 * a worker thread. change_passwd sends MD5 hashes of the old and new passwords to the password
 * service and returns the service's boolean result; when the service throws a Fault, it posts an
 * error toast itself. The result reaches msgHandler through the changePasswdResult field. On
 * success the handler stores the new password's hash locally and presses back, and in every case
 * it shows a success or failure toast.
 */
package cn.lanvezo.boc.iforex.more.morecontenthandler.personalinfocontenthandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.BaseActivity;
import cn.lanvezo.boc.iforex.BaseViewHandler;
import cn.lanvezo.boc.iforex.IViewHandler;
import cn.lanvezo.boc.iforex.R;
import cn.lanvezo.boc.iforex.Util;
import cn.lanvezo.boc.iforex.wsclient.ClientAdaptor;
import cn.lanvezo.boc.iforex.wsclient.OperationDataAdaptor;
import cn.lanvezo.boc.iforex.wsclient.soaphandler.ChangePasswordHandler;

import com.dranobex.boc.pojo.data.Client;
import com.dranobex.boc.pojo.data.Fault;
import com.dranobex.boc.pojo.data.OperationData;

public class PersonalInfoChangePasswdViewHandler extends BaseViewHandler implements IViewHandler {
    private LinearLayout view = null;
    private EditText original_passwd = null;
    private EditText passwd_editText = null;
    private EditText retype_passwd_editText = null;
    private ImageView confirm_image = null;
    /**
     * Holds the last Fault from change_passwd, which uses it only to build its toast.
     */
    private Fault fault = null;
    private Handler msgHandler = null;
    /**
     * Written by the worker thread before it sends CHANGE_PASSWD_MSG and read by the handler. It
     * is false after any failure or exception.
     */
    private boolean changePasswdResult = false;
    private ProgressDialog dialog = null;
    private static final int CHANGE_PASSWD_MSG = 1;

    public PersonalInfoChangePasswdViewHandler(Activity activity) {
        super(activity);
        // Bound to the looper of the thread that builds this object, which must be the UI thread
        // for the toasts and back press to work.
        msgHandler = new Handler() {
            //重写handleMessage方法,根据msg中what的值判断是否执行后续操作
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissed before the switch, so any message closes the dialog that the confirm
                // click opened.
                dialog.dismiss();
                switch (msg.what) {
                    case CHANGE_PASSWD_MSG:
                        if (changePasswdResult == true) {
                            // Stores the MD5 of the new-password box's text, the same hash that
                            // change_passwd sent as rsvd2.
                            PersonalInfoLocalDataManager.SetEncryptedPasswd(context, Util.getMD5Str(passwd_editText.getText().toString()));
                            // Back is pressed before the toast, so the toast appears over the
                            // previous screen.
                            headerTitleBackWrap.performClick();
                        }
                        if (changePasswdResult == true) {
                            Toast.makeText(PersonalInfoChangePasswdViewHandler.this.context, "修改密码成功！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(PersonalInfoChangePasswdViewHandler.this.context, "修改密码失败！", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        };

        view = (LinearLayout) inflater.inflate(R.layout.boc_reset_password_page, null);
        view.setDrawingCacheEnabled(false);
        original_passwd = (EditText) view.findViewById(R.id.boc_change_passwd_original_passwd);
        passwd_editText = (EditText) view.findViewById(R.id.boc_change_passwd_new_passwd);
        retype_passwd_editText = (EditText) view.findViewById(R.id.boc_change_passwd_retyped_passwd);
        confirm_image = (ImageView) view.findViewById(R.id.boc_change_passwd_confirm_button);
        original_passwd.setOnFocusChangeListener(edittextFocusChangeListener);
        passwd_editText.setOnFocusChangeListener(edittextFocusChangeListener);
        retype_passwd_editText.setOnFocusChangeListener(edittextFocusChangeListener);
        confirm_image.setOnClickListener(imageClickedListener);
        confirm_image.setOnTouchListener(imageTouchListener);

        refreshView();
    }

    /**
     * While a box is empty and unfocused, it shows its tip in grey with no masking; on focus the
     * tip is cleared and the text is shown in black. The first two boxes share one tip string, and
     * the retype box has its own.
     */
    private View.OnFocusChangeListener edittextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if ((v == original_passwd) && (hasFocus == true)) {
                if (original_passwd.getText().toString().equals(context.getString(R.string.boc_register_page_passwd_tip))) {
                    original_passwd.setText("");
                }
                // Masking is applied on every focus gain, even when the box already holds typed
                // text.
                original_passwd.setTransformationMethod(new PasswordTransformationMethod());
                original_passwd.setTextColor(ColorStateList.valueOf(Color.BLACK));
            } else if ((v == original_passwd) && (hasFocus == false)) {
                if (original_passwd.getText().toString().equals("")) {
                    original_passwd.setText(context.getString(R.string.boc_register_page_passwd_tip));
                    original_passwd.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
                    // Masking is removed so the tip reads as words instead of dots.
                    original_passwd.setTransformationMethod(null);
                }
            } else if ((v == passwd_editText) && (hasFocus == true)) {
                if (passwd_editText.getText().toString().equals(context.getString(R.string.boc_register_page_passwd_tip))) {
                    passwd_editText.setText("");
                }
                passwd_editText.setTransformationMethod(new PasswordTransformationMethod());
                passwd_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
            } else if ((v == passwd_editText) && (hasFocus == false)) {
                if (passwd_editText.getText().toString().equals("")) {
                    passwd_editText.setText(context.getString(R.string.boc_register_page_passwd_tip));
                    passwd_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
                    passwd_editText.setTransformationMethod(null);
                }
            } else if ((v == retype_passwd_editText) && (hasFocus == true)) {
                if (retype_passwd_editText.getText().toString().equals(context.getString(R.string.boc_register_page_retyped_passwd_tip))) {
                    retype_passwd_editText.setText("");
                    // In this box the masking is set only when the tip itself was just cleared.
                    retype_passwd_editText.setTransformationMethod(new PasswordTransformationMethod());
                }
                retype_passwd_editText.setTextColor(ColorStateList.valueOf(Color.BLACK));
            } else if ((v == retype_passwd_editText) && (hasFocus == false)) {
                if (retype_passwd_editText.getText().toString().equals("")) {
                    retype_passwd_editText.setText(context.getString(R.string.boc_register_page_retyped_passwd_tip));
                    retype_passwd_editText.setTextColor(ColorStateList.valueOf(0xFF7F7F7F));
                    retype_passwd_editText.setTransformationMethod(null);
                }
            }
        }
    };

    private View.OnClickListener imageClickedListener = new View.OnClickListener() {
        public void onClick(View v) {
            boolean parameter_check = false;

            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(original_passwd.getWindowToken(), 0);

            confirm_image.setImageResource(R.drawable.bocpressregisterok_2x);

            // The && checks short-circuit, so checking stops at the first box whose text fails
            // Util.checkPasswdWithWarning.
            if (Util.checkPasswdWithWarning(PersonalInfoChangePasswdViewHandler.this.context, original_passwd.getText().toString()) &&
                    Util.checkPasswdWithWarning(PersonalInfoChangePasswdViewHandler.this.context, passwd_editText.getText().toString()) &&
                    Util.checkPasswdWithWarning(PersonalInfoChangePasswdViewHandler.this.context, retype_passwd_editText.getText().toString())) {

                // Only the new password and its retype are compared; the old password only has to
                // pass the check.
                if (!passwd_editText.getText().toString().equals(retype_passwd_editText.getText().toString())) {
                    Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_LONG).show();
                } else {
                    parameter_check = true;

                }
            }

            if (true == parameter_check) {
                // Assigned before the thread starts, because the handler dismisses it
                // unconditionally.
                dialog = ProgressDialog.show(context, "", context.getString(R.string.loading), true);
                new Thread(new Runnable() {
                    public void run() {
                        // The worker reads the boxes when it runs, while the non-cancelable
                        // progress dialog covers the screen.
                        changePasswdResult = change_passwd(original_passwd.getText().toString(), passwd_editText.getText().toString());
                        Message msg = new Message();
                        msg.what = CHANGE_PASSWD_MSG;
                        msgHandler.sendMessage(msg);
                    }
                }).start();
            }
        }
    };

    private View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch event swaps in the pressed image. Returning false lets the click still
            // fire, and onClick then sets the normal image back.
            confirm_image.setImageResource(R.drawable.bocpressregisterokpressed_2x);
            return false;
        }
    };

    /**
     * Makes a blocking service call, so the shown code only calls it from the worker thread. Both
     * passwords are sent as MD5 hashes, with the new one in the rsvd2 field, and the result stays
     * false on any exception.
     */
    public boolean change_passwd(String original_passwd, String new_passwd) {
        Client client = ClientAdaptor.getClientInfo(context);
        client.setPasswd(Util.getMD5Str(original_passwd));
        client.setRsvd2(Util.getMD5Str(new_passwd));
        OperationData data = new OperationDataAdaptor();
        data.setApplicationId(BaseActivity.appId);

        boolean result = false;
        try {
            result = ChangePasswordHandler.changePassword(client, data);
        } catch (Exception e) {
            if (e instanceof Fault) {
                fault = (Fault) e;
                // runs on a worker thread, so the toast is posted to the UI thread
                final String errorText = "Error:" + fault.getErrCode() + " " + fault.getErrMsgCN();
                // The worker sends CHANGE_PASSWD_MSG after this post, so the queue shows this
                // error toast first and the generic failure toast after it.
                msgHandler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Other exceptions are only printed, and the user sees just the failure toast.
                e.printStackTrace();
            }
        }
        return result;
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

        headerTitleText.setText(context.getString(R.string.change_password));
    }
}
