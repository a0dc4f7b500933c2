/*
 * Stand-in push service for 001_meldalix (not part of the program), started by MeldalixServer on
 * TCP port 9986 of this machine, the port the app's push client dials. Frames are a 4-byte length,
 * a command byte and then that many bytes (a sub-command byte, then data). On connect it sends a
 * challenge (16 + 6 bytes); the client answers with 16 shorts, challenge[i] times key[i] (the key
 * "SECRET_KEY" then challenge bytes 16..21), and an 8-byte account; a right answer gets the int -1.
 * Then the client sends JSON {"method":"login"|"replay","userid","time","deviceid","msgid"}; at
 * login the messages queued for that user after the time it names go out as one
 * {"pushInfo":{time,msgid,infos}} frame (time: the last one's), and a replay with that msgid takes
 * them off the queue. A message queued while its user is logged in goes out at once.
 */
package stubs.meldalix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushService implements Runnable {
    /** queued messages: id, user id, title, content, goto, time (ms) */
    private final List<String[]> queue = new ArrayList<>();
    /** logged-in clients: socket, user id, time of the last message sent */
    private final List<Object[]> sessions = new ArrayList<>();
    private final ServerSocket listener;
    private int nextId = 1;
    private long lastTime;

    PushService(int port) throws IOException {
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        new Thread(this, "push").start();
    }

    synchronized void push(String userId, String title, String content, String action) throws IOException, JSONException {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        queue.add(new String[] {String.valueOf(nextId++), userId, title, content, action, String.valueOf(lastTime)});
        for (Object[] session : sessions) {
            deliver(session);
        }
    }

    /** Cuts every client off, as a lost network does. */
    synchronized void drop() throws IOException {
        for (Object[] session : sessions) {
            ((Socket) session[0]).close();
        }
        sessions.clear();
    }

    void stop() {
        try {
            listener.close();
            drop();
        } catch (IOException ignored) {
            // already closed
        }
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                new Thread(() -> serve(socket), "push client").start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] challenge = new byte[22];
            new Random().nextBytes(challenge);
            send(socket, challenge);
            byte[] answer = read(in);
            byte[] key = new byte[16];
            System.arraycopy("SECRET_KEY".getBytes(StandardCharsets.US_ASCII), 0, key, 0, 10);
            System.arraycopy(challenge, 16, key, 10, 6);
            boolean right = answer.length >= 33;
            for (int i = 0; right && i < 16; i++) {
                right = ((answer[1 + 2 * i] & 0xff) << 8 | answer[2 + 2 * i] & 0xff) == (challenge[i] & 0xff) * (key[i] & 0xff);
            }
            send(socket, new byte[] {(byte) (right ? 0xff : 0), (byte) 0xff, (byte) 0xff, (byte) (right ? 0xff : 1)});
            while (right) {
                byte[] frame = read(in);
                if (frame.length < 2) {
                    continue; // an answer to a heartbeat
                }
                JSONObject request = new JSONObject(new String(frame, 1, frame.length - 1, StandardCharsets.UTF_8));
                String user = request.optString("userid");
                synchronized (this) {
                    if (request.optString("method").equals("login")) {
                        String since = request.optString("time");
                        Object[] session = {socket, user, since.matches("\\d+") ? since : "0"};
                        sessions.add(session);
                        deliver(session);
                    } else if (request.optString("method").equals("replay")) {
                        int done = Integer.parseInt(request.optString("msgid", "0"));
                        queue.removeIf(m -> m[1].equals(user) && Integer.parseInt(m[0]) <= done);
                    }
                }
            }
            socket.close();
        } catch (Exception gone) {
            synchronized (this) {
                sessions.removeIf(s -> s[0] == socket);
            }
        }
    }

    private void deliver(Object[] session) throws IOException, JSONException {
        JSONArray infos = new JSONArray();
        String[] last = null;
        for (String[] m : queue) {
            if (m[1].equals(session[1]) && Long.parseLong(m[5]) > Long.parseLong((String) session[2])) {
                infos.put(new JSONObject().put("title", m[2]).put("content", m[3]).put("goto", m[4]));
                last = m;
            }
        }
        if (last != null) {
            session[2] = last[5];
            JSONObject info = new JSONObject().put("time", last[5]).put("msgid", last[0]).put("infos", infos);
            send((Socket) session[0], new JSONObject().put("pushInfo", info).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A frame: length, command 1, sub-command 50, data. */
    private static void send(Socket socket, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        byte[] frame = new byte[6 + data.length];
        frame[0] = (byte) ((data.length + 1) >> 24);
        frame[1] = (byte) ((data.length + 1) >> 16);
        frame[2] = (byte) ((data.length + 1) >> 8);
        frame[3] = (byte) (data.length + 1);
        frame[4] = 1;
        frame[5] = 50;
        System.arraycopy(data, 0, frame, 6, data.length);
        out.write(frame);
        out.flush();
    }

    /** The bytes of a frame after its command byte. */
    private static byte[] read(DataInputStream in) throws IOException {
        int length = in.readInt();
        in.readByte();
        byte[] body = new byte[length];
        in.readFully(body);
        return body;
    }
}
