/*
 * Outcome hooks that RequestItem calls when a request succeeds, fails, times out or is cancelled.
 */
package meldalix.http;

public interface NetworkCallback {
    void onCancel();

    void onError();

    void onResponse(byte[] data);

    void onTimeout();
}
