/*
 * Stand-in quote server for 001_meldalix (not part of the program), started by MeldalixServer. It
 * speaks the app's binary quote protocol over the stocks, minute points, daily bars and lists of
 * stubs/meldalix/quotes.txt: over HTTP (a POST of request frames, answered with response frames)
 * and over TCP (port 8110: a challenge, the client's login with a session the sign-in service
 * gave, then frames both ways). Each request frame is a 4-byte length, a type byte, a 9-byte header
 * (the fifth byte is the request kind, the last two the sequence) and a body; each answer carries
 * the same kind byte and sequence, or kind 0x10 with an error text.
 */
package stubs.meldalix;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Quotes {
    /** price scale of the quote records (ten-thousandths) and shown decimals */
    private static final int UNIT = 10000;
    private static final byte DECIMALS = 2;

    static final class Stock {
        byte market;
        byte type;
        String[] codes;
        String name;
        String pinyin;
        int id;
        long preClose;
        long[] minutePrice;
        long[] minuteVolume;
        List<long[]> bars = new ArrayList<>();
        /** cancelled orders: {side (1 sell, 2 buy), hhmmss, price, volume} */
        List<long[]> cancels = new ArrayList<>();
        /** members of a plate (a plate is listed like a stock) */
        List<Stock> members;
        /** an index future's index, and its open interest at the day's start and after each minute point */
        Stock index;
        long[] openInterest;

        long price() {
            return minutePrice[minutePrice.length - 1];
        }

        long high() {
            return Arrays.stream(minutePrice).max().getAsLong();
        }

        long low() {
            return Arrays.stream(minutePrice).min().getAsLong();
        }

        long volume() {
            return Arrays.stream(minuteVolume).sum();
        }

        long amount() {
            long sum = 0;
            for (int i = 0; i < minutePrice.length; i++) {
                sum += minutePrice[i] * minuteVolume[i] / UNIT;
            }
            return sum;
        }
    }

    private final Map<String, Stock> stocks = new LinkedHashMap<>();
    private final Map<Long, List<Stock>> lists = new LinkedHashMap<>();
    /** the index futures, in the order of their F lines */
    private final List<Stock> futures = new ArrayList<>();
    private String version = "";
    /** the analysis catalog: {parent, index, name, model} */
    private final List<String[]> catalog = new ArrayList<>();
    private ServerSocket socket;
    /** whether a user (HTTP: its id; socket: its session) may have Level-2 data; set by MeldalixServer */
    Predicate<String> level2 = who -> false;

    Quotes() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Quotes.class.getResourceAsStream("quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.split("\\|");
                if (line.startsWith("V|")) {
                    version = f[1];
                } else if (line.startsWith("N|")) {
                    navs.put(f[1] + f[2], f);
                } else if (line.startsWith("S|")) {
                    Stock s = new Stock();
                    s.market = Byte.parseByte(f[1]);
                    s.type = Byte.parseByte(f[2]);
                    s.codes = f[3].split("/");
                    s.name = f[4];
                    s.pinyin = f[5];
                    s.preClose = units(f[6]);
                    String[] points = f[7].split(",");
                    s.minutePrice = new long[points.length];
                    s.minuteVolume = new long[points.length];
                    for (int i = 0; i < points.length; i++) {
                        String[] p = points[i].split(" ");
                        s.minutePrice[i] = units(p[0]);
                        s.minuteVolume[i] = Long.parseLong(p[1]);
                    }
                    for (String code : s.codes) {
                        stocks.put(s.market + code, s);
                    }
                } else if (line.startsWith("C|")) {
                    catalog.add(Arrays.copyOfRange(line.split("\\|", -1), 1, 5));
                } else if (line.startsWith("K|")) {
                    for (String bar : f[2].split(";")) {
                        String[] b = bar.split(" ");
                        // a bar's day as the client packs times: year, month, day in bits 20, 16, 11 up
                        int day = Integer.parseInt(b[0]);
                        long time = (day / 10000L << 20) | (day / 100 % 100L << 16) | (day % 100L << 11);
                        find(f[1]).bars.add(new long[] { time, units(b[1]), units(b[2]),
                                units(b[3]), units(b[4]), Long.parseLong(b[5]) });
                    }
                } else if (line.startsWith("F|")) {
                    Stock future = find(f[1]);
                    future.index = find(f[2]);
                    future.openInterest = Arrays.stream((f[3] + "," + f[4]).split(",")).mapToLong(Long::parseLong).toArray();
                    futures.add(future);
                } else if (line.startsWith("X|")) {
                    for (String order : f[2].split(";")) {
                        String[] o = order.split(" ");
                        find(f[1]).cancels.add(new long[] { Long.parseLong(o[0]), Long.parseLong(o[1]),
                                units(o[2]), Long.parseLong(o[3]) });
                    }
                } else if (line.startsWith("G|")) {
                    lists.put(Long.parseLong(f[1]), members(f[3]));
                } else if (line.startsWith("P|")) {
                    // a plate: listed under its range, and its members under its own id
                    Stock plate = new Stock();
                    plate.id = Integer.parseInt(f[2]);
                    plate.codes = new String[] { f[2] };
                    plate.name = f[3];
                    plate.type = 3;
                    plate.members = members(f[4]);
                    long pre = 0;
                    plate.minutePrice = new long[plate.members.get(0).minutePrice.length];
                    plate.minuteVolume = new long[plate.minutePrice.length];
                    // a plate's index: the sum of its members' prices, at each minute
                    for (Stock m : plate.members) {
                        pre += m.preClose;
                        for (int i = 0; i < plate.minutePrice.length; i++) {
                            plate.minutePrice[i] += m.minutePrice[i];
                            plate.minuteVolume[i] += m.minuteVolume[i];
                        }
                    }
                    plate.preClose = pre;
                    lists.computeIfAbsent(Long.parseLong(f[1]), k -> new ArrayList<>()).add(plate);
                    lists.put((long) plate.id, plate.members);
                }
            }
        }
    }

    private static long units(String price) {
        return new BigDecimal(price).multiply(BigDecimal.valueOf(UNIT)).longValueExact();
    }

    /** the stock of a list's code: a stock's own code (not another code it is also known by) */
    private Stock find(String code) {
        return stocks.values().stream().filter(s -> s.codes[0].equals(code)).findFirst().orElse(null);
    }

    private List<Stock> members(String codes) {
        List<Stock> list = new ArrayList<>();
        for (String code : codes.split(",")) {
            list.add(find(code));
        }
        return list;
    }

    /** Answers the request frames of one HTTP POST body or socket read of a user. */
    byte[] answer(byte[] requests, String who) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer in = ByteBuffer.wrap(requests);
        while (in.remaining() >= 5) {
            int length = in.getInt();
            in.get();
            if (length < 9 || length > in.remaining()) {
                break;
            }
            byte[] header = new byte[9];
            in.get(header);
            byte[] body = new byte[length - 9];
            in.get(body);
            byte kind = header[5];
            short seq = (short) (((header[7] & 0xFF) << 8) | (header[8] & 0xFF));
            if (kind == 17) {
                continue; // the client drops requests it no longer waits for: nothing to answer
            }
            try {
                // a minute request of either form (48, or 93 of the compare screen) gets minute points
                byte answer = kind == 93 ? 48 : kind;
                out.write(frame(answer, seq, respond(answer, ByteBuffer.wrap(body), who)));
            } catch (IllegalArgumentException | java.nio.BufferUnderflowException e) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                text.write(0);
                text.write(String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
                out.write(frame((byte) 0x10, seq, text.toByteArray()));
            }
        }
        return out.toByteArray();
    }

    private static byte[] frame(byte kind, short seq, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(9 + data.length);
        out.writeByte(1); // version
        out.writeByte(0); // mode
        out.writeByte(1); // format: a whole answer
        out.writeShort(seq);
        out.writeByte(0); // status
        out.writeByte(kind);
        out.writeByte(0); // code
        out.writeShort(seq);
        out.write(data);
        return bytes.toByteArray();
    }

    private byte[] respond(byte kind, ByteBuffer body, String who) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        switch (kind) {
        case 1: { // dictionary update: the client's version, answered with ours and the records
            byte[] client = new byte[body.getShort()];
            body.get(client);
            byte[] ours = hex(version);
            out.writeShort(ours.length);
            out.write(ours);
            List<Stock> all = Arrays.equals(client, ours) ? List.of() : new ArrayList<>(
                    new java.util.LinkedHashSet<>(stocks.values()));
            out.writeShort(all.size());
            for (Stock s : all) {
                out.writeByte(1); // add or replace
                out.writeByte(s.market);
                out.writeByte(s.type);
                out.write(fixed(s.codes[0], 6));
                out.write(fixed(s.name, 24));
                out.write(fixed(s.pinyin, 6));
            }
            break;
        }
        case 32: { // quotes of the stocks named in the request
            short count = body.getShort();
            List<Stock> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String code = text(body, 6);
                list.add(stock(body.get(), code));
            }
            records(out, fields(body), list);
            break;
        }
        case 40: { // a market or plate list, sorted and paged
            long id = body.getLong();
            int start = body.getInt();
            short size = body.getShort();
            short sortTag = body.getShort();
            byte ascending = body.get();
            List<Stock> list = list(id);
            out.write(new byte[8]);
            out.writeInt(list.size());
            records(out, fields(body), page(list, sortTag, ascending, start, size));
            break;
        }
        case 42: { // plates of a range (industry, concept, region), sorted and paged
            long id = body.getShort();
            short start = body.getShort();
            short size = body.getShort();
            short sortTag = body.getShort();
            byte ascending = body.get();
            List<Stock> list = list(id);
            out.writeShort(list.size());
            // a plate's id (tag 2) always goes along: the client asks for the members by it
            short[] tags = fields(body);
            short[] withId = Arrays.copyOf(tags, tags.length + 1);
            withId[tags.length] = 2;
            records(out, withId, page(list, sortTag, ascending, start, size));
            break;
        }
        case 46: { // the index futures list: the request names only the fields
            records(out, fields(body), futures);
            break;
        }
        case 43: case 45: { // the ranking: every stock, biggest rise first
            List<Stock> list = new ArrayList<>(lists.get(1112L));
            records(out, fields(body), page(list, (short) 34, (byte) 0, 0, list.size()));
            break;
        }
        case 33: { // one stock's quote
            Stock s = stock(body.get(6), text(body, 6));
            body.get();
            short[] tags = fields(body);
            out.writeShort(tags.length);
            for (short tag : tags) {
                out.writeShort(tag);
            }
            record(out, s, tags);
            break;
        }
        case 44: { // a stock's notes: the info items its minute page lists
            if (navs.containsKey(body.get(6) + text(body.duplicate(), 6))) {
                fundNotes(out, body);
                break;
            }
            Stock s = stock(body.get(6), text(body, 6));
            body.get();
            byte type = body.get();
            out.write(fixed(s.codes[0], 6));
            out.writeByte(s.market);
            out.writeByte(type);
            out.writeLong(0);
            // one note: the opening, marked at the first minute
            byte[] xml = ("<list><stockinfo><title>" + s.name + "开盘" + new BigDecimal(s.minutePrice[0])
                    .movePointLeft(4).setScale(DECIMALS) + "</title><url>goto::quote::min," + s.codes[0]
                    + "</url><date>" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d00", minute(0)) + "</date></stockinfo></list>")
                    .getBytes(StandardCharsets.UTF_8);
            out.writeShort(xml.length);
            out.write(xml);
            break;
        }
        case 48: { // minute points of today
            Stock s = stock(body.get(6), text(body, 6));
            body.get();
            body.getShort();
            byte[] tags = new byte[body.get()];
            body.get(tags);
            header(out, s);
            long scale = UNIT / 100; // minute prices are in cents
            out.writeInt((int) (s.preClose / scale));
            out.writeLong(s.amount()); // the day's totals, as the chart shows them
            out.writeLong(s.volume());
            out.writeShort(0);
            out.writeShort(s.minutePrice.length);
            out.writeByte(tags.length);
            out.write(tags);
            // prices, the day's average price and an index future's open interest go as changes from the point before
            long previous = 0;
            long previousAverage = 0;
            long sum = 0;
            long volume = 0;
            for (int i = 0; i < s.minutePrice.length; i++) {
                volume += s.minuteVolume[i];
                sum += s.minutePrice[i] * s.minuteVolume[i];
                long average = sum / volume;
                for (byte tag : tags) {
                    switch (tag) {
                    case 1: varint(out, s.minutePrice[i] / scale - previous); break;
                    case 2: varint(out, minute(i)); break;
                    case 3: varint(out, s.minuteVolume[i]); break;
                    case 4: varint(out, average - previousAverage); break;
                    case 6: varint(out, s.openInterest == null ? 0 : s.openInterest[i + 1] - (i == 0 ? 0 : s.openInterest[i])); break;
                    default: varint(out, 0);
                    }
                }
                previous = s.minutePrice[i] / scale;
                previousAverage = average;
            }
            break;
        }
        case 49: { // daily bars (K-line)
            Stock s = stock(body.get(6), text(body, 6));
            body.get();
            body.get(); // period
            body.getInt();
            body.getShort();
            short max = body.getShort();
            byte[] tags = new byte[body.get()];
            body.get(tags);
            header(out, s);
            out.writeByte(DECIMALS);
            out.writeByte(tags.length);
            out.write(tags);
            List<long[]> bars = s.bars.subList(Math.max(0, s.bars.size() - max), s.bars.size());
            out.writeShort(bars.size());
            long[] previous = new long[6];
            for (long[] bar : bars) {
                for (byte tag : tags) {
                    int column = tag == 1 ? 0 : tag == 2 ? 1 : tag == 3 ? 2 : tag == 4 ? 3 : tag == 5 ? 4 : tag == 6 ? 5 : -1;
                    long value = column < 0 ? 0 : column == 0 || column == 5 ? bar[column] : bar[column] / 100;
                    varint(out, column < 0 ? 0 : value - previous[column]);
                    if (column >= 0) {
                        previous[column] = value;
                    }
                }
            }
            break;
        }
        case 38: { // trade ticks, newest last: one a minute point
            Stock s = stock(body.get(6), text(body, 6));
            body.get();
            header(out, s);
            out.writeInt((int) s.preClose);
            out.writeInt((int) s.price());
            out.writeShort(s.minutePrice.length);
            for (int i = 0; i < s.minutePrice.length; i++) {
                out.writeInt((int) minute(i) * 100);
                out.writeLong(s.minuteVolume[i]);
                out.writeInt((int) s.minutePrice[i]);
                out.writeInt(0);
                out.writeByte(i > 0 && s.minutePrice[i] < s.minutePrice[i - 1] ? 1 : 0);
            }
            break;
        }
        case 113: { // a level of the analysis catalog
            String parent = String.valueOf(body.getShort());
            List<String[]> level = new ArrayList<>();
            for (String[] entry : catalog) {
                if (entry[0].equals(parent)) {
                    level.add(entry);
                }
            }
            out.writeShort(level.size());
            out.writeShort(level.size());
            for (String[] entry : level) {
                out.writeShort(Short.parseShort(entry[1]));
                out.write(fixed(entry[2], 30));
                out.writeByte(entry[3].isEmpty() ? 0 : 1); // 1: a model, which lists stocks
            }
            break;
        }
        case 112: { // the stocks a selection model picks today
            body.getLong();
            String index = String.valueOf(body.getShort());
            String model = catalog.stream().filter(e -> e[1].equals(index)).map(e -> e[3]).findFirst().orElse("");
            List<Stock> picked = new ArrayList<>();
            for (Stock st : lists.get(1112L)) {
                long change = value(st, (short) 34);
                if (model.equals("amount") || (model.equals("rise") ? change > 0 : model.equals("fall") && change < 0)) {
                    picked.add(st);
                }
            }
            if (model.isEmpty()) {
                throw new IllegalArgumentException("no model " + index);
            }
            short sortTag = (short) (model.equals("amount") ? 10 : 34);
            records(out, new short[] { 0, 8, 34, 35, 9, 10 },
                    page(picked, sortTag, (byte) (model.equals("fall") ? 1 : 0), 0, 5));
            break;
        }
        case 80: case 81: case 83: case 84: case 90: { // order queue, big orders, cancellations
            if (!level2.test(who)) {
                throw new IllegalArgumentException("本账户未开通Level-2行情");
            }
            // a cancellation request starts with its side (1 sell, 2 buy) before the code
            Stock s = kind == 84 ? stock(body.get(7), text(body.position(1), 6)) : stock(body.get(6), text(body, 6));
            if (kind == 84) {
                out.writeByte(body.get(0));
            }
            header(out, s);
            int last = s.minutePrice.length - 1;
            if (kind == 84) { // the side's cancelled orders of the day, the largest first
                List<long[]> cancels = new ArrayList<>();
                for (long[] c : s.cancels) {
                    if (c[0] == body.get(0)) {
                        cancels.add(c);
                    }
                }
                cancels.sort(Comparator.comparingLong((long[] c) -> c[3]).reversed());
                out.writeInt((int) s.preClose);
                out.writeInt(cancels.size());
                out.writeShort(cancels.size());
                for (long[] c : cancels) {
                    out.writeInt((int) c[2]);
                    out.writeLong(c[3]);
                    out.writeInt((int) c[1]);
                }
            } else if (kind == 90) { // the day's volume in lots by order size (huge, big, middle, small), bought and sold
                long[] bought = new long[4];
                long[] sold = new long[4];
                long average = s.volume() / s.minuteVolume.length;
                for (int i = 0; i < s.minuteVolume.length; i++) {
                    long v = s.minuteVolume[i];
                    int size = v >= average * 3 / 2 ? 0 : v >= average ? 1 : v >= average / 2 ? 2 : 3;
                    (i > 0 && s.minutePrice[i] < s.minutePrice[i - 1] ? sold : bought)[size] += v / 100;
                }
                // in the order the chart reads them: buys smallest first, then sells smallest first
                for (long[] side : new long[][] { bought, sold }) {
                    for (int size = 3; size >= 0; size--) {
                        out.writeLong(side[size]);
                    }
                }
            } else if (kind == 80) { // the latest ticks (one a minute point), newest last
                int from = Math.max(0, last - 19);
                out.writeInt(from);
                out.writeInt(last);
                out.writeShort(last + 1 - from);
                for (int i = from; i <= last; i++) {
                    out.writeInt((int) minute(i) * 100);
                    out.writeLong(s.minuteVolume[i]);
                    out.writeInt((int) s.minutePrice[i]);
                    out.writeInt(0);
                    out.writeByte(i > 0 && s.minutePrice[i] < s.minutePrice[i - 1] ? 1 : 0);
                    out.writeInt(i);
                }
            } else if (kind == 81) { // five price rows each side of the last price: price, volume, orders
                out.writeInt(10);
                out.writeInt(0);
                out.writeShort(10);
                for (int level = 5; level >= -4; level--) {
                    long volume = s.minuteVolume[Math.floorMod(last - Math.abs(level), last + 1)];
                    out.writeInt((int) (s.price() + (level > 0 ? level : level - 1) * 100));
                    out.writeInt((int) volume);
                    out.writeInt((int) (volume / 100 + 1));
                    out.writeByte(level > 0 ? 1 : 0);
                }
            } else if (kind == 83) { // the orders queued at the best bid and at the best ask
                out.writeInt(1);
                out.writeInt(1);
                out.writeLong(minute(last) * 100);
                long[] bid = queue(s.minuteVolume[last]);
                out.writeByte(bid.length);
                for (long v : bid) {
                    out.writeInt((int) v);
                }
                out.writeInt(1);
                out.writeLong(minute(last) * 100);
                long[] ask = queue(s.minuteVolume[Math.max(0, last - 1)]);
                out.writeByte(ask.length);
                for (long v : ask) {
                    out.writeInt((int) v);
                }
            } else {
                throw new IllegalArgumentException("no Level-2 data " + kind);
            }
            break;
        }
        default:
            throw new IllegalArgumentException("unknown request " + kind);
        }
        return bytes.toByteArray();
    }

    /** a volume as the orders of a queue: lots of 100 shares, the larger first, at most ten */
    private static long[] queue(long volume) {
        List<Long> orders = new ArrayList<>();
        for (long lot = Math.max(100, volume / 200 * 100); volume > 0 && orders.size() < 10; lot = Math.max(100, lot / 2)) {
            long order = Math.min(lot, volume);
            orders.add(order);
            volume -= order;
        }
        return orders.stream().mapToLong(Long::longValue).toArray();
    }

    /** the time of minute point i as hhmm, from 09:30 */
    private static long minute(int i) {
        int m = 9 * 60 + 30 + i;
        return m / 60 * 100 + m % 60;
    }

    private Stock stock(byte market, String code) {
        Stock s = stocks.get(market + code);
        if (s == null) {
            throw new IllegalArgumentException("no stock " + code);
        }
        return s;
    }

    private List<Stock> list(long id) {
        List<Stock> list = lists.get(id);
        if (list == null) {
            throw new IllegalArgumentException("no list " + id);
        }
        return list;
    }

    private static short[] fields(ByteBuffer body) {
        short[] tags = new short[body.getShort()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = body.getShort();
        }
        return tags;
    }

    private static List<Stock> page(List<Stock> list, short sortTag, byte ascending, int start, int size) {
        List<Stock> sorted = new ArrayList<>(list);
        Comparator<Stock> order = Comparator.comparingLong(s -> value(s, sortTag));
        sorted.sort(ascending == 1 ? order : order.reversed());
        return sorted.subList(Math.min(start, sorted.size()), Math.min(start + size, sorted.size()));
    }

    private static void records(DataOutputStream out, short[] tags, List<Stock> list) throws IOException {
        out.writeShort(tags.length);
        for (short tag : tags) {
            out.writeShort(tag);
        }
        out.writeShort(list.size());
        for (Stock s : list) {
            record(out, s, tags);
        }
    }

    /** one quote record: the values of the tags, each in its size */
    private static void record(DataOutputStream out, Stock s, short[] tags) throws IOException {
        for (short tag : tags) {
            if (tag == 0) {
                header(out, s);
            } else if (tag == 1) {
                out.write(fixed(s.codes[0], 6));
                out.writeByte(s.market);
            } else if (tag == 357) {
                out.write(fixed(s.name, 24));
            } else if (tag == 9 || tag == 10 || tag == 11 || tag == 14 || tag == 15 || tag == 32 || tag == 39
                    || tag == 43 || tag == 49 || tag == 50 || tag == 306 || tag == 351 || tag == 356
                    || (tag >= 18 && tag <= 31 && tag % 4 >= 2) || (tag >= 400 && tag <= 419 && tag % 4 >= 2)
                    || tag == 700 || tag == 701 || tag == 707 || tag == 1015 || tag == 2020) {
                out.writeLong(value(s, tag));
            } else if (tag == 1001 || tag == 1002 || tag == 1003 || tag == 2010 || tag == 2011) {
                out.writeShort((short) value(s, tag));
            } else {
                out.writeInt((int) value(s, tag));
            }
        }
    }

    /** the value of a quote tag, worked out from the stock's points */
    private static long value(Stock s, short tag) {
        long pre = s.preClose;
        switch (tag) {
        case 2: return s.id;
        case 3: return minute(s.minutePrice.length - 1) * 100; // hhmmss
        case 4: return pre;
        case 5: return s.minutePrice[0];
        case 6: return s.high();
        case 7: return s.low();
        case 8: return s.price();
        case 9: return s.volume();
        case 10: return s.amount();
        case 11: return s.minuteVolume[s.minuteVolume.length - 1];
        case 12: return s.price() - 100; // best bid and ask, a cent from the last price
        case 13: return s.price() + 100;
        case 14: case 15: return s.minuteVolume[s.minuteVolume.length - 1] / 2;
        case 33: return UNIT; // volume ratio 1.00
        case 34: return Math.round((s.price() - pre) * (double) UNIT / pre); // change in hundredths of a percent
        case 35: return s.price() - pre;
        case 38: // speed: change over the last minute
            return Math.round((s.price() - s.minutePrice[Math.max(0, s.minutePrice.length - 2)]) * (double) UNIT / pre);
        case 40: return Math.round((s.high() - s.low()) * 100.0 * UNIT / pre); // amplitude in percent
        case 42: return s.volume() == 0 ? 0 : s.amount() * UNIT / s.volume();
        default: return s.openInterest == null ? 0 : future(s, tag);
        }
    }

    /** the value of an index future's own tag: open interest, its changes, settlement, basis */
    private static long future(Stock s, short tag) {
        long[] interest = s.openInterest;
        int last = interest.length - 1;
        switch (tag) {
        case 701: return interest[last];
        case 702: return value(s, (short) 42); // settlement: the day's volume-weighted price
        case 703: return s.preClose; // the previous settlement
        case 704: return s.price() - s.index.price(); // basis: over the index
        case 706: return interest[last] - interest[last - 1]; // change in the last minute
        case 707: return interest[last] - interest[0]; // change in the day
        default: return 0;
        }
    }

    /** the 33-byte stock header: code, name, market, type, decimals */
    private static void header(DataOutputStream out, Stock s) throws IOException {
        out.write(fixed(s.codes[0], 6));
        out.write(fixed(s.name, 24));
        out.writeByte(s.market);
        out.writeByte(s.type);
        out.writeByte(DECIMALS);
    }

    /** a signed number in 7-bit groups, highest first; the last group has its top bit set */
    private static void varint(DataOutputStream out, long value) throws IOException {
        int groups = 1;
        while (value < -(1L << (7 * groups - 1)) || value >= (1L << (7 * groups - 1))) {
            groups++;
        }
        for (int i = groups - 1; i >= 0; i--) {
            out.writeByte((int) ((value >> (7 * i)) & 0x7F) | (i == 0 ? 0x80 : 0));
        }
    }

    private static byte[] fixed(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), size);
    }

    private static String text(ByteBuffer body, int size) {
        byte[] bytes = new byte[size];
        body.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Listens for the socket mode: each client gets a challenge, must answer it with the shared
     * key and log in with a session that the sign-in service gave, then exchanges frames.
     */
    void listen(int port, Predicate<String> session) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true); // a run right after another may find the port's old connections
        socket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread serve = new Thread(() -> serve(client, session));
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void serve(Socket client, Predicate<String> session) {
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] challenge = new byte[23];
            new SecureRandom().nextBytes(challenge);
            ByteArrayOutputStream hello = new ByteArrayOutputStream();
            hello.write(0);
            hello.write(challenge);
            out.write(socketFrame(hello.toByteArray()));
            byte[] login = new byte[62];
            in.readFully(login);
            byte[] key = Arrays.copyOf("samplekey".getBytes(StandardCharsets.US_ASCII), 16);
            System.arraycopy(challenge, 16, key, 9, 7);
            boolean answered = login[3] == 33 && login[4] == 1 && login[5] == 4;
            ByteBuffer proof = ByteBuffer.wrap(login, 6, 32);
            for (int i = 0; i < 16; i++) {
                answered &= (proof.getShort() & 0xFFFF) == (challenge[i] & 0xFF) * (key[i] & 0xFF);
            }
            ByteBuffer id = ByteBuffer.wrap(login, 46, 16);
            String account = String.format("%016x%016x", id.getLong(), id.getLong());
            // -1 logs in; 1 is a wrong answer to the challenge, 2 an unknown session
            int code = !answered ? 1 : !session.test(account) ? 2 : -1;
            out.write(socketFrame(ByteBuffer.allocate(5).put((byte) 0).putInt(code).array()));
            if (code != -1) {
                return;
            }
            while (true) {
                int length = in.readInt();
                byte type = in.readByte();
                byte[] rest = new byte[length];
                in.readFully(rest);
                if (length == 0 && type == 0) {
                    continue; // the client's heartbeat
                }
                byte[] request = ByteBuffer.allocate(5 + length).putInt(length).put(type).put(rest).array();
                byte[] reply = answer(request, account);
                if (reply.length > 0) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static byte[] socketFrame(byte[] body) {
        return ByteBuffer.allocate(5 + body.length).putInt(body.length).put((byte) 1).put(body).array();
    }

    /** the funds of the N lines by market and code: {N, market, code, name, points} */
    private final Map<String, String[]> navs = new LinkedHashMap<>();

    /**
     * The fund chart's NAV history (the config's HistoryNav): a request of a 4-byte length, the
     * type byte, 8 header bytes (the seventh the kind, 57), then the fund's code, its market byte,
     * a short flag and the most points wanted (a short). Answered like a quote frame but without
     * the sequence at its end: the fund's header (code, name, decimals, market, 0), the count and
     * the points (date, NAV in ten-thousandths), oldest first; kind 0x10 with a text for a fund
     * it does not know.
     */
    byte[] navHistory(byte[] request) throws IOException {
        int n = request.length - 13;
        byte market = request[13 + n - 5];
        String code = new String(request, 13, n - 5, StandardCharsets.UTF_8).trim();
        int wanted = ((request[request.length - 2] & 0xFF) << 8) | (request[request.length - 1] & 0xFF);
        String[] fund = request[11] == 57 ? navs.get(market + code) : null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(data);
        if (fund == null) {
            out.writeByte(0);
            out.write(("no fund " + code).getBytes(StandardCharsets.UTF_8));
        } else {
            out.write(fixed(code, 6));
            out.write(fixed(fund[3], 24));
            out.writeByte(4);
            out.writeByte(market);
            out.writeByte(0);
            String[] points = fund[4].split(";");
            int from = Math.max(0, points.length - wanted);
            out.writeShort(points.length - from);
            for (int i = from; i < points.length; i++) {
                String[] p = points[i].split(" ");
                out.writeInt(Integer.parseInt(p[0]));
                out.writeInt((int) units(p[1]));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream frame = new DataOutputStream(bytes);
        frame.writeInt(7 + data.size());
        frame.writeByte(1); // version
        frame.writeByte(0); // mode
        frame.writeByte(1); // format
        frame.writeShort(0);
        frame.writeByte(0); // status
        frame.writeByte(fund == null ? 0x10 : 57);
        frame.writeByte(0); // code
        frame.write(data.toByteArray());
        return bytes.toByteArray();
    }

    /** a fund's notes (kind 44): its latest NAVs, newest first, as the fund chart's info items */
    private void fundNotes(DataOutputStream out, ByteBuffer body) throws IOException {
        String code = text(body, 6);
        byte market = body.get();
        body.get();
        byte type = body.get();
        String[] fund = navs.get(market + code);
        out.write(fixed(code, 6));
        out.writeByte(market);
        out.writeByte(type);
        out.writeLong(0);
        StringBuilder xml = new StringBuilder("<list>");
        String[] points = fund[4].split(";");
        for (int i = points.length - 1; i >= Math.max(0, points.length - 4); i--) {
            String[] p = points[i].split(" ");
            xml.append("<stockinfo><title>").append(fund[3]).append(" 单位净值").append(p[1])
                    .append("</title><url/><datetime>").append(p[0]).append("</datetime></stockinfo>");
        }
        byte[] text = xml.append("</list>").toString().getBytes(StandardCharsets.UTF_8);
        out.writeShort(text.length);
        out.write(text);
    }
}
