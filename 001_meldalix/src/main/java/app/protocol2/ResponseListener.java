/*
 * Callbacks from CommandClient: a parsed reply with its header, or an error, a cancellation or a
 * timeout.
 */
package app.protocol2;

public abstract interface ResponseListener
{
  public abstract void onResult(LoginPacket pureRequest, ReplyData compactBean);

  public abstract void onError();

  public abstract void onCancel();

  public abstract void onClose();
}
