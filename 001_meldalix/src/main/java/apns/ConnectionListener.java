package apns;

public interface ConnectionListener {
	/** data pushed by the server */
    void onMessage(byte data[]);

    void onClosed();
}
