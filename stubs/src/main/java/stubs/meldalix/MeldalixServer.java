/*
 * Stand-in server for 001_meldalix (not part of the program): the start-up config service and the
 * device login service the securities app talks to, run on this machine (loopback). The config
 * service must listen on port 8889 of the app's server host, as the app builds that address itself.
 * - POST /v2authctrl (form ver, certificate, mobile): the config XML (server list, service
 *   addresses, update flag: 2 or 3 once a newer release is published); a mobile number that
 *   logged in before also gets retcode 1 and its session id.
 * - POST /b2cauth/userauth.do (form deviceid, mobile, userid, ...): registers the device, gives
 *   it a user id, a session id and a certificate, and answers with the home action.
 * - GET /b2cauth/loginpage.do: the web login page with its goto:: links.
 * - POST /v2cnservice and TCP port 8110: the quote service (Quotes, over quotes.txt).
 * - GET /b2c/<page>.do: the web pages of pages.txt with their goto:: links, for the signed-in user.
 * - POST /b2c/noticeService.do (form lasttime): the notices of pages.txt newer than lasttime.
 * - POST /userstock/UserSel: a user's optional stocks, saved ("save" and the list) and loaded.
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
    /** the published release of the app (null: the one the clients have), and whether it is a must */
    private String release;
    private boolean forced;
    /** saved optional stocks (7-byte records) by account */
    private final Map<String, byte[]> optionalStocks = new HashMap<>();
    /** the quote service: HTTP here, and its socket mode on port 8110 */
    private final Quotes quotes = new Quotes();

    private MeldalixServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/v2authctrl", this::config);
        server.createContext("/b2cauth/userauth.do", this::auth);
        server.createContext("/b2cauth/loginpage.do", this::loginPage);
        server.createContext("/v2cnservice", this::quote);
        server.createContext("/b2c/", this::page);
        server.createContext("/b2c/noticeService.do", this::notices);
        server.createContext("/userstock/UserSel", this::sync);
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

    /** Publishes a new release of the app: the config service then asks older clients to update. */
    public synchronized void publish(String version, boolean must) {
        release = version;
        forced = must;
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
        // a second station: the same service under this machine's name
        String second = serviceUrl().replace("127.0.0.1", "localhost");
        xml.append(tag("Quote", "本机主站|" + serviceUrl() + "|" + serviceUrl() + ",备用主站|" + second + "|" + second));
        xml.append(tag("Login", base + "/b2cauth/loginpage.do"));
        xml.append(tag("AuthLogin", base + "/b2cauth/userauth.do"));
        xml.append(tag("Info", base + "/b2c/info.do?"));
        String[][] pages = { { "Headline", "headline" }, { "MyFeed", "myfeed" }, { "MySelInfo", "myselinfo" },
            { "MySpace", "myspace" }, { "ServiceCenter", "servicecenter" }, { "StockResearch", "research" },
            { "F10", "f10" }, { "PositionAnalysis", "zd" }, { "Level2Help", "level2help" } };
        for (String[] page : pages) {
            xml.append(tag(page[0], base + "/b2c/" + page[1] + ".do?"));
        }
        xml.append(tag("UserSelAccess", base + "/userstock/UserSel"));
        // the home screen's notice address (else the code's fixed 203.0.113.50), here: no notices
        xml.append(tag("MaDeng", base + "/b2c/noticeService.do?noticeNum="));
        // a client of another version than the published release is asked to update (3: must)
        String version = form.getOrDefault("ver", "");
        xml.append(tag("Update", release == null || release.equals(version) ? "1" : forced ? "3" : "2"));
        if (release != null) {
            xml.append(tag("UpdateUrl", base + "/download/" + release + ".apk"))
                    .append(tag("UpdateMsg", "新版本 " + release + " 已发布"));
        }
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

    private static java.util.List<String[]> lines(String kind) throws IOException {
        java.util.List<String[]> lines = new java.util.ArrayList<>();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                MeldalixServer.class.getResourceAsStream("pages.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.startsWith(kind + "|")) {
                    lines.add(line.split("\\|"));
                }
            }
        }
        return lines;
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        Map<String, String> form = form(exchange);
        for (String[] page : lines("P")) {
            if (page[1].equals(name)) {
                StringBuilder html = new StringBuilder("<html><head><title>" + page[2] + "</title></head><body><h3>"
                        + page[2] + "</h3><p>用户 " + form.getOrDefault("userid", "") + "</p><ul>");
                for (String item : page[3].split(";")) {
                    String[] link = item.split(">");
                    html.append("<li><a href=\"").append(link[1]).append("\">").append(link[0]).append("</a></li>");
                }
                reply(exchange, "text/html", html.append("</ul></body></html>").toString());
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private void notices(HttpExchange exchange) throws IOException {
        String since = form(exchange).getOrDefault("lasttime", "");
        StringBuilder xml = new StringBuilder();
        String last = since;
        for (String[] notice : lines("N")) {
            if (notice[1].compareTo(since) > 0) {
                xml.append(tag("title", notice[2])).append(tag("url", base + "/b2c/" + notice[3]));
                last = notice[1].compareTo(last) > 0 ? notice[1] : last;
            }
        }
        reply(exchange, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><notice>" + tag("lasttime", last)
                + xml + "</notice>");
    }

    /** account (16 bytes), 1, "save" with a count and 7-byte records, or "load" */
    private synchronized void sync(HttpExchange exchange) throws IOException {
        byte[] request;
        try (InputStream in = exchange.getRequestBody()) {
            request = in.readAllBytes();
        }
        String account = new String(request, 0, 16, StandardCharsets.UTF_8).trim();
        String action = new String(request, 17, 4, StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] saved = optionalStocks.get(account);
        String message = null;
        if (account.isEmpty()) {
            message = "无此账户";
        } else if (action.equals("save")) {
            optionalStocks.put(account, java.util.Arrays.copyOfRange(request, 21, request.length));
            message = "上传成功";
        } else if (saved == null) {
            message = "没有已上传的自选股";
        } else {
            out.write(1);
            out.write(saved);
        }
        if (message != null) {
            byte[] text = message.getBytes(StandardCharsets.UTF_8);
            out.write(action.equals("save") && !account.isEmpty() ? 1 : 0);
            out.write(text.length);
            out.write(text);
        }
        exchange.sendResponseHeaders(200, out.size());
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out.toByteArray());
        }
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
