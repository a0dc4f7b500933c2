/*
 * Stand-in server for 001_meldalix (not part of the program): the start-up config service and the
 * device login service the securities app talks to, run on this machine (loopback). The config
 * service must listen on port 8889 of the app's server host, as the app builds that address itself.
 * - POST /v2authctrl (form ver, certificate, mobile): the config XML (server list, service
 *   addresses, update flag); a mobile number that logged in before also gets retcode 1 and its
 *   session id.
 * - POST /b2cauth/userauth.do (form deviceid, mobile, userid, ...): registers the device, gives
 *   it a user id, a session id and a certificate, and answers with the home action.
 * - GET /b2cauth/loginpage.do: the web login page with its goto:: links.
 * - POST /v2cnservice and TCP port 8110: the quote service (Quotes, over quotes.txt).
 */
package stubs.meldalix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MeldalixServer {
    private final HttpServer server;
    private final String base;
    /** user id by device id */
    private final Map<String, String> users = new HashMap<>();
    /** session id by user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** user id by mobile number */
    private final Map<String, String> mobiles = new HashMap<>();
    private int nextUser = 10001;
    /** the quote service: HTTP here, and its socket mode on port 8110 */
    private final Quotes quotes = new Quotes();

    private MeldalixServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/v2authctrl", this::config);
        server.createContext("/b2cauth/userauth.do", this::auth);
        server.createContext("/b2cauth/loginpage.do", this::loginPage);
        server.createContext("/v2cnservice", this::quote);
        quotes.listen(8110, this::knownSession);
        server.start();
    }

    /** Starts the server; the app needs port 8889. */
    public static MeldalixServer start(int port) throws IOException {
        return new MeldalixServer(port);
    }

    /** The quote service address to store as the app's server setting. */
    public String serviceUrl() {
        return base + "/v2cnservice";
    }

    public void stop() {
        server.stop(0);
        quotes.stop();
    }

    private synchronized boolean knownSession(String session) {
        return sessions.containsValue(session);
    }

    private void quote(HttpExchange exchange) throws IOException {
        byte[] reply;
        try (InputStream in = exchange.getRequestBody()) {
            reply = quotes.answer(in.readAllBytes());
        }
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized void config(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config>");
        // rows separated by ',', fields (name, address, debug address) by '|'
        xml.append(tag("Quote", "本机主站|" + serviceUrl() + "|" + serviceUrl()));
        xml.append(tag("Login", base + "/b2cauth/loginpage.do"));
        xml.append(tag("AuthLogin", base + "/b2cauth/userauth.do"));
        xml.append(tag("Info", base + "/b2c/info.do?"));
        // the home screen's notice address (else the code's fixed 203.0.113.50), here: no notices
        xml.append(tag("MaDeng", base + "/b2c/noticeService.do?noticeNum="));
        xml.append(tag("Update", "1"));
        String userId = mobiles.get(form.getOrDefault("mobile", ""));
        if (userId != null) {
            xml.append(tag("retmsg", "ok")).append(tag("retcode", "1"))
                    .append(tag("sessionid", sessions.get(userId)));
        }
        xml.append("</config>");
        reply(exchange, "text/xml", xml.toString());
    }

    private synchronized void auth(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String device = form.getOrDefault("deviceid", "");
        String userId = form.getOrDefault("userid", "");
        if (userId.isEmpty() || !sessions.containsKey(userId)) {
            userId = users.computeIfAbsent(device, d -> String.valueOf(nextUser++));
        }
        // a user keeps the session it was given (the quote service's socket login checks it)
        String session = sessions.computeIfAbsent(userId, u -> UUID.randomUUID().toString().replace("-", ""));
        String mobile = form.getOrDefault("mobile", "");
        if (!mobile.isEmpty()) {
            mobiles.put(mobile, userId);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><x><logininfo>" + tag("userid", userId)
                + tag("sessionid", session) + tag("certificate", Integer.toHexString((device + userId).hashCode()))
                + "</logininfo>" + tag("action", "goto::home") + "</x>";
        reply(exchange, "text/xml", xml);
    }

    private void loginPage(HttpExchange exchange) throws IOException {
        String html = "<html><head><title>用户登录</title></head><body>"
                + "<a href=\"goto::xml::" + base + "/b2cauth/userauth.do?p=p::deviceid,userid\">一键登录</a>"
                + "<a href=\"goto::home\">返回首页</a></body></html>";
        reply(exchange, "text/html", html);
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String text = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            text = text + "&" + body.toString(StandardCharsets.UTF_8.name());
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
