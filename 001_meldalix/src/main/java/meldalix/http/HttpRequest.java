/*
 * Holds one request's data, shared by its RequestThread, its watchdog TimeoutTask and its
 * RequestItem. All three read or write state to signal progress, timeout and cancellation; cancel
 * only sets the flag.
 */
package meldalix.http;

public final class HttpRequest {
    byte[] body;
    String gateway;
    RequestItem item;
    // 1 connecting, 2 reading the response, 3 timed out, 4 cancel requested, 5 failed
    int state;
    String url;
    RequestTimer watchdog;

    public HttpRequest(String urlParam, byte[] bodyParam, RequestItem itemParam, String gatewayParam) {
        this.url = urlParam;
        this.body = bodyParam;
        this.gateway = gatewayParam;
        this.item = itemParam;
        // Without a body, the URL's bytes in the platform default charset are posted.
        if (this.body == null) {
            this.body = urlParam.getBytes();
        }
    }

    protected final void cancel() {
        this.state = 4;
    }
}
