/*
 * Stand-in server for 001_meldalix (not part of the program): the start-up config service and the
 * device login service the securities app talks to, run on this machine (loopback). The config
 * service must listen on port 8889 of the app's server host, as the app builds that address itself.
 * - POST /v2authctrl (form ver, certificate, mobile): the config XML (server list, service
 *   addresses, update flag: 2 or 3 once a newer release is published); a mobile number that
 *   logged in before also gets retcode 1 and its session id, any other mobile retcode 0.
 * - POST /b2cauth/userauth.do (form deviceid, mobile, userid, ...): registers the device, gives
 *   it a user id, a session id and a certificate, and answers with the home action.
 * - GET /b2cauth/loginpage.do: the web login page with its goto:: links.
 * - POST /b2c/fundsrv.do and /b2c/tableinfo.do: the fund pages (page XML) from a small fund table,
 *   and the index, exchange-rate and futures tables.
 * - GET /files/NAME: documents for the download manager, with Range.
 * - the push service on TCP port 9986 (PushService), delivering the messages queued to it.
 * - POST /trade: the trade service (TradeDesk), the config's <Trade>.
 * - POST /v2cnservice and TCP port 8110: the quote service (Quotes, over quotes.txt).
 * - POST /historynav: a fund's NAV history for its chart (Quotes.navHistory), the config's <HistoryNav>.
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
    private final PushService push = new PushService(9986);
    /** the published release of the app (null: the one the clients have), and whether it is a must */
    private String release;
    private boolean forced;
    /** saved optional stocks (7-byte records) by account */
    private final Map<String, byte[]> optionalStocks = new HashMap<>();
    /** users with the Level-2 data right */
    private final java.util.Set<String> level2Users = new java.util.HashSet<>();
    /** the quote service: HTTP here, and its socket mode on port 8110 */
    private final Quotes quotes = new Quotes();

    private MeldalixServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/b2c/fundsrv.do", this::fundPage);
        server.createContext("/b2c/tableinfo.do", this::fundPage);
        server.createContext("/files/", this::file);
        server.createContext("/v2authctrl", this::config);
        server.createContext("/b2cauth/userauth.do", this::auth);
        server.createContext("/b2cauth/loginpage.do", this::loginPage);
        server.createContext("/trade", new TradeDesk()::handle);
        server.createContext("/v2cnservice", this::quote);
        server.createContext("/historynav", this::historyNav);
        server.createContext("/b2c/", this::page);
        server.createContext("/b2c/noticeService.do", this::notices);
        server.createContext("/userstock/UserSel", this::sync);
        quotes.listen(8110, this::knownSession);
        quotes.level2 = this::level2;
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
        push.stop();
        quotes.stop();
    }

    /** Queues a push message (title, content, goto action) for a user; see PushService. */
    public void push(String userId, String title, String content, String action) throws Exception {
        push.push(userId, title, content, action);
    }

    /** Cuts the push clients off, as a lost network does. */
    public void dropPush() throws IOException {
        push.drop();
    }

    /** Publishes a new release of the app: the config service then asks older clients to update. */
    public synchronized void publish(String version, boolean must) {
        release = version;
        forced = must;
    }

    /**
     * Gives a user the Level-2 data right (order queue, big orders, cancellations), as a purchase
     * would; no user has it unless a test grants it.
     */
    public synchronized void grantLevel2(String userId) {
        level2Users.add(userId);
    }

    /** a user by id (HTTP) or by session (socket) */
    private synchronized boolean level2(String who) {
        return level2Users.stream().anyMatch(u -> u.equals(who) || sessions.containsKey(u) && sessions.get(u).equals(who));
    }

    private synchronized boolean knownSession(String session) {
        return sessions.containsValue(session);
    }

    private void quote(HttpExchange exchange) throws IOException {
        byte[] reply;
        try (InputStream in = exchange.getRequestBody()) {
            java.util.regex.Matcher user = java.util.regex.Pattern.compile("(?:^|&)userid=([^&]*)")
                    .matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            reply = quotes.answer(in.readAllBytes(), user.find() ? user.group(1) : null);
        }
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private void historyNav(HttpExchange exchange) throws IOException {
        byte[] reply;
        try (InputStream in = exchange.getRequestBody()) {
            reply = quotes.navHistory(in.readAllBytes());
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
        xml.append(tag("HistoryNav", base + "/historynav"));
        // the home screen's notice address (else the code's fixed 203.0.113.50), here: no notices
        xml.append(tag("MaDeng", base + "/b2c/noticeService.do?noticeNum="));
        // a client of another version than the published release is asked to update (3: must)
        String version = form.getOrDefault("ver", "");
        xml.append(tag("Update", release == null || release.equals(version) ? "1" : forced ? "3" : "2"));
        if (release != null) {
            xml.append(tag("UpdateUrl", base + "/download/" + release + ".apk"))
                    .append(tag("UpdateMsg", "新版本 " + release + " 已发布"));
        }
        xml.append(tag("Trade", base + "/trade"));
        String userId = mobiles.get(form.getOrDefault("mobile", ""));
        if (userId != null) {
            xml.append(tag("retmsg", "ok")).append(tag("retcode", "1"))
                    .append(tag("sessionid", sessions.get(userId)));
        } else {
            xml.append(tag("retmsg", "该手机号未登记")).append(tag("retcode", "0"));
        }
        moreConfig(xml);
        xml.append("</config>");
        reply(exchange, "text/xml", xml.toString());
    }

    /** Settings' service phones (title line, then the numbers). */
    private void moreConfig(StringBuilder xml) {
        xml.append(tag("ServiceNumber", "客服电话\n95555\n4008895555"));
        xml.append(tag("FundMarket", base + "/b2c/fundsrv.do?"));
        xml.append(tag("TableInfo", base + "/b2c/tableinfo.do?"));
        // the push service listens on port 9986 of this host; pushed "info::ID" opens NewsJump + ID
        xml.append(tag("PushInfo", base + "/push"));
        xml.append(tag("NewsJump", base + "/b2c/info.do?id="));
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

    /** The funds the fund pages list: code, market, name, type, company, nav, total nav, price, change %. */
    private static final String[][] FUNDS = {
        {"000001", "1", "华夏成长", "open", "华夏基金", "1.102", "3.560", "1.102", "0.27"},
        {"110022", "1", "易方达消费", "open", "易方达基金", "3.245", "3.845", "3.245", "-0.62"},
        {"184688", "2", "基金开元", "close", "南方基金", "1.012", "2.850", "1.010", "-0.20"},
        {"161005", "2", "富国天惠", "lof", "富国基金", "2.831", "5.120", "2.835", "0.42"},
        {"510050", "1", "50ETF", "etf", "华夏基金", "2.512", "3.210", "2.515", "1.21"},
        {"159915", "2", "创业板ETF", "etf", "易方达基金", "1.845", "1.845", "1.850", "-0.54"},
        {"000009", "1", "易方达天天", "currency", "易方达基金", "1.000", "1.000", "1.000", "0.00"},
    };

    /**
     * The tables of /b2c/tableinfo.do by reskey: index, exchangerate, futures (the kinds of a
     * shichang, each a link to its contracts) and futurelist (a kind's contracts): reskey, group,
     * name, code, latest, change %.
     */
    private static final String[][] TABLES = {
        {"index", "", "上证指数", "000001", "3250.12", "0.38"},
        {"index", "", "深证成指", "399001", "10520.36", "-0.21"},
        {"index", "", "恒生指数", "HSI", "19800.50", "1.02"},
        {"exchangerate", "", "美元/人民币", "USDCNY", "7.1020", "0.05"},
        {"exchangerate", "", "欧元/人民币", "EURCNY", "7.7315", "-0.12"},
        {"futures", "shanghai", "沪铜", "cu", "", ""},
        {"futures", "shanghai", "沪铝", "al", "", ""},
        {"futures", "dalian", "豆一", "a", "", ""},
        {"futures", "zhengzhou", "白糖", "SR", "", ""},
        {"futurelist", "cu", "沪铜2601", "cu2601", "74210", "0.85"},
        {"futurelist", "cu", "沪铜2602", "cu2602", "74350", "-0.12"},
        {"futurelist", "al", "沪铝2601", "al2601", "20480", "-0.32"},
        {"futurelist", "a", "豆一2601", "a2601", "4120", "0.24"},
        {"futurelist", "SR", "白糖2601", "SR2601", "5630", "-0.41"},
    };

    /**
     * The fund and table pages (page XML): ctype navlist (fundtype), quote (board), fundcompany,
     * companyfund (company), myfund (fundstr "code,market|..."); reskey products. Paged by
     * pagesize and pageno; an unknown request gets an empty page.
     */
    private void fundPage(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String ctype = form.getOrDefault("ctype", form.getOrDefault("reskey", ""));
        String[] navTitles = {"基金名称", "代码", "单位净值", "累计净值"};
        String[] titles = navTitles;
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        java.util.List<String> companies = new java.util.ArrayList<>();
        for (String[] t : TABLES) {
            if (t[0].equals(ctype) && (t[1].isEmpty() || t[1].equals(form.get("shichang")) || t[1].equals(form.get("kind")))) {
                titles = ctype.equals("futures") ? new String[] {"品种"} : new String[] {"名称", "代码", "最新", "涨跌幅"};
                rows.add(ctype.equals("futures") ? new String[] {"page:" + base + "/b2c/tableinfo.do?reskey=futurelist&kind=" + t[3], t[2]}
                        : new String[] {"", t[2], t[3], t[4], t[5] + "%"});
            }
        }
        for (String[] f : FUNDS) {
            String board = f[3].equals("close") ? "38" : f[3].equals("lof") ? "34" : f[3].equals("etf") ? "33" : "";
            String market = f[1].equals("1") ? "13" : "23";
            String bourse = board.isEmpty() ? "" : f[1].equals("1") ? "shangzheng" : "shenzheng";
            if (ctype.equals("navlist") && (f[3].equals(form.get("fundtype")) || bourse.equals(form.get("fundtype")))
                    || ctype.equals("companyfund") && f[4].equals(form.get("company"))
                    || ctype.equals("myfund") && ("|" + form.getOrDefault("fundstr", "")).contains("|" + f[0] + "," + f[1] + "|")
                    || ctype.equals("products")) {
                rows.add(new String[] {"nav:" + f[0] + "," + f[1], f[2], f[0], f[5], f[6]});
            } else if (ctype.equals("quote") && (board.equals(form.get("board")) || market.equals(form.get("board")))) {
                titles = new String[] {"基金名称", "代码", "最新", "涨跌幅"};
                rows.add(new String[] {"quote:" + f[0] + "," + f[1], f[2], f[0], f[7], f[8] + "%"});
            } else if (ctype.equals("fundcompany") && !companies.contains(f[4])) {
                companies.add(f[4]);
                titles = new String[] {"基金公司", "基金"};
                rows.add(new String[] {"page:" + base + "/b2c/fundsrv.do?ctype=companyfund&pagesize="
                        + form.getOrDefault("pagesize", "20") + "&company=" + java.net.URLEncoder.encode(f[4], "UTF-8"),
                        f[4], f[2]});
            }
        }
        reply(exchange, "text/xml", page(exchange.getRequestURI().getPath(), form, titles, rows));
    }

    /** One page of rows (action, then cells) as page XML, with the addresses of the pages beside it. */
    private String page(String path, Map<String, String> form, String[] titles, java.util.List<String[]> rows) {
        int size = Integer.parseInt(form.getOrDefault("pagesize", "20"));
        int pageNo = Integer.parseInt(form.getOrDefault("pageno", "0"));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        java.util.List<String[]> shown = rows.subList(Math.min(rows.size(), pageNo * size),
                Math.min(rows.size(), pageNo * size + size));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("pageno") && !e.getKey().equals("lang")) {
                query.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append("&amp;");
            }
        }
        String address = base + path + "?" + query + "pageno=";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><page pagecount=\"" + pages
                + "\" size=\"" + shown.size() + "\" curindex=\"" + pageNo + "\" refresh=\"0\" prevpage=\""
                + (pageNo > 0 ? address + (pageNo - 1) : "") + "\" nextpage=\""
                + (pageNo < pages - 1 ? address + (pageNo + 1) : "") + "\">"
                + "<table bgcolor=\"000000\" selcolor=\"3C3C3C\" border=\"1\" bordercolor=\"333333\"><rowtitle bgcolor=\"001D2E\">");
        for (String title : titles) {
            xml.append("<col txtcolor=\"FFFFFF\" align=\"center\">").append(title).append("</col>");
        }
        xml.append("</rowtitle>");
        for (String[] row : shown) {
            xml.append("<row bgcolor=\"000000\" action=\"").append(row[0].replace("&", "&amp;")).append("\">");
            for (int i = 1; i < row.length; i++) {
                String color = row[i].startsWith("-") ? "00FF00" : row[i].endsWith("%") && !row[i].startsWith("0.00") ? "FF0000" : "FFFF00";
                xml.append("<col txtcolor=\"").append(color).append("\">").append(row[i]).append("</col>");
            }
            xml.append("</row>");
        }
        return xml.append("</table></page>").toString();
    }

    /**
     * The documents the download manager fetches (GET /files/NAME.pdf): a plain PDF made from the
     * name; a Range "bytes=N-" gets the rest from N (206), an unknown name 404.
     */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        if (!name.equals("report.pdf") && !name.equals("manual.pdf")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        StringBuilder text = new StringBuilder("%PDF-1.4\n");
        for (int i = 1; text.length() < 20000; i++) {
            text.append("% ").append(name).append(" line ").append(i).append('\n');
        }
        byte[] bytes = text.append("%%EOF\n").toString().getBytes(StandardCharsets.US_ASCII);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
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
                    html.append("<li><a href=\"").append(link[1].replace("::/", "::" + base + "/")).append("\">").append(link[0]).append("</a></li>");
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
