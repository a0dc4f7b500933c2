/*
 * Handler owned by one BaseControl; every message it handles, whatever its contents, triggers
 * postInvalidate on that control.
 */
package app.baseclass;

import android.os.Handler;
import android.os.Message;

/**
 * 用于使控件异步刷新的控件Handler
 *
 */
final class InvalidateHandler extends Handler {

    private BaseControl owner;

    /**
     * 构造子
     *
     * @param crtl 响应消息的Control
     */
    InvalidateHandler(BaseControl crtl) {
        this.owner = crtl;
    }

    /**
     * 接受消息后， 调用手机UI线程来刷新View
     */
    @Override
    public final void handleMessage(Message msg) {
        owner.postInvalidate();
    }
}
