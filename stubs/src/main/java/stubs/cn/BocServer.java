/*
 * Stand-in server for 002_cn (the forex app), not part of the program: the app's SOAP 1.1 web
 * service (JAX-WS style: POST, body <n:method><arg0>Client</arg0><arg1>data</arg1></n:method>,
 * reply <methodResponse><return>...</return></methodResponse>, faults carrying
 * "[errCode=..,errMsgCN=..,errMsgEN=..]") and plain HTTP GET for the files that posts point at
 * (images, PDFs, media). It runs on this machine (127.0.0.1, a free port); the app's
 * AndroidGlobalParams.URL is pointed at url(). It starts with the data of its file stubs/cn/data.xml
 * (the configuration, posts, quotes and ads that the start and the jobs show), keeps what it is
 * given besides (posts, quotes, users, files) and answers each call by looking up, slicing, storing
 * and computing over that data: posts newest first, paging by begin/end, users who register, log in,
 * change or reset their password and activate codes, ratings averaged per post, feedback kept, push
 * messages newer than the client's.
 */
package stubs.cn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BocServer {

	/** A SOAP fault that the service answers with. */
	public static final class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		public Fault(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final HttpServer http;
	private String configuration = "";
	private final List<Map<String, Object>> posts = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	private final List<Map<String, Object>> quotes = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	private final List<Map<String, Object>> authors = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	private final List<Map<String, Object>> pushMessages = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	private final List<Map<String, Object>> fees = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	private final Map<String, Map<String, Object>> ads = new HashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, String>> users = new HashMap<String, Map<String, String>>();
	private final Map<String, Integer> activationCodes = new HashMap<String, Integer>();
	private final Map<String, String> prompts = new HashMap<String, String>();
	private final Map<Long, List<Double>> ratings = new HashMap<Long, List<Double>>();
	private final Set<String> raters = new HashSet<String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> fileTypes = new HashMap<String, String>();
	/** Feedback texts received, in order. */
	public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());
	private long nextId = 1000;

	private BocServer() throws Exception {
		load();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static BocServer start() throws Exception {
		return new BocServer();
	}

	public void stop() {
		http.stop(0);
	}

	/** The SOAP endpoint. */
	public String url() {
		return base() + "/boc/boc";
	}

	/** http://127.0.0.1:port, the root of the served files. */
	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	// ---- data given to the service ----

	/** A record: alternating field names and values (a value may be a nested record). */
	public static Map<String, Object> record(Object... namesAndValues) {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			record.put(namesAndValues[i].toString(), namesAndValues[i + 1]);
		}
		return record;
	}

	/** The configuration document that getConfiguration returns. */
	public void setConfiguration(String xml) {
		configuration = xml;
	}

	public String configuration() {
		return configuration;
	}

	/**
	 * Loads data.xml: its configuration element as written, then each post, quote and ad, whose child
	 * elements are the record's fields.
	 */
	private void load() throws Exception {
		byte[] file = BocServer.class.getResourceAsStream("data.xml").readAllBytes();
		String text = new String(file, "UTF-8");
		configuration = text.substring(text.indexOf("<configuration>"), text.indexOf("</configuration>") + "</configuration>".length());
		for (Node n = parse(new java.io.ByteArrayInputStream(file)).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element e = (Element) n;
			if ("post".equals(e.getLocalName())) {
				addPost(Integer.parseInt(e.getAttribute("column")), recordOf(e));
			} else if ("quote".equals(e.getLocalName())) {
				addQuote(Integer.parseInt(e.getAttribute("type")), recordOf(e));
			} else if ("ad".equals(e.getLocalName())) {
				setAd(e.getAttribute("kind"), recordOf(e));
			}
		}
	}

	/** The record of an element's children: a leaf gives its text, an element with children a record. */
	private static Map<String, Object> recordOf(Element element) {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				record.put(n.getLocalName(), firstChild((Element) n, null) == null ? n.getTextContent() : recordOf((Element) n));
			}
		}
		return record;
	}

	/** Adds a post to a column; gives it an id if it has none. */
	public synchronized Map<String, Object> addPost(int columnId, Map<String, Object> post) {
		if (!post.containsKey("id")) {
			post.put("id", String.valueOf(nextId++));
		}
		post.put("column", record("id", String.valueOf(columnId), "name", columnName(String.valueOf(columnId))));
		posts.add(post);
		return post;
	}

	/** Adds a quote of a type (3010 forex, 3011 metals, ...); its id is its number, and it replaces the quote with that id. */
	public synchronized void addQuote(int type, Map<String, Object> quote) {
		quote.put("quoteType", String.valueOf(type));
		for (int i = 0; i < quotes.size(); i++) {
			if (quotes.get(i).get("id").equals(quote.get("id"))) {
				quotes.set(i, quote);
				return;
			}
		}
		quotes.add(quote);
	}

	public void addAuthor(Map<String, Object> author) {
		authors.add(author);
	}

	/** The splash ("splash") or floating ("floating") ad. */
	public synchronized void setAd(String kind, Map<String, Object> post) {
		ads.put(kind, post);
	}

	public void addPushMessage(Map<String, Object> message) {
		pushMessages.add(message);
	}

	public void addFee(Map<String, Object> fee) {
		fees.add(fee);
	}

	/** An activation code that adds days of VIP service once. */
	public synchronized void addActivationCode(String code, int days) {
		activationCodes.put(code, days);
	}

	public synchronized void setPrompt(String key, String text) {
		prompts.put(key, text);
	}

	/** A user with the MD5 of a password, whose paid service ends now (unpaid until a code adds days). */
	public synchronized Map<String, String> addUser(String email, String passwdMd5) {
		Map<String, String> user = new HashMap<String, String>();
		user.put("id", String.valueOf(nextId++));
		user.put("email", email);
		user.put("passwd", passwdMd5);
		user.put("PAY_END_DATE", now());
		users.put(email, user);
		return user;
	}

	/** A file served by GET at base() + path. */
	public synchronized void putFile(String path, String contentType, byte[] content) {
		files.put(path, content);
		fileTypes.put(path, contentType);
	}

	// ---- HTTP ----

	private void handle(HttpExchange exchange) {
		try {
			if ("GET".equals(exchange.getRequestMethod())) {
				serveFile(exchange);
				return;
			}
			Document request = parse(exchange.getRequestBody());
			Element call = firstChild(firstChild(request.getDocumentElement(), "Body"), null);
			String method = call.getLocalName();
			Map<String, String> client = fields(firstChild(call, "arg0"));
			Map<String, String> data = fields(firstChild(call, "arg1"));
			String reply;
			int status = 200;
			try {
				Object result = call(method, client, data);
				StringBuilder sb = new StringBuilder();
				sb.append("<ns2:").append(method).append("Response xmlns:ns2=\"").append(call.getNamespaceURI()).append("\">");
				write(sb, "return", result);
				sb.append("</ns2:").append(method).append("Response>");
				reply = sb.toString();
			} catch (Fault f) {
				status = 500;
				reply = "<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape("[errCode=" + f.code
						+ ",errMsgCN=" + f.getMessage() + ",errMsgEN=" + f.getMessage() + "]") + "</faultstring></S:Fault>";
			}
			byte[] body = ("<?xml version=\"1.0\" ?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
					+ reply + "</S:Body></S:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(400, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	/** GET of a stored file; answers a "Range: bytes=a-b" request with that part (206). */
	private void serveFile(HttpExchange exchange) throws Exception {
		byte[] content;
		String type;
		synchronized (this) {
			content = files.get(exchange.getRequestURI().getPath());
			type = fileTypes.get(exchange.getRequestURI().getPath());
		}
		if (content == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		int from = 0;
		int to = content.length - 1;
		int status = 200;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
		if (m != null && m.matches()) {
			from = Integer.parseInt(m.group(1));
			if (m.group(2).length() > 0) {
				to = Math.min(to, Integer.parseInt(m.group(2)));
			}
			status = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, to - from + 1);
		OutputStream out = exchange.getResponseBody();
		out.write(content, from, to - from + 1);
		out.close();
	}

	// ---- the operations ----

	private synchronized Object call(String method, Map<String, String> client, Map<String, String> data) throws Fault {
		switch (method) {
		case "getConfiguration":
			return configuration;
		case "getSplashAds":
			return list(ads.get("splash"));
		case "getAds":
			return list(ads.get("floating"));
		case "getPostList":
			return page(postsOf(number(data, "columnId")), data);
		case "getSubColumnPostList": {
			List<String> columns = childColumns(data.get("columnId"));
			columns.add(data.get("columnId"));
			List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : posts) {
				if (columns.contains(((Map<?, ?>) p.get("column")).get("id"))) {
					all.add(p);
				}
			}
			return page(newestFirst(all), data);
		}
		case "getSubColumnPostList2": {
			List<Object> sections = new ArrayList<Object>();
			for (String child : childColumns(data.get("columnId"))) {
				sections.add(record("columnId", child, "posts", page(postsOf(Long.parseLong(child)), data)));
			}
			return sections;
		}
		case "getPost":
		case "getPushNotification":
			return post(number(data, "postId"), client);
		case "getOpinionList": {
			if ("1003".equals(data.get("type"))) {
				List<Map<String, Object>> byAuthor = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> p : posts) {
					Object author = p.get("author");
					if (author instanceof Map && data.get("authorId").equals(((Map<?, ?>) author).get("id"))) {
						byAuthor.add(p);
					}
				}
				return page(byAuthor, data);
			}
			return page(postsOf(number(data, "columnId")), data);
		}
		case "getAuthor":
			for (Map<String, Object> a : authors) {
				if (String.valueOf(data.get("authorId")).equals(a.get("id"))) {
					return a;
				}
			}
			throw new Fault(10004, "no such author");
		case "getAuthorList":
			return new ArrayList<Object>(authors);
		case "getTacticsMore":
		case "getBroadcastLiving": {
			List<Map<String, Object>> list = postsOf(number(data, "columnId"));
			if (list.isEmpty()) {
				throw new Fault(10004, "no post");
			}
			return list.get(0);
		}
		case "getBroadcastForecast": {
			List<Object> schedule = new ArrayList<Object>();
			for (Map<String, Object> p : postsOf(number(data, "columnId"))) {
				if (p.get("broadcastStart") != null) {
					schedule.add(p);
				}
			}
			return schedule;
		}
		case "getHelpInfo":
			return new ArrayList<Object>(postsOf(number(data, "columnId")));
		case "getQuoteRelatedNewsList":
		case "getQuoteRelatedOpinionsList": {
			List<Object> related = new ArrayList<Object>();
			String kind = method.contains("News") ? "news" : "opinions";
			for (Map<String, Object> p : posts) {
				if (String.valueOf(data.get("type")).equals(p.get("related_" + kind))) {
					related.add(withoutServerFields(p));
				}
			}
			return related;
		}
		case "getCommentSummary":
			return summary(number(data, "postId"), client);
		case "setComment": {
			long postId = number(data, "postId");
			if (!raters.add(postId + "/" + rater(client))) {
				throw new Fault(10005, "already rated");
			}
			List<Double> list = ratings.get(postId);
			if (list == null) {
				ratings.put(postId, list = new ArrayList<Double>());
			}
			list.add(Double.parseDouble(data.get("rating")));
			return summary(postId, client);
		}
		case "setFeedback": {
			String text = data.get("rsvdStr1");
			if (text == null || text.trim().length() == 0) {
				return "0";
			}
			feedback.add(text);
			return "1";
		}
		case "getPushNotificationList": {
			List<Object> newer = new ArrayList<Object>();
			for (Map<String, Object> message : pushMessages) {
				if (Long.parseLong(message.get("id").toString()) > number(data, "rsvdLong1")) {
					newer.add(message);
				}
			}
			return newer;
		}
		case "getQuoteList": {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> q : quotes) {
				if (String.valueOf(data.get("type")).equals(q.get("quoteType"))) {
					list.add(q);
				}
			}
			return list;
		}
		case "getQuoteDetail":
			for (Map<String, Object> q : quotes) {
				if (String.valueOf(data.get("rsvdLong1")).equals(q.get("id"))) {
					return record("secId", q.get("id"), "name", q.get("name"), "currentPrice", q.get("quote"),
							"bidPrice", q.get("bidPriceSpot"), "askPrice", q.get("askPrice"), "change", q.get("change"),
							"changePercent", q.get("changePercentage"), "openingPrice", q.get("openingPrice"),
							"dailyHigh", q.get("dailyHigh"), "dailyLow", q.get("dailyLow"), "tradeDateTime", q.get("quoteDate"),
							"serverDateTime", now(), "isTradable", q.get("isTradable"));
				}
			}
			throw new Fault(10004, "no such quote");
		case "getChart": {
			String path = "/chart/" + data.get("secId") + ".png";
			if (!files.containsKey(path)) {
				throw new Fault(10004, "no chart");
			}
			return record("secId", data.get("secId"), "type", data.get("type"), "interval", data.get("interval"),
					"chartUrl", base() + path + "?type=" + data.get("type") + "&interval=" + data.get("interval")
							+ "&points=" + data.get("points"), "updateDate", now());
		}
		case "register": {
			String email = client.get("email");
			if (email == null || email.length() == 0 || client.get("passwd") == null) {
				throw new Fault(10008, "e-mail and password required");
			}
			if (users.containsKey(email)) {
				throw new Fault(10006, "user exists");
			}
			return userInfo(addUser(email, client.get("passwd")));
		}
		case "login":
			return userInfo(user(client));
		case "getUserInfo":
			return userInfo(user(client));
		case "logout":
			return String.valueOf(users.containsKey(client.get("email")));
		case "changePassword": {
			Map<String, String> user = users.get(client.get("email"));
			if (user == null || !user.get("passwd").equals(client.get("passwd"))) {
				return "false";
			}
			user.put("passwd", client.get("rsvd2"));
			return "true";
		}
		case "resetPassword":
			return String.valueOf(users.containsKey(client.get("email")));
		case "activateCode": {
			Map<String, String> user = user(client);
			Integer days = activationCodes.remove(client.get("rsvd2"));
			if (days == null) {
				throw new Fault(10007, "invalid code");
			}
			Calendar end = Calendar.getInstance();
			try {
				java.util.Date current = format().parse(user.get("PAY_END_DATE"));
				if (current.after(end.getTime())) {
					end.setTime(current);
				}
			} catch (Exception ignored) {
			}
			end.add(Calendar.DAY_OF_MONTH, days);
			user.put("PAY_END_DATE", format().format(end.getTime()));
			return userInfo(user);
		}
		case "getPromptMsg": {
			String text = prompts.get(data.get("rsvdStr1"));
			return text == null ? "" : text;
		}
		case "getFeeSchedule":
			return new ArrayList<Object>(fees);
		default:
			throw new Fault(10000, "unknown operation " + method);
		}
	}

	private static long number(Map<String, String> data, String name) {
		String value = data.get(name);
		return value == null || value.length() == 0 ? 0 : Long.parseLong(value);
	}

	private static List<Object> list(Map<String, Object> one) {
		List<Object> list = new ArrayList<Object>();
		if (one != null) {
			list.add(one);
		}
		return list;
	}

	private List<Map<String, Object>> postsOf(long columnId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : posts) {
			if (String.valueOf(columnId).equals(((Map<?, ?>) p.get("column")).get("id"))) {
				list.add(p);
			}
		}
		return newestFirst(list);
	}

	/** Newest first, as a news service lists them; posts without a date last. */
	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
		list.sort((a, b) -> String.valueOf(b.getOrDefault("postDate", "")).compareTo(String.valueOf(a.getOrDefault("postDate", ""))));
		return list;
	}

	/** Posts begin..end (end excluded); the last one says whether more follow. */
	private static List<Object> page(List<Map<String, Object>> all, Map<String, String> data) {
		int begin = (int) Math.min(all.size(), number(data, "begin"));
		int end = data.get("end") == null ? all.size() : (int) Math.min(all.size(), number(data, "end"));
		List<Object> page = new ArrayList<Object>();
		for (int i = begin; i < end; i++) {
			Map<String, Object> p = withoutServerFields(all.get(i));
			p.put("hasNext", String.valueOf(i == end - 1 ? end < all.size() : true));
			page.add(p);
		}
		return page;
	}

	/** A copy without the fields that only the service reads (VIP flag, quote links). */
	private static Map<String, Object> withoutServerFields(Map<String, Object> post) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(post);
		copy.keySet().removeIf(k -> k.startsWith("related_") || k.equals("vip"));
		return copy;
	}

	/** A post; a "vip" post needs a logged-in user (10002) whose service has not expired (10003). */
	private Map<String, Object> post(long id, Map<String, String> client) throws Fault {
		for (Map<String, Object> p : posts) {
			if (String.valueOf(id).equals(p.get("id"))) {
				if ("true".equals(p.get("vip"))) {
					Map<String, String> user = users.get(client.get("email"));
					if (user == null || !user.get("passwd").equals(client.get("passwd"))) {
						throw new Fault(10002, "login required");
					}
					if (expired(user)) {
						throw new Fault(10003, "VIP service required");
					}
				}
				return withoutServerFields(p);
			}
		}
		throw new Fault(10004, "no such post");
	}

	private static String rater(Map<String, String> client) {
		String email = client.get("email");
		return email != null && email.length() > 0 ? email : String.valueOf(client.get("deviceCode"));
	}

	private Map<String, Object> summary(long postId, Map<String, String> client) {
		List<Double> list = ratings.get(postId);
		double sum = 0;
		int count = list == null ? 0 : list.size();
		for (int i = 0; i < count; i++) {
			sum += list.get(i);
		}
		return record("postId", String.valueOf(postId), "avgRating", String.valueOf(count == 0 ? 0 : sum / count),
				"rateCount", String.valueOf(count), "repeatRatingFlag", raters.contains(postId + "/" + rater(client)) ? "1" : "0");
	}

	private Map<String, String> user(Map<String, String> client) throws Fault {
		Map<String, String> user = users.get(client.get("email"));
		if (user == null || !user.get("passwd").equals(client.get("passwd"))) {
			throw new Fault(10001, "wrong e-mail or password");
		}
		return user;
	}

	private static boolean expired(Map<String, String> user) {
		try {
			return !format().parse(user.get("PAY_END_DATE")).after(new java.util.Date());
		} catch (Exception e) {
			return true;
		}
	}

	private static Map<String, Object> userInfo(Map<String, String> user) {
		return record("id", user.get("id"), "email", user.get("email"), "pass", user.get("passwd"),
				"userMeta", record("entry", record("key", "PAY_END_DATE", "value", user.get("PAY_END_DATE"))),
				"payExpired", String.valueOf(expired(user)));
	}

	/** The ids of the columns whose parent is columnId in the configuration. */
	private List<String> childColumns(String columnId) {
		List<String> children = new ArrayList<String>();
		try {
			Document doc = parse(new java.io.ByteArrayInputStream(configuration.getBytes("UTF-8")));
			org.w3c.dom.NodeList columns = doc.getElementsByTagName("column");
			for (int i = 0; i < columns.getLength(); i++) {
				Element column = (Element) columns.item(i);
				if (column.getParentNode() instanceof Element
						&& columnId.equals(((Element) column.getParentNode()).getAttribute("id"))) {
					children.add(column.getAttribute("id"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return children;
	}

	/** The name the configuration gives a column ("" when it has none). */
	private String columnName(String columnId) {
		try {
			org.w3c.dom.NodeList columns = parse(new java.io.ByteArrayInputStream(configuration.getBytes("UTF-8")))
					.getElementsByTagName("column");
			for (int i = 0; i < columns.getLength(); i++) {
				if (columnId.equals(((Element) columns.item(i)).getAttribute("id"))) {
					return ((Element) columns.item(i)).getAttribute("name");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static SimpleDateFormat format() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	private static String now() {
		return format().format(new java.util.Date());
	}

	// ---- XML ----

	private static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in);
	}

	private static Element firstChild(Element parent, String name) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Map<String, String> fields(Element element) {
		Map<String, String> fields = new HashMap<String, String>();
		for (Node n = element == null ? null : element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				fields.put(n.getLocalName(), n.getTextContent());
			}
		}
		return fields;
	}

	private static void write(StringBuilder sb, String name, Object value) {
		sb.append('<').append(name).append('>');
		if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (e.getValue() != null) {
					write(sb, e.getKey().toString(), e.getValue());
				}
			}
		} else if (value instanceof List) {
			for (Object item : (List<?>) value) {
				write(sb, "item", item);
			}
		} else if (value != null) {
			sb.append(escape(value.toString()));
		}
		sb.append("</").append(name).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
