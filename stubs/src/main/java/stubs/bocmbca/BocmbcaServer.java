/*
 * Stand-in server of 004_bocmbca (the app hub), not part of the program: it answers the app's
 * JSON-over-HTTP POST services (body {"header":{},"request":[{"method":M,"params":{..}}]}, reply
 * {"response":[{"status":"01","result":R}]}, or status "00" with an error) from the apps,
 * branches, ads, coupons, merchants and messages of its data file stubs/bocmbca/data.json,
 * computing each answer from the request's parameters. GETs serve the pictures (one placeholder
 * PNG), the mini-apps' pages and their zip packages; other POSTs store an upload. The app's hosts
 * are pointed here by the system property "bocmbca.server". A test may take it down (HTTP 500) or
 * have it refuse the heartbeats.
 */
package stubs.bocmbca;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BocmbcaServer {

    private final HttpServer server;
    private final JSONObject data;
    /** Methods asked, feedback texts and uploads received, in order. */
    public final List<String> methods = new ArrayList<String>();
    public final List<String> feedback = new ArrayList<String>();
    public final List<byte[]> uploads = new ArrayList<byte[]>();
    private boolean down;
    private String beatRefusal;

    private BocmbcaServer(int port) throws IOException {
        data = JSON.parseObject(new String(read(BocmbcaServer.class.getResourceAsStream("data.json")),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the loopback address (port 0: any free port). */
    public static BocmbcaServer start(int port) throws IOException {
        return new BocmbcaServer(port);
    }

    /** The value for the app's "bocmbca.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Fails every service request (HTTP 500) while down, as a broken server does; a test's call. */
    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /** Refuses the heartbeats with this message from now on (null: answers them again); a test's call. */
    public synchronized void refuseBeats(String message) {
        beatRefusal = message;
    }

    public static void main(String[] args) throws IOException {
        BocmbcaServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("bocmbca stand-in server at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = read(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && (path.endsWith(".json") || path.endsWith("api.do"))) {
                JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8))
                        .getJSONArray("request").getJSONObject(0);
                JSONObject params = request.getJSONObject("params");
                JSONObject reply = new JSONObject();
                try {
                    reply.put("result", answer(request.getString("method"), params == null ? new JSONObject() : params));
                    reply.put("status", "01");
                } catch (IllegalArgumentException e) {
                    JSONObject error = new JSONObject();
                    error.put("code", "stub.error");
                    error.put("message", e.getMessage());
                    reply.put("status", "00");
                    reply.put("error", error);
                }
                JSONObject envelope = new JSONObject();
                envelope.put("response", new JSONArray(List.of(reply)));
                send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod())) {
                synchronized (uploads) {
                    uploads.add(body);
                }
                send(ex, 200, "text/plain;charset=UTF-8", ("upload" + uploads.size() + ":" + body.length).getBytes(StandardCharsets.UTF_8));
            } else {
                get(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Life pages under /life/<n>.html, mini-app pages under /app/<id>/index.html, packages at
     * /app/<id>.zip (index.html and css/app.css, no folder entries; none for an app marked
     * "packaged": false), else a picture. */
    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/life/")) {
            JSONObject life = data.getJSONObject("life").getJSONObject(path.substring("/life/".length()).replace(".html", ""));
            send(ex, life == null ? 404 : 200, "text/html;charset=UTF-8", life == null ? new byte[0] : page(life));
        } else if (path.startsWith("/app/")) {
            String name = path.substring("/app/".length());
            JSONObject app = find("apps", "id", name.replaceAll("[/.].*", ""));
            if (app == null || name.endsWith(".zip") && Boolean.FALSE.equals(app.getBoolean("packaged"))) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if (name.endsWith(".zip")) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("index.html"));
                    out.write(page(app));
                    out.closeEntry();
                    out.putNextEntry(new ZipEntry("css/app.css"));
                    out.closeEntry();
                }
                send(ex, 200, "application/zip", zip.toByteArray());
            } else {
                send(ex, 200, "text/html;charset=UTF-8", page(app));
            }
        } else {
            send(ex, 200, "image/png", read(BocmbcaServer.class.getResourceAsStream("picture.png")));
        }
    }

    private static byte[] page(JSONObject app) {
        return ("<html><head><title>" + app.getString("name") + "</title></head><body><h1>" + app.getString("name")
                + "</h1><p>" + (app.containsKey("synopsis") ? app.getString("synopsis") : "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private synchronized Object answer(String method, JSONObject p) {
        methods.add(method);
        if (down) {
            throw new IllegalStateException("server down");
        }
        switch (method) {
        case "":
            if (beatRefusal != null) {
                throw new IllegalArgumentException(beatRefusal);
            }
            return new JSONObject(Map.of("serverTime", System.currentTimeMillis()));
        case "lifeAppList":
            return data.getJSONObject("life");
        case "clientUpdateInfo": {
            JSONObject client = data.getJSONObject("client").getJSONObject(p.getString("product"));
            if (client == null) {
                throw new IllegalArgumentException("未知的产品");
            }
            boolean newer = newer(client.getString("version"), p.getString("version"));
            JSONObject r = new JSONObject();
            r.put("version", client.getString("version"));
            r.put("hasUpdate", newer);
            r.put("isForcedUpdate", newer && client.getBooleanValue("forced"));
            return r;
        }
        case "getUpdateInfo": {
            JSONArray r = new JSONArray();
            for (String id : p.keySet()) {
                JSONObject app = find("apps", "id", id);
                if (app != null) {
                    boolean newer = newer(app.getString("version"), p.getString(id));
                    JSONObject u = new JSONObject();
                    u.put("id", id);
                    u.put("hasUpdate", newer);
                    u.put("isForcedUpdate", newer && app.getBooleanValue("forced"));
                    r.add(u);
                }
            }
            return r;
        }
        case "locate":
        case "locateBranch": {
            JSONObject city = null;
            for (Object o : data.getJSONArray("cities")) {
                JSONObject c = (JSONObject) o;
                if (p.getString("city") != null && !p.getString("city").isEmpty()
                        && (c.getString("name").startsWith(p.getString("city")) || p.getString("city").startsWith(c.getString("name")))) {
                    city = c;
                }
            }
            JSONObject branch = city == null ? null : find("branches", "regionId", city.getString("id"));
            if (branch == null) {
                throw new IllegalArgumentException("您所在的城市暂无机构");
            }
            return pick(branch, "id", "branchName", "regionId");
        }
        case "getBranchList": {
            JSONArray list = new JSONArray();
            for (Object o : data.getJSONArray("branches")) {
                list.add(pick((JSONObject) o, "id", "branchName", "regionId"));
            }
            return new JSONObject(Map.of("branchList", list));
        }
        case "getAdList": {
            JSONObject r = new JSONObject();
            for (Object o : data.getJSONArray("ads")) {
                JSONObject ad = (JSONObject) o;
                String branch = ad.getString("branchId");
                if (branch == null || branch.equals(p.getString("branchId"))) {
                    int position = ad.getIntValue("position");
                    for (int i = 0; i <= position; i++) {
                        r.putIfAbsent(String.valueOf(i), new JSONArray());
                    }
                    r.getJSONArray(String.valueOf(position)).add(pick(ad, "id", "resourceId", "pictureUrl", "adType", "resourceStatus"));
                }
            }
            return r;
        }
        case "adDetail": {
            JSONObject ad = require("ads", "id", p.getString("id"));
            return pick(ad, "id", "adType", "adcontent", "remark", "pictureUrl");
        }
        case "hotRecommendList":
        case "appSearch": {
            List<JSONObject> apps = new ArrayList<JSONObject>();
            String keyword = p.getString("keyword") == null ? "" : p.getString("keyword");
            for (Object o : data.getJSONArray("apps")) {
                JSONObject app = (JSONObject) o;
                boolean inBranch = p.getString("branchId") == null
                        || app.getJSONArray("branchIds").contains(p.getString("branchId"))
                        || app.getJSONArray("branchIds").contains("1");
                if ((app.getString("name").contains(keyword) || app.getString("synopsis").contains(keyword)) && inBranch
                        && (!method.equals("hotRecommendList") || app.getBooleanValue("hot"))) {
                    apps.add(app);
                }
            }
            if ("001".equals(p.getString("sortType"))) {
                apps.sort(Comparator.comparing((JSONObject a) -> a.getString("releaseDate")).reversed());
            } else if ("003".equals(p.getString("sortType"))) {
                apps.sort(Comparator.comparing((JSONObject a) -> a.getIntValue("downloads")).reversed());
            }
            JSONArray list = new JSONArray();
            for (JSONObject app : page(apps, p)) {
                JSONObject item = pick(app, "id", "name", "synopsis", "iconUrl");
                item.put("branchNameList", branchNames(app));
                item.put("branchsAB", String.join(",", branchNames(app)));
                list.add(item);
            }
            if (method.equals("hotRecommendList")) {
                return list;
            }
            JSONObject r = new JSONObject();
            r.put("contentList", list);
            r.put("recordNumber", apps.size());
            return r;
        }
        case "getAppDetail": {
            JSONObject app = require("apps", "id", p.getString("id"));
            JSONObject r = pick(app, "id", "name", "version", "packageSize", "details", "synopsis", "iconUrl", "pictureUrlList");
            r.put("reviewDate", app.getString("releaseDate"));
            r.put("branchNameList", branchNames(app));
            r.put("branchsAB", String.join(",", branchNames(app)));
            r.put("branchs", String.join(",", branchNames(app)));
            return r;
        }
        case "downloadApp": {
            JSONObject app = require("apps", "id", p.getString("id"));
            app.put("downloads", app.getIntValue("downloads") + 1);
            JSONObject r = pick(app, "id", "typeId", "version", "appPackage", "appEntranceName");
            r.put("url", "http://203.0.113.21:9083/app/" + app.getString("id")
                    + ("0".equals(app.getString("typeId")) ? "/index.html" : ".zip"));
            return r;
        }
        case "getSearchWords": {
            JSONArray r = new JSONArray();
            for (Object word : data.getJSONArray("searchWords")) {
                r.add(new JSONObject(Map.of("searchItem", word)));
            }
            return r;
        }
        case "provinceList": {
            JSONArray r = new JSONArray();
            for (Object o : data.getJSONArray("provinces")) {
                r.add(o);
            }
            return r;
        }
        case "cityList": {
            JSONArray r = new JSONArray();
            for (Object o : data.getJSONArray("cities")) {
                if (((JSONObject) o).getString("provinceId").equals(p.getString("provinceId"))) {
                    r.add(pick((JSONObject) o, "id", "name"));
                }
            }
            return r;
        }
        case "couponSearch": {
            List<JSONObject> coupons = new ArrayList<JSONObject>();
            String keyword = p.getString("keyword") == null ? "" : p.getString("keyword");
            String region = p.getString("regionId");
            for (Object o : data.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if ((c.getString("name").contains(keyword) || c.getString("details").contains(keyword))
                        && (region == null || region.isEmpty() || region.equals(c.getString("regionId")))) {
                    coupons.add(c);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject c : page(coupons, p)) {
                list.add(pick(c, "id", "name", "pictureUrl", "originalPrice", "currentPrice"));
            }
            JSONObject r = new JSONObject();
            r.put("contentList", list);
            r.put("recordNumber", coupons.size());
            return r;
        }
        case "couponDetail": {
            JSONObject c = require("coupons", "id", p.getString("id"));
            JSONObject r = pick(c, "id", "name", "pictureUrl", "originalPrice", "currentPrice", "startTime", "endTime", "details");
            JSONArray stores = new JSONArray();
            for (Object id : c.getJSONArray("merchantBranchIds")) {
                stores.add(pick(find("merchants", "merchantBranchId", (String) id), "merchantBranchId", "merchantName", "address"));
            }
            r.put("merchantBranchList", stores);
            return r;
        }
        case "nearMerchantBranch": {
            double lat = Double.parseDouble(p.getString("latitude"));
            double lon = Double.parseDouble(p.getString("longitude"));
            double range = Double.parseDouble(p.getString("maxRange"));
            List<JSONObject> near = new ArrayList<JSONObject>();
            for (Object o : data.getJSONArray("merchants")) {
                JSONObject m = pick((JSONObject) o, "merchantBranchId", "merchantName", "address");
                double km = distance(lat, lon, ((JSONObject) o).getDoubleValue("latitude"), ((JSONObject) o).getDoubleValue("longitude"));
                if (km <= range) {
                    m.put("distance", Math.round(km * 10) / 10.0);
                    near.add(m);
                }
            }
            near.sort(Comparator.comparing((JSONObject m) -> m.getDoubleValue("distance")));
            JSONObject r = new JSONObject();
            r.put("contentList", new JSONArray(new ArrayList<Object>(page(near, p))));
            r.put("recordNumber", near.size());
            return r;
        }
        case "couponListByMB": {
            JSONArray r = new JSONArray();
            for (Object o : data.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getJSONArray("merchantBranchIds").contains(p.getString("merchantBranchId"))) {
                    JSONObject item = pick(c, "id", "name", "currentPrice", "originalPrice");
                    item.put("couponPicture", c.getString("pictureUrl"));
                    r.add(item);
                }
            }
            return r;
        }
        case "messageList":
            return new JSONObject(Map.of("messageList", data.getJSONArray("messages")));
        case "getLocalize": {
            JSONObject branch = require("branches", "id", p.getString("branchId"));
            if (branch.getString("logoUrl") == null) {
                throw new IllegalArgumentException("该机构暂无本地化信息");
            }
            return new JSONObject(Map.of("logoUrl", branch.getString("logoUrl")));
        }
        case "feedbackAdd": {
            String content = p.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw new IllegalArgumentException("意见内容为空");
            }
            feedback.add(content);
            return new JSONObject(Map.of("id", feedback.size()));
        }
        default:
            throw new IllegalArgumentException("不支持的交易: " + method);
        }
    }

    private static <T> List<T> page(List<T> all, JSONObject p) {
        int start = p.getString("startPosition") == null ? 0 : Integer.parseInt(p.getString("startPosition"));
        int count = p.getString("numberOfRecords") == null ? all.size() : Integer.parseInt(p.getString("numberOfRecords"));
        return all.subList(Math.min(start, all.size()), Math.min(all.size(), start + count));
    }

    private List<String> branchNames(JSONObject app) {
        List<String> names = new ArrayList<String>();
        for (Object id : app.getJSONArray("branchIds")) {
            names.add(find("branches", "id", (String) id).getString("branchName"));
        }
        return names;
    }

    private JSONObject find(String table, String key, String value) {
        for (Object o : data.getJSONArray(table)) {
            if (String.valueOf(((JSONObject) o).get(key)).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject require(String table, String key, String value) {
        JSONObject found = find(table, key, value);
        if (found == null) {
            throw new IllegalArgumentException("没有找到对应的记录");
        }
        return found;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject r = new JSONObject();
        for (String key : keys) {
            if (from.containsKey(key)) {
                r.put(key, from.get(key));
            }
        }
        return r;
    }

    /** True when version a is above version b, comparing the dotted numbers. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}
