/*
 * Stand-in servers of 003_com (the branch map), not part of the program. Under /bc it is the
 * branch server: GET /bc/nearby?type=T&x=LON&y=LAT answers the branches of its data file
 * stubs/bc/branches.txt within T/1000 km of the point (T is 2100, 5100 or 10100), nearest first,
 * and GET /bc/search?keyword=K those whose name or address holds K, as the XML the app parses.
 * Under /map it stands in for the map tile service, a renderer that is not rebuilt: each
 * /map/appmaptile?z=Z&x=X&y=Y answers a plain 256 pixel tile, land colour with a grey edge. POST
 * /map/route is the route service: the body is a 4-byte service code (1900 driving, 1901 bus)
 * and a RouteRequest or BusRouteRequest (protobuf); it answers a route of two steps, first along
 * the latitude of the start then along the longitude of the end, with lengths and times worked
 * out from the points (30 km/h by car, 15 km/h by bus), framed as a 4-byte length, the return
 * code "000000" and a RouteResponse or BusRouteResponse. The
 * app is pointed here by the system properties "bc.server" (http://host:port/bc) and
 * "sydedex.server" (http://host:port/map).
 */
package stubs.bc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class BranchServer {

    /** One branch of the data file. */
    static final class Branch {
        String id;
        String name;
        String address;
        String tel;
        double lon;
        double lat;
        String city;
        int distance;
    }

    private final HttpServer server;
    private final List<Branch> branches = new ArrayList<>();

    private BranchServer(int port) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                BranchServer.class.getResourceAsStream("branches.txt"), StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split("\\|");
            Branch b = new Branch();
            b.id = f[0];
            b.name = f[1];
            b.address = f[2];
            b.tel = f[3];
            b.lon = Double.parseDouble(f[4]);
            b.lat = Double.parseDouble(f[5]);
            b.city = f[6];
            branches.add(b);
        }
        in.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/bc/", this::branch);
        server.createContext("/map/route", this::route);
        server.createContext("/map/", this::tile);
        server.start();
    }

    public static BranchServer start(int port) throws IOException {
        return new BranchServer(port);
    }

    /** http://127.0.0.1:PORT, to which /bc and /map are appended. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BranchServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8084);
        System.out.println("branch server at " + s.url());
    }

    private void branch(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        List<Branch> found = new ArrayList<>();
        if (path.endsWith("/nearby")) {
            double lon = Double.parseDouble(q.getOrDefault("x", "0"));
            double lat = Double.parseDouble(q.getOrDefault("y", "0"));
            int radius = Integer.parseInt(q.getOrDefault("type", "5100")) / 1000 * 1000;
            for (Branch b : branches) {
                b.distance = (int) distance(lat, lon, b.lat, b.lon);
                if (b.distance <= radius) {
                    found.add(b);
                }
            }
            found.sort((a, b) -> a.distance - b.distance);
        } else if (path.endsWith("/search")) {
            String keyword = q.getOrDefault("keyword", "");
            for (Branch b : branches) {
                b.distance = 0;
                if (!keyword.isEmpty() && (b.name.contains(keyword) || b.address.contains(keyword))) {
                    found.add(b);
                }
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><pois>");
        xml.append("<page a=\"1\" b=\"").append(found.size()).append("\"/>");
        for (Branch b : found) {
            xml.append("<poi><contentid>").append(b.id).append("</contentid><userid></userid><eid></eid>")
                    .append("<recommend_flag>0</recommend_flag><citycode>").append(b.city).append("</citycode>")
                    .append("<distance>").append(b.distance).append("</distance><telephonenum>").append(b.tel)
                    .append("</telephonenum><bocname>").append(b.name).append("</bocname><bocaddress>")
                    .append(b.address).append("</bocaddress><x>").append(b.lon).append("</x><y>").append(b.lat)
                    .append("</y></poi>");
        }
        xml.append("</pois>");
        send(ex, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void route(HttpExchange ex) throws IOException {
        byte[] post = ex.getRequestBody().readAllBytes();
        if (!"POST".equals(ex.getRequestMethod()) || post.length < 4) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        int code = ((post[0] & 0xFF) << 24) | ((post[1] & 0xFF) << 16) | ((post[2] & 0xFF) << 8) | (post[3] & 0xFF);
        boolean drive = code == 1900;
        Map<Integer, String> fields = new HashMap<>();
        int[] at = { 4 };
        while (at[0] < post.length) {
            int tag = (int) varint(post, at);
            if ((tag & 7) == 2) {
                int length = (int) varint(post, at);
                fields.put(tag >>> 3, new String(post, at[0], length, StandardCharsets.UTF_8));
                at[0] += length;
            } else {
                varint(post, at);
            }
        }
        // RouteRequest: x1 2, y1 3, x2 4, y2 5; BusRouteRequest: x1 3, y1 4, x2 5, y2 6
        int first = drive ? 2 : 3;
        double x1 = Double.parseDouble(fields.get(first));
        double y1 = Double.parseDouble(fields.get(first + 1));
        double x2 = Double.parseDouble(fields.get(first + 2));
        double y2 = Double.parseDouble(fields.get(first + 3));
        double[][] legs = { { x1, y1, x2, y1 }, { x2, y1, x2, y2 } };
        String[] ways = { x2 >= x1 ? "向东" : "向西", y2 >= y1 ? "向北" : "向南" };
        ByteArrayOutputStream steps = new ByteArrayOutputStream();
        for (int i = 0; i < 2; i++) {
            double[] leg = legs[i];
            int metres = (int) distance(leg[1], leg[0], leg[3], leg[2]);
            int minutes = Math.max(1, (int) Math.round(metres / (drive ? 500.0 : 250.0)));
            String coor = leg[0] + "," + leg[1] + "," + leg[2] + "," + leg[3];
            String text = (drive ? "驾车" : "乘公交") + ways[i] + "行驶" + metres + "米";
            ByteArrayOutputStream step = new ByteArrayOutputStream();
            if (drive) {
                string(step, 1, "道路" + (i + 1));
                string(step, 3, String.valueOf(metres));
                string(step, 6, minutes + "分钟");
                string(step, 9, text);
                string(step, 10, coor);
                message(steps, 1, step.toByteArray());
            } else {
                string(step, 1, text);
                string(step, 2, coor);
                string(step, 3, String.valueOf(metres));
                string(step, 4, minutes + "分钟");
                message(steps, 4, step.toByteArray());
            }
        }
        String bounds = Math.min(x1, x2) + "," + Math.min(y1, y2) + ";" + Math.max(x1, x2) + "," + Math.max(y1, y2);
        String time = String.valueOf(System.currentTimeMillis());
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (drive) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            int32(result, 1, 1);
            string(result, 2, bounds);
            string(result, 3, time);
            string(result, 4, x1 + "," + y1 + "," + x2 + "," + y2);
            message(result, 6, steps.toByteArray());
            message(reply, 1, result.toByteArray());
        } else {
            ByteArrayOutputStream bus = new ByteArrayOutputStream();
            string(bus, 1, bounds);
            string(bus, 2, "2");
            string(bus, 3, "0");
            bus.write(steps.toByteArray());
            ByteArrayOutputStream busv2 = new ByteArrayOutputStream();
            message(busv2, 1, bus.toByteArray());
            int32(reply, 1, 1);
            string(reply, 2, time);
            string(reply, 3, "0");
            message(reply, 5, busv2.toByteArray());
        }
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        framed.write(new byte[] { 0, 0, 0, 6 });
        framed.write("000000".getBytes(StandardCharsets.US_ASCII));
        framed.write(reply.toByteArray());
        send(ex, 200, "application/octet-stream", framed.toByteArray());
    }

    // protobuf wire format: a tag is field << 3 | type, type 0 a varint, type 2 length and bytes
    private static long varint(byte[] data, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[at[0]++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void int32(ByteArrayOutputStream out, int field, int value) {
        writeVarint(out, field << 3);
        writeVarint(out, value);
    }

    private static void message(ByteArrayOutputStream out, int field, byte[] bytes) {
        writeVarint(out, field << 3 | 2);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void string(ByteArrayOutputStream out, int field, String value) {
        message(out, field, value.getBytes(StandardCharsets.UTF_8));
    }

    private void tile(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!ex.getRequestURI().getPath().endsWith("/appmaptile") || !q.containsKey("z")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2, 0xEF, 0xE6));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new Color(0xC8, 0xC4, 0xB8));
        g.drawRect(0, 0, 255, 255);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    /** Metres between two points on the sphere. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }
}
