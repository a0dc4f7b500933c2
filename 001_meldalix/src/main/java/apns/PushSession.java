package apns;

import meldalix.http.NetworkCallback;

/**
 * Named request that holds a payload, forwards network callbacks to a wrapped NetworkCallback and
 * carries an active flag that ConnectionManager clears when the session is replaced.
 */
public final class PushSession implements NetworkCallback {
	private String name;
	private boolean active;
	private byte[] data;
	private NetworkCallback listener;

    public PushSession(final NetworkCallback listener, final String name, final byte[] data) {
        this.listener = listener;
        this.name = name;
        this.active = true;
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null data fails with RuntimeException before reaching the listener; with a null listener the
     * response is dropped.
     */
    public final void onResponse(final byte[] data) {
        if (data == null) {
            throw new RuntimeException("receive data is null");
        }
        if (this.listener != null) {
            this.listener.onResponse(data);
        }
    }

    /**
     * This and the next two callbacks need a non-null listener, since they call it without a
     * check.
     */
    public final void onCancel() {
       listener.onCancel();
    }
    
    public final void onTimeout() {
        listener.onTimeout();
    }
    
    public final void onError() {
        listener.onError();
    }
    
    public final byte[] getData() {
        return this.data;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void deactivate() {
        this.active = false;
    }
    
    public int type;
}
