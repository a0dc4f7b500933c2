/*
 * Callbacks the connection threads use to deliver packets, report readiness and show user
 * messages.
 */
package app.net;

public interface SocketListener {
	public void onData(byte[] data);
	public void onReady();
	public void showMessage(String msg);
}
