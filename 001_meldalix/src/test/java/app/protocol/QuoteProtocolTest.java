package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.AppConfig;
import app.GtActivity;
import app.baseclass.ResultCallback;
import app.net.SocketConnection;
import app.net.SocketListener;
import app.quote.CodedEntry;
import app.quote.ItemSection;
import app.quote.PointBlock;
import app.viewActivity.HomeViewActivity;
import app.viewActivity.Phone;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Launch;
import stubs.meldalix.MeldalixServer;

/**
 * The quote engine over HTTP against the stand-in: an answer reaches its request, and an error
 * frame (an unknown stock, request kinds the server does not know) reaches the request's callback
 * as its text; a dropped quote socket is opened again once; incremental minute and tick packets
 * update what came before.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteProtocolTest {

    @Test
    public void answersAndErrorFramesReachTheirRequests() throws Exception {
        MeldalixServer server = MeldalixServer.start(8889);
        try {
            AppConfig.serviceUrl = server.serviceUrl();
            List<Object> results = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int id, Object info) {
                    results.add(id + ":" + (info instanceof CodedEntry ? ((CodedEntry) info).entry.price : info));
                }

                @Override
                public void onError(String text) {
                    errors.add(text);
                }
            };
            QuoteDataEngine engine = QuoteDataEngine.getInstance();
            short[] fields = { 0, 8 };
            engine.sendListRequest("600036", (byte) 1, fields, callback, (short) 2001);
            Launch.idle(3000);
            assertEquals(List.of("2001:360500"), results);

            engine.sendListRequest("699999", (byte) 1, fields, callback, (short) 2002);
            Launch.idle(3000);
            assertEquals(List.of("no stock 699999"), errors);

            engine.sendRequestPair(callback, (short) 2003, (short) 2004); // kinds the stand-in lacks
            Launch.idle(3000);
            assertEquals(3, errors.size());
            assertTrue(errors.get(1), errors.get(1).startsWith("unknown request"));
            assertEquals(1, results.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDroppedQuoteSocketIsOpenedAgainOnce() throws Exception {
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        try (ServerSocket quotes = new ServerSocket(8110, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(quotes.accept());
                    }
                } catch (IOException e) {
                    // closed at the end of the test
                }
            }).start();
            AppConfig.serviceUrl = "http://127.0.0.1:8889/v2cnservice";
            // the home screen shows, and the splash that opened it has closed
            HomeViewActivity.instance9 = Robolectric.buildActivity(HomeViewActivity.class).get();
            GtActivity.instance = null;
            SocketConnection.instance = null;
            SocketConnection connection = SocketConnection.getInstance(new SocketListener() {
                public void onData(byte[] data) {
                }

                public void onReady() {
                }

                public void showMessage(String msg) {
                }
            }, null);
            Thread.sleep(1000);
            // the link drops while a request goes out: the send fails first, then the receive
            ((Socket) Phone.field(connection, "socket")).shutdownOutput();
            connection.send(new byte[1]);
            Thread.sleep(2000);
            connection.stopped = true;
            connection.close();
            SocketConnection.instance = null;
            HomeViewActivity.instance9 = null;
            assertEquals(2, accepted.size());
        }
    }

    @Test
    public void minutesPastTheLastPointFillTheGapWithoutTouchingIt() {
        PointBlock minutes = new PointBlock();
        minutes.setPackType((byte) 2);
        minutes.parse(minutes(0, 5), 0);
        minutes.parse(minutes(3, 7), 0); // minutes 1 and 2 brought no trade
        assertEquals(4, minutes.pointCount);
        assertEquals(5, minutes.points[0].volume);
        assertEquals(0, minutes.points[1].volume + minutes.points[2].volume);
    }

    @Test
    public void moreNewTicksThanTheListHoldsKeepTheNewest() {
        ItemSection ticks = new ItemSection(false);
        ticks.setFormatType((byte) 2);
        ticks.parse(ticks(100), 0);
        ticks.parse(ticks(101, 102), 0); // more new ticks than the list holds
        assertEquals(1, ticks.items.length);
        assertEquals(102, ticks.items[0].price);
    }

    /** an incremental minute packet of one point with only its volume */
    private static byte[] minutes(int start, int volume) {
        return ByteBuffer.allocate(23).putLong(0).putLong(0).putShort((short) start).putShort((short) 1)
                .put((byte) 1).put((byte) 3).put((byte) (0x80 | volume)).array();
    }

    /** an incremental tick packet: time, volume, price, open interest and side of each tick */
    private static byte[] ticks(int... prices) {
        ByteBuffer packet = ByteBuffer.allocate(6 + 21 * prices.length).putInt(0).putShort((short) prices.length);
        for (int price : prices) {
            packet.putInt(0).putLong(0).putInt(price).putInt(0).put((byte) 0);
        }
        return packet.array();
    }
}
