package meldalix.http;

import java.util.Timer;

/**
 * Pairs a request with the timer that watches it; the timer is set after construction.
 */
final class RequestTimer {
    final HttpRequest request;
    Timer timer;

    RequestTimer(HttpRequest param) {
        this(param, (byte) 0);
    }

    private RequestTimer(HttpRequest param, byte b) {
        this.request = param;
    }
}
