/*
 * Callback taking an integer message id and an untyped payload.
 */
package app.baseclass;

/**
 * 控件内消息回调接口
 *
 */
public interface MessageListener {
    void onMessage(int id, Object info);
}
