/*
 * Ties a request id and its callback to one HttpRequest. start runs it on a new RequestThread,
 * which later calls deliver, fail, timeout or abort. Each of those four invokes one callback and
 * removes the id from RequestSender's table. cancel only flags the request for the thread to
 * notice.
 */
package meldalix.http;

public final class RequestItem {
    private NetworkCallback callback;
    private int id;
    private HttpRequest request;

    protected RequestItem(int idParam, String urlParam, byte[] postParam, NetworkCallback call, String gateway) {
        this.id = idParam;
        this.callback = call;
        this.request = new HttpRequest(urlParam, postParam, this, gateway);
    }

    public final void start() {
        RequestThread rthread = new RequestThread(this.request);
        rthread.start();
    }

    public final void deliver(byte[] result) {
        if (result != null) {
            this.callback.onResponse(result);
        } else {
            this.callback.onError();
        }
        RequestSender.remove(this.id);
    }

    public final void cancel() {
        this.request.cancel();
    }

    public final void fail() {
        this.callback.onError();
        RequestSender.remove(this.id);
    }

    public final void timeout() {
        this.callback.onTimeout();
        RequestSender.remove(this.id);
    }

    public final void abort() {
        this.callback.onCancel();
        RequestSender.remove(this.id);
    }
}
