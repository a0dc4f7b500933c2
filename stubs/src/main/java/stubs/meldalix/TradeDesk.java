/*
 * Stand-in trade service for 001_meldalix (not part of the program); MeldalixServer serves it at
 * /trade, the address its config answer gives as <Trade>. It speaks the app's command envelope:
 * the request body is "||" and the packet, 3DES-encrypted with the app's key (commands 98 and 99
 * plain): an 80-byte header (the command at 48), then the fields, each ended by NUL. The reply is
 * "||" and a packet of the same kind: the header with the body length at 75, then a 4-digit code
 * ("0000" is success), NUL, a text up to \1, and table rows (each ended by \1, cells by NUL), the
 * first row the column titles the screens look for. Users, shareholder codes, fund accounts with
 * their banks, stocks, holdings, deals, new-share numbers and funds come from trade.txt; orders,
 * their cancels, transfers and password changes change them while the server runs. Dated rows (cash
 * flows, new-share numbers, shares won) are kept between the request's from and to dates.
 */
package stubs.meldalix;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

final class TradeDesk {
    private static final String OK = "0000";
    private static final String[] SIDES = {"买入", "卖出", "权证申报"};

    private static final class FundAccount {
        String[] f; // the trade.txt line: 2 fund account, 3 name, 4 money type, 6-8 bank, 10 bank password, 11-12 flags
        double cash;
        double bank;
    }

    private static final class User {
        String[] passwords; // trade, fund, communication
        String serial;
        final List<String[]> holders = new ArrayList<>();
        final List<FundAccount> accounts = new ArrayList<>();
        final Map<String, Long> holds = new LinkedHashMap<>();
        final Map<String, Double> costs = new HashMap<>();
        final List<String[]> orders = new ArrayList<>();
        final List<String[]> deals = new ArrayList<>();
        final List<String[]> flows = new ArrayList<>();
        final List<String[]> lottery = new ArrayList<>();
        final Map<String, Double> fundShares = new LinkedHashMap<>();
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String[]> stocks = new LinkedHashMap<>();
    private final Map<String, String[]> funds = new LinkedHashMap<>();
    private int nextOrder = 100001;

    TradeDesk() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                TradeDesk.class.getResourceAsStream("trade.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                User user = users.get(f[1]);
                switch (f[0]) {
                    case "user":
                        user = new User();
                        user.passwords = new String[] {f[2], f[3], f[4]};
                        user.serial = f[5];
                        users.put(f[1], user);
                        break;
                    case "holder":
                        user.holders.add(new String[] {f[2], f[3]});
                        break;
                    case "fundacct":
                        FundAccount account = new FundAccount();
                        account.f = f;
                        account.cash = Double.parseDouble(f[5]);
                        account.bank = Double.parseDouble(f[9]);
                        user.accounts.add(account);
                        break;
                    case "stock":
                        stocks.put(f[1], f);
                        break;
                    case "hold":
                        user.holds.put(f[2], Long.parseLong(f[3]));
                        user.costs.put(f[2], Double.parseDouble(f[4]));
                        break;
                    case "deal":
                        user.deals.add(Arrays.copyOfRange(f, 2, 8));
                        break;
                    case "lottery":
                        user.lottery.add(Arrays.copyOfRange(f, 2, 8));
                        break;
                    case "fund":
                        funds.put(f[1], f);
                        break;
                    case "fundhold":
                        user.fundShares.put(f[2], Double.parseDouble(f[3]));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] packet = Arrays.copyOfRange(body, 2, body.length);
        boolean plain = new String(packet, 0, Math.min(6, packet.length), StandardCharsets.ISO_8859_1).equals("SLUTF8");
        if (!plain) {
            packet = crypt(Cipher.DECRYPT_MODE, packet);
        }
        String header = new String(packet, 0, 80, StandardCharsets.ISO_8859_1);
        String[] f = new String(packet, 80, packet.length - 80, StandardCharsets.UTF_8).split("\0", -1);
        byte[] answer = answer(header.substring(48, 50), f).getBytes(StandardCharsets.UTF_8);
        // one page holds every row, so the more-pages flag (14) is 0
        String head = header.substring(0, 14) + "0" + header.substring(15, 75) + String.format(Locale.ROOT, "%04d", answer.length) + "\0";
        byte[] reply = concat(head.getBytes(StandardCharsets.ISO_8859_1), answer);
        reply = concat("||".getBytes(StandardCharsets.ISO_8859_1), plain ? reply : crypt(Cipher.ENCRYPT_MODE, reply));
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String answer(String command, String[] f) {
        if (command.equals("01")) {
            return order(f);
        }
        if (command.equals("13")) {
            return transfer(f);
        }
        User user = user(f[1]);
        if (command.equals("78")) {
            // token sync: 5, account, password, current code, next code, token serial
            if (user == null || !user.passwords[0].equals(f[2])) {
                return fail("1001", "账号或密码错误");
            }
            return user.serial.equals(f[5]) ? ok("令牌时钟已同步", null) : fail("6001", "令牌序列号错误");
        }
        if (command.equals("15") || command.equals("08")) {
            // password change: type, account, old, new (and 2 trade / 1 communication); 08 the fund password
            int which = command.equals("08") ? 1 : f[4].equals("1") ? 2 : 0;
            if (user == null || !user.passwords[which].equals(f[2])) {
                return fail("5001", "原密码错误");
            }
            user.passwords[which] = f[3];
            return ok("密码修改成功", null);
        }
        if (user == null || !user.passwords[0].equals(f[2])) {
            return fail("1001", "账号或密码错误");
        }
        List<String[]> rows = new ArrayList<>();
        FundAccount main = user.accounts.get(0);
        switch (command) {
            case "07": { // login: the asset column, then each account type with its shareholder code
                String[] titles = new String[user.holders.size() + 1];
                String[] values = new String[titles.length];
                titles[0] = "资产总值";
                values[0] = money(main.cash + marketValue(user));
                for (int i = 1; i < titles.length; i++) {
                    titles[i] = user.holders.get(i - 1)[0];
                    values[i] = user.holders.get(i - 1)[1];
                }
                rows.add(titles);
                rows.add(values);
                return ok("登录成功", rows);
            }
            case "31": // buy query: stock code at 3
            case "32": { // sell query
                String[] stock = stocks.get(f[3]);
                if (stock == null) {
                    return fail("2001", "证券代码不存在");
                }
                double price = Double.parseDouble(stock[6]);
                double close = Double.parseDouble(stock[5]);
                boolean buy = command.equals("31");
                rows.add(new String[] {"证券代码", "证券名称", "市场代码", "股东账户类别", "最新价", "当前价", "昨收价",
                        "卖一价", "卖一量", "卖二价", "卖二量", "卖三价", "卖三量", "买一价", "买一量", "买二价", "买二量",
                        "买三价", "买三量", buy ? "可买数量" : "可卖数量", "涨幅", "涨停", "跌停", "股东代码", "交易板块"});
                long can = buy ? (long) (main.cash / price / 100) * 100 : user.holds.getOrDefault(stock[1], 0L);
                rows.add(new String[] {stock[1], stock[2], stock[3], stock[4], money(price), money(price), money(close),
                        money(price + 0.01), "500", money(price + 0.02), "800", money(price + 0.03), "1200",
                        money(price), "600", money(price - 0.01), "900", money(price - 0.02), "1500", String.valueOf(can),
                        money((price - close) * 100 / close) + "%", money(close * 1.1), money(close * 0.9),
                        holder(user, stock[4]), stock[4]});
                return ok("", rows);
            }
            case "05": // 资金股份: the cash, the shares held, the total
                rows.add(new String[] {"名称", "代码", "余额", "可用", "成本价", "最新价", "市值"});
                rows.add(new String[] {"人民币", "", money(main.cash), money(main.cash), "", "", ""});
                for (Map.Entry<String, Long> hold : user.holds.entrySet()) {
                    String[] stock = stocks.get(hold.getKey());
                    rows.add(new String[] {stock[2], stock[1], hold.getValue().toString(), hold.getValue().toString(),
                            money(user.costs.get(hold.getKey())), stock[6],
                            money(hold.getValue() * Double.parseDouble(stock[6]))});
                }
                rows.add(new String[] {"资产总值", "", money(main.cash + marketValue(user)), "", "", "", ""});
                return ok("", rows);
            case "11": // 新股中签, from and to at 3 and 4 (kind 2 at 5, the fund accounts' screen: their cash flows as 06)
                if (!f[5].equals("2")) {
                    rows.add(new String[] {"中签日期", "证券代码", "证券名称", "中签数量"});
                    for (String[] lot : dated(user.lottery, f, 3)) {
                        if (!lot[5].equals("0")) {
                            rows.add(new String[] {lot[0], lot[1], lot[2], lot[5]});
                        }
                    }
                    return ok("", rows);
                }
                // fall through
            case "06": // 流水查询: cash flows of every fund account, from and to at 4 and 5 (the fund screen's 11 at 3 and 4)
                rows.add(new String[] {"发生日期", "资金账号", "业务名称", "发生金额", "资金余额"});
                rows.addAll(dated(user.flows, f, command.equals("06") ? 4 : 3));
                return ok("", rows);
            case "09": // new-share numbers and lottery, from and to at 3 and 4
                rows.add(new String[] {"配号日期", "证券代码", "证券名称", "起始配号", "配号数量", "中签数量"});
                rows.addAll(dated(user.lottery, f, 3));
                return ok("", rows);
            case "20": // deals of every day
            case "21": // today's deals (the code first: the deal's 委托详情 takes it from the row's first cell)
                rows.add(new String[] {"证券代码", "证券名称", "成交日期", "买卖标志", "成交价格", "成交数量", "委托编号"});
                for (String[] deal : user.deals) {
                    if (command.equals("20") || deal[0].equals(today())) {
                        rows.add(new String[] {deal[1], stocks.get(deal[1])[2], deal[0], SIDES[Integer.parseInt(deal[2])],
                                deal[3], deal[4], deal[5]});
                    }
                }
                return ok("", rows);
            case "03": // today's orders
            case "18": // today's orders of the quote-transfer board
                rows.add(new String[] {"委托编号", "证券代码", "证券名称", "股东代码", "买卖标志", "委托价格", "委托数量", "成交数量", "状态"});
                for (String[] order : user.orders) {
                    if (command.equals("03") || stocks.get(order[1])[3].equals("3")) {
                        rows.add(order);
                    }
                }
                return ok("", rows);
            case "02": // cancel: market, account, password, order number; an open order only
                for (String[] order : user.orders) {
                    if (order[0].equals(f[3]) && order[8].equals("已报")) {
                        order[8] = "已撤";
                        return ok("撤单成功", null);
                    }
                }
                return fail("3004", "委托不存在或不能撤单");
            case "33": // a bank account's balance: bank code, bank account, money type
                for (FundAccount account : user.accounts) {
                    if (account.f[8].equals(f[4])) {
                        rows.add(new String[] {"银行名称", "银行账号", "币种", "银行余额"});
                        rows.add(new String[] {account.f[7], account.f[8], "人民币", money(account.bank)});
                    }
                }
                return rows.isEmpty() ? fail("4006", "没有此银行账户") : ok("", rows);
            case "12": // the banks linked to the fund accounts (money type as its code)
            case "49": { // the fund accounts (money type by name)
                rows.add(new String[] {"资金账号", "账户名称", "账户类别", "币种", "可用资金", "可取资金", "银行代码", "银行名称",
                        "银行账号", "转入密码标志", "转出密码标志"});
                for (int i = 0; i < user.accounts.size(); i++) {
                    FundAccount account = user.accounts.get(i);
                    rows.add(new String[] {account.f[2], account.f[3], i == 0 ? "主账户" : "辅账户",
                            command.equals("12") ? account.f[4] : "人民币", money(account.cash), money(account.cash),
                            account.f[6], account.f[7], account.f[8], account.f[11], account.f[12]});
                }
                return ok("", rows);
            }
            case "50": { // between fund accounts: out account, in account, fund password, "", "0", amount
                FundAccount from = fundAccount(user, f[3]);
                FundAccount to = fundAccount(user, f[4]);
                double amount = amount(f[8]);
                if (from == null || to == null || from == to) {
                    return fail("4007", "资金账号错误");
                }
                if (!user.passwords[1].equals(f[5])) {
                    return fail("4002", "资金密码错误");
                }
                if (amount <= 0 || amount > from.cash) {
                    return fail("4005", amount <= 0 ? "转账金额错误" : "可取资金不足");
                }
                move(user, from, -amount, "资金调出");
                move(user, to, amount, "资金调入");
                return ok("资金调拨成功", null);
            }
            case "51": { // gather the other fund accounts' cash into the main one; fund password at 6
                if (!user.passwords[1].equals(f[6])) {
                    return fail("4002", "资金密码错误");
                }
                double sum = 0;
                for (FundAccount account : user.accounts.subList(1, user.accounts.size())) {
                    sum += account.cash;
                    move(user, account, -account.cash, "资金归集调出");
                }
                move(user, main, sum, "资金归集调入");
                return ok("资金归集成功，共" + money(sum) + "元", null);
            }
            case "41": // fund companies: code, name
                rows.add(new String[] {"基金公司代码", "基金公司名称"});
                for (String[] fund : funds.values()) {
                    rows.add(new String[] {fund[3], fund[4]});
                }
                return ok("", rows);
            case "42": // a fund company's funds (titles as the fund screens look them up: code, name, value)
                rows.add(new String[] {"证券代码", "基金公司代码", "股东代码", "买卖标志"});
                for (String[] fund : funds.values()) {
                    if (fund[3].equals(f[3]) || f[3].isEmpty()) {
                        rows.add(new String[] {fund[1], fund[3], fund[2], fund[5]});
                    }
                }
                return ok("", rows);
            case "45": // the funds held (code, company, name, value, shares)
                rows.add(new String[] {"证券代码", "委托编号", "股东代码", "委托价格", "委托数量"});
                for (Map.Entry<String, Double> held : user.fundShares.entrySet()) {
                    String[] fund = funds.get(held.getKey());
                    rows.add(new String[] {fund[1], fund[3], fund[2], fund[5], money(held.getValue())});
                }
                return ok("", rows);
            case "43": // fund trade: 0 subscribe, 1 purchase, 2 redeem, 3 change; company, fund, fund in, amount
                return fundTrade(user, main, f);
            case "48": // dividend setting: company, fund, 0 reinvest / 1 cash
                if (!funds.containsKey(f[4])) {
                    return fail("6002", "基金代码不存在");
                }
                return ok(funds.get(f[4])[2] + "分红方式已设为" + (f[5].equals("0") ? "红利再投资" : "现金分红"), null);
            case "55": // fund company accounts
                rows.add(new String[] {"基金公司代码", "基金公司名称", "基金账号", "状态"});
                for (String[] fund : funds.values()) {
                    rows.add(new String[] {fund[3], fund[4], fund[3] + f[1], "正常"});
                }
                return ok("", rows);
            default:
                return fail("9999", "暂不支持此业务");
        }
    }

    /** order: market id, shareholder code, password, code, direction, quantity, price */
    private String order(String[] f) {
        User user = user(f[1]);
        if (user == null) {
            return fail("1002", "股东代码不存在");
        }
        if (!user.passwords[0].equals(f[2])) {
            return fail("1001", "账号或密码错误");
        }
        String[] stock = stocks.get(f[3]);
        if (stock == null) {
            return fail("2001", "证券代码不存在");
        }
        // direction: 0 buy, 1 sell, 2 warrant; quote transfer S0-S5, even ones buy
        boolean quote = f[4].startsWith("S");
        long quantity;
        double price;
        int direction;
        try {
            quantity = Long.parseLong(f[5].trim());
            price = Double.parseDouble(f[6].trim());
            direction = Integer.parseInt(f[4].substring(quote ? 1 : 0));
        } catch (NumberFormatException e) {
            quantity = 0;
            price = 0;
            direction = 0;
        }
        if (quantity <= 0 || price <= 0) {
            return fail("3001", "委托数量或价格错误");
        }
        boolean buy = quote ? direction % 2 == 0 : direction == 0;
        direction = quote ? direction % 2 : direction;
        FundAccount main = user.accounts.get(0);
        long held = user.holds.getOrDefault(stock[1], 0L);
        if (buy && quantity * price > main.cash) {
            return fail("3002", "可用资金不足");
        }
        if (!buy && quantity > held) {
            return fail("3003", "可卖数量不足");
        }
        String number = String.valueOf(nextOrder++);
        String side = SIDES[direction];
        // the stand-in market fills an order at once at its price when that meets the stock's price
        // (a buy at or above it, a sell at or below it); any other stays open (已报) until cancelled
        boolean fill = buy ? price >= Double.parseDouble(stock[6]) : price <= Double.parseDouble(stock[6]);
        user.orders.add(new String[] {number, stock[1], stock[2], f[1], side, money(price),
                String.valueOf(quantity), fill ? String.valueOf(quantity) : "0", fill ? "已成" : "已报"});
        if (!fill) {
            return ok("委托成功，委托编号：" + number, null);
        }
        user.deals.add(new String[] {today(), stock[1], String.valueOf(direction), money(price),
                String.valueOf(quantity), number});
        if (buy) {
            user.costs.put(stock[1], (held * user.costs.getOrDefault(stock[1], 0.0) + quantity * price) / (held + quantity));
        }
        user.holds.put(stock[1], held + (buy ? quantity : -quantity));
        move(user, main, buy ? -quantity * price : quantity * price, side + stock[2]);
        return ok("委托成功，委托编号：" + number, null);
    }

    /** bank transfer: account, fund password, bank code, bank account, 1 bank in / 0 bank out, bank password, amount */
    private String transfer(String[] f) {
        User user = user(f[1]);
        FundAccount account = null;
        for (int i = 0; user != null && i < user.accounts.size(); i++) {
            if (user.accounts.get(i).f[8].equals(f[4])) {
                account = user.accounts.get(i);
            }
        }
        if (account == null) {
            return fail("4006", "没有此银行账户");
        }
        boolean in = f[5].equals("1");
        int flag = Integer.parseInt(account.f[in ? 11 : 12]);
        if ((flag & 1) != 0 && !user.passwords[1].equals(f[2])) {
            return fail("4002", "资金密码错误");
        }
        if ((flag & 2) != 0 && !account.f[10].equals(f[6])) {
            return fail("4003", "银行密码错误");
        }
        double amount = amount(f[7]);
        if (amount <= 0) {
            return fail("4001", "转账金额错误");
        }
        if (amount > (in ? account.bank : account.cash)) {
            return fail("4004", in ? "银行余额不足" : "可取资金不足");
        }
        account.bank += in ? -amount : amount;
        move(user, account, in ? amount : -amount, in ? "银行转证券" : "证券转银行");
        return ok("转账成功", null);
    }

    private String fundTrade(User user, FundAccount main, String[] f) {
        String[] fund = funds.get(f[5]);
        double amount = amount(f[7]);
        if (fund == null) {
            return fail("6002", "基金代码不存在");
        }
        if (amount <= 0) {
            return fail("6003", "委托金额或份额错误");
        }
        double nav = Double.parseDouble(fund[5]);
        double shares = user.fundShares.getOrDefault(fund[1], 0.0);
        if (f[3].equals("0") || f[3].equals("1")) {
            if (amount > main.cash) {
                return fail("3002", "可用资金不足");
            }
            user.fundShares.put(fund[1], shares + amount / nav);
            move(user, main, -amount, "申购" + fund[2]);
            return ok("", null);
        }
        if (amount > shares) {
            return fail("6004", "可用份额不足");
        }
        user.fundShares.put(fund[1], shares - amount);
        if (f[3].equals("3")) {
            String[] into = funds.get(f[6]);
            if (into == null) {
                return fail("6002", "基金代码不存在");
            }
            user.fundShares.merge(into[1], amount * nav / Double.parseDouble(into[5]), Double::sum);
            return ok("", null);
        }
        move(user, main, amount * nav, "赎回" + fund[2]);
        return ok("", null);
    }

    private void move(User user, FundAccount account, double amount, String what) {
        account.cash += amount;
        user.flows.add(new String[] {today(), account.f[2], what, money(amount), money(account.cash)});
    }

    /** The rows dated (their first cell, yyyyMMdd) from the request's f[at] to f[at + 1]. */
    private static List<String[]> dated(List<String[]> rows, String[] f, int at) {
        List<String[]> kept = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].compareTo(f[at]) >= 0 && row[0].compareTo(f[at + 1]) <= 0) {
                kept.add(row);
            }
        }
        return kept;
    }

    private double marketValue(User user) {
        double sum = 0;
        for (Map.Entry<String, Long> hold : user.holds.entrySet()) {
            sum += hold.getValue() * Double.parseDouble(stocks.get(hold.getKey())[6]);
        }
        return sum;
    }

    /** The user of an account, or of a shareholder code (the login's other account types). */
    private User user(String id) {
        for (User user : users.values()) {
            for (String[] holder : user.holders) {
                if (holder[1].equals(id)) {
                    return user;
                }
            }
        }
        return users.get(id);
    }

    private static String holder(User user, String type) {
        for (String[] holder : user.holders) {
            if (holder[0].equals(type)) {
                return holder[1];
            }
        }
        return "";
    }

    private static FundAccount fundAccount(User user, String id) {
        for (FundAccount account : user.accounts) {
            if (account.f[2].equals(id)) {
                return account;
            }
        }
        return null;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String ok(String text, List<String[]> rows) {
        StringBuilder body = new StringBuilder(OK).append('\0').append(text).append('\1');
        for (int i = 0; rows != null && i < rows.size(); i++) {
            for (String cell : rows.get(i)) {
                body.append(cell).append('\0');
            }
            body.append('\1');
        }
        return body.toString();
    }

    private static String fail(String code, String text) {
        return code + '\0' + text + '\1';
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec("012345678901234567890123".getBytes(StandardCharsets.ISO_8859_1))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }
}
