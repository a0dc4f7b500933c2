/*
 * Pairs a request with the Timer that RequestThread attaches after construction; the byte argument
 * is ignored.
 */
package meldalix.http;

import java.util.Timer;

final class RequestTimer {
    final HttpRequest request;
    Timer timer;

    RequestTimer(HttpRequest request) {
        this(request, (byte) 0);
    }

    private RequestTimer(HttpRequest request, byte b) {
        this.request = request;
    }
}
