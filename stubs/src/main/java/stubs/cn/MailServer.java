/*
 * Stand-in mail server for 002_cn, not part of the program: the SMTP server that the app's
 * MailActivity (through mail.Mail and JavaMail) sends an article to. It runs on this machine
 * (127.0.0.1, a free port), the port that the user enters in the app's mail settings. It keeps
 * accounts, signs in with AUTH PLAIN and refuses a wrong password, takes MAIL FROM, RCPT TO and
 * DATA only after sign-in, and keeps each message it receives (sender, recipients, raw text).
 */
package stubs.cn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MailServer {

	/** A message received: envelope sender, recipients and the text after DATA. */
	public static final class Message {
		public final String from;
		public final List<String> to;
		public final String text;

		Message(String from, List<String> to, String text) {
			this.from = from;
			this.to = to;
			this.text = text;
		}
	}

	private final ServerSocket socket;
	private final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<String, String>());
	/** Messages received, in order. */
	public final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());

	private MailServer() throws Exception {
		socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try (Socket s = socket.accept()) {
					session(s);
				} catch (Exception e) {
					if (!socket.isClosed()) {
						e.printStackTrace();
					}
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public static MailServer start() throws Exception {
		return new MailServer();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void addAccount(String user, String password) {
		accounts.put(user, password);
	}

	public void stop() throws Exception {
		socket.close();
	}

	private void session(Socket s) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.ISO_8859_1);
		String user = null;
		String from = null;
		List<String> to = new ArrayList<String>();
		reply(out, "220 127.0.0.1 ESMTP");
		for (String line; (line = in.readLine()) != null;) {
			String command = line.toUpperCase();
			if (command.startsWith("EHLO")) {
				reply(out, "250-127.0.0.1\r\n250 AUTH PLAIN");
			} else if (command.startsWith("HELO") || command.startsWith("NOOP")) {
				reply(out, "250 OK");
			} else if (command.startsWith("AUTH PLAIN")) {
				String answer = line.length() > 11 ? line.substring(11).trim() : null;
				if (answer == null) {
					reply(out, "334 ");
					answer = in.readLine();
				}
				String[] parts = new String(Base64.getDecoder().decode(answer), StandardCharsets.UTF_8).split("\0", -1);
				boolean ok = parts.length == 3 && parts[2].equals(accounts.get(parts[1]));
				user = ok ? parts[1] : null;
				reply(out, ok ? "235 signed in" : "535 wrong user or password");
			} else if (user == null && (command.startsWith("MAIL") || command.startsWith("RCPT") || command.startsWith("DATA"))) {
				reply(out, "530 sign in first");
			} else if (command.startsWith("MAIL FROM:")) {
				from = address(line);
				to = new ArrayList<String>();
				reply(out, "250 OK");
			} else if (command.startsWith("RCPT TO:")) {
				to.add(address(line));
				reply(out, "250 OK");
			} else if (command.startsWith("DATA")) {
				reply(out, "354 end with .");
				StringBuilder text = new StringBuilder();
				for (String l; (l = in.readLine()) != null && !l.equals(".");) {
					text.append(l.startsWith(".") ? l.substring(1) : l).append("\r\n");
				}
				received.add(new Message(from, to, text.toString()));
				reply(out, "250 kept");
			} else if (command.startsWith("RSET")) {
				from = null;
				to = new ArrayList<String>();
				reply(out, "250 OK");
			} else if (command.startsWith("QUIT")) {
				reply(out, "221 bye");
				return;
			} else {
				reply(out, "502 not served");
			}
		}
	}

	private static String address(String line) {
		String value = line.substring(line.indexOf(':') + 1).trim();
		int end = value.indexOf('>');
		return value.startsWith("<") && end > 0 ? value.substring(1, end) : value;
	}

	private static void reply(Writer out, String text) throws Exception {
		out.write(text + "\r\n");
		out.flush();
	}
}
